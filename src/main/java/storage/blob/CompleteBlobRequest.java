/*
 * Builds a POST to blobs/{blobId}/complete that sends the blob size as the form field blob[size],
 * with no typed result (Void).
 */
package storage.blob;

import app.net.RestRequest;

import http.HttpMethod;

import request.AbstractQbRequest;

public final class CompleteBlobRequest extends AbstractQbRequest<Void> {
    public int blobId;
    public int size;

    public CompleteBlobRequest(int blobId, int size) {
        this.blobId = blobId;
        this.size = size;
    }

    @Override // AbstractQbRequest
    public final void setMethod(RestRequest request) {
        request.method = HttpMethod.POST;
    }

    @Override // AbstractQbRequest
    public final void setParams(RestRequest request) {
        // size goes out as an integer form parameter. No range check is made here.
        putValue(request.getParameters(), "blob[size]", this.size);
    }

    @Override // AbstractQbRequest
    public final String getUrl() {
        return buildUrl("blobs", this.blobId, "complete");
    }
}
