/*
 * Tests the code screen on its own. A missing, short or wrong code is refused with a toast and no
 * next screen is started. A text handed to the screen's SMS receiver fills the code boxes and logs
 * a known address in. The receiver is called directly with an Intent built like the SMS
 * Retriever's success broadcast, so no real message is involved.
 */
package com.app.paybag.ui;

import static com.app.paybag.SignedIn.next;
import static com.app.paybag.SignedIn.submitCode;
import static com.app.paybag.ui.LoginActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.home.HomeActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import standin.StandIns;
import utils.PrefUtil;

public class OtpActivityTest extends AppHost {

    @Test
    public void theCodeIsCheckedAndAWrongOneIsRefused() throws Exception {
        String email = "w" + System.nanoTime() + "@example.org";
        OtpActivity otp = codeScreenFor(email).get();
        submitCode(otp, "");
        assertEquals(otp.getString(R.string.please_enter_otp), ShadowToast.getTextOfLatestToast());
        // The code fills five boxes, edt_one to edt_five, so three digits are refused by the
        // screen's own length check.
        submitCode(otp, "123");
        assertEquals(otp.getString(R.string.enter_valid_otp), ShadowToast.getTextOfLatestToast());
        String code = StandIns.lastCode(email);
        // The wrong code is chosen so it can never match the real one: it is 00000, or 11111 when
        // the real code is 00000.
        submitCode(otp, code.equals("00000") ? "11111" : "00000");
        waitForToast("Enter valid security code");
        assertNull(shadowOf(otp).getNextStartedActivity());
    }
    /**
     * Builds the broadcast SmsRetriever sends on success: a SUCCESS Status plus the message text,
     * in the extras the receiver reads.
     */
    static Intent retrievedText(String message) {
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        return sms;
    }

    @Test
    public void aRetrievedTextFillsInTheCodeAndLogsIn() throws Exception {
        String email = newAccount("secret123");
        PrefUtil.getInstance().putBoolean("login", false);
        OtpActivity otp = codeScreenFor(email).get();
        // A text that carries no code must leave the boxes empty.
        otp.smsReceiver.onReceive(otp, retrievedText("Your security code will follow."));
        assertEquals("", ((EditText) otp.findViewById(R.id.edt_one)).getText().toString());
        String code = StandIns.lastCode(email);
        otp.smsReceiver.onReceive(otp, retrievedText("Your security code is " + code + "."));
        // With a five-character code, substring(4) is its last character; for example, 48213 gives
        // 3 in edt_five.
        assertEquals(code.substring(4), ((EditText) otp.findViewById(R.id.edt_five)).getText().toString());
        // No submitCode comes before this, so filling the boxes from the text is what sends the
        // code on to home.
        assertEquals(HomeActivity.class.getName(), next(otp).getComponent().getClassName());
        assertTrue(PrefUtil.getInstance().getBoolean("login"));
    }
}
