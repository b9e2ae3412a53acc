package com.quickblox.content.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Stand-in for the QuickBlox SDK (not served): reads a file's status string ("new",
 * "complete", ...) into the constant of the enum asked for with that name.
 */
public class QBFileStatusDeserializer implements JsonDeserializer<Enum<?>> {
    @Override
    public Enum<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull()) {
            return null;
        }
        String name = json.getAsString().toUpperCase(java.util.Locale.US);
        for (Object constant : ((Class<?>) typeOfT).getEnumConstants()) {
            if (((Enum<?>) constant).name().equals(name)) {
                return (Enum<?>) constant;
            }
        }
        return null;
    }
}
