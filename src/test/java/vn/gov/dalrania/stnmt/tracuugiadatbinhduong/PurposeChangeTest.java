/*
 * Drives the purpose-change lookup screen through Robolectric as a user would, using the Screens
 * helpers: each test idles the main looper, sets spinners and text fields, then reads the result
 * list or the price dialog opened by a row's Xem button. Prices arrive from background web-service
 * calls. Dialog checks therefore wait until the first price cell fills (lookUp) or until no
 * progress dialog is showing (waitForTasks). JUnit makes a new instance per test, so each test
 * starts from a fresh activity.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.idle;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.pressXem;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.select;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.text;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.type;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.waitForTasks;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.waitUntil;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Purpose-change lookup (GiachuyenmucdichActivity) and its dialog, whose prices come from the
 * web service's chuyenmucdich.php (the stand-in started by stubs/run.sh).
 */
@RunWith(RobolectricTestRunner.class)
public class PurposeChangeTest {
    private final GiachuyenmucdichActivity activity =
            Robolectric.setupActivity(GiachuyenmucdichActivity.class);

    /**
     * Reads the item from the list's adapter rather than from laid-out child views, so rows need
     * not be on screen.
     */
    private KetQuaTraCuu result(int row) {
        return (KetQuaTraCuu) ((ListView) activity.findViewById(R.id.lsvTraCuu)).getAdapter().getItem(row);
    }

