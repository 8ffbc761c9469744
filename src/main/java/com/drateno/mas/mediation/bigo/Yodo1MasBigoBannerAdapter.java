/*
 * Loads Bigo banners over a list of ad ids, falling back to the next id when one fails.
 * loadBannerAdvert reads the current id from getBannerAdId, marks bannerState LOADING and sends a
 * request; on success adLoadListener stores the ad, attaches bannerListener and sets both states
 * to LOADED. A load error or a display error on a non-last placement advances with nextBanner and
 * retries after a delay; on the last placement it reports the error and sets the adapter state to
 * FAILED. A closed banner is reported and followed by a new load. dismissBannerAdvert with
 * isDestroy releases the ad and resets both states.
 */
package com.drateno.mas.mediation.bigo;

import android.app.Activity;
import android.view.View;

import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.banner.Yodo1MasBannerAdSize;
import com.drateno.mas.banner.Yodo1MasBannerAdapterBase;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;

import java.util.List;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;

public class Yodo1MasBigoBannerAdapter extends Yodo1MasBannerAdapterBase {

    /**
     * Replaced by each successful load and nulled only by a destroying dismiss.
     */
    private BannerAd bannerAd;

    public Yodo1MasBigoBannerAdapter(List<Yodo1MasAdapterBase.AdId> adIds) {
        super(adIds);
    }

    @Override
    public boolean isSupportMultipleInstance() {
        // Reports that only one instance of this adapter is used.
        return false;
    }

    private final AdLoadListener<BannerAd> adLoadListener = new AdLoadListener<BannerAd>() {
        @Override
        public void onAdLoaded(BannerAd ad) {
            Yodo1MasLog.d(TAG, "method: onAdLoaded, banner loaded: " + currBannerUnitId);
            bannerAd = ad;
            // The interaction listener is attached at load time, so display errors, closes and
            // impressions of this banner route to bannerListener.
            bannerAd.setAdInteractionListener(bannerListener);
            // Two states are kept: bannerState for the current ad, and advertAdapterState for the
            // whole adapter, which callbackAdapterState reports.
            bannerState = Yodo1MasAdapterBase.AdvertState.LOADED;
            advertAdapterState = Yodo1MasBannerAdapterBase.AdvertAdapterState.LOADED;
            callbackAdapterState();
        }

        @Override
        public void onError(AdError adError) {
            String msg = "method: onError, load failed errorCode: " + adError.getCode() + " errorMessage: " + adError.getMessage() + "}";
            Yodo1MasLog.d(TAG, msg);
            // Every failed request is tracked before deciding whether to fall back.
            trackAdRequestFailed(adError.getCode(), adError.getMessage());
            bannerState = Yodo1MasAdapterBase.AdvertState.NONE;
            // Only the last placement surfaces a failure; earlier ones move on to the next id and
            // retry after a delay, without reporting an error.
            if (isLastPlacement()) {
                Yodo1MasError error = new Yodo1MasError(-600202, TAG + ":{" + msg + "}");
                callback(error);
                advertAdapterState = Yodo1MasBannerAdapterBase.AdvertAdapterState.FAILED;
                callbackAdapterState();
            } else {
                nextBanner();
                loadBannerAdvertDelayed();
            }
        }
    };

