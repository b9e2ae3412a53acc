/*
 * Click handler for a call prompt. It dismisses the dialog first, then has the activity open the
 * dialer with a tel URI built from the stored number. Because the action is DIAL, the user
 * confirms the call in the dialer rather than the app placing it.
 */
package app.callbacks2;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.paybag.find_a_traveller.TravellerListActivity;

public final class DialPhoneListener implements View.OnClickListener {
    public final Dialog dialog;
    public final String phone;
    public final TravellerListActivity activity;

    public DialPhoneListener(Dialog dialog, String phone, TravellerListActivity activity) {
        this.dialog = dialog;
        this.phone = phone;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel: " + phone));
        activity.startActivity(intent);
    }
}
