/*
 * Handles the account-deletion reply. Progress is hidden for every outcome. On a successful reply
 * with a body it shows a message and, if the login flag is set, clears the stored preferences and
 * opens LoginActivity in a fresh task. Exceptions raised by these logout steps are reported to
 * Sentry.
 */
package app.home.handlers;

import android.content.Intent;
import android.util.Log;

import com.app.paybag.home.HomeActivity;
import com.app.paybag.ui.LoginActivity;

import utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import f8.z;

import io.sentry.Sentry;

public final class DeleteAccountCallback implements Callback<Object> {
    public final HomeActivity activity;

    public DeleteAccountCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        z.g(call, "call");
        z.g(response, "response");
        // Runs before the outcome is checked, so the progress indicator also closes for
        // unsuccessful replies.
        AppUtils.hideProgress();
        Log.d("DELOO", z.o("Waoo onResponse: ", response));
        Log.d("DELOO", z.o("Waoo onResponse: ", response.body()));
        if (response.isSuccessful() && response.body() != null) {
            AppUtils.showMessage("User account deleted successfully.");
            // When the login flag is false, the user sees the message but stays on the current
            // screen.
            if (Boolean.valueOf(this.activity.getPrefs().getBoolean("login")).booleanValue()) {
                try {
                    this.activity.getPrefs().putBoolean("login", false);
                    this.activity.getPrefs().clear();
                    Intent intent = new Intent(this.activity, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the existing activities, so
                    // pressing back cannot return to the home screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    this.activity.startActivity(intent);
                } catch (Exception ex) {
                    Sentry.captureMessage("Something went wrong on CommonMethod.logout");
                    Sentry.captureException(ex);
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        z.g(call, "call");
        z.g(throwable, "t");
        AppUtils.hideProgress();
        Log.d("TESTO", "Waoo onFailure: ", throwable.getCause());
    }
}
