package com.garvidor.barexamlibrary.ui.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the bar-exam module's entry screen (the module is outside code that cannot be had):
 * it shows which quiz list or quiz it was opened for (extra quiz_id, 0 for the list).
 */
public class QuizActivity extends AppCompatActivity {

    public static final String EXTRA_QUIZ_ID = "quiz_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int quizId = getIntent().getIntExtra(EXTRA_QUIZ_ID, 0);
        text.setText(quizId == 0 ? "آزمون‌ها" : "آزمون " + quizId);
        setContentView(text);
    }
}
