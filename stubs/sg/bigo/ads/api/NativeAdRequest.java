// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

public class NativeAdRequest extends AdRequest {

    public static class Builder extends AdRequest.Builder<NativeAdRequest> {
        public Builder() {
            super(new NativeAdRequest());
        }
    }
}
