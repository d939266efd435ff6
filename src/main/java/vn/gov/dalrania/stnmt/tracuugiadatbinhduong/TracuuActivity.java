/*
 * Drives a land-price lookup screen over a local database reached through DataBaseHelper. A year
 * spinner feeds district, position and ward spinners, and those plus a street-name box narrow a
 * list of road segments. Selection runs as a cascade of nested listeners in which each level
 * rebuilds the adapter and listener of the next, so one year change refills everything down to the
 * result list. The nested handlers share the year, district code and position through captured
 * finals, and the ward id through the text box's tag. The static adapter class builds a result
 * dialog, filling two price tables itself from one grouped SQL query and passing the rest to
 * WSHandling.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity for the lookup screen. Search state lives in its fields and in the closures of the
 * spinner listeners that onCreate sets up; no state is saved across recreation.
 */
public class TracuuActivity extends AppCompatActivity {
    ListView lsvTraCuu;
    EditText edtTuyenDuong;
    Spinner spnHuyenXaTP, spnXaPhuongTT, spnVitriThuaDat, spnChonNam;
    TextView  txtViTriThuaDat, txtXaPhuongTT;
    private DataBaseHelper dataBaseHelper;
    private static String TAG = "DataBaseHelper";

    ArrayList<QuanHuyen> quanhuyenList;
    ArrayList<PhuongXa> phuongxaList;
    ArrayList<ViTriThuaDat> vitrithuadatList;
    ArrayList<KetQuaTraCuu> ketquatracuuList;
    /**
     * Null until the first year selection builds the toolbar and drawer. Being non-null is what
     * makes later year selections skip that setup, and onSupportNavigateUp passes it to
     * NavigationUI.
     */
    private AppBarConfiguration mAppBarConfiguration;
    /** The watcher now on edtTuyenDuong; each new one replaces it, so typing searches once. */
    TextWatcher streetWatcher;
    /**
     * Binds views, fills the year spinner with three fixed entries and registers the year
     * listener. Everything else, including the action bar and drawer, is set up inside that
     * listener once the spinner reports its first selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracuu);
        // AnhXa must run first, because every later statement reads the view fields it assigns. A
        // field left null there would fail as soon as an adapter or listener is set on it.
        AnhXa();

        // Each Nam id is the value that the year-filtered queries compare with a nam column, so an
        // id of N selects rows stored under nam N. The mota text is only what the spinner shows,
        // since ArrayAdapter renders each entry through its toString.
        List<Nam> namList = new ArrayList<>();
        Nam n = new Nam();
        n.setId(2020);
        n.setMota("Giá đất năm 2020-2024");
        namList.add(n);
        Nam n2019 = new Nam();
        n2019.setId(2019);
        n2019.setMota("Giá đất năm 01/01/2019-31/12/2019");
        namList.add(n2019);
        Nam n2018 = new Nam();
        n2018.setId(2018);
        n2018.setMota("Giá đất năm 3/3/2017-31/12/2018");
        namList.add(n2018);
        // List order sets the default: entry 0 is the first selection the spinner reports, so the
        // screen opens on the first entry's year without any user action.
        ArrayAdapter<Nam> dataAdapterNam = new ArrayAdapter<Nam>(this, R.layout.spinner_item, namList);
        dataAdapterNam.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnChonNam.setAdapter(dataAdapterNam);

        // A Spinner reports its initial selection once it is laid out. This callback therefore
        // runs at startup for entry 0, and the whole cascade below fills without user action. It
        // runs again on every year change and rebuilds the cascade; the toolbar and drawer are set
        // up the first time only.
        spnChonNam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Declared final so that every nested handler below captures this year. A later
                // year change produces a new nam and new handlers rather than altering this one.
                final Nam nam = (Nam)adapterView.getItemAtPosition(i);

                // A new helper is built on each year change and stored in the field, so the nested
                // queries all go through the latest instance. createDataBase runs before the first
                // query is issued.
                dataBaseHelper = new DataBaseHelper(TracuuActivity.this);
                dataBaseHelper.createDataBase();
                quanhuyenList = new ArrayList<>();
                List<QuanHuyen> huyen_list = new ArrayList<>();
                // Every district row becomes a spinner entry. With an empty table the spinner gets
                // an empty adapter, no district is reported, and the positions, wards and results
                // from before stay as they were.
                Cursor cursorQuanhuyen = dataBaseHelper.TruyVanTraVe("SELECT * FROM  tbl_quanhuyen");
                if (cursorQuanhuyen.moveToFirst()){
                    do {
                        QuanHuyen quanHuyen = new QuanHuyen();
                        quanHuyen.setId(cursorQuanhuyen.getInt(cursorQuanhuyen.getColumnIndex("id")));
                        quanHuyen.setParent(cursorQuanhuyen.getInt(cursorQuanhuyen.getColumnIndex("parent")));
                        quanHuyen.setName(cursorQuanhuyen.getString(cursorQuanhuyen.getColumnIndex("name")));
                        quanHuyen.setSubject(cursorQuanhuyen.getString(cursorQuanhuyen.getColumnIndex("subject")));
                        quanHuyen.setDate_added(cursorQuanhuyen.getString(cursorQuanhuyen.getColumnIndex("date_added")));
                        quanHuyen.setLast_modified(cursorQuanhuyen.getString(cursorQuanhuyen.getColumnIndex("last_modified")));
                        quanHuyen.setSort(cursorQuanhuyen.getInt(cursorQuanhuyen.getColumnIndex("sort")));
                        quanHuyen.setStatus(cursorQuanhuyen.getInt(cursorQuanhuyen.getColumnIndex("status")));
                        quanHuyen.setHot(cursorQuanhuyen.getInt(cursorQuanhuyen.getColumnIndex("hot")));
                        quanHuyen.setLang(cursorQuanhuyen.getString(cursorQuanhuyen.getColumnIndex("lang")));
                        quanHuyen.setMa_huyen(cursorQuanhuyen.getString(cursorQuanhuyen.getColumnIndex("ma_huyen")));
                        quanhuyenList.add(quanHuyen);
                        // The spinner entries use the three-argument constructor with id, name and
                        // ma_huyen. That covers the ma_huyen the district handler reads back from
                        // the selected entry.
                        huyen_list.add(new QuanHuyen(cursorQuanhuyen.getInt(cursorQuanhuyen.getColumnIndex("id")),   cursorQuanhuyen.getString(cursorQuanhuyen.getColumnIndex("name")),   cursorQuanhuyen.getString(cursorQuanhuyen.getColumnIndex("ma_huyen"))));
                    } while (cursorQuanhuyen.moveToNext());
                }
                // Closed right after the copy, because the adapter below holds plain objects
                // rather than cursor rows.
                cursorQuanhuyen.close();

                // The listener is attached after the adapter but still sees the first entry. The
                // spinner reports the selection during its next layout pass, not inside
                // setAdapter.
                final ArrayAdapter<QuanHuyen> adaptHuyen2 = new ArrayAdapter<QuanHuyen>(TracuuActivity.this, R.layout.spinner_item, huyen_list);
                adaptHuyen2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnHuyenXaTP.setAdapter(adaptHuyen2);



                // Each district selection rebuilds the position adapter and installs a new
                // position listener that captures this call's mahuyen. The previous listener and
                // its closure are dropped.
                spnHuyenXaTP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                        // Clearing the text fires whatever watcher is currently attached. That
                        // watcher searches once with the ward id still held in the tag, and the
                        // ward selection that follows replaces that list.
                        edtTuyenDuong.setText("");
                        final QuanHuyen quanhuyen = (QuanHuyen)adapterView.getItemAtPosition(i);
                        // Concatenating with an empty string turns the code into a String. A null
                        // code becomes the literal text null and is looked up in the ward query as
                        // that text.
                        String mahuyen = "" + quanhuyen.getMa_huyen();
                        List<ViTriThuaDat> list = new ArrayList<>();
                        // Positions are filtered by year only, so every district gets the same
                        // list. The list is still rebuilt on each district change so that the
                        // position listener below can capture this district's mahuyen.
                        Cursor cursorPhuongxa = dataBaseHelper.TruyVanTraVe("SELECT * FROM tbl_vitri_thuadat WHERE nam = " + nam.getId());
                        vitrithuadatList = new ArrayList<>();
                        // With no positions for the year, the spinner gets an empty adapter and
                        // reports no position. The ward list and results from before then stay on
                        // screen.
                        if (cursorPhuongxa.moveToFirst()){
                            do{
                                    ViTriThuaDat vt = new ViTriThuaDat();
                                    vt.setId(cursorPhuongxa.getInt(cursorPhuongxa.getColumnIndex("id")));
                                    vt.setCode(cursorPhuongxa.getString(cursorPhuongxa.getColumnIndex("code")));
                                    vt.setName(cursorPhuongxa.getString(cursorPhuongxa.getColumnIndex("name")));
                                    vt.setNam(cursorPhuongxa.getInt(cursorPhuongxa.getColumnIndex("nam")));
                                    vitrithuadatList.add(vt);
                                    list.add(new ViTriThuaDat(cursorPhuongxa.getInt(cursorPhuongxa.getColumnIndex("id")),
                                            cursorPhuongxa.getString(cursorPhuongxa.getColumnIndex("code")),
                                            cursorPhuongxa.getString(cursorPhuongxa.getColumnIndex("name")),
                                            cursorPhuongxa.getInt(cursorPhuongxa.getColumnIndex("nam"))
                                            ));
                            }while (cursorPhuongxa.moveToNext());

                        }
                        cursorPhuongxa.close();

                        // As with the district spinner, installing this adapter makes the position
                        // spinner report its first entry. That runs the handler below and loads
                        // the wards.
                        ArrayAdapter<ViTriThuaDat> adapter = new ArrayAdapter<ViTriThuaDat>(TracuuActivity.this, R.layout.spinner_item, list);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spnVitriThuaDat.setAdapter(adapter);

                        //chọn vị trí thửa đất thì nạp danh sách phường xã của huyện
                        spnVitriThuaDat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                            // Runs when a position is reported. It rebuilds the ward list for the
                            // captured district and, if that list is not empty, installs a new
                            // ward listener and text watcher tied to this position.
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                                // vt is final so the ward handler below can stamp its code on each
                                // result row it builds.
                                final ViTriThuaDat vt = (ViTriThuaDat)adapterView.getItemAtPosition(i);
                                // vitri is captured by the text watcher, while the ward handler
                                // reads vt.getCode() again. Both give the same text, so rows from
                                // either path carry the same position code.
                                String vitri = "" + vt.getCode();
                                phuongxaList = new ArrayList<>();
                                List<PhuongXa> listPhuongXa = new ArrayList<>();
                                // Wards are filtered only by the captured district code. The
                                // chosen position plays no part in this query, only in the result
                                // rows built later.
                                String query = "SELECT * FROM  tbl_phuongxa WHERE ma_huyen = '" + mahuyen + "'" ;

                                Cursor cursorPhuongxa = dataBaseHelper.TruyVanTraVe(query);
                                // If this district has no ward rows, the ward spinner and the
                                // results are emptied, and no text watcher is left attached.
                                if (cursorPhuongxa.moveToFirst()){
                                    do{
                                        PhuongXa p = new PhuongXa();
                                        p.setId(cursorPhuongxa.getInt(cursorPhuongxa.getColumnIndex("id")));
                                        p.setParent(cursorPhuongxa.getInt(cursorPhuongxa.getColumnIndex("parent")));
                                        p.setMa_huyen(cursorPhuongxa.getString(cursorPhuongxa.getColumnIndex("ma_huyen")));
                                        p.setName(cursorPhuongxa.getString(cursorPhuongxa.getColumnIndex("name")));
                                        p.setSubject(cursorPhuongxa.getString(cursorPhuongxa.getColumnIndex("subject")));
                                        p.setDate_added(cursorPhuongxa.getString(cursorPhuongxa.getColumnIndex("date_added")));
                                        p.setLast_modified(cursorPhuongxa.getString(cursorPhuongxa.getColumnIndex("last_modified")));
                                        p.setSort(cursorPhuongxa.getInt(cursorPhuongxa.getColumnIndex("sort")));
                                        p.setStatus(cursorPhuongxa.getInt(cursorPhuongxa.getColumnIndex("status")));
                                        p.setHot(cursorPhuongxa.getInt(cursorPhuongxa.getColumnIndex("hot")));
                                        p.setLang(cursorPhuongxa.getString(cursorPhuongxa.getColumnIndex("lang")));
                                        p.setKhuvuc(cursorPhuongxa.getString(cursorPhuongxa.getColumnIndex("khuvuc")));
                                        phuongxaList.add(p);
                                        // The spinner entries carry only id and name, and the ward
                                        // handler needs just the id to build its search.
                                        listPhuongXa.add(new PhuongXa(cursorPhuongxa.getInt(cursorPhuongxa.getColumnIndex("id")),   cursorPhuongxa.getString(cursorPhuongxa.getColumnIndex("name"))));
                                    }while (cursorPhuongxa.moveToNext());

                                    // The adapter is set only when at least one ward was read.
                                    // Setting it also makes the spinner report its first ward,
                                    // which runs the search below.
                                    ArrayAdapter<PhuongXa> adaptPhuong = new ArrayAdapter<PhuongXa>(TracuuActivity.this, R.layout.spinner_item, listPhuongXa);
                                    adaptPhuong.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spnXaPhuongTT.setAdapter(adaptPhuong);



                                    // Each ward selection runs the street search with the text
                                    // typed at that moment, so switching ward keeps any filter the
                                    // user entered. A new listener replaces this one whenever
                                    // another position is chosen.
                                    spnXaPhuongTT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                            final PhuongXa phuongXa = (PhuongXa)adapterView.getItemAtPosition(i);

                                            // The ward id is stored as the text box's tag so that
                                            // the text watcher, created in a different scope, can
                                            // rebuild the same query. The watcher reads it back
                                            // through the tag's string form: tag 57 becomes the
                                            // text 57, then the int 57.
                                            final int id = phuongXa.getId();
                                            final String ten_duong_hien_tai = edtTuyenDuong.getText().toString();
                                            edtTuyenDuong.setTag(id);


                                            // The inner select finds the district code and khuvuc
                                            // of the chosen ward by joining ward and district on
                                            // ma_huyen. The outer select keeps road segments of
                                            // that district whose LOAI_VUNG equals that khuvuc and
                                            // whose nam is the year. For example, a ward in
                                            // district X with khuvuc Y returns segments with
                                            // dvhc_huyen X and LOAI_VUNG Y for the chosen year.
                                            String query = "SELECT a.* FROM tbl_danhmuc_giaothong a, " +
                                                    "     (SELECT b.ma_huyen, a.`khuvuc` " +
                                                    "        FROM tbl_phuongxa a, tbl_quanhuyen b " +
                                                    "       WHERE a.ma_huyen = b.ma_huyen " +
                                                    "         AND a.id = " + id +
                                                    "       ) b" +
                                                    " WHERE a.dvhc_huyen = b.ma_huyen " +
                                                    "        AND a.`LOAI_VUNG` = b.khuvuc " +
                                                    "        AND a.`nam` = " + nam.getId() + " ";
                                            // Empty text yields LIKE '%%', which keeps every
                                            // segment with a non-null ten_duong. Typed text such
                                            // as O'Hara is sent as O''Hara, so the quote stays
                                            // inside the literal.
                                            if (ten_duong_hien_tai != null){
                                                //escape single quotes typed by the user
                                                query += " and a.ten_duong like '%" + ten_duong_hien_tai.replace("'", "''") + "%'  ";
                                            }
                                            // The trailing spaces of the previous fragments keep
                                            // ORDER BY apart from the condition before it. Results
                                            // come back sorted by ten_duong.
                                            query +=  "ORDER BY ten_duong ";

                                            Cursor cursorTenDuong = dataBaseHelper.TruyVanTraVe(query);

                                            // A fresh list is built for each search. The previous
                                            // adapter keeps the previous list, and the new adapter
                                            // set below replaces it wholesale.
                                            ketquatracuuList = new ArrayList<>();
                                            // When nothing matches, the ListView is emptied.
                                            if (cursorTenDuong.moveToFirst()){
                                                do{
                                                    KetQuaTraCuu kq = new KetQuaTraCuu();
                                                    kq.setId(cursorTenDuong.getInt(cursorTenDuong.getColumnIndex("id")));
                                                    kq.setTen_duong(cursorTenDuong.getString(cursorTenDuong.getColumnIndex("ten_duong")));
                                                    kq.setTu(cursorTenDuong.getString(cursorTenDuong.getColumnIndex("tu")));
                                                    kq.setDen(cursorTenDuong.getString(cursorTenDuong.getColumnIndex("den")));
                                                    // Each row carries its own id, position code and
                                                    // year. Those are the values HienKetQua below takes,
                                                    // so a price lookup needs nothing from the spinners.
                                                    kq.setVitri("" + vt.getCode());
                                                    kq.setNam(nam.getId());
                                                    ketquatracuuList.add(kq);
                                                } while (cursorTenDuong.moveToNext());
                                            }
                                            cursorTenDuong.close();
                                            // Each search installs a new adapter over the fresh
                                            // list instead of changing the list that is currently
                                            // shown.
                                            QuanHuyenAdapter adapter = new QuanHuyenAdapter(TracuuActivity.this, R.layout.tracuu_listview_item, ketquatracuuList);
                                            adapter.setNotifyOnChange(true);
                                            lsvTraCuu.setAdapter(adapter);
                                        }
                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });
                                    // A watcher is attached each time a position with wards is
                                    // chosen, in place of the one before. It captures that call's
                                    // vitri and nam.
                                    edtTuyenDuong.removeTextChangedListener(streetWatcher);
                                    // Assigning the field inside the call keeps a handle for the
                                    // next removal. On the first pass the field is still null, and
                                    // removeTextChangedListener only removes a watcher it actually
                                    // holds.
                                    edtTuyenDuong.addTextChangedListener(streetWatcher = new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            // Runs on each edit after the text has changed, so
                                            // getText already holds the new text. The id comes
                                            // from the tag the ward handler last set: this watcher
                                            // is attached in the same pass that installs the ward
                                            // adapter, and that adapter's first reported ward sets
                                            // the tag.
                                            int id = Integer.parseInt(edtTuyenDuong.getTag().toString());
                                            String ten_duong_hien_tai = edtTuyenDuong.getText().toString();
                                            edtTuyenDuong.setTag(id);

                                            // Same query as the ward handler, rebuilt here because
                                            // the watcher knows the ward only through the tag and
                                            // knows the year and position through captured
                                            // variables. A change to one copy has to be made in
                                            // the other, or typing and ward selection will
                                            // disagree.
                                            String query = "SELECT a.* FROM tbl_danhmuc_giaothong a, " +
                                                    "     (SELECT b.ma_huyen, a.`khuvuc` " +
                                                    "        FROM tbl_phuongxa a, tbl_quanhuyen b " +
                                                    "       WHERE a.ma_huyen = b.ma_huyen " +
                                                    "         AND a.id = " + id +
                                                    "       ) b" +
                                                    " WHERE a.dvhc_huyen = b.ma_huyen " +
                                                    "        AND a.`LOAI_VUNG` = b.khuvuc " +
                                                    "        AND a.`nam` = " + nam.getId() + " ";
                                            if (ten_duong_hien_tai != null){
                                                //escape single quotes typed by the user
                                                query += " and a.ten_duong like '%" + ten_duong_hien_tai.replace("'", "''") + "%'  ";
                                            }
                                            query +=  "ORDER BY ten_duong ";

                                            Cursor cursorTenDuong = dataBaseHelper.TruyVanTraVe(query);

                                            // The results are replaced on every keystroke, so
                                            // deleting characters widens the list again rather
                                            // than filtering the previous results.
                                            ketquatracuuList = new ArrayList<>();
                                            if (cursorTenDuong.moveToFirst()){
                                                do{
                                                    KetQuaTraCuu kq = new KetQuaTraCuu();
                                                    kq.setId(cursorTenDuong.getInt(cursorTenDuong.getColumnIndex("id")));
                                                    kq.setTen_duong(cursorTenDuong.getString(cursorTenDuong.getColumnIndex("ten_duong")));
                                                    kq.setTu(cursorTenDuong.getString(cursorTenDuong.getColumnIndex("tu")));
                                                    kq.setDen(cursorTenDuong.getString(cursorTenDuong.getColumnIndex("den")));
                                                    // Uses the captured vitri string, which matches the
                                                    // ward handler's vt.getCode() text, so both paths
                                                    // stamp identical rows.
                                                    kq.setVitri(vitri);
                                                    kq.setNam(nam.getId());
                                                    ketquatracuuList.add(kq);
                                                } while (cursorTenDuong.moveToNext());
                                            }
                                            cursorTenDuong.close();
                                            QuanHuyenAdapter adapter = new QuanHuyenAdapter(TracuuActivity.this, R.layout.tracuu_listview_item, ketquatracuuList);
                                            adapter.setNotifyOnChange(true);
                                            lsvTraCuu.setAdapter(adapter);

                                        }

                                        @Override
                                        public void afterTextChanged(Editable editable) {



                                        }
                                    });
                                } else {
                                    // A district without wards has nothing to search.
                                    spnXaPhuongTT.setAdapter(new ArrayAdapter<PhuongXa>(TracuuActivity.this, R.layout.spinner_item, listPhuongXa));
                                    // Removing the watcher keeps typing from searching with the
                                    // ward id that the previous district left in the tag.
                                    edtTuyenDuong.removeTextChangedListener(streetWatcher);
                                    // A null adapter empties the ListView, so rows from the
                                    // previous district do not stay visible.
                                    lsvTraCuu.setAdapter(null);
                                }
                                // Closed in both branches, after the ward rows have been copied
                                // into plain objects.
                                cursorPhuongxa.close();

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






                //Toolbar
                if (mAppBarConfiguration != null) return;
                // Reached only on the first year selection. setSupportActionBar has to precede
                // setupActionBarWithNavController, which attaches to the action bar installed
                // here.
                Toolbar toolbar = findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);

                // The floating button opens a fixed link through ACTION_VIEW, so the system
                // chooses which app handles it.
                FloatingActionButton fab = findViewById(R.id.fab);
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://zalo.me/0123456789"));
                        startActivity(browserIntent);
                    }
                });

                //menu 2
                final DrawerLayout drawer = findViewById(R.id.drawer_layout);
                NavigationView navigationView = findViewById(R.id.nav_view);

                // The three ids are top-level destinations, so they show the drawer icon rather
                // than an up arrow. Passing the DrawerLayout lets that icon open the drawer.
                mAppBarConfiguration = new AppBarConfiguration.Builder(
                        R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow)
                        .setDrawerLayout(drawer)
                        .build();
                // Finds the NavController hosted by nav_host_fragment in this activity's layout.
                // If no such host exists, the call throws.
                NavController navController = Navigation.findNavController(TracuuActivity.this, R.id.nav_host_fragment);
                NavigationUI.setupActionBarWithNavController(TracuuActivity.this, navController, mAppBarConfiguration);
                NavigationUI.setupWithNavController(navigationView, navController);
                // Replacing the listener that setupWithNavController installed means drawer items
                // start activities directly instead of moving within the navigation graph.
                navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Each case starts a new activity on top of this one, and choosing tracuu
                        // opens a fresh copy of this screen. An id outside the cases does nothing.
                        switch (item.getItemId()){
                            case R.id.trangchu: {
                                Intent intent = new Intent(TracuuActivity.this, MainActivity.class);
                                startActivity(intent);
                                break;
                            }
                            case R.id.tracuu: {
                                Intent intent = new Intent(TracuuActivity.this, TracuuActivity.class);
                                startActivity(intent);
                                break;
                            }
                            case R.id.huongdan: {
                                Intent intent = new Intent(TracuuActivity.this, HuongdanActivity.class);
                                startActivity(intent);
                                break;
                            }
                            case R.id.giachuyenmucdich: {
                                Intent intent = new Intent(TracuuActivity.this, GiachuyenmucdichActivity.class);
                                startActivity(intent);
                                break;
                            }
                            case R.id.lienhe: {
                                Intent intent = new Intent(TracuuActivity.this, ThongtinActivity.class);
                                startActivity(intent);
                                break;
                            }
                        }
                        // Returning true marks the tapped item as selected in the drawer,
                        // whichever case ran.
                        return true;
                    }
                });

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }
    private void LoadData (){
    }

    /**
     * Lets the up button go through the NavController with the same top-level set, and falls back
     * to the default when NavigationUI does not consume the event.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * Binds the view fields that every onCreate handler relies on.
     */
    private void AnhXa(){
        lsvTraCuu = (ListView) findViewById(R.id.lsvTraCuu);
        edtTuyenDuong = (EditText) findViewById(R.id.edtTuyenDuong);
        spnHuyenXaTP = (Spinner) findViewById(R.id.spnHuyenXaTP);
        spnXaPhuongTT = (Spinner) findViewById(R.id.spnXaPhuongTT);
        spnVitriThuaDat = (Spinner) findViewById(R.id.spnVitriThuaDat);
        spnChonNam = (Spinner) findViewById(R.id.spnChonNam);
        txtViTriThuaDat = (TextView) findViewById(R.id.txtVitriThuaDat);
        txtXaPhuongTT = (TextView) findViewById(R.id.txtXaPhuongTT);
        //keep the soft keyboard hidden
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Renders KetQuaTraCuu rows, each with a button that opens a price dialog, and holds the
     * queries that dialog needs. The context must be an Activity, because getView inflates through
     * its getLayoutInflater.
     */
    public static class QuanHuyenAdapter2 extends ArrayAdapter<KetQuaTraCuu> {
        private DataBaseHelper dataBaseHelper;
        private static String TAG = "DataBaseHelper";
        Activity context;
        int resource;
        /**
         * Replaced by each loadData or loadDataTable5 call, so only the latest WSHandling is
         * referenced.
         */
        WSHandling wsh;
        List<KetQuaTraCuu> objects;
        /**
         * Held as fields but reassigned for every row in getView. The click listener does not read
         * them, so it is unaffected when they move on to another row.
         */
        TextView txtTenDuong, txtTu, txtDen;
        Button btnGia;
        /**
         * Keeps its own reference to the list passed to the superclass, so getView reads the same
         * objects that the base adapter counts.
         */
        public QuanHuyenAdapter2(Activity context, int resource, List<KetQuaTraCuu> objects) {
            super(context, resource, objects);
            this.context = context;
            this.resource = resource;
            this.objects = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LayoutInflater inflater = context.getLayoutInflater();
            final View view = inflater.inflate(this.resource, null);

            txtTenDuong = (TextView) view.findViewById(R.id.tracuu_tenduong);
            txtTu = (TextView) view.findViewById(R.id.tracuu_tu);
            txtDen = (TextView) view.findViewById(R.id.tracuu_den);
            btnGia = (Button) view.findViewById(R.id.btnXemGia);

            final KetQuaTraCuu item = objects.get(position);
            txtTenDuong.setText(item.getTen_duong());
            txtTu.setText(item.getTu());
            txtDen.setText(item.getDen());
            btnGia.setText("Xem");


            btnGia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The 50 is the starting bang5 value that HienKetQua passes to its first
                    // loadDataTable5 call. The dialog's btnB5 later replaces it with a typed
                    // number.
                    HienKetQua(item.getId(), item.getVitri(), 50, item.getNam());
                }
            });
            return  view;
        }

        /**
         * Works in two steps. First it reads the nam stored on segment id, keeping the last row's
         * value if several match and 0 if none match. Then it returns that segment's full row,
         * with ten_duong repeated as ten_duongchinh and loai_khu_vuc as loai_khuvuc_2, so
         * HienKetQua reads the same column names as it does from the alley query. The returned
         * cursor is open, and the caller closes it.
         */
        public Cursor db_get_thongtin_tenduong(int id){
            dataBaseHelper = new DataBaseHelper(getContext());
            dataBaseHelper.createDataBase();
            int nam = 0;
            String query = "SELECT nam FROM tbl_danhmuc_giaothong WHERE id = " + id;
            Cursor cursor = dataBaseHelper.TruyVanTraVe(query);
            if (cursor.moveToFirst()){
                do{
                    nam = cursor.getInt(cursor.getColumnIndex("nam"));
                } while (cursor.moveToNext());
            }
            cursor.close();

            query = "select a.*,a.ten_duong ten_duongchinh, a.loai_khu_vuc loai_khuvuc_2 from tbl_danhmuc_giaothong a where id = " + id + " AND nam = " + nam + " ";

            return dataBaseHelper.TruyVanTraVe(query);
        }

        /**
         * Like the segment lookup, but joins the segment with tbl_danhmuc_hem rows of the same
         * district, zone and area class whose code equals vitri, for the segment's year on both
         * sides. Columns are renamed to the names HienKetQua reads: here ten_duong is the alley
         * row's name and ten_duongchinh the main road's name. The caller closes the cursor.
         */
        public Cursor db_get_thongtin_tenduong_hem(int id, String vitri){
            dataBaseHelper = new DataBaseHelper(getContext());
            dataBaseHelper.createDataBase();
            int nam = 0;
            String query = "SELECT nam FROM tbl_danhmuc_giaothong WHERE id = " + id;
            Cursor cursor = dataBaseHelper.TruyVanTraVe(query);
            if (cursor.moveToFirst()){
                do{
                    nam = cursor.getInt(cursor.getColumnIndex("nam"));
                } while (cursor.moveToNext());
            }
            cursor.close();

            query = "";
            query += "SELECT b.`id`, b.name ten_duong, b.code code_hem, vung loai_vung, ma_huyen, b.`he_so_d`, b.`he_so_kn`, b.`he_so_kp`, b.`loai_khuvuc_duongchinh` loai_khu_vuc, ";
            query += "       a.ten_duong ten_duongchinh, a.tu, a.den, a.`tenduong2`, b.loai_khu_vuc loai_khuvuc_2 ";
            query += "FROM tbl_danhmuc_giaothong a  , ";
            query += "      tbl_danhmuc_hem b ";
            query += "WHERE a.id= " + id + " " ;
            query += "AND a.dvhc_huyen = b.ma_huyen ";
            query += "AND a.loai_vung = b.vung ";
            query += "AND a.`loai_khu_vuc` = b.`loai_khuvuc_duongchinh` ";
            // vitri is compared as quoted text. A code with no alley row returns no rows, which
            // leaves the dialog without a title and without tables 3 to 5.
            query += "AND b.`code` = '" + vitri + "' ";
            query += "AND a.`nam` = '" + nam + "' ";
            query += "AND b.`nam` = '" + nam + "' ";

            return dataBaseHelper.TruyVanTraVe(query);
        }

        /**
         * Builds the same front-road price query that HienKetQua builds inline, but takes the year
         * from the segment's stored nam instead of from a parameter.
         */
        public String QUERY_get_bang_gia_td(int id){
            dataBaseHelper = new DataBaseHelper(getContext());
            dataBaseHelper.createDataBase();
            int nam = 0;
            String query = "SELECT nam FROM tbl_danhmuc_giaothong WHERE id = " + id;
            Cursor cursor = dataBaseHelper.TruyVanTraVe(query);
            if (cursor.moveToFirst()){
                do{
                    nam = cursor.getInt(cursor.getColumnIndex("nam"));
                } while (cursor.moveToNext());
            }
            cursor.close();


            query = "";
            query += "SELECT CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END VITRI, ";
            query += "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat,1) ELSE NULL END) LUA, ";
            query += "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat,1) ELSE NULL END) CLN, ";
            query += "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat,1) ELSE NULL END) RSX, ";
            query += "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat,1) ELSE NULL END) NTS, ";
            query += "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat,1) ELSE NULL END) ODT, ";
            query += "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat,1) ELSE NULL END) TMDV, ";
            query += "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat,1) ELSE NULL END) SKC, ";
            query += "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) LUA_2, ";
            query += "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) CLN_2, ";
            query += "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) RSX_2, ";
            query += "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) NTS_2, ";
            query += "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) ODT_2, ";
            query += "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) TMDV_2, ";
            query += "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) SKC_2 ";
            query += "FROM ( ";
            query += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            query += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
            query += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
            query += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
            query += "\tFROM tbl_giadat a, ";
            query += "\t     (SELECT * FROM tbl_danhmuc_giaothong WHERE id = " + id + " AND nam = " + nam + ") b ";
            query += "\t  WHERE a.ma_dvhc = b.dvhc_huyen ";
            query += "\t  AND a.khu_vuc = b.loai_khu_vuc ";
            query += "\t  AND a.nam = " + nam + " ";
            query += "\t  AND a.ma_vung = b.loai_vung AND a.ma_vung is NOT NULL ";
            query += "\t  GROUP BY ";
            query += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            query += "\t\t    ELSE ma_loai_dat END, ";
            query += "\t\tvitri ";
            query += "\tUNION ALL ";
            query += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            query += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
            query += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
            query += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
            query += "\tFROM tbl_giadat a, ";
            query += "\t     (SELECT * FROM tbl_danhmuc_giaothong WHERE id = " + id + " AND nam = " + nam + ") b ";
            query += "\t  WHERE a.ma_dvhc = b.dvhc_huyen ";
            query += "\t  AND a.nam = " + nam + " ";
            query += "\t  AND a.khu_vuc = (case when  b.loai_vung = 'DT' THEN 1 else b.loai_khu_vuc end) ";
            query += "\t  AND a.ma_vung  is NULL ";
            query += "\t  GROUP BY ";
            query += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            query += "\t\t    ELSE ma_loai_dat END, ";
            query += "\t\tvitri ";
            query += "\t\t) A ";
            query += "GROUP BY CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END";

            return query;
        }

        public String QUERY_get_bang_gia_hem_td(int id, String vitri){
            dataBaseHelper = new DataBaseHelper(getContext());
            dataBaseHelper.createDataBase();
            String query = "SELECT nam FROM tbl_danhmuc_giaothong WHERE id = " + id;
            Cursor cursor = dataBaseHelper.TruyVanTraVe(query);
            if (cursor.moveToFirst()){
                do{
                    cursor.getInt(cursor.getColumnIndex("nam"));
                } while (cursor.moveToNext());
            }
            cursor.close();

            return "GROUP BY CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END";
        }

        private void showMessage(final QuanHuyen quanHuyen) {
            Toast.makeText(context, quanHuyen.toString(), Toast.LENGTH_LONG).show();
        }
        /**
         * Passes the year, the position code, the zone code and 40 TextViews to a new WSHandling
         * and runs it with the display command. The views are matched by position, so their
         * parameter names here do not decide what each slot holds: the order at the call site is
         * what WSHandling receives.
         */
        private void loadData(int id,  int nam, String vitri, String code, TextView txtB1VitriD1, TextView txtB1VitriD2, TextView txtB1VitriD3, TextView txtB1VitriD4, TextView txtB2VitriD1, TextView txtB2VitriD2, TextView txtB2VitriD3, TextView txtB2VitriD4, TextView txtB1LuaChnD1, TextView txtB1LuaChnD2, TextView txtB1LuaChnD3, TextView txtB1LuaChnD4, TextView txtB2LuaChnD1, TextView txtB2LuaChnD2, TextView txtB2LuaChnD3, TextView txtB2LuaChnD4, TextView txtB1ClnNkhD1, TextView txtB1ClnNkhD2, TextView txtB1ClnNkhD3, TextView txtB1ClnNkhD4, TextView txtB2ClnNkhD1, TextView txtB2ClnNkhD2, TextView txtB2ClnNkhD3, TextView txtB2ClnNkhD4, TextView txtB1RsxRphD1, TextView txtB1RsxRphD2, TextView txtB1RsxRphD3, TextView txtB1RsxRphD4, TextView txtB2RsxRphD1, TextView txtB2RsxRphD2, TextView txtB2RsxRphD3, TextView txtB2RsxRphD4, TextView txtB1NttsD1, TextView txtB1NttsD2, TextView txtB1NttsD3, TextView txtB1NttsD4, TextView txtB2NttsD1, TextView txtB2NttsD2, TextView txtB2NttsD3, TextView txtB2NttsD4){
            wsh = new WSHandling(getContext(), id, nam, vitri, code, txtB1VitriD1, txtB1VitriD2, txtB1VitriD3, txtB1VitriD4, txtB2VitriD1, txtB2VitriD2, txtB2VitriD3, txtB2VitriD4, txtB1LuaChnD1, txtB1LuaChnD2, txtB1LuaChnD3, txtB1LuaChnD4, txtB2LuaChnD1, txtB2LuaChnD2, txtB2LuaChnD3, txtB2LuaChnD4, txtB1ClnNkhD1, txtB1ClnNkhD2, txtB1ClnNkhD3, txtB1ClnNkhD4, txtB2ClnNkhD1, txtB2ClnNkhD2, txtB2ClnNkhD3, txtB2ClnNkhD4, txtB1RsxRphD1, txtB1RsxRphD2, txtB1RsxRphD3, txtB1RsxRphD4, txtB2RsxRphD1, txtB2RsxRphD2, txtB2RsxRphD3, txtB2RsxRphD4, txtB1NttsD1, txtB1NttsD2, txtB1NttsD3, txtB1NttsD4, txtB2NttsD1, txtB2NttsD2, txtB2NttsD3, txtB2NttsD4);
            wsh.execute("display");
        }

        /**
         * Same as the overload above, with float_wh passed first. The alley path passes 0 for HD4
         * and 1 for any other code.
         */
        private void loadData(float float_wh, int id,  int nam, String vitri, String code, TextView txtB1VitriD1, TextView txtB1VitriD2, TextView txtB1VitriD3, TextView txtB1VitriD4, TextView txtB2VitriD1, TextView txtB2VitriD2, TextView txtB2VitriD3, TextView txtB2VitriD4, TextView txtB1LuaChnD1, TextView txtB1LuaChnD2, TextView txtB1LuaChnD3, TextView txtB1LuaChnD4, TextView txtB2LuaChnD1, TextView txtB2LuaChnD2, TextView txtB2LuaChnD3, TextView txtB2LuaChnD4, TextView txtB1ClnNkhD1, TextView txtB1ClnNkhD2, TextView txtB1ClnNkhD3, TextView txtB1ClnNkhD4, TextView txtB2ClnNkhD1, TextView txtB2ClnNkhD2, TextView txtB2ClnNkhD3, TextView txtB2ClnNkhD4, TextView txtB1RsxRphD1, TextView txtB1RsxRphD2, TextView txtB1RsxRphD3, TextView txtB1RsxRphD4, TextView txtB2RsxRphD1, TextView txtB2RsxRphD2, TextView txtB2RsxRphD3, TextView txtB2RsxRphD4, TextView txtB1NttsD1, TextView txtB1NttsD2, TextView txtB1NttsD3, TextView txtB1NttsD4, TextView txtB2NttsD1, TextView txtB2NttsD2, TextView txtB2NttsD3, TextView txtB2NttsD4){
            wsh = new WSHandling(getContext(), float_wh, id, nam, vitri, code, txtB1VitriD1, txtB1VitriD2, txtB1VitriD3, txtB1VitriD4, txtB2VitriD1, txtB2VitriD2, txtB2VitriD3, txtB2VitriD4, txtB1LuaChnD1, txtB1LuaChnD2, txtB1LuaChnD3, txtB1LuaChnD4, txtB2LuaChnD1, txtB2LuaChnD2, txtB2LuaChnD3, txtB2LuaChnD4, txtB1ClnNkhD1, txtB1ClnNkhD2, txtB1ClnNkhD3, txtB1ClnNkhD4, txtB2ClnNkhD1, txtB2ClnNkhD2, txtB2ClnNkhD3, txtB2ClnNkhD4, txtB1RsxRphD1, txtB1RsxRphD2, txtB1RsxRphD3, txtB1RsxRphD4, txtB2RsxRphD1, txtB2RsxRphD2, txtB2RsxRphD3, txtB2RsxRphD4, txtB1NttsD1, txtB1NttsD2, txtB1NttsD3, txtB1NttsD4, txtB2NttsD1, txtB2NttsD2, txtB2NttsD3, txtB2NttsD4);
            wsh.execute("display");
        }

        /**
         * Passes bang5, the year, the position code, the zone code and 32 TextViews to a new
         * WSHandling run with displaytable5. bang5 is the 50 from the row button at first, and
         * later the number typed in edtBang5.
         */
        private void loadDataTable5(int id,  int bang5, int nam, String vitri, String code, TextView txtB5LuaChnD1, TextView txtB5LuaChnD2, TextView txtB5LuaChnD3, TextView txtB5LuaChnD4, TextView txtB5CLNNKHtoTMDVD1, TextView txtB5CLNNKHtoTMDVD2, TextView txtB5CLNNKHtoTMDVD3, TextView txtB5CLNNKHtoTMDVD4, TextView txtB5CLNNKHtoSXKDD1, TextView txtB5CLNNKHtoSXKDD2, TextView txtB5CLNNKHtoSXKDD3, TextView txtB5CLNNKHtoSXKDD4, TextView txtB5SXKDtoDatOTHMD1, TextView txtB5SXKDtoDatOTHMD2, TextView txtB5SXKDtoDatOTHMD3, TextView txtB5SXKDtoDatOTHMD4, TextView txtB5SXKDtoDatOVHMD1, TextView txtB5SXKDtoDatOVHMD2, TextView txtB5SXKDtoDatOVHMD3, TextView txtB5SXKDtoDatOVHMD4, TextView txtB5TMDVtoDatOTHMD1, TextView txtB5TMDVtoDatOTHMD2, TextView txtB5TMDVtoDatOTHMD3, TextView txtB5TMDVtoDatOTHMD4, TextView txtB5TMDVtoDatOVHMD1, TextView txtB5TMDVtoDatOVHMD2, TextView txtB5TMDVtoDatOVHMD3, TextView txtB5TMDVtoDatOVHMD4, TextView txtB5SXKDtoTMDVD1, TextView txtB5SXKDtoTMDVD2, TextView txtB5SXKDtoTMDVD3, TextView txtB5SXKDtoTMDVD4){
            wsh = new WSHandling(getContext(), id, bang5, nam, vitri, code, txtB5LuaChnD1, txtB5LuaChnD2, txtB5LuaChnD3, txtB5LuaChnD4, txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4, txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4, txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4, txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4, txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4, txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4, txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
            wsh.execute("displaytable5");
        }

        /**
         * Builds and shows the result dialog for segment id. A vitri of MT takes the front-road
         * path and any other code the alley path. Each path reads a descriptive row for the title,
         * fills tables B1 and B2 itself from one grouped price query, and hands B3, B4 and B5 to
         * WSHandling when the zone is NT or DT.
         */
        public void HienKetQua(int id,  String vitri, int bang5, int nam ){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialog = inflater.inflate(R.layout.tracuu_dialog, null);

            // In B1 and B2 the suffixes D1 to D4 are the price-query rows 0 to 3 they are filled
            // from. B1 takes the base columns and B2 the _2 columns from the same rows.
            TextView txtB1VitriD1 = (TextView) dialog.findViewById(R.id.txtB1VitriD1);
            TextView txtB1VitriD2 = (TextView) dialog.findViewById(R.id.txtB1VitriD2);
            TextView txtB1VitriD3 = (TextView) dialog.findViewById(R.id.txtB1VitriD3);
            TextView txtB1VitriD4 = (TextView) dialog.findViewById(R.id.txtB1VitriD4);
            TextView txtB2VitriD1 = (TextView) dialog.findViewById(R.id.txtB2VitriD1);
            TextView txtB2VitriD2 = (TextView) dialog.findViewById(R.id.txtB2VitriD2);
            TextView txtB2VitriD3 = (TextView) dialog.findViewById(R.id.txtB2VitriD3);
            TextView txtB2VitriD4 = (TextView) dialog.findViewById(R.id.txtB2VitriD4);
            TextView txtB1LuaChnD1 = (TextView) dialog.findViewById(R.id.txtB1LuaChnD1);
            TextView txtB1LuaChnD2 = (TextView) dialog.findViewById(R.id.txtB1LuaChnD2);
            TextView txtB1LuaChnD3 = (TextView) dialog.findViewById(R.id.txtB1LuaChnD3);
            TextView txtB1LuaChnD4 = (TextView) dialog.findViewById(R.id.txtB1LuaChnD4);
            TextView txtB2LuaChnD1 = (TextView) dialog.findViewById(R.id.txtB2LuaChnD1);
            TextView txtB2LuaChnD2 = (TextView) dialog.findViewById(R.id.txtB2LuaChnD2);
            TextView txtB2LuaChnD3 = (TextView) dialog.findViewById(R.id.txtB2LuaChnD3);
            TextView txtB2LuaChnD4 = (TextView) dialog.findViewById(R.id.txtB2LuaChnD4);
            TextView txtB1ClnNkhD1 = (TextView) dialog.findViewById(R.id.txtB1ClnNkhD1);
            TextView txtB1ClnNkhD2 = (TextView) dialog.findViewById(R.id.txtB1ClnNkhD2);
            TextView txtB1ClnNkhD3 = (TextView) dialog.findViewById(R.id.txtB1ClnNkhD3);
            TextView txtB1ClnNkhD4 = (TextView) dialog.findViewById(R.id.txtB1ClnNkhD4);
            TextView txtB2ClnNkhD1 = (TextView) dialog.findViewById(R.id.txtB2ClnNkhD1);
            TextView txtB2ClnNkhD2 = (TextView) dialog.findViewById(R.id.txtB2ClnNkhD2);
            TextView txtB2ClnNkhD3 = (TextView) dialog.findViewById(R.id.txtB2ClnNkhD3);
            TextView txtB2ClnNkhD4 = (TextView) dialog.findViewById(R.id.txtB2ClnNkhD4);
            TextView txtB1RsxRphD1 = (TextView) dialog.findViewById(R.id.txtB1RsxRphD1);
            TextView txtB1RsxRphD2 = (TextView) dialog.findViewById(R.id.txtB1RsxRphD2);
            TextView txtB1RsxRphD3 = (TextView) dialog.findViewById(R.id.txtB1RsxRphD3);
            TextView txtB1RsxRphD4 = (TextView) dialog.findViewById(R.id.txtB1RsxRphD4);
            TextView txtB2RsxRphD1 = (TextView) dialog.findViewById(R.id.txtB2RsxRphD1);
            TextView txtB2RsxRphD2 = (TextView) dialog.findViewById(R.id.txtB2RsxRphD2);
            TextView txtB2RsxRphD3 = (TextView) dialog.findViewById(R.id.txtB2RsxRphD3);
            TextView txtB2RsxRphD4 = (TextView) dialog.findViewById(R.id.txtB2RsxRphD4);
            TextView txtB1NttsD1 = (TextView) dialog.findViewById(R.id.txtB1NttsD1);
            TextView txtB1NttsD2 = (TextView) dialog.findViewById(R.id.txtB1NttsD2);
            TextView txtB1NttsD3 = (TextView) dialog.findViewById(R.id.txtB1NttsD3);
            TextView txtB1NttsD4 = (TextView) dialog.findViewById(R.id.txtB1NttsD4);
            TextView txtB2NttsD1 = (TextView) dialog.findViewById(R.id.txtB2NttsD1);
            TextView txtB2NttsD2 = (TextView) dialog.findViewById(R.id.txtB2NttsD2);
            TextView txtB2NttsD3 = (TextView) dialog.findViewById(R.id.txtB2NttsD3);
            TextView txtB2NttsD4 = (TextView) dialog.findViewById(R.id.txtB2NttsD4);

            TextView txtB1DatOD1 = (TextView) dialog.findViewById(R.id.txtB1DatOD1);
            TextView txtB1DatOD2 = (TextView) dialog.findViewById(R.id.txtB1DatOD2);
            TextView txtB1DatOD3 = (TextView) dialog.findViewById(R.id.txtB1DatOD3);
            TextView txtB1DatOD4 = (TextView) dialog.findViewById(R.id.txtB1DatOD4);
            TextView txtB2DatOD1 = (TextView) dialog.findViewById(R.id.txtB2DatOD1);
            TextView txtB2DatOD2 = (TextView) dialog.findViewById(R.id.txtB2DatOD2);
            TextView txtB2DatOD3 = (TextView) dialog.findViewById(R.id.txtB2DatOD3);
            TextView txtB2DatOD4 = (TextView) dialog.findViewById(R.id.txtB2DatOD4);
            TextView txtB1TMDVD1 = (TextView) dialog.findViewById(R.id.txtB1TMDVD1);
            TextView txtB1TMDVD2 = (TextView) dialog.findViewById(R.id.txtB1TMDVD2);
            TextView txtB1TMDVD3 = (TextView) dialog.findViewById(R.id.txtB1TMDVD3);
            TextView txtB1TMDVD4 = (TextView) dialog.findViewById(R.id.txtB1TMDVD4);
            TextView txtB2TMDVD1 = (TextView) dialog.findViewById(R.id.txtB2TMDVD1);
            TextView txtB2TMDVD2 = (TextView) dialog.findViewById(R.id.txtB2TMDVD2);
            TextView txtB2TMDVD3 = (TextView) dialog.findViewById(R.id.txtB2TMDVD3);
            TextView txtB2TMDVD4 = (TextView) dialog.findViewById(R.id.txtB2TMDVD4);
            TextView txtB1SxkdD1 = (TextView) dialog.findViewById(R.id.txtB1SxkdD1);
            TextView txtB1SxkdD2 = (TextView) dialog.findViewById(R.id.txtB1SxkdD2);
            TextView txtB1SxkdD3 = (TextView) dialog.findViewById(R.id.txtB1SxkdD3);
            TextView txtB1SxkdD4 = (TextView) dialog.findViewById(R.id.txtB1SxkdD4);
            TextView txtB2SxkdD1 = (TextView) dialog.findViewById(R.id.txtB2SxkdD1);
            TextView txtB2SxkdD2 = (TextView) dialog.findViewById(R.id.txtB2SxkdD2);
            TextView txtB2SxkdD3 = (TextView) dialog.findViewById(R.id.txtB2SxkdD3);
            TextView txtB2SxkdD4 = (TextView) dialog.findViewById(R.id.txtB2SxkdD4);


            // The B3 and B4 views are only passed on to loadData; this method never writes them
            // itself.
            TextView txtB3PhamviD1 = (TextView) dialog.findViewById(R.id.txtB3PhamviD1);
            TextView txtB3PhamviD2 = (TextView) dialog.findViewById(R.id.txtB3PhamviD2);
            TextView txtB3PhamviD3 = (TextView) dialog.findViewById(R.id.txtB3PhamviD3);
            TextView txtB3PhamviD4 = (TextView) dialog.findViewById(R.id.txtB3PhamviD4);

            TextView txtB3DatOTHMD1 = (TextView) dialog.findViewById(R.id.txtB3DatOTHMD1);
            TextView txtB3DatOTHMD2 = (TextView) dialog.findViewById(R.id.txtB3DatOTHMD2);
            TextView txtB3DatOTHMD3 = (TextView) dialog.findViewById(R.id.txtB3DatOTHMD3);
            TextView txtB3DatOTHMD4 = (TextView) dialog.findViewById(R.id.txtB3DatOTHMD4);

            TextView txtB3DatOVHMD1 = (TextView) dialog.findViewById(R.id.txtB3DatOVHMD1);
            TextView txtB3DatOVHMD2 = (TextView) dialog.findViewById(R.id.txtB3DatOVHMD2);
            TextView txtB3DatOVHMD3 = (TextView) dialog.findViewById(R.id.txtB3DatOVHMD3);
            TextView txtB3DatOVHMD4 = (TextView) dialog.findViewById(R.id.txtB3DatOVHMD4);

            TextView txtB3TMDVD1 = (TextView) dialog.findViewById(R.id.txtB3TMDVD1);
            TextView txtB3TMDVD2 = (TextView) dialog.findViewById(R.id.txtB3TMDVD2);
            TextView txtB3TMDVD3 = (TextView) dialog.findViewById(R.id.txtB3TMDVD3);
            TextView txtB3TMDVD4 = (TextView) dialog.findViewById(R.id.txtB3TMDVD4);

            TextView txtB3SXKDD1 = (TextView) dialog.findViewById(R.id.txtB3SXKDD1);
            TextView txtB3SXKDD2 = (TextView) dialog.findViewById(R.id.txtB3SXKDD2);
            TextView txtB3SXKDD3 = (TextView) dialog.findViewById(R.id.txtB3SXKDD3);
            TextView txtB3SXKDD4 = (TextView) dialog.findViewById(R.id.txtB3SXKDD4);


            TextView txtB4PhamviD1 = (TextView) dialog.findViewById(R.id.txtB4PhamviD1);
            TextView txtB4PhamviD2 = (TextView) dialog.findViewById(R.id.txtB4PhamviD2);
            TextView txtB4PhamviD3 = (TextView) dialog.findViewById(R.id.txtB4PhamviD3);
            TextView txtB4PhamviD4 = (TextView) dialog.findViewById(R.id.txtB4PhamviD4);

            TextView txtB4DatOTHMD1 = (TextView) dialog.findViewById(R.id.txtB4DatOTHMD1);
            TextView txtB4DatOTHMD2 = (TextView) dialog.findViewById(R.id.txtB4DatOTHMD2);
            TextView txtB4DatOTHMD3 = (TextView) dialog.findViewById(R.id.txtB4DatOTHMD3);
            TextView txtB4DatOTHMD4 = (TextView) dialog.findViewById(R.id.txtB4DatOTHMD4);

            TextView txtB4DatOVHMD1 = (TextView) dialog.findViewById(R.id.txtB4DatOVHMD1);
            TextView txtB4DatOVHMD2 = (TextView) dialog.findViewById(R.id.txtB4DatOVHMD2);
            TextView txtB4DatOVHMD3 = (TextView) dialog.findViewById(R.id.txtB4DatOVHMD3);
            TextView txtB4DatOVHMD4 = (TextView) dialog.findViewById(R.id.txtB4DatOVHMD4);

            TextView txtB4TMDVD1 = (TextView) dialog.findViewById(R.id.txtB4TMDVD1);
            TextView txtB4TMDVD2 = (TextView) dialog.findViewById(R.id.txtB4TMDVD2);
            TextView txtB4TMDVD3 = (TextView) dialog.findViewById(R.id.txtB4TMDVD3);
            TextView txtB4TMDVD4 = (TextView) dialog.findViewById(R.id.txtB4TMDVD4);
            TextView txtB4SXKDD1 = (TextView) dialog.findViewById(R.id.txtB4SXKDD1);
            TextView txtB4SXKDD2 = (TextView) dialog.findViewById(R.id.txtB4SXKDD2);
            TextView txtB4SXKDD3 = (TextView) dialog.findViewById(R.id.txtB4SXKDD3);
            TextView txtB4SXKDD4 = (TextView) dialog.findViewById(R.id.txtB4SXKDD4);

            //B5
            TextView txtB5PhamviD1 = (TextView) dialog.findViewById(R.id.txtB5PhamviD1);
            TextView txtB5PhamviD2 = (TextView) dialog.findViewById(R.id.txtB5PhamviD2);
            TextView txtB5PhamviD3 = (TextView) dialog.findViewById(R.id.txtB5PhamviD3);
            TextView txtB5PhamviD4 = (TextView) dialog.findViewById(R.id.txtB5PhamviD4);

            TextView txtB5CLNNKHtoTMDVD1 = (TextView) dialog.findViewById(R.id.txtB5CLNNKHtoTMDVD1);
            TextView txtB5CLNNKHtoTMDVD2 = (TextView) dialog.findViewById(R.id.txtB5CLNNKHtoTMDVD2);
            TextView txtB5CLNNKHtoTMDVD3 = (TextView) dialog.findViewById(R.id.txtB5CLNNKHtoTMDVD3);
            TextView txtB5CLNNKHtoTMDVD4 = (TextView) dialog.findViewById(R.id.txtB5CLNNKHtoTMDVD4);

            TextView txtB5CLNNKHtoSXKDD1 = (TextView) dialog.findViewById(R.id.txtB5CLNNKHtoSXKDD1);
            TextView txtB5CLNNKHtoSXKDD2 = (TextView) dialog.findViewById(R.id.txtB5CLNNKHtoSXKDD2);
            TextView txtB5CLNNKHtoSXKDD3 = (TextView) dialog.findViewById(R.id.txtB5CLNNKHtoSXKDD3);
            TextView txtB5CLNNKHtoSXKDD4 = (TextView) dialog.findViewById(R.id.txtB5CLNNKHtoSXKDD4);

            TextView txtB5SXKDtoDatOTHMD1 = (TextView) dialog.findViewById(R.id.txtB5SXKDtoDatOTHMD1);
            TextView txtB5SXKDtoDatOTHMD2 = (TextView) dialog.findViewById(R.id.txtB5SXKDtoDatOTHMD2);
            TextView txtB5SXKDtoDatOTHMD3 = (TextView) dialog.findViewById(R.id.txtB5SXKDtoDatOTHMD3);
            TextView txtB5SXKDtoDatOTHMD4 = (TextView) dialog.findViewById(R.id.txtB5SXKDtoDatOTHMD4);

            TextView txtB5SXKDtoDatOVHMD1 = (TextView) dialog.findViewById(R.id.txtB5SXKDtoDatOVHMD1);
            TextView txtB5SXKDtoDatOVHMD2 = (TextView) dialog.findViewById(R.id.txtB5SXKDtoDatOVHMD2);
            TextView txtB5SXKDtoDatOVHMD3 = (TextView) dialog.findViewById(R.id.txtB5SXKDtoDatOVHMD3);
            TextView txtB5SXKDtoDatOVHMD4 = (TextView) dialog.findViewById(R.id.txtB5SXKDtoDatOVHMD4);

            TextView txtB5TMDVtoDatOTHMD1 = (TextView) dialog.findViewById(R.id.txtB5TMDVtoDatOTHMD1);
            TextView txtB5TMDVtoDatOTHMD2 = (TextView) dialog.findViewById(R.id.txtB5TMDVtoDatOTHMD2);
            TextView txtB5TMDVtoDatOTHMD3 = (TextView) dialog.findViewById(R.id.txtB5TMDVtoDatOTHMD3);
            TextView txtB5TMDVtoDatOTHMD4 = (TextView) dialog.findViewById(R.id.txtB5TMDVtoDatOTHMD4);

            TextView txtB5TMDVtoDatOVHMD1 = (TextView) dialog.findViewById(R.id.txtB5TMDVtoDatOVHMD1);
            TextView txtB5TMDVtoDatOVHMD2 = (TextView) dialog.findViewById(R.id.txtB5TMDVtoDatOVHMD2);
            TextView txtB5TMDVtoDatOVHMD3 = (TextView) dialog.findViewById(R.id.txtB5TMDVtoDatOVHMD3);
            TextView txtB5TMDVtoDatOVHMD4 = (TextView) dialog.findViewById(R.id.txtB5TMDVtoDatOVHMD4);

            TextView txtB5SXKDtoTMDVD1 = (TextView) dialog.findViewById(R.id.txtB5SXKDtoTMDVD1);
            TextView txtB5SXKDtoTMDVD2 = (TextView) dialog.findViewById(R.id.txtB5SXKDtoTMDVD2);
            TextView txtB5SXKDtoTMDVD3 = (TextView) dialog.findViewById(R.id.txtB5SXKDtoTMDVD3);
            TextView txtB5SXKDtoTMDVD4 = (TextView) dialog.findViewById(R.id.txtB5SXKDtoTMDVD4);

            // btnB5 and edtBang5 let the user rerun table 5 with another number. Their listener is
            // set only on the NT and DT paths.
            final Button btnB5 = (Button) dialog.findViewById(R.id.btnB5);

            final EditText edtBang5 = (EditText) dialog.findViewById(R.id.edtBang5);

            // Receives the built subject plus the coefficients, and keeps its layout text when no
            // descriptive row is found.
            final TextView txtTieuDe = (TextView) dialog.findViewById(R.id.txtTieudeTTTracuu);


            dataBaseHelper = new DataBaseHelper(getContext());
            dataBaseHelper.createDataBase();

            // An exact, case-sensitive match on MT. Every other code, including the alley codes,
            // goes to the else branch.
            if (vitri.compareTo("MT") == 0){
                Map<String, String> mp = new HashMap<>();
                String query = "";
                //xử lý trường hợp đất mặt tiền
                Cursor cursor = db_get_thongtin_tenduong(id);
                // The outer query pivots to one row per vitri, counting a null vitri as 1, with a
                // column per type; ODT and ONT share the ODT column. The _2 columns multiply by
                // he_so_kn for LUA, CLN, RSX and NTS, rounded to whole numbers, and by he_so_kp
                // for ODT, TMDV and SKC, rounded to one decimal. Example: an ODT price of 1000
                // with he_so_kp 1.1 gives ODT 1000.0 and ODT_2 1100.0.
                query += "SELECT CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END VITRI, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat,1) ELSE NULL END) LUA, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat,1) ELSE NULL END) CLN, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat,1) ELSE NULL END) RSX, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat,1) ELSE NULL END) NTS, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat,1) ELSE NULL END) ODT, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat,1) ELSE NULL END) TMDV, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat,1) ELSE NULL END) SKC, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) LUA_2, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) CLN_2, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) RSX_2, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) NTS_2, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) ODT_2, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) TMDV_2, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) SKC_2 ";
                query += "FROM ( ";
                // The inner branches fold CHN into LUA and NKH into CLN, then keep each type and
                // vitri's highest price. ODT, ONT, TMDV and SKC prices are first multiplied by the
                // segment's he_so_d, so a price of 1000 with he_so_d 1.2 becomes 1200 before the
                // outer rounding.
                query += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
                query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
                query += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
                query += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
                query += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
                query += "\tFROM tbl_giadat a, ";
                // The segment row is filtered by both id and the year passed to this method, so
                // the coefficients come from that year's row.
                query += "\t     (SELECT * FROM tbl_danhmuc_giaothong WHERE id = " + id + " AND nam = " + nam + ") b ";
                query += "\t  WHERE a.ma_dvhc = b.dvhc_huyen ";
                query += "\t  AND a.khu_vuc = b.loai_khu_vuc ";
                query += "\t  AND a.nam = " + nam + " ";
                // The first branch takes prices whose ma_vung equals the segment's loai_vung and
                // whose khu_vuc equals its loai_khu_vuc.
                query += "\t  AND a.ma_vung = b.loai_vung AND a.ma_vung is NOT NULL ";
                query += "\t  GROUP BY ";
                query += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
                query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
                query += "\t\t    ELSE ma_loai_dat END, ";
                query += "\t\tvitri ";
                // UNION ALL keeps both branches' rows, so when both give a price for the same type
                // and vitri, the outer SUM adds them.
                query += "\tUNION ALL ";
                query += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
                query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
                query += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
                query += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
                query += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
                query += "\tFROM tbl_giadat a, ";
                query += "\t     (SELECT * FROM tbl_danhmuc_giaothong WHERE id = " + id + " AND nam = " + nam + ") b ";
                query += "\t  WHERE a.ma_dvhc = b.dvhc_huyen ";
                query += "\t  AND a.nam = " + nam + " ";
                // The second branch takes prices without ma_vung. For a DT segment it uses khu_vuc
                // 1, whatever the segment's own class is, and for any other segment the segment's
                // loai_khu_vuc.
                query += "\t  AND a.khu_vuc = (case when  b.loai_vung = 'DT' THEN 1 else b.loai_khu_vuc end) ";
                query += "\t  AND a.ma_vung  is NULL ";
                query += "\t  GROUP BY ";
                query += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
                query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
                query += "\t\t    ELSE ma_loai_dat END, ";
                query += "\t\tvitri ";
                query += "\t\t) A ";
                query += "GROUP BY CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END";

                // cursor2 is opened before cursor is read and stays open until its rows are copied
                // below. Both cursors come from the helper that db_get_thongtin_tenduong last
                // stored in the field.
                Cursor cursor2 = dataBaseHelper.TruyVanTraVe(query);

                // The loop keeps the last row's values if several rows match. With an empty
                // cursor, no title is set, tables 3 to 5 are not loaded and btnB5 gets no
                // listener, but B1 and B2 are still filled from cursor2.
                if (cursor.moveToFirst()) {
                    String tendua;
                    String tu;
                    String den;
                    String duongchinh;
                    String hs_d;
                    String hs_kn;
                    String hs_kp;
                    do {
                        mp.put("ten_duong", cursor.getString(cursor.getColumnIndex("ten_duong")));
                        mp.put("tu", cursor.getString(cursor.getColumnIndex("tu")));
                        mp.put("den", cursor.getString(cursor.getColumnIndex("den")));
                        mp.put("vung", cursor.getString(cursor.getColumnIndex("loai_vung")));
                        mp.put("loai", cursor.getString(cursor.getColumnIndex("loai_khu_vuc")));
                        mp.put("loai_kv2", cursor.getString(cursor.getColumnIndex("loai_khuvuc_2")));
                        mp.put("duongchinh", cursor.getString(cursor.getColumnIndex("ten_duongchinh")));

                        mp.put("hs_d", cursor.getString(cursor.getColumnIndex("he_so_d")));
                        mp.put("hs_kn", cursor.getString(cursor.getColumnIndex("he_so_kn")));
                        mp.put("hs_kp", cursor.getString(cursor.getColumnIndex("he_so_kp")));

                        // tendua holds loai_vung, which picks NT or DT handling below. duongchinh
                        // holds loai_khuvuc_2, which on this path is the segment's own
                        // loai_khu_vuc.
                        tendua = cursor.getString(cursor.getColumnIndex("loai_vung"));
                        tu = cursor.getString(cursor.getColumnIndex("tu"));
                        den = cursor.getString(cursor.getColumnIndex("den"));
                        duongchinh = cursor.getString(cursor.getColumnIndex("loai_khuvuc_2"));
                        hs_d = cursor.getString(cursor.getColumnIndex("he_so_d"));
                        hs_kn = cursor.getString(cursor.getColumnIndex("he_so_kn"));
                        hs_kp = cursor.getString(cursor.getColumnIndex("he_so_kp"));

                    } while (cursor.moveToNext());

                    String subject = "";

                    // Only ten_duong is read back from the map. The from and to points come from
                    // the locals, which hold the same last-row values.
                    subject = subject + "Mặt tiền - đường " + mp.get("ten_duong") + " ";
                    subject = subject + "(đoạn từ " + tu;
                    subject = subject + " đến " + den + ")";

                    // Only NT and DT are handled; any other loai_vung leaves the title and tables
                    // 3 to 5 unset. The two branches differ only in the title label and in the
                    // zone code passed on.
                    if (tendua.compareTo("NT") == 0) {
                        txtTieuDe.setText(subject + " (Đường Khu vực: " + duongchinh + "; Hệ số Đ: " + hs_d + "; Hệ số Knn: " + hs_kn + "; Hệ số Kpnn: " + hs_kp + ")");
                        // The B3 views are passed grouped by D index (Phamvi, DatOTHM, DatOVHM,
                        // TMDV, SXKD for D1, then the same for D2 to D4). The B4 views are grouped
                        // by kind (Phamvi D1 to D4, then DatOTHM, and so on). WSHandling receives
                        // them in exactly this order.
                        loadData(id, nam, "MT", "NT", txtB3PhamviD1, txtB3DatOTHMD1, txtB3DatOVHMD1, txtB3TMDVD1, txtB3SXKDD1, txtB3PhamviD2, txtB3DatOTHMD2, txtB3DatOVHMD2, txtB3TMDVD2, txtB3SXKDD2, txtB3PhamviD3, txtB3DatOTHMD3, txtB3DatOVHMD3, txtB3TMDVD3, txtB3SXKDD3, txtB3PhamviD4, txtB3DatOTHMD4, txtB3DatOVHMD4, txtB3TMDVD4, txtB3SXKDD4, txtB4PhamviD1, txtB4PhamviD2, txtB4PhamviD3, txtB4PhamviD4, txtB4DatOTHMD1, txtB4DatOTHMD2, txtB4DatOTHMD3, txtB4DatOTHMD4, txtB4DatOVHMD1, txtB4DatOVHMD2, txtB4DatOVHMD3, txtB4DatOVHMD4, txtB4TMDVD1, txtB4TMDVD2, txtB4TMDVD3, txtB4TMDVD4, txtB4SXKDD1, txtB4SXKDD2, txtB4SXKDD3, txtB4SXKDD4);
                        // Table 5 first loads with the bang5 passed in. The button listener below
                        // reloads only table 5, with a typed number.
                        loadDataTable5(id, bang5, nam, "MT", "NT", txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4, txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4, txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4, txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4, txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4, txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4, txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4, txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
                        // The listener captures id, nam and the B5 views, so each press creates a
                        // new WSHandling for the same segment and zone.
                        btnB5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empty or non-numeric text in edtBang5 reloads nothing.
                                if (!edtBang5.getText().toString().matches("[0-9]{1,9}")) return;
                                // The pattern admits at most nine digits, so the largest input,
                                // 999999999, still fits in an int and parseInt cannot throw.
                                // Leading zeros are accepted: 075 parses as 75.
                                int percent5 = Integer.parseInt(edtBang5.getText().toString());
                                loadDataTable5(id, percent5, nam, "MT", "NT", txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4, txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4, txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4, txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4, txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4, txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4, txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4, txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
                            }
                        });

                    } else if (tendua.compareTo("DT") == 0) {
                        // Same as the NT branch except for the title label and the DT zone code
                        // handed to WSHandling.
                        txtTieuDe.setText(subject + " (Đường phố Loại: " + duongchinh + "; Hệ số Đ: " + hs_d + "; Hệ số Knn: " + hs_kn + "; Hệ số Kpnn: " + hs_kp + ")");
                        loadData(id, nam, "MT", "DT", txtB3PhamviD1, txtB3DatOTHMD1, txtB3DatOVHMD1, txtB3TMDVD1, txtB3SXKDD1, txtB3PhamviD2, txtB3DatOTHMD2, txtB3DatOVHMD2, txtB3TMDVD2, txtB3SXKDD2, txtB3PhamviD3, txtB3DatOTHMD3, txtB3DatOVHMD3, txtB3TMDVD3, txtB3SXKDD3, txtB3PhamviD4, txtB3DatOTHMD4, txtB3DatOVHMD4, txtB3TMDVD4, txtB3SXKDD4, txtB4PhamviD1, txtB4PhamviD2, txtB4PhamviD3, txtB4PhamviD4, txtB4DatOTHMD1, txtB4DatOTHMD2, txtB4DatOTHMD3, txtB4DatOTHMD4, txtB4DatOVHMD1, txtB4DatOVHMD2, txtB4DatOVHMD3, txtB4DatOVHMD4, txtB4TMDVD1, txtB4TMDVD2, txtB4TMDVD3, txtB4TMDVD4, txtB4SXKDD1, txtB4SXKDD2, txtB4SXKDD3, txtB4SXKDD4);
                        loadDataTable5(id, bang5, nam, "MT", "DT", txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4, txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4, txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4, txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4, txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4, txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4, txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4, txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);

                        btnB5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Same guard as the NT button: only one to nine digits reach
                                // parseInt, so there is no format error or overflow.
                                if (!edtBang5.getText().toString().matches("[0-9]{1,9}")) return;
                                int percent5 = Integer.parseInt(edtBang5.getText().toString());
                                loadDataTable5(id, percent5, nam, "MT", "DT", txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4, txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4, txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4, txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4, txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4, txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4, txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4, txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
                            }
                        });

                    }
                }
                // Closed only after cursor2 was opened; cursor2 is read next.
                cursor.close();
                List<TempTable1> tmp_list = new ArrayList<>();
                // When the price query returns no rows, B1 and B2 keep their layout text.
                // Otherwise rows 0 to 3 are read by index, so this code expects the query to give
                // at least four vitri groups.
                if (cursor2.moveToFirst()){

                    do{
                        TempTable1 container = new TempTable1();
                        // Values are read as strings, so the cells show numbers as SQLite renders
                        // them: a rounded real such as 1100 appears as 1100.0.
                        container.setVITRI(cursor2.getString(cursor2.getColumnIndex("VITRI")));
                        container.setLUA(cursor2.getString(cursor2.getColumnIndex("LUA")));
                        container.setCLN(cursor2.getString(cursor2.getColumnIndex("CLN")));
                        container.setRSX(cursor2.getString(cursor2.getColumnIndex("RSX")));
                        container.setNTS(cursor2.getString(cursor2.getColumnIndex("NTS")));
                        container.setODT(cursor2.getString(cursor2.getColumnIndex("ODT")));
                        container.setTMDV(cursor2.getString(cursor2.getColumnIndex("TMDV")));
                        container.setSKC(cursor2.getString(cursor2.getColumnIndex("SKC")));

                        container.setLUA_2(cursor2.getString(cursor2.getColumnIndex("LUA_2")));
                        container.setCLN_2(cursor2.getString(cursor2.getColumnIndex("CLN_2")));
                        container.setRSX_2(cursor2.getString(cursor2.getColumnIndex("RSX_2")));
                        container.setNTS_2(cursor2.getString(cursor2.getColumnIndex("NTS_2")));
                        container.setODT_2(cursor2.getString(cursor2.getColumnIndex("ODT_2")));
                        container.setTMDV_2(cursor2.getString(cursor2.getColumnIndex("TMDV_2")));
                        container.setSKC_2(cursor2.getString(cursor2.getColumnIndex("SKC_2")));

                        tmp_list.add(container);
                    } while (cursor2.moveToNext());

                    //bang giá; cột RSX, NTS các vị trí đều lấy theo dòng đầu
                    TempTable1 container = tmp_list.get(0);
                    // Row 0 feeds column D1 of both tables, labelled with its own VITRI value.
                    txtB1VitriD1.setText("" + container.getVITRI());
                    txtB1LuaChnD1.setText("" + container.getLUA());
                    txtB1ClnNkhD1.setText("" + container.getCLN());
                    txtB1RsxRphD1.setText("" + container.getRSX());
                    txtB1NttsD1.setText("" + container.getNTS());
                    txtB1DatOD1.setText("" + container.getODT());
                    txtB1TMDVD1.setText("" + container.getTMDV());
                    txtB1SxkdD1.setText("" + container.getSKC());
                    txtB2VitriD1.setText("" + container.getVITRI());
                    txtB2LuaChnD1.setText("" + container.getLUA_2());
                    txtB2ClnNkhD1.setText("" + container.getCLN_2());
                    txtB2RsxRphD1.setText("" + container.getRSX_2());
                    txtB2NttsD1.setText("" + container.getNTS_2());
                    txtB2DatOD1.setText("" + container.getODT_2());
                    txtB2TMDVD1.setText("" + container.getTMDV_2());
                    txtB2SxkdD1.setText("" + container.getSKC_2());

                    // Rows are assigned in the order the cursor returns them, and each of D2 to D4
                    // is labelled with that row's own VITRI.
                    container = tmp_list.get(1);
                    txtB1VitriD2.setText("" + container.getVITRI());
                    txtB1LuaChnD2.setText("" + container.getLUA());
                    txtB1ClnNkhD2.setText("" + container.getCLN());
                    txtB1RsxRphD2.setText("" + tmp_list.get(0).getRSX());
                    txtB1NttsD2.setText("" + tmp_list.get(0).getNTS());
                    txtB1DatOD2.setText("" + container.getODT());
                    txtB1TMDVD2.setText("" + container.getTMDV());
                    txtB1SxkdD2.setText("" + container.getSKC());
                    txtB2VitriD2.setText("" + container.getVITRI());
                    txtB2LuaChnD2.setText("" + container.getLUA_2());
                    txtB2ClnNkhD2.setText("" + container.getCLN_2());
                    txtB2RsxRphD2.setText("" + tmp_list.get(0).getRSX_2());
                    txtB2NttsD2.setText("" + tmp_list.get(0).getNTS_2());
                    txtB2DatOD2.setText("" + container.getODT_2());
                    txtB2TMDVD2.setText("" + container.getTMDV_2());
                    txtB2SxkdD2.setText("" + container.getSKC_2());

                    container = tmp_list.get(2);
                    txtB1VitriD3.setText("" + container.getVITRI());
                    txtB1LuaChnD3.setText("" + container.getLUA());
                    txtB1ClnNkhD3.setText("" + container.getCLN());
                    txtB1RsxRphD3.setText("" + tmp_list.get(0).getRSX());
                    txtB1NttsD3.setText("" + tmp_list.get(0).getNTS());
                    txtB1DatOD3.setText("" + container.getODT());
                    txtB1TMDVD3.setText("" + container.getTMDV());
                    txtB1SxkdD3.setText("" + container.getSKC());
                    txtB2VitriD3.setText("" + container.getVITRI());
                    txtB2LuaChnD3.setText("" + container.getLUA_2());
                    txtB2ClnNkhD3.setText("" + container.getCLN_2());
                    txtB2RsxRphD3.setText("" + tmp_list.get(0).getRSX_2());
                    txtB2NttsD3.setText("" + tmp_list.get(0).getNTS_2());
                    txtB2DatOD3.setText("" + container.getODT_2());
                    txtB2TMDVD3.setText("" + container.getTMDV_2());
                    txtB2SxkdD3.setText("" + container.getSKC_2());

                    container = tmp_list.get(3);
                    txtB1VitriD4.setText("" + container.getVITRI());
                    txtB1LuaChnD4.setText("" + container.getLUA());
                    txtB1ClnNkhD4.setText("" + container.getCLN());
                    txtB1RsxRphD4.setText("" + tmp_list.get(0).getRSX());
                    txtB1NttsD4.setText("" + tmp_list.get(0).getNTS());
                    txtB1DatOD4.setText("" +container.getODT());
                    txtB1TMDVD4.setText("" + container.getTMDV());
                    txtB1SxkdD4.setText("" + container.getSKC());
                    txtB2VitriD4.setText("" + container.getVITRI());
                    txtB2LuaChnD4.setText("" + container.getLUA_2());
                    txtB2ClnNkhD4.setText("" + container.getCLN_2());
                    txtB2RsxRphD4.setText("" + tmp_list.get(0).getRSX_2());
                    txtB2NttsD4.setText("" + tmp_list.get(0).getNTS_2());
                    txtB2DatOD4.setText("" +container.getODT_2());
                    txtB2TMDVD4.setText("" + container.getTMDV_2());
                    txtB2SxkdD4.setText("" + container.getSKC_2());

                } //cursor 2
                // Closed after all four rows have been written into the views.
                cursor2.close();
            } // xử lý với mặt tiền
            else{ //xử lý với hẻm
                // Alley path, where vitri is an alley code. The descriptive row comes from the
                // alley table joined to the segment, and the price query uses the alley's
                // coefficients and area class in place of the segment's.
                Map<String, String> mp = new HashMap<>();
                String query = "";
                Cursor cursor = db_get_thongtin_tenduong_hem(id, vitri);

                // float_wh scales only the LUA, CLN, RSX and NTS columns and their _2 forms in the
                // query below. The ODT, TMDV and SKC columns are left unscaled.
                float float_wh = 0;

                if(vitri.compareTo("HD4") == 0){ //HẺM DƯỚI 4M: không tính giá đất nông nghiệp
                    float_wh = 0;
                } else {
                    float_wh = 1;
                }

                query = "";
                // float_wh enters the SQL through Java's float-to-text conversion, as *0.0 or
                // *1.0. Multiplying by 0.0 turns a price into 0.0, while a NULL sum stays NULL.
                query += "SELECT CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END VITRI, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat,1) ELSE NULL END)*" + float_wh + " LUA, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat,1) ELSE NULL END)*" + float_wh + " CLN, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat,1) ELSE NULL END)*" + float_wh + " RSX, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat,1) ELSE NULL END)*" + float_wh + " NTS, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat,1) ELSE NULL END) ODT, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat,1) ELSE NULL END) TMDV, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat,1) ELSE NULL END) SKC, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END)*" + float_wh + " LUA_2, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END)*" + float_wh + " CLN_2, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END)*" + float_wh + " RSX_2, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END)*" + float_wh + " NTS_2, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) ODT_2, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) TMDV_2, ";
                query += "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) SKC_2 ";
                query += "FROM ( ";
                query += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
                query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
                query += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
                query += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
                query += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
                query += "\tFROM tbl_giadat a, ";
                // Subquery b picks the alley row that matches the segment's district, zone and
                // area class, has code vitri and belongs to the year. It exposes the alley's
                // loai_khu_vuc as loai_khuvuc along with its he_so_d, he_so_kn and he_so_kp, which
                // stand in for the segment's values used on the front-road path.
                query += "\t     (SELECT ma_huyen,  b.loai_khu_vuc loai_khuvuc, b.`loai_khuvuc_duongchinh` loai_khuvuc_dc,  vung loai_vung,  ";
                query += "\t                b.he_so_d, b.he_so_kn, b.he_so_kp ";
                query += "\t\t\t\tFROM tbl_danhmuc_giaothong a  , ";
                query += "\t\t\t\t\t\t\ttbl_danhmuc_hem b ";
                query += "\t\t\t\tWHERE a.id= " + id + " ";
                query += "\t\t\t\tAND a.dvhc_huyen = b.ma_huyen ";
                query += "\t\t\t\tAND a.loai_vung = b.vung ";
                query += "\t\t\t\tAND a.loai_khu_vuc = b.loai_khuvuc_duongchinh ";
                query += "\t\t\t\tAND b.code = '" + vitri + "' ";
                query += "\t\t\t\tAND a.nam = '" + nam + "' ";
                query += "\t\t\t\tAND b.nam = '" + nam + "' ";
                query += "\t\t\t\t) b ";
                query += "\t  WHERE a.ma_dvhc = b.ma_huyen ";
                // Prices are matched on the alley's own area class, exposed as loai_khuvuc, rather
                // than on the main road's class.
                query += "\t  AND a.khu_vuc = b.loai_khuvuc ";
                query += "\t  AND a.ma_vung = b.loai_vung ";
                query += "\t  AND a.nam = " + nam + " ";
                query += "\t  AND a.ma_vung is not NULL ";
                query += "\t  GROUP BY ";
                query += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
                query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
                query += "\t\t    ELSE ma_loai_dat END, ";
                query += "\t\tvitri ";
                // As on the front-road path, the second branch takes prices without ma_vung: from
                // khu_vuc 1 for a DT zone, otherwise from the alley's class. UNION ALL lets the
                // outer SUM add any matching pair.
                query += "\tunion all ";
                query += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
                query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
                query += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
                query += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
                query += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
                query += "\tFROM tbl_giadat a, ";
                query += "\t     (SELECT ma_huyen,  b.loai_khu_vuc loai_khuvuc, b.`loai_khuvuc_duongchinh` loai_khuvuc_dc,  vung loai_vung,  ";
                query += "\t                b.he_so_d, b.he_so_kn, b.he_so_kp ";
                query += "\t\t\t\tFROM tbl_danhmuc_giaothong a  , ";
                query += "\t\t\t\t\t\t\ttbl_danhmuc_hem b ";
                query += "\t\t\t\tWHERE a.id= " + id + " ";
                query += "\t\t\t\tAND a.dvhc_huyen = b.ma_huyen ";
                query += "\t\t\t\tAND a.loai_vung = b.vung ";
                query += "\t\t\t\tAND a.loai_khu_vuc = b.loai_khuvuc_duongchinh ";
                query += "\t\t\t\tAND b.code = '" + vitri + "' ";
                query += "\t\t\t\tAND a.nam = '" + nam + "' ";
                query += "\t\t\t\tAND b.nam = '" + nam + "' ";
                query += "\t\t\t\t) b ";
                query += "\t  WHERE a.ma_dvhc = b.ma_huyen ";
                query += "\t  AND a.khu_vuc = (case when  b.loai_vung = 'DT' THEN 1 else b.loai_khuvuc end) ";
                query += "\t  AND a.nam = " + nam + " ";
                query += "\t  AND a.ma_vung is NULL ";
                query += "\t  GROUP BY ";
                query += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
                query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
                query += "\t\t    ELSE ma_loai_dat END, ";
                query += "\t\tvitri ";
                query += "\t\t) A ";
                query += "GROUP BY CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END";

                Cursor cursor2 = dataBaseHelper.TruyVanTraVe(query);

                // The same last-row-wins loop as the front-road path. tenhem holds ten_duongchinh,
                // which this query fills with the main road's name.
                if (cursor.moveToFirst()) {
                    String tendua;
                    String tu;
                    String den;
                    String duongchinh;
                    String hs_d;
                    String hs_kn;
                    String hs_kp;
                    String tenhem;
                    do {
                        mp.put("ten_duong", cursor.getString(cursor.getColumnIndex("ten_duong")));
                        mp.put("tu", cursor.getString(cursor.getColumnIndex("tu")));
                        mp.put("den", cursor.getString(cursor.getColumnIndex("den")));
                        mp.put("vung", cursor.getString(cursor.getColumnIndex("loai_vung")));
                        mp.put("loai", cursor.getString(cursor.getColumnIndex("loai_khu_vuc")));
                        mp.put("loai_kv2", cursor.getString(cursor.getColumnIndex("loai_khuvuc_2")));
                        mp.put("duongchinh", cursor.getString(cursor.getColumnIndex("ten_duongchinh")));

                        mp.put("hs_d", cursor.getString(cursor.getColumnIndex("he_so_d")));
                        mp.put("hs_kn", cursor.getString(cursor.getColumnIndex("he_so_kn")));
                        mp.put("hs_kp", cursor.getString(cursor.getColumnIndex("he_so_kp")));

                        tendua = cursor.getString(cursor.getColumnIndex("loai_vung"));
                        tu = cursor.getString(cursor.getColumnIndex("tu"));
                        den = cursor.getString(cursor.getColumnIndex("den"));
                        duongchinh = cursor.getString(cursor.getColumnIndex("loai_khuvuc_2"));
                        hs_d = cursor.getString(cursor.getColumnIndex("he_so_d"));
                        hs_kn = cursor.getString(cursor.getColumnIndex("he_so_kn"));
                        hs_kp = cursor.getString(cursor.getColumnIndex("he_so_kp"));
                        tenhem = cursor.getString(cursor.getColumnIndex("ten_duongchinh"));

                    } while (cursor.moveToNext());

                    // The description grows from the alley code. Six codes each add their own
                    // phrase, any other code keeps just the opening text, and the main road name
                    // followed by the from and to points is appended in every case.
                    String subject = "Đường hoặc lối đi công cộng có bề rộng mặt đường ";

                    if (vitri.compareTo("HT4") == 0) {
                        subject = subject + "từ 4 mét trở lên thông ra đường ";
                    }
                    else if (vitri.compareTo("HD4") == 0) {
                        subject = subject + "dưới 4 mét thông ra đường ";
                    }
                    else if (vitri.compareTo("HT4D2") == 0) {
                        subject = subject + "từ 4 mét trở lên, khoảng cách từ đầu hẻm đến thửa đất dưới 200 mét thông ra đường ";
                    }
                    else if (vitri.compareTo("HT4T2") == 0) {
                        subject = subject + "từ 4 mét trở lên, khoảng cách từ đầu hẻm đến thửa đất từ 200 mét trở lên thông ra đường ";
                    }
                    else if (vitri.compareTo("HD4D2") == 0) {
                        subject = subject + "dưới 4 mét, khoảng cách từ đầu hẻm đến thửa đất dưới 200 mét thông ra đường ";
                    }
                    else if (vitri.compareTo("HD4T2") == 0) {
                        subject = subject + "dưới 4 mét, khoảng cách từ đầu hẻm đến thửa đất từ 200 mét trở lên thông ra đường ";
                    }

                    subject += tenhem;

                    subject = subject + " ( đoạn từ " + tu;
                    subject = subject + " đến " + den;
                    subject = subject + " ) ";


                    // As on the front-road path, only NT and DT zones set the title and load
                    // tables 3 to 5. Here the actual alley code and float_wh go to WSHandling
                    // instead of MT.
                    if (tendua.compareTo("NT") == 0) {
                        txtTieuDe.setText(subject + "(Đường Khu vực: " + duongchinh + "; Hệ số Đ: " + hs_d + "; Hệ số Knn: " + hs_kn + "; Hệ số Kpnn: " + hs_kp + ")");
                        loadData(float_wh, id, nam, vitri, "NT", txtB3PhamviD1, txtB3DatOTHMD1, txtB3DatOVHMD1, txtB3TMDVD1, txtB3SXKDD1, txtB3PhamviD2, txtB3DatOTHMD2, txtB3DatOVHMD2, txtB3TMDVD2, txtB3SXKDD2, txtB3PhamviD3, txtB3DatOTHMD3, txtB3DatOVHMD3, txtB3TMDVD3, txtB3SXKDD3, txtB3PhamviD4, txtB3DatOTHMD4, txtB3DatOVHMD4, txtB3TMDVD4, txtB3SXKDD4, txtB4PhamviD1, txtB4PhamviD2, txtB4PhamviD3, txtB4PhamviD4, txtB4DatOTHMD1, txtB4DatOTHMD2, txtB4DatOTHMD3, txtB4DatOTHMD4, txtB4DatOVHMD1, txtB4DatOVHMD2, txtB4DatOVHMD3, txtB4DatOVHMD4, txtB4TMDVD1, txtB4TMDVD2, txtB4TMDVD3, txtB4TMDVD4, txtB4SXKDD1, txtB4SXKDD2, txtB4SXKDD3, txtB4SXKDD4);
                        loadDataTable5(id, bang5, nam, vitri, "NT", txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4, txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4, txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4, txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4, txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4, txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4, txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4, txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
                        // Captures the alley code, so rerunning table 5 queries the same alley
                        // position with the new number.
                        btnB5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same nine-digit guard as the front-road buttons, so parseInt
                                // always receives a value that fits in an int.
                                if (!edtBang5.getText().toString().matches("[0-9]{1,9}")) return;
                                int percent5 = Integer.parseInt(edtBang5.getText().toString());
                                loadDataTable5(id, percent5, nam, vitri, "NT", txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4, txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4, txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4,  txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4, txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4, txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4, txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4, txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
                            }
                        });

                    } else if (tendua.compareTo("DT") == 0) {
                        // The DT branch differs from NT only in the title label and in the zone
                        // code passed on.
                        txtTieuDe.setText(subject + "(Đường phố Loại: " + duongchinh + "; Hệ số Đ: " + hs_d + "; Hệ số Knn: " + hs_kn + "; Hệ số Kpnn: " + hs_kp + ")");
                        loadData(float_wh, id, nam, vitri, "DT", txtB3PhamviD1, txtB3DatOTHMD1, txtB3DatOVHMD1, txtB3TMDVD1, txtB3SXKDD1, txtB3PhamviD2, txtB3DatOTHMD2, txtB3DatOVHMD2, txtB3TMDVD2, txtB3SXKDD2, txtB3PhamviD3, txtB3DatOTHMD3, txtB3DatOVHMD3, txtB3TMDVD3, txtB3SXKDD3, txtB3PhamviD4, txtB3DatOTHMD4, txtB3DatOVHMD4, txtB3TMDVD4, txtB3SXKDD4, txtB4PhamviD1, txtB4PhamviD2, txtB4PhamviD3, txtB4PhamviD4, txtB4DatOTHMD1, txtB4DatOTHMD2, txtB4DatOTHMD3, txtB4DatOTHMD4, txtB4DatOVHMD1, txtB4DatOVHMD2, txtB4DatOVHMD3, txtB4DatOVHMD4, txtB4TMDVD1, txtB4TMDVD2, txtB4TMDVD3, txtB4TMDVD4, txtB4SXKDD1, txtB4SXKDD2, txtB4SXKDD3, txtB4SXKDD4);
                        loadDataTable5(id, bang5, nam, vitri, "DT", txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4, txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4, txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4, txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4, txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4, txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4, txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4, txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
                        btnB5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (!edtBang5.getText().toString().matches("[0-9]{1,9}")) return;
                                int percent5 = Integer.parseInt(edtBang5.getText().toString());
                                loadDataTable5(id, percent5, nam, vitri, "DT", txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4, txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4, txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4, txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4, txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4, txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4, txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4, txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
                            }
                        });

                    }
                }


                // Closed before cursor2 is read, in the same order as on the front-road path.
                cursor.close();
                List<TempTable1> tmp_list = new ArrayList<>();
                // Filled exactly as on the front-road path. For HD4 the scaled columns show 0.0
                // wherever a price exists.
                if (cursor2.moveToFirst()){

                    do{
                        TempTable1 container = new TempTable1();
                        container.setVITRI(cursor2.getString(cursor2.getColumnIndex("VITRI")));
                        container.setLUA(cursor2.getString(cursor2.getColumnIndex("LUA")));
                        container.setCLN(cursor2.getString(cursor2.getColumnIndex("CLN")));
                        container.setRSX(cursor2.getString(cursor2.getColumnIndex("RSX")));
                        container.setNTS(cursor2.getString(cursor2.getColumnIndex("NTS")));
                        container.setODT(cursor2.getString(cursor2.getColumnIndex("ODT")));
                        container.setTMDV(cursor2.getString(cursor2.getColumnIndex("TMDV")));
                        container.setSKC(cursor2.getString(cursor2.getColumnIndex("SKC")));

                        container.setLUA_2(cursor2.getString(cursor2.getColumnIndex("LUA_2")));
                        container.setCLN_2(cursor2.getString(cursor2.getColumnIndex("CLN_2")));
                        container.setRSX_2(cursor2.getString(cursor2.getColumnIndex("RSX_2")));
                        container.setNTS_2(cursor2.getString(cursor2.getColumnIndex("NTS_2")));
                        container.setODT_2(cursor2.getString(cursor2.getColumnIndex("ODT_2")));
                        container.setTMDV_2(cursor2.getString(cursor2.getColumnIndex("TMDV_2")));
                        container.setSKC_2(cursor2.getString(cursor2.getColumnIndex("SKC_2")));

                        tmp_list.add(container);
                    } while (cursor2.moveToNext());

                    //bang giá; cột RSX, NTS các vị trí đều lấy theo dòng đầu
                    TempTable1 container = tmp_list.get(0);
                    txtB1VitriD1.setText("" + container.getVITRI());
                    txtB1LuaChnD1.setText("" + container.getLUA());
                    txtB1ClnNkhD1.setText("" + container.getCLN());
                    txtB1RsxRphD1.setText("" + container.getRSX());
                    txtB1NttsD1.setText("" + container.getNTS());
                    txtB1DatOD1.setText("" + container.getODT());
                    txtB1TMDVD1.setText("" + container.getTMDV());
                    txtB1SxkdD1.setText("" + container.getSKC());
                    txtB2VitriD1.setText("" + container.getVITRI());
                    txtB2LuaChnD1.setText("" + container.getLUA_2());
                    txtB2ClnNkhD1.setText("" + container.getCLN_2());
                    txtB2RsxRphD1.setText("" + container.getRSX_2());
                    txtB2NttsD1.setText("" + container.getNTS_2());
                    txtB2DatOD1.setText("" + container.getODT_2());
                    txtB2TMDVD1.setText("" + container.getTMDV_2());
                    txtB2SxkdD1.setText("" + container.getSKC_2());

                    container = tmp_list.get(1);
                    txtB1VitriD2.setText("" + container.getVITRI());
                    txtB1LuaChnD2.setText("" + container.getLUA());
                    txtB1ClnNkhD2.setText("" + container.getCLN());
                    txtB1RsxRphD2.setText("" + tmp_list.get(0).getRSX());
                    txtB1NttsD2.setText("" + tmp_list.get(0).getNTS());
                    txtB1DatOD2.setText("" + container.getODT());
                    txtB1TMDVD2.setText("" + container.getTMDV());
                    txtB1SxkdD2.setText("" + container.getSKC());
                    txtB2VitriD2.setText("" + container.getVITRI());
                    txtB2LuaChnD2.setText("" + container.getLUA_2());
                    txtB2ClnNkhD2.setText("" + container.getCLN_2());
                    txtB2RsxRphD2.setText("" + tmp_list.get(0).getRSX_2());
                    txtB2NttsD2.setText("" + tmp_list.get(0).getNTS_2());
                    txtB2DatOD2.setText("" + container.getODT_2());
                    txtB2TMDVD2.setText("" + container.getTMDV_2());
                    txtB2SxkdD2.setText("" + container.getSKC_2());

                    container = tmp_list.get(2);
                    txtB1VitriD3.setText("" + container.getVITRI());
                    txtB1LuaChnD3.setText("" + container.getLUA());
                    txtB1ClnNkhD3.setText("" + container.getCLN());
                    txtB1RsxRphD3.setText("" + tmp_list.get(0).getRSX());
                    txtB1NttsD3.setText("" + tmp_list.get(0).getNTS());
                    txtB1DatOD3.setText("" + container.getODT());
                    txtB1TMDVD3.setText("" + container.getTMDV());
                    txtB1SxkdD3.setText("" + container.getSKC());
                    txtB2VitriD3.setText("" + container.getVITRI());
                    txtB2LuaChnD3.setText("" + container.getLUA_2());
                    txtB2ClnNkhD3.setText("" + container.getCLN_2());
                    txtB2RsxRphD3.setText("" + tmp_list.get(0).getRSX_2());
                    txtB2NttsD3.setText("" + tmp_list.get(0).getNTS_2());
                    txtB2DatOD3.setText("" + container.getODT_2());
                    txtB2TMDVD3.setText("" + container.getTMDV_2());
                    txtB2SxkdD3.setText("" + container.getSKC_2());

                    container = tmp_list.get(3);
                    txtB1VitriD4.setText("" + container.getVITRI());
                    txtB1LuaChnD4.setText("" + container.getLUA());
                    txtB1ClnNkhD4.setText("" + container.getCLN());
                    txtB1RsxRphD4.setText("" + tmp_list.get(0).getRSX());
                    txtB1NttsD4.setText("" + tmp_list.get(0).getNTS());
                    txtB1DatOD4.setText("" + container.getODT());
                    txtB1TMDVD4.setText("" + container.getTMDV());
                    txtB1SxkdD4.setText("" + container.getSKC());
                    txtB2VitriD4.setText("" + container.getVITRI());
                    txtB2LuaChnD4.setText("" + container.getLUA_2());
                    txtB2ClnNkhD4.setText("" + container.getCLN_2());
                    txtB2RsxRphD4.setText("" + tmp_list.get(0).getRSX_2());
                    txtB2NttsD4.setText("" + tmp_list.get(0).getNTS_2());
                    txtB2DatOD4.setText("" + container.getODT_2());
                    txtB2TMDVD4.setText("" + container.getTMDV_2());
                    txtB2SxkdD4.setText("" + container.getSKC_2());

                } //cursor 2
                cursor2.close();
            } // xử lý với hẻm
            // Built only after both cursors are closed, so the dialog shows the view already
            // populated here.
            AlertDialog.Builder ShowDialog = new AlertDialog.Builder(
                    getContext());

            ShowDialog.setTitle("KẾT QUẢ TRA CỨU");
            ShowDialog.setView(dialog);

            // Not cancelable, so back presses and taps outside leave it open, and the button
            // closes it.
            ShowDialog.setCancelable(false);
            // The empty listener is enough, because AlertDialog dismisses itself after a button
            // click.
            ShowDialog.setNegativeButton("Đóng",new DialogInterface.OnClickListener() {
                public void onClick( DialogInterface dialog, int which) {
                }
            });
            AlertDialog alert = ShowDialog.create();
            alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); //Controlling width and height.
            alert.show();

            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            // getButton returns the buttons only once the dialog has been shown, which is why the
            // colouring comes after alert.show().
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }



    }
}
