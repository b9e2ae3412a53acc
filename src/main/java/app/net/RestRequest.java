/*
 * Callers set method, url, params and optionally body, progressListener and streamResponse, then
 * call execute. execute builds the URL, picks the HttpRequest subclass, attaches the form or file
 * and sends it. It then either reads the whole reply or passes its stream on. I/O failures come
 * back inside the returned HttpResponse instead of being thrown.
 */
package app.net;

import com.quickblox.auth.session.QBSessionManager;

import http.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import multipart.MultipartBody;
import net.ProgressListener;

/**
 * One REST request of the chat and storage code: its verb, address, parameters and, for an
 * upload, its multipart body. execute runs it with the matching HttpRequest: parameters go in the
 * query of a GET or DELETE and in a form body otherwise; the chat session's token, once there is
 * one, goes in the "QB-Token" header.
 */
public final class RestRequest {
    /**
     * Defaults to GET, so a request with no method set puts its parameters in the query.
     */
    public HttpMethod method = HttpMethod.GET;
    public String url;
    public ProgressListener progressListener;
    public MultipartBody body;
    /**
     * The reply's body is handed on as an open stream instead of being read.
     */
    public boolean streamResponse;
    /**
     * Insertion-ordered, so the query keeps the order parameters were added; getParameters and
     * getParams return this same live map.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public Map<String, Object> getParameters() {
        return params;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Sends the request. A request that could not be sent gives a response holding the
     * IOException.
     */
    public HttpResponse execute() {
        // The id is made before anything can fail, so an error response carries one too.
        UUID requestId = UUID.randomUUID();
        HttpRequest request = null;
        try {
            Map<String, String> headers = new HashMap<>();
            String token = QBSessionManager.getInstance().getToken();
            if (token != null) {
                headers.put("QB-Token", token);
            }
            boolean inQuery = method == HttpMethod.GET || method == HttpMethod.DELETE;
            String query = inQuery ? encode(params) : "";
            // Joins with & when url already has a query, else with ?. For example, url "a/b?x=1"
            // with params {page=2} gives "a/b?x=1&page=2". An empty query leaves url untouched.
            URL address = new URL(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
            // Any method other than POST, PUT or DELETE is sent as a GET.
            switch (method) {
                case POST:
                    request = new PostRequest(address, headers);
                    break;
                case PUT:
                    request = new PutRequest(address, headers);
                    break;
                case DELETE:
                    request = new DeleteRequest(address, headers);
                    break;
                default:
                    request = new GetRequest(address, headers);
                    break;
            }
            request.progressListener = progressListener;
            // With a file, the form carries the body's own parameters (an empty map if those are
            // null) instead of params. params then reach the server only through the query of a
            // GET or DELETE.
            if (body != null && body.file != null) {
                request.file = body.file;
                request.fileField = body.fieldName;
                request.encodeParams(body.parameters != null ? body.parameters : new HashMap<>(), null);
            } else if (!inQuery) {
                request.encodeParams(params, null);
            }
            request.execute();
            HttpResponse response = new HttpResponse(request, requestId, null);
            response.contentLength = request.contentLength;
            // When streaming, the caller holds the open bodyStream and must close it; otherwise
            // read drains and closes it here.
            if (streamResponse) {
                response.bodyStream = request.inputStream;
            } else {
                response.bodyBytes = read(request.inputStream);
            }
            return response;
        } catch (IOException e) {
            // request is still null if building the URL failed, for example on a malformed url, so
            // this response may hold no request.
            return new HttpResponse(request, requestId, e);
        }
    }

    private static String encode(Map<String, Object> params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Null values are skipped, key included. For example, {a=1, b=null, c=x y} encodes to
            // a=1&c=x+y.
            if (param.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue().toString(), "UTF-8"));
        }
        return query.toString();
    }

    private static byte[] read(InputStream in) throws IOException {
        // A call that produced no stream gives null bytes rather than an empty array.
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
