/*
 * Lets a Retrofit call run without any follow-up: both methods are empty, so nothing happens when
 * the call ends, whichever way it ends.
 */
package callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a request whose outcome nobody needs: both the reply and the failure are ignored.
 */
public final class NoOpCallback implements Callback<Object> {
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
    }
}
