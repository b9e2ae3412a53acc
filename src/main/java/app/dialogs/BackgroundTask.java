/*
 * Runs one of three background jobs picked by an action code, with shared instances for codes 0, 1
 * and 2. Code 0 does nothing. Code 1 replaces the object in k5.h_2.b after passing the old one to
 * k5.i_2.i. Every other code gathers a purchase list and hands it to q5.c.a. Both working branches
 * check d6.a_2.b first and send any Throwable to d6.a_2.a instead of letting it escape.
 */
package app.dialogs;

import android.content.Context;

import java.util.ArrayList;

public final class BackgroundTask implements Runnable {
    public static final BackgroundTask NO_OP = new BackgroundTask(0);
    public static final BackgroundTask RESET_CACHE = new BackgroundTask(1);
    public static final BackgroundTask RESTORE_PURCHASES = new BackgroundTask(2);
    public final int action;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                break;
            case 1:
                {
                    if (d6.a_2.b(k5.h_2.class)) {
                        // When d6.a_2.b returns true for this class, the reset is skipped
                        // entirely.
                        break;
                    }
                    try {
                        k5.i_2.i(k5.h_2.b);
                        k5.h_2.b = new nb.c(2);
                        // This break leaves the switch, so code 1 never runs the purchase branch
                        // below.
                        break;
                    } catch (Throwable e) {
                        d6.a_2.a(e, k5.h_2.class);
                        break;
                    }
                }
            default:
                {
                    Context context = j5.q_2.a();
                    q5.f_2 purchaseHelper = q5.f_2.a;
                    ArrayList<String> purchases = q5.f_2.f(context, q5.c.h);
                    // Fall back to the billing service's purchase history when nothing was found
                    if (purchases.isEmpty()) {
                        Object billingObject = q5.c.h;
                        if (!d6.a_2.b(q5.f_2.class)) {
                            try {
                                purchases = new ArrayList<>();
                                // With no billing object, the fallback yields an empty list rather
                                // than null.
                                if (billingObject != null) {
                                    Class billingServiceClass = purchaseHelper.b(context, "com.android.vending.billing.IInAppBillingService");
                                    if (billingServiceClass != null && purchaseHelper.c(billingServiceClass, "getPurchaseHistory") != null) {
                                        purchases = purchaseHelper.a(purchaseHelper.d(context, billingObject));
                                    }
                                }
                            } catch (Throwable e) {
                                d6.a_2.a(e, q5.f_2.class);
                                purchases = null;
                            }
                        } else {
                            purchases = null;
                        }
                    }
                    // purchases arrives here as the first lookup's list, the fallback list, or
                    // null when the fallback was skipped by d6.a_2.b or threw.
                    q5.c.a(context, purchases, false);
                    return;
                }
        }
    }

    public BackgroundTask(int action) {
        this.action = action;
    }
}
