package com.torlero.mynamemeaning.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torlero.mynamemeaning.AppState;
import com.torlero.mynamemeaning.ServiceConfig;
import com.torlero.mynamemeaning.gcm_notification.RegistrationHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the app-link events to the web service and hands the parsed app list to the calling
 * context, which must implement DataCallback.
 */
public class DataLoader {

    /**
     * The splash event. Its reply is also stored under "splash1_json" for the offline path.
     */
    public void sendEvent(Context context, String path) {
        request(context, path, true);
    }

    public void sendExitEvent(Context context, String path) {
        request(context, path, false);
    }

    /**
     * GET serviceUrl + path. The links are taken only when non-empty, as in loadCachedJson. Errors
     * are only logged.
     */
    private void request(final Context context, String path, final boolean splash) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, ServiceConfig.serviceUrl + path, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (splash)
                                RegistrationHelper.getInstance(context).putString("splash1_json", response.toString());
                            if (!TextUtils.isEmpty(response.optString("ac_link")))
                                AppState.moreAppsUrl = response.optString("ac_link");
                            if (!TextUtils.isEmpty(response.optString("privacy_link")))
                                AppState.policyUrl = response.optString("privacy_link");
                            ArrayList items = parseItems(response.getJSONArray("data"));
                            if (splash)
                                ((DataCallback) context).onAppListLoaded(items);
                            else
                                ((DataCallback) context).onExitAppListLoaded(items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Error", "Error: " + error.getMessage());
                    }
                });
        Volley.newRequestQueue(context).add(jsonRequest);
    }

    /**
     * One AppItem per entry, from its "name", "icon" and "link". A missing key throws.
     */
    public ArrayList parseItems(JSONArray array) throws JSONException {
        ArrayList items = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            items.add(new AppItem(item.getString("name"), item.getString("icon"), item.getString("link")));
        }
        return items;
    }
}
