/*
 * A help panel that inflates its own layout, binds three text fields and shows the app name in
 * quotes in one of them. A tap anywhere on the panel starts a service. Every constructor funnels
 * into initView, so the fields are set before any other method runs. A focus change re-applies
 * fullscreen system UI flags while the desktop fullscreen setting is on.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.utils.BaseUtils;
import com.iphone.ios13.launcherios13.R;

public class DefaultLauncherHelp extends RelativeLayout {
    @BindView(R.id.view_default_help_tvStep1)
    TextView tvStep1;
    @BindView(R.id.view_default_help_tvStep1_ext)
    TextView tvStep1Ext;
    @BindView(R.id.view_default_help_tvStep2)
    TextView tvStep2;

    public DefaultLauncherHelp(Context context) {
        super(context);
        initView();
    }

    public DefaultLauncherHelp(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DefaultLauncherHelp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent ignores the layout root's own size attributes, which is why
        // explicit LayoutParams are built and passed to addView here.
        View view = inflate(getContext(), R.layout.view_default_launcher_help, null);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left, top and right margins come from genpx applied to 12, 36 and 12; the bottom
        // margin is zero.
        lp.setMargins(BaseUtils.genpx(getContext(), 12), BaseUtils.genpx(getContext(), 36), BaseUtils.genpx(getContext(), 12), 0);
        addView(view, lp);
        // Must follow inflation, since the ids are looked up inside view.
        ButterKnife.bind(this, view);

        // Wraps the app name in straight double quotes, so a name App shows as "App".
        tvStep1Ext.setText("\"" + getContext().getString(com.chyrta.onboarder.R.string.app_name) + "\"");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap sends OverlayService an explicit intent carrying only the
                // ACION_REMOVE_ALL_EXT action, with no extras.
                Intent intent = new Intent(getContext(), OverlayService.class);
                intent.setAction(OverlayService.ACION_REMOVE_ALL_EXT);
                getContext().startService(intent);
            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        try {
            // The flags are reapplied on every focus change, whether focus is gained or lost. Any
            // exception from reading the setting or applying the flags is swallowed, so the focus
            // change still completes.
            if (AppSettings.get().isDesktopFullscreen()) {
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                setSystemUiVisibility(flags);
            }
        } catch (Exception ignored) {
        }
    }
}
