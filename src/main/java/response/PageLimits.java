/*
 * The paging fields are boxed, so any that are missing from the reply stay null.
 */
package response;

import com.google.gson.annotations.SerializedName;

import result.ResultHolder;

/**
 * A part of a chat server list taken by skip and limit, with the number of entries in the
 * whole list. Subclasses hold the items and hand them out through getItems.
 */
public abstract class PageLimits implements ResultHolder {

    @SerializedName("limit")
    public Integer limit;

    @SerializedName("skip")
    public Integer skip;

    @SerializedName("total_entries")
    public Integer totalEntries;

    /** The items of this part. */
    public abstract Object getItems();

    @Override
    public Object getResult() {
        return getItems();
    }
}
