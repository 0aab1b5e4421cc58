/*
 * Connects a HomeCategoryItemViewHolder to its layout. It finds the name, the inner list and the
 * "view more" views, stores them in the holder's fields, and sends taps on the icon to
 * onTapViewMore. unbind undoes all of this once, clearing the fields and removing the click
 * listener.
 */
package com.app.tayplus.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class HomeCategoryItemViewHolder_ViewBinding implements Unbinder {
  private HomeCategoryItemViewHolder target;

  private View viewMoreView;

  @UiThread
  public HomeCategoryItemViewHolder_ViewBinding(final HomeCategoryItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_video_post, "field 'rvVideos'", RecyclerView.class);
    // The icon is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.iv_view_more, "field 'ivViewMore' and method 'onTapViewMore'");
    target.ivViewMore = Utils.castView(view, R.id.iv_view_more, "field 'ivViewMore'", ImageView.class);
    // Kept so that unbind can remove the click listener from the same view.
    viewMoreView = view;
    // DebouncingOnClickListener ignores further taps until the current tap has been handled, so a
    // quick double tap calls onTapViewMore only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTapViewMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryItemViewHolder target = this.target;
    // Throws on any second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
    target.rvVideos = null;
    target.ivViewMore = null;

    viewMoreView.setOnClickListener(null);
    viewMoreView = null;
  }
}
