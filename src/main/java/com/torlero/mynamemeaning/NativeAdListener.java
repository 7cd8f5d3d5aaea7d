/*
 * Fills and attaches SplashActivity's native ad view once the ad loads. It copies title, social
 * context, body, call to action, icon and media from the activity's nativeAd. It then adds an
 * AdChoices view and registers the container, with only the title and button as clickable views.
 * Failure, click and impression callbacks do nothing, so the placeholder view stays visible when
 * loading fails.
 */
package com.torlero.mynamemeaning;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.AdChoicesView;

import java.util.ArrayList;
import java.util.List;

class NativeAdListener implements com.facebook.ads.AdListener {
    final SplashActivity activity;

    NativeAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Fills SplashActivity's nativeAdView from nativeAd, then passes the container and the title
     * and button views to nativeAd.registerViewForInteraction.
     */
    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // With a null container the view is filled but never attached, and
        // registerViewForInteraction then receives null.
        if (this.activity.nativeAdContainer != null) {
            this.activity.placeholderView.setVisibility(View.GONE);
            this.activity.nativeAdContainer.removeAllViews();
            this.activity.nativeAdContainer.addView(this.activity.nativeAdView);
        }
        // These ids are looked up inside nativeAdView, so that view must already be inflated from
        // a layout containing all of them.
        ImageView imageView = (ImageView) this.activity.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) this.activity.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) this.activity.nativeAdView.findViewById(R.id.native_ad_media);
        TextView textView2 = (TextView) this.activity.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView textView3 = (TextView) this.activity.nativeAdView.findViewById(R.id.native_ad_body);
        Button button = (Button) this.activity.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        textView.setText(this.activity.nativeAd.getAdTitle());
        textView2.setText(this.activity.nativeAd.getAdSocialContext());
        textView3.setText(this.activity.nativeAd.getAdBody());
        button.setText(this.activity.nativeAd.getAdCallToAction());
        com.facebook.ads.NativeAd.downloadAndDisplayImage(this.activity.nativeAd.getAdIcon(), imageView);
        mediaView.setNativeAd(this.activity.nativeAd);
        ((LinearLayout) this.activity.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(this.activity, this.activity.nativeAd, true));
        // Only the title and the button are passed as clickable views, so taps on the icon, media
        // or body are not registered here.
        List arrayList = new ArrayList();
        arrayList.add(textView);
        arrayList.add(button);
        this.activity.nativeAd.registerViewForInteraction(this.activity.nativeAdContainer, arrayList);
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
    }
}
