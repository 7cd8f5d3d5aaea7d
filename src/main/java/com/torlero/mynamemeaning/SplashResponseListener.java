/*
 * Parses the ad-server JSON for SplashActivity. When status is true, it shows the banner area and
 * starts its blink animation. It then rebuilds AppState.adList from "data" and starts one Glide
 * bitmap load per ad, each BitmapTarget filling its slot in AppState.adBitmaps. Any other status
 * hides the banner. Exceptions are caught and printed, keeping whatever was written before them.
 */
package com.torlero.mynamemeaning;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.torlero.mynamemeaning.parser.AdItem;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

class SplashResponseListener implements Response.Listener {
    final SplashActivity activity;

    SplashResponseListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject jSONObject) {
        try {
            Log.e("reponse", jSONObject.toString());
            // A missing status key throws here, and the outer catch leaves the banner and both
            // lists unchanged.
            AppState.status = jSONObject.getString("status");
            // matches tests the whole string, so only exactly "true" passes; "True" goes to the
            // else branch.
            if (AppState.status.matches("true")) {
                // The banner is shown before "data" is read, so it stays visible if parsing fails.
                this.activity.bannerLayout.setVisibility(View.VISIBLE);
                this.activity.bannerLayout.startAnimation(this.activity.blinkAnimation);
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                // Because the list is cleared first, a failure partway leaves only the ads parsed
                // so far.
                AppState.adList.clear();
                try {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        AdItem adItem = new AdItem();
                        adItem.setLink(jSONArray.getJSONObject(i).getString("ads_link"));
                        adItem.setName(jSONArray.getJSONObject(i).getString("ads_name"));
                        adItem.setBanner(ServiceConfig.bannerUrl + jSONArray.getJSONObject(i).getString("banner"));
                        AppState.adList.add(adItem);
                        // Each data object yields its primary ad, plus one extra ad for each N
                        // from 1 to 5 whose ads_linkN and bannerN are both non-empty. Extra ads
                        // get no name. For example, two objects, where only the first has
                        // ads_link1 and banner1 set, give three ads: primary1, extra1, primary2. A
                        // missing key throws, which ends the loop and skips the preload.
                        if (!jSONArray.getJSONObject(i).getString("ads_link1").equals("") && !jSONArray.getJSONObject(i).getString("banner1").equals("")) {
                            AdItem adItem2 = new AdItem();
                            adItem2.setLink(jSONArray.getJSONObject(i).getString("ads_link1"));
                            adItem2.setBanner(ServiceConfig.bannerUrl + jSONArray.getJSONObject(i).getString("banner1"));
                            AppState.adList.add(adItem2);
                        }

                        if (!jSONArray.getJSONObject(i).getString("ads_link2").equals("") && !jSONArray.getJSONObject(i).getString("banner2").equals("")) {
                            AdItem adItem2 = new AdItem();
                            adItem2.setLink(jSONArray.getJSONObject(i).getString("ads_link2"));
                            adItem2.setBanner(ServiceConfig.bannerUrl + jSONArray.getJSONObject(i).getString("banner2"));
                            AppState.adList.add(adItem2);
                        }
                        if (!jSONArray.getJSONObject(i).getString("ads_link3").equals("") && !jSONArray.getJSONObject(i).getString("banner3").equals("")) {
                            AdItem adItem2 = new AdItem();
                            adItem2.setLink(jSONArray.getJSONObject(i).getString("ads_link3"));
                            adItem2.setBanner(ServiceConfig.bannerUrl + jSONArray.getJSONObject(i).getString("banner3"));
                            AppState.adList.add(adItem2);
                        }
                        if (!jSONArray.getJSONObject(i).getString("ads_link4").equals("") && !jSONArray.getJSONObject(i).getString("banner4").equals("")) {
                            AdItem adItem2 = new AdItem();
                            adItem2.setLink(jSONArray.getJSONObject(i).getString("ads_link4"));
                            adItem2.setBanner(ServiceConfig.bannerUrl + jSONArray.getJSONObject(i).getString("banner4"));
                            AppState.adList.add(adItem2);
                        }
                        if (!jSONArray.getJSONObject(i).getString("ads_link5").equals("") && !jSONArray.getJSONObject(i).getString("banner5").equals("")) {
                            AdItem adItem2 = new AdItem();
                            adItem2.setLink(jSONArray.getJSONObject(i).getString("ads_link5"));
                            adItem2.setBanner(ServiceConfig.bannerUrl + jSONArray.getJSONObject(i).getString("banner5"));
                            AppState.adList.add(adItem2);
                        }
                    }
                    // Preload every banner as a bitmap
                    if (AppState.adList != null && AppState.adList.size() > 0) {
                        // A new list, with one empty slot per ad, replaces the old one here, and each
                        // BitmapTarget fills its ad's slot when its load completes.
                        AppState.adBitmaps = new ArrayList<>(Collections.nCopies(AppState.adList.size(), null));
                        for (int i2 = 0; i2 < AppState.adList.size(); i2++) {
                            // Passing i2 makes each bitmap land at its ad's index, whatever order
                            // the loads finish in; a slot stays null until its load completes.
                            Glide.with(this.activity.getApplicationContext()).load(((AdItem) AppState.adList.get(i2)).getBanner()).asBitmap().into(new BitmapTarget(this, i2));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Hiding the banner leaves adList holding the previous response's ads.
                this.activity.bannerLayout.setVisibility(View.GONE);
                this.activity.bannerLayout.clearAnimation();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
