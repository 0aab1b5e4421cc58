/*
 * Shows one series' episodes as a paged list, with an optional spinner for switching seasons, and
 * passes download and playback taps to the host activity or the video screen. onCreateView reads
 * the video id, seasons and user from the arguments, sets up the view model and adapter, selects
 * the first season and asks for page 1. Results come back through getSeasonEpisopes or onError;
 * these append to the adapter and decide whether the "see more" link stays, and tapping that link
 * raises page and requests the next one. The host activity must implement
 * MsisdnStatusActionDelegate and DownloadOptionListener, because onAttach casts it to both.
 * EventBus registration follows onResume and onPause.
 */
package com.app.tayplus.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.activities.TayVideoActivity;
import com.app.tayplus.adapters.EpisopeAdapter;
import com.app.tayplus.adapters.SeasonSpinerAdapter;
import com.app.tayplus.data.DownloadVO;
import com.app.tayplus.data.SeasonVO;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.viewmodel.TayPlusVideoModel;
import com.app.tayplus.data.viewmodel.VideoDownloadViewModel;
import com.app.tayplus.delegate.MsisdnStatusActionDelegate;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.delegate.TayPlusVideoDelegate;
import com.app.tayplus.helper.Constant;
import com.app.tayplus.services.TPDownloadService;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.PermissionUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.google.android.exoplayer2.offline.DownloadService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's tap listener, the view model's episode delegate and both MSISDN
 * listeners, so that adapter and network callbacks all land in this fragment.
 */
