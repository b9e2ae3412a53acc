/*
 * Issues a DELETE through the shared HttpRequest flow. setMethod runs from connect on each new
 * connection, including after a retry or redirect.
 */
package app.net;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

public final class DeleteRequest extends HttpRequest {

    public DeleteRequest(URL url, Map<String, String> headers) throws IOException {
        super(url, headers);
    }

    @Override
    public final void setMethod() throws ProtocolException {
        urlConnection.setRequestMethod("DELETE");
    }
}
