/*
 * Tests the home screen's bottom tabs, back navigation, online switch, update prompt and side
 * menu. Each test sets the shared field home before the helpers use it. tab clicks a bottom
 * button, drains the main looper so the fragment change commits, and returns the fragment in the
 * container. menuYes lays out the side menu, taps a row, confirms its dialog and returns the
 * activity it starts. Other tests reach past the UI: a fake Play update manager feeds
 * ResponseCallback directly, and a raw HTTP post creates the chat server's user.
 */
package com.app.paybag.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import app.travel.ui.ResponseCallback;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import api.ServerUrls;
import java.net.HttpURLConnection;
import java.net.URL;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.history.HistoryFragment;
import app.profile.ProfileFragment;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.app.paybag.ui.LoginActivity;
import fragments.HomeFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import resend.WalletFragment;
import utils.PrefUtil;

public class HomeActivityTest extends AppHost {
    /**
     * Set at the start of each test that calls tab or menuYes; the helpers fail on null otherwise.
     */
    private HomeActivity home;

    private Fragment tab(int id) throws Exception {
        home.findViewById(id).performClick();
        // The tab switch is committed on the main looper; without draining it, findFragmentById
        // could still return the previous tab.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps a row of the side menu and answers its question with yes. */
    private Intent menuYes(int row) throws Exception {
        RecyclerView menu = home.findViewById(R.id.lst_menu_items);
        // A fixed layout is what creates the row holders that findViewHolderForAdapterPosition
        // needs.
        menu.measure(0, 0);
        menu.layout(0, 0, 600, 1200);
        menu.findViewHolderForAdapterPosition(row).itemView.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The next screen starts only after the confirmed work runs, so the poll peeks without
        // consuming, and the next line then takes that intent.
        SignedIn.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void tabsShowAndLogoutEndsTheSession() throws Exception {
        SignedIn.logIn("home-tabs@example.com", "Hana Tabs", "3001110001");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment f = tab(R.id.rel_booking);
        // String.valueOf(f) as the failure message shows which fragment was there instead, or
        // "null".
        assertTrue(String.valueOf(f), f instanceof HistoryFragment);
        assertTrue(tab(R.id.rel_notification) instanceof WalletFragment);
        assertTrue(tab(R.id.rel_profile) instanceof ProfileFragment);
        assertTrue(tab(R.id.rel_home) instanceof HomeFragment);

        // This relies on the menu order: row 6 must be the entry whose confirmation ends the
        // session.
        Intent next = menuYes(6);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PrefUtil.getInstance().getBoolean("login"));
        // Ending the session must also clear the chat user, not only the stored login flag.
        assertFalse(app.dialogs.ChatUserSession.hasCurrentUser());
    }

    @Test
    public void backFromAnotherTabShowsHome() throws Exception {
        SignedIn.logIn("home-back@example.com", "Bo Back", "3001110004");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tab(R.id.rel_booking);
        tab(R.id.rel_profile);
        // Back from the profile tab must show HomeFragment, not the bookings tab opened before it.
        home.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    /** A guest's switch change that the chat server refuses goes back; the chat-count poll ends with the screen. */
    @Test
    public void refusedSwitchGoesBackAndThePollEnds() throws Exception {
        // No one is signed in, so the screen runs as a guest. The controller is kept so the test
        // can later drive the activity through to destroy.
        org.robolectric.android.controller.ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        android.widget.Switch online = screen.get().findViewById(R.id.checkedStatus);
        boolean before = online.isChecked();
        online.performClick();
        // The refused change is undone asynchronously, so the test waits until the switch is back
        // at its starting state.
        SignedIn.until(() -> online.isChecked() == before);
        assertEquals(before, online.isChecked());
        screen.pause().stop().destroy();
        // The log is cleared and the clock then moves 30 seconds; any getChatCount line logged
        // after destroy would mean the poll is still scheduled.
        org.robolectric.shadows.ShadowLog.clear();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("HomeActivity").stream().noneMatch(l -> l.msg.startsWith("getChatCount")));
    }

    @Test
    public void anOutdatedVersionIsSentToTheStore() throws Exception {
        SignedIn.logIn("home-update@example.com", "Umar Update", "3001110003");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // installed: version 0, older than the backend lets run; Play offers version 2
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionCode = 0;
        FakeAppUpdateManager play = new FakeAppUpdateManager(home);
        play.setUpdateAvailable(2);
        // The fake's update info is handed straight to ResponseCallback, bypassing the screen's
        // own update check.
        play.getAppUpdateInfo().addOnSuccessListener(new ResponseCallback(home, 6));
        Dialog update = SignedIn.dialogWith(R.id.updateNowBtn);
        // The close-later button is hidden, so the update cannot be put off.
        assertEquals(View.GONE, update.findViewById(R.id.closeUpdateLater).getVisibility());
        update.findViewById(R.id.updateNowBtn).performClick();
        // Update now opens the store page named by the app's package.
        assertEquals("market://details?id=com.app.paybag", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void deleteAccountRemovesTheUser() throws Exception {
        SignedIn.logIn("home-delete@example.com", "Dana Delete", "3001110002");
        // the log-in also makes the chat server's user
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrls.BASE_URL_CHAT + "users").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write("email=home-delete%40example.com&name=Dana".getBytes());
        assertEquals(HttpURLConnection.HTTP_OK, connection.getResponseCode());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Row 5 must be the entry whose confirmation deletes the account and returns to log-in.
        Intent next = menuYes(5);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PrefUtil.getInstance().getBoolean("login"));
        // the account is gone: the stand-in no longer knows the e-mail address
        assertEquals("No such user", SignedIn.post("getLastReviews", "email", "home-delete@example.com").getString("message"));
    }
}
