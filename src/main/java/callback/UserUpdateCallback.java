/*
 * Sends Retrofit's outcome to the debug log under the tag UserUpdateCallback: the server message
 * on success, and the throwable when the call itself fails.
 */
package callback;

import android.util.Log;

import app.response.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the chat server's reply to a user update.
 */
public final class UserUpdateCallback implements Callback<MessageResponse> {

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
        // An error status or an empty body takes the else branch, which logs the whole Response
        // object instead of a message.
        if (response.isSuccessful() && response.body() != null) {
            Log.d("UserUpdateCallback", "onResponse: " + response.body().getMessage());
        } else {
            Log.d("UserUpdateCallback", "onResponse: " + response);
        }
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        Log.d("UserUpdateCallback", "onFailure: ", t);
    }
}
