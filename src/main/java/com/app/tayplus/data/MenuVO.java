/*
 * Immutable pair of an int icon value and a title string for one menu entry, both supplied to the
 * constructor.
 */
package com.app.tayplus.data;

public class MenuVO {
   private int menuIcon;

  private String menuTitle;

    public MenuVO( int menuIcon, String menuTitle) {
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public String getMenuTitle() {
        return menuTitle;
    }
}
