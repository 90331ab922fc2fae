/*
 * Builds and shows the long-press style action menu (open, edit, info, uninstall/remove) for an
 * app, group or widget item on the launcher's dock or desktop. The only live PopupWindow is kept
 * in a static field, so each new menu first dismisses the old one, and every button handler
 * dismisses it before or after acting. Each button does its built-in action for APP or GROUP items
 * and then, or before, notifies the optional PopupWindowExtListener. Placement depends on whether
 * the anchor view sits in a Dock, a CellContainer or elsewhere, and on whether there is room below
 * the item.
 */
package com.ralrefen.openlauncher.core.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ralrefen.openlauncher.core.R;
import com.ralrefen.openlauncher.core.activity.Home;
import com.ralrefen.openlauncher.core.interfaces.DialogListener;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.viewutil.DesktopCallBack;
import com.ralrefen.openlauncher.core.viewutil.GroupIconDrawable;
import com.ralrefen.openlauncher.core.widget.AppItemView;
import com.ralrefen.openlauncher.core.widget.CellContainer;
import com.ralrefen.openlauncher.core.widget.Dock;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;
import com.alnolor.base.view.TextViewExt;

public class PopupWindowExt {
    /**
     * Holds the menu currently on screen; closeMenu clears it back to null so a later call does
     * not dismiss an already closed window.
     */
    private static PopupWindow popupWindow;

    public interface PopupWindowExtListener {
        void onClickLaunch();

        void onClickEdit(Item item);

        void onClickInfor();

        void onClickUnistall();
    }

