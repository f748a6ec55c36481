/*
 * Displays the activity_big_image layout and has no data, listeners or state of its own.
 */
package com.dortelor.quduixiang.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dortelor.quduixiang.R;

public class BigImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
    }
}
