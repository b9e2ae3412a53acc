/*
 * A layer over request.AbstractQbRequest. Its final overrides send getUrl, setMethod and setParams
 * to the hooks getPath, prepareRequest and finishRequest, and getParser returns a parser built for
 * this request. A subclass supplies only a path and, if needed, fills in the request. buildPath,
 * addParam and execute are final wrappers around the parent's buildUrl, putValue and performAsync.
 */
package base;

import com.quickblox.core.QBEntityCallback;

import java.util.Map;

import app.net.RestRequest;
import app.response.parse.ResponseParser;

/**
 * A user request: its address is its path, its verb and parameters are set by prepareRequest and
 * finishRequest, and responseParser reads its reply. execute runs it in the background.
 */
public abstract class AbstractQbRequest<T> extends request.AbstractQbRequest<T> {
    /**
     * The parser is built with this request when the instance is created. getParser returns this
     * field, so assigning a new one changes the parser in use.
     */
    public ResponseParser responseParser = new ResponseParser<T>(this);

    public abstract String getPath();

    public void prepareRequest(RestRequest request) {
    }

    public void finishRequest(RestRequest request) {
    }

    @Override
    public final ResponseParser getParser() {
        return responseParser;
    }

    @Override
    public final String getUrl() {
        return getPath();
    }

    @Override
    public final void setMethod(RestRequest request) {
        prepareRequest(request);
    }

    @Override
    public final void setParams(RestRequest request) {
        finishRequest(request);
    }

    public final String buildPath(Object... parts) {
        return buildUrl(parts);
    }

    public final void addParam(Map<String, Object> params, String key, Object value) {
        putValue(params, key, value);
    }

    public final void execute(QBEntityCallback<? super T> callback) {
        performAsync(callback);
    }
}
