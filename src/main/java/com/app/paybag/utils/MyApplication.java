/*
 * Sets up process-wide state for the app. A static initializer builds one shared socket client
 * when the class loads, before onCreate runs. onCreate then stores the application instance and a
 * Handler, and starts session recording and Sentry error reporting. The static network helpers
 * read instance, so they work only after onCreate has run.
 */
package com.app.paybag.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.smartlook.sdk.smartlook.SmartlookBase;

import base.BaseApplication;

import net.valroza.engine.SocketClient;
import net.valroza.engine.SocketIo;
import net.valroza.engine.SocketIo.SocketIoOptions;

import monitoring.SentryConstants;

import io.sentry.android.core.SentryAndroid;

import java.net.URISyntaxException;

import api.ServerUrls;

public class MyApplication extends BaseApplication {

    public static MyApplication instance;
    public static SocketClient socket;

    static {
        try {
            SocketIoOptions socketIoOptions = new SocketIoOptions();
            socketIoOptions.forceNew = true;
            socketIoOptions.reconnection = true;
            String BASE_URL_SOCKET = ServerUrls.BASE_URL_SOCKET;
            socket = SocketIo.create(BASE_URL_SOCKET, socketIoOptions);
            Log.e("MyApplication", "Socket Connection Create: ");
        } catch (URISyntaxException e) {
            Log.e("MyApplication", "instance initializer: " + e);
            // A malformed socket URL is rethrown unchecked, so loading this class fails and the
            // application cannot start.
            throw new RuntimeException(e);
        }
    }
    public Handler handler;
    /**
     * Holds whatever activity was last passed to setCurrentActivity, and nothing here clears it.
     */
    public static Activity currentActivity = null;



    public static boolean isNetworkConnected() {
        // Calling this before onCreate assigns instance throws NullPointerException. It returns
        // true only when an active network exists and reports itself connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned first so the static helpers have a Context as early as possible.
        instance = this;
        this.handler = new Handler();
        SmartlookBase.setupAndStartRecording("YOUR_SMARTLOOK_API_KEY");
        SentryAndroid.init(this, SentryConstants.CONFIGURATION);
    }
}
