package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** What the tests do on a screen, as a user does it. */
final class Screens {
    private Screens() {}

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background tasks (the web-service calls) finish and their results reach the screen. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
            idle();
        }
    }

    /** Waits until every web-service call has finished (their progress dialogs are closed). */
    static void waitForTasks() throws InterruptedException {
        waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    static void select(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        idle();
    }

    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
        idle();
    }

    /** Presses "Xem" on a row of the result list and returns the dialog that holds the view id. */
    static Dialog pressXem(Activity activity, int row, int viewInDialog) {
        ListView list = activity.findViewById(R.id.lsvTraCuu);
        list.getAdapter().getView(row, null, list).findViewById(R.id.btnXemGia).performClick();
        idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewInDialog) != null) return dialog;
        }
        throw new AssertionError("no dialog shown");
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
