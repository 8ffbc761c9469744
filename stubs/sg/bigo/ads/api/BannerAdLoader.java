// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

public class BannerAdLoader extends AdLoader<BannerAd, BannerAdRequest> {

    @Override
    BannerAd newAd(BigoAdSdk.Creative creative) {
        return new BannerAd(creative);
    }

    public static class Builder extends AdLoader.Builder<BannerAd, BannerAdLoader> {
        public Builder() {
            super(new BannerAdLoader());
        }
    }
}
