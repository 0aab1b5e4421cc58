/*
 * Tests the feedback dialog opened from the menu list: an image is picked with the file picker,
 * cropped, and sent with a description. The test then checks the stored record and that the bytes
 * served back for the image equal the cropped file. answer takes the next activity started for
 * result, runs it for real, applies a tap and returns its result to the host. The picker and then
 * the cropper must therefore be answered in the order the host starts them. The helpers are public
 * static so other test classes can call them.
 */
package com.app.tayplus.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.activities.MenuActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.vincent.filepicker.activity.ImagePickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

public class FeedBackDialogFragmentTest extends AppTest {

    private static Dialog openFeedback(MenuActivity menu) {
        RecyclerView list = menu.findViewById(R.id.rv_menu);
        // Position 8 is the entry that shows the "Feedback" fragment. Scrolling first makes sure
        // its view holder exists before it is clicked.
        list.scrollToPosition(8);
        await(() -> list.findViewHolderForAdapterPosition(8) != null);
        click(list.findViewHolderForAdapterPosition(8).itemView);
        // A ClassCastException or a null result here means the click showed something other than
        // the feedback dialog.
        return ((FeedBackDialogFragment) menu.getSupportFragmentManager().findFragmentByTag("Feedback")).getDialog();
    }

    /** Runs a started activity (picker or cropper), taps its item or button, and hands its result back. */
    public static void answer(Activity host, Class<? extends Activity> type, java.util.function.Consumer<Activity> tap) {
        // Takes the next intent started for result, so the calls must follow the order in which
        // the host starts activities.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(new ComponentName(host, type), started.getComponent());
        // The child is built from the exact intent the host sent, so its extras configure the
        // picker or cropper as they would in the app.
        Activity child = Robolectric.buildActivity(type, started).setup().get();
        tap.accept(child);
        // Delivers the child's result code and intent under the original request, then idles so
        // the host can handle them.
        shadowOf(host).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(100);
    }

    public static void pickFirst(Activity picker) {
        // Assumes the picker's content root is its GridView. Clicking position 0 picks the first
        // listed picture.
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
    }

    static void crop(Activity cropper) {
        // Walks the cropper's layout by child index: the second child of the root LinearLayout
        // holds the buttons, and the second of those is pressed. A change in that layout breaks
        // these casts.
        LinearLayout buttons = (LinearLayout) ((LinearLayout) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        ((Button) buttons.getChildAt(1)).performClick();
    }

    /** A real PNG in the app's pictures folder, where the picker looks. */
    public static File writePicture(Activity activity) throws IOException {
        // Written under the activity's external pictures directory. A 64 by 48 ARGB bitmap
        // compressed as PNG at quality 100 gives a non-empty file, and the assertion below checks
        // that.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(true, file.length() > 0);
        return file;
    }

    public static byte[] download(String url) throws IOException {
        // Reads the whole stream into memory, so the stored image can be compared byte for byte.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void feedbackWithAPickedAndCroppedImageIsKept() throws IOException {
        int userId = subscriber("959420011004").getUserId();
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.newIntent());
        writePicture(menu);
        // Storage is granted beforehand, so browsing goes straight to the picker. The second test
        // covers the case with a prompt.
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Dialog d = openFeedback(menu);

        click(d.findViewById(R.id.btn_browse));
        answer(menu, ImagePickActivity.class, FeedBackDialogFragmentTest::pickFirst);
        assertEquals("shot.png", ((TextView) d.findViewById(R.id.tv_selected_filename)).getText().toString());
        // The cropper is started after the pick and so is answered second. The filename shown
        // afterwards names the cropped file.
        answer(menu, CropImageActivity.class, FeedBackDialogFragmentTest::crop);
        String cropped = ((TextView) d.findViewById(R.id.tv_selected_filename)).getText().toString();

        ((EditText) d.findViewById(R.id.feedback_input)).setText("The subtitles lag");
        click(d.findViewById(R.id.btn_send));
        await(() -> backend.records("feedback").stream().anyMatch(f -> "The subtitles lag".equals(f.get("description"))));
        await(() -> "Thank you for your feedback.".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> kept = backend.records("feedback").stream().filter(f -> "The subtitles lag".equals(f.get("description"))).findFirst().get();
        assertEquals(userId, kept.get("user_id"));
        // The cropped file is expected in the cache directory under the displayed name, and its
        // bytes must equal what the backend serves at media/img/ plus the stored image name.
        byte[] sent = Files.readAllBytes(new File(menu.getCacheDir(), cropped).toPath());
        assertEquals(true, sent.length > 0);
        assertArrayEquals(sent, download(backend.baseUrl() + "media/img/" + kept.get("image")));
    }

    @Test
    public void theFirstPickAsksForStorageThenOpensThePickerForTheFeedback() throws IOException {
        subscriber("959420011006");
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.newIntent());
        writePicture(menu);
        Dialog d = openFeedback(menu);
        click(d.findViewById(R.id.btn_browse));
        ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Consumes the intent recorded for the permission screen, so that the next answer call
        // reads the picker launch instead.
        shadowOf(menu).getNextStartedActivityForResult(); // the system permission screen
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant result is delivered to the activity by hand with the same request code and
        // permissions, and the picker is expected to open after it.
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        answer(menu, ImagePickActivity.class, FeedBackDialogFragmentTest::pickFirst);
        assertEquals("shot.png", ((TextView) d.findViewById(R.id.tv_selected_filename)).getText().toString());
    }
}
