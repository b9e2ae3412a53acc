/*
 * Holds one media item's metadata as a Serializable value, with Gson mapping the content type to
 * and from the JSON key "content-type". Two attachments are equal when their type, id and url
 * match, and hashCode mixes the same three fields so that equal objects hash alike.
 */
package app.messages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MediaAttachment implements Serializable {

    public String type;
    public double ratio;
    public String url;
    public int width;
    public String id;
    /**
     * Gson reads and writes this under the hyphenated key, and other code reaches it only through
     * the accessors below.
     */
    @SerializedName("content-type")
    private String contentType;
    public int duration;
    public String data;
    public int height;
    public String caption;

    @Override
    public String toString() {
        return "{" + "type" + "=" + type + ", " +
                "content-type" + "=" + contentType + ", " +
                "url" + "=" + url + ", " +
                "id" + "=" + id + ", " +
                "data" + "=" + data + ", " +
                "height" + "=" + height + ", " +
                "width" + "=" + width + ", " +
                "duration" + "=" + duration + "}";
    }

    public MediaAttachment(String type) {
        this.type = type;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MediaAttachment)) return false;
        MediaAttachment a = (MediaAttachment) obj;

        // A null id or url matches only another null, and fields such as width, caption or content
        // type play no part.
        return !(id != null ? !id.equals(a.id) : a.id != null) && type.equals(a.type) && !(url != null ? !url.equals(a.url) : a.url != null);
    }

    @Override
    public int hashCode() {
        // Starts from type, then folds in url and then id with multiplier 31, with a null counting
        // as 0.
        int result = type.hashCode();
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

}
