/*
 * Drives a chain of spinners (year, conversion source type, conversion target type, district,
 * parcel position, ward) and lists matching street rows read from a local database through
 * DataBaseHelper.TruyVanTraVe. Each level's selection listener fills the next spinner and sets
 * that spinner's listener. A spinner reports its first item once its new adapter is laid out, so
 * the whole chain loads in that order as soon as the year spinner is filled. Later levels use
 * values captured from earlier ones, along with shared state: the dataBaseHelper field, the ward
 * id kept as the street field's tag, the two watcher fields and the result list. The toolbar and
 * navigation drawer are wired when a target is first selected.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its views in package-private fields bound by AnhXa, which onCreate calls before anything
 * reads them. All later work happens in anonymous listeners and watchers nested inside onCreate,
 * each created by the listener one level above it.
 */
public class GiachuyenmucdichActivity extends AppCompatActivity {

    private static String TAG = "DataBaseHelper";
    private AppBarConfiguration mAppBarConfiguration;
    /**
     * Replaced by a new helper each time a conversion target is selected. The nested listeners
     * read this field when they run, not when they were created, so every query goes through the
     * most recent helper.
     */
    private DataBaseHelper dataBaseHelper;
    /**
     * The street field's text filters the street search. Its view tag carries the selected ward id
     * from the ward listener to the street watcher. The length field's text is copied, unparsed,
     * into every result row.
     */
    EditText edtTuyenDuong, edtChieuDaiThuaDat;

    /**
     * With the ward and position spinners below, these form the cascade. Each spinner gets its
     * adapter and listener from the listener of the spinner above it, never from onCreate
     * directly, except the year spinner.
     */
    Spinner spnHuyenXaTP, spnChonNam, spnChuyenTuLoai, spnChuyenSangLoai;
    Spinner spnXaPhuongTT;
    Spinner spnVitriThuaDat;
    TextView txtXaPhuongTT, txtViTriThuaDat, txtChieuDaiThuaDat;
    /**
     * Shows the street results. Its adapter is replaced by a new QuanHuyenAdapter2 on every
     * search, and set to null when the chosen district has no wards.
     */
    ListView lsvTraCuu;
    /**
     * The watchers now on edtTuyenDuong and edtChieuDaiThuaDat. Each new one replaces the one
     * before, so typing searches once, with the latest choices.
     */
    TextWatcher streetWatcher, lengthWatcher;

    /**
     * Copies of the loaded rows with every column, rebuilt on each load. The spinners show
     * separate lists whose items are built from only a few of those columns.
     */
    ArrayList<QuanHuyen> quanhuyenList;
    ArrayList<ViTriThuaDat> vitrithuadatList;
    ArrayList<PhuongXa> phuongxaList;
    /**
     * The list behind the current results adapter. Each search assigns a fresh list, filled in the
     * order the query's ORDER BY ten_duong returns.
     */
    ArrayList<KetQuaTraCuu> ketquatracuuList;

