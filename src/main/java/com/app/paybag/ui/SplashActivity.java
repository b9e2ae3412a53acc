/*
 * Shows a full-screen splash layout and, after 3000 ms, hands control to SplashRouteTask.
 * navigateByPage routes by the bundle's "PAGE" value: a known page opens its screen with that
 * value as the FROM_FCM_NOTIFICATION extra, and anything else falls back to chooseActivity, which
 * picks HomeActivity or LoginActivity from the "login" preference flag. Every route in
 * navigateByPage starts one activity and then finishes the splash.
 */
package com.app.paybag.ui;

import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.app.paybag.R;
import com.app.paybag.add_travell.MyCreatedTravelActivity;
import com.app.paybag.find_a_traveller.GetTravellerSendActivity;
import com.app.paybag.home.HomeActivity;

import utils.PrefUtil;

import io.sentry.Sentry;

import java.util.LinkedHashMap;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends AppCompatActivity {
    public final String TAG = "SplashActivity";
    public static final int UNSET = 0;

    public SplashActivity() {
        new LinkedHashMap<>();
    }

    /**
     * true returns an intent for HomeActivity, false one for LoginActivity.
     */
    public final Intent chooseActivity(boolean isLoggedIn) {
        Log.d(this.TAG, Intrinsics.stringPlus("chooseActivity: ", Boolean.valueOf(isLoggedIn)));
        if (isLoggedIn) {
            return new Intent(this, (Class<?>) HomeActivity.class);
        }
        if (isLoggedIn) {
            throw new NoWhenBranchMatchedException();
        }
        return new Intent(this, (Class<?>) LoginActivity.class);
    }

    public final void navigateByPage(Bundle bundle, PrefUtil prefUtil) {
        String string = bundle.getString("PAGE");
        Log.v("PAGOO", String.valueOf(string));
        // The switch matches exact strings, so a null PAGE, an unknown value or a case variant
        // such as "wallet" falls through to the login-based route below.
        if (string != null) {
            switch (string) {
                case "REJECTED ORDERS":
                    Intent intent1 = new Intent(this, HomeActivity.class);
                    intent1.putExtra("FROM_FCM_NOTIFICATION", "REJECTED ORDERS");
                    startActivity(intent1);
                    // Finishing removes the splash so Back from the opened screen does not return
                    // to it.
                    finish();
                    return;
                case "COMPLETED ORDERS":
                    Intent intent2 = new Intent(this, HomeActivity.class);
                    intent2.putExtra("FROM_FCM_NOTIFICATION", "COMPLETED ORDERS");
                    startActivity(intent2);
                    finish();
                    return;
                case "WALLET":
                    Intent intent3 = new Intent(this, HomeActivity.class);
                    intent3.putExtra("FROM_FCM_NOTIFICATION", "WALLET");
                    startActivity(intent3);
                    finish();
                    return;
                case "SENDER PAGE":
                    // Sender and receiver pages both open GetTravellerSendActivity and differ only
                    // in the user_role and FROM_FCM_NOTIFICATION values; both pass fromWhere
                    // "search".
                    Intent intent4 = new Intent(this, GetTravellerSendActivity.class);
                    intent4.putExtra("FROM_FCM_NOTIFICATION", "SENDER PAGE");
                    intent4.putExtra("user_role", "Sender");
                    intent4.putExtra("fromWhere", "search");
                    startActivity(intent4);
                    finish();
                    return;
                case "TRAVELLER PAGE":
                    Intent intent5 = new Intent(this, MyCreatedTravelActivity.class);
                    intent5.putExtra("FROM_FCM_NOTIFICATION", "TRAVELLER PAGE");
                    startActivity(intent5);
                    finish();
                    return;
                case "GARSAVEX DECLINED":
                    Intent intent6 = new Intent(this, HomeActivity.class);
                    intent6.putExtra("FROM_FCM_NOTIFICATION", "GARSAVEX DECLINED");
                    startActivity(intent6);
                    finish();
                    return;
                case "ACTIVE ORDERS":
                    Intent intent7 = new Intent(this, HomeActivity.class);
                    intent7.putExtra("FROM_FCM_NOTIFICATION", "ACTIVE ORDERS");
                    startActivity(intent7);
                    finish();
                    return;
                case "GARSAVEX APPROVED":
                    Intent intent8 = new Intent(this, HomeActivity.class);
                    intent8.putExtra("FROM_FCM_NOTIFICATION", "GARSAVEX APPROVED");
                    startActivity(intent8);
                    finish();
                    return;
                case "RECEIVER PAGE":
                    Intent intent9 = new Intent(this, GetTravellerSendActivity.class);
                    intent9.putExtra("FROM_FCM_NOTIFICATION", "RECEIVER PAGE");
                    intent9.putExtra("user_role", "Reaciver");
                    intent9.putExtra("fromWhere", "search");
                    startActivity(intent9);
                    finish();
                    return;
            }
        }
        Intent chooseActivity = chooseActivity(prefUtil.getBoolean("login"));
        // Only the fallback route marks its target with "from" = "splashActivity".
        chooseActivity.putExtra("from", "splashActivity");
        startActivity(chooseActivity);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FEATURE_NO_TITLE must be requested before setContentView. FLAG_FULLSCREEN hides the
        // status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN is passed as both value and mask, so only that window flag changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        try {
            // The no-argument Handler posts to the calling thread's looper, here the main thread;
            // if scheduling throws, the error goes to Sentry, no route is posted and the splash
            // stays open.
            new Handler().postDelayed(new SplashRouteTask(this), 3000);
            return;
        }
        catch (Exception e) {
            Sentry.captureMessage("Something went wrong on SplashActivity");
            Sentry.captureException(e);
            return;
        }
    }
}
