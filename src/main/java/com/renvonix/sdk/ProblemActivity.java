/*
 * Fills the tv_content view of activity_problem with one of two texts chosen by the int extra
 * show_type. Exactly 2 gives ShowUserDialog.getUserXY. Any other value gives getYinSiXY, and that
 * includes a missing extra, which reads as 0, so 1 and 3 both show the second text.
 */
package com.renvonix.sdk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 用户协议(show_type 2) / 隐私政策(show_type 1)
 */
public class ProblemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        TextView tvContent = findViewById(R.id.tv_content);
        if (getIntent().getIntExtra("show_type", 0) == 2) {
            tvContent.setText(ShowUserDialog.getUserXY(this));
        } else {
            tvContent.setText(ShowUserDialog.getYinSiXY(this));
        }
    }
}
