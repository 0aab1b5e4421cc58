/*
 * Shows MenuVO items in view_item_menu rows, and each holder receives the MenuDelegate that is
 * current when it is created. setData replaces the list and redraws all rows.
 */
package com.app.tayplus.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.tayplus.R;
import com.app.tayplus.data.MenuVO;
import com.app.tayplus.delegate.MenuDelegate;
import com.app.tayplus.viewholders.MenuItemViewHolder;

import java.util.List;

public class MenuItemAdapter extends BaseRecyclerAdapter<MenuItemViewHolder,MenuVO> {

    private MenuDelegate menuDelegate;

    public MenuItemAdapter(Context context) {
        super(context);
    }

    public void setData(List<MenuVO> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Holders that already exist keep the delegate they were given, so set this before the list is
     * shown.
     */
    public void setMenuDelegate(MenuDelegate menuDelegate) {
        this.menuDelegate = menuDelegate;
    }

    @NonNull
    @Override
    public MenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_menu,parent,false);
        return new MenuItemViewHolder(view,menuDelegate);
    }
}
