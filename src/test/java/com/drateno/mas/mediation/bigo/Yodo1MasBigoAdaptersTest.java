/*
 * Robolectric tests of the Bigo app-open, banner and native adapters against the test SDK. setUp
 * registers paid (a 1.5 bid and native texts) and free (no bid), and any other slot gets no fill.
 * Each test shares one EventLog and compares the exact event strings. Load answers arrive through
 * a main-looper post, so idle must run before results are checked, and delayed banner reloads need
 * idle(RELOAD_DELAY_MS).
 */
package com.drateno.mas.mediation.bigo;

import static com.drateno.mas.banner.Yodo1MasBannerAdapterBase.RELOAD_DELAY_MS;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drateno.mas.mediation.Yodo1MasAdapterBase.AdId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BigoAdSdk;

@RunWith(RobolectricTestRunner.class)
public class Yodo1MasBigoAdaptersTest {

    /**
     * Text form of the SDK's no-fill code, as error strings and records carry it.
     */
    private static final String NO_FILL = String.valueOf(AdError.ERROR_CODE_NO_FILL);

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final EventLog log = new EventLog();

    @Before
    public void setUp() {
        // Runs before each test, so every test sees the paid and free slots.
        BigoAdSdk.initialize(activity);
        BigoAdSdk.addCreative("paid", 1.5, "Title", "Description", "Install", "Warning", "Advertiser");
        BigoAdSdk.addCreative("free", 0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * networkInited is only what the adapter is told, so a test can claim an uninitialised
     * network.
     */
    private Yodo1MasBigoAppOpenAdapter appOpen(String slotId, boolean networkInited) {
        Yodo1MasBigoAppOpenAdapter adapter = new Yodo1MasBigoAppOpenAdapter(new AdId(slotId));
        adapter.init("bigo", networkInited, log);
        return adapter;
    }

    private Yodo1MasBigoAppOpenAdapter loadedAppOpen(String slotId) {
        Yodo1MasBigoAppOpenAdapter adapter = appOpen(slotId, true);
        adapter.loadAppOpenAdvert(activity);
        // Runs the posted answer, so the adapter has already reported either loaded or an error.
        idle(0);
        return adapter;
    }

    private Yodo1MasBigoBannerAdapter loadedBanner(String... slotIds) {
        Yodo1MasBigoBannerAdapter adapter = new Yodo1MasBigoBannerAdapter(Arrays.stream(slotIds).map(AdId::new).collect(Collectors.toList()));
        adapter.init("bigo", true, log);
        adapter.loadBannerAdvert(activity);
        idle(0);
        return adapter;
    }

    private Yodo1MasBigoNativeAdapter nativeAdapter(String slotId) {
        Yodo1MasBigoNativeAdapter adapter = new Yodo1MasBigoNativeAdapter(asList(new AdId(slotId)));
        adapter.init("bigo", true, log);
        return adapter;
    }

    private Yodo1MasBigoNativeAdapter loadedNative() {
        Yodo1MasBigoNativeAdapter adapter = nativeAdapter("paid");
        adapter.loadNativeAd(activity);
        idle(0);
        return adapter;
    }

    @Test
    public void appOpenLoad() {
        assertTrue(loadedAppOpen("paid").isAppOpenAdLoaded());
        assertEquals(asList("loaded"), log.events);
    }

    @Test
    public void appOpenLoadGuards() {
        appOpen("", true).loadAppOpenAdvert(activity);
        assertTrue(log.events.isEmpty());

        // With networkInited false the load fails at once, with no idle needed: network code 0,
        // duration 0 and no errorCode.
        appOpen("paid", false).loadAppOpenAdvert(activity);
        assertTrue(log.events.get(0).startsWith("error -600202 (0: "));
        assertEquals(0L, log.record.get("duration"));
        assertNull(log.record.get("errorCode"));

        Yodo1MasBigoAppOpenAdapter adapter = appOpen("paid", true);
        // A second load while one is pending adds no event, so there are two events in all after
        // idle.
        adapter.loadAppOpenAdvert(activity);
        adapter.loadAppOpenAdvert(activity);
        idle(0);
        assertEquals(2, log.events.size());
    }

    @Test
    public void appOpenLoadFailureLetsALaterLoadRun() {
        // later has no creative yet, so this load ends in no fill.
        Yodo1MasBigoAppOpenAdapter adapter = loadedAppOpen("later");
        assertTrue(log.events.get(0).startsWith("error -600202 (" + NO_FILL + ": "));
        assertEquals(NO_FILL, log.record.get("errorCode"));
        assertFalse(adapter.isAppOpenAdLoaded());

        // Loading again after adding the creative succeeds, so the failure must have reset the
        // load status.
        BigoAdSdk.addCreative("later", 0);
        adapter.loadAppOpenAdvert(activity);
        idle(0);
        assertTrue(adapter.isAppOpenAdLoaded());
    }

    @Test
    public void appOpenShow() {
        Yodo1MasBigoAppOpenAdapter adapter = loadedAppOpen("paid");
        // Opens at the bid price of 1.5; a second show of the same ad reports 0.0.
        adapter.showAppOpenAdvertFromActivity(activity);
        Ad ad = BigoAdSdk.lastAd();
        ad.click();
        ad.close();
        adapter.showAppOpenAdvertFromActivity(activity);
        // An SDK render failure becomes error -600201 with network code 7 and its message.
        ad.fail(7, "render failed");
        // After EXPIRY_MS the ad is expired, and the third show adds nothing.
        idle(Ad.EXPIRY_MS);
        adapter.showAppOpenAdvertFromActivity(activity);
        assertEquals(asList("loaded", "open 1.5", "click", "close", "open 0.0", "error -600201 (7: render failed)"), log.events);
    }

    @Test
    public void appOpenDestroy() {
        Yodo1MasBigoAppOpenAdapter adapter = loadedAppOpen("paid");
        adapter.destroy();
        assertFalse(adapter.isAppOpenAdLoaded());
    }

    @Test
    public void bidResultsReachTheBidOnlyWhenThereIsOne() {
        // Results reach the served ad's Bid as recorded strings; a win before any load, and
        // results on ads without a bid, must not throw.
        appOpen("paid", true).notifyWin(2.0, "other");
        Yodo1MasBigoAppOpenAdapter adapter = loadedAppOpen("paid");
        adapter.notifyLoss(3.0, "other", 1);
        assertEquals("loss 3.0 other 1", BigoAdSdk.lastAd().getBid().getResult());
        adapter.notifyWin(1.0, "other");
        assertEquals("win 1.0 other", BigoAdSdk.lastAd().getBid().getResult());

        loadedAppOpen("free").notifyWin(1.0, "other");
        assertNull(BigoAdSdk.lastAd().getBid());

        // Banner adapters pass results to their loaded ad's bid too.
        loadedBanner("paid").notifyWin(0.5, "other");
        assertEquals("win 0.5 other", BigoAdSdk.lastAd().getBid().getResult());
        loadedBanner("free").notifyLoss(0.9, "other", 2);
    }

    @Test
    public void bannerLoad() {
        // A banner load reports state LOADED rather than a loaded event, and exposes the SDK's ad
        // view.
        Yodo1MasBigoBannerAdapter adapter = loadedBanner("paid");
        assertEquals(asList("state LOADED"), log.events);
        assertTrue(adapter.isBannerAdvertLoaded());
        assertSame(((BannerAd) BigoAdSdk.lastAd()).adView(), adapter.getBannerView());
    }

    @Test
    public void bannerFallback() {
        // missing fails first, so the record names it and nothing is loaded until the delayed
        // reload.
        Yodo1MasBigoBannerAdapter adapter = loadedBanner("missing", "paid");
        assertEquals("missing", log.record.get("adUnitId"));
        assertFalse(adapter.isBannerAdvertLoaded());
        idle(RELOAD_DELAY_MS);
        // Event 0 is the failure record; event 1 is the state change from the next placement.
        assertEquals("state LOADED", log.events.get(1));

        log.events.clear();
        // When every placement fails, each gets a record, and then one error with null network
        // fields and state FAILED end the walk.
        loadedBanner("missing", "gone");
        idle(RELOAD_DELAY_MS);
        assertTrue(log.events.get(1).contains("adUnitId=gone"));
        assertEquals(asList("error -600202 (null: null)", "state FAILED"), log.events.subList(2, 4));
    }

    @Test
    public void bannerEvents() {
        loadedBanner("paid", "free");
        // Show and close give one ad event each, 1001 then 1002, and the close starts a reload.
        BigoAdSdk.lastAd().show();
        BigoAdSdk.lastAd().close();
        idle(0);
        // The first display failure brings only a delayed reload, which loads; the second ends in
        // error -600201 and state FAILED.
        BigoAdSdk.lastAd().fail(7, "render failed");
        idle(RELOAD_DELAY_MS);
        BigoAdSdk.lastAd().fail(7, "render failed");
        assertEquals(asList("state LOADED", "event 1001", "event 1002", "state LOADED", "state LOADED",
                "error -600201 (7: render failed)", "state FAILED"), log.events);
    }

    @Test
    public void bannerDismiss() {
        Yodo1MasBigoBannerAdapter adapter = loadedBanner("paid");
        // Only a destroying dismiss clears the loaded state.
        adapter.dismissBannerAdvert(false);
        assertTrue(adapter.isBannerAdvertLoaded());
        adapter.dismissBannerAdvert(true);
        assertFalse(adapter.isBannerAdvertLoaded());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void nativeLoadAndBuild() {
        Yodo1MasBigoNativeAdapter adapter = loadedNative();
        View view = adapter.getNativeAdView();
        // Each of the five creative texts lands in its own view of the native layout.
        assertEquals(asList("Title", "Description", "Install", "Warning", "Advertiser"), asList(
                text(view, R.id.native_title), text(view, R.id.native_description), text(view, R.id.native_cta),
                text(view, R.id.native_warning), text(view, R.id.native_advertiser)));

        // The view-id and view-class overloads load as well, with one loaded event each.
        adapter.loadNativeAd(activity, 5);
        adapter.loadNativeAd(activity, View.class);
        idle(0);
        assertEquals(asList("loaded", "loaded", "loaded"), log.events);
    }

    @Test
    public void nativeClicks() {
        View view = loadedNative().getNativeAdView();
        // Taps on all five text views give three clicks, so two of the views take none.
        for (int id : new int[]{R.id.native_title, R.id.native_description, R.id.native_cta, R.id.native_warning, R.id.native_advertiser}) {
            view.findViewById(id).performClick();
        }
        assertEquals(asList("loaded", "click", "click", "click"), log.events);
    }

    @Test
    public void nativeLoadFailure() {
        // A native slot with no creative fails with the no-fill code.
        nativeAdapter("missing").loadNativeAd(activity);
        idle(0);
        assertTrue(log.events.get(0).startsWith("error -600202 (" + NO_FILL + ": "));
    }

    @Test
    public void nativeNextAd() {
        Yodo1MasBigoNativeAdapter adapter = loadedNative();
        View first = adapter.getNativeAdView();
        // Reuses the stored activity and replaces the view with a new one.
        adapter.loadNextNativeAd();
        idle(0);
        assertEquals(asList("loaded", "loaded"), log.events);
        assertNotSame(first, adapter.getNativeAdView());
    }

    @Test
    public void nativeDestroy() {
        Yodo1MasBigoNativeAdapter adapter = loadedNative();
        FrameLayout container = new FrameLayout(activity);
        // Destroy takes the view out of its parent and drops it; a view with no parent is
        // destroyed the same way.
        container.addView(adapter.getNativeAdView());
        adapter.destroyNative();
        assertEquals(0, container.getChildCount());
        assertNull(adapter.getNativeAdView());
        Yodo1MasBigoNativeAdapter unattached = loadedNative();
        unattached.destroyNative();
        assertNull(unattached.getNativeAdView());
    }
}
