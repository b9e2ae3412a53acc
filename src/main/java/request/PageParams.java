/*
 * Both fields are public ints starting at 0, set directly by the caller.
 */
package request;

/**
 * A request builder for one page of a list: the page number (from 1) and the entries per page.
 * 0 leaves either out of the request.
 */
public class PageParams extends RequestBase {
    public int currentPage;
    public int entriesPerPage;
}
