/*
 * Gesture bar with up to three drag handles. Dragging a handle upward past a threshold runs a
 * system action, and letting go springs the handle back. initView reads AppSettings once, to
 * choose between only the rl1 handle (style 2) and all three handles, and to hide the shadows.
 * onTouch is the single listener for every handle: ACTION_DOWN picks the content view and the
 * optional shadow view to move, ACTION_MOVE makes them follow the finger and checks the threshold,
 * and ACTION_UP or ACTION_CANCEL animates them back. isMoving, tmpContentView and tmpShadowView
 * carry this state between touch events and animation callbacks.
 */
package com.ralrefen.openlauncher.customview;

import android.accessibilityservice.AccessibilityService;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.service.AccessibilityServiceExt;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.utils.BaseUtils;
import com.iphone.ios13.launcherios13.R;

public class HomeBarNew extends RelativeLayout implements View.OnTouchListener {
    @BindView(R.id.view_home_bar_rl0)
    RelativeLayout rl0;
    @BindView(R.id.view_home_bar_rl0_ivContent)
    View ivContent0;
    @BindView(R.id.view_home_bar_rl0_ivShadow)
    View ivShadow0;

    @BindView(R.id.view_home_bar_rl1)
    RelativeLayout rl1;
    @BindView(R.id.view_home_bar_rl1_ivContent)
    View ivContent1;
    @BindView(R.id.view_home_bar_rl1_ivShadow)
    View ivShadow1;

    @BindView(R.id.view_home_bar_rl2)
    RelativeLayout rl2;
    @BindView(R.id.view_home_bar_rl2_ivContent)
    View ivContent2;
    @BindView(R.id.view_home_bar_rl2_ivShadow)
    View ivShadow2;

    /**
     * True from touch-down until release, cancel or a fired action; while it is false, MOVE and UP
     * events are ignored.
     */
    private boolean isMoving = false;
    /**
     * The views moved by the current drag. Each is set on touch-down and cleared when its
     * spring-back animation ends with no new drag under way.
     */
    private View tmpContentView;
    private View tmpShadowView;
    /**
     * Touch-down coordinates; the translation set on each move is the finger's offset from this
     * point.
     */
    private float x1 = 0, y1 = 0;

    public HomeBarNew(Context context) {
        super(context);
        initView();
    }

