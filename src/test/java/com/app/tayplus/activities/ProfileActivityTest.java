/*
 * Checks the profile screen for the signed-in user and for someone else. The owner picks a profile
 * and a cover photo through the file picker, edits name, bio and city, and confirms with the
 * toolbar's done item. The test then waits for both the screen and the stored user to change,
 * reopens the profile, and downloads both photos from the backend to compare them byte for byte
 * with the picked picture. For another user's id the edit area and the done item stay hidden.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.fragments.FeedBackDialogFragmentTest;
import com.vincent.filepicker.activity.ImagePickActivity;

import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;

public class ProfileActivityTest extends AppTest {

    /** The profile may come before the first frame builds the toolbar menu (the clock stands still here). */
    private static ProfileActivity open(int userId, String name) {
        ProfileActivity profile = launch(ProfileActivity.class, ProfileActivity.newIntent(userId));
        // Waiting on the name shows that the profile request has been answered and bound to the
        // views.
        await(() -> name.equals(text(profile, R.id.tv_userName)));
        return profile;
    }

    @Test
    public void ownProfileIsEditedWithPhotosAndShownAfter() throws IOException {
        UserVO user = subscriber("959420011007");
        ProfileActivity profile = open(user.getUserId(), "User 1007");
        assertEquals("959420011007", text(profile, R.id.tv_phone_no));
        // The same written picture answers both pickers, so both uploads must match these bytes.
        byte[] picture = Files.readAllBytes(FeedBackDialogFragmentTest.writePicture(profile).toPath());
        // Camera permission is granted before the pickers open, so the picking flow is not stopped
        // by a permission request.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        click(profile.findViewById(R.id.rl_change_profile));
        FeedBackDialogFragmentTest.answer(profile, ImagePickActivity.class, FeedBackDialogFragmentTest::pickFirst);
        click(profile.findViewById(R.id.iv_edit_cover));
        FeedBackDialogFragmentTest.answer(profile, ImagePickActivity.class, FeedBackDialogFragmentTest::pickFirst);
        ((TextView) profile.findViewById(R.id.ed_user_name)).setText("Aye Aye");
        ((TextView) profile.findViewById(R.id.ed_user_bio)).setText("Film lover");
        ((TextView) profile.findViewById(R.id.actv_city)).setText("Mandalay");
        shadowOf(profile).clickMenuItem(R.id.action_done);
        // Waits for both the shown name and the stored user, so neither is checked before the save
        // has reached it.
        await(() -> "Aye Aye".equals(text(profile, R.id.tv_userName)) && "Aye Aye".equals(storedUser().getUserName()));

        // A fresh screen loads the profile again, so bio and city are read back rather than left
        // over from the edit.
        ProfileActivity again = open(user.getUserId(), "Aye Aye");
        assertEquals("Film lover", text(again, R.id.tv_user_bio));
        assertEquals("Mandalay", text(again, R.id.tv_place));
        UserVO stored = storedUser();
        // The stored photo fields hold file names that the backend serves under media/img/.
        assertArrayEquals(picture, FeedBackDialogFragmentTest.download(backend.baseUrl() + "media/img/" + stored.getProfilePhoto()));
        assertArrayEquals(picture, FeedBackDialogFragmentTest.download(backend.baseUrl() + "media/img/" + stored.getCoverPhoto()));
    }

    @Test
    public void anotherUsersProfileIsReadOnly() {
        subscriber("959420011008");
        // A user id the backend hands out for a number other than the signed-in one.
        int other = backend.userId("959420011009");
        ProfileActivity profile = open(other, "User 1009");
        // The short pause lets the toolbar menu be built before its item is checked.
        idle(100);
        assertEquals(View.GONE, profile.findViewById(R.id.ll_edit_info).getVisibility());
        assertEquals(false, ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_done).isVisible());
    }
}
