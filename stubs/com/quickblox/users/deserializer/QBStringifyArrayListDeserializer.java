package com.quickblox.users.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quickblox.core.helper.StringifyArrayList;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for the QuickBlox SDK (not served): reads a comma-joined string such as "a,b" into
 * the list class asked for (StringifyArrayList or a subclass), one entry per part.
 */
public class QBStringifyArrayListDeserializer implements JsonDeserializer<StringifyArrayList<String>> {
    @Override
    public StringifyArrayList<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Type raw = typeOfT instanceof ParameterizedType ? ((ParameterizedType) typeOfT).getRawType() : typeOfT;
        StringifyArrayList<String> list;
        try {
            list = (StringifyArrayList<String>) ((Class<?>) raw).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JsonParseException(e);
        }
        if (json.isJsonNull()) {
            return list;
        }
        for (String part : json.getAsString().split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return list;
    }
}