    public HomeBarNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeBarNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_home_bar, null);
        addView(view, new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
        // With shadows off, the shadow views are hidden and onTouch never picks one to move.
        if (!AppSettings.get().homeBarShadow()) {
            ivShadow0.setVisibility(GONE);
            ivShadow1.setVisibility(GONE);
            ivShadow2.setVisibility(GONE);
        }
        // Style 2 hides the rl0 and rl2 handles, attaches the listener to rl1 alone and gives it
        // weight 4, so only rl1 reacts; any other style makes all three handles touchable. The
        // cast expects rl1 to sit inside a LinearLayout.
        if (AppSettings.get().getStyleHomeBar() == 2) {
            ivContent0.setVisibility(INVISIBLE);
            ivContent2.setVisibility(INVISIBLE);
            ivShadow0.setVisibility(INVISIBLE);
            ivShadow2.setVisibility(INVISIBLE);
            rl1.setOnTouchListener(this);
            LinearLayout.LayoutParams rl1Params = (LinearLayout.LayoutParams) rl1.getLayoutParams();
            rl1Params.weight = 4f;
            rl1.setLayoutParams(rl1Params);
        } else {
            rl0.setOnTouchListener(this);
            rl1.setOnTouchListener(this);
            rl2.setOnTouchListener(this);
        }
    }

    /**
     * Hides the bar only through alpha, so the view keeps its layout space and still receives
     * touches.
     */
    public void gone() {
        setAlpha(0f);
    }

    public void show() {
        setAlpha(1f);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on ACTION_DOWN is what keeps the later MOVE and UP events of the same
        // gesture coming to this listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMoving = true;
                // Coordinates are relative to the touched handle container, so the offset computed
                // on move is the drag distance.
                x1 = event.getX();
                y1 = event.getY();
                if (v.getId() == rl0.getId()) {
                    tmpContentView = ivContent0;
                    // tmpShadowView is assigned only when shadows are enabled.
                    if (AppSettings.get().homeBarShadow()) tmpShadowView = ivShadow0;
                } else if (v.getId() == rl1.getId()) {
                    tmpContentView = ivContent1;
                    if (AppSettings.get().homeBarShadow()) tmpShadowView = ivShadow1;
                } else {
                    tmpContentView = ivContent2;
                    if (AppSettings.get().homeBarShadow()) tmpShadowView = ivShadow2;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // If an action already fired during the drag, isMoving is false here, so the
                // release does nothing and the spring-back started during the move is not started
                // again.
                if (!isMoving) return false;
                isMoving = false;
                if (tmpContentView != null)
                    tmpContentView.animate().translationX(0).translationY(0).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The reference is cleared once the spring-back finishes, unless a
                            // new touch-down has taken the handle again meanwhile.
                            if (!isMoving) tmpContentView = null;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
                if (tmpShadowView != null)
                    tmpShadowView.animate().translationX(0).translationY(0).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Same rule as for the content view: the shadow reference is kept only
                            // if a new drag began during the animation.
                            if (!isMoving) tmpShadowView = null;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMoving) return false;
                if (tmpContentView == null) return false;
                // Content and shadow get the same offset, so the shadow stays aligned with the
                // handle; e.g. down at (50, 30) and now at (52, -40) gives a translation of (2,
                // -70).
                tmpContentView.setTranslationX(event.getX() - x1);
                tmpContentView.setTranslationY(event.getY() - y1);
                if (tmpShadowView != null) {
                    tmpShadowView.setTranslationX(event.getX() - x1);
                    tmpShadowView.setTranslationY(event.getY() - y1);
                }
                // The (int) cast truncates the dimension before the multiply. For example, a
                // dimension of 10.6 px becomes 10, so the threshold is -70 and the action fires
                // once the handle is dragged more than 70 px up.
                if (tmpContentView.getTranslationY() < (int) getResources().getDimension(R.dimen.home_bar_margin_bottom_top) * -7) {
                    // Every trigger hides the swipe help on the home screen if that activity
                    // exists, and vibrates when the vibrate setting is on.
                    if (Home.launcher != null) ((Home) Home.launcher).goneSwipeHelp();
                    if (AppSettings.get().homeBarVibrate()) BaseUtils.vibrate(getContext(), 100);
                    // The side handles swap actions by style: with style 0, rl0 opens recents and
                    // rl2 goes back, and any other style reverses this. rl1 always starts the home
                    // launcher.
                    if (tmpContentView.getId() == ivContent0.getId()) {
                        if (AccessibilityServiceExt.instance != null) {
                            if (AppSettings.get().getStyleHomeBar() == 0)
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                            else
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                            // After a global action, the control centre and notification centre of
                            // the overlay are hidden if they exist.
                            if (OverlayService.overlayService != null) {
                                if (OverlayService.overlayService.controlCenter != null)
                                    OverlayService.overlayService.controlCenter.visibleOrGone(false);
                                if (OverlayService.overlayService.notificationCenter != null)
                                    OverlayService.overlayService.notificationCenter.visibleOrGone(false);
                            }
                        } else {
                            // Without the accessibility service, no action is run. Instead the
                            // overlay service is started with a request action carrying a title, a
                            // message in which "xxxxxx" is replaced by "X Home Bar", and style 2.
                            Intent i = new Intent(getContext(), OverlayService.class);
                            i.setAction(OverlayService.ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION);
                            i.putExtra("title", getContext().getString(R.string.request_permission_title));
                            String msg = getContext().getString(R.string.accessibility_permission_msg).replace("xxxxxx", "X Home Bar");
                            i.putExtra("msg", msg);
                            i.putExtra("style", 2);
                            getContext().startService(i);
                        }
                    } else if (tmpContentView.getId() == ivContent1.getId()) {
                        BaseUtils.startHomeLauncher(getContext());
                    } else {
                        if (AccessibilityServiceExt.instance != null) {
                            if (AppSettings.get().getStyleHomeBar() == 0)
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                            else
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                            if (OverlayService.overlayService != null) {
                                if (OverlayService.overlayService.controlCenter != null)
                                    OverlayService.overlayService.controlCenter.visibleOrGone(false);
                                if (OverlayService.overlayService.notificationCenter != null)
                                    OverlayService.overlayService.notificationCenter.visibleOrGone(false);
                            }
                        } else {
                            Intent i = new Intent(getContext(), OverlayService.class);
                            i.setAction(OverlayService.ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION);
                            i.putExtra("title", getContext().getString(R.string.request_permission_title));
                            String msg = getContext().getString(R.string.accessibility_permission_msg).replace("xxxxxx", "X Home Bar");
                            i.putExtra("msg", msg);
                            i.putExtra("style", 2);
                            getContext().startService(i);
                        }
                    }

                    // Clearing isMoving ends the gesture here: later MOVE events return early, and
                    // the coming UP or CANCEL returns false without animating again, so one drag
                    // fires at most one action.
                    isMoving = false;

                    // The spring-back starts at once, without waiting for the finger to lift.
                    if (tmpContentView != null) {
                        tmpContentView.animate().translationX(0).translationY(0).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (!isMoving) tmpContentView = null;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        }).start();
                    }
                    if (tmpShadowView != null) {
                        tmpShadowView.animate().translationX(0).translationY(0).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (!isMoving) tmpShadowView = null;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        }).start();
                    }
                    return false;
                }
                break;
        }
        return true;
    }
}
