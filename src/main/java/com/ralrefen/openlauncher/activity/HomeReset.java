/*
 * An Activity subclass that adds nothing to the platform default behaviour.
 */
package com.ralrefen.openlauncher.activity;

import android.app.Activity;

public class HomeReset extends Activity {
}
