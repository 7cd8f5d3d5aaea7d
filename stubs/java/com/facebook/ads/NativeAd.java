// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no network; a load reports loaded with an empty ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** Native ad: loadAd() loads an empty ad (empty texts, no icon). */
public class NativeAd implements Ad {
    /** Ad image (icon). */
    public static class Image {
    }

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public Image getAdIcon() {
        return null;
    }

    public String getAdTitle() {
        return "";
    }

    public String getAdBody() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    /** Downloads the icon into the view; the empty ad has none. */
    public static void downloadAndDisplayImage(Image icon, ImageView view) {
    }

    /** Registers the views for clicks; nothing to register here. */
    public void registerViewForInteraction(View view, List clickableViews) {
    }
}
