// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

public class SplashAd extends Ad {

    SplashAd(BigoAdSdk.Creative creative) {
        super(creative);
    }
}
