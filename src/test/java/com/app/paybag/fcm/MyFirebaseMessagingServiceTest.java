/*
 * Drives the push service with data messages and follows each posted notification to the intent it
 * opens. The push helper delivers a message, takes the newest notification from the shadow
 * NotificationManager, checks its text and returns the intent saved in its content PendingIntent.
 * The tests then check the target class and extras of that intent. One test covers a tap that
 * arrives at the SplashActivity launcher instead. The last test checks that a token issued before
 * sign-in ends up recorded for the user who signs in afterwards.
 */
package com.app.paybag.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.app.paybag.AppHost;
import com.app.paybag.SignedIn;
import com.app.paybag.home.HomeActivity;
import com.app.paybag.ui.SplashActivity;
import com.google.firebase.messaging.FcmTokens;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import standin.StandIns;

public class MyFirebaseMessagingServiceTest extends AppHost {

    /**
     * Sends data keys type, PAGE and message, and returns the saved intent of the last
     * notification in the list. Calls made one after another therefore always inspect the
     * notification just posted. If nothing was posted, shown.get(-1) throws and the test fails
     * there.
     */
    static Intent push(MyFirebaseMessagingService service, String type, String page, String message) {
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("type", type).addData("PAGE", page).addData("message", message).build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        Notification latest = shown.get(shown.size() - 1);
        assertEquals(message, shadowOf(latest).getContentText().toString());
        return shadowOf(latest.contentIntent).getSavedIntent();
    }

    @Test
    public void pushOpensItsPage() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Intent opens = push(service, "request_accept", "ACTIVE ORDERS", "Your request was accepted");
        // The page and the type come back under different keys: "ACTIVE ORDERS" is read from
        // FROM_FCM_NOTIFICATION and "request_accept" from "from".
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("ACTIVE ORDERS", opens.getStringExtra("FROM_FCM_NOTIFICATION"));
        assertEquals("request_accept", opens.getStringExtra("from"));

        // a tap on a push the system showed opens the launcher with the data as extras: the splash routes it
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("PAGE", "WALLET");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();
        // The main looper's clock is advanced by four seconds so that any delayed work the splash
        // posted has run before its next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("WALLET", next.getStringExtra("FROM_FCM_NOTIFICATION"));
    }

    /** A second push for the same screen must open its own page, not the first push's. */
    @Test
    public void eachPushKeepsItsOwnPage() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        push(service, "request_reject", "REJECTED ORDERS", "Your request was rejected");
        // Both pushes open the same screen. The checks on the second intent show that it carries
        // WALLET and amount_paid, not the first push's REJECTED ORDERS and request_reject.
        Intent second = push(service, "amount_paid", "WALLET", "Payment received");
        assertEquals("WALLET", second.getStringExtra("FROM_FCM_NOTIFICATION"));
        assertEquals("amount_paid", second.getStringExtra("from"));
    }

    /** A token FCM hands over before anyone signs in reaches the chat SDK's push subscription at the sign-in. */
    @Test
    public void aNewTokenIsSubscribedOnceSignedIn() throws Exception {
        FcmTokens.issue(Robolectric.setupService(MyFirebaseMessagingService.class), "fcm-token-7");
        // The nanoTime suffix gives every run a new email, so a fresh account signs in, and its
        // numeric id is read from the returned JSON.
        int sam = SignedIn.logIn("push" + System.nanoTime() + "@example.com", "Sam", "").getInt("id");
        // Polled because the token reaches the account some time after the sign-in, not during
        // logIn.
        SignedIn.until(() -> "fcm-token-7".equals(StandIns.pushTokenOf(sam)));
        assertEquals("fcm-token-7", StandIns.pushTokenOf(sam));
    }
}
