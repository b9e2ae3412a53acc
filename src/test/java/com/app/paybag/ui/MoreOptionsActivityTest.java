/*
 * Checks the voice-call resend. Once the code screen has waited, its more-options link opens
 * MoreOptionsActivity. Choosing a phone call there and submitting finishes that screen and sets
 * OtpActivity's static deliveryMethod to call.
 */
package com.app.paybag.ui;

import static com.app.paybag.ui.LoginActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreOptionsActivityTest extends AppHost {

    @Test
    public void theCodeIsSentAgainByAVoiceCall() throws Exception {
        String phone = String.valueOf(3000000000L + System.nanoTime() % 999999999L);
        OtpActivity otp = phoneCodeScreenFor(phone);
        // Advancing the main looper by 61 seconds runs the code screen's delayed tasks, so
        // more_options is visible by the time it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        View moreOptions = otp.findViewById(R.id.more_options);
        assertEquals(View.VISIBLE, moreOptions.getVisibility());
        moreOptions.performClick();
        Intent toOptions = shadowOf(otp).getNextStartedActivity();
        assertEquals("otp", toOptions.getStringExtra("from"));
        MoreOptionsActivity options = Robolectric.buildActivity(MoreOptionsActivity.class, toOptions).setup().get();
        options.findViewById(R.id.phoneCallLayout).performClick();
        options.findViewById(R.id.btn_submit).performClick();
        // Submitting may finish the options screen only after an answer comes in, so the test
        // waits for isFinishing before it checks deliveryMethod.
        SignedIn.until(options::isFinishing);
        assertTrue(options.isFinishing());
        assertEquals("call", OtpActivity.deliveryMethod);
    }
}
