/*
 * Provides a ten-key PIN pad that collects digits into currentPIN and fills four dot images as
 * they arrive. Once the fourth digit lands, a delayed task hands the first four digits to the
 * registered KeyBoardPINListener. The owner then calls resetDot, with or without a shake, to clear
 * the entry. Digits typed during a shake are kept, and the dots are redrawn from them when the
 * animation ends. Row spacing is set after construction from the screen width that MainApplication
 * reports.
 */
package com.ralrefen.openlauncher.core.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.core.MainApplication;
import com.ralrefen.openlauncher.core.R;

public class KeyBoardPIN extends RelativeLayout implements View.OnClickListener {
    private ConstraintLayout clAll;
    private LinearLayout ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9;
    private RelativeLayout rl0;
    private ImageView ivDot0, ivDot1, ivDot2, ivDot3;
    private LinearLayout llDot;

    /**
     * Digits typed since the last reset. It has no cap, so taps after the fourth keep appending,
     * and only the first four are ever reported.
     */
    private String currentPIN = "";
    private MainApplication mainApplication;
    private Animation shakeAnimation;
    /**
     * Stays white unless the textColorExt attribute is present in the XML.
     */
    private int textColor = Color.WHITE;
    /**
     * With no listener set, a full entry still fills the dots but is reported to no one.
     */
    private KeyBoardPINListener keyBoardPINListener = null;

    public KeyBoardPIN(Context context) {
        super(context);
        initView();
    }

    public KeyBoardPIN(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
        initView();
    }

    public KeyBoardPIN(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttributes(attrs);
        initView();
    }

