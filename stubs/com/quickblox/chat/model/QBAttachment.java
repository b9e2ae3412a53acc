package com.quickblox.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Stand-in for the QuickBlox SDK (not served): a file attached to a chat message ("image",
 * "video" or "file").
 */
public class QBAttachment implements Serializable {
    private final String type;
    private String id;
    private String url;
    private String name;
    @SerializedName("content_type")
    private String contentType;

    public QBAttachment(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
