package com.quickblox.chat.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Stand-in for the QuickBlox SDK (not served): reads a dialog of the server into the dialog
 * class asked for (QBChatDialog or a subclass), by its field names.
 */
public class QBDialogDeserializer implements JsonDeserializer<QBChatDialog> {
    @Override
    public QBChatDialog deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return new Gson().fromJson(json, typeOfT);
    }
}
