/*
 * Base for native adapters. It uses only the first ad unit id of the list, remembers the activity
 * of each load so loadNextNativeAd can repeat it, and reports errors without a request record.
 */
package com.drateno.mas.nativeads;

import android.app.Activity;
import android.view.View;

import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;

import java.util.List;

public abstract class Yodo1MasNativeAdapterBase extends Yodo1MasAdapterBase {

    protected final AdId currentAdId;
    private Activity activity;

    public Yodo1MasNativeAdapterBase(List<AdId> adIds) {
        // An empty list leaves currentAdId null instead of throwing.
        this.currentAdId = adIds.isEmpty() ? null : adIds.get(0);
    }

    public void loadNativeAd(Activity activity) {
        this.activity = activity;
    }

    public void loadNativeAd(Activity activity, int adViewId) {
        this.activity = activity;
    }

    public void loadNativeAd(Activity activity, Class<? extends View> nativeAdEmptyContentView) {
        this.activity = activity;
    }

    /**
     * Loads another ad with the activity of the last load.
     */
    public void loadNextNativeAd() {
        // Goes through the one-argument overload, so it reloads as a plain load even when the last
        // load used one of the other overloads.
        loadNativeAd(activity);
    }

    public void destroyNative() {
        Yodo1MasLog.d(TAG, "method: destroyNative");
    }

    public abstract View getNativeAdView();

    protected void callbackError(Yodo1MasError error, String code, String message) {
        callbackError(error, code, message, null);
    }
}
