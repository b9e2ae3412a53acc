/*
 * Lays out the testing screen and, only when the active network is Wi-Fi or mobile data, sends one
 * user-update request through the socket-service client. The reply is handled asynchronously by
 * UserUpdateCallback.
 */
package com.app.paybag;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import callback.UserUpdateCallback;

import app.request.UpdateUserRequest;

import app.network.ApiClient;
import app.network.ApiService;

public class TestingActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_testing);
        TextView textView = (TextView) findViewById(R.id.fabCounter);
        // The system service can come back null, so the check below tests the manager before
        // asking it for the active network.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo;
        // Connected over Wi-Fi (1) or mobile data (0)
        boolean isConnected = connectivityManager != null
                && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                && (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
        // When offline or on any other network type, nothing is sent.
        if (isConnected) {
            ((ApiService) ApiClient.createSocketService()).updateUser("22", new UpdateUserRequest("asd", true)).enqueue(new UserUpdateCallback());
        }
    }
}
