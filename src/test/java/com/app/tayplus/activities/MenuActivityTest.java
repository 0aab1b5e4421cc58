/*
 * Taps each menu entry in order and checks which screen it opens, then checks that signing out
 * clears the stored user. The array index is the list position. The null at position 8 is the
 * entry that adds a fragment tagged "Feedback" instead of starting a screen, and position 11 is
 * sign out.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;

public class MenuActivityTest extends AppTest {

    private static final String MSISDN = "959420001501";

    /**
     * Scrolls first because the list recycles its rows, and a position that is off screen has no
     * view holder to click.
     */
    private static void tap(MenuActivity menu, int position) {
        RecyclerView list = menu.findViewById(R.id.rv_menu);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void eachItemOpensItsScreen() {
        int userId = subscriber(MSISDN).getUserId();
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.newIntent());
        assertEquals(MSISDN, ((TextView) menu.findViewById(R.id.tv_phone_no)).getText().toString());
        Class<?>[] screens = {ProfileActivity.class, PremiumVideoActivity.class, ChannelActivity.class, LuckyDrawActivity.class,
                RewardActivity.class, LibraryActivity.class, RecentActivity.class, DownloadedVideoActivity.class, null,
                FAQActivity.class, TayPlusServiceActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tap(menu, i);
            if (screens[i] == null) {
                assertNotNull(menu.getSupportFragmentManager().findFragmentByTag("Feedback"));
                continue;
            }
            Intent next = nextStarted(menu);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the profile entry at position 0 is checked for the signed-in user's id in
            // "user_id".
            if (i == 0) {
                assertEquals(userId, next.getIntExtra("user_id", 0));
            }
        }
    }

    @Test
    public void signOutClearsTheStoredUserAndOpensWebSignIn() {
        subscriber(MSISDN);
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.newIntent());
        tap(menu, 11);
        assertEquals(TayPlusMobileWebLoginActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
        // Sign out finishes the menu and clears the stored user, so the web sign-in screen starts
        // with no account kept.
        assertTrue(menu.isFinishing());
        assertNull(storedUser());
    }
}
