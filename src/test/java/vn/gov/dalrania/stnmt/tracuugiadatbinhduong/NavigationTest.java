/*
 * Checks navigation in Robolectric: the launcher intent resolves to MainActivity alone, and each
 * drawer item on every host screen starts its activity. It also checks that the floating button
 * opens a chat link and that the guide and contact screens show their text. start builds an
 * activity and then idles. getNextStartedActivity removes the intent it returns, so each check
 * reads the intent its own action produced.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.idle;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Start, drawer, message button and the two text screens. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * The screens that carry both the drawer and the floating button; two of the tests repeat
     * their checks on each of the three.
     */
    private static final Class<?>[] DRAWER_HOSTS =
            {MainActivity.class, TracuuActivity.class, GiachuyenmucdichActivity.class};

    private static Activity start(Class<?> type) {
        Activity activity = Robolectric.setupActivity(type.asSubclass(Activity.class));
        idle();
        return activity;
    }

    private static String shownText(Class<?> screen) {
        ViewGroup content = start(screen).findViewById(android.R.id.content);
        // The text screens set a bare TextView as their content, so it is child 0 of
        // android.R.id.content.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void launcherIsTheHomeScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("vn.gov.dalrania.stnmt.tracuugiadatbinhduong");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        List<ResolveInfo> found = main.getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one activity in the package answers MAIN with LAUNCHER, and its action bar shows
        // the app's Vietnamese name.
        assertEquals(1, found.size());
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);
        assertEquals("Tra cứu giá đất Bình Dương", main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        int[] items = {R.id.trangchu, R.id.tracuu, R.id.huongdan, R.id.giachuyenmucdich, R.id.lienhe};
        Class<?>[] screens = {MainActivity.class, TracuuActivity.class, HuongdanActivity.class,
                GiachuyenmucdichActivity.class, ThongtinActivity.class};
        for (Class<?> host : DRAWER_HOSTS) {
            Activity activity = start(host);
            NavigationView drawer = activity.findViewById(R.id.nav_view);
            for (int i = 0; i < items.length; i++) {
                // performIdentifierAction returns true only when the menu's listener handled the
                // item.
                assertTrue(drawer.getMenu().performIdentifierAction(items[i], 0));
                Intent next = shadowOf(activity).getNextStartedActivity();
                // The host's simple name is the assertion message, so a failure names the screen
                // whose drawer went wrong.
                assertEquals(host.getSimpleName(), screens[i].getName(), next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void messageButtonOpensZaloChat() {
        for (Class<?> host : DRAWER_HOSTS) {
            Activity activity = start(host);
            activity.findViewById(R.id.fab).performClick();
            Intent chat = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, chat.getAction());
            // Only the action and the host of the link are checked.
            assertEquals("zalo.me", chat.getData().getHost());
        }
    }

    @Test
    public void guideAndContactScreensShowTheirText() {
        // The guide must begin with its lookup steps, and the contact text must name the province.
        assertTrue(shownText(HuongdanActivity.class).startsWith("Tra cứu giá đất: chọn năm"));
        assertTrue(shownText(ThongtinActivity.class).contains("Bình Dương"));
    }
}
