/*
 * Tests the reviews on the detail screen of film 6. An empty list shows the nothing view. A rating
 * with text is posted, and a reopened screen shows the average and the count. The review is then
 * edited and deleted through its long-press menu. The rate helper fills whichever dialog is
 * registered under the given tag and waits until that dialog has closed.
 */
package com.app.tayplus.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.activities.VideoRatingViewActivity;

import org.junit.Test;

public class ReviewFragmentTest extends AppTest {

    private static VideoRatingViewActivity open() {
        VideoRatingViewActivity detail = launch(VideoRatingViewActivity.class, VideoRatingViewActivity.newInstance(6, "film"));
        // Loading counts as finished once the reviews list exists and the progress bar is gone.
        await(() -> detail.findViewById(R.id.rv_reviews) != null && detail.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        return detail;
    }

    private static void rate(VideoRatingViewActivity detail, String tag, int stars, String text) {
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(tag);
        Dialog d = sheet.getDialog();
        ((RatingBar) d.findViewById(R.id.rb_rating)).setRating(stars);
        ((EditText) d.findViewById(R.id.review_input)).setText(text);
        click(d.findViewById(R.id.btn_review));
        // getDialog returning null marks the submission as finished.
        await(() -> sheet.getDialog() == null);
    }

    private static View review(VideoRatingViewActivity detail, int position) {
        return row((RecyclerView) detail.findViewById(R.id.rv_reviews), position);
    }

    @Test
    public void aReviewIsRatedShownEditedAndDeleted() {
        subscriber("959420011003");
        VideoRatingViewActivity detail = open();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_nothing).getVisibility());
        click(detail.findViewById(R.id.ll_review));
        // A new review opens under "Image Detail", while an edit opens under "Rating View", so
        // rate takes the tag as a parameter.
        rate(detail, "Image Detail", 4, "Lovely light");
        assertEquals("Lovely light", text(review(detail, 0), R.id.tv_description));

        VideoRatingViewActivity again = open();
        // A single 4-star review gives an average shown as "4.0" and a count of "1".
        assertEquals("4.0", text(again, R.id.tv_total_rate));
        assertEquals("1", text(again, R.id.tv_total_count));
        assertEquals(4f, ((RatingBar) review(again, 0).findViewById(R.id.rb_rating)).getRating(), 0f);

        longPressMenu(review(again, 0), "Edit");
        rate(again, "Rating View", 2, "Too slow");
        assertEquals("Too slow", text(review(again, 0), R.id.tv_description));
        // A fresh screen must show the edited 2-star rating as the average "2.0". The later steps
        // keep working on the screen opened before it.
        assertEquals("2.0", text(open(), R.id.tv_total_rate));

        longPressMenu(review(again, 0), "Delete");
        // Deleting empties the list on the same screen at once. After idling, a newly opened
        // screen must show the empty view again.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_reviews)).getAdapter().getItemCount());
        idle(500);
        assertEquals(View.VISIBLE, open().findViewById(R.id.tv_nothing).getVisibility());
    }
}
