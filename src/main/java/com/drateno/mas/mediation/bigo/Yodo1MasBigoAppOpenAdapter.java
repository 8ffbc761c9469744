/*
 * Adapts Bigo splash ads to the mediation app-open interface, with the single appOpenAd field
 * shared by every step. loadAppOpenAdvert checks the placement id and SDK initialization, ignores
 * calls while a request is pending, then marks the status LOADING and sends a SplashAdRequest.
 * adLoadListener either stores the ad, its bid price and LOADED status, or reports a load error
 * with a tracking record. showAppOpenAdvertFromActivity attaches appOpenAdListener and shows the
 * ad only while it is loaded and unexpired; that listener turns impressions, clicks, closes and
 * display errors into base-class callbacks. notifyWin and notifyLoss pass auction results to the
 * loaded ad's bid, and destroy releases the ad.
 */
package com.drateno.mas.mediation.bigo;

import android.app.Activity;
import android.text.TextUtils;

import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.appopenad.Yodo1MasAppOpenAdapterBase;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.helper.Yodo1MasHelper;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.utils.Yodo1MasAdRequestTrackUtil;
import com.drateno.mas.utils.Yodo1MasUtils;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdInteractionListener;
import sg.bigo.ads.api.SplashAdLoader;
import sg.bigo.ads.api.SplashAdRequest;

public class Yodo1MasBigoAppOpenAdapter extends Yodo1MasAppOpenAdapterBase {

    /**
     * Set only by a successful load and cleared by destroy; notifyWin and notifyLoss act on
     * whichever ad is held here.
     */
    private SplashAd appOpenAd;

