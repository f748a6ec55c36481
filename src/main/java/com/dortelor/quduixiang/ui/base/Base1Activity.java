package com.dortelor.quduixiang.ui.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Plain base of the screens that set their own content and need no presenter.
 */
public class Base1Activity extends AppCompatActivity {
}
