/*
 * Paged by page number rather than by skip; the boxed fields stay null when they are absent from
 * the reply.
 */
package result;

import com.google.gson.annotations.SerializedName;

/**
 * One page of a paged chat server list: the page number, the page size and the number of
 * entries in all pages. Subclasses hold the items and hand them out through extractUsers.
 */
public abstract class PageInfo<T> implements ResultHolder {

    @SerializedName("current_page")
    public Integer currentPage;

    @SerializedName("per_page")
    public Integer perPage;

    @SerializedName("total_entries")
    public Integer totalEntries;

    /** The items of this page. */
    public abstract Object extractUsers();

    @Override
    public Object getResult() {
        return extractUsers();
    }
}
