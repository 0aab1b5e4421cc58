/*
 * Checks the reward list against the backend's own record of the same wins. Each test adds wins
 * with addWin, opens the screen and uses check, which waits for the laid-out rows and then
 * compares them, and the backend's list, to the same string. Rows are found by prize text, claimed
 * with their button, and deleted through the more menu. A claim turns a row from Claim to Pending,
 * claim-all does so for every claimable row, and a deleted row disappears from both the screen and
 * the backend. One test points the app at an address nothing listens on, so claims fail and leave
 * the rows unchanged.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.adapters.RewardAdapter;
import com.app.tayplus.data.api.ApiClient;
import com.app.tayplus.data.response.WinnerVO;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A tall screen, so that every reward row is laid out. */
@Config(qualifiers = "h900dp")
public class RewardActivityTest extends AppTest {

    private static final String MSISDN = "959430120002";
    /**
     * Maps the backend's claim_status to what a row shows: 0 is Claim, 1 is Pending, and 2 and 3
     * show the more icon instead of the button.
     */
    private static final String[] STATE = {"Claim", "Pending", "more", "more"};

    /** Each row as "prize:Claim|Pending|more", top to bottom. */
    private static List<String> shown(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            boolean more = row.findViewById(R.id.iv_view_more).getVisibility() == View.VISIBLE;
            // A row with the more icon visible records "more" in place of its button text.
            rows.add(text(row, R.id.tv_prize) + ":" + (more ? "more" : text(row, R.id.btn_claim)));
        }
        return rows;
    }

    /** The backend's list in the same form. */
    private static List<String> held(String msisdn) {
        List<String> rows = new ArrayList<>();
        for (Map<String, Object> w : backend.wins(msisdn)) {
            rows.add(w.get("winning_description") + ":" + STATE[((Number) w.get("claim_status")).intValue()]);
        }
        return rows;
    }

    private static View row(RecyclerView rv, String prize) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), R.id.tv_prize).equals(prize)) {
                return rv.getChildAt(i);
            }
        }
        // The message lists every laid-out row, so it is easy to see which prize is missing.
        throw new AssertionError("no row " + prize + " in " + shown(rv));
    }

    /** Waits until the screen lists the expected rows, then checks that the backend holds the same. */
    private static void check(RecyclerView rv, String msisdn, String expected) {
        await(() -> shown(rv).toString().equals(expected));
        assertEquals(expected, shown(rv).toString());
        assertEquals(expected, held(msisdn).toString());
    }

    private static void delete(RecyclerView rv, String prize) {
        click(row(rv, prize).findViewById(R.id.iv_view_more));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item's listener is called directly, since a shadow popup menu is not clicked
        // through its view.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
    }

    private static RewardActivity open(String msisdn) {
        subscriber(msisdn);
        return launch(RewardActivity.class, RewardActivity.newIntent());
    }

    @Test
    public void claimsOneThenAllAndClearsAnExpiredOne() {
        backend.addWin(MSISDN, 1, 0);
        backend.addWin(MSISDN, 3, 1);
        backend.addWin(MSISDN, 5, 10);
        RewardActivity reward = open(MSISDN);
        RecyclerView rv = reward.findViewById(R.id.rv_reward);
        check(rv, MSISDN, "[1 GB data pack:more, 500 Ks top-up:Claim, 1000 Ks top-up:Claim]");

        // Claiming one row turns only that row to Pending, on screen and on the backend, and shows
        // the success message.
        click(row(rv, "500 Ks top-up").findViewById(R.id.btn_claim));
        check(rv, MSISDN, "[1 GB data pack:more, 500 Ks top-up:Pending, 1000 Ks top-up:Claim]");
        assertEquals(reward.getString(R.string.msg_successfully_claim),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
        // Clicking a Pending row again shows the claim_text the backend holds for that win instead
        // of claiming again.
        click(row(rv, "500 Ks top-up").findViewById(R.id.btn_claim));
        assertEquals(backend.wins(MSISDN).get(1).get("claim_text"),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));

        click(reward.findViewById(R.id.btn_get_all_reward));
        check(rv, MSISDN, "[1 GB data pack:more, 500 Ks top-up:Pending, 1000 Ks top-up:Pending]");
        // With nothing left to claim, the claim-all button stops accepting clicks.
        assertFalse(reward.findViewById(R.id.btn_get_all_reward).isClickable());

        delete(rv, "1 GB data pack");
        check(rv, MSISDN, "[500 Ks top-up:Pending, 1000 Ks top-up:Pending]");
    }

    @Test
    public void clearingTheLastRewardEmptiesTheList() {
        String msisdn = "959430120005";
        backend.addWin(msisdn, 3, 8);
        RecyclerView rv = open(msisdn).findViewById(R.id.rv_reward);
        check(rv, msisdn, "[500 Ks top-up:more]");
        delete(rv, "500 Ks top-up");
        check(rv, msisdn, "[]");
    }

    @Test
    public void failedClaimsCloseTheWaitDialogAndSaySo() {
        String msisdn = "959430120007";
        backend.addWin(msisdn, 3, 1);
        subscriber(msisdn);
        ActivityController<RewardActivity> screen = Robolectric.buildActivity(RewardActivity.class, RewardActivity.newIntent()).setup();
        RecyclerView rv = screen.get().findViewById(R.id.rv_reward);
        check(rv, msisdn, "[500 Ks top-up:Claim]");
        // Nothing listens on port 1 of the local host; the pause and resume happen while this
        // address is set, and the property is restored straight after.
        System.setProperty(ApiClient.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        screen.pause().resume();
        System.setProperty(ApiClient.BACKEND_PROPERTY, backend.baseUrl());

        click(row(rv, "500 Ks top-up").findViewById(R.id.btn_claim));
        Dialog wait = ShadowDialog.getLatestDialog();
        // The wait dialog must close when a claim fails, not only when it succeeds.
        await(() -> !wait.isShowing());
        assertFalse(wait.isShowing());
        click(screen.get().findViewById(R.id.btn_get_all_reward));
        await(() -> !wait.isShowing());
        assertFalse(wait.isShowing());
        // A failed claim or claim-all reports it in a toast, and the row is still claimable
        // afterwards.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        check(rv, msisdn, "[500 Ks top-up:Claim]");
    }

    @Test
    public void aRowThatShowedMoreShowsAClaimableRewardsButtonAndANullStatusClaimShowsItsText() {
        String msisdn = "959430120008";
        backend.addWin(msisdn, 3, 8);
        backend.addWin(msisdn, 5, 0);
        RecyclerView rv = open(msisdn).findViewById(R.id.rv_reward);
        check(rv, msisdn, "[1 GB data pack:Claim, 500 Ks top-up:more]");
        // Binding the more row's holder again with position 0 must redraw it fully as the first
        // win, with the Claim button back, so a recycled row keeps no more state.
        rv.getAdapter().onBindViewHolder(rv.getChildViewHolder(row(rv, "500 Ks top-up")), 0);
        assertEquals("[1 GB data pack:Claim, 1 GB data pack:Claim]", shown(rv).toString());

        // Parsed without claim_status, which leaves that field unset; clicking the row's button
        // then shows claim_text instead of claiming.
        WinnerVO noStatus = new Gson().fromJson("{\"winning_description\":\"2 GB data pack\",\"claim_text\":\"Call us to claim\",\"final_text\":\"\"}", WinnerVO.class);
        ((RewardAdapter) rv.getAdapter()).setData(Collections.singletonList(noStatus));
        idle(100);
        click(row(rv, "2 GB data pack").findViewById(R.id.btn_claim));
        assertEquals("Call us to claim", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
    }
}
