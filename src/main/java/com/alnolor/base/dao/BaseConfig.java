/*
 * Holds the app's config as Gson fills it from assets/config.json: a list of other apps to
 * promote, a theme priority, help links and a launcher search setting, each reached through a
 * getter. initMoreApps then trims the app list for the running activity, changing this instance in
 * place until the config is read again.
 */
package com.alnolor.base.dao;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's config, read with Gson from assets/config.json; field names follow the JSON keys.
 */
public class BaseConfig {

    /**
     * Stays an empty list when the JSON has no more_apps key, since Gson runs the no-argument
     * constructor, and so this initializer, before it fills fields.
     */
    private List<more_apps> more_apps = new ArrayList<>();
    /**
     * This field and the next two stay null when their keys are missing.
     */
    private Themes themes;
    private Referer_link referer_link;
    private Native_launcher native_launcher;

    public List<more_apps> getMore_apps() {
        return more_apps;
    }

    public Themes getThemes() {
        return themes;
    }

    public Referer_link getReferer_link() {
        return referer_link;
    }

    public Native_launcher getNative_launcher() {
        return native_launcher;
    }

    /**
     * Drops the entry of the running app itself, so the list offers only other apps.
     */
    public void initMoreApps(Activity activity) {
        Iterator<more_apps> iterator = more_apps.iterator();
        while (iterator.hasNext()) {
            // iterator.remove deletes during the walk without a ConcurrentModificationException;
            // every matching entry goes, and an entry whose packagename is null never matches.
            if (activity.getPackageName().equals(iterator.next().getPackagename())) {
                iterator.remove();
            }
        }
    }

    public static class more_apps {
        private String title;
        private String icon;
        private String packagename;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getPackagename() {
            return packagename;
        }
    }

    public static class Themes {
        private String priority;

        public String getPriority() {
            return priority;
        }
    }

    public static class Referer_link {
        private String faq;
        private String video_tutorial;

        public String getFaq() {
            return faq;
        }

        public String getVideo_tutorial() {
            return video_tutorial;
        }
    }

    public static class Native_launcher {
        /**
         * Zero when the key is absent.
         */
        private int search_screen;

        public int getSearch_screen() {
            return search_screen;
        }
    }
}
