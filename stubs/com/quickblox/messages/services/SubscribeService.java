package com.quickblox.messages.services;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.RestCall;

/**
 * Stand-in for the QuickBlox SDK (not served): subscribes this device to the chat server's push
 * messages. It takes the device's FCM token and POSTs it to "subscriptions" with the channel
 * "gcm" and the device id, once there is a session (a sign-in); without a token nothing is sent.
 */
public final class SubscribeService {
    private static final String TAG = "SubscribeService";

    private SubscribeService() {
    }

    public static void subscribeToPushes(Context context, boolean forceUpdate) {
        final String udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful() || task.getResult() == null) {
                Log.w(TAG, "No push token, not subscribed", task.getException());
                return;
            }
            QBSessionManager.getInstance().whenStarted(() -> subscribe(task.getResult(), udid, forceUpdate));
        });
    }

    private static void subscribe(String token, String udid, boolean forceUpdate) {
        RestCall<Void> call = new RestCall<Void>("POST", "subscriptions") {
            @Override
            protected Void parse(JsonObject reply) {
                return null;
            }
        };
        call.params.put("notification_channel", "gcm");
        call.params.put("push_token", token);
        call.params.put("udid", String.valueOf(udid));
        call.params.put("force_update", String.valueOf(forceUpdate));
        call.performAsync(new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, android.os.Bundle params) {
                Log.d(TAG, "Subscribed to pushes");
            }

            @Override
            public void onError(QBResponseException e) {
                Log.w(TAG, "Subscribing to pushes failed: " + e.getMessage());
            }
        });
    }
}
