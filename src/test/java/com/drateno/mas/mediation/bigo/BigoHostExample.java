/*
 * Drives the three Bigo adapters end to end under Robolectric, as a host would. It registers
 * creatives, wires each adapter to a printing callback, and plays load, show, click and close by
 * hand. The main looper advances only inside idle, so each load answer and delayed reload waits
 * for it. Nothing is asserted.
 */
package com.drateno.mas.mediation.bigo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drateno.mas.banner.Yodo1MasBannerAdapterBase;
import com.drateno.mas.helper.Yodo1MasHelper;
import com.drateno.mas.mediation.Yodo1MasAdapterBase.AdId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import sg.bigo.ads.api.BigoAdSdk;

/**
 * The start: plays the mediation host and prints every event that reaches the adapters' callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class BigoHostExample {

    /**
     * Overrides add only, so each event is printed instead of being stored in events.
     */
    private static EventLog printer(String adapter) {
        return new EventLog() {
            @Override
            void add(String event) {
                System.out.println(adapter + ": " + event);
            }
        };
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within millis; idle(0) runs only what is already due,
        // such as a load answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BigoAdSdk.initialize(activity);
        Yodo1MasHelper.getInstance().setUserAge(30);
        BigoAdSdk.addCreative("open-1", 1.5);
        BigoAdSdk.addCreative("banner-1", 0.8);
        // Price 0 gives the native creative no bid; the five strings fill its text views.
        BigoAdSdk.addCreative("native-1", 0, "Puzzle Quest", "Match three", "Install", "Contains ads", "Drateno");

        Yodo1MasBigoAppOpenAdapter appOpen = new Yodo1MasBigoAppOpenAdapter(new AdId("open-1"));
        appOpen.init("bigo", BigoAdSdk.isInitialized(), printer("app-open"));
        appOpen.loadAppOpenAdvert(activity);
        idle(0);
        appOpen.showAppOpenAdvertFromActivity(activity);
        BigoAdSdk.lastAd().click();
        BigoAdSdk.lastAd().close();

        // banner-0 has no creative, so its load fails and the adapter moves on to banner-1, which
        // loads once idle(RELOAD_DELAY_MS) runs.
        Yodo1MasBigoBannerAdapter banner = new Yodo1MasBigoBannerAdapter(Arrays.asList(new AdId("banner-0"), new AdId("banner-1")));
        banner.init("bigo", BigoAdSdk.isInitialized(), printer("banner"));
        banner.loadBannerAdvert(activity);
        idle(Yodo1MasBannerAdapterBase.RELOAD_DELAY_MS);
        BigoAdSdk.lastAd().show();
        BigoAdSdk.lastAd().close();
        idle(0);

        Yodo1MasBigoNativeAdapter nativeAd = new Yodo1MasBigoNativeAdapter(Arrays.asList(new AdId("native-1")));
        nativeAd.init("bigo", BigoAdSdk.isInitialized(), printer("native"));
        nativeAd.loadNativeAd(activity);
        idle(0);
        nativeAd.getNativeAdView().findViewById(R.id.native_cta).performClick();
    }
}
