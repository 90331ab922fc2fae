/*
 * Robolectric tests of the ControlCenter panel, built straight from the application context. The
 * first test sets up a shadow back camera with a flash and grants the camera permission. It then
 * clicks the wifi, flashlight and rotation tiles and reads each effect from the shadow services
 * and system settings. The second test taps the music card and drives the SelectMusicPlayer
 * activity it starts so that a player package is stored. It then builds a new panel whose play
 * button broadcasts a music command.
 */
package com.ralrefen.openlauncher.customview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.SelectMusicPlayer;
import com.ralrefen.openlauncher.util.AppSettings;
import com.iphone.ios13.launcherios13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tilesToggleWifiFlashlightAndRotation() throws Exception {
        // A back-facing camera with id "0" that reports a flash unit, so the torch can be switched
        // on that id.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowBack = Shadow.extract(back);
        shadowBack.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowBack.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameraManager).addCamera("0", back);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The current state is read first, so the assert holds whatever default the shadow starts
        // with: the click must flip it.
        boolean wifi = wifiManager.isWifiEnabled();

        ControlCenter controlCenter = new ControlCenter(app);
        controlCenter.ivWifi.performClick();
        assertEquals(!wifi, wifiManager.isWifiEnabled());

        controlCenter.ivFlashLight.performClick();
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        // A second click turns the torch off again, so the tile toggles.
        controlCenter.ivFlashLight.performClick();
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));

        controlCenter.ivRotation.performClick();
        // The read defaults to 0, so an unset value counts as off; 1 after the click means
        // auto-rotate is on.
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
    }

    @Test
    public void musicCardChoosesPlayerThenSendsCommands() {
        ControlCenter controlCenter = new ControlCenter(app);
        controlCenter.ivMusicPlayer.performClick();
        // An activity started from the application context is recorded on the application's
        // shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectMusicPlayer.class.getName(), intent.getComponent().getClassName());

        ActivityController<SelectMusicPlayer> controller = Robolectric.buildActivity(SelectMusicPlayer.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.activity_select_music_player_rc);
        // Measured with zero specs and then laid out at 480 by 800, so position 0 has a view
        // holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Position 0 here is the test app's own package, which becomes the stored player, and the
        // activity finishes after the choice.
        assertEquals(app.getPackageName(), AppSettings.get().getPackageMusicPlayer());
        assertTrue(controller.get().isFinishing());

        // A new panel is built after the choice has been stored.
        controlCenter = new ControlCenter(app);
        controlCenter.ivPlay.performClick();
        // The first recorded broadcast is the play command, using the music service command action
        // and a "play" command extra.
        Intent command = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.music.musicservicecommand", command.getAction());
        assertEquals("play", command.getStringExtra("command"));
    }
}
