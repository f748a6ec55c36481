package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one label and text field per entry in data. values holds prefilled values by position.
 */
public class InputAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    private List<String> values;

    public boolean empty;


    public EditText etInput;

    public InputAdapter(Context context, ArrayList<String> data, List<String> values) {
        super(R.layout.item_input, data);
        this.context = context;
        this.values = values;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_name, item);

        // Public and overwritten on each bind, so it refers only to the last bound row's field.
        etInput = helper.getView(R.id.et_name);

        // Empty values leave the fields unfilled. A nonempty list must be at least as long as data, or
        // get throws IndexOutOfBoundsException.
        if (values.size() > 0) {
            etInput.setText(values.get(helper.getPosition()));
        }
    }

}
