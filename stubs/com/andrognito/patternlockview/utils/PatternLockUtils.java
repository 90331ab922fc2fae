/*
 * Stand-in for the helpers of com.andrognito.patternlockview, a library no registry serves.
 */
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        return "";
    }
}
