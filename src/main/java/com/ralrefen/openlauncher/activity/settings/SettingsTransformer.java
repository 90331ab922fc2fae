/*
 * Shows a demo of page transition effects: a list of effects above a demo pager, where tapping an
 * effect applies it and plays a scripted drag so the effect can be seen. The list's click callback
 * resets both demo pages, installs the chosen transformer and calls animatePagerTransition. That
 * method cancels any running animation and moves the pager by fake drag, driven by a
 * ValueAnimator. The animator, its last drag value and the pager adapter are fields shared between
 * these callbacks, all used on the UI thread.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.adapter.AdapterSettingsTransformer;
import com.ralrefen.openlauncher.adapter.AdapterSettingsTransformerListener;
import com.ralrefen.openlauncher.adapter.ViewpagerSettingsTransformer;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.core.widget.SmoothViewPager;
import com.ralrefen.openlauncher.util.AppSettings;
import com.iphone.ios13.launcherios13.R;

public class SettingsTransformer extends AppCompatActivity {
    private App application;
    @BindView(R.id.activity_settings_transformer_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_transformer_vp)
    SmoothViewPager vp;
    @BindView(R.id.activity_settings_transformer_rcView)
    RecyclerView rcView;
    /**
     * The animation currently driving the pager, kept so that a new tap can cancel it.
     */
    private Animator pagerAnimation = null;
    /**
     * Last value the animator reported; each update drags by the difference from it.
     */
    private int oldDragPosition = 0;
    private ViewpagerSettingsTransformer viewpagerSettingsTransformer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_transformer);
        ButterKnife.bind(this);
        application = (App) getApplication();
        initView();
        initListener();
    }

    private void initView() {
        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setAdapter(new AdapterSettingsTransformer(this, new AdapterSettingsTransformerListener() {
            @Override
            public void onClick(SmoothViewPager.PageTransformer transformer) {
                // A transformer changes alpha, translation, scale, rotation and pivot on the
                // pages, so both demo pages are restored to a plain state before the new one is
                // installed, or leftovers from the previous effect would mix in.
                resetView(viewpagerSettingsTransformer.getSettingsTransformerDemo0());
                resetView(viewpagerSettingsTransformer.getSettingsTransformerDemo1());
                vp.setPageTransformer(true, transformer);
                // The sign of the drag is chosen from which page is showing: at item 0 the offsets
                // are negated.
                if (vp.getCurrentItem() == 0) {
                    animatePagerTransition(true, 1);
                } else {
                    animatePagerTransition(false, 1);
                }
            }
        }));
        viewpagerSettingsTransformer = new ViewpagerSettingsTransformer(this);
        vp.setAdapter(viewpagerSettingsTransformer);
        // Starts with the saved desktop effect, using that stored number as an index into the
        // shared transformer list.
        vp.setPageTransformer(true, Definitions.listTransformer[AppSettings.get().getDesktopEffect()].getTransformer());
        updateData();

    }


    private void resetView(View view) {
        view.setAlpha(1f);
        view.setTranslationX(0);
        view.setTranslationY(0);
        // The pivot goes back to the centre using integer division, so a view 1079 pixels wide
        // gets pivot 539.
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setRotation(0f);
        view.setRotationX(0f);
        view.setRotationY(0f);
        view.setVisibility(View.VISIBLE);
    }

    private void updateData() {
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void animatePagerTransition(final boolean reverse, int repeat) {
        // Cancelling fires onAnimationCancel, which ends the current fake drag, so beginFakeDrag
        // below can start a fresh one.
        if (pagerAnimation != null) pagerAnimation.cancel();
        // Each demo starts from 0, as each repeat does.
        oldDragPosition = 0;
        pagerAnimation = getPagerTransitionAnimation(reverse, repeat);
        // The animator starts only when the pager accepts the fake drag; otherwise it is built but
        // never run.
        if (vp.beginFakeDrag()) {
            pagerAnimation.start();
        }
    }

    private Animator getPagerTransitionAnimation(final boolean reverse, int repeat) {
        // Animates a pixel count from 0 to one less than the pager width; at a width of 1080 the
        // values run from 0 to 1079 on each pass.
        ValueAnimator va = ValueAnimator.ofInt(0, vp.getWidth() - 1);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (vp.isFakeDragging()) vp.endFakeDrag();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (vp.isFakeDragging()) vp.endFakeDrag();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // Each repeat is a separate drag: end the current one, then reset the last value
                // so the new pass's first delta starts from 0 rather than jumping back by the
                // whole width, then begin again.
                if (vp.isFakeDragging()) vp.endFakeDrag();
                oldDragPosition = 0;
                vp.beginFakeDrag();
            }
        });
        va.setInterpolator(new AccelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int dragPosition = (int) valueAnimator.getAnimatedValue();
                // Turns the absolute animated value into a step; values 0, 5 and 12 give drags of
                // 0, 5 and 7 pixels.
                int dragOffset = dragPosition - oldDragPosition;
                oldDragPosition = dragPosition;
                vp.fakeDragBy(dragOffset * (reverse ? -1 : 1));
            }
        });
        va.setDuration(600);
        // The repeat count adds extra passes, so repeat 1 plays the drag twice, 1.2 seconds in
        // all.
        va.setRepeatCount(repeat);
        return va;
    }
}
