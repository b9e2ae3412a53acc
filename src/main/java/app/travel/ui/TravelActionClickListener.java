/*
 * Handles clicks for travel screens through one class: clickType chooses the branch, and owner and
 * object are cast to match it. The branches close the origin dialog, pass a row's item to an
 * adapter listener, confirm deleting a travel record, return a filter result from
 * HistoryDetailActivity, show a verification dialog, or just dismiss a dialog.
 */
package app.travel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.app.paybag.R;
import com.app.paybag.add_travell.AddTravelDetailActivityNew;
import com.app.paybag.add_travell.ViewTravelDetailActivity;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.history.HistoryDetailActivity;

import app.callbacks2.TravelerBean;
import dialogs.DialogHelper;
import app.history.NoOpSupplierB;
import app.inbox.DeliveryRequest;
import utils.AppUtils;
import utils.CallDialogListener;
import kotlin.jvm.internal.Intrinsics;

public final class TravelActionClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object object;
    public final Object owner;

    public TravelActionClickListener(Object owner, Object object, int clickType)
    {
        this.clickType=clickType;
        this.owner=owner;
        this.object=object;
    }

    @Override
    public void onClick(View v) {
        switch (clickType) {
            case 0: {
                AddTravelDetailActivityNew addTravelDetailActivityNew = (AddTravelDetailActivityNew) owner;
                Dialog dialog = (Dialog) object;
                CustomTextViewRegular txt_travel = (CustomTextViewRegular) addTravelDetailActivityNew.findViewById(R.id.txt_travel);
                // An empty origin text means nothing was confirmed, so the country is cleared and
                // CityDialogClickListener type 0 will ask for one again; the dialog closes either
                // way.
                if (txt_travel.getText().toString().length() == 0) {
                    addTravelDetailActivityNew.fromCountry = "";
                    addTravelDetailActivityNew.fromCountryId = 0;
                }
                dialog.dismiss();
            }
            break;
            case 1: {
                TravelListAdapter travelListAdapter = (TravelListAdapter) owner;
                TravelerBean travelerBean = (TravelerBean) object;
                travelListAdapter.listener.onSelected(travelerBean);
            }
            break;
            case 2: {
                MyTravelListAdapter myTravelListAdapter = (MyTravelListAdapter) owner;
                TravelRecord travelRecord = (TravelRecord) object;
                myTravelListAdapter.listener.onRequestSelected(travelRecord);
            }
            break;
            case 3: {
                ViewTravelDetailActivity viewTravelDetailActivity = (ViewTravelDetailActivity) owner;
                PopupWindow popupWindow = (PopupWindow) object;
                // The record id is passed as a string, so a null id becomes "null"; the popup is
                // dismissed after the confirm dialog is requested.
                AppUtils.showConfirmDialog(viewTravelDetailActivity, "Are you sure you want to delete travel record?", String.valueOf(viewTravelDetailActivity.getTravelData().getId()), viewTravelDetailActivity);
                popupWindow.dismiss();
            }
            break;
            case 4: {
                HistoryDetailActivity activity = (HistoryDetailActivity) owner;
                Dialog dialog =  (Dialog) object;
                dialog.dismiss();
                // The caller's onActivityResult receives RESULT_OK with extra "from" set to
                // "filter"; the dialog is dismissed before finish.
                Intent intent = new Intent();
                intent.putExtra("from", "filter");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
            break;
            case 5: {
                Context context = (Context) owner;
                DeliveryRequest deliveryRequest = (DeliveryRequest) object;
                // The name gets "'s" appended, so a user named Sam is shown as "Sam's".
                DialogHelper.INSTANCE.showVerificationDialog(context, deliveryRequest.getUserName() + "'s", deliveryRequest.getVerificationData(), NoOpSupplierB.INSTANCE);

            }
            break;
            // Runs for any clickType other than 0 to 5; both arguments are null-checked before the
            // dialog is dismissed.
            default: {
                CallDialogListener callDialogListener = (CallDialogListener) owner;
                Dialog dialog = (Dialog) object;
                Intrinsics.checkNotNullParameter(callDialogListener, "$mLister");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
            }
        }
    }

    /**
     * Fixes clickType to 4, with the dialog in object and the activity in owner, as case 4 casts
     * them.
     */
    public TravelActionClickListener(Dialog dialog, HistoryDetailActivity activity)
    {
        this.clickType=4;
        this.object=dialog;
        this.owner=activity;
    }
}
