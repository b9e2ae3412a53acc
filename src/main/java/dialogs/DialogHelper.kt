/*
 * Kotlin object whose @JvmStatic functions build and show AlertDialogs for both Java and Kotlin
 * callers. Each function first checks its context and returns without showing anything for a
 * finishing Activity, so its callbacks never run in that case. Every dialog except the
 * verification list is non-cancelable and closes only through its buttons. Several names are
 * aliases that forward their arguments unchanged, and buildCountryCodes comma-joins the non-null
 * ISO codes of a nullable country list.
 */
package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import com.app.paybag.R
import model.CountryData
import utils.CallDialogListener

/**
 * The app's dialogs: the login prompt shown to guests, plain messages, alerts with an icon and
 * two answers, and a user's verification details.
 */
object DialogHelper {

    @JvmField
    val instance: DialogHelper = this

    /**
     * Returns false for null or a finishing Activity. Any other Context passes, whether or not it
     * is an Activity.
     */
    private fun usable(context: Context?): Boolean =
        context != null && !(context is Activity && context.isFinishing)

    /**
     * Tells a guest that the action needs an account. The login button closes the dialog and
     * hands the action ("login") to the listener; cancel only closes it.
     */
    @JvmStatic
    fun showLoginDialog(context: Context, message: String?, action: String, listener: CallDialogListener) {
        if (!usable(context)) return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(context.getString(R.string.login_shared)) { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the listener runs, so the listener always runs
                // with the dialog already closed.
                listener.redirectToLogin(action)
            }
            .setNegativeButton(context.getString(R.string.cancel_shared)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * show and showDialog with a String action and a CallDialogListener are aliases of
     * showLoginDialog. They differ from the other show and showDialog overloads by their parameter
     * types.
     */
    @JvmStatic
    fun show(context: Context, message: String?, action: String, listener: CallDialogListener) =
        showLoginDialog(context, message, action, listener)

    @JvmStatic
    fun showDialog(context: Context, message: String?, action: String, listener: CallDialogListener) =
        showLoginDialog(context, message, action, listener)

    /**
     * A message with one button labelled [button]; the button closes the dialog and runs [onOk].
     */
    @JvmStatic
    fun showDialog(context: Context, message: String?, button: String, onOk: () -> Unit) {
        if (!usable(context)) return
        // The button label is trimmed, so leading and trailing spaces never appear on the button.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(button.trim()) { dialog, _ ->
                dialog.dismiss()
                onOk()
            }
            .show()
    }

    /** A message with an OK button. */
    @JvmStatic
    fun showMessageDialog(context: Context, message: String?) {
        if (!usable(context)) return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(context.getString(R.string.ok_shared)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * A titled alert with an icon and up to two answers. The positive answer closes the dialog
     * and hands the message to [onPositive]; the negative one (shown when [negative] is given)
     * only closes it. [widthDp] is the dialog's width.
     */
    @JvmStatic
    @JvmOverloads
    fun showAlertDialog(
        context: Context,
        title: String?,
        message: String?,
        icon: Drawable?,
        positive: String?,
        negative: String?,
        onPositive: (String) -> Unit,
        widthDp: Int = 260
    ) {
        if (!usable(context)) return
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setIcon(icon)
            .setPositiveButton(positive ?: context.getString(R.string.ok_shared)) { dialog, _ ->
                dialog.dismiss()
                // A null message reaches onPositive as an empty string.
                onPositive(message ?: "")
            }
        // The title is skipped when it is null or equal to the message, so the same text never
        // appears twice.
        if (title != null && title != message) builder.setTitle(title)
        if (negative != null) builder.setNegativeButton(negative) { dialog, _ -> dialog.dismiss() }
        // The width is set only after show(). The ?. call skips it if the dialog has no window.
        val dialog = builder.show()
        // Converts dp to pixels: 260 at density 2.0 gives 520, and at 1.5 gives 390. toInt
        // truncates any fraction.
        val width = (widthDp * context.resources.displayMetrics.density).toInt()
        dialog.window?.setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @JvmStatic
    @JvmOverloads
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        icon: Drawable?,
        positive: String?,
        negative: String?,
        onPositive: (String) -> Unit,
        widthDp: Int = 260
    ) = showAlertDialog(context, title, message, icon, positive, negative, onPositive, widthDp)

    /**
     * Lists the user's verified details under the title ("<name>'s"); closing the dialog runs
     * [onClose].
     */
    @JvmStatic
    fun showVerificationDialog(context: Context, title: String?, items: List<String>?, onClose: () -> Unit) {
        if (!usable(context)) return
        // A null list is treated as empty, which shows the no-verification message instead of
        // items.
        val list = items ?: emptyList()
        // The title string takes title as its format argument, with null replaced by an empty
        // string.
        val builder = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.verification_title_shared, title ?: ""))
            .setPositiveButton(context.getString(R.string.close_shared)) { dialog, _ ->
                dialog.dismiss()
                // Only the Close button runs onClose. The builder stays cancelable, so closing
                // with back dismisses the dialog without calling it.
                onClose()
            }
        if (list.isEmpty()) {
            builder.setMessage(context.getString(R.string.no_verification_shared))
        } else {
            // The items are shown with no click listener attached.
            builder.setItems(list.toTypedArray(), null)
        }
        builder.show()
    }

    /**
     * Alias of showVerificationDialog, distinguished from the login alias by its List and function
     * parameters.
     */
    @JvmStatic
    fun show(context: Context, title: String?, items: List<String>?, onClose: () -> Unit) =
        showVerificationDialog(context, title, items, onClose)

    /** The ISO codes of the countries, comma-joined, for CountryCodePicker's master list. */
    @JvmStatic
    fun buildCountryCodes(countries: List<CountryData>?): String =
        (countries ?: emptyList()).mapNotNull { it.countryIso }.joinToString(",")
}
