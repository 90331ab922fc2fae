/*
 * Shows a full-screen translucent hint as a system overlay window and removes it on a tap or after
 * five seconds, whichever comes first. All three constructors inflate and bind the same layout.
 * show adds this view to the WindowManager and schedules remove. remove hides the view and
 * detaches it, ignoring any failure to detach.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.iphone.ios13.launcherios13.R;

public class PermissionHelp extends RelativeLayout {
    public PermissionHelp(Context context) {
        super(context);
        initView();
    }

    public PermissionHelp(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PermissionHelp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_permission_help, null);
        addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        // A tap on this view removes the overlay early.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                remove();
            }
        });
    }

    public void show() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager, nothing is shown and no timer is set.
        if (wm == null) return;
        WindowManager.LayoutParams params;
        // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY. TYPE_PHONE serves
        // older versions. Both need the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        else
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        wm.addView(this, params);
        // 5 * 1000 is 5000 ms. The timer fires even if a tap already removed the overlay, which is
        // why remove tolerates failure.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                remove();
            }
        }, 5 * 1000);
    }

    public void remove() {
        // Hiding first makes the overlay vanish even if removeView fails.
        setVisibility(GONE);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // removeView throws when this view is not attached, for example on the second of a tap
            // and the timer. That exception is swallowed.
            try {
                wm.removeView(this);
            } catch (Exception ignored) {

            }
        }
    }
}
