// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

import android.view.View;

public class BannerAd extends Ad {

    private final View view = new View(BigoAdSdk.context);

    BannerAd(BigoAdSdk.Creative creative) {
        super(creative);
    }

    public View adView() {
        return view;
    }
}
