package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;

public class ChannelVideoDetailActivityTest extends AppTest {

    private static final String MSISDN = "959420002301";

    @Test
    public void aChannelVideoShowsItsPlaylistAndAlbumsAndItsLikeListAndShareReachTheBackend() throws Exception {
        subscriber(MSISDN);
        ChannelVideoDetailActivity detail = open();
        assertEquals("City Beats", text(detail, R.id.tv_title));
        assertEquals("Street dance crew.", text(detail, R.id.tv_description));
        View song = row(detail.findViewById(R.id.rv_recommends), 0);
        assertEquals("Morning Songs", ((TextView) song.findViewById(R.id.tv_video_title)).getText().toString());
        View album = row(detail.findViewById(R.id.rv_related_albums), 0);
        assertEquals("Food", ((TextView) album.findViewById(R.id.tv_album_title)).getText().toString());
        click(song);
        assertEquals(9, nextStarted(detail).getIntExtra("video_id", 0));
        click(album);
        assertEquals(AlbumVideoActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        click(detail.findViewById(R.id.btn_like));
        await(() -> "1 Like, 0 Unlike".equals(text(detail, R.id.tv_total_like)));
        click(detail.findViewById(R.id.ll_add_to_lis));
        String remove = detail.getString(R.string.remove_from_list);
        await(() -> remove.equals(text(detail, R.id.tv_add_to_list)));
        ChannelVideoDetailActivity again = open();
        assertEquals("1 Like, 0 Unlike", text(again, R.id.tv_total_like));
        assertEquals(remove, text(again, R.id.tv_add_to_list));

        VideoRatingViewActivityTest.installFacebookComposer(again);
        click(again.findViewById(R.id.btn_share));
        Intent chooser = nextStarted(again);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/channel/10"));
        shadowOf(again).receiveResult(chooser, Activity.RESULT_OK, null);
        await(() -> backend.records("shares").stream().anyMatch(s -> "10".equals(s.get("video_id"))));
        assertTrue(backend.records("shares").stream().anyMatch(s -> "10".equals(s.get("video_id")) && "facebook".equals(s.get("social_media"))));
    }

    private static ChannelVideoDetailActivity open() {
        ChannelVideoDetailActivity detail = launch(ChannelVideoDetailActivity.class, ChannelVideoDetailActivity.newInstance(10));
        await(() -> detail.findViewById(R.id.nsv_scroll).getVisibility() == View.VISIBLE);
        return detail;
    }
}
