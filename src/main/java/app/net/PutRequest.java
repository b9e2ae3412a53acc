/*
 * Issues a PUT through HttpRequest with output enabled. It keeps the base streams, so uploads
 * report no progress even when a listener is set.
 */
package app.net;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

public final class PutRequest extends HttpRequest {

    public PutRequest(URL url, Map<String, String> headers) throws IOException {
        super(url, headers);
    }

    @Override
    public final void setMethod() throws ProtocolException {
        urlConnection.setRequestMethod("PUT");
        urlConnection.setDoOutput(true);
    }
}
