/*
 * Parses the same ad-server JSON as SplashResponseListener, but for SplashScreen. It stores status
 * in AppState and, when status is exactly "true", rebuilds AppState.adList from the "data" array.
 * It touches no view and loads no bitmaps. Any other status leaves adList as it was. Exceptions
 * are caught and printed, so the list may hold only part of a response.
 */
package com.torlero.mynamemeaning;

import android.util.Log;

import com.android.volley.Response;

import com.torlero.mynamemeaning.parser.AdItem;

import org.json.JSONArray;
import org.json.JSONObject;

class SplashScreenResponseListener implements Response.Listener {
    final SplashScreen screen;

    SplashScreenResponseListener(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject jSONObject) {
        try {
            Log.e("reponse", jSONObject.toString());
            // A missing status key throws here, and the outer catch leaves adList untouched.
            AppState.status = jSONObject.getString("status");
            if (AppState.status.matches("true")) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                // Because the list is cleared before parsing, a failure midway keeps only the ads
                // read so far.
                AppState.adList.clear();
                int i = 0;
                try {
                    // Each object adds its primary ad first, then its extra ads in order 1 to 5.
                    // For example, an object with only ads_link2 and banner2 set adds two items:
                    // primary, then extra2.
                    for (; i < jSONArray.length(); i++) {
                        AdItem adItem = new AdItem();
                        adItem.setLink(jSONArray.getJSONObject(i).getString("ads_link"));
                        adItem.setName(jSONArray.getJSONObject(i).getString("ads_name"));
                        adItem.setBanner(ServiceConfig.bannerUrl + jSONArray.getJSONObject(i).getString("banner"));
                        AppState.adList.add(adItem);
                        // An extra ad needs both strings non-empty and carries only a link and a
                        // banner, with no name. A key that is absent, not empty, throws instead.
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
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }
}
