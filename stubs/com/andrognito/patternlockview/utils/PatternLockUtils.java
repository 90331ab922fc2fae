/*
 * Stand-in for the helpers of the com.andrognito.patternlockview library (not served here).
 */
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    /** The dot ids in drawing order, e.g. "0125" for the top row and then down the middle. */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder out = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) out.append(dot.getId());
        return out.toString();
    }
}
