package com.app.tayplus.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.activities.TayVideoActivity;
import com.app.tayplus.activities.VideoRatingViewActivity;
import com.app.tayplus.data.VideoVO;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EpisopeFragmentTest extends AppTest {

    private static final String MSISDN = "959420002201";

    @Test
    public void theSeasonPickerListsEachSeasonsEpisodesAndAnEpisodePlays() {
        VideoRatingViewActivity detail = series();
        await2(detail, R.id.rv_episope, "Harbour Lights 1x1", "Harbour Lights 1x2", "Harbour Lights 1x3");
        Spinner seasons = detail.findViewById(R.id.season_spinner);
        assertEquals(View.VISIBLE, seasons.getVisibility());
        assertEquals(2, seasons.getCount());

        seasons.setSelection(1);
        RecyclerView season2 = await2(detail, R.id.rv_episope, "Harbour Lights 2x1", "Harbour Lights 2x2", "Harbour Lights 2x3");
        click(row(season2, 0).findViewById(R.id.iv_play));
        Intent play = nextStarted(detail);
        assertEquals(TayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(104, ((VideoVO) play.getSerializableExtra("video_id")).getVideoId());
        assertEquals(0, play.getIntExtra("TRAILER & MORE", 0));
    }

    @Test
    public void theTrailersTabListsEachSeasonsTrailersAndOnePlaysItsTrailer() {
        VideoRatingViewActivity detail = series();
        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView trailers = await2(detail, R.id.rv_trailers, "Harbour Lights 1x1", "Harbour Lights 1x2", "Harbour Lights 1x3");
        click(row(trailers, 1));
        Intent play = nextStarted(detail);
        assertEquals(102, ((VideoVO) play.getSerializableExtra("video_id")).getVideoId());
        assertEquals(1792, play.getIntExtra("TRAILER & MORE", 0));

        ((Spinner) detail.findViewById(R.id.season_spinner)).setSelection(1);
        await2(detail, R.id.rv_trailers, "Harbour Lights 2x1", "Harbour Lights 2x2", "Harbour Lights 2x3");
    }

    private static VideoRatingViewActivity series() {
        subscriber(MSISDN);
        VideoRatingViewActivity detail = launch(VideoRatingViewActivity.class, VideoRatingViewActivity.newInstance(7, "series"));
        await(() -> detail.findViewById(R.id.nsv_scroll).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Waits until the list (looked up again, as fragments replace it) shows these titles. */
    private static RecyclerView await2(VideoRatingViewActivity detail, int id, String... expected) {
        await(() -> detail.findViewById(id) != null && titles(detail.findViewById(id)).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), titles(detail.findViewById(id)));
        return detail.findViewById(id);
    }

    private static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(rows, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return titles;
    }
}
