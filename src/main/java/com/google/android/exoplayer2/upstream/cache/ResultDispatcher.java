package com.google.android.exoplayer2.upstream.cache;

import android.content.Context;
import android.text.Editable;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.galnoto.employer.utils.ToStringConverterFactory;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import util.IabHelper;
import util.IabResult;
import util.Purchase;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_WalletCharge;
import garvidor.companyapp.training.Component.EmulatorDetector;
import garvidor.companyapp.training.Component.Global;

/**
 * Instances carry no state but variant, so the shared constants can be reused anywhere. Only
 * extract, then and convert read variant; every other callback runs the same body for all
 * instances.
 */
public final class ResultDispatcher implements CacheKeyFactory, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor, Continuation, Transformer, Converter, ActivityResultCallback, IabHelper.OnConsumeFinishedListener, EmulatorDetector.OnEmulatorDetectorListener {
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

    /**
     * Variant is not range-checked. A value with no matching case takes the default branch of each
     * switch.
     */
    public ResultDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.b(cornerSize);
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheUtil.a(dataSpec);
    }

    @Override
    public int countLength(Editable editable) {
        return TextInputLayout.a(editable);
    }

    /**
     * Variants 3, 4 and 5 map to b, c and d. Any other value, including 0, uses a. The argument
     * must be a Context.
     */
    @Override
    public String extract(Object obj) {
        switch (this.variant) {
            case 3:
                return FirebaseCommonRegistrar.b((Context) obj);
            case 4:
                return FirebaseCommonRegistrar.c((Context) obj);
            case 5:
                return FirebaseCommonRegistrar.d((Context) obj);
            default:
                return FirebaseCommonRegistrar.a((Context) obj);
        }
    }

    @Override
    public Object then(Task task) {
        // Only variant 7 uses b; every other variant uses c.
        switch (this.variant) {
            case 7:
                return FcmBroadcastProcessor.b(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }

    /**
     * Ignores variant. The argument must be a MessagingClientEventExtension, or the cast throws.
     */
    @Override
    public Object apply(Object obj) {
        return ((MessagingClientEventExtension) obj).toByteArray();
    }

    @Override
    public Object convert(Object obj) throws IOException {
        // Variants 10, 13 and the default read a ResponseBody. string() buffers the whole body in
        // memory and consumes it, so a body can be converted only once. Variants 11, 12 and 14
        // expect a String and each call a different converter factory.
        switch (this.variant) {
            case 10:
                return ((ResponseBody) obj).string();
            case 11:
                return ToStringConverterFactory.a((String) obj);
            case 12:
                return com.garvidor.barexamlibrary.utils.type_converters.ToStringConverterFactory.a((String) obj);
            case 13:
                return ((ResponseBody) obj).string();
            case 14:
                return ir.yotapayamak.dictionarymodule.utils.type_converters.ToStringConverterFactory.a((String) obj);
            default:
                return ((ResponseBody) obj).string();
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // The argument must be a Boolean. A null passes the cast and reaches Splash.k unchanged.
        Splash.k((Boolean) obj);
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult iabResult) {
        Act_WalletCharge.l(purchase, iabResult);
    }

    @Override
    public void onResult(boolean z) {
        Global.b(z);
    }
}
