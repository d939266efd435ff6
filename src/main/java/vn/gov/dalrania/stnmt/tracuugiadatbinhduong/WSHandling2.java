/*
 * Runs one of two price lookups off the UI thread, chosen by the first argument to execute:
 * "chuyenmucdich" or "display". Each mode sends its query fields as GET parameters through
 * ServiceHandling.call, then parses a JSON array from the reply into a list field: cmd holds
 * tblChuyenMucDich rows and al holds TempTable34 rows. The constructor decides which fields and
 * views are set, so the mode has to match it: the view-taking constructor fits "chuyenmucdich",
 * and the shorter id/nam ones fit "display". A progress dialog covers the call. Afterwards, on the
 * UI thread, loadDataTable5 fills the price rows from cmd, while display results stay in al, which
 * getData and the onPostExecute argument expose.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * String is the mode key passed to execute and ArrayList is the raw result; the Void progress type
 * means nothing is published while the call runs.
 */
public class WSHandling2 extends AsyncTask<String,Void,ArrayList> {
    Context context;
    /**
     * Sent as query values in both modes; sonam is set only by the view-taking constructor and
     * stays 0 otherwise.
     */
    int id,nam,sonam;
    String setVitri,setKhuvuc;
    /**
     * Sent only in display mode; the constructors without it leave it at 0.0f, which goes out as
     * the text "0.0".
     */
    float giatinh;

    /**
     * Conversion source code, target code and plot length text; together they pick the price
     * column, the title, the input row visibility and how many segment rows are filled.
     */
    String chuyentu,chuyenden,chieudaithuadat;
    TextView txtCMDPhamviD1,txtCMDPhamviD2,txtCMDPhamviD3,txtCMDPhamviD4;
    TextView txtCMDGiaD1,txtCMDGiaD2,txtCMDGiaD3,txtCMDGiaD4;
    Button btnTinhB5;
    EditText edtBang5;
    TextView txtB5Tieude,txtCMDGia;
    ProgressDialog pDialog;
    TableRow tableRow3B5,tableRow4B5,tableRow5B5;
    ListView lvQuanhuyen;
    String name,ma_huyen;


    String URL_CHUYENMUCDICH="https://api.example/tracuu2/ws/chuyenmucdich.php";
    String URL_DISP="https://api.example/tracuu2/ws/display.php";


    /**
     * Filled on the worker thread in chuyenmucdich mode and read on the UI thread by
     * loadDataTable5; AsyncTask runs doInBackground before onPostExecute, so no locking is added.
     */
    ArrayList<tblChuyenMucDich> cmd;

    // Array list to store instances of class TempTable34
    ArrayList<TempTable34> al;


    /**
     * Mode keys matched against params[0]; any other key sends no request, and the task returns al
     * as it stands.
     */
    static final String CHUYENMUCDICH = "chuyenmucdich";
    static final String DISPLAY = "display";


    /**
     * One ServiceHandling per task, used by both modes for a blocking GET on the worker thread.
     */
    ServiceHandling sh = new ServiceHandling();


    /**
     * For display mode; this is the only constructor that sets giatinh.
     */
    public WSHandling2(Context _context, float giatinh, int id, int nam, String setVitri, String setKhuvuc) {
        this.context = _context;

        this.giatinh = giatinh;
        this.id = id;
        this.nam = nam;
        this.setVitri = setVitri;
        this.setKhuvuc = setKhuvuc;
    }

    public WSHandling2(Context _context, int id, int nam, String setVitri, String setKhuvuc) {
        this.context = _context;
        this.id = id;
        this.nam = nam;
        this.setVitri = setVitri;
        this.setKhuvuc = setKhuvuc;
    }

