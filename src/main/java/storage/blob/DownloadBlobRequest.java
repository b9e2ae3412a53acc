/*
 * Builds a GET that downloads a StoredFile's content as a raw InputStream and passes a progress
 * listener to the transport. The URL is either the file's public URL or blobs/{uid}.
 */
package storage.blob;

import content.StoredFile;

import app.response.parse.StreamParser;

import app.net.RestRequest;

import http.HttpMethod;
import net.ProgressListener;

import request.AbstractQbRequest;

import java.io.InputStream;

public final class DownloadBlobRequest extends AbstractQbRequest<InputStream> {
    public StoredFile blob;
    public ProgressListener progressListener;

    public DownloadBlobRequest(StoredFile blob, ProgressListener progressListener) {
        this.blob = blob;
        // The StreamParser replaces the default parser, so the response body comes back as a
        // stream instead of being parsed.
        this.parser = new StreamParser(this);
        this.progressListener = progressListener;
    }

    @Override // AbstractQbRequest
    public final String getUrl() {
        String url = buildUrl("blobs", this.blob.getUid());
        // The public URL is used only when isPublic is non-null and true and publicUrl is
        // non-null. If isPublic is null, or publicUrl is missing, the result is blobs/{uid}.
        return (this.blob.isPublic() == null || !this.blob.isPublic().booleanValue() || this.blob.getPublicUrl() == null) ? url : this.blob.getPublicUrl();
    }

    @Override // AbstractQbRequest
    public final void setMethod(RestRequest request) {
        request.method = HttpMethod.GET;
    }

    @Override // AbstractQbRequest
    public final void setParams(RestRequest request) {
        // The listener is copied even when null, which clears any listener already on the request.
        request.progressListener = this.progressListener;
    }
}
