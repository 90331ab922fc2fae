/*
 * Stand-in for com.andrognito.patternlockview.utils.PatternLockUtils, of a library no registry
 * serves. Own replacement written from its callers: only patternToString.
 */
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    /**
     * The dot ids in the order drawn, e.g. "0125" for the top row then down the right column.
     */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder code = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) code.append(dot.getId());
        return code.toString();
    }
}
