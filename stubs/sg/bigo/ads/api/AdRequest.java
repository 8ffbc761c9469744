// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

public class AdRequest {

    String slotId;

    public static class Builder<R extends AdRequest> {
        final R request;

        Builder(R request) {
            this.request = request;
        }

        public Builder<R> withSlotId(String slotId) {
            request.slotId = slotId;
            return this;
        }

        public R build() {
            return request;
        }
    }
}
