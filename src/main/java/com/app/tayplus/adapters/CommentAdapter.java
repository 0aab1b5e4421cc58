/*
 * Feeds a RecyclerView with comment rows and lets callers change its list in place: replace the
 * whole list, insert at the top, remove by position, or update a row matched by comment id. Each
 * row is a CommentViewHolder that shows the comment and, when the comment has replies, only its
 * first reply. The holder forwards likes, reply taps, profile-picture taps and long presses to a
 * single OnCommentItemListener. Holders read that listener and their bound CommentVO only when an
 * event happens, so the listener must be set, and setData must have run for the row, before it can
 * be tapped. Like toggles also update isLike on the bound CommentVO, so a later rebind shows the
 * new state.
 */
package com.app.tayplus.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public class CommentAdapter extends BaseRecyclerAdapter<CommentAdapter.CommentViewHolder, CommentVO> {

    private LayoutInflater inflater;
    private OnCommentItemListener listener;

    /**
     * Both the base adapter and the inflater use the application context, so no Activity is needed
     * to build the adapter.
     */
    public CommentAdapter() {
        super(TayPlusApp.getContext());
        inflater = LayoutInflater.from(TayPlusApp.getContext());
    }

    /**
     * Only position 0 is refreshed, with the comment passed as a payload. mData is not changed
     * here, so the row redraws from whatever mData holds at index 0.
     */
    public void updateNewData(CommentVO comment) {
        notifyItemChanged(0,comment);
    }

    /**
     * Finds the first row with a matching comId and stops there. An id with no match changes
     * nothing.
     */
    public void updateExistingData(CommentVO comment) {

        for (int i = 0; i < mData.size(); i++) {

            if (comment.getComId() == mData.get(i).getComId()) {


                // An incoming comment with null text counts as deleted: its row is removed and the
                // removal is notified.
                if(comment.getComText() == null) {

                    mData.remove(i);
                    notifyItemRemoved(i);
                }
                else {

                    mData.get(i).setReplyCount(mData.get(i).getReplyCount());

                    mData.get(i).setIsLike(mData.get(i).getIsLike());

                    mData.get(i).setComText(mData.get(i).getComText());

                    // The reply list comes from the incoming comment, so this call changes which
                    // reply the row shows. The row is then refreshed with the updated item as
                    // payload.
                    mData.get(i).setReplyComment(comment.getReplyComment());

                    notifyItemChanged(i, mData.get(i));
                }

                break;
            }
        }
    }

    /**
     * Inserting at index 0 makes the newest comment the row that updateNewData refreshes. The
     * whole list is redrawn, not just the inserted row.
     */
    public void setNewData(CommentVO newComment) {

        mData.add(0, newComment);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so later inserts and removals here change that list
     * as well. The list must allow add and remove.
     */
    public void setCommentData(List<CommentVO> commentVOList) {

        mData = commentVOList;
        notifyDataSetChanged();
    }

    /**
     * Positions at or past the end are ignored; for example, with 3 items removeItem(3) does
     * nothing.
     */
    public void removeItem(int remPosition) {
        if (mData.size() > remPosition) {
            mData.remove(remPosition);
            notifyItemRemoved(remPosition);
        }
    }

    public void setOnCommentItemListener(CommentAdapter.OnCommentItemListener listener) {

        this.listener = listener;
    }

    /**
     * Callbacks raised by the holders. The ids passed are comment ids or user ids read from the
     * bound CommentVO.
     */
    public interface OnCommentItemListener {

        void onCommentReplyClick(int commentId);

        void onUserProfile(int userId);

        void onCommentLike(int comId, boolean isLiked);

        void onReplyLikeClick(int replyId, boolean isLiked);

        /**
         * The view passed is the row's comment text view, not the whole row.
         */
        void onCommentLongPress(View view, CommentVO comment, int adapterPosition);
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself. parent is still
        // passed so the layout params declared in comment_item apply.
        View commentView = inflater.inflate(R.layout.comment_item, parent, false);
        return new CommentViewHolder(commentView);
    }

    /**
     * Holds one comment row. comment is the CommentVO last passed to setData, and every handler
     * reads from it.
     */
    class CommentViewHolder extends BaseViewHolder<CommentVO> implements View.OnLongClickListener {

        @BindView(R.id.rl_reply)
        RelativeLayout rlReply;

        @BindView(R.id.tv_reply_like)
        LikeButton tvReplyLike;

        @BindView(R.id.civ_profile)
        CircularImageView civProfile;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_comment)
        TextView tvComment;

        @BindView(R.id.tv_like)
        LikeButton btnLike;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(R.id.tv_like_count)
        TextView tvLikeCount;

        @BindView(R.id.tv_view_reply)
        TextView tvViewReply;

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

        @BindView(R.id.tv_reply)
        TextView tvReply;

        private CommentVO comment;

        /**
         * ButterKnife.bind must run before bindListeners, because bindListeners uses the bound
         * like buttons.
         */
        CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnLongClickListener(this);
            bindListeners();
        }

        private void bindListeners() {

            // The reply like button always acts on reply 0 of the bound comment, the same reply
            // bindReplyData shows. It assumes that reply list is not empty.
            tvReplyLike.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {

                    listener.onReplyLikeClick(comment.getReplyComment().get(0).getComId(), true);

                    comment.getReplyComment().get(0).setIsLike(1);
                }

                @Override
                public void unLiked(LikeButton likeButton) {

                    listener.onReplyLikeClick(comment.getReplyComment().get(0).getComId(), false);

                    comment.getReplyComment().get(0).setIsLike(0);
                }
            });

            // The comment's isLike is updated before the listener is told, so the model matches
            // the button whenever the row is rebound.
            btnLike.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {

                    comment.setIsLike(1);

                    listener.onCommentLike(comment.getComId(), true);
                }

                @Override
                public void unLiked(LikeButton likeButton) {

                    comment.setIsLike(0);

                    listener.onCommentLike(comment.getComId(), false);
                }
            });
        }

        @SuppressLint("SetTextI18n")
        private void bindCommentData(CommentVO commentVO) {

            // The picture URL is the stored image base URL with the commenter's photo path
            // appended, and dummy_profile is passed as the fallback image. The commenter must be
            // non-null here.
            GlideUtils.getObjInstance()
                    .displayImage(PreferenceUtils.getObjInstance().getImageUrl() +
                                    commentVO.getCommentor().getProfilePhoto(),
                            R.drawable.dummy_profile, civProfile);

            // A null or empty user name falls back to the tayPlus string resource.
            if (commentVO.getCommentor().getUserName() != null && !
                    commentVO.getCommentor().getUserName().isEmpty()) {

                tvName.setText(commentVO.getCommentor().getUserName());
            } else {
                tvName.setText(TayPlusApp.getContext().getResources().getString(R.string.tayPlus));
            }

            tvComment.setText(commentVO.getComText());
            tvDate.setText(StringUtils.getSubTimeString(commentVO.getCreatedTime()));

            // A count of 0 shows just Like; otherwise the count is prefixed, so 3 gives 3 Like.
            if (commentVO.getReactCount() == 0) {
                tvLikeCount.setText("Like");
            } else {
                tvLikeCount.setText(commentVO.getReactCount() + " Like");
            }

            /**
             * While the comment is still being posted the time text reads "Posting......",
             * so the reply and like controls are hidden until it is created
             **/

            if (StringUtils.getSubTimeString(commentVO.getCreatedTime())
                    .equalsIgnoreCase("Posting......")) {

                tvReply.setVisibility(View.INVISIBLE);
                tvLikeCount.setVisibility(View.INVISIBLE);
                btnLike.setVisibility(View.INVISIBLE);
            } else {
                tvReply.setVisibility(View.VISIBLE);
                tvLikeCount.setVisibility(View.VISIBLE);
                btnLike.setVisibility(View.VISIBLE);
            }

            // Any non-zero isLike shows the button as liked.
            btnLike.setLiked(commentVO.getIsLike() != 0);

            // For example, a reply count of 2 gives ------------ View replies (2).
            tvViewReply.setText("------------ View replies (" + commentVO.getReplyCount() + ")");
        }

        @SuppressLint("SetTextI18n")
        private void bindReplyData(CommentVO commentVO) {

            // The picture and name are set only when the reply has a commenter. The text, date,
            // count and like state are set either way.
            if (commentVO.getCommentor() != null) {

                GlideUtils.getObjInstance()
                        .displayImage(PreferenceUtils.getObjInstance().getImageUrl() +
                                        commentVO.getCommentor().getProfilePhoto()
                                , R.drawable.dummy_profile, civReplyProfile);

                if (commentVO.getCommentor().getUserName() != null && !
                        commentVO.getCommentor().getUserName().isEmpty()) {

                    tvReplyName.setText(commentVO.getCommentor().getUserName());
                } else {
                    tvReplyName.setText(TayPlusApp.getContext().getResources().getString(R.string.tayPlus));
                }
            }

            tvReplyComment.setText(commentVO.getComText());
            tvReplyDate.setText(StringUtils.getSubTimeString(commentVO.getCreatedTime()));

            if (commentVO.getReactCount() == 0) {

                tvReplyLikeCount.setText("Like");
            } else {
                tvReplyLikeCount.setText(commentVO.getReactCount() + " Like");
            }

            // Any non-zero isLike on the reply shows its button as liked.
            tvReplyLike.setLiked(commentVO.getIsLike() != 0);
        }

        @Override
        public void setData(CommentVO data) {

            this.comment = data;

            bindCommentData(data);

            // Only the first reply appears in the reply area. With a null or empty reply list the
            // area is GONE and takes no space.
            if (data.getReplyComment() != null && data.getReplyComment().size() > 0) {

                rlReply.setVisibility(View.VISIBLE);

                bindReplyData(data.getReplyComment().get(0));
            } else {
                rlReply.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Shared handler for the view-replies text, the reply area and the reply text. Each one
         * opens the replies of the bound comment by its comId.
         */
        @OnClick({R.id.tv_view_reply, R.id.rl_reply, R.id.tv_reply})
        void onTapCommentReply(View v) {

            if (v.getId() != R.id.tv_reply_like) {
                listener.onCommentReplyClick(comment.getComId());
            }
        }

        @OnClick(R.id.civ_profile)
        void onCommenterProfile() {
            // Opens the profile of the top-level commenter by user id.
            listener.onUserProfile(comment.getCommentor().getUserId());
        }

        @OnClick(R.id.civ_reply_profile)
        void onPeplyCommenterProfile() {
            // A reply with no commenter has no profile to open.
            if (comment.getReplyComment().get(0).getCommentor() != null) {
                listener.onUserProfile(comment.getReplyComment().get(0).getCommentor().getUserId());
            }
        }

        /**
         * Passes the comment text view, the bound comment and its current adapter position.
         * Returning true marks the long press as consumed.
         */
        @Override
        public boolean onLongClick(View view) {

            listener.onCommentLongPress(tvComment, comment, getAdapterPosition());
            return true;
        }
    }
}
