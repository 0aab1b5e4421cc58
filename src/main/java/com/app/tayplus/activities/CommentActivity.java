/*
 * Shows the comments on one video and pages through them, and lets the user post, like, edit,
 * delete and reply. TayPlusVideoModel does the requests and calls back into getComment, onSuccess,
 * onError and the status methods. EventBus delivers CommentVO updates, which are handed to the
 * adapter, and account status strings. A new post appears at once as pendingComment; on success it
 * gets its server id, and on error it is removed. A second post made before the answer arrives
 * replaces the tracked one. page and canLoadMore are kept in step with the scroll position, so a
 * new page is requested only after the previous request has answered.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.CommentAdapter;
import com.app.tayplus.data.CommentEvent;
import com.app.tayplus.data.CommentVO;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.response.CommonResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.TayPlusVideoModel;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.delegate.TayPlusVideoDelegate;
import com.app.tayplus.fragments.CommentEditBottomSheetDialogFragment;
import com.app.tayplus.fragments.ReplyBottomSheetDialogFragment;
import com.app.tayplus.helper.Constant;
import com.app.tayplus.helper.PopupMenuShowHelper;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.KeyboardUtil;
import com.app.tayplus.utils.PreferenceUtils;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class CommentActivity extends BaseActivity implements CommentAdapter.OnCommentItemListener,
        TayPlusVideoDelegate.CommentDelegate,
        TayPlusVideoDelegate.CommonDataDelegate, TayPlusDelegate.MsisdnStatusListener, TayPlusDelegate.MsisdnParkingStatusListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.comment_input)
    EditText commentInput;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.iv_profile)
    CircularImageView ivProfile;
    private CommentAdapter commentAdapter;
    /**
     * Read from the "video_id" extra, and 0 when that extra is absent.
     */
    private int videoId = 0;
    /**
     * The next page to request. It starts at 1 and advances only when getComment receives a
     * non-empty page.
     */
    private int page = 1;
    private String type;
    private UserVO user;
    /**
     * Gate for the scroll listener. It is cleared when a page request is sent and set again by a
     * non-empty page or by onError, so scrolling never has two page requests pending. It starts
     * false, which also covers the first request from onCreate.
     */
    private boolean canLoadMore = false;
    private TayPlusVideoModel videoModel;
    private CommentVO pendingComment;
    private String movieName;
    /**
     * The last status received by statusAction or onMsisdnStatusEvent; dialogToAction passes it to
     * the landing page.
     */
    private String msisdnStatus;
    /**
     * Backing list handed to the adapter through setCommentData. It is created by the first page
     * or the first post. Posts are inserted at index 0, and pages are appended at the end.
     */
    private List<CommentVO> comments;

    /**
     * The extra keys must match those read in onCreate. user travels as a Serializable extra and
     * is cast back there.
     */
    public static Intent newInstance(int videoId, String type, UserVO user, String name) {
        Intent intent = new Intent(TayPlusApp.getContext(), CommentActivity.class);
        intent.putExtra("video_id", videoId);
        intent.putExtra("type", type);
        intent.putExtra("user", user);
        intent.putExtra("name", name);
        return intent;
    }

    /**
     * Like and unlike use the same request and differ only in the icon id sent. Both comments and
     * replies are routed here.
     */
    private void likeComment(int id, boolean isLike) {
        if (isLike) {
            videoModel.commentLike(id, user.getUserId(), Constant.LIKE_ICON_ID);
        } else {
            videoModel.commentLike(id, user.getUserId(), Constant.UNLIKE_ICON_ID);
        }
    }

    @Override
    public void dialogToAction() {
        super.dialogToAction();
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        authModel.initialDatabase(this);
        // The phone number comes from the user stored in the local database, not from the user in
        // the intent; this screen is then replaced by the landing page.
        String msisdn = authModel.getUser().getPhoneNo();
        startActivity(TayPlusLandingPageActivity.newIntent(msisdn, msisdnStatus, "NO"));
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // The normal dispatch runs first. Afterwards, if an EditText had focus, a finger lift
        // outside that field hides the keyboard. x and y map raw screen coordinates into the
        // field's parent coordinates. For example, with left 20 and a screen x of 120, a raw x of
        // 50 gives 50 + 20 - 120 = -50, which is below 20, so the keyboard hides.
        boolean ret = super.dispatchTouchEvent(event);

        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                KeyboardUtil.hideKeyboardFrom(TayPlusApp.getContext(), commentInput);
            }
        }
        return ret;
    }

    /**
     * Empty: a single reply delivered to this screen changes nothing.
     */
    @Override
    public void getCommentReply(CommentVO reply) {

    }

    @Override
    public void getComment(List<CommentVO> newComments) {
        // A null or empty page only hides the spinner. page does not advance and canLoadMore stays
        // false, so scrolling stops requesting more.
        if (newComments != null && newComments.size() > 0) {
            if (null == comments) {
                comments = new ArrayList<>();
            }
            comments.addAll(newComments);
            commentAdapter.setCommentData(comments);
            canLoadMore = true;
            page++;
            // A page with fewer than 9 items hides the spinner, while a page of exactly 9 leaves
            // it showing. canLoadMore is still set to true, so reaching the bottom again sends one
            // more request.
            if (newComments.size() < 9) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMsisdnParking(String status, String msisdn, String createDate) {
        // A parked number replaces this screen with the parking screen, passing on the number and
        // date it received.
        startActivity(MsisdnParkingActivity.newIntent(msisdn, createDate));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onCommentEvent(CommentVO commentEvent) {
        // EventBus delivers these on the main thread while the activity is registered, from
        // onStart until Back or onDestroy; updateExistingData applies the change to the list.
        if (commentEvent != null && commentAdapter != null) {
            commentAdapter.updateExistingData(commentEvent);
        }
    }

    @Override
    public void onBackPressed() {
        // Unregistering here stops events to a closing activity. onDestroy checks isRegistered
        // first, so the second unregister is skipped.
        EventBus.getDefault().unregister(this);
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    public void onCommentLike(int comId, boolean isLike) {
        likeComment(comId, isLike);
    }

    @Override
    public void onCommentLongPress(View root, CommentVO comment, int position) {
        // Only comments whose author has the current user's id get the menu. Delete updates the
        // list at once, before the removal request is sent.
        if (comment.getCommentor().getUserId() == user.getUserId()) {
            PopupMenuShowHelper.showCommentLongPressMenu(root, new PopupMenuShowHelper.OnMenuDelegate.OnCommentMenuListener() {
                @Override
                public void onDelete() {
                    comments.remove(comment);
                    commentAdapter.setCommentData(comments);
                    videoModel.removeComment(videoId, user.getUserId(), comment.getComId());
                }

                @Override
                public void onEdit() {
                    CommentEditBottomSheetDialogFragment editBottomSheetDialogFragment
                            = CommentEditBottomSheetDialogFragment.newInstance(comment);
                    editBottomSheetDialogFragment.show(CommentActivity.this.getSupportFragmentManager(), "Edit Comment");

                }
            });
        }
    }

    @Override
    public void onCommentReplyClick(int comId) {
        // The reply sheet gets this screen's video id, type and user.
        ReplyBottomSheetDialogFragment fragment
                = ReplyBottomSheetDialogFragment.newInstance(videoId, comId, type, user);
        fragment.show(this.getSupportFragmentManager(), "Image Detail");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolBarTitle.setText("Comment");
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);

        // videoId falls back to 0; type, user and movieName are null when their extras are
        // missing.
        videoId = getIntent().getIntExtra("video_id", 0);
        type = getIntent().getStringExtra("type");
        user = (UserVO) getIntent().getSerializableExtra("user");
        movieName = getIntent().getStringExtra("name");

        // All four delegates are set before page 1 is requested. Later pages are requested by the
        // scroll listener.
        videoModel = ViewModelProviders.of(this).get(TayPlusVideoModel.class);
        videoModel.initTayPlusApi("https://streaming.example/");
        videoModel.setCommonDataDelegate(this);
        videoModel.setCommentDelegate(this);
        videoModel.setMsisdnStatusListener(this);
        videoModel.setMsisdnParkingStatusListener(this);
        videoModel.loadComment(videoId, user.getUserId(), type, page);
        setupCommentList();
        setupCommentInputTouch();
        setupLoadMoreOnScroll();
        if (user != null) {
            GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getImageUrl() + user.getProfilePhoto(), R.drawable.dummy_profile, ivProfile);
        }
    }

    @OnTextChanged(R.id.comment_input)
    public void onHandleCommentInput(Editable editable) {
        // Post is enabled only while the input has text, and alpha shows the state.
        // TextUtils.isEmpty checks length only, so whitespace-only text also enables it.
        if (editable != null && editable.toString().length() > 0 && !TextUtils.isEmpty(editable.toString())) {
            tvPost.setEnabled(true);
            tvPost.setAlpha(0.9f);
        } else {
            tvPost.setEnabled(false);
            tvPost.setAlpha(0.2f);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMsisdnStatusEvent(String status) {
        msisdnStatus = status;
        checkStatusAction(null, status);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            EventBus.getDefault().unregister(this);
            super.onBackPressed();
        }
        // Returns true for every item, so no menu item is passed on to other handlers.
        return true;
    }

    @Override
    public void onReplyLikeClick(int replyComId, boolean isLike) {
        likeComment(replyComId, isLike);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and registering an already-registered
        // subscriber throws in EventBus, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSuccess(CommonResponse response) {
        // An id above 0 marks a saved post. The placeholder is announced on the bus, takes the
        // server id and the "Just Now" label, and is recorded through GAUtils and FBEventUtils. An
        // id of 0 or below leaves the placeholder showing "Posting......".
        if (response.getId() > 0 && pendingComment != null) {
                EventBus.getDefault().post(new CommentEvent(Constant.COMMENT_EVENT_CODE, "success"));
                pendingComment.setComId(response.getId());
                pendingComment.setCreatedTime("Just Now");
                commentAdapter.updateNewData(pendingComment);
                pendingComment = null;
                GAUtils.getInstance().sendAppAction("Click", "Comment -" + movieName);
                FBEventUtils.getInstance().sendMovieEvents("Comment_Movie_Name", movieName);
        }
    }

    /**
     * A failed page can be requested again from the bottom, and a failed post leaves the list.
     */
    @Override
    public void onError() {
        canLoadMore = true;
        // Only the post placeholder is rolled back here: it is removed from the backing list and
        // the adapter is given the list again.
        if (pendingComment != null) {
            comments.remove(pendingComment);
            commentAdapter.setCommentData(comments);
            pendingComment = null;
        }
    }

    @OnClick(R.id.tv_post)
    public void onTapPost() {
        // The placeholder gets id 0 and the label "Posting......" and goes to the top of the list
        // before the request is sent. Clearing the input afterwards fires onHandleCommentInput,
        // which disables Post again.
        pendingComment = new CommentVO();
        pendingComment.setComId(0);
        pendingComment.setComText(commentInput.getText().toString());
        pendingComment.setCommentor(user);
        pendingComment.setReplyComment(null);
        pendingComment.setReactCount(0);
        pendingComment.setReplyCount(0);
        pendingComment.setCreatedTime("Posting......");
        if (comments == null) {
            comments = new ArrayList<>();
        }
        comments.add(0, pendingComment);
        commentAdapter.setCommentData(comments);
        videoModel.saveComment(videoId, user.getUserId(), 0, commentInput.getText().toString(), type);
        commentInput.setText("");
    }

    @OnClick(R.id.iv_profile)
    public void onTapProfile() {
        startActivity(ProfileActivity.newIntent(user.getUserId()));
    }

    @Override
    public void onUserProfile(int frdId) {
        startActivity(ProfileActivity.newIntent(frdId));
    }

    @Override
    public void statusAction(String status) {
        msisdnStatus = status;
        checkStatusAction(null, status);
    }

    private void setupCommentInputTouch() {
        commentInput.setOnTouchListener((v, event) -> {
            // While a finger is down on the input, the scroll view may not take the touch, so the
            // input can scroll its own text; ACTION_UP gives the touch back. Returning false lets
            // the EditText handle the event as usual.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });
    }

    private void setupCommentList() {
        commentAdapter = new CommentAdapter();
        commentAdapter.setOnCommentItemListener(this);
        rvComments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvComments.setHasFixedSize(true);
        // With nested scrolling off, only the outer NestedScrollView scrolls, and the load-more
        // listener measures that view.
        rvComments.setNestedScrollingEnabled(false);
        rvComments.setAdapter(commentAdapter);
    }

    private void setupLoadMoreOnScroll() {
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            // diff is the distance from the bottom of the scroll content to the bottom of the
            // visible area. For example, content bottom 2000, height 800 and scrollY 1200 give 0,
            // so the next page is requested. Any other value, including overscroll, does nothing.
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));

            if (diff == 0) {
                if (canLoadMore) {
                    canLoadMore = false;
                    videoModel.loadComment(videoId, user.getUserId(), type, page);
                }
            }
        });
    }
}
