// Stand-in for the Bigo Ads SDK (see README).
package sg.bigo.ads.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends Ad {

    NativeAd(BigoAdSdk.Creative creative) {
        super(creative);
    }

    private String text(int index) {
        return index < texts.length ? texts[index] : null;
    }

    public String getTitle() {
        return text(0);
    }

    public String getDescription() {
        return text(1);
    }

    public String getCallToAction() {
        return text(2);
    }

    public String getWarning() {
        return text(3);
    }

    public String getAdvertiser() {
        return text(4);
    }

    /**
     * Each clickable view reports a click of the ad.
     */
    public void registerViewForInteraction(ViewGroup adView, MediaView mediaView, ImageView iconView, AdOptionsView optionsView, List<View> clickableViews) {
        // Only clicks are wired here; the other views stay unfilled, unlike the SDK, which renders
        // ad content into them.
        for (View view : clickableViews) {
            view.setOnClickListener(v -> click());
        }
    }
}
