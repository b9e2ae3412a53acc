package com.quickblox.core.server;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.ServerUrls;

/**
 * Stand-in for the QuickBlox SDK (not served): one REST call of the chat SDK to the server at
 * api.ServerUrls.BASE_URL_QUICKBLOX (the backend stand-in when the "paybag.api" property is set).
 * Parameters go in the query of a GET or DELETE and in a form body otherwise; the session token,
 * once there is one, goes in the "QB-Token" header. A reply outside 2xx fails with the messages of
 * its "errors" field. Subclasses turn the reply's JSON into the result; a paged reply's counts go in
 * the result's bundle.
 */
public abstract class RestCall<T> implements Performer<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected static final Gson GSON = new Gson();

    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** A paged reply's current_page, per_page, total_entries and total_pages, handed on with the result. */
    public final Bundle extras = new Bundle();

    protected RestCall(String method, String path) {
        this.method = method;
        this.path = path;
    }

    protected abstract T parse(JsonObject reply);

    /** The entries of a list reply's "items", each read as the given type; none when it has no list. */
    protected static <E> java.util.ArrayList<E> items(JsonObject reply, Class<E> type) {
        java.util.ArrayList<E> entries = new java.util.ArrayList<>();
        if (reply.has("items") && reply.get("items").isJsonArray()) {
            reply.getAsJsonArray("items").forEach(item -> entries.add(GSON.fromJson(item, type)));
        }
        return entries;
    }

    @Override
    public final T perform() throws QBResponseException {
        try {
            JsonObject reply = GSON.fromJson(send(), JsonObject.class);
            if (reply.has("current_page") && reply.has("per_page") && reply.has("total_entries")) {
                int perPage = Math.max(1, reply.get("per_page").getAsInt());
                int entries = reply.get("total_entries").getAsInt();
                extras.putInt("current_page", reply.get("current_page").getAsInt());
                extras.putInt("per_page", perPage);
                extras.putInt("total_entries", entries);
                extras.putInt("total_pages", (entries + perPage - 1) / perPage);
            }
            return parse(reply);
        } catch (IOException e) {
            throw new QBResponseException("Connection failed. Please check your internet connection.");
        }
    }

    @Override
    public final void performAsync(final QBEntityCallback<T> callback) {
        EXECUTOR.execute(() -> {
            try {
                final T result = perform();
                MAIN.post(() -> callback.onSuccess(result, extras));
            } catch (final QBResponseException e) {
                MAIN.post(() -> callback.onError(e));
            }
        });
    }

    private String send() throws IOException, QBResponseException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        boolean inQuery = method.equals("GET") || method.equals("DELETE");
        String url = ServerUrls.BASE_URL_QUICKBLOX + path + (inQuery && query.length() > 0 ? "?" + query : "");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod(method);
        String token = QBSessionManager.getInstance().getToken();
        if (token != null) {
            connection.setRequestProperty("QB-Token", token);
        }
        if (!inQuery) {
            byte[] body = query.toString().getBytes("UTF-8");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int status = connection.getResponseCode();
        String reply = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
        connection.disconnect();
        if (status < 200 || status >= 300) {
            JsonObject error = reply.startsWith("{") ? GSON.fromJson(reply, JsonObject.class) : null;
            if (error != null && error.has("errors") && error.get("errors").isJsonArray()) {
                java.util.List<String> errors = new java.util.ArrayList<>();
                error.getAsJsonArray("errors").forEach(e -> errors.add(e.getAsString()));
                throw new QBResponseException(String.join("\n", errors), errors);
            }
            throw new QBResponseException("Request failed with status " + status);
        }
        return reply.isEmpty() ? "{}" : reply;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
