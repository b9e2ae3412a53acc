/*
 * A View.OnClickListener whose action is chosen by a kind fixed at construction, with one target
 * object cast per kind. The actions are: dismiss a PopupWindow, add a chat attachment, open the
 * app's store page, finish a GarsavexActivity, delegate to static methods on l3_2, v7_2 or w9_2,
 * or invoke a Function0. The attachment path is the only one with several steps. It refuses when
 * an attachment is already queued and opens the picker when storage write permission is held.
 * Otherwise it requests the missing permission without opening the picker in the same click.
 */
package app.travel.ui;

import static f8.z.g;
import static f8.z.o;
import static f8.z.p;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.paybag.R;
import com.app.paybag.chat_blox.ChatActivity;
import com.app.paybag.home.HomeActivity;
import com.app.paybag.garsavex.GarsavexActivity;
import com.garsavex.sdk.internal.l3_2;
import com.garsavex.sdk.internal.v7_2;
import com.garsavex.sdk.internal.w9_2;

import app.transition.PermissionHelper;
import app.adapters.AttachmentPreviewAdapter;
import helpers.AttachmentPicker;
import utils.AppUtils;
import kotlin.jvm.functions.Function0;

import java.util.Arrays;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Chosen once at construction; together with target's runtime type it must match one branch in
     * onClick, or a ClassCastException is thrown on click.
     */
    public final int kind;
    public final Object target;



    public MultiClickListener(Object activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:{
                PopupWindow popupWindow;
                popupWindow = (PopupWindow) target;
                g(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                break;
            }
            case 1:{
                ChatActivity activity = (ChatActivity)target;
                g(activity, "this$0");
                AttachmentPreviewAdapter previewAdapter = activity.attachmentPreviewAdapter;
                // A null adapter ends the click with the exception from throw null, after p is
                // called with the field name, so nothing is shown to the user.
                if (previewAdapter == null) {
                    p("attachmentPreviewAdapter");
                    throw null;
                }

                // Only one attachment may be added at a time
                if (previewAdapter.getCount() >= 1) {
                    AppUtils.showMessage(R.string.error_attachment_count);
                } else {
                    PermissionHelper permissionHelper = new PermissionHelper( activity);
                    boolean shouldRequest = true;
                    Activity hostActivity;
                    // 0 is PackageManager.PERMISSION_GRANTED, so this branch runs when write
                    // access is already held and opens the picker at once.
                    if (ContextCompat.checkSelfPermission((Activity)permissionHelper.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {

                            AttachmentPicker.pickAttachment(activity);

                    } else {
                        String[] permission = new String[1];
                        permission[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
                        // When missingPermissions reports nothing missing, no request is made and
                        // the click ends without opening the picker.
                        if (permissionHelper.missingPermissions(Arrays.copyOf(permission, 1)).length == 0) {
                            shouldRequest = false;
                        }

                        if (shouldRequest) {
                            hostActivity = (Activity)permissionHelper.activity;
                            // missingPermissions is called again instead of reusing the earlier
                            // result. Only still-missing entries are requested, and Android
                            // reports the outcome to the activity's permission result callback
                            // with request code 1010.
                            String[] permissionArray = permissionHelper.missingPermissions(Arrays.copyOf(permission, 1));
                            String[] mPermission = Arrays.copyOf(permissionArray, permissionArray.length);
                            ActivityCompat.requestPermissions(hostActivity, mPermission, 1010);
                        }
                    }
                }
                break;
            }
            case 2:{
                Context context = (HomeActivity)target;
                g(context, "this$0");

                // Open the store listing, falling back to the web page when no store app is installed
                try {
                    // Both URIs end with the running app's own package name, so either route opens
                    // this app's listing.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(o("market://details?id=", context.getPackageName()))));
                } catch (ActivityNotFoundException notFound) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(o("https://play.google.com/store/apps/details?id=", context.getPackageName()))));
                }

                break;
            }
            case 3:{
                Activity activity;

                // Kind 3: finishes the GarsavexActivity that owns this listener.
                activity = (GarsavexActivity)target;
                g(activity, "this$0");
                activity.finish();
                break;
            }
            case 4:{
                // Kinds 4 to 6 hand target and the clicked view to static methods on l3_2, v7_2
                // and w9_2, and target must belong to the matching class.
                l3_2.e((l3_2)target,view);
                break;
            }
            case 5:{
                v7_2.d((v7_2)target,view);
                break;
            }
            case 6:{
                w9_2.g((w9_2)target,view);
                break;
            }

            // Any kind above 6, or a negative one: target must be a Function0, and invoke is
            // called on it.
            default: {
                Function0 onBack;
                onBack = (Function0)target;
                g(onBack, "$onBack");
                onBack.invoke();
                break;
            }
        }
    }

}
