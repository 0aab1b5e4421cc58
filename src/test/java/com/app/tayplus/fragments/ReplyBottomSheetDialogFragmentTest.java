/*
 * Tests the reply sheet that a comment's Reply action opens on CommentActivity. A top comment
 * "parent" is posted first, and replies are then added, liked, edited and deleted. A second
 * activity instance confirms what the backend kept. The second test posts eleven replies and
 * checks that the reopened sheet lists ten of them. The eleventh appears only after a
 * scroll-changed event follows a scroll to the end.
 */
package com.app.tayplus.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.activities.CommentActivity;
import com.app.tayplus.data.UserVO;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReplyBottomSheetDialogFragmentTest extends AppTest {

    /** Opens the replies of the top comment from the comment list, as its "Reply" tap does. */
    private static ReplyBottomSheetDialogFragment openReplies(CommentActivity a) {
        RecyclerView comments = a.findViewById(R.id.rv_comments);
        await(() -> comments.getAdapter().getItemCount() > 0);
        click(row(comments, 0).findViewById(R.id.tv_reply));
        // The reply sheet is found under the tag "Image Detail". The wait then makes sure its
        // header shows the parent comment before the sheet is used.
        ReplyBottomSheetDialogFragment sheet = (ReplyBottomSheetDialogFragment) a.getSupportFragmentManager().findFragmentByTag("Image Detail");
        await(() -> "parent".contentEquals(((TextView) sheet.getDialog().findViewById(R.id.tv_comment)).getText()));
        return sheet;
    }

    private static List<String> replies(Dialog d) {
        RecyclerView rv = d.findViewById(R.id.rv_replies);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(rv, i).findViewById(R.id.tv_reply_comment)).getText().toString());
        }
        return texts;
    }

    private static View reply(Dialog d, int position) {
        return row((RecyclerView) d.findViewById(R.id.rv_replies), position);
    }

    private static void post(Dialog d, String text) {
        ((EditText) d.findViewById(R.id.reply_input)).setText(text);
        click(d.findViewById(R.id.tv_post));
        // A new reply is expected at position 0 with the date "Just now", which is taken as the
        // sign that the post has finished.
        await(() -> "Just now".contentEquals(((TextView) reply(d, 0).findViewById(R.id.tv_reply_date)).getText()));
    }

    @Test
    public void repliesArePostedLikedEditedAndDeleted() {
        UserVO user = subscriber("959420011002");
        CommentActivity a = launch(CommentActivity.class, CommentActivity.newInstance(4, "film", user, "Night Runner"));
        // Idles so the comment list loads before the parent comment is posted, then idles again
        // after posting so the new comment can be listed.
        idle(300);
        ((EditText) a.findViewById(R.id.comment_input)).setText("parent");
        click(a.findViewById(R.id.tv_post));
        idle(500);
        Dialog d = openReplies(a).getDialog();
        post(d, "one");
        post(d, "two");
        // "two" was posted last and sits at position 0, so the reply list runs newest first.
        assertEquals(List.of("two", "one"), replies(d));
        // Likes "one" at position 1. The "1 Like" checked on the reopened sheet depends on this
        // tap.
        click(reply(d, 1).findViewById(R.id.tv_reply_like));
        idle(300);
        longPressMenu(reply(d, 1), "Edit");
        ReplyBottomSheetDialogFragment sheet = (ReplyBottomSheetDialogFragment) a.getSupportFragmentManager().findFragmentByTag("Image Detail");
        // The edit dialog is a child fragment of the sheet under "Edit Reply", so it is looked up
        // in the sheet's child manager, not the activity's.
        DialogFragment edit = (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("Edit Reply");
        ((EditText) edit.getDialog().findViewById(R.id.comment_input)).setText("one, edited");
        click(edit.getDialog().findViewById(R.id.btn_update));
        await(() -> edit.getDialog() == null);
        // Position 0 is still "two", so deleting it leaves only the edited reply.
        longPressMenu(reply(d, 0), "Delete");
        assertEquals(List.of("one, edited"), replies(d));
        idle(300);
        click(d.findViewById(R.id.iv_back));

        // A new activity and sheet read the replies back, which shows that the edit, the delete
        // and the like were all stored.
        Dialog again = openReplies(launch(CommentActivity.class, CommentActivity.newInstance(4, "film", user, "Night Runner"))).getDialog();
        await(() -> replies(again).size() > 0);
        assertEquals(List.of("one, edited"), replies(again));
        assertEquals("1 Like", ((TextView) reply(again, 0).findViewById(R.id.tv_reply_like_count)).getText().toString());
    }

    @Test
    public void scrollingToTheEndListsTheNextPageOfReplies() throws ReflectiveOperationException {
        UserVO user = subscriber("959420011011");
        CommentActivity a = launch(CommentActivity.class, CommentActivity.newInstance(5, "film", user, "Paper Kites"));
        idle(300);
        ((EditText) a.findViewById(R.id.comment_input)).setText("parent");
        click(a.findViewById(R.id.tv_post));
        idle(500);
        Dialog d = openReplies(a).getDialog();
        // Eleven replies is one more than the ten the reopened sheet is expected to list at first.
        for (int i = 1; i <= 11; i++) {
            post(d, "reply " + i);
        }
        click(d.findViewById(R.id.iv_back));

        Dialog again = openReplies(launch(CommentActivity.class, CommentActivity.newInstance(5, "film", user, "Paper Kites"))).getDialog();
        await(() -> replies(again).size() == 10);
        NestedScrollView scroll = again.findViewById(R.id.nsv_scroll);
        // Scrolls far past the end; NestedScrollView clamps the offset to its largest valid scroll
        // position.
        scroll.scrollTo(0, Integer.MAX_VALUE / 2);
        // Invokes ViewTreeObserver's non-public dispatchOnScrollChanged through reflection, so the
        // scroll-changed listeners run after the scroll made in code.
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        scrolled.setAccessible(true);
        scrolled.invoke(scroll.getViewTreeObserver());
        await(() -> replies(again).size() == 11);
        // The eleventh entry is appended after the first ten, and it must be "reply 11".
        assertEquals("reply 11", replies(again).get(10));
    }
}
