package analytics;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's on-device processing service check (RemoteServiceWrapper) under
 * the name the app's copy gives it: load gives the intent of the Facebook app's event service
 * when a Facebook app that provides it is installed, else null. cachedResult keeps the answer.
 */
public final class PurchaseCache {
    public static final PurchaseCache INSTANCE = new PurchaseCache();
    public static Boolean cachedResult;

    private PurchaseCache() {
    }

    public Intent load(Context context) {
        if (context == null) {
            return null;
        }
        for (String facebookPackage : new String[]{"com.facebook.katana", "com.facebook.wakizashi"}) {
            Intent intent = new Intent("ReceiverService").setPackage(facebookPackage);
            // Unlike the Facebook SDK, this stub skips the package signature check before
            // returning the intent.
            if (context.getPackageManager().resolveService(intent, 0) != null) {
                return intent;
            }
        }
        return null;
    }
}
