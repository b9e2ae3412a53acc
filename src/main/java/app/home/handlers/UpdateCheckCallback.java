/*
 * Shows an app update dialog when a successful ForceUpdateResponse carries data. The dialog is
 * built from custom_update_dialogue and cannot be cancelled. Its forceUpdate value decides whether
 * the user may put the update off. "0" or "false" show the close icon and the remind-later text
 * with their listeners; "1" or "true" hide both. The update button is wired in every case.
 * Failures are only logged.
 */
package app.home.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialogs.SwitchClickListener;
import app.response.ForceUpdateResponse;
import app.travel.ui.MultiClickListener;

import com.app.paybag.R;
import com.app.paybag.home.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import f8.z;

import java.util.Objects;

public final class UpdateCheckCallback implements Callback<ForceUpdateResponse> {
    public final HomeActivity activity;

    public UpdateCheckCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<ForceUpdateResponse> call, Response<ForceUpdateResponse> response) {
        String str;
        z.g(call, "call");
        z.g(response, "response");


        if (response.isSuccessful() && response.body() != null) {
            Log.d("TESTOO", z.o("Waoo onResponse: ", response));
            Log.d("TESTOO", z.o("Waoo onResponse: ", response.body()));
            ForceUpdateResponse body = response.body();
            // No dialog is built when the body has no data.
            if ((body == null ? null : body.getData()) != null) {
                Activity activity = this.activity;
                ForceUpdateResponse body2 = response.body();
                ForceUpdateResponse.Data data;
                if (body2 != null && (data = body2.getData()) != null) {
                    str = data.getForceUpdate();
                } else {
                    str = null;
                }
                int defaultIndex = HomeActivity.DEFAULT_INDEX;


                Objects.requireNonNull(activity);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                z.f(layoutInflater, "this.getLayoutInflater()");
                View customerView = layoutInflater.inflate(R.layout.custom_update_dialogue, null);
                builder.setView(customerView);
                AlertDialog dialog = builder.create();
                // Back presses and outside touches cannot dismiss it, so only the views' listeners
                // can close it.
                dialog.setCancelable(false);

                Window window = dialog.getWindow();
                if (window != null) {
                    // Colour 0 is fully transparent, so the inflated layout's own background is
                    // what shows.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                ImageView _closeIv = customerView.findViewById(R.id.closeUpdateLater);
                TextView _text = customerView.findViewById(R.id.remind_me_later);
                Button _updateNowBtn = customerView.findViewById(R.id.updateNowBtn);

                // A null forceUpdate skips the switch, leaving the close icon and the remind-later
                // text with their layout visibility and no listeners set here.
                if (str != null) {
                    // Each case number is the hashCode of the string that the equals below it
                    // checks, for example "0".hashCode() is 48. The equals guards against hash
                    // collisions, and any other string falls to default with the views left
                    // unchanged.
                    switch (str.hashCode()) {
                        case 48:
                            if (!str.equals("0")) {
                                break;
                            }
                            // Optional update: the close icon dismisses the dialog through
                            // DismissDialogListener mode 0, and the remind-later text gets
                            // SwitchClickListener kind 3.
                            _closeIv.setVisibility(View.VISIBLE);
                            _closeIv.setOnClickListener(new DismissDialogListener(dialog, 0));
                            _text.setVisibility(View.VISIBLE);
                            _text.setOnClickListener(new SwitchClickListener(dialog, 3));
                            break;
                        case 49:
                            if (!str.equals("1")) {
                                break;
                            }
                            // Forced update: with both views gone and the dialog not cancellable,
                            // no control set up here lets the user leave except the update button.
                            _closeIv.setVisibility(View.GONE);
                            _text.setVisibility(View.GONE);
                            break;
                        case 3569038:
                            if (!str.equals("true")) {
                                break;
                            }
                            _closeIv.setVisibility(View.GONE);
                            _text.setVisibility(View.GONE);
                            break;
                        case 97196323:
                            if (!str.equals("false")) {
                                break;
                            }
                            _closeIv.setVisibility(View.VISIBLE);
                            _closeIv.setOnClickListener(new DismissDialogListener(dialog, 0));
                            _text.setVisibility(View.VISIBLE);
                            _text.setOnClickListener(new SwitchClickListener(dialog, 3));
                            break;
                        default:
                            break;
                    }
                }
                // Set whatever forceUpdate holds, including null or unknown values.
                _updateNowBtn.setOnClickListener(new MultiClickListener(activity, 2));
                dialog.show();
            }
        }
    }

    @Override
    public final void onFailure(Call<ForceUpdateResponse> call, Throwable throwable) {
        z.g(call, "call");
        z.g(throwable, "t");
        // Logs only the cause, which may be null, so the top-level exception message is not
        // recorded.
        Log.d("TESTOO", "Waoo onFailure: ", throwable.getCause());
    }
}
