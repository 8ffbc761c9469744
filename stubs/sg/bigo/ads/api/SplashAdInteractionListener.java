// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

public interface SplashAdInteractionListener extends AdInteractionListener {
    void onAdFinished();

    void onAdSkipped();
}
