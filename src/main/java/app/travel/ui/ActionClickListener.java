/*
 * Routes a click to one of six actions chosen by `action`, casting `owner` and `payload` to the
 * types that branch expects. Actions 0 and 5 pass a row item to the owning adapter's listener.
 * Action 1 opens the edit screen for the activity's travel data and then closes a popup. Actions 2
 * to 4 show a verification dialog built from a name, the suffix "'s" and a verification list. Any
 * other value closes a dialog and then tells a chat listener. A wrong type for the chosen action
 * makes onClick throw ClassCastException.
 */
package app.travel.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import app.callbacks2.DefaultUnitAction;
import app.callbacks2.DefaultUnitAction2;
import app.callbacks2.TravelerProfile;
import app.history.NoOpSupplier;
import app.inbox.DeliveryRequest;
import app.inbox.NotificationAdapter;
import app.inbox.NotificationItem;

import com.app.paybag.add_travell.AddTravelDetailActivityNew;
import com.app.paybag.add_travell.ViewTravelDetailActivity;

import dialogs.DialogHelper;
import utils.ChatDialogListener;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 5 each have their own case, and every other value, negative ones included, takes
     * the default dialog-dismiss branch.
     */
    public final int action;
    /**
     * Read only in onClick, where its type depends on `action`: an adapter, an activity, a Context
     * or a Dialog.
     */
    public final Object owner;
    /**
     * The item, popup, profile, request or chat listener that the chosen branch acts on, cast
     * inside that branch.
     */
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    MyTravelListAdapter adapter = (MyTravelListAdapter) owner;
                    TravelRecord item = (TravelRecord) payload;
                    f8.z.g(adapter, "this$0");
                    f8.z.g(item, "$mObj");
                    adapter.listener.onRequestOpened(item);
                    return;
                }
            case 1:
                {
                    ViewTravelDetailActivity activity = (ViewTravelDetailActivity) owner;
                    PopupWindow popupWindow = (PopupWindow) payload;
                    f8.z.g(activity, "this$0");
                    f8.z.g(popupWindow, "$popupWindow");
                    // The travel data goes under "mObj" and "edit_view" under "from", and the
                    // result comes back to this activity's onActivityResult with request code 11.
                    Intent intent = new Intent(activity, AddTravelDetailActivityNew.class);
                    intent.putExtra("from", "edit_view");
                    intent.putExtra("mObj", activity.getTravelData());
                    activity.startActivityForResult(intent, 11);
                    // The popup is dismissed only after startActivityForResult returns, so an
                    // exception while building the intent leaves it showing.
                    popupWindow.dismiss();
                    return;
                }
            case 2:
                {
                    Context context = (Context) owner;
                    CustomerProfile customer = (CustomerProfile) payload;
                    f8.z.g(context, "$context");
                    f8.z.g(customer, "$mobj");
                    DialogHelper helper = DialogHelper.INSTANCE;
                    String title = f8.z.o(customer.getCustomerName(), "'s");
                    List<String> list = customer.getVerificationData();
                    f8.z.f(list, "mobj.verificationData");
                    // Cases 2, 3 and 4 differ only in the payload type, the getter that supplies
                    // the name, and the singleton passed last to showVerificationDialog.
                    helper.showVerificationDialog(context, title, list, DefaultUnitAction2.INSTANCE);
                    return;
                }
            case 3:
                {
                    Context context = (Context) owner;
                    TravelerProfile profile = (TravelerProfile) payload;
                    f8.z.g(context, "$context");
                    f8.z.g(profile, "$mobj");
                    DialogHelper helper = DialogHelper.INSTANCE;
                    String title = f8.z.o(profile.getName(), "'s");
                    List<String> list = profile.getVerificationData();
                    f8.z.f(list, "mobj.verificationData");
                    helper.showVerificationDialog(context, title, list, DefaultUnitAction.INSTANCE);
                    return;
                }
            case 4:
                {
                    Context context = (Context) owner;
                    DeliveryRequest request = (DeliveryRequest) payload;
                    f8.z.g(context, "$context");
                    f8.z.g(request, "$mobj");
                    DialogHelper helper = DialogHelper.INSTANCE;
                    String title = f8.z.o(request.getTravellerName(), "'s");
                    List<String> list = request.getVerificationData();
                    f8.z.f(list, "mobj.verificationData");
                    helper.showVerificationDialog(context, title, list, NoOpSupplier.INSTANCE);
                    return;
                }
            case 5:
                {
                    NotificationAdapter adapter = (NotificationAdapter) owner;
                    NotificationItem item = (NotificationItem) payload;
                    f8.z.g(adapter, "this$0");
                    f8.z.g(item, "$mObj");
                    adapter.listener.onNotificationOpened(item);
                    return;
                }
            default:
                {
                    Dialog dialog = (Dialog) owner;
                    ChatDialogListener listener = (ChatDialogListener) payload;
                    f8.z.g(dialog, "$dialog");
                    f8.z.g(listener, "$mLister");
                    // The dialog closes before onDismiss is called, so the listener runs with the
                    // dialog already gone.
                    dialog.dismiss();
                    listener.onDismiss();
                    return;
                }
        }
    }

    /**
     * Argument order is owner, payload, action, which differs from the field order; all three are
     * final and fixed for the listener's life.
     */
    public ActionClickListener(Object owner, Object payload, int action) {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
    }
}
