/*
 * Static helpers the screens call instead of driving Android widgets themselves. The progress
 * helpers share one static dialog field: showing fills it and hiding empties it before dismissing.
 * Overlapping requests therefore keep a single wheel, and a stray hide does nothing. Toasts go
 * through the application context, so a screen that is closing can still show one. Date helpers
 * parse against a fixed list of forms and fall back to the text as given, so a screen never gets
 * an exception from an odd date.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.app.paybag.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import base.BaseApplication;

/**
 * The app's screen helpers: one app-wide progress dialog (every show and hide name below acts
 * on the same dialog, so it can be hidden from anywhere), toasts, message and confirmation
 * dialogs, input checks and the date texts of the travels.
 */
public final class AppUtils {

    /** The progress dialog on screen, or null. */
    private static Dialog progressDialog;

    /** Dates the server and the date pickers give, tried in this order. */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy"
    };
    private static final String DISPLAY_PATTERN = "dd MMM yyyy";
    private static final String SERVER_PATTERN = "yyyy-MM-dd";

    private AppUtils() {
    }

    // ---- progress ----

    /** Shows the modal progress wheel over the given screen; a second call keeps the first. */
    public static void showProgress(Context context) {
        // A missing or finishing screen gets no wheel; nothing is stored, so a later hide is
        // harmless.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // One wheel at a time: another show while one is up returns without a new dialog, and this
        // also holds when the wheel has no owner screen to check.
        if (progressDialog != null && progressDialog.isShowing()) {
            Activity owner = progressDialog.getOwnerActivity();
            // a wheel left by a screen that closed while its request was pending gives way
            if (owner == null || !owner.isDestroyed()) {
                return;
            }
            // Clears the field before the new dialog is stored below.
            hideProgress();
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses and outside touches leave it up until one of the hide helpers runs.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        progressDialog = dialog;
        dialog.show();
    }

    /**
     * Every show alias below feeds the same single dialog.
     */
    public static void showLoader(Context context) {
        showProgress(context);
    }

    public static void showLoading(Context context) {
        showProgress(context);
    }

    public static void showProgressDialog(Context context) {
        showProgress(context);
    }

    /** Hides the progress wheel, if one is showing. */
    public static void hideProgress() {
        Dialog dialog = progressDialog;
        // Emptied first, so a repeated hide finds nothing and returns.
        progressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window went away with its screen
            }
        }
    }

    public static void dismissProgress() {
        hideProgress();
    }

    /**
     * The context is ignored; whichever wheel is up goes, even one raised by another screen.
     */
    public static void dismissProgress(Context context) {
        hideProgress();
    }

    public static void hideLoader() {
        hideProgress();
    }

    public static void hideLoader(Context context) {
        hideProgress();
    }

    public static void hideLoading() {
        hideProgress();
    }

    public static void hideProgressDialog() {
        hideProgress();
    }

    // ---- toasts ----

    /** Shows the text in a toast; an empty or null text shows nothing. */
    public static void showMessage(Context context, String message) {
        // Empty texts are dropped here, so a reply without a message shows no blank toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The application context lets the toast outlive the screen. With no context the app-wide
        // instance is used, and with neither, nothing shows.
        Context target = context != null ? context.getApplicationContext() : BaseApplication.instance;
        if (target == null) {
            return;
        }
        Toast.makeText(target, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String message) {
        showMessage(null, message);
    }

    /** Shows the app's text with this id in a toast. */
    public static void showMessage(int messageId) {
        // With no application instance the id cannot be resolved, and nothing shows.
        if (BaseApplication.instance != null) {
            showMessage(null, BaseApplication.instance.getString(messageId));
        }
    }

    public static void showToast(Context context, String message) {
        showMessage(context, message);
    }

    public static void showToast(String message) {
        showMessage(null, message);
    }

    public static void showError(Context context, String message) {
        showMessage(context, message);
    }

    public static void showError(String message) {
        showMessage(null, message);
    }

    public static void showErrorMessage(String message) {
        showMessage(null, message);
    }

    // ---- dialogs ----

    /** A message with an OK button. */
    public static void showDialog(Context context, String message) {
        // A missing or finishing screen gets no dialog.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Back cannot close it; only OK does, and OK just closes it.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok_shared), (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showAlert(Context context, String message) {
        showDialog(context, message);
    }

    /**
     * Asks the question with Yes and No; Yes hands the value to the listener, No only closes the
     * dialog.
     */
    public static void showConfirmDialog(Context context, String message, String value, ConfirmationListener listener) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Back is disabled here too, so the user must pick Yes or No.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.yes), (dialog, which) -> {
                    // The dialog is closed before the listener runs, and value reaches it
                    // unchanged; listener must not be null once Yes is pressed.
                    dialog.dismiss();
                    listener.confirmAction(value);
                })
                .setNegativeButton(context.getString(R.string.no), (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showConfirmationDialog(Context context, String message, String value, ConfirmationListener listener) {
        showConfirmDialog(context, message, value, listener);
    }

    public static void showConfirmation(Context context, String message, String value, ConfirmationListener listener) {
        showConfirmDialog(context, message, value, listener);
    }

    // ---- input checks ----

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** Letters and spaces only, at least one letter. */
    public static boolean isValidName(String name) {
        // Letters of any script count. After trimming, the text cannot start or end with a space,
        // so it must hold a letter. "O'Brien" and "Anne-Marie" fail.
        return name != null && name.trim().length() > 0 && name.trim().matches("[\\p{L} ]+");
    }

    /** A phone number without its country code: 6 to 15 digits. */
    public static boolean isValidPhone(String phone) {
        // Digits only after trimming: "+4412345678" and "12 34 56" fail, "123456" passes, and 5 or
        // 16 digits fail.
        return phone != null && phone.trim().matches("\\d{6,15}");
    }

    /**
     * The length of the field's text, which must not be null (expression names the field's text
     * in the error).
     */
    public static int textLength(EditText editText, String expression) {
        Editable text = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text, expression);
        return text.length();
    }

    // ---- text ----

    public static Spanned fromHtml(String html) {
        // Null becomes empty text instead of failing; legacy mode separates block elements with
        // blank lines.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned toHtml(String html) {
        return fromHtml(html);
    }

    public static Spanned toStyledText(String html) {
        return fromHtml(html);
    }

    // ---- dates ----

    private static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        // Forms are tried in order, and parse may stop before the end of the text, so "yyyy-MM-dd"
        // alone would also accept "2024-01-05 10:30:00"; the timed forms sit ahead of it so they
        // match first.
        for (String pattern : DATE_PATTERNS) {
            // Each try gets a new formatter, as SimpleDateFormat keeps parse state and is not
            // thread-safe.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            // Strict, so "2024-02-30" is refused instead of rolling over to March; with no form
            // left, it comes back unchanged.
            format.setLenient(false);
            try {
                return format.parse(text.trim());
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    private static String format(String text, String pattern) {
        Date date = parseDate(text);
        if (date == null) {
            // Unreadable text is shown as given and null as empty, so callers never get null.
            return text == null ? "" : text;
        }
        // Month names are English whatever the device language. Parse and format share the default
        // time zone, so the day does not shift: "2024-01-05T23:30:00" stays 05 Jan 2024.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /** A date from the server or a picker as the screens show it ("05 Jan 2024"). */
    public static String formatDate(String date) {
        // For example, "2024-01-05 10:30:00" gives "05 Jan 2024".
        return format(date, DISPLAY_PATTERN);
    }

    public static String formatDisplayDate(String date) {
        return format(date, DISPLAY_PATTERN);
    }

    /** A date from the server in the form the server takes back ("2024-01-05"). */
    public static String getChangeDateFormat(String date) {
        return format(date, SERVER_PATTERN);
    }

    /**
     * Same as getChangeDateFormat: "05/01/2024" becomes "2024-01-05".
     */
    public static String getChangeCustomAllDate(String date) {
        return format(date, SERVER_PATTERN);
    }

    // ---- screens ----

    /** Hides the keyboard when the user touches the screen outside a text field. */
    public static void setupActivity(Activity activity) {
        // Walks the view tree as it is now; views added later get no listener.
        setupTouch(activity, activity.getWindow().getDecorView());
    }

    private static void setupTouch(Activity activity, View view) {
        if (!(view instanceof EditText)) {
            // Set on layouts too, replacing any touch listener a view already had; text fields are
            // left alone, so touching one keeps the keyboard.
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard(activity);
                }
                // false leaves the touch to the view's own handling, so clicks and scrolls still
                // work.
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupTouch(activity, group.getChildAt(i));
            }
        }
    }

    private static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to use, so the keyboard is left as is.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
