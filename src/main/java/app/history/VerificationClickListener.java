/*
 * Action 0 rates the order with the exact key "SenderShow". Any other action tries to accept the
 * order, gated by verification flags that are read from the adapter's repository at click time.
 */
package app.history;

import android.content.Intent;
import android.view.View;

import app.inbox.DeliveryRequest;
import utils.AppUtils;
import com.app.paybag.garsavex.GarsavexActivity;

public final class VerificationClickListener implements View.OnClickListener {

    // selects which of the click handlers below runs
    public final int action;
    public final HistoryRequestAdapter owner;
    public final DeliveryRequest order;

    public VerificationClickListener(HistoryRequestAdapter owner, DeliveryRequest order, int action) {
        this.action = action;
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                this.owner.listener.onRateClicked(order, "SenderShow");
                return;
            default:
                // The flags are checked in order and the first true one wins: verified accepts, a
                // pending review shows a toast, permission to verify opens GarsavexActivity, and
                // otherwise a limit-exceeded toast appears. A verified user is therefore never
                // sent to verification, whatever the other flags hold.
                if (this.owner.repository.getBoolean("verified")) {
                    this.owner.listener.onRequestAction(order, "accept");
                } else if (this.owner.repository.getBoolean("isGarsavexVerificationisPending")) {
                    AppUtils.showToast("Your verification is under review");
                } else if (this.owner.repository.getBoolean("canYouDoGarsavexVerifcation")) {
                    // The activity is started from the adapter's context with no extras, and this
                    // click does not retry the accept afterwards.
                    Intent mIntent = new Intent(this.owner.context, GarsavexActivity.class);
                    this.owner.context.startActivity(mIntent);
                } else {
                    AppUtils.showToast("Your verification limit has been exceeded");
                }
                return;
        }
    }
}
