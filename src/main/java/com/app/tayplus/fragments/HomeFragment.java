/*
 * Shows the home screen: an auto-advancing image slider with a page indicator, above a vertical
 * list of video categories, with pull-to-refresh, an optional popup ad and a snowfall overlay.
 * onCreateView binds the views and builds both adapters. It then gets a fragment-scoped
 * TayPlusModel, registers this fragment as its delegate and asks for slider and home data. The
 * model answers through getSlider and getHomeData, which fill the adapters, start the slider timer
 * and show the ad once. A tap on a video or on a category's more item opens a detail or list
 * activity chosen by its type.
 */
package com.app.tayplus.fragments;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.activities.ChannelActivity;
import com.app.tayplus.activities.ChannelVideoDetailActivity;
import com.app.tayplus.activities.LuckyDrawActivity;
import com.app.tayplus.activities.PremiumVideoActivity;
import com.app.tayplus.activities.VideoRatingViewActivity;
import com.app.tayplus.adapters.HomeCategoryItemAdapter;
import com.app.tayplus.adapters.SlideImagePagerAdapter;
import com.app.tayplus.components.EqualSpacingItemDecoration;
import com.app.tayplus.components.PageIndicatorView;
import com.app.tayplus.data.CategoryVO;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.response.HomeResponse;
import com.app.tayplus.data.response.SliderResponse;
import com.app.tayplus.data.viewmodel.TayPlusModel;
import com.app.tayplus.delegate.OnMoreItemClickListener;
import com.app.tayplus.delegate.OnVideoItemClickListener;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.utils.DialogUtils;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.jetradarmobile.snowfall.SnowfallView;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, TayPlusDelegate,
        OnVideoItemClickListener, OnMoreItemClickListener {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.vp_slide_image)
    ViewPager viewPager;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.pi_home_image_slider)
    PageIndicatorView piHomeImageSlider;

    @BindView(R.id.rv_videos)
    RecyclerView rvVideo;

    @BindView(R.id.sfv_snowfall)
    SnowfallView snowfallView;

    private SlideImagePagerAdapter slideAdapter;
    private HomeCategoryItemAdapter categoryAdapter;
    /**
     * Runs the slider task on the thread that created the fragment. sliderRunnable reposts itself
     * here until onDestroyView removes it.
     */
    private Handler handler = new Handler();
    private Runnable sliderRunnable;
    private TayPlusModel viewModel;
    private SliderResponse.PopUpViewObj popUpViewObj;
    /**
     * Set once the popup ad is shown and never reset, so the popup appears at most once per
     * fragment instance, even across reloads or recreated views.
     */
    private boolean adsShown = false;

    private void setupRecyclerView() {
        categoryAdapter = new HomeCategoryItemAdapter(TayPlusApp.getContext());
        rvVideo.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL,
                false));
        rvVideo.addItemDecoration(new EqualSpacingItemDecoration(18, EqualSpacingItemDecoration.VERTICAL));
        rvVideo.setHasFixedSize(true);
        rvVideo.setAdapter(categoryAdapter);
        categoryAdapter.setOnVideoItemClickListener(this);
        categoryAdapter.setOnMoreItemClickListener(this);
    }

    private void showAds() {
        if (!adsShown) {
            // With no popup data the flag stays false, so a later getSlider that carries a popup
            // can still show it.
            if (popUpViewObj != null) {
                adsShown = true;
                DialogUtils.showAds(getActivity(), popUpViewObj, new DialogUtils.OnAdsListener() {
                    @Override
                    public void onAdsImageClick() {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(popUpViewObj.getUrlLink()));

                        // No installed app may handle the link. The ActivityNotFoundException is
                        // only logged, so the tap then does nothing.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.d("ADS_LINK_ERROR", e.getMessage());
                        }
                    }

                    @Override
                    public void onAdsPlayClick() {
                        startActivity(LuckyDrawActivity.newInstance());
                    }
                });
            }
        }
    }

    private void setupViewPager() {
        slideAdapter = new SlideImagePagerAdapter(getContext());
        viewPager.setAdapter(slideAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                piHomeImageSlider.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static Fragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Builds the slider task for count pages without posting it. Each run advances one page,
     * wrapping from the last (count - 1) back to 0, then schedules itself again 5 seconds later.
     * With count 3 the pages go 0, 1, 2, 0 and so on. getSlider posts the first run.
     */
    public void adsRunnable(int count) {
        sliderRunnable = () -> {
            if (viewPager.getCurrentItem() == count - 1) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            handler.postDelayed(sliderRunnable, 5000);
        };
    }


    @Override
    public void getHomeData(HomeResponse data) {
        Log.e("size ", "=== " + (data.getDataList() != null ? data.getDataList().size() : 0));
        piHomeImageSlider.setVisibility(View.VISIBLE);
        // The category list is replaced whenever at least one category arrives. With none, the
        // previous list stays.
        if (data.getDataList() != null && data.getDataList().size() > 0) {
            categoryAdapter.setNotifyData(data.getDataList());
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getSlider(SliderResponse sliderResponse) {
        // setupViewPager must have run before this callback, since it creates slideAdapter. The
        // first advance comes 3 seconds after the data arrives, and later ones every 5 seconds.
        slideAdapter.setData(sliderResponse.getDataList());
        piHomeImageSlider.setNumPage(sliderResponse.getDataList().size());
        adsRunnable(sliderResponse.getDataList().size());
        handler.postDelayed(sliderRunnable, 3000);
        popUpViewObj = sliderResponse.getPopUpViewObj();
        showAds();

        // Stores the unsubscribe banner image in preferences. getUnSubscribeAdViewObj must be
        // non-null here, or this line throws.
        PreferenceUtils.getObjInstance().setBannerUnsubscribe(sliderResponse.getUnSubscribeAdViewObj().getMobileImage());
    }

    @Override
    public void hideProgressbar() {
        swipeRefreshLayout.setRefreshing(false);
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        progressBar.setVisibility(View.INVISIBLE);

    }

    @Override
    public void showMessage(String message) {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Views must be bound before the setup calls below, which use viewPager, rvVideo and
        // swipeRefreshLayout.
        ButterKnife.bind(this, view);

        setupViewPager();
        setupRecyclerView();

        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(TayPlusApp.getContext(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(TayPlusApp.getContext(), R.color.gray_700));

        // ViewModelProvider(this) scopes the model to this fragment, so a recreated view within
        // the same fragment gets the same model.
        viewModel = new ViewModelProvider(this).get(TayPlusModel.class);

        swipeRefreshLayout.setOnRefreshListener(this);
        viewModel.initTayPlusApi("https://service.example/");

        // The delegate is set before the loads so that their results reach getSlider and
        // getHomeData.
        viewModel.setTayPlusDelegate(this);

        viewModel.loadSlider();
        viewModel.loadHome();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The slider task holds this view's pager; a new view starts its own from getSlider.
        handler.removeCallbacks(sliderRunnable);
        super.onDestroyView();
    }

    @Override
    public void onMoreItemClick(CategoryVO vo) {
        GAUtils.getInstance().sendAppAction("Click",vo.getCategoryType());
        // A category type of "channel", in any case, opens the channel screen. A null or other
        // type opens the premium list with the category's id, name, status and type.
        if (vo.getCategoryType() != null && vo.getCategoryType().equalsIgnoreCase("channel")) {
            startActivity(ChannelActivity.newIntent());
        } else {
            startActivity(PremiumVideoActivity.newIntent(
                    vo.getId(),
                    vo.getName(),
                    vo.getStatus(),
                    vo.getCategoryType()));

        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the category list; the slider keeps its data and its timer.
        viewModel.loadHome();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Snowfall shows only when the stored control status is "1". It is checked on every
        // resume, so a changed setting applies when the user returns.
        if(PreferenceUtils.getObjInstance().getSnowFallControlStatus().equalsIgnoreCase("1")){
            snowfallView.setVisibility(View.VISIBLE);
        }else{
            snowfallView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onVideoItemClick(VideoVO vo) {
        Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle();
        GAUtils.getInstance().sendAppAction("Click",vo.getVideoTitle());

        // Channel videos, matched ignoring case, open the channel detail screen. Others open the
        // rating view with the scene-transition bundle built above.
        if (vo.getVidType().equalsIgnoreCase("Channel")) {
            startActivity(ChannelVideoDetailActivity.newInstance(vo.getVideoId()));
        } else {
            startActivity(VideoRatingViewActivity.newInstance(vo.getVideoId(), vo.getVidType()),bundle);
        }
        swipeRefreshLayout.setRefreshing(false);
    }
}
