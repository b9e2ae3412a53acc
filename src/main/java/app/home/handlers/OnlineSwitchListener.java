/*
 * Forwards the online switch's checked state to HomeActivity.updateOnlineStatus, logging which way
 * it changed.
 */
package app.home.handlers;

import android.util.Log;
import android.widget.CompoundButton;

import com.app.paybag.home.HomeActivity;

import f8.z;

public final class OnlineSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;

    public OnlineSwitchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HomeActivity activity = this.activity;
        int defaultIndex = HomeActivity.DEFAULT_INDEX;

        z.g(activity, "this$0");
        // Both branches pass isChecked straight through; only the log message differs.
        if (isChecked) {
            Log.d(activity.TAG, "isChecked getOnlineSwitcher true: ");
            activity.updateOnlineStatus(true);
        } else {
            Log.d(activity.TAG, "isChecked getOnlineSwitcher false: ");
            activity.updateOnlineStatus(false);
        }
    }
}
