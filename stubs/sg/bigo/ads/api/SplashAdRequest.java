// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

public class SplashAdRequest extends AdRequest {

    int age;
    String appName;

    public static class Builder extends AdRequest.Builder<SplashAdRequest> {
        public Builder() {
            super(new SplashAdRequest());
        }

        public Builder withAge(int age) {
            request.age = age;
            return this;
        }

        public Builder withAppName(String appName) {
            request.appName = appName;
            return this;
        }
    }
}
