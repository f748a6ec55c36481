package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one label and text field per entry in data. tab holds prefilled values by position.
 */
public class InputAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    private List<String> tab;

    public boolean empty;


    public EditText etInput;

    public InputAdapter(Context context, ArrayList<String> data, List<String> tab) {
        super(R.layout.item_input, data);
        this.context = context;
        this.tab = tab;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_name, item);

        // Public and overwritten on each bind, so it refers only to the last bound row's field.
        etInput = helper.getView(R.id.et_name);

        // An empty tab leaves fields unfilled. A nonempty one must be at least as long as data, or
        // get throws IndexOutOfBoundsException.
        if (tab.size() > 0) {
            etInput.setText(tab.get(helper.getPosition()));
        }
    }

}
