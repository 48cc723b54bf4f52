/*
 * One class serves two callback interfaces. As a datatransport Transformer, it turns a
 * MessagingClientEventExtension into its byte array. As a Retrofit Converter, it either reads a
 * response body into a String or turns a String into a request body through
 * ToStringConverterFactory. Nineteen shared constants cover variants 0 to 18, and the variant
 * alone decides which convert path runs.
 */
package com.google.android.exoplayer2.upstream.cache;



import com.google.android.datatransport.Transformer;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.galnoto.employer.utils.ToStringConverterFactory;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;



/**
 * Instances carry no state but variant, so the shared constants can be reused anywhere. Only
 * convert reads variant.
 */
public final class ResultDispatcher implements Transformer, Converter {
    /**
     * Each constant is built once at class load. In convert, every variant except 11 takes the
     * response-body path, so most of these constants behave alike there.
     */
    public static final ResultDispatcher INSTANCE_0 = new ResultDispatcher(0);
    public static final ResultDispatcher INSTANCE_1 = new ResultDispatcher(1);
    public static final ResultDispatcher INSTANCE_2 = new ResultDispatcher(2);
    public static final ResultDispatcher INSTANCE_3 = new ResultDispatcher(3);
    public static final ResultDispatcher INSTANCE_4 = new ResultDispatcher(4);
    public static final ResultDispatcher INSTANCE_5 = new ResultDispatcher(5);
    public static final ResultDispatcher INSTANCE_6 = new ResultDispatcher(6);
    public static final ResultDispatcher INSTANCE_7 = new ResultDispatcher(7);
    public static final ResultDispatcher INSTANCE_8 = new ResultDispatcher(8);
    public static final ResultDispatcher INSTANCE_9 = new ResultDispatcher(9);
    public static final ResultDispatcher INSTANCE_10 = new ResultDispatcher(10);
    public static final ResultDispatcher INSTANCE_11 = new ResultDispatcher(11);
    public static final ResultDispatcher INSTANCE_12 = new ResultDispatcher(12);
    public static final ResultDispatcher INSTANCE_13 = new ResultDispatcher(13);
    public static final ResultDispatcher INSTANCE_14 = new ResultDispatcher(14);
    public static final ResultDispatcher INSTANCE_15 = new ResultDispatcher(15);
    public static final ResultDispatcher INSTANCE_16 = new ResultDispatcher(16);
    public static final ResultDispatcher INSTANCE_17 = new ResultDispatcher(17);
    public static final ResultDispatcher INSTANCE_18 = new ResultDispatcher(18);
    // Selects which body the shared callbacks run.
    public final int variant;

    public ResultDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public Object apply(Object extension) {
        // Any argument that is not a MessagingClientEventExtension throws ClassCastException.
        return ((MessagingClientEventExtension) extension).toByteArray();
    }

    @Override
    public Object convert(Object value) throws IOException {
        // Variants 10, 13 and the default read a ResponseBody. string() buffers the whole body in
        // memory and consumes it, so a body can be converted only once. Variant 11 expects a
        // String.
        switch (this.variant) {
            case 10:
                return ((ResponseBody) value).string();
            case 11:
                // This case goes the other way, from a String to a request body. A ResponseBody
                // passed to variant 11 throws ClassCastException.
                return ToStringConverterFactory.toRequestBody((String) value);
            case 13:
                return ((ResponseBody) value).string();
            default:
                // A variant with no case of its own, such as INSTANCE_4, lands here and returns
                // the same body text that INSTANCE_10 would.
                return ((ResponseBody) value).string();
        }
    }

}
