/*
 * Handles the reply to a request that returns UpdateTimeZoneResponse. On a successful reply with a
 * body whose data has a non-empty country, it sends a second request through
 * ApiService.updateCountry with the stored session token and that country name. The second
 * request's result is handed to NoOpCallback. Failures of the first request are only logged.
 */
package app.home.handlers;

import android.util.Log;

import com.app.paybag.home.HomeActivity;

import app.response.UpdateTimeZoneResponse;

import app.network.ApiClient;
import app.network.ApiService;

import utils.PrefUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import f8.z;

import java.util.HashMap;
import java.util.Objects;

import callback.NoOpCallback;

public final class CountryUpdateCallback implements Callback<UpdateTimeZoneResponse> {
    public final HomeActivity activity;

    public CountryUpdateCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<UpdateTimeZoneResponse> call, Response<UpdateTimeZoneResponse> response) {
        z.g(call, "call");
        z.g(response, "response");
        // Unsuccessful replies and empty bodies end the handler with nothing sent.
        if (response.isSuccessful() && response.body() != null) {
            Log.d("TESTO", z.o("Waoo onResponse: ", response));
            Log.d("TESTO", z.o("Waoo onResponse: ", response.body()));
            activity.getPrefs();
            Log.d("TESTO", "Waoo Session: [hidden]");
            UpdateTimeZoneResponse body = response.body();
            UpdateTimeZoneResponse.Data data = null;
            UpdateTimeZoneResponse.Data firstData;
            if (body == null) {
                firstData = null;
            } else {
                firstData = body.getData();
            }
            z.e(firstData);
            String country = firstData.getCountry();
            // A null or empty country ends the handler here, so updateCountry is only called with
            // a non-empty name.
            if (country != null && country.length() != 0) {
                HomeActivity homeActivity = activity;
                UpdateTimeZoneResponse body2 = response.body();
                if (body2 != null) {
                    data = body2.getData();
                }
                z.e(data);
                String countryName = data.getCountry();
                z.f(countryName, "response.body()?.data!!.country");
                Objects.requireNonNull(homeActivity);
                ApiService apiInterface = (ApiService) ApiClient.createApiService();
                HashMap<String, String> hashMap = new HashMap<>();
                homeActivity.getPrefs();
                // The session token comes from PrefUtil's preferences under authToken and falls
                // back to an empty string when unset.
                hashMap.put("session_token", PrefUtil.preferences.getString("authToken", "").toString());
                hashMap.put("country_name", countryName);
                Call call2 = apiInterface.updateCountry(hashMap);
                z.f(call2, "apiInterface.updateCurrentCountry(hashMap)");
                // The second call is enqueued, so it runs asynchronously and returns before its
                // reply arrives.
                call2.enqueue(new NoOpCallback());
            }
        }
    }

    @Override
    public final void onFailure(Call<UpdateTimeZoneResponse> call, Throwable throwable) {
        z.g(call, "call");
        z.g(throwable, "t");
        // Only the throwable's cause is logged, and Throwable.getCause can be null.
        Log.d("TESTO", "Waoo onFailure: ", throwable.getCause());
    }
}
