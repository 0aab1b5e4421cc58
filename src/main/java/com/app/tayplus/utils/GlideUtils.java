/*
 * Loads images by URL with Glide through TayPlusApp's context. Each load decodes to ARGB_8888,
 * encodes cached bitmaps as PNG, runs at high priority and shows a half-size thumbnail first. A
 * result goes to a caller callback, straight into an ImageView with a 300 ms cross-fade, or into
 * an ImageView while a ProgressBar is hidden once loading ends. getObjInstance hands out one
 * shared instance.
 */
package com.app.tayplus.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.tayplus.TayPlusApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class GlideUtils {
    private static GlideUtils instance;

    /**
     * Callback for loadImageWithCallback; it receives only successful loads.
     */
    public interface OnGlideListener {
        void onReadyImage(Drawable drawable);
    }

    public static GlideUtils getObjInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }

        return instance;
    }

    /**
     * Only onResourceReady is overridden, so the listener is never called when a load fails. The
     * method is package-private, so only code in this package can call it.
     */
    void loadImageWithCallback(String url, final OnGlideListener listener) {
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .priority(Priority.HIGH);

        // thumbnail(0.5f) first shows the same image at half size, which the full load then
        // replaces.
        Glide.with(TayPlusApp.getContext())
                .load(url)
                .thumbnail(0.5f)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        listener.onReadyImage(resource);
                    }
                });
    }

    /**
     * placeHolderId shows while loading, and the full image cross-fades in over 300 ms.
     */
    public void displayImage(String url, int placeHolderId, ImageView iv) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolderId)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .priority(Priority.HIGH);

        Glide.with(TayPlusApp.getContext())
                .load(url)
                .thumbnail(0.5f)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(iv);
    }

    /**
     * pb is only hidden here, never shown, so its visible state has to come from the caller's
     * layout or code.
     */
    public void displayImageWithLoading(String url, int placeHolderId, ImageView iv, ProgressBar pb) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolderId)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .priority(Priority.HIGH);

        Glide.with(TayPlusApp.getContext())
                .load(url)
                .thumbnail(0.5f)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide show its own failure handling. The progress bar
                    // is hidden after a failure too.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);

                        // Returning false lets Glide put the image into iv and run the cross-fade.
                        return false;
                    }
                })
                .into(iv);
    }
}
