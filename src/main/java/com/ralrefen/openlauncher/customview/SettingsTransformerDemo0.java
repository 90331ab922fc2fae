/*
 * Makes a RelativeLayout whose only content is the view_settings_transformer_demo0 layout,
 * inflated and stretched to fill it no matter which of the three constructors creates it.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.iphone.ios13.launcherios13.R;

public class SettingsTransformerDemo0 extends RelativeLayout {
    public SettingsTransformerDemo0(Context context) {
        super(context);
        initView();
    }

    public SettingsTransformerDemo0(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SettingsTransformerDemo0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null root drops the layout params declared on the layout's root, so
        // fill-parent params are supplied explicitly when adding it.
        View view = inflate(getContext(), R.layout.view_settings_transformer_demo0, null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
