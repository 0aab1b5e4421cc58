/*
 * Checks the notification list built from the backend's lucky-draw wins: the row texts and their
 * order, paging by ten as the scroll view reaches its end, and the empty state. Each test uses its
 * own number, so wins added by one test never show in another. open() makes the number a
 * subscriber before launching the screen.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivityTest extends AppTest {

    private static NotificationActivity open(String msisdn) {
        subscriber(msisdn);
        return launch(NotificationActivity.class, NotificationActivity.newIntent());
    }

    /**
     * Reads only the rows the RecyclerView has laid out as children, not the adapter's full count,
     * so it reflects what is on screen.
     */
    private static List<String> shown(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_noti_message)).getText().toString());
        }
        return rows;
    }

    @Test
    public void listsTheLuckyDrawNotificationsNewestFirst() {
        String msisdn = "959430120003";
        backend.addWin(msisdn, 1, 0);
        backend.addWin(msisdn, 5, 0);
        NotificationActivity noti = open(msisdn);
        RecyclerView rv = noti.findViewById(R.id.rv_noti);
        await(() -> rv.getChildCount() == 2);
        // The exact order of the two messages is part of the check, as are the loader and the
        // empty image being hidden once rows arrive.
        assertEquals("[You won a 1 GB data pack!, You won a 1000 Ks top-up!]", shown(rv).toString());
        assertEquals(View.GONE, noti.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.GONE, noti.findViewById(R.id.iv_emp).getVisibility());
    }

    @Test
    public void scrollingToTheBottomAppendsTheNextPage() {
        String msisdn = "959430120006";
        for (int i = 0; i < 12; i++) {
            backend.addWin(msisdn, 1, 0);
        }
        NotificationActivity noti = open(msisdn);
        RecyclerView rv = noti.findViewById(R.id.rv_noti);
        // Twelve wins arrive as a first page of ten; reaching the bottom asks for the rest, which
        // brings two more.
        await(() -> rv.getAdapter().getItemCount() == 10);
        SearchActivityTest.toBottom(noti.findViewById(R.id.nsv_scroll));
        await(() -> rv.getAdapter().getItemCount() == 12);
        SearchActivityTest.toBottom(noti.findViewById(R.id.nsv_scroll));
        // A second scroll past the last page must not add rows; the pause gives any stray request
        // time to land before the count is checked again.
        idle(500);
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, noti.findViewById(R.id.tv_empty_data).getVisibility());
    }

    @Test
    public void noNotificationsShowsTheEmptyState() {
        NotificationActivity noti = open("959430120004");
        // The progress bar going away marks the end of the load, so the empty text is checked only
        // after that.
        await(() -> noti.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, noti.findViewById(R.id.tv_empty_data).getVisibility());
        assertEquals(0, ((RecyclerView) noti.findViewById(R.id.rv_noti)).getChildCount());
    }
}
