/*
 * Dispatches clicks by clickType. The branches open the origin city picker on
 * AddTravelDetailActivityNew, clear an unconfirmed origin country when its dialog is closed, open
 * an attachment file, or forward to n20.e or xa_2.b. Any other type runs a GarsavexButton listener
 * and updates the button's views.
 */
package app.travel.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.app.paybag.R;
import com.app.paybag.add_travell.AddTravelDetailActivityNew;
import com.app.paybag.custom.CustomTextViewRegular;
import com.garsavex.sdk.internal.n20;
import com.garsavex.sdk.internal.xa_2;
import com.garsavex.views.GarsavexButton;

import app.attachment.AttachmentHandler;
import utils.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ViewClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object owner;
    public final Object object;

    @Override
    public void onClick(View v) {
        switch (clickType) {
            case 0: {
                AddTravelDetailActivityNew addTravelDetailActivityNew = (AddTravelDetailActivityNew) owner;
                TextView textView = (TextView) object;
                // getCountryItems is read for the log line before the country check, so it runs
                // even when the check stops the click.
                Log.e("asasasa", "asaassa" + addTravelDetailActivityNew.getCountryItems().size());
                if (addTravelDetailActivityNew.fromCountryId == 0) {
                    AppUtils.showToast("Select country first");
                    return;
                }
                // Uses the origin list cityItems, where CityPickerClickListener type 0 uses
                // cityItems2 for the destination.
                OriginCityPickCallback cityPickCallback = new OriginCityPickCallback(addTravelDetailActivityNew, textView, addTravelDetailActivityNew.cityItems);
                cityPickCallback.showDialog("Select City", "from");
            }
            break;
            case 1: {
                AddTravelDetailActivityNew addTravelDetailActivityNew2 = (AddTravelDetailActivityNew) owner;
                Dialog dialog = (Dialog) object;
                CustomTextViewRegular txt_travel = (CustomTextViewRegular) addTravelDetailActivityNew2.findViewById(R.id.txt_travel);
                // Same rule as TravelActionClickListener type 0: an empty txt_travel clears
                // fromCountry and fromCountryId before the dialog closes.
                if (txt_travel.getText().toString().length() == 0) {
                    addTravelDetailActivityNew2.fromCountry = "";
                    addTravelDetailActivityNew2.fromCountryId = 0;
                }
                dialog.dismiss();
            }
            break;
            case 2: {
                AttachmentHandler attachmentHandler = (AttachmentHandler) owner;
                File file = (File) object;
                Intrinsics.checkNotNullParameter(attachmentHandler, "this$0");
                Intrinsics.checkNotNullParameter(file, "$attachmentFile");
                attachmentHandler.openAttachment(file);
            }
            break;
            case 3: {
                Function1 function1 = (Function1) owner;
                zg.s_2 argument = (zg.s_2) object;
                n20.e(function1, argument, v);
            }
            break;
            case 4: {
                xa_2 target = (xa_2) owner;
                se.e_2.a_2 item = (se.e_2.a_2) object;
                xa_2.b(target, item, v);
            }
            break;
            // Taken by any clickType other than 0 to 4.
            default: {
                GarsavexButton garsavexButton = (GarsavexButton) owner;
                Function0 listener = (Function0) object;
                Intrinsics.checkNotNullParameter(garsavexButton, "this$0");
                Intrinsics.checkNotNullParameter(listener, "$listener");
                // The block runs only while the button is enabled and d is false, and it sets d to
                // true at the end, so later clicks do nothing while d stays true.
                if (garsavexButton.isEnabled() && !garsavexButton.d) {
                    // The listener runs before any view changes; if it throws, d stays false and
                    // the next click tries again.
                    listener.invoke();
                    garsavexButton.g.setBackground(garsavexButton.j.c());
                    garsavexButton.h.setIndeterminateDrawable(garsavexButton.j.d());
                    // f and e are hidden, and h is shown with the indeterminate drawable.
                    garsavexButton.f.setVisibility(View.GONE);
                    garsavexButton.e.setVisibility(View.GONE);
                    garsavexButton.h.setVisibility(View.VISIBLE);
                    garsavexButton.d = true;
                }
            }
        }
    }

    public ViewClickListener(Object owner, Object object, int clickType) {
        this.clickType = clickType;
        this.owner = owner;
        this.object = object;
    }

}
