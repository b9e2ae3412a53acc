package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' GoogleApiClient (play-services-base), whose connection goes to the
 * Play services app, absent here; it replaces the served class of that name on the class path
 * (the app is its only caller). Its one service is the device's own location
 * (com.google.android.gms.location.LocationServices): it connects at once and calls back on the
 * main looper, as a client does once Play services answers. Not final and with the served
 * class's public constructor, so the served library's own subclasses still load and run.
 */
public class GoogleApiClient {

    private Context context;
    private List<ConnectionCallbacks> callbacks;
    private boolean connecting;
    private boolean connected;

    /** For the served library's own subclasses: GoogleApi (the SMS retriever's client) makes one. */
    public GoogleApiClient() {
    }

    GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        connecting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            connected = true;
            for (ConnectionCallbacks callback : callbacks) {
                callback.onConnected(null);
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    /** Ends the connection, or the one still being made: its callbacks are not called. */
    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        /**
         * This stub never calls onConnectionSuspended, unlike Play services, which calls it when
         * the connection to its service drops.
         */
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /** The device's location is the one service here: the API names it. */
        public Builder addApi(String api) {
            // The api argument is ignored in this stub, unlike Play services, whose builder adds
            // each named API to the set of services the client connects to.
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /** The connection to the device cannot fail: the listener is never called. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }
}
