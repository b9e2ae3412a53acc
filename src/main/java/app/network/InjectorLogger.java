/*
 * Sends each OkHttp logging line to Android's error log under tag "Injector", prefixed "ss ".
 */
package app.network;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public final class InjectorLogger implements HttpLoggingInterceptor.Logger {
    public InjectorLogger() {
    }

    @Override
    public void log(String message) {
        Log.e("Injector", "ss " + message);
    }
}
