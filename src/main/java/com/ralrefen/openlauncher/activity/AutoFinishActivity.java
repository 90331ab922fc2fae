/*
 * Opens an activity that finishes during its own creation, so starting it shows nothing and
 * control returns to the previous screen.
 */
package com.ralrefen.openlauncher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AutoFinishActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calling finish before super.onCreate marks the activity as finishing, so it is destroyed
        // without being shown.
        finish();
        super.onCreate(savedInstanceState);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AutoFinishActivity.class));
    }
}
