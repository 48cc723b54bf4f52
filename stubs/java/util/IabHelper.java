package util;

import android.content.Context;

/**
 * Stand-in for the in-app billing helper (billing is not rebuilt): every purchase is answered
 * as not paid.
 */
public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void launchPurchaseFlow(Context context, String sku, OnIabPurchaseFinishedListener listener) {
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "not paid"), null);
    }
}
