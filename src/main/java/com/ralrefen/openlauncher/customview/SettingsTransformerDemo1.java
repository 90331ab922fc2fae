/*
 * Works like the demo0 container, but inflates view_settings_transformer_demo1 and, after adding
 * the inflated layout, runs ButterKnife binding with that inflated view as the lookup root.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.iphone.ios13.launcherios13.R;

public class SettingsTransformerDemo1 extends RelativeLayout {
    public SettingsTransformerDemo1(Context context) {
        super(context);
        initView();
    }

    public SettingsTransformerDemo1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SettingsTransformerDemo1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_settings_transformer_demo1, null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding runs after addView and uses view rather than this as the source, so ids are
        // looked up inside the inflated tree.
        ButterKnife.bind(this, view);
    }
}
