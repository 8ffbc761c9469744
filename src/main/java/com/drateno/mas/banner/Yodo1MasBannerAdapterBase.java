/*
 * Base for banner adapters. It keeps the ordered ad unit list, the current placement index and the
 * activity of the last load, so subclasses can step to the next id and reload by themselves,
 * either at once or after RELOAD_DELAY_MS. Results reach the host as request records, errors, ad
 * events and adapter-state changes.
 */
package com.drateno.mas.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.utils.Yodo1MasAdRequestTrackUtil;

import java.util.List;

/**
 * Banner adapters walk their placements in order: a failed placement hands over to the next one.
 */
public abstract class Yodo1MasBannerAdapterBase extends Yodo1MasAdapterBase {

    /**
     * Wait in ms before loadBannerAdvertDelayed reloads.
     */
    public static final long RELOAD_DELAY_MS = 2000L;

    public enum AdvertAdapterState {
        NONE, LOADED, FAILED
    }

    public static class BannerConfig {
        public Yodo1MasBannerAdSize size = Yodo1MasBannerAdSize.Banner;
    }

    protected final BannerConfig bannerConfig = new BannerConfig();
    protected AdvertState bannerState = AdvertState.NONE;
    protected AdvertAdapterState advertAdapterState = AdvertAdapterState.NONE;
    private final List<AdId> adIds;
    /**
     * Index into adIds: it moves forward only through nextBanner and goes back to 0 only on a
     * destroying dismiss.
     */
    private int placement;
    private Activity activity;

    public Yodo1MasBannerAdapterBase(List<AdId> adIds) {
        this.adIds = adIds;
    }

    public abstract View getBannerView();

    public boolean isSupportMultipleInstance() {
        return true;
    }

    public void loadBannerAdvert(Activity activity) {
        this.activity = activity;
    }

    /**
     * Loads again with the activity of the last load.
     */
    protected void loadBannerAdvert() {
        loadBannerAdvert(activity);
    }

    protected void loadBannerAdvertDelayed() {
        // Posts to the main looper whatever the calling thread, so the reload runs on the UI
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(this::loadBannerAdvert, RELOAD_DELAY_MS);
    }

    public boolean isBannerAdvertLoaded() {
        return bannerState == AdvertState.LOADED;
    }

    public void dismissBannerAdvert(boolean isDestroy) {
        if (isDestroy) {
            placement = 0;
        }
    }

    protected String getBannerAdId() {
        // Past the end this gives null, not an exception: with two ids, placement 2 gives null.
        return placement < adIds.size() ? adIds.get(placement).adId : null;
    }

    protected boolean isLastPlacement() {
        // With two ids, placement 1 is last (1 >= 1); an empty list is last from the start (0 >=
        // -1).
        return placement >= adIds.size() - 1;
    }

    protected void nextBanner() {
        placement++;
    }

    protected void trackAdRequestFailed(int code, String message) {
        // Records the request with the id that failed, so call it before nextBanner moves the
        // index.
        adRequestResult = Yodo1MasAdRequestTrackUtil.getYodo1MediationAdRequestResult(Yodo1Mas.AdType.Banner, advertCode, getBannerAdId(), false, getAdLoadDuration(), String.valueOf(code), message);
        callback.onAdRequestFailed(adRequestResult);
    }

    protected void callback(Yodo1MasError error) {
        callbackError(error, null, null, null);
    }

    protected void callback(int code, String message) {
        callback.onAdEvent(code, message);
    }

    protected void callbackDisplayError(Yodo1MasError error, int code, String message) {
        callbackError(error, String.valueOf(code), message, null);
    }

    protected void callbackAdapterState() {
        callback.onAdapterStateChanged(advertAdapterState);
    }
}
