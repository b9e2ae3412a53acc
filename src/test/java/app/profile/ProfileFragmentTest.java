/*
 * Robolectric tests of the profile tab inside HomeActivity. profileTab signs a person in through
 * the real screens, opens the tab and waits for the name field to show the loaded name. The tests
 * then edit the name and birth date and request email verification. The edit test reads the saved
 * profile back from the backend with SignedIn.post, using the token the app stored at sign-in.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.app.paybag.home.HomeActivity;
import com.app.paybag.ui.OtpActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import utils.PrefUtil;

public class ProfileFragmentTest extends AppHost {

    /**
     * The profile arrives from a server reply on a background thread, so the field may be missing
     * or still empty right after the click; until keeps running the main looper for up to 5 s
     * until it shows the name.
     */
    private static HomeActivity profileTab(String email, String name, String phone) throws Exception {
        SignedIn.logIn(email, name, phone);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rel_profile).performClick();
        SignedIn.until(() -> home.findViewById(R.id.edt_name) != null
                && name.equals(((TextView) home.findViewById(R.id.edt_name)).getText().toString()));
        return home;
    }

    @Test
    public void profileShownAndEdited() throws Exception {
        HomeActivity home = profileTab("prof-edit@example.com", "Pam Profile", "3006001");
        TextView name = home.findViewById(R.id.edt_name);
        assertEquals("Pam Profile", name.getText().toString());
        home.findViewById(R.id.txt_edit).performClick();
        // The first click turns the button's label into the save text; waiting for that label
        // makes sure the later clicks act as saves rather than as the switch into edit mode.
        SignedIn.until(() -> home.getString(R.string.save).equals(((TextView) home.findViewById(R.id.txt_edit)).getText().toString()));
        // An empty name must be refused with the please_enter_user_name toast before anything is
        // sent.
        name.setText("");
        home.findViewById(R.id.txt_edit).performClick();
        assertEquals(home.getString(R.string.please_enter_user_name), ShadowToast.getTextOfLatestToast());
        name.setText("Pam Changed");
        home.findViewById(R.id.txt_date_of_birth).performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March: the form shows 05/03/1990
        // (day/month/year) and the backend stores 1990-03-05.
        birth.updateDate(1990, 2, 5);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date-set listener runs through the main looper, so it is idled before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/03/1990", ((TextView) home.findViewById(R.id.txt_date_of_birth)).getText().toString());
        home.findViewById(R.id.txt_edit).performClick();
        SignedIn.until(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        String token = PrefUtil.getInstance().getString("authToken");
        // Reads the profile straight from the backend with the token the app holds, so the edit is
        // checked where it was saved, not just on screen.
        JSONObject saved = SignedIn.post("getprofile", "session_token", token).getJSONObject("data");
        assertEquals("Pam Changed", saved.getString("name"));
        assertEquals("1990-03-05", saved.getString("dateofbirth"));
    }

    @Test
    public void saveErrorWithoutAMessage() {
        // An exception built with no message is handed to sessionStart; the assertion holds that
        // no toast comes of it.
        SdkStartupStep.sessionStart.accept(new IllegalStateException());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void emailVerificationOpensTheCodeScreen() throws Exception {
        HomeActivity home = profileTab("prof-verify@example.com", "Vic Verify", "3006002");
        home.findViewById(R.id.txt_verify_email).performClick();
        // The code screen is started for a result once a reply comes back, so the test polls the
        // result queue; getNextStartedActivity then takes that same Intent off the queue.
        SignedIn.until(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent otp = shadowOf(home).getNextStartedActivity();
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("profile", otp.getStringExtra("from"));
        assertEquals("email", otp.getStringExtra("verificationType"));
    }
}
