package com.quickblox.chat.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Stand-in for the QuickBlox SDK (not served): reads a message of the server into the message
 * class asked for (QBChatMessage or a subclass), by its field names.
 */
public class QBChatMessageDeserializer implements JsonDeserializer<QBChatMessage> {
    @Override
    public QBChatMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return new Gson().fromJson(json, typeOfT);
    }
}
