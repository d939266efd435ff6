/*
 * Fills a list with road lookup results, one row per KetQuaTraCuu showing the street name, its
 * from and to points and a Xem button, and opens a land-price dialog when that button is clicked.
 * The click goes to HienKetQua2. It reads the road or alley record and a pivoted price table from
 * the local SQLite database through DataBaseHelper, writes a header line into the dialog, and
 * starts WSHandling2 tasks that receive the dialog's widgets. A code of MT selects the main-road
 * queries. Any other code is treated as an alley code and joined against tbl_danhmuc_hem. The
 * query helpers first look up the year stored for the road id and use it to filter their later
 * queries, and the dataBaseHelper and wsh fields are reassigned on each call.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over a list supplied by the caller; objects refers to the same list given to super, so
 * getView indexes it directly by position.
 */
public class QuanHuyenAdapter2 extends ArrayAdapter<KetQuaTraCuu> {

    private static String TAG = "DataBaseHelper";

    /**
     * Reassigned by every query method and by HienKetQua2, so after any call it holds the helper
     * made by the latest one; createDataBase is called on each new helper before it runs a query.
     */
    private DataBaseHelper dataBaseHelper;
    /**
     * Holds the task started most recently by loadData or loadDataTable5; each of those calls
     * replaces it.
     */
    WSHandling2 wsh;
    /**
     * Kept as an Activity rather than a plain Context because getView needs getLayoutInflater and
     * HienKetQua2 needs getSystemService.
     */
    Activity context = null;

    /**
     * Layout id of one list row, inflated afresh for each position in getView.
     */
    int resource;
    List<KetQuaTraCuu> objects;

    public QuanHuyenAdapter2(Activity context, int resource, List<KetQuaTraCuu> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.objects = objects;
    }

    /**
     * These row widgets are instance fields overwritten on every getView call, so they refer only
     * to the row currently being built.
     */
    Button btnGia;
    TextView txtTenDuong,txtTu,txtDen;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater=context.getLayoutInflater();
        // A new row is inflated for every call and convertView is not reused; with a null root the
        // row is attached to the list later by the adapter machinery.
        View rowView=inflater.inflate(resource, null);

        txtTenDuong = rowView.findViewById(R.id.tracuu_tenduong);
        txtTu = rowView.findViewById(R.id.tracuu_tu);
        txtDen = rowView.findViewById(R.id.tracuu_den);
        btnGia = rowView.findViewById(R.id.btnXemGia);


        // Declared final so the click listener below captures this row's own entry rather than
        // anything held in the shared fields.
        final KetQuaTraCuu qh = objects.get(position);

        txtTenDuong.setText(qh.getTen_duong());
        txtTu.setText(qh.getTu());
        txtDen.setText(qh.getDen());
        btnGia.setText("Xem");

