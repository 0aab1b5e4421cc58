/*
 * Shows the trailer videos of one series, season by season, in a paged list. onCreateView reads
 * the arguments from newInstance and wires a view model whose callbacks, getSeasonEpisopes and
 * onError, come back here. loadEpisodes then asks for the current seriesId, seasonId and page.
 * Picking another season resets paging and rebuilds the adapter, and see more advances page, while
 * episodes collects every item received for the current season. Subscriber status and parking
 * callbacks are passed on to the host activity, which must implement MsisdnStatusActionDelegate.
 */
package com.app.tayplus.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.app.tayplus.adapters.SeasonSpinerAdapter;
import com.app.tayplus.adapters.TrailerAdapter;
import com.app.tayplus.data.SeasonVO;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.viewmodel.TayPlusVideoModel;
import com.app.tayplus.delegate.MsisdnStatusActionDelegate;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.delegate.TayPlusVideoDelegate;
import com.app.tayplus.helper.Constant;
import com.app.tayplus.utils.GAUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TrailerFragment extends Fragment implements TayPlusVideoDelegate.EpisopeDelegate, TrailerAdapter.OnTrailerAdapterListener, TayPlusDelegate.MsisdnStatusListener, TayPlusDelegate.MsisdnParkingStatusListener {
    @BindView(R.id.season_spinner)
    Spinner seasonSpinner;
    @BindView(R.id.rv_trailers)
    RecyclerView rvTrailers;
    @BindView(R.id.tv_see_more)
    TextView tvSeeMore;
    @BindView(R.id.tv_nothing)
    TextView tvNothing;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    /**
     * Every item received for the current season, in arrival order. It is null until the first
     * non-empty page and set back to null when the season changes, and its size decides whether
     * the list or the empty text shows.
     */
    private List<VideoVO> episodes;
    private String videoUrl;
    private UserVO user;
    private MsisdnStatusActionDelegate delegate;
    /**
     * page starts at 1 and counts pages already requested. seasonId stays 0 when there are no
     * seasons, and that 0 is what loadEpisodes then sends.
     */
    private int seriesId = 0, page = 1, seasonId = 0;
    private List<SeasonVO> seasons;
    private TrailerAdapter adapter;
    private TayPlusVideoModel viewModel;

    /**
     * Used once a response settles. Unlike updateSeeMoreState, it also removes the button from the
     * layout when it is not wanted.
     */
    private void setSeeMoreVisible(boolean isSeeMore) {
        tvSeeMore.setAlpha(isSeeMore ? 0.9f : 0.2f);
        tvSeeMore.setEnabled(isSeeMore);
        tvSeeMore.setVisibility(isSeeMore ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a fresh adapter on each call, so calling it again, as a season change does, discards
     * every row shown before.
     */
    private void setupRecyclerView() {
        adapter = new TrailerAdapter(videoUrl);
        adapter.setOnTrailerAdapterListener(this);
        rvTrailers.setLayoutManager(new LinearLayoutManager(TayPlusApp.getContext(), RecyclerView.VERTICAL, false));
        rvTrailers.setHasFixedSize(true);
        rvTrailers.setNestedScrollingEnabled(false);
        rvTrailers.setAdapter(adapter);
    }
    /**
     * Needs user, which comes only from the arguments; with no arguments user is null and this
     * call throws NullPointerException.
     */
    private void loadEpisodes() {
        viewModel.loadSeries(user.getUserId(), seriesId, seasonId, page);
    }

    /**
     * seasons is cast to Serializable, so the caller must pass a serializable list such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static Fragment newInstance(int seriesId, List<SeasonVO> seasons, String videoUrl, UserVO user) {
        Fragment fragment = new TrailerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.SERIES_ID, seriesId);
        bundle.putSerializable(Constant.SEASON, (Serializable) seasons);
        bundle.putString(Constant.VIDEO, videoUrl);
        bundle.putSerializable(Constant.USER, user);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Dims and disables see more without hiding it. onTapSeeMore disables it while a page loads,
     * so a second tap cannot advance page twice.
     */
    private void updateSeeMoreState(boolean isEnable) {
        tvSeeMore.setAlpha(isEnable ? 0.9f : 0.2f);
        tvSeeMore.setEnabled(isEnable);
    }

    /**
     * Rows are added on the UI thread. If the fragment has no activity the rows are skipped,
     * although the episodes field already holds them.
     */
    private void appendEpisodes(List<VideoVO> episodes) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> adapter.appendNewData(episodes));
        }
    }

    /**
     * Called after each response: it hides the progress bar and shows either the list or the
     * nothing-found text, never both.
     */
    private void updateListVisibility(boolean isDataAvailable) {
        progressBar.setVisibility(View.GONE);
        rvTrailers.setVisibility(isDataAvailable ? View.VISIBLE : View.GONE);
        tvNothing.setVisibility(isDataAvailable ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement MsisdnStatusActionDelegate, or this cast throws
        // ClassCastException on attach.
        delegate = (MsisdnStatusActionDelegate) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cast, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            seriesId = getArguments().getInt(Constant.SERIES_ID, 0);
            seasons = (List<SeasonVO>) getArguments().getSerializable(Constant.SEASON);
            videoUrl = getArguments().getString(Constant.VIDEO);
            user = (UserVO) getArguments().getSerializable(Constant.USER);
        }
        page = 1;
        initialViewModel();
        setupRecyclerView();
        if (seasons != null && seasons.size() > 0) {
            seasonSpinner.setVisibility(View.VISIBLE);
            final SeasonSpinerAdapter spinnerAdapter = new SeasonSpinerAdapter(TayPlusApp.getContext(), android.R.layout.simple_spinner_item, seasons);
            seasonSpinner.setAdapter(spinnerAdapter);
            seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    if (spinnerAdapter.getItem(position) != null) {
                        int sesonId = Objects.requireNonNull(spinnerAdapter.getItem(position)).getSeasonId();
                        // Only a real change of season resets state; reselecting the season
                        // already loaded is ignored, so it is not fetched again.
                        if (seasonId != sesonId) {
                            page = 1;
                            seasonId = sesonId;
                            // Clearing episodes and building a new adapter before the load keeps
                            // trailers of the old season out of the new list.
                            episodes = null;
                            setupRecyclerView();
                            progressBar.setVisibility(View.VISIBLE);
                            rvTrailers.setVisibility(View.GONE);
                            tvNothing.setVisibility(View.GONE);
                            tvSeeMore.setVisibility(View.GONE);
                            loadEpisodes();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Set before the first load, so the opening request is for the first season, and a
            // later selection of that same id is skipped by the check above rather than loaded
            // twice.
            this.seasonId = seasons.get(0).getSeasonId();
        } else {
            seasonSpinner.setVisibility(View.GONE);
        }
        // Runs in both branches; with no seasons the request goes out with seasonId 0.
        loadEpisodes();
        return view;
    }

    private void initialViewModel() {
        // Scoped to this fragment, so the model outlives a recreated view; the listeners are set
        // again each time so they point at this fragment.
        viewModel = new ViewModelProvider(this).get(TayPlusVideoModel.class);
        viewModel.initTayPlusApi(Constant.BASE_URL);
        viewModel.setEpisopeDelegate(this);
        viewModel.setMsisdnStatusListener(this);
        viewModel.setMsisdnParkingStatusListener(this);
    }

    @OnClick(R.id.tv_see_more)
    public void onTapSeeMore() {
        // Example: after page 1 returned 10 items, a tap sets page to 2 and leaves the button
        // disabled until getSeasonEpisopes or onError enables it again.
        page++;
        updateSeeMoreState(false);
        loadEpisodes();
    }

    @Override
    public void getSeasonEpisopes(List<VideoVO> episopes) {
        progressBar.setVisibility(View.GONE);
        // Re-enables see more for the next tap; setSeeMoreVisible below decides whether it stays
        // shown.
        updateSeeMoreState(true);
        if (episopes != null && episopes.size() > 0) {
            if (this.episodes == null) this.episodes = new ArrayList<>();
            this.episodes.addAll(episopes);
            appendEpisodes(episopes);
            // Worked through: page 1 with 10 items gives episodes of 10 and a visible button; page
            // 2 with 4 items gives 14 and hides the button, since 4 is below 9. An empty first
            // page hides the button and leaves tvNothing showing.
            setSeeMoreVisible(episopes.size() >= 9);
        } else {
            setSeeMoreVisible(false);
        }
        updateListVisibility(episodes != null && episodes.size() > 0);
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.GONE);
        // A failed later page keeps the trailers shown, and "see more" asks for that page again.
        boolean shown = episodes != null && episodes.size() > 0;
        if (shown) page--;
        updateListVisibility(shown);
        setSeeMoreVisible(shown);
        updateSeeMoreState(true);
    }

    @Override
    public void onTrailerItemClick(VideoVO video) {
        // Logs an analytics action carrying the title, then opens the player with only the video
        // and its title. The extra marks the launch as a trailer, and its key is the same text as
        // Constant.TRAILER.
        GAUtils.getInstance().sendAppAction("Click", "Watch Trailer -" + video.getVideoTitle());
        Intent trailerIntent = TayVideoActivity.newInstance(null, video.getVideoTitle(), null, video);
        trailerIntent.putExtra("TRAILER & MORE", Constant.VIDEO_TRAILER_CODE);
        startActivity(trailerIntent);
    }

    @Override
    public void getMsisdnParking(String status, String msisdn, String createDate) {
        // The status argument is dropped; only the number and the creation date reach the host.
        delegate.navigateToMsisdnParking(msisdn, createDate);
    }

    @Override
    public void statusAction(String status) {
        // Passed straight through to the host stored in onAttach.
        delegate.statusAction(status);
    }
}
