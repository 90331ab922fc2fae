/*
 * Invisible activity that asks to make this app the default launcher when the check calls for it,
 * then closes itself at once.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrefen.openlauncher.util.Utils;

public class ActivitySetDefaultLauncher extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only results 1 and 2 trigger a request, and they differ only in the boolean passed; any
        // other result requests nothing.
        switch (Utils.checkDefaultLauncher(this)) {
            case 1:
                Utils.requestDefaultLauncher(this, true);
                break;
            case 2:
                Utils.requestDefaultLauncher(this, false);
                break;
        }
        // Reached in every case, so the activity never stays on screen.
        finish();
    }

    public static void start(Context context) {
        Intent i = new Intent(context, ActivitySetDefaultLauncher.class);
        context.startActivity(i);
    }
}
