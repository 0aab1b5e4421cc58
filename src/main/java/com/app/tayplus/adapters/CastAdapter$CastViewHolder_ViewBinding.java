/*
 * Connects a CastAdapter row holder to its picture, name and progress views by id, and nulls those
 * fields on unbind. Each lookup throws if its view is absent or of another type. Calling unbind a
 * second time throws because target is already null.
 */
package com.app.tayplus.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class CastAdapter$CastViewHolder_ViewBinding implements Unbinder {
  private CastAdapter.CastViewHolder target;

  @UiThread
  public CastAdapter$CastViewHolder_ViewBinding(CastAdapter.CastViewHolder target, View source) {
    this.target = target;

    target.ivCast = Utils.findRequiredViewAsType(source, R.id.iv_cast, "field 'ivCast'", ImageView.class);
    target.tvCastName = Utils.findRequiredViewAsType(source, R.id.tv_cast_name, "field 'tvCastName'", TextView.class);
    // This progress bar is found under img_progress, a different id from the progressbar used by
    // the video and album rows.
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CastAdapter.CastViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCast = null;
    target.tvCastName = null;
    target.imgProgress = null;
  }
}
