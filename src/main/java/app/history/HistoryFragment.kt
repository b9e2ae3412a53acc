/*
 * Shows the user's delivery requests in three tabs and sends each row action either to another
 * screen or to a backend call. Tab selection, EventBus pushes, dismissals and an OK result with
 * request code 1 all go through loadHistoryList, whose response is handed to BoxHistory on the
 * main thread. Row actions arrive through the listener interfaces. The clicked request's parcel id
 * is kept in requestId, and confirmAction and confirmPickUpOrDeliver later read it, so a click
 * must come before its confirmation. Each request's subscriber is added to pendingRequest, which
 * is cleared when the view is destroyed.
 */
package app.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.network.ApiClient
import app.network.ApiService
import app.inbox.DeliveryRequest
import com.quickblox.chat.model.QBChatDialog as ChatDialog
import app.dialogs.ActionClickListener
import app.dialogs.SwitchClickListener
import utils.AppUtils
import app.util.BaseFragment
import utils.ChatDialogListener
import utils.ConfirmationListener
import utils.DialogActionListener
import app.util.DismissClickListener
import app.util.ParcelPickerListener
import app.util.PickUpClickListener
import utils.PrefUtil
import com.app.paybag.R
import com.app.paybag.chat_blox.ChatActivity
import com.app.paybag.history.HistortyTravelerDetailsActivity
import com.app.paybag.history.HistoryDetailActivity
import com.app.paybag.history.LastReviewActivity
import com.app.paybag.history.RatingActivity
import com.app.paybag.payment.PaymentActivity
import com.app.paybag.ui.ChatRoomActivity
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import io.sentry.Sentry
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Arrays
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

