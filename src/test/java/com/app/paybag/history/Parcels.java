/*
 * Builds the shared starting state through SignedIn posts. The constructor signs in a traveller,
 * adds a travel, signs in a sender who sends a parcel on it, and keeps both session tokens and the
 * request id. paid and delivered move that same request further; delivered calls paid first, and
 * each step needs the one before it. The sender signs in last, so tests call logInAs to make the
 * app's current user the one they need.
 */
package com.app.paybag.history;

import com.app.paybag.SignedIn;
import org.json.JSONObject;
import payments.CardTokenizer;

/**
 * Test setup through the REST stand-in's own paths: a traveller with a travel and a sender whose
 * parcel request is on it, taken as far as the test needs.
 */
public final class Parcels {
    public final String travellerEmail;
    public final String senderEmail;
    /**
     * Session tokens are passed as session_token in every post made for that user.
     */
    public final String traveller;
    public final String sender;
    /**
     * The "Parcel Id" of the sender's first active request, the one sent in the constructor.
     */
    public final String id;

    public Parcels(String tag, String phone) throws Exception {
        travellerEmail = tag + "-t@example.com";
        senderEmail = tag + "-s@example.com";
        traveller = SignedIn.logIn(travellerEmail, "Tom", phone + "1").getString("session_token");
        SignedIn.post("addTravel", "session_token", traveller, "fromcountry", "1", "tocountry", "2",
                "dep_date", "20-12-2026", "charges", "5", "travel_by", "Air", "availableSpace", "10");
        String travel = SignedIn.post("showtravellerdetailstotraveller", "session_token", traveller)
                .getJSONArray("data").getJSONObject(0).get("id").toString();
        sender = SignedIn.logIn(senderEmail, "Sam", phone + "2").getString("session_token");
        SignedIn.post("sendPaybag", "session_token", sender, "travllerId", travel, "parcelWeight", "2",
                "recName", "Rita", "parcelDesc", "Books");
        id = SignedIn.post("historyTableListActive", "session_token", sender).getJSONArray("data")
                .getJSONObject(0).get("Parcel Id").toString();
    }

    /** Accepted, and paid by a card whose token the card stand-in hands out for this call. */
    Parcels paid() throws Exception {
        SignedIn.post("acceptParcelRequest", "session_token", traveller, "RequestId", id, "Charges", "10");
        // Card tokens are handed out only between this call and the one after the post, and they
        // are switched off again so that no later call receives a token by accident.
        CardTokenizer.issueTokens(true);
        SignedIn.post("paidParcelRequest", "session_token", sender, "RequestId", id, "stripeToken",
                CardTokenizer.createToken("4242424242424242", "12", "2099", "123"));
        CardTokenizer.issueTokens(false);
        return this;
    }

    /** Accepted, paid, picked up and delivered. */
    Parcels delivered() throws Exception {
        paid();
        SignedIn.post("parcelPickedUp", "session_token", traveller, "RequestId", id);
        // The delivery code exists only after pick-up. It is read from the sender's active row and
        // sent back with the delivery.
        String code = SignedIn.post("historyTableListActive", "session_token", sender).getJSONArray("data")
                .getJSONObject(0).getString("deliverCode");
        SignedIn.post("parcelDeliverd", "session_token", traveller, "RequestId", id, "deliverCode", code);
        return this;
    }

    /** One of the two signs in again through the app's log-in. */
    public static void logInAs(String email) throws Exception {
        // Only the e-mail counts here: name and phone are passed empty.
        SignedIn.logIn(email, "", "");
    }

    /**
     * Returns the first row of the active list as the given session token sees it; it throws if
     * that list is empty.
     */
    public static JSONObject active(String token) throws Exception {
        return SignedIn.post("historyTableListActive", "session_token", token).getJSONArray("data").getJSONObject(0);
    }
}
