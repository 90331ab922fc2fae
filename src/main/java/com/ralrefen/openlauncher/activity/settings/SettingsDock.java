/*
 * Settings screen for the launcher dock. It shows and edits whether the dock is enabled, its size,
 * whether icon labels appear and its background color, all kept in the shared AppSettings
 * singleton. onCreate binds the views, styles the text and fills every control from AppSettings
 * through updateData. Only then does it attach listeners, so the first fill writes nothing back.
 * Each listener stores its new value at once and raises the app-restart-required flag, and the
 * size and color callbacks call updateData again to refresh the summary text and the color swatch.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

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

public class SettingsDock extends AppCompatActivity {

    @BindView(R.id.activity_settings_dock_ivBack)
    ImageView ivBack;

    @BindView(R.id.activity_settings_dock_tvEnable)
    TextView tvEnable;
    @BindView(R.id.activity_settings_dock_swEnable)
    SwitchCompat swEnable;

    @BindView(R.id.activity_settings_dock_size_tvTitle)
    TextView sizeTvTitle;
    @BindView(R.id.activity_settings_dock_size)
    LinearLayout llSize;
    @BindView(R.id.activity_settings_dock_size_tv)
    TextView tvSize;
    @BindView(R.id.activity_settings_dock_size_tv_ext)
    TextView tvSizeExt;

    @BindView(R.id.activity_settings_dock_appearance_tvTitle)
    TextView appearanceTvTitle;
    @BindView(R.id.activity_settings_dock_labels)
    RelativeLayout rlLabels;
    @BindView(R.id.activity_settings_dock_labels_tv)
    TextView tvLabels;
    @BindView(R.id.activity_settings_dock_labels_tv_ext)
    TextView tvLabelsExt;
    @BindView(R.id.activity_settings_dock_labels_cb)
    AppCompatCheckBox cbLabels;

    @BindView(R.id.activity_settings_dock_color_tvTitle)
    TextView colorTvTitle;
    @BindView(R.id.activity_settings_dock_background)
    RelativeLayout rlBackground;
    @BindView(R.id.activity_settings_dock_background_tv)
    TextView tvBackground;
    @BindView(R.id.activity_settings_dock_background_tv_ext)
    TextView tvBackgroundExt;
    @BindView(R.id.activity_settings_dock_background_colorPanelView)
    ColorPanelView colorPanelView;

    /**
     * Set from getApplication in onCreate and used only to fetch the shared regular typeface in
     * initView.
     */
    private App application;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_dock);
        // Must follow setContentView so the annotated fields can be found in the inflated layout;
        // a missing id makes binding fail here rather than on first use.
        ButterKnife.bind(this);
        // Needs the App application class, and initView reads the typeface from it, so this
        // assignment has to come first.
        application = (App) getApplication();
        // initView runs before initListener because its updateData call sets the switch and
        // checkbox; with listeners already attached, those setChecked calls would rewrite the
        // settings and flag a restart every time the screen opens.
        initView();
        initListener();
    }

    private void initView() {
        // Every call fetches the same regular typeface from the application; only the labels
        // listed here are restyled.
        tvEnable.setTypeface(application.getBaseTypeface().getRegular());
        sizeTvTitle.setTypeface(application.getBaseTypeface().getRegular());
        tvSize.setTypeface(application.getBaseTypeface().getRegular());
        tvSizeExt.setTypeface(application.getBaseTypeface().getRegular());
        appearanceTvTitle.setTypeface(application.getBaseTypeface().getRegular());
        tvLabels.setTypeface(application.getBaseTypeface().getRegular());
        tvLabelsExt.setTypeface(application.getBaseTypeface().getRegular());
        colorTvTitle.setTypeface(application.getBaseTypeface().getRegular());
        updateData();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Persists first and then reads the value back for the label, so the text always
                // mirrors what AppSettings holds.
                AppSettings.get().setDockEnable(b);
                AppSettings.get().setAppRestartRequired(true);
                if (AppSettings.get().getDockEnable()) tvEnable.setText(getString(R.string.on));
                else tvEnable.setText(getString(R.string.off));
            }
        });

        llSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers values 2 through 6, starting at the stored size; for example, picking 5
                // stores 5, and updateData then shows the size summary string followed by " 5".
                Tool.dialogNumberPicker(SettingsDock.this, getString(R.string.settings_dock_size), 2, 6, AppSettings.get().getDockSize(), new ToolDialogNumberPickerCallback() {
                    @Override
                    public void onSelect(int number) {
                        AppSettings.get().setDockSize(number);
                        AppSettings.get().setAppRestartRequired(true);
                        // updateData also re-sets the switch and checkbox to their stored values;
                        // CompoundButton skips its listener when the checked state does not
                        // change, so this does not repeat the writes above.
                        updateData();
                    }
                });
            }
        });

        rlLabels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole row toggles the checkbox, and saving happens in the checkbox's own
                // listener below, so a tap on the row and a tap on the box take the same path.
                cbLabels.setChecked(!cbLabels.isChecked());
            }
        });
        cbLabels.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppSettings.get().setDockShowLabel(b);
                AppSettings.get().setAppRestartRequired(true);
            }
        });

        rlBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens on the stored dock color, with material presets, custom colors, shades and
                // an alpha slider, so the chosen int can carry transparency.
                ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder()
                        .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                        .setDialogTitle(R.string.settings_dock_colors_background)
                        .setColorShape(ColorShape.CIRCLE)
                        .setPresets(ColorPickerDialog.MATERIAL_COLORS)
                        .setAllowPresets(true)
                        .setAllowCustom(true)
                        .setShowAlphaSlider(true)
                        .setShowColorShades(true)
                        .setColor(AppSettings.get().getDockColor())
                        .create();
                colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                    @Override
                    public void onColorSelected(int dialogId, int color) {
                        AppSettings.get().setDockColor(color);
                        AppSettings.get().setAppRestartRequired(true);
                        updateData();
                    }

                    // Closing without choosing leaves the stored color and the restart flag
                    // untouched.
                    @Override
                    public void onDialogDismissed(int dialogId) {

                    }
                });
                colorPickerDialog.show(getFragmentManager(), "");
            }
        });
    }

    /**
     * The single place the screen syncs from storage, used at startup and after the size and color
     * callbacks.
     */
    private void updateData() {
        swEnable.setChecked(AppSettings.get().getDockEnable());
        if (AppSettings.get().getDockEnable()) tvEnable.setText(getString(R.string.on));
        else tvEnable.setText(getString(R.string.off));

        cbLabels.setChecked(AppSettings.get().isDockShowLabel());

        tvSizeExt.setText(getString(R.string.settings_dock_size_ext) + " " + AppSettings.get().getDockSize());

        colorPanelView.setColor(AppSettings.get().getDockColor());
    }
}
