package app.network;

import android.content.Intent;

import app.helpers.PrefStore;
import app.helpers.SessionExpiredNotice;

import com.app.paybag.ui.LoginActivity;
import com.app.paybag.utils.MyApplication;
import com.google.gson.Gson;

import gsonconverter.JsonConverterFactory;

import http.HttpReply;
import http.NetworkClient;
import http.RequestInterceptor;

import httpchain.InterceptorChainImpl;

import httplogging.TrafficLogInterceptor;

import httputil.HttpUtil;

import rest.RestClient;

import rxadapter.RxCallAdapterFactory;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

public final class ApiClient {
    /**
     * Builds a new client on every call. Each call also replaces the process-wide default
     * HostnameVerifier used by later HttpsURLConnection instances.
     */
    public static ApiService create() {
        final RestClient.Setup builder = new RestClient.Setup();

        RxCallAdapterFactory callAdapterFactory = new RxCallAdapterFactory();
        builder.callAdapterFactories.add(callAdapterFactory);

        // Endpoint paths in ApiService resolve against this base, which ends with a slash.
        builder.baseUrl("https://api.service.example/api/");
        // Both verifiers match these entries as substrings of the hostname.
        String[] hosts = {"api.service", "api.stripe"};
        HttpsURLConnection.setDefaultHostnameVerifier(new ContainsHostnameVerifier(hosts));

        final NetworkClient.Options client = new NetworkClient.Options();

        TrafficLogInterceptor headerInterceptor = new TrafficLogInterceptor(new InjectorLogger());
        headerInterceptor.level = 1;

        // Interceptors are added in this order: traffic logging, then the auth header, then the
        // 401/404 handling.
        client.interceptors.add(headerInterceptor);

        final AuthInterceptor authInterceptor = new AuthInterceptor();
        client.interceptors.add(authInterceptor);

        final UnauthorizedInterceptor unauthorizedInterceptor = new UnauthorizedInterceptor();
        client.interceptors.add(unauthorizedInterceptor);

        // This verifier is the one this client uses; the earlier call only changes the default for
        // HttpsURLConnection.
        AllowedHostsVerifier hostnameVerifier = new AllowedHostsVerifier(hosts);
        // A different verifier invalidates the cached route state
        if (!Objects.equals(hostnameVerifier, client.hostnameVerifier)) {
            client.routeCache = null;
        }
        client.hostnameVerifier = hostnameVerifier;
        TimeUnit unit = TimeUnit.MINUTES;
        // Two minutes each, so 120000 ms for connect, read and write.
        client.connectTimeoutMillis = HttpUtil.checkDuration("timeout", 2L, unit);
        client.readTimeoutMillis = HttpUtil.checkDuration("timeout", 2L, unit);
        client.writeTimeoutMillis = HttpUtil.checkDuration("timeout", 2L, unit);

        builder.callFactory = new NetworkClient(client);

        JsonConverterFactory converterFactory = JsonConverterFactory.create(new Gson());
        builder.converterFactories.add(converterFactory);

        RestClient retrofit = builder.build();
        return retrofit.create(ApiService.class);
    }

    /**
     * Clears the login flag and opens the login screen when the server answers 401 or 404.
     */
    public static final class UnauthorizedInterceptor implements RequestInterceptor {
        /**
         * Acts only after the response arrives. The response is returned to the caller unchanged
         * in every case.
         */
        @Override
        public HttpReply intercept(RequestInterceptor.Pipeline chain) throws IOException {
            InterceptorChainImpl realInterceptorChain = (InterceptorChainImpl) chain;
            HttpReply response = realInterceptorChain.proceed(realInterceptorChain.request);
            int code = response.code;

            // A 404 ends the session the same way as a 401.
            if (code == 401 || code == 404) {
                PrefStore pref1 = PrefStore.getInstance();
                pref1.editor = PrefStore.preferences.edit();
                pref1.editor.putBoolean("login", false);
                // apply writes asynchronously, so the flag may not be on disk yet when the login
                // screen opens.
                pref1.editor.apply();
                MyApplication.instance.handler.post(new SessionExpiredNotice());
                Intent i = new Intent(MyApplication.instance, LoginActivity.class);
                // NEW_TASK is required because the activity starts from the application context,
                // not from an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.instance.startActivity(i);
            }
            return response;
        }
    }
}
