/*
 * Groups status bar notifications that share a package name, together with a selected flag and a
 * post time; the three constructors differ only in which of the last two they set.
 */
package com.ralrefen.openlauncher.model;

import android.service.notification.StatusBarNotification;

import java.util.ArrayList;

public class SbnExt {

    /**
     * The constructors store the passed list itself rather than a copy, so later changes the
     * caller makes to that list show up here.
     */
    private ArrayList<StatusBarNotification> list = new ArrayList<>();
    private String packageName = "";
    private boolean selected = false;
    private long postTime = 0L;

    /**
     * Each constructor sets at most one of selected or postTime; the other keeps its default of
     * false or 0.
     */
    public SbnExt(ArrayList<StatusBarNotification> list, String packageName) {
        this.list = list;
        this.packageName = packageName;
    }

    public SbnExt(ArrayList<StatusBarNotification> list, String packageName, long postTime) {
        this.list = list;
        this.packageName = packageName;
        this.postTime = postTime;
    }

    public SbnExt(ArrayList<StatusBarNotification> list, String packageName, boolean selected) {
        this.list = list;
        this.packageName = packageName;
        this.selected = selected;
    }


    public ArrayList<StatusBarNotification> getList() {
        return list;
    }

    public void setList(ArrayList<StatusBarNotification> list) {
        this.list = list;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }
}