    /** Picks source and target, types the parcel length and opens the dialog of Nguyễn Văn Tiết. */
    private Dialog lookUp(int source, int target, String length) throws InterruptedException {
        // Idling first lets the spinners and list filled during start-up settle before the
        // selections change them.
        idle();
        select(activity, R.id.spnChuyenTuLoai, source);
        select(activity, R.id.spnChuyenSangLoai, target);
        type(activity, R.id.edtChieuDaiThuaDat, length);
        // Row 1 is the second result. The wait below is needed because the price cell stays empty
        // until the web-service reply reaches the screen.
        Dialog dialog = pressXem(activity, 1, R.id.txtCMDGiaD1);
        waitUntil(() -> !text(dialog, R.id.txtCMDGiaD1).isEmpty());
        return dialog;
    }

    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE give false.
     */
    private static boolean shown(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void sourceTypeSetsTheTargetList() {
        idle();
        Spinner source = activity.findViewById(R.id.spnChuyenTuLoai);
        Spinner target = activity.findViewById(R.id.spnChuyenSangLoai);
        // Expected target-list sizes for source positions 0 to 3 in order. Each assert's message
        // is the selected source, so a failure names it.
        int[] targets = {4, 4, 3, 2};       // LUA, CLN, SXKD, TMDV
        for (int i = 0; i < targets.length; i++) {
            select(activity, R.id.spnChuyenTuLoai, i);
            assertEquals(source.getSelectedItem().toString(), targets[i], target.getAdapter().getCount());
        }
        // After the loop the source is at position 3, so this checks the second entry of that
        // source's target list.
        assertEquals("Đất ở (vượt hạn mức)", target.getAdapter().getItem(1).toString());
    }

    @Test
    public void resultRowsCarryTheChoices() {
        idle();
        select(activity, R.id.spnChuyenTuLoai, 1);          // CLN
        select(activity, R.id.spnChuyenSangLoai, 2);        // TMDV
        select(activity, R.id.spnVitriThuaDat, 1);          // HT4
        type(activity, R.id.edtChieuDaiThuaDat, "120");
        type(activity, R.id.edtTuyenDuong, "Nguyễn");
        // The street filter leaves two matches, and row 1 must carry every choice made above.
        assertEquals(2, ((ListView) activity.findViewById(R.id.lsvTraCuu)).getAdapter().getCount());
        KetQuaTraCuu row = result(1);
        assertEquals("Nguyễn Văn Tiết", row.getTen_duong());
        assertEquals("CLN", row.getChuyentu());
        assertEquals("TMDV", row.getChuyenden());
        assertEquals("120", row.getChieudaithuadat());
        assertEquals("HT4", row.getVitri());
        // No year is picked here, so this is the year of the year spinner's starting selection.
        assertEquals(2020, row.getNam());
    }

    @Test
    public void lengthEditKeepsTheWardAndASingleSearch() {
        idle();
        // Changing the year and back fires the year listener twice before the other fields are
        // set.
        select(activity, R.id.spnChonNam, 1);               // 2019, then back to 2020
        select(activity, R.id.spnChonNam, 0);
        select(activity, R.id.spnChuyenTuLoai, 1);
        select(activity, R.id.spnXaPhuongTT, 1);            // Xã Tân An (rural)
        type(activity, R.id.edtChieuDaiThuaDat, "6");
        // The second setText replaces "6". The result must show "60" while the ward stays at
        // position 1.
        type(activity, R.id.edtChieuDaiThuaDat, "60");
        assertEquals(1, ((Spinner) activity.findViewById(R.id.spnXaPhuongTT)).getSelectedItemPosition());
        assertEquals("Hồ Văn Cống", result(0).getTen_duong());
        assertEquals("60", result(0).getChieudaithuadat());
        // Exactly one TextWatcher per field. Each added watcher would make one edit run the search
        // again.
        assertEquals(1, shadowOf((EditText) activity.findViewById(R.id.edtTuyenDuong)).getWatchers().size());
        assertEquals(1, shadowOf((EditText) activity.findViewById(R.id.edtChieuDaiThuaDat)).getWatchers().size());
    }

    @Test
    public void streetWithNoMatchEmptiesTheList() {
        idle();
        type(activity, R.id.edtTuyenDuong, "khong co duong nay");
        assertEquals(0, ((ListView) activity.findViewById(R.id.lsvTraCuu)).getAdapter().getCount());
    }

    @Test
    public void noLengthOrNoPricesLeavesTheDialogEmpty() throws InterruptedException {
        idle();
        // With the length field empty, the first price cell must still be empty after every task
        // finishes.
        Dialog dialog = pressXem(activity, 1, R.id.txtCMDGiaD1);       // length field left empty
        waitForTasks();
        assertEquals("", text(dialog, R.id.txtCMDGiaD1));
        // A street the service has no prices for: an empty reply.
        TextView cell = new TextView(activity);
        TableRow row = new TableRow(activity);
        // Runs the task directly with a street id that has no prices. Every text slot gets the
        // same TextView and the rows share one TableRow, so one check reads what any slot last
        // received.
        new WSHandling2(activity, 99999, "LUA", "DAT_O_THM", "30", 50, 2020, "MT", "DT",
                cell, cell, cell, cell, cell, cell, cell, cell, new Button(activity), new EditText(activity),
                cell, cell, row, row, row).execute(WSHandling2.CHUYENMUCDICH);
        waitForTasks();
        assertEquals("", cell.getText().toString());
    }

    @Test
    public void dialogShowsOneRowPerSegmentOfTheParcel() throws InterruptedException {
        // LUA -> Đất ở (vượt hạn mức): residential price 18000 x Kp 1.3 less LUA 300, and so on.
        String[] prices = {"23.100", "13.770", "9.900", "6.810"};
        // Length index i gives i+1 segments: 50 gives one, 100 gives two, 200 three, 201 four.
        String[] lengths = {"50", "100", "200", "201"};
        int[] rows = {R.id.tableRow3B5, R.id.tableRow4B5, R.id.tableRow5B5};
        for (int segments = 1; segments <= 4; segments++) {
            Dialog dialog = lookUp(0, 1, lengths[segments - 1]);
            assertTrue(text(dialog, R.id.txtCMDGia).contains("chuyển từ đất trồng lúa, đất trồng cây hàng năm sang Đất ở (vượt hạn mức)"));
            assertEquals("Từ 0m đến 50m", text(dialog, R.id.txtCMDPhamviD1));
            assertEquals(prices[0], text(dialog, R.id.txtCMDGiaD1));
            for (int row = 0; row < rows.length; row++) {
                // Row r (0 to 2) belongs to segment r+2, so it shows only when segments reach r+2.
                // For example, length 100 gives two segments and shows only tableRow3B5.
                assertEquals("length " + lengths[segments - 1], row + 2 <= segments, shown(dialog, rows[row]));
            }
            int[] cells = {R.id.txtCMDGiaD1, R.id.txtCMDGiaD2, R.id.txtCMDGiaD3, R.id.txtCMDGiaD4};
            // The last segment's cell holds its own price. For example, three segments means
            // txtCMDGiaD3 must read "9.900".
            assertEquals(prices[segments - 1], text(dialog, cells[segments - 1]));
            // pressXem returns the first showing dialog with the price cell, so this dialog must
            // close before the next lookup.
            dialog.dismiss();
        }
    }

    @Test
    public void dialogTitleAndControlsFollowSourceAndTarget() throws InterruptedException {
        Dialog residential = lookUp(0, 0, "30");            // LUA -> Đất ở: no term to enter
        assertTrue(text(residential, R.id.txtTieudeTTTracuu).startsWith(
                "Mặt tiền - đường Nguyễn Văn Tiết (đoạn từ Ngã sáu Chợ đến Cầu Ông Đành) (Đường phố Loại: 1;"));
        // The term controls must be GONE, not merely invisible, when no term applies.
        assertEquals(View.GONE, residential.findViewById(R.id.edtBang5).getVisibility());
        assertEquals(View.GONE, residential.findViewById(R.id.btnB5).getVisibility());
        assertEquals(View.GONE, residential.findViewById(R.id.txtB5Tieude).getVisibility());
        residential.dismiss();

        Dialog commercial = lookUp(1, 2, "30");             // CLN -> TMDV: a term of years
        assertTrue(shown(commercial, R.id.edtBang5) && shown(commercial, R.id.btnB5));
        commercial.dismiss();

        // The term field also shows when the source is SXKD, even with a residential target.
        Dialog fromBusiness = lookUp(2, 0, "30");           // SXKD -> Đất ở: shown for SXKD
        assertTrue(shown(fromBusiness, R.id.edtBang5) && shown(fromBusiness, R.id.txtB5Tieude));
    }

    @Test
    public void typedYearsReloadThePrice() throws InterruptedException {
        Dialog dialog = lookUp(1, 2, "30");                 // CLN -> TMDV, 50 years first
        // Default term of 50 years: 14400 x 50/70 = 10285.7, minus 350 gives 9935.7. It is shown
        // with dot thousands and a comma decimal.
        assertEquals("9.935,7", text(dialog, R.id.txtCMDGiaD1));    // 14400 x 50/70 - 350
        // With the term field empty, the click must leave the price unchanged. waitForTasks lets
        // any started call finish before the comparison.
        dialog.findViewById(R.id.btnB5).performClick();             // no years typed: nothing to do
        waitForTasks();
        assertEquals("9.935,7", text(dialog, R.id.txtCMDGiaD1));
        ((EditText) dialog.findViewById(R.id.edtBang5)).setText("70");
        dialog.findViewById(R.id.btnB5).performClick();
        // 14400 x 70/70 - 350 = 14050. The reload runs in the background, so the test polls until
        // the cell changes.
        waitUntil(() -> text(dialog, R.id.txtCMDGiaD1).equals("14.050"));  // 14400 - 350
    }
}