class HistoryFragment: BaseFragment(), View.OnClickListener,
    ChatDialogListener, DialogActionListener, ConfirmationListener,
    ParcelPickerListener,
    HistoryActionListener {
    /**
     * Set in onAttach from the host Activity. The menu button reports "history" through it.
     */
    private var listener: HistorySectionListener? = null
    private var rootView: View? = null
    /**
     * Assigned in onCreateView, so any method that reads it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefUtil: PrefUtil
    private lateinit var tabLayout: TabLayout
    /**
     * Created in onCreateView. Every request method dereferences it with !!, so those methods must
     * run after the view is created.
     */
    @JvmField var api: ApiService? = null
    /**
     * Parcel id, as a string, of the last row acted on. onRequestAction, onRejectByUserClicked,
     * onPayClicked and onPickUpOrDropOffClicked write it, and confirmAction and
     * confirmPickUpOrDeliver read it.
     */
    @JvmField var requestId: String? = null
    /**
     * Image view inside the drop-off bottom sheet. Only the delivery branch of
     * onPickUpOrDropOffClicked assigns it, and showProfileImage writes into it.
     */
    private lateinit var parcelPictureView: ImageView
    /**
     * Path of the last picture given to showProfileImage; it stays null until then.
     */
    @JvmField var parcelPicturePath: String? = null
    /**
     * Holds every request's subscriber; they are disposed when the view goes.
     */
    @JvmField val pendingRequest = CompositeDisposable()

    /**
     * The "from" argument. It picks the first tab in onCreateView and is passed on to
     * LastReviewActivity.
     */
    private var fromSource: String? = null
    /**
     * Set only by the delivery branch of onPickUpOrDropOffClicked; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedItem: DeliveryRequest

    @JvmField var parcelItems: ArrayList<DeliveryRequest>? = null

    /** Views of the no-data panel that ResponseHandler has looked up. */
    @JvmField val viewCache = LinkedHashMap<Int, View>()

    /**
     * The host Activity must implement this; onAttach enforces it.
     */
    interface HistorySectionListener {
        fun onSectionSelected(section: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws RuntimeException when the host does not implement the interface, so listener is
        // set after any attach that succeeds.
        if (context is HistorySectionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional. Without them fromSource stays null and the active tab is loaded.
        val b = arguments

        if (b != null) {
            fromSource = b.getString("from")
            Log.e("fromm", "sdsd" + fromSource)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_history, container, false)
        // Any exception during setup is sent to Sentry and swallowed, so the inflated view is
        // still returned, possibly without tabs or listeners.
        try {
            val menu = rootView!!.findViewById<View>(R.id.img_menu) as ImageView
            menu.setOnClickListener(this)
            api = ApiClient.create()
            prefUtil = PrefUtil.getInstance()
            tabLayout = rootView!!.findViewById(R.id.tab)
            // Tab positions 0, 1 and 2 map to the statuses "active", "history" and "reject" in the
            // listener below, so the order of these calls matters.
            tabLayout.addTab(tabLayout.newTab().setText("    Active       "))
            tabLayout.addTab(tabLayout.newTab().setText("  Completed     "))
            tabLayout.addTab(tabLayout.newTab().setText("  Rejected     "))

            // The listener is registered before the selection below, so selecting a tab from code
            // also starts a load.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    when (tab.position) {
                        0 -> {
                            loadHistoryList("active")
                        }
                        1 -> {
                            loadHistoryList("history")
                        }
                        2 -> {
                            loadHistoryList("reject")
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // do nothing
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // do nothing
                }
            })

            // Kotlin's equals on a nullable String accepts null, so a null fromSource falls to the
            // else branch. The first three values must match case exactly; "Completed" matches in
            // any case. Example: "completed" selects tab 1, while "reject" matches none and loads
            // the active list.
            if (fromSource.equals(
                    "request_reject",
                    false
                ) || fromSource.equals("parcel_delete", false) ||  fromSource.equals("Reject", false)
            ) {
                // Selecting tab 2 fires onTabSelected, which loads "reject". The first tab added
                // is already selected, so the active case calls loadHistoryList directly.
                tabLayout.getTabAt(2)!!.select()
            } else if (fromSource.equals(
                    "Completed",
                    true
                )
            ) {
                tabLayout.getTabAt(1)!!.select()
            } else {
                loadHistoryList("active")
            }
        }catch (e:Exception){
            Sentry.captureMessage("Something went wrong on HomeActivity")
            Sentry.captureException(e)
        }


        return rootView
    }

    /**
     * Picks the endpoint from status: "active" and "reject" have their own calls, and any other
     * value, "history" included, gets the completed list. The call runs on the io scheduler, and
     * its result or error reaches BoxHistory on the main thread together with the same status.
     */
    fun loadHistoryList(status: String) {
        AppUtils.showLoader(activity)
        val observable: Single<ResponseBody>
        if (status == "active") {
            observable = api!!.getActiveHistory(prefUtil.getString("authToken"))
        } else if (status == "reject") {
            observable = api!!.getRejectedHistory(prefUtil.getString("authToken"))
        } else {
            observable = api!!.getCompletedHistory(prefUtil.getString("authToken"))
        }
        val scheduled = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = ConsumerSingleObserver<ResponseBody>({
                BoxHistory.onCompletedHistoryLoaded(
                    this@HistoryFragment, status,
                    it
                )
            }, { BoxHistory.onAnyFailure(this@HistoryFragment, it) })
        // Subscribing starts the request. Adding the observer to pendingRequest lets onDestroyView
        // dispose a call that is still in flight, so its callbacks are not delivered afterwards.
        scheduled.subscribe(disposable)
        pendingRequest.add(disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is used by the accept, details and pay screens, and only an OK result
        // from one of them refreshes the active list. Results with request code 121 are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadHistoryList("active")
        }
    }

    /**
     * Requires selectedItem to be set by onPickUpOrDropOffClicked first.
     */
    fun openTravelRating() {
        // Uses the user side of selectedItem (name, email and phone) with from set to
        // "travelShow". The phone is the country code, " - ", then the number, e.g. 91 and 5550100
        // give "91 - 5550100".
        val rating = Intent(activity, RatingActivity::class.java)
        rating.putExtra("from", "travelShow")
        rating.putExtra("id", selectedItem.getParcelId().toString())
        rating.putExtra("name", selectedItem.getUserName())
        rating.putExtra("email", selectedItem.getUserEmail())
        rating.putExtra(
            "phone", selectedItem.getUserCountryCode().toString() + " - " + selectedItem.getUserPhone()
        )
        rating.putExtra("image", selectedItem.getImage())
        startActivity(rating)
    }
    override fun onClick(v: View?) {

        // v is non-null for click callbacks. Only the menu button registers this listener.
        when (v!!.id) {
            R.id.img_menu -> listener?.onSectionSelected("history")
        }
    }

    override fun onStart() {
        super.onStart()
        Log.e("onStart", "here")
        // Registration is paired with the unregister in onStop, so pushes arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /** A push about a request (MyFirebaseMessagingService posts its type): the active list is reloaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestPush(type: String) {
        // type is not examined. Any String posted on the default EventBus while the fragment is
        // started reloads the active list.
        loadHistoryList("active")
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes every subscriber but leaves the container usable, so a recreated view can
        // still add new requests to it.
        pendingRequest.clear()
    }

    override fun onTravellerDetailsClicked(item: DeliveryRequest, value: String) {
        val intent = Intent(activity, HistortyTravelerDetailsActivity::class.java)
        intent.putExtra("mObj", item)
        intent.putExtra("from", value)
        // onActivityResult does not handle request code 121, so returning from this screen does
        // not refresh the list.
        startActivityForResult(intent, 121)
    }


    override fun onRequestAction(item: DeliveryRequest, value: String) {
        // Stored before the branch so that a later confirmAction knows which request to act on.
        requestId = item.getParcelId().toString()

        // "accept" opens the detail screen with request code 1. "reject" and any other value ask
        // for confirmation and pass value on as the from key of confirmAction.
        if (value == "accept") {
            val intent = Intent(activity, HistoryDetailActivity::class.java)
            intent.putExtra("mObj", item)
            intent.putExtra("from", value)
            startActivityForResult(intent, 1)
        } else if (value == "reject") {
            try {
                AppUtils.showConfirmDialog(
                    activity, " Are you sure you want to reject the request?",
                    value,
                    this
                );
            } catch (e: Exception) {
                Sentry.captureMessage("Something went wrong on HistoryFragment if reject")
                Sentry.captureException(e)
            }
        } else {
            try {
                AppUtils.showConfirmDialog(
                    activity, "Are you sure you want to reject the request?",
                    value,
                    this
                )
            } catch (e: Exception) {
                Sentry.captureMessage("Something went wrong on HistoryFragment else reject")
                Sentry.captureException(e)
            }
        }
    }

    override fun onRejectByUserClicked(item: DeliveryRequest) {
        requestId = item.getParcelId().toString()

        try {
            // "userclick" makes confirmAction call rejectParcelRequestByUser.
            AppUtils.showConfirmDialog(
                activity, " Are you sure you want to reject the request?",
                "userclick",
                this
            );
        } catch (e: Exception) {
            Sentry.captureMessage("Something went wrong on HistoryFragment onRejectByUserClicked")
            Sentry.captureException(e)
        }
    }


    override fun onDetailsClicked(item: DeliveryRequest, value: String) {
        val intent = Intent(activity, HistoryDetailActivity::class.java)
        intent.putExtra("mObj", item)
        intent.putExtra("from", value)
        // Uses the same screen and request code as the accept branch, so an OK result refreshes
        // the active list.
        startActivityForResult(intent, 1)
    }

    /**
     * onRequestAction or onRejectByUserClicked sets requestId, else the !! throws. "delete" deletes,
     * "userclick" rejects by user, and anything else, "reject" included, uses rejectParcelRequest.
     */
    override fun confirmAction(from: String) {
        AppUtils.showLoader(activity)
        val params = HashMap<String, String>()
        // Both endpoints receive a map with the token and the stored id.
        params["session_token"] = prefUtil.getString("authToken")
        params["RequestId"] = requestId!!
        val request: Single<ResponseBody>
        if (from == "delete") {
            request = api!!.deleteParcelRequest(params)
        } else if (from == "userclick") {
            request = api!!.rejectParcelRequestByUser(params)
        } else {
            request = api!!.rejectParcelRequest(params)
        }

        // Subtracting a key from a map builds a copy without it, so the logged text shows only
        // RequestId.
        Log.e("hash", "hash ${params - "session_token"}")

        val scheduled = request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // A success goes to JsonHandler.handleStatus, and an error goes to the same
        // BoxHistory.onAnyFailure that list loads use.
        val disposable = ConsumerSingleObserver<ResponseBody>(
                { JsonHandler.handleStatus(this@HistoryFragment, it) },
                {
                    BoxHistory.onAnyFailure(
                        this@HistoryFragment,
                        it
                    )
                })
        scheduled.subscribe(disposable)
        pendingRequest.add(disposable)
    }
    override fun onChatClicked(item: DeliveryRequest){
        // The user's own chat id is read from the "ID" entry of the private preferences
        // "MY_PREFS_NAME", with "0" as the default. Both ids must parse as Int, or toInt throws
        // NumberFormatException.
        val sharedPreferences =
            activity?.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE)
        val uuid: String? = sharedPreferences?.getString("ID", "0")
        val parcelBloxId = item.bloxId

        // Sorting keeps the room key the same whichever side opens the chat: ids 42 and 7 both
        // give "7-42".
        val args = intArrayOf(uuid!!.toInt(), parcelBloxId.toInt()) // generate room key will from asc order
        Arrays.sort(args)
        val sellerKey = args.joinToString("-")
        AppUtils.showLoader(activity)
        val openChat = Intent(activity, ChatRoomActivity::class.java)
        openChat.putExtra("room", sellerKey)
        openChat.putExtra("name", item.travellerName)
        openChat.putExtra("sender_id", uuid)
        openChat.putExtra("receiver_id", parcelBloxId)
        startActivity(openChat)
    }

    /**
     * Reviews the user by user email; onTravellerReviewsClicked does so with the traveller's email.
     */
    override fun onUserReviewsClicked(item: DeliveryRequest) {
        val rating = Intent(activity, LastReviewActivity::class.java)
        rating.putExtra("email", item.getUserEmail())
        rating.putExtra("from", fromSource)
        // onActivityResult ignores request code 121.
        startActivityForResult(rating, 121)
    }

    override fun onPayClicked(item: DeliveryRequest) {
        requestId = item.getParcelId().toString()
        // Open the payment screen for this request
        val paymentScreen = Intent(activity, PaymentActivity::class.java)
        paymentScreen.putExtra("mObj", item)
        // Request code 1, so an OK result from the payment screen reloads the active list.
        startActivityForResult(paymentScreen, 1)
    }



    override fun onTravellerReviewsClicked(item: DeliveryRequest) {
        val rating = Intent(activity, LastReviewActivity::class.java)
        rating.putExtra("email", item.getTravellerEmail())
        rating.putExtra("from", fromSource)
        startActivityForResult(rating, 121)
    }

    override fun onPickUpOrDropOffClicked(item: DeliveryRequest, value: String) {
        requestId = item.getParcelId().toString()

        // "pickUp" asks a yes/no question in a dialog, and any other value opens the drop-off
        // bottom sheet. Both paths store requestId first for the later confirmation.
        if (value == "pickUp") {
            val context: Context = activity!!
            val pickUpDialog = SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
            pickUpDialog.setTitleText("Are you sure you have received the Carrybox?")
            pickUpDialog.setConfirmText(context.getString(R.string.yes))
            pickUpDialog.setCancelText(context.getString(R.string.no))
            pickUpDialog.showCancelButton(true)
            // Touching outside the dialog does not close it, so the user must answer yes or no.
            pickUpDialog.setCanceledOnTouchOutside(false)
            pickUpDialog.setConfirmClickListener(PickUpClickListener(this, value))
            pickUpDialog.setCancelClickListener(DismissClickListener())
            pickUpDialog.show()
            // The buttons are looked up after show(), once the dialog's content is in place. They
            // are recoloured only when the confirm button is found.
            val confirmButton = pickUpDialog.findViewById<Button>(R.id.confirm_button)
            val cancelButton = pickUpDialog.findViewById<Button>(R.id.cancel_button)
            if (confirmButton != null) {
                Log.e("Button view Found yep", "")
                confirmButton.setBackgroundColor(confirmButton.resources.getColor(R.color.btn_color))
                cancelButton.setBackgroundColor(confirmButton.resources.getColor(R.color.txt_app_grey))
            }
        } else {
            // Ask for the delivery code and a picture of the parcel
            selectedItem = item
            val bottomSheetLayout =
                layoutInflater?.let {
                    it.inflate(
                        R.layout.parcel_drop_up_dialog, null)
                }
            // The !! throws if the fragment has no activity.
            val dialog = activity?.let { BottomSheetDialog(it) }!!
            dialog.setContentView(bottomSheetLayout)


            val edtCode: TextView = bottomSheetLayout?.findViewById(R.id.edt_delver_code)!!
            val imgClose: ImageView = bottomSheetLayout.findViewById(R.id.img_close)
            val btnDelivered: TextView = bottomSheetLayout.findViewById(R.id.btn_parcel_delivered)
            parcelPictureView = bottomSheetLayout.findViewById(R.id.img_parcel_pic)

            parcelPictureView.setOnClickListener(ActionClickListener(this, 1))
            btnDelivered.setOnClickListener(
                ProofOfDeliveryClickListener(
                    edtCode,
                    this,
                    dialog,
                    1
                )
            )
            imgClose.setOnClickListener(SwitchClickListener(dialog, 2))

            dialog.show()
        }
    }

    override fun showProfileImage(path: String?) {
        // A null path is ignored and leaves parcelPicturePath and the image as they were.
        // Otherwise the path is stored and passed as a File, along with R.mipmap.ic_pro_pic and
        // parcelPictureView, to the calls below.
        if (path != null) {

            parcelPicturePath = path
            val req = je.s_2.d().e(File(path))
            req.e(R.mipmap.ic_pro_pic)
            req.d(parcelPictureView, null)
        }
    }

    override fun onDismiss() {
        // Closing reloads the active list.
        loadHistoryList("active")
    }

    /**
     * requestId is from onPickUpOrDropOffClicked; "pickUp" marks the parcel picked up, any other value
     * marks it delivered.
     */
    override fun confirmPickUpOrDeliver(value: String) {
        AppUtils.showLoader(activity)
        val params = HashMap<String, String>()
        params["session_token"] = prefUtil.getString("authToken")
        params["RequestId"] = requestId!!
        // "pickUp" maps to parcelPickedUp, and every other value maps to parcelDeliverd.
        val observable: Single<ResponseBody> = if (value == "pickUp") {
            api!!.parcelPickedUp(params)
        } else {
            api!!.parcelDeliverd(params)
        }

        Log.e("hash", "hasp ${params - "session_token"}")

        val scheduled = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Unlike the other requests, a success goes to BoxHistory.onParcelUpdated and a failure
        // goes to onPickupOrDeliveryParcelFailure.
        val disposable = ConsumerSingleObserver<ResponseBody>({
                BoxHistory.onParcelUpdated(
                    this@HistoryFragment,
                    it
                )
            }, { BoxHistory.onPickupOrDeliveryParcelFailure(this@HistoryFragment, it) })
        scheduled.subscribe(disposable)
        pendingRequest.add(disposable)

    }



    /**
     * Both chat callbacks hide the loader first. This one throws on a null dialog, openDialog
     * ignores a null dialog, and neither opens a screen when there is no activity.
     */
    override fun onDialogCreated(dialog: ChatDialog?) {
        AppUtils.hideLoader()
        activity?.let { ChatActivity.open(it, dialog!!) }
    }

    override fun openDialog(dialog: ChatDialog?) {
        AppUtils.hideLoader()
        Log.e("OldDialog", "sdsdsd")
        activity?.let { dialog?.let { it1 -> ChatActivity.openOld(it, it1) } }
    }

    override fun onRateClicked(item: DeliveryRequest, value: String) {
        val rating = Intent(activity, RatingActivity::class.java)
        rating.putExtra("from", value)
        rating.putExtra("id", item.getParcelId().toString())
        // "travelShow" fills in the traveller's name, email and phone, and any other value fills
        // in the user's. The image comes from the item either way.
        if (value == "travelShow") {
            rating.putExtra("name", item.getTravellerName())
            rating.putExtra("email", item.getTravellerEmail())
            rating.putExtra("phone", item.getTravellerCountryCode() + " - " + item.getTravellerPhone())
        } else {
            rating.putExtra("name", item.getUserName())
            rating.putExtra("email", item.getUserEmail())
            rating.putExtra(
                "phone",
                item.getUserCountryCode().toString() + " - " + item.getUserPhone()
            )
        }
        rating.putExtra("image", item.getImage())
        startActivity(rating)
    }

    override fun onCallClicked(message: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_DIAL
        // message becomes the number in a tel: URI. ACTION_DIAL only fills in the dialer and does
        // not place the call.
        intent.data = Uri.parse("tel:$message")
        startActivity(intent)
    }
    companion object {
        const val NO_TAB = 0
    }

}
