/*
 * Presents the launcher's desktop settings and writes every choice straight into the shared
 * AppSettings singleton. onCreate inflates the layout, binds the views, applies the app typeface
 * and fills every control from AppSettings through updateData, and only then attaches the
 * listeners. Column and row counts come from a number-picker dialog, and the background colour
 * comes from a colour-picker dialog. Each checkbox row toggles its checkbox, and the checkbox
 * listener stores the value. Every setting except contact search also raises the
 * app-restart-required flag, and enabling contact search may ask for the READ_CONTACTS permission.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.Tool;
import com.ralrefen.openlauncher.util.ToolDialogNumberPickerCallback;
import com.iphone.ios13.launcherios13.R;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.jaredrummler.android.colorpicker.ColorShape;

public class SettingsDesktop extends AppCompatActivity {

    @BindView(R.id.activity_settings_desktop_ivBack)
    ImageView ivBack;

    @BindView(R.id.activity_settings_desktop_size_tvTitle)
    TextView sizeTvTitle;

    @BindView(R.id.activity_settings_desktop_size_columns)
    LinearLayout llColumns;

    @BindView(R.id.activity_settings_desktop_size_columns_tv)
    TextView tvColumns;

    @BindView(R.id.activity_settings_desktop_size_columns_tv_ext)
    TextView tvColumnsExt;

    @BindView(R.id.activity_settings_desktop_size_rows)
    LinearLayout llRows;

    @BindView(R.id.activity_settings_desktop_size_rows_tv)
    TextView tvRows;

    @BindView(R.id.activity_settings_desktop_size_rows_tv_ext)
    TextView tvRowsExt;

    @BindView(R.id.activity_settings_desktop_appearance_tvTitle)
    TextView appearanceTvTitle;

    @BindView(R.id.activity_settings_desktop_indicator_tv)
    TextView tvIndicator;

    @BindView(R.id.activity_settings_desktop_indicator_tv_ext)
    TextView tvIndicatorExt;

    @BindView(R.id.activity_settings_desktop_labels_tv)
    TextView tvLabels;

    @BindView(R.id.activity_settings_desktop_labels_tv_ext)
    TextView tvLabelsExt;

    @BindView(R.id.activity_settings_desktop_full_screen)
    RelativeLayout rlFullscreen;

    @BindView(R.id.activity_settings_desktop_full_screen_cb)
    AppCompatCheckBox cbFullscreen;

    @BindView(R.id.activity_settings_desktop_full_screen_tv)
    TextView tvFullscreen;

    @BindView(R.id.activity_settings_desktop_full_screen_tv_ext)
    TextView tvFullscreenExt;

    @BindView(R.id.activity_settings_desktop_indicator)
    RelativeLayout rlIndicator;

    @BindView(R.id.activity_settings_desktop_indicator_cb)
    AppCompatCheckBox cbIndicator;

    @BindView(R.id.activity_settings_desktop_labels)
    RelativeLayout rlLabels;

    @BindView(R.id.activity_settings_desktop_labels_cb)
    AppCompatCheckBox cbLabels;

    @BindView(R.id.activity_settings_desktop_color_tvTitle)
    TextView colorTvTitle;

    @BindView(R.id.activity_settings_desktop_background)
    RelativeLayout rlBackground;

    @BindView(R.id.activity_settings_desktop_background_tv)
    TextView tvBackground;

    @BindView(R.id.activity_settings_desktop_background_tv_ext)
    TextView tvBackgroundExt;

    @BindView(R.id.activity_settings_desktop_background_colorPanelView)
    ColorPanelView colorPanelView;

    @BindView(R.id.activity_settings_desktop_search_contacts)
    RelativeLayout rlSearchContacts;

    @BindView(R.id.activity_settings_desktop_search_contacts_cb)
    AppCompatCheckBox cbSearchContacts;

    /**
     * Cast from getApplication so the shared base typeface can be read; the cast fails if the
     * manifest's application class is not App.
     */
    private App application;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_desktop);
        // Binding looks the views up in the inflated content, so it must come after
        // setContentView.
        ButterKnife.bind(this);
        application = (App) getApplication();
        // initView must run before initListener: its updateData call sets the checkboxes while no
        // listener is attached, so opening the screen neither rewrites settings nor raises the
        // restart flag.
        initView();
        initListener();
    }

    private void initView() {
        // The same regular face goes on all section titles and on each row's title and subtitle;
        // the checkboxes and colour panel are left unchanged.
        sizeTvTitle.setTypeface(application.getBaseTypeface().getRegular());
        appearanceTvTitle.setTypeface(application.getBaseTypeface().getRegular());
        colorTvTitle.setTypeface(application.getBaseTypeface().getRegular());
        tvColumns.setTypeface(application.getBaseTypeface().getRegular());
        tvColumnsExt.setTypeface(application.getBaseTypeface().getRegular());
        tvRows.setTypeface(application.getBaseTypeface().getRegular());
        tvRowsExt.setTypeface(application.getBaseTypeface().getRegular());
        tvFullscreen.setTypeface(application.getBaseTypeface().getRegular());
        tvFullscreenExt.setTypeface(application.getBaseTypeface().getRegular());
        tvIndicator.setTypeface(application.getBaseTypeface().getRegular());
        tvIndicatorExt.setTypeface(application.getBaseTypeface().getRegular());
        tvLabels.setTypeface(application.getBaseTypeface().getRegular());
        tvLabelsExt.setTypeface(application.getBaseTypeface().getRegular());
        tvBackground.setTypeface(application.getBaseTypeface().getRegular());
        tvBackgroundExt.setTypeface(application.getBaseTypeface().getRegular());

        updateData();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        llColumns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker offers 2 to 6 columns and starts at the stored count; for example,
                // picking 5 stores 5, flags a restart and makes updateData show the columns text
                // followed by " 5".
                Tool.dialogNumberPicker(SettingsDesktop.this, getString(R.string.settings_desktop_columns), 2, 6, AppSettings.get().getDesktopColumnCount(), new ToolDialogNumberPickerCallback() {
                    @Override
                    public void onSelect(int number) {
                        AppSettings.get().setDesktopColumnCount(number);
                        // Column count, like the other desktop settings here, takes effect only
                        // after a restart, so the flag is raised on every change.
                        AppSettings.get().setAppRestartRequired(true);
                        updateData();
                    }
                });
            }
        });

        llRows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as columns, but the range is 2 to 8 rows.
                Tool.dialogNumberPicker(SettingsDesktop.this, getString(R.string.settings_desktop_rows), 2, 8, AppSettings.get().getDesktopRowCount(), new ToolDialogNumberPickerCallback() {
                    @Override
                    public void onSelect(int number) {
                        AppSettings.get().setDesktopRowCount(number);
                        AppSettings.get().setAppRestartRequired(true);
                        updateData();
                    }
                });
            }
        });

        // Clicking the whole row just flips the checkbox, so the checkbox listener below is the
        // only place that writes the fullscreen setting.
        rlFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbFullscreen.setChecked(!cbFullscreen.isChecked());
            }
        });
        // Fires for a tap on the row or on the box itself, and also whenever updateData sets a
        // value different from the one shown.
        cbFullscreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDesktopFullscreen(isChecked);
                AppSettings.get().setAppRestartRequired(true);
            }
        });

        // Same row-to-checkbox pattern as fullscreen, here for the page indicator.
        rlIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbIndicator.setChecked(!cbIndicator.isChecked());
            }
        });
        cbIndicator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDesktopShowIndicator(isChecked);
                AppSettings.get().setAppRestartRequired(true);
            }
        });

        // Same row-to-checkbox pattern, here for showing labels.
        rlLabels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbLabels.setChecked(!cbLabels.isChecked());
            }
        });
        cbLabels.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDesktopShowLabel(isChecked);
                AppSettings.get().setAppRestartRequired(true);
            }
        });
        // Row click flips the contact-search checkbox and leaves the work to its listener.
        rlSearchContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbSearchContacts.setChecked(!cbSearchContacts.isChecked());
            }
        });
        cbSearchContacts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is stored before any permission check, and unlike the other options
                // here it does not set the restart flag.
                AppSettings.get().setEnableSearchContacts(isChecked);
                // The dialog appears only when the box becomes checked and READ_CONTACTS is not
                // yet granted; unchecking, or checking with the permission already held, does
                // nothing more.
                if (isChecked)
                    if (ContextCompat.checkSelfPermission(SettingsDesktop.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SettingsDesktop.this);
                        alertDialog.setTitle(getString(R.string.settings_desktop_appearance_search_contacts));
                        alertDialog.setMessage(getString(R.string.settings_desktop_appearance_search_contacts_msg_dialog));
                        // "No" only closes the dialog, and no permission request is made.
                        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Asks the system for READ_CONTACTS with request code 1256; the
                                // answer comes back to this activity's permission-result callback.
                                ActivityCompat.requestPermissions(SettingsDesktop.this, new String[]{Manifest.permission.READ_CONTACTS}, 1256);
                            }
                        });
                        // Not cancelable, so the user must press Yes or No to close it.
                        alertDialog.setCancelable(false);
                        alertDialog.create().show();
                    }
            }
        });
        rlBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts at the stored desktop colour and offers the Material presets,
                // custom colours, shades and an alpha slider, so the chosen colour may carry
                // transparency.
                ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder()
                        .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                        .setDialogTitle(R.string.settings_desktop_colors_background)
                        .setColorShape(ColorShape.CIRCLE)
                        .setPresets(ColorPickerDialog.MATERIAL_COLORS)
                        .setAllowPresets(true)
                        .setAllowCustom(true)
                        .setShowAlphaSlider(true)
                        .setShowColorShades(true)
                        .setColor(AppSettings.get().getDesktopColor()).create();
                colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                    @Override
                    public void onColorSelected(int dialogId, int color) {
                        // Stores the colour, flags a restart, and calls updateData so the colour
                        // panel shows the new value.
                        AppSettings.get().setDesktopColor(color);
                        AppSettings.get().setAppRestartRequired(true);
                        updateData();
                    }

                    @Override
                    public void onDialogDismissed(int dialogId) {

                    }
                });
                // Shown through the platform fragment manager with an empty tag.
                colorPickerDialog.show(getFragmentManager(), "");
            }
        });
    }

    /**
     * Reads every value back from AppSettings, so calling it repeatedly is harmless. setChecked
     * with an unchanged value fires no listener, so the calls after a column, row or colour change
     * write nothing back.
     */
    private void updateData() {
        // Builds the subtitle as the label text, a space and the count; for example, a count of 4
        // gives the columns text followed by " 4".
        tvColumnsExt.setText(getString(R.string.settings_desktop_columns_size) + " " + AppSettings.get().getDesktopColumnCount());
        tvRowsExt.setText(getString(R.string.settings_desktop_rows_size) + " " + AppSettings.get().getDesktopRowCount());
        cbFullscreen.setChecked(AppSettings.get().isDesktopFullscreen());
        cbIndicator.setChecked(AppSettings.get().isDesktopShowIndicator());
        cbLabels.setChecked(AppSettings.get().isDesktopShowLabel());
        colorPanelView.setColor(AppSettings.get().getDesktopColor());
        cbSearchContacts.setChecked(AppSettings.get().isEnableSearchContacts());
    }
}