    public Yodo1MasBigoAppOpenAdapter(Yodo1MasAdapterBase.AdId adId) {
        super(adId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The base destroy runs first, then the Bigo ad is released; nulling the field makes
        // isAppOpenAdLoaded return false until a new load succeeds.
        if (appOpenAd != null) {
            appOpenAd.destroy();
        }
        appOpenAd = null;
    }

    @Override
    public boolean isAppOpenAdLoaded() {
        // An expired ad counts as not loaded, so showAppOpenAdvertFromActivity will not show it.
        return appOpenAd != null && !appOpenAd.isExpired();
    }

    private final AdLoadListener<SplashAd> adLoadListener = new AdLoadListener<SplashAd>() {
        @Override
        public void onAdLoaded(SplashAd ad) {
            Yodo1MasLog.d(TAG, "method: onAdLoaded, appOpenAd loaded");
            appOpenAd = ad;
            appOpenStatus = Yodo1MasAdapterBase.AdvertStatus.LOADED;
            // Price comes from the bid when Bigo supplies one; an ad without bid data is priced at
            // 0.
            price = ad.getBid() != null ? ad.getBid().getPrice() : 0D;
            callbackLoad();
        }

        @Override
        public void onError(AdError adError) {
            String msg = "method: onError, appOpenAd: erroCode" + adError.getCode() + ", errorMessage: " + adError.getMessage();
            Yodo1MasLog.d(TAG, msg);
            // Resetting price keeps an earlier ad's price from being reported after a failed load.
            price = 0D;
            Yodo1MasError error = new Yodo1MasError(-600202, TAG + ":{" + msg + "}");
            // Load failures carry the elapsed load duration and the Bigo error code converted to a
            // string, e.g. code 1001 becomes "1001".
            adRequestResult = Yodo1MasAdRequestTrackUtil.getYodo1MediationAdRequestResult(Yodo1Mas.AdType.AppOpen, advertCode, getAdUnitId(), false, getAdLoadDuration(), adError.getCode() + "", adError.getMessage());
            callbackError(error, adError.getCode(), adError.getMessage(), adRequestResult);
        }
    };

    @Override
    public void loadAppOpenAdvert(Activity activity) {
        super.loadAppOpenAdvert(activity);

        String placementId = getAdUnitId();
        // A null or empty placement id ends the call silently: no callback fires and the status is
        // left unchanged.
        if (TextUtils.isEmpty(placementId)) {
            return;
        }

        // Without an initialized SDK no request is sent; the error is reported with code 0, a zero
        // duration and a null error code in the tracking record.
        if (!isNetworkInited()) {
            String errorMsg = "method: loadAppOpenAdvert, the bigo sdk has not been initialized yet ";
            Yodo1MasLog.d(TAG, errorMsg);
            Yodo1MasError error = new Yodo1MasError(-600202, TAG + ":{" + errorMsg + "}");
            int code = 0;
            String message = "Yodo1Mas Bigo network error: the bigo sdk has not been initialized yet";
            adRequestResult = Yodo1MasAdRequestTrackUtil.getYodo1MediationAdRequestResult(Yodo1Mas.AdType.AppOpen, advertCode, getAdUnitId(), false, 0L, null, message);
            callbackError(error, code, message, adRequestResult);
            return;
        }

        // A repeat call during a pending request is dropped; the first request's listener delivers
        // the only result.
        if (appOpenStatus == Yodo1MasAdapterBase.AdvertStatus.LOADING) {
            return;
        }

        String msg = "method: loadAppOpenAdvert, loading AppOpen ad...";
        Yodo1MasLog.d(TAG, msg);
        // Status is set before the request so any re-entrant call hits the LOADING check, and the
        // start time is taken just before the request is built.
        appOpenStatus = Yodo1MasAdapterBase.AdvertStatus.LOADING;
        adLoadStartTimeStamp = System.currentTimeMillis();

        SplashAdRequest.Builder builder = new SplashAdRequest.Builder();
        builder.withSlotId(placementId);
        int age = Yodo1MasHelper.getInstance().getUserAge();
        // Only a positive age is sent; zero or negative values leave age out of the request.
        if (age > 0) {
            builder.withAge(age);
        }
        builder.withAppName(Yodo1MasUtils.getAppName(activity));
        SplashAdRequest adRequest = builder.build();

        // A new loader is built for each request, while the listener instance is shared and writes
        // into this adapter's fields.
        SplashAdLoader adLoader = new SplashAdLoader.Builder()
                .withAdLoadListener(adLoadListener)
                .build();
        adLoader.loadAd(adRequest);
    }

    @Override
    public void notifyLoss(Double win, String bidder, int reason) {
        // No-op when nothing is loaded or the ad carries no bid.
        if (appOpenAd != null && appOpenAd.getBid() != null) {
            appOpenAd.getBid().notifyLoss(win, bidder, reason);
        }
    }

    @Override
    public void notifyWin(Double loss, String bidder) {
        if (appOpenAd != null && appOpenAd.getBid() != null) {
            appOpenAd.getBid().notifyWin(loss, bidder);
        }
    }

    @Override
    public void showAppOpenAdvertFromActivity(Activity activity) {
        super.showAppOpenAdvertFromActivity(activity);
        // When no unexpired ad is held, nothing is shown and this method fires no callback of its
        // own.
        if (isAppOpenAdLoaded()) {
            String msg = "method: showAppOpenAdvert, show appOpen ad...";
            Yodo1MasLog.d(TAG, msg);
            // The interaction listener is attached just before show, so display events from this
            // ad reach appOpenAdListener.
            appOpenAd.setAdInteractionListener(appOpenAdListener);
            appOpenAd.show();
        }
    }

    private final SplashAdInteractionListener appOpenAdListener = new SplashAdInteractionListener() {
        @Override
        public void onAdClicked() {
            String msg = "method: onAdClicked: ";
            Yodo1MasLog.d(TAG, msg);
            callbackClick();
        }

        @Override
        public void onAdClosed() {
            String msg = "method: onAdClosed: ";
            Yodo1MasLog.d(TAG, msg);
            // Price resets on close so a shown ad's price is not reported again.
            price = 0D;
            callbackClose();
        }

        @Override
        public void onAdError(AdError adError) {
            String msgError = "method: onAdError, errorCode: " + adError.getCode() + ", errorMessage: " + adError.getMessage() + "}";
            Yodo1MasLog.d(TAG, msgError);
            price = 0D;
            // Display failures use -600201, unlike -600202 for load failures, and pass no tracking
            // record.
            Yodo1MasError error = new Yodo1MasError(-600201, TAG + ":{" + msgError + "}");
            callbackError(error, adError.getCode(), adError.getMessage(), null);
        }

        @Override
        public void onAdFinished() {
            String msg = "method: onAdFinished: ";
            Yodo1MasLog.d(TAG, msg);
        }

        @Override
        public void onAdImpression() {
            String msg = "method: onAdImpression: ";
            Yodo1MasLog.d(TAG, msg);
            // The impression, not onAdOpened, is what the base class receives as the open event.
            callbackOpen();
        }

        @Override
        public void onAdOpened() {
            String msg = "method: onAdOpened: ";
            Yodo1MasLog.d(TAG, msg);
        }

        @Override
        public void onAdSkipped() {
            String msg = "method: onAdSkipped: ";
            Yodo1MasLog.d(TAG, msg);
        }
    };

}
