/*
 * Shared base of the list adapters: subclasses only create holders, while this class keeps the
 * rows, counts them and binds a row by passing its item to the holder's setData; T is the holder
 * type for row type W.
 */
package com.app.tayplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.viewholders.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows in mData and binds each one through setData.
 */
public abstract class BaseRecyclerAdapter<T extends BaseViewHolder<W>, W> extends RecyclerView.Adapter<T> {

    protected List<W> mData;
    protected LayoutInflater mLayoutInflater;

    public BaseRecyclerAdapter(Context context) {
        mData = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // mData is protected and a subclass may reassign it, possibly to null, so the count guards
        // against that.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Adds a page after the rows shown. A new list is made, so a caller's list kept by reference
     * does not get the page twice.
     */
    public void appendNewData(List<W> newData) {
        // start is the old count: appending 3 rows to 10 reports an insert at positions 10 to 12.
        int start = getItemCount();
        List<W> list = mData == null ? new ArrayList<>() : new ArrayList<>(mData);
        list.addAll(newData);
        mData = list;
        notifyItemRangeInserted(start, newData.size());
    }
}
