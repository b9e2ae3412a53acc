package app.network;

import app.response.CountryDataResponse;

import http.MultipartForm;
import http.RequestPayload;
import http.ResponsePayload;

import reactive.ResultStream;

import restapi.FormEncoded;
import restapi.FormField;
import restapi.FormFields;
import restapi.GetCall;
import restapi.HeaderParam;
import restapi.MultipartCall;
import restapi.PostCall;
import restapi.QueryParam;
import restapi.RequestPart;

import java.util.HashMap;

/**
 * Declarative HTTP API of the backend; each request is described by the annotations
 * on the methods and their parameters.
 */
public interface ApiService {

    /**
     * Each map entry becomes one url-encoded form field. Path strings must match the server
     * exactly, including case, since they are resolved against the base URL as written.
     */
    @FormEncoded
    @PostCall("signupotp")
    public ResultStream<ResponsePayload> signUpOtp(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("signupuser")
    public ResultStream<ResponsePayload> signUpUser(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("verifyEmailOTP")
    public ResultStream<ResponsePayload> verifyEmailOtp(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("loginotp")
    public ResultStream<ResponsePayload> loginOtp(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("verifyEmailGernateOTP")
    public ResultStream<ResponsePayload> verifyEmailGernateOTP(@FormFields HashMap<String, String> map);

    /**
     * A POST with no body fields.
     */
    @PostCall("getcountries")
    public ResultStream<ResponsePayload> getCountries();

    /**
     * Sends a single form field named country_id.
     */
    @FormEncoded
    @PostCall("getcity")
    public ResultStream<ResponsePayload> getCites(@FormField("country_id") String country_id);

    @FormEncoded
    @PostCall("updateTravel")
    public ResultStream<ResponsePayload> updateTravel(@FormFields HashMap<String, String> map);

    /**
     * Plain GET without parameters. The auth interceptor still adds the bearer token when one is
     * stored.
     */
    @GetCall("getTravelBy")
    public ResultStream<ResponsePayload> getTravelBy();

    @FormEncoded
    @PostCall("createBooking")
    public ResultStream<ResponsePayload> createBooking(@FormFields HashMap<String, String> map);

    /**
     * The session token travels as a form field, separate from any Authorization header.
     */
    @FormEncoded
    @PostCall("getusertransactionhistory")
    public ResultStream<ResponsePayload> getUserTransactionHistory(@FormField("session_token") String session_token);

    @FormEncoded
    @PostCall("getuserbalance")
    public ResultStream<ResponsePayload> getUserBalance(@FormField("session_token") String session_token);

    @FormEncoded
    @PostCall("getMyBookings")
    public ResultStream<ResponsePayload> getMyBookings(@FormFields HashMap<String, String> map);

    /**
     * Both field names must match the server's keys exactly, including case.
     */
    @FormEncoded
    @PostCall("deleteBooking")
    public ResultStream<ResponsePayload> deleteBooking(@FormField("session_token") String session_token, @FormField("bookingID") String bookingID);

    @FormEncoded
    @PostCall("notificationTravellerAndCustomer")
    public ResultStream<ResponsePayload> getNotificationList(@FormField("email") String email);

    /**
     * data is sent as one string field; any structure inside it is up to the caller.
     */
    @FormEncoded
    @PostCall("clearbulkNotification")
    public ResultStream<ResponsePayload> clearbulkNotification(@FormField("session_token") String session_token, @FormField("data") String data);

    @FormEncoded
    @PostCall("garsavexSessionStart")
    public ResultStream<ResponsePayload> garsavexSessionStart(@FormFields HashMap<String, String> map);

    @GetCall("garsavexDocTypes")
    public ResultStream<ResponsePayload> garsavexDocTypes();

    @FormEncoded
    @PostCall("garsavexReqSubmitted")
    public ResultStream<ResponsePayload> garsavexReqSubmitted(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("forgotpassword")
    public ResultStream<ResponsePayload> forgotpassword(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("updatepassword")
    public ResultStream<ResponsePayload> updatepassword(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("forgotpasswordcheckotp")
    public ResultStream<ResponsePayload> forgotpasswordcheckotp(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("deletetravel")
    public ResultStream<ResponsePayload> deletetravel(@FormField("session_token") String session_token, @FormField("travel_id") String travel_id);

    /**
     * The only endpoint with a typed response; the others return the raw payload for the caller to
     * parse.
     */
    @GetCall("countrydata")
    public ResultStream<CountryDataResponse> getCountryData();

    @GetCall("getTravelerComissions")
    public ResultStream<ResponsePayload> getTravelerComissions();

    @FormEncoded
    @PostCall("exploreCustomers")
    public ResultStream<ResponsePayload> exploreCustomers(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("exploreTraveller")
    public ResultStream<ResponsePayload> exploreTraveller(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("showtravellerdetailstotraveller")
    public ResultStream<ResponsePayload> showTravellerDetailsToTraveller(@FormField("session_token") String session_token);

    @FormEncoded
    @PostCall("getTravelersDetails")
    public ResultStream<ResponsePayload> getTravelersDetails(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("rejectRequestBySenderandReaciver")
    public ResultStream<ResponsePayload> rejectRequestBySenderandReaciver(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("getCustomerRequestsList")
    public ResultStream<ResponsePayload> getCustomerRequestsList(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("requestValidity")
    public ResultStream<ResponsePayload> requestValidity(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("updateBooking")
    public ResultStream<ResponsePayload> updateBooking(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("deleteParcelRequest")
    public ResultStream<ResponsePayload> deleteParcelRequest(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("parcelPickedUp")
    public ResultStream<ResponsePayload> parcelPickedUp(@FormFields HashMap<String, String> map);

    /**
     * Multipart upload: named parts carry the field names given here, while the unnamed
     * MultipartPart must already hold its own name and headers.
     */
    @MultipartCall
    @PostCall("parcelDeliverd")
    public ResultStream<ResponsePayload> parcelDeliverd(@RequestPart("deliverCode") RequestPayload deliverCode, @RequestPart("session_token") RequestPayload session_token,
                                                       @RequestPart("RequestId") RequestPayload RequestId, @RequestPart MultipartForm.MultipartPart map1);

    /**
     * Same path as parcelDeliverd, sent url-encoded for calls without a file.
     */
    @FormEncoded
    @PostCall("parcelDeliverd")
    public ResultStream<ResponsePayload> parcelDeliverdForm(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("helpAndSuppourt")
    public ResultStream<ResponsePayload> helpAndSuppourt(@FormFields HashMap<String, String> map);

    /**
     * Every text field is its own named part; the file part comes last.
     */
    @MultipartCall
    @PostCall("updateprofile")
    public ResultStream<ResponsePayload> updateprofile(@RequestPart("session_token") RequestPayload session_token, @RequestPart("name") RequestPayload name,
                                                      @RequestPart("email") RequestPayload email,
                                                      @RequestPart("phone") RequestPayload phone,
                                                      @RequestPart("country_code") RequestPayload country_code,
                                                      @RequestPart("country") RequestPayload country,
                                                      @RequestPart("add1") RequestPayload add1,
                                                      @RequestPart("dob") RequestPayload dob,
                                                      @RequestPart MultipartForm.MultipartPart file);

    @MultipartCall
    @PostCall("updateProfilePicture")
    public ResultStream<ResponsePayload> updateProfilePicture(@RequestPart("session_token") RequestPayload session_token, @RequestPart MultipartForm.MultipartPart file);

    /**
     * The session token goes into the query string here rather than the body.
     */
    @GetCall("getprofile")
    public ResultStream<ResponsePayload> getprofile(@QueryParam("session_token") String session_token);

    @FormEncoded
    @PostCall("addRatings")
    public ResultStream<ResponsePayload> addRatings(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("getLastReviews")
    public ResultStream<ResponsePayload> getLastReviews(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("guestToken")
    public ResultStream<ResponsePayload> guestToken(@FormFields HashMap<String, String> map);

    /**
     * Whenever a stored auth token is present, the auth interceptor sets Authorization itself,
     * replacing the apikey passed here.
     */
    @FormEncoded
    @PostCall("sendotp")
    public ResultStream<ResponsePayload> sendotp(@FormFields HashMap<String, String> map, @HeaderParam("Authorization") String apikey);

    @FormEncoded
    @PostCall("sendPaybag")
    public ResultStream<ResponsePayload> sendPaybag(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("applyPromoCode")
    public ResultStream<ResponsePayload> applyPromoCode(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("getPendingNotification")
    public ResultStream<ResponsePayload> getPendingNotification(@FormField("email") String email);

    @FormEncoded
    @PostCall("paidParcelRequest")
    public ResultStream<ResponsePayload> paidParcelRequest(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("addTravel")
    public ResultStream<ResponsePayload> addTravel(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("requestpayoutamount")
    public ResultStream<ResponsePayload> requestpayoutamount(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("rejectParcelRequest")
    public ResultStream<ResponsePayload> rejectParcelRequest(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("acceptParcelRequest")
    public ResultStream<ResponsePayload> acceptParcelRequest(@FormFields HashMap<String, String> map);

    @FormEncoded
    @PostCall("raiseDispute")
    public ResultStream<ResponsePayload> raiseDispute(@FormFields HashMap<String, String> map);

    /**
     * The three history lists differ only by path; each takes just the session token.
     */
    @FormEncoded
    @PostCall("historyTableListCompleted")
    public ResultStream<ResponsePayload> historyTableListCompleted(@FormField("session_token") String session_token);

    @FormEncoded
    @PostCall("historyTableListRejected")
    public ResultStream<ResponsePayload> historyTableListRejected(@FormField("session_token") String session_token);

    @FormEncoded
    @PostCall("historyTableListActive")
    public ResultStream<ResponsePayload> historyTableListActive(@FormField("session_token") String session_token);

}
