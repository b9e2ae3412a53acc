/*
 * Eleven shared instances, each fixed to a stepId from 0 to 10, act as callbacks to library code,
 * and every interface method switches on stepId to pick its work. accept is an RxJava error
 * consumer. b reacts to an enabled flag by registering report features, requesting cloud-bridge
 * settings or installing crash handling. a returns a string from a Smartlook call. Instances hold
 * no mutable state, so one constant can serve several callers.
 */
package app.profile;

import android.util.Log;

import com.smartlook.lf_2;
import com.smartlook.ob_2;
import com.smartlook.sdk.smartlook.Smartlook;
import com.smartlook.sdk.smartlook.SmartlookBase;

import f8.z;

import j5.o_2;
import j5.p_2;
import j5.q_2;
import j5.s_2;
import j5.y_2;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;

import p8.z8_2;

import utils.AppUtils;

import y5.e0_2;
import y5.m_2;
import y5.w_2;

import io.reactivex.functions.Consumer;

public final class SdkStartupStep implements Consumer, m_2.a_2, lf_2.b_2 {
    /**
     * Each constant fixes one stepId for life. Only ids 1, 3 and 5 to 9 have their own branches,
     * and the rest share the default ones.
     */
    public static final SdkStartupStep sessionStart = new SdkStartupStep(0);
    public static final SdkStartupStep enableReports = new SdkStartupStep(1);
    public static final SdkStartupStep configureSdk = new SdkStartupStep(2);
    public static final SdkStartupStep cloudBridgeSettings = new SdkStartupStep(3);
    public static final SdkStartupStep crashReportStep = new SdkStartupStep(4);
    public static final SdkStartupStep sdkIdentifier = new SdkStartupStep(5);
    public static final SdkStartupStep userIdentifier = new SdkStartupStep(6);
    public static final SdkStartupStep recordingSetup = new SdkStartupStep(7);
    public static final SdkStartupStep eventSetup = new SdkStartupStep(8);
    public static final SdkStartupStep dataSetup = new SdkStartupStep(9);
    public static final SdkStartupStep featureSetup = new SdkStartupStep(10);
    /**
     * b gives ids 1 and 3 their own branches and sends every other id to default, including 4,
     * which is used by crashReportStep.
     */
    public final int stepId;

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        int i = ProfileFragment.DEFAULT_INT;
        // String.valueOf turns a null message into the text "null", so Log.e gets a non-null
        // string. The user message is passed the raw value.
        String message = String.valueOf(th.getMessage());
        Log.e("ERROR", message);
        AppUtils.hideProgress();
        AppUtils.showMessage(th.getMessage());
    }

    @Override
    public final void b(boolean enabled) {
        switch (this.stepId) {
            case 1:
                {
                    q_2 sdk = q_2.a;
                    // Reports are registered only when the flag is on and q_2.c() returns true.
                    // Otherwise nothing is registered.
                    if (enabled && q_2.c()) {
                        m_2 features = m_2.a;
                        // crashReportStep has stepId 4, so when it is later called back with
                        // b(true) it runs the default branch below.
                        m_2.a(m_2.b_2.CrashReport, crashReportStep);
                        m_2.a(m_2.b_2.ErrorReport, p_2.g);
                        m_2.a(m_2.b_2.AnrReport, o_2.h);
                    }
                    return;
                }
            case 3:
                if (enabled) {
                    j5.z behavior = j5.z.APP_EVENTS;
                    try {
                        // The calls below do not declare JSONException; this keeps the handler legal.
                        if (false) {
                            throw (JSONException) null;
                        }
                        m5.c cloudBridgeSettingsCallback = m5.c.a;
                        Object requestCompanion = s_2.m;
                        q_2 sdk = q_2.a;
                        // The endpoint is the string from q_2.b() with "/cloudbridge_settings"
                        // appended. It is sent as a GET with m5.c.a as its callback.
                        String url = z.o(q_2.b(), "/cloudbridge_settings");
                        y_2 method = y_2.GET;
                        s_2 request = new s_2(null, url, null, method, cloudBridgeSettingsCallback, 32);
                        w_2.a_2 loggerCompanion = w_2.e;
                        q_2.k(behavior);
                        request.d();
                    } catch (JSONException e) {
                        w_2.a_2 loggerCompanion = w_2.e;
                        // On a JSON failure the exception goes to t8.b_2.D, and q_2.k still runs
                        // with the same behavior, as on the success path.
                        t8.b_2.D(e);
                        q_2 sdk = q_2.a;
                        q_2.k(behavior);
                    }
                }
                return;
            default:
                if (enabled) {
                    c6.b_2.a_2 handlerCompanion = c6.b_2.e;
                    // Locking the companion makes the check and the install of the global handler
                    // one step, so two concurrent enabled callbacks cannot both install a handler.
                    synchronized (handlerCompanion) {
                        q_2 sdk = q_2.a;
                        if (q_2.c()) {
                            handlerCompanion.a();
                        }
                        // A handler already stored in g means crash handling is on, so a repeat
                        // call only logs a warning instead of wrapping the handler again.
                        if (c6.b_2.g != null) {
                            c6.b_2.a_2 companion = c6.b_2.e;
                            Log.w(c6.b_2.f, "Already enabled!");
                        } else {
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            // The new handler is built from the current default handler, then
                            // stored in g and made the process-wide default.
                            c6.b_2 crashHandler = new c6.b_2(defaultUncaughtExceptionHandler);
                            c6.b_2.g = crashHandler;
                            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                        }
                    }
                    m_2 features = m_2.a;
                    if (m_2.c(m_2.b_2.CrashShield)) {
                        id.c.e = true;
                        if (q_2.c() && !e0_2.C()) {
                            File reportDir = z8_2.c();
                            File[] reportFiles;
                            // A missing directory and a failed listing both become an empty array,
                            // so the loop below simply runs zero times.
                            if (reportDir == null) {
                                reportFiles = new File[0];
                            } else {
                                reportFiles = reportDir.listFiles(a6.c.a);
                                if (reportFiles == null) {
                                    reportFiles = new File[0];
                                }
                            }
                            ArrayList<s_2> requests = new ArrayList<>();
                            for (File reportFile : reportFiles) {
                                a6.b_2 report = a6.b_2.a_2.a(reportFile);
                                // Only reports whose c() returns true are sent. Each becomes a
                                // request to the q_2.b() base plus "/instruments", carrying the
                                // report text under the crash_shield key.
                                if (report.c()) {
                                    aj.b_2 payload = new aj.b_2();
                                    try {
                                        // A JSONException while building one payload skips only
                                        // that report, and the remaining files are still
                                        // collected.
                                        payload.z("crash_shield", report.toString());
                                        s_2.c requestFactory = s_2.j;
                                        q_2 sdk = q_2.a;
                                        String url = String.format("%s/instruments", q_2.b());
                                        z.f(url, "java.lang.String.format(format, *args)");
                                        requests.add(requestFactory.i(null, url, payload, new a6.a_2(report, 0)));
                                    } catch (JSONException ignored) {
                                    }
                                }
                            }
                            // All collected requests go out together as one j5.w_2 batch, and
                            // nothing is sent when the list is empty.
                            if (!requests.isEmpty()) {
                                j5.w_2 batch = new j5.w_2(requests);
                                s_2.j.d(batch);
                            }
                        }
                        d6.a_2 errorHandler = d6.a_2.a;
                        d6.a_2.c_4 = true;
                    }
                    m_2 threadFeatures = m_2.a;
                    m_2.c(m_2.b_2.ThreadCheck);
                }
                return;
        }
    }

    public SdkStartupStep(int stepId) {
        this.stepId = stepId;
    }

    @Override
    public final String a() {
        // Ids 5 to 9 each map to one Smartlook call. Every other id, 0 to 4 or 10, falls to
        // SmartlookBase.J().
        switch (this.stepId) {
            case 5:
                return ob_2.t();
            case 6:
                return ob_2.m();
            case 7:
                return Smartlook.G0();
            case 8:
                return SmartlookBase.C0();
            case 9:
                return SmartlookBase.m0();
            default:
                return SmartlookBase.J();
        }
    }
}
