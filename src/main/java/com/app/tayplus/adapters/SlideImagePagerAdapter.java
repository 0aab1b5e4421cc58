/*
 * Pager adapter for the home slider. Each page is a center-cropped ImageView built in
 * instantiateItem, loaded from the stored image base URL plus the item's image path, and added to
 * the container. The view is also the page key, which destroyItem removes and isViewFromObject
 * matches by identity.
 */
package com.app.tayplus.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.app.tayplus.R;
import com.app.tayplus.data.SliderVO;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PreferenceUtils;

import java.util.List;

/**
 * Home slider: one image page per slider item; a tap opens the item's link, if it has one.
 */
public class SlideImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<SliderVO> sliders;

    public SlideImagePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Kept by reference; until it is set, the pager has no pages.
     */
    public void setData(List<SliderVO> sliders) {
        this.sliders = sliders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sliders == null ? 0 : sliders.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The click lambda captures this item, so a page keeps its own link even if setData later
        // swaps the list.
        SliderVO slider = sliders.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The two strings are joined as they are, with no separator added.
        GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getImageUrl() + slider.getImage(),
                R.drawable.vid_post_place_holder, imageView);
        imageView.setOnClickListener(v -> {
            // A null or empty link leaves the tap without effect.
            if (!TextUtils.isEmpty(slider.getUrlLink())) {
                try {
                    // With no app able to open the link, the exception is swallowed and nothing
                    // happens.
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(slider.getUrlLink())));
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
