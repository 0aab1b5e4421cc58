/*
 * Walks the watch history: playing a film from its detail screen and returning a watched length
 * records a view on the backend. The recent screen then lists that film with a progress bar, and a
 * tap opens the player again with the saved length.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.data.RecentData;
import com.app.tayplus.data.VideoVO;

import org.junit.Test;

public class RecentActivityTest extends AppTest {

    @Test
    public void aWatchedVideoIsListedWithItsProgressAndOpensAgain() {
        int userId = subscriber("959420002001").getUserId();
        VideoRatingViewActivity detail = launch(VideoRatingViewActivity.class, VideoRatingViewActivity.newInstance(2, "film"));
        await(() -> !text(detail, R.id.tv_title).isEmpty());
        click(detail.findViewById(R.id.iv_play));
        Intent play = nextStarted(detail);
        assertEquals(TayVideoActivity.class.getName(), play.getComponent().getClassName());
        // Simulates the player returning 2850 under "recent_length"; the detail screen sends this
        // to the backend as a view log for the user, which the next line waits for.
        shadowOf(detail).receiveResult(play, Activity.RESULT_OK, new Intent().putExtra("recent_length", 2850L));
        await(() -> backend.records("view_logs").stream().anyMatch(r -> r.get("user_id").equals(userId)));

        RecentActivity recent = launch(RecentActivity.class, RecentActivity.newInstance());
        RecyclerView list = recent.findViewById(R.id.iv_recents);
        await(() -> list.getAdapter().getItemCount() == 1);
        idle(200);
        View tile = list.getChildAt(0);
        assertEquals("Golden Hour", ((TextView) tile.findViewById(R.id.tv_video_title)).getText().toString());
        // The progress is derived from the returned 2850 and the film's length on the backend, and
        // comes out at 50.
        assertEquals(50, ((ProgressBar) tile.findViewById(R.id.current_see_progress)).getProgress());

        click(tile);
        Intent again = nextStarted(recent);
        assertEquals(TayVideoActivity.class.getName(), again.getComponent().getClassName());
        // The player is given the whole VideoVO under the key "video_id", not an int id, and the
        // RecentData under "Recent" carries the same 2850.
        assertEquals(2, ((VideoVO) again.getSerializableExtra("video_id")).getVideoId());
        assertEquals(2850L, ((RecentData) again.getSerializableExtra("Recent")).getRecentLength());
    }
}
