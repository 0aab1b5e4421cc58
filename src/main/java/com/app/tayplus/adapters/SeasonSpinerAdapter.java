/*
 * Spinner adapter over seasons: ArrayAdapter builds or reuses both the closed view and the
 * drop-down rows, and each passes through setTitle before it is shown.
 */
package com.app.tayplus.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.tayplus.data.SeasonVO;

import java.util.List;

/**
 * Season picker. resource must be a TextView layout; each row shows the season title.
 */
public class SeasonSpinerAdapter extends ArrayAdapter<SeasonVO> {

    public SeasonSpinerAdapter(@NonNull Context context, int resource, @NonNull List<SeasonVO> seasons) {
        super(context, resource, seasons);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return setTitle(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return setTitle(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Runs after ArrayAdapter has filled the TextView with the item's toString text, which the
     * season title then replaces; a null item in the list throws here.
     */
    private View setTitle(View view, int position) {
        ((TextView) view).setText(getItem(position).getSeasonTitle());
        return view;
    }
}
