package com.quickblox.content;

import com.google.gson.JsonObject;
import com.quickblox.content.model.QBFile;
import com.quickblox.core.server.Performer;
import com.quickblox.core.server.RestCall;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Stand-in for the QuickBlox SDK (not served): keeps a file on the chat server (POST blobs with
 * its name, content type and bytes in base64, reply {"blob": {...}}), to attach to a message.
 */
public final class QBContent {
    private QBContent() {
    }

    public static Performer<QBFile> uploadFileTask(File file, boolean publicAccess, String tags) {
        RestCall<QBFile> call = new RestCall<QBFile>("POST", "blobs") {
            @Override
            protected QBFile parse(JsonObject reply) {
                return GSON.fromJson(reply.get("blob"), QBFile.class);
            }
        };
        String type = URLConnection.guessContentTypeFromName(file.getName());
        call.params.put("name", file.getName());
        call.params.put("content_type", type != null ? type : "application/octet-stream");
        call.params.put("public", String.valueOf(publicAccess));
        call.params.put("tag_list", tags != null ? tags : "");
        try {
            call.params.put("data", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            call.params.put("data", "");
        }
        return call;
    }
}
