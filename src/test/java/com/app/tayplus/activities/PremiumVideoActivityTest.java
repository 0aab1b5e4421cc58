/*
 * Checks the premium video list for a genre-driven category and for a custom one. For "genre" the
 * screen fills a genre spinner from the backend and lists the chosen genre's films ten per page,
 * with a scroll to the bottom fetching the next page; a tapped row opens that video's detail. For
 * "custom" the category's videos are listed directly and the spinner is hidden.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PremiumVideoActivityTest extends AppTest {

    /**
     * Only laid-out rows are read, so titles reflects the visible rows while count gives the
     * adapter's total.
     */
    private static List<String> titles(PremiumVideoActivity premium) {
        RecyclerView list = premium.findViewById(R.id.rv_videos);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_video_title)).getText().toString());
        }
        return titles;
    }

    private static int count(PremiumVideoActivity premium) {
        return ((RecyclerView) premium.findViewById(R.id.rv_videos)).getAdapter().getItemCount();
    }

    @Test
    public void genresListAndAGenresFilmsAreListedPageByPage() {
        subscriber("959420001701");
        PremiumVideoActivity premium = launch(PremiumVideoActivity.class, PremiumVideoActivity.newIntent(1, "", "genre", "film"));
        Spinner genres = premium.findViewById(R.id.sp_genre);
        await(() -> genres.getCount() == 5 && count(premium) > 0);
        // The pauses let any reload started by the spinner selection settle before an exact count
        // is awaited, so a list that is later replaced is not taken as the result.
        idle(500);
        await(() -> count(premium) == 3);
        assertEquals("[River of Stars, Night Runner, Iron Bridge]", titles(premium).toString());

        // Position 4 is the last of the five genres; its films fill a full page of ten, and the
        // recheck after the pause shows no further page came without a scroll.
        genres.setSelection(4);
        idle(500);
        await(() -> count(premium) == 10);
        idle(300);
        assertEquals(10, count(premium));
        NestedScrollView scroll = premium.findViewById(R.id.nsv_scroll);
        SearchActivityTest.toBottom(scroll);
        // The scroll adds exactly one film, 11 in all, and the count stays there.
        await(() -> count(premium) == 11);
        idle(300);
        assertEquals(11, count(premium));
        assertEquals("Delta Diaries: Boats", titles(premium).get(1));
        click(((RecyclerView) premium.findViewById(R.id.rv_videos)).getChildAt(1));
        Intent detail = nextStarted(premium);
        assertEquals(VideoRatingViewActivity.class.getName(), detail.getComponent().getClassName());
        // The second row's video is opened by its id, passed as the int extra "video_id".
        assertEquals(14, detail.getIntExtra("video_id", 0));
    }

    @Test
    public void aCustomCategoryListsItsVideosWithoutGenres() {
        subscriber("959420001702");
        PremiumVideoActivity premium = launch(PremiumVideoActivity.class, PremiumVideoActivity.newIntent(21, "Popular", "custom", "film"));
        await(() -> count(premium) == 6);
        idle(300);
        assertEquals("[River of Stars, Harbour Lights, Golden Hour, Case Files, The Tea Shop, Night Runner]", titles(premium).toString());
        assertEquals(View.GONE, premium.findViewById(R.id.sp_genre).getVisibility());
    }
}
