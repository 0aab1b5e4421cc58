/*
 * Lists LuckDrawNotiResponse.LuckyDrawNotiObject items in view_item_notification rows, each
 * showing only the object's winning description. setData replaces the whole list by reference and
 * redraws every row. The rows do not respond to taps.
 */
package com.app.tayplus.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.response.LuckDrawNotiResponse;
import com.app.tayplus.viewholders.BaseViewHolder;

import java.util.List;

public class NotiAdapter extends BaseRecyclerAdapter<NotiAdapter.NotiViewHolder, LuckDrawNotiResponse.LuckyDrawNotiObject> {


    /**
     * Built from the application context instead of the parent's, so rows inflate with the
     * application's theme.
     */
    private LayoutInflater inflater = LayoutInflater.from(TayPlusApp.getContext());

    public NotiAdapter(Context context) {
        super(context);
    }

    public void setData(List<LuckDrawNotiResponse.LuckyDrawNotiObject> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NotiAdapter.NotiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_notification, parent, false);
        return new NotiViewHolder(view);
    }

    class NotiViewHolder extends BaseViewHolder<LuckDrawNotiResponse.LuckyDrawNotiObject> {

        @BindView(R.id.tv_noti_message)
        TextView tvNotiMsg;

        NotiViewHolder(View itemView) {
            super(itemView);

            // Fills tvNotiMsg from the row before setData can use it.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(LuckDrawNotiResponse.LuckyDrawNotiObject notification) {

            // Text is set only when the object and its description are present; otherwise the view
            // is cleared, so a recycled row shows no other notification's message.
            if (notification != null && !TextUtils.isEmpty(notification.getWinningDesc()))
                tvNotiMsg.setText(notification.getWinningDesc());
            else tvNotiMsg.setText("");
        }

        /**
         * Required by BaseViewHolder; notification rows do nothing when tapped.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
