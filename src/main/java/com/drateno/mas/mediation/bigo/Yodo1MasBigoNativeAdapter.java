/*
 * Loads Bigo native ads and turns each one into a view that getNativeAdView hands out. All three
 * loadNativeAd overloads pass through to requestNativeAd, which keeps the activity and requests
 * currentAdId's slot. On load, adLoadListener attaches adListener, inflates and binds the layout
 * in handleNativeAd, then calls callbackLoad, so the view exists before the host is told. Only
 * clicks are forwarded as callbacks; destroyNative releases the ad and detaches the view from its
 * parent.
 */
package com.drateno.mas.mediation.bigo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.nativeads.Yodo1MasNativeAdapterBase;
import com.drateno.mas.utils.RR;

import java.util.Arrays;
import java.util.List;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

/**
 * Bigo native adapter that builds its view from the drateno_mas_layout_item_native layout.
 */
public class Yodo1MasBigoNativeAdapter extends Yodo1MasNativeAdapterBase {

    /**
     * Kept from the latest request because handleNativeAd needs it later, in the load callback, to
     * inflate the layout.
     */
    private Activity activity;
    /**
     * Holds the loaded ad that the built view is registered with; nulled by destroyNative.
     */
    private NativeAd nativeAd;
    private View nativeView;

    public Yodo1MasBigoNativeAdapter(List<Yodo1MasAdapterBase.AdId> adIds) {
        super(adIds);
    }

    @Override
    public void destroyNative() {
        super.destroyNative();
        // The ad is destroyed first, then the view is removed from any ViewGroup the host added it
        // to, so it leaves the screen.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (nativeView != null) {
            if (nativeView.getParent() != null && nativeView.getParent() instanceof ViewGroup) {
                ((ViewGroup) nativeView.getParent()).removeView(nativeView);
            }
            nativeView = null;
        }
    }

    @Override
    public void loadNativeAd(Activity activity) {
        super.loadNativeAd(activity);
        // The three overloads differ only in what the base class records; the Bigo request is the
        // same.
        requestNativeAd(activity);
    }

    @Override
    public void loadNativeAd(Activity activity, int adViewId) {
        super.loadNativeAd(activity, adViewId);
        requestNativeAd(activity);
    }

    @Override
    public void loadNativeAd(Activity activity, Class<? extends View> nativeAdEmptyContentView) {
        super.loadNativeAd(activity, nativeAdEmptyContentView);
        requestNativeAd(activity);
    }

    private void requestNativeAd(Activity activity) {
        this.activity = activity;
        // The slot id comes from currentAdId, which the base class holds.
        Yodo1MasLog.d(TAG, "method: loadNativeAd, loading native ad: " + currentAdId.adId);
        NativeAdRequest adRequest = new NativeAdRequest.Builder()
                .withSlotId(currentAdId.adId)
                .build();
        // A new loader is built for each request; the load listener is shared.
        new NativeAdLoader.Builder()
                .withAdLoadListener(adLoadListener)
                .build()
                .loadAd(adRequest);
    }

    @Override
    public void loadNextNativeAd() {
        // Adds nothing to the base behaviour.
        super.loadNextNativeAd();
    }

    private final AdLoadListener<NativeAd> adLoadListener = new AdLoadListener<NativeAd>() {
        @Override
        public void onAdLoaded(NativeAd ad) {
            Yodo1MasLog.d(TAG, "method: onAdLoaded, native ad loaded");
            nativeAd = ad;
            // The listener is set before views are registered, so no click on the new view goes
            // unheard.
            nativeAd.setAdInteractionListener(adListener);
            // Building the view before callbackLoad lets the host call getNativeAdView from inside
            // the load callback.
            handleNativeAd(nativeAd);
            callbackLoad();
        }

        @Override
        public void onError(AdError adError) {
            String errorMsg = "method: onNativeAdLoadFailed, errorCode: " + adError.getCode() + " errorMsg: " + adError.getMessage();
            Yodo1MasLog.d(TAG, errorMsg);
            Yodo1MasError error = new Yodo1MasError(-600202, TAG + ":{" + errorMsg + "}");
            // Unlike the other adapters, the error code is passed here as a string.
            callbackError(error, adError.getCode() + "", adError.getMessage());
        }
    };

    private void handleNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        // With no stored activity no view is built, yet callbackLoad still fires, so
        // getNativeAdView returns null.
        if (activity == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent; the host attaches the returned view itself.
        View nativeAdLayout = inflater.inflate(RR.layout(activity, "drateno_mas_layout_item_native"), null);

        FrameLayout nativeAdView = nativeAdLayout.findViewById(R.id.native_ad_view);
        MediaView mediaView = nativeAdLayout.findViewById(R.id.native_media_view);
        ImageView iconView = nativeAdLayout.findViewById(R.id.native_icon_view);
        AdOptionsView optionsView = nativeAdLayout.findViewById(R.id.native_option_view);

        TextView titleText = nativeAdLayout.findViewById(R.id.native_title);
        // Numeric tags go on the title, description, button and warning views; the advertiser text
        // gets none.
        titleText.setTag(2);
        titleText.setText(nativeAd.getTitle());

        TextView descText = nativeAdLayout.findViewById(R.id.native_description);
        descText.setTag(6);
        descText.setText(nativeAd.getDescription());

        Button ctaButton = nativeAdLayout.findViewById(R.id.native_cta);
        ctaButton.setTag(7);
        ctaButton.setText(nativeAd.getCallToAction());

        TextView warningText = nativeAdLayout.findViewById(R.id.native_warning);
        warningText.setTag(8);
        warningText.setText(nativeAd.getWarning());

        TextView advertiserText = nativeAdLayout.findViewById(R.id.native_advertiser);
        advertiserText.setText(nativeAd.getAdvertiser());

        // Only title, description and button are passed as clickable views; warning and advertiser
        // text are not.
        List<View> ctaViewList = Arrays.asList(titleText, descText, ctaButton);
        //将获取到的元素绑定到广告的View上，完成注册。
        nativeAd.registerViewForInteraction(nativeAdView, mediaView, iconView, optionsView, ctaViewList);
        // The view is published only once it is registered with the ad.
        nativeView = nativeAdLayout;
    }

    private final AdInteractionListener adListener = new AdInteractionListener() {
        @Override
        public void onAdClicked() {
            String msg = "method: onAdClicked: ";
            Yodo1MasLog.d(TAG, msg);
            // Clicks are the only interaction sent on to the base class; errors, impressions,
            // closes and opens are just logged.
            callbackClick();
        }

        @Override
        public void onAdError(AdError adError) {
            String errorMsg = "method: onAdError: " + "display errorCode: " + adError.getCode() + " errorMsg: " + adError.getMessage();
            Yodo1MasLog.d(TAG, errorMsg);
        }

        @Override
        public void onAdImpression() {
            String msg = "method: onAdImpression: ";
            Yodo1MasLog.d(TAG, msg);
        }

        @Override
        public void onAdClosed() {
            String msg = "method: onAdClosed: ";
            Yodo1MasLog.d(TAG, msg);
        }

        @Override
        public void onAdOpened() {
            String msg = "method: onAdOpened: ";
            Yodo1MasLog.d(TAG, msg);
        }
    };

    @Override
    public View getNativeAdView() {
        // Returns null before any ad is built, and after destroy.
        return nativeView;
    }
}
