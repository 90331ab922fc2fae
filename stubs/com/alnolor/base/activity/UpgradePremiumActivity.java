/*
 * Stand-in for the base library's billing screen (com.alnolor.base.activity.UpgradePremiumActivity),
 * which is not to be had. There is no store here: it answers unpaid (RESULT_CANCELED) and closes,
 * so no purchase is recorded.
 */
package com.alnolor.base.activity;

import android.app.Activity;
import android.os.Bundle;

public class UpgradePremiumActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
