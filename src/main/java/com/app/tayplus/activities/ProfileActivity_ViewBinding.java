/*
 * Binds ProfileActivity's annotated fields to views found under a root view and wires two click
 * handlers. The one-argument constructor uses the window's decor view as the root. Each lookup
 * throws if the id is missing or the view has the wrong type, and the field name appears in the
 * message. unbind reverses the work: it nulls every field and detaches both listeners, and it may
 * run only once.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the once-only flag.
   */
  private ProfileActivity target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View editCoverView;

  private View changeProfileView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Using the decor view as the root lets any id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.actvCity = Utils.findRequiredViewAsType(source, R.id.actv_city, "field 'actvCity'", AutoCompleteTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserBio = Utils.findRequiredViewAsType(source, R.id.tv_user_bio, "field 'tvUserBio'", TextView.class);
    target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'tvPhoneNo'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'edUserName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edUserBio = Utils.findRequiredViewAsType(source, R.id.ed_user_bio, "field 'edUserBio'", EditText.class);
    target.clTransparentProgress = Utils.findRequiredViewAsType(source, R.id.cl_tranparent_progress, "field 'clTransparentProgress'", ConstraintLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.llEditInfo = Utils.findRequiredViewAsType(source, R.id.ll_edit_info, "field 'llEditInfo'", LinearLayout.class);
    // Looked up as a plain View because it serves both the field cast and the click listener; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.rl_change_profile, "field 'rlChangeProfile' and method 'onTapEditProfile'");
    target.rlChangeProfile = Utils.castView(view, R.id.rl_change_profile, "field 'rlChangeProfile'", RelativeLayout.class);
    changeProfileView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Since onCreate disables rlChangeProfile on other users' profiles, this handler runs only
        // on the own profile.
        target.onTapEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_cover, "field 'ivEditCover' and method 'onTapEditCover'");
    target.ivEditCover = Utils.castView(view, R.id.iv_edit_cover, "field 'ivEditCover'", ImageView.class);
    editCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTapEditCover();
      }
    });
    // The edit-profile icon has no click handler here; only its visibility is changed by the
    // activity.
    target.ivEditProfile = Utils.findRequiredViewAsType(source, R.id.iv_edit_profile, "field 'ivEditProfile'", ImageView.class);
    target.flProfile = Utils.findRequiredViewAsType(source, R.id.fl_profile, "field 'flProfile'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.ivCover = null;
    target.ivProfile = null;
    target.actvCity = null;
    target.tvUserName = null;
    target.tvUserBio = null;
    target.tvPhoneNo = null;
    target.tvPlace = null;
    target.edUserName = null;
    target.edPhone = null;
    target.edUserBio = null;
    target.clTransparentProgress = null;
    target.nestedScrollView = null;
    target.llEditInfo = null;
    target.rlChangeProfile = null;
    target.ivEditCover = null;
    target.ivEditProfile = null;
    target.flProfile = null;

    // Detaching the listeners stops the views from calling into the activity after unbind.
    changeProfileView.setOnClickListener(null);
    changeProfileView = null;
    editCoverView.setOnClickListener(null);
    editCoverView = null;
  }
}
