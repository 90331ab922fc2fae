/*
 * Shows and edits the lock-screen settings: two switches turn the lock screen and its security on
 * or off, and three checkboxes pick the unlock style (PIN, pattern or fingerprint). All state
 * lives in AppSettings. Switch listeners write to it directly. The PIN and pattern rows open their
 * own setup screens, which store the style there. The fingerprint row asks for confirmation in a
 * dialog before storing style 2. Because onResume calls updateData, the controls are reloaded from
 * AppSettings every time the screen returns to the front. This includes coming back from the setup
 * screens or from the system security settings.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.core.activity.SettingsPINActivity;
import com.ralrefen.openlauncher.core.activity.SettingsPatternActivity;
import com.ralrefen.openlauncher.util.AppSettings;
import com.iphone.ios13.launcherios13.R;

public class SettingsLockScreen extends AppCompatActivity {

    /**
     * Each field is filled by ButterKnife.bind in onCreate. The rl* rows act as large tap targets
     * for the control beside them. The tv* and cb* views get the app's regular typeface in
     * initView.
     */
    @BindView(R.id.activity_settings_lock_screen_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_lock_screen_enable)
    RelativeLayout rlEnable;
    @BindView(R.id.activity_settings_lock_screen_tvEnable)
    TextView tvEnable;
    @BindView(R.id.activity_settings_lock_screen_swEnable)
    SwitchCompat swEnable;
    @BindView(R.id.activity_settings_lock_screen_security)
    RelativeLayout rlSecurity;
    @BindView(R.id.activity_settings_lock_screen_tvSecurity)
    TextView tvSecurity;
    @BindView(R.id.activity_settings_lock_screen_swEnable_security)
    SwitchCompat swSecurity;
    @BindView(R.id.activity_settings_lock_screen_pin)
    RelativeLayout rlPIN;
    @BindView(R.id.activity_settings_lock_screen_pin_cb)
    AppCompatCheckBox cbPIN;
    @BindView(R.id.activity_settings_lock_screen_pattern)
    RelativeLayout rlPattern;
    @BindView(R.id.activity_settings_lock_screen_pattern_cb)
    AppCompatCheckBox cbPattern;
    @BindView(R.id.activity_settings_lock_screen_finger)
    RelativeLayout rlFinger;
    @BindView(R.id.activity_settings_lock_screen_finger_cb)
    AppCompatCheckBox cbFinger;

    /**
     * Held only to reach getBaseTypeface for the labels.
     */
    private App application;
    /**
     * Stays null below API 23, and may also be null if the system returns no fingerprint service.
     * Every use checks both the SDK level and null first.
     */
    private FingerprintManager fingerprintManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_lock_screen);
        // Binding has to come after setContentView, because it looks the views up in that layout.
        // It also has to come before initView and initListener, which dereference the bound
        // fields.
        ButterKnife.bind(this);
        application = (App) getApplication();
        // FingerprintManager and FINGERPRINT_SERVICE exist only from Android M, so older devices
        // skip this and keep the field null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        }
        // Saved values are not loaded here but in onResume, which runs after the listeners are
        // attached. So loading fires the switch listeners, which write the same values back to
        // AppSettings.
        initView();
        initListener();
    }

    private void initView() {
        tvEnable.setTypeface(application.getBaseTypeface().getRegular());
        tvSecurity.setTypeface(application.getBaseTypeface().getRegular());
        cbPIN.setTypeface(application.getBaseTypeface().getRegular());
        cbPattern.setTypeface(application.getBaseTypeface().getRegular());
        cbFinger.setTypeface(application.getBaseTypeface().getRegular());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The fingerprint row is made visible only when a sensor is present. Otherwise it
            // keeps whatever visibility the layout gives it.
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                rlFinger.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A tap on the row only flips the switch. Saving happens in the switch's own listener, so
        // row taps and direct switch taps share one write path.
        rlEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swEnable.setChecked(!swEnable.isChecked());
            }
        });
        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // This runs on every change of checked state, including changes made by updateData
                // when it loads saved values.
                AppSettings.get().setLockScreenEnable(b);
            }
        });

        // Same pattern as the enable row: the row flips the switch and the switch listener
        // persists the value.
        rlSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swSecurity.setChecked(!swSecurity.isChecked());
            }
        });
        swSecurity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppSettings.get().setLockScreenSecurityEnable(b);
            }
        });

        // Both the row and its checkbox just open the PIN setup screen. A tap on the checkbox also
        // toggles its own check mark. That mark is replaced when onResume calls updateData on
        // return, based on the style stored in AppSettings.
        rlPIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPINActivity.class));
            }
        });
        cbPIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPINActivity.class));
            }
        });

        // Same as the PIN row, but opens the pattern setup screen.
        rlPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPatternActivity.class));
            }
        });
        cbPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPatternActivity.class));
            }
        });

        // The fingerprint choice depends on enrolment. With fingers enrolled, a confirmation
        // dialog stores style 2. With none enrolled, a dialog offers the system security settings
        // so the user can add one. Below Android M, or with no manager, the tap does nothing.
        rlFinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (fingerprintManager != null) {
                        if (fingerprintManager.hasEnrolledFingerprints()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsLockScreen.this);
                            builder.setTitle(getString(R.string.lock_screen_security_finger));
                            builder.setMessage(getString(R.string.security_finger_unlock));
                            // Cancel calls updateData so that a checkbox toggled by the tap goes
                            // back to the stored style. For example, with PIN stored, cbFinger is
                            // cleared again and cbPIN stays checked.
                            builder.setNeutralButton(getString(com.ralrefen.openlauncher.core.R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    updateData();
                                }
                            });
                            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // 2 = fingerprint style
                                    AppSettings.get().setSecurityLockScreenStyle(2);
                                    // Reloading right after storing 2 moves the check mark to
                                    // cbFinger and clears the PIN and pattern boxes.
                                    updateData();
                                }
                            });
                            // The dialog cannot be dismissed with back or an outside tap, so it
                            // closes only through one of its buttons. On the cancel path,
                            // updateData always runs.
                            builder.setCancelable(false);
                            builder.create().show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsLockScreen.this);
                            builder.setTitle(getString(R.string.lock_screen_security_finger));
                            builder.setMessage(getString(com.ralrefen.openlauncher.core.R.string.security_finger_make));
                            builder.setNeutralButton(getString(com.ralrefen.openlauncher.core.R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    updateData();
                                }
                            });
                            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Without the resolveActivity check, startActivity would throw
                                    // ActivityNotFoundException on a device with no screen for
                                    // this action. The controls are refreshed by onResume when the
                                    // user comes back.
                                    Intent intent=new Intent(Settings.ACTION_SECURITY_SETTINGS);
                                    if(intent.resolveActivity(getPackageManager())!=null){
                                        startActivity(intent);
                                    }
                                }
                            });
                            builder.setCancelable(false);
                            builder.create().show();
                        }
                    }
                }
            }
        });
        // Same two-branch fingerprint flow as the rlFinger row, so a tap on the checkbox itself
        // behaves like a tap on the row.
        cbFinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (fingerprintManager != null) {
                        if (fingerprintManager.hasEnrolledFingerprints()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsLockScreen.this);
                            builder.setTitle(getString(R.string.lock_screen_security_finger));
                            builder.setMessage(getString(R.string.security_finger_unlock));
                            builder.setNeutralButton(getString(com.ralrefen.openlauncher.core.R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    updateData();
                                }
                            });
                            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // 2 = fingerprint style
                                    AppSettings.get().setSecurityLockScreenStyle(2);
                                    updateData();
                                }
                            });
                            builder.setCancelable(false);
                            builder.create().show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsLockScreen.this);
                            builder.setTitle(getString(R.string.lock_screen_security_finger));
                            builder.setMessage(getString(com.ralrefen.openlauncher.core.R.string.security_finger_make));
                            builder.setNeutralButton(getString(com.ralrefen.openlauncher.core.R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    updateData();
                                }
                            });
                            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent=new Intent(Settings.ACTION_SECURITY_SETTINGS);
                                    if(intent.resolveActivity(getPackageManager())!=null){
                                        startActivity(intent);
                                    }
                                }
                            });
                            builder.setCancelable(false);
                            builder.create().show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Copies the saved state from AppSettings into both switches and the three checkboxes. It is
     * called on every resume and after the fingerprint dialogs. Setting a switch to a different
     * state fires its listener, which stores the value just read.
     */
    private void updateData() {
        swEnable.setChecked(AppSettings.get().isLockScreenEnable());
        swSecurity.setChecked(AppSettings.get().isLockScreenSecurityEnable());
        // -1 = none, 0 = PIN, 1 = pattern, 2 = fingerprint
        switch (AppSettings.get().getSecurityLockScreenStyle()) {
            case -1:
                cbPIN.setChecked(false);
                cbPattern.setChecked(false);
                cbFinger.setChecked(false);
                break;
            case 0:
                cbPIN.setChecked(true);
                cbPattern.setChecked(false);
                cbFinger.setChecked(false);
                break;
            case 1:
                cbPattern.setChecked(true);
                cbPIN.setChecked(false);
                cbFinger.setChecked(false);
                break;
            case 2:
                cbFinger.setChecked(true);
                cbPIN.setChecked(false);
                cbPattern.setChecked(false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here picks up changes made elsewhere while this screen was hidden, such as a
        // new style chosen in the PIN or pattern screens.
        updateData();
    }
}
