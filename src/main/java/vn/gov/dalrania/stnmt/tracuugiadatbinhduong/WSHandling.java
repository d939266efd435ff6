/*
 * Runs one web-service request off the main thread and, for the two display actions, fills tables
 * of TextViews with the rows that come back. A caller builds an instance with the constructor that
 * matches the views or form values it has, then runs it with one action string. doInBackground
 * maps that string to an endpoint, sends query parameters taken from fields, and parses the JSON
 * reply into al, altbl5 or the success flag. onPreExecute shows a blocking progress dialog.
 * onPostExecute dismisses it, then passes the parsed fields to loadData and loadDataTable5, which
 * write four rows each into their views using Vietnamese number formatting.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;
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

// Class handling för att call API med param
// Load dữ liệu lên controls
public class WSHandling extends AsyncTask<String, Void, ArrayList> {
    /**
     * Rows of the DISPLAY reply, one TempTable34 per JSON row in server order. It is null until a
     * DISPLAY run assigns a fresh list before its request. A failed or empty reply leaves that
     * list empty, which loadData skips. getData and doInBackground both hand out this same list.
     */
    ArrayList<TempTable34> al;
    /**
     * Rows of the DISPLAYTABLE5 reply, one TempTable5 per JSON row. It has the same lifecycle as
     * al and is read only by loadDataTable5.
     */
    ArrayList<TempTable5> altbl5;
    /**
     * Created and shown in onPreExecute and dismissed in onPostExecute, so it covers the
     * background request and parsing.
     */
    ProgressDialog pDialog;
    /** The "success" flag of the last create, update or delete reply; 0 when none was read. */
    int success;

    // Các biến chỉ các action
    final static String DISPLAYTABLE5 = "displaytable5";
    /**
     * Action strings given as the first execute argument. doInBackground compares them by string
     * equality, so any other text sends no request and the loaders find nothing to show.
     */
    final static String DISPLAY = "display";
    final static String CREATE = "create";
    final static String UPDATE = "update";
    final static String DELETE = "delete";

    // Url các APIs
    String URL_DISPTABLE5 = "https://planning-info.example/tracuu2/ws/displaytable5.php";
    /**
     * One endpoint per action. The two display URLs are called with GET; the create, update and
     * delete URLs are called with POST.
     */
    String URL_DISP = "https://planning-info.example/tracuu2/ws/display.php";
    String URL_CREATE = "https://planning-info.example/tracuu2/ws/create.php";
    String URL_UPDATE = "https://planning-info.example/tracuu2/ws/update.php";
    String URL_DELETE = "https://planning-info.example/tracuu2/ws/delete.php";
    /**
     * Performs the HTTP request for every action. doInBackground treats a null return from its
     * call method as "no data".
     */
    ServiceHandling sh = new ServiceHandling();
    /**
     * Used only to build the progress dialog, so it must be a context that can show one.
     */
    Context context;

    /**
     * Sent as the giatinh parameter on DISPLAY, as float text; e.g. 1.5f becomes "1.5".
     */
    float giatinh;
    /**
     * Query parameters sent as decimal text by both display actions; e.g. id 12 is sent as "12".
     */
    int id, nam;
    /**
     * Sent unchanged as the vitri and khuvuc parameters of both display actions.
     */
    String setVitri, setKhuvuc;
    /**
     * Views for tables 3 and 4: for each row suffix D1 to D4, a Phamvi label and four value cells,
     * 40 in all. They are set only by the first and third constructors and are all written by
     * loadData.
     */
    TextView txtB3PhamviD1, txtB3DatOTHMD1, txtB3DatOVHMD1, txtB3TMDVD1, txtB3SXKDD1,
            txtB3PhamviD2, txtB3DatOTHMD2, txtB3DatOVHMD2, txtB3TMDVD2, txtB3SXKDD2,
            txtB3PhamviD3, txtB3DatOTHMD3, txtB3DatOVHMD3, txtB3TMDVD3, txtB3SXKDD3,
            txtB3PhamviD4, txtB3DatOTHMD4, txtB3DatOVHMD4, txtB3TMDVD4, txtB3SXKDD4,
            txtB4PhamviD1, txtB4PhamviD2, txtB4PhamviD3, txtB4PhamviD4, txtB4DatOTHMD1, txtB4DatOTHMD2,
            txtB4DatOTHMD3, txtB4DatOTHMD4, txtB4DatOVHMD1, txtB4DatOVHMD2, txtB4DatOVHMD3,
            txtB4DatOVHMD4, txtB4TMDVD1, txtB4TMDVD2, txtB4TMDVD3, txtB4TMDVD4, txtB4SXKDD1,
            txtB4SXKDD2, txtB4SXKDD3, txtB4SXKDD4;
    /**
     * Sent as the sonam parameter, on DISPLAYTABLE5 only; set only by the second constructor.
     */
    int sonam;
    /**
     * Views for table 5: for each of rows D1 to D4, a Phamvi label and seven value cells, 32 in
     * all. They are set only by the second constructor and written by loadDataTable5.
     */
    TextView txtB5PhamviD1, txtB5PhamviD2, txtB5PhamviD3, txtB5PhamviD4,
            txtB5CLNNKHtoTMDVD1, txtB5CLNNKHtoTMDVD2, txtB5CLNNKHtoTMDVD3, txtB5CLNNKHtoTMDVD4,
            txtB5CLNNKHtoSXKDD1, txtB5CLNNKHtoSXKDD2, txtB5CLNNKHtoSXKDD3, txtB5CLNNKHtoSXKDD4,
            txtB5SXKDtoDatOTHMD1, txtB5SXKDtoDatOTHMD2, txtB5SXKDtoDatOTHMD3, txtB5SXKDtoDatOTHMD4,
            txtB5SXKDtoDatOVHMD1, txtB5SXKDtoDatOVHMD2, txtB5SXKDtoDatOVHMD3, txtB5SXKDtoDatOVHMD4,
            txtB5TMDVtoDatOTHMD1, txtB5TMDVtoDatOTHMD2, txtB5TMDVtoDatOTHMD3, txtB5TMDVtoDatOTHMD4,
            txtB5TMDVtoDatOVHMD1, txtB5TMDVtoDatOVHMD2, txtB5TMDVtoDatOVHMD3, txtB5TMDVtoDatOVHMD4,
            txtB5SXKDtoTMDVD1, txtB5SXKDtoTMDVD2, txtB5SXKDtoTMDVD3, txtB5SXKDtoTMDVD4;

    /**
     * Set only by the fourth constructor.
     */
    ListView lvQuanhuyen;
    /**
     * Form values POSTed as name and ma_huyen by the create, update and delete actions; set only
     * by the fifth constructor.
     */
    String name, ma_huyen;


    // Constructor
    public WSHandling(Context context, float giatinh, int id, int nam, String setVitri, String setKhuvuc,
                      TextView txtB3PhamviD1, TextView txtB3DatOTHMD1, TextView txtB3DatOVHMD1, TextView txtB3TMDVD1, TextView txtB3SXKDD1,
                      TextView txtB3PhamviD2, TextView txtB3DatOTHMD2, TextView txtB3DatOVHMD2, TextView txtB3TMDVD2, TextView txtB3SXKDD2,
                      TextView txtB3PhamviD3, TextView txtB3DatOTHMD3, TextView txtB3DatOVHMD3, TextView txtB3TMDVD3, TextView txtB3SXKDD3,
                      TextView txtB3PhamviD4, TextView txtB3DatOTHMD4, TextView txtB3DatOVHMD4, TextView txtB3TMDVD4, TextView txtB3SXKDD4,
                      TextView txtB4PhamviD1, TextView txtB4PhamviD2, TextView txtB4PhamviD3, TextView txtB4PhamviD4, TextView txtB4DatOTHMD1,
                      TextView txtB4DatOTHMD2, TextView txtB4DatOTHMD3, TextView txtB4DatOTHMD4, TextView txtB4DatOVHMD1, TextView txtB4DatOVHMD2,
                      TextView txtB4DatOVHMD3, TextView txtB4DatOVHMD4, TextView txtB4TMDVD1, TextView txtB4TMDVD2, TextView txtB4TMDVD3,
                      TextView txtB4TMDVD4, TextView txtB4SXKDD1, TextView txtB4SXKDD2, TextView txtB4SXKDD3, TextView txtB4SXKDD4) {

        // Builds an instance for DISPLAY by storing the query values, giatinh included, and the 40
        // table 3 and 4 views. The table 5 views stay null. If DISPLAYTABLE5 were run on this
        // instance and returned four rows, loadDataTable5 would reach those null views, so pair
        // this constructor with DISPLAY.
        this.context = context;
        this.giatinh = giatinh;
        this.id = id;
        this.nam = nam;
        this.setVitri = setVitri;
        this.setKhuvuc = setKhuvuc;
        this.txtB3PhamviD1 = txtB3PhamviD1;
        this.txtB3DatOTHMD1 = txtB3DatOTHMD1;
        this.txtB3DatOVHMD1 = txtB3DatOVHMD1;
        this.txtB3TMDVD1 = txtB3TMDVD1;
        this.txtB3SXKDD1 = txtB3SXKDD1;
        this.txtB3PhamviD2 = txtB3PhamviD2;
        this.txtB3DatOTHMD2 = txtB3DatOTHMD2;
        this.txtB3DatOVHMD2 = txtB3DatOVHMD2;
        this.txtB3TMDVD2 = txtB3TMDVD2;
        this.txtB3SXKDD2 = txtB3SXKDD2;
        this.txtB3PhamviD3 = txtB3PhamviD3;
        this.txtB3DatOTHMD3 = txtB3DatOTHMD3;
        this.txtB3DatOVHMD3 = txtB3DatOVHMD3;
        this.txtB3TMDVD3 = txtB3TMDVD3;
        this.txtB3SXKDD3 = txtB3SXKDD3;
        this.txtB3PhamviD4 = txtB3PhamviD4;
        this.txtB3DatOTHMD4 = txtB3DatOTHMD4;
        this.txtB3DatOVHMD4 = txtB3DatOVHMD4;
        this.txtB3TMDVD4 = txtB3TMDVD4;
        this.txtB3SXKDD4 = txtB3SXKDD4;

        this.txtB4PhamviD1 = txtB4PhamviD1;
        this.txtB4PhamviD2 = txtB4PhamviD2;
        this.txtB4PhamviD3 = txtB4PhamviD3;
        this.txtB4PhamviD4 = txtB4PhamviD4;
        this.txtB4DatOTHMD1 = txtB4DatOTHMD1;
        this.txtB4DatOTHMD2 = txtB4DatOTHMD2;
        this.txtB4DatOTHMD3 = txtB4DatOTHMD3;
        this.txtB4DatOTHMD4 = txtB4DatOTHMD4;
        this.txtB4DatOVHMD1 = txtB4DatOVHMD1;
        this.txtB4DatOVHMD2 = txtB4DatOVHMD2;
        this.txtB4DatOVHMD3 = txtB4DatOVHMD3;
        this.txtB4DatOVHMD4 = txtB4DatOVHMD4;
        this.txtB4TMDVD1 = txtB4TMDVD1;
        this.txtB4TMDVD2 = txtB4TMDVD2;
        this.txtB4TMDVD3 = txtB4TMDVD3;
        this.txtB4TMDVD4 = txtB4TMDVD4;
        this.txtB4SXKDD1 = txtB4SXKDD1;
        this.txtB4SXKDD2 = txtB4SXKDD2;
        this.txtB4SXKDD3 = txtB4SXKDD3;
        this.txtB4SXKDD4 = txtB4SXKDD4;
    }

    /**
     * Builds an instance for DISPLAYTABLE5. The ints come in the order id, sonam, nam, unlike the
     * id, nam order of the other constructors, so swapped arguments still compile. giatinh stays 0
     * and the table 3 and 4 views stay null, so this instance belongs with DISPLAYTABLE5 only.
     */
    public WSHandling(Context context, int id, int sonam, int nam, String setVitri, String setKhuvuc,
                      TextView txtB5PhamviD1, TextView txtB5PhamviD2, TextView txtB5PhamviD3, TextView txtB5PhamviD4,
                      TextView txtB5CLNNKHtoTMDVD1, TextView txtB5CLNNKHtoTMDVD2, TextView txtB5CLNNKHtoTMDVD3, TextView txtB5CLNNKHtoTMDVD4,
                      TextView txtB5CLNNKHtoSXKDD1, TextView txtB5CLNNKHtoSXKDD2, TextView txtB5CLNNKHtoSXKDD3, TextView txtB5CLNNKHtoSXKDD4,
                      TextView txtB5SXKDtoDatOTHMD1, TextView txtB5SXKDtoDatOTHMD2, TextView txtB5SXKDtoDatOTHMD3, TextView txtB5SXKDtoDatOTHMD4,
                      TextView txtB5SXKDtoDatOVHMD1, TextView txtB5SXKDtoDatOVHMD2, TextView txtB5SXKDtoDatOVHMD3, TextView txtB5SXKDtoDatOVHMD4,
                      TextView txtB5TMDVtoDatOTHMD1, TextView txtB5TMDVtoDatOTHMD2, TextView txtB5TMDVtoDatOTHMD3, TextView txtB5TMDVtoDatOTHMD4,
                      TextView txtB5TMDVtoDatOVHMD1, TextView txtB5TMDVtoDatOVHMD2, TextView txtB5TMDVtoDatOVHMD3, TextView txtB5TMDVtoDatOVHMD4,
                      TextView txtB5SXKDtoTMDVD1, TextView txtB5SXKDtoTMDVD2, TextView txtB5SXKDtoTMDVD3, TextView txtB5SXKDtoTMDVD4) {
        this.context = context;
        this.id = id;
        this.sonam = sonam;
        this.nam = nam;
        this.setVitri = setVitri;
        this.setKhuvuc = setKhuvuc;
        this.txtB5PhamviD1 = txtB5PhamviD1;
        this.txtB5PhamviD2 = txtB5PhamviD2;
        this.txtB5PhamviD3 = txtB5PhamviD3;
        this.txtB5PhamviD4 = txtB5PhamviD4;
        this.txtB5CLNNKHtoTMDVD1 = txtB5CLNNKHtoTMDVD1;
        this.txtB5CLNNKHtoTMDVD2 = txtB5CLNNKHtoTMDVD2;
        this.txtB5CLNNKHtoTMDVD3 = txtB5CLNNKHtoTMDVD3;
        this.txtB5CLNNKHtoTMDVD4 = txtB5CLNNKHtoTMDVD4;
        this.txtB5CLNNKHtoSXKDD1 = txtB5CLNNKHtoSXKDD1;
        this.txtB5CLNNKHtoSXKDD2 = txtB5CLNNKHtoSXKDD2;
        this.txtB5CLNNKHtoSXKDD3 = txtB5CLNNKHtoSXKDD3;
        this.txtB5CLNNKHtoSXKDD4 = txtB5CLNNKHtoSXKDD4;
        this.txtB5SXKDtoDatOTHMD1 = txtB5SXKDtoDatOTHMD1;
        this.txtB5SXKDtoDatOTHMD2 = txtB5SXKDtoDatOTHMD2;
        this.txtB5SXKDtoDatOTHMD3 = txtB5SXKDtoDatOTHMD3;
        this.txtB5SXKDtoDatOTHMD4 = txtB5SXKDtoDatOTHMD4;
        this.txtB5SXKDtoDatOVHMD1 = txtB5SXKDtoDatOVHMD1;
        this.txtB5SXKDtoDatOVHMD2 = txtB5SXKDtoDatOVHMD2;
        this.txtB5SXKDtoDatOVHMD3 = txtB5SXKDtoDatOVHMD3;
        this.txtB5SXKDtoDatOVHMD4 = txtB5SXKDtoDatOVHMD4;
        this.txtB5TMDVtoDatOTHMD1 = txtB5TMDVtoDatOTHMD1;
        this.txtB5TMDVtoDatOTHMD2 = txtB5TMDVtoDatOTHMD2;
        this.txtB5TMDVtoDatOTHMD3 = txtB5TMDVtoDatOTHMD3;
        this.txtB5TMDVtoDatOTHMD4 = txtB5TMDVtoDatOTHMD4;
        this.txtB5TMDVtoDatOVHMD1 = txtB5TMDVtoDatOVHMD1;
        this.txtB5TMDVtoDatOVHMD2 = txtB5TMDVtoDatOVHMD2;
        this.txtB5TMDVtoDatOVHMD3 = txtB5TMDVtoDatOVHMD3;
        this.txtB5TMDVtoDatOVHMD4 = txtB5TMDVtoDatOVHMD4;
        this.txtB5SXKDtoTMDVD1 = txtB5SXKDtoTMDVD1;
        this.txtB5SXKDtoTMDVD2 = txtB5SXKDtoTMDVD2;
        this.txtB5SXKDtoTMDVD3 = txtB5SXKDtoTMDVD3;
        this.txtB5SXKDtoTMDVD4 = txtB5SXKDtoTMDVD4;

    }

    /**
     * Takes the same views and query values as the first constructor but not giatinh. That field
     * therefore keeps its default 0.0f, and a DISPLAY run sends giatinh as "0.0".
     */
    public WSHandling(Context context, int id, int nam, String setVitri, String setKhuvuc,
                      TextView txtB3PhamviD1, TextView txtB3DatOTHMD1, TextView txtB3DatOVHMD1, TextView txtB3TMDVD1, TextView txtB3SXKDD1,
                      TextView txtB3PhamviD2, TextView txtB3DatOTHMD2, TextView txtB3DatOVHMD2, TextView txtB3TMDVD2, TextView txtB3SXKDD2,
                      TextView txtB3PhamviD3, TextView txtB3DatOTHMD3, TextView txtB3DatOVHMD3, TextView txtB3TMDVD3, TextView txtB3SXKDD3,
                      TextView txtB3PhamviD4, TextView txtB3DatOTHMD4, TextView txtB3DatOVHMD4, TextView txtB3TMDVD4, TextView txtB3SXKDD4,
                      TextView txtB4PhamviD1, TextView txtB4PhamviD2, TextView txtB4PhamviD3, TextView txtB4PhamviD4, TextView txtB4DatOTHMD1,
                      TextView txtB4DatOTHMD2, TextView txtB4DatOTHMD3, TextView txtB4DatOTHMD4, TextView txtB4DatOVHMD1, TextView txtB4DatOVHMD2,
                      TextView txtB4DatOVHMD3, TextView txtB4DatOVHMD4, TextView txtB4TMDVD1, TextView txtB4TMDVD2, TextView txtB4TMDVD3,
                      TextView txtB4TMDVD4, TextView txtB4SXKDD1, TextView txtB4SXKDD2, TextView txtB4SXKDD3, TextView txtB4SXKDD4) {

        this.context = context;
        this.id = id;
        this.nam = nam;
        this.setVitri = setVitri;
        this.setKhuvuc = setKhuvuc;
        this.txtB3PhamviD1 = txtB3PhamviD1;
        this.txtB3DatOTHMD1 = txtB3DatOTHMD1;
        this.txtB3DatOVHMD1 = txtB3DatOVHMD1;
        this.txtB3TMDVD1 = txtB3TMDVD1;
        this.txtB3SXKDD1 = txtB3SXKDD1;
        this.txtB3PhamviD2 = txtB3PhamviD2;
        this.txtB3DatOTHMD2 = txtB3DatOTHMD2;
        this.txtB3DatOVHMD2 = txtB3DatOVHMD2;
        this.txtB3TMDVD2 = txtB3TMDVD2;
        this.txtB3SXKDD2 = txtB3SXKDD2;
        this.txtB3PhamviD3 = txtB3PhamviD3;
        this.txtB3DatOTHMD3 = txtB3DatOTHMD3;
        this.txtB3DatOVHMD3 = txtB3DatOVHMD3;
        this.txtB3TMDVD3 = txtB3TMDVD3;
        this.txtB3SXKDD3 = txtB3SXKDD3;
        this.txtB3PhamviD4 = txtB3PhamviD4;
        this.txtB3DatOTHMD4 = txtB3DatOTHMD4;
        this.txtB3DatOVHMD4 = txtB3DatOVHMD4;
        this.txtB3TMDVD4 = txtB3TMDVD4;
        this.txtB3SXKDD4 = txtB3SXKDD4;

        this.txtB4PhamviD1 = txtB4PhamviD1;
        this.txtB4PhamviD2 = txtB4PhamviD2;
        this.txtB4PhamviD3 = txtB4PhamviD3;
        this.txtB4PhamviD4 = txtB4PhamviD4;
        this.txtB4DatOTHMD1 = txtB4DatOTHMD1;
        this.txtB4DatOTHMD2 = txtB4DatOTHMD2;
        this.txtB4DatOTHMD3 = txtB4DatOTHMD3;
        this.txtB4DatOTHMD4 = txtB4DatOTHMD4;
        this.txtB4DatOVHMD1 = txtB4DatOVHMD1;
        this.txtB4DatOVHMD2 = txtB4DatOVHMD2;
        this.txtB4DatOVHMD3 = txtB4DatOVHMD3;
        this.txtB4DatOVHMD4 = txtB4DatOVHMD4;
        this.txtB4TMDVD1 = txtB4TMDVD1;
        this.txtB4TMDVD2 = txtB4TMDVD2;
        this.txtB4TMDVD3 = txtB4TMDVD3;
        this.txtB4TMDVD4 = txtB4TMDVD4;
        this.txtB4SXKDD1 = txtB4SXKDD1;
        this.txtB4SXKDD2 = txtB4SXKDD2;
        this.txtB4SXKDD3 = txtB4SXKDD3;
        this.txtB4SXKDD4 = txtB4SXKDD4;
    }

    /**
     * Stores only the context and a list view, leaving every table view null. Only actions that
     * leave al and altbl5 null, meaning the write actions, finish without the loaders touching
     * those views.
     */
    public WSHandling(Context context, ListView lvQuanhuyen) {

        this.context = context;
        this.lvQuanhuyen = lvQuanhuyen;
    }

    /**
     * Builds an instance for CREATE, UPDATE or DELETE, storing only the context and the two values
     * to POST. Those actions never fill al or altbl5, so onPostExecute only dismisses the dialog.
     */
    public WSHandling(Context context, String name, String ma_huyen) {
        this.context = context;
        this.name = name;
        this.ma_huyen = ma_huyen;
    }

    /**
     * Turns the action text into a branch number, then builds that branch's parameter list, calls
     * its endpoint and parses the reply into a field. strings must hold at least one element, and
     * the first must not be null: indexing an empty array and switching on a null String both
     * throw. Every action returns the field al.
     */
    @Override
    // Runs the action named by the first argument
    protected ArrayList doInBackground(String... strings) {
        String action = strings[0];
        // -1 remains when the text matches no constant, for example "Display" with a capital D.
        // The second switch then takes its default branch and sends nothing.
        int iaction = -1;
        switch (action) {
            case DISPLAYTABLE5:
                iaction = 1;
                break;
            case DISPLAY:
                iaction = 0;
                break;
            case CREATE:
                iaction = 2;
                break;
            case UPDATE:
                iaction = 3;
                break;
            case DELETE:
                iaction = 4;
                break;
        }
        switch (iaction) {
            // DISPLAY
            case 0:
                // Five GET parameters, all as text. For example, id 12, nam 5 and giatinh 0.0f
                // become "12", "5" and "0.0"; vitri and khuvuc pass through unchanged.
                List<NameValuePair> param = new ArrayList<>();
                param.add(new BasicNameValuePair("id", id + ""));
                param.add(new BasicNameValuePair("nam", nam + ""));
                param.add(new BasicNameValuePair("vitri", setVitri));
                param.add(new BasicNameValuePair("khuvuc", setKhuvuc));
                param.add(new BasicNameValuePair("giatinh", giatinh + ""));

                // The list is assigned before the call, so a null reply or an unparsable top level
                // leaves al empty rather than null, and loadData skips it.
                al = new ArrayList<>();
                String jsonStr = sh.call(URL_DISP, ServiceHandling.GET, param);
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        // getJSONArray throws JSONException when tbl_temp34 is absent or is not an
                        // array. The catch below handles that, with al still empty.
                        JSONArray rows = jsonObj.getJSONArray("tbl_temp34");
                        // A missing key in any row throws JSONException and ends the loop. Rows
                        // added before it stay in the list; the loaders show no fewer than four.
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject c = (JSONObject) rows.get(i);

                            // Ten values are read in constructor order: THU_TU, PHAM_VI, then four
                            // LUA_ and four CLN_ values. loadData shows the LUA_ values in table 3
                            // and the CLN_ values in table 4; THU_TU is stored but not displayed.
                            TempTable34 tbl = new TempTable34(c.getString("THU_TU"), c.getString("PHAM_VI"),
                                    c.getString("LUA_DAT_O_THM"), c.getString("LUA_DAT_O_VHM"),
                                    c.getString("LUA_TMDV70"), c.getString("LUA_SXKD70"),
                                    c.getString("CLN_DAT_O_THM"), c.getString("CLN_DAT_O_VHM"),
                                    c.getString("CLN_TMDV70"), c.getString("CLN_SXKD70"));
                            // Rows keep server order, so the first four JSON rows become rows D1
                            // to D4 on screen.
                            al.add(tbl);
                        }
                    } catch (final JSONException e) {
                        // Parse failures are only printed. The task still completes normally, so
                        // onPostExecute runs with whatever rows were added.
                        e.printStackTrace();
                    }
                } else {
                    // This log line is the only sign that no reply arrived. The dialog still
                    // closes and no view changes.
                    Log.e("JSON Data", "Didn't receive any data from server!");
                }
                break;
            case 1:
                // Same as DISPLAY except that sonam replaces giatinh, and the reply is parsed into
                // altbl5.
                List<NameValuePair> param1 = new ArrayList<>();
                param1.add(new BasicNameValuePair("id", id + ""));
                param1.add(new BasicNameValuePair("nam", nam + ""));
                param1.add(new BasicNameValuePair("vitri", setVitri));
                param1.add(new BasicNameValuePair("khuvuc", setKhuvuc));
                param1.add(new BasicNameValuePair("sonam", sonam + ""));

                altbl5 = new ArrayList<>();
                String jsonStr1 = sh.call(URL_DISPTABLE5, ServiceHandling.GET, param1);
                if (jsonStr1 != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr1);
                        // Each row of tbl_temp5 yields a TempTable5 of THU_TU, PHAM_VI and seven
                        // B3_ values. Those seven fill the value cells of one table 5 row.
                        JSONArray rows = jsonObj.getJSONArray("tbl_temp5");
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject c = (JSONObject) rows.get(i);
                            TempTable5 tbl = new TempTable5(c.getString("THU_TU"), c.getString("PHAM_VI"),
                                    c.getString("B3_CLN_TMDV"), c.getString("B3_CLN_SXKD"),
                                    c.getString("B3_SXKD_DAT_O_THM"), c.getString("B3_SXKD_DAT_O_VHM"),
                                    c.getString("B3_TMDV_DAT_O_THM"), c.getString("B3_TMDV_DAT_O_VHM"),
                                    c.getString("B3_SXKD_TMDV"));
                            altbl5.add(tbl);
                        }
                    } catch (final JSONException e) {
                        // As in DISPLAY, an error keeps the rows parsed so far, and loadDataTable5
                        // needs four of them.
                        e.printStackTrace();
                    }
                } else {
                    Log.e("JSON Data", "Didn't receive any data from server!");
                }
                break;

            // create
            case 2:
                // name and ma_huyen are the only parameters of the write actions; id, nam and the
                // other display fields are not sent.
                List<NameValuePair> param2 = new ArrayList<>();
                param2.add(new BasicNameValuePair("name", name));
                param2.add(new BasicNameValuePair("ma_huyen", ma_huyen));
                // Write actions are POSTed and never assign al or altbl5, so both loaders skip
                // after them.
                String json = sh.call(URL_CREATE, ServiceHandling.POST, param2);
                // Unlike the display branches, a null reply here writes no log line and leaves
                // success unchanged.
                if (json != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        // The reply's flag is kept for the caller. Malformed JSON or a missing
                        // "success" key is logged at debug level and leaves it 0.
                        success = jsonObj.getInt("success");
                    } catch (final JSONException e) {
                        // The error text goes only to the debug log. The caller sees only that
                        // success did not change.
                        Log.d("Error...", e.toString());
                    }
                }
                break;
            case 3:
                // Update and delete repeat create's parameters, reply parsing and error handling,
                // differing only in the URL they POST to.
                List<NameValuePair> param3 = new ArrayList<>();
                param3.add(new BasicNameValuePair("name", name));
                param3.add(new BasicNameValuePair("ma_huyen", ma_huyen));
                String json1 = sh.call(URL_UPDATE, ServiceHandling.POST, param3);
                if (json1 != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(json1);
                        success = jsonObj.getInt("success");
                    } catch (final JSONException e) {
                        Log.d("Error...", e.toString());
                    }
                }
                break;
            case 4:
                List<NameValuePair> param4 = new ArrayList<>();
                param4.add(new BasicNameValuePair("name", name));
                param4.add(new BasicNameValuePair("ma_huyen", ma_huyen));
                String json5 = sh.call(URL_DELETE, ServiceHandling.POST, param4);
                if (json5 != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(json5);
                        success = jsonObj.getInt("success");
                    } catch (final JSONException e) {
                        Log.d("Error...", e.toString());
                    }
                }
                break;
            // Reached for unmatched action text. Nothing is sent, and al and altbl5 stay null.
            default:
                break;
        }
        // al is returned for every action, including DISPLAYTABLE5 and the write actions.
        // onPostExecute passes it only to super, and the loaders read the fields instead.
        return al;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground starts, so the dialog is up for the whole
        // request. Because it is not cancelable, back presses and outside taps do not close it,
        // and onPostExecute is the only place that does.
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Proccesing..");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Runs on the UI thread after doInBackground returns. The parameter al shadows the field of
     * the same name; loadData and loadDataTable5 both read the fields.
     */
    @Override
    protected void onPostExecute(ArrayList al) {
        super.onPostExecute(al);
        // isShowing guards dismiss so that a dialog no longer on screen when the task ends is left
        // alone.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // Both loaders run after every action. Each returns at once when its list is null or
        // holds fewer than four rows. That is the only thing that stops an instance built with
        // just the table 3/4 views, or just the table 5 views, from calling setText on the other
        // set's null TextViews.
        loadData();
        loadDataTable5();
    }

    /**
     * Copies rows 0 to 3 of al into the table 3 and table 4 views, showing PHAM_VI as it is. Each
     * value string is parsed with Double.parseDouble and formatted for the vi-VN locale, which
     * groups digits with dots and uses a comma for decimals; e.g. "1500000" shows as 1.500.000 and
     * "2500.75" as 2.500,75. A value that is not a number throws NumberFormatException on the UI
     * thread.
     */
    private void loadData() {
        if (al == null || al.size() < 4) return;
        // A fixed vi-VN locale means the device's own locale does not change how these cells are
        // formatted.
        final Locale vietnam = new Locale("vi", "VN");
        // Rows 0 to 3 are read, so a reply with fewer rows fills nothing. Row i fills the D(i+1)
        // views of table 3 here, and of table 4 below.
        TempTable34 temp34 = al.get(0);
        txtB3PhamviD1.setText(temp34.PHAM_VI);
        txtB3DatOTHMD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_DAT_O_THM)) + "");
        txtB3DatOVHMD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_DAT_O_VHM)) + "");
        txtB3TMDVD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_TMDV70)) + "");
        txtB3SXKDD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_SXKD70)) + "");
        // Rows 1 to 3 repeat the same four conversions into the D2, D3 and D4 views.
        temp34 = al.get(1);
        txtB3PhamviD2.setText(temp34.PHAM_VI);
        txtB3DatOTHMD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_DAT_O_THM)) + "");
        txtB3DatOVHMD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_DAT_O_VHM)) + "");
        txtB3TMDVD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_TMDV70)) + "");
        txtB3SXKDD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_SXKD70)) + "");

        temp34 = al.get(2);
        txtB3PhamviD3.setText(temp34.PHAM_VI);
        txtB3DatOTHMD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_DAT_O_THM)) + "");
        txtB3DatOVHMD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_DAT_O_VHM)) + "");
        txtB3TMDVD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_TMDV70)) + "");
        txtB3SXKDD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_SXKD70)) + "");

        temp34 = al.get(3);
        txtB3PhamviD4.setText(temp34.PHAM_VI);
        txtB3DatOTHMD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_DAT_O_THM)) + "");
        txtB3DatOVHMD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_DAT_O_VHM)) + "");
        txtB3TMDVD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_TMDV70)) + "");
        txtB3SXKDD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.LUA_SXKD70)) + "");

        // table4
        temp34 = al.get(0);
        // Table 4 reads the same four rows again, using the CLN_ values in place of LUA_, so both
        // tables show the same PHAM_VI labels in the same order.
        txtB4PhamviD1.setText(temp34.PHAM_VI);
        txtB4DatOTHMD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_DAT_O_THM)) + "");
        txtB4DatOVHMD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_DAT_O_VHM)) + "");
        txtB4TMDVD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_TMDV70)) + "");
        txtB4SXKDD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_SXKD70)) + "");
        temp34 = al.get(1);
        txtB4PhamviD2.setText(temp34.PHAM_VI);
        txtB4DatOTHMD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_DAT_O_THM)) + "");
        txtB4DatOVHMD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_DAT_O_VHM)) + "");
        txtB4TMDVD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_TMDV70)) + "");
        txtB4SXKDD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_SXKD70)) + "");

        temp34 = al.get(2);
        txtB4PhamviD3.setText(temp34.PHAM_VI);
        txtB4DatOTHMD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_DAT_O_THM)) + "");
        txtB4DatOVHMD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_DAT_O_VHM)) + "");
        txtB4TMDVD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_TMDV70)) + "");
        txtB4SXKDD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_SXKD70)) + "");

        temp34 = al.get(3);
        txtB4PhamviD4.setText(temp34.PHAM_VI);
        txtB4DatOTHMD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_DAT_O_THM)) + "");
        txtB4DatOVHMD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_DAT_O_VHM)) + "");
        txtB4TMDVD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_TMDV70)) + "");
        txtB4SXKDD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp34.CLN_SXKD70)) + "");
    }

    /**
     * Writes the PHAM_VI label and seven B3_ values of each of the four rows into the matching
     * table 5 row. Each value is parsed and formatted as in loadData, so "30000" shows as 30.000.
     * The null check also covers table 3/4 instances, whose altbl5 stays null.
     */
    private void loadDataTable5() {
        if (altbl5 == null || altbl5.size() < 4) return;
        final Locale vietnam = new Locale("vi", "VN");

        // The same four-row rule as loadData applies: four entries, filled in order into the D1
        // to D4 views.
        TempTable5 temp5 = altbl5.get(0);
        // Dong 1
        txtB5PhamviD1.setText(temp5.PHAM_VI);
        txtB5CLNNKHtoTMDVD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_CLN_TMDV)) + "");
        txtB5CLNNKHtoSXKDD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_CLN_SXKD)) + "");
        txtB5SXKDtoDatOTHMD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_SXKD_DAT_O_THM)) + "");
        txtB5SXKDtoDatOVHMD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_SXKD_DAT_O_VHM)) + "");
        txtB5TMDVtoDatOTHMD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_TMDV_DAT_O_THM)) + "");
        txtB5TMDVtoDatOVHMD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_TMDV_DAT_O_VHM)) + "");
        txtB5SXKDtoTMDVD1.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_SXKD_TMDV)) + "");
        // Dong 2
        temp5 = altbl5.get(1);
        txtB5PhamviD2.setText(temp5.PHAM_VI);
        txtB5CLNNKHtoTMDVD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_CLN_TMDV)) + "");
        txtB5CLNNKHtoSXKDD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_CLN_SXKD)) + "");
        txtB5SXKDtoDatOTHMD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_SXKD_DAT_O_THM)) + "");
        txtB5SXKDtoDatOVHMD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_SXKD_DAT_O_VHM)) + "");
        txtB5TMDVtoDatOTHMD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_TMDV_DAT_O_THM)) + "");
        txtB5TMDVtoDatOVHMD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_TMDV_DAT_O_VHM)) + "");
        txtB5SXKDtoTMDVD2.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_SXKD_TMDV)) + "");
        // Dong 3
        temp5 = altbl5.get(2);
        txtB5PhamviD3.setText(temp5.PHAM_VI);
        txtB5CLNNKHtoTMDVD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_CLN_TMDV)) + "");
        txtB5CLNNKHtoSXKDD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_CLN_SXKD)) + "");
        txtB5SXKDtoDatOTHMD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_SXKD_DAT_O_THM)) + "");
        txtB5SXKDtoDatOVHMD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_SXKD_DAT_O_VHM)) + "");
        txtB5TMDVtoDatOTHMD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_TMDV_DAT_O_THM)) + "");
        txtB5TMDVtoDatOVHMD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_TMDV_DAT_O_VHM)) + "");
        txtB5SXKDtoTMDVD3.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_SXKD_TMDV)) + "");
        // Dong 4
        temp5 = altbl5.get(3);
        txtB5PhamviD4.setText(temp5.PHAM_VI);
        txtB5CLNNKHtoTMDVD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_CLN_TMDV)) + "");
        txtB5CLNNKHtoSXKDD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_CLN_SXKD)) + "");
        txtB5SXKDtoDatOTHMD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_SXKD_DAT_O_THM)) + "");
        txtB5SXKDtoDatOVHMD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_SXKD_DAT_O_VHM)) + "");
        txtB5TMDVtoDatOTHMD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_TMDV_DAT_O_THM)) + "");
        txtB5TMDVtoDatOVHMD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_TMDV_DAT_O_VHM)) + "");
        txtB5SXKDtoTMDVD4.setText(NumberFormat.getNumberInstance(vietnam).format(Double.parseDouble(temp5.B3_SXKD_TMDV)) + "");
    }

    /**
     * Returns the same list object the task fills, not a copy. It is null until a DISPLAY run
     * starts and may be only partly filled while the background step runs, so read it after
     * onPostExecute to get every row.
     */
    public ArrayList<TempTable34> getData() {
        return al;
    }
}
