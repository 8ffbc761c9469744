/*
 * Base for app-open adapters. It holds the single ad unit id given at construction and the load
 * status in appOpenStatus, and logs each load and show request. Both destroy and a reported error
 * return the status to NONE.
 */
package com.drateno.mas.appopenad;

import android.app.Activity;

import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;

import java.util.Map;

public abstract class Yodo1MasAppOpenAdapterBase extends Yodo1MasAdapterBase {

    protected AdvertStatus appOpenStatus = AdvertStatus.NONE;
    private final AdId adId;

    public Yodo1MasAppOpenAdapterBase(AdId adId) {
        this.adId = adId;
    }

    public String getAdUnitId() {
        return adId.adId;
    }

    public abstract boolean isAppOpenAdLoaded();

    public void loadAppOpenAdvert(Activity activity) {
        Yodo1MasLog.d(TAG, "method: loadAppOpenAdvert, adUnitId: " + getAdUnitId());
    }

    public void showAppOpenAdvertFromActivity(Activity activity) {
        Yodo1MasLog.d(TAG, "method: showAppOpenAdvertFromActivity, loaded: " + isAppOpenAdLoaded());
    }

    public void destroy() {
        appOpenStatus = AdvertStatus.NONE;
    }

    /**
     * Reports the error and ends the load, so that a later load can run.
     */
    protected void callbackError(Yodo1MasError error, int code, String message, Map<String, Object> adRequestResult) {
        // The reset comes before the callback, so the status is already NONE when the host handles
        // the error.
        appOpenStatus = AdvertStatus.NONE;
        // Passes the int network code on as text, because the shared callback takes strings.
        callbackError(error, String.valueOf(code), message, adRequestResult);
    }
}
