package com.quickblox.chat.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the QuickBlox SDK (not served): reads a dialog's "data" object, {"class_name":
 * "X", "field": value, ...}, into the custom-data class asked for: its class name and the other
 * fields.
 */
public class QBDialogCustomDataDeserializer implements JsonDeserializer<QBDialogCustomData> {
    @Override
    public QBDialogCustomData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject()) {
            return null;
        }
        QBDialogCustomData data;
        try {
            data = (QBDialogCustomData) ((Class<?>) typeOfT).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JsonParseException(e);
        }
        JsonObject object = json.getAsJsonObject();
        Gson gson = new Gson();
        data.fields = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getKey().equals("class_name")) {
                data.className = entry.getValue().getAsString();
            } else {
                data.fields.put(entry.getKey(), gson.fromJson(entry.getValue(), Object.class));
            }
        }
        return data;
    }
}
