/*
 * Runs the base Gson parse, and when the result is a PageLimits copies its non-null limit, skip
 * and total_entries values into the caller's extras bundle, returning the parsed object unchanged.
 */
package app.response.parse;

import android.os.BaseBundle;

import response.PageLimits;
import com.quickblox.core.exception.QBResponseException;
import request.AbstractQbRequest;
import status.ErrorState;
import app.net.HttpResponse;

public final class PagedCountParser<T> extends ResponseParser<T> {
    public PagedCountParser(AbstractQbRequest abstractQbRequest) {
        super(abstractQbRequest);
    }

    @Override
    public final Object parseBody(HttpResponse httpResponse, ErrorState errorState) throws QBResponseException {
        Object parseBody = super.parseBody(httpResponse, errorState);
        // A result of any other type, or null, is returned with nothing written to extras.
        if (parseBody instanceof PageLimits) {
            PageLimits pageLimits = (PageLimits) parseBody;
            BaseBundle bundle = this.extras;
            // extras is the bundle handed to parseResponse and may be null, in which case no
            // values are written.
            if (bundle != null) {
                if (pageLimits.limit != null) {
                    bundle.putInt("limit", pageLimits.limit.intValue());
                }
                if (pageLimits.skip != null) {
                    this.extras.putInt("skip", pageLimits.skip.intValue());
                }
                if (pageLimits.totalEntries != null) {
                    this.extras.putInt("total_entries", pageLimits.totalEntries.intValue());
                }
            }
        }
        return parseBody;
    }
}
