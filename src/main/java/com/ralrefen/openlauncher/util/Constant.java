package com.ralrefen.openlauncher.util;

import com.iphone.ios13.launcherios13.R;

public class Constant {
    // Wallpapers offered in the wallpaper screen and the first-run splash.
    public static final int[] BG = {
            R.drawable.wallpaper_1_blue,
            R.drawable.wallpaper_2_purple,
            R.drawable.wallpaper_3_orange,
            R.drawable.wallpaper_4_green
    };
}
