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

/**
 * These are Kotlin suspend functions as seen from Java. Each returns either the result or the
 * coroutine-suspended marker, and a suspended call delivers its result through the trailing
 * Continuation.
 */
public interface ApiHelper {

    @Nullable
    Object editAd(@NotNull RequestSetAd editAd, @NotNull Continuation<? super ResponseSetAd> continuation);

    @Nullable
    Object setAd(@NotNull RequestSetAd setAd, @NotNull Continuation<? super ResponseSetAd> continuation);

    @Nullable
    Object getProvinces(@NotNull Continuation<? super ResponseCity> continuation);

    @Nullable
    Object getSingleAd(@NotNull String recruitmentUuid, @NotNull Continuation<? super ResponseAdSingle> continuation);

    @Nullable
    Object deleteAd(@NotNull String recruitmentUuid, @NotNull Continuation<? super ResponseSetAd> continuation);

    @Nullable
    Object getCities(@NotNull Object provinceId, @NotNull Continuation<? super ResponseCity> continuation);

    @Nullable
    Object getCategories(@NotNull Continuation<? super ResponseCategories> continuation);

    /**
     * The order here is token, uuid, file, while ApiService.upload takes the file part first.
     */
    @Nullable
    Object upload(@NotNull RequestBody api_token, @NotNull RequestBody uuid, @NotNull MultipartBody.Part file, @NotNull Continuation<? super ResponseUpload> continuation);

    @Nullable
    Object getAdList(@NotNull String category_uuid, @NotNull String search, int page, @NotNull Continuation<? super ResponseAdList> continuation);

    @Nullable
    Object getMyAdList(int page, @NotNull Continuation<? super ResponseAdList> continuation);
}
