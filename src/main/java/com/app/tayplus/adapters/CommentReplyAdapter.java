/*
 * Feeds a RecyclerView with the reply rows of one comment and lets callers change the list:
 * replace it, insert at the top, edit a reply's text, or remove a reply matched by comment id.
 * Each CommentReplyViewHolder shows one CommentVO. It forwards like toggles, long presses and taps
 * on the author's picture to a single onReplyAdapterListener, reading the bound reply only when
 * the event happens. The listener must therefore be set before rows can be used.
 */
package com.app.tayplus.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.CommentVO;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.utils.StringUtils;
import com.app.tayplus.viewholders.BaseViewHolder;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

public class CommentReplyAdapter extends BaseRecyclerAdapter<CommentReplyAdapter.CommentReplyViewHolder, CommentVO> {

    private LayoutInflater inflater;
    private onReplyAdapterListener listener;

    /**
     * The base adapter and the inflater both use the application context.
     */
    public CommentReplyAdapter() {
        super(TayPlusApp.getContext());
        inflater = LayoutInflater.from(TayPlusApp.getContext());
    }

    /**
     * Redraws row 0 from mData, with the reply as payload; mData itself is not changed here.
     */
    public void updateData(CommentVO data) {
        notifyItemChanged(0, data);
    }

    /**
     * For the first reply with the same comId, only the text is copied over; its other fields keep
     * their old values. An unknown id changes nothing.
     */
    public void updateCommentText(CommentVO data) {

        for (int i = 0; i < mData.size(); i++) {

            if (data.getComId() == mData.get(i).getComId()) {

                mData.get(i).setComText(data.getComText());

                notifyItemChanged(i, mData.get(i));

                break;
            }
        }
    }

    /**
     * Stores the caller's list object itself, so later inserts and removals here go into that
     * list.
     */
    public void setReplyData(List<CommentVO> commentVOList) {

        mData = commentVOList;
        notifyDataSetChanged();
    }

    /**
     * New replies go to position 0, which is the row updateData refreshes. The whole list is then
     * redrawn.
     */
    public void setNewData(CommentVO newComment) {

        mData.add(0, newComment);
        notifyDataSetChanged();
    }

    /**
     * Takes a comment id, not a position. The first reply with that comId is removed, and an
     * unknown id does nothing.
     */
    public void removeItem(int remCommentId) {

        for (int i = 0; i < mData.size(); i++) {

            if (remCommentId == mData.get(i).getComId()) {

                mData.remove(i);
                notifyItemRemoved(i);

                break;
            }
        }
    }

    public void setOnReplyAdapterListener(onReplyAdapterListener listener) {

        this.listener = listener;
    }

    public interface onReplyAdapterListener {

        void onReplyLike(int commentId, boolean isLiked);

        void onReplyLongPress(CommentVO comment, View view, int adapterPosition);

        void onReplyProfileClick(int userId);
    }

    @NonNull
    @Override
    public CommentReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View viewReply = inflater.inflate(R.layout.reply_item, parent, false);
        return new CommentReplyViewHolder(viewReply);
    }

    /**
     * comment holds the reply last passed to setData. The like, long-press and profile handlers
     * all read it.
     */
    class CommentReplyViewHolder extends BaseViewHolder<CommentVO> implements View.OnLongClickListener {

        @BindView(R.id.civ_reply_profile)
        CircularImageView civReplyProfile;

        @BindView(R.id.tv_reply_name)
        TextView tvReplyName;

        @BindView(R.id.tv_reply_comment)
        TextView tvReplyComment;

        @BindView(R.id.tv_reply_date)
        TextView tvReplyDate;

        @BindView(R.id.tv_reply_like_count)
        TextView tvReplyLikeCount;

        @BindView(R.id.tv_reply_reply)
        TextView tvReplyReply;

        @BindView(R.id.tv_reply_like)
        LikeButton tvReplyLike;

        private CommentVO comment;

        CommentReplyViewHolder(@NonNull View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnLongClickListener(this);

            // The like button only reports the new state together with the reply's comId. The
            // bound CommentVO's isLike is not changed here.
            tvReplyLike.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {

                    listener.onReplyLike(comment.getComId(), true);
                }

                @Override
                public void unLiked(LikeButton likeButton) {

                    listener.onReplyLike(comment.getComId(), false);
                }
            });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(CommentVO data) {

            this.comment = data;

            // The picture URL is the stored image base URL plus the author's photo path, with
            // dummy_profile as the fallback. getCommentor must return non-null here.
            GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance()
                            .getImageUrl() + data.getCommentor().getProfilePhoto(),
                    R.drawable.dummy_profile, civReplyProfile);

            // A null or empty user name shows the tayPlus string instead.
            if (data.getCommentor().getUserName() != null &&
                    !data.getCommentor().getUserName().isEmpty()) {

                tvReplyName.setText(data.getCommentor().getUserName());
            } else {

                tvReplyName.setText(TayPlusApp.getContext().getResources().getString(R.string.tayPlus));
            }
            tvReplyComment.setText(data.getComText());

            /**
             * While the reply is still being posted the time text reads "Posting......",
             * so the reply and like controls are hidden until it is created
             **/

            if (StringUtils.getSubTimeString(data.getCreatedTime())
                    .equalsIgnoreCase("Posting......")) {
                tvReplyLikeCount.setVisibility(View.INVISIBLE);
                tvReplyReply.setVisibility(View.INVISIBLE);
                tvReplyLike.setVisibility(View.INVISIBLE);
            } else {
                tvReplyLikeCount.setVisibility(View.VISIBLE);
                tvReplyReply.setVisibility(View.VISIBLE);
                tvReplyLike.setVisibility(View.VISIBLE);

            }

            // A count of 0 shows Like; otherwise the count is prefixed, so 5 shows 5 Like.
            if (data.getReactCount() == 0) {

                tvReplyLikeCount.setText("Like");
            } else {
                tvReplyLikeCount.setText(data.getReactCount() + " Like");
            }

            tvReplyDate.setText(StringUtils.getSubTimeString(data.getCreatedTime()));
            // Any non-zero isLike shows the button as liked.
            tvReplyLike.setLiked(data.getIsLike() != 0);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public boolean onLongClick(View view) {

            // Passes the bound reply, the reply text view rather than the whole row, and the
            // current adapter position. Returning true marks the long press as consumed.
            listener.onReplyLongPress(comment, tvReplyComment, getAdapterPosition());
            return true;
        }

        @OnClick(R.id.civ_reply_profile)
        void onTapProfile() {
            // Opens the reply author's profile using the bound reply's commenter user id.
            listener.onReplyProfileClick(comment.getCommentor().getUserId());
        }
    }
}
