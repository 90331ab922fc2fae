/*
 * Shows one app entry from BaseConfig.more_apps as an icon and a title. A tap opens that app, or
 * its store page when it cannot be launched. The constructors inflate and bind the row, and
 * setItem fills it and installs the click handler.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.base.dao.BaseConfig;
import com.alnolor.base.utils.BaseUtils;
import com.iphone.ios13.launcherios13.R;

public class SettingsMoreAppsItem extends RelativeLayout {
    @BindView(R.id.view_more_apps_item_iv)
    ImageView iv;
    @BindView(R.id.view_more_apps_item_tv)
    TextView tv;
    @BindView(R.id.view_more_apps_item_all)
    LinearLayout llAll;

    /**
     * The latest item passed to setItem, read by the click handler when a click happens.
     */
    private BaseConfig.more_apps more_apps;

    public SettingsMoreAppsItem(Context context) {
        super(context);
        initView();
    }

    public SettingsMoreAppsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SettingsMoreAppsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_more_apps_item, null);
        // The row fills the parent's width and wraps its content's height.
        addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
    }

    public void setItem(BaseConfig.more_apps more_apps) {
        this.more_apps = more_apps;
        // The item is stored before this check. A null item or an unbound view leaves the row's
        // contents and click handler unchanged.
        if (more_apps == null || iv == null || tv == null || llAll == null)
            return;
        // Glide loads the icon asynchronously into iv and shows the default Android drawable until
        // the image arrives.
        Glide.with(getContext())
                .load(more_apps.getIcon())
                .apply(new RequestOptions().placeholder(com.ralrefen.openlauncher.core.R.drawable.ic_android_default))
                .into(iv);
        tv.setText(more_apps.getTitle());
        // Each setItem call replaces the previous listener.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(SettingsMoreAppsItem.this.more_apps.getPackagename());
                // The launch intent is used only if the package has one and an activity resolves
                // it. Otherwise the user is sent to the store.
                if (intent != null && intent.resolveActivity(getContext().getPackageManager()) != null) {
                    // NEW_TASK lets startActivity work from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else {
                    // The store lookup uses the package name of the item passed to this setItem
                    // call.
                    BaseUtils.gotoStore(getContext(), more_apps.getPackagename());
                }
            }
        });
    }
}
