// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): the chat service cannot be had here, so
// the service fragment only shows the page title and the product card it is given.
package com.qiyukf.unicorn.api;

import android.os.Bundle;
import android.view.ViewGroup;

import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

import java.util.ArrayList;

public class Unicorn {

    public static ServiceMessageFragment newServiceFragment(String title, ConsultSource source, ViewGroup titleBar) {
        ArrayList<String> card = new ArrayList<>();
        ProductDetail detail = source.productDetail;
        if (detail != null) {
            for (String line : new String[]{detail.title, detail.desc, detail.note}) {
                if (line != null) {
                    card.add(line);
                }
            }
        }
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArrayList("card", card);
        ServiceMessageFragment fragment = new ServiceMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
