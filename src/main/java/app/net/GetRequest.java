/*
 * Issues a GET through HttpRequest. When a progress listener is set, the response is read through
 * a progress-reporting stream.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

import stream.ProgressInputStream;

public final class GetRequest extends HttpRequest {

    public GetRequest(URL url, Map<String, String> headers) throws IOException {
        super(url, headers);
    }

    @Override
    public final void setMethod() throws ProtocolException {
        urlConnection.setRequestMethod("GET");
        urlConnection.setDoInput(true);
    }

    @Override
    public final InputStream openInputStream() throws IOException {
        // Here contentLength is the response Content-Length that execute stored just before this
        // call, so progress is measured against it. It is -1 when the server sends no length.
        if (progressListener != null) {
            return new ProgressInputStream(urlConnection.getInputStream(), progressListener, contentLength);
        }
        return urlConnection.getInputStream();
    }
}
