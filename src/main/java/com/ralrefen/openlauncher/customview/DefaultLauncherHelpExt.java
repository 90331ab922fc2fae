/*
 * A variant help panel with three step lines whose text setUp can replace for one of three cases,
 * with the app name substituted into a placeholder. Construction inflates the layout and binds the
 * fields, so setUp works only after a constructor has run. Tapping the panel starts OverlayService
 * with the same action as DefaultLauncherHelp. Focus changes re-apply fullscreen flags while that
 * setting is on.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class DefaultLauncherHelpExt extends RelativeLayout {
    @BindView(R.id.view_default_help1_tv1)
    TextViewExt tvStep1;
    @BindView(R.id.view_default_help1_tv2)
    TextViewExt tvStep2;
    @BindView(R.id.view_default_help1_tv3)
    TextViewExt tvStep3;

    public DefaultLauncherHelpExt(Context context) {
        super(context);
        initView();
    }

    public DefaultLauncherHelpExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DefaultLauncherHelpExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_default_launcher_help_ext, null);
        // Unlike DefaultLauncherHelp, the inflated content is added with no margins.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);


        // The listener is on the whole panel, so taps on the step text reach it unless a child
        // consumes them itself.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), OverlayService.class);
                intent.setAction(OverlayService.ACION_REMOVE_ALL_EXT);
                getContext().startService(intent);
            }
        });
    }

    /**
     * Index 1 rewrites only tvStep2; index 2 rewrites steps 1 and 2 and hides tvStep3; index 3
     * rewrites all three. Any other index changes nothing and leaves the layout's own text. Each
     * replace swaps every occurrence of the literal xxxxxx for the app name string.
     */
    public void setUp(int index) {
        if (index == 1) {
            tvStep2.setText(getContext().getString(R.string.request_default_1_step2).replace("xxxxxx", getContext().getString(com.chyrta.onboarder.R.string.app_name)));
        } else if (index == 2) {
            tvStep1.setText(getContext().getString(R.string.request_default_2_step1).replace("xxxxxx", getContext().getString(com.chyrta.onboarder.R.string.app_name)));
            tvStep2.setText(getContext().getString(R.string.request_default_2_step2));
            // Nothing here makes tvStep3 visible again, so calling setUp(3) after setUp(2) updates
            // its text while it stays hidden.
            tvStep3.setVisibility(GONE);
        } else if (index == 3) {
            tvStep1.setText(getContext().getString(R.string.accessibility_enable_step1).replace("xxxxxx", getContext().getString(com.chyrta.onboarder.R.string.app_name)));
            tvStep2.setText(getContext().getString(R.string.accessibility_enable_step2).replace("xxxxxx", getContext().getString(com.chyrta.onboarder.R.string.app_name)));
            tvStep3.setText(getContext().getString(R.string.accessibility_enable_step3));
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        try {
            // Same fullscreen handling as DefaultLauncherHelp: the flags go back on with each
            // focus change, and exceptions are dropped.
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
