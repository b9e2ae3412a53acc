/*
 * Adds paging to the parameters of list requests.
 */
package query;

import java.util.Map;

import app.net.RestRequest;

/**
 * A request for part of a list: at most limit entries after the first skip (0 leaves either out).
 */
public abstract class AbstractQbListRequest<T> extends AbstractQbRequest<T> {
    public int limit;
    public int skip;

    @Override
    public void prepareParams(RestRequest request) {
        Map<String, Object> params = request.getParams();
        // Only positive values are sent: with limit 20 and skip 0, the request carries limit=20
        // and no skip.
        if (limit > 0) {
            params.put("limit", limit);
        }
        if (skip > 0) {
            params.put("skip", skip);
        }
    }
}
