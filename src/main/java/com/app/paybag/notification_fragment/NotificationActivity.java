/*
 * Lists the signed-in user's notifications and lets them be selected and deleted in bulk. onCreate
 * wires the menu, bulk-delete and select-all controls, takes the shared PrefUtil instance, and
 * fetches notifications for the stored email. Selection lives on each item's selected flag, with
 * the count mirrored in selectedCount and the adapter's checkedCount, while the select-all label
 * text doubles as the toggle state. A bulk delete goes through a confirmation dialog whose
 * callback, confirmAction, sends the chosen ids; onDismiss and a successful result for request
 * code 1 reload the list. Leaving hands the caller a result naming why.
 */
package com.app.paybag.notification_fragment;

import app.inbox.NotificationActionListener;
import app.inbox.NotificationAdapter;
import app.inbox.NotificationItem;
import app.network.ApiClient;
import app.network.ApiService;
import app.travel.ui.ActivityCallback;
import app.travel.ui.CallbackDispatcher;
import app.travel.ui.CallbackDispatcher2;
import app.travel.ui.ResponseCallback;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.paybag.R;
import com.app.paybag.custom.CustomTextViewRegular;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import utils.ChatDialogListener;
import utils.ConfirmationListener;
import utils.PrefUtil;
import utils.AppUtils;

import f8.z;

