/*
 * Gson deserializer for NotificationEvent that serializes the element back to JSON text and parses
 * it with a fresh Gson using default field mapping.
 */
package com.quickblox.messages.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import messaging.NotificationEvent;

/**
 * Non-object JSON yields null. Objects are parsed again with a new default Gson, so adapters
 * registered on the caller's Gson do not apply.
 */
public class NotificationEventDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) {
        NotificationEvent result = null;
        if (json.isJsonObject()) {
            // Parsing through the caller's context would route back to this deserializer if it is
            // registered for NotificationEvent. The toString round trip costs one serialize and
            // one parse per call.
            result = (new Gson()).fromJson(json.toString(), NotificationEvent.class);
        }
        return result;
    }
}
