/*
 * Builds edit/delete PopupMenus for comments, reviews and plain deletes, all through one private
 * show method that takes the actions as Runnables. Listener methods are adapted with method
 * references. A null edit action leaves the Edit item out.
 */
package com.app.tayplus.helper;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

/**
 * Small edit/delete pop-up menus anchored to the tapped view.
 */
public class PopupMenuShowHelper {

    /**
     * Item ids let the click handler tell Edit from Delete.
     */
    private static final int MENU_EDIT = 1, MENU_DELETE = 2;

    public static void showCommentLongPressMenu(View anchor, OnMenuDelegate.OnCommentMenuListener listener) {
        show(anchor, listener::onEdit, listener::onDelete);
    }

    public static void showReviewMenu(View anchor, OnMenuDelegate.OnReviewMenuListener listener) {
        show(anchor, listener::onEdit, listener::onDelete);
    }

    /**
     * A menu with a single "Delete" item.
     */
    public static void showMenu(View anchor, OnMenuDelegate.OnDeleteMenuListener listener) {
        show(anchor, null, listener::onDelete);
    }

    private static void show(View anchor, Runnable onEdit, Runnable onDelete) {
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        if (onEdit != null) popupMenu.getMenu().add(Menu.NONE, MENU_EDIT, Menu.NONE, "Edit");
        popupMenu.getMenu().add(Menu.NONE, MENU_DELETE, Menu.NONE, "Delete");
        popupMenu.setOnMenuItemClickListener(item -> {
            // Any item other than Edit runs onDelete. onEdit is never null here, because the Edit
            // item exists only when it was given. Returning true marks the click as handled.
            if (item.getItemId() == MENU_EDIT) onEdit.run();
            else onDelete.run();
            return true;
        });
        popupMenu.show();
    }

    public interface OnMenuDelegate {

        interface OnCommentMenuListener {
            void onDelete();

            void onEdit();
        }

        interface OnReviewMenuListener {
            void onDelete();

            void onEdit();
        }

        interface OnDeleteMenuListener {
            void onDelete();
        }
    }
}
