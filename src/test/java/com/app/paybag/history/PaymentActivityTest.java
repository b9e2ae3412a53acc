/*
 * Checks the sender's payment screen from the bookings list to a paid request. The traveller
 * accepts at a charge of 10, and the sender opens PaymentActivity from the pay button of the first
 * row. The sender sees the total, applies a promo code, then submits the card twice: first with
 * card tokens switched off, which must leave the request unpaid, then with them on.
 */
package com.app.paybag.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.app.paybag.home.HomeActivity;
import com.app.paybag.payment.PaymentActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import payments.CardTokenizer;

/** The payment screen, opened by the pay button of an accepted request in the sender's bookings. */
public class PaymentActivityTest extends AppHost {

    @Test
    public void senderSeesTheAmountAndPaysOnlyWithACardToken() throws Exception {
        Parcels p = new Parcels("pay", "30041");
        // Only an accepted request shows a pay button in the sender's row.
        SignedIn.post("acceptParcelRequest", "session_token", p.traveller, "RequestId", p.id, "Charges", "10");
        Parcels.logInAs(p.senderEmail);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HistoryFragmentTest.firstRow(home).findViewById(R.id.btn_pay).performClick();
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView price = pay.findViewById(R.id.txt_price);
        // charges 10 and the 10% commission; the promo code takes 10% off
        SignedIn.until(() -> price.getText().toString().endsWith("11.00"));
        assertTrue(price.getText().toString().endsWith("11.00"));
        ((TextView) pay.findViewById(R.id.edt_promo_code)).setText("WELCOME10");
        pay.findViewById(R.id.btn_apply_promo).performClick();
        // 11.00 less 10% is 1.10 off, which leaves 9.90; the promo line shows that discount with a
        // leading minus and the currency sign.
        SignedIn.until(() -> price.getText().toString().endsWith("9.90"));
        assertEquals("- $ 1.10", ((TextView) pay.findViewById(R.id.txt_promo_amount)).getText().toString());

        ((TextView) pay.findViewById(R.id.edt_card_number)).setText("4242 4242 4242 4242");
        ((TextView) pay.findViewById(R.id.edt_card_month)).setText("12");
        ((TextView) pay.findViewById(R.id.edt_card_year)).setText("2099");
        ((TextView) pay.findViewById(R.id.edt_card_cvc)).setText("123");
        // With tokens off, submit must end at the card-details toast without marking the request
        // paid.
        CardTokenizer.issueTokens(false);
        pay.findViewById(R.id.btn_submit_payment).performClick();
        SignedIn.until(() -> "Please enter valid card details".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Please enter valid card details", ShadowToast.getTextOfLatestToast());
        // requestPay is read straight from the backend row, so it reflects what was posted, not
        // what the screen shows.
        assertFalse(Parcels.active(p.sender).getBoolean("requestPay"));

        CardTokenizer.issueTokens(true);
        pay.findViewById(R.id.btn_submit_payment).performClick();
        // The dialog is awaited while tokens are still on. They are switched off only afterwards,
        // so the tests that follow start with tokens refused.
        TextView done = SignedIn.dialogWith(R.id.txt_message_mobile).findViewById(R.id.txt_message_mobile);
        CardTokenizer.issueTokens(false);
        assertEquals("Payment done", done.getText().toString());
        assertTrue(Parcels.active(p.sender).getBoolean("requestPay"));
    }
}
