/*
 * Declares the server calls as Retrofit methods whose paths resolve against the base address given
 * to ApiClient. All but the download are form-encoded POSTs that send each argument as a field
 * under its annotated name. The streamed download puts its values in the query and hands back a
 * body the caller must read and close. Most methods return Observable<Response<...>>, which with
 * the RxJava 2 adapter emits the whole response, so a non-2xx status arrives as a value to check
 * and only transport failures reach onError.
 */
package garvidor.companyapp.training.Network;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Forum_List;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_Check_Number;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * The training app's API, relative to the stored API address.
 */
public interface RetrofitApiInterface {

    /**
     * Int fields such as platform_id and version go into the form body as decimal text, the same
     * as the string fields.
     */
    @FormUrlEncoded
    @POST("v1/auth/verification-methods")
    Observable<Response<Ser_Check_Number>> verification_method_list(@Field("code") String code, @Field("phone") String phone,
                                                                     @Field("mac") String mac, @Field("device_id") String deviceId,
                                                                     @Field("platform_id") int platform_id, @Field("version") int version);

    /**
     * The Observable is cold: no request leaves until something subscribes, and each further
     * subscription sends the request again.
     */
    @FormUrlEncoded
    @POST("v1/auth/store-number")
    Observable<Response<Ser_Status_Change>> store_number(@Field("phone") String phone, @Field("code") String code,
                                                         @Field("type") String type, @Field("device_id") String deviceId,
                                                         @Field("mac") String mac, @Field("state_submit_type") int stateSubmitType,
                                                         @Field("platform_id") int platform_id);

    /**
     * Returns a Call rather than an Observable, which sends nothing until used: execute() blocks
     * and so belongs off the main thread, while enqueue() answers on a callback.
     */
    @FormUrlEncoded
    @POST("v1/user/push-token")
    Call<Ser_User_Update> Send_PushTokenService(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                @Field("push_token") String push_token, @Field("model") String model,
                                                @Field("os") String os, @Field("force_update") int forceUpdate,
                                                @Field("version") int version);

    /**
     * Ser_Forum_List is generic over its items: categories here, and messages in forum_messages
     * below with the same wrapper.
     */
    @FormUrlEncoded
    @POST("v1/forum/categories")
    Observable<Response<Ser_Forum_List<Obj_Category>>> forum_categories(@Field("api_token") String api_token, @Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("v1/forum/messages")
    Observable<Response<Ser_Forum_List<Obj_Message>>> forum_messages(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                                     @Field("category_uuid") String category_uuid);

    @FormUrlEncoded
    @POST("v1/forum/store")
    Observable<Response<Ser_Status_Change>> forum_store(@Field("api_token") String api_token, @Field("uuid") String uuid,
                                                        @Field("category_uuid") String category_uuid, @Field("title") String title,
                                                        @Field("description") String description, @Field("tags") String tags);

    /**
     * category_id, sort_by and price are typed int and sent as numbers, while course_id and
     * product_id are passed as text.
     */
    @FormUrlEncoded
    @POST("v1/course/files")
    Observable<Response<Ser_Products_Single>> get_files(@Field("api_token") String token, @Field("course_id") String course_id,
                                                        @Field("product_id") String product_id, @Field("code") String code,
                                                        @Field("category_id") int category_id, @Field("sort_by") int sort_by,
                                                        @Field("price") int price, @Field("version") int version);

    /**
     * version and platform_id are sent as integers here too, next to the text fields username,
     * company and code.
     */
    @FormUrlEncoded
    @POST("v1/user/logout")
    Observable<Response<Ser_Status_Change>> logout(@Field("api_token") String token, @Field("username") String username,
                                                   @Field("company") String company, @Field("code") String code,
                                                   @Field("version") int version, @Field("platform_id") int platform_id);

    /**
     * freeFile, getOnlineLink and favorite_store all parse into Ser_Favorite_Store, so one
     * response type serves three endpoints.
     */
    @FormUrlEncoded
    @POST("v1/course/free-file")
    Observable<Response<Ser_Favorite_Store>> freeFile(@Field("api_token") String token, @Field("username") String username,
                                                      @Field("company") String company, @Field("type") String type,
                                                      @Field("id") int id, @Field("version") int version);

    @FormUrlEncoded
    @POST("v1/course/online-link")
    Observable<Response<Ser_Favorite_Store>> getOnlineLink(@Field("api_token") String token, @Field("username") String username,
                                                           @Field("company") String company, @Field("id") int id,
                                                           @Field("version") int version);

    /**
     * status is an int field, unlike type, which is sent as text.
     */
    @FormUrlEncoded
    @POST("v1/favorite/store")
    Observable<Response<Ser_Favorite_Store>> favorite_store(@Field("api_token") String token, @Field("username") String username,
                                                            @Field("company") String company, @Field("id") int id,
                                                            @Field("type") String type, @Field("status") int status,
                                                            @Field("version") int version);

    /** A course file as stored on the device: encrypted, its key number and key in the headers. */
    @Streaming
    @GET("v1/course/download")
    Call<ResponseBody> download_file(@Query("api_token") String token, @Query("id") int id);
}
