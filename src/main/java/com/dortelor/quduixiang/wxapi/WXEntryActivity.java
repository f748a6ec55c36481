/*
 * Receives WeChat callbacks, adding no behavior beyond the inherited Umeng callback activity.
 */
package com.dortelor.quduixiang.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
