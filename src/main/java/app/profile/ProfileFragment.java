/*
 * Profile screen fragment that shows the user's stored profile, lets the user edit and save it,
 * and starts email or phone verification, identity verification and the wallet screen. The host
 * must implement ProfileListener, which onAttach enforces. onCreateView then wires the click
 * handlers, creates apiService and the PrefUtil helper, requests the profile from the server and
 * fills the views from preferences, so methods that use apiService or getHelper need onCreateView
 * to have run first. onClick drives the remaining work: handlers collect phoneNumber, countryCode,
 * dateOfBirth and profileImagePath into fields that the save branch of the txt_edit case reads
 * when it builds the multipart update. Each network call subscribes on the io scheduler, delivers
 * on the main thread, and its observer replaces pendingCall.
 */
package app.profile;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentManager;

import com.app.paybag.custom.CustomEditTextRegular;
import com.app.paybag.custom.CustomTextViewLight;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.utils.MyApplication;
import com.app.paybag.garsavex.GarsavexActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import utils.AppUtils;
import app.util.BaseFragment;
import utils.ChatDialogListener;
import utils.PrefUtil;

import f8.z;

import io.sentry.Sentry;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import model.CountryData;

import app.callbacks2.ApiResponseHandler;
import app.callbacks2.ResponseDispatcher;

import app.network.ApiClient;
import app.network.ApiService;

import request.EmailRequest;


import resend.WalletFragment;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.MediaType;

import com.app.paybag.R;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;
import kotlin.text.StringsKt;

public final class ProfileFragment extends BaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, ChatDialogListener {

    public final String logTag = "ProfileFragment";
    /**
     * Assigned in onCreateView before anything that can fail, so getRootView works even when the
     * rest of the setup throws; getRootView throws while this is still null.
     */
    public View rootVIew;
    /**
     * Host activity, cast in onAttach; the img_menu click passes "profile" to it.
     */
    public ProfileListener listener;
    /**
     * Preferences helper, assigned in onCreateView and again in populateProfile; read through
     * getHelper, which throws while it is unset.
     */
    public PrefUtil helpher;


    /**
     * Searched by the save branch of onClick for an entry whose code equals the picker's code with
     * plus; when the list is empty, the picker's code is used as is.
     */
    public ArrayList<CountryData> countryList = new ArrayList<CountryData>();
    /**
     * Copy of the "profileImage" preference taken by populateProfile; the values null, "" and the
     * text "null" all mean no picture.
     */
    public String profileImage = "";

    /**
     * Set to "profile" before the image picker opens; showProfileImage keeps the picked path for
     * upload only while it holds that value.
     */
    public String pendingAction;

    /**
     * Sent as its own field next to the text of edt_address in the update call; nothing in this
     * class changes it from empty.
     */
    public String address = "";
    /**
     * Filled from edt_mobile_profile on save and copied back into that field when edit mode
     * starts; together with countryCode it must be non-empty for txt_verify_number to send a code.
     */
    public String phoneNumber = "";
    /**
     * Compared with "1" when bank details are tapped; any other value, including the default "0",
     * opens WalletFragment.
     */
    public String walletStatus = "0";

    /**
     * Read from the "deviceToken" preference; fetchFcmToken asks Firebase Messaging for a token
     * only when this is null or empty.
     */
    public String fcmToken;
    /**
     * Code with plus, such as "+92", resolved on save; sent with the profile update and with phone
     * verification.
     */
    public String countryCode = "";

    /**
     * Created in onCreateView; every request method here dereferences it, so none of them may run
     * before that.
     */
    public ApiService apiService;
    /**
     * Holds only the observer of the latest request; each new call overwrites the previous one.
     */
    public ConsumerSingleObserver pendingCall;

    /**
     * Local path of a picked picture; when it is non-empty, the save attaches that file as the
     * "image" part.
     */
    public String profileImagePath;

    /**
     * dateOfBirth starts empty, so a save made without picking a date sends an empty date field.
     */
    public ProfileFragment() {
        dateOfBirth = "";
    }

