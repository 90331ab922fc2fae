/*
 * Shows one page of a theme picker: a preview image and a check mark for either the iOS-style or
 * the Android-style theme, chosen by this page's position and by which style the app config ranks
 * first. onCreate reads the position from the arguments set in newInstance, along with the
 * priority flag. onCreateView then draws the selected or unselected images by comparing the
 * position with the saved theme. select and unSelect later redraw the same two views without
 * touching saved settings, and the fullscreen flag only picks between previews with or without a
 * navigation bar.
 */
package com.ralrefen.openlauncher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.BaseApplication;
import com.iphone.ios13.launcherios13.R;

public class SelectThemeFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; null until the first view is inflated.
     */
    @BindView(R.id.activity_select_theme_item_ivPreview)
    ImageView ivPreview;
    @BindView(R.id.activity_select_theme_item_ivCb)
    ImageView ivCb;

    /**
     * Stores the page index in the arguments so it survives recreation of the fragment; onCreate
     * reads it back, so an instance made without this factory has no arguments to read.
     */
    public static SelectThemeFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        SelectThemeFragment fragment = new SelectThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page index: 0 shows the style the config ranks first, and any other value shows the other
     * style.
     */
    private int position = 0;
    /**
     * True when the configured theme priority equals "ios"; it stays true until onCreate runs.
     */
    private boolean iosFirst = true;
    /**
     * Inflated once and reused across view recreations, so the ButterKnife fields stay tied to
     * this same view.
     */
    private View view;
    private FrameLayout frame;
    private BaseApplication baseApplication;
    /**
     * True picks previews without a navigation bar and false picks those with one; defaults to
     * true.
     */
    private boolean isFullscreen = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        baseApplication = (BaseApplication) getContext().getApplicationContext();
        // equals is case-sensitive, so any priority other than exactly "ios" makes Android the
        // first style.
        iosFirst = baseApplication.getBaseConfig().getThemes().getPriority().equals("ios");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only stores the flag; the preview changes on the next onCreateView, select or unSelect call.
     */
    public void setFullscreen(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view still has the previous frame as its parent, and a view with a parent
        // cannot be added again, so the old frame is emptied before a new one takes the view.
        if (frame != null) {
            frame.removeAllViews();
            frame = null;
        }
        frame = new FrameLayout(getActivity());

        // Inflate and bind only the first time; later calls reuse the same view and the bound
        // fields.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_select_theme_item, container, false);
            ButterKnife.bind(this, view);
        }

        // This page counts as selected when the saved theme index equals its position. Example:
        // iosFirst false, position 1, saved theme 1, fullscreen true gives the iOS selected
        // preview and the selected check mark.
        if (AppSettings.get().getTheme() == position) {
            if (position == 0) {
                if (iosFirst) {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
                } else {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
                }
            } else {
                // Non-zero positions show the opposite style to position 0.
                if (iosFirst) {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
                } else {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
                }
            }
            ivCb.setImageResource(R.drawable.select_theme_ic_selected);
        } else {
            if (position == 0) {
                if (iosFirst) {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
                } else {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
                }
            } else {
                if (iosFirst) {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
                } else {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
                }
            }
            ivCb.setImageResource(R.drawable.select_theme_ic_unselect);
        }

        frame.addView(view);
        return frame;
    }

    /**
     * Redraws this page as selected with the same image choice as onCreateView, without reading or
     * writing the saved theme. Any exception, such as one from calling this before the views are
     * bound, is caught and ignored.
     */
    public void select() {
        try {
            if (position == 0) {
                if (iosFirst) {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
                } else {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
                }
            } else {
                if (iosFirst) {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
                } else {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
                }
            }
            ivCb.setImageResource(R.drawable.select_theme_ic_selected);
        } catch (Exception e) {
        }
    }

    /**
     * Counterpart of select that shows the unselected preview and check mark; exceptions are
     * likewise caught and ignored.
     */
    public void unSelect() {
        try {
            if (position == 0) {
                if (iosFirst) {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
                } else {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
                }
            } else {
                if (iosFirst) {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
                } else {
                    if (isFullscreen)
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
                    else
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
                }
            }
            ivCb.setImageResource(R.drawable.select_theme_ic_unselect);
        } catch (Exception e) {
        }
    }
}
