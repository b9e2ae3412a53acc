package app.network;

import android.util.Log;

import httplogging.TrafficLogInterceptor;

public final class InjectorLogger implements TrafficLogInterceptor.LogWriter {
    public InjectorLogger() {
    }

    /**
     * Writes every traffic log line at error level under tag "Injector", prefixed with "ss ".
     */
    @Override
    public void logMessage(String message) {
        Log.e("Injector", "ss " + message);
    }
}
