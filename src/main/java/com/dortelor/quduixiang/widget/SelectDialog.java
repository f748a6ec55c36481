/*
 * A dialog pinned to the bottom of the screen at full width that lists the given strings. Tapping
 * a row dismisses it and passes the tap on to the listener; the cancel row only dismisses.
 */
package com.dortelor.quduixiang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dortelor.quduixiang.R;

import java.util.List;

/**
 * A sheet at the bottom of the screen listing the given names and a cancel row. A tap on a name
 * closes the sheet and hands the position to the listener.
 */
public class SelectDialog extends Dialog {

    private SelectDialogListener mListener;
    private List<String> mNames;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mListener = listener;
        // The names list is kept as given and read when onCreate builds the rows.
        mNames = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView, so the sheet spans the full width and its height fits the
        // list.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView lvNames = (ListView) findViewById(R.id.lv_names);
        // Each row uses item_select, so list position n shows names.get(n).
        lvNames.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_select, mNames));
        lvNames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the listener runs, and the listener is called on every
                // tap, so it must not be null.
                dismiss();
                mListener.onItemClick(parent, view, position, id);
            }
        });
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without calling the listener.
                dismiss();
            }
        });
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
