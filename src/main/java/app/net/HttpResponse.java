package app.net;

import http.RequestHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Outcome of one request: a body or the IOException that stopped it. Status and headers are read
 * live from the request's connection.
 */
public final class HttpResponse {
    public InputStream bodyStream;
    public IOException exception;
    public Request request;
    public UUID requestId;
    public byte[] bodyBytes;
    public long contentLength;
    public String bodyString;

    /**
     * the body of the response, if applicable
     *
     * @return body String
     */
    public final String getBody() {
        // Decoded once and cached, using the platform default charset. No bytes gives "" rather
        // than null.
        if (bodyString == null) {
            if (bodyBytes != null) {
                bodyString = new String(bodyBytes);
            } else {
                bodyString = "";
            }
        }

        return bodyString;
    }

    @Override
    public final String toString() {
        return String.format("*********************************************************\n*** RESPONSE *** %s ***\nSTATUS : %s \nHEADERS\n%s\nBODY\n    '%s'\n\n",
                String.valueOf(requestId), getStatusCode(), RequestHelpers.formatHeaders(getHeaders()).toString(), getBody());
    }

    public HttpResponse(Request request, UUID requestId, IOException exception) {
        this.requestId = requestId;
        this.request = request;
        this.exception = exception;
    }

    /**
     * the response headers (e.g. "Content-Type", "Set-Cookie" ...)
     *
     * @return headers names and values, null if there is no request.
     */
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers;
        if (request != null) {
            // Every Request here is assumed to be an HttpRequest. Any other type throws
            // ClassCastException.
            HttpRequest httpRequest = (HttpRequest) request;
            headers = new HashMap<>();
            URLConnection urlConnection = httpRequest.urlConnection;
            if (urlConnection != null) {
                for (Map.Entry<String, List<String>> entry : urlConnection.getHeaderFields().entrySet()) {
                    StringBuilder builder = new StringBuilder();
                    // The status line has a null key and is skipped. Repeated headers are joined
                    // with ", ".
                    if (entry.getKey() != null) {
                        for (String value : entry.getValue()) {
                            builder.append(builder.length() > 0 ? ", " : "").append(value);
                        }
                        headers.put(entry.getKey(), builder.toString());
                    }
                }
            }
        } else {
            headers = null;
        }
        return headers;
    }

    /**
     * the response code
     *
     * @return status code, will be 0 if there is no request
     */
    public final int getStatusCode() {
        // 0 means no request, distinct from -1, a non-HTTP reply.
        return request != null ? ((HttpRequest) request).responseCode : 0;
    }


}
