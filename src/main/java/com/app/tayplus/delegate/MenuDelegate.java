/*
 * Callback receiving the MenuVO of the menu entry that was tapped.
 */
package com.app.tayplus.delegate;

import com.app.tayplus.data.MenuVO;

public interface MenuDelegate {

    void onTapMenu(MenuVO menu);

}
