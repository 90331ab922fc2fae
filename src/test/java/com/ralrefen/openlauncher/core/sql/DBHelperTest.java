/*
 * Tests that DatabaseHelper keeps one action per gesture number. Writing the same number again
 * replaces the stored action and its launch intent, and a number never written reads back as null.
 * appItem builds an Item from a bare App whose label is its class name and whose icon provider is
 * null, used here only to get a launch intent.
 */
package com.ralrefen.openlauncher.core.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.util.DatabaseHelper;
import com.ralrefen.openlauncher.util.LauncherAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    private static Item appItem(final String packageName, final String className) {
        return Item.newAppItem(new com.ralrefen.openlauncher.core.interfaces.App() {
            public String getPackageName() { return packageName; }
            public String getClassName() { return className; }
            public String getLabel() { return className; }
            public com.ralrefen.openlauncher.core.util.BaseIconProvider getIconProvider() { return null; }
        });
    }

    @Test
    public void gestureRowsInsertAndUpdate() {
        DatabaseHelper gestures = new DatabaseHelper(app);
        // The stored row must keep this launch intent's component.
        Intent launch = appItem("org.example.a", "org.example.a.Main").getIntent();
        gestures.setGesture(3, new LauncherAction.ActionItem(LauncherAction.Action.LaunchApp, launch));
        LauncherAction.ActionItem read = gestures.getGesture(3);
        assertEquals(LauncherAction.Action.LaunchApp, read.action);
        assertEquals(launch.getComponent(), read.extraData.getComponent());

        // The second write to gesture 3 carries a null intent, and the read must show the new
        // action with no intent.
        gestures.setGesture(3, new LauncherAction.ActionItem(LauncherAction.Action.LockScreen, null));
        read = gestures.getGesture(3);
        assertEquals(LauncherAction.Action.LockScreen, read.action);
        assertNull(read.extraData);
        assertNull(gestures.getGesture(4));
        // Closes the helper's database before the test ends.
        gestures.close();
    }
}