    /**
     * For chuyenmucdich mode; this is the only constructor that supplies the views loadDataTable5
     * writes to. tableRow3B5, tableRow4B5 and tableRow5B5 are shown for two, three and four
     * segments respectively.
     */
    public WSHandling2(Context _context, int id, String _chuyentu, String _chuyenden, String _chieudaithuadat, int sonam, int nam,
                       String setVitri, String setKhuvuc,
                       TextView txtCMDPhamviD1, TextView txtCMDPhamviD2, TextView txtCMDPhamviD3, TextView txtCMDPhamviD4, TextView txtCMDGiaD1, TextView txtCMDGiaD2, TextView txtCMDGiaD3, TextView txtCMDGiaD4,
                       Button btnTinhB5, EditText edtBang5, TextView txtB5Tieude, TextView txtCMDGia, TableRow tableRow3B5, TableRow tableRow4B5, TableRow tableRow5B5) {
        this.context = _context;
        this.id = id;
        this.sonam = sonam;
        this.nam = nam;
        this.setVitri = setVitri;
        this.setKhuvuc = setKhuvuc;
        this.chuyentu = _chuyentu;
        this.chuyenden = _chuyenden;
        this.chieudaithuadat = _chieudaithuadat;
        this.txtCMDPhamviD1 = txtCMDPhamviD1;
        this.txtCMDPhamviD2 = txtCMDPhamviD2;
        this.txtCMDPhamviD3 = txtCMDPhamviD3;
        this.txtCMDPhamviD4 = txtCMDPhamviD4;
        this.txtCMDGiaD1 = txtCMDGiaD1;
        this.txtCMDGiaD2 = txtCMDGiaD2;
        this.txtCMDGiaD3 = txtCMDGiaD3;
        this.txtCMDGiaD4 = txtCMDGiaD4;
        this.btnTinhB5 = btnTinhB5;
        this.edtBang5 = edtBang5;
        this.txtB5Tieude = txtB5Tieude;
        this.txtCMDGia = txtCMDGia;
        this.tableRow3B5 = tableRow3B5;
        this.tableRow4B5 = tableRow4B5;
        this.tableRow5B5 = tableRow5B5;
    }

    public WSHandling2(Context _context,ListView listView) {
        this.context = _context;
        this.lvQuanhuyen  = listView;
    }

    public WSHandling2(Context _context,String _name, String ma_huyen) {
        this.context = _context;
        this.name = _name;
        this.ma_huyen = ma_huyen;
    }


