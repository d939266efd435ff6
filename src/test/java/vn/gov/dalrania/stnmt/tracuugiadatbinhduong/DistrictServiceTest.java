/*
 * Drives QuanhuyenActivity through Robolectric to create, update and delete districts. Each result
 * is checked by opening the web service's SQLite file read-only, with the path taken from the
 * stub.db system property. fill builds the screen and types into its fields, pressSave clicks the
 * plain save button, and codeOf reads a district's code back. Saves run asynchronously, so the
 * tests poll with waitUntil instead of asserting straight away. The tests share that database, and
 * each one works on its own district name.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.idle;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.waitUntil;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * District admin (QuanhuyenActivity) and WSHandling's create, update and delete; each change is
 * read back from the stand-in's own database (target/stub/service.db).
 */
@RunWith(RobolectricTestRunner.class)
public class DistrictServiceTest {

    /** ma_huyen of the district with this name in the stand-in's database, or null. */
    private static String codeOf(String name) {
        // A new read-only connection on every call means each poll reads the file as it stands at
        // that moment; the finally block closes it even if the query throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(System.getProperty("stub.db"), null,
                SQLiteDatabase.OPEN_READONLY);
        // The name is bound as a ? argument, so Vietnamese letters and quotes reach SQLite
        // unchanged.
        try (Cursor c = db.rawQuery("SELECT ma_huyen FROM tbl_quanhuyen WHERE name = ?", new String[]{name})) {
            // moveToFirst is false when no row matches, which gives null; with duplicate names,
            // the first row returned wins.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    private static QuanhuyenActivity fill(Intent intent, String name, String code) {
        // Typing happens only after setup and idle, so it lands on the form as start-up left it.
        QuanhuyenActivity screen = Robolectric.buildActivity(QuanhuyenActivity.class, intent).setup().get();
        idle();
        // A null name leaves the loaded name in place, as edit mode needs; the code field is
        // always overwritten.
        if (name != null) ((EditText) screen.findViewById(R.id.txtName)).setText(name);
        ((EditText) screen.findViewById(R.id.txtMahuyen)).setText(code);
        return screen;
    }

    /** The plain save button (the one above btnSave_Exit). */
    private static void pressSave(QuanhuyenActivity screen) {
        ViewGroup form = (ViewGroup) screen.findViewById(R.id.btnSave_Exit).getParent();
        // Clicks the child just before btnSave_Exit in the same parent, so the test relies on the
        // layout keeping the plain save button directly ahead of it.
        form.getChildAt(form.indexOfChild(screen.findViewById(R.id.btnSave_Exit)) - 1).performClick();
    }

    @Test
    public void createsADistrictWithItsVietnameseName() throws InterruptedException {
        QuanhuyenActivity screen = fill(new Intent(), "Thị xã Tân Uyên", "723");
        pressSave(screen);
        // The save reaches the service asynchronously, so the row is polled for; the plain save
        // must leave the screen open.
        waitUntil(() -> "723".equals(codeOf("Thị xã Tân Uyên")));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void editModeUpdatesTheCodeAndSaveExitCloses() throws InterruptedException {
        QuanHuyen district = new QuanHuyen(2, "Thị xã Bến Cát", "721");
        Bundle mode = new Bundle();
        // mode_update true, with the district under "data", puts the screen in edit mode; only the
        // code changes, from 721 to 721B.
        mode.putBoolean("mode_update", true);
        mode.putSerializable("data", district);
        QuanhuyenActivity screen = fill(new Intent().putExtra("mode", mode), null, "721B");
        assertEquals("Thị xã Bến Cát", ((EditText) screen.findViewById(R.id.txtName)).getText().toString());
        screen.findViewById(R.id.btnSave_Exit).performClick();
        // The screen finishing shows that Save & Exit succeeded; the stored code and the
        // "Successfull" toast are checked only afterwards.
        waitUntil(screen::isFinishing);
        assertEquals("721B", codeOf("Thị xã Bến Cát"));
        assertEquals("Successfull", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSaveTheServerRejectsIsReportedAndTheScreenStays() throws InterruptedException {
        Bundle mode = new Bundle();
        mode.putBoolean("mode_update", true);
        // No row in the service database matches id 9 and this name, so the update is refused, the
        // "Failed" toast appears and the screen stays open.
        mode.putSerializable("data", new QuanHuyen(9, "Không có", "000"));
        QuanhuyenActivity screen = fill(new Intent().putExtra("mode", mode), null, "001");
        screen.findViewById(R.id.btnSave_Exit).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void deleteRemovesTheDistrict() throws InterruptedException {
        QuanhuyenActivity screen = fill(new Intent(), "Huyện Bàu Bàng", "724");
        pressSave(screen);
        waitUntil(() -> codeOf("Huyện Bàu Bàng") != null);
        // The wait just above makes sure the row exists before the delete runs; the task is built
        // directly with the screen, name and code, and "delete" picks the call.
        new WSHandling(screen, "Huyện Bàu Bàng", "724").execute("delete");
        waitUntil(() -> codeOf("Huyện Bàu Bàng") == null);
    }

    @Test
    public void serviceAnswersZeroWhenNoDistrictMatches() throws Exception {
        ServiceHandling service = new ServiceHandling();
        List<NameValuePair> unknown = Arrays.asList(new BasicNameValuePair("name", "Không có"),
                new BasicNameValuePair("ma_huyen", "000"));
        String base = "https://planning-info.example/tracuu2/ws/";
        // Posts form pairs straight to the service: an unknown name gets success 0 from both
        // update and delete, and a known name with its code gets 1.
        assertEquals(0, new JSONObject(service.call(base + "update.php", ServiceHandling.POST, unknown)).getInt("success"));
        assertEquals(0, new JSONObject(service.call(base + "delete.php", ServiceHandling.POST, unknown)).getInt("success"));
        assertEquals(1, new JSONObject(service.call(base + "update.php", ServiceHandling.POST, Arrays.asList(
                new BasicNameValuePair("name", "Thành phố Thủ Dầu Một"),
                new BasicNameValuePair("ma_huyen", "718")))).getInt("success"));
        // Shows that the refused update did not add a row for the unknown name.
        assertNull(codeOf("Không có"));
    }
}
