/*
 * Declares the Retrofit service for the client app's backend: each method maps to one HTTP call,
 * and Retrofit builds the request from the annotations and parses the body into the declared
 * response type. Most calls send the caller's key in an "apiKey" header, while the login,
 * registration and social methods and defaulApi send none. Every method except downloadfile
 * returns an RxJava 2 Observable, so the Retrofit instance needs an RxJava 2 call adapter. Such an
 * Observable sends a fresh request on each subscription and delivers a non-2xx status as an error
 * rather than a value.
 */
package com.gallaria.userapp.retrofit

import com.gallaria.userapp.retrofit.api_response.DefaulApiResponse
import com.gallaria.userapp.retrofit.api_response.RegistrationResponse
import com.gallaria.userapp.retrofit.api_response.Single_Booking_response.SingleBookingResponse
import com.gallaria.userapp.retrofit.api_response.add_card_response.AddCardResponse
import com.gallaria.userapp.retrofit.api_response.bookingQuoteResponse.QuoteBookingResponse
import com.gallaria.userapp.retrofit.api_response.booking_add_transaction.BookingAddTransaction
import com.gallaria.userapp.retrofit.api_response.booking_list_all.BookingListAllResponse
import com.gallaria.userapp.retrofit.api_response.cartype.CarTypeResponse
import com.gallaria.userapp.retrofit.api_response.check_driver_status.CheckDriverStatus
import com.gallaria.userapp.retrofit.api_response.client_support.ClientSupportResponse
import com.gallaria.userapp.retrofit.api_response.client_support.DepartmentListResponse
import com.gallaria.userapp.retrofit.api_response.client_support.TicketHistoryResponse
import com.gallaria.userapp.retrofit.api_response.client_support.TicketsListResponse
import com.gallaria.userapp.retrofit.api_response.clinettoken.ClientTokenResponse
import com.gallaria.userapp.retrofit.api_response.common.CommonResponse
import com.gallaria.userapp.retrofit.api_response.dashboard_response.DashboardSliderListResponse
import com.gallaria.userapp.retrofit.api_response.extrabooking.ExtraBookingResponse
import com.gallaria.userapp.retrofit.api_response.forgotpass.ForgotResponse
import com.gallaria.userapp.retrofit.api_response.genralresponse.GeneralResponse
import com.gallaria.userapp.retrofit.api_response.geocode.GeoCodeResponse
import com.gallaria.userapp.retrofit.api_response.live_bookings.LiveBookingResponse
import com.gallaria.userapp.retrofit.api_response.newsresponse.NewsResponse
import com.gallaria.userapp.retrofit.api_response.notification.NotificationResponse
import com.gallaria.userapp.retrofit.api_response.payment_list_api_response.PaymentListApiResponse
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardListResponse
import com.gallaria.userapp.retrofit.api_response.profile.BookingResponse
import com.gallaria.userapp.retrofit.api_response.profile.ProfileResponse
import com.gallaria.userapp.retrofit.api_response.promo_code.PromoCodeApplied
import com.gallaria.userapp.retrofit.api_response.referfriendresponse.VoucherClientDetailResponse
import com.gallaria.userapp.retrofit.api_response.referfriendresponse.VoucherValidationResponse
import com.gallaria.userapp.retrofit.api_response.referfriendresponse.convertdcouponlist.ConvertdVouchersResponse
import com.gallaria.userapp.retrofit.api_response.referfriendresponse.creditvoucher.CreditCovertResponse
import com.gallaria.userapp.retrofit.api_response.search_address.SearchResponse
import com.gallaria.userapp.retrofit.api_response.sendrequestdriver.SendRequestResponse
import com.gallaria.userapp.retrofit.api_response.settings_apiclient.SettingResponse
import com.gallaria.userapp.retrofit.api_response.stripepaymentintent.Stripepaymentintent
import com.gallaria.userapp.retrofit.api_response.viasupdate.ConfirmViasResponse
import com.gallaria.userapp.retrofit.api_response.viasupdate.UpdateViasResponse
import com.gallaria.userapp.retrofit.asap_booking_response.ASAPBookingResponse
import com.gallaria.userapp.retrofit.normal_booking_response.NormalBookingResponse
import com.gallaria.userapp.retrofit.update.ProfileUpdateResponse

