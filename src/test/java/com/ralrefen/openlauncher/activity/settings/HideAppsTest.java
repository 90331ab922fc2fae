/*
 * Walks the hide-apps settings under Robolectric. With nothing hidden, SettingsHideApps opens the
 * selection screen at once. SettingsHideAppsSelect stores the picked app as Gone in Home's
 * database and asks for a restart. A second SettingsHideApps lists the hidden app plus a last cell
 * that opens the selection again. Before each test, Home.db gets the app's database helper,
 * AsyncTasks are made to run on the calling thread, and one launchable app labelled Alpha is
 * registered.
 */
package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HideAppsTest {

    /**
     * Cast to App for its dbHelper field.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final ComponentName alpha = new ComponentName("org.example.alpha", "org.example.alpha.Main");

    @Before
    public void launcherIsUp() {
        // As Home's onCreate does.
        Home.db = app.dbHelper;
        // Runs each AsyncTask inline on the calling thread instead of on a pool, so the app lists
        // are filled during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // This label is what holderLabelled looks for.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(alpha).nonLocalizedLabel = "Alpha";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(alpha, filter);
    }

    /**
     * Returns the holder of the first row whose label view shows the text, and fails if none does;
     * findViewHolderForAdapterPosition gives null for rows not laid out, so every row must be on
     * screen.
     */
    private static RecyclerView.ViewHolder holderLabelled(RecyclerView list, int labelId, String label) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (label.contentEquals(((TextView) holder.itemView.findViewById(labelId)).getText())) return holder;
        }
        throw new AssertionError("no " + label);
    }

    @Test
    public void selectedAppsAreSavedGoneAndListedAsHidden() {
        SettingsHideApps hidden = Robolectric.buildActivity(SettingsHideApps.class).setup().get();
        Ui.idle();
        // Nothing hidden yet: the selection opens at once.
        Intent select = shadowOf(hidden).getNextStartedActivity();
        assertEquals(SettingsHideAppsSelect.class.getName(), select.getComponent().getClassName());

        SettingsHideAppsSelect selection = Robolectric.buildActivity(SettingsHideAppsSelect.class, select).setup().get();
        Ui.idle();
        RecyclerView choices = selection.findViewById(R.id.activity_settings_hide_apps_select_rcView);
        // Clicking the row selects Alpha; Apply then saves the selection and closes the screen.
        holderLabelled(choices, R.id.activity_settings_hide_app_select_item_tvLabel, "Alpha").itemView.performClick();
        selection.findViewById(R.id.activity_settings_hide_apps_select_tvApply).performClick();
        assertTrue(selection.isFinishing());
        assertTrue(AppSettings.get().getAppRestartRequired());
        // The state is looked up with an intent built the same way: MAIN, the component and
        // FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Definitions.ItemState.Gone.ordinal(),
                Home.db.getState(new Intent(Intent.ACTION_MAIN).setComponent(alpha).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));

        hidden = Robolectric.buildActivity(SettingsHideApps.class).setup().get();
        Ui.idle();
        RecyclerView list = hidden.findViewById(R.id.activity_settings_hide_apps_rcView);
        // Two cells: Alpha and the add cell.
        assertEquals(2, list.getAdapter().getItemCount());
        holderLabelled(list, R.id.tvLabel, "Alpha");
        // The last cell adds more.
        holderLabelled(list, R.id.tvLabel, hidden.getString(R.string.settings_hide_apps_add)).itemView.performClick();
        assertEquals(SettingsHideAppsSelect.class.getName(), shadowOf(hidden).getNextStartedActivity().getComponent().getClassName());
    }
}
