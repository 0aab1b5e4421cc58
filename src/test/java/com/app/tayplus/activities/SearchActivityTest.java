/*
 * Checks the search screen, whose pager holds a films tab and a series tab, each with its own
 * result list inside a scroll view. An empty keyword lists a first page of ten, a keyword narrows
 * both tabs, a tab with no match shows its empty view, and reaching the bottom fetches the next
 * page. toBottom is also used by the notification and premium tests to trigger their paging.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SearchActivityTest extends AppTest {

    private static View tab(SearchActivity search, int index) {
        // The pager adapter's fragment for that index supplies the tab's view, so both tabs can be
        // checked without switching to them.
        return ((MyPagerAdapter) ((ViewPager) search.findViewById(R.id.pager)).getAdapter()).getItem(index).getView();
    }

    private static RecyclerView results(SearchActivity search, int index) {
        return tab(search, index).findViewById(R.id.rv_result);
    }

    /** Scrolls to the end; the frame's draw pass, which Robolectric skips, would tell the scroll listeners. */
    static void toBottom(NestedScrollView scroll) {
        // The target offset is the content's bottom minus the viewport height, for example 1800 −
        // 600 = 1200, which brings the last row to the bottom edge.
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        // dispatchOnScrollChanged is not public, so it is called through reflection to reach the
        // screen's scroll listeners.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    private static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_video_title)).getText().toString();
    }

    @Test
    public void filmAndSeriesTabsListTheBackendsMatchesForAKeyword() {
        subscriber("959420001601");
        SearchActivity search = launch(SearchActivity.class, SearchActivity.newInstant());
        EditText input = search.findViewById(R.id.ed_search);
        // The first page of ten, shown before any keyword is typed, marks the screen as ready.
        await(() -> results(search, 0).getAdapter().getItemCount() == 10);

        input.setText("river");
        // Each keyword is searched on both tabs; "river" matches one film and no series, so the
        // series tab shows its empty view.
        await(() -> results(search, 0).getAdapter().getItemCount() == 1
                && tab(search, 1).findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("River of Stars", title(results(search, 0), 0));

        input.setText("case");
        await(() -> results(search, 1).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, tab(search, 0).findViewById(R.id.ll_empty).getVisibility());
        ((ViewPager) search.findViewById(R.id.pager)).setCurrentItem(1);
        idle(200);
        assertEquals("Case Files", title(results(search, 1), 0));
        click(results(search, 1).findViewHolderForAdapterPosition(0).itemView);
        Intent detail = nextStarted(search);
        assertEquals(VideoRatingViewActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked series is opened by its id, passed as the int extra "video_id".
        assertEquals(8, detail.getIntExtra("video_id", 0));
    }

    @Test
    public void aKeywordTypedAfterTheScreenPausedAndResumedIsSearched() {
        subscriber("959420001603");
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, SearchActivity.newInstant()).setup();
        SearchActivity search = screen.get();
        await(() -> results(search, 0).getAdapter().getItemCount() == 10);
        // The keyword is typed after a pause and resume, so searching must keep working once the
        // screen has come back.
        screen.pause().resume();
        ((EditText) search.findViewById(R.id.ed_search)).setText("river");
        await(() -> results(search, 0).getAdapter().getItemCount() == 1);
        assertEquals(1, results(search, 0).getAdapter().getItemCount());
    }

    @Test
    public void moreThanAPageOfMatchesLoadsTheNextPageAtTheBottom() {
        subscriber("959420001602");
        SearchActivity search = launch(SearchActivity.class, SearchActivity.newInstant());
        await(() -> results(search, 0).getAdapter().getItemCount() == 10);
        ((EditText) search.findViewById(R.id.ed_search)).setText("delta");
        // Also waiting for the first title to start with Delta tells the keyword's page apart from
        // the unfiltered first page, which also has ten rows.
        await(() -> results(search, 0).getAdapter().getItemCount() == 10 && title(results(search, 0), 0).startsWith("Delta"));
        NestedScrollView scroll = tab(search, 0).findViewById(R.id.nsv_scroll);
        toBottom(scroll);
        await(() -> results(search, 0).getAdapter().getItemCount() == 11);
        // The second scroll reaches the end of the 11 matches; the pause and recheck show that no
        // further rows are added.
        toBottom(scroll);
        idle(300);
        assertEquals(11, results(search, 0).getAdapter().getItemCount());
        assertEquals("Delta Diaries: Lanterns", title(results(search, 0), 10));
    }
}
