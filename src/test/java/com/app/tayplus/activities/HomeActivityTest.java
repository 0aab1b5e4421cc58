/*
 * Exercises the home screen against the backend. Sign-in state comes from storing a subscriber's
 * number before launch, and the test then waits until both the category rows and the image slider
 * hold data. The long test walks the slider, the ad dialog, the sizing of the ad image and page
 * indicator, taps on row tiles and view-more icons, and refresh with a reachable and an
 * unreachable backend. The other tests cover a recreated screen whose old slider must stop
 * turning, a row rebound to an empty category, and an ad image that arrives after the screen has
 * closed.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.CategoryVO;
import com.app.tayplus.data.api.ApiClient;
import com.app.tayplus.data.response.HomeResponse;
import com.app.tayplus.data.viewmodel.TayPlusModel;
import com.app.tayplus.fragments.HomeFragment;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.viewholders.HomeCategoryItemViewHolder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeActivityTest extends AppTest {

    private static final String MSISDN = "959420001401";

    /**
     * Waits on both the rows and the slider because they fill from separate responses that may
     * arrive in either order. Returning earlier would leave the index-based lookups below with
     * nothing to find.
     */
    private static HomeActivity signedInHome() {
        subscriber(MSISDN);
        PreferenceUtils.getObjInstance().setMsisdn(MSISDN);
        HomeActivity home = launch(HomeActivity.class, HomeActivity.newIntent());
        await(() -> rows(home) != null && rows(home).getAdapter().getItemCount() > 0
                && ((ViewPager) home.findViewById(R.id.vp_slide_image)).getAdapter().getCount() > 0);
        return home;
    }

    private static RecyclerView rows(HomeActivity home) {
        return home.findViewById(R.id.rv_videos);
    }

    /**
     * Returns the horizontal list inside one category row. It only works for rows that are
     * currently bound, because findViewHolderForAdapterPosition gives null for positions that are
     * not laid out.
     */
    private static RecyclerView row(HomeActivity home, int index) {
        return rows(home).findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.rv_video_post);
    }

    @Test
    public void homeShowsSlidersAdAndCategoryRowsWhoseVideosAndMoreOpenTheirScreens() {
        HomeActivity home = signedInHome();
        // The image URL preference is the backend's base URL plus "media/img/", so images follow
        // the configured backend.
        assertEquals(backend.baseUrl() + "media/img/", PreferenceUtils.getObjInstance().getImageUrl());
        assertEquals(3, ((ViewPager) home.findViewById(R.id.vp_slide_image)).getAdapter().getCount());
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // In a scrolling parent the ad image keeps its ratio, and at wrap content the page
        // indicator holds the rectangles it draws.
        View ad = ShadowDialog.getLatestDialog().findViewById(R.id.iv_ads_image);
        // An exact width with an unspecified height mimics a scrolling parent. The measured height
        // must equal the laid-out height, which means the image takes its height from its width
        // and not from the unlimited space.
        ad.measure(MeasureSpec.makeMeasureSpec(ad.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(ad.getHeight(), ad.getMeasuredHeight());
        View indicator = home.findViewById(R.id.pi_home_image_slider);
        indicator.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        RectF drawn = new RectF();
        // This canvas records only round rectangles, so the union gathers everything the indicator
        // draws; comparing it with the measured size shows no dot falls outside the view.
        indicator.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                drawn.union(rect);
            }
        });
        assertTrue(drawn.width() <= indicator.getMeasuredWidth() && drawn.height() <= indicator.getMeasuredHeight());

        assertEquals(3, rows(home).getAdapter().getItemCount());
        TextView name = rows(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_category_name);
        assertEquals("Popular", name.getText().toString());
        assertEquals(6, row(home, 0).getAdapter().getItemCount());

        // Tapping the second tile of the first row must open the rating detail screen with that
        // video's id, 7, in "video_id".
        click(row(home, 0).findViewHolderForAdapterPosition(1).itemView);
        Intent detail = nextStarted(home);
        assertEquals(VideoRatingViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("video_id", 0));

        // View more on the first row passes the category id 21 and its status "custom" to the
        // premium video list.
        click(rows(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_view_more));
        Intent more = nextStarted(home);
        assertEquals(PremiumVideoActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(21, more.getIntExtra("_id", 0));
        assertEquals("custom", more.getStringExtra("status"));

        // Row 2 is scrolled into view first because an unbound row has no view holder. Its tile
        // and its view more open the channel screens, so the target screen depends on the
        // category's type.
        rows(home).scrollToPosition(2);
        await(() -> rows(home).findViewHolderForAdapterPosition(2) != null);
        click(row(home, 2).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(ChannelVideoDetailActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        click(rows(home).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_view_more));
        assertEquals(ChannelActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefresh);
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Refreshing is switched on by hand and the fragment's listener is called directly; the
        // wait then needs the fragment to switch the spinner off once the reload returns.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
        await(() -> !swipe.isRefreshing());
        assertEquals(3, rows(home).getAdapter().getItemCount());

        // The property points at a closed local port only while the view model builds its API
        // client, and is then restored. Only this fragment's next refresh fails, and the spinner
        // must still stop.
        System.setProperty(ApiClient.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        new ViewModelProvider(fragment).get(TayPlusModel.class).initTayPlusApi("https://service.example/");
        System.setProperty(ApiClient.BACKEND_PROPERTY, backend.baseUrl());
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
        await(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
        ((HomeFragment) fragment).getHomeData(new Gson().fromJson(
                "{\"data\":[{\"id\":21,\"type\":\"film\",\"status\":\"custom\",\"name\":\"Popular\",\"video_info\":[]}]}", HomeResponse.class));
        // Passing a response with one category straight to the fragment replaces the three earlier
        // rows, so the list shows exactly what the last response held.
        assertEquals(1, rows(home).getAdapter().getItemCount());
    }

    @Test
    public void theSliderOfARecreatedHomeScreenStopsTurningTheOldScreensPages() {
        subscriber(MSISDN);
        PreferenceUtils.getObjInstance().setMsisdn(MSISDN);
        // Built with a controller rather than launch so that the same screen can be recreated.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, HomeActivity.newIntent()).setup();
        await(() -> screen.get().findViewById(R.id.vp_slide_image) != null
                && ((ViewPager) screen.get().findViewById(R.id.vp_slide_image)).getAdapter().getCount() > 0);
        ViewPager old = screen.get().findViewById(R.id.vp_slide_image);
        // After recreation the old pager belongs to a destroyed screen. Its page is noted and six
        // seconds of idle time pass, so any timer still driving it would have moved it.
        screen.recreate();
        int page = old.getCurrentItem();
        idle(6000);
        assertEquals(page, old.getCurrentItem());
    }

    @Test
    public void aRowReboundToACategoryWithNoVideosShowsNoneOfTheLastOnes() {
        HomeActivity home = signedInHome();
        CategoryVO empty = new Gson().fromJson("{\"id\":99,\"type\":\"custom\",\"name\":\"Coming soon\",\"video_info\":[]}", CategoryVO.class);
        RecyclerView.ViewHolder popular = rows(home).findViewHolderForAdapterPosition(0);
        ((HomeCategoryItemViewHolder) popular).setData(empty);
        // Rebinding the first row's holder to a category whose video_info is empty must hide the
        // inner list instead of leaving the previous category's videos on show.
        assertEquals(View.GONE, popular.itemView.findViewById(R.id.rv_video_post).getVisibility());
    }

    @Test
    public void homeClosedBeforeTheAdImageArrivesShowsNoAd() {
        subscriber(MSISDN);
        PreferenceUtils.getObjInstance().setMsisdn(MSISDN);
        // Pausing Glide holds back the ad image until after the screen has finished. The later
        // wait for a dialog is left to run out, and assertNull shows that no ad dialog appeared.
        Glide.with(TayPlusApp.getContext()).pauseRequests();
        HomeActivity home = launch(HomeActivity.class, HomeActivity.newIntent());
        await(() -> ((ViewPager) home.findViewById(R.id.vp_slide_image)).getAdapter().getCount() > 0);
        home.finish();
        Glide.with(TayPlusApp.getContext()).resumeRequests();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
