/*
 * Defines the Retrofit HTTP endpoints for ads, categories, locations and uploads, each declared as
 * a suspend function whose Continuation parameter Retrofit handles itself. Paths are resolved
 * against the Retrofit base URL. All but the province list are POST requests: the form-encoded
 * methods send their @Field values as a URL-encoded body, and the upload sends multipart parts.
 */
package com.galnoto.employer.dataLayer.api;

import com.galnoto.employer.models.response.ResponseAdList;
import com.galnoto.employer.models.response.ResponseAdSingle;
import com.galnoto.employer.models.response.ResponseCategories;
import com.galnoto.employer.models.response.ResponseCity;
import com.galnoto.employer.models.response.ResponseSetAd;
import com.galnoto.employer.models.response.ResponseUpload;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {
    @Multipart
    @POST("v1/upload")
    Object upload(@Part @NotNull MultipartBody.Part file, @Part("api_token") @NotNull RequestBody api_token, @Part("uuid") @NotNull RequestBody uuid, @NotNull Continuation<? super ResponseUpload> continuation);

    @FormUrlEncoded
    @POST("v1/recruitment/user-recruitment")
    Object getMyAdList(@Field("page") int page, @NotNull Continuation<? super ResponseAdList> continuation);

    /**
     * Retrofit sends an empty string as an empty field, for example search= with no value, rather
     * than omitting it.
     */
    @FormUrlEncoded
    @POST("v1/recruitment/recruitments-list")
    Object getAdList(@Field("category_uuid") @NotNull String category_uuid, @Field("search") @NotNull String search, @Field("page") final int page, @NotNull Continuation<? super ResponseAdList> continuation);


    /**
     * provinceId is typed Object, so Retrofit turns it into text through its string converter,
     * which by default calls toString().
     */
    @FormUrlEncoded
    @POST("v1/city/list")
    Object getCities(@Field("province_id") @NotNull Object provinceId, @NotNull Continuation<? super ResponseCity> continuation);

    @FormUrlEncoded
    @POST("v1/recruitment/category/list")
    Object getCategories(@Field("category_uuid") @NotNull String category_uuid, @NotNull Continuation<? super ResponseCategories> continuation);
    /**
     * Posts the new ad as five form fields. cityId is converted to text in the same way as
     * provinceId.
     */
    @FormUrlEncoded
    @POST("v1/recruitment/set")
    Object getSetAd(@Field("title") @NotNull String title, @Field("description") @NotNull String description, @Field("city_id") @NotNull Object cityId, @Field("category_uuid") @NotNull String category_uuid, @Field("files_uuid") @NotNull String filesUuid, @NotNull Continuation<? super ResponseSetAd> continuation);
    /**
     * Takes the same fields as getSetAd plus recruitment_uuid, which identifies the ad being
     * edited.
     */
    @FormUrlEncoded
    @POST("v1/recruitment/recruitments-edit")
    Object getEditAd(@Field("recruitment_uuid") @NotNull String recruitmentUuid, @Field("title") @NotNull String title, @Field("description") @NotNull String description, @Field("city_id") @NotNull Object cityId, @Field("category_uuid") @NotNull String category_uuid, @Field("files_uuid") @NotNull String filesUuid, @NotNull Continuation<? super ResponseSetAd> continuation);

    @GET("v1/province/list")
    Object getProvinces(@NotNull Continuation<? super ResponseCity> continuation);

    @FormUrlEncoded
    @POST("v1/recruitment/single-recruitment")
    Object getSingleAd(@Field("recruitment_uuid") @NotNull String recruitmentUuid, @NotNull Continuation<? super ResponseAdSingle> continuation);

    @FormUrlEncoded
    @POST("v1/recruitment/destroy")
    Object deleteAd(@Field("recruitment_uuid") @NotNull String recruitmentUuid, @NotNull Continuation<? super ResponseSetAd> continuation);


}
