/*
 * A screen that lists entries fetched by a WSHandling task and holds a two-field form for creating
 * a new entry or updating an existing one. Which of the two it does depends on a "mode" bundle in
 * the launching intent. Each save builds its own WSHandling, sends "create" or "update", and hands
 * the result to saved().
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class QuanhuyenActivity extends AppCompatActivity {
    ListView lvDanhSach;
    WSHandling wsh;
    EditText txtName, txtMahuyen;
    QuanHuyen qh;
    /**
     * True only when the intent carries a "mode" bundle with "mode_update" set; save() reads it to
     * choose the command.
     */
    boolean isUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanhuyen);

        lvDanhSach = (ListView)findViewById(R.id.lsvDanhSach);
        txtName = (EditText)findViewById(R.id.txtName);
        txtMahuyen = (EditText)findViewById(R.id.txtMahuyen);
        isUpdate = false;

        Bundle bundle = getIntent().getBundleExtra("mode");
        if (bundle != null) {
            isUpdate = bundle.getBoolean("mode_update");
            // For an update the name is shown but locked, and save() sends qh.name rather than the
            // field text, so only the txtMahuyen value can change.
            if(isUpdate) {
                qh = (QuanHuyen) bundle.getSerializable("data");
                txtName.setText(qh.name);
                txtName.setEnabled(false);
                txtMahuyen.setText(qh.ma_huyen);
            }
        }

        loadData();
    }

    /**
     * Called only from onCreate, so the list is not reloaded after a save.
     */
    private void loadData() {
        wsh = new WSHandling(this, lvDanhSach);
        wsh.execute("display");
    }

    /**
     * Shared click handler: every button saves. Once the server has answered, the user is told
     * whether the change was stored, and btnSave_Exit closes the screen only when it was.
     */
    public void save(View view) {
        if(!isUpdate) {
            String name = txtName.getText().toString();
            String mahuyen = txtMahuyen.getText().toString();
            txtName.setEnabled(true);
            WSHandling wsh = saving(name, mahuyen, view);
            wsh.execute("create");
        }else
        {
            String mahuyen = txtMahuyen.getText().toString();
            WSHandling wsh = saving(qh.name, mahuyen, view);
            wsh.execute("update");
        }
    }

    /** A save task that reports the server's answer through saved(). */
    private WSHandling saving(String name, String mahuyen, final View view) {
        return new WSHandling(this, name, mahuyen) {
            @Override
            protected void onPostExecute(ArrayList al) {
                super.onPostExecute(al);
                saved(success, view);
            }
        };
    }

    private void saved(int success, View view) {
        // Any value other than 1 counts as failure, and the screen stays open whichever button was
        // pressed.
        if (success != 1) {
            Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Successfull", Toast.LENGTH_SHORT).show();
        if (view.getId() == R.id.btnSave_Exit) {
            finish();
        }
    }
}
