/*
 * Gson deserializer that reads the object's "name" string once and returns the first Platform
 * whose platformName equals it.
 */
package com.quickblox.messages.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import messaging.Platform;

/**
 * Expects an object with a "name" member. Unmatched names fall back to ANDROID. A missing "name"
 * makes getAsString throw NullPointerException.
 */
public class PlatformDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) {
        Platform result = Platform.ANDROID;
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();
        String platformName = jsonObject.get("name").getAsString();
        for (Platform item : Platform.values()) {
            // The first exact, case-sensitive match wins, and the loop stops there.
            if (item.platformName.equals(platformName)) {
                result = item;
                break;
            }
        }
        return result;
    }
}
