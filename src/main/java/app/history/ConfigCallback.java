/*
 * Acts as an error consumer, a Sentry before-send hook, a feature-flag listener and an lf_2.b_2
 * source, with the shared mode field picking branches in each of them. The public static instances
 * fix one mode apiece, 0 to 6, so callers pass a prebuilt instance instead of constructing one.
 */
package app.history;

import android.util.Log;

import com.smartlook.lf_2;
import com.smartlook.ob_2;
import com.smartlook.sdk.smartlook.SmartlookBase;
import com.smartlook.sdk.smartlook.SmartlookSegmentIntegration;

import features.FeatureCheck;
import handlers.ItemConsumer;
import utils.AppUtils;
import io.sentry.SentryEvent;
import io.sentry.SentryOptions;
import models.ModelFeature;
import safety.CrashGuard;
import tracking.TrackingConfig;

// One class serving several callbacks; the mode chosen at construction picks the behaviour.
public final class ConfigCallback implements ItemConsumer, SentryOptions.BeforeSendCallback, FeatureCheck.Listener, lf_2.b_2 {

    public static final ConfigCallback PRIMARY = new ConfigCallback(0);
    public static final ConfigCallback SECONDARY = new ConfigCallback(1);
    public static final ConfigCallback FLAG = new ConfigCallback(2);
    public static final ConfigCallback TERTIARY = new ConfigCallback(3);
    public static final ConfigCallback SMARTLOOK_WEB = new ConfigCallback(4);
    public static final ConfigCallback SMARTLOOK_BASE = new ConfigCallback(5);
    public static final ConfigCallback SEGMENT = new ConfigCallback(6);
    /**
     * Read only by onFlagChanged and a(); accept and execute ignore it, so every instance behaves
     * the same there.
     */
    public final int mode;

    @Override
    public final void accept(Object value) {
        // The cast assumes the consumed value is a Throwable; any other type throws
        // ClassCastException here.
        Throwable error = (Throwable) value;
        String message = error.getMessage();
        Log.e("ERROR", String.valueOf(message));
        // The progress indicator is hidden before the message is shown, so a failed request never
        // leaves it spinning under the error.
        AppUtils.hideProgress();
        AppUtils.showMessage(error.getMessage());
    }

    public ConfigCallback(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final void onFlagChanged(boolean enabled) {
        // Only mode 2 (FLAG) takes the first branch; every other mode, including the Smartlook and
        // Segment instances, falls to the ModelFeature path.
        switch (mode) {
            case 2: {
                if (enabled) {
                    // A false flag leaves TrackingConfig.enabled untouched, so this can switch
                    // tracking on but never off.
                    TrackingConfig.enabled = true;
                }
                return;
            }
            default:
                if (enabled) {
                    ModelFeature feature = ModelFeature.INSTANCE;
                    // The enable call is skipped once CrashGuard reports ModelFeature as crashing,
                    // and any throwable from enabling is handed back to CrashGuard rather than
                    // propagated.
                    if (!CrashGuard.isCrashing(ModelFeature.class)) {
                        try {
                            ModelFeature.enabled = true;
                            feature.enable();
                        } catch (Throwable throwable) {
                            CrashGuard.handle(throwable, ModelFeature.class);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final String a() {
        // Mode 4 uses ob_2.u() and mode 5 SmartlookBase.v(); every other mode, including SEGMENT
        // (6), returns SmartlookSegmentIntegration.b().
        switch (mode) {
            case 4:
                return ob_2.u();
            case 5:
                return SmartlookBase.v();
            default:
                return SmartlookSegmentIntegration.b();
        }
    }

    // Events are passed on to Sentry unchanged.
    @Override
    public final SentryEvent execute(SentryEvent sentryEvent, io.sentry.Hint hint) {
        return sentryEvent;
    }
}
