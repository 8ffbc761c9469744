// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

public class BannerAdRequest extends AdRequest {

    AdSize[] adSizes;

    public static class Builder extends AdRequest.Builder<BannerAdRequest> {
        public Builder() {
            super(new BannerAdRequest());
        }

        public Builder withAdSizes(AdSize... adSizes) {
            request.adSizes = adSizes;
            return this;
        }
    }
}
