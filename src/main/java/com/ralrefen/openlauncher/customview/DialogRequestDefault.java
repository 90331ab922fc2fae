/*
 * Full-screen dialog view that asks the user to make this app the default launcher. Its OK button
 * passes the request to the launcher helpers in Utils. The close icon and the surrounding area
 * both send OverlayService its remove-all action. Every constructor calls initView, which inflates
 * the layout, binds the views and wires the listeners, so the bound fields can be used as soon as
 * construction returns.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.Utils;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class DialogRequestDefault extends RelativeLayout {
    @BindView(R.id.dialog_request_default_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.dialog_request_default_tvOk)
    TextViewExt tvOk;
    @BindView(R.id.dialog_request_default_ivClose)
    ImageView ivClose;

    public DialogRequestDefault(Context context) {
        super(context);
        initView();
    }

    public DialogRequestDefault(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DialogRequestDefault(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the layout's own root params are dropped; the explicit
        // MATCH_PARENT params on the next line set its size instead.
        View view = inflate(getContext(), R.layout.dialog_request_default, null);
        addView(view, new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Binding must come after inflation and before any use of tvTitle, tvOk or ivClose below,
        // since those fields stay null until it runs.
        ButterKnife.bind(this, view);

        // The title resource holds the placeholder "xxxxxx", which is replaced here with the app
        // name.
        tvTitle.setText(getContext().getString(R.string.dialog_request_default_title).replace("xxxxxx", getContext().getString(R.string.app_name)));

        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only states 1 and 2 send a request, each with a different flag; any other
                // returned state makes the tap do nothing.
                int defaultLauncherState = Utils.checkDefaultLauncher(getContext());
                if (defaultLauncherState == 1)
                    Utils.requestDefaultLauncher(getContext(), true);
                else if (defaultLauncherState == 2) {
                    Utils.requestDefaultLauncher(getContext(), false);
                }
            }
        });

        // A tap on this area closes the dialog the same way the close icon does, by sending the
        // remove-all action to OverlayService.
        view.findViewById(R.id.dialog_request_default_all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OverlayService.class);
                intent.setAction(OverlayService.ACION_REMOVE_ALL_EXT);
                getContext().startService(intent);
            }
        });
        // The empty listener makes this view clickable, so taps on it are consumed here rather
        // than reaching views underneath.
        view.findViewById(R.id.dialog_request_default_cv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OverlayService.class);
                intent.setAction(OverlayService.ACION_REMOVE_ALL_EXT);
                getContext().startService(intent);
            }
        });
    }

    /**
     * On every focus change the immersive, hidden-navigation flags are applied again if the
     * desktop fullscreen setting is on; any exception from the settings lookup or the call is
     * swallowed, so a focus change cannot crash the view.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        try {
            if (AppSettings.get().isDesktopFullscreen()) {
                setSystemUiVisibility(SYSTEM_UI_FLAG_LOW_PROFILE
                        | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_FULLSCREEN
                        | SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
        } catch (Exception ignored) {
        }
    }
}
