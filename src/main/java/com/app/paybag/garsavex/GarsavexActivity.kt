/*
 * Runs the identity-verification screen. onCreate loads the layout, wires the links and the two
 * buttons, and requests the document types. One button reveals the verification layout and the
 * other opens a dialog for picking a document type. A verification result that arrives in
 * onActivityResult under the request code is turned into a status and reported through
 * submitVerification. All requests share one CompositeDisposable, which onDestroy disposes, and
 * views fetched through findCachedView are kept in viewCache for reuse.
 */
package com.app.paybag.garsavex

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.callbacks2.DropdownAdapter
import app.home.handlers.DismissDialogListener
import app.network.ApiClient
import app.network.ApiService
import app.profile.TypedName
import app.travel.ui.CallbackDispatcher3
import app.travel.ui.MultiClickListener
import app.travel.ui.ResponseCallback
import app.travel.ui.TravelDialogClickListener
import io.reactivex.schedulers.Schedulers
import utils.AppUtils
import utils.PrefUtil
import handlers.DoctypeSelectionListener
import app.travel.ui.CallbackDispatcher2
import handlers.ResponseHandler
import io.sentry.Sentry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import verification.ResultExtras
import verification.VerificationResult
import com.app.paybag.R
import com.app.paybag.custom.CustomButtonTextRegular

class GarsavexActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var prefUtil: PrefUtil
    val tag = "GarsavexActivity"
    var selectedDoctype = ""
    /**
     * Holds every request subscription started here, so onDestroy can cancel them all at once.
     */
    @JvmField val disposable = CompositeDisposable()
    /**
     * onActivityResult ignores any result whose request code differs from this value.
     */
    val GARSAVEX_REQUEST_CODE = 137
    @JvmField var apiService: ApiService? = null
    /**
     * Sent as-is with each submission; it starts empty.
     */
    @JvmField var sessionId = ""
    /**
     * Only views that were found are stored, so an id missing from the layout is searched again on
     * every lookup.
     */
    val viewCache = mutableMapOf<Int, View?>()

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Read when the start dialog opens; its first entry becomes the preselected document type.
     */
    @JvmField var garsavexDoctypeList = ArrayList<TypedName>()

    /**
     * Builds the request form from the stored auth token, the reqSubmitted flag and sessionId,
     * then posts it off the main thread and delivers the outcome on it. For example, a successful
     * verification sends reqSubmitted "true" and a cancelled one sends "false".
     */
    fun submitVerification(reqSubmitted: Boolean) {
        AppUtils.showLoading(this)
        var prefs = PrefUtil.getInstance()
        var hasp = HashMap<String, String>()
        hasp["sessionToken"] = prefs.getString("authToken")
        hasp["reqSubmitted"] = reqSubmitted.toString()
        hasp["sessionId"] = sessionId
        // The session token is kept out of the log
        Log.e("hash", "hasp ${hasp - "sessionToken"}")
        // The first consumer receives the response and the second receives any error; observeOn
        // makes both run on the main thread.
        disposable.add(apiService!!.submitGarsavexRequest(hasp).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                ResponseHandler(this, 0), CallbackDispatcher2(this, 14)
            ))
    }

    /**
     * Follows the same io-then-main-thread pattern as submitVerification, but reads the token
     * through the prefUtil field, so onCreate must have set that field first.
     */
    fun loadProfile() {
        AppUtils.showLoading(this)
        val token = prefUtil.getString("authToken")
        disposable.add(apiService!!.getProfile(token).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseHandler(this, 1), CallbackDispatcher2(this, 14)))
    }

    fun setupLinks() {
        // LinkMovementMethod makes links inside these texts respond to taps; the safe calls skip
        // any text the layout lacks.
        findViewById<TextView>(R.id.garsavexLink)?.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.garsavexPolicyLink)?.movementMethod = LinkMovementMethod.getInstance()
        val cross = findViewById<ImageView>(R.id.close)
        cross?.setOnClickListener(MultiClickListener(this, 3))
    }


    /**
     * Turns the status and error extras into a VerificationResult. A missing intent or a missing
     * status extra yields no result, so nothing is submitted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == GARSAVEX_REQUEST_CODE) {
            var result: VerificationResult? = null
            if (intent != null) {
                val statusName = intent.getStringExtra(ResultExtras.STATUS_EXTRA)
                if (statusName != null) {
                    // valueOf throws IllegalArgumentException if the extra names no Status
                    // constant.
                    val status = VerificationResult.Status.valueOf(statusName)
                    var error: VerificationResult.ErrorCode? = null
                    if (status == VerificationResult.Status.ERROR) {
                        val errorName = intent.getStringExtra(ResultExtras.ERROR_EXTRA)
                        // An ERROR status without an error extra falls back to UNKNOWN_ERROR;
                        // every other status keeps a null error.
                        error = if (errorName != null) VerificationResult.ErrorCode.valueOf(errorName)
                        else VerificationResult.ErrorCode.UNKNOWN_ERROR
                    }
                    result = VerificationResult(status, error)
                }
            }
            if (result != null) {
                // Ordinals 0 and 1 report a failed attempt, 2 a submitted one
                when (result.status.ordinal) {
                    0 -> {
                        submitVerification(false)
                        AppUtils.showToast("Verification cancelled")
                    }

                    1 -> {
                        submitVerification(false)
                        AppUtils.showToast("Verification error")
                    }

                    2 -> {
                        submitVerification(true)
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // A null view throws here.
        when (view!!.id) {
            R.id.continueToStart -> {
                val builder = AlertDialog.Builder(this)
                val inflater = layoutInflater
                val dialogView: View? = inflater.inflate(R.layout.identity_dialog, null)
                builder.setView(dialogView)
                val cross = dialogView!!.findViewById<View>(R.id.cross) as ImageView
                val upload = dialogView.findViewById<View>(R.id.btn_upload) as Button
                val spinner = dialogView.findViewById<View>(R.id.spinner_trvaelling_by) as Spinner
                spinner.adapter = DropdownAdapter(this, garsavexDoctypeList, "travel", 1)
                // With an empty list (the types not loaded yet, or their request failed)
                // selectedDoctype keeps its previous value, initially empty.
                if (garsavexDoctypeList.size > 0) {
                    spinner.setSelection(0)
                    selectedDoctype = garsavexDoctypeList[0].type
                }
                spinner.onItemSelectedListener = DoctypeSelectionListener(this)
                val dialog = builder.create()
                dialog.show()
                // Both listeners receive the created dialog instance, so the close and upload
                // buttons act on the dialog that is showing.
                cross.setOnClickListener(DismissDialogListener(dialog, 1))
                upload.setOnClickListener(TravelDialogClickListener(this, dialog, 4))
            }
            R.id.continueToProceed -> {
                // Both layouts must exist in activity_garsavex or this throws.
                findCachedView(R.id.beforeProceedLayout)!!.visibility = View.GONE
                findCachedView(R.id.idVerificationLayout)!!.visibility = View.VISIBLE
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_garsavex)
        // Any exception below is reported to Sentry and swallowed, and the remaining setup steps
        // are skipped. For instance, a failure in setupLinks leaves both buttons without click
        // listeners.
        try {
            prefUtil = PrefUtil.getInstance()
            val fromLogin = intent.getStringExtra("from")

            Log.e("from", "ddd $fromLogin")
            setupLinks()

            apiService = ApiClient.create()
            // The document-type request hands its result to the first consumer and any error to
            // the second, both on the main thread.
            disposable.add(apiService!!.garsavexDocTypes.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher3(this, 15), ResponseCallback(this, 16)))

            (findCachedView(R.id.continueToProceed) as CustomButtonTextRegular).setOnClickListener(
                this
            )
            (findCachedView(R.id.continueToStart) as CustomButtonTextRegular).setOnClickListener(
                this
            )


        } catch (e: Exception) {
            Sentry.captureMessage("Something went wrong on GarsavexActivity")
            Sentry.captureException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels pending requests, so none of their callbacks run on the destroyed
        // activity.
        disposable.dispose()
    }

    /**
     * Returns the cached view or looks it up and stores it. For example, the first
     * continueToProceed click finds beforeProceedLayout with findViewById, and later clicks read
     * it from the map.
     */
    fun findCachedView(id: Int): View? {
        val cachedView = viewCache[id]
        if (cachedView != null) {
            return cachedView
        } else {
            val view = findViewById<View>(id)
            if (view != null) viewCache[id] = view

            return view

        }
    }

}