    public static void closeMenu() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * isFocus only turns focus on; when false the popup keeps PopupWindow's default focus setting.
     * The view must be the item's on-screen view, since its parent type and position choose where
     * the menu appears.
     */
    public static void showPopupWindow(Activity activity, View view, Item item, PopupWindowExtListener popupWindowExtListener, boolean isFocus) {
        // Runs before the type check, so even an unsupported item closes any menu left open.
        closeMenu();
        if (item.getType() != Item.Type.APP && item.getType() != Item.Type.GROUP && item.getType() != Item.Type.WIDGET) {
            return;
        }

        popupWindow = new PopupWindow(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.popup_window_app_item, null);
        popupWindow.setContentView(popupView);

        popupWindow.setOutsideTouchable(true);
        if (isFocus) {
            popupWindow.setFocusable(true);
        }
        // Gives the window a background so that, together with setOutsideTouchable, a touch
        // outside the menu dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Widgets cannot be launched, so the open entry and its divider are hidden.
        if (item.getType() == Item.Type.WIDGET)
        {
            popupView.findViewById(R.id.popup_window_search_item_open).setVisibility(View.GONE);
            popupView.findViewById(R.id.popup_window_search_item_open_line).setVisibility(View.GONE);
        }

        popupView.findViewById(R.id.popup_window_search_item_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (popupWindowExtListener != null) {
                    popupWindowExtListener.onClickLaunch();
                }

                // Only APP and GROUP have a launch action; GROUP opens the group popup anchored to
                // this view, using the dock as callback when the view sits in the Dock and the
                // desktop otherwise, and on success calls popUp on the view's GroupIconDrawable.
                if (item.getType() == Item.Type.APP) {
                    Tool.startApp(activity, item.getIntent());
                } else if (item.getType() == Item.Type.GROUP) {
                    try {
                        if (Home.launcher != null && Home.launcher.groupPopup.showWindowV(item, view, (DesktopCallBack) (view.getParent() instanceof Dock ? Home.launcher.dock : Home.launcher.desktop))) {
                            ((GroupIconDrawable) ((AppItemView) view).getCurrentIcon()).popUp();
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        });

        popupView.findViewById(R.id.popup_window_search_item_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (popupWindowExtListener != null) {
                    popupWindowExtListener.onClickEdit(item);
                }
                // APP items go to the launcher's own edit flow; GROUP items get a rename dialog,
                // and widgets only notify the listener.
                if (item.getType() == Item.Type.APP) {
                    if (Home.launcher != null)
                        Home.launcher.editItem(item);
                } else if (item.getType() == Item.Type.GROUP) {
                    Setup.eventHandler().showEditDialog(activity, item, new DialogListener.OnEditDialogListener() {
                        @Override
                        public void onRename(String s) {
                            // The new label is saved with the item, then the view at the item's
                            // cell is removed and the item is added again at the same cell so the
                            // new label is drawn. The desktop looks up the view on its current
                            // page only.
                            item.setLabel(s);
                            Home.db.saveItem(item, 0);

                            if (view.getParent() instanceof Dock) {
                                Home.launcher.dock.removeItem(Home.launcher.dock.coordinateToChildView(new Point(item.getX(), item.getY())));
                                Home.launcher.dock.addItemToCell(item, item.getX(), item.getY());
                            } else {
                                Home.launcher.desktop.removeItem(Home.launcher.desktop.getCurrentPage().coordinateToChildView(new Point(item.getX(), item.getY())));
                                Home.launcher.desktop.addItemToCell(item, item.getX(), item.getY());
                            }
                        }
                    });
                }
            }
        });

        popupView.findViewById(R.id.popup_window_search_item_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only APP items open the system app details screen for their package; other types
                // just close the menu and notify the listener.
                if (item.getType() == Item.Type.APP) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", item.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
                popupWindow.dismiss();
                if (popupWindowExtListener != null) {
                    popupWindowExtListener.onClickInfor();
                }
            }
        });

        // For widgets the uninstall entry is relabelled as removing the widget; its handler then
        // starts no system action, leaving removal to onClickUnistall.
        if (item.getType() == Item.Type.WIDGET)
        {
            TextViewExt tv = popupView.findViewById(R.id.popup_window_search_item_unistall_tv);
            tv.setText(activity.getString(R.string.home_search_popup_unistall_widget));
        }
        popupView.findViewById(R.id.popup_window_search_item_unistall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the system uninstall flow for the item's package, built as a package:
                // URI.
                if (item.getType() == Item.Type.APP) {
                    Intent intent = new Intent(Intent.ACTION_DELETE);
                    intent.setData(Uri.parse("package:" + item.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }

                popupWindow.dismiss();
                if (popupWindowExtListener != null) {
                    popupWindowExtListener.onClickUnistall();
                }
            }
        });

        // Any failure while measuring or showing is logged and the menu is simply not shown.
        try {
            if (view.getParent() instanceof Dock) {
                int posX = (int) view.getX();
                int widthIcon = Setup.appSettings().getDockIconSize();
                // Moves the menu right by half the gap between dock icons. Example: real width
                // 1080, dock size 5, icon size 120 gives (1080 - 600) * 2 / 6 = 160, halved to 80.
                posX += ((Home.launcher.baseApplication.getWidthPixelsReal() - Setup.appSettings().getDockSize() * widthIcon) * 2 / (Setup.appSettings().getDockSize() + 1)) / 2;

                // Places the menu a fixed genpx(195) above the dock's top edge, drawn over the
                // desktop.
                int posY = (int) ((Dock) view.getParent()).getY() - BaseUtils.genpx(activity, 195);
                if (view instanceof AppItemView) {
                    posY += ((AppItemView) view).getHeightPadding();
                }

                popupWindow.showAtLocation(Home.launcher.desktop, Gravity.TOP | Gravity.LEFT, posX, posY);
            } else if (view.getParent() instanceof CellContainer) {
                if (item.getType() == Item.Type.WIDGET) {
                    CellContainer parent = (CellContainer) view.getParent();
                    // If there is not genpx(146) of room below the widget in its container, the
                    // menu is shown above it instead of as a drop-down.
                    if (view.getHeight() + view.getY() + BaseUtils.genpx(view.getContext(), 146) >= parent.getHeight()) {
                        int posX = (int) view.getX();
                        // The y origin is the status bar height when the launcher has one, else
                        // genpx(20); the view's y minus genpx(146) is then added so the menu ends
                        // at the widget's top.
                        int posY = BaseUtils.genpx(activity, 20);
                        if (Home.launcher != null && Home.launcher.getStatusBar() != null)
                            posY = Home.launcher.getStatusBar().getHeight();

                        if (view instanceof AppItemView) {
                            posY += ((AppItemView) view).getHeightPadding();
                        }

                        posY += (view.getY() - BaseUtils.genpx(activity, 146));
                        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, posX, posY);
                    } else {
                        popupWindow.showAsDropDown(view);
                    }
                } else {
                    CellContainer parent = (CellContainer) view.getParent();
                    // Same room check as for widgets but with the larger genpx(195) menu height
                    // used for apps and groups.
                    if (view.getHeight() + view.getY() + BaseUtils.genpx(view.getContext(), 195) >= parent.getHeight()) {
                        int posX = (int) view.getX();
                        int widthIcon = Setup.appSettings().getIconSize();
                        // Adds half the spacing between desktop columns. Example: width 1080, 4
                        // columns, icon size 120 gives (1080 - 480) / 5 / 2 = 60.
                        posX += (Home.launcher.baseApplication.getWidthPixelsReal() - Setup.appSettings().getDesktopColumnCount() * widthIcon) / (Setup.appSettings().getDesktopColumnCount() + 1) / 2;
                        int posY = BaseUtils.genpx(activity, 20);
                        if (Home.launcher != null && Home.launcher.getStatusBar() != null)
                            posY = Home.launcher.getStatusBar().getHeight();

                        if (view instanceof AppItemView) {
                            posY += ((AppItemView) view).getHeightPadding();
                        }

                        posY += (view.getY() - BaseUtils.genpx(activity, 195));
                        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, posX, posY);
                    } else {
                        int xoff = 0;
                        int yoff = 0;

                        int widthIcon = Setup.appSettings().getIconSize();
                        xoff = (Home.launcher.baseApplication.getWidthPixelsReal() - Setup.appSettings().getDesktopColumnCount() * widthIcon) / (Setup.appSettings().getDesktopColumnCount() + 1) / 2;
                        // Shifts the drop-down up from the cell's bottom to the icon's bottom.
                        // Example: cell view height 200 and icon size 120 give yoff -80, plus any
                        // padding above the icon.
                        yoff = -view.getHeight() + Setup.appSettings().getIconSize();

                        if (view instanceof AppItemView) {
                            yoff += ((AppItemView) view).getHeightPadding();
                        }

                        popupWindow.showAsDropDown(view, xoff, yoff);
                    }
                }
            } else {
                // Views outside a Dock or CellContainer get a plain drop-down below the view.
                popupWindow.showAsDropDown(view);
            }
        } catch (Exception e) {
            Log.e("error show popup window: " + e.getMessage());
        }
    }
}
