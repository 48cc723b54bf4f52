package com.galnoto.employer.utils;

import com.google.android.exoplayer2.upstream.cache.ResultDispatcher;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads and writes String bodies as plain text. It is registered before Gson, so it handles
 * String only and leaves every other type to the next factory.
 */
public final class ToStringConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.get("text/plain");

    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(value, MEDIA_TYPE);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return String.class.equals(type) ? ResultDispatcher.INSTANCE_10 : null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return String.class.equals(type) ? ResultDispatcher.INSTANCE_11 : null;
    }
}
