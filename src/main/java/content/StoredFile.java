package content;

import com.google.gson.annotations.SerializedName;

import api.ServerUrls;

/**
 * A file kept on the server: its record as the server sends it under "blob".
 */
public class StoredFile {
    public Integer id;
    public String uid;
    @SerializedName("content_type")
    public String contentType;
    public String name;
    @SerializedName("public")
    public Boolean isPublic;
    @SerializedName("tag_list")
    public String tags;
    public Integer size;
    public FileStatus status;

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
     * Where a public file can be fetched without the uid request: null until the server gave a
     * uid.
     */
    public String getPublicUrl() {
        return uid != null ? ServerUrls.BASE_URL_QUICKBLOX + "blobs/" + uid : null;
    }
}
