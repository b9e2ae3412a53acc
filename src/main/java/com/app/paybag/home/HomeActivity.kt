/*
 * Runs the main screen after login. It has a side drawer menu and a bottom bar of four tabs (home,
 * bookings, wallet and profile), each of which swaps a fragment into R.id.container. It also shows
 * a chat icon that is polled every 10 seconds, and an online/offline switch that is kept in step
 * with the socket service. onCreate reads prefs, builds the menu, shows HomeFragment, binds the
 * click listeners and creates repository as its last step; onResume then uses prefs and repository
 * for its login-only calls, so both depend on onCreate having run to its end. Account deletion and
 * logout share onLogoutConfirmed, and logoutPending decides which of the two runs.
 */
package com.app.paybag.home

import adapter.MenuAdapter
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.travel.ui.ActivityCallback
import app.travel.ui.CallbackDispatcher
import app.travel.ui.CallbackDispatcher2
import app.travel.ui.CallbackDispatcher3
import app.travel.ui.ResponseCallback
import com.app.paybag.R
import com.app.paybag.custom.CustomTextViewSemiBold
import com.app.paybag.notification_fragment.NotificationActivity
import com.app.paybag.others_side_menu.WalletActivity
import com.app.paybag.others_side_menu.HelpSupportActivity
import com.app.paybag.others_side_menu.ReferalCodeActivity
import com.app.paybag.ui.TermsAndConditionActivity
import com.app.paybag.ui.ChatListActivity
import com.app.paybag.ui.LoginActivity
import com.app.paybag.utils.MyApplication
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import dialogs.DialogHelper
import app.callbacks2.ResponseDispatcher
import fragments.HomeFragment
import app.home.handlers.CountryUpdateCallback
import app.home.handlers.DeleteAccountCallback
import app.home.handlers.OnlineSwitchListener
import app.history.HistoryFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import java.util.TimeZone
import model.MenuItem
import app.network.ApiClient
import okhttp3.MultipartBody
import app.profile.ProfileFragment
import app.network.ApiClient as RxApiClient
import app.network.ApiService as RxApiService
import app.request.UpdateUserRequest as OnlineStatusRequest
import request.TimeZoneRequest
import resend.WalletFragment
import response.DeleteAccountResponse
import app.response.MessageCount
import app.response.MessageResponse
import app.response.UpdateTimeZoneResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.AppUtils
import utils.CallDialogListener
import util.LogoutListener
import utils.PrefUtil

/**
 * The activity is its own click listener and receives callbacks from ProfileFragment,
 * WalletFragment and HistoryFragment. Through the two dialog listener interfaces it also provides
 * onLogoutConfirmed and redirectToLogin.
 */
