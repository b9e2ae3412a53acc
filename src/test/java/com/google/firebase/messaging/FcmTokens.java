/*
 * Puts a token into FirebaseMessaging's token store by reflection and then calls the service's
 * onNewToken, so app code sees the token by either route.
 */
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;

/**
 * What FCM does on a device when it hands the app a new token (its servers are not here): keeps
 * the token in its store, where FirebaseMessaging.getToken() finds it, then tells the app's
 * messaging service.
 */
public final class FcmTokens {
    private FcmTokens() {
    }

    public static void issue(FirebaseMessagingService service, String token) throws ReflectiveOperationException {
        // getInstance runs first so that the static store field is filled before field.get(null)
        // reads it.
        FirebaseMessaging.getInstance();
        Field field = FirebaseMessaging.class.getDeclaredField("store");
        field.setAccessible(true);
        Store store = (Store) field.get(null);
        store.saveToken("", Metadata.getDefaultSenderId(FirebaseApp.getInstance()), token, new Metadata(service).getAppVersionCode());
        service.onNewToken(token);
    }
}
