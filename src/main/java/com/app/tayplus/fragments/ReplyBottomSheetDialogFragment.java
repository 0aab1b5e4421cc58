/*
 * Shows one comment with its replies for a video in a bottom sheet, and lets the user post, like,
 * edit or delete replies and the comment itself while more replies load on scroll. newInstance
 * puts the ids, type and user into the arguments, and onCreateDialog reads them back. setupDialog
 * then inflates and binds the layout, sizes the sheet to the screen height, sets this fragment as
 * the view model's delegates and asks for page 1. Each page reaches getCommentReply, which binds
 * the parent comment once and appends the replies. Results of posts, likes and deletes reach
 * onSuccess, which posts the updated parent on the EventBus, where this fragment is registered
 * from onStart until onDestroyView or onDismiss.
 */
package com.app.tayplus.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTextChanged;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.activities.MsisdnParkingActivity;
import com.app.tayplus.activities.ProfileActivity;
import com.app.tayplus.adapters.CommentReplyAdapter;
import com.app.tayplus.data.CommentVO;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.response.CommonResponse;
import com.app.tayplus.data.viewmodel.TayPlusVideoModel;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.delegate.TayPlusVideoDelegate;
import com.app.tayplus.helper.Constant;
import com.app.tayplus.helper.PopupMenuShowHelper;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.KeyboardUtil;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Takes view model callbacks for reply pages, results of changes and parking status, and takes row
 * events from the reply adapter, so every server round trip ends in one of these overrides.
 */