    /**
     * Requests a verification code for "email" or "phone". For email, the stored address travels
     * under the "phone" key; for phone, the countryCode and phoneNumber fields are sent, so they
     * must be set first, which txt_verify_number checks. The session token is removed from a copy
     * of the parameters before they are logged, and a successful response goes to
     * ApiResponseHandler together with the verification type.
     */
    public final void sendVerificationCode(final String verification) {
        AppUtils.showLoader(getActivity());
        HashMap<String, String> hashMap_param = new HashMap();
        hashMap_param.put("session_token", getHelper().getString("authToken"));
        hashMap_param.put("verificationType", verification);
        if (verification.equals("email")) {
            hashMap_param.put("phone", getHelper().getString("email"));
        } else {
            z.e(this.countryCode);
            hashMap_param.put("countryCode", this.countryCode);
            z.e(this.phoneNumber);
            hashMap_param.put("phone", this.phoneNumber);
        }
        HashMap<String, String> loggedParams = new HashMap<>(hashMap_param);
        loggedParams.remove("session_token");
        Log.e("param", z.o("saasa", loggedParams));
        ApiService apiService = this.apiService;
        z.e(apiService);
        Single source = apiService.sendVerification(hashMap_param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ApiResponseHandler(this, verification, 1), new FcmTokenCallback(this));
        source.subscribe(observer);
        pendingCall = observer;
    }

