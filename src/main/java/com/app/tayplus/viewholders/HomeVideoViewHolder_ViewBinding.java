/*
 * Finds the poster view and the title view of a HomeVideoViewHolder and writes them into its
 * fields; unbind clears both fields and the target, and it can do this only once.
 */
package com.app.tayplus.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class HomeVideoViewHolder_ViewBinding implements Unbinder {
  private HomeVideoViewHolder target;

  @UiThread
  public HomeVideoViewHolder_ViewBinding(HomeVideoViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or if the view has
    // another type, instead of leaving the field null.
    target.ivVideoPoster = Utils.findRequiredViewAsType(source, R.id.iv_video_poster, "field 'ivVideoPoster'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoPoster = null;
    target.tvVideoTitle = null;
  }
}
