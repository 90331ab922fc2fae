/*
 * Stand-in for the pattern lock view of com.andrognito.patternlockview, a library no registry serves.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    private final List<PatternLockViewListener> listeners = new ArrayList<>();

    public PatternLockView(Context context) {
        super(context);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
    }

    public void setViewMode(PatternViewMode mode) {
    }

    public enum PatternViewMode {
        CORRECT, WRONG
    }

    public static class Dot {
    }
}
