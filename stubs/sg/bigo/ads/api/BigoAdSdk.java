// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class BigoAdSdk {

    static Context context;
    static Ad lastAd;
    private static final Map<String, Creative> creatives = new HashMap<>();

    static final class Creative {
        final double price;
        final String[] texts;

        Creative(double price, String[] texts) {
            this.price = price;
            this.texts = texts;
        }
    }

    public static void initialize(Context context) {
        BigoAdSdk.context = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return context != null;
    }

    /**
     * Serves ads for slotId; other slots get no fill. Price 0 gives ads without a bid; nativeTexts
     * are the title, description, call-to-action, warning and advertiser.
     */
    public static void addCreative(String slotId, double price, String... nativeTexts) {
        creatives.put(slotId, new Creative(price, nativeTexts));
    }

    static Creative creative(String slotId) {
        return creatives.get(slotId);
    }

    /**
     * The ad served last, for the host to play what the renderer or a user does to it.
     */
    public static Ad lastAd() {
        return lastAd;
    }
}
