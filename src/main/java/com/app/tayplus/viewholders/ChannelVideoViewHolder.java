/*
 * Shows one plain string as a video title in a list row; the title view is bound in the
 * constructor, so setData can use it on every later call.
 */
package com.app.tayplus.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;

public class ChannelVideoViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;

    public ChannelVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Taps on the row reach this method through the base class, and it does nothing with them.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void setData(String data) {
        tvVideoTitle.setText(data);
    }

}
