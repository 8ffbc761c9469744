// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

import android.os.SystemClock;

public abstract class Ad {

    public static final long EXPIRY_MS = 30 * 60 * 1000L;

    final String[] texts;
    AdInteractionListener listener;
    private final Bid bid;
    private final long loadedAt = SystemClock.elapsedRealtime();

    Ad(BigoAdSdk.Creative creative) {
        texts = creative.texts;
        bid = creative.price > 0 ? new Bid(creative.price) : null;
    }

    public Bid getBid() {
        return bid;
    }

    public boolean isExpired() {
        return SystemClock.elapsedRealtime() - loadedAt >= EXPIRY_MS;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public void show() {
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdImpression();
        }
    }

    public void click() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public void close() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void fail(int code, String message) {
        if (listener != null) {
            listener.onAdError(new AdError(code, message));
        }
    }
}
