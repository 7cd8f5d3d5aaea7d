// Stand-in for the Facebook Audience Network SDK (not served): no network; a load reports loaded with an empty ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** Native ad: b() loads an empty ad (empty texts, no icon). */
public class ac implements a_2 {
    /** Ad image (icon). */
    public static class Image {
    }

    private i listener;

    public ac(Context context, String placementId) {
    }

    public void a(i listener) {
        this.listener = listener;
    }

    public void b() {
        listener.a(this);
    }

    public Image d() {
        return null;
    }

    public String f() {
        return "";
    }

    public String g() {
        return "";
    }

    public String h() {
        return "";
    }

    public String i() {
        return "";
    }

    /** Downloads the icon into the view; the empty ad has none. */
    public static void a(Image icon, ImageView view) {
    }

    /** Registers the views for clicks; nothing to register here. */
    public void a(View view, List clickableViews) {
    }
}
