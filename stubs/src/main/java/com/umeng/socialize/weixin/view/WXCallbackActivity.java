// Stand-in for the Umeng social SDK (com.umeng.socialize): the activity WeChat calls back into
// (wxapi.WXEntryActivity extends it). With no WeChat here there is nothing to hand on, so it closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
