/*
 * Builds a POST to the blobs endpoint that describes a new StoredFile through four form fields:
 * content type, name, public flag and tag list. The constructor prepares the response parser so
 * the reply can be read into the file-result types.
 */
package storage.blob;

import com.quickblox.content.deserializer.QBFileStatusDeserializer;

import content.FileResult;
import content.FileStatus;
import content.StoredFile;

import app.net.RestRequest;

import http.HttpMethod;

import request.AbstractQbRequest;

import java.util.Map;

public final class CreateBlobRequest extends AbstractQbRequest {
    public StoredFile blob;

    public CreateBlobRequest(StoredFile blob) {
        this.blob = blob;
        // The deserializer is registered before the request runs, so parsing a response already
        // uses QBFileStatusDeserializer for the FileResult/FileStatus mapping.
        parser.registerDeserializer(FileResult.class, FileStatus.class, new QBFileStatusDeserializer());
    }

    @Override // AbstractQbRequest
    public final void setMethod(RestRequest request) {
        request.method = HttpMethod.POST;
    }

    @Override // AbstractQbRequest
    public final void setParams(RestRequest request) {
        // Fields are added to the request's own parameter map, so they join any entries already
        // there.
        Map<String, Object> params = request.getParameters();
        putValue(params, "blob[content_type]", this.blob.getContentType());
        putValue(params, "blob[name]", this.blob.getName());
        putValue(params, "blob[public]", this.blob.isPublic());
        putValue(params, "blob[tag_list]", this.blob.getTags());
    }

    @Override // AbstractQbRequest
    public final String getUrl() {
        return buildUrl("blobs");
    }
}