    @Override
    protected ArrayList doInBackground(String... params) {
        // execute() needs at least one argument; with none, reading params[0] throws
        // ArrayIndexOutOfBoundsException.
        switch(params[0]){
            case CHUYENMUCDICH:
                // Debugging
                Log.i("id: ", "" + id);
                Log.i("nam: ", "" + nam);
                Log.i("setVitri: ", "" + setVitri);
                Log.i("setKhuvuc: ", "" + setKhuvuc);
                Log.i("sonam: ", "" + sonam);
                Log.i("chuyentu: ", "" + chuyentu);
                Log.i("chuyenden: ", "" + chuyenden);
                Log.i("chieudaithuadat: ", "" + chieudaithuadat);


                // Building parameters
                List<NameValuePair> paramchuyenmucdich = new ArrayList<NameValuePair>();
                paramchuyenmucdich.add(new BasicNameValuePair("id", "" + id));
                paramchuyenmucdich.add(new BasicNameValuePair("nam", "" + nam));
                paramchuyenmucdich.add(new BasicNameValuePair("vitri", setVitri));
                paramchuyenmucdich.add(new BasicNameValuePair("khuvuc", setKhuvuc));
                paramchuyenmucdich.add(new BasicNameValuePair("sonam", "" + sonam));
                // The "" + prefix turns a null code into the text "null" instead of leaving it
                // out; vitri and khuvuc above are passed as they are.
                paramchuyenmucdich.add(new BasicNameValuePair("chuyentu", "" + chuyentu));
                paramchuyenmucdich.add(new BasicNameValuePair("chuyenden", "" + chuyenden));
                paramchuyenmucdich.add(new BasicNameValuePair("chieudaithuadat", "" + chieudaithuadat));


                // Khoi tao doi tuong chua thong tin chuyen muc dich
                cmd = new ArrayList<tblChuyenMucDich>();


                // cmd was replaced with an empty list just above, so a failed or empty reply
                // leaves it non-null with size 0, and loadDataTable5 then stops.
                String jsonStr = sh.call(URL_CHUYENMUCDICH, ServiceHandling.GET, paramchuyenmucdich);
                if (jsonStr != null) {
                    try {

                        JSONObject jsonObj = new JSONObject(jsonStr);
                        // The reply must be an object whose tbl_chuyenmucdich key holds an array;
                        // if that key is missing, JSONException is thrown and cmd stays empty.
                        JSONArray chuyenmucdich = jsonObj.getJSONArray("tbl_chuyenmucdich");

                        Log.i("Trang thai: ", "So luong phan tu: " + chuyenmucdich.length() );

                        // Rows keep reply order. loadDataTable5 reads indexes 0 to 3 as segments 1
                        // to 4, so the server's ordering decides which range gets which price.
                        for (int i=0; i < chuyenmucdich.length(); i++) {
                            JSONObject x = (JSONObject) chuyenmucdich.get(i);

                            // the price column is named after the conversion, e.g. LUA_DAT_O_THM
                            tblChuyenMucDich cm = new tblChuyenMucDich(
                                    x.getString("PHAM_VI"),
                                    x.getString(chuyentu + "_" + chuyenden)
                            );
                            cmd.add(cm);

                        }
                    } catch (JSONException e) {
                        // A row missing PHAM_VI or the chosen price column ends the loop here;
                        // rows added before it remain in cmd.
                        e.printStackTrace();
                    }

                } else {
                    Log.e("JSON Data", "Didn't receive any data from server!");

                }

                break;

            case DISPLAY:
                // Building parameters
                List<NameValuePair> disp = new ArrayList<NameValuePair>();
                disp.add(new BasicNameValuePair("id", "" + id));
                disp.add(new BasicNameValuePair("nam", "" + nam));
                disp.add(new BasicNameValuePair("vitri", setVitri));
                disp.add(new BasicNameValuePair("khuvuc", setKhuvuc));
                // Only this mode sends giatinh; id, nam, vitri and khuvuc go out the same way as
                // in the other mode.
                disp.add(new BasicNameValuePair("giatinh", "" + giatinh));


                // Like cmd, al is replaced before the call, so once this branch has run, getData
                // returns a non-null list, possibly empty.
                al = new ArrayList<TempTable34>();



                String jsonStr1 = sh.call(URL_DISP, ServiceHandling.GET, disp);
                if (jsonStr1 != null) {
                    try {

                        JSONObject jsonObj1 = new JSONObject(jsonStr1);
                        JSONArray tbl_temp34 = jsonObj1.getJSONArray("tbl_temp34");

                        for (int i=0; i < tbl_temp34.length(); i++) {
                            JSONObject x = (JSONObject) tbl_temp34.get(i);


                            // Every row needs all ten keys. The eight price columns are fixed here
                            // and do not depend on chuyentu or chuyenden.
                            TempTable34 temp34 = new TempTable34(
                                    x.getString("THU_TU"),    // stt
                                    x.getString("PHAM_VI"),   // phamvi
                                    x.getString("LUA_DAT_O_THM"),
                                    x.getString("LUA_DAT_O_VHM"),
                                    x.getString("LUA_TMDV70"),
                                    x.getString("LUA_SXKD70"),
                                    x.getString("CLN_DAT_O_THM"),
                                    x.getString("CLN_DAT_O_VHM"),
                                    x.getString("CLN_TMDV70"),
                                    x.getString("CLN_SXKD70")
                            );
                            al.add(temp34);
                        }

                    } catch (JSONException e) {
                        // Parsing stops at the first row missing a key; al keeps the rows added
                        // before it.
                        e.printStackTrace();
                    }

                } else {
                    Log.e("JSON Data", "Didn't receive any data from server!");

                }
                break;
            default:
        }

        // Only display mode assigns al, so a chuyenmucdich task returns null here; its results
        // reach the screen through cmd and loadDataTable5 instead.
        return al;
    }


    // Display window with the message Processing
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created on the UI thread before doInBackground starts; context has to be one that can
        // show windows, such as an Activity.
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Proccesing..");
        // The user cannot cancel it, so it stays up until onPostExecute dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onPostExecute(ArrayList data) {
        super.onPostExecute(data);
        if (pDialog.isShowing())
            pDialog.dismiss();

