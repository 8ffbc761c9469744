// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

public class NativeAdLoader extends AdLoader<NativeAd, NativeAdRequest> {

    @Override
    NativeAd newAd(BigoAdSdk.Creative creative) {
        return new NativeAd(creative);
    }

    public static class Builder extends AdLoader.Builder<NativeAd, NativeAdLoader> {
        public Builder() {
            super(new NativeAdLoader());
        }
    }
}
