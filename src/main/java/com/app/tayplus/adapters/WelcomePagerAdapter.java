/*
 * Pager adapter whose pages are layout resources: setLayouts supplies the array and refreshes,
 * instantiateItem inflates and adds the page for a position, and destroyItem removes that same
 * view, which is also the page key.
 */
package com.app.tayplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.app.tayplus.R;

/**
 * Welcome slides, one page per layout. A page holding btn_subscribe reports its tap to the
 * SubscribeListener.
 */
public class WelcomePagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private int[] layouts;
    private SubscribeListener subscribeListener;

    public WelcomePagerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setLayouts(int[] layouts) {
        this.layouts = layouts;
        notifyDataSetChanged();
    }

    public void setSubscribeListener(SubscribeListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    @Override
    public int getCount() {
        // No pages until setLayouts is called.
        return layouts == null ? 0 : layouts.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false so inflate returns the page view itself, which is then added by
        // hand and returned as the key.
        View view = inflater.inflate(layouts[position], container, false);
        View btnSubscribe = view.findViewById(R.id.btn_subscribe);
        if (btnSubscribe != null) {
            // The listener field is read at tap time, so it must be set before a subscribe button
            // is tapped.
            btnSubscribe.setOnClickListener(v -> subscribeListener.onTapSubscribe());
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface SubscribeListener {
        void onTapSubscribe();
    }
}
