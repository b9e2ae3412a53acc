/*
 * Issues a POST through HttpRequest with output enabled. When a progress listener is set, the
 * multipart upload is wrapped in a progress-reporting stream.
 */
package app.net;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

import stream.ProgressOutputStream;

public final class PostRequest extends HttpRequest {

    public PostRequest(URL url, Map<String, String> headers) throws IOException {
        super(url, headers);
    }

    @Override
    public final void setMethod() throws ProtocolException {
        urlConnection.setRequestMethod("POST");
        urlConnection.setDoOutput(true);
    }

    @Override
    public final OutputStream openOutputStream() throws IOException {
        // Here contentLength is the upload size execute computed. openOutputStream is used only
        // for a file upload, so a form-encoded body reports no progress.
        if (progressListener != null)
            return new ProgressOutputStream(urlConnection.getOutputStream(), progressListener, contentLength);
        return urlConnection.getOutputStream();
    }
}
