package com.quickblox.content.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import api.ServerUrls;

/**
 * Stand-in for the QuickBlox SDK (not served): a file kept on the chat server, as the server
 * sends it under "blob".
 */
public class QBFile implements Serializable {
    @SerializedName("id")
    public Integer id;
    @SerializedName("uid")
    public String uid;
    @SerializedName("content_type")
    public String contentType;
    @SerializedName("name")
    public String name;
    @SerializedName("public")
    public Boolean isPublic;
    @SerializedName("tag_list")
    public String tags;
    @SerializedName("size")
    public Integer size;

    public String getContentType() {
        return contentType;
    }

    public String getName() {
        return name;
    }

    public Boolean isPublic() {
        return isPublic;
    }

    public String getTags() {
        return tags;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Where the file can be fetched: null until the server gave it a uid.
     */
    public String getPublicUrl() {
        return uid != null ? ServerUrls.BASE_URL_QUICKBLOX + "blobs/" + uid : null;
    }
}
