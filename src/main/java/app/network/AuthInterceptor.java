/*
 * Rebuilds each outgoing request with the same URL, method, body, headers and tags, and when a
 * stored auth token exists sets an Authorization header of the form "Bearer <token>" before
 * passing the request down the chain. In ApiClient.create() it is added after the logging
 * interceptor, so the logged request does not yet carry this header.
 */
package app.network;

import android.util.Log;

import utils.PrefUtil;

import kotlin.collections.MapsKt;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.Interceptor;
import okhttp3.RequestBody;
import okhttp3.HttpUrl;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds the stored auth token as a bearer Authorization header when one is present.
 */
public final class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        PrefUtil prefUtil = PrefUtil.getInstance();
        Log.e("auth", "aaa");
        Request request;

        // A stored authToken that differs from the empty string selects the branch that adds the
        // header; getString must not return null here, or equals throws.
        if (!prefUtil.getString("authToken").equals("")) {
            Request original = chain.request();
            HttpUrl url = original.url();
            String method = original.method();
            RequestBody body = original.body();
            Map tags;
            if (original.getTags$okhttp().isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = MapsKt.toMutableMap(original.getTags$okhttp());
            }
            Headers.Builder headers = original.headers().newBuilder();
            String token = "Bearer " + prefUtil.getString("authToken");
            // set, not add, so any Authorization header already on the request, such as the one
            // sendotp passes, is replaced rather than duplicated.
            headers.set("Authorization", token);
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            Headers builtHeaders = headers.build();
            Map immutableTags;
            // Tags are copied into a fresh map and wrapped unmodifiable, so the new request does
            // not share the original's map.
            if (tags.isEmpty()) {
                immutableTags = MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            request = new Request(url, method, builtHeaders, body, immutableTags);
        } else {
            // Without a token the request is rebuilt unchanged.
            Request original = chain.request();
            HttpUrl url = original.url();
            String method = original.method();
            RequestBody body = original.body();
            Map tags;
            if (original.getTags$okhttp().isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = MapsKt.toMutableMap(original.getTags$okhttp());
            }
            Headers.Builder headers = original.headers().newBuilder();
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            Headers builtHeaders = headers.build();
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            request = new Request(url, method, builtHeaders, body, immutableTags);
        }

        return chain.proceed(request);
    }
}