        //display information Chuyen muc dich
        loadDataTable5();
    }

    /**
     * Only tasks built with the long constructor have the views set. Other modes never assign cmd,
     * so the null check returns before any view is touched. A reply with fewer than the four rows
     * (none when the call failed, part when parsing stopped) shows nothing.
     */
    private void loadDataTable5() {
        if(cmd==null || cmd.size() < 4) return;
        // Each known source/target pair adds its own phrase. For a pair that isn't listed, such as
        // TMDV to SXKD, no phrase is added and the title becomes "Giá  (đồng/m2) ".
        String stringTitleCMD = "Giá ";
        if (chuyentu.compareTo("LUA")==0 && chuyenden.compareTo("DAT_O_THM")==0 ) { stringTitleCMD += "chuyển từ đất trồng lúa, đất trồng cây hàng năm sang Đất ở (trong hạn mức)"; }
        else if (chuyentu.compareTo("LUA")==0 && chuyenden.compareTo("DAT_O_VHM")==0 ) { stringTitleCMD += "chuyển từ đất trồng lúa, đất trồng cây hàng năm sang Đất ở (vượt hạn mức)"; }
        else if (chuyentu.compareTo("LUA")==0 && chuyenden.compareTo("TMDV")==0 ) { stringTitleCMD += "chuyển từ đất trồng lúa, đất trồng cây hàng năm sang Đất thương mại, dịch vụ"; }
        else if (chuyentu.compareTo("LUA")==0 && chuyenden.compareTo("SXKD")==0 ) { stringTitleCMD += "chuyển từ đất trồng lúa, đất trồng cây hàng năm sang Đất sản xuất, kinh doanh"; }

        else if (chuyentu.compareTo("CLN")==0 && chuyenden.compareTo("DAT_O_THM")==0 ) { stringTitleCMD += "chuyển từ đất trồng cây lâu năm, đất nông nghiệp khác sang Đất ở (trong hạn mức)"; }
        else if (chuyentu.compareTo("CLN")==0 && chuyenden.compareTo("DAT_O_VHM")==0 ) { stringTitleCMD += "chuyển từ đất trồng cây lâu năm, đất nông nghiệp khác sang Đất ở (vượt hạn mức)"; }
        else if (chuyentu.compareTo("CLN")==0 && chuyenden.compareTo("TMDV")==0 ) { stringTitleCMD += "chuyển từ đất trồng cây lâu năm, đất nông nghiệp khác sang Đất thương mại, dịch vụ"; }
        else if (chuyentu.compareTo("CLN")==0 && chuyenden.compareTo("SXKD")==0 ) { stringTitleCMD += "chuyển từ đất trồng cây lâu năm, đất nông nghiệp khác sang Đất sản xuất, kinh doanh"; }

        else if (chuyentu.compareTo("SXKD")==0 && chuyenden.compareTo("DAT_O_THM")==0 ) { stringTitleCMD += "chuyển từ đất sản xuất, kinh doanh sang Đất ở (trong hạn mức)"; }
        else if (chuyentu.compareTo("SXKD")==0 && chuyenden.compareTo("DAT_O_VHM")==0 ) { stringTitleCMD += "chuyển từ đất sản xuất, kinh doanh sang Đất ở (vượt hạn mức)"; }

        else if (chuyentu.compareTo("TMDV")==0 && chuyenden.compareTo("DAT_O_THM")==0 ) { stringTitleCMD += "chuyển từ đất thương mại, dịch vụ sang Đất ở (trong hạn mức)"; }
        else if (chuyentu.compareTo("TMDV")==0 && chuyenden.compareTo("DAT_O_VHM")==0 ) { stringTitleCMD += "chuyển từ đất thương mại, dịch vụ sang Đất ở (vượt hạn mức)"; }
        else if (chuyentu.compareTo("SXKD")==0 && chuyenden.compareTo("TMDV")==0 ) { stringTitleCMD += "chuyển từ đất sản xuất, kinh doanh sang Đất thương mại, dịch vụ"; }


            stringTitleCMD += " (đồng/m2) ";

            txtCMDGia.setText(stringTitleCMD);

            // The input row is shown for SXKD or TMDV sources. For any other source, it is hidden
            // when the target is DAT_O_THM or DAT_O_VHM and shown for other targets.
            if((chuyentu.compareTo("SXKD")==0)||(chuyentu.compareTo("TMDV")==0)) {

                    edtBang5.setVisibility(View.VISIBLE);                               // Input EditText
                    btnTinhB5.setVisibility(View.VISIBLE);                              // calculate button
                    txtB5Tieude.setVisibility(View.VISIBLE);                            // Input sender

            } else if(!((chuyentu.compareTo("SXKD")==0) && (chuyentu.compareTo("TMDV")==0))
                    && (chuyenden.compareTo("DAT_O_THM")==0 || chuyenden.compareTo("DAT_O_VHM")==0))
            {
                    edtBang5.setVisibility(View.GONE);                              // Input EditText
                    btnTinhB5.setVisibility(View.GONE);                             // Calculate Button
                    txtB5Tieude.setVisibility(View.GONE);                               // Input sender

            } else {
                edtBang5.setVisibility(View.VISIBLE);
                btnTinhB5.setVisibility(View.VISIBLE);
                txtB5Tieude.setVisibility(View.VISIBLE);
            }


            // Prices are formatted with the Vietnamese locale's digit grouping; a price text that
            // is not a number makes Double.parseDouble throw NumberFormatException.
            Locale currentLocale = new Locale("vi", "VN");

            // chieudaithuadat is the length field's text; unless it is a whole number, no row is
            // filled. The length sets the segment count: up to 50 uses one row of cmd, 51 to 100
            // two, 101 to 200 three, above 200 four. A length of zero takes the first branch.
            if (!chieudaithuadat.matches("[0-9]{1,9}")) return;
            // The regex above allows at most nine digits, so parseInt cannot overflow. Example
            // "75": it is above 50 and at most 100, so the second branch fills D1 and D2 from
            // cmd[0] and cmd[1] and shows only tableRow3B5.
            if(Integer.parseInt(chieudaithuadat)<=50)
            { // 1 doan
                tblChuyenMucDich x = cmd.get(0);

                txtCMDPhamviD1.setText(x.PHAM_VI);
                txtCMDGiaD1.setText("" + NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(x.LoaiChuyen)));

                // Hiding the rows for segments 2 to 4 also hides any text an earlier task left in
                // D2 to D4, which this branch does not overwrite.
                tableRow3B5.setVisibility(View.GONE);
                tableRow4B5.setVisibility(View.GONE);
                tableRow5B5.setVisibility(View.GONE);

            }
            else if ((Integer.parseInt(chieudaithuadat)>50)&&(Integer.parseInt(chieudaithuadat)<=100))
            {//2 doan
                tblChuyenMucDich x = cmd.get(0);
                txtCMDPhamviD1.setText(x.PHAM_VI);
                txtCMDGiaD1.setText("" + NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(x.LoaiChuyen)));

                tblChuyenMucDich x1 = cmd.get(1);
                txtCMDPhamviD2.setText(x1.PHAM_VI);
                txtCMDGiaD2.setText("" + NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(x1.LoaiChuyen)));

                tableRow3B5.setVisibility(View.VISIBLE);
                tableRow4B5.setVisibility(View.GONE);
                tableRow5B5.setVisibility(View.GONE);

            }
            else if ((Integer.parseInt(chieudaithuadat) > 100)&&(Integer.parseInt(chieudaithuadat)<=200))
            {//3 doan
                tblChuyenMucDich x = cmd.get(0);
                txtCMDPhamviD1.setText(x.PHAM_VI);
                txtCMDGiaD1.setText("" + NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(x.LoaiChuyen)));

                tblChuyenMucDich x1 = cmd.get(1);
                txtCMDPhamviD2.setText(x1.PHAM_VI);
                txtCMDGiaD2.setText("" + NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(x1.LoaiChuyen)));

                tblChuyenMucDich x2 = cmd.get(2);
                txtCMDPhamviD3.setText(x2.PHAM_VI);
                txtCMDGiaD3.setText("" + NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(x2.LoaiChuyen)));

                tableRow3B5.setVisibility(View.VISIBLE);
                tableRow4B5.setVisibility(View.VISIBLE);
                tableRow5B5.setVisibility(View.GONE);

            }
            else if (Integer.parseInt(chieudaithuadat)>200)
            {       //4 doan
                // Longest case: all four rows of cmd are used and all three extra table rows are
                // shown; reply rows past index 3 are never read.
                tblChuyenMucDich x = cmd.get(0);
                txtCMDPhamviD1.setText(x.PHAM_VI);
                txtCMDGiaD1.setText("" + NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(x.LoaiChuyen)));

                tblChuyenMucDich x1 = cmd.get(1);
                txtCMDPhamviD2.setText(x1.PHAM_VI);
                txtCMDGiaD2.setText("" + NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(x1.LoaiChuyen)));

                tblChuyenMucDich x2 = cmd.get(2);
                txtCMDPhamviD3.setText(x2.PHAM_VI);
                txtCMDGiaD3.setText("" + NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(x2.LoaiChuyen)));

                tblChuyenMucDich x3 = cmd.get(3);
                txtCMDPhamviD4.setText(x3.PHAM_VI);
                txtCMDGiaD4.setText("" + NumberFormat.getNumberInstance(currentLocale).format(Double.parseDouble(x3.LoaiChuyen)));

                tableRow3B5.setVisibility(View.VISIBLE);
                tableRow4B5.setVisibility(View.VISIBLE);
                tableRow5B5.setVisibility(View.VISIBLE);

            }
        }


    /**
     * Returns the display-mode rows as the same list object, not a copy. Before that branch has
     * run, or for a chuyenmucdich task, it returns null.
     */
    public ArrayList<TempTable34> getData() {
                        return  al;
    }
}
