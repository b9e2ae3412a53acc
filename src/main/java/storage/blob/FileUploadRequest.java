/*
 * Uploads a local file as a multipart POST to a given upload URL. The URL's query parameters
 * travel as form fields rather than in the address. getUrl gives the address without its query,
 * and setParams copies the query pairs into the request parameters. It then attaches those
 * parameters, the file under the field name "file" and an optional progress listener.
 */
package storage.blob;

import app.net.RestRequest;

import logging.ExceptionLogger;

import multipart.MultipartBody;

import http.HttpMethod;
import net.ProgressListener;

import request.AbstractQbRequest;


import urls.UriUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

public final class FileUploadRequest extends AbstractQbRequest<Void> {
    public File file;
    public ProgressListener progressListener;
    /**
     * This is the full upload URL, including its query string. Both getUrl and setParams derive
     * their output from it.
     */
    public String url;

    public FileUploadRequest(File file, String url, ProgressListener progressListener) {
        this.file = file;
        this.url = url;
        this.progressListener = progressListener;
    }

    @Override // AbstractQbRequest
    public final String getUrl() {
        String result = null;
        try {
            URL url = new URL(this.url);
            result = url.getProtocol() + "://" + url.getAuthority() + url.getPath();
            return result;
        } catch (MalformedURLException e) {
            // For a malformed URL, the error is logged and null is returned instead of throwing.
            ExceptionLogger.logError(new StringBuilder("Error while parsing Url from response params :").append(e.getLocalizedMessage()).toString());
            return result;
        }
    }

    @Override // AbstractQbRequest
    public final void setMethod(RestRequest request) {
        request.method = HttpMethod.POST;
    }

    @Override // AbstractQbRequest
    public final void setParams(RestRequest request) {
        Map<String, Object> params = request.getParameters();
        MultipartBody body = null;
        try {
            body = new MultipartBody();
            // Query parameters of the upload URL are sent as form fields
            params.putAll(UriUtils.parseQuery(new URI(this.url)));
            // The body shares the same map as the request parameters, so both see the merged query
            // fields.
            body.parameters = params;
            body.fieldName = "file";
            body.file = this.file;
        } catch (UnsupportedEncodingException | URISyntaxException e) {
            ExceptionLogger.logError("Error has occurred during parse URI");
            e.printStackTrace();
        }
        // A null listener leaves any listener already on the request untouched.
        if (this.progressListener != null) {
            request.progressListener = this.progressListener;
        }
        request.body = body;
    }
}
