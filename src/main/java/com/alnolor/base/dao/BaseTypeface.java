/*
 * Loads typefaces from the app's font assets lazily and caches them per instance. Each getter
 * checks its own field, builds the typeface from the stored context's assets on the first call,
 * and returns that same object on later calls. The getters share only the context and are
 * independent, so they may be called in any order.
 */
package com.alnolor.base.dao;

import android.content.Context;
import android.graphics.Typeface;

public class BaseTypeface {

    /**
     * Kept for the object's lifetime because every getter's first call needs its assets.
     */
    private Context context;

    public BaseTypeface(final Context context) {
        this.context = context;
    }


    private Typeface Bold;

    /**
     * A second call skips asset loading and returns the cached instance.
     */
    public Typeface getBold() {
        if (Bold == null) {
            // If createFromAsset throws because the asset cannot be read, the field stays null and
            // the next call tries again.
            Bold = Typeface.createFromAsset(context.getAssets(), "fonts/ios_bold.ttf");
        }
        return Bold;
    }

    private Typeface BoldItalic;

    public Typeface getBoldItalic() {
        if (BoldItalic == null) {
            BoldItalic = Typeface.createFromAsset(context.getAssets(), "fonts/ios_bold_italic.ttf");
        }
        return BoldItalic;
    }


    private Typeface Light;

    public Typeface getLight() {
        if (Light == null) {
            Light = Typeface.createFromAsset(context.getAssets(), "fonts/ios_light.ttf");
        }
        return Light;
    }


    private Typeface Medium;

    public Typeface getMedium() {
        if (Medium == null) {
            Medium = Typeface.createFromAsset(context.getAssets(), "fonts/ios_medium.ttf");
        }
        return Medium;
    }

    private Typeface MediumItalic;

    public Typeface getMediumItalic() {
        if (MediumItalic == null) {
            MediumItalic = Typeface.createFromAsset(context.getAssets(), "fonts/ios_medium_italic.ttf");
        }
        return MediumItalic;
    }

    private Typeface Regular;

    public Typeface getRegular() {
        if (Regular == null) {
            Regular = Typeface.createFromAsset(context.getAssets(), "fonts/ios_regular.ttf");
        }
        return Regular;
    }

    private Typeface RegularItalic;

    public Typeface getRegularItalic() {
        if (RegularItalic == null) {
            RegularItalic = Typeface.createFromAsset(context.getAssets(), "fonts/ios_regular_italic.ttf");
        }
        return RegularItalic;
    }


    private Typeface Thin;

    public Typeface getThin() {
        if (Thin == null) {
            Thin = Typeface.createFromAsset(context.getAssets(), "fonts/ios_thin.ttf");
        }
        return Thin;
    }

}
