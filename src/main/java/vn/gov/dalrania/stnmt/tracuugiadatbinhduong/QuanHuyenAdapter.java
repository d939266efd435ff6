/*
 * Shows road segments from a local SQLite database as list rows, and opens a dialog of land price
 * tables when a row's button is pressed. getView binds one KetQuaTraCuu to one inflated row and
 * wires its button to HienKetQua, passing the segment id, its position code, the table number 50
 * and the year. HienKetQua reads the segment header through db_get_thongtin_tenduong or
 * db_get_thongtin_tenduong_hem, runs a pivoted price query, and fills the first two tables itself.
 * It hands the other text views to WSHandling through loadData and loadDataTable5. Each query
 * helper looks up the segment's year first, and all of them share the dataBaseHelper field, which
 * they replace with a fresh helper.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Adapter over a list of KetQuaTraCuu rows. It keeps the Activity because building rows needs
 * getLayoutInflater and the result dialog needs an Activity context. The row-view fields are
 * shared by all rows, so they only ever refer to the row built most recently.
 */
public class QuanHuyenAdapter extends ArrayAdapter<KetQuaTraCuu> {
    /**
     * Activity handed to the constructor. getView uses it for getLayoutInflater, HienKetQua uses
     * it for the inflater service, and showMessage uses it for toasts.
     */
    Activity context;
    /**
     * Layout id inflated for every list row. Its views must include tracuu_tenduong, tracuu_tu,
     * tracuu_den and btnXemGia, or the findViewById results are null and getView fails on setText.
     */
    int resource;
    /**
     * The same list reference passed to super. getView reads items from it by position, so it has
     * to stay the list the adapter counts.
     */
    List<KetQuaTraCuu> objects;
    /**
     * Reassigned on every getView call, so after the list draws it refers to the button of the
     * last row built, not of any particular row.
     */
    Button btnGia;
    /**
     * Like btnGia, this is overwritten for each row built. Each row keeps its own TextView inside
     * its view tree; this field only holds the latest one.
     */
    TextView txtTenDuong;
    TextView txtTu;
    TextView txtDen;
    /**
     * Holds the WSHandling most recently started by loadData or loadDataTable5. A dialog starts
     * two on opening and one more per table-5 reload, and each replaces the reference.
     */
    WSHandling wsh;
    /**
     * Replaced with a new DataBaseHelper by every method that queries. A later TruyVanTraVe call
     * runs on whichever helper was assigned last. For example, in HienKetQua the helper made there
     * is replaced inside db_get_thongtin_tenduong before the price query runs.
     */
    private DataBaseHelper dataBaseHelper;
    private static String TAG = "DataBaseHelper";
    /**
     * Passes the list to ArrayAdapter, which uses it for counting, and keeps the same reference so
     * getView can read rows directly.
     */
    public QuanHuyenAdapter(Activity context, int resource, List<KetQuaTraCuu> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.objects = objects;
    }

    /**
     * Builds a fresh row for every position and binds the segment name, its start and end
     * descriptions, and a "Xem" button that opens the price dialog for that item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new view is inflated on every call and convertView is ignored, which the lint
        // suppression acknowledges. With a null root, the row's own root layout_* attributes are
        // not applied against the ListView.
        @SuppressLint("ViewHolder") View row = inflater.inflate(resource, null);

        txtTenDuong = (TextView) row.findViewById(R.id.tracuu_tenduong);
        txtTu = (TextView) row.findViewById(R.id.tracuu_tu);
        txtDen = (TextView) row.findViewById(R.id.tracuu_den);
        btnGia = (Button) row.findViewById(R.id.btnXemGia);

        // Declared final so the click listener below can capture this exact item. position comes
        // from ArrayAdapter, whose count is this list's size.
        final KetQuaTraCuu qh = objects.get(position);
        txtTenDuong.setText(qh.getTen_duong());
        txtTu.setText(qh.getTu());
        txtDen.setText(qh.getDen());

        // The label is set in code, so it replaces whatever text the layout gives the button.
        btnGia.setText("Xem");
        btnGia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getVitri picks the branch in HienKetQua: "MT" means the segment's frontage, and
                // any other value is used as a lane code. 50 is the initial table-5 number until
                // the user enters another one in the dialog.
                HienKetQua(qh.getId(),qh.getVitri(),50,qh.getNam());
            }
        });

        return row;
    }

    /**
     * Returns an open cursor with the segment's row for its own year. HienKetQua reads it and
     * closes it. The first query only learns nam. If several rows share the id, the loop keeps the
     * last nam read, and if none exist nam stays 0, so the second query then matches only rows
     * stored with year 0.
     */
    public Cursor db_get_thongtin_tenduong(int id) {
        // The new helper replaces the shared field, and the caller's later queries run on it.
        // createDataBase is called before every query in this class.
        dataBaseHelper = new DataBaseHelper(getContext());
        dataBaseHelper.createDataBase();
        int nam=0;
        String sql = "SELECT nam FROM tbl_danhmuc_giaothong WHERE id = "+ id;
        Cursor cursor = dataBaseHelper.TruyVanTraVe(sql);
        // A do-while after moveToFirst reads each row exactly once and skips the body for an empty
        // result.
        if (cursor.moveToFirst())
        {
            do
            {
                nam = cursor.getInt(cursor.getColumnIndex("nam"));
            }
            while (cursor.moveToNext());
        }
        // Closed before the second query so only the returned cursor stays open.
        cursor.close();
        // The aliases ten_duongchinh and loai_khuvuc_2 give this result the same column names as
        // the lane query. HienKetQua reads both with one loop, and loai_vung, tu, den and the
        // he_so columns must come from the table itself through a.*.
        String query = "select a.*,a.ten_duong ten_duongchinh, a.loai_khu_vuc loai_khuvuc_2 from tbl_danhmuc_giaothong a where id = "+ id + " AND nam = " + nam + " ";

        return dataBaseHelper.TruyVanTraVe(query);
    }

