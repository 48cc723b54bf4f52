package ir.yotapayamak.dictionarymodule.ui.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the dictionary module's entry screen (the module is outside code that cannot be
 * had).
 */
public class DictionaryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("واژه‌نامه");
        setContentView(text);
    }
}
