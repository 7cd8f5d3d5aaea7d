/*
 * Launch screen that sets up crash reporting, starts an ads request and shows the splash image,
 * then starts a SplashTimerThread bound to this activity. loadAds sends a GET to the service's
 * /ads/ path for the app version, and results go to the SplashScreen response and error listeners.
 */
package com.torlero.mynamemeaning;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {
    ImageView splashImage;
    Animation fadeAnimation;

    /**
     * A new queue is built on each call; any exception while building or queuing the request is
     * only logged.
     */
    public void loadAds(final Context context){
        try{
            RequestQueue queue = Volley.newRequestQueue(context);
            String url = ServiceConfig.serviceUrl +"/ads/"+AppState.appVersion;
            Log.e("url"," "+url);
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url,
                    new JSONObject(),new SplashScreenResponseListener(this),new SplashScreenErrorListener(this));
            queue.add(jsonRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features are requested before setContentView, which they must precede to take
        // effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Crash reporting is set up before the rest of this activity's work.
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
        setContentView(R.layout.splash);
        loadAds(this);
        splashImage = (ImageView) findViewById(R.id.iv);

        splashImage.setVisibility(View.VISIBLE);
        new SplashTimerThread(this).start();
    }
}