    /**
     * Lane variant of the header lookup. It returns an open cursor joining the segment (a) with
     * the lane catalogue (b) for one lane code, and renames columns to the names HienKetQua reads,
     * so the header loop works unchanged.
     */
    public Cursor db_get_thongtin_tenduong_hem(int id, String code) {
        dataBaseHelper = new DataBaseHelper(getContext());
        dataBaseHelper.createDataBase();
        int nam=0;
        String sql = "SELECT nam FROM tbl_danhmuc_giaothong WHERE id = "+ id;
        // The year is read from the segment row exactly as in db_get_thongtin_tenduong, and the
        // join below requires both tables to carry that year.
        Cursor cursor = dataBaseHelper.TruyVanTraVe(sql);
        if (cursor.moveToFirst())
        {
            do
            {
                nam = cursor.getInt(cursor.getColumnIndex("nam"));
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        String query = "";
        // ten_duong here is the lane's own name, loai_vung and loai_khu_vuc come from the lane
        // row, and the coefficients he_so_d, he_so_kn and he_so_kp are the lane's rather than the
        // segment's.
        query += "SELECT b.`id`, b.name ten_duong, b.code code_hem, vung loai_vung, ma_huyen, b.`he_so_d`, b.`he_so_kn`, b.`he_so_kp`, b.`loai_khuvuc_duongchinh` loai_khu_vuc, ";
        // The main road's name, tu and den still come from the segment, and loai_khuvuc_2 is the
        // lane's area class shown in the heading.
        query += "       a.ten_duong ten_duongchinh, a.tu, a.den, a.`tenduong2`, b.loai_khu_vuc loai_khuvuc_2 ";
        query += "FROM tbl_danhmuc_giaothong a  , ";
        query += "      tbl_danhmuc_hem b ";
        // The lane must match the segment's district, zone and area class, and carry the requested
        // code. Several matching lane rows give several result rows, and HienKetQua keeps the
        // values of the last.
        query += "WHERE a.id= " + id+ " ";
        query += "AND a.dvhc_huyen = b.ma_huyen ";
        query += "AND a.loai_vung = b.vung ";
        query += "AND a.`loai_khu_vuc` = b.`loai_khuvuc_duongchinh` ";
        // code is placed between quotes in the SQL text, so it must not contain a quote character.
        query += "AND b.`code` = '"+code+"' ";
        query += "AND a.`nam` = '" + nam + "' ";
        query += "AND b.`nam` = '" + nam + "' ";

        return dataBaseHelper.TruyVanTraVe(query);
    }

    /**
     * Builds, without running, the same pivot query that HienKetQua runs for frontage ("MT"). The
     * helper is opened only to read the segment's year, which is spliced into the text in four
     * places.
     */
    public String QUERY_get_bang_gia_td(int id){
        dataBaseHelper = new DataBaseHelper(getContext());
        dataBaseHelper.createDataBase();
        int nam=0;
        String sql = "SELECT nam FROM tbl_danhmuc_giaothong WHERE id = "+ id;
        Cursor cursor = dataBaseHelper.TruyVanTraVe(sql);
        if (cursor.moveToFirst())
        {
            do
            {
                nam = cursor.getInt(cursor.getColumnIndex("nam"));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        String query = "";
        // Outer level: one row per position (vitri). A NULL position is reported and grouped as 1,
        // so such prices merge with position 1.
        query += "SELECT CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END VITRI, ";

        // Base-price columns, one per land type. Each takes the inner price rounded to one
        // decimal, and types with no price for a position stay NULL in that row.
        query += "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat,1) ELSE NULL END) LUA, ";
        query += "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat,1) ELSE NULL END) CLN, ";
        query += "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat,1) ELSE NULL END) RSX, ";
        query += "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat,1) ELSE NULL END) NTS, ";
        // ODT and ONT fold into one column, ODT. If both exist for the same position, SUM adds
        // them.
        query += "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat,1) ELSE NULL END) ODT, ";
        query += "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat,1) ELSE NULL END) TMDV, ";
        query += "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat,1) ELSE NULL END) SKC, ";

        // Coefficient columns. The four agricultural types multiply by he_so_kn and round to a
        // whole number, for example 251 times 1.5 gives 376.5, which rounds to 377. The three
        // non-agricultural types multiply by he_so_kp and keep one decimal, for example 2250 times
        // 1.25 gives 2812.5.
        query += "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) LUA_2, ";
        query += "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) CLN_2, ";
        query += "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) RSX_2, ";
        query += "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) NTS_2, ";
        query += "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) ODT_2, ";
        query += "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) TMDV_2, ";
        query += "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) SKC_2 ";

        query += "FROM ( ";
        // Inner level, first branch: CHN is counted as LUA and NKH as CLN, so those prices land in
        // the LUA and CLN columns. GROUP BY repeats the same CASE expression so grouping follows
        // the mapped type.
        query += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
        query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
        query += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
        // The coefficients come from b. MAX only carries b's value into the grouped row, and the
        // outer query multiplies by it.
        query += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
        // Only the non-agricultural types ODT, ONT, TMDV and SKC are scaled by he_so_d; other
        // types use factor 1. For example, price 1500 with he_so_d 1.5 becomes 2250, and MAX keeps
        // the highest scaled price per type and position.
        query += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
        query += "\tFROM tbl_giadat a, ";
        // b is the segment's own row for the given id and year, so the prices are those of the
        // segment's district.
        query += "\t     (SELECT * FROM tbl_danhmuc_giaothong WHERE id = "+id+" AND nam = "+nam+") b ";
        query += "\t  WHERE a.ma_dvhc = b.dvhc_huyen ";
        query += "\t  AND a.khu_vuc = b.loai_khu_vuc ";
        query += "\t  AND a.nam = "+ nam + " ";
        // This branch takes prices tied to a zone code, matched to the segment's zone and area
        // class.
        query += "\t  AND a.ma_vung = b.loai_vung AND a.ma_vung is NOT NULL ";
        query += "\t  GROUP BY ";
        query += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
        query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
        query += "\t\t    ELSE ma_loai_dat END, ";
        query += "\t\tvitri ";
        // UNION ALL keeps rows from both branches. When both give the same type and position, the
        // outer SUM adds the two prices.
        query += "\tUNION ALL ";
        query += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
        query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
        query += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
        query += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
        query += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
        query += "\tFROM tbl_giadat a, ";
        query += "\t     (SELECT * FROM tbl_danhmuc_giaothong WHERE id = "+id+" AND nam = "+nam+") b ";
        query += "\t  WHERE a.ma_dvhc = b.dvhc_huyen ";
        query += "\t  AND a.nam = "+ nam + " ";
        // Second branch: prices without a zone code. For a segment whose zone is 'DT' the area
        // class is taken as 1; otherwise it is the segment's own class.
        query += "\t  AND a.khu_vuc = (case when  b.loai_vung = 'DT' THEN 1 else b.loai_khu_vuc end) ";
        query += "\t  AND a.ma_vung  is NULL ";
        query += "\t  GROUP BY ";
        query += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
        query += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
        query += "\t\t    ELSE ma_loai_dat END, ";
        query += "\t\tvitri ";
        query += "\t\t) A ";

        // There is no ORDER BY, so callers take the rows in whatever order the grouping returns
        // them.
        query += "GROUP BY CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END";

        return query;
    }

    public String QUERY_get_bang_gia_hem_td(int id, String code) {
        dataBaseHelper = new DataBaseHelper(getContext());
        dataBaseHelper.createDataBase();
        int nam=0;
        String sql = "SELECT nam FROM tbl_danhmuc_giaothong WHERE id = "+ id;
        Cursor cursor = dataBaseHelper.TruyVanTraVe(sql);
        if (cursor.moveToFirst())
        {
            do
            {
                nam = cursor.getInt(cursor.getColumnIndex("nam"));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        String query = "";

        query += "GROUP BY CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END";

        return  query;
    }

    /**
     * Shows the district's toString text as a long toast on the stored Activity.
     */
    private void showMessage(QuanHuyen huyen) {
        Toast.makeText(context,huyen.toString(),Toast.LENGTH_LONG).show();
    }

    /**
     * Starts a WSHandling for a frontage lookup, with the table-3 and table-4 views, and runs it
     * with the command "display". Table-3 views arrive row by row, five per position (range, then
     * four price columns), while table-4 views arrive column by column, four positions each. What
     * fills them is up to WSHandling.
     */
    private void loadData (int id, int nam, String vitri, String vung,
                           TextView b3vitri1, TextView dc1, TextView d1, TextView ts1, TextView c1,
                           TextView b3vitri2, TextView dc2, TextView d2, TextView ts2, TextView c2,
                           TextView b3vitri3, TextView dc3, TextView d3, TextView ts3, TextView c3,
                           TextView b3vitri4, TextView dc4, TextView d4, TextView ts4, TextView c4,
                           TextView b4vitri1, TextView b4vitri2, TextView b4vitri3, TextView b4vitri4,
                           TextView b4dc1, TextView b4dc2, TextView b4dc3, TextView b4dc4,
                           TextView b4d1, TextView b4d2, TextView b4d3, TextView b4d4,
                           TextView b4ts1, TextView b4ts2, TextView b4ts3, TextView b4ts4,
                           TextView b4c1, TextView b4c2, TextView b4c3, TextView b4c4){
        // The new task replaces wsh. Any earlier task is neither cancelled nor tracked here.
        wsh = new WSHandling(getContext(), id, nam, vitri,vung,
                b3vitri1,dc1,d1,ts1,c1,b3vitri2,dc2,d2,ts2,c2,b3vitri3,dc3,d3,ts3,c3,b3vitri4,dc4,d4,ts4,c4,
                b4vitri1,b4vitri2,b4vitri3,b4vitri4,
                b4dc1,b4dc2,b4dc3,b4dc4,
                b4d1,b4d2,b4d3,b4d4,
                b4ts1,b4ts2,b4ts3,b4ts4,
                b4c1,b4c2,b4c3,b4c4);
        wsh.execute("display");
    }

    /**
     * Same as the other loadData, but with a leading factor heSo for WSHandling's other
     * constructor. HienKetQua passes hsGiaHem here for lanes, which is 0 for code "HD4" and 1
     * otherwise.
     */
    private void loadData (float heSo, int id, int nam, String vitri, String vung,
                           TextView b3vitri1, TextView dc1, TextView d1, TextView ts1, TextView c1,
                           TextView b3vitri2, TextView dc2, TextView d2, TextView ts2, TextView c2,
                           TextView b3vitri3, TextView dc3, TextView d3, TextView ts3, TextView c3,
                           TextView b3vitri4, TextView dc4, TextView d4, TextView ts4, TextView c4,
                           TextView b4vitri1, TextView b4vitri2, TextView b4vitri3, TextView b4vitri4,
                           TextView b4dc1, TextView b4dc2, TextView b4dc3, TextView b4dc4,
                           TextView b4d1, TextView b4d2, TextView b4d3, TextView b4d4,
                           TextView b4ts1, TextView b4ts2, TextView b4ts3, TextView b4ts4,
                           TextView b4c1, TextView b4c2, TextView b4c3, TextView b4c4){
        wsh = new WSHandling(getContext(), heSo,id, nam, vitri,vung,
                b3vitri1,dc1,d1,ts1,c1,b3vitri2,dc2,d2,ts2,c2,b3vitri3,dc3,d3,ts3,c3,b3vitri4,dc4,d4,ts4,c4,
                b4vitri1,b4vitri2,b4vitri3,b4vitri4,
                b4dc1,b4dc2,b4dc3,b4dc4,
                b4d1,b4d2,b4d3,b4d4,
                b4ts1,b4ts2,b4ts3,b4ts4,
                b4c1,b4c2,b4c3,b4c4);
        wsh.execute("display");
    }

    /**
     * Starts a WSHandling for table 5 with the table number bang and runs it with "displaytable5".
     * HienKetQua passes the four table-5 range views as dc1, d1, ts1 and c1, followed by seven
     * groups of four conversion cells, one view per position.
     */
    private void loadDataTable5(int id, int bang, int nam, String vitri, String vung,
                           TextView dc1, TextView d1, TextView ts1, TextView c1,
                           TextView cd11, TextView cd12, TextView cd13, TextView cd14,
                           TextView cd21, TextView cd22, TextView cd23, TextView cd24,
                           TextView cd31, TextView cd32, TextView cd33, TextView cd34,
                           TextView cd41, TextView cd42, TextView cd43, TextView cd44,
                           TextView cd51, TextView cd52, TextView cd53, TextView cd54,
                           TextView cd61, TextView cd62, TextView cd63, TextView cd64,
                           TextView cd71, TextView cd72, TextView cd73, TextView cd74){
        wsh = new WSHandling(getContext(), id, bang,nam,vitri,vung,
                dc1,d1,ts1,c1,cd11,cd12,cd13,cd14,cd21,cd22,cd23,cd24,
                cd31,cd32,cd33,cd34,cd41,cd42,cd43,cd44,cd51,cd52,cd53,cd54,cd61,cd62,cd63,cd64,
                cd71,cd72,cd73,cd74);
        wsh.execute("displaytable5");
    }

    /**
     * Builds and shows the result dialog for one segment. setVitri "MT" selects frontage prices;
     * any other value is treated as a lane code. The method first builds the heading and starts
     * the table 3 to 5 loads from the header cursor, then fills tables 1 and 2 from the pivot
     * query, and finally shows the dialog with one close button.
     */
    public void HienKetQua(int id, String setVitri, int bang, int nam){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root is used because AlertDialog supplies the parent when setView attaches this
        // view.
        @SuppressLint("InflateParams") View dialogview = inflater.inflate(R.layout.tracuu_dialog, null);

        // Tables 1 and 2 have four position rows, D1 to D4, per column. Table 1 gets base prices
        // and table 2 gets the coefficient-adjusted prices from the same query row.
        TextView txtB1VitriD1 = (TextView)dialogview.findViewById(R.id.txtB1VitriD1);
        TextView txtB1VitriD2 = (TextView)dialogview.findViewById(R.id.txtB1VitriD2);
        TextView txtB1VitriD3 = (TextView)dialogview.findViewById(R.id.txtB1VitriD3);
        TextView txtB1VitriD4 = (TextView)dialogview.findViewById(R.id.txtB1VitriD4);
        TextView txtB2VitriD1 = (TextView)dialogview.findViewById(R.id.txtB2VitriD1);
        TextView txtB2VitriD2 = (TextView)dialogview.findViewById(R.id.txtB2VitriD2);
        TextView txtB2VitriD3 = (TextView)dialogview.findViewById(R.id.txtB2VitriD3);
        TextView txtB2VitriD4 = (TextView)dialogview.findViewById(R.id.txtB2VitriD4);

        TextView txtB1LuaChnD1 = (TextView)dialogview.findViewById(R.id.txtB1LuaChnD1);
        TextView txtB1LuaChnD2 = (TextView)dialogview.findViewById(R.id.txtB1LuaChnD2);
        TextView txtB1LuaChnD3 = (TextView)dialogview.findViewById(R.id.txtB1LuaChnD3);
        TextView txtB1LuaChnD4 = (TextView)dialogview.findViewById(R.id.txtB1LuaChnD4);
        TextView txtB2LuaChnD1 = (TextView)dialogview.findViewById(R.id.txtB2LuaChnD1);
        TextView txtB2LuaChnD2 = (TextView)dialogview.findViewById(R.id.txtB2LuaChnD2);
        TextView txtB2LuaChnD3 = (TextView)dialogview.findViewById(R.id.txtB2LuaChnD3);
        TextView txtB2LuaChnD4 = (TextView)dialogview.findViewById(R.id.txtB2LuaChnD4);

        TextView txtB1ClnNkhD1 = (TextView)dialogview.findViewById(R.id.txtB1ClnNkhD1);
        TextView txtB1ClnNkhD2 = (TextView)dialogview.findViewById(R.id.txtB1ClnNkhD2);
        TextView txtB1ClnNkhD3 = (TextView)dialogview.findViewById(R.id.txtB1ClnNkhD3);
        TextView txtB1ClnNkhD4 = (TextView)dialogview.findViewById(R.id.txtB1ClnNkhD4);
        TextView txtB2ClnNkhD1 = (TextView)dialogview.findViewById(R.id.txtB2ClnNkhD1);
        TextView txtB2ClnNkhD2 = (TextView)dialogview.findViewById(R.id.txtB2ClnNkhD2);
        TextView txtB2ClnNkhD3 = (TextView)dialogview.findViewById(R.id.txtB2ClnNkhD3);
        TextView txtB2ClnNkhD4 = (TextView)dialogview.findViewById(R.id.txtB2ClnNkhD4);

        TextView txtB1RsxRphD1 = (TextView)dialogview.findViewById(R.id.txtB1RsxRphD1);
        TextView txtB1RsxRphD2 = (TextView)dialogview.findViewById(R.id.txtB1RsxRphD2);
        TextView txtB1RsxRphD3 = (TextView)dialogview.findViewById(R.id.txtB1RsxRphD3);
        TextView txtB1RsxRphD4 = (TextView)dialogview.findViewById(R.id.txtB1RsxRphD4);
        TextView txtB2RsxRphD1 = (TextView)dialogview.findViewById(R.id.txtB2RsxRphD1);
        TextView txtB2RsxRphD2 = (TextView)dialogview.findViewById(R.id.txtB2RsxRphD2);
        TextView txtB2RsxRphD3 = (TextView)dialogview.findViewById(R.id.txtB2RsxRphD3);
        TextView txtB2RsxRphD4 = (TextView)dialogview.findViewById(R.id.txtB2RsxRphD4);

        TextView txtB1NttsD1 = (TextView)dialogview.findViewById(R.id.txtB1NttsD1);
        TextView txtB1NttsD2 = (TextView)dialogview.findViewById(R.id.txtB1NttsD2);
        TextView txtB1NttsD3 = (TextView)dialogview.findViewById(R.id.txtB1NttsD3);
        TextView txtB1NttsD4 = (TextView)dialogview.findViewById(R.id.txtB1NttsD4);
        TextView txtB2NttsD1 = (TextView)dialogview.findViewById(R.id.txtB2NttsD1);
        TextView txtB2NttsD2 = (TextView)dialogview.findViewById(R.id.txtB2NttsD2);
        TextView txtB2NttsD3 = (TextView)dialogview.findViewById(R.id.txtB2NttsD3);
        TextView txtB2NttsD4 = (TextView)dialogview.findViewById(R.id.txtB2NttsD4);

        TextView txtB1DatOD1 = (TextView)dialogview.findViewById(R.id.txtB1DatOD1);
        TextView txtB1DatOD2 = (TextView)dialogview.findViewById(R.id.txtB1DatOD2);
        TextView txtB1DatOD3 = (TextView)dialogview.findViewById(R.id.txtB1DatOD3);
        TextView txtB1DatOD4 = (TextView)dialogview.findViewById(R.id.txtB1DatOD4);
        TextView txtB2DatOD1 = (TextView)dialogview.findViewById(R.id.txtB2DatOD1);
        TextView txtB2DatOD2 = (TextView)dialogview.findViewById(R.id.txtB2DatOD2);
        TextView txtB2DatOD3 = (TextView)dialogview.findViewById(R.id.txtB2DatOD3);
        TextView txtB2DatOD4 = (TextView)dialogview.findViewById(R.id.txtB2DatOD4);

        TextView txtB1TMDVD1 = (TextView)dialogview.findViewById(R.id.txtB1TMDVD1);
        TextView txtB1TMDVD2 = (TextView)dialogview.findViewById(R.id.txtB1TMDVD2);
        TextView txtB1TMDVD3 = (TextView)dialogview.findViewById(R.id.txtB1TMDVD3);
        TextView txtB1TMDVD4 = (TextView)dialogview.findViewById(R.id.txtB1TMDVD4);
        TextView txtB2TMDVD1 = (TextView)dialogview.findViewById(R.id.txtB2TMDVD1);
        TextView txtB2TMDVD2 = (TextView)dialogview.findViewById(R.id.txtB2TMDVD2);
        TextView txtB2TMDVD3 = (TextView)dialogview.findViewById(R.id.txtB2TMDVD3);
        TextView txtB2TMDVD4 = (TextView)dialogview.findViewById(R.id.txtB2TMDVD4);

        TextView txtB1SxkdD1 = (TextView)dialogview.findViewById(R.id.txtB1SxkdD1);
        TextView txtB1SxkdD2 = (TextView)dialogview.findViewById(R.id.txtB1SxkdD2);
        TextView txtB1SxkdD3 = (TextView)dialogview.findViewById(R.id.txtB1SxkdD3);
        TextView txtB1SxkdD4 = (TextView)dialogview.findViewById(R.id.txtB1SxkdD4);
        TextView txtB2SxkdD1 = (TextView)dialogview.findViewById(R.id.txtB2SxkdD1);
        TextView txtB2SxkdD2 = (TextView)dialogview.findViewById(R.id.txtB2SxkdD2);
        TextView txtB2SxkdD3 = (TextView)dialogview.findViewById(R.id.txtB2SxkdD3);
        TextView txtB2SxkdD4 = (TextView)dialogview.findViewById(R.id.txtB2SxkdD4);

        // Table-3 and table-4 cells are not set here. They are passed to loadData, and WSHandling
        // fills them.
        TextView txtB3PhamviD1 = (TextView)dialogview.findViewById(R.id.txtB3PhamviD1);
        TextView txtB3PhamviD2 = (TextView)dialogview.findViewById(R.id.txtB3PhamviD2);
        TextView txtB3PhamviD3 = (TextView)dialogview.findViewById(R.id.txtB3PhamviD3);
        TextView txtB3PhamviD4 = (TextView)dialogview.findViewById(R.id.txtB3PhamviD4);
        TextView txtB3DatOTHMD1 = (TextView)dialogview.findViewById(R.id.txtB3DatOTHMD1);
        TextView txtB3DatOTHMD2 = (TextView)dialogview.findViewById(R.id.txtB3DatOTHMD2);
        TextView txtB3DatOTHMD3 = (TextView)dialogview.findViewById(R.id.txtB3DatOTHMD3);
        TextView txtB3DatOTHMD4 = (TextView)dialogview.findViewById(R.id.txtB3DatOTHMD4);
        TextView txtB3DatOVHMD1 = (TextView)dialogview.findViewById(R.id.txtB3DatOVHMD1);
        TextView txtB3DatOVHMD2 = (TextView)dialogview.findViewById(R.id.txtB3DatOVHMD2);
        TextView txtB3DatOVHMD3 = (TextView)dialogview.findViewById(R.id.txtB3DatOVHMD3);
        TextView txtB3DatOVHMD4 = (TextView)dialogview.findViewById(R.id.txtB3DatOVHMD4);
        TextView txtB3TMDVD1 = (TextView)dialogview.findViewById(R.id.txtB3TMDVD1);
        TextView txtB3TMDVD2 = (TextView)dialogview.findViewById(R.id.txtB3TMDVD2);
        TextView txtB3TMDVD3 = (TextView)dialogview.findViewById(R.id.txtB3TMDVD3);
        TextView txtB3TMDVD4 = (TextView)dialogview.findViewById(R.id.txtB3TMDVD4);
        TextView txtB3SXKDD1 = (TextView)dialogview.findViewById(R.id.txtB3SXKDD1);
        TextView txtB3SXKDD2 = (TextView)dialogview.findViewById(R.id.txtB3SXKDD2);
        TextView txtB3SXKDD3 = (TextView)dialogview.findViewById(R.id.txtB3SXKDD3);
        TextView txtB3SXKDD4 = (TextView)dialogview.findViewById(R.id.txtB3SXKDD4);

        TextView txtB4PhamviD1 = (TextView)dialogview.findViewById(R.id.txtB4PhamviD1);
        TextView txtB4PhamviD2 = (TextView)dialogview.findViewById(R.id.txtB4PhamviD2);
        TextView txtB4PhamviD3 = (TextView)dialogview.findViewById(R.id.txtB4PhamviD3);
        TextView txtB4PhamviD4 = (TextView)dialogview.findViewById(R.id.txtB4PhamviD4);
        TextView txtB4DatOTHMD1 = (TextView)dialogview.findViewById(R.id.txtB4DatOTHMD1);
        TextView txtB4DatOTHMD2 = (TextView)dialogview.findViewById(R.id.txtB4DatOTHMD2);
        TextView txtB4DatOTHMD3 = (TextView)dialogview.findViewById(R.id.txtB4DatOTHMD3);
        TextView txtB4DatOTHMD4 = (TextView)dialogview.findViewById(R.id.txtB4DatOTHMD4);
        TextView txtB4DatOVHMD1 = (TextView)dialogview.findViewById(R.id.txtB4DatOVHMD1);
        TextView txtB4DatOVHMD2 = (TextView)dialogview.findViewById(R.id.txtB4DatOVHMD2);
        TextView txtB4DatOVHMD3 = (TextView)dialogview.findViewById(R.id.txtB4DatOVHMD3);
        TextView txtB4DatOVHMD4 = (TextView)dialogview.findViewById(R.id.txtB4DatOVHMD4);
        TextView txtB4TMDVD1 = (TextView)dialogview.findViewById(R.id.txtB4TMDVD1);
        TextView txtB4TMDVD2 = (TextView)dialogview.findViewById(R.id.txtB4TMDVD2);
        TextView txtB4TMDVD3 = (TextView)dialogview.findViewById(R.id.txtB4TMDVD3);
        TextView txtB4TMDVD4 = (TextView)dialogview.findViewById(R.id.txtB4TMDVD4);
        TextView txtB4SXKDD1 = (TextView)dialogview.findViewById(R.id.txtB4SXKDD1);
        TextView txtB4SXKDD2 = (TextView)dialogview.findViewById(R.id.txtB4SXKDD2);
        TextView txtB4SXKDD3 = (TextView)dialogview.findViewById(R.id.txtB4SXKDD3);
        TextView txtB4SXKDD4 = (TextView)dialogview.findViewById(R.id.txtB4SXKDD4);

        // Table-5 range cells and the conversion cells below go to loadDataTable5, again once on
        // opening and once per reload from btnB5.
        TextView txtB5PhamviD1 = (TextView)dialogview.findViewById(R.id.txtB5PhamviD1);
        TextView txtB5PhamviD2 = (TextView)dialogview.findViewById(R.id.txtB5PhamviD2);
        TextView txtB5PhamviD3 = (TextView)dialogview.findViewById(R.id.txtB5PhamviD3);
        TextView txtB5PhamviD4 = (TextView)dialogview.findViewById(R.id.txtB5PhamviD4);

        TextView txtB5CLNNKHtoTMDVD1 = (TextView)dialogview.findViewById(R.id.txtB5CLNNKHtoTMDVD1);
        TextView txtB5CLNNKHtoTMDVD2 = (TextView)dialogview.findViewById(R.id.txtB5CLNNKHtoTMDVD2);
        TextView txtB5CLNNKHtoTMDVD3 = (TextView)dialogview.findViewById(R.id.txtB5CLNNKHtoTMDVD3);
        TextView txtB5CLNNKHtoTMDVD4 = (TextView)dialogview.findViewById(R.id.txtB5CLNNKHtoTMDVD4);
        TextView txtB5CLNNKHtoSXKDD1 = (TextView)dialogview.findViewById(R.id.txtB5CLNNKHtoSXKDD1);
        TextView txtB5CLNNKHtoSXKDD2 = (TextView)dialogview.findViewById(R.id.txtB5CLNNKHtoSXKDD2);
        TextView txtB5CLNNKHtoSXKDD3 = (TextView)dialogview.findViewById(R.id.txtB5CLNNKHtoSXKDD3);
        TextView txtB5CLNNKHtoSXKDD4 = (TextView)dialogview.findViewById(R.id.txtB5CLNNKHtoSXKDD4);

        TextView txtB5SXKDtoDatOTHMD1 = (TextView)dialogview.findViewById(R.id.txtB5SXKDtoDatOTHMD1);
        TextView txtB5SXKDtoDatOTHMD2 = (TextView)dialogview.findViewById(R.id.txtB5SXKDtoDatOTHMD2);
        TextView txtB5SXKDtoDatOTHMD3 = (TextView)dialogview.findViewById(R.id.txtB5SXKDtoDatOTHMD3);
        TextView txtB5SXKDtoDatOTHMD4 = (TextView)dialogview.findViewById(R.id.txtB5SXKDtoDatOTHMD4);
        TextView txtB5SXKDtoDatOVHMD1 = (TextView)dialogview.findViewById(R.id.txtB5SXKDtoDatOVHMD1);
        TextView txtB5SXKDtoDatOVHMD2 = (TextView)dialogview.findViewById(R.id.txtB5SXKDtoDatOVHMD2);
        TextView txtB5SXKDtoDatOVHMD3 = (TextView)dialogview.findViewById(R.id.txtB5SXKDtoDatOVHMD3);
        TextView txtB5SXKDtoDatOVHMD4 = (TextView)dialogview.findViewById(R.id.txtB5SXKDtoDatOVHMD4);

        TextView txtB5TMDVtoDatOTHMD1 = (TextView)dialogview.findViewById(R.id.txtB5TMDVtoDatOTHMD1);
        TextView txtB5TMDVtoDatOTHMD2 = (TextView)dialogview.findViewById(R.id.txtB5TMDVtoDatOTHMD2);
        TextView txtB5TMDVtoDatOTHMD3 = (TextView)dialogview.findViewById(R.id.txtB5TMDVtoDatOTHMD3);
        TextView txtB5TMDVtoDatOTHMD4 = (TextView)dialogview.findViewById(R.id.txtB5TMDVtoDatOTHMD4);
        TextView txtB5TMDVtoDatOVHMD1 = (TextView)dialogview.findViewById(R.id.txtB5TMDVtoDatOVHMD1);
        TextView txtB5TMDVtoDatOVHMD2 = (TextView)dialogview.findViewById(R.id.txtB5TMDVtoDatOVHMD2);
        TextView txtB5TMDVtoDatOVHMD3 = (TextView)dialogview.findViewById(R.id.txtB5TMDVtoDatOVHMD3);
        TextView txtB5TMDVtoDatOVHMD4 = (TextView)dialogview.findViewById(R.id.txtB5TMDVtoDatOVHMD4);

        TextView txtB5SXKDtoTMDVD1 = (TextView)dialogview.findViewById(R.id.txtB5SXKDtoTMDVD1);
        TextView txtB5SXKDtoTMDVD2 = (TextView)dialogview.findViewById(R.id.txtB5SXKDtoTMDVD2);
        TextView txtB5SXKDtoTMDVD3 = (TextView)dialogview.findViewById(R.id.txtB5SXKDtoTMDVD3);
        TextView txtB5SXKDtoTMDVD4 = (TextView)dialogview.findViewById(R.id.txtB5SXKDtoTMDVD4);

        // btnB5 and edtBang5 let the user reload table 5 with another table number. The listener
        // is attached only when the segment's zone is "NT" or "DT".
        Button btnB5 = (Button)dialogview.findViewById(R.id.btnB5);
        EditText edtBang5 = (EditText)dialogview.findViewById(R.id.edtBang5);

        final TextView txtTieudeTTTracuu = (TextView)dialogview.findViewById(R.id.txtTieudeTTTracuu);

        dataBaseHelper = new DataBaseHelper(getContext());
        dataBaseHelper.createDataBase();
        // Vietnamese number format: "." groups thousands and "," marks decimals, so 1234567.5 is
        // shown as 1.234.567,5.
        final Locale currentLocale = new Locale("vi", "VN");

        // compareTo returning 0 means the strings are equal. A null setVitri would throw here.
        if(setVitri.compareTo("MT")==0){
            // Collects the header columns. The heading below takes the street name from this map
            // and the other values from the locals set in the loop.
            Map<String, String> data = new HashMap<String, String>();
            // This call also replaces dataBaseHelper, so the pivot query below runs on the helper
            // created inside it.
            Cursor cur = db_get_thongtin_tenduong(id);
            String query_bangdon_tden = "";

            // Same pivot text as QUERY_get_bang_gia_td, built inline with the id and year passed
            // in rather than a year read from the database.
            query_bangdon_tden += "SELECT CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END VITRI, ";

            query_bangdon_tden += "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat,1) ELSE NULL END) LUA, ";
            query_bangdon_tden += "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat,1) ELSE NULL END) CLN, ";
            query_bangdon_tden += "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat,1) ELSE NULL END) RSX, ";
            query_bangdon_tden += "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat,1) ELSE NULL END) NTS, ";
            query_bangdon_tden += "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat,1) ELSE NULL END) ODT, ";
            query_bangdon_tden += "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat,1) ELSE NULL END) TMDV, ";
            query_bangdon_tden += "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat,1) ELSE NULL END) SKC, ";

            query_bangdon_tden += "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) LUA_2, ";
            query_bangdon_tden += "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) CLN_2, ";
            query_bangdon_tden += "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) RSX_2, ";
            query_bangdon_tden += "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) NTS_2, ";
            query_bangdon_tden += "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) ODT_2, ";
            query_bangdon_tden += "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) TMDV_2, ";
            query_bangdon_tden += "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) SKC_2 ";

            query_bangdon_tden += "FROM ( ";
            query_bangdon_tden += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            query_bangdon_tden += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            query_bangdon_tden += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
            query_bangdon_tden += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
            query_bangdon_tden += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
            query_bangdon_tden += "\tFROM tbl_giadat a, ";
            query_bangdon_tden += "\t     (SELECT * FROM tbl_danhmuc_giaothong WHERE id = "+id+" AND nam = "+nam+") b ";
            query_bangdon_tden += "\t  WHERE a.ma_dvhc = b.dvhc_huyen ";
            query_bangdon_tden += "\t  AND a.khu_vuc = b.loai_khu_vuc ";
            query_bangdon_tden += "\t  AND a.nam = "+ nam + " ";
            query_bangdon_tden += "\t  AND a.ma_vung = b.loai_vung AND a.ma_vung is NOT NULL ";
            query_bangdon_tden += "\t  GROUP BY ";
            query_bangdon_tden += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            query_bangdon_tden += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            query_bangdon_tden += "\t\t    ELSE ma_loai_dat END, ";
            query_bangdon_tden += "\t\tvitri ";
            query_bangdon_tden += "\tUNION ALL ";
            query_bangdon_tden += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            query_bangdon_tden += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            query_bangdon_tden += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
            query_bangdon_tden += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
            query_bangdon_tden += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
            query_bangdon_tden += "\tFROM tbl_giadat a, ";
            query_bangdon_tden += "\t     (SELECT * FROM tbl_danhmuc_giaothong WHERE id = "+id+" AND nam = "+nam+") b ";
            query_bangdon_tden += "\t  WHERE a.ma_dvhc = b.dvhc_huyen ";
            query_bangdon_tden += "\t  AND a.nam = "+ nam + " ";
            query_bangdon_tden += "\t  AND a.khu_vuc = (case when  b.loai_vung = 'DT' THEN 1 else b.loai_khu_vuc end) ";
            query_bangdon_tden += "\t  AND a.ma_vung  is NULL ";
            query_bangdon_tden += "\t  GROUP BY ";
            query_bangdon_tden += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            query_bangdon_tden += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            query_bangdon_tden += "\t\t    ELSE ma_loai_dat END, ";
            query_bangdon_tden += "\t\tvitri ";
            query_bangdon_tden += "\t\t) A ";

            query_bangdon_tden += "GROUP BY CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END";

            // The pivot runs before the header cursor is read, and both cursors stay open until
            // each is closed after use.
            Cursor cursor = dataBaseHelper.TruyVanTraVe(query_bangdon_tden);
            // If the segment row is missing, no heading is set and tables 3 to 5 are not loaded,
            // but tables 1 and 2 are still filled from the pivot below.
            if (cur.moveToFirst()) {
                // the heading uses the values of the last row
                String vung;
                String tu;
                String den;
                String loaikv2;
                String hsd;
                String hskn;
                String hskp;
                // getColumnIndex returns -1 for a missing name, and getString(-1) fails. The
                // header query must therefore supply all ten columns read here.
                do {
                    data.put("ten_duong", cur.getString(cur.getColumnIndex("ten_duong")));
                    data.put("tu", cur.getString(cur.getColumnIndex("tu")));
                    data.put("den", cur.getString(cur.getColumnIndex("den")));
                    data.put("vung", cur.getString(cur.getColumnIndex("loai_vung")));
                    data.put("loai", cur.getString(cur.getColumnIndex("loai_khu_vuc")));
                    data.put("loai_kv2", cur.getString(cur.getColumnIndex("loai_khuvuc_2")));
                    data.put("duongchinh", cur.getString(cur.getColumnIndex("ten_duongchinh")));
                    data.put("hs_d", cur.getString(cur.getColumnIndex("he_so_d")));
                    data.put("hs_kn", cur.getString(cur.getColumnIndex("he_so_kn")));
                    data.put("hs_kp", cur.getString(cur.getColumnIndex("he_so_kp")));

                    vung = cur.getString(cur.getColumnIndex("loai_vung"));
                    tu = cur.getString(cur.getColumnIndex("tu"));
                    den = cur.getString(cur.getColumnIndex("den"));
                    loaikv2 = cur.getString(cur.getColumnIndex("loai_khuvuc_2"));
                    hsd = cur.getString(cur.getColumnIndex("he_so_d"));
                    hskn = cur.getString(cur.getColumnIndex("he_so_kn"));
                    hskp = cur.getString(cur.getColumnIndex("he_so_kp"));
                }
                while (cur.moveToNext());

                String str_bang1 = "";
                str_bang1 += "Mặt tiền - đường " + data.get("ten_duong") + " ";

                str_bang1 += "(đoạn từ " + tu ;
                str_bang1 += " đến " + den ;
                str_bang1 += ")";

                // The segment's zone chooses the label: "NT" rows are labelled with an area class
                // and "DT" rows with a street type. Any other zone leaves the heading empty,
                // starts no loads and attaches no reload listener. A null zone makes compareTo
                // throw.
                if(vung.compareTo("NT")==0){
                    str_bang1 += " (Đường Khu vực: " + loaikv2 ;
                    str_bang1 += "; Hệ số Đ: " + hsd;
                    str_bang1 += "; Hệ số Knn: " + hskn;
                    str_bang1 += "; Hệ số Kpnn: " + hskp;
                    str_bang1 += ")";
                    txtTieudeTTTracuu.setText(str_bang1);
                    // The frontage load passes "MT" as the position code and the zone as a string,
                    // with no price factor.
                    loadData(id,nam,"MT","NT",txtB3PhamviD1, txtB3DatOTHMD1, txtB3DatOVHMD1, txtB3TMDVD1, txtB3SXKDD1,
                            txtB3PhamviD2, txtB3DatOTHMD2, txtB3DatOVHMD2, txtB3TMDVD2, txtB3SXKDD2,
                            txtB3PhamviD3, txtB3DatOTHMD3, txtB3DatOVHMD3, txtB3TMDVD3, txtB3SXKDD3,
                            txtB3PhamviD4, txtB3DatOTHMD4, txtB3DatOVHMD4, txtB3TMDVD4, txtB3SXKDD4,
                            txtB4PhamviD1, txtB4PhamviD2, txtB4PhamviD3, txtB4PhamviD4,
                            txtB4DatOTHMD1, txtB4DatOTHMD2, txtB4DatOTHMD3, txtB4DatOTHMD4,
                            txtB4DatOVHMD1, txtB4DatOVHMD2, txtB4DatOVHMD3, txtB4DatOVHMD4,
                            txtB4TMDVD1, txtB4TMDVD2, txtB4TMDVD3, txtB4TMDVD4,
                            txtB4SXKDD1, txtB4SXKDD2, txtB4SXKDD3, txtB4SXKDD4);
                    // The first table-5 load uses the number passed to this method, which getView
                    // sets to 50.
                    loadDataTable5(id,bang,nam,"MT","NT",txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4,
                            txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4,
                            txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4,
                            txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4,
                            txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4,
                            txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4,
                            txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4,
                            txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);

                    // The listener captures this dialog's views and id, so each dialog reloads
                    // only its own table 5. A new dialog sets a new listener on its own button.
                    btnB5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty or non-numeric entry reloads nothing.
                            if (!edtBang5.getText().toString().matches("[0-9]{1,9}")) return;
                            // The check above allows at most nine digits, so the value is at most
                            // 999999999 and always fits in an int. A ten-digit entry such as
                            // 4294967296 never reaches parseInt, where it would throw.
                            int bang = Integer.parseInt(edtBang5.getText().toString());
                            loadDataTable5(id,bang,nam,"MT","NT",txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4,
                                    txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4,
                                    txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4,
                                    txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4,
                                    txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4,
                                    txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4,
                                    txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4,
                                    txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
                        }
                    });
                }else if(vung.compareTo("DT")==0){
                    // Street-type label for urban ("DT") segments. The coefficient part of the
                    // heading is the same as for "NT".
                    str_bang1 += " (Đường phố Loại: " + loaikv2 ;
                    str_bang1 += "; Hệ số Đ: " + hsd;
                    str_bang1 += "; Hệ số Knn: " + hskn;
                    str_bang1 += "; Hệ số Kpnn: " + hskp;
                    str_bang1 += ")";
                    txtTieudeTTTracuu.setText(str_bang1);
                    loadData(id,nam,"MT","DT",txtB3PhamviD1, txtB3DatOTHMD1, txtB3DatOVHMD1, txtB3TMDVD1, txtB3SXKDD1,
                            txtB3PhamviD2, txtB3DatOTHMD2, txtB3DatOVHMD2, txtB3TMDVD2, txtB3SXKDD2,
                            txtB3PhamviD3, txtB3DatOTHMD3, txtB3DatOVHMD3, txtB3TMDVD3, txtB3SXKDD3,
                            txtB3PhamviD4, txtB3DatOTHMD4, txtB3DatOVHMD4, txtB3TMDVD4, txtB3SXKDD4,
                            txtB4PhamviD1, txtB4PhamviD2, txtB4PhamviD3, txtB4PhamviD4,
                            txtB4DatOTHMD1, txtB4DatOTHMD2, txtB4DatOTHMD3, txtB4DatOTHMD4,
                            txtB4DatOVHMD1, txtB4DatOVHMD2, txtB4DatOVHMD3, txtB4DatOVHMD4,
                            txtB4TMDVD1, txtB4TMDVD2, txtB4TMDVD3, txtB4TMDVD4,
                            txtB4SXKDD1, txtB4SXKDD2, txtB4SXKDD3, txtB4SXKDD4);
                    loadDataTable5(id,bang,nam,"MT","DT",txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4,
                            txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4,
                            txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4,
                            txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4,
                            txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4,
                            txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4,
                            txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4,
                            txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
                    btnB5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same nine-digit check as in the "NT" branch keeps parseInt from
                            // throwing on empty, non-numeric or oversized input.
                            if (!edtBang5.getText().toString().matches("[0-9]{1,9}")) return;
                            int bang = Integer.parseInt(edtBang5.getText().toString());
                            loadDataTable5(id,bang,nam,"MT","DT",txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4,
                                    txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4,
                                    txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4,
                                    txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4,
                                    txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4,
                                    txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4,
                                    txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4,
                                    txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
                        }
                    });
                }
            }

            // The header cursor is closed before the price rows are read. The pivot cursor stays
            // open until the end of this branch.
            cur.close();
            // Holds one TempTable1 per pivot row, with every column kept as the text the cursor
            // returns.
            ArrayList<TempTable1> listBangGia1 = new ArrayList<TempTable1>();
            // An empty pivot leaves tables 1 and 2 with their layout text.
            if (cursor.moveToFirst()) {
                do {
                    TempTable1 tempTable1 = new TempTable1();
                    // Columns are looked up by the aliases in the pivot query, so renaming an
                    // alias there breaks these reads.
                    tempTable1.setVITRI(cursor.getString(cursor.getColumnIndex("VITRI")));
                    tempTable1.setLUA(cursor.getString(cursor.getColumnIndex("LUA")));
                    tempTable1.setCLN(cursor.getString(cursor.getColumnIndex("CLN")));
                    tempTable1.setRSX(cursor.getString(cursor.getColumnIndex("RSX")));
                    tempTable1.setNTS(cursor.getString(cursor.getColumnIndex("NTS")));
                    tempTable1.setODT(cursor.getString(cursor.getColumnIndex("ODT")));
                    tempTable1.setTMDV(cursor.getString(cursor.getColumnIndex("TMDV")));
                    tempTable1.setSKC(cursor.getString(cursor.getColumnIndex("SKC")));
                    tempTable1.setLUA_2(cursor.getString(cursor.getColumnIndex("LUA_2")));
                    tempTable1.setCLN_2(cursor.getString(cursor.getColumnIndex("CLN_2")));
                    tempTable1.setRSX_2(cursor.getString(cursor.getColumnIndex("RSX_2")));
                    tempTable1.setNTS_2(cursor.getString(cursor.getColumnIndex("NTS_2")));
                    tempTable1.setODT_2(cursor.getString(cursor.getColumnIndex("ODT_2")));
                    tempTable1.setTMDV_2(cursor.getString(cursor.getColumnIndex("TMDV_2")));
                    tempTable1.setSKC_2(cursor.getString(cursor.getColumnIndex("SKC_2")));
                    listBangGia1.add(tempTable1);
                }
                while (cursor.moveToNext());

                // Rows 0 to 3 fill positions D1 to D4 in cursor order. At least four rows are
                // needed or get throws IndexOutOfBoundsException, and rows after the fourth are
                // not shown.
                TempTable1 tp1 = listBangGia1.get(0);
                txtB1VitriD1.setText(tp1.getVITRI() + "");
                // Each price is parsed from text and reformatted in Vietnamese style, for example
                // "2812.5" becomes 2.812,5. A NULL column, from a type with no price for that
                // position, comes back as null text, which Double.parseDouble rejects.
                txtB1LuaChnD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getLUA())) + "");
                txtB1ClnNkhD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getCLN())) + "");
                txtB1RsxRphD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX())) + "");
                txtB1NttsD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS())) + "");
                txtB1DatOD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getODT())) + "");
                txtB1TMDVD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getTMDV())) + "");
                txtB1SxkdD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getSKC())) + "");

                // Table 2 uses the same pivot row as table 1 but shows the coefficient columns,
                // those ending in _2.
                txtB2VitriD1.setText(tp1.getVITRI() + "");
                txtB2LuaChnD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getLUA_2())) + "");
                txtB2ClnNkhD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getCLN_2())) + "");
                txtB2RsxRphD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX_2())) + "");
                txtB2NttsD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS_2())) + "");
                txtB2DatOD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getODT_2())) + "");
                txtB2TMDVD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getTMDV_2())) + "");
                txtB2SxkdD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getSKC_2())) + "");

                TempTable1 tp2 = listBangGia1.get(1);
                txtB1VitriD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getVITRI())) + "");
                txtB1LuaChnD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getLUA())) + "");
                txtB1ClnNkhD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getCLN())) + "");
                txtB1RsxRphD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX())) + "");
                txtB1NttsD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS())) + "");
                txtB1DatOD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getODT())) + "");
                txtB1TMDVD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getTMDV())) + "");
                txtB1SxkdD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getSKC())) + "");

                txtB2VitriD2.setText(tp2.getVITRI() + "");
                txtB2LuaChnD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getLUA_2())) + "");
                txtB2ClnNkhD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getCLN_2())) + "");
                txtB2RsxRphD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX_2())) + "");
                txtB2NttsD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS_2())) + "");
                txtB2DatOD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getODT_2())) + "");
                txtB2TMDVD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getTMDV_2())) + "");
                txtB2SxkdD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getSKC_2())) + "");

                TempTable1 tp3 = listBangGia1.get(2);
                txtB1VitriD3.setText(tp3.getVITRI() + "");
                txtB1LuaChnD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getLUA())) + "");
                txtB1ClnNkhD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getCLN())) + "");
                txtB1RsxRphD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX())) + "");
                txtB1NttsD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS())) + "");
                txtB1DatOD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getODT())) + "");
                txtB1TMDVD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getTMDV())) + "");
                txtB1SxkdD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getSKC())) + "");

                txtB2VitriD3.setText(tp3.getVITRI() + "");
                txtB2LuaChnD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getLUA_2())) + "");
                txtB2ClnNkhD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getCLN_2())) + "");
                txtB2RsxRphD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX_2())) + "");
                txtB2NttsD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS_2())) + "");
                txtB2DatOD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getODT_2())) + "");
                txtB2TMDVD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getTMDV_2())) + "");
                txtB2SxkdD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getSKC_2())) + "");

                TempTable1 tp4 = listBangGia1.get(3);
                txtB1VitriD4.setText(tp4.getVITRI() + "");
                txtB1LuaChnD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getLUA())) + "");
                txtB1ClnNkhD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getCLN())) + "");
                txtB1RsxRphD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX())) + "");
                txtB1NttsD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS())) + "");
                txtB1DatOD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getODT())) + "");
                txtB1TMDVD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getTMDV())) + "");
                txtB1SxkdD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getSKC())) + "");

                txtB2VitriD4.setText(tp4.getVITRI() + "");
                txtB2LuaChnD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getLUA_2())) + "");
                txtB2ClnNkhD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getCLN_2())) + "");
                txtB2RsxRphD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX_2())) + "");
                txtB2NttsD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS_2())) + "");
                txtB2DatOD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getODT_2())) + "");
                txtB2TMDVD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getTMDV_2())) + "");
                txtB2SxkdD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getSKC_2())) + "");
            }
            // Closing here releases the pivot cursor on both the filled and the empty paths.
            cursor.close();
        }else
        {
            // Lane branch: setVitri is a lane code, used both for the lane header lookup and
            // inside the price query.
            Map<String, String> data = new HashMap<String, String>();
            // This call also replaces dataBaseHelper, so the pivot below runs on the helper it
            // creates.
            Cursor cur = db_get_thongtin_tenduong_hem(id,setVitri);
            // Price factor for the agricultural columns: 1 keeps them, 0 for code "HD4" zeroes
            // them. It is also passed to WSHandling through loadData.
            float hsGiaHem = 1;
            if(setVitri.compareTo("HD4")==0)
                hsGiaHem = 0;
            String query_bangdon_td = "";

            query_bangdon_td += "SELECT CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END VITRI, ";

            // The float is concatenated as text, so 1 becomes "*1.0" and 0 becomes "*0.0". For
            // "HD4" a LUA sum of 375 becomes 0.0, while ODT, TMDV and SKC below are never
            // multiplied by it.
            query_bangdon_td += "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat,1) ELSE NULL END)*"+hsGiaHem+" LUA, ";
            query_bangdon_td += "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat,1) ELSE NULL END)*"+hsGiaHem+" CLN, ";
            query_bangdon_td += "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat,1) ELSE NULL END)*"+hsGiaHem+" RSX, ";
            query_bangdon_td += "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat,1) ELSE NULL END)*"+hsGiaHem+" NTS, ";
            query_bangdon_td += "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat,1) ELSE NULL END) ODT, ";
            query_bangdon_td += "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat,1) ELSE NULL END) TMDV, ";
            query_bangdon_td += "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat,1) ELSE NULL END) SKC, ";

            // The coefficient columns for the same four agricultural types take the same factor,
            // so for "HD4" table 2 also shows 0 for them.
            query_bangdon_td += "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END)*"+hsGiaHem+" LUA_2, ";
            query_bangdon_td += "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END)*"+hsGiaHem+" CLN_2, ";
            query_bangdon_td += "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END)*"+hsGiaHem+" RSX_2, ";
            query_bangdon_td += "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END)*"+hsGiaHem+" NTS_2, ";
            query_bangdon_td += "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) ODT_2, ";
            query_bangdon_td += "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) TMDV_2, ";
            query_bangdon_td += "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) SKC_2 ";

            query_bangdon_td += "FROM ( ";
            query_bangdon_td += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            query_bangdon_td += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            query_bangdon_td += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
            query_bangdon_td += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
            query_bangdon_td += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
            query_bangdon_td += "\tFROM tbl_giadat a, ";
            // b here is built from the lane catalogue rather than the segment row. The district,
            // zone, lane area class and all three coefficients come from the matching lane record,
            // so prices and scaling follow the lane.
            query_bangdon_td += "\t     (SELECT ma_huyen,  b.loai_khu_vuc loai_khuvuc, b.`loai_khuvuc_duongchinh` loai_khuvuc_dc,  vung loai_vung,  ";
            query_bangdon_td += "\t                b.he_so_d, b.he_so_kn, b.he_so_kp ";
            query_bangdon_td += "\t\t\t\tFROM tbl_danhmuc_giaothong a  , ";
            query_bangdon_td += "\t\t\t\t\t\t\ttbl_danhmuc_hem b ";
            query_bangdon_td += "\t\t\t\tWHERE a.id= "+id+" ";
            query_bangdon_td += "\t\t\t\tAND a.dvhc_huyen = b.ma_huyen ";
            query_bangdon_td += "\t\t\t\tAND a.loai_vung = b.vung ";
            query_bangdon_td += "\t\t\t\tAND a.loai_khu_vuc = b.loai_khuvuc_duongchinh ";
            // The lane code is quoted into the SQL text, so it must not contain a quote character.
            query_bangdon_td += "\t\t\t\tAND b.code = '" +setVitri + "' ";
            query_bangdon_td += "\t\t\t\tAND a.nam = '" + nam + "' ";
            query_bangdon_td += "\t\t\t\tAND b.nam = '" + nam + "' ";
            query_bangdon_td += "\t\t\t\t) b ";
            // First branch: zoned prices matched to the lane's district, area class and zone, as
            // in the frontage query.
            query_bangdon_td += "\t  WHERE a.ma_dvhc = b.ma_huyen ";
            query_bangdon_td += "\t  AND a.khu_vuc = b.loai_khuvuc ";
            query_bangdon_td += "\t  AND a.ma_vung = b.loai_vung ";
            query_bangdon_td += "\t  AND a.nam = "+ nam + " ";
            query_bangdon_td += "\t  AND a.ma_vung is not NULL ";
            query_bangdon_td += "\t  GROUP BY ";
            query_bangdon_td += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            query_bangdon_td += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            query_bangdon_td += "\t\t    ELSE ma_loai_dat END, ";
            query_bangdon_td += "\t\tvitri ";
            query_bangdon_td += "\tunion all ";
            query_bangdon_td += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            query_bangdon_td += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            query_bangdon_td += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
            query_bangdon_td += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
            query_bangdon_td += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
            query_bangdon_td += "\tFROM tbl_giadat a, ";
            query_bangdon_td += "\t     (SELECT ma_huyen,  b.loai_khu_vuc loai_khuvuc, b.`loai_khuvuc_duongchinh` loai_khuvuc_dc,  vung loai_vung,  ";
            query_bangdon_td += "\t                b.he_so_d, b.he_so_kn, b.he_so_kp ";
            query_bangdon_td += "\t\t\t\tFROM tbl_danhmuc_giaothong a  , ";
            query_bangdon_td += "\t\t\t\t\t\t\ttbl_danhmuc_hem b ";
            query_bangdon_td += "\t\t\t\tWHERE a.id= "+id+" ";
            query_bangdon_td += "\t\t\t\tAND a.dvhc_huyen = b.ma_huyen ";
            query_bangdon_td += "\t\t\t\tAND a.loai_vung = b.vung ";
            query_bangdon_td += "\t\t\t\tAND a.loai_khu_vuc = b.loai_khuvuc_duongchinh ";
            query_bangdon_td += "\t\t\t\tAND b.code = '" +setVitri + "' ";
            query_bangdon_td += "\t\t\t\tAND a.nam = '" + nam + "' ";
            query_bangdon_td += "\t\t\t\tAND b.nam = '" + nam + "' ";
            query_bangdon_td += "\t\t\t\t) b ";
            query_bangdon_td += "\t  WHERE a.ma_dvhc = b.ma_huyen ";
            // Second branch: prices without a zone. The class is 1 for zone 'DT' and otherwise the
            // lane's own area class.
            query_bangdon_td += "\t  AND a.khu_vuc = (case when  b.loai_vung = 'DT' THEN 1 else b.loai_khuvuc end) ";
            query_bangdon_td += "\t  AND a.nam = "+ nam + " ";
            query_bangdon_td += "\t  AND a.ma_vung is NULL ";
            query_bangdon_td += "\t  GROUP BY ";
            query_bangdon_td += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            query_bangdon_td += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            query_bangdon_td += "\t\t    ELSE ma_loai_dat END, ";
            query_bangdon_td += "\t\tvitri ";
            query_bangdon_td += "\t\t) A ";

            query_bangdon_td += "GROUP BY CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END";

            // As in the frontage branch, the pivot runs before the header loop, and both cursors
            // are open together.
            Cursor cursor = dataBaseHelper.TruyVanTraVe(query_bangdon_td);

            String str_bang1 = "";
            // Filled from the header loop. The heading names the main road the lane opens onto,
            // not the lane itself.
            String tenDuongChinh = "";

            // An empty lane lookup, with no lane record for this code, district, zone and year,
            // leaves the heading empty and starts no loads. Tables 1 and 2 are still filled if the
            // pivot returns rows.
            if (cur.moveToFirst()) {
                // the heading uses the values of the last row
                String vung;
                String tu;
                String den;
                String loaikv2;
                String hsd;
                String hskn;
                String hskp;
                do {
                    data.put("ten_duong", cur.getString(cur.getColumnIndex("ten_duong")));
                    data.put("tu", cur.getString(cur.getColumnIndex("tu")));
                    data.put("den", cur.getString(cur.getColumnIndex("den")));
                    data.put("vung", cur.getString(cur.getColumnIndex("loai_vung")));
                    data.put("loai", cur.getString(cur.getColumnIndex("loai_khu_vuc")));
                    data.put("loai_kv2", cur.getString(cur.getColumnIndex("loai_khuvuc_2")));
                    data.put("duongchinh", cur.getString(cur.getColumnIndex("ten_duongchinh")));
                    data.put("hs_d", cur.getString(cur.getColumnIndex("he_so_d")));
                    data.put("hs_kn", cur.getString(cur.getColumnIndex("he_so_kn")));
                    data.put("hs_kp", cur.getString(cur.getColumnIndex("he_so_kp")));

                    vung = cur.getString(cur.getColumnIndex("loai_vung"));
                    tu = cur.getString(cur.getColumnIndex("tu"));
                    den = cur.getString(cur.getColumnIndex("den"));
                    loaikv2 = cur.getString(cur.getColumnIndex("loai_khuvuc_2"));
                    hsd = cur.getString(cur.getColumnIndex("he_so_d"));
                    hskn = cur.getString(cur.getColumnIndex("he_so_kn"));
                    hskp = cur.getString(cur.getColumnIndex("he_so_kp"));
                    tenDuongChinh = cur.getString(cur.getColumnIndex("ten_duongchinh"));
                }
                while (cur.moveToNext());

                // The lane code selects the width and distance wording: HT4 is 4 m or wider, HD4
                // narrower than 4 m, and the D2 and T2 variants add under 200 m or 200 m and more
                // from the lane mouth. Any other code adds no wording between the two phrases.
                str_bang1 += "Đường hoặc lối đi công cộng có bề rộng mặt đường ";

                if(setVitri.compareTo("HT4")==0){
                    str_bang1 += "từ 4 mét trở lên thông ra đường ";
                }else if(setVitri.compareTo("HD4")==0){
                    str_bang1 += "dưới 4 mét " + "thông ra đường ";
                }else if(setVitri.compareTo("HT4D2")==0){
                    str_bang1 += "từ 4 mét trở lên, khoảng cách từ đầu hẻm đến thửa đất dưới 200 mét thông ra đường ";
                }else if(setVitri.compareTo("HT4T2")==0){
                    str_bang1 += "từ 4 mét trở lên, khoảng cách từ đầu hẻm đến thửa đất từ 200 mét trở lên thông ra đường ";
                }else if(setVitri.compareTo("HD4D2")==0){
                    str_bang1 += "dưới 4 mét, khoảng cách từ đầu hẻm đến thửa đất dưới 200 mét thông ra đường ";
                }else if(setVitri.compareTo("HD4T2")==0){
                    str_bang1 += "dưới 4 mét, khoảng cách từ đầu hẻm đến thửa đất từ 200 mét trở lên thông ra đường ";
                }

                // The road name, then the segment's start and end, complete the heading.
                str_bang1 += tenDuongChinh;
                str_bang1 += " ( đoạn từ " + tu ;
                str_bang1 += " đến " + den ;
                str_bang1 += " ) ";

                // The same zone test as for frontage chooses the label. A zone other than "NT" or
                // "DT" leaves the heading unset and tables 3 to 5 unloaded.
                if(vung.compareTo("NT")==0){
                    str_bang1 += "(Đường Khu vực: " + loaikv2;
                    str_bang1 += "; Hệ số Đ: " +hsd;
                    str_bang1 += "; Hệ số Knn: " + hskn;
                    str_bang1 += "; Hệ số Kpnn: " + hskp;
                    str_bang1 += ")";

                    txtTieudeTTTracuu.setText(str_bang1);
                    // The lane load passes the price factor and the lane code in place of "MT", so
                    // WSHandling receives the same code the price query used.
                    loadData(hsGiaHem,id,nam,setVitri,"NT",
                            txtB3PhamviD1, txtB3DatOTHMD1, txtB3DatOVHMD1, txtB3TMDVD1, txtB3SXKDD1,
                            txtB3PhamviD2, txtB3DatOTHMD2, txtB3DatOVHMD2, txtB3TMDVD2, txtB3SXKDD2,
                            txtB3PhamviD3, txtB3DatOTHMD3, txtB3DatOVHMD3, txtB3TMDVD3, txtB3SXKDD3,
                            txtB3PhamviD4, txtB3DatOTHMD4, txtB3DatOVHMD4, txtB3TMDVD4, txtB3SXKDD4,
                            txtB4PhamviD1, txtB4PhamviD2, txtB4PhamviD3, txtB4PhamviD4,
                            txtB4DatOTHMD1, txtB4DatOTHMD2, txtB4DatOTHMD3, txtB4DatOTHMD4,
                            txtB4DatOVHMD1, txtB4DatOVHMD2, txtB4DatOVHMD3, txtB4DatOVHMD4,
                            txtB4TMDVD1, txtB4TMDVD2, txtB4TMDVD3, txtB4TMDVD4,
                            txtB4SXKDD1, txtB4SXKDD2, txtB4SXKDD3, txtB4SXKDD4);

                    // Table 5 for a lane also receives the lane code as the position, starting
                    // with the table number passed in.
                    loadDataTable5(id,bang,nam,setVitri,"NT",txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4,
                            txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4,
                            txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4,
                            txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4,
                            txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4,
                            txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4,
                            txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4,
                            txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
                    btnB5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty or non-numeric entry reloads nothing.
                            if (!edtBang5.getText().toString().matches("[0-9]{1,9}")) return;
                            // Up to nine digits, so parseInt cannot overflow; the reload reuses
                            // this lane's code and zone.
                            int bang = Integer.parseInt(edtBang5.getText().toString());
                            loadDataTable5(id,bang,nam,setVitri,"NT",txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4,
                                    txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4,
                                    txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4,
                                    txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4,
                                    txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4,
                                    txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4,
                                    txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4,
                                    txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
                        }
                    });
                }else if(vung.compareTo("DT")==0){
                    str_bang1 += "(Đường phố Loại: " + loaikv2;
                    str_bang1 += "; Hệ số Đ: " +hsd;
                    str_bang1 += "; Hệ số Knn: " + hskn;
                    str_bang1 += "; Hệ số Kpnn: " + hskp;
                    str_bang1 += ")";
                    txtTieudeTTTracuu.setText(str_bang1);
                    loadData(hsGiaHem,id,nam,setVitri,"DT",
                            txtB3PhamviD1, txtB3DatOTHMD1, txtB3DatOVHMD1, txtB3TMDVD1, txtB3SXKDD1,
                            txtB3PhamviD2, txtB3DatOTHMD2, txtB3DatOVHMD2, txtB3TMDVD2, txtB3SXKDD2,
                            txtB3PhamviD3, txtB3DatOTHMD3, txtB3DatOVHMD3, txtB3TMDVD3, txtB3SXKDD3,
                            txtB3PhamviD4, txtB3DatOTHMD4, txtB3DatOVHMD4, txtB3TMDVD4, txtB3SXKDD4,
                            txtB4PhamviD1, txtB4PhamviD2, txtB4PhamviD3, txtB4PhamviD4,
                            txtB4DatOTHMD1, txtB4DatOTHMD2, txtB4DatOTHMD3, txtB4DatOTHMD4,
                            txtB4DatOVHMD1, txtB4DatOVHMD2, txtB4DatOVHMD3, txtB4DatOVHMD4,
                            txtB4TMDVD1, txtB4TMDVD2, txtB4TMDVD3, txtB4TMDVD4,
                            txtB4SXKDD1, txtB4SXKDD2, txtB4SXKDD3, txtB4SXKDD4);
                    loadDataTable5(id,bang,nam,setVitri,"DT",txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4,
                            txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4,
                            txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4,
                            txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4,
                            txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4,
                            txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4,
                            txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4,
                            txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
                    btnB5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same input check as the other three reload listeners, and empty
                            // input again leaves table 5 unchanged.
                            if (!edtBang5.getText().toString().matches("[0-9]{1,9}")) return;
                            int bang = Integer.parseInt(edtBang5.getText().toString());
                            loadDataTable5(id,bang,nam,setVitri,"DT",txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4,
                                    txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4,
                                    txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4,
                                    txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4,
                                    txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4,
                                    txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4,
                                    txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4,
                                    txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4);
                        }
                    });
                }
            }

            // The lane header cursor is released before the pivot rows are read, as in the
            // frontage branch.
            cur.close();
            ArrayList<TempTable1> listBangGia1 = new ArrayList<TempTable1>();
            // The pivot rows fill tables 1 and 2 exactly as in the frontage branch. The lane query
            // keeps the same column aliases so these reads match.
            if (cursor.moveToFirst()) {
                do {
                    TempTable1 tempTable1 = new TempTable1();
                    tempTable1.setVITRI(cursor.getString(cursor.getColumnIndex("VITRI")));
                    tempTable1.setLUA(cursor.getString(cursor.getColumnIndex("LUA")));
                    tempTable1.setCLN(cursor.getString(cursor.getColumnIndex("CLN")));
                    tempTable1.setRSX(cursor.getString(cursor.getColumnIndex("RSX")));
                    tempTable1.setNTS(cursor.getString(cursor.getColumnIndex("NTS")));
                    tempTable1.setODT(cursor.getString(cursor.getColumnIndex("ODT")));
                    tempTable1.setTMDV(cursor.getString(cursor.getColumnIndex("TMDV")));
                    tempTable1.setSKC(cursor.getString(cursor.getColumnIndex("SKC")));
                    tempTable1.setLUA_2(cursor.getString(cursor.getColumnIndex("LUA_2")));
                    tempTable1.setCLN_2(cursor.getString(cursor.getColumnIndex("CLN_2")));
                    tempTable1.setRSX_2(cursor.getString(cursor.getColumnIndex("RSX_2")));
                    tempTable1.setNTS_2(cursor.getString(cursor.getColumnIndex("NTS_2")));
                    tempTable1.setODT_2(cursor.getString(cursor.getColumnIndex("ODT_2")));
                    tempTable1.setTMDV_2(cursor.getString(cursor.getColumnIndex("TMDV_2")));
                    tempTable1.setSKC_2(cursor.getString(cursor.getColumnIndex("SKC_2")));
                    listBangGia1.add(tempTable1);
                }
                while (cursor.moveToNext());

                // Again positions D1 to D4 come from the first four rows in cursor order, and at
                // least four rows are required.
                TempTable1 tp1 = listBangGia1.get(0);
                txtB1VitriD1.setText(tp1.getVITRI() + "");
                // For "HD4" the agricultural columns arrive as 0.0 and are shown as 0, while the
                // non-agricultural ones show full prices.
                txtB1LuaChnD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getLUA())) + "");
                txtB1ClnNkhD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getCLN())) + "");
                txtB1RsxRphD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX())) + "");
                txtB1NttsD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS())) + "");
                txtB1DatOD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getODT())) + "");
                txtB1TMDVD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getTMDV())) + "");
                txtB1SxkdD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getSKC())) + "");

                txtB2VitriD1.setText(tp1.getVITRI() + "");
                txtB2LuaChnD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getLUA_2())) + "");
                txtB2ClnNkhD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getCLN_2())) + "");
                txtB2RsxRphD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX_2())) + "");
                txtB2NttsD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS_2())) + "");
                txtB2DatOD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getODT_2())) + "");
                txtB2TMDVD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getTMDV_2())) + "");
                txtB2SxkdD1.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getSKC_2())) + "");

                TempTable1 tp2 = listBangGia1.get(1);
                txtB1VitriD2.setText(tp2.getVITRI() + "");
                txtB1LuaChnD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getLUA())) + "");
                txtB1ClnNkhD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getCLN())) + "");
                txtB1RsxRphD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX())) + "");
                txtB1NttsD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS())) + "");
                txtB1DatOD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getODT())) + "");
                txtB1TMDVD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getTMDV())) + "");
                txtB1SxkdD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getSKC())) + "");

                txtB2VitriD2.setText(tp2.getVITRI() + "");
                txtB2LuaChnD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getLUA_2())) + "");
                txtB2ClnNkhD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getCLN_2())) + "");
                txtB2RsxRphD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX_2())) + "");
                txtB2NttsD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS_2())) + "");
                txtB2DatOD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getODT_2())) + "");
                txtB2TMDVD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getTMDV_2())) + "");
                txtB2SxkdD2.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp2.getSKC_2())) + "");

                TempTable1 tp3 = listBangGia1.get(2);
                txtB1VitriD3.setText(tp3.getVITRI() + "");
                txtB1LuaChnD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getLUA())) + "");
                txtB1ClnNkhD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getCLN())) + "");
                txtB1RsxRphD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX())) + "");
                txtB1NttsD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS())) + "");
                txtB1DatOD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getODT())) + "");
                txtB1TMDVD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getTMDV())) + "");
                txtB1SxkdD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getSKC())) + "");

                txtB2VitriD3.setText(tp3.getVITRI() + "");
                txtB2LuaChnD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getLUA_2())) + "");
                txtB2ClnNkhD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getCLN_2())) + "");
                txtB2RsxRphD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX_2())) + "");
                txtB2NttsD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS_2())) + "");
                txtB2DatOD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getODT_2())) + "");
                txtB2TMDVD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getTMDV_2())) + "");
                txtB2SxkdD3.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp3.getSKC_2())) + "");

                TempTable1 tp4 = listBangGia1.get(3);
                txtB1VitriD4.setText(tp4.getVITRI() + "");
                txtB1LuaChnD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getLUA())) + "");
                txtB1ClnNkhD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getCLN())) + "");
                txtB1RsxRphD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX())) + "");
                txtB1NttsD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS())) + "");
                txtB1DatOD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getODT())) + "");
                txtB1TMDVD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getTMDV())) + "");
                txtB1SxkdD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getSKC())) + "");

                txtB2VitriD4.setText(tp4.getVITRI() + "");
                txtB2LuaChnD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getLUA_2())) + "");
                txtB2ClnNkhD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getCLN_2())) + "");
                txtB2RsxRphD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getRSX_2())) + "");
                txtB2NttsD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp1.getNTS_2())) + "");
                txtB2DatOD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getODT_2())) + "");
                txtB2TMDVD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getTMDV_2())) + "");
                txtB2SxkdD4.setText(NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(tp4.getSKC_2())) + "");
            }
            // Releases the lane pivot cursor whether or not it had rows.
            cursor.close();
        }

        // The dialog is built after the text views were filled or handed to WSHandling, using the
        // same inflated view.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle("KẾT QUẢ TRA CỨU");

        // set dialog dialogview
        alertDialogBuilder.setView(dialogview);
        // Not cancelable, so the back key and touches outside do not close it; only the close
        // button does.
        alertDialogBuilder.setCancelable(false);
        // The empty handler is enough, because AlertDialog dismisses itself after a button click.
        alertDialogBuilder.setNegativeButton("Đóng", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // if this button is clicked, just close
                // the dialog box and do nothing
            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // The window is sized to wrap its content before the dialog is shown.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // show it
        alertDialog.show();
        // Buttons are fetched only after show(), because AlertDialog creates its button views when
        // the dialog is created. Both are tinted with the app's colorPrimary.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
    }
}
