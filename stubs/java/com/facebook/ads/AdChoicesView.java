// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no network; a load reports loaded with an empty ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** AdChoices view: a plain view. */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
