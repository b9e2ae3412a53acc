/*
 * Base of the chat and storage REST calls. perform builds a RestRequest in a fixed order: the
 * address from getUrl, then the verb, then the parameters, then whether the reply is streamed,
 * chosen by the parser's type. performAsync runs perform on a pool shared by every request and
 * posts the outcome through one main-thread Handler.
 */
package request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.ServerUrls;
import app.net.RestRequest;
import app.response.parse.ResponseParser;
import app.response.parse.StreamParser;

/**
 * A REST request of the chat and storage code: subclasses give its address (getUrl), verb
 * (setMethod) and parameters (setParams); parser turns the reply into the result. perform runs it
 * on the calling thread, performAsync in the background with the outcome told on the main thread.
 */
public abstract class AbstractQbRequest<T> {
    /**
     * Shared by all requests; a cached pool starts threads as needed and reuses idle ones, so
     * concurrent calls do not wait for each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Default parser bound to this request; subclasses replace it or override getParser.
     */
    public ResponseParser parser = new ResponseParser<T>(this);

    public String getUrl() {
        // The default address is the REST base alone, since no parts are given.
        return buildUrl();
    }

    public void setMethod(RestRequest request) {
    }

    public void setParams(RestRequest request) {
    }

    /**
     * The parser of the reply.
     */
    public ResponseParser getParser() {
        return parser;
    }

    /**
     * The address of the parts joined by "/" under the chat server's REST base, e.g. ("blobs", 7,
     * "complete") gives ".../blobs/7/complete".
     */
    public final String buildUrl(Object... parts) {
        StringBuilder url = new StringBuilder(ServerUrls.BASE_URL_QUICKBLOX);
        // Separators go only between parts, so a single part gives the base plus that part, and no
        // parts leave the base unchanged.
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                url.append('/');
            }
            url.append(parts[i]);
        }
        return url.toString();
    }

    /**
     * Puts the parameter when it has a value.
     */
    public final void putValue(Map<String, Object> params, String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public final T perform() throws QBResponseException {
        RestRequest request = new RestRequest();
        request.url = getUrl();
        setMethod(request);
        setParams(request);
        ResponseParser responseParser = getParser();
        // Stream parsers read the reply as a stream, so the request must be told this before it
        // runs.
        request.streamResponse = responseParser instanceof StreamParser;
        // Each call hands the parser a fresh, empty Bundle.
        return (T) responseParser.parseResponse(request.execute(), new Bundle());
    }

    public final void performAsync(final QBEntityCallback<? super T> callback) {
        EXECUTOR.execute(() -> {
            try {
                // perform blocks this pool thread, not the caller's; only QBResponseException is
                // routed to onError.
                final T result = perform();
                MAIN.post(() -> callback.onSuccess(result, new Bundle()));
            } catch (final QBResponseException e) {
                MAIN.post(() -> callback.onError(e));
            }
        });
    }
}
