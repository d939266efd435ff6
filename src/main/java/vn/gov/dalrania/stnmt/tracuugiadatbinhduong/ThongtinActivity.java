/*
 * Shows the contact text from the string resource lienhe_noidung in one TextView padded 32 pixels
 * on each side, which serves as the entire screen.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Contact screen.
 */
public class ThongtinActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.lienhe_noidung);
        setContentView(text);
    }
}
