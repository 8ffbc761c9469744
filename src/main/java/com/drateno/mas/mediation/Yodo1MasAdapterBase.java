/*
 * Shared state and callback plumbing for every adapter kind. The network code, price, last request
 * record and load start time live here, and each callback method forwards one event to the host's
 * Callback. init must run before any event is raised, since callback is null until then. The
 * bid-result hooks do nothing by default.
 */
package com.drateno.mas.mediation;

import com.drateno.mas.banner.Yodo1MasBannerAdapterBase;
import com.drateno.mas.error.Yodo1MasError;

import java.util.Map;

/**
 * What the app-open, banner and native adapters share. The host hands each adapter its network
 * code, whether the network SDK is initialised, and its callback through {@link #init}.
 */
public abstract class Yodo1MasAdapterBase {

    public static class AdId {
        public final String adId;

        public AdId(String adId) {
            this.adId = adId;
        }
    }

    /**
     * Two enums with the same three values: appOpenStatus uses AdvertStatus and bannerState uses
     * AdvertState.
     */
    public enum AdvertStatus {
        NONE, LOADING, LOADED
    }

    public enum AdvertState {
        NONE, LOADING, LOADED
    }

    /**
     * Every event an adapter reports to the host.
     */
    public interface Callback {
        void onAdLoaded();

        void onAdError(Yodo1MasError error, String networkCode, String networkMessage, Map<String, Object> adRequestResult);

        void onAdRequestFailed(Map<String, Object> adRequestResult);

        void onAdOpened(double price);

        void onAdClicked();

        void onAdClosed();

        void onAdEvent(int code, String message);

        void onAdapterStateChanged(Yodo1MasBannerAdapterBase.AdvertAdapterState state);
    }

    /**
     * Simple name of the runtime subclass, so log lines name the concrete adapter.
     */
    protected final String TAG = getClass().getSimpleName();
    protected String advertCode;
    /**
     * Sent with every open event; it stays 0.0 until a subclass sets it.
     */
    protected double price;
    protected Map<String, Object> adRequestResult;
    /**
     * Must be set when a load starts, because getAdLoadDuration subtracts it from the current
     * time; at 0 the duration would be the time since the epoch.
     */
    protected long adLoadStartTimeStamp;
    protected Callback callback;
    private boolean networkInited;

    public void init(String advertCode, boolean networkInited, Callback callback) {
        this.advertCode = advertCode;
        this.networkInited = networkInited;
        this.callback = callback;
    }

    protected boolean isNetworkInited() {
        return networkInited;
    }

    protected long getAdLoadDuration() {
        return System.currentTimeMillis() - adLoadStartTimeStamp;
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void notifyWin(Double loss, String bidder) {
    }

    public void notifyLoss(Double win, String bidder, int reason) {
    }

    protected void callbackLoad() {
        callback.onAdLoaded();
    }

    protected void callbackError(Yodo1MasError error, String code, String message, Map<String, Object> adRequestResult) {
        callback.onAdError(error, code, message, adRequestResult);
    }

    protected void callbackOpen() {
        callback.onAdOpened(price);
    }

    protected void callbackClick() {
        callback.onAdClicked();
    }

    protected void callbackClose() {
        callback.onAdClosed();
    }
}
