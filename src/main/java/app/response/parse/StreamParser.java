/*
 * Skips Gson entirely: the response's raw body stream is returned unread, after recording the
 * response's contentLength in extras under content_length when a bundle is present.
 */
package app.response.parse;

import android.os.BaseBundle;

import com.quickblox.core.exception.QBResponseException;
import request.AbstractQbRequest;
import status.ErrorState;
import app.net.HttpResponse;

import java.io.InputStream;

public final class StreamParser extends ResponseParser<InputStream> {
    public StreamParser(AbstractQbRequest abstractQbRequest) {
        super(abstractQbRequest);
    }

    @Override
    public final Object parseBody(HttpResponse httpResponse, ErrorState errorState) throws QBResponseException {
        BaseBundle bundle = this.extras;
        if (bundle != null) {
            bundle.putLong("content_length", httpResponse.contentLength);
        }
        return httpResponse.bodyStream;
    }
}
