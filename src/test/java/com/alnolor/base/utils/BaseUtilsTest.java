package com.alnolor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {

    @Test
    public void removeAccentStripsMarksAndTrimsOnlyWhenAsked() {
        assertEquals("cafe da nang", BaseUtils.removeAccent("café đà nẵng"));
        assertEquals(" ee ", BaseUtils.removeAccent(" éê ", false));
        assertEquals("ee", BaseUtils.removeAccent(" éê ", true));
    }

    @Test
    public void darknessFollowsAverageLuminance() {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(20, 20, 60));
        assertTrue(BaseUtils.isColorDarkNew(bitmap));
        bitmap.eraseColor(Color.rgb(240, 230, 200));
        assertFalse(BaseUtils.isColorDarkNew(bitmap));
        // pure green: dark by a plain RGB average (85), light by luminance (150)
        bitmap.eraseColor(Color.GREEN);
        assertFalse(BaseUtils.isColorDarkNew(bitmap));
    }
}