    private final AdInteractionListener bannerListener = new AdInteractionListener() {
        @Override
        public void onAdClicked() {
            String msg = "method: onAdClicked";
            Yodo1MasLog.d(TAG, msg);
        }

        @Override
        public void onAdClosed() {
            String msg = "method: onAdClosed";
            Yodo1MasLog.d(TAG, msg);
            // Close is reported with code 1002 and then a fresh banner load starts at once.
            callback(1002, msg);
            loadBannerAdvert();
        }

        @Override
        public void onAdError(AdError adError) {
            String msg = "method: onAdError, errorCode: " + adError.getCode() + " errorMessage: " + adError.getMessage();
            Yodo1MasLog.d(TAG, msg);
            // Display errors use the same fallback as load errors but are reported with -600201
            // through callbackDisplayError.
            if (isLastPlacement()) {
                Yodo1MasError error = new Yodo1MasError(-600201, TAG + ":{" + msg + "}");
                callbackDisplayError(error, adError.getCode(), adError.getMessage());
                advertAdapterState = Yodo1MasBannerAdapterBase.AdvertAdapterState.FAILED;
                callbackAdapterState();
            } else {
                nextBanner();
                loadBannerAdvertDelayed();
            }
        }

        @Override
        public void onAdImpression() {
            String msg = "method: onAdImpression";
            Yodo1MasLog.d(TAG, msg);
            // Impressions are reported with code 1001.
            callback(1001, TAG + ":{" + msg + "}");
        }

        @Override
        public void onAdOpened() {
            String msg = "method: onAdOpened";
            Yodo1MasLog.d(TAG, msg);
        }
    };

    @Override
    public void loadBannerAdvert(Activity activity) {
        super.loadBannerAdvert(activity);
        // The id is re-read on every load, so a retry after nextBanner requests whatever id
        // getBannerAdId now returns.
        currBannerUnitId = getBannerAdId();
        Yodo1MasLog.d(TAG, "method: loadBannerAdvert, loading banner: " + currBannerUnitId);
        bannerState = Yodo1MasAdapterBase.AdvertState.LOADING;
        adLoadStartTimeStamp = System.currentTimeMillis();
        BannerAdRequest adRequest = new BannerAdRequest.Builder()
                .withAdSizes(getBannerSize())
                .withSlotId(currBannerUnitId)
                .build();
        new BannerAdLoader.Builder()
                .withAdLoadListener(adLoadListener)
                .build()
                .loadAd(adRequest);
    }

    @Override
    public View getBannerView() {
        // Requires a loaded banner: bannerAd is null before the first load and after a destroying
        // dismiss, so callers check isBannerAdvertLoaded first.
        return bannerAd.adView();
    }

    @Override
    public boolean isBannerAdvertLoaded() {
        super.isBannerAdvertLoaded();
        // All four conditions must hold; an expired banner or one whose state is not LOADED counts
        // as not loaded.
        return bannerAd != null
                && getBannerAdId() != null
                && bannerState == Yodo1MasAdapterBase.AdvertState.LOADED
                && !bannerAd.isExpired();
    }

    @Override
    public void notifyLoss(Double win, String bidder, int reason) {
        if (bannerAd != null && bannerAd.getBid() != null) {
            bannerAd.getBid().notifyLoss(win, bidder, reason);
        }
    }

    @Override
    public void notifyWin(Double loss, String bidder) {
        if (bannerAd != null && bannerAd.getBid()  != null) {
            bannerAd.getBid().notifyWin(loss, bidder);
        }
    }

    @Override
    public void dismissBannerAdvert(boolean isDestroy) {
        super.dismissBannerAdvert(isDestroy);
        // Without isDestroy only the base dismissal runs and bannerAd stays held.
        if (bannerAd != null) {
            if (isDestroy) {
                bannerAd.destroy();
                bannerAd = null;
                currBannerUnitId = null;
                bannerState = Yodo1MasAdapterBase.AdvertState.NONE;
                advertAdapterState = Yodo1MasBannerAdapterBase.AdvertAdapterState.NONE;
            }
        }
    }

    /**
     * 当前banner id
     */
    private String currBannerUnitId;

    /**
     * Logs the configured size, so bannerConfig.size must be non-null; the request uses
     * AdSize.BANNER for any configured size.
     */
    private AdSize getBannerSize() {
        AdSize bannerSize = AdSize.BANNER;
        Yodo1MasBannerAdSize size = bannerConfig.size;
        Yodo1MasLog.d(TAG, "setBannerSize: size: " + size.name());
        if (Yodo1MasBannerAdSize.Banner == size) {
            bannerSize = AdSize.BANNER;
        } else {
            bannerSize = AdSize.BANNER;
        }
        return bannerSize;
    }
}