    /**
     * Reads textColorExt from the XML attributes; the TypedArray is recycled afterwards, as the
     * framework requires.
     */
    private void setAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.KeyBoardPIN);
            if (a.hasValue(R.styleable.KeyBoardPIN_textColorExt)) {
                textColor = a.getColor(R.styleable.KeyBoardPIN_textColorExt, ContextCompat.getColor(getContext(), R.color.app_lock_blue));
            }
            a.recycle();
        }
    }

    public void setKeyBoardPINListener(KeyBoardPINListener keyBoardPINListener) {
        this.keyBoardPINListener = keyBoardPINListener;
    }

    private void initView() {
        // The cast requires the application object to be a MainApplication; its screen width sizes
        // the rows below.
        mainApplication = (MainApplication) getContext().getApplicationContext();
        // Inflated without a parent, then added with explicit params so the pad spans the width
        // and is centred in this layout.
        View v = inflate(getContext(), R.layout.view_keyboard_pin, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(v, lp);
        clAll = v.findViewById(R.id.view_keyboard_pin_all);

        // Every digit key shares this view as its click listener, and getChar tells them apart by
        // id.
        v.findViewById(R.id.ll0).setOnClickListener(this);
        v.findViewById(R.id.ll1).setOnClickListener(this);
        v.findViewById(R.id.ll2).setOnClickListener(this);
        v.findViewById(R.id.ll3).setOnClickListener(this);
        v.findViewById(R.id.ll4).setOnClickListener(this);
        v.findViewById(R.id.ll5).setOnClickListener(this);
        v.findViewById(R.id.ll6).setOnClickListener(this);
        v.findViewById(R.id.ll7).setOnClickListener(this);
        v.findViewById(R.id.ll8).setOnClickListener(this);
        v.findViewById(R.id.ll9).setOnClickListener(this);

        ll1 = v.findViewById(R.id.ll1);
        ll2 = v.findViewById(R.id.ll2);
        ll3 = v.findViewById(R.id.ll3);
        ll4 = v.findViewById(R.id.ll4);
        ll5 = v.findViewById(R.id.ll5);
        ll6 = v.findViewById(R.id.ll6);
        ll7 = v.findViewById(R.id.ll7);
        ll8 = v.findViewById(R.id.ll8);
        ll9 = v.findViewById(R.id.ll9);
        rl0 = v.findViewById(R.id.ll0);
        ivDot0 = v.findViewById(R.id.ivDot0);
        ivDot1 = v.findViewById(R.id.ivDot1);
        ivDot2 = v.findViewById(R.id.ivDot2);
        ivDot3 = v.findViewById(R.id.ivDot3);
        llDot = v.findViewById(R.id.view_keyboard_pin_llDot);

        shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_new);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Digits typed while the dots shook are kept and shown again.
                String typed = currentPIN;
                // resetDot(false) empties all four images but also wipes currentPIN, which is why
                // the value is saved first and restored after. If four or more digits are
                // restored, initDot is skipped, so nothing is redrawn and no report is scheduled.
                resetDot(false);
                currentPIN = typed;
                if (currentPIN.length() < 4) initDot();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Deferred with post so the margins are set on the UI thread after construction has
        // finished.
        post(new Runnable() {
            @Override
            public void run() {
                // Uses the width left after three circle buttons, split into eight; e.g. a width
                // of 1080 px with 240 px circles gives (1080 − 720) / 8 = 45 px, truncated to int
                // below.
                float size_margin = (mainApplication.getWidthPixels() - 3 * getContext().getResources().getDimension(R.dimen.size_circle_btn)) / 8;

                ConstraintLayout.LayoutParams params;
                // The same top margin goes on ll5, ll8 and rl0; the casts need their parent in the
                // inflated layout to be a ConstraintLayout.
                params = (ConstraintLayout.LayoutParams) ll5.getLayoutParams();
                params.topMargin = (int) size_margin;
                ll5.setLayoutParams(params);

                params = (ConstraintLayout.LayoutParams) ll8.getLayoutParams();
                params.topMargin = (int) size_margin;
                ll8.setLayoutParams(params);

                params = (ConstraintLayout.LayoutParams) rl0.getLayoutParams();
                params.topMargin = (int) size_margin;
                rl0.setLayoutParams(params);
            }
        });

    }

    @Override
    public void onClick(View v) {
        String c = getChar(v);
        currentPIN += c;
        initDot();
    }

    /**
     * Only fills dots and never empties them, which is left to resetDot. Filling is cumulative by
     * length, e.g. a length of 2 fills dots 0 and 1.
     */
    private void initDot() {
        if (currentPIN.length() > 0) {
            ivDot0.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small_fill);
            if (currentPIN.length() > 1) {
                ivDot1.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small_fill);
                if (currentPIN.length() > 2) {
                    ivDot2.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small_fill);
                    if (currentPIN.length() > 3) {
                        ivDot3.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small_fill);
                        // Each click that leaves four or more digits schedules a report 240 ms
                        // later, so the fourth dot shows first. The length is checked again when
                        // it runs, so a reset in between stops the report, and only the first four
                        // digits are passed.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (keyBoardPINListener != null && currentPIN.length() >= 4) {
                                    keyBoardPINListener.onDone(currentPIN.substring(0, 4));
                                }
                            }
                        }, 240);
                    }
                }
            }
        }
    }

    /**
     * Clears the entered PIN. With isError the dots shake first and are emptied
     * when the animation ends; otherwise they are emptied at once.
     */
    public void resetDot(boolean isError) {
        // While shaking, the images stay filled; onAnimationEnd empties them.
        if (isError) {
            llDot.startAnimation(shakeAnimation);
        } else {
            ivDot0.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small);
            ivDot1.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small);
            ivDot2.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small);
            ivDot3.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small);
        }
        // Cleared at once in both modes, so digits typed during a shake begin a new entry.
        currentPIN = "";
    }

    private String getChar(View view) {
        int id = view.getId();
        if (id == R.id.ll0) {
            return "0";
        }
        if (id == R.id.ll1) {
            return "1";
        }
        if (id == R.id.ll2) {
            return "2";
        }
        if (id == R.id.ll3) {
            return "3";
        }
        if (id == R.id.ll4) {
            return "4";
        }
        if (id == R.id.ll5) {
            return "5";
        }
        if (id == R.id.ll6) {
            return "6";
        }
        if (id == R.id.ll7) {
            return "7";
        }
        if (id == R.id.ll8) {
            return "8";
        }
        if (id == R.id.ll9) {
            return "9";
        }
        // An unrecognised id yields an empty string, so onClick appends nothing.
        return "";
    }
}
