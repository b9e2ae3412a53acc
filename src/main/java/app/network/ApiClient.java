package app.network;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import utils.PrefUtil;
import app.helpers.SessionExpiredNotice;

import com.app.paybag.ui.LoginActivity;
import com.app.paybag.utils.MyApplication;
import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Response;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

import okhttp3.logging.HttpLoggingInterceptor;

import api.ServerUrls;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

public final class ApiClient {
    /** Callbacks of enqueued calls run on the main thread, as Retrofit does by default on a device. */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    /**
     * Builds a new client on every call. Each call also replaces the process-wide default
     * HostnameVerifier used by later HttpsURLConnection instances.
     */
    public static ApiService create() {
        final Retrofit.Builder builder = new Retrofit.Builder();

        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);

        // Endpoint paths in ApiService resolve against this base, which ends with a slash.
        builder.baseUrl(ServerUrls.BASE_URL);
        builder.callbackExecutor(MAIN_THREAD);
        // Both verifiers match these entries as substrings of the hostname.
        String[] hosts = {"api.service", "api.stripe"};
        HttpsURLConnection.setDefaultHostnameVerifier(new ContainsHostnameVerifier(hosts));

        final OkHttpClient.Builder client = new OkHttpClient.Builder();

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new InjectorLogger());
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Interceptors are added in this order: traffic logging, then the auth header, then the
        // 401/404 handling.
        client.addInterceptor(logInterceptor);

        final AuthInterceptor authInterceptor = new AuthInterceptor();
        client.addInterceptor(authInterceptor);

        final UnauthorizedInterceptor unauthorizedInterceptor = new UnauthorizedInterceptor();
        client.addInterceptor(unauthorizedInterceptor);

        // This verifier is the one this client uses; the earlier call only changes the default for
        // HttpsURLConnection.
        AllowedHostsVerifier hostnameVerifier = new AllowedHostsVerifier(hosts);
        // A different verifier invalidates the cached route state
        client.hostnameVerifier(hostnameVerifier);
        TimeUnit unit = TimeUnit.MINUTES;
        // Two minutes each, so 120000 ms for connect, read and write.
        client.connectTimeout(2L, unit);
        client.readTimeout(2L, unit);
        client.writeTimeout(2L, unit);

        builder.client(client.build());

        GsonConverterFactory converterFactory = GsonConverterFactory.create(new Gson());
        builder.addConverterFactory(converterFactory);

        Retrofit retrofit = builder.build();
        return retrofit.create(ApiService.class);
    }

    /**
     * The backend's calls that answer through a retrofit2 Callback (deleteAccount, updateCountry):
     * the same client as create(), since one ApiService holds both kinds of call.
     */
    public static ApiService createApiService() {
        return create();
    }

    /**
     * The chat server's REST client (chat users, chat list and count, attachments). It has the
     * traffic log and the JSON converter; the backend's session handling does not apply to it.
     */
    public static ApiService createSocketService() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new InjectorLogger());
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logInterceptor).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrls.BASE_URL_CHAT)
                .callbackExecutor(MAIN_THREAD)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        return retrofit.create(ApiService.class);
    }

    /**
     * The same chat server as createSocketService().
     */
    public static ApiService createChatService() {
        return createSocketService();
    }

    /**
     * Clears the login flag and opens the login screen when the server answers 401 or 404.
     */
    public static final class UnauthorizedInterceptor implements Interceptor {
        /**
         * Acts only after the response arrives. The response is returned to the caller unchanged
         * in every case.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            int code = response.code();

            // A 404 ends the session the same way as a 401.
            if (code == 401 || code == 404) {
                PrefUtil prefUtil = PrefUtil.getInstance();
                prefUtil.editor = PrefUtil.preferences.edit();
                prefUtil.editor.putBoolean("login", false);
                // apply writes asynchronously, so the flag may not be on disk yet when the login
                // screen opens.
                prefUtil.editor.apply();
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
