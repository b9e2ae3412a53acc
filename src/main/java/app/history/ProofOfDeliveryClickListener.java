/*
 * Handles three unrelated clicks, and each branch casts the untyped target, owner and extra fields
 * to its own types. Action 0 bounces a traveller row's call icon and asks the adapter listener to
 * call the order's user. Action 1 sends a delivery code, with an optional proof picture, for the
 * fragment's current request. Any other action dismisses a dialog and redirects to login. Objects
 * of the wrong type for the chosen action make the click throw ClassCastException.
 */
package app.history;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

import java.io.File;

import app.inbox.DeliveryRequest;
import app.profile.SdkStartupStep;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import utils.AppUtils;
import utils.CallDialogListener;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class ProofOfDeliveryClickListener implements View.OnClickListener {

    // selects which of the click handlers below runs
    public final int action;
    /**
     * Per action, target is a ViewHolder, a TextView or a Dialog; owner is a
     * HistoryRequestAdapter, a HistoryFragment or a CallDialogListener; extra is a
     * DeliveryRequest, a BottomSheetDialog or a String.
     */
    public final Object target;
    public final Object owner;
    public final Object extra;

    public ProofOfDeliveryClickListener(Object target, Object owner, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.target;
                HistoryRequestAdapter adapter = (HistoryRequestAdapter) this.owner;
                DeliveryRequest order = (DeliveryRequest) this.extra;
                Animation animBounce = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.bounce);
                // The holder must be a TravellerRowViewHolder, because the call icon is read from it.
                View view = ((TravellerRowViewHolder) holder).callImage;
                assert view != null;
                view.startAnimation(animBounce);
                // The number is a plain concatenation with no separator, so country code "+91" and
                // phone "9876543210" give "+919876543210".
                adapter.listener.onCallClicked(order.getUserCountryCode() + order.getUserPhone());
                return;
            }
            case 1: {
                TextView edtDeliverCode = (TextView) this.target;
                HistoryFragment fragment = (HistoryFragment) this.owner;
                BottomSheetDialog bottomSheet = (BottomSheetDialog) this.extra;
                // An empty field shows a toast and moves focus back to it, and nothing is sent.
                // Input made only of spaces counts as non-empty.
                if (edtDeliverCode.getText().toString().length() == 0) {
                    AppUtils.showToast("Please enter deliver code");
                    edtDeliverCode.requestFocus();
                } else {
                    String deliverCode = edtDeliverCode.getText().toString();
                    AppUtils.showLoader(fragment.getActivity());
                    Log.e("rrr", "sss " + fragment.requestId);
                    String imagePath = fragment.parcelPicturePath;
                    MultipartBody.Part proofPart = null;
                    File file;
                    // A null or empty picture path leaves proofPart null, so the request carries
                    // only the code, token and id parts.
                    if (imagePath != null && !imagePath.equals("")) {
                        file = new File(fragment.parcelPicturePath);
                    } else {
                        file = null;
                    }
                    if (file != null) {
                        // The file goes under the form field "proofofdelivery" with its own file
                        // name and the multipart/form-data type.
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        proofPart = MultipartBody.Part.createFormData("proofofdelivery", file.getName(), fileBody);
                    }
                    MediaType tokenType = MediaType.parse("text/plain");
                    // The auth token, request id and code each become a separate text/plain part.
                    String authToken = fragment.prefUtil.getString("authToken");
                    RequestBody tokenBody = RequestBody.create(authToken, tokenType);
                    MediaType idType = MediaType.parse("text/plain");
                    RequestBody idBody = RequestBody.create(fragment.requestId, idType);
                    MediaType codeType = MediaType.parse("text/plain");
                    RequestBody codeBody = RequestBody.create(deliverCode, codeType);
                    // The upload is subscribed on the io scheduler and its result arrives on the
                    // main thread, so the callback can touch UI.
                    Single request = fragment.api.submitDeliveryProof(codeBody, tokenBody, idBody, proofPart)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    // ResultCallback, built with mode 1, gets the success value together with the
                    // bottom sheet and the fragment; errors go to SdkStartupStep.sessionStart.
                    ResultCallback onResult = new ResultCallback(bottomSheet, fragment, 1);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onResult, SdkStartupStep.sessionStart);
                    request.subscribe(observer);
                    // The fragment's pendingRequest keeps the in-flight observer with its other
                    // requests.
                    fragment.pendingRequest.add(observer);
                }
                return;
            }
            default: {
                Dialog dialog = (Dialog) this.target;
                CallDialogListener listener = (CallDialogListener) this.owner;
                String from = (String) this.extra;
                // The dialog is closed before the redirect so it does not stay over the login
                // flow.
                dialog.dismiss();
                listener.redirectToLogin(from);
                return;
            }
        }
    }
}
