/*
 * Shows a paged two-column grid of the user's saved videos of one type, which is given in the
 * fragment arguments. onCreateView reads the type, loads the signed-in user from AuthModel and
 * registers this fragment as the TayPlusModel's library and MSISDN status listener. It then
 * requests page 1. getLibraryList appends each page and toggles the list, the empty view and the
 * bottom progress bar. A scroll listener requests the next page when the scroll view reaches its
 * end. MSISDN status callbacks are handed to the hosting activity through
 * MsisdnStatusActionDelegate.
 */
package com.app.tayplus.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.activities.ChannelVideoDetailActivity;
import com.app.tayplus.activities.VideoRatingViewActivity;
import com.app.tayplus.adapters.LibraryAdapter;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.response.LibraryResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.TayPlusModel;
import com.app.tayplus.delegate.MsisdnStatusActionDelegate;
import com.app.tayplus.delegate.OnVideoItemClickListener;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LibraryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener ,
        TayPlusDelegate.LibraryListener,
        OnVideoItemClickListener,
        TayPlusDelegate.MsisdnStatusListener,
        TayPlusDelegate.MsisdnParkingStatusListener{

    @BindView(R.id.rv_save_video)
    RecyclerView rvSaveVideo;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.nsv_scroll)
    NestedScrollView nestedScrollView;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;

    private TayPlusModel model;
    private LibraryAdapter adapter;
    private UserVO user;
    /**
     * Items accumulated across pages. It stays null until the first non-empty page arrives and is
     * reset by onRefresh.
     */
    private List<VideoVO> videoList;
    private int page = 1;
    /**
     * Gate for the next page. It is true after a non-empty page arrives and false while a page
     * request is in flight, so reaching the bottom twice does not ask for the same page twice.
     */
    private boolean hasMore = false;
    private String type = "";
    /**
     * The hosting activity, cast in onAttach.
     */
    private MsisdnStatusActionDelegate statusDelegate;

    private void setupUser(){
                AuthModel authViewModel = ViewModelProviders.of(this).get(AuthModel.class);
                authViewModel.initialDatabase(TayPlusApp.getContext());
                user = authViewModel.getUser();
    }

    private void setupRecyclerView(){
        adapter = new LibraryAdapter(TayPlusApp.getContext(),type);
        rvSaveVideo.setLayoutManager(new GridLayoutManager(TayPlusApp.getContext(),2));
        rvSaveVideo.setHasFixedSize(true);
        rvSaveVideo.setAdapter(adapter);
        adapter.setOnVideoItemClickListener(this);
    }

    private void loadLibrary(){
        // user must already be set by setupUser. type and page select which slice is requested.
        model.loadLibrary(user.getUserId(),type,page);
    }

    private void setupScrollListener(){
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            // diff is how far the last child's bottom lies below the visible area; 0 means the
            // view is scrolled exactly to the end.
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));

            if (diff == 0) {
                // Trace: page 1 returns 9 items, so hasMore is true and the bar shows. Scrolling
                // to the end loads page 2. If it returns 4 items, they are appended and the bar
                // hides, and another scroll to the end asks for page 3. An empty page 3 leaves
                // hasMore false, so no more requests follow.
                if(hasMore) {
                    hasMore = false;
                    page++;
                    loadLibrary();
                }
            }
        });
    }

    public static Fragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        Fragment fragment = new LibraryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getLibraryList(LibraryResponse response) {

        if(response.getDataList() != null && response.getDataList().size() > 0){
            // Page 1 starts a fresh list, so a reload replaces the old items; later pages append.
            if(videoList == null || page == 1) this.videoList = new ArrayList<>();
            this.videoList.addAll(response.getDataList());
            adapter.setData(this.videoList);
            // Fewer than 9 items is taken as the last page, so the bottom progress bar hides. A
            // full page keeps it visible.
            if (response.getDataList().size() < 9) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            hasMore = true;
            rvSaveVideo.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }else {
            progressBar.setVisibility(View.GONE);
        }
        // An empty page only empties the screen when nothing was loaded before; otherwise the
        // earlier items stay shown.
        if(videoList == null || videoList.size() <= 0){
            progressBar.setVisibility(View.GONE);
            rvSaveVideo.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getMsisdnParking(String status, String msisdn, String createDate) {
        statusDelegate.navigateToMsisdnParking(msisdn,createDate);
    }

    @Override
    public void hideProgressbar() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        LogUtils.LOG_D(message);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void statusAction(String status) {
        statusDelegate.statusAction(status);
    }

    public void initialViewModel() {
        model = ViewModelProviders.of(this).get(TayPlusModel.class);

        model.initTayPlusApi("https://service.example/");

        model.setLibraryListener(this);
        model.setMsisdnStatusListener(this);
        model.setMsisdnParkingStatusListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement MsisdnStatusActionDelegate, or this cast throws
        // ClassCastException.
        statusDelegate = (MsisdnStatusActionDelegate) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library, container, false);
        ButterKnife.bind(this, view);
        if(getArguments() != null){
            // type must be read before setupRecyclerView, which passes it to the adapter.
            type = getArguments().getString("type");
        }
        tvEmptyData.setText(getString(R.string.empty_list));
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(TayPlusApp.getContext(),R.color.colorPrimaryDark));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(TayPlusApp.getContext(),R.color.gray_700));

        swipeRefreshLayout.setOnRefreshListener(this);
        // setupUser and initialViewModel must run before loadLibrary, which needs both user and
        // model.
        setupUser();
        initialViewModel();
        setupRecyclerView();
        setupScrollListener();
        // A recreated view starts again from page 1, which replaces the kept list.
        page = 1;
        loadLibrary();
        return view;
    }

    @Override
    public void onRefresh() {
        progressBar.setVisibility(View.VISIBLE);
        rvSaveVideo.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        // Resets paging and the list, so the reload starts from page 1 and an empty page 1 shows
        // the empty view.
        hasMore = false;
        page = 1;
        videoList = null;
        loadLibrary();
    }

    @Override
    public void onVideoItemClick(VideoVO vo) {
        if(!TextUtils.isEmpty(vo.getVidType())){
            GAUtils.getInstance().sendAppAction("Click",vo.getVideoTitle());

            // Only an exact lowercase "channel" opens the channel detail. An empty type means the
            // tap is ignored.
            if (vo.getVidType().equals("channel")) {
                startActivity(ChannelVideoDetailActivity.newInstance(vo.getVideoId()));
            } else {
                startActivity(VideoRatingViewActivity.newInstance(vo.getVideoId(), vo.getVidType()));
            }
        }
    }
}