public class ReplyBottomSheetDialogFragment extends BottomSheetDialogFragment implements TayPlusVideoDelegate.CommonDataDelegate, TayPlusVideoDelegate.CommentDelegate, CommentReplyAdapter.onReplyAdapterListener, TayPlusDelegate.MsisdnParkingStatusListener {
    @BindView(R.id.reply_input)
    EditText replyInput;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.rv_replies)
    RecyclerView rvReplies;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.civ_profile)
    CircularImageView civProfile;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_like)
    LikeButton tvLike;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.iv_profile)
    CircularImageView ivCommenterProfile;

    /**
     * Read from the arguments in onCreateDialog, with 0 if a key is absent; videoId is passed on
     * save and delete requests.
     */
    private int videoId;
    private int commentId;
    /**
     * Passed as given to saveComment with each new reply.
     */
    private String commentType;
    private UserVO currentUser;

    private TayPlusVideoModel videoModel;
    private CommentReplyAdapter replyAdapter;
    /**
     * Set once, by the first page to arrive, and never replaced; onSuccess, onCommentEvent, the
     * like listener and the long-press handlers all read it, so they rely on the first load having
     * finished.
     */
    private CommentVO parentComment;
    /**
     * Replies gathered across all loaded pages; null until a non-empty page arrives.
     */
    private List<CommentVO> replies;
    /**
     * Placeholder reply shown between onTapPost and the onSuccess that gives it a server id; null
     * when no post is waiting.
     */
    private CommentVO pendingReply;
    /**
     * Page of replies to request, starting at 1; scroll paging raises it by one before each
     * further request.
     */
    private int page = 1;
    /**
     * Gates paging: set after a non-empty page and cleared as soon as a request is made, so one
     * scroll to the bottom makes at most one request until the next page comes back.
     */
    private boolean canLoadMore = false;

    /**
     * Set by the delete option on the parent comment, so the next onSuccess blanks the parent text
     * and closes the sheet.
     */
    private boolean deleteRequested = false;

    /**
     * Swiping the sheet fully down dismisses the fragment, which runs onDismiss and unregisters
     * from the bus.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View view, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View view, float slideOffset) {
        }
    };

    @SuppressLint("SetTextI18n")
    private void bindComment(CommentVO comment) {
        // Only the first call binds the header; every later page passes through here without
        // changing it.
        if (parentComment == null) {
            parentComment = comment;
            // The photo URL is the stored image base URL followed by the commenter's photo path,
            // with a placeholder drawable while it loads or if it fails.
            GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getImageUrl() + parentComment.getCommentor().getProfilePhoto(), R.drawable.dummy_profile, civProfile);
            if (parentComment.getCommentor().getUserName() != null && !parentComment.getCommentor().getUserName().isEmpty()) {
                tvName.setText(parentComment.getCommentor().getUserName());
            } else {
                // Falls back to the app name string when the commenter has no username or an empty
                // one.
                tvName.setText(TayPlusApp.getContext().getResources().getString(R.string.tayPlus));
            }
            tvComment.setText(parentComment.getComText());
            tvDate.setText(StringUtils.getSubTimeString(parentComment.getCreatedTime()));
            tvLikeCount.setVisibility(View.VISIBLE);
            tvReply.setVisibility(View.VISIBLE);
            tvLike.setVisibility(View.VISIBLE);
            // Any non-zero isLike shows the button as liked.
            tvLike.setLiked(comment.getIsLike() != 0);
            tvDate.setVisibility(View.VISIBLE);
            // A count of 0 shows just "Like"; a count of 3 shows "3 Like".
            if (parentComment.getReactCount() == 0) {
                tvLikeCount.setText("Like");
            } else {
                tvLikeCount.setText(parentComment.getReactCount() + " Like");
            }
        }

    }

    /**
     * An empty or null page hides the spinner and leaves canLoadMore false, so paging stops. A
     * page of fewer than 9 replies, say 5, also hides the spinner, but canLoadMore is still set
     * true, so one more scroll to the bottom will still request the next page.
     */
    private void appendReplies(List<CommentVO> replyList) {
        if (replyList != null && replyList.size() > 0) {
            if (replies == null) {
                replies = new ArrayList<>();
            }
            replies.addAll(replyList);
            // The adapter always gets the whole list gathered so far, not just this page.
            replyAdapter.setReplyData(replies);
            canLoadMore = true;
            if (replyList.size() < 9) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupReplyInputTouch() {
        // While a finger is on the input, its parent is asked not to steal the touch, so the input
        // can scroll its own text; ACTION_UP lets the parent intercept again. ACTION_MASK removes
        // the pointer index bits before comparing, and returning false leaves normal EditText
        // handling in place.
        replyInput.setOnTouchListener((view, event) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
    }

    /**
     * The keys here must match the ones read in onCreateDialog, and UserVO has to be Serializable
     * to go into the Bundle.
     */
    public static ReplyBottomSheetDialogFragment newInstance(int videoId, int commentId, String type, UserVO currentUser) {
        Bundle args = new Bundle();
        args.putInt("video_id", videoId);
        args.putInt("comment_id", commentId);
        args.putString("type", type);
        args.putSerializable("user", currentUser);
        ReplyBottomSheetDialogFragment fragment = new ReplyBottomSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupReplyList() {
        replyAdapter = new CommentReplyAdapter();
        replyAdapter.setOnReplyAdapterListener(this);
        rvReplies.setLayoutManager(new LinearLayoutManager(TayPlusApp.getContext(), RecyclerView.VERTICAL, false));
        rvReplies.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls as part of the NestedScrollView, whose
        // scroll position drives paging in setupScrollPaging.
        rvReplies.setNestedScrollingEnabled(false);
        rvReplies.setAdapter(replyAdapter);
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Like and unlike use the same request and differ only in the icon id constant sent.
     */
    private void likeComment(int commentId, boolean like) {
        if (like) {
            videoModel.commentLike(commentId, currentUser.getUserId(), Constant.LIKE_ICON_ID);
        } else {
            videoModel.commentLike(commentId, currentUser.getUserId(), Constant.UNLIKE_ICON_ID);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupScrollPaging() {
        // Runs on every scroll change in the view tree. diff is the bottom of the last child minus
        // the visible bottom (height plus scrollY): for example a child bottom of 2000, height
        // 1500 and scrollY 500 gives 0, which means the end is reached and the next page is
        // requested. The keyboard is hidden on every scroll.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);

            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                    .getScrollY()));

            if (diff == 0 && canLoadMore) {
                // Cleared before the request so that further scroll events at the same position
                // don't send the same page again.
                canLoadMore = false;
                page++;
                videoModel.loadReply(commentId, currentUser.getUserId(), page);
            }
            KeyboardUtil.hideKeyboardFrom(TayPlusApp.getContext(), replyInput);
        });
    }

    /**
     * Each page response is the parent comment carrying that page of replies in its reply list.
     */
    @Override
    public void getCommentReply(CommentVO replyComment) {
        bindComment(replyComment);
        appendReplies(replyComment.getReplyComment());
    }

    @Override
    public void getMsisdnParking(String status, String msisdn, String createDate) {
        // Opens the parking screen with the number and date from the callback.
        startActivity(MsisdnParkingActivity.newIntent(msisdn, createDate));
    }

    /**
     * Runs on the main thread because it changes views. An event whose id matches the parent
     * updates the parent's text; any other event goes to the adapter to find the matching reply.
     * Because onSuccess posts parentComment while this fragment is registered, the fragment also
     * gets its own post, which matches the parent id and sets the same text again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentVO event) {
        if (event != null) {
            if (event.getComId() == parentComment.getComId()) {
                parentComment.setComText(event.getComText());
                tvComment.setText(event.getComText());
            } else {
                replyAdapter.updateCommentText(event);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // FEATURE_NO_TITLE has to be requested before content is set, and setupDialog sets the
        // content later.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // The arguments are read here, before setupDialog runs, because setupDialog uses commentId
        // and currentUser straight away.
        if (getArguments() != null) {
            videoId = getArguments().getInt("video_id", 0);
            commentId = getArguments().getInt("comment_id", 0);
            commentType = getArguments().getString("type");
            currentUser = (UserVO) getArguments().getSerializable("user");
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Unregistering happens both here and in onDismiss because either may come first; the
        // isRegistered check makes the second call do nothing.
        unregisterEventBus();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        unregisterEventBus();
        super.onDismiss(dialog);
    }

    @Override
    public void onError() {
    }

    @OnTextChanged(R.id.reply_input)
    public void onHandleCommentInput(Editable editable) {
        // Post is enabled only for non-empty text, drawn at 0.9 alpha, and dimmed to 0.2
        // otherwise; text of only spaces still counts as non-empty.
        if (editable != null && editable.toString().length() > 0 && !TextUtils.isEmpty(editable.toString())) {
            tvPost.setEnabled(true);
            tvPost.setAlpha(0.9f);
        } else {
            tvPost.setEnabled(false);
            tvPost.setAlpha(0.2f);
        }
    }

    @Override
    public void onReplyLike(int comId, boolean like) {
        likeComment(comId, like);
    }

    @Override
    public void onReplyLongPress(CommentVO comment, View view, int position) {
        // The menu appears only on the user's own replies. Delete removes the row at once, before
        // the server request.
        if (comment.getCommentor().getUserId() == currentUser.getUserId()) {
            PopupMenuShowHelper.showCommentLongPressMenu(view, new PopupMenuShowHelper.OnMenuDelegate.OnCommentMenuListener() {
                @Override
                public void onDelete() {
                    replyAdapter.removeItem(comment.getComId());
                    videoModel.removeComment(videoId, currentUser.getUserId(), comment.getComId());
                }

                @Override
                public void onEdit() {
                    // The edit sheet is shown through the child fragment manager, so its lifetime
                    // is tied to this sheet.
                    CommentEditBottomSheetDialogFragment
                            .newInstance(comment)
                            .show(getChildFragmentManager(), "Edit Reply");
                }
            });
        }
    }

    @Override
    public void onReplyProfileClick(int userId) {
        startActivity(ProfileActivity.newIntent(userId));
    }

    @Override
    public void onStart() {
        super.onStart();

        // EventBus throws if the same subscriber registers twice, so the check keeps onStart safe
        // to run again after a stop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Shared result callback for posts, likes and deletes. A positive id that differs from the
     * parent's id is taken as the new reply's id: with a parent of 42 and a response id of 57, the
     * placeholder becomes reply 57 marked "Just Now", takes the place of the "Posting" row, and
     * the parent's reply count goes up by one.
     */
    @Override
    public void onSuccess(CommonResponse responseBody) {
        if (pendingReply != null) {
            if (responseBody.getId() > 0) {
                if (responseBody.getId() != parentComment.getComId()) {
                    pendingReply.setComId(responseBody.getId());
                    pendingReply.setCreatedTime("Just Now");
                    replyAdapter.updateData(pendingReply);
                    parentComment.setReplyCount(parentComment.getReplyCount() + 1);

                    // The list is created and given the new reply only when no page had loaded
                    // yet; otherwise the list gathered from pages is attached as it is.
                    if (replies == null) {
                        replies = new ArrayList<>();
                        replies.add(pendingReply);
                    }

                    parentComment.setReplyComment(replies);
                    pendingReply = null;

                }
            }
        }
        // Copies the like button's current state into the parent so listeners of the posted event
        // see it.
        parentComment.setIsLike(tvLike.isLiked() ? 1 : 0);
        // After a parent delete, the text is set to null before the object is posted, and the
        // sheet closes.
        if (deleteRequested) {
            parentComment.setComText(null);
            dismiss();
        }

        EventBus.getDefault().post(parentComment);
    }

    @OnClick(R.id.iv_back)
    public void onTapBack() {
        dismiss();
    }

    @OnLongClick(R.id.tv_comment)
    public boolean onTapCommentLongPress() {
        if (parentComment.getCommentor() != null) {
            if (parentComment.getCommentor().getUserId() == currentUser.getUserId()) {
                PopupMenuShowHelper.showCommentLongPressMenu(tvComment, new PopupMenuShowHelper.OnMenuDelegate.OnCommentMenuListener() {
                    @Override
                    public void onDelete() {
                        deleteRequested = true;
                        videoModel.removeComment(videoId, currentUser.getUserId(), parentComment.getComId());
                    }

                    @Override
                    public void onEdit() {
                        CommentEditBottomSheetDialogFragment
                                .newInstance(parentComment)
                                .show(getChildFragmentManager(), "Edit Comment");
                    }
                });
            }
        }
        return true;
    }

    @OnClick({R.id.civ_profile, R.id.tv_name})
    public void onTapCommentorProfile() {
        startActivity(ProfileActivity.newIntent(parentComment.getCommentor().getUserId()));
    }

    @OnClick(R.id.tv_post)
    public void onTapPost() {
        // The placeholder has id 0 and "Posting......" as its time and is shown at once; onSuccess
        // replaces it when the server returns an id.
        pendingReply = new CommentVO();
        pendingReply.setComId(0);
        pendingReply.setCreatedTime("Posting......");
        pendingReply.setReplyCount(0);
        pendingReply.setReactCount(0);
        pendingReply.setCommentor(currentUser);
        pendingReply.setComText(replyInput.getText().toString());
        videoModel.saveComment(videoId, currentUser.getUserId(), commentId, replyInput.getText().toString(), commentType);
        replyAdapter.setNewData(pendingReply);
        // Clearing the input fires onHandleCommentInput, which disables Post again.
        replyInput.setText("");
    }

    @OnClick(R.id.iv_profile)
    public void onTapProfile() {
        startActivity(ProfileActivity.newIntent(currentUser.getUserId()));
    }

    @SuppressLint({"RestrictedApi", "ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.comment_reply, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // The parent is the bottom sheet container; its CoordinatorLayout params carry the
        // BottomSheetBehavior used for the callback and sizing.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(sheetCallback);
        }
        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        contentView.measure(0, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // Peek height and container height are both the full screen height, so the sheet opens
        // fully expanded.
        bottomSheetBehavior.setPeekHeight(height);

        if (params.getBehavior() instanceof BottomSheetBehavior) {
            (((BottomSheetBehavior) params.getBehavior())).setBottomSheetCallback(sheetCallback);
        }
        params.height = height;
        parent.setLayoutParams(params);

        // The view model belongs to this fragment, and its delegates are set before loadReply so
        // the first response has somewhere to go.
        videoModel = ViewModelProviders.of(this).get(TayPlusVideoModel.class);
        videoModel.initTayPlusApi("https://service.example/");
        videoModel.setCommonDataDelegate(this);
        videoModel.setCommentDelegate(this);
        videoModel.setMsisdnParkingStatusListener(this);
        videoModel.loadReply(commentId, currentUser.getUserId(), page);

        if (currentUser != null) {
            GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getImageUrl() + currentUser.getProfilePhoto(), R.drawable.dummy_profile, ivCommenterProfile);
        }

        new KeyboardUtil(getActivity(), contentView);
        setupReplyInputTouch();
        setupReplyList();
        setupScrollPaging();

        // The parent comment's like button sends the parent id; like clicks on reply rows come
        // through onReplyLike instead.
        tvLike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                likeComment(parentComment.getComId(), true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                likeComment(parentComment.getComId(), false);
            }
        });
    }

    @Override
    public void getComment(List<CommentVO> commentList) {
    }
}
