// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

public class SplashAdLoader extends AdLoader<SplashAd, SplashAdRequest> {

    @Override
    SplashAd newAd(BigoAdSdk.Creative creative) {
        return new SplashAd(creative);
    }

    public static class Builder extends AdLoader.Builder<SplashAd, SplashAdLoader> {
        public Builder() {
            super(new SplashAdLoader());
        }
    }
}
