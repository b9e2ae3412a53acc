package app.network;

import android.util.Log;

import app.helpers.PrefStore;

import collections.ImmutableEmptyMap;
import collections.MapUtils;

import http.HeaderList;
import http.HttpReply;
import http.OutgoingRequest;
import http.RequestInterceptor;
import http.RequestPayload;
import http.RequestUrl;

import httpchain.InterceptorChainImpl;

import httputil.HttpUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds the stored auth token as a bearer Authorization header when one is present.
 */
public final class AuthInterceptor implements RequestInterceptor {
    @Override
    public HttpReply intercept(RequestInterceptor.Pipeline chain) throws IOException {
        // The token is read on every request, so a changed token applies from the next call.
        PrefStore prefUtil = PrefStore.getInstance();
        Log.e("auth", "aaa");
        OutgoingRequest request;

        // An empty token leaves the request without an added Authorization header.
        if (!prefUtil.getString("authToken").equals("")) {
            OutgoingRequest original = ((InterceptorChainImpl) chain).request;
            new LinkedHashMap<>();
            RequestUrl url = original.url;
            String method = original.method;
            RequestPayload body = original.body;
            Map tags;
            if (original.tags.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = MapUtils.toMutableCopy(original.tags);
            }
            HeaderList.Editor headers = original.headers.edit();
            String token = "Bearer " + prefUtil.getString("authToken");
            // Set rather than added, so the stored token takes the place of any Authorization
            // value the caller supplied.
            headers.set("Authorization", token);
            // A request without a URL fails here instead of being sent.
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            HeaderList builtHeaders = headers.build();
            byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
            Map immutableTags;
            // Tags are copied into a new read-only map; when there are none, one shared immutable
            // instance is used.
            if (tags.isEmpty()) {
                immutableTags = ImmutableEmptyMap.INSTANCE;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            request = new OutgoingRequest(url, method, builtHeaders, body, immutableTags);
        } else {
            // Rebuilds the request with the headers, URL, method, body and tags unchanged.
            OutgoingRequest original = ((InterceptorChainImpl) chain).request;
            new LinkedHashMap<>();
            RequestUrl url = original.url;
            String method = original.method;
            RequestPayload body = original.body;
            Map tags;
            if (original.tags.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = MapUtils.toMutableCopy(original.tags);
            }
            HeaderList.Editor headers = original.headers.edit();
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            HeaderList builtHeaders = headers.build();
            byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = ImmutableEmptyMap.INSTANCE;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            request = new OutgoingRequest(url, method, builtHeaders, body, immutableTags);
        }

        // The rebuilt request, not the original, goes down the chain.
        return ((InterceptorChainImpl) chain).proceed(request);
    }
}