import com.gallaria.userapp.retrofit.api_response.newsresponse.NewsDetailsResponse

import io.reactivex.Observable

import java.util.HashMap
import java.util.TreeMap

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface
ApiInterface {

        // Sends username and password as form fields. A form-encoded method needs at least one
        // @Field, and Retrofit URL-encodes each value, so characters such as "&" or "=" in a
        // password reach the server intact.
        @FormUrlEncoded
    @POST("loginapi")
    fun loginapi(@Field("username")email:String,
                 @Field("password")password: String
    ): Observable<RegistrationResponse>

    @FormUrlEncoded
    @POST("registerapi")
    fun registerapi(@Field("email")email:String,
                 @Field("password")password: String,
        @Field("first_name")first_name: String,
        @Field("last_name")last_name: String,
        @Field("phone")phone: String
    ): Observable<RegistrationResponse>

    // socialloginapi and both socialregisterapi overloads post to the same "socialapi" path and
    // differ only in the fields they add. This one sends no email, the next adds email, and the
    // one after adds email and phone.
    @FormUrlEncoded
    @POST("socialapi")
    fun socialloginapi(@Field("type")type:String,
                @Field("socialId")socialId: String,
                @Field("accessToken")accessToken: String
    ): Observable<RegistrationResponse>

    @FormUrlEncoded
    @POST("socialapi")
    fun socialregisterapi(@Field("type")type:String,
        @Field("socialId")socialId: String,
        @Field("accessToken")accessToken: String,
        @Field("email")email: String
    ): Observable<RegistrationResponse>

    // Kotlin picks this overload by argument count, five strings here against four above, so both
    // can share one name.
    @FormUrlEncoded
    @POST("socialapi")
    fun socialregisterapi(@Field("type")type:String,
                @Field("socialId")socialId: String,
                @Field("accessToken")accessToken: String,
                @Field("email")email: String,
                          @Field("phone")phone: String
    ): Observable<RegistrationResponse>


    // Each map entry becomes one form field named by its key, and Retrofit throws at call time on
    // a null key or value. A HashMap iterates in no set order, so the order of fields in the body
    // is unspecified.
    @FormUrlEncoded
    @POST("api/client/update")
    fun updateProfile(@FieldMap params:HashMap<String,String>,
        @Header("apiKey") apikey: String

    ): Observable<ProfileUpdateResponse>


    @FormUrlEncoded
    @POST("api/client/company/update")
    fun updateCompanyProfile(
        @FieldMap params:HashMap<String,String>,
        @Header("apiKey") apikey: String
    ): Observable<ProfileUpdateResponse>

    // The three multipart variants post to the same path as updateProfile. Each unnamed @Part must
    // be a ready-built MultipartBody.Part carrying its own form name and filename, while @PartMap
    // entries become plain parts named by their keys. Retrofit throws when the map is null, so a
    // request with no text fields needs an empty map.
    @Multipart
    @POST("api/client/update")
    fun updateProfileWithImageAndDoc(@PartMap params: HashMap<String, RequestBody>?
    ,@Part file: MultipartBody.Part
        ,@Part fileDoc: MultipartBody.Part
        ,@Header("apiKey") apikey: String
    ): Observable<ProfileUpdateResponse>

    @Multipart
    @POST("api/client/update")
    fun updateProfileWithImage(@PartMap params: HashMap<String, RequestBody>?
        ,@Part file: MultipartBody.Part
        ,@Header("apiKey") apikey: String

    ): Observable<ProfileUpdateResponse>

    @Multipart
    @POST("api/client/update")
    fun updateProfileWithDoc(@PartMap params: HashMap<String, RequestBody>?
        ,@Part fileDoc: MultipartBody.Part
        ,@Header("apiKey") apikey: String

    ): Observable<ProfileUpdateResponse>

    @FormUrlEncoded
    @POST("api/reset-password")
    fun resetPasswordapi(@Field("email")email:String ): Observable<ForgotResponse>


    // The booking key is encoded as one path segment, so a "/" inside it cannot split the path.
    // The status goes as its decimal string, e.g. 3 becomes "status=3".
    @FormUrlEncoded
    @POST("api/booking/{booking_key}/update")
    fun updateBookingStatus(@Path("booking_key") booking_key:String,
                            @Field("status") status : Int
                            ,@Header("apiKey") apikey: String ): Observable<BookingResponse>

    @FormUrlEncoded
    @POST("api/customer/payment-methods")
    fun cardPaymentList(@Field("customer_type")customer_type:String
                            ,@Header("apiKey") apikey: String ): Observable<CardListResponse>

    @FormUrlEncoded
    @POST("api/customer/delete/payment-method")
     fun removeCard(@Field("customer_type") customer_type : String
                            ,@Header("apiKey") apikey: String ): Observable<GeneralResponse>

    // addtransactionApi and addtransactionApiStripe share one path and send the same string
    // argument under different field names: "tokenNonce" here and "transactionId" below, though
    // the Kotlin parameter is named tokenNonce in both.
    @FormUrlEncoded
    @POST("api/payment/{payment_token}/add/transaction")
    fun addtransactionApi(@Path("payment_token") payment_token : String,
                          @Field("transaction_type") transaction_type :Int,
                          @Field("tokenNonce") tokenNonce : String,
                          @Header("apiKey") apikey: String ): Observable<BookingAddTransaction>

    @FormUrlEncoded
    @POST("api/payment/{payment_token}/add/transaction")
    fun addtransactionApiStripe(@Path("payment_token") payment_token : String,
                          @Field("transaction_type") transaction_type :Int,
                          @Field("transactionId") tokenNonce : String,
                          @Header("apiKey") apikey: String ): Observable<BookingAddTransaction>

    // This path starts with "api/customer/" and sends no token field, only the transaction type,
    // with the payment token in the path.
    @FormUrlEncoded
    @POST("api/customer/payment/{payment_token}/add/transaction")
    fun addtransactionCardApi(@Path("payment_token") payment_token : String,
                        @Field("transaction_type") transaction_type :Int,
                        @Header("apiKey") apikey: String ): Observable<BookingAddTransaction>


    @FormUrlEncoded
    @POST("api/customer/update/payment-method")
    fun addCard(@FieldMap params:HashMap<String, String>,@Header("apiKey") apikey: String ): Observable<AddCardResponse>

    // customer_type is an Int here but a String in payNowExtra and the payment-method calls;
    // Retrofit sends its string form either way, so 1 and "1" give the same body. amount is sent
    // exactly as the caller formats it.
    @FormUrlEncoded
    @POST("api/customer/payment/add/drivertip")
    fun driverTipApi( @Field("customer_type")customer_type : Int,
                       @Field("amount")amount : String,
                       @Field("booking_key")booking_key : String,
                       @Header("apiKey") apikey: String ): Observable<BookingAddTransaction>
    @FormUrlEncoded
    @POST("api/customer/payment/pay-extra-transactions")
    fun payNowExtra( @Field("customer_type")customer_type : String,
                      @Field("booking_key")booking_key : String,
                      @Header("apiKey") apikey: String ): Observable<GeneralResponse>

    @GET("api/news")
    fun newsList(@Header("apiKey") apikey: String )
            : Observable<NewsResponse>

    @GET("api/news/{id}")
    fun newsDetails(@Header("apiKey") apikey: String , @Path("id")id:String)
            : Observable<NewsDetailsResponse>

    @GET("api/car-types")
    fun carTypelist(@Header("apiKey") apikey: String    )
            : Observable<CarTypeResponse>

    @GET("api/booking-extras")
    fun extraApi(@Header("apiKey") apikey: String    )
            : Observable<ExtraBookingResponse>

    @GET("api/notifications/history")
    fun notificationList(@Header("apiKey") apikey: String    )
            : Observable<NotificationResponse>

   @GET("api/client/booking/list/all")
    fun bookinglist(@Header("apiKey") apikey: String    )
            : Observable<BookingListAllResponse>

    @GET("api/client/booking/list/completed")
    fun bookinglistCompleted(@Header("apiKey") apikey: String    )
            : Observable<BookingListAllResponse>

    @GET("api/client/booking/list/live")
    fun liveBookingList(@Header("apiKey") apikey: String    )
            : Observable<LiveBookingResponse>

    // The bracketed field names "live_vias[0][value]" and "live_vias[0][postCode]" are
    // percent-encoded in the body. A server that parses nested form keys reads them as a single
    // via at index 0, so one call carries exactly one via. Booleans go out as "true" or "false".
    @FormUrlEncoded
    @POST("api/quote/live")
    fun  updateVias (
        @Field("live_booking_key")live_booking_key:String,
        @Field("live_booking_update")live_booking_update:Boolean,
        @Field("live_user_lat") live_user_lat: String,
        @Field("live_user_lng") live_user_lng: String,
        @Field("live_vias[0][value]") address: String,
        @Field("live_vias[0][postCode]") postalcode: String,
        @Field("live_can_change_destination") live_can_change_destination: Boolean,
        @Header("apiKey") apikey: String
    ):Observable<UpdateViasResponse>


    // Sends the same via fields as updateVias, but to the booking's own path. It adds a "_method"
    // field whose value the caller chooses, a convention some server frameworks read to treat the
    // POST as that HTTP verb.
    @FormUrlEncoded
    @POST("api/booking/{booking_key}/live-update")
    fun  confirmUpdateVias (
        @Path("booking_key")booking_key:String,
        @Field("live_user_lat") live_user_lat: String,
        @Field("live_user_lng") live_user_lng: String,
        @Field("live_vias[0][value]") address: String,
        @Field("live_vias[0][postCode]") postalcode: String,
        @Field("live_can_change_destination") live_can_change_destination: Boolean,
        @Field("_method")method:String,
        @Header("apiKey") apikey: String
    ):Observable<ConfirmViasResponse>

    @FormUrlEncoded
    @POST("api/booking/{booking_key}/cancel")
    fun  cancelInstantBooking (
        @Path("booking_key")booking_key:String,
        @Field("client_validated")client_validated:Boolean,
        @Header("apiKey") apikey: String
    ):Observable<GeneralResponse>


    @GET("api/booking/{booking_key}")
    fun  getProfiledata (
        @Path("booking_key")booking_key:String,
        @Header("apiKey") apikey: String
    ):Observable<SingleBookingResponse>

    @GET("api/client")
    fun  clientProfile (
        @Header("apiKey") apikey: String
    ):Observable<ProfileResponse>

    @FormUrlEncoded
    @POST("api/tickets")
    fun  createTicketAPI (
        @Field("subject")subject:String,
        @Field("departments")departments:String,
        @Field("description")description:String,@Field("booking_key")booking_key:String, @Header("apiKey") apikey: String
    ):Observable<ClientSupportResponse>

    // This POST has no body parameters, so Retrofit sends an empty request body and the key
    // travels only in the header.
    @POST("api/tickets/list")
    fun  getTicketList (
        @Header("apiKey") apikey: String
    ):Observable<TicketsListResponse>

    @FormUrlEncoded
    @POST("api/tickets/{TicketID}/reply")
    fun  replyTicketAPI (
        @Path("TicketID")ticketid:String, @Field("message")status:String,
        @Header("apiKey") apikey: String
    ):Observable<CommonResponse>

    @GET("api/tickets/{TicketID}/details")
    fun  getTicketDetailsAPI (
        @Path("TicketID")ticketid:String,
        @Header("apiKey") apikey: String
    ):Observable<TicketHistoryResponse>

    // Retrofit keeps the fixed query in the path and appends the @Query values after it, giving
    // e.g. "...&location_type=ROOFTOP&latlng=51.5%2C-0.1&key=" followed by the key, with the comma
    // percent-encoded.
    @GET("api/geocode/json?sensor=false&language=EN&location_type=ROOFTOP")
    fun getGeoCodeAddress(@Query("latlng") input: String, @Query("key") key: String): Observable<GeoCodeResponse>

    // A TreeMap iterates keys in sorted order, so the fields appear in the body alphabetically,
    // e.g. "a=1&b=2" whatever the insertion order. This holds for normalBooking, asapBooking and
    // quoteApi.
    @FormUrlEncoded
    @POST("api/booking/add")
    fun normalBooking(@FieldMap params : TreeMap<String, String>,
                      @Header("apiKey") apikey : String
    ): Observable<NormalBookingResponse>

    // The leading slash makes this path absolute, so Retrofit resolves it against the host root
    // and drops any path in the base URL. A base ending in "/v1/" gives
    // "/api/booking-request/add", not "/v1/api/booking-request/add".
    @FormUrlEncoded
    @POST("/api/booking-request/add")
    fun asapBooking(@FieldMap params : TreeMap<String, String>,
                      @Header("apiKey") apikey : String
    ): Observable<ASAPBookingResponse>

    @FormUrlEncoded
    @POST("api/quote")
    fun quoteApi(@FieldMap params : TreeMap<String, String>,
                      @Header("apiKey") apikey : String
    ): Observable<QuoteBookingResponse>

    // @Url replaces the base URL for this call, and no apiKey header is sent. @Streaming hands
    // back the body unbuffered, so the caller must read and close the ResponseBody. Because this
    // returns a Call, not an Observable, it runs only through execute or enqueue.
    @GET
    @Streaming
    fun downloadfile(@Url fileUrl : String
    ): Call<ResponseBody>

    // voucherValidationDetail and voucherApi post to the same "api/voucher" path. The second also
    // sends bookingPrice as an integer string and parses a different response type.
    @FormUrlEncoded
    @POST("api/voucher")
    fun voucherValidationDetail(@Field("code")code:String,@Header("apiKey") apikey : String): Observable<VoucherValidationResponse>
    @FormUrlEncoded
    @POST("api/voucher")
    fun voucherApi(@Field("code")code:String, @Field("bookingPrice")bookingPrice: Int, @Header("apiKey") apikey : String): Observable<PromoCodeApplied>
    @FormUrlEncoded
    @POST("api/client/voucher")
    fun voucherClient(@Field("code")code:String,@Header("apiKey") apikey : String): Observable<VoucherClientDetailResponse>

    @FormUrlEncoded
    @POST("api/client/voucher/convert")
    fun voucherConvert(@Field("code")code:String,@Header("apiKey") apikey : String): Observable<CreditCovertResponse>

    @FormUrlEncoded
    @POST("api/booking/{booking_key}/review")
    fun rateBooking(@Path("booking_key") booking_key: String,
                        @Field("rating") rating : Int,
                        @Field("review_content") review_content : String,
                        @Header("apiKey") apikey : String): Observable<ClientSupportResponse>

    @FormUrlEncoded
    @POST("api/booking-request/status")
    fun  checkdriverstatus(@Field("booking_asap") bookingasap: String, @Field("current_step") currentstep:String, @Header("apiKey") apikey : String): Observable<CheckDriverStatus>


    @FormUrlEncoded
    @POST("api/booking-request/send-booking-request")
    fun  senddriverrequest(@Field("drivers") drivers: String, @Field("bookingAsap") bookingAsap:String, @Header("apiKey") apikey : String): Observable<SendRequestResponse>

    @GET("api/mobile-ads")
    fun getAdsList(@Header("apiKey") apikey: String): Observable<DashboardSliderListResponse>

    @GET("api/client/vouchers")
    fun getConvertedVouchersAPI(@Header("apiKey") apikey: String): Observable<ConvertdVouchersResponse>

    @GET("api/departments")
    fun getDepartmentList(@Header("apiKey") apikey: String): Observable<DepartmentListResponse>

    @GET("api/settings/api-client")
    fun settingClientApi(@Header("apiKey") apikey: String): Observable<SettingResponse>

    @GET("api/stripe/payment_intent/{payment_token}")
    fun getclientsecretstripe(@Path("payment_token")payment_token:String,
                        @Header("apiKey") apikey : String): Observable<Stripepaymentintent>

    @GET("api/customer/payment_method/braintree_client_token")
    fun getClientTokenAPI(@Header("apiKey") apikey : String): Observable<ClientTokenResponse>

    @GET("api/user/payments")
    fun paymentlistapi(@Header("apiKey") apikey : String): Observable<PaymentListApiResponse>

    // searchAddress and searchAddress2 hit the same path with different queries: the first sends
    // only "search", the second sends type, lat and lng.
    @GET("api/autocomplete")
    fun searchAddress(@Header("apiKey") apikey: String, @Query("search") search: String): Observable<SearchResponse>
    @GET("api/autocomplete")
    fun searchAddress2(@Query("type") type: String, @Query("lat") lat: String, @Query("lng") lng: String, @Header("apiKey") apikey: String): Observable<SearchResponse>

    // This is the only method with neither an "api/" prefix nor an apiKey header. The configured
    // converter parses its body into a List of DefaulApiResponse.
    @GET("defaultapi")
    fun defaulApi(): Observable<List<DefaulApiResponse>>
}
