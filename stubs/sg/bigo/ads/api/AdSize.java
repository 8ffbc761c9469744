// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

public enum AdSize {
    BANNER
}
