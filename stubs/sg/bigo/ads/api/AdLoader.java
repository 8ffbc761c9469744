// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoader<T extends Ad, R extends AdRequest> {

    AdLoadListener<T> listener;

    /**
     * Answers on the main looper, as a network answer would arrive.
     */
    public void loadAd(R request) {
        // Serves from the addCreative table, whereas the real loader asks its ad server; unknown
        // slots get no fill.
        BigoAdSdk.Creative creative = BigoAdSdk.creative(request.slotId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (creative == null) {
                listener.onError(new AdError(AdError.ERROR_CODE_NO_FILL, "no fill for slot " + request.slotId));
                return;
            }
            T ad = newAd(creative);
            BigoAdSdk.lastAd = ad;
            listener.onAdLoaded(ad);
        });
    }

    abstract T newAd(BigoAdSdk.Creative creative);

    public static class Builder<T extends Ad, L extends AdLoader<T, ?>> {
        private final L loader;

        Builder(L loader) {
            this.loader = loader;
        }

        public Builder<T, L> withAdLoadListener(AdLoadListener<T> listener) {
            loader.listener = listener;
            return this;
        }

        public L build() {
            return loader;
        }
    }
}
