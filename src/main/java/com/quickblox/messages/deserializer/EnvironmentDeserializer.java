/*
 * Gson deserializer that maps a JSON string onto the Environment constant whose value field equals
 * it, scanning values() in declaration order.
 */
package com.quickblox.messages.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import messaging.Environment;

/**
 * Returns the Environment whose value equals the JSON string, falling back to DEVELOPMENT.
 * Non-primitive JSON makes getAsString throw.
 */
public class EnvironmentDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) {
        Environment result = Environment.DEVELOPMENT;
        for (Environment item : Environment.values()) {
            // The match is exact and case-sensitive, and the loop stops at the first equal
            // constant. If two constants share a value, the earlier one always wins.
            if (item.value.equals(json.getAsString())) {
                result = item;
                break;
            }
        }
        return result;
    }
}
