/*
 * Two-button message dialog set up through chained setters: the setters only store strings and the
 * listener, and onCreate copies them into the layout and wires both buttons to the listener.
 * Because onCreate runs once, on the first show, every setter must be called before that; text set
 * afterwards does not reach the views. A listener must be set before either button is tapped,
 * since both click handlers call it directly.
 */
package com.dortelor.quduixiang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortelor.quduixiang.R;

/**
 * A message with a title and a positive and a negative button; the listener decides what each
 * button does.
 */
public class CommonDialog extends Dialog {

    private String message;
    private String title;
    private String positive;
    private String negtive;
    /**
     * Stays null until setOnClickBottomListener is called.
     */
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvMessage = (TextView) findViewById(R.id.tv_message);
        TextView tvPositive = (TextView) findViewById(R.id.tv_positive);
        TextView tvNegtive = (TextView) findViewById(R.id.tv_negtive);
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvPositive.setText(positive);
        tvNegtive.setText(negtive);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after a click; closing it is the listener's job.
                onClickBottomListener.onPositiveClick();
            }
        });
        tvNegtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    /**
     * Returns this so calls chain, for example setTitle(a).setMessage(b).setPositive(c).show().
     */
    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Only the two button clicks wired in onCreate call these methods.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
