/*
 * Decides whether purchase-related events may be sent. The answer is true only when q_2.h(q_2.a())
 * is false, ChatUserSession is not restricted, and PurchaseCache reports an available result. That
 * cache result is stored in a static field on the first successful load and reused after that.
 * Each stage is wrapped in CrashGuard: a throwable is handed to CrashGuard.handle and the answer
 * becomes false.
 */
package analytics;

import j5.q_2;

import java.util.Set;

import t8.b_2;

import session.ChatUserSession;

import crash.CrashGuard;

public final class PurchaseEventFilter {
    public static final PurchaseEventFilter INSTANCE;
    public static final Set<String> EVENT_NAMES;

    public static final boolean shouldSendEvents() {
        // While CrashGuard flags this class, nothing else is evaluated.
        if (CrashGuard.isCrashing(PurchaseEventFilter.class)) {
            return false;
        }
        boolean shouldSend = false;
        try {
            q_2 sdk = q_2.a;
            if (!q_2.h(q_2.a()) && !ChatUserSession.isRestricted()) {
                PurchaseCache cache = PurchaseCache.INSTANCE;
                boolean available;
                if (!CrashGuard.isCrashing(PurchaseCache.class)) {
                    try {
                        // cachedResult is computed only once, as whether load returned a non-null
                        // value. If load throws, the field stays null, so the next call tries
                        // again.
                        if (PurchaseCache.cachedResult == null) {
                            PurchaseCache.cachedResult = cache.load(q_2.a()) != null;
                        }

                        Boolean cached = PurchaseCache.cachedResult;
                        available = cached != null ? cached.booleanValue() : false;
                    } catch (Throwable e) {
                        CrashGuard.handle(e, PurchaseCache.class);
                        available = false;
                    }
                } else {
                    available = false;
                }

                if (available) {
                    shouldSend = true;
                }
            }
            return shouldSend;
        } catch (Throwable e) {
            CrashGuard.handle(e, PurchaseEventFilter.class);
            return false;
        }
    }

    static {
        INSTANCE = new PurchaseEventFilter();
        // Builds the set from exactly the three event names listed here.
        EVENT_NAMES = b_2.z(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});
    }
}
