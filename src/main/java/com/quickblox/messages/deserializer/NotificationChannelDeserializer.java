/*
 * Gson deserializer that reads the object's "name" string once and returns the first
 * NotificationChannel whose channelName equals it, scanning in declaration order.
 */
package com.quickblox.messages.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import messaging.NotificationChannel;

/**
 * Expects an object with a "name" member. Unmatched names fall back to PULL. A missing "name"
 * makes getAsString throw NullPointerException.
 */
public class NotificationChannelDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) {
        NotificationChannel result = NotificationChannel.PULL;
        // getAsJsonObject throws IllegalStateException when the element is an array or primitive
        // rather than an object.
        JsonObject jsonObject = json.getAsJsonObject();
        String channelName = jsonObject.get("name").getAsString();
        for (NotificationChannel item : NotificationChannel.values()) {
            // The comparison is exact and case-sensitive, so a name that differs only in case
            // falls back to PULL.
            if (item.channelName.equals(channelName)) {
                result = item;
                break;
            }
        }
        return result;
    }
}
