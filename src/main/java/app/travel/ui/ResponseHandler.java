/*
 * Handles network responses and two non-network hooks in one class. For the city and history
 * responses, the ResponseBody text is parsed into an aj.b_2, with body.toString() tried if reading
 * or parsing the text throws. A status or code field then picks the outcome, and the owner's lists
 * and views are updated. The default response branch launches the Garsavex session screen with the
 * returned sessionUrl and sessionId, then closes the dialog. a() forwards owner and arg to
 * SmartlookBase, and analyze passes each camera frame to k6_2.b.
 */
package app.travel.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Size;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.SpinnerItem;
import app.history.HistoryFragment;
import app.history.HistoryRequestAdapter;
import app.inbox.DeliveryRequest;

import com.app.paybag.R;
import com.app.paybag.add_travell.AddTravelDetailActivityNew;
import com.app.paybag.custom.CustomTextViewLight;
import com.app.paybag.garsavex.GarsavexActivity;
import com.google.gson.Gson;
import com.smartlook.lf_2;
import com.smartlook.sdk.smartlook.SmartlookBase;
import com.smartlook.sdk.smartlook.core.video.sensitivity.model.SmartlookSensitivity;
import com.garsavex.sdk.camera.core.ImageAnalysis;
import com.garsavex.sdk.camera.core.ImageProxy;
import com.garsavex.sdk.internal.h20;
import com.garsavex.sdk.internal.k6_2;
import com.garsavex.sdk.internal.mn;
import com.garsavex.sdk.internal.ww;

import utils.AppUtils;
import utils.PrefUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import okhttp3.ResponseBody;
import kotlin.Unit;

import io.reactivex.functions.Consumer;

/**
 * One class serves three callback interfaces, and `kind` decides how `owner` and `arg` are read.
 * For accept(Object), 0 is the city lookup, 1 the history list, and any other value the Garsavex
 * session response. Callers must pass the `owner` and `arg` types that match `kind`, or the casts
 * throw ClassCastException.
 */
