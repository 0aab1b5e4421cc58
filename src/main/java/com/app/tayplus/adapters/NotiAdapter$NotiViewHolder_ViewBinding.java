/*
 * Connects a NotiAdapter.NotiViewHolder's single text field to its row, and unbind clears it
 * again. The lookup throws if tv_noti_message is missing from the layout. A second unbind throws
 * because target is already null.
 */
package com.app.tayplus.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class NotiAdapter$NotiViewHolder_ViewBinding implements Unbinder {

    private NotiAdapter.NotiViewHolder target;

    @UiThread
    public NotiAdapter$NotiViewHolder_ViewBinding(NotiAdapter.NotiViewHolder target, View view) {
        this.target = target;

        target.tvNotiMsg = Utils.findRequiredViewAsType(view, R.id.tv_noti_message, "field 'tvNotiMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotiAdapter.NotiViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNotiMsg = null;
    }
}
