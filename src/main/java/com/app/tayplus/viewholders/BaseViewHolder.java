/*
 * Base for list row holders: the whole row view sends its taps to the holder's own onClick, and
 * subclasses fill the row from one item in setData.
 */
package com.app.tayplus.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<W> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public abstract void setData(W data);
}
