/*
 * Reusable yes/no dialog view. setContent fills the title and message, and taps on the two buttons
 * go to one DialogTextListener set by the caller. The constructors all call initView, which
 * inflates the layout, binds the views and wires the buttons, so the text views exist before
 * setContent can be called.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class DialogText extends RelativeLayout {
    @BindView(R.id.dialog_text_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.dialog_text_tvMsg)
    TextViewExt tvMsg;
    @BindView(R.id.dialog_text_tvYes)
    TextViewExt tvYes;
    @BindView(R.id.dialog_text_tvNo)
    TextViewExt tvNo;
    /**
     * Optional; while it is null, button taps are ignored.
     */
    private DialogTextListener dialogTextListener;

    public DialogText(Context context) {
        super(context);
        initView();
    }

    public DialogText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DialogText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.dialog_text, null);
        addView(view, new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        // The null check lets the dialog be shown before a listener is set; taps then have no
        // effect.
        tvYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogTextListener != null) dialogTextListener.onClickYes();
            }
        });
        tvNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogTextListener != null) dialogTextListener.onClickNo();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns off the button callbacks.
     */
    public void setDialogTextListener(DialogTextListener dialogTextListener) {
        this.dialogTextListener = dialogTextListener;
    }

    public void setContent(String title, String msg) {
        tvTitle.setText(title);
        tvMsg.setText(msg);
    }

    /**
     * As in DialogRequestDefault, the immersive fullscreen flags are applied again on focus change
     * when the desktop fullscreen setting is on, and any exception is swallowed.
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
