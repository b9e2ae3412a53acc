/*
 * Gson deserializer for NotificationEventType that compares the JSON string with each constant's
 * type field in declaration order.
 */
package com.quickblox.messages.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import messaging.NotificationEventType;

/**
 * Returns the first NotificationEventType whose type equals the JSON string. Unmatched strings
 * fall back to ONE_SHOT.
 */
public class NotificationEventTypeDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) {
        NotificationEventType result = NotificationEventType.ONE_SHOT;
        for (NotificationEventType item : NotificationEventType.values()) {
            // The comparison is exact and case-sensitive. getAsString is called again on each pass
            // of the loop, and the first equal constant ends the loop.
            if (item.type.equals(json.getAsString())) {
                result = item;
                break;
            }
        }
        return result;
    }
}