    /**
     * Uses the saved "deviceToken" when present; otherwise asks Firebase Messaging for the token
     * and hands the completed task to FcmTokenCallback.
     */
    public final void fetchFcmToken() {
        fcmToken = getHelper().getString("deviceToken");
        Log.d(logTag, z.o("getFcmToken: ", fcmToken));
        if (fcmToken == null || StringsKt.equals(fcmToken, "", false)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenCallback(this));
        }
    }

    /**
     * Implemented by the host activity; receives the name of the section the user picked, which is
     * "profile" from this screen.
     */
    public interface ProfileListener {
        void onSectionSelected(String str);
    }

    /**
     * Throws a RuntimeException when the host does not implement ProfileListener, so listener is
     * set whenever attachment succeeds.
     */
    @Override
    public final void onAttach(Context context) {
        z.g(context, "context");
        super.onAttach(context);
        if (context instanceof ProfileListener) {
            listener = (ProfileListener) context;
            return;
        }

        throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
    }

    @Override
    public final void onDismiss() {
    }

    /**
     * Reloads the profile from the server when request 1 or 222 returns RESULT_OK (-1); any other
     * result is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == -1) {
            loadProfile();
        } else if (requestCode == 222 && resultCode == -1) {
            loadProfile();
        }
    }

    /**
     * Inflates fragment_profile and keeps it in rootVIew before the try block, so the view is
     * still returned when setup throws, and the exception goes to Sentry instead of crashing.
     * Inside the try, apiService and the helper are created before loadProfile, populateProfile
     * and fetchFcmToken, which all depend on them, and the screen starts in view-only mode.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        z.g(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        z.f(view, "inflater.inflate(R.layou…rofile, container, false)");
        rootVIew = view;
        try {
            getRootView().findViewById(R.id.rel_pic_cam).setOnClickListener(this);
            getRootView().findViewById(R.id.txt_edit).setOnClickListener(this);
            getRootView().findViewById(R.id.img_menu).setOnClickListener(this);
            getRootView().findViewById(R.id.txt_date_of_birth).setOnClickListener(this);
            getRootView().findViewById(R.id.rel_prrof_identy).setOnClickListener(this);
            getRootView().findViewById(R.id.rel_bank_details).setOnClickListener(this);
            getRootView().findViewById(R.id.txt_verify_email).setOnClickListener(this);
            getRootView().findViewById(R.id.txt_verify_number).setOnClickListener(this);

            apiService = ApiClient.create();
            PrefUtil prefUtil = PrefUtil.getInstance();
            z.f(prefUtil, "getInstance()");
            helpher = prefUtil;
            loadProfile();
            populateProfile();

            setEditMode("notedit");
            fetchFcmToken();


        } catch (Exception e) {
            Sentry.captureMessage("Something went wrong on HomeActivity");
            Sentry.captureException(e);
        }
        return getRootView();
    }

    /**
     * Shows the loader and requests the profile with the stored auth token; ProfileCallback mode 0
     * receives success and FragmentErrorHandler mode 0 receives errors.
     */
    public final void loadProfile() {

        AppUtils.showLoader(getActivity());
        ApiService apiService = this.apiService;
        z.e(apiService);
        Single source = apiService.getProfile(getHelper().getString("authToken")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ProfileCallback(this, 0), new FragmentErrorHandler(this, 0));
        source.subscribe(observer);
        pendingCall = observer;

    }

    /**
     * Fills the name, picture and phone views from preferences without a network call. It reaches
     * views through getRootView rather than findCachedView, because getView is still null while
     * onCreateView runs.
     */
    public final void populateProfile() {

        PrefUtil prefUtil = PrefUtil.getInstance();
        z.f(prefUtil, "getInstance()");
        helpher = prefUtil;
        String image = getHelper().getString("profileImage");
        z.f(image, "helpher!!.getString(SharedPrefUtil.PROFILE_PIC)");
        profileImage = image;

        ((CustomEditTextRegular) getRootView().findViewById(R.id.edt_name)).setText(getHelper().getString("name"));
        // Loads the remote picture only for a real value, hiding the img_profile placeholder; on a
        // failed load the picture falls back to ic_dummy_pic.
        if (!(profileImage == null || profileImage.equals("") || profileImage.equals("null"))) {

            getRootView().findViewById(R.id.img_profile).setVisibility(View.GONE);


            je.s_2.d().f(getHelper().getString("profileImage")).d((CircleImageView) getRootView().findViewById(R.id.img_profile_show), new je.e_2() {
                @Override
                public final void b() {
                }

                @Override
                public final void a(Exception e) {
                    z.g(e, "e");
                    ((CircleImageView) getRootView().findViewById(R.id.img_profile_show)).setImageResource(R.drawable.ic_dummy_pic);
                }
            });
        }
        // The phone line appears only when a number is stored, shown as code and number joined by
        // " - ", e.g. "+92 - 3001234567".
        if (!(getHelper().getString("phoneNumber") == null || getHelper().getString("phoneNumber").equals("") || getHelper().getString("phoneNumber").equals("null"))) {
            ((CustomTextViewRegular) getRootView().findViewById(R.id.edt_phone)).setText(getHelper().getString("country_code") + " - " + getHelper().getString("phoneNumber"));
        }

    }

    /**
     * "notedit" locks the name, address, birth date, email, phone and picture controls and shows
     * the read-only phone text; any other value unlocks them and swaps that text for phoneLayout.
     */
    public final void setEditMode(String mode_status) {
        if (mode_status.equals("notedit")) {

            ((CustomEditTextRegular) getRootView().findViewById(R.id.edt_name)).setEnabled(false);
            ((CustomEditTextRegular) getRootView().findViewById(R.id.edt_address)).setEnabled(false);
            ((CustomTextViewLight) getRootView().findViewById(R.id.txt_date_of_birth)).setEnabled(false);
            ((CustomEditTextRegular) getRootView().findViewById(R.id.edt_email_adress)).setEnabled(false);
            ((CustomTextViewRegular) getRootView().findViewById(R.id.edt_phone)).setEnabled(false);
            getRootView().findViewById(R.id.rel_pic_cam).setEnabled(false);

            ((CustomTextViewRegular) getRootView().findViewById(R.id.edt_phone)).setVisibility(View.VISIBLE);
            getRootView().findViewById(R.id.phoneLayout).setVisibility(View.GONE);

        } else {

            ((CustomEditTextRegular) getRootView().findViewById(R.id.edt_name)).setEnabled(true);
            ((CustomEditTextRegular) getRootView().findViewById(R.id.edt_address)).setEnabled(true);
            ((CustomTextViewLight) getRootView().findViewById(R.id.txt_date_of_birth)).setEnabled(true);
            ((CustomEditTextRegular) getRootView().findViewById(R.id.edt_email_adress)).setEnabled(true);
            ((CustomTextViewRegular) getRootView().findViewById(R.id.edt_phone)).setEnabled(true);
            getRootView().findViewById(R.id.rel_pic_cam).setEnabled(true);

            ((CustomTextViewRegular) getRootView().findViewById(R.id.edt_phone)).setVisibility(View.GONE);
            getRootView().findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Birth date as year-month-day with a two-digit month and day, set by onDateSet and sent
     * unchanged on save.
     */
    public String dateOfBirth;

    @Override
    @SuppressLint("UseRequireInsteadOfGet")
    public final void onClick(View view) {
        z.e(view);
        switch (view.getId()) {
            case R.id.img_menu:
                if (this.listener != null) {
                    Log.e("Check", "here ");
                    ProfileListener profileListener = this.listener;
                    z.e(profileListener);
                    profileListener.onSectionSelected("profile");
                    return;
                }
                return;
            case R.id.rel_bank_details:
                if (StringsKt.equals(walletStatus, "1", false)) {
                    try {
                        Log.d(logTag, "onClick:WalletActivity ");
                        return;
                    } catch (Exception e) {
                        Sentry.captureMessage("Something went wrong on HomeActivity rel_bank_details 1");
                        Sentry.captureException(e);
                        return;
                    }

                } else {
                    // Replaces the container with WalletFragment and adds it to the back stack, so
                    // Back returns to the profile; failures go to Sentry.
                    try {
                        WalletFragment walletFragment = new WalletFragment();
                        FragmentManager fragmentManager = getParentFragmentManager();
                        z.e(fragmentManager);
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.container, walletFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();

                        Log.d(logTag, "onClick: WalletFragment");
                        return;
                    } catch (Exception e) {
                        Sentry.captureMessage("Something went wrong on HomeActivity rel_bank_details 2");
                        Sentry.captureException(e);
                        return;
                    }
                }

            case R.id.rel_pic_cam:
                // Set before the picker opens so that showProfileImage keeps the returned path for
                // the next save.
                pendingAction = "profile";
                openImagePicker(requireActivity());
                return;
            case R.id.rel_prrof_identy:

                // Checks run in order: already verified, then pending review, then the attempt
                // limit. GarsavexActivity opens only when all three pass.
                if (getHelper().getBoolean("verified")) {
                    AppUtils.showMessage("Identity Already Verified");
                    return;
                } else if (getHelper().getBoolean("isGarsavexVerificationisPending")) {
                    AppUtils.showMessage("Your verification is under review");
                    return;
                } else if (!getHelper().getBoolean("canYouDoGarsavexVerifcation")) {
                    AppUtils.showMessage("Your verification limit has been exceeded");
                    return;
                } else {
                    startActivity(new Intent(requireContext(), GarsavexActivity.class));
                    return;
                }

            case R.id.txt_date_of_birth:
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the dialog opens
                // on today's date.
                Calendar instance = Calendar.getInstance();
                int year = instance.get(1);
                int month = instance.get(2);
                int day = instance.get(5);
                Date date = new Date();
                DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(), R.style.datepicker, this, year, month, day);
                // The maximum date is now, so a birth date in the future cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(date.getTime());
                datePickerDialog.show();
                return;
            case R.id.txt_edit:
                // The first tap switches to edit mode, the next one validates and saves the profile.
                boolean valid;
                // The mode is read from the label: while it shows the edit string (ignoring case)
                // the tap enters edit mode; once it shows the save string, the tap falls through
                // to validation.
                if (StringsKt.equals(((CustomTextViewRegular) findCachedView(R.id.txt_edit)).getText().toString(), getString(R.string.edit), true)) {

                    ((CustomTextViewRegular) findCachedView(R.id.txt_edit)).setText(getString(R.string.save));
                    ((CustomEditTextRegular) findCachedView(R.id.edt_mobile_profile)).setText(phoneNumber);
                    setEditMode("yes");
                    // The loader is shown while the country data is requested; ProfileCallback
                    // mode 1 and FragmentErrorHandler mode 1 receive the result.
                    AppUtils.showLoader(requireContext());

                    ((CountryCodePicker) findCachedView(R.id.ccp)).setCustomMasterCountries("PK");
                    ApiService apiService = this.apiService;
                    z.e(apiService);
                    Single source = apiService.getCountryData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ProfileCallback(this, 1), new FragmentErrorHandler(this, 1));
                    source.subscribe(observer);
                    pendingCall = observer;
                    return;
                }
                // Checks run in order and stop at the first failure: empty name, invalid name,
                // empty email, invalid email; the failing field gets focus.
                if (((CustomEditTextRegular) findCachedView(R.id.edt_name)).getText().length() == 0) {
                    AppUtils.showError(getActivity(), getString(R.string.please_enter_user_name));
                    ((CustomEditTextRegular) findCachedView(R.id.edt_name)).requestFocus();
                    valid = false;
                } else if (!AppUtils.isValidName(((CustomEditTextRegular) findCachedView(R.id.edt_name)).getText().toString())) {
                    AppUtils.showError(getActivity(), getString(R.string.please_enter_valid_user_name));
                    ((CustomEditTextRegular) findCachedView(R.id.edt_name)).requestFocus();
                    valid = false;
                } else if (((CustomEditTextRegular) findCachedView(R.id.edt_email_adress)).getText().length() == 0) {
                    AppUtils.showError(getActivity(), getString(R.string.please_enter_email_address));
                    ((CustomEditTextRegular) findCachedView(R.id.edt_email_adress)).requestFocus();
                    valid = false;
                } else if (AppUtils.isValidEmail(((CustomEditTextRegular) findCachedView(R.id.edt_email_adress)).getText().toString())) {
                    valid = true;
                } else {
                    AppUtils.showError(getActivity(), getString(R.string.enter_valid_email));
                    ((CustomEditTextRegular) findCachedView(R.id.edt_email_adress)).requestFocus();
                    valid = false;
                }

                if (valid) {
                    // Without a network connection nothing is sent and the form stays in edit
                    // mode.
                    if (!MyApplication.isNetworkAvailable()) {
                        AppUtils.showMessage(getString(R.string.no_internet));
                        return;
                    }
                    // valid is reused here. It turns false when edt_mobile_profile has text, and
                    // only then are phoneNumber and countryCode taken from the form; an empty
                    // field sends the current values unchanged.
                    if (!(((CustomEditTextRegular) findCachedView(R.id.edt_mobile_profile)).getText() == null || ((CustomEditTextRegular) findCachedView(R.id.edt_mobile_profile)).getText().length() == 0)) {
                        valid = false;
                    }
                    if (!valid) {
                        phoneNumber = ((CustomEditTextRegular) findCachedView(R.id.edt_mobile_profile)).getText().toString();
                        Iterator iterator = countryList.iterator();
                        CountryData betweenOpenAndClose = null;
                        while (true) {
                            if (!iterator.hasNext()) {
                                betweenOpenAndClose = null;
                                break;
                            }
                            betweenOpenAndClose = (CountryData) iterator.next();
                            // Matches the picker's code with plus against countryList. With no
                            // match (e.g. the countries failed to load) the picker's code is used.
                            if (z.c(((CountryData) betweenOpenAndClose).getCountryCode(), ((CountryCodePicker) findCachedView(R.id.ccp)).getSelectedCountryCodeWithPlus())) {
                                break;
                            }
                        }
                        CountryData betweenOpenAndClose1 = (CountryData) betweenOpenAndClose;
                        // E.g. picker code "+92" matching a list entry "+92" gives countryCode
                        // "+92" and the phone label "+92-3001234567", joined without spaces.
                        countryCode = String.valueOf(betweenOpenAndClose1 == null ? ((CountryCodePicker) findCachedView(R.id.ccp)).getSelectedCountryCodeWithPlus() : betweenOpenAndClose1.getCountryCode());

                        ((CustomTextViewRegular) findCachedView(R.id.edt_phone)).setText(countryCode + "-" + phoneNumber);
                    }
                    AppUtils.showLoader(getActivity());

                    File file = null;
                    // A path is present only after a picture was picked with pendingAction
                    // "profile"; otherwise the image part stays null and no file is uploaded.
                    if (!(profileImagePath == null || z.c(profileImagePath, ""))) {
                        file = new File(profileImagePath);
                    }

                    MultipartBody.Part parts23 = null;
                    if (file != null) {
                        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        parts23 = MultipartBody.Part.createFormData("image", file.getName(), body2);
                    }
                    // Every other field is sent as a text/plain part.
                    RequestBody.Companion companion = RequestBody.Companion;
                    MediaType.Companion companion2 = MediaType.Companion;
                    MultipartBody.Part parts22 = parts23;
                    RequestBody create3 = companion.create(companion2.parse("text/plain"), ((CustomEditTextRegular) findCachedView(R.id.edt_name)).getText().toString());
                    MediaType mediaType = companion2.parse("text/plain");
                    String authToken = getHelper().getString("authToken");
                    z.f(authToken, "helpher.getString(SharedPrefUtil.AUTH_TOKEN)");
                    RequestBody create4 = companion.create(authToken, mediaType);
                    RequestBody create6 = companion.create(companion2.parse("text/plain"), ((CustomEditTextRegular) findCachedView(R.id.edt_email_adress)).getText().toString());
                    RequestBody create5 = companion.create(companion2.parse("text/plain"), address);
                    MediaType mediaType2 = companion2.parse("text/plain");
                    z.e(phoneNumber);
                    RequestBody create2 = companion.create(phoneNumber, mediaType2);
                    MediaType mediaType3 = companion2.parse("text/plain");
                    z.e(countryCode);
                    RequestBody create = companion.create(countryCode, mediaType3);
                    RequestBody create8 = companion.create(companion2.parse("text/plain"), ((CustomEditTextRegular) findCachedView(R.id.edt_address)).getText().toString());
                    RequestBody create7 = companion.create(companion2.parse("text/plain"), dateOfBirth);
                    ApiService apiService = this.apiService;
                    z.e(apiService);
                    RequestBody requestBody = create7;
                    MultipartBody.Part parts = parts22;
                    RequestBody requestBody2 = create6;
                    RequestBody requestBody3 = create5;
                    RequestBody requestBody4 = create4;
                    RequestBody requestBody5 = create3;
                    RequestBody requestBody6 = create2;
                    RequestBody requestBody7 = create;
                    // Arguments in order: auth token, name, email, phone, country code, the
                    // address field, the edt_address text, birth date and the optional image part;
                    // the result goes to ResponseDispatcher mode 9.
                    Single source = apiService.updateProfile(requestBody4, requestBody5, requestBody2, requestBody6, requestBody7, requestBody3, create8, requestBody, parts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ResponseDispatcher(this, 9), SdkStartupStep.sessionStart);
                    source.subscribe(observer);
                    pendingCall = observer;
                    return;
                }
                return;

            case R.id.txt_verify_email:
                // The stored email is the target; no form field is read.
                sendVerificationCode("email");
                break;
            case R.id.txt_verify_number:
                boolean missing;
                // Both phoneNumber and countryCode must be non-empty; they start empty, and the
                // save branch above fills them when a mobile number was entered.
                if (phoneNumber == null || phoneNumber.length() == 0) {
                    missing = true;
                } else {
                    missing = false;
                }
                if (!missing) {
                    if (countryCode == null || countryCode.length() == 0) {
                        missing = true;
                    } else {
                        missing = false;
                    }
                    if (!missing) {
                        sendVerificationCode("phone");
                        break;
                    }
                }
                String string = "Please edit then add phone number";
                AppUtils.showMessage(string);
                return;
        }
    }

    /**
     * The month arrives zero-based. For year 1990, month 2, day 5, dateOfBirth becomes "1990-03-05"
     * and the label shows "05/03/1990".
     */
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Numbers from 10 upward get no padding, so day 12 stays "12" while day 7 becomes "07".
        String day = dayOfMonth < 10 ? z.o("0", Integer.valueOf(dayOfMonth)) : z.o("", Integer.valueOf(dayOfMonth));
        int monthNumber = month + 1; // Add 1 to the month since it starts at 0
        String monthText = monthNumber < 10 ? z.o("0", monthNumber) : z.o("", monthNumber);

        dateOfBirth = year + "-" + monthText + "-" + day;


        ((CustomTextViewLight) findCachedView(R.id.txt_date_of_birth)).setText(day + "/" + monthText + "/" + year);
    }

    /**
     * Views by id for findCachedView; cleared in onDestroyView so that views of a destroyed layout
     * are not handed out after the view is recreated.
     */
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    public static final int DEFAULT_INT = 0;


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        viewCache.clear();
    }


    /** findCachedView under the name ProfileCallback calls. */
    public final View findCachedViewById(int i) {
        return findCachedView(i);
    }

    /**
     * Returns the cached view for an id, or else looks it up under getView and caches it. It
     * returns null before onCreateView has returned, after the view is destroyed, and for ids not
     * in the layout; misses are not cached, so a later call tries again.
     */
    public final View findCachedView(int i) {
        View view = viewCache.get(i);
        if (view != null) {
            return view;
        }

        View V = getView();
        if (V == null || (view = V.findViewById(i)) == null) {
            return null;
        }

        viewCache.put(i, view);
        return view;
    }

    /**
     * Never returns null: while helpher is unset the call ends in an exception, so callers must
     * run after onCreateView.
     */
    public final PrefUtil getHelper() {
        PrefUtil helpher = this.helpher;
        if (helpher != null) {
            return helpher;
        }
        z.p("helpher");
        throw null;
    }

    /**
     * Same rule as getHelper, applied to rootVIew.
     */
    public final View getRootView() {
        View view = this.rootVIew;
        if (view != null) {
            return view;
        }
        z.p("rootVIew");
        throw null;
    }

    /**
     * Receives the picked file path; a null path is ignored. With pendingAction "profile", the
     * path is kept for upload and the picture is shown in img_profile_show once the img_profile
     * placeholder is hidden. Any other action leaves profileImagePath unchanged, so the save does
     * not send that file.
     */
    @Override
    public final void showProfileImage(String str) {
        if (str != null) {
            if (StringsKt.equals(pendingAction, "profile", false)) {
                profileImagePath = str;
                findCachedView(R.id.img_profile).setVisibility(View.GONE);
                je.w_2 creator = je.s_2.d().e(new File(str));
                creator.e(R.mipmap.ic_pro_pic);
                creator.d((CircleImageView) findCachedView(R.id.img_profile_show), null);
                return;
            }
            je.w_2 resizedCreator = je.s_2.d().e(new File(str));
            resizedCreator.b.a(80, 80);
            resizedCreator.e(R.mipmap.ic_pro_pic);
            resizedCreator.d(null, null);
        }
    }

    /**
     * Sends emailText to updateEmail through a separate socket service, keyed by the "ID" entry of
     * the "MY_PREFS_NAME" preferences. Only a successful response with a body saves the address
     * under "email", the key that sendVerificationCode reads for email verification; failures are
     * only logged.
     */
    public final void sendTestEmail(String emailText) {

        // Should load preferences from sharedpreferences.
        SharedPreferences prefs = requireContext().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        String userId = prefs.getString("ID", "No name defined");

        ApiService apiService = ApiClient.createSocketService();

        EmailRequest emailRequest = new EmailRequest(emailText);

        Log.d(logTag, "TESTO " + emailText);

        // Make the API call
        Call<Object> call = apiService.updateEmail(userId, emailRequest);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.d(logTag, "TESTO onResponse: " + response);
                    Log.d(logTag, "TESTO onResponse: " + response.body());
                    // Email updated successfully
                    // Save the email in shared preferences
                    getHelper().putString("email", emailText);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Handle the failure here
                Log.d(logTag, "TESTO onFailure: ", t.getCause());
            }
        });

    }

}
