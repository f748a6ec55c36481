// Stand-in for the Alipay SDK (com.alipay.sdk.app): sign-in cannot be had here, so every authorisation
// answers not authorised: resultStatus "6001" (user cancelled) with an empty result and memo.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