        btnGia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry's vitri as the code (MT for a main road, otherwise an alley
                // code), a fixed 50 as the initial Bảng 5 width chieurong, and the entry's own
                // year nam, which HienKetQua2 puts directly into its price SQL.
                HienKetQua2(qh.getId(), qh.getVitri(), 50, qh.getNam(), qh.getChieudaithuadat(), qh.getChuyentu(), qh.getChuyenden());
            }
        });
        return rowView;
    }

    /**
     * Returns an open cursor over one road's record in tbl_danhmuc_giaothong for the year stored
     * on that id, and the caller must close it; the aliases ten_duongchinh and loai_khuvuc_2 give
     * it the column names that HienKetQua2 also reads from the alley cursor.
     */
    public Cursor db_get_thongtin_tenduong(int id) {
        int nam = 0;
        // Each call builds a new helper and prepares the database, so this method works without
        // any earlier setup by the caller.
        dataBaseHelper = new DataBaseHelper(getContext());
        dataBaseHelper.createDataBase();

        String QUERY = "SELECT nam FROM tbl_danhmuc_giaothong WHERE id = " + id;
        Cursor cursor = dataBaseHelper.TruyVanTraVe(QUERY);
        // If several rows share the id, the last row's nam wins; if none match, nam stays 0 and
        // the second query only finds rows whose nam is 0.
        if (cursor.moveToFirst()) {
            do {
                nam = cursor.getInt(cursor.getColumnIndex("nam"));
            } while (cursor.moveToNext());
        }
        // The lookup cursor is closed before the record query runs, while the cursor returned
        // below stays open for the caller.
        cursor.close();

        QUERY = "" +
                "select a.*,a.ten_duong ten_duongchinh, a.loai_khu_vuc loai_khuvuc_2 " +
                "from tbl_danhmuc_giaothong a where id = " + id + " AND nam = " + nam + " ";

        return dataBaseHelper.TruyVanTraVe(QUERY);
    }

    /**
     * Returns a cursor that joins road id with the tbl_danhmuc_hem row for the given code in the
     * same district, zone and area type, with both tables filtered by the road's year. Columns are
     * aliased to the main-road names so HienKetQua2 can read both cursors the same way. ten_duong
     * is the alley name, the coefficients come from the alley row, and ten_duongchinh is the
     * road's name.
     */
    public Cursor db_get_thongtin_tenduong_hem(int id, String code) {
        int nam = 0;
        dataBaseHelper = new DataBaseHelper(getContext());
        dataBaseHelper.createDataBase();

        String QUERY = "SELECT nam FROM tbl_danhmuc_giaothong WHERE id = " + id;
        Cursor cursor = dataBaseHelper.TruyVanTraVe(QUERY);
        // Same year lookup as db_get_thongtin_tenduong: the last matching row's nam is kept, and 0
        // is used when there is none.
        if (cursor.moveToFirst()) {
            do {
                nam = cursor.getInt(cursor.getColumnIndex("nam"));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // query lấy thông tin tên đường
        QUERY = ""
                + "SELECT b.`id`, b.name ten_duong, b.code code_hem, vung loai_vung, ma_huyen, b.`he_so_d`, b.`he_so_kn`, b.`he_so_kp`, b.`loai_khuvuc_duongchinh` loai_khu_vuc, "
                + "       a.ten_duong ten_duongchinh, a.tu, a.den, a.`tenduong2`, b.loai_khu_vuc loai_khuvuc_2 "
                + "FROM tbl_danhmuc_giaothong a  , "
                + "      tbl_danhmuc_hem b "
                + "WHERE a.id= " + id + " "
                + "AND a.dvhc_huyen = b.ma_huyen "
                + "AND a.loai_vung = b.vung "
                + "AND a.`loai_khu_vuc` = b.`loai_khuvuc_duongchinh` "
                + "AND b.`code` = '" + code + "' "
                + "AND a.`nam` = '" + nam + "' "
                + "AND b.`nam` = '" + nam + "' ";
        return dataBaseHelper.TruyVanTraVe(QUERY);
    }

    /**
     * Builds and returns, without running it, the same main-road price SQL that HienKetQua2 runs;
     * it still opens a helper and performs the year lookup so that nam can be embedded in the
     * text.
     */
    public String QUERY_get_bang_gia_td(int id) {
        int nam = 0;
        dataBaseHelper = new DataBaseHelper(getContext());
        dataBaseHelper.createDataBase();

        String QUERY = "SELECT nam FROM tbl_danhmuc_giaothong WHERE id = " + id;
        Cursor cursor = dataBaseHelper.TruyVanTraVe(QUERY);
        if (cursor.moveToFirst()) {
            do {
                nam = cursor.getInt(cursor.getColumnIndex("nam"));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // The outer SELECT pivots the inner rows into one row per position VITRI, counting a NULL
        // vitri as 1, with one column per land type; the ODT column also takes ONT rows. The first
        // seven columns round to one decimal. The _2 columns multiply by he_so_kn, rounded to a
        // whole number, for LUA, CLN, RSX and NTS, and by he_so_kp, rounded to one decimal, for
        // ODT, TMDV and SKC. For example, a LUA price of 60.37 with he_so_kn 1.1 gives LUA 60.4
        // and LUA_2 ROUND(66.407) = 66.
        QUERY = ""
                + "SELECT CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END VITRI, "
                + "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat,1) ELSE NULL END) LUA, "
                + "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat,1) ELSE NULL END) CLN, "
                + "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat,1) ELSE NULL END) RSX, "
                + "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat,1) ELSE NULL END) NTS, "
                + "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat,1) ELSE NULL END) ODT, "
                + "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat,1) ELSE NULL END) TMDV, "
                + "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat,1) ELSE NULL END) SKC, "
                + "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) LUA_2, "
                + "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) CLN_2, "
                + "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) RSX_2, "
                + "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) NTS_2, "
                + "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) ODT_2, "
                + "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) TMDV_2, "
                + "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) SKC_2 ";
        QUERY += "FROM ( ";
        // The inner rows fold CHN into LUA and NKH into CLN, so those types fill the LUA and CLN
        // columns.
        QUERY += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
        QUERY += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
        QUERY += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
        QUERY += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
        // Each land type and position group keeps its highest price; ODT, ONT, TMDV and SKC prices
        // are first multiplied by the road's he_so_d, so 1000 with he_so_d 1.2 becomes 1200, while
        // other types use a factor of 1.
        QUERY += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
        QUERY += "\tFROM tbl_giadat a, ";
        // b is the road row for id and nam; joining on it copies that road's district, zone, area
        // type and coefficients onto every price row.
        QUERY += "\t     (SELECT * FROM tbl_danhmuc_giaothong WHERE id = " + id + " AND nam = " + nam + ") b ";
        QUERY += "\t  WHERE a.ma_dvhc = b.dvhc_huyen ";
        QUERY += "\t  AND a.khu_vuc = b.loai_khu_vuc ";
        QUERY += "\t  AND a.nam = " + nam + " ";
        // First half: price rows that carry a zone, matched on the road's own zone and area type.
        QUERY += "\t  AND a.ma_vung = b.loai_vung AND a.ma_vung is NOT NULL ";
        QUERY += "\t  GROUP BY ";
        QUERY += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
        QUERY += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
        QUERY += "\t\t    ELSE ma_loai_dat END, ";
        QUERY += "\t\tvitri ";

        // UNION ALL keeps rows from both halves, so when both give the same land type and position
        // the outer SUM adds the two prices together.
        QUERY += "\tUNION ALL ";

        QUERY += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
        QUERY += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
        QUERY += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
        QUERY += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
        QUERY += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
        QUERY += "\tFROM tbl_giadat a, ";
        QUERY += "\t     (SELECT * FROM tbl_danhmuc_giaothong WHERE id = " + id + " AND nam = " + nam + ") b ";
        QUERY += "\t  WHERE a.ma_dvhc = b.dvhc_huyen ";
        QUERY += "\t  AND a.nam = " + nam + " ";
        // Second half: price rows with no zone; for a road whose loai_vung is DT they are matched
        // at area 1, and otherwise at the road's own area type.
        QUERY += "\t  AND a.khu_vuc = (case when  b.loai_vung = 'DT' THEN 1 else b.loai_khu_vuc end) ";
        QUERY += "\t  AND a.ma_vung  is NULL ";
        QUERY += "\t  GROUP BY ";
        QUERY += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
        QUERY += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
        QUERY += "\t\t    ELSE ma_loai_dat END, ";
        QUERY += "\t\tvitri ";
        QUERY += "\t\t) A ";
        // Grouping uses the same NULL-to-1 rule as the selected VITRI column, so rows without a
        // position merge with position 1.
        QUERY += "GROUP BY CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END";

        return QUERY;
    }

    /**
     * Performs the same year lookup as the other helpers but returns only the closing GROUP BY
     * clause of the price query; neither code nor nam changes the returned text.
     */
    public String QUERY_get_bang_gia_hem_td(int id, String code) {
        int nam = 0;
        dataBaseHelper = new DataBaseHelper(getContext());
        dataBaseHelper.createDataBase();

        String QUERY = "SELECT nam FROM tbl_danhmuc_giaothong WHERE id = " + id;
        Cursor cursor = dataBaseHelper.TruyVanTraVe(QUERY);
        if (cursor.moveToFirst()) {
            do {
                nam = cursor.getInt(cursor.getColumnIndex("nam"));
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (code.compareTo("HD4") == 0) {

        }

        return "GROUP BY CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END";
    }

    /**
     * Creates a WSHandling2 for road matd, year nam, position code vt and zone vung, keeps it in
     * wsh and executes it in "display" mode.
     */
    private void loadData(int matd, int nam, String vt, String vung) {
        wsh = new WSHandling2(getContext(), matd, nam, vt, vung);
        wsh.execute("display");
    }

    /**
     * Same as the overload above, but also passes fhesohem, the alley factor computed in
     * HienKetQua2 (0 for HD4, 1 for any other alley code).
     */
    private void loadData(float fhesohem, int matd, int nam, String vt, String vung) {
        wsh = new WSHandling2(getContext(), fhesohem, matd, nam, vt, vung);
        wsh.execute("display");

    }

    /**
     * Executes a WSHandling2 in "chuyenmucdich" mode and hands it the dialog's range and price
     * views, the Bảng 5 button, its input field, its title view and three table rows. iTableWidth
     * is the width value: chieurong when the dialog opens, and the typed number after a
     * recalculation.
     */
    private void loadDataTable5(int iMaTDChuyen, String chuyentu, String chuyenden, String chuyenchieudaithua, int iTableWidth,
                                int iNam, String vitri, String vung,
                                TextView txtCMDPhamviD1, TextView txtCMDPhamviD2, TextView txtCMDPhamviD3, TextView txtCMDPhamviD4, TextView txtCMDGiaD1, TextView txtCMDGiaD2, TextView txtCMDGiaD3, TextView txtCMDGiaD4,
                                Button btnTinhB5, EditText edtBang5, TextView txtB5Tieude, TextView txtCMDGia, TableRow tableRow3B5, TableRow tableRow4B5, TableRow tableRow5B5) {
        wsh = new WSHandling2(getContext(), iMaTDChuyen, chuyentu, chuyenden, chuyenchieudaithua, iTableWidth,
                iNam, vitri, vung,
                txtCMDPhamviD1, txtCMDPhamviD2, txtCMDPhamviD3, txtCMDPhamviD4, txtCMDGiaD1, txtCMDGiaD2, txtCMDGiaD3, txtCMDGiaD4,
                btnTinhB5, edtBang5, txtB5Tieude, txtCMDGia, tableRow3B5, tableRow4B5, tableRow5B5);
        wsh.execute("chuyenmucdich");
    }

    /**
     * Static, so one inflated view is shared by every instance of this adapter.
     */
    private static View view;

    /**
     * Detaches the previously inflated view from its parent before inflating
     * content_giachuyenmucdich again, so a view is never added under two parents; if inflation
     * throws InflateException, view still points at the old, now detached view.
     */
    public void HienKetQua2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.content_giachuyenmucdich, container, false);
        } catch (InflateException e) {
        }
    }

    /**
     * Builds and shows the result dialog for one list entry. Code MT reads the road record and the
     * main-road price table; any other code is taken as an alley code. nam is the caller's year
     * and goes straight into the price SQL. In both branches the header is set and the WSHandling2
     * loads start only when the record's loai_vung is NT or DT, and the dialog is shown in either
     * case.
     */
    public void HienKetQua2(int id, String code, int chieurong, int nam, String chieudai, String chuyentu, String chuyenden) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the builder attaches it as the dialog's content further down.
        View addView = inflater.inflate(R.layout.chuyenmucdich_dialog, null);

        // chuyển mục đích sử dụng
        TextView txtCMDPhamviD1 = addView.findViewById(R.id.txtCMDPhamviD1);
        TextView txtCMDPhamviD2 = addView.findViewById(R.id.txtCMDPhamviD2);
        TextView txtCMDPhamviD3 = addView.findViewById(R.id.txtCMDPhamviD3);
        TextView txtCMDPhamviD4 = addView.findViewById(R.id.txtCMDPhamviD4);

        TextView txtCMDGiaD1 = addView.findViewById(R.id.txtCMDGiaD1);
        TextView txtCMDGiaD2 = addView.findViewById(R.id.txtCMDGiaD2);
        TextView txtCMDGiaD3 = addView.findViewById(R.id.txtCMDGiaD3);
        TextView txtCMDGiaD4 = addView.findViewById(R.id.txtCMDGiaD4);

        // bảng 5
        Button btnTinhB5 = addView.findViewById(R.id.btnB5);
        EditText edtBang5 = addView.findViewById(R.id.edtBang5);
        TextView txtTieudeTTTracuu = addView.findViewById(R.id.txtTieudeTTTracuu);
        TextView txtB5Tieude = addView.findViewById(R.id.txtB5Tieude);
        TextView txtCMDGia = addView.findViewById(R.id.txtCMDGia);
        TableRow tableRow3B5 = addView.findViewById(R.id.tableRow3B5);
        TableRow tableRow4B5 = addView.findViewById(R.id.tableRow4B5);
        TableRow tableRow5B5 = addView.findViewById(R.id.tableRow5B5);

        String value;

        // This helper is replaced when db_get_thongtin_tenduong or db_get_thongtin_tenduong_hem
        // runs below, so the price query that follows goes through the helper created by that
        // call.
        dataBaseHelper = new DataBaseHelper(getContext());
        dataBaseHelper.createDataBase();

        // compareTo equal to 0 is an exact, case-sensitive match, so only the code "MT" takes the
        // main-road branch.
        if (code.compareTo("MT") == 0) {
            Map<String, String> dataTenDuong = new HashMap<String, String>();

            // query lấy thông tin tên đường
            Cursor cur_tenduong = db_get_thongtin_tenduong(id);

            // query lấy bảng giá đất
            String QUERY = ""
                    + "SELECT CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END VITRI, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat,1) ELSE NULL END) LUA, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat,1) ELSE NULL END) CLN, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat,1) ELSE NULL END) RSX, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat,1) ELSE NULL END) NTS, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat,1) ELSE NULL END) ODT, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat,1) ELSE NULL END) TMDV, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat,1) ELSE NULL END) SKC, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) LUA_2, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) CLN_2, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) RSX_2, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END) NTS_2, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) ODT_2, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) TMDV_2, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) SKC_2 ";
            QUERY += "FROM ( ";
            QUERY += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            QUERY += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            QUERY += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
            QUERY += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
            QUERY += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
            QUERY += "\tFROM tbl_giadat a, ";
            QUERY += "\t     (SELECT * FROM tbl_danhmuc_giaothong WHERE id = " + id + " AND nam = " + nam + ") b ";
            QUERY += "\t  WHERE a.ma_dvhc = b.dvhc_huyen ";
            QUERY += "\t  AND a.khu_vuc = b.loai_khu_vuc ";
            QUERY += "\t  AND a.nam = " + nam + " ";
            QUERY += "\t  AND a.ma_vung = b.loai_vung AND a.ma_vung is NOT NULL ";
            QUERY += "\t  GROUP BY ";
            QUERY += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            QUERY += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            QUERY += "\t\t    ELSE ma_loai_dat END, ";
            QUERY += "\t\tvitri ";

            QUERY += "\tUNION ALL ";

            QUERY += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            QUERY += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            QUERY += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
            QUERY += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
            QUERY += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
            QUERY += "\tFROM tbl_giadat a, ";
            QUERY += "\t     (SELECT * FROM tbl_danhmuc_giaothong WHERE id = " + id + " AND nam = " + nam + ") b ";
            QUERY += "\t  WHERE a.ma_dvhc = b.dvhc_huyen ";
            QUERY += "\t  AND a.nam = " + nam + " ";
            QUERY += "\t  AND a.khu_vuc = (case when  b.loai_vung = 'DT' THEN 1 else b.loai_khu_vuc end) ";
            QUERY += "\t  AND a.ma_vung  is NULL ";
            QUERY += "\t  GROUP BY ";
            QUERY += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            QUERY += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            QUERY += "\t\t    ELSE ma_loai_dat END, ";
            QUERY += "\t\tvitri ";
            QUERY += "\t\t) A ";
            QUERY += "GROUP BY CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END";
            // Runs the same SQL that QUERY_get_bang_gia_td builds, except that nam comes from the
            // caller instead of from the year stored for id.
            Cursor cursor2 = dataBaseHelper.TruyVanTraVe(QUERY);

            // When the record has several rows, each pass overwrites the map and the locals, so
            // the header uses the last row; an empty cursor skips the header and both loads.
            if (cur_tenduong.moveToFirst()) {
                String loaiVung;
                String QUERY2;
                String QUERY3;
                String QUERY4;
                String QUERY5;
                String QUERY6;
                String QUERY7;
                do {
                    // dataTenDuong gathers the columns under short keys; the header below reads
                    // only ten_duong from it and takes the other values from the locals.
                    dataTenDuong.put("ten_duong", cur_tenduong.getString(cur_tenduong.getColumnIndex("ten_duong")));
                    dataTenDuong.put("tu", cur_tenduong.getString(cur_tenduong.getColumnIndex("tu")));
                    dataTenDuong.put("den", cur_tenduong.getString(cur_tenduong.getColumnIndex("den")));
                    dataTenDuong.put("vung", cur_tenduong.getString(cur_tenduong.getColumnIndex("loai_vung")));
                    dataTenDuong.put("loai", cur_tenduong.getString(cur_tenduong.getColumnIndex("loai_khu_vuc")));
                    dataTenDuong.put("loai_kv2", cur_tenduong.getString(cur_tenduong.getColumnIndex("loai_khuvuc_2")));
                    dataTenDuong.put("duongchinh", cur_tenduong.getString(cur_tenduong.getColumnIndex("ten_duongchinh")));
                    dataTenDuong.put("hs_d", cur_tenduong.getString(cur_tenduong.getColumnIndex("he_so_d")));
                    dataTenDuong.put("hs_kn", cur_tenduong.getString(cur_tenduong.getColumnIndex("he_so_kn")));
                    dataTenDuong.put("hs_kp", cur_tenduong.getString(cur_tenduong.getColumnIndex("he_so_kp")));

                    loaiVung = cur_tenduong.getString(cur_tenduong.getColumnIndex("loai_vung"));
                    // QUERY2 to QUERY7 hold column values rather than SQL: tu, den, loai_khuvuc_2,
                    // he_so_d, he_so_kn and he_so_kp, in that order.
                    QUERY2 = cur_tenduong.getString(cur_tenduong.getColumnIndex("tu"));
                    QUERY3 = cur_tenduong.getString(cur_tenduong.getColumnIndex("den"));
                    QUERY4 = cur_tenduong.getString(cur_tenduong.getColumnIndex("loai_khuvuc_2"));
                    QUERY5 = cur_tenduong.getString(cur_tenduong.getColumnIndex("he_so_d"));
                    QUERY6 = cur_tenduong.getString(cur_tenduong.getColumnIndex("he_so_kn"));
                    QUERY7 = cur_tenduong.getString(cur_tenduong.getColumnIndex("he_so_kp"));
                } while (cur_tenduong.moveToNext());

                // For a road named X running from A to B, the header so far reads "Mặt tiền -
                // đường X (đoạn từ A đến B)".
                value = "";
                value += "Mặt tiền - đường " + dataTenDuong.get("ten_duong") + " ";
                value += "(đoạn từ " + QUERY2;
                value += " đến " + QUERY3;
                value += ")";

                // NT labels the area "Đường Khu vực" and DT labels it "Đường phố Loại"; any other
                // loai_vung sets no header text, starts no load and leaves btnTinhB5 without a
                // listener.
                if (loaiVung.compareTo("NT") == 0) {
                    value += " (Đường Khu vực: " + QUERY4 + "; Hệ số Đ: " + QUERY5 + "; Hệ số Knn: " + QUERY6 + "; Hệ số Kpnn: " + QUERY7 + ")";
                    txtTieudeTTTracuu.setText(value);
                    // Starts the display load first and then the Bảng 5 load at width chieurong,
                    // both with "MT" as the position code and "NT" as the zone.
                    loadData(id, nam, "MT", "NT");
                    loadDataTable5(id, chuyentu, chuyenden, chieudai, chieurong, nam, "MT", "NT",
                            txtCMDPhamviD1, txtCMDPhamviD2, txtCMDPhamviD3, txtCMDPhamviD4, txtCMDGiaD1, txtCMDGiaD2, txtCMDGiaD3, txtCMDGiaD4,
                            btnTinhB5, edtBang5, txtB5Tieude, txtCMDGia, tableRow3B5, tableRow4B5, tableRow5B5);
                    // The button reruns only the Bảng 5 load, using the width typed into edtBang5;
                    // the display load is not repeated.
                    btnTinhB5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unless edtBang5 holds a whole number, nothing is reloaded.
                            if (!edtBang5.getText().toString().matches("[0-9]{1,9}")) return;
                            // At most nine digits means the value is at most 999,999,999, so
                            // parseInt cannot overflow an int; for example "120" gives a width of
                            // 120.
                            int iTableWidth = Integer.parseInt(edtBang5.getText().toString());
                            loadDataTable5(id, chuyentu, chuyenden, chieudai, iTableWidth, nam, "MT", "NT",
                                    txtCMDPhamviD1, txtCMDPhamviD2, txtCMDPhamviD3, txtCMDPhamviD4, txtCMDGiaD1, txtCMDGiaD2, txtCMDGiaD3, txtCMDGiaD4,
                                    btnTinhB5, edtBang5, txtB5Tieude, txtCMDGia, tableRow3B5, tableRow4B5, tableRow5B5);
                        }
                    });
                } else if (loaiVung.compareTo("DT") == 0) {
                    value += " (Đường phố Loại: " + QUERY4 + "; Hệ số Đ: " + QUERY5 + "; Hệ số Knn: " + QUERY6 + "; Hệ số Kpnn: " + QUERY7 + ")";
                    txtTieudeTTTracuu.setText(value);
                    // Same sequence as the NT branch, with "DT" as the zone.
                    loadData(id, nam, "MT", "DT");
                    loadDataTable5(id, chuyentu, chuyenden, chieudai, chieurong, nam, "MT", "DT",
                            txtCMDPhamviD1, txtCMDPhamviD2, txtCMDPhamviD3, txtCMDPhamviD4, txtCMDGiaD1, txtCMDGiaD2, txtCMDGiaD3, txtCMDGiaD4,
                            btnTinhB5, edtBang5, txtB5Tieude, txtCMDGia, tableRow3B5, tableRow4B5, tableRow5B5);
                    btnTinhB5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!edtBang5.getText().toString().matches("[0-9]{1,9}")) return;
                            // Same nine-digit check and parse as the NT branch before the Bảng 5
                            // load is rerun with the zone DT.
                            int iTableWidth = Integer.parseInt(edtBang5.getText().toString());
                            loadDataTable5(id, chuyentu, chuyenden, chieudai, iTableWidth, nam, "MT", "DT",
                                    txtCMDPhamviD1, txtCMDPhamviD2, txtCMDPhamviD3, txtCMDPhamviD4, txtCMDGiaD1, txtCMDGiaD2, txtCMDGiaD3, txtCMDGiaD4,
                                    btnTinhB5, edtBang5, txtB5Tieude, txtCMDGia, tableRow3B5, tableRow4B5, tableRow5B5);
                        }
                    });
                }
            }

            // The record cursor is closed here; cursor2 stays open until its rows have been copied
            // below.
            cur_tenduong.close();
            // Copies each pivoted row of cursor2 into a TempTable1, reading every column as a
            // string, so a column whose SUM is NULL comes through as null.
            ArrayList<TempTable1> arrVal = new ArrayList<TempTable1>();
            if (cursor2.moveToFirst()) {
                do {
                    TempTable1 newData = new TempTable1();
                    newData.setVITRI(cursor2.getString(cursor2.getColumnIndex("VITRI")));
                    newData.setLUA(cursor2.getString(cursor2.getColumnIndex("LUA")));
                    newData.setCLN(cursor2.getString(cursor2.getColumnIndex("CLN")));
                    newData.setRSX(cursor2.getString(cursor2.getColumnIndex("RSX")));
                    newData.setNTS(cursor2.getString(cursor2.getColumnIndex("NTS")));
                    newData.setODT(cursor2.getString(cursor2.getColumnIndex("ODT")));
                    newData.setTMDV(cursor2.getString(cursor2.getColumnIndex("TMDV")));
                    newData.setSKC(cursor2.getString(cursor2.getColumnIndex("SKC")));
                    newData.setLUA_2(cursor2.getString(cursor2.getColumnIndex("LUA_2")));
                    newData.setCLN_2(cursor2.getString(cursor2.getColumnIndex("CLN_2")));
                    newData.setRSX_2(cursor2.getString(cursor2.getColumnIndex("RSX_2")));
                    newData.setNTS_2(cursor2.getString(cursor2.getColumnIndex("NTS_2")));
                    newData.setODT_2(cursor2.getString(cursor2.getColumnIndex("ODT_2")));
                    newData.setTMDV_2(cursor2.getString(cursor2.getColumnIndex("TMDV_2")));
                    newData.setSKC_2(cursor2.getString(cursor2.getColumnIndex("SKC_2")));

                    arrVal.add(newData);
                } while (cursor2.moveToNext());
            }
            // Closed after the copy; an empty result leaves arrVal empty.
            cursor2.close();

        } else {
            // Alley branch: the record and the prices come from joining the road with the
            // tbl_danhmuc_hem row for this code.
            Map<String, String> dataTenDuong = new HashMap<String, String>();

            // query lấy thông tin tên đường
            Cursor cur_tenduong = db_get_thongtin_tenduong_hem(id, code);

            // Concatenated into the SQL as 0.0 or 1.0, this factor multiplies only LUA, CLN, RSX,
            // NTS and their _2 columns. For HD4 those columns come out as 0 while ODT, TMDV and
            // SKC keep their values, and a NULL sum stays NULL after the multiplication.
            float fHeSoD = 0.0f; // hệ số này giảm giá theo loại hẻm
            if (code.compareTo("HD4") == 0)
                fHeSoD = 0.0f;
            else
                fHeSoD = 1.0f;

            // query lấy bảng giá đất
            String QUERY = ""
                    + "SELECT CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END VITRI, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat,1) ELSE NULL END)*" + fHeSoD + " LUA, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat,1) ELSE NULL END)*" + fHeSoD + " CLN, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat,1) ELSE NULL END)*" + fHeSoD + " RSX, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat,1) ELSE NULL END)*" + fHeSoD + " NTS, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat,1) ELSE NULL END) ODT, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat,1) ELSE NULL END) TMDV, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat,1) ELSE NULL END) SKC, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'LUA' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END)*" + fHeSoD + " LUA_2, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'CLN' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END)*" + fHeSoD + " CLN_2, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'RSX' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END)*" + fHeSoD + " RSX_2, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'NTS' THEN ROUND(gia_dat*he_so_kn) ELSE NULL END)*" + fHeSoD + " NTS_2, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) ODT_2, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'TMDV' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) TMDV_2, "
                    + "       SUM(CASE WHEN ma_loai_dat = 'SKC' THEN ROUND(gia_dat*he_so_kp,1) ELSE NULL END) SKC_2 ";
            // Unlike the main-road SQL, b here is the road-and-alley join, so he_so_d, he_so_kn
            // and he_so_kp and the matched area type come from the alley row for this code.
            QUERY += "FROM ( ";
            QUERY += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            QUERY += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            QUERY += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
            QUERY += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
            QUERY += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
            QUERY += "\tFROM tbl_giadat a, ";
            // The derived table repeats the join from db_get_thongtin_tenduong_hem, renaming the
            // alley's loai_khu_vuc to loai_khuvuc and vung to loai_vung so the outer conditions
            // can use them.
            QUERY += "\t     (SELECT ma_huyen,  b.loai_khu_vuc loai_khuvuc, b.`loai_khuvuc_duongchinh` loai_khuvuc_dc,  vung loai_vung,  ";
            QUERY += "\t                b.he_so_d, b.he_so_kn, b.he_so_kp ";
            QUERY += "\t\t\t\tFROM tbl_danhmuc_giaothong a  , ";
            QUERY += "\t\t\t\t\t\t\ttbl_danhmuc_hem b ";
            QUERY += "\t\t\t\tWHERE a.id= " + id + " ";
            QUERY += "\t\t\t\tAND a.dvhc_huyen = b.ma_huyen ";
            QUERY += "\t\t\t\tAND a.loai_vung = b.vung ";
            QUERY += "\t\t\t\tAND a.loai_khu_vuc = b.loai_khuvuc_duongchinh ";
            QUERY += "\t\t\t\tAND b.code = '" + code + "' ";
            QUERY += "\t\t\t\tAND a.nam = '" + nam + "' ";
            QUERY += "\t\t\t\tAND b.nam = '" + nam + "' ";
            QUERY += "\t\t\t\t) b ";
            QUERY += "\t  WHERE a.ma_dvhc = b.ma_huyen ";
            // Price rows are matched on the alley's own area type loai_khuvuc, not on the main
            // road's.
            QUERY += "\t  AND a.khu_vuc = b.loai_khuvuc ";
            QUERY += "\t  AND a.ma_vung = b.loai_vung ";
            QUERY += "\t  AND a.nam = " + nam + " ";
            QUERY += "\t  AND a.ma_vung is not NULL ";
            QUERY += "\t  GROUP BY ";
            QUERY += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            QUERY += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            QUERY += "\t\t    ELSE ma_loai_dat END, ";
            QUERY += "\t\tvitri ";

            QUERY += "\tunion all ";

            QUERY += "\tSELECT CASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            QUERY += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            QUERY += "\t\t    ELSE ma_loai_dat END MA_LOAI_DAT, ";
            QUERY += "\t\tvitri, max(b.he_so_kn) he_so_kn, max(b.he_so_kp) he_so_kp, ";
            QUERY += "\t\tMAX(gia_dat*CASE WHEN ma_loai_dat = 'ODT' OR ma_loai_dat = 'ONT'  OR ma_loai_dat = 'TMDV' OR ma_loai_dat = 'SKC' THEN b.he_so_d ELSE 1 END) gia_dat ";
            QUERY += "\tFROM tbl_giadat a, ";
            QUERY += "\t     (SELECT ma_huyen,  b.loai_khu_vuc loai_khuvuc, b.`loai_khuvuc_duongchinh` loai_khuvuc_dc,  vung loai_vung,  ";
            QUERY += "\t                b.he_so_d, b.he_so_kn, b.he_so_kp ";
            QUERY += "\t\t\t\tFROM tbl_danhmuc_giaothong a  , ";
            QUERY += "\t\t\t\t\t\t\ttbl_danhmuc_hem b ";
            QUERY += "\t\t\t\tWHERE a.id= " + id + " ";
            QUERY += "\t\t\t\tAND a.dvhc_huyen = b.ma_huyen ";
            QUERY += "\t\t\t\tAND a.loai_vung = b.vung ";
            QUERY += "\t\t\t\tAND a.loai_khu_vuc = b.loai_khuvuc_duongchinh ";
            QUERY += "\t\t\t\tAND b.code = '" + code + "' ";
            QUERY += "\t\t\t\tAND a.nam = '" + nam + "' ";
            QUERY += "\t\t\t\tAND b.nam = '" + nam + "' ";
            QUERY += "\t\t\t\t) b ";
            QUERY += "\t  WHERE a.ma_dvhc = b.ma_huyen ";
            // As in the main-road SQL, price rows without a zone are matched at area 1 for DT and
            // otherwise at the alley's own area type.
            QUERY += "\t  AND a.khu_vuc = (case when  b.loai_vung = 'DT' THEN 1 else b.loai_khuvuc end) ";
            QUERY += "\t  AND a.nam = " + nam + " ";
            QUERY += "\t  AND a.ma_vung is NULL ";
            QUERY += "\t  GROUP BY ";
            QUERY += "\t\tCASE WHEN ma_loai_dat = 'CHN' THEN 'LUA' ";
            QUERY += "\t\t    WHEN ma_loai_dat = 'NKH'  THEN 'CLN' ";
            QUERY += "\t\t    ELSE ma_loai_dat END, ";
            QUERY += "\t\tvitri ";
            QUERY += "\t\t) A ";
            QUERY += "GROUP BY CASE WHEN vitri IS NULL THEN 1 ELSE VITRI END";

            // Runs through the helper created inside db_get_thongtin_tenduong_hem just above.
            Cursor cursor2 = dataBaseHelper.TruyVanTraVe(QUERY);

            // Same last-row-wins loop as in the main-road branch; QUERY8 additionally holds
            // ten_duongchinh, the main road's name, which the header places after the alley
            // description.
            if (cur_tenduong.moveToFirst()) {
                String loaiVung;
                String QUERY2;
                String QUERY3;
                String QUERY4;
                String QUERY5;
                String QUERY6;
                String QUERY7;
                String QUERY8;
                do {
                    dataTenDuong.put("ten_duong", cur_tenduong.getString(cur_tenduong.getColumnIndex("ten_duong")));
                    dataTenDuong.put("tu", cur_tenduong.getString(cur_tenduong.getColumnIndex("tu")));
                    dataTenDuong.put("den", cur_tenduong.getString(cur_tenduong.getColumnIndex("den")));
                    dataTenDuong.put("vung", cur_tenduong.getString(cur_tenduong.getColumnIndex("loai_vung")));
                    dataTenDuong.put("loai", cur_tenduong.getString(cur_tenduong.getColumnIndex("loai_khu_vuc")));
                    dataTenDuong.put("loai_kv2", cur_tenduong.getString(cur_tenduong.getColumnIndex("loai_khuvuc_2")));
                    dataTenDuong.put("duongchinh", cur_tenduong.getString(cur_tenduong.getColumnIndex("ten_duongchinh")));
                    dataTenDuong.put("hs_d", cur_tenduong.getString(cur_tenduong.getColumnIndex("he_so_d")));
                    dataTenDuong.put("hs_kn", cur_tenduong.getString(cur_tenduong.getColumnIndex("he_so_kn")));
                    dataTenDuong.put("hs_kp", cur_tenduong.getString(cur_tenduong.getColumnIndex("he_so_kp")));

                    loaiVung = cur_tenduong.getString(cur_tenduong.getColumnIndex("loai_vung"));
                    QUERY2 = cur_tenduong.getString(cur_tenduong.getColumnIndex("tu"));
                    QUERY3 = cur_tenduong.getString(cur_tenduong.getColumnIndex("den"));
                    QUERY4 = cur_tenduong.getString(cur_tenduong.getColumnIndex("loai_khuvuc_2"));
                    QUERY5 = cur_tenduong.getString(cur_tenduong.getColumnIndex("he_so_d"));
                    QUERY6 = cur_tenduong.getString(cur_tenduong.getColumnIndex("he_so_kn"));
                    QUERY7 = cur_tenduong.getString(cur_tenduong.getColumnIndex("he_so_kp"));
                    QUERY8 = cur_tenduong.getString(cur_tenduong.getColumnIndex("ten_duongchinh"));
                } while (cur_tenduong.moveToNext());

                value = "";
                value += "Đường hoặc lối đi công cộng có bề rộng mặt đường ";

                // Each known code appends its width and distance wording: HT means 4 m or more and
                // HD under 4 m, while the T2 and D2 suffixes mean 200 m or more and under 200 m
                // from the alley entrance. An unknown code appends nothing.
                if (code.compareTo("HT4") == 0) {
                    value += "từ 4 mét trở lên thông ra đường ";
                } else if (code.compareTo("HD4") == 0) {
                    value += "dưới 4 mét " + "thông ra đường ";
                } else if (code.compareTo("HT4D2") == 0) {
                    value += "từ 4 mét trở lên, khoảng cách từ đầu hẻm đến thửa đất dưới 200 mét thông ra đường ";
                } else if (code.compareTo("HT4T2") == 0) {
                    value += "từ 4 mét trở lên, khoảng cách từ đầu hẻm đến thửa đất từ 200 mét trở lên thông ra đường ";
                } else if (code.compareTo("HD4D2") == 0) {
                    value += "dưới 4 mét, khoảng cách từ đầu hẻm đến thửa đất dưới 200 mét thông ra đường ";
                } else if (code.compareTo("HD4T2") == 0) {
                    value += "dưới 4 mét, khoảng cách từ đầu hẻm đến thửa đất từ 200 mét trở lên thông ra đường ";
                }
                // With code HT4, main road Y, from A and to B, the header reads "...từ 4 mét trở
                // lên thông ra đường Y ( đoạn từ A đến B ) ".
                value += QUERY8 + " ( đoạn từ " + QUERY2 + " đến " + QUERY3 + " ) ";

                if (loaiVung.compareTo("NT") == 0) {
                    value += "(Đường Khu vực: " + QUERY4 + "; Hệ số Đ: " + QUERY5 + "; Hệ số Knn: " + QUERY6 + "; Hệ số Kpnn: " + QUERY7 + ")";
                    txtTieudeTTTracuu.setText(value);
                    // Unlike the main-road branch, the display load receives fHeSoD, and code
                    // stands in as the position code.
                    loadData(fHeSoD, id, nam, code, "NT");
                    loadDataTable5(id, chuyentu, chuyenden, chieudai, chieurong, nam, code, "NT",
                            txtCMDPhamviD1, txtCMDPhamviD2, txtCMDPhamviD3, txtCMDPhamviD4, txtCMDGiaD1, txtCMDGiaD2, txtCMDGiaD3, txtCMDGiaD4,
                            btnTinhB5, edtBang5, txtB5Tieude, txtCMDGia, tableRow3B5, tableRow4B5, tableRow5B5);
                    btnTinhB5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!edtBang5.getText().toString().matches("[0-9]{1,9}")) return;
                            int iTableWidth = Integer.parseInt(edtBang5.getText().toString());
                            loadDataTable5(id, chuyentu, chuyenden, chieudai, iTableWidth, nam, code, "NT",
                                    txtCMDPhamviD1, txtCMDPhamviD2, txtCMDPhamviD3, txtCMDPhamviD4, txtCMDGiaD1, txtCMDGiaD2, txtCMDGiaD3, txtCMDGiaD4,
                                    btnTinhB5, edtBang5, txtB5Tieude, txtCMDGia, tableRow3B5, tableRow4B5, tableRow5B5);
                        }
                    });
                } else if (loaiVung.compareTo("DT") == 0) {
                    value += "(Đường phố Loại: " + QUERY4 + "; Hệ số Đ: " + QUERY5 + "; Hệ số Knn: " + QUERY6 + "; Hệ số Kpnn: " + QUERY7 + ")";
                    txtTieudeTTTracuu.setText(value);
                    // Same sequence as the NT branch, with "DT" as the zone.
                    loadData(fHeSoD, id, nam, code, "DT");
                    loadDataTable5(id, chuyentu, chuyenden, chieudai, chieurong, nam, code, "DT",
                            txtCMDPhamviD1, txtCMDPhamviD2, txtCMDPhamviD3, txtCMDPhamviD4, txtCMDGiaD1, txtCMDGiaD2, txtCMDGiaD3, txtCMDGiaD4,
                            btnTinhB5, edtBang5, txtB5Tieude, txtCMDGia, tableRow3B5, tableRow4B5, tableRow5B5);
                    btnTinhB5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!edtBang5.getText().toString().matches("[0-9]{1,9}")) return;
                            int iTableWidth = Integer.parseInt(edtBang5.getText().toString());
                            loadDataTable5(id, chuyentu, chuyenden, chieudai, iTableWidth, nam, code, "DT",
                                    txtCMDPhamviD1, txtCMDPhamviD2, txtCMDPhamviD3, txtCMDPhamviD4, txtCMDGiaD1, txtCMDGiaD2, txtCMDGiaD3, txtCMDGiaD4,
                                    btnTinhB5, edtBang5, txtB5Tieude, txtCMDGia, tableRow3B5, tableRow4B5, tableRow5B5);
                        }
                    });
                }
            }

            // Closes the alley record cursor; cursor2 is copied and closed next.
            cur_tenduong.close();
            // Same row-by-row copy into TempTable1 as in the main-road branch.
            ArrayList<TempTable1> arrVal = new ArrayList<TempTable1>();
            if (cursor2.moveToFirst()) {
                do {
                    TempTable1 newData = new TempTable1();
                    newData.setVITRI(cursor2.getString(cursor2.getColumnIndex("VITRI")));
                    newData.setLUA(cursor2.getString(cursor2.getColumnIndex("LUA")));
                    newData.setCLN(cursor2.getString(cursor2.getColumnIndex("CLN")));
                    newData.setRSX(cursor2.getString(cursor2.getColumnIndex("RSX")));
                    newData.setNTS(cursor2.getString(cursor2.getColumnIndex("NTS")));
                    newData.setODT(cursor2.getString(cursor2.getColumnIndex("ODT")));
                    newData.setTMDV(cursor2.getString(cursor2.getColumnIndex("TMDV")));
                    newData.setSKC(cursor2.getString(cursor2.getColumnIndex("SKC")));
                    newData.setLUA_2(cursor2.getString(cursor2.getColumnIndex("LUA_2")));
                    newData.setCLN_2(cursor2.getString(cursor2.getColumnIndex("CLN_2")));
                    newData.setRSX_2(cursor2.getString(cursor2.getColumnIndex("RSX_2")));
                    newData.setNTS_2(cursor2.getString(cursor2.getColumnIndex("NTS_2")));
                    newData.setODT_2(cursor2.getString(cursor2.getColumnIndex("ODT_2")));
                    newData.setTMDV_2(cursor2.getString(cursor2.getColumnIndex("TMDV_2")));
                    newData.setSKC_2(cursor2.getString(cursor2.getColumnIndex("SKC_2")));

                    arrVal.add(newData);
                } while (cursor2.moveToNext());
            }
            cursor2.close();

        }

        // Show AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("KẾT QUẢ TRA CỨU");
        builder.setView(addView);

        // Not cancelable, so the back key and outside touches do not close the dialog; only the
        // Đóng button does.
        builder.setCancelable(false);
        // The listener can stay empty because AlertDialog dismisses itself after any of its
        // buttons is clicked.
        builder.setNegativeButton("Đóng", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
            }
        });

        AlertDialog alert = builder.create();
        // Sizes the dialog window to wrap its content.
        alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.show();

        // The buttons are fetched only after show(), because AlertDialog sets up its button views
        // when it is shown; each one is then tinted with colorPrimary.
        Button btn_Dong = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        btn_Dong.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        Button btn_InBieu = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        btn_InBieu.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }
}
