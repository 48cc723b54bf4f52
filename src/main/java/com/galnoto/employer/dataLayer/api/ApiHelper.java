/*
 * Declares the data-layer calls for ads, categories, provinces, cities and file upload as Kotlin
 * suspend functions seen from Java. Each one takes a Continuation as its last argument and returns
 * either the result or the coroutine-suspended marker. Creating and editing an ad take one
 * RequestSetAd object, where ApiService takes separate form fields.
 */
package com.galnoto.employer.dataLayer.api;

import com.galnoto.employer.models.request.RequestSetAd;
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

public interface ApiHelper {

    Object editAd(@NotNull RequestSetAd editAd, @NotNull Continuation<? super ResponseSetAd> continuation);

    Object setAd(@NotNull RequestSetAd setAd, @NotNull Continuation<? super ResponseSetAd> continuation);

    Object getProvinces(@NotNull Continuation<? super ResponseCity> continuation);

    Object getSingleAd(@NotNull String recruitmentUuid, @NotNull Continuation<? super ResponseAdSingle> continuation);

    Object deleteAd(@NotNull String recruitmentUuid, @NotNull Continuation<? super ResponseSetAd> continuation);

    Object getCities(@NotNull Object provinceId, @NotNull Continuation<? super ResponseCity> continuation);

    /**
     * Takes no category id, whereas ApiService.getCategories sends a category_uuid field.
     */
    Object getCategories(@NotNull Continuation<? super ResponseCategories> continuation);

    /**
     * Arguments come in the order token, uuid, file, whereas ApiService.upload takes the file part
     * first.
     */
    Object upload(@NotNull RequestBody api_token, @NotNull RequestBody uuid, @NotNull MultipartBody.Part file, @NotNull Continuation<? super ResponseUpload> continuation);

    Object getAdList(@NotNull String category_uuid, @NotNull String search, int page, @NotNull Continuation<? super ResponseAdList> continuation);

    Object getMyAdList(int page, @NotNull Continuation<? super ResponseAdList> continuation);
}
