/*
 * Checks the wallet balance and the payout request against a wallet that was earned through the
 * whole parcel flow. earner runs that flow over SignedIn.post as a traveller and a sender, then
 * leaves the traveller signed in, so the screens each test opens read that traveller's wallet. The
 * payout is tested from the home screen's wallet tab: an empty amount, then an amount over the
 * balance, then a valid amount that lowers the balance.
 */
package com.app.paybag.others_side_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.app.paybag.home.HomeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WalletActivityTest extends AppHost {

    /** A traveller who delivered a parcel of charges 10 (the stand-in credits the wallet). */
    private static String earner(String tag, String phone) throws Exception {
        // The suffixes "1" and "2" keep the two accounts' phones apart, and each test passes its
        // own tag and prefix so tests do not share accounts.
        String traveller = SignedIn.logIn(tag + "-t@example.com", "Walt", phone + "1").getString("session_token");
        SignedIn.post("addTravel", "session_token", traveller, "fromcountry", "1", "tocountry", "2", "dep_date", "20-12-2026", "charges", "5");
        // The traveller has only one travel, so it is the first row of the list; the sender books
        // against its id.
        String travel = SignedIn.post("showtravellerdetailstotraveller", "session_token", traveller).getJSONArray("data").getJSONObject(0).get("id").toString();
        String sender = SignedIn.logIn(tag + "-s@example.com", "Sue", phone + "2").getString("session_token");
        SignedIn.post("sendPaybag", "session_token", sender, "travllerId", travel, "parcelWeight", "2", "recName", "Rita");
        String id = SignedIn.post("historyTableListActive", "session_token", sender).getJSONArray("data").getJSONObject(0).get("Parcel Id").toString();
        // The traveller sets the charges to 10, which is the amount the wallet later shows as its
        // balance.
        SignedIn.post("acceptParcelRequest", "session_token", traveller, "RequestId", id, "Charges", "10");
        // issueTokens is switched on only while the card token is created and paid, and switched
        // off again afterwards, so other tests keep the default.
        payments.CardTokenizer.issueTokens(true);
        SignedIn.post("paidParcelRequest", "session_token", sender, "RequestId", id, "stripeToken",
                payments.CardTokenizer.createToken("4242424242424242", "12", "2099", "123"));
        payments.CardTokenizer.issueTokens(false);
        SignedIn.post("parcelPickedUp", "session_token", traveller, "RequestId", id);
        // The delivery code is read from the sender's active history, because the traveller's
        // parcelDeliverd call needs it.
        String code = SignedIn.post("historyTableListActive", "session_token", sender).getJSONArray("data").getJSONObject(0).getString("deliverCode");
        SignedIn.post("parcelDeliverd", "session_token", traveller, "RequestId", id, "deliverCode", code);
        // Logging in again as the traveller with an empty phone makes that user the signed-in one
        // for the screens opened next, and it returns that user's session token.
        return SignedIn.logIn(tag + "-t@example.com", "Walt", "").getString("session_token");
    }

    @Test
    public void balanceAndTransactions() throws Exception {
        earner("wallet", "300501");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView list = wallet.findViewById(R.id.recycler_wallet);
        // The adapter and the balance text both come from network calls, so the test polls for
        // both before it asserts.
        SignedIn.until(() -> list.getAdapter() != null && ((TextView) wallet.findViewById(R.id.txt_balance)).getText().toString().contains("10.00"));
        assertTrue(((TextView) wallet.findViewById(R.id.txt_balance)).getText().toString().contains("10.00"));
        // There is exactly one transaction: the credit for the delivered parcel.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void payoutFromTheWalletTab() throws Exception {
        String traveller = earner("payout", "300502");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // rel_notification opens the wallet tab; the payout button only exists once that tab is
        // shown, so the test waits for it.
        home.findViewById(R.id.rel_notification).performClick();
        SignedIn.until(() -> home.findViewById(R.id.btn_payout_request) != null);
        TextView amount = home.findViewById(R.id.edt_amount);
        home.findViewById(R.id.btn_payout_request).performClick();
        assertEquals("Please enter amount (USD).", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        home.findViewById(R.id.btn_payout_request).performClick();
        // An amount of 50 is more than the balance of 10, so the server refuses it.
        SignedIn.until(() -> "The amount is more than your balance".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The amount is more than your balance", ShadowToast.getTextOfLatestToast());
        amount.setText("4");
        home.findViewById(R.id.btn_payout_request).performClick();
        SignedIn.until(() -> "Your payout request was sent".equals(ShadowToast.getTextOfLatestToast()));
        // A request that was sent clears the amount field.
        assertEquals("", amount.getText().toString());
        // A balance of 10.00 minus the payout of 4 leaves 6.00. The value is read from the server,
        // not from the screen.
        assertEquals("6.00", SignedIn.post("getuserbalance", "session_token", traveller).getJSONObject("data").getString("balance"));
    }
}
