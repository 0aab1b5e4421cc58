package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;

public class LibraryActivityTest extends AppTest {

    private static View tab(LibraryActivity library, int index) {
        return ((MyPagerAdapter) ((ViewPager) library.findViewById(R.id.pager)).getAdapter()).getItem(index).getView();
    }

    private static RecyclerView saved(LibraryActivity library, int index) {
        return tab(library, index).findViewById(R.id.rv_save_video);
    }

    @Test
    public void videosSavedFromTheirDetailScreensAreListedInTheirTabs() {
        subscriber("959420001901");
        VideoRatingViewActivity film = launch(VideoRatingViewActivity.class, VideoRatingViewActivity.newInstance(2, "film"));
        save(film);
        ChannelVideoDetailActivity channelVideo = launch(ChannelVideoDetailActivity.class, ChannelVideoDetailActivity.newInstance(9));
        save(channelVideo);

        LibraryActivity library = launch(LibraryActivity.class, LibraryActivity.newIntent());
        await(() -> saved(library, 0).getAdapter().getItemCount() == 1
                && tab(library, 1).findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab(library, 1).findViewById(R.id.ll_empty).getVisibility());
        idle(200);
        opens(library, 0, "Golden Hour", VideoRatingViewActivity.class, 2);

        ((ViewPager) library.findViewById(R.id.pager)).setCurrentItem(2);
        idle(200);
        await(() -> saved(library, 2).getAdapter().getItemCount() == 1);
        idle(200);
        opens(library, 2, "Morning Songs", ChannelVideoDetailActivity.class, 9);
    }

    private static void save(android.app.Activity detail) {
        await(() -> detail.findViewById(R.id.nsv_scroll).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.ll_add_to_lis));
        String remove = detail.getString(R.string.remove_from_list);
        await(() -> remove.equals(((TextView) detail.findViewById(R.id.tv_add_to_list)).getText().toString()));
        assertEquals(remove, ((TextView) detail.findViewById(R.id.tv_add_to_list)).getText().toString());
    }

    private static void opens(LibraryActivity library, int tab, String title, Class<?> screen, int videoId) {
        View tile = saved(library, tab).getChildAt(0);
        assertEquals(title, ((TextView) tile.findViewById(R.id.tv_video_title)).getText().toString());
        click(tile);
        Intent next = nextStarted(library);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(videoId, next.getIntExtra("video_id", 0));
    }
}
