package com.ralrefen.openlauncher.core.util;

import com.ralrefen.openlauncher.core.transformers.AccordionPageTransformer;
import com.ralrefen.openlauncher.core.transformers.InRightDownTransformer;
import com.ralrefen.openlauncher.core.transformers.InRightUpTransformer;
import com.ralrefen.openlauncher.core.transformers.ItemTransformer;
import com.ralrefen.openlauncher.core.transformers.ZoomPageTransformer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Definitions {

    /** State of a launcher item; its ordinal is what the database stores. */
    public enum ItemState {
        Gone, Hidden, Visible
    }

    /**
     * Packages of common default apps. Callers read some positions by meaning: 8 the clock,
     * 11 the calculator, 14 the music player; for the app-lock labels 2, 22, 47, 48, 57, 62, 63
     * messengers, 3, 16, 41 browser/YouTube, 5 contacts, 10 the store, 12, 13 files/gallery,
     * 17, 42 mail. The other positions hold apps of none of those kinds.
     */
    public static final List<String> packageNameDefaultApps = Collections.unmodifiableList(Arrays.asList(
            "com.google.android.dialer",                // 0 phone
            "com.android.settings",                     // 1 settings
            "com.google.android.apps.messaging",        // 2 messages
            "com.android.chrome",                       // 3 browser
            "com.google.android.GoogleCamera",          // 4 camera
            "com.google.android.contacts",              // 5 contacts
            "com.google.android.calendar",              // 6 calendar
            "com.google.android.apps.maps",             // 7 maps
            "com.google.android.deskclock",             // 8 clock
            "com.google.android.keep",                  // 9 notes
            "com.android.vending",                      // 10 store
            "com.google.android.calculator",            // 11 calculator
            "com.google.android.apps.photos",           // 12 gallery
            "com.google.android.apps.nbu.files",        // 13 files
            "com.google.android.apps.youtube.music",    // 14 music player
            "com.google.android.googlequicksearchbox",  // 15 search
            "com.google.android.youtube",               // 16 YouTube
            "com.google.android.gm",                    // 17 mail
            "com.android.dialer",                       // 18 phone
            "com.android.camera2",                      // 19 camera
            "com.android.calendar",                     // 20 calendar
            "com.google.android.apps.docs",             // 21 drive
            "com.facebook.orca",                        // 22 messenger
            "com.facebook.katana",                      // 23
            "com.instagram.android",                    // 24
            "com.twitter.android",                      // 25
            "com.google.android.apps.translate",        // 26
            "com.google.android.videos",                // 27
            "com.google.android.apps.fitness",          // 28
            "com.google.android.apps.podcasts",         // 29
            "com.spotify.music",                        // 30
            "com.netflix.mediaclient",                  // 31
            "com.zhiliaoapp.musically",                 // 32
            "com.pinterest",                            // 33
            "com.samsung.android.dialer",               // 34 phone
            "com.sec.android.app.camera",               // 35 camera
            "com.samsung.android.calendar",             // 36 calendar
            "com.samsung.android.app.notes",            // 37 notes
            "com.google.android.apps.walletnfcrel",     // 38
            "com.linkedin.android",                     // 39
            "com.amazon.mShop.android.shopping",        // 40
            "org.mozilla.firefox",                      // 41 browser
            "com.microsoft.office.outlook",             // 42 mail
            "com.ubercab",                              // 43
            "com.reddit.frontpage",                     // 44
            "com.google.android.apps.googleassistant",  // 45
            "com.google.android.apps.magazines",        // 46
            "com.whatsapp",                             // 47 messenger
            "org.telegram.messenger",                   // 48 messenger
            "com.google.android.apps.recorder",         // 49
            "com.google.android.apps.chromecast.app",   // 50
            "com.shazam.android",                       // 51
            "com.booking",                              // 52
            "com.airbnb.android",                       // 53
            "com.duolingo",                             // 54
            "com.waze",                                 // 55
            "com.paypal.android.p2pmobile",             // 56
            "com.viber.voip",                           // 57 messenger
            "com.google.android.apps.classroom",        // 58
            "com.soundcloud.android",                   // 59
            "com.microsoft.office.word",                // 60
            "com.adobe.reader",                         // 61
            "jp.naver.line.android",                    // 62 messenger
            "com.skype.raider"                          // 63 messenger
    ));

    /** The desktop page effects; AppSettings.getDesktopEffect() is an index into this. */
    public static final ItemTransformer[] listTransformer = {
            new ItemTransformer("Default", null),
            new ItemTransformer("Zoom", new ZoomPageTransformer()),
            new ItemTransformer("Accordion", new AccordionPageTransformer()),
            new ItemTransformer("In Right Up", new InRightUpTransformer()),
            new ItemTransformer("In Right Down", new InRightDownTransformer())
    };
}
