// Stand-in for the Acp runtime-permission library (com.mylhyl.acp): the transparent screen that asks the user for
// the permissions Acp lacks and hands the answer back to Acp.
package com.mylhyl.acp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

public class AcpActivity extends Activity {
    static final String PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Acp.answer(permissions, grantResults);
        finish();
    }
}