public class EpisopeFragment extends Fragment implements EpisopeAdapter.OnEpisopeAdapterListener
        , TayPlusVideoDelegate.EpisopeDelegate, TayPlusDelegate.MsisdnStatusListener
        , TayPlusDelegate.MsisdnParkingStatusListener {

    @BindView(R.id.rv_episope)
    RecyclerView rvEpisope;
    @BindView(R.id.season_spinner)
    Spinner seasonSpinner;
    @BindView(R.id.tv_see_more)
    TextView tvSeeMore;
    @BindView(R.id.tv_nothing)
    TextView tvNothing;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    private TayPlusVideoModel videoModel;
    private EpisopeAdapter episopeAdapter;
    private MsisdnStatusActionDelegate actionDelegate;
    private UserVO user;
    private DownloadOptionListener downloadOptionListener;
    /**
     * Kept so a download can continue in onRequestPermissionsResult once storage permission is
     * granted.
     */
    private VideoVO selectedVideo;
    /**
     * videoId, seasonId and page together form each episode request; page starts at 1.
     */
    private int videoId = 0;
    private int page = 1;
    private int seasonId = 0;
    ProgressDialog progressDialog;
    /**
     * Holds every non-empty page received for the current season. It stays null until the first
     * results arrive and is reset to null on a season change.
     */
    private List<VideoVO> episodes;
    private List<SeasonVO> seasons;

    /**
     * Unlike setSeeMoreEnabled, this also removes the link from the layout when false.
     */
    private void setSeeMoreVisible(boolean visible) {
        tvSeeMore.setAlpha(visible ? 0.9f : 0.2f);
        tvSeeMore.setEnabled(visible);
        tvSeeMore.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a new adapter on every call, so calling it again on a season change drops the
     * episodes shown before. The download view model is scoped to this fragment, so each call gets
     * the same instance.
     */
    private void initRecyclerView() {
        VideoDownloadViewModel downloadViewModel = new ViewModelProvider(this).get(VideoDownloadViewModel.class);
        episopeAdapter = new EpisopeAdapter();
        episopeAdapter.setOnEpisopeAdapterListener(this);
        episopeAdapter.setVideoDownloadViewModel(downloadViewModel);
        rvEpisope.setLayoutManager(new LinearLayoutManager(TayPlusApp.getContext(), RecyclerView.VERTICAL, false));
        rvEpisope.setHasFixedSize(true);
        rvEpisope.setNestedScrollingEnabled(false);
        rvEpisope.setAdapter(episopeAdapter);
    }

    /**
     * Sends the request built from the current fields; the answer arrives later in
     * getSeasonEpisopes or onError. user must already be set from the arguments.
     */
    private void loadEpisodes() {
        videoModel.loadSeries(user.getUserId(), videoId, seasonId, page);
    }

    private void setSeeMoreEnabled(boolean enabled) {
        tvSeeMore.setAlpha(enabled ? 0.9f : 0.2f);
        tvSeeMore.setEnabled(enabled);
    }

    /**
     * The adapter is only fed while the fragment has an activity, but the episodes list still
     * grows in getSeasonEpisopes.
     */
    private void appendEpisodes(List<VideoVO> episodes) {
        if (getActivity() != null) {
            episopeAdapter.appendNewData(episodes);
        }
    }

    /**
     * Both branches hide the progress bar; false shows the "nothing" text in place of the list.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.GONE);
            tvNothing.setVisibility(View.GONE);
            rvEpisope.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            tvNothing.setVisibility(View.VISIBLE);
            rvEpisope.setVisibility(View.GONE);
        }

    }

    /**
     * Registers this fragment as the episode and MSISDN delegate, so every network result for
     * these calls comes back here.
     */
    private void initialViewModel() {
        videoModel = new ViewModelProvider(this).get(TayPlusVideoModel.class);
        videoModel.initTayPlusApi("https://video-api.example/");
        videoModel.setEpisopeDelegate(this);
        videoModel.setMsisdnStatusListener(this);
        videoModel.setMsisdnParkingStatusListener(this);
    }

    public EpisopeFragment() {
    }

    /**
     * The season list is cast to Serializable, so callers must pass a serializable list such as
     * ArrayList or the cast throws.
     */
    public static Fragment newInstance(int videoId, List<SeasonVO> season, String type, UserVO user) {
        Fragment fragment = new EpisopeFragment();
        Bundle args = new Bundle();
        args.putInt("video_id", videoId);
        args.putString("type", type);
        args.putSerializable("user", user);
        args.putSerializable("season", (Serializable) season);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A host that does not implement both interfaces fails here with a ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        actionDelegate = (MsisdnStatusActionDelegate) context;
        downloadOptionListener = (DownloadOptionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_episope, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            videoId = getArguments().getInt("video_id", 0);
            seasons = (List<SeasonVO>) getArguments().getSerializable("season");
            user = (UserVO) getArguments().getSerializable("user");
        }

        // A recreated view starts the list over from the first page.
        page = 1;
        initialViewModel();
        initRecyclerView();


        // The spinner appears only when there is at least one season; otherwise seasonId stays 0
        // for every request.
        if (seasons != null && seasons.size() > 0) {
            seasonSpinner.setVisibility(View.VISIBLE);
            SeasonSpinerAdapter adapter = new SeasonSpinerAdapter(TayPlusApp.getContext(), android.R.layout.simple_spinner_item
                    , seasons);
            seasonSpinner.setAdapter(adapter);
            seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (adapter.getItem(position) != null) {
                        int seasonId = Objects.requireNonNull(adapter.getItem(position)).getSeasonId();
                        // The spinner reports its first selection after layout, when seasonId
                        // already holds the first season's id from below. That callback therefore
                        // finds no change, and no duplicate page-1 request is sent.
                        if (EpisopeFragment.this.seasonId != seasonId) {
                            page = 1;
                            EpisopeFragment.this.seasonId = seasonId;
                            // Clears the collected pages and rebuilds the adapter, so the new
                            // season's results do not append to the old ones.
                            episodes = null;
                            initRecyclerView();

                            progressBar.setVisibility(View.VISIBLE);
                            rvEpisope.setVisibility(View.GONE);
                            tvNothing.setVisibility(View.GONE);
                            tvSeeMore.setVisibility(View.GONE);
                            loadEpisodes();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The first season is the default and is set before the first request below.
            seasonId = seasons.get(0).getSeasonId();
        } else {
            seasonSpinner.setVisibility(View.GONE);
        }

        loadEpisodes();
        // Starts the download service so that downloads requested from this screen can run.
        DownloadService.start(TayPlusApp.getContext(), TPDownloadService.class);

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onDownloadEvent(DownloadVO download) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Adds a non-empty page to both the stored list and the adapter. A page of 9 or more items
     * keeps "see more" visible: 9 items show it, 5 hide it. The first setContentVisible call is
     * overridden by the second, which looks at all collected pages. Example: if page 2 comes back
     * empty, the first call hides the list, and the second shows it again because page 1 is still
     * held.
     */
    @Override
    public void getSeasonEpisopes(List<VideoVO> videoVOS) {
        progressBar.setVisibility(View.GONE);
        if (videoVOS != null && videoVOS.size() > 0) {
            if (episodes == null) {
                episodes = new ArrayList<>();
            }
            episodes.addAll(videoVOS);
            appendEpisodes(videoVOS);
            setSeeMoreVisible(videoVOS.size() >= 9);
        } else
            setSeeMoreVisible(false);
        // Re-enables the link that onTapSeeMore disabled while the request was running.
        setSeeMoreEnabled(true);
        setContentVisible((videoVOS != null && videoVOS.size() > 0));
        setContentVisible((episodes != null && episodes.size() > 0));
    }

    @Override
    public void onDownloadClick(VideoVO video) {
        selectedVideo = video;
        if (PermissionUtils.haveStorageWritePermission(getActivity(), Constant.EPISOPE_DOWNLOAD_REQUEST_CODE)) {
            if (selectedVideo != null && !TextUtils.isEmpty(PreferenceUtils.getObjInstance().getVideoUrl() + selectedVideo.getVideoPath())) {
                downloadOptionListener.onTapDownloadOption(selectedVideo, true);
            }
        }
    }

    @Override
    public void onEpisopeItemClick(VideoVO video) {
        GAUtils.getInstance().sendAppAction("Click", "Watch Movie -" + video.getVideoTitle());
        Intent intent = TayVideoActivity.newInstance(null, video.getVideoTitle()
                , video.getRecentData(), video);
        startActivity(intent);
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.GONE);
        // A failed later page keeps the episodes shown, and "see more" asks for that page again.
        boolean shown = episodes != null && episodes.size() > 0;
        // Undoes the increment from onTapSeeMore. Example: page 2 fails, page returns to 1, and
        // the next tap asks for 2 again. If the first page fails, nothing is shown, so page stays
        // and the "nothing" text appears.
        if (shown) page--;
        setContentVisible(shown);
        setSeeMoreEnabled(true);
        setSeeMoreVisible(shown);
    }

    @OnClick(R.id.tv_see_more)
    public void onTapSeeMore() {
        page++;
        setSeeMoreEnabled(false);
        loadEpisodes();
    }

    @Override
    public void statusAction(String status) {
        // MSISDN status and parking callbacks go straight to the host activity. The parking
        // status is not passed on.
        actionDelegate.statusAction(status);
    }

    @Override
    public void getMsisdnParking(String status, String msisdn, String createDate) {
        actionDelegate.navigateToMsisdnParking(msisdn, createDate);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == Constant.EPISOPE_DOWNLOAD_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (selectedVideo != null) {
                    downloadOptionListener.onTapDownloadOption(selectedVideo, true);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPause() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Implemented by the host activity. This fragment always passes true for isEpisope.
     */
    public interface DownloadOptionListener {
        void onTapDownloadOption(VideoVO videoVO, boolean isEpisope);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
