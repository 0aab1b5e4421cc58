/*
 * Covers unsubscribing from the service screen, with the result arriving over the socket. shown
 * stores a user, sets the backend record and waits until the status label reflects that record, so
 * each test starts from a loaded screen. unsubscribe taps the button and confirms in the newest
 * dialog. resultAlert waits for the newest dialog to be a showing message alert; the
 * other-provider test reuses it. The tests cover the result text and what closing the alert does,
 * a push that arrives after the screen is destroyed, and a request that cannot reach its server.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.data.api.ApiClient;
import com.app.tayplus.data.viewmodel.AuthModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: MPT unsubscribe from the Service screen; the result comes over the socket. */
public class TayPlusServiceActivityTest extends AppTest {

    /**
     * Returns the launched screen once its status label ends with a space and the given status,
     * and its phone line reads "Phone Number - " followed by the number.
     */
    private static TayPlusServiceActivity shown(String msisdn, String status) {
        storeUser(backend.userId(msisdn), msisdn);
        backend.setSubscription(msisdn, status, "MPT");
        TayPlusServiceActivity service = launch(TayPlusServiceActivity.class, TayPlusServiceActivity.newIntent());
        TextView tvStatus = service.findViewById(R.id.tv_status);
        // The status arrives from the backend after launch: for "subscribe" the label must end
        // with " subscribe".
        await(() -> tvStatus.getText().toString().endsWith(" " + status));
        assertEquals("Phone Number - " + msisdn, ((TextView) service.findViewById(R.id.tv_phone_no)).getText().toString());
        return service;
    }

    private static void unsubscribe(TayPlusServiceActivity service) {
        click(service.findViewById(R.id.btn_unSubscribe));
        // Confirms in the newest dialog, which is the one the unsubscribe button just opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
    }

    private static TayPlusServiceActivity serviceFor(String msisdn, String status) {
        TayPlusServiceActivity service = shown(msisdn, status);
        unsubscribe(service);
        return service;
    }

    /** The alert the socket result brings up. */
    static Dialog resultAlert() {
        // A newest dialog without a message view, or one already closed, does not count, so the
        // wait goes on.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void unsubscribeThenDetectsTheNumberAgain() {
        TayPlusServiceActivity service = serviceFor("959420083001", "subscribe");
        Dialog result = resultAlert();
        assertEquals(service.getString(R.string.unsubscribe_desc), message(result));

        click(result.findViewById(R.id.btn_close));
        // After a real unsubscribe, closing the alert starts registration, finishes the screen and
        // clears the stored user.
        assertEquals(RegisterActivity.class.getName(), BaseActivityTest.started(service).getComponent().getClassName());
        assertTrue(service.isFinishing());
        assertNull(storedUser());
    }

    @Test
    public void alreadyUnsubscribedJustCloses() {
        TayPlusServiceActivity service = serviceFor("959420083002", "unsubscribe");
        Dialog result = resultAlert();
        assertEquals(service.getString(R.string.lbl_already_unsubscribe_or_network_issue), message(result));

        click(result.findViewById(R.id.btn_close));
        assertTrue(service.isFinishing());
        // For a number that was already unsubscribed, closing only finishes the screen and starts
        // nothing.
        assertNull(nextStarted(service));
    }

    @Test
    public void aStatusAfterTheScreenIsDestroyedShowsNoAlert() {
        String msisdn = "959420083003";
        storeUser(backend.userId(msisdn), msisdn);
        backend.setSubscription(msisdn, "subscribe", "MPT");
        // Built with a controller rather than launch, so the test can take the screen through
        // pause, stop and destroy.
        ActivityController<TayPlusServiceActivity> controller = Robolectric.buildActivity(TayPlusServiceActivity.class, TayPlusServiceActivity.newIntent()).setup();
        TextView tvStatus = controller.get().findViewById(R.id.tv_status);
        await(() -> tvStatus.getText().toString().endsWith(" subscribe"));
        controller.pause().stop().destroy();
        // Pushes a callback event on the number's channel by hand, after the screen is gone.
        backend.push("callback-channel." + msisdn + ":App\\Events\\CallBackEvent",
                "{\"cb_data\": {\"operationId\": \"ACI\", \"msisdn\": \"" + msisdn + "\", \"token\": \"t\"}}");
        // Gives the push 1.5 seconds of clock to be delivered and handled.
        idle(1500);
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes if no dialog was ever shown, or if the newest one has no message view, so no
        // result alert came up.
        assertTrue(latest == null || latest.findViewById(R.id.tv_message) == null);
    }

    @Test
    public void aFailedUnsubscribeClosesTheWaitDialogAndSaysSo() {
        TayPlusServiceActivity service = shown("959420083004", "subscribe");
        // The backend property points at port 1 on the local host only around initTayForUApi on
        // the screen's own AuthModel and is restored before anything else runs.
        System.setProperty(ApiClient.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        new ViewModelProvider(service).get(AuthModel.class).initTayForUApi("http://203.0.113.10/");
        System.setProperty(ApiClient.BACKEND_PROPERTY, backend.baseUrl());
        unsubscribe(service);
        Dialog wait = ShadowDialog.getLatestDialog();
        // A failed request must close the wait dialog and show some toast; the toast's text is not
        // checked.
        await(() -> !wait.isShowing());
        assertFalse(wait.isShowing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
