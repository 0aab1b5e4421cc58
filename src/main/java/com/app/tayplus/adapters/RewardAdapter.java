/*
 * Lists prize winners and lets the user claim a prize or see more. setData replaces the whole list
 * and redraws it, onCreateViewHolder inflates each row, and RewardViewHolder.setData fills the
 * phone number, prize and HTML claim text. It then picks the button state from the button status
 * and the claim status. Taps on the claim button and the view-more icon go back to the caller
 * through the onTapClaimListener given to setOnTapClaimListener. That listener has three
 * callbacks: claim, an alert message, or a pop-up menu anchored on a view.
 */
package com.app.tayplus.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.response.WinnerVO;
import com.app.tayplus.viewholders.BaseViewHolder;

import java.util.List;

public class RewardAdapter extends BaseRecyclerAdapter<RewardAdapter.RewardViewHolder, WinnerVO> {
    private LayoutInflater inflater = LayoutInflater.from(TayPlusApp.getContext());
    private onTapClaimListener claimListener;

    /**
     * onTapClaim runs when a claim is allowed, onTapAlertDialog receives the claim text otherwise,
     * and onTapPopUpMenu receives the winner together with the icon that was tapped.
     */
    public interface onTapClaimListener {
        void onTapClaim(WinnerVO winnerVO);

        void onTapAlertDialog(String message);

        void onTapPopUpMenu(WinnerVO winnerVO, View v);
    }

    public RewardAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the adapter's list with the caller's list and rebinds every visible row.
     */
    public void setData(List<WinnerVO> list) {
        mData = list;
        notifyDataSetChanged();
    }

    public void setOnTapClaimListener(onTapClaimListener listener) {
        this.claimListener = listener;
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_reward, parent, false);
        return new RewardViewHolder(view);
    }

    class RewardViewHolder extends BaseViewHolder<WinnerVO> {
        @BindView(R.id.tv_phone_no)
        TextView tvPhoneNo;

        @BindView(R.id.tv_prize)
        TextView tvPrize;

        @BindView(R.id.btn_claim)
        Button btnClaim;

        @BindView(R.id.tv_claim_txt)
        TextView tvClaimText;

        @BindView(R.id.iv_view_more)
        ImageView ivViewMore;

        private Context context;

        private WinnerVO winner;

        RewardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Cached once, so setData can load the button backgrounds without looking up the
            // context on every bind.
            context = itemView.getContext();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(WinnerVO winnerVO) {
            winner = winnerVO;
            // A null winner leaves the row's views exactly as the previous item left them.
            if (winner != null) {
                tvPhoneNo.setText(winner.getWinnerMsisdn());
                tvPrize.setText(String.valueOf(winner.getWinningDesc()));
                // Html.fromHtml turns the markup in the final text into styled text before it is
                // shown.
                tvClaimText.setText(Html.fromHtml(winner.getFinalText()));
                // A status of "true" shows Claim on the tayplus background. Any other status
                // depends on the claim status: 0 shows Claim on the pending background, 1 shows
                // Pending on the tayplus background, and anything else hides the button and shows
                // the view-more icon. A null or empty status changes neither view, so a recycled
                // row keeps its old state.
                if (!TextUtils.isEmpty(winner.getButtonStatus())) {
                    if (winner.getButtonStatus().equals("true")) {
                        btnClaim.setBackground(context.getDrawable(R.drawable.bg_selector_tayplus));
                        btnClaim.setText("Claim");
                        btnClaim.setVisibility(View.VISIBLE);
                        ivViewMore.setVisibility(View.GONE);
                    } else {
                        if (winner.getClaimStatus() == 0) {
                            btnClaim.setBackground(context.getDrawable(R.drawable.bg_pending));
                            btnClaim.setText("Claim");
                            btnClaim.setVisibility(View.VISIBLE);
                            ivViewMore.setVisibility(View.GONE);
                        } else if (winner.getClaimStatus() == 1) {
                            btnClaim.setBackground(context.getDrawable(R.drawable.bg_selector_tayplus));
                            btnClaim.setText("Pending");
                            btnClaim.setVisibility(View.VISIBLE);
                            ivViewMore.setVisibility(View.GONE);
                        } else {
                            btnClaim.setVisibility(View.GONE);
                            ivViewMore.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
        }

        @OnClick(R.id.btn_claim)
        void onTapClaim() {
            if (winner != null) {
                // A status of "true" hands the winner to onTapClaim; any other status shows the
                // claim text in an alert, as does a null status.
                if ("true".equals(winner.getButtonStatus()))
                    claimListener.onTapClaim(winner);
                else {
                    claimListener.onTapAlertDialog(winner.getClaimText());
                }
            }
        }

        @OnClick(R.id.iv_view_more)
        void onTapViewMore() {
            // Passes the icon as the anchor view along with the winner bound last, which can be
            // null.
            claimListener.onTapPopUpMenu(winner, ivViewMore);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
