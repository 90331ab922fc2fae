/*
 * Drives several settings screens through their views and checks what each one writes to
 * AppSettings. The desktop, dock, swipe, home-bar and transition screens are covered, and so are
 * the service intents sent to OverlayService and the screens started for a result. Boolean options
 * are read before they are clicked, so each check holds whatever value the option started with.
 * Dialog buttons go through Ui.press, which idles the main looper after the click, and service
 * intents are read through Ui.lastService, which drains the queue so each later check sees only
 * the newest intents.
 */
package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iphone.ios13.launcherios13.R;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.ralrefen.openlauncher.core.widget.SmoothViewPager;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Builds an activity and runs it through setup(), which takes it through create, start and
     * resume.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void desktopSettingsAreSaved() {
        SettingsDesktop desktop = start(SettingsDesktop.class);
        // The column row opens a dialog holding a number picker limited to 2 to 6; picking 5 and
        // confirming saves 5, updates the label and flags a restart.
        click(desktop, R.id.activity_settings_desktop_size_columns);
        NumberPicker picker = Ui.findAll(Ui.latestDialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).get(0);
        assertEquals(2, picker.getMinValue());
        assertEquals(6, picker.getMaxValue());
        picker.setValue(5);
        Ui.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(5, AppSettings.get().getDesktopColumnCount());
        assertTrue(((TextView) desktop.findViewById(R.id.activity_settings_desktop_size_columns_tv_ext)).getText().toString().endsWith(" 5"));
        assertTrue(AppSettings.get().getAppRestartRequired());

        // The current values are read first, so each toggle is checked as a flip rather than
        // against a fixed value.
        boolean fullscreen = AppSettings.get().isDesktopFullscreen();
        boolean indicator = AppSettings.get().isDesktopShowIndicator();
        boolean labels = AppSettings.get().isDesktopShowLabel();
        click(desktop, R.id.activity_settings_desktop_full_screen);
        click(desktop, R.id.activity_settings_desktop_indicator);
        click(desktop, R.id.activity_settings_desktop_labels);
        assertEquals(!fullscreen, AppSettings.get().isDesktopFullscreen());
        assertEquals(!indicator, AppSettings.get().isDesktopShowIndicator());
        assertEquals(!labels, AppSettings.get().isDesktopShowLabel());

        // The colour picker (a platform DialogFragment) shows its presets; the chosen one is saved.
        click(desktop, R.id.activity_settings_desktop_background);
        // The colour picker is a platform fragment whose show is committed later, so the looper is
        // idled before the fragment is looked up.
        Ui.idle();
        DialogFragment colours = (DialogFragment) desktop.getFragmentManager().findFragmentByTag("");
        // Collects every swatch in the dialog and picks the third; button1 is the dialog's
        // positive button, and the saved colour and the preview panel must both match that swatch.
        List<ColorPanelView> swatches = Ui.findAll(colours.getDialog().getWindow().getDecorView(), ColorPanelView.class, new ArrayList<>());
        ColorPanelView swatch = swatches.get(2);
        swatch.performClick();
        colours.getDialog().findViewById(android.R.id.button1).performClick();
        Ui.idle();
        assertEquals(swatch.getColor(), AppSettings.get().getDesktopColor());
        assertEquals(swatch.getColor(), ((ColorPanelView) desktop.findViewById(R.id.activity_settings_desktop_background_colorPanelView)).getColor());
    }

    @Test
    public void contactSearchAsksForItsPermissionWithoutARestart() {
        // Starting with contact search off, one tap turns it on without flagging a restart.
        AppSettings.get().setEnableSearchContacts(false);
        SettingsDesktop desktop = start(SettingsDesktop.class);
        click(desktop, R.id.activity_settings_desktop_search_contacts);
        assertTrue(AppSettings.get().isEnableSearchContacts());
        assertFalse(AppSettings.get().getAppRestartRequired());
        // Confirming the dialog requests READ_CONTACTS with request code 1256.
        Ui.press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(desktop).getLastRequestedPermission();
        assertEquals(1256, request.requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
    }

    @Test
    public void dockSettingsAreSaved() {
        // Turning the dock off also sets its label to the off text and flags a restart.
        AppSettings.get().setDockEnable(true);
        SettingsDock dock = start(SettingsDock.class);
        click(dock, R.id.activity_settings_dock_swEnable);
        assertFalse(AppSettings.get().getDockEnable());
        assertEquals(dock.getString(R.string.off), ((TextView) dock.findViewById(R.id.activity_settings_dock_tvEnable)).getText());
        assertTrue(AppSettings.get().getAppRestartRequired());

        boolean labels = AppSettings.get().isDockShowLabel();
        click(dock, R.id.activity_settings_dock_labels);
        assertEquals(!labels, AppSettings.get().isDockShowLabel());
    }

    @Test
    public void swipeGesturesAreSavedAndTheOverlayToldOfTheCentres() {
        // All three swipe options start on, so each click turns one off.
        AppSettings.get().setEnableControlCenter(true);
        AppSettings.get().setEnableNotificationCenter(true);
        AppSettings.get().setEnableSearchBar(true);
        SettingsSwipe swipe = start(SettingsSwipe.class);
        click(swipe, R.id.activity_settings_swipe_control_center);
        assertFalse(AppSettings.get().isEnableControlCenter());
        // Both centre toggles send the overlay service the same control-center draw action.
        assertEquals(OverlayService.ACION_DRAW_CONTROL_CENTER, Ui.lastService(swipe).getAction());
        click(swipe, R.id.activity_settings_swipe_notification_center);
        assertFalse(AppSettings.get().isEnableNotificationCenter());
        assertEquals(OverlayService.ACION_DRAW_CONTROL_CENTER, Ui.lastService(swipe).getAction());
        // The search bar is only saved.
        click(swipe, R.id.activity_settings_swipe_search_bar);
        assertFalse(AppSettings.get().isEnableSearchBar());
        // Since lastService drained the earlier intents, null here means the search-bar toggle
        // sent no service intent.
        assertNull(Ui.lastService(swipe));
    }

    @Test
    public void homeBarSettingsAreSavedAndDrawn() {
        AppSettings.get().setEnableHomeBar(true);
        AppSettings.get().setStyleHomeBar(0);
        SettingsHomeBar homeBar = start(SettingsHomeBar.class);
        // Turning the home bar off asks the overlay service to redraw it.
        click(homeBar, R.id.activity_settings_home_bar_swEnable);
        assertFalse(AppSettings.get().isEnableHomeBar());
        assertEquals(OverlayService.ACION_DRAW_HOME_BAR, Ui.lastService(homeBar).getAction());

        boolean vibrate = AppSettings.get().homeBarVibrate();
        click(homeBar, R.id.activity_settings_home_bar_vibrate);
        assertEquals(!vibrate, AppSettings.get().homeBarVibrate());
        // Vibration changes only the setting; shadow changes it and also sends a redraw.
        assertNull(Ui.lastService(homeBar));

        boolean shadow = AppSettings.get().homeBarShadow();
        click(homeBar, R.id.activity_settings_home_bar_shadow);
        assertEquals(!shadow, AppSettings.get().homeBarShadow());
        assertEquals(OverlayService.ACION_DRAW_HOME_BAR, Ui.lastService(homeBar).getAction());

        // The styles act as one radio group: a second tap on the chosen one keeps it chosen.
        click(homeBar, R.id.activity_settings_home_bar_style_2);
        assertEquals(2, AppSettings.get().getStyleHomeBar());
        assertFalse(((CheckBox) homeBar.findViewById(R.id.activity_settings_home_bar_style_0_cb)).isChecked());
        click(homeBar, R.id.activity_settings_home_bar_style_2_cb);
        assertTrue(((CheckBox) homeBar.findViewById(R.id.activity_settings_home_bar_style_2_cb)).isChecked());
        assertEquals(2, AppSettings.get().getStyleHomeBar());

        click(homeBar, R.id.activity_settings_home_bar_show);
        // The show-time row starts a picker for a result; choosing 15 s stores 3 and finishes the
        // picker.
        ShadowActivity.IntentForResult pick = shadowOf(homeBar).getNextStartedActivityForResult();
        SettingsHomeBarSelectTime select = Robolectric.buildActivity(SettingsHomeBarSelectTime.class, pick.intent).setup().get();
        click(select, R.id.select_time_15s);
        assertEquals(3, AppSettings.get().homeBarTimeShow());
        assertTrue(select.isFinishing());
        // Even with a cancelled result, the label shows the 15 s text, so the label comes from the
        // stored setting rather than from the result.
        shadowOf(homeBar).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(homeBar.getString(R.string.settings_home_bar_show_15s),
                ((TextView) homeBar.findViewById(R.id.activity_settings_home_bar_show_tv_msg)).getText().toString());
    }

    @Test
    public void transformerChoiceIsSavedAndPlayedOnTheDemoPager() {
        AppSettings.get().setDesktopEffect(0);
        SettingsTransformer transformer = start(SettingsTransformer.class);
        SmoothViewPager pager = transformer.findViewById(R.id.activity_settings_transformer_vp);
        // The demo pager holds two pages; choosing row 2 saves effect 2 and starts a fake drag to
        // show it.
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView list = transformer.findViewById(R.id.activity_settings_transformer_rcView);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, AppSettings.get().getDesktopEffect());
        assertTrue(pager.isFakeDragging());

        // A demo cut short by the next choice: the next one drags on from where the pager stands.
        ShadowChoreographer.setPaused(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        int scroll = pager.getScrollX();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Within 50 ms of the next choice, the pager has moved less than a quarter of its width,
        // so the new demo carries on from where the pager stood and does not jump.
        assertTrue(Math.abs(pager.getScrollX() - scroll) < pager.getWidth() / 4);
    }
}
