/*
 * Feeds a RecyclerView with four parts: a clock-and-date header, a flat run of new notifications,
 * a section title, and older notifications grouped in SbnExt entries, of which at most one group
 * can be expanded into its members. No row objects are stored. Every position is worked out from
 * listNew.size(), the group sizes in listOld and positionSelected, and getItemViewType,
 * onBindViewHolder, onSwipe and the holders' click listeners each repeat that arithmetic, so they
 * must change together. Swipes and delete buttons remove entries from the caller's lists, cancel
 * them through NotificationServiceCustom.myService, then redraw everything with
 * notifyDataSetChanged. Taps are passed to NotificationAdapterListener.
 */
package com.ralrefen.openlauncher.adapter;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.model.SbnExt;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * View types: 0 is the header, 1 a new notification and 3 the section title. 2 or 11 is a group
 * above the expanded one, with 11 when the group holds a single notification and is drawn as a
 * plain item. 4 is the expanded group's title and 111 its members. 22 or 1111 is a group below it.
 * Types 1, 11, 111 and 1111 share ItemHolder, and 2 and 22 share GroupHolder.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * New notifications, one row each at positions 1 to listNew.size().
     */
    private ArrayList<StatusBarNotification> listNew = new ArrayList<>();
    /**
     * Older notifications, one SbnExt per group, read through getList(). Each group takes one row
     * unless it is the expanded one, and the group's first element fills that row.
     */
    private ArrayList<SbnExt> listOld = new ArrayList<>();
    /**
     * Index into listOld of the expanded group, or -1 when none is expanded. Readers also check
     * listOld.size() > positionSelected, so an index left past the end after removals counts as no
     * expansion.
     */
    private int positionSelected = -1;
    /**
     * When false, onBindViewHolder puts the lock icon in the header. When true, the icon is left
     * untouched.
     */
    private boolean isNC = true;
    private NotificationAdapterListener notificationAdapterListener;

    public NotificationAdapter(Context context, ArrayList<StatusBarNotification> listNew, ArrayList<SbnExt> listOld, NotificationAdapterListener notificationAdapterListener) {
        this.context = context;
        // The lists are stored by reference, not copied, so removals made by onSwipe and the
        // delete buttons change the caller's lists too.
        this.listNew = listNew;
        this.listOld = listOld;
        this.notificationAdapterListener = notificationAdapterListener;
    }

    /**
     * Only read when the header is bound, so a change shows after the next redraw.
     */
    public void setNC(boolean nc) {
        isNC = nc;
    }

    @Override
    public int getItemCount() {
        // Counts the header, the new rows and, only when there are older groups, the section title
        // plus one row per group. Example: 2 new and 3 groups give 1 + 2 + 4 = 7.
        int count = 1 + listNew.size() + (listOld.size() > 0 ? listOld.size() + 1 : 0);
        if (positionSelected != -1 && listOld.size() > positionSelected) {
            // An expanded group trades its one row for a title row and one row per member.
            // Example: the 7 rows above with group 1 of 3 expanded give 7 - 1 + 3 + 1 = 10.
            count--;
            count = count + listOld.get(positionSelected).getList().size() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 to listNew.size() + 1 never depend on expansion. Position 1 + listNew.size() is
        // the section title, which only exists when listOld has groups, because getItemCount
        // leaves it out otherwise.
        if (position == 0) return 0;
        else if (position <= listNew.size()) return 1;
        else if (position == 1 + listNew.size()) return 3;
        else if (positionSelected != -1 && listOld.size() > positionSelected) {
            // titleRow is the row of the expanded group's title (type 4). It replaces that group's
            // summary row, so groups above it keep their normal indexes. Example: listNew of 2 and
            // positionSelected 1 give titleRow = 1 + 2 + 1 + 1 = 5.
            int titleRow = 1 + listNew.size() + 1 + positionSelected;
            // lastChildRow is the last child row of the expanded group. titleRow+1..lastChildRow
            // hold its members in order. Example: a group of 3 at titleRow 5 fills rows 6..8.
            int lastChildRow = titleRow + listOld.get(positionSelected).getList().size();
            if (position < titleRow) {
                // Groups above the expanded one keep their plain index: the header, the new rows
                // and the section title are subtracted. A one-notification group is typed 11 so it
                // is drawn as an item, not a group summary.
                int groupIndex = position - 1 - listNew.size() - 1;
                if (listOld.get(groupIndex).getList().size() == 1)
                    return 11;
                else
                    return 2;
            } else if (position >= titleRow && position <= lastChildRow) {
                // Types 4 and 111 both fall in titleRow..lastChildRow. onCreateViewHolder and
                // onBindViewHolder must keep the same boundaries.
                if (position == titleRow) return 4;
                else return 111;
            } else {
                // Below the expanded group the offset also drops its member rows. The title row
                // takes the group's own place, so only members are subtracted. Example: 2 new and
                // group 1 of 3 expanded, so position 9 gives 9 - 1 - 2 - 1 - 3 = 2.
                int groupIndex = position - 1 - listNew.size() - 1 - listOld.get(positionSelected).getList().size();
                if (listOld.get(groupIndex).getList().size() == 1)
                    return 1111;
                else
                    return 22;
            }
        } else {
            // No group expanded: the index is the position minus header, new rows and section
            // title.
            int groupIndex = position - 1 - listNew.size() - 1;
            if (listOld.get(groupIndex).getList().size() == 1)
                return 11;
            else
                return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type code maps to one layout. The else branch covers the group types 2 and 22 and
        // any other code.
        if (viewType == 0)
            return new HeaderViewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lock_screen_main_header, parent, false));
        else if (viewType == 3)
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lock_screen_main_title, parent, false));
        else if (viewType == 4)
            return new TitleGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lock_screen_main_group_title, parent, false));
        else if (viewType == 1 || viewType == 11 || viewType == 111 || viewType == 1111)
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lock_screen_main_item, parent, false));
        else
            return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lock_screen_main_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Uses the holder's own type rather than recomputing it from position, so each branch
            // below casts to the holder class created for that type.
            int viewType = holder.getItemViewType();
            if (viewType == 0) {
                HeaderViewholder headerViewholder = (HeaderViewholder) holder;
                headerViewholder.header_tvTime.setText(BaseUtils.getTime(System.currentTimeMillis(), "kk:mm"));
                // Weekday, a comma, month and unpadded day of month, all read from the current
                // Calendar at bind time, so the date only changes when the header is rebound.
                headerViewholder.header_tvDate.setText(getDayOfWeek() + ", " + getMonth() + " " + getDayOfMonth());

                // The lock icon is only swapped in when isNC is false.
                if (!isNC) headerViewholder.ivLock.setImageResource(R.drawable.control_center_ic_lock);
            } else if (viewType == 4) {
                TitleGroupViewHolder titleGroupViewHolder = (TitleGroupViewHolder) holder;
                try {
                    PackageManager pm = context.getPackageManager();
                    // Shows the expanded group's app label in upper case. If the package lookup
                    // throws, the exception is swallowed and the label keeps whatever the holder
                    // last showed.
                    ApplicationInfo info = pm.getApplicationInfo(listOld.get(positionSelected).getPackageName(), PackageManager.GET_META_DATA);
                    String title = pm.getApplicationLabel(info).toString();
                    titleGroupViewHolder.tvAppName.setText(title.toUpperCase());
                } catch (Exception e) {
                }
            } else if (viewType == 1 || viewType == 11 || viewType == 111 || viewType == 1111) {
                ItemHolder itemHolder = (ItemHolder) holder;
                // Cleared first, so a row whose app cannot be looked up keeps no other app's icon.
                itemHolder.ivIcon.setImageDrawable(null);
                itemHolder.tvName.setText("");
                StatusBarNotification statusBarNotification = null;
                // Picks the notification with the same offsets as getItemViewType. A
                // one-notification group (11 or 1111) shows its only element, get(0).
                if (viewType == 1) {
                    statusBarNotification = listNew.get(position - 1);
                } else if (viewType == 11) {
                    int groupIndex = position - 1 - listNew.size() - 1;
                    statusBarNotification = listOld.get(groupIndex).getList().get(0);
                } else if (viewType == 111) {
                    // The child index subtracts the title row, which sits at 1 + listNew.size() +
                    // 1 + positionSelected, and one more. Example: position 6 with titleRow 5 gives
                    // child 0.
                    int childIndex = position - 1 - listNew.size() - 1 - positionSelected - 1;
                    statusBarNotification = listOld.get(positionSelected).getList().get(childIndex);
                } else {
                    // Type 1111 is a one-notification group below the expanded one, so the
                    // expanded group's member rows are subtracted too.
                    int groupIndex = position - 1 - listNew.size() - 1 - listOld.get(positionSelected).getList().size();
                    statusBarNotification = listOld.get(groupIndex).getList().get(0);
                }
                Notification notification = statusBarNotification.getNotification();
                Bundle extras = notification.extras;
                try {
                    // get app icon
                    PackageManager pm = context.getPackageManager();
                    // If either package lookup throws, the catch here lets the rest of the row
                    // still be filled instead of jumping to the outer catch.
                    Drawable icon = pm.getApplicationIcon(statusBarNotification.getPackageName());
                    itemHolder.ivIcon.setImageDrawable(icon);
                    // get app name
                    ApplicationInfo info = pm.getApplicationInfo(statusBarNotification.getPackageName(), PackageManager.GET_META_DATA);
                    String title = pm.getApplicationLabel(info).toString();
                    itemHolder.tvName.setText(title.toUpperCase());
                } catch (Exception e) {
                }
                // show text
                itemHolder.tvTime.setText(BaseUtils.getTime(statusBarNotification.getPostTime(), "kk:mm"));
                // The title falls back from EXTRA_TITLE to EXTRA_TITLE_BIG. The view is hidden
                // when both are null or empty, so a row without a title takes no space.
                String strTitle = extras.getString(Notification.EXTRA_TITLE);
                if (TextUtils.isEmpty(strTitle))
                    strTitle = extras.getString(Notification.EXTRA_TITLE_BIG);
                if (TextUtils.isEmpty(strTitle)) itemHolder.tvTitle.setVisibility(View.GONE);
                else {
                    itemHolder.tvTitle.setVisibility(View.VISIBLE);
                    itemHolder.tvTitle.setText(strTitle);
                }
                String strMsg = extras.getString(Notification.EXTRA_TEXT);
                // EXTRA_BIG_TEXT is only tried on Lollipop and later. The message view is hidden
                // when neither key yields text.
                if (TextUtils.isEmpty(strMsg) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    strMsg = extras.getString(Notification.EXTRA_BIG_TEXT);
                if (TextUtils.isEmpty(strMsg)) itemHolder.tvMsg.setVisibility(View.GONE);
                else {
                    itemHolder.tvMsg.setVisibility(View.VISIBLE);
                    itemHolder.tvMsg.setText(strMsg);
                }
            } else if (viewType == 2 || viewType == 22) {
                GroupHolder groupHolder = (GroupHolder) holder;
                // Cleared first for the same reason as item rows: the holder may have been
                // recycled from another group.
                groupHolder.ivIcon.setImageDrawable(null);
                groupHolder.tvName.setText("");
                int p = 0;
                // Type 2 sits above the expanded group or in a list with none expanded. Type 22
                // sits below it and also skips its member rows.
                if (viewType == 2)
                    p = position - 1 - listNew.size() - 1;
                else
                    p = position - 1 - listNew.size() - 1 - listOld.get(positionSelected).getList().size();
                // The summary shows the group's first notification, with the same fields as an
                // item row.
                StatusBarNotification statusBarNotification = listOld.get(p).getList().get(0);
                Notification notification = statusBarNotification.getNotification();
                Bundle extras = notification.extras;
                try {
                    // get app icon
                    PackageManager pm = context.getPackageManager();
                    Drawable icon = pm.getApplicationIcon(statusBarNotification.getPackageName());
                    groupHolder.ivIcon.setImageDrawable(icon);
                    // get app name
                    ApplicationInfo info = pm.getApplicationInfo(statusBarNotification.getPackageName(), PackageManager.GET_META_DATA);
                    String title = pm.getApplicationLabel(info).toString();
                    groupHolder.tvName.setText(title.toUpperCase());
                } catch (Exception e) {
                }
                // show text
                groupHolder.tvTime.setText(BaseUtils.getTime(statusBarNotification.getPostTime(), "kk:mm"));
                String strTitle = extras.getString(Notification.EXTRA_TITLE);
                if (TextUtils.isEmpty(strTitle))
                    strTitle = extras.getString(Notification.EXTRA_TITLE_BIG);
                if (TextUtils.isEmpty(strTitle)) groupHolder.tvTitle.setVisibility(View.GONE);
                else {
                    groupHolder.tvTitle.setVisibility(View.VISIBLE);
                    groupHolder.tvTitle.setText(strTitle);
                }
                String strMsg = extras.getString(Notification.EXTRA_TEXT);
                if (TextUtils.isEmpty(strMsg) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    strMsg = extras.getString(Notification.EXTRA_BIG_TEXT);
                if (TextUtils.isEmpty(strMsg)) groupHolder.tvMsg.setVisibility(View.GONE);
                else {
                    groupHolder.tvMsg.setVisibility(View.VISIBLE);
                    groupHolder.tvMsg.setText(strMsg);
                }
                // The subtraction runs before the concatenation, so a group of 4 shows "3 "
                // followed by the resource text. The count leaves out the notification already
                // shown in the summary.
                String strMore = listOld.get(p).getList().size() - 1 + " " + context.getString(R.string.lock_screen_notification_group_more);
                groupHolder.tvNumber.setText(strMore);
            }
        } catch (Exception e) {
            // Any failure, such as an index made stale by a list change, is logged, and the row is
            // left as far as binding got.
            Log.e("error onBindViewHolder Notification Adapter: " + e.getMessage());
        }
    }

    public void onSwipe(RecyclerView.ViewHolder viewHolder) {
        try {
            // Every offset below uses the lists as they were when the row was swiped, before
            // anything is removed.
            int position = viewHolder.getAdapterPosition();
            // The header, the section title and the expanded group's title are not dismissed. A
            // full redraw puts the swiped view back in place.
            if (position == 0 || position == 1 + listNew.size() || (positionSelected != -1 && position == 1 + listNew.size() + 1 + positionSelected)) {
                notifyDataSetChanged();
                return;
            } else if (position <= listNew.size()) {
                // Removed from listNew at once so the row count drops. When the service is not
                // running, the cancel is skipped and the notification only leaves this list.
                StatusBarNotification statusBarNotification = listNew.remove(position - 1);
                if (NotificationServiceCustom.myService != null) {
                    // Lollipop and later cancel by key; older versions cancel by package, tag and
                    // id.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        NotificationServiceCustom.myService.cancelNotification(statusBarNotification.getKey());
                    else
                        NotificationServiceCustom.myService.cancelNotification(statusBarNotification.getPackageName(), statusBarNotification.getTag(), statusBarNotification.getId());
                }
            } else {
                if (positionSelected != -1 && listOld.size() > positionSelected) {
                    int titleRow = 1 + listNew.size() + 1 + positionSelected;
                    int lastChildRow = titleRow + listOld.get(positionSelected).getList().size();
                    if (position < titleRow) {
                        int groupIndex = position - 1 - listNew.size() - 1;
                        // Swiping a collapsed group removes and cancels every notification in it.
                        // The expanded group below it moves up one place, and so does its index.
                        SbnExt sbnExt = listOld.remove(groupIndex);
                        positionSelected--;
                        if (NotificationServiceCustom.myService != null) {
                            for (StatusBarNotification sbn : sbnExt.getList()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                    NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                                else
                                    NotificationServiceCustom.myService.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                            }
                        }
                    } else if (position >= titleRow && position <= lastChildRow) {
                        // A member of the expanded group: only that one notification is cancelled,
                        // not the rest of its group.
                        int childIndex = position - 1 - listNew.size() - 1 - positionSelected - 1;
                        StatusBarNotification sbn = listOld.get(positionSelected).getList().get(childIndex);
                        if (NotificationServiceCustom.myService != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                            else
                                NotificationServiceCustom.myService.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                        }
                    } else {
                        // Removing a group below the expanded one leaves positionSelected as it
                        // is, since that index is smaller.
                        int groupIndex = position - 1 - listNew.size() - 1 - listOld.get(positionSelected).getList().size();
                        SbnExt sbnExt = listOld.remove(groupIndex);
                        if (NotificationServiceCustom.myService != null) {
                            for (StatusBarNotification sbn : sbnExt.getList()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                    NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                                else
                                    NotificationServiceCustom.myService.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                            }
                        }
                    }
                } else {
                    // No group expanded: the swiped row maps straight to a group, which is removed
                    // and all of its notifications cancelled.
                    int groupIndex = position - 1 - listNew.size() - 1;
                    SbnExt sbnExt = listOld.remove(groupIndex);
                    if (NotificationServiceCustom.myService != null) {
                        for (StatusBarNotification sbn : sbnExt.getList()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                            else
                                NotificationServiceCustom.myService.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                        }
                    }
                }
            }
            // Uses a full redraw instead of notifyItemRemoved, since one removal can move the
            // title row and every group below it.
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("error onSwipe Notification Adapter: " + e.getMessage());
        }
    }

    /**
     * With resetSelected true, any expanded group is collapsed before the redraw.
     */
    public void notifyData(boolean resetSelected) {
        if (resetSelected) positionSelected = -1;
        notifyDataSetChanged();
    }

    /**
     * Each Calendar weekday constant maps to its own string resource. N/A is returned if reading
     * the resource throws.
     */
    private String getDayOfWeek() {
        try {
            Calendar rightNow = Calendar.getInstance();
            int dow = rightNow.get(Calendar.DAY_OF_WEEK);
            switch (dow) {
                case Calendar.SUNDAY:
                    return context.getString(R.string.lock_screen_main_day_of_week_cn);
                case Calendar.MONDAY:
                    return context.getString(R.string.lock_screen_main_day_of_week_t2);
                case Calendar.TUESDAY:
                    return context.getString(R.string.lock_screen_main_day_of_week_t3);
                case Calendar.WEDNESDAY:
                    return context.getString(R.string.lock_screen_main_day_of_week_t4);
                case Calendar.THURSDAY:
                    return context.getString(R.string.lock_screen_main_day_of_week_t5);
                case Calendar.FRIDAY:
                    return context.getString(R.string.lock_screen_main_day_of_week_t6);
                case Calendar.SATURDAY:
                    return context.getString(R.string.lock_screen_main_day_of_week_t7);
            }
        } catch (Exception e) {
        }
        return "N/A";
    }

    private String getMonth() {
        try {
            Calendar rightNow = Calendar.getInstance();
            // Calendar.MONTH counts from zero, but the case labels are Calendar's own constants,
            // so the mapping does not rest on that numbering.
            int month = rightNow.get(Calendar.MONTH);
            switch (month) {
                case Calendar.JANUARY:
                    return context.getString(R.string.lock_screen_main_month_1);
                case Calendar.FEBRUARY:
                    return context.getString(R.string.lock_screen_main_month_2);
                case Calendar.MARCH:
                    return context.getString(R.string.lock_screen_main_month_3);
                case Calendar.APRIL:
                    return context.getString(R.string.lock_screen_main_month_4);
                case Calendar.MAY:
                    return context.getString(R.string.lock_screen_main_month_5);
                case Calendar.JUNE:
                    return context.getString(R.string.lock_screen_main_month_6);
                case Calendar.JULY:
                    return context.getString(R.string.lock_screen_main_month_7);
                case Calendar.AUGUST:
                    return context.getString(R.string.lock_screen_main_month_8);
                case Calendar.SEPTEMBER:
                    return context.getString(R.string.lock_screen_main_month_9);
                case Calendar.OCTOBER:
                    return context.getString(R.string.lock_screen_main_month_10);
                case Calendar.NOVEMBER:
                    return context.getString(R.string.lock_screen_main_month_11);
                case Calendar.DECEMBER:
                    return context.getString(R.string.lock_screen_main_month_12);
            }
        } catch (Exception ignore) {
        }
        return "N/A";
    }

    private String getDayOfMonth() {
        Calendar rightNow = Calendar.getInstance();
        int date = rightNow.get(Calendar.DAY_OF_MONTH);
        // The day number without padding: the 5th gives "5".
        return date + "";
    }

    class HeaderViewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_lock_screen_main_header_tvTime)
        TextViewExt header_tvTime;
        @BindView(R.id.view_lock_screen_main_header_tvDate)
        TextViewExt header_tvDate;
        @BindView(R.id.view_lock_screen_main_header_ivSettings)
        ImageView ivSettings;
        @BindView(R.id.view_lock_screen_main_header_ivLock)
        ImageView ivLock;

        public HeaderViewholder(@NonNull View itemView) {
            super(itemView);
            // An empty listener still makes the header clickable, so taps on it are consumed and
            // do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Binding must come before the listener below, since ivSettings is null until
            // ButterKnife fills it.
            ButterKnife.bind(this, itemView);

            ivSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Settings taps go to the listener, or are ignored when none was given.
                    if (notificationAdapterListener != null) {
                        notificationAdapterListener.onClickSettings();
                    }
                }
            });
        }
    }

    /**
     * Summary row for a group with more than one notification. Tapping it expands that group.
     */
    class GroupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_lock_screen_main_group_header_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.view_lock_screen_main_group_header_tvName)
        TextViewExt tvName;
        @BindView(R.id.view_lock_screen_main_group_header_tvTime)
        TextViewExt tvTime;
        @BindView(R.id.iview_lock_screen_main_group_tvTitle)
        TextViewExt tvTitle;
        @BindView(R.id.view_lock_screen_main_group_tvMsg)
        TextViewExt tvMsg;
        @BindView(R.id.view_lock_screen_main_group_tvNumber)
        TextViewExt tvNumber;

        public GroupHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores NO_POSITION (-1) and the header.
                    if (getAdapterPosition() <= 0) return;
                    try {
                        if (positionSelected != -1 && listOld.size() > positionSelected) {
                            // The tapped group lies below the expanded one, so its index must also
                            // skip the expanded group's member rows. Example: 2 new, group 1 of 3
                            // expanded, tap on row 9 gives positionSelected = 9 - 1 - 2 - 1 - 3 =
                            // 2. The list then scrolls to the new title row 1 + 2 + 1 + 2 = 6,
                            // since collapsing group 1 moved the tapped group up by 3 rows.
                            if (positionSelected + 1 + listNew.size() + 1 < getAdapterPosition()) {
                                positionSelected = getAdapterPosition() - 1 - listNew.size() - 1 - listOld.get(positionSelected).getList().size();
                                notifyDataSetChanged();
                                if (notificationAdapterListener != null)
                                    notificationAdapterListener.scrollToPosition(1 + listNew.size() + 1 + positionSelected);
                            } else {
                                // A group above the expanded one keeps its plain index. The old
                                // group collapses because only one index is stored.
                                positionSelected = getAdapterPosition() - 1 - listNew.size() - 1;
                                notifyDataSetChanged();
                            }
                        } else {
                            // Nothing expanded: the index is the position minus header, new rows
                            // and section title.
                            positionSelected = getAdapterPosition() - 1 - listNew.size() - 1;
                            notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        Log.e("error expand groupItem: " + e.getMessage());
                    }
                }
            });
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row for any single notification: a new notification, a one-notification group, or a member
     * of the expanded group.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_lock_screen_main_item_header_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.view_lock_screen_main_item_header_tvName)
        TextViewExt tvName;
        @BindView(R.id.view_lock_screen_main_item_header_tvTime)
        TextViewExt tvTime;
        @BindView(R.id.iview_lock_screen_main_item_tvTitle)
        TextViewExt tvTitle;
        @BindView(R.id.view_lock_screen_main_item_tvMsg)
        TextViewExt tvMsg;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against NO_POSITION and the header.
                    if (getAdapterPosition() < 1) return;
                    try {
                        // Resolves the tapped notification with the same offsets as
                        // onBindViewHolder and hands it to the listener. Exceptions are swallowed,
                        // so a stale position does nothing.
                        int p = getAdapterPosition();
                        if (p <= listNew.size()) {
                            if (notificationAdapterListener != null)
                                notificationAdapterListener.onClickNotification(listNew.get(p - 1));
                        } else if (positionSelected != -1 && listOld.size() > positionSelected) {
                            int titleRow = 1 + listNew.size() + 1 + positionSelected;
                            int lastChildRow = titleRow + listOld.get(positionSelected).getList().size();
                            if (p < titleRow) {
                                int groupIndex = p - 1 - listNew.size() - 1;
                                if (notificationAdapterListener != null) {
                                    // An ItemHolder above the expanded title is a one-notification
                                    // group, so get(0) is its only notification.
                                    StatusBarNotification statusBarNotification = listOld.get(groupIndex).getList().get(0);
                                    notificationAdapterListener.onClickNotification(statusBarNotification);
                                }
                            } else if (p >= titleRow && p <= lastChildRow) {
                                int childIndex = p - 1 - listNew.size() - 1 - positionSelected - 1;
                                if (notificationAdapterListener != null) {
                                    StatusBarNotification statusBarNotification = listOld.get(positionSelected).getList().get(childIndex);
                                    notificationAdapterListener.onClickNotification(statusBarNotification);
                                }
                            } else {
                                int groupIndex = p - 1 - listNew.size() - 1 - listOld.get(positionSelected).getList().size();
                                if (notificationAdapterListener != null) {
                                    StatusBarNotification statusBarNotification = listOld.get(groupIndex).getList().get(0);
                                    notificationAdapterListener.onClickNotification(statusBarNotification);
                                }
                            }
                        } else {
                            int groupIndex = p - 1 - listNew.size() - 1;
                            if (notificationAdapterListener != null) {
                                StatusBarNotification statusBarNotification = listOld.get(groupIndex).getList().get(0);
                                notificationAdapterListener.onClickNotification(statusBarNotification);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Title row of the expanded group, with one button that collapses it and one that dismisses
     * the whole group.
     */
    class TitleGroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_lock_screen_main_group_title_tvAppName)
        TextViewExt tvAppName;
        @BindView(R.id.view_lock_screen_main_group_title_showLess)
        LinearLayout llShowLess;
        @BindView(R.id.view_lock_screen_main_group_title_ivDelete)
        ImageView ivDelete;

        public TitleGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            ButterKnife.bind(this, itemView);

            llShowLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapses by clearing positionSelected and redrawing.
                    notifyData(true);
                }
            });

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only while a valid group is expanded.
                    if (positionSelected != -1 && listOld.size() > positionSelected) {
                        try {
                            // The group is removed before the cancel loop, so an exception from
                            // cancelling, caught and logged below, does not keep it in the list.
                            SbnExt sbnExt = listOld.remove(positionSelected);
                            for (StatusBarNotification sbn : sbnExt.getList()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                    NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                                else
                                    NotificationServiceCustom.myService.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                            }
                        } catch (Exception e) {
                            Log.e("error delete group notification: " + e.getMessage());
                        }
                        // Collapses after the removal, since positionSelected would otherwise
                        // point at the next group.
                        notifyData(true);
                    }
                }
            });

        }
    }

    /**
     * Section title above the older groups. Its delete button dismisses all of them.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_lock_screen_main_group_title_ivDelete)
        ImageView ivDelete;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            ButterKnife.bind(this, itemView);

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Cancels every notification in every group. The first failure stops the
                        // loop and is ignored.
                        for (SbnExt sbnExt : listOld) {
                            for (StatusBarNotification sbn : sbnExt.getList()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                    NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                                else
                                    NotificationServiceCustom.myService.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    // The list is cleared whether or not all cancels ran, so the whole section
                    // disappears. With listOld empty, getItemCount drops the title row too.
                    listOld.clear();
                    notifyData(true);
                }
            });
        }
    }
}
