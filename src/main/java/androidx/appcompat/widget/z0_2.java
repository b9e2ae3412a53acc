package androidx.appcompat.widget;

import android.os.Bundle;

import com.app.paybag.ui.SplashActivity;

import utils.PrefUtil;

/**
 * The app's delayed task, by kind. Kind 1: the splash delay, which routes the splash screen by its
 * launch extras (an empty bundle when there are none) and the stored log-in.
 */
public final class z0_2 implements Runnable {

    private final Object target;
    private final int kind;

    public z0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                SplashActivity activity = (SplashActivity) target;
                Bundle extras = activity.getIntent().getExtras();
                activity.navigateByPage(extras != null ? extras : new Bundle(), PrefUtil.getInstance());
                break;
            }
            default:
                break;
        }
    }
}