class HomeActivity : AppCompatActivity(), ProfileFragment.ProfileListener, WalletFragment.WalletListener,
    HistoryFragment.HistorySectionListener, View.OnClickListener, LogoutListener, CallDialogListener {
    /**
     * Rebuilt by setupMenu from menuTitles and menuIcons, one item for each index.
     */
    private var menuItems: ArrayList<MenuItem> = ArrayList()
    /**
     * Set only by the Logout row in onMenuItemClick. While it is false, onLogoutConfirmed sends
     * deleteAccount(true) instead of logging out.
     */
    var logoutPending = false
    /**
     * Stays null until the last step of onCreate's try block; every use dereferences it with !!.
     */
    private var repository: RxApiService? = null
    /**
     * Holds each Rx subscription added by subscribeRepository and onResume. onDestroy disposes it
     * once; after that, RxJava's CompositeDisposable disposes any new add at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Index i pairs with menuIcons[i] and with case i in onMenuItemClick, so inserting or
     * reordering a title must be mirrored in both places. For example, index 5, "Delete your
     * account", reaches case 5, the delete question.
     */
    var menuTitles = arrayOf(
        "Invite friends",
        "Help & Support",
        "Privacy policy", "Terms & Conditions", "FAQs",
        "Delete your account", "Logout"
    )

    /**
     * Created in onCreate; onResume asks it for update info, but only for logged-in users.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Must have at least as many entries as menuTitles, because setupMenu reads both arrays with
     * the same index; a shorter array would throw ArrayIndexOutOfBoundsException.
     */
    var menuIcons = intArrayOf(
        R.mipmap.ic_referal_code, R.mipmap.ic_phone, R.mipmap.ic_privacy_policy,
        R.mipmap.ic_privacy_policy, R.mipmap.ic_faq, R.mipmap.delete_account, R.mipmap.ic_log_out
    )
    /**
     * Assigned first thing in onCreate's try block. Reading it before that assignment, for example
     * in onResume after onCreate failed at that point, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: PrefUtil
    /**
     * Filled by loadProfile. Both "" and the literal text "null" mean there is no picture.
     */
    var profileImageUrl = ""
    /**
     * Loaded from the "deviceToken" pref. deleteAccount sends it through toString(), so a null
     * token goes out as the text "null".
     */
    @JvmField var fcmToken: String? = null
    /**
     * Bound in onCreate; the callbacks in updateOnlineStatus dereference it with !!.
     */
    private var onlineSwitch: Switch? = null
    @JvmField val TAG: String = HomeActivity::class.java.getSimpleName()
    /**
     * Shows ic_online or ic_offline to match the saved ONLINE_STATUS.
     */
    private var offlineStatusImage: ImageView? = null

    /**
     * Checks the launch intent for an FCM notification and opens the matching tab
     */
    private fun checkFcmNotification() {
        // Any exception from reading the extra or switching tabs is swallowed here, so a failed
        // switch leaves the home tab showing with no report.
        try {
            val fcmNotification: String? = intent.getStringExtra("FROM_FCM_NOTIFICATION")
            // A null or empty extra means a normal launch, and the tab is left unchanged.
            if (!fcmNotification.isNullOrEmpty()) {
                // A value that matches no branch changes nothing. For example, "COMPLETED ORDERS"
                // opens HistoryFragment with from = "Completed", and both GARSAVEX values open the
                // profile tab.
                when (fcmNotification) {
                    "REJECTED ORDERS" -> selectBookingTab("request_reject")
                    "COMPLETED ORDERS" -> selectBookingTab("Completed")
                    "ACTIVE ORDERS" -> selectBookingTab("active")
                    "GARSAVEX APPROVED", "GARSAVEX DECLINED" -> selectProfileTab()
                    "WALLET" -> selectWalletTab()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This Method perform the account deletion
     *
     * @param delete also sends deleteWallet with the request
     */
    private fun deleteAccount(delete: Boolean) {
        // Both branches send fcmtoken and token; only delete = true adds deleteWallet = "true".
        // deleteAccount(false) comes from the delete-question dialog, and deleteAccount(true)
        // comes from onLogoutConfirmed after the wallet-balance warning.
        val request: MultipartBody
        if (!delete) {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            builder.addFormDataPart(
                "fcmtoken",
                fcmToken.toString()
            )
            val authToken = prefs.getString("authToken")
            builder.addFormDataPart(
                "token",
                authToken
            )
            request = builder.build()
        } else {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            builder.addFormDataPart(
                "fcmtoken",
                fcmToken.toString()
            )
            val authToken = prefs.getString("authToken")
            builder.addFormDataPart("token", authToken)
            builder.addFormDataPart("deleteWallet", delete.toString())
            request = builder.build()
        }

        // Logs only whether a token is present, not the token itself.
        Log.d("DELOO", "Waoo fcmToken set: ${!fcmToken.isNullOrEmpty()}")
        Log.d("DELOO", "Waoo : $request")
        Log.d("DELOO", "Waoo : $delete")

        // A new service is obtained from ApiClient on each call.
        val call = ApiClient.createApiService().deleteAccount(request)

        // The progress indicator is shown before the request is queued, and both callbacks hide it
        // first.
        AppUtils.showProgress(this)
        Log.d("DELOO", "Waoo : " + call.request())
        call.enqueue(object : Callback<DeleteAccountResponse> {
            override fun onResponse(
                call: Call<DeleteAccountResponse>,
                response: Response<DeleteAccountResponse>
            ) {
                AppUtils.hideProgress()
                // A response that is not 2xx, or one with an empty body, only hides the progress
                // indicator; the user sees nothing else.
                if (response.isSuccessful && response.body() != null) {
                    Log.d("DELOO", "Waoo onResponse: $response")
                    Log.d("DELOO", "Waoo onResponse: " + response.body())
                    val deleteAccountResponse = response.body()!!
                    // Code 200 with a null or empty status starts the second step, removing the
                    // chat user. Code 200 with a non-empty status falls through to the 400 check
                    // and ends without any further action.
                    if (deleteAccountResponse.code == 200) {
                        if (deleteAccountResponse.status == null || deleteAccountResponse.status.isEmpty()) {
                            val email = prefs.getString("email")
                            // The progress indicator is reopened for the chat request, and what
                            // happens after that is left to DeleteAccountCallback.
                            AppUtils.showProgress(this@HomeActivity)
                            val call = ApiClient.createChatService()
                            // The chat service receives only the email stored in prefs.
                            val request = HashMap<String, String>()
                            request["email"] = email
                            Log.d("DELOO", "Waoo calling: $request")
                            val call2 = call.deleteUser(request)
                            Log.d("DELOO", "Waoo calling: " + call2.request())
                            call2.enqueue(DeleteAccountCallback(this@HomeActivity))
                            // The return skips the code 400 checks below.
                            return
                        }
                    }
                    // Code 400 messages are told apart by substring. The wallet-balance message
                    // opens a Proceed/Cancel dialog, and showAlert matches that same phrase again
                    // to call onLogoutConfirmed. Any other 400 message shows nothing.
                    if (deleteAccountResponse.code == 400) {
                        if (deleteAccountResponse.message.toString()
                                .contains("withdraw your wallet balance")
                        ) {
                            showAlert(
                                deleteAccountResponse.message,
                                this@HomeActivity,
                                "Proceed",
                                "Cancel"
                            )
                        } else if (deleteAccountResponse.message.toString()
                                .contains("Account can not be deleted.")
                        ) {
                            // An informational dialog with a single "ok" button and no cancel
                            // button.
                            showAlert(deleteAccountResponse.message, this@HomeActivity, "ok", null)
                        }

                    }

                }
            }

            // Shows the cause's text in a toast. When the cause is null, toString() makes the
            // toast read "null".
            override fun onFailure(call: Call<DeleteAccountResponse>, t: Throwable) {
                AppUtils.hideProgress()
                AppUtils.showToast(t.cause.toString())
                Log.d("TESTOO", "Waoo onFailure: ", t.cause);
            }
        })
    }

    /**
     * Reads the socket user ID from MY_PREFS_NAME, using "No name defined" as the default, and
     * asks for the unread chat count. A count of 3 shows ic_chat_fill; a count of 0 or less shows
     * ic_chat.
     */
    private fun fetchChatCount() {
        val sharedPreferences = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
        val socketUserId = sharedPreferences.getString("ID", "No name defined")
        Log.d(TAG, "getChatCount user id : $socketUserId")
        val call = ApiClient.createSocketService().getChatCount(socketUserId)
        // On Android, Retrofit delivers these callbacks on the main thread, which is why the icon
        // is changed inside them.
        call.enqueue(object : Callback<MessageCount> {
            override fun onResponse(call: Call<MessageCount>, response: Response<MessageCount>) {
                Log.d(TAG, "getChatCount onResponse: $response")
                if (response.isSuccessful && response.body() != null) {
                    Log.d(TAG, "getChatCount onResponse: $response")
                    val count: Int = response.body()!!.count
                    if (count > 0) {
                        findViewById<ImageView>(R.id.img_menu_chat)
                            .setImageResource(R.mipmap.ic_chat_fill)
                    } else {
                        findViewById<ImageView>(R.id.img_menu_chat)
                            .setImageResource(R.mipmap.ic_chat)
                    }
                    Log.d(TAG, "getChatCount getCount: " + response.body()!!.count)
                    Log.d(TAG, "getChatCount getMessage: " + response.body()!!.message)
                }
            }

            // A failure is only logged, and the icon keeps its last state until the next poll.
            override fun onFailure(call: Call<MessageCount>, t: Throwable) {
                Log.d(TAG, "getChatCount onFailure: ", t.cause)
            }
        })

    }

    /**
     * Fetch FCM token from prefs or request a new one if it is missing
     */
    private fun fetchFcmToken() {
        // When the stored token is null or "", a new one is requested from Firebase, and the
        // result goes to ActivityCallback with 6. The method does not wait for that result, so
        // fcmToken can still be empty right after it returns.
        fcmToken = prefs.getString("deviceToken")
        Log.d(TAG, "getFcmToken set: ${!fcmToken.isNullOrEmpty()}")
        var token = fcmToken
        if (token == null || token == "") {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                ActivityCallback(this, 6)
            )
        }

    }

    /**
     * Subscribe API repository to fetch user booking channel receiver
     */
    private fun subscribeRepository() {
        // Requires repository, which is assigned at the end of onCreate. If onCreate's try block
        // failed before that, this throws. Each call adds its subscription to disposables.
        disposables.add(repository!!.getPendingNotification(prefs.getString("email"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackDispatcher(this, 8), CallbackDispatcher2(
                    this,
                    7
                )
            ))
    }

    /**
     * The status icon and ONLINE_STATUS change only after a successful response. On failure or an
     * error body they keep their previous values, and the switch goes back to the previous one.
     */
    fun updateOnlineStatus(online: Boolean) {
        // Sends the stored deviceToken pref, not the fcmToken field, together with the requested
        // state.
        val deviceToken = prefs.getString("deviceToken")
        val sharedPreferences = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
        // Uses the same ID and default as fetchChatCount.
        val socketUserId = sharedPreferences.getString("ID", "No name defined")
        Log.d(TAG, "getOnlineSwitcherNew user id : $socketUserId")
        Log.d(TAG, "getOnlineSwitcherNew fcmToken set: ${!deviceToken.isNullOrEmpty()}")
        Log.d(TAG, "getOnlineSwitcherNew Boolean: $online")
        val call = ApiClient.createSocketService()
            .updateUser(socketUserId, OnlineStatusRequest(deviceToken, online))

        call.enqueue(object : Callback<MessageResponse> {
            override fun onResponse(
                call: Call<MessageResponse>,
                response: Response<MessageResponse>
            ) {
                // On success, the switch, the icon and ONLINE_STATUS are all set to the requested
                // state. CompoundButton.setChecked notifies its listener only when the value
                // actually changes.
                if (response.isSuccessful && response.body() != null) {
                    Log.d(TAG, "getOnlineSwitcherNew onResponse: $response")
                    Log.d(TAG, "getOnlineSwitcherNew onResponse: " + response.body()!!.message)
                    // apply() writes the pref asynchronously; this callback does not wait for the
                    // write to finish.
                    val editor = sharedPreferences.edit()
                    when (online) {
                        true -> {
                            onlineSwitch!!.isChecked = true
                            offlineStatusImage!!.setImageResource(R.mipmap.ic_online)
                            editor.putBoolean("ONLINE_STATUS", true)
                            editor.apply()
                        }
                        false -> {
                            onlineSwitch!!.isChecked = false
                            offlineStatusImage!!.setImageResource(R.mipmap.ic_offline)
                            editor.putBoolean("ONLINE_STATUS", false)
                            editor.apply()
                        }
                    }
                } else onFailure(call, Throwable(response.message()))
            }

            // Also reached from onResponse for an error status or an empty body; in that case t
            // carries only the response message, so t.cause is null in the log.
            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                Log.d(TAG, " getOnlineSwitcherNew onFailure: ", t.cause)
                // Put back without its listener, which would send the old state as a new change.
                onlineSwitch!!.setOnCheckedChangeListener(null)
                onlineSwitch!!.isChecked = !online
                onlineSwitch!!.setOnCheckedChangeListener(OnlineSwitchListener(this@HomeActivity))
            }
        })
    }

    /**
     * Every tab switch adds an entry to the back stack, and onBackPressed and the rel_home click
     * clear them all. A null fragment throws at the !!.
     */
    private fun replaceFragment(fragment: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        // The arguments are, in order: enter, exit, popEnter and popExit. Only entering (slide in)
        // and leaving on back (slide out) are animated.
        transaction.setCustomAnimations(
            R.anim.slide_in_left_frag,
            0, 0,
            R.anim.slide_out_frag
        )
        transaction.replace(R.id.container, fragment!!)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * from is passed to HistoryFragment as its "from" argument. Callers pass "request_reject",
     * "Completed", "active", "home" or the intent's "from" value.
     */
    private fun selectBookingTab(from: String?) {
        // Every select*Tab method writes the same eight views, highlighting its own and resetting
        // the others. A new tab has to reset all of them too, or an old highlight would remain.
        findViewById<FrameLayout>(R.id.frame_prof).setBackgroundResource(R.drawable.oval_shape)
        findViewById<FrameLayout>(R.id.frame_booking)
            .setBackgroundResource(R.drawable.oval_shape_selected)
        findViewById<FrameLayout>(R.id.frame_home).setBackgroundResource(R.drawable.oval_shape)
        findViewById<FrameLayout>(R.id.frame_notifi).setBackgroundResource(R.drawable.oval_shape)
        findViewById<ImageView>(R.id.img_profile).setImageResource(R.mipmap.ic_profile)
        findViewById<ImageView>(R.id.img_booking).setImageResource(R.mipmap.ic_booking_white)
        findViewById<ImageView>(R.id.img_home_tab).setImageResource(R.mipmap.ic_home_tab)
        findViewById<ImageView>(R.id.img_notification).setImageResource(R.mipmap.ic_wallet_tab)
        // A fully transparent color filter leaves the icon as drawn, which undoes the white tint
        // that selectWalletTab applies.
        findViewById<ImageView>(R.id.img_notification).setColorFilter(Color.argb(0, 0, 0, 0))
        val bundle = Bundle()
        bundle.putString("from", from)
        val historyFragment = HistoryFragment()
        historyFragment.arguments = bundle
        replaceFragment(historyFragment)
    }

    /**
     * Pairs each title with the icon at the same index and hands the list to a MenuAdapter whose
     * row clicks go to onMenuItemClick.
     */
    private fun setupMenu() {
        menuItems = ArrayList()
        // step(1) simply walks indices 0 to 6 in order.
        for (n in menuTitles.indices.step(1)) {
            val menuItem = MenuItem()
            menuItem.title = menuTitles[n]
            menuItem.icon = menuIcons[n]
            menuItems.add(menuItem)
        }

        // Anonymous subclass that passes the clicked position straight to onMenuItemClick.
        val menuAdapter: MenuAdapter = object : MenuAdapter(menuItems) {
            override fun onItemClick(position: Int) = onMenuItemClick(position)
        }
        findViewById<RecyclerView>(R.id.lst_menu_items).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.lst_menu_items).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.lst_menu_items).adapter = menuAdapter
    }

    /** The side menu's rows, in the order of menuTitles. */
    private fun onMenuItemClick(position: Int) {
        // The drawer closes before any action, including the dialogs.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        when (position) {
            0 -> startActivity(Intent(this, ReferalCodeActivity::class.java))
            1 -> startActivity(Intent(this, HelpSupportActivity::class.java))
            // The array index is position minus 2. For example, position 3 gives index 1, so
            // "terms" is sent as from.
            2, 3, 4 -> startActivity(Intent(this, TermsAndConditionActivity::class.java)
                .putExtra("from", arrayOf("privacy", "terms", "faq")[position - 2]))
            // showAlert starts deleteAccount(false) only when its callback text contains the
            // English question phrase, so this string resource has to keep that wording.
            5 -> showAlert(getString(R.string.delete_account_question_orders), this, getString(R.string.yes), getString(R.string.no))
            6 -> {
                // Set before the dialog opens, so a confirmation routed to onLogoutConfirmed takes
                // the logout branch.
                logoutPending = true
                DialogHelper.showAlertDialog(this, null, getString(R.string.logout_question_orders),
                    resources.getDrawable(R.mipmap.ic_cancel_alert, null), getString(R.string.yes),
                    getString(R.string.no), { onLogoutConfirmed() })
            }
        }
    }

    /**
     * The name is always written into the header. The picture is loaded only when the stored URL
     * is neither "" nor "null".
     */
    private fun loadProfile() {
        profileImageUrl = prefs.getString("profileImage")
        findViewById<CustomTextViewSemiBold>(R.id.txt_name).text = prefs.getString("name")
        // In this case the image view is not touched and keeps whatever it showed before.
        if (profileImageUrl == "" || profileImageUrl == "null") {
            Log.e("profilePic", "ppp else")

        } else {

            // Reads the pref again rather than using profileImageUrl. The placeholder shows while
            // the image loads, and onError falls back to the same dummy image.
            Picasso.get().load(
                    prefs.getString("profileImage")
                ).placeholder(R.drawable.ic_user_dummy)
                .into(
                    findViewById<CircleImageView>(R.id.image_user),
                    object : com.squareup.picasso.Callback {
                        override fun onSuccess() {}
                        override fun onError(e: Exception) {
                            findViewById<CircleImageView>(R.id.image_user).setImageResource(R.drawable.ic_user_dummy)
                        }
                    })
        }

    }

    /**
     * Only restyles the bar. Its callers swap in or pop back to HomeFragment themselves.
     */
    private fun selectHomeTab() {
        findViewById<FrameLayout>(R.id.frame_prof).setBackgroundResource(R.drawable.oval_shape)
        findViewById<FrameLayout>(R.id.frame_booking).setBackgroundResource(R.drawable.oval_shape)
        findViewById<FrameLayout>(R.id.frame_home).setBackgroundResource(R.drawable.oval_shape_selected)
        findViewById<FrameLayout>(R.id.frame_notifi).setBackgroundResource(R.drawable.oval_shape)
        findViewById<ImageView>(R.id.img_profile).setImageResource(R.mipmap.ic_profile)
        findViewById<ImageView>(R.id.img_booking).setImageResource(R.mipmap.ic_my_booking)
        findViewById<ImageView>(R.id.img_home_tab).setImageResource(R.mipmap.ic_home_white)
        findViewById<ImageView>(R.id.img_notification).setImageResource(R.mipmap.ic_wallet_tab)
        findViewById<ImageView>(R.id.img_notification).setColorFilter(Color.argb(0, 0, 0, 0))
    }

    /**
     * Unlike the other tabs, this one tints the wallet icon with an opaque white filter, which the
     * other select methods then clear.
     */
    private fun selectWalletTab() {
        findViewById<FrameLayout>(R.id.frame_prof).setBackgroundResource(R.drawable.oval_shape)
        findViewById<FrameLayout>(R.id.frame_booking).setBackgroundResource(R.drawable.oval_shape)
        findViewById<FrameLayout>(R.id.frame_home).setBackgroundResource(R.drawable.oval_shape)
        findViewById<FrameLayout>(R.id.frame_notifi)
            .setBackgroundResource(R.drawable.oval_shape_selected)
        findViewById<ImageView>(R.id.img_profile).setImageResource(R.mipmap.ic_profile)
        findViewById<ImageView>(R.id.img_booking).setImageResource(R.mipmap.ic_my_booking)
        findViewById<ImageView>(R.id.img_home_tab).setImageResource(R.mipmap.ic_home_tab)
        findViewById<ImageView>(R.id.img_notification).setImageResource(R.mipmap.ic_wallet_sel)
        findViewById<ImageView>(R.id.img_notification)
            .setColorFilter(Color.argb(255, 255, 255, 255))
        // A new WalletFragment is pushed onto the back stack on every call.
        replaceFragment(WalletFragment())
    }

    private fun selectProfileTab() {
        findViewById<FrameLayout>(R.id.frame_prof)
            .setBackgroundResource(R.drawable.oval_shape_selected)
        findViewById<FrameLayout>(R.id.frame_booking).setBackgroundResource(R.drawable.oval_shape)
        findViewById<FrameLayout>(R.id.frame_home).setBackgroundResource(R.drawable.oval_shape)
        findViewById<FrameLayout>(R.id.frame_notifi).setBackgroundResource(R.drawable.oval_shape)
        findViewById<ImageView>(R.id.img_profile).setImageResource(R.mipmap.ic_profile_white)
        findViewById<ImageView>(R.id.img_booking).setImageResource(R.mipmap.ic_my_booking)
        findViewById<ImageView>(R.id.img_home_tab).setImageResource(R.mipmap.ic_home_tab)
        findViewById<ImageView>(R.id.img_notification).setImageResource(R.mipmap.ic_wallet_tab)
        findViewById<ImageView>(R.id.img_notification).setColorFilter(Color.argb(0, 0, 0, 0))
        // A new ProfileFragment is created on every call, so the profile tab always starts from a
        // fresh fragment.
        replaceFragment(ProfileFragment())
    }

    /**
     * message is used as both title and message. The callback matches the text it receives against
     * fixed phrases: the wallet phrase confirms through listener, and the delete question starts
     * deleteAccount(false).
     */
    private fun showAlert(
        message: String?,
        listener: LogoutListener,
        positive: String?, negative: String?
    ) {
        // The callback gets a text and checks two phrases in order, the wallet phrase first. Text
        // that contains neither phrase does nothing. Every caller passes this activity as
        // listener.
        DialogHelper.showAlertDialog(
            this,
            message,
            message,
            resources.getDrawable(R.mipmap.ic_cancel_alert, null),
            positive,
            negative, { text: String ->
                if (text.contains("withdraw your wallet balance")) {
                    listener.onLogoutConfirmed()
                } else if (text.contains("Are you sure you want to delete your account?")) {
                    deleteAccount(false)
                }
            }, 260
        )
    }

    /**
     * Opens the drawer for any section. The header name and picture are reloaded only for
     * "profile".
     */
    override fun onSectionSelected(section: String) {
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        if (section == "profile") {
            loadProfile()
        }
    }

    /**
     * Request code 5 is the one used to start NotificationActivity in onClick. Only a result of
     * "booking" switches tabs, for example to HistoryFragment with that result's from value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 5 && intent != null && intent.getStringExtra("result") == "booking") {
            try {
                selectBookingTab(intent.getStringExtra("from"))
            } catch (e: Exception) {
                Sentry.captureMessage("Something went wrong on setBookingSelected booking")
                Sentry.captureException(e)
            }
        }
    }

    /**
     * The home fragment finishes the activity. Any other fragment sends the user back to home
     * instead of leaving.
     */
    override fun onBackPressed() {
        // Assumes the container holds a fragment; if it holds none, the !! throws.
        val fragment: Fragment = supportFragmentManager.findFragmentById(R.id.container)!!
        if (fragment is HomeFragment) {
            finish()
            return
        }
        // The home highlight is set first, so it is already in place when the pop brings
        // HomeFragment back.
        selectHomeTab()
        // Pops every tab, so the home fragment shows under the highlighted home tab.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Every listed view is bound in onCreate. Every branch except menu, cross and home checks the
     * "login" pref and otherwise shows the login dialog, with this activity as its listener.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.img_cross -> findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
            R.id.img_menu -> findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
            R.id.img_menu_chat -> {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
                if (prefs.getBoolean("login")) {
                    Log.d(TAG, "onClick: ")
                    // The icon is cleared on open; the next poll can fill it again within 10
                    // seconds.
                    findViewById<ImageView>(R.id.img_menu_chat).setImageResource(R.mipmap.ic_chat)
                    val intent2 = Intent(applicationContext, ChatListActivity::class.java)
                    intent2.putExtra("from", "loginActivity")
                    startActivity(intent2)
                } else {
                    DialogHelper.instance.showLoginDialog(
                        this,
                        getString(R.string.not_login_message),
                        "login", this
                    )
                }
            }
            R.id.img_notification_count -> {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
                if (prefs.getBoolean("login")) {
                    val intent = Intent(this, NotificationActivity::class.java)
                    // Request code 5 matches the check in onActivityResult.
                    startActivityForResult(intent, 5)
                } else {
                    DialogHelper.instance.showLoginDialog(
                        this,
                        getString(R.string.not_login_message),
                        "login", this
                    )
                }
            }
            R.id.rel_booking -> if (prefs.getBoolean("login")) {
                try {
                    // Passes "home" as from to HistoryFragment.
                    selectBookingTab("home")
                } catch (e: Exception) {
                    Sentry.captureMessage("Something went wrong on setBookingSelected home")
                    Sentry.captureException(e)
                }
            } else {
                DialogHelper.instance.showLoginDialog(
                    this,
                    getString(R.string.not_login_message),
                    "login",
                    this
                )
            }
            R.id.rel_home -> {
                selectHomeTab()
                // Each tap adds one more subscription to disposables.
                subscribeRepository()
                // The tabs on the back stack go, so back from here finishes as from the first home.
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                // Committed without addToBackStack after the pop, so it becomes the bottom
                // fragment that onBackPressed finishes from.
                val homeFragment: Fragment = HomeFragment()
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.setCustomAnimations(
                    R.anim.slide_in_left_frag,
                    0, 0,
                    R.anim.slide_out_frag
                )
                beginTransaction.replace(R.id.container, homeFragment)
                beginTransaction.commit()
            }
            // This tab opens WalletFragment inside the container, whereas rel_wallet in the drawer
            // starts WalletActivity.
            R.id.rel_notification -> try {
                if (prefs.getBoolean("login")) {
                    selectWalletTab()
                } else {
                    DialogHelper.instance.showLoginDialog(
                        this,
                        getString(R.string.not_login_message),
                        "login", this
                    )
                }
            } catch (e2: Exception) {
                Sentry.captureMessage("Something went wrong on rel_notification")
                Sentry.captureException(e2)
            }
            R.id.rel_profile -> if (prefs.getBoolean("login")) {
                selectProfileTab()
            } else {
                DialogHelper.instance.showLoginDialog(
                    this,
                    getString(R.string.not_login_message),
                    "login", this
                )
            }
            R.id.rel_wallet -> {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
                if (prefs.getBoolean("login")) {
                    startActivity(Intent(this, WalletActivity::class.java))
                } else {
                    DialogHelper.instance.showLoginDialog(
                        this,
                        getString(R.string.not_login_message),
                        "login", this
                    )
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_home)
        // One try block covers all of the setup. An exception at any step skips every later step,
        // including the click listeners, the switch and repository, and is only reported to
        // Sentry.
        try {
            // Must come first, because fetchFcmToken, setupMenu's clicks and loadProfile all read
            // prefs.
            prefs = PrefUtil.getInstance()
            fetchFcmToken()
            setupMenu()
            loadProfile()
            selectHomeTab()
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.setCustomAnimations(
                R.anim.slide_in_left_frag,
                0, 0,
                R.anim.slide_out_frag
            )
            // Added without addToBackStack under the tag "HomeFragment", so it sits under every
            // tab pushed later.
            beginTransaction.replace(R.id.container, HomeFragment(), "HomeFragment")
            beginTransaction.commit()
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            // Notification channels exist from API 26 on; on older devices no channel is created.
            if (Build.VERSION.SDK_INT >= 26) {
                // Re-creating a channel with an existing
                // id keeps its importance, so changing it here does not affect devices that
                // already have it.
                val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.setShowBadge(false)
                notificationChannel.enableLights(true)
                (getSystemService(
                    NotificationManager::class.java
                ) as NotificationManager).createNotificationChannel(
                    notificationChannel
                )
            }
            appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
            // Runs before the "from" check below. When both extras match, the "from" tab is
            // replaced on top and is the one shown.
            checkFcmNotification()

            Log.e("from", "FCM " + intent.getStringExtra("FROM_FCM_NOTIFICATION"))
            Log.e("from", "ddd " + intent.getStringExtra("from"))
            // Only these six values open the booking tab; any other value, or none, stays on home.
            if (intent.getStringExtra("from") == "request_accept" ||
                intent.getStringExtra("from") == "amount_paid" ||
                intent.getStringExtra("from") == "parcel_picked" ||
                intent.getStringExtra("from") == "parcel_deliverd" ||
                intent.getStringExtra("from") == "request_reject" ||
                intent.getStringExtra("from") == "send_request"
            ) {
                try {
                    selectBookingTab(intent.getStringExtra("from"))
                } catch (e: Exception) {
                    Sentry.captureMessage("Something went wrong on setBookingSelected from")
                    Sentry.captureException(e)
                }

            }

            // All nine click targets go to onClick.
            findViewById<RelativeLayout>(R.id.rel_wallet).setOnClickListener(this)
            findViewById<ImageView>(R.id.img_menu).setOnClickListener(this)
            findViewById<ImageView>(R.id.img_cross).setOnClickListener(this)
            findViewById<RelativeLayout>(R.id.rel_profile).setOnClickListener(this)
            findViewById<RelativeLayout>(R.id.rel_booking).setOnClickListener(this)
            findViewById<RelativeLayout>(R.id.rel_home).setOnClickListener(this)
            findViewById<ImageView>(R.id.img_menu_chat).setOnClickListener(this)
            findViewById<RelativeLayout>(R.id.rel_notification).setOnClickListener(this)
            findViewById<ImageView>(R.id.img_notification_count).setOnClickListener(this)

            // The no-argument Handler uses the current thread's Looper, here the main thread, so
            // fetchChatCount runs on it.
            val handler = Handler()
            // Reschedules itself each run: a first poll right away below, then one every 10000 ms,
            // until the activity is destroyed.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    // isDestroyed is checked when each run starts, so the one run still queued
                    // after destruction returns without polling or rescheduling.
                    if (isDestroyed) return
                    fetchChatCount()
                    handler.postDelayed(this, 10000)
                }
            }, 10000)
            fetchChatCount()

            // enable or disable the online status
            onlineSwitch = findViewById<View>(R.id.checkedStatus) as Switch
            offlineStatusImage = findViewById<View>(R.id.image_header_offline_status) as ImageView

            val sharedPreference = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
            // Defaults to false, so a first launch shows the offline state.
            val onlineState = sharedPreference.getBoolean("ONLINE_STATUS", false)

            Log.d(TAG, "ONLINE_STATUS: $onlineState")
            val preference = sharedPreference.edit()



            // The switch is set before its listener is attached below, so restoring the saved
            // state sends no update request.
            if (onlineState) {
                onlineSwitch!!.isChecked = true
                offlineStatusImage!!.setImageResource(R.mipmap.ic_online)
            } else {
                onlineSwitch!!.isChecked = false
                offlineStatusImage!!.setImageResource(R.mipmap.ic_offline)
            }
            onlineSwitch!!.setOnCheckedChangeListener(
                OnlineSwitchListener(this)
            )

            // Created last. onResume and the rel_home click both dereference it with !!, so they
            // depend on this line having been reached.
            repository = RxApiClient.create()
        } catch (e: Exception) {
            Sentry.captureMessage("Something went wrong on HomeActivity")
            Sentry.captureException(e)
        }

    }

    /**
     * Runs once at the end of the activity's life.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clears the application's current-activity reference that onResume set.
        MyApplication.setCurrentActivity(null)
        // Cancels any pending Rx requests, so their dispatchers no longer receive results for this
        // destroyed activity.
        disposables.dispose()
    }


    /**
     * Runs after onCreate and again on every return to the screen, so the login-only calls below
     * repeat each time.
     */
    override fun onResume() {
        super.onResume()

        val nManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // Cancels every notification this app has posted, each time the screen resumes.
        nManager.cancelAll()
        MyApplication.setCurrentActivity(this)
        // Users who are not logged in skip all of the requests below.
        if (prefs.getBoolean("login")) {
            subscribeRepository()
            // Kept beside the one subscribeRepository added; both are disposed in onDestroy.
            disposables.add(repository!!.getUserBalance(prefs.getString("authToken"))
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ResponseDispatcher(
                        this, 5
                    ), CallbackDispatcher3(this, 6)
                ))


            val sharedPreferences = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
            // Uses the same ID and default as the other socket calls.
            val socketUserId = sharedPreferences.getString("ID", "No name defined")
            val call = ApiClient.createChatService()

            val zone: TimeZone = TimeZone.getDefault()
            // The device's zone ID, for example "Europe/Berlin", is sent on every resume.
            val name: String = zone.getID()

            val updateTimezone: Call<UpdateTimeZoneResponse> =
                call.updateTimeZone(socketUserId!!, TimeZoneRequest(name))

            // The result goes to CountryUpdateCallback; this method does not wait for it.
            updateTimezone.enqueue(CountryUpdateCallback(this))



            //In App Update
            appUpdateManager!!.appUpdateInfo.addOnSuccessListener(ResponseCallback(this,6));
        }

    }


    /**
     * Sends the user to the login screen
     */
    override fun redirectToLogin(message: String) {
        // The new-task and clear-task flags remove this task, so Back cannot return here; finish()
        // also ends this activity.
        val loginIntent = Intent(this, LoginActivity::class.java)
        loginIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(loginIntent)
        finish()
    }

    /**
     * User is confirmed for logout so need to handle logic.
     */
    override fun onLogoutConfirmed() {
        // False means the request came from the wallet-balance "Proceed", so the account is
        // deleted along with the wallet. True means the Logout row set it, so the user is logged
        // out.
        if (!logoutPending) {
            // No logout pending
            deleteAccount(true)
        } else {
            //For Logout
            PrefUtil.getInstance().setBoolean("login", false)
            // Clears every stored pref, including the login flag just set.
            PrefUtil.getInstance().clear()
            // FLAG_ACTIVITY_CLEAR_TASK ends this activity's task, so no finish() call follows.
            val intent = Intent(this@HomeActivity, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)

        }
    }

    companion object {
        /**
         * A fixed index of 0 kept on the companion object.
         */
        const val DEFAULT_INDEX = 0
    }
}