import org.greenrobot.eventbus.EventBus;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public final class NotificationActivity extends AppCompatActivity implements View.OnClickListener, NotificationActionListener, ConfirmationListener, ChatDialogListener {
    public LinkedHashMap viewCache = new LinkedHashMap();
    public static final int placeholder = 0;
    /**
     * Shared preference store, read for email and authToken; read it through getSession.
     */
    public PrefUtil session;
    public final CompositeDisposable subscription = new CompositeDisposable();
    public ApiService apiService;
    /**
     * Items behind the adapter; each item's selected flag decides what a bulk delete sends.
     */
    public ArrayList<NotificationItem> notificationList;
    public NotificationAdapter notificationAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Selection count as last set; bulk delete is refused while it is 0.
     */
    public int selectedCount;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_notification);
        // Setup errors are reported to Sentry as a message plus the exception, and the screen
        // stays open.
        try {
            ((ImageView) _$_findCachedViewById(R.id.img_menu)).setOnClickListener(this);
            ((ImageView) _$_findCachedViewById(R.id.img_bulk_delete)).setOnClickListener(this);
            this.apiService = ApiClient.create();
            PrefUtil instance = PrefUtil.getInstance();
            z.f(instance, "getInstance()");
            this.session = instance;
            ((CustomTextViewRegular) _$_findCachedViewById(R.id.txt_select_all)).setOnClickListener(this);
            loadNotifications();
        } catch (Exception e) {
            Sentry.captureMessage("Something went wrong on NotificationActivity");
            Sentry.captureException(e);
        }
    }

    public final void loadNotifications() {
        AppUtils.showProgress(this);
        ApiService apiService = this.apiService;
        z.e(apiService);
        // The email comes from stored preferences; the call runs on the io scheduler and its
        // result or error reaches handlers built with this activity on the main thread.
        Single request = apiService.getNotifications(getSession().getString("email")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackDispatcher2 onResult = new CallbackDispatcher2(this, 8);
        ActivityCallback onError = new ActivityCallback(this, 7);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onResult, onError);
        request.subscribe(observer);
        this.subscription.add(observer);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 with RESULT_OK triggers a reload; other results are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadNotifications();
        }
    }

    @Override
    public void onClick(View view) {
        z.e(view);
        int id = view.getId();
        // Returns result=notification with RESULT_OK (-1) and closes.
        if (id == R.id.img_menu) {
            Intent intent = new Intent();
            intent.putExtra("result", "notification");
            setResult(-1, intent);
            finish();
        } else if (id == R.id.txt_select_all) {
            int i = 0;
            // The label text is the toggle state: reading "Select all" selects everything and
            // flips the label, any other text clears everything.
            if (((CustomTextViewRegular) _$_findCachedViewById(R.id.txt_select_all)).getText().toString().equals("Select all")) {
                ((CustomTextViewRegular) _$_findCachedViewById(R.id.txt_select_all)).setText("Unselect all");
                ArrayList<NotificationItem> arrayList = this.notificationList;
                if (arrayList == null) {
                    z.p("mList");
                }
                // Selecting all sets both counts to the list size, e.g. 4 items give selectedCount
                // 4 and checkedCount 4, before each flag is set.
                this.selectedCount = getAdapter().checkedCount = arrayList.size();
                ArrayList<NotificationItem> arrayList2 = this.notificationList;
                if (arrayList2 == null) {
                    z.p("mList");
                }
                int size = arrayList2.size();
                while (i < size) {
                    int next = i + 1;
                    ArrayList<NotificationItem> arrayList3 = this.notificationList;
                    if (arrayList3 == null) {
                        z.p("mList");
                    }
                    arrayList3.get(i).selected = true;
                    i = next;
                }
                // One full refresh so every row redraws its check state.
                getAdapter().notifyDataSetChanged();
                return;
            }
            ((CustomTextViewRegular) _$_findCachedViewById(R.id.txt_select_all)).setText("Select all");
            // Clearing sets both counts to 0 and then every flag to false.
            this.selectedCount = getAdapter().checkedCount = 0;
            ArrayList<NotificationItem> arrayList4 = this.notificationList;
            if (arrayList4 == null) {
                z.p("mList");
            }
            int size2 = arrayList4.size();
            while (i < size2) {
                int next = i + 1;
                ArrayList<NotificationItem> arrayList5 = this.notificationList;
                if (arrayList5 == null) {
                    z.p("mList");
                }
                arrayList5.get(i).selected = false;
                i = next;
            }
            getAdapter().notifyDataSetChanged();
        } else if (id == R.id.img_bulk_delete) {
            // The dialog gets the action "delete" and this activity as listener, so a confirmation
            // lands in the delete path of confirmAction.
            if (this.selectedCount == 0) {
                AppUtils.showToast("Please select atleast one item to delete");
            } else {
                AppUtils.showConfirmationDialog(this, "Are you sure you want to delete the notifications?", "delete", this);
            }
        }
    }

    @Override
    public final void onSelectionCountChanged(int count) {
        this.selectedCount = count;
        Log.e("Test", "sddsds");
        ((CustomTextViewRegular) _$_findCachedViewById(R.id.txt_select_all)).setText("Select all");
        int checked = 0;
        int index = 0;
        while (true) {
            ArrayList<NotificationItem> arrayList = this.notificationList;
            int isSelected = 0;
            if (arrayList == null) {
                z.p("mList");
            }
            int size = arrayList.size();
            if (index >= size) {
                break;
            }
            int next = index + 1;
            ArrayList<NotificationItem> arrayList2 = this.notificationList;
            if (arrayList2 == null) {
                z.p("mList");
            }
            if (arrayList2.get(index).selected) {
                isSelected = 1;
            }
            if (isSelected != 0) {
                checked++;
            }
            index = next;
        }
        ArrayList<NotificationItem> arrayList3 = this.notificationList;
        if (arrayList3 == null) {
            z.p("mList");
        }
        if (checked == arrayList3.size()) {
            ((CustomTextViewRegular) _$_findCachedViewById(R.id.txt_select_all)).setText("Unselect all");
        } else {
            ((CustomTextViewRegular) _$_findCachedViewById(R.id.txt_select_all)).setText("Select all");
        }
    }

    @Override
    public final void confirmAction(String action) {
        z.g(action, "data");
        if (!action.equals("delete")) {
            AppUtils.showProgress(this);
            HashMap hashMap = new HashMap();
            hashMap.put("session_token", getSession().getString("authToken"));
            z.e(null);
            throw null;
        }
        // Collects the ids of items whose selected flag is true, in list order; an empty list
        // leaves the array empty.
        JsonArray jsonArray = new JsonArray();
        ArrayList<NotificationItem> arrayList = this.notificationList;
        if (arrayList == null) {
            z.p("mList");
        }
        if (arrayList.size() > 0) {
            ArrayList<NotificationItem> arrayList2 = this.notificationList;
            if (arrayList2 == null) {
                z.p("mList");
            }
            int size = arrayList2.size();
            int i = 0;
            while (i < size) {
                int next = i + 1;
                ArrayList<NotificationItem> arrayList3 = this.notificationList;
                if (arrayList3 == null) {
                    z.p("mList");
                }
                if (arrayList3.get(i).selected) {
                    ArrayList<NotificationItem> arrayList4 = this.notificationList;
                    if (arrayList4 == null) {
                        z.p("mList");
                    }
                    jsonArray.add(arrayList4.get(i).getNotificationId());
                }
                i = next;
            }
        }
        AppUtils.showProgress(this);
        // The body is the JSON text {"ids":[...]}, logged first and then sent with the stored auth
        // token.
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("ids", jsonArray);
        Log.e("hashmap", "assaas dddd " + new Gson().toJson(jsonObject));
        ApiService apiService = this.apiService;
        z.e(apiService);
        Single request = apiService.clearBulkNotification(getSession().getString("authToken"), new Gson().toJson(jsonObject)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ResponseCallback onResult = new ResponseCallback(this, 7);
        CallbackDispatcher onError = new CallbackDispatcher(this, 9);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onResult, onError);
        request.subscribe(observer);
        // Registering the observer lets onDestroy cancel a delete still pending.
        this.subscription.add(observer);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Sends a Sentry message each time the screen starts.
        Sentry.captureMessage("EventBus: onStart");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Drops this activity's registration from the event bus
        EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.subscription.dispose();
    }

    public final View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    public final PrefUtil getSession() {
        // Returns the stored PrefUtil; if it is unset the method ends in throw null, which raises
        // NullPointerException, so it must not be reached before onCreate sets session.
        PrefUtil prefUtil = this.session;
        if (prefUtil != null) {
            return prefUtil;
        }
        z.p("helpher");
        throw null;
    }

    public final NotificationAdapter getAdapter() {
        // Same pattern for the adapter: the select-all paths call this getter, so
        // notificationAdapter must be set before they run or a NullPointerException follows.
        NotificationAdapter notificationAdapter = this.notificationAdapter;
        if (notificationAdapter != null) {
            return notificationAdapter;
        }
        z.p("mNotificationListAdapterNew");
        throw null;
    }

    @Override
    public final void onDismiss() {
        // Reloads the list each time the dialog listener reports a dismissal.
        loadNotifications();
    }

    @Override
    public final void onNotificationOpened(NotificationItem notificationItem) {
        // Hands back result=booking with the item's status as from, using RESULT_OK, and closes.
        Intent intent = new Intent();
        intent.putExtra("result", "booking");
        intent.putExtra("from", notificationItem.getStatus());
        setResult(-1, intent);
        finish();
    }
}
