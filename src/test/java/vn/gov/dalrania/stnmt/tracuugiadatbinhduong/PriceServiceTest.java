/*
 * Opens the price dialog for the second street in 2020 and checks tables B3 to B5, which the web
 * service fills in after the dialog opens. openPrices selects the parcel position, presses the
 * view button and polls until the last rows of B3 and B5 are filled. Each expected number comes
 * from B1's local prices less a source land price; B5 scales its target price by years over 70
 * first. The last test calls WSHandling's task hooks directly to check short replies.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import static org.junit.Assert.assertEquals;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.idle;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.pressXem;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.select;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.text;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.waitForTasks;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.waitUntil;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Tables B3 to B5 of the price dialog, from the web service's display.php and displaytable5.php
 * (the stand-in started by stubs/run.sh). Street: Nguyễn Văn Tiết, 2020.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceServiceTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity with the
     * default selections.
     */
    private final TracuuActivity activity = Robolectric.setupActivity(TracuuActivity.class);

    private Dialog openPrices(int position) throws InterruptedException {
        idle();
        select(activity, R.id.spnVitriThuaDat, position);
        Dialog dialog = pressXem(activity, 1, R.id.txtB3PhamviD1);
        // Waiting only for the first table's cell would pass too early, since B3 and B5 arrive by
        // separate requests.
        waitUntil(() -> !text(dialog, R.id.txtB3PhamviD4).isEmpty() && !text(dialog, R.id.txtB5PhamviD4).isEmpty());
        return dialog;
    }

    @Test
    public void frontageTablesB3ToB5() throws InterruptedException {
        Dialog dialog = openPrices(0);
        // B3 from LUA: residential 18000 (x Kp 1.3 over the quota), TMDV 14400, SXKD 9900, less 300.
        assertEquals("Từ 0m đến 50m", text(dialog, R.id.txtB3PhamviD1));
        // The within-quota residential price is 18.000 less rice land 300, giving 17.700; over the
        // quota it is 18.000 times Kp 1.3, which is 23.400, less 300, giving 23.100.
        assertEquals("17.700", text(dialog, R.id.txtB3DatOTHMD1));
        assertEquals("23.100", text(dialog, R.id.txtB3DatOVHMD1));
        assertEquals("14.100", text(dialog, R.id.txtB3TMDVD1));
        assertEquals("9.600", text(dialog, R.id.txtB3SXKDD1));
        assertEquals("Trên 200m", text(dialog, R.id.txtB3PhamviD4));
        assertEquals("5.190", text(dialog, R.id.txtB3DatOTHMD4));
        // B4 from CLN (350 at position 1).
        assertEquals("17.650", text(dialog, R.id.txtB4DatOTHMD1));
        assertEquals("2.726", text(dialog, R.id.txtB4SXKDD4));
        // B5 for 50 years: TMDV and SXKD targets times 50/70.
        assertEquals("9.935,7", text(dialog, R.id.txtB5CLNNKHtoTMDVD1));
        assertEquals("6.721,4", text(dialog, R.id.txtB5CLNNKHtoSXKDD1));
        // Conversions between non-farm types take the plain difference: 18.000 less 9.900 gives
        // 8.100, and 23.400 less 14.400 gives 9.000.
        assertEquals("8.100", text(dialog, R.id.txtB5SXKDtoDatOTHMD1));
        assertEquals("9.000", text(dialog, R.id.txtB5TMDVtoDatOVHMD1));
        assertEquals("109,7", text(dialog, R.id.txtB5SXKDtoTMDVD4));
    }

    @Test
    public void alleyTablesTakeTheAlleyRow() throws InterruptedException {
        Dialog dialog = openPrices(1);      // HT4: he_so_d 0.9, Kp 1.2
        // The alley base is 15.000 times 0.9, which is 13.500; less 300 that gives 13.200, and
        // 13.500 times 1.2, which is 16.200, less 300 gives 15.900.
        assertEquals("13.200", text(dialog, R.id.txtB3DatOTHMD1));
        assertEquals("15.900", text(dialog, R.id.txtB3DatOVHMD1));
        assertEquals("1.982", text(dialog, R.id.txtB4SXKDD4));
        // 12.000 times 0.9 is 10.800; times 50/70 that is 7.714,3, and less 350 it gives 7.364,3.
        assertEquals("7.364,3", text(dialog, R.id.txtB5CLNNKHtoTMDVD1));
    }

    @Test
    public void typedYearsReloadTableB5() throws InterruptedException {
        Dialog dialog = openPrices(0);
        // With the years box empty the click must start no request; waitForTasks lets anything
        // queued finish before B5 is checked unchanged.
        dialog.findViewById(R.id.btnB5).performClick();     // no years typed: nothing to do
        waitForTasks();
        assertEquals("9.935,7", text(dialog, R.id.txtB5CLNNKHtoTMDVD1));
        ((EditText) dialog.findViewById(R.id.edtBang5)).setText("70");
        dialog.findViewById(R.id.btnB5).performClick();
        // At 70 years the factor is 1, so the cell shows the plain difference; B3 must stay as it
        // was.
        waitUntil(() -> text(dialog, R.id.txtB5CLNNKHtoTMDVD1).equals("14.050"));   // 14400 - 350
        assertEquals("9.550", text(dialog, R.id.txtB5CLNNKHtoSXKDD1));               // 9900 - 350
        assertEquals("17.700", text(dialog, R.id.txtB3DatOTHMD1));
    }

    @Test
    public void repliesWithFewerThanFourRowsFillNothing() {
        TextView v = new TextView(activity);
        // The same TextView receives every output cell, so any write would show in it; the task
        // hooks run on the test thread without the background step.
        WSHandling tables34 = new WSHandling(activity, 0f, 301, 2020, "MT", "DT",
                v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v,
                v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v);
        tables34.al = new ArrayList<>(Arrays.asList(new TempTable34("1", "Từ 0m đến 50m",
                "1", "1", "1", "1", "1", "1", "1", "1")));
        tables34.onPreExecute();
        // A B3/B4 reply with a single row must fill none of the cells.
        tables34.onPostExecute(tables34.al);
        WSHandling table5 = new WSHandling(activity, 301, 50, 2020, "MT", "DT",
                v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v,
                v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v);
        TempTable5 row = new TempTable5("1", "Từ 0m đến 50m", "1", "1", "1", "1", "1", "1", "1");
        table5.altbl5 = new ArrayList<>(Arrays.asList(row, row, row));
        table5.onPreExecute();
        // The B5 rows are read from altbl5, set above, and the null result is not used; three rows
        // must fill nothing either.
        table5.onPostExecute(null);
        assertEquals("", v.getText().toString());
    }
}
