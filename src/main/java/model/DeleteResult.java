/*
 * A Gson target for a delete reply. Each outcome group wraps its ids in an object holding an ids
 * array, so both levels can be absent.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's reply to a dialog delete: which of the asked ids it deleted, which it did not find
 * and which the user may not delete.
 */
public final class DeleteResult {
    @SerializedName("SuccessfullyDeleted")
    public Ids successfullyDeleted;
    @SerializedName("NotFound")
    public Ids notFound;
    @SerializedName("WrongPermissions")
    public Ids wrongPermissions;

    public static final class Ids {
        @SerializedName("ids")
        public List<String> ids;
    }

    /**
     * The ids the server deleted; empty when it names none.
     */
    public ArrayList<String> getDeletedIds() {
        // Copies the ids into a new list, so callers can change it without touching the parsed
        // data; a null at either level gives an empty list.
        ArrayList<String> deleted = new ArrayList<>();
        if (successfullyDeleted != null && successfullyDeleted.ids != null) {
            deleted.addAll(successfullyDeleted.ids);
        }
        return deleted;
    }
}
