/*
 * Gson target for a file reply. getResult returns the StoredFile parsed from "blob", or null when
 * the reply has no such member.
 */
package content;

import com.google.gson.annotations.SerializedName;

import result.ResultHolder;

/**
 * The server's reply to a file request: the file record under "blob".
 */
public final class FileResult implements ResultHolder {
    @SerializedName("blob")
    public StoredFile blob;

    @Override
    public Object getResult() {
        return blob;
    }
}
