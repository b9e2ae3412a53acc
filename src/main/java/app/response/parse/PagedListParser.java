/*
 * Parses the body as a PageInfo and, when an extras bundle is present, stores current_page,
 * per_page, total_entries and a derived total_pages for the caller.
 */
package app.response.parse;

import android.os.BaseBundle;

import result.PageInfo;
import com.quickblox.core.exception.QBResponseException;
import request.AbstractQbRequest;
import status.ErrorState;
import app.net.HttpResponse;

public final class PagedListParser<T> extends ArrayResponseParser<T> {
    public PagedListParser(AbstractQbRequest abstractQbRequest) {
        super(abstractQbRequest);
    }

    @Override
    public final Object parseBody(HttpResponse httpResponse, ErrorState errorState) throws QBResponseException {
        PageInfo pageInfo = (PageInfo) super.parseBody(httpResponse, errorState);
        BaseBundle bundle = this.extras;
        // With a bundle present, pageInfo and its three fields must be non-null, and perPage must
        // be nonzero, or the division below throws.
        if (bundle != null) {
            bundle.putInt("current_page", pageInfo.currentPage.intValue());
            this.extras.putInt("per_page", pageInfo.perPage.intValue());
            this.extras.putInt("total_entries", pageInfo.totalEntries.intValue());
            // Ceiling division: 45 entries at 20 per page gives 2 with remainder 5, so 3 pages.
            int totalPages = pageInfo.totalEntries.intValue() / pageInfo.perPage.intValue();
            if (pageInfo.totalEntries.intValue() % pageInfo.perPage.intValue() > 0) {
                totalPages++;
            }
            this.extras.putInt("total_pages", totalPages);
        }
        return pageInfo;
    }
}
