package com.torlero.mynamemeaning;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.b;

import java.util.ArrayList;
import java.util.List;

class NativeAdListener implements com.facebook.ads.i {
    final SplashActivity activity;

    NativeAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Fills SplashActivity's nativeAdView from nativeAd, then passes the container and the title
     * and button views to nativeAd.a.
     */
    @Override
    public void a(com.facebook.ads.a_2 ad) {
        // With a null container the view is filled but never attached, and nativeAd.a then
        // receives null.
        if (this.activity.nativeAdContainer != null) {
            this.activity.placeholderView.setVisibility(View.GONE);
            this.activity.nativeAdContainer.removeAllViews();
            this.activity.nativeAdContainer.addView(this.activity.nativeAdView);
        }
        ImageView imageView = (ImageView) this.activity.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) this.activity.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) this.activity.nativeAdView.findViewById(R.id.native_ad_media);
        TextView textView2 = (TextView) this.activity.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView textView3 = (TextView) this.activity.nativeAdView.findViewById(R.id.native_ad_body);
        Button button = (Button) this.activity.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        textView.setText(this.activity.nativeAd.f());
        textView2.setText(this.activity.nativeAd.i());
        textView3.setText(this.activity.nativeAd.g());
        button.setText(this.activity.nativeAd.h());
        com.facebook.ads.ac.a(this.activity.nativeAd.d(), imageView);
        mediaView.setNativeAd(this.activity.nativeAd);
        ((LinearLayout) this.activity.findViewById(R.id.ad_choices_container)).addView(new b(this.activity, this.activity.nativeAd, true));
        // Only the title and button go in this list; icon, media, body and social context are left
        // out.
        List arrayList = new ArrayList();
        arrayList.add(textView);
        arrayList.add(button);
        this.activity.nativeAd.a(this.activity.nativeAdContainer, arrayList);
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h adError) {
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
    }
}
