/*
 * Drives the help and dispute screens with a signed-in user and checks that each empty required
 * field is refused by a toast before anything is sent. The help test fills the subject, then the
 * message, then sends; the answer dialog's OK closes the screen. The dispute test starts
 * RaiseDisputeActivity with the extras its caller passes and waits for the server to refuse a
 * parcel id it does not know.
 */
package com.app.paybag.others_side_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HelpSupportActivityTest extends AppHost {

    @Test
    public void helpMessageIsSent() throws Exception {
        SignedIn.logIn("help@example.com", "Hal Help", "3007001");
        // setup() runs create, start and resume, so the views are laid out and clickable straight
        // away.
        HelpSupportActivity help = Robolectric.buildActivity(HelpSupportActivity.class).setup().get();
        help.findViewById(R.id.btn_send_message).performClick();
        // With both fields empty the subject is checked first; the message toast only appears once
        // a subject is typed.
        assertEquals(help.getString(R.string.please_enter_subject), ShadowToast.getTextOfLatestToast());
        ((TextView) help.findViewById(R.id.edt_subject)).setText("Late parcel");
        help.findViewById(R.id.btn_send_message).performClick();
        assertEquals(help.getString(R.string.please_enter_message), ShadowToast.getTextOfLatestToast());
        ((TextView) help.findViewById(R.id.edt_message)).setText("Where is it?");
        help.findViewById(R.id.btn_send_message).performClick();
        // SignedIn.dialogWith finds the shown dialog that holds the given view, so the reply is
        // read from that dialog and not from a toast.
        Dialog answer = SignedIn.dialogWith(R.id.txt_message_mobile);
        TextView message = answer.findViewById(R.id.txt_message_mobile);
        assertTrue(message.getText().toString().startsWith("We got your message, ticket "));
        answer.findViewById(R.id.txt_ok).performClick();
        // Tapping the dialog's OK dismisses it and also finishes the help screen.
        assertTrue(help.isFinishing());
    }

    @Test
    public void disputeOnAnUnknownParcelIsRefused() throws Exception {
        SignedIn.logIn("dispute@example.com", "Dee Dispute", "3007002");
        // as HistortyTravelerDetailsActivity starts it (img_raise)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RaiseDisputeActivity.class)
                .putExtra("parcelId", "999999").putExtra("email", "nobody@example.com");
        RaiseDisputeActivity dispute = Robolectric.buildActivity(RaiseDisputeActivity.class, intent).setup().get();
        dispute.findViewById(R.id.btn_send_message).performClick();
        assertEquals(dispute.getString(R.string.please_enter_message), ShadowToast.getTextOfLatestToast());
        ((TextView) dispute.findViewById(R.id.edt_message)).setText("Parcel broken");
        dispute.findViewById(R.id.btn_send_message).performClick();
        // The refusal arrives asynchronously from the server, so the test polls for the toast
        // before it asserts.
        SignedIn.until(() -> "No such parcel".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No such parcel", ShadowToast.getTextOfLatestToast());
    }
}
