/*
 * Exposes a ProgressBar to update and a setter for the title text.
 */
package com.dortelor.quduixiang.ui.view;

import android.widget.ProgressBar;

public interface CommonWebView {

    ProgressBar getProgressBar();

    void setTitle(String title);
}
