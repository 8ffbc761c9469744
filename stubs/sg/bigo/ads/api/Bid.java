// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

public class Bid {

    private final double price;
    private String result;

    Bid(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Only records a string here; the real Bid reports it.
     */
    public void notifyWin(Double secondPrice, String secondBidder) {
        result = "win " + secondPrice + " " + secondBidder;
    }

    public void notifyLoss(Double firstPrice, String firstBidder, int lossReason) {
        result = "loss " + firstPrice + " " + firstBidder + " " + lossReason;
    }

    public String getResult() {
        return result;
    }
}
