/*
 * Drives the identity check from the home screen to a submitted result under Robolectric. A
 * signed-in user opens the profile tab and waits until the stored flag allows verification. The
 * user then taps the identity row, and the test builds GarsavexActivity from the intent that the
 * home screen started. After the document types load, the test walks through both continue buttons
 * and the upload button of the documents dialog, then answers the request that used code 137 with
 * a SUBMITTED status. A second test holds the IO scheduler still, so the types never arrive, and
 * checks that start still opens a dialog.
 */
package com.app.paybag.garsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.app.paybag.home.HomeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import utils.PrefUtil;
import verification.ResultExtras;

public class GarsavexActivityTest extends AppHost {

    @Test
    public void identityCheckSubmittedFromTheProfile() throws Exception {
        SignedIn.logIn("ident@example.com", "Ida Ident", "3008001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rel_profile).performClick();
        // The identity row leads to the check only once the profile has stored this flag; a click
        // before that starts nothing, and getNextStartedActivity would return null.
        SignedIn.until(() -> PrefUtil.getInstance().getBoolean("canYouDoGarsavexVerifcation"));
        home.findViewById(R.id.rel_prrof_identy).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(GarsavexActivity.class.getName(), open.getComponent().getClassName());

        GarsavexActivity check = Robolectric.buildActivity(GarsavexActivity.class, open).setup().get();
        // continueToStart is tapped only once the types list has entries, which keeps this flow
        // away from the empty-list case that the second test covers.
        SignedIn.until(() -> !check.garsavexDoctypeList.isEmpty());
        check.findViewById(R.id.continueToProceed).performClick();
        check.findViewById(R.id.continueToStart).performClick();
        AlertDialog docs = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        docs.findViewById(R.id.btn_upload).performClick();
        ShadowActivity shadow = shadowOf(check);
        // The one-element array lets the polling lambda hand the matched intent back out. Each
        // poll consumes one recorded start, so entries with other request codes are skipped until
        // code 137 turns up.
        ShadowActivity.IntentForResult[] sdk = new ShadowActivity.IntentForResult[1];
        // the started screens are recorded app-wide: the one for result 137 is the SDK's
        SignedIn.until(() -> (sdk[0] = shadow.getNextStartedActivityForResult()) != null && sdk[0].requestCode == 137);
        assertEquals(137, sdk[0].requestCode);

        // RESULT_OK with the SUBMITTED status goes to the activity's onActivityResult for the SDK
        // intent. The test then expects the review toast, the stored pending flag and the screen
        // finishing.
        shadow.receiveResult(sdk[0].intent, Activity.RESULT_OK, new Intent().putExtra(ResultExtras.STATUS_EXTRA, "SUBMITTED"));
        SignedIn.until(check::isFinishing);
        assertEquals("Your documents were submitted for review", ShadowToast.getTextOfLatestToast());
        assertTrue(PrefUtil.getInstance().getBoolean("isGarsavexVerificationisPending"));
        assertTrue(check.isFinishing());
    }

    @Test
    public void startTappedBeforeTheTypesArrive() {
        // the document types' request waits on a scheduler that does not run
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> new io.reactivex.schedulers.TestScheduler());
        // A TestScheduler only runs work when it is advanced, so the types request stays pending
        // for the whole try block. The handler is static RxJava state, so the finally block resets
        // it; without that, every later test's IO work would stall.
        try {
            GarsavexActivity check = Robolectric.buildActivity(GarsavexActivity.class).setup().get();
            check.findViewById(R.id.continueToStart).performClick();
            // Start must still show a dialog while the types list is empty.
            assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