public final class ResponseHandler
        implements Consumer, lf_2.b_2, ImageAnalysis.Analyzer {

    /**
     * Picks the branch in both accept and a(). The two-argument constructor always sets 4, which
     * accept handles in its default branch and a() sends to SmartlookBase.u.
     */
    public final int kind;
    /**
     * The screen that receives the result, or the first object handed on by a(), depending on
     * `kind`.
     */
    public final Object owner;
    /**
     * The `from` string, the AlertDialog to close, or the second value handed on by a(), depending
     * on `kind`.
     */
    public final Object arg;

    /**
     * Constructor for kinds that use both `owner` and `arg`. A `kind` of 0 or 1 gets its own
     * branch in accept(Object). Every other value goes to the Garsavex branch.
     */
    public ResponseHandler(Object owner, Object arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        // index, parsed and target are shared across branches. index drives the city loop. parsed
        // holds the default branch's result. target marks parse success there and holds the cached
        // no-data view in the history branch.
        int kind = this.kind;
        int index = 0;
        aj.b_2 parsed = null;
        Object target = null;
        switch (kind) {
            case 0:
                {
                    AddTravelDetailActivityNew activity = (AddTravelDetailActivityNew) owner;
                    String from = (String) arg;
                    ResponseBody body = (ResponseBody) value;
                    f8.z.g(activity, "this$0");
                    f8.z.g(from, "$from");
                    // Progress is dismissed before parsing, so it closes on every outcome, parse
                    // failure included.
                    AppUtils.dismissProgress();
                    aj.b_2 json = null;
                    // OkHttp's ResponseBody.string() consumes the body and can be read once, so
                    // the fallback below parses body.toString() rather than reading the body a
                    // second time.
                    try {
                        String text = body.string();
                        json = new aj.b_2(text);
                    } catch (Exception ignored) {
                    }
                    Throwable error;
                    // Reached when reading or parsing the text threw. If the fallback also throws,
                    // the stack trace is printed, Logger.logError is called, and both city lists
                    // are left as they were.
                    if (json == null) {
                        try {
                            String text = body.toString();
                            json = new aj.b_2(text);
                        } catch (Exception fallbackError) {
                            error = fallbackError;
                            error.printStackTrace();
                            Logger.logError(" ", Unit.INSTANCE, "dddd");
                            return;
                        }
                    }
                    try {
                        // A status other than "true" replaces the list for this `from` with an
                        // empty one and shows nothing. Only "true" goes on to read the "data"
                        // entries.
                        if (json.h("status").equals("true")) {
                            AppUtils.dismissProgress();
                            json.e("data");
                            // count is the number of "data" entries read through g(). Zero shows
                            // the "No city found." toast and leaves an empty list.
                            int count = json.e("data").g();
                            if (count == 0) {
                                AppUtils.showToast(activity, "No city found.");
                                // "send" fills cityItems and any other `from` fills
                                // cityItems2. The same split is used at every reset and append
                                // below.
                                if (from.equals("send")) {
                                    activity.cityItems = new ArrayList<>();
                                } else {
                                    activity.cityItems2 = new ArrayList<>();
                                }
                                return;
                            }
                            // The list is replaced by a new object rather than cleared, so code
                            // still holding the previous list keeps the previous cities.
                            if (from.equals("send")) {
                                activity.cityItems = new ArrayList<>();
                            } else {
                                activity.cityItems2 = new ArrayList<>();
                            }
                            int next;
                            // Entries are added in server order. Two entries, name "Paris" with id
                            // 7 and name "Rome" with id 9, give two SpinnerItems with label and
                            // code Paris/7, then Rome/9.
                            for (; index < count; index = next) {
                                next = index + 1;
                                aj.b_2 item = json.e("data").d(index);
                                SpinnerItem city = new SpinnerItem();
                                item.a("name");
                                String name = item.h("name");
                                f8.z.f(name, "`object`.getString(\"name\")");
                                int id = item.d("id");
                                city.label = name;
                                city.code = id;
                                if (from.equals("send")) {
                                    ArrayList<SpinnerItem> cities = activity.cityItems;
                                    if (cities == null) {
                                        f8.z.p("cityList");
                                        throw null;
                                    }
                                    cities.add(city);
                                } else {
                                    ArrayList<SpinnerItem> cities = activity.cityItems2;
                                    if (cities == null) {
                                        f8.z.p("cityListTo");
                                        throw null;
                                    }
                                    cities.add(city);
                                }
                            }
                            return;
                        }
                        if (from.equals("send")) {
                            activity.cityItems = new ArrayList<>();
                            return;
                        }
                        activity.cityItems2 = new ArrayList<>();
                        return;
                    } catch (Exception thrown) {
                        error = thrown;
                    }
                    // Any exception after parsing lands here. The list already assigned keeps the
                    // cities added before the failure, and the error is printed and passed to
                    // Logger.logError.
                    error.printStackTrace();
                    Logger.logError(" ", Unit.INSTANCE, "dddd");
                    return;
                }
            case 1:
                {
                    HistoryFragment fragment = (HistoryFragment) owner;
                    String from = (String) arg;
                    ResponseBody body = (ResponseBody) value;
                    f8.z.g(fragment, "this$0");
                    f8.z.g(from, "$from");
                    // Same read-then-toString fallback as the city branch. Here, every failure
                    // path joins one tail after the labelled blocks, which hides the list and
                    // shows the no-data layout.
                    AppUtils.dismissProgress();
                    aj.b_2 json = null;
                    try {
                        String text = body.string();
                        json = new aj.b_2(text);
                    } catch (Exception ignored) {
                    }
                    HistoryFragment current;
                    Throwable error;
                    // break l2 and break l1 go to the error tail. break l3 handles a code other
                    // than "200". break l4 leads to break l1. break l5 shows the empty state.
                    // break l6 throws, and that throw also ends in the error tail.
                    l1: {
                        l2: {
                            if (json == null) {
                                try {
                                    String text = body.toString();
                                    json = new aj.b_2(text);
                                } catch (Exception fallbackError) {
                                    error = fallbackError;
                                    break l2;
                                }
                            }
                            l3: {
                                l4: {
                                    l5: {
                                        l6: {
                                            RecyclerView historyList;
                                            ArrayList<DeliveryRequest> parcels;
                                            Context context;
                                            PrefUtil prefUtil;
                                            String currency;
                                            try {
                                                Log.v("POPOO", json.toString());
                                                // A code other than "200" leaves through l3 before
                                                // any view is changed.
                                                if (!json.h("code").equals("200")) {
                                                    break l3;
                                                }
                                                ((RecyclerView) fragment.requireView().findViewById(R.id.recycler_history))
                                                        .setVisibility(View.VISIBLE);
                                                ((ConstraintLayout) fragment.requireView().findViewById(R.id.cor_no_data))
                                                        .setVisibility(View.GONE);
                                                // Gson turns each array.f(i) entry into a
                                                // DeliveryRequest in server order. count only
                                                // presizes the list, and total bounds the loop.
                                                aj.a_2 array = json.e("data");
                                                int count = array.g();
                                                Gson gson = new Gson();
                                                ArrayList list = new ArrayList<>(count);
                                                int total = array.g();
                                                for (int i = 0; i < total; i++) {
                                                    list.add(gson.fromJson(array.f(i), DeliveryRequest.class));
                                                }
                                                // parcelItems is replaced before the size check, so
                                                // an empty response still leaves an empty list on
                                                // the fragment.
                                                fragment.parcelItems = list;
                                                // No entries takes the l5 path, which switches to
                                                // the no-data layout and its text.
                                                if (list.size() <= 0) {
                                                    break l5;
                                                }
                                                historyList = (RecyclerView) fragment.requireView().findViewById(R.id.recycler_history);
                                                fragment.getContext();
                                                historyList.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
                                                parcels = fragment.parcelItems;
                                                if (parcels == null) {
                                                    break l6;
                                                }
                                                // The adapter gets the stored "country_currency"
                                                // value along with the list, fragment, `from`,
                                                // context and PrefUtil.
                                                currency = fragment.getPrefUtil().getString("country_currency");
                                                f8.z.f(currency, "helpher.getString(SharedPrefUtil.CURRENCY)");
                                                context = fragment.requireContext();
                                                prefUtil = fragment.getPrefUtil();
                                                current = fragment;
                                            } catch (Exception thrown) {
                                                error = thrown;
                                                break l2;
                                            }
                                            try {
                                                // A successful setAdapter is the only return in this
                                                // branch that shows the list. If the adapter
                                                // constructor throws, control goes through l4 to the
                                                // error tail.
                                                historyList.setAdapter(new HistoryRequestAdapter(parcels, fragment, from, currency, context, prefUtil));
                                                return;
                                            } catch (Exception thrown) {
                                                error = thrown;
                                                break l4;
                                            }
                                        }
                                        // Reached only through break l6. The throw null raises
                                        // NullPointerException, which the catch sends through
                                        // break l4 to the error tail.
                                        current = fragment;
                                        try {
                                            f8.z.p("mList");
                                            throw null;
                                        } catch (Exception thrown) {
                                            error = thrown;
                                            break l4;
                                        }
                                    }
                                    // Empty data: the list is hidden, the no-data layout is shown
                                    // and its text is set. An exception in these steps falls
                                    // through to the error tail.
                                    current = fragment;
                                    try {
                                        ((RecyclerView) current.requireView().findViewById(R.id.recycler_history)).setVisibility(View.GONE);
                                        ((ConstraintLayout) current.requireView().findViewById(R.id.cor_no_data)).setVisibility(View.VISIBLE);
                                        // The no-data text view is looked up in viewCache first,
                                        // then in the fragment's view, and a hit is cached. If both
                                        // miss, `target` stays null, setText throws, and the error
                                        // tail runs.
                                        LinkedHashMap cache = current.viewCache;
                                        View noDataView = (View) cache.get(R.id.txt_no_data);
                                        if (noDataView == null) {
                                            View parent = current.getView();
                                            if (parent != null) {
                                                noDataView = parent.findViewById(R.id.txt_no_data);
                                                if (noDataView != null) {
                                                    cache.put(R.id.txt_no_data, noDataView);
                                                    target = noDataView;
                                                }
                                            }
                                        } else {
                                            target = noDataView;
                                        }
                                        ((CustomTextViewLight) target).setText("No data found.");
                                        return;
                                    } catch (Exception thrown) {
                                        error = thrown;
                                    }
                                }
                                break l1;
                            }
                            current = fragment;
                            try {
                                // Only code "0" switches to the no-data layout. Any other code
                                // that is not "200" returns with the views unchanged.
                                if (json.h("code").equals("0")) {
                                    ((RecyclerView) current.requireView().findViewById(R.id.recycler_history)).setVisibility(View.GONE);
                                    ((ConstraintLayout) current.requireView().findViewById(R.id.cor_no_data)).setVisibility(View.VISIBLE);
                                }
                                return;
                            } catch (Exception thrown) {
                                error = thrown;
                                break l1;
                            }
                        }
                        current = fragment;
                    }
                    // Shared failure tail. It prints the stack trace, logs under "dddd", dismisses
                    // progress again and shows the no-data layout in place of the list.
                    // requireView() throws IllegalStateException if the fragment has no view by
                    // now, and nothing here catches it.
                    error.printStackTrace();
                    Log.e("dddd", f8.z.o(" ", Unit.INSTANCE));
                    AppUtils.dismissProgress();
                    ((RecyclerView) current.requireView().findViewById(R.id.recycler_history)).setVisibility(View.GONE);
                    ((ConstraintLayout) current.requireView().findViewById(R.id.cor_no_data)).setVisibility(View.VISIBLE);
                    return;
                }
            default:
                {
                    GarsavexActivity activity = (GarsavexActivity) owner;
                    AlertDialog alertDialog = (AlertDialog) arg;
                    ResponseBody body = (ResponseBody) value;
                    f8.z.g(activity, "this$0");
                    f8.z.g(alertDialog, "$alertDialog");
                    AppUtils.dismissProgress();
                    // parsed and target are set together, so a null target after this try means
                    // the text read or the parse failed.
                    try {
                        String text = body.string();
                        parsed = new aj.b_2(text);
                        target = parsed;
                    } catch (Exception ignored) {
                    }
                    Exception error;
                    // If the toString fallback also fails, progress is dismissed and the
                    // server_error string is shown. The dialog is not touched.
                    if (target == null) {
                        try {
                            String text = body.toString();
                            parsed = new aj.b_2(text);
                            target = parsed;
                        } catch (Exception fallbackError) {
                            error = fallbackError;
                            AppUtils.dismissProgress();
                            AppUtils.showMessage(activity.getString(R.string.server_error));
                            return;
                        }
                    }
                    try {
                        // Only code "200" starts the session. Any other code shows the server's
                        // "message" value and returns.
                        if (parsed.h("code").equals("200")) {
                            String sessionUrl = parsed.h("sessionUrl");
                            Log.e("hash", "response received");
                            String sessionId = parsed.h("sessionId");
                            f8.z.f(sessionId, "jsonObject.getString(\"sessionId\")");
                            // sessionId is stored on the activity before the Garsavex screen starts,
                            // so it is set when the result comes back.
                            activity.sessionId = sessionId;
                            Log.e("hash", "session url received");
                            int configH = se.d_2.h;
                            int configI = se.d_2.i;
                            int configJ = se.d_2.j;
                            int configK = se.d_2.k;
                            int configL = se.d_2.l;
                            int configM = se.d_2.m;
                            int configN = se.d_2.n;
                            int configO = se.d_2.o;
                            se.c configP = se.d_2.p;
                            pg.s_2 configD = pg.s_2.d;
                            int color = activity.getResources().getColor(R.color.colorAccent);
                            int color1 = activity.getResources().getColor(R.color.cardview_light_background);
                            int color2 = activity.getResources().getColor(R.color.colorPrimary);
                            int color3 = activity.getResources().getColor(R.color.app_black);
                            int color4 = activity.getResources().getColor(R.color.text_color);
                            // colorAccent fills the first, second and seventh colour arguments,
                            // followed by the other colours, two sizes, three drawables and
                            // configP and configD. se.b_2 wraps the result as the configuration
                            // used for the intent.
                            se.a_2 theme = new se.a_2(color, color, color1, color2, color3, color4, color, 48.0F,
                                    R.drawable.paybag_login_logo, R.drawable.ic_baseline_circle_24,
                                    R.drawable.paybag_login_logo, 60.0F, configP, configD);
                            se.b_2 configuration = new se.b_2(theme);
                            f8.z.f(sessionUrl, "sessionUrl");
                            Intent intent = mn.a(activity, ww.a(sessionUrl, configuration));
                            f8.z.f(intent, "getIntent(activity, crea\u2026ssionUrl, configuration))");
                            // The result returns under garsavexRequestCode. The dialog is dismissed
                            // only after a successful start, so on any failure it stays open.
                            activity.startActivityForResult(intent, activity.getGARSAVEX_REQUEST_CODE());
                            alertDialog.dismiss();
                            return;
                        }
                        AppUtils.showMessage(parsed.h("message"));
                        return;
                    } catch (Exception thrown) {
                        error = thrown;
                    }
                    // Any exception after parsing, including one from starting the activity, ends
                    // here with the server_error string.
                    AppUtils.dismissProgress();
                    AppUtils.showMessage(activity.getString(R.string.server_error));
                    return;
                }
        }
    }

    /**
     * Sets kind 4, so accept takes the default branch and a() calls SmartlookBase.u(arg, owner).
     * The parameters come in arg-then-owner order.
     */
    public ResponseHandler(String arg, aj.b_2 owner) {
        this.kind = 4;
        this.arg = arg;
        this.owner = owner;
    }

    @Override
    public final String a() {
        switch (kind) {
            case 3:
                return SmartlookBase.b((SmartlookSensitivity) owner, (Class[]) arg);
            default:
                return SmartlookBase.u((String) arg, (aj.b_2) owner);
        }
    }

    @Override
    public final void analyze(ImageProxy proxy) {
        k6_2.b((h20) owner, (k6_2) arg, proxy);
    }

    @Override
    public final Size getTargetResolutionOverride() {
        return com.garsavex.sdk.camera.core.n.a(this);
    }
}
