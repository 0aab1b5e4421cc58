/*
 * Shows one menu entry as an icon and a title, and passes taps to the menu delegate with the entry
 * from the last setData call.
 */
package com.app.tayplus.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.data.MenuVO;
import com.app.tayplus.delegate.MenuDelegate;

public class MenuItemViewHolder extends BaseViewHolder<MenuVO> {

    @BindView(R.id.iv_menuIcon)
    ImageView ivMenuIcon;
    @BindView(R.id.tv_menuTitle)
    TextView tvMenuTitle;
    private MenuVO menu;
    private MenuDelegate delegate;

    public MenuItemViewHolder(View itemView, MenuDelegate delegate) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        delegate.onTapMenu(menu);
    }

    @Override
    public void setData(MenuVO data) {
        // Stored before the null check, so after a null item a tap hands null to the delegate
        // while the views still show the earlier entry.
        this.menu = data;
        if (data != null) {
            // The value from getMenuIcon is used as a drawable resource id.
            ivMenuIcon.setImageResource(data.getMenuIcon());
            tvMenuTitle.setText(data.getMenuTitle());
        }
    }
}
