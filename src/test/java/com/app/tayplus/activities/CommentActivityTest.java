/*
 * Tests the comment screen against the test backend. It covers posting, liking, editing and
 * deleting comments and seeing the changes persist after reopening, and ending the spinner when a
 * video has no comments. It also checks leaving the EventBus on destroy, keeping the list empty
 * when a post fails, and ignoring a tap on a reply with no commenter. The static helpers open the
 * screen, read the list's comment texts, post a comment and submit the edit sheet. Each waits
 * until the list or sheet shows the result, so callers can assert right after.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.adapters.CommentAdapter;
import com.app.tayplus.data.CommentVO;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.api.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentActivityTest extends AppTest {

    static CommentActivity open(UserVO user, int videoId) {
        // Waits for at least one row, so it only suits videos that already have comments.
        CommentActivity a = launch(CommentActivity.class, CommentActivity.newInstance(videoId, "film", user, "Film"));
        await(() -> rows(a).size() > 0);
        return a;
    }

    /** The comment texts the list shows, top first. */
    static List<String> rows(CommentActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_comments);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(rv, i).findViewById(R.id.tv_comment)).getText().toString());
        }
        return texts;
    }

    static View row(CommentActivity a, int position) {
        return row((RecyclerView) a.findViewById(R.id.rv_comments), position);
    }

    static void post(CommentActivity a, String text) {
        ((EditText) a.findViewById(R.id.comment_input)).setText(text);
        click(a.findViewById(R.id.tv_post));
        // A new post appears at the top. Requiring "Just now" as well ends the wait on the new row
        // rather than on an older row with the same text.
        await(() -> text.equals(rows(a).get(0)) && "Just now".equals(((TextView) row(a, 0).findViewById(R.id.tv_date)).getText().toString()));
    }

    static void edit(DialogFragment sheet, String text) {
        ((EditText) sheet.getDialog().findViewById(R.id.comment_input)).setText(text);
        click(sheet.getDialog().findViewById(R.id.btn_update));
        // The sheet's dialog turns null once the update closes it.
        await(() -> sheet.getDialog() == null);
    }

    @Test
    public void postLikeEditAndDeleteShowInTheList() {
        UserVO user = subscriber("959420011001");
        CommentActivity a = launch(CommentActivity.class, CommentActivity.newInstance(3, "film", user, "The Tea Shop"));
        idle(300);
        post(a, "first");
        post(a, "second");
        // With the newest comment on top, row 1 is "first". It gets the like that the reopened
        // list shows as "1 Like".
        click(row(a, 1).findViewById(R.id.tv_like));
        idle(500);
        longPressMenu(row(a, 1), "Edit");
        edit((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("Edit Comment"), "first, edited");
        assertEquals("first, edited", rows(a).get(1));
        // Deleting row 0 removes "second", so "first, edited" moves up to row 0.
        longPressMenu(row(a, 0), "Delete");
        assertEquals("first, edited", rows(a).get(0));
        idle(500);

        // Reopening reloads from the backend, so the checks below prove the edit, like and delete
        // were saved.
        CommentActivity again = open(user, 3);
        assertEquals("first, edited", rows(again).get(0));
        assertEquals("1 Like", ((TextView) row(again, 0).findViewById(R.id.tv_like_count)).getText().toString());
        assertEquals(false, rows(again).contains("second"));
    }

    @Test
    public void aVideoWithoutCommentsStopsTheSpinnerAndTheScreenLeavesTheBusWhenDestroyed() {
        UserVO user = subscriber("959420012001");
        ActivityController<CommentActivity> controller = Robolectric.buildActivity(CommentActivity.class, CommentActivity.newInstance(8, "film", user, "Case Files")).setup();
        CommentActivity a = controller.get();
        // The spinner must hide even though no rows ever arrive for video 8.
        await(() -> a.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.progressbar).getVisibility());
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(a));
    }

    /** The screen's model points at a closed port: the post fails. */
    @Test
    public void aPostThatFailsLeavesTheList() {
        UserVO user = subscriber("959420012002");
        System.setProperty(ApiClient.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        CommentActivity a = launch(CommentActivity.class, CommentActivity.newInstance(3, "film", user, "The Tea Shop"));
        System.setProperty(ApiClient.BACKEND_PROPERTY, backend.baseUrl());
        ((EditText) a.findViewById(R.id.comment_input)).setText("lost");
        click(a.findViewById(R.id.tv_post));
        // A failed post leaves no row behind, so the list ends empty.
        await(() -> rows(a).isEmpty());
        assertEquals("[]", rows(a).toString());
    }

    @Test
    public void tappingTheProfileOfAReplyWithNoCommenterOpensNothing() {
        UserVO user = subscriber("959420012003");
        CommentActivity a = launch(CommentActivity.class, CommentActivity.newInstance(3, "film", user, "The Tea Shop"));
        idle(300);
        // The reply is given no commenter, which is the case where a tap on its profile must open
        // nothing.
        CommentVO reply = new CommentVO();
        reply.setComText("a reply");
        reply.setCreatedTime("1 minute ago");
        CommentVO comment = new CommentVO();
        comment.setComText("a comment");
        comment.setCommentor(user);
        comment.setCreatedTime("2 minutes ago");
        comment.setReplyComment(Collections.singletonList(reply));
        ((CommentAdapter) ((RecyclerView) a.findViewById(R.id.rv_comments)).getAdapter()).setCommentData(new ArrayList<>(Collections.singletonList(comment)));

        click(row(a, 0).findViewById(R.id.civ_reply_profile));
        assertEquals(null, nextStarted(a));
        assertEquals("a reply", ((TextView) row(a, 0).findViewById(R.id.tv_reply_comment)).getText().toString());
    }
}
