// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): the chat page, reduced to the title
// and the lines of the product card (arguments "title" and "card", set by Unicorn.newServiceFragment).
package com.qiyukf.unicorn.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ServiceMessageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText(getArguments().getString("title"));
        title.setTextSize(18);
        layout.addView(title);
        for (String line : getArguments().getStringArrayList("card")) {
            TextView tv = new TextView(getContext());
            tv.setText(line);
            layout.addView(tv);
        }
        return layout;
    }
}
