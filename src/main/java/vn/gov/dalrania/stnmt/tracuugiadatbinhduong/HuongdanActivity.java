/*
 * Shows the guide text from the string resource huongdan_noidung in one TextView, padded 32 pixels
 * on each side, which is the whole content view with no layout file.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Guide screen: how to use the two lookups.
 */
public class HuongdanActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.huongdan_noidung);
        setContentView(text);
    }
}
