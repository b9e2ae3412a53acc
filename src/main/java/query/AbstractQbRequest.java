/*
 * Narrows the base request's hooks to endpoint, setHttpMethod and prepareParams. The base
 * overrides are final and only forward, so subclasses customise the request through these three.
 */
package query;

import java.util.Map;

import app.net.RestRequest;

/**
 * A dialog or message request: its address is its endpoint, its verb and parameters are set by
 * setHttpMethod and prepareParams.
 */
public abstract class AbstractQbRequest<T> extends request.AbstractQbRequest<T> {
    public abstract String endpoint();

    /**
     * Empty default, so the request keeps whatever verb RestRequest starts with.
     */
    public void setHttpMethod(RestRequest request) {
    }

    public void prepareParams(RestRequest request) {
    }

    @Override
    public final String getUrl() {
        return endpoint();
    }

    @Override
    public final void setMethod(RestRequest request) {
        setHttpMethod(request);
    }

    @Override
    public final void setParams(RestRequest request) {
        prepareParams(request);
    }

    public final String buildEndpoint(String... parts) {
        // The cast passes the parts as the varargs array itself rather than as a single element.
        return buildUrl((Object[]) parts);
    }

    public final void addParam(Map<String, Object> params, String key, Object value) {
        putValue(params, key, value);
    }
}
