/*
 * Sets up the home screen: it inflates activity_main, makes the toolbar the action bar, opens an
 * external chat link from the floating button and wires up the drawer. NavigationUI first binds
 * the action bar and drawer to the fragment NavController with three top-level destinations. The
 * drawer's own listener is set afterwards and takes over item clicks, so they start whole
 * activities. onSupportNavigateUp reuses the AppBarConfiguration field, so onCreate must set that
 * field before any up press can arrive.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Home screen (launcher): the toolbar, the message button and the drawer that opens the other
 * screens.
 */
public class MainActivity extends AppCompatActivity {
    private AppBarConfiguration mAppBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an http URI hands the link to whatever app the system resolves
                // for it, such as a browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://zalo.me/0123456789")));
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // On nav_home, nav_gallery and nav_slideshow the toolbar shows the drawer icon instead of
        // an up arrow, and setDrawerLayout lets that icon open the drawer.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow)
                .setDrawerLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        // Drawer items start the screens, as in TracuuActivity.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // This listener is set after setupWithNavController and replaces the one
                // NavigationUI installed, so items start new activities instead of switching
                // fragments; trangchu stacks another MainActivity on top of this one.
                switch (item.getItemId()) {
                    case R.id.trangchu:
                        startActivity(new Intent(MainActivity.this, MainActivity.class));
                        break;
                    case R.id.tracuu:
                        startActivity(new Intent(MainActivity.this, TracuuActivity.class));
                        break;
                    case R.id.huongdan:
                        startActivity(new Intent(MainActivity.this, HuongdanActivity.class));
                        break;
                    case R.id.giachuyenmucdich:
                        startActivity(new Intent(MainActivity.this, GiachuyenmucdichActivity.class));
                        break;
                    case R.id.lienhe:
                        startActivity(new Intent(MainActivity.this, ThongtinActivity.class));
                        break;
                }
                // Returning true for every item, matched or not, tells the NavigationView to show
                // that item as selected.
                return true;
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // NavigationUI first tries to go up in the fragment graph, or to open the drawer at a
        // top-level destination; the default up handling runs only when it returns false.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }
}
