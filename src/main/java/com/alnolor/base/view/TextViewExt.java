/*
 * A text view that sets the regular typeface from the application's BaseTypeface in each of its
 * three constructors, right after the superclass is built.
 */
package com.alnolor.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alnolor.base.BaseApplication;

/**
 * A TextView in the app's regular font (BaseTypeface, reached through the BaseApplication).
 */
public class TextViewExt extends AppCompatTextView {

    public TextViewExt(Context context) {
        super(context);
        init();
    }

    public TextViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // When the application is not a BaseApplication, the check fails and the default typeface
        // stays.
        if (getContext().getApplicationContext() instanceof BaseApplication) {
            setTypeface(((BaseApplication) getContext().getApplicationContext()).getBaseTypeface().getRegular());
        }
    }
}
