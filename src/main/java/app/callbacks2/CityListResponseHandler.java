/*
 * Handles the city list reply for FindATravellerActivity, filling its list and then setting up the
 * sender or recipient city field. The class also implements lf_2.b_2, q.b_2.c and the Play
 * Services OnFailureListener by forwarding to Smartlook, ProcessCameraProvider and
 * MlkitFaceDetector. kind steers only a(), and target and argument are cast afresh in each method.
 * A call therefore works only when the instance was built with that method's types.
 */
package app.callbacks2;

import com.app.paybag.R;
import com.app.paybag.find_a_traveller.FindATravellerActivity;
import com.smartlook.lf_2;
import com.smartlook.sdk.smartlook.SmartlookBase;
import com.smartlook.sdk.smartlook.core.api.annotation.RenderingMode;
import com.smartlook.sdk.smartlook.core.api.annotation.RenderingModeOption;
import com.garsavex.sdk.camera.core.CameraX;
import com.garsavex.sdk.camera.lifecycle.ProcessCameraProvider;
import com.garsavex.sdk.detector.FaceDetector;
import com.garsavex.sdk.internal.mlkit.MlkitFaceDetector;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import app.travel.ui.Logger;
import utils.AppUtils;
import okhttp3.ResponseBody;
import kotlin.Unit;

import io.reactivex.functions.Consumer;

public final class CityListResponseHandler implements Consumer, lf_2.b_2, q.b_2.c, OnFailureListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void accept(Object obj) {

        // accept never looks at kind; it always treats target as FindATravellerActivity and
        // argument as the from String.
        FindATravellerActivity activity = (FindATravellerActivity) this.target;
        String from = (String) this.argument;
        ResponseBody responseBody = (ResponseBody) obj;
        AppUtils.hideProgress();
        aj.b_2 json = null;
        try {
            // A body that can't be read goes to the catch below, as a bad reply does.
            json = new aj.b_2(responseBody.string());
            // A status other than the text "true" leaves the list unchanged and shows nothing.
            if (json.h("status").equals("true")) {
                json.e("data");
                int count = json.e("data").g();
                if (count == 0) {
                    AppUtils.showToast(activity, "No Data Found");
                } else {
                    // The list is rebuilt on each reply with the code 0 placeholder at index 0.
                    // Two returned cities give three entries.
                    activity.cityList = new ArrayList<>();
                    SpinnerItem placeholder = new SpinnerItem();
                    placeholder.code = 0;
                    placeholder.label = "Select City";
                    activity.getCityList().add(placeholder);
                    for (int index = 0; index < count; index++) {
                        aj.b_2 item = json.e("data").d(index);
                        SpinnerItem city = new SpinnerItem();
                        item.a("name");
                        String name = item.h("name");
                        int id = item.d("id");
                        city.label = name;
                        city.code = id;
                        activity.getCityList().add(city);
                    }
                    // "send" loads the source cities, and any other value loads the destination
                    // cities.
                    if (from.equals("send")) {
                        activity.loadSourceCities();
                    } else {
                        activity.loadDestCities();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(" ", Unit.INSTANCE, "dddd");
            AppUtils.showMessage(activity.getString(R.string.server_error));
        }
    }

    /**
     * Used for accept, attachCompleter and onFailure, where kind has no effect.
     */
    public CityListResponseHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Sets kind 1, the only kind for which a() calls SmartlookBase.L; here target is an aj.b_2,
     * not an activity.
     */
    public CityListResponseHandler(String argument, aj.b_2 target) {
        this.kind = 1;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final String a() {
        // Kind 1 passes the String and the aj.b_2 to SmartlookBase.L. Every other kind treats
        // target as RenderingMode and argument as RenderingModeOption for SmartlookBase.N.
        switch (this.kind) {
            case 1:
                return SmartlookBase.L((String) this.argument, (aj.b_2) this.target);
            default:
                return SmartlookBase.N((RenderingMode) this.target, (RenderingModeOption) this.argument);
        }
    }

    @Override
    public final Object attachCompleter(q.b_2.a_2 completer) {
        return ProcessCameraProvider.a((ProcessCameraProvider) this.target, (CameraX) this.argument, completer);
    }

    @Override
    public final void onFailure(Exception exc) {
        // Passes the failure on together with the CountDownLatch target and the
        // FaceDetector.Callback argument.
        MlkitFaceDetector.b((CountDownLatch) this.target, (FaceDetector.Callback) this.argument, exc);
    }
}
