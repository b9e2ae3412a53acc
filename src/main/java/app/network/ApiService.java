/*
 * Declares the HTTP endpoints as a Retrofit interface, which Retrofit implements at run time from
 * the annotations. The Single methods return the raw ResponseBody for callers to parse, except
 * getCountryData, whose JSON the Gson converter turns into CountryDataResponse; a Single emits one
 * response or an error. The Call methods are run by the caller through execute or enqueue. Paths
 * are relative to the base URL of the client that created the instance, so the chat paths at the
 * end resolve against the chat server only on an instance built by
 * ApiClient.createSocketService().
 */
package app.network;

import app.request.SignUpRequest;
import app.request.UpdateUserRequest;
import app.response.ChatListResponse;
import app.response.CountryDataResponse;
import app.response.ForceUpdateResponse;
import app.response.FileMessage;
import app.response.MessageCount;
import app.response.MessageResponse;
import app.response.UpdateTimeZoneResponse;
import app.response.UserResponse;

import request.EmailRequest;
import request.TimeZoneRequest;

import response.DeleteAccountResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Single;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Part;

import java.util.HashMap;

/**
 * Declarative HTTP API of the backend; each request is described by the annotations
 * on the methods and their parameters.
 */
public interface ApiService {

    /**
     * Each map entry is sent as one form field of a URL-encoded POST body, in the map's iteration
     * order; a null map, key or value makes Retrofit throw before anything is sent.
     */
    @FormUrlEncoded
    @POST("signupotp")
    public Single<ResponseBody> signUpOtp(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("signupuser")
    public Single<ResponseBody> signUpUser(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("verifyEmailOTP")
    public Single<ResponseBody> verifyEmailOtp(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("loginotp")
    public Single<ResponseBody> loginWithOtp(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("verifyEmailGernateOTP")
    public Single<ResponseBody> sendVerification(@FieldMap HashMap<String, String> map);

    /**
     * A POST with no field or body annotation, so the request carries no parameters.
     */
    @POST("getcountries")
    public Single<ResponseBody> getCountries();

    /**
     * The argument becomes the single form field country_id.
     */
    @FormUrlEncoded
    @POST("getcity")
    public Single<ResponseBody> getCities(@Field("country_id") String country_id);

    @FormUrlEncoded
    @POST("updateTravel")
    public Single<ResponseBody> updateTravel(@FieldMap HashMap<String, String> map);

    @GET("getTravelBy")
    public Single<ResponseBody> getTravelBy();

    @FormUrlEncoded
    @POST("createBooking")
    public Single<ResponseBody> createBooking(@FieldMap HashMap<String, String> map);

    /**
     * The session token travels as a form field here, unlike getProfile, which sends it in the
     * query string.
     */
    @FormUrlEncoded
    @POST("getusertransactionhistory")
    public Single<ResponseBody> getTransactionHistory(@Field("session_token") String session_token);

    @FormUrlEncoded
    @POST("getuserbalance")
    public Single<ResponseBody> getUserBalance(@Field("session_token") String session_token);

    @FormUrlEncoded
    @POST("getMyBookings")
    public Single<ResponseBody> getMyBookings(@FieldMap HashMap<String, String> map);

    /**
     * Two separate form fields, written to the body in parameter order.
     */
    @FormUrlEncoded
    @POST("deleteBooking")
    public Single<ResponseBody> deleteBooking(@Field("session_token") String session_token, @Field("bookingID") String bookingID);

    @FormUrlEncoded
    @POST("notificationTravellerAndCustomer")
    public Single<ResponseBody> getNotifications(@Field("email") String email);

    @FormUrlEncoded
    @POST("clearbulkNotification")
    public Single<ResponseBody> clearBulkNotification(@Field("session_token") String session_token, @Field("data") String data);

    /**
     * The garsavex calls follow the same pattern: session start and request submission as forms,
     * document types as a plain GET.
     */
    @FormUrlEncoded
    @POST("garsavexSessionStart")
    public Single<ResponseBody> startGarsavexSession(@FieldMap HashMap<String, String> map);

    @GET("garsavexDocTypes")
    public Single<ResponseBody> getGarsavexDocTypes();

    @FormUrlEncoded
    @POST("garsavexReqSubmitted")
    public Single<ResponseBody> submitGarsavexRequest(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("forgotpassword")
    public Single<ResponseBody> forgotPassword(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("updatepassword")
    public Single<ResponseBody> updatePassword(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("forgotpasswordcheckotp")
    public Single<ResponseBody> checkForgotPasswordOtp(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("deletetravel")
    public Single<ResponseBody> deleteTravel(@Field("session_token") String session_token, @Field("travel_id") String travel_id);

    /**
     * The only Single whose body is parsed by the Gson converter instead of returned raw.
     */
    @GET("countrydata")
    public Single<CountryDataResponse> getCountryData();

    @GET("getTravelerComissions")
    public Single<ResponseBody> getTravelerCommissions();

    @FormUrlEncoded
    @POST("exploreCustomers")
    public Single<ResponseBody> exploreCustomers(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("exploreTraveller")
    public Single<ResponseBody> exploreTraveller(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("showtravellerdetailstotraveller")
    public Single<ResponseBody> showTravellerDetails(@Field("session_token") String session_token);

    @FormUrlEncoded
    @POST("getTravelersDetails")
    public Single<ResponseBody> getTravelersDetails(@FieldMap HashMap<String, String> map);

    /**
     * Posts to a different path than rejectParcelRequest further down, although the method names
     * are close.
     */
    @FormUrlEncoded
    @POST("rejectRequestBySenderandReaciver")
    public Single<ResponseBody> rejectParcelRequestByUser(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("getCustomerRequestsList")
    public Single<ResponseBody> getCustomerRequests(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("requestValidity")
    public Single<ResponseBody> requestValidity(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("updateBooking")
    public Single<ResponseBody> updateBooking(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("deleteParcelRequest")
    public Single<ResponseBody> deleteParcelRequest(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("parcelPickedUp")
    public Single<ResponseBody> parcelPickedUp(@FieldMap HashMap<String, String> map);

    /**
     * Multipart variant of the same parcelDeliverd path that parcelDeliverd below posts as a form:
     * three named text parts plus a file part, which has no name in the annotation and so must
     * carry its own name and filename in its headers.
     */
    @Multipart
    @POST("parcelDeliverd")
    public Single<ResponseBody> submitDeliveryProof(@Part("deliverCode") RequestBody deliverCode, @Part("session_token") RequestBody session_token,
                                                       @Part("RequestId") RequestBody RequestId, @Part MultipartBody.Part map1);

    /**
     * Form-encoded variant of submitDeliveryProof's path, without a file part.
     */
    @FormUrlEncoded
    @POST("parcelDeliverd")
    public Single<ResponseBody> parcelDeliverd(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("helpAndSuppourt")
    public Single<ResponseBody> getHelpAndSupport(@FieldMap HashMap<String, String> map);

    /**
     * Each RequestBody becomes a part named by its annotation; the trailing file part must supply
     * its own Content-Disposition, since the annotation gives it no name.
     */
    @Multipart
    @POST("updateprofile")
    public Single<ResponseBody> updateProfile(@Part("session_token") RequestBody session_token, @Part("name") RequestBody name,
                                                      @Part("email") RequestBody email,
                                                      @Part("phone") RequestBody phone,
                                                      @Part("country_code") RequestBody country_code,
                                                      @Part("country") RequestBody country,
                                                      @Part("add1") RequestBody add1,
                                                      @Part("dob") RequestBody dob,
                                                      @Part MultipartBody.Part file);

    @Multipart
    @POST("updateProfilePicture")
    public Single<ResponseBody> updateProfilePicture(@Part("session_token") RequestBody session_token, @Part MultipartBody.Part file);

    /**
     * session_token is appended to the URL as a query parameter and URL-encoded by Retrofit; a
     * null token leaves the parameter out.
     */
    @GET("getprofile")
    public Single<ResponseBody> getProfile(@Query("session_token") String session_token);

    @FormUrlEncoded
    @POST("addRatings")
    public Single<ResponseBody> addRatings(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("getLastReviews")
    public Single<ResponseBody> getLastReviews(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("guestToken")
    public Single<ResponseBody> guestToken(@FieldMap HashMap<String, String> map);

    /**
     * The Authorization header is set from apikey for this call only; AuthInterceptor later sets
     * the same header, replacing this value whenever a stored auth token is present.
     */
    @FormUrlEncoded
    @POST("sendotp")
    public Single<ResponseBody> sendotp(@FieldMap HashMap<String, String> map, @Header("Authorization") String apikey);

    @FormUrlEncoded
    @POST("sendPaybag")
    public Single<ResponseBody> sendParcel(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("applyPromoCode")
    public Single<ResponseBody> applyPromoCode(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("getPendingNotification")
    public Single<ResponseBody> getPendingNotification(@Field("email") String email);

    @FormUrlEncoded
    @POST("paidParcelRequest")
    public Single<ResponseBody> paidParcelRequest(@FieldMap HashMap<String, String> map);

    /**
     * The method name and the path differ here, so match this call against the server by its
     * addTravel path.
     */
    @FormUrlEncoded
    @POST("addTravel")
    public Single<ResponseBody> registertraveller(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("requestpayoutamount")
    public Single<ResponseBody> requestPayoutAmount(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("rejectParcelRequest")
    public Single<ResponseBody> rejectParcelRequest(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("acceptParcelRequest")
    public Single<ResponseBody> acceptParcelRequest(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("raiseDispute")
    public Single<ResponseBody> raiseDispute(@FieldMap HashMap<String, String> map);

    /**
     * Active, completed and rejected history use three paths with the same single session_token
     * form field.
     */
    @FormUrlEncoded
    @POST("historyTableListCompleted")
    public Single<ResponseBody> getCompletedHistory(@Field("session_token") String session_token);

    @FormUrlEncoded
    @POST("historyTableListRejected")
    public Single<ResponseBody> getRejectedHistory(@Field("session_token") String session_token);

    @FormUrlEncoded
    @POST("historyTableListActive")
    public Single<ResponseBody> getActiveHistory(@Field("session_token") String session_token);

    /**
     * The backend's account deletion, sent as the multipart form the home screen builds (fcmtoken,
     * token and, once the user agreed to lose the wallet balance, deleteWallet).
     */
    @POST("deleteAccount")
    public Call<DeleteAccountResponse> deleteAccount(@Body MultipartBody body);

    /**
     * Stores the country the chat server derived from the device's time zone (session_token,
     * country_name).
     */
    @FormUrlEncoded
    @POST("updateCurrentCountry")
    public Call<Object> updateCountry(@FieldMap HashMap<String, String> map);

    /**
     * Whether the installed version (its versionCode) must be replaced: no data while it is current.
     */
    @FormUrlEncoded
    @POST("forceUpdate")
    public Call<ForceUpdateResponse> forceUpdate(@Field("version") int version);

    // The chat server's REST, relative to its own base URL (ApiClient.createSocketService()).

    /**
     * Creates the chat user of this app user, or returns the one with the same email.
     */
    @POST("users")
    public Call<UserResponse> createChat(@Body SignUpRequest request);

    /**
     * The id is substituted into the path, URL-encoded, and the request object is serialized to
     * JSON by the Gson converter.
     */
    @PUT("users/{id}")
    public Call<MessageResponse> updateUser(@Path("id") String id, @Body UpdateUserRequest request);

    /**
     * With Call<Object>, Gson parses the answer into generic maps and lists, so callers get no
     * typed fields.
     */
    @PUT("users/{id}/email")
    public Call<Object> updateEmail(@Path("id") String id, @Body EmailRequest request);

    @PUT("users/{id}/timezone")
    public Call<UpdateTimeZoneResponse> updateTimeZone(@Path("id") String id, @Body TimeZoneRequest request);

    /**
     * Deletes the chat user with the given email ({"email": ...}).
     */
    @POST("users/delete")
    public Call<Object> deleteUser(@Body HashMap<String, String> request);

    /**
     * userId fills the path segment; the count endpoint below takes the same id.
     */
    @GET("chats/{userId}")
    public Call<ChatListResponse> getChatList(@Path("userId") String userId);

    @GET("chats/{userId}/count")
    public Call<MessageCount> getChatCount(@Path("userId") String userId);

    /**
     * Stores one chat attachment (the part "attachment") and answers with its URL.
     */
    @Multipart
    @POST("attachments")
    public Call<FileMessage> uploadAttachment(@Part MultipartBody.Part attachment);

}
