/*
 * Runnable that, when run, passes the splash activity's launch extras and the PrefUtil singleton
 * to the activity's navigateByPage, which picks the next screen.
 */
package com.app.paybag.ui;

import android.os.Bundle;

import utils.PrefUtil;

/**
 * The splash delay: routes the splash screen by its launch extras (an empty bundle when there are
 * none) and the stored log-in.
 */
public final class SplashRouteTask implements Runnable {

    private final SplashActivity activity;

    public SplashRouteTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bundle extras = activity.getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, so the substitute Bundle
        // means navigateByPage is never handed null.
        activity.navigateByPage(extras != null ? extras : new Bundle(), PrefUtil.getInstance());
    }
}
