// Stand-in for the Umeng social SDK (com.umeng.socialize): share/sign-in settings.
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