    /**
     * Binds the views, then fills the year spinner with three fixed entries. Everything after that
     * runs from the year spinner's listener, which fires for the first entry once the spinner is
     * laid out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giachuyenmucdich);

        AnhXa();
        // Raw list of year entries in display order, newest first. Later code reads only each
        // entry's id, as the year number written into the SQL.
        List list = new ArrayList();
        Nam nam = new Nam();
        // This id is compared against the nam column in both the position query and the street
        // query; choosing this first entry yields nam = 2020 in each.
        nam.setId(2020);
        nam.setMota("Giá đất năm 2020-2024");

        list.add(nam);

        Nam nam2019 = new Nam();
        nam2019.setId(2019);
        nam2019.setMota("Giá đất năm 01/01/2019-31/12/2019");

        list.add(nam2019);

        Nam nam2018 = new Nam();
        nam2018.setId(2018);
        nam2018.setMota("Giá đất năm 3/3/2017-31/12/2018");

        list.add(nam2018);

        // ArrayAdapter shows each entry by its toString, using R.layout.spinner_item for the
        // closed spinner and the platform layout for the drop-down rows.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spnChonNam.setAdapter(adapter);
        // Choosing a year builds a new source list and sets new listeners on both the source and
        // target spinners, so every level below restarts with this year captured as nam.
        spnChonNam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Captured by every listener and watcher created below. A year picked later
                // reaches the queries only through the new listeners that its own selection
                // creates.
                final Nam nam = (Nam) adapterView.getItemAtPosition(i);
                // The four source types are the same for every year. Only the listeners built
                // around them differ, by the year they capture.
                List list = new ArrayList();
                ChuyenMucDichTu chuyenMucDichTu = new ChuyenMucDichTu();
                chuyenMucDichTu.setId("LUA");
                chuyenMucDichTu.setName("Đất trồng lúa, đất trồng cây hàng năm");
                list.add(chuyenMucDichTu);
                ChuyenMucDichTu chuyenMucDichTu1 = new ChuyenMucDichTu();
                chuyenMucDichTu1.setId("CLN");
                chuyenMucDichTu1.setName("Đất trồng cây lâu năm, đất nông nghiệp khác");
                list.add(chuyenMucDichTu1);
                ChuyenMucDichTu chuyenMucDichTu2 = new ChuyenMucDichTu();
                chuyenMucDichTu2.setId("SXKD");
                chuyenMucDichTu2.setName("Đất sản xuất, kinh doanh");
                list.add(chuyenMucDichTu2);
                ChuyenMucDichTu chuyenMucDichTu3 = new ChuyenMucDichTu();
                chuyenMucDichTu3.setId("TMDV");
                chuyenMucDichTu3.setName("Đất thương mại, dịch vụ");
                list.add(chuyenMucDichTu3);


                ArrayAdapter adapter1 = new ArrayAdapter(GiachuyenmucdichActivity.this, R.layout.spinner_item, list);
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // Setting a non-empty adapter makes the source spinner report its first item after
                // layout, which runs the source listener set on the next line, even though that
                // listener is attached afterwards.
                spnChuyenTuLoai.setAdapter(adapter1);
                // Fills the target spinner with the targets allowed for the chosen source. Setting
                // that adapter makes the target spinner report its first target, which runs the
                // target listener below.
                spnChuyenTuLoai.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Concatenating with an empty string turns a null id into the text null.
                        // That text matches no branch, so the target spinner would keep whatever
                        // adapter it had.
                        final String idchuyentu = "" + ((ChuyenMucDichTu) adapterView.getItemAtPosition(i)).getId();
                        // LUA and CLN each offer the same four targets: the two residential
                        // entries, then TMDV and SXKD.
                        if (idchuyentu.compareTo("LUA") == 0) {
                            List listchuyenden = new ArrayList();

                            ChuyenMucDichDen cmcDenThm = new ChuyenMucDichDen();
                            cmcDenThm.setId("DAT_O_THM");
                            cmcDenThm.setName("Đất ở (trong hạn mức)");
                            // Each target records its source id, so the target listener reads the
                            // source and target pair from this single object rather than from the
                            // source spinner.
                            cmcDenThm.setIdChuyentu("LUA");
                            listchuyenden.add(cmcDenThm);

                            ChuyenMucDichDen cmcDenVhm = new ChuyenMucDichDen();
                            cmcDenVhm.setId("DAT_O_VHM");
                            cmcDenVhm.setName("Đất ở (vượt hạn mức)");
                            cmcDenVhm.setIdChuyentu("LUA");
                            listchuyenden.add(cmcDenVhm);

                            ChuyenMucDichDen cmcDenThuongMaiDichVu = new ChuyenMucDichDen();
                            cmcDenThuongMaiDichVu.setId("TMDV");
                            cmcDenThuongMaiDichVu.setName("Đất thương mại, dịch vụ");
                            cmcDenThuongMaiDichVu.setIdChuyentu("LUA");
                            listchuyenden.add(cmcDenThuongMaiDichVu);

                            ChuyenMucDichDen cmcDenSxkd = new ChuyenMucDichDen();
                            cmcDenSxkd.setId("SXKD");
                            cmcDenSxkd.setName("Đất sản xuất, kinh doanh");
                            cmcDenSxkd.setIdChuyentu("LUA");
                            listchuyenden.add(cmcDenSxkd);
                            ArrayAdapter adapter2 = new ArrayAdapter(GiachuyenmucdichActivity.this, R.layout.spinner_item, listchuyenden);
                            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnChuyenSangLoai.setAdapter(adapter2);

                        } else if (idchuyentu.compareTo("CLN") == 0) {
                            List listchuyenden = new ArrayList();

                            ChuyenMucDichDen cmcDenThm = new ChuyenMucDichDen();
                            cmcDenThm.setId("DAT_O_THM");
                            cmcDenThm.setName("Đất ở (trong hạn mức)");
                            cmcDenThm.setIdChuyentu("CLN");
                            listchuyenden.add(cmcDenThm);

                            ChuyenMucDichDen cmcDenVhm = new ChuyenMucDichDen();
                            cmcDenVhm.setId("DAT_O_VHM");
                            cmcDenVhm.setName("Đất ở (vượt hạn mức)");
                            cmcDenVhm.setIdChuyentu("CLN");
                            listchuyenden.add(cmcDenVhm);

                            ChuyenMucDichDen cmcDenThuongMaiDichVu = new ChuyenMucDichDen();
                            cmcDenThuongMaiDichVu.setId("TMDV");
                            cmcDenThuongMaiDichVu.setName("Đất thương mại, dịch vụ");
                            cmcDenThuongMaiDichVu.setIdChuyentu("CLN");
                            listchuyenden.add(cmcDenThuongMaiDichVu);

                            ChuyenMucDichDen cmcDenSxkd = new ChuyenMucDichDen();
                            cmcDenSxkd.setId("SXKD");
                            cmcDenSxkd.setName("Đất sản xuất, kinh doanh");
                            cmcDenSxkd.setIdChuyentu("CLN");
                            listchuyenden.add(cmcDenSxkd);

                            ArrayAdapter adapter2 = new ArrayAdapter(GiachuyenmucdichActivity.this, R.layout.spinner_item, listchuyenden);
                            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnChuyenSangLoai.setAdapter(adapter2);
                        } else if (idchuyentu.compareTo("SXKD") == 0) {
                            List listchuyenden = new ArrayList();

                            ChuyenMucDichDen cmcDenThm = new ChuyenMucDichDen();
                            cmcDenThm.setId("DAT_O_THM");
                            cmcDenThm.setName("Đất ở (trong hạn mức)");
                            cmcDenThm.setIdChuyentu("SXKD");
                            listchuyenden.add(cmcDenThm);

                            ChuyenMucDichDen cmcDenVhm = new ChuyenMucDichDen();
                            cmcDenVhm.setId("DAT_O_VHM");
                            cmcDenVhm.setName("Đất ở (vượt hạn mức)");
                            cmcDenVhm.setIdChuyentu("SXKD");
                            listchuyenden.add(cmcDenVhm);

                            ChuyenMucDichDen cmcDenThuongMaiDichVu = new ChuyenMucDichDen();
                            cmcDenThuongMaiDichVu.setId("TMDV");
                            cmcDenThuongMaiDichVu.setName("Đất thương mại, dịch vụ");
                            cmcDenThuongMaiDichVu.setIdChuyentu("SXKD");
                            listchuyenden.add(cmcDenThuongMaiDichVu);

                            ArrayAdapter adapter2 = new ArrayAdapter(GiachuyenmucdichActivity.this, R.layout.spinner_item, listchuyenden);
                            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnChuyenSangLoai.setAdapter(adapter2);
                        } else if (idchuyentu.compareTo("TMDV") == 0) {
                            List listchuyenden = new ArrayList();

                            ChuyenMucDichDen cmcDenThm = new ChuyenMucDichDen();
                            cmcDenThm.setId("DAT_O_THM");
                            cmcDenThm.setName("Đất ở (trong hạn mức)");
                            cmcDenThm.setIdChuyentu("TMDV");
                            listchuyenden.add(cmcDenThm);

                            ChuyenMucDichDen cmcDenVhm = new ChuyenMucDichDen();
                            cmcDenVhm.setId("DAT_O_VHM");
                            cmcDenVhm.setName("Đất ở (vượt hạn mức)");
                            cmcDenVhm.setIdChuyentu("TMDV");
                            listchuyenden.add(cmcDenVhm);

                            ArrayAdapter adapter2 = new ArrayAdapter(GiachuyenmucdichActivity.this, R.layout.spinner_item, listchuyenden);
                            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnChuyenSangLoai.setAdapter(adapter2);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });


                // Set once per year selection, before any target exists. It loads the districts
                // and then, the first time it runs, wires the toolbar and drawer.
                spnChuyenSangLoai.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        ChuyenMucDichDen chuyenMucDichDen = (ChuyenMucDichDen) adapterView.getItemAtPosition(i);
                        // Both ids come from the selected target object and are captured into
                        // every result row built further down. A null id becomes the text null
                        // through the empty-string concatenation.
                        final String idchuyentu = "" + chuyenMucDichDen.getIdChuyentu();
                        final String idchuyenden = "" + chuyenMucDichDen.getId();

                        // A new helper on every target selection. createDataBase is called on it
                        // before the first query goes through it.
                        dataBaseHelper = new DataBaseHelper(GiachuyenmucdichActivity.this);
                        dataBaseHelper.createDataBase();
                        // quanhuyenList keeps each district with all its columns. listquanhuyen
                        // holds lighter objects, made from id, name and ma_huyen, for the spinner
                        // to show.
                        quanhuyenList = new ArrayList<>();
                        List listquanhuyen = new ArrayList();
                        String sqlQuanHuyen = "SELECT * FROM  tbl_quanhuyen";
                        Cursor cursorQuanHuyen = dataBaseHelper.TruyVanTraVe(sqlQuanHuyen);
                        // With no rows the district spinner gets an empty adapter. Nothing below
                        // it loads, because there is no item for it to select.
                        if (cursorQuanHuyen.moveToFirst()) {
                            do {
                                QuanHuyen qh = new QuanHuyen();
                                qh.setId(cursorQuanHuyen.getInt(cursorQuanHuyen.getColumnIndex("id")));
                                qh.setParent(cursorQuanHuyen.getInt(cursorQuanHuyen.getColumnIndex("parent")));
                                qh.setName(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("name")));
                                qh.setSubject(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("subject")));
                                qh.setDate_added(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("date_added")));
                                qh.setLast_modified(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("last_modified")));
                                qh.setSort(cursorQuanHuyen.getInt(cursorQuanHuyen.getColumnIndex("sort")));
                                qh.setStatus(cursorQuanHuyen.getInt(cursorQuanHuyen.getColumnIndex("status")));
                                qh.setHot(cursorQuanHuyen.getInt(cursorQuanHuyen.getColumnIndex("hot")));
                                qh.setLang(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("lang")));
                                qh.setMa_huyen(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("ma_huyen")));
                                quanhuyenList.add(qh);

                                listquanhuyen.add(new QuanHuyen(cursorQuanHuyen.getInt(cursorQuanHuyen.getColumnIndex("id")),
                                        cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("name")),
                                        cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("ma_huyen"))));
                            } while (cursorQuanHuyen.moveToNext());
                        }
                        // Closed once every row has been copied. The spinner lists hold plain
                        // objects, not the cursor.
                        cursorQuanHuyen.close();
                        ArrayAdapter adapter2 = new ArrayAdapter(GiachuyenmucdichActivity.this, R.layout.spinner_item, listquanhuyen);
                        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spnHuyenXaTP.setAdapter(adapter2);
                        // Picking a district reloads the parcel positions and sets their listener.
                        // That listener in turn loads this district's wards.
                        spnHuyenXaTP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> adapterView2, View view2, int i2, long l2) {
                                // Clearing the street text notifies any street watcher already
                                // attached. That watcher searches once, using the ward id still in
                                // the tag, before the new chain replaces it.
                                edtTuyenDuong.setText("");
                                // The district code, captured for the ward queries below. A null
                                // code becomes the text null.
                                final String mahuyen = "" + ((QuanHuyen) adapterView2.getItemAtPosition(i2)).getMa_huyen();
                                List listvitrithuadat = new ArrayList();
                                // Positions depend only on the captured year, not on the district,
                                // so every district shows the same list for a given year; choosing
                                // the second year entry yields WHERE nam = 2019.
                                String sqlvitrithuadat = "SELECT * FROM tbl_vitri_thuadat WHERE nam = " + nam.getId();
                                Cursor cursorVitriThuaDat = dataBaseHelper.TruyVanTraVe(sqlvitrithuadat);
                                vitrithuadatList = new ArrayList<>();
                                if (cursorVitriThuaDat.moveToFirst()) {
                                    do {
                                        ViTriThuaDat vitridat = new ViTriThuaDat();
                                        vitridat.setId(cursorVitriThuaDat.getInt(cursorVitriThuaDat.getColumnIndex("id")));
                                        vitridat.setCode(cursorVitriThuaDat.getString(cursorVitriThuaDat.getColumnIndex("code")));
                                        vitridat.setName(cursorVitriThuaDat.getString(cursorVitriThuaDat.getColumnIndex("name")));
                                        vitridat.setNam(cursorVitriThuaDat.getInt(cursorVitriThuaDat.getColumnIndex("nam")));
                                        vitrithuadatList.add(vitridat);

                                        listvitrithuadat.add(new ViTriThuaDat(cursorVitriThuaDat.getInt(cursorVitriThuaDat.getColumnIndex("id")),
                                                cursorVitriThuaDat.getString(cursorVitriThuaDat.getColumnIndex("code")),
                                                cursorVitriThuaDat.getString(cursorVitriThuaDat.getColumnIndex("name")),
                                                cursorVitriThuaDat.getInt(cursorVitriThuaDat.getColumnIndex("nam"))));
                                    } while (cursorVitriThuaDat.moveToNext());
                                }
                                cursorVitriThuaDat.close();
                                ArrayAdapter adapter3 = new ArrayAdapter(GiachuyenmucdichActivity.this, R.layout.spinner_item, listvitrithuadat);
                                adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // Like the other levels, the new adapter makes the position
                                // spinner report its first position. That runs the listener set
                                // next and starts the ward load without a tap.
                                spnVitriThuaDat.setAdapter(adapter3);
                                // Picking a position loads the district's wards. When there are
                                // wards it attaches a ward listener and a street watcher; in every
                                // case it attaches a new length watcher.
                                spnVitriThuaDat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    public void onItemSelected(AdapterView<?> adapterView3, View view3, int i3, long l3) {
                                        ViTriThuaDat vitri = (ViTriThuaDat) adapterView3.getItemAtPosition(i3);
                                        // The position code, copied as text into each result row.
                                        // It is not part of any SQL in this screen.
                                        String thutuvitri = "" + vitri.getCode();
                                        phuongxaList = new ArrayList<>();
                                        List listphuongxa = new ArrayList();
                                        // The district code goes between quotes as a text literal:
                                        // for a district whose code is X the query ends WHERE
                                        // ma_huyen = 'X'.
                                        String sqlphuongxa = "SELECT * FROM  tbl_phuongxa WHERE ma_huyen = '" + mahuyen + "'";

                                        Cursor cursorphuongxa = dataBaseHelper.TruyVanTraVe(sqlphuongxa);
                                        // The ward adapter, its listener and the street watcher
                                        // are replaced when the district has wards. Otherwise the
                                        // ward spinner and the results are emptied.
                                        if (cursorphuongxa.moveToFirst()) {
                                            do {
                                                PhuongXa px = new PhuongXa();
                                                px.setId(cursorphuongxa.getInt(cursorphuongxa.getColumnIndex("id")));
                                                px.setParent(cursorphuongxa.getInt(cursorphuongxa.getColumnIndex("parent")));
                                                px.setMa_huyen(cursorphuongxa.getString(cursorphuongxa.getColumnIndex("ma_huyen")));
                                                px.setName(cursorphuongxa.getString(cursorphuongxa.getColumnIndex("name")));
                                                px.setSubject(cursorphuongxa.getString(cursorphuongxa.getColumnIndex("subject")));
                                                px.setDate_added(cursorphuongxa.getString(cursorphuongxa.getColumnIndex("date_added")));
                                                px.setLast_modified(cursorphuongxa.getString(cursorphuongxa.getColumnIndex("last_modified")));
                                                px.setSort(cursorphuongxa.getInt(cursorphuongxa.getColumnIndex("sort")));
                                                px.setStatus(cursorphuongxa.getInt(cursorphuongxa.getColumnIndex("status")));
                                                px.setHot(cursorphuongxa.getInt(cursorphuongxa.getColumnIndex("hot")));
                                                px.setLang(cursorphuongxa.getString(cursorphuongxa.getColumnIndex("lang")));
                                                px.setKhuvuc(cursorphuongxa.getString(cursorphuongxa.getColumnIndex("khuvuc")));
                                                phuongxaList.add(px);

                                                listphuongxa.add(new PhuongXa(cursorphuongxa.getInt(cursorphuongxa.getColumnIndex("id")),
                                                        cursorphuongxa.getString(cursorphuongxa.getColumnIndex("name"))));
                                            } while (cursorphuongxa.moveToNext());
                                            // Built only inside the non-empty branch, after the
                                            // loop, so the ward spinner always gets the full list
                                            // at once.
                                            ArrayAdapter adapter4 = new ArrayAdapter(GiachuyenmucdichActivity.this, R.layout.spinner_item, listphuongxa);
                                            adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            spnXaPhuongTT.setAdapter(adapter4);
                                            // Runs the street search for the chosen ward right
                                            // away. Because the spinner reports its first ward
                                            // after layout, a search runs as soon as the wards
                                            // load.
                                            spnXaPhuongTT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                public void onItemSelected(AdapterView<?> adapterView4, View view4, int i4, long l) {
                                                    PhuongXa pxx = (PhuongXa) adapterView4.getItemAtPosition(i4);
                                                    int id_phuongxa = pxx.getId();


                                                    // The street filter typed so far is read when the
                                                    // ward is chosen, so switching wards keeps the
                                                    // current filter.
                                                    final String valuetuyenduong = edtTuyenDuong.getText().toString();

                                                    // Stores the ward id as an Integer tag. The street
                                                    // watcher reads it back through toString and
                                                    // Integer.parseInt; for ward 15 that is "15", then
                                                    // 15 again.
                                                    edtTuyenDuong.setTag(id_phuongxa);

                                                    // Joins each street row to a subquery that gives the
                                                    // district code and the area type (khuvuc) of ward
                                                    // id_phuongxa. It keeps streets of that district
                                                    // whose LOAI_VUNG equals that area type and whose
                                                    // nam equals the captured year. A ward id with no
                                                    // row in the subquery yields no results.
                                                    String sqlnoiatracuu = "SELECT a.* FROM tbl_danhmuc_giaothong a," +
                                                            "      (SELECT b.ma_huyen, a.`khuvuc`" +
                                                            "         FROM tbl_phuongxa a, tbl_quanhuyen b" +
                                                            "        WHERE a.ma_huyen = b.ma_huyen" +
                                                            "          AND a.id = " + id_phuongxa + "       ) b" +
                                                            " WHERE a.dvhc_huyen = b.ma_huyen" +
                                                            "         AND a.`LOAI_VUNG` = b.khuvuc" +
                                                            "         AND a.`nam` = " + nam.getId() +
                                                            " ";

                                                    if (valuetuyenduong != null) {
                                                        // Doubling each single quote keeps the typed text
                                                        // inside the quoted pattern, so O'Hara becomes like
                                                        // '%O''Hara%'. Empty text gives '%%', which matches
                                                        // every non-null name.
                                                        sqlnoiatracuu += " and a.ten_duong like '%" + valuetuyenduong.replace("'", "''") + "%'  ";
                                                    }
                                                    // Each earlier piece ends in spaces, so ORDER BY
                                                    // needs no separator. For ward 15, year 2019 and
                                                    // text Le, the tail reads AND a.`nam` = 2019  and
                                                    // a.ten_duong like '%Le%'  ORDER BY ten_duong.
                                                    sqlnoiatracuu += "ORDER BY ten_duong ";
                                                    Cursor cursorQuanHuyen = dataBaseHelper.TruyVanTraVe(sqlnoiatracuu);
                                                    // The list and the ListView adapter are replaced on
                                                    // every search, so with no match the list is empty.
                                                    ketquatracuuList = new ArrayList<>();

                                                    if (cursorQuanHuyen.moveToFirst()) {
                                                        do {

                                                            KetQuaTraCuu ketquatracuu = new KetQuaTraCuu();

                                                            // Id, street name, tu and den come from the row. The
                                                            // position code, year, length and conversion ids are
                                                            // the user's current choices and are the same on
                                                            // every row.
                                                            ketquatracuu.setId(cursorQuanHuyen.getInt(cursorQuanHuyen.getColumnIndex("id")));
                                                            ketquatracuu.setTen_duong(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("ten_duong")));
                                                            ketquatracuu.setTu(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("tu")));
                                                            ketquatracuu.setDen(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("den")));
                                                            ketquatracuu.setVitri(thutuvitri + "");
                                                            ketquatracuu.setNam(nam.getId());
                                                            // The length is copied as raw text at search time,
                                                            // unparsed, so an empty or non-numeric entry reaches
                                                            // the adapter exactly as typed.
                                                            ketquatracuu.setChieudaithuadat(edtChieuDaiThuaDat.getText().toString());
                                                            ketquatracuu.setChuyentu(idchuyentu);
                                                            ketquatracuu.setChuyenden(idchuyenden);
                                                            ketquatracuuList.add(ketquatracuu);

                                                        } while (cursorQuanHuyen.moveToNext());
                                                    }
                                                    cursorQuanHuyen.close();
                                                    // QuanHuyenAdapter2 receives the rows with
                                                    // tracuu_listview_item as its row layout. Handing
                                                    // the ListView a new adapter drops the old adapter
                                                    // and its rows.
                                                    QuanHuyenAdapter2 quanHuyenAdapter = new QuanHuyenAdapter2(GiachuyenmucdichActivity.this, R.layout.tracuu_listview_item, ketquatracuuList);
                                                    quanHuyenAdapter.setNotifyOnChange(true);
                                                    lsvTraCuu.setAdapter(quanHuyenAdapter);
                                                }

                                                public void onNothingSelected(AdapterView<?> adapterView) {
                                                }
                                            });

                                            // Re-runs the street search on every change to the
                                            // street text. The ward id comes from the tag stored
                                            // when a ward is selected, so Integer.parseInt needs
                                            // that tag to be present. The year, position code,
                                            // source and target are the ones captured when this
                                            // watcher was added; it replaces the one before.
                                            edtTuyenDuong.removeTextChangedListener(streetWatcher);
                                            // The assignment inside the call keeps a reference to
                                            // this watcher, so the next pass can remove exactly
                                            // this one and not leave two watchers searching.
                                            edtTuyenDuong.addTextChangedListener(streetWatcher = new TextWatcher() {
                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                    // Only onTextChanged does any work. It runs once per
                                                    // edit, including programmatic setText calls such as
                                                    // the clearing in the district listener.
                                                    final int value_phuong_xa = Integer.parseInt(edtTuyenDuong.getTag().toString());
                                                    final String valuetuyenduong = edtTuyenDuong.getText().toString();

                                                    // Writes the parsed id back as an Integer tag, the
                                                    // same value the ward listener stored.
                                                    edtTuyenDuong.setTag(value_phuong_xa);

                                                    // The same query as in the ward listener, built from
                                                    // the tag's ward id and the current text, so each
                                                    // keystroke produces a complete new result list.
                                                    String sqlnoiatracuu = "SELECT a.* FROM tbl_danhmuc_giaothong a," +
                                                            "      (SELECT b.ma_huyen, a.`khuvuc`" +
                                                            "         FROM tbl_phuongxa a, tbl_quanhuyen b" +
                                                            "        WHERE a.ma_huyen = b.ma_huyen" +
                                                            "          AND a.id = " + value_phuong_xa + "       ) b" +
                                                            " WHERE a.dvhc_huyen = b.ma_huyen" +
                                                            "         AND a.`LOAI_VUNG` = b.khuvuc" +
                                                            "         AND a.`nam` = " + nam.getId() +
                                                            " ";

                                                    if (valuetuyenduong != null) {
                                                        sqlnoiatracuu += " and a.ten_duong like '%" + valuetuyenduong.replace("'", "''") + "%'  ";
                                                    }
                                                    sqlnoiatracuu += "ORDER BY ten_duong ";
                                                    Cursor cursorQuanHuyen = dataBaseHelper.TruyVanTraVe(sqlnoiatracuu);
                                                    ketquatracuuList = new ArrayList<>();

                                                    if (cursorQuanHuyen.moveToFirst()) {
                                                        do {

                                                            KetQuaTraCuu ketquatracuu = new KetQuaTraCuu();

                                                            ketquatracuu.setId(cursorQuanHuyen.getInt(cursorQuanHuyen.getColumnIndex("id")));
                                                            ketquatracuu.setTen_duong(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("ten_duong")));
                                                            ketquatracuu.setTu(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("tu")));
                                                            ketquatracuu.setDen(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("den")));

                                                            // Here the position code is set without the
                                                            // empty-string concatenation used in the ward
                                                            // listener; the value is already text, so the row
                                                            // gets the same string.
                                                            ketquatracuu.setVitri(thutuvitri);
                                                            ketquatracuu.setNam(nam.getId());
                                                            ketquatracuu.setChieudaithuadat(edtChieuDaiThuaDat.getText().toString());
                                                            ketquatracuu.setChuyentu(idchuyentu);
                                                            ketquatracuu.setChuyenden(idchuyenden);
                                                            ketquatracuuList.add(ketquatracuu);

                                                        } while (cursorQuanHuyen.moveToNext());
                                                    }
                                                    cursorQuanHuyen.close();
                                                    QuanHuyenAdapter2 quanHuyenAdapter = new QuanHuyenAdapter2(GiachuyenmucdichActivity.this, R.layout.tracuu_listview_item, ketquatracuuList);
                                                    quanHuyenAdapter.setNotifyOnChange(true);
                                                    lsvTraCuu.setAdapter(quanHuyenAdapter);
                                                }

                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                }

                                                @Override
                                                public void afterTextChanged(Editable s) {

                                                }
                                            });

                                        } else {
                                            // A district without wards has nothing to search.
                                            spnXaPhuongTT.setAdapter(new ArrayAdapter(GiachuyenmucdichActivity.this, R.layout.spinner_item, listphuongxa));
                                            edtTuyenDuong.removeTextChangedListener(streetWatcher);
                                            lsvTraCuu.setAdapter(null);
                                        }
                                        // Closed after either branch; any ward data needed later
                                        // has already been copied into the lists.
                                        cursorphuongxa.close();
                                        // Every change to the length text reloads the wards of the
                                        // captured district and replaces the ward adapter. That
                                        // re-runs the street search, so each result row carries
                                        // the new length. This watcher is attached whether or not
                                        // the district has any wards, and replaces the one before.
                                        edtChieuDaiThuaDat.removeTextChangedListener(lengthWatcher);
                                        // Like the street watcher, the assignment keeps this
                                        // watcher so the next position selection can detach it
                                        // before adding its own.
                                        edtChieuDaiThuaDat.addTextChangedListener(lengthWatcher = new TextWatcher() {
                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                // Reads the position at the index captured when this
                                                // watcher was created, from the same spinner view,
                                                // and recomputes its code for the rows built below.
                                                ViTriThuaDat vitri = (ViTriThuaDat) adapterView3.getItemAtPosition(i3);
                                                String thutuvitri = "" + vitri.getCode();
                                                phuongxaList = new ArrayList<>();
                                                List listphuongxa = new ArrayList();
                                                // Reruns the ward query for the captured district.
                                                // With no wards this watcher changes nothing and
                                                // only closes the cursor.
                                                String sqlphuongxa = "SELECT * FROM  tbl_phuongxa WHERE ma_huyen = '" + mahuyen + "'";

                                                Cursor cursorphuongxa = dataBaseHelper.TruyVanTraVe(sqlphuongxa);
                                                if (cursorphuongxa.moveToFirst()) {
                                                    do {
                                                        PhuongXa px = new PhuongXa();
                                                        px.setId(cursorphuongxa.getInt(cursorphuongxa.getColumnIndex("id")));
                                                        px.setParent(cursorphuongxa.getInt(cursorphuongxa.getColumnIndex("parent")));
                                                        px.setMa_huyen(cursorphuongxa.getString(cursorphuongxa.getColumnIndex("ma_huyen")));
                                                        px.setName(cursorphuongxa.getString(cursorphuongxa.getColumnIndex("name")));
                                                        px.setSubject(cursorphuongxa.getString(cursorphuongxa.getColumnIndex("subject")));
                                                        px.setDate_added(cursorphuongxa.getString(cursorphuongxa.getColumnIndex("date_added")));
                                                        px.setLast_modified(cursorphuongxa.getString(cursorphuongxa.getColumnIndex("last_modified")));
                                                        px.setSort(cursorphuongxa.getInt(cursorphuongxa.getColumnIndex("sort")));
                                                        px.setStatus(cursorphuongxa.getInt(cursorphuongxa.getColumnIndex("status")));
                                                        px.setHot(cursorphuongxa.getInt(cursorphuongxa.getColumnIndex("hot")));
                                                        px.setLang(cursorphuongxa.getString(cursorphuongxa.getColumnIndex("lang")));
                                                        px.setKhuvuc(cursorphuongxa.getString(cursorphuongxa.getColumnIndex("khuvuc")));
                                                        phuongxaList.add(px);

                                                        listphuongxa.add(new PhuongXa(cursorphuongxa.getInt(cursorphuongxa.getColumnIndex("id")),
                                                                cursorphuongxa.getString(cursorphuongxa.getColumnIndex("name"))));
                                                    } while (cursorphuongxa.moveToNext());
                                                    ArrayAdapter adapter4 = new ArrayAdapter(GiachuyenmucdichActivity.this, R.layout.spinner_item, listphuongxa);
                                                    adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                    // The new adapter keeps the ward the user picked. The
                                                    // listener set just below receives that selection,
                                                    // because the callback comes after layout.
                                                    int ward = spnXaPhuongTT.getSelectedItemPosition();
                                                    spnXaPhuongTT.setAdapter(adapter4);
                                                    spnXaPhuongTT.setSelection(ward);
                                                    // The same search as the first ward listener, which
                                                    // this one replaces. It uses the position code this
                                                    // watcher has just read.
                                                    spnXaPhuongTT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        public void onItemSelected(AdapterView<?> adapterView4, View view4, int i4, long l) {
                                                            PhuongXa pxx = (PhuongXa) adapterView4.getItemAtPosition(i4);
                                                            int id_phuongxa = pxx.getId();


                                                            final String valuetuyenduong = edtTuyenDuong.getText().toString();

                                                            edtTuyenDuong.setTag(id_phuongxa);

                                                            String sqlnoiatracuu = "SELECT a.* FROM tbl_danhmuc_giaothong a," +
                                                                    "      (SELECT b.ma_huyen, a.`khuvuc`" +
                                                                    "         FROM tbl_phuongxa a, tbl_quanhuyen b" +
                                                                    "        WHERE a.ma_huyen = b.ma_huyen" +
                                                                    "          AND a.id = " + id_phuongxa + "       ) b" +
                                                                    " WHERE a.dvhc_huyen = b.ma_huyen" +
                                                                    "         AND a.`LOAI_VUNG` = b.khuvuc" +
                                                                    "         AND a.`nam` = " + nam.getId() +
                                                                    " ";

                                                            if (valuetuyenduong != null) {
                                                                sqlnoiatracuu += " and a.ten_duong like '%" + valuetuyenduong.replace("'", "''") + "%'  ";
                                                            }
                                                            sqlnoiatracuu += "ORDER BY ten_duong ";
                                                            Cursor cursorQuanHuyen = dataBaseHelper.TruyVanTraVe(sqlnoiatracuu);
                                                            ketquatracuuList = new ArrayList<>();

                                                            if (cursorQuanHuyen.moveToFirst()) {
                                                                do {

                                                                    KetQuaTraCuu ketquatracuu = new KetQuaTraCuu();

                                                                    ketquatracuu.setId(cursorQuanHuyen.getInt(cursorQuanHuyen.getColumnIndex("id")));
                                                                    ketquatracuu.setTen_duong(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("ten_duong")));
                                                                    ketquatracuu.setTu(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("tu")));
                                                                    ketquatracuu.setDen(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("den")));

                                                                    // The position code read by this watcher at the
                                                                    // edit, so results follow the current position even
                                                                    // if it changed since the ward was picked.
                                                                    ketquatracuu.setVitri(thutuvitri + "");
                                                                    ketquatracuu.setNam(nam.getId());
                                                                    ketquatracuu.setChieudaithuadat(edtChieuDaiThuaDat.getText().toString());
                                                                    ketquatracuu.setChuyentu(idchuyentu);
                                                                    ketquatracuu.setChuyenden(idchuyenden);
                                                                    ketquatracuuList.add(ketquatracuu);

                                                                } while (cursorQuanHuyen.moveToNext());
                                                            }
                                                            cursorQuanHuyen.close();
                                                            QuanHuyenAdapter2 quanHuyenAdapter = new QuanHuyenAdapter2(GiachuyenmucdichActivity.this, R.layout.tracuu_listview_item, ketquatracuuList);
                                                            quanHuyenAdapter.setNotifyOnChange(true);
                                                            lsvTraCuu.setAdapter(quanHuyenAdapter);
                                                        }

                                                        public void onNothingSelected(AdapterView<?> adapterView) {
                                                        }
                                                    });

                                                    // Also replaces the street watcher, so later street
                                                    // edits use the position code this length watcher
                                                    // just read rather than the one captured earlier.
                                                    edtTuyenDuong.removeTextChangedListener(streetWatcher);
                                                    edtTuyenDuong.addTextChangedListener(streetWatcher = new TextWatcher() {
                                                        @Override
                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                            final int value_phuong_xa = Integer.parseInt(edtTuyenDuong.getTag().toString());
                                                            final String valuetuyenduong = edtTuyenDuong.getText().toString();

                                                            edtTuyenDuong.setTag(value_phuong_xa);

                                                            String sqlnoiatracuu = "SELECT a.* FROM tbl_danhmuc_giaothong a," +
                                                                    "      (SELECT b.ma_huyen, a.`khuvuc`" +
                                                                    "         FROM tbl_phuongxa a, tbl_quanhuyen b" +
                                                                    "        WHERE a.ma_huyen = b.ma_huyen" +
                                                                    "          AND a.id = " + value_phuong_xa + "       ) b" +
                                                                    " WHERE a.dvhc_huyen = b.ma_huyen" +
                                                                    "         AND a.`LOAI_VUNG` = b.khuvuc" +
                                                                    "         AND a.`nam` = " + nam.getId() +
                                                                    " ";

                                                            if (valuetuyenduong != null) {
                                                                sqlnoiatracuu += " and a.ten_duong like '%" + valuetuyenduong.replace("'", "''") + "%'  ";
                                                            }
                                                            sqlnoiatracuu += "ORDER BY ten_duong ";
                                                            Cursor cursorQuanHuyen = dataBaseHelper.TruyVanTraVe(sqlnoiatracuu);
                                                            ketquatracuuList = new ArrayList<>();

                                                            if (cursorQuanHuyen.moveToFirst()) {
                                                                do {

                                                                    KetQuaTraCuu ketquatracuu = new KetQuaTraCuu();

                                                                    ketquatracuu.setId(cursorQuanHuyen.getInt(cursorQuanHuyen.getColumnIndex("id")));
                                                                    ketquatracuu.setTen_duong(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("ten_duong")));
                                                                    ketquatracuu.setTu(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("tu")));
                                                                    ketquatracuu.setDen(cursorQuanHuyen.getString(cursorQuanHuyen.getColumnIndex("den")));

                                                                    ketquatracuu.setVitri(thutuvitri);
                                                                    ketquatracuu.setNam(nam.getId());
                                                                    ketquatracuu.setChieudaithuadat(edtChieuDaiThuaDat.getText().toString());
                                                                    ketquatracuu.setChuyentu(idchuyentu);
                                                                    ketquatracuu.setChuyenden(idchuyenden);
                                                                    ketquatracuuList.add(ketquatracuu);

                                                                } while (cursorQuanHuyen.moveToNext());
                                                            }
                                                            cursorQuanHuyen.close();
                                                            QuanHuyenAdapter2 quanHuyenAdapter = new QuanHuyenAdapter2(GiachuyenmucdichActivity.this, R.layout.tracuu_listview_item, ketquatracuuList);
                                                            quanHuyenAdapter.setNotifyOnChange(true);
                                                            lsvTraCuu.setAdapter(quanHuyenAdapter);
                                                        }

                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {

                                                        }
                                                    });

                                                }
                                                // Closed whether or not wards were found.
                                                cursorphuongxa.close();
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {

                                            }

                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                            }
                                        });

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {
                                    }
                                });
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                        // The toolbar, button and drawer are wired inside the target listener,
                        // once, when the cascade first reaches a target. mAppBarConfiguration, used
                        // by onSupportNavigateUp, is assigned only here.
                        if (mAppBarConfiguration != null) return;
                        // The layout must supply a toolbar with this id. setSupportActionBar makes
                        // it the action bar that NavigationUI updates below.
                        Toolbar toolbar = findViewById(R.id.toolbar);
                        setSupportActionBar(toolbar);

                        FloatingActionButton fab = findViewById(R.id.fab);
                        // Opens a fixed address with ACTION_VIEW and lets the system choose the
                        // app that handles it. startActivity throws ActivityNotFoundException if
                        // no app does.
                        fab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://zalo.me/0900000000")));
                            }
                        });
                        DrawerLayout drawer = findViewById(R.id.drawer_layout);
                        NavigationView navigationView = findViewById(R.id.nav_view);
                        // Passing each menu ID as a set of Ids because each
                        // menu should be considered as top level destinations.
                        mAppBarConfiguration = new AppBarConfiguration.Builder(
                                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow)
                                .setDrawerLayout(drawer)
                                .build();
                        // findNavController looks up the nav host fragment with this id in the
                        // activity's layout and throws IllegalStateException if it is missing.
                        NavController navController = Navigation.findNavController(GiachuyenmucdichActivity.this, R.id.nav_host_fragment);
                        // Shows the current destination's label in the action bar: the drawer icon
                        // at the three top-level destinations, an Up arrow elsewhere.
                        NavigationUI.setupActionBarWithNavController(GiachuyenmucdichActivity.this, navController, mAppBarConfiguration);
                        NavigationUI.setupWithNavController(navigationView, navController);
                        // Set after setupWithNavController, this listener takes the place of the
                        // one that call put on the drawer menu, so menu items start activities
                        // instead of moving within the nav graph.
                        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                            @Override
                            public boolean onNavigationItemSelected(MenuItem item) {
                                // Ids not listed fall through with no action. The method returns
                                // true for every item, which marks that item as selected.
                                switch (item.getItemId()) {
                                    case R.id.trangchu:
                                        Intent myIntent1 = new Intent(GiachuyenmucdichActivity.this, MainActivity.class);
                                        GiachuyenmucdichActivity.this.startActivity(myIntent1);
                                        break;
                                    case R.id.tracuu:
                                        Intent myIntent2 = new Intent(GiachuyenmucdichActivity.this, TracuuActivity.class);
                                        GiachuyenmucdichActivity.this.startActivity(myIntent2);
                                        break;
                                    case R.id.giachuyenmucdich:
                                        // Starts another instance of this activity on top of the
                                        // current one. The new instance begins its own cascade
                                        // from the first year.
                                        Intent myIntent3 = new Intent(GiachuyenmucdichActivity.this, GiachuyenmucdichActivity.class);
                                        GiachuyenmucdichActivity.this.startActivity(myIntent3);
                                        break;
                                    case R.id.huongdan:
                                        Intent myIntent4 = new Intent(GiachuyenmucdichActivity.this, HuongdanActivity.class);
                                        GiachuyenmucdichActivity.this.startActivity(myIntent4);
                                        break;
                                    case R.id.lienhe:
                                        Intent myIntent5 = new Intent(GiachuyenmucdichActivity.this, ThongtinActivity.class);
                                        GiachuyenmucdichActivity.this.startActivity(myIntent5);
                                        break;
                                }
                                return true;
                            }
                        });
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * Hands Up to the nav controller with the drawer configuration, so at a top-level destination
     * it opens the drawer. If navigateUp returns false, the default Up behaviour runs instead.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }


    /**
     * Binds every view field by id. It must run after setContentView and before any listener reads
     * the fields.
     */
    private void AnhXa() {
        lsvTraCuu = (ListView) findViewById(R.id.lsvTraCuu);
        edtTuyenDuong = (EditText) findViewById(R.id.edtTuyenDuong);

        spnHuyenXaTP = (Spinner) findViewById(R.id.spnHuyenXaTP);
        spnXaPhuongTT = (Spinner) findViewById(R.id.spnXaPhuongTT);
        spnVitriThuaDat = (Spinner) findViewById(R.id.spnVitriThuaDat);
        spnChonNam = (Spinner) findViewById(R.id.spnChonNam);
        spnChuyenTuLoai = (Spinner) findViewById(R.id.spnChuyenTuLoai);
        spnChuyenSangLoai = (Spinner) findViewById(R.id.spnChuyenSangLoai);
        edtChieuDaiThuaDat = (EditText) findViewById(R.id.edtChieuDaiThuaDat);

        txtViTriThuaDat = (TextView) findViewById(R.id.txtVitriThuaDat);
        txtXaPhuongTT = (TextView) findViewById(R.id.txtXaPhuongTT);
        edtChieuDaiThuaDat = (EditText) findViewById(R.id.edtChieuDaiThuaDat);
        txtChieuDaiThuaDat = (TextView) findViewById(R.id.txtChieuDaiThuaDat);
        // Keeps the soft keyboard hidden when the window takes focus, so it does not open over the
        // spinners as the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
