/*
 * Home screen that wires ads, a registration service and the promoted-app list together. onCreate
 * binds the buttons, starts the registration service and calls refreshContent. When online,
 * refreshContent fetches ads and app lists through DataLoader and Volley; when offline, it
 * rebuilds the list from cached JSON. List results arrive through the DataCallback methods and are
 * stored in AppState. Facebook and AdMob interstitials load up front and are shown, if ready, when
 * the user opens the name or creation screens. Receivers are registered in onResume and removed in
 * onPause, and back opens ExitActivity, whose OK result closes this screen.
 */
package com.torlero.mynamemeaning;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.torlero.mynamemeaning.gcm_notification.RegistrationHelper;
import com.torlero.mynamemeaning.gcm_notification.RegistrationIntentService;
import com.torlero.mynamemeaning.parser.AdItem;
import com.torlero.mynamemeaning.parser.DataCallback;
import com.torlero.mynamemeaning.parser.DataLoader;
import com.torlero.mynamemeaning.parser.NetworkChangeReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener, DataCallback {
    private ImageView menuImage;
    LinearLayout nativeAdContainer, nativeAdView;
    View placeholderView;
    String logTag = "SplashActivity";
    private ImageView dialogBanner;
    ImageView adImage;
    private DataLoader dataLoader;
    com.facebook.ads.NativeAd nativeAd;
    LinearLayout bannerLayout;
    String query ="";
    /**
     * Index of the ad shown in the banner dialog; it indexes both AppState.adList and
     * AppState.adBitmaps and is advanced by ivAd clicks.
     */
    int currentAdIndex = 0;
    com.facebook.ads.InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    Animation blinkAnimation;
    private LinearLayout startLayout,myCreationLayout, moreLayout;
    private RecyclerView appListView;
    /**
     * Created once in startRegistration from onCreate and registered with LocalBroadcastManager on
     * each resume, so it exists before onResume first runs.
     */
    private BroadcastReceiver registrationReceiver;
    /**
     * Replaced by a new receiver on every onResume and unregistered in onPause, so each
     * registration is paired with one removal.
     */
    private BroadcastReceiver networkReceiver;
    private RegistrationHelper registrationHelper;
    /**
     * Set once a non-empty app list arrives from the loader.
     */
    private boolean dataLoaded = false;
    private AppListAdapter appListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so the title is removed and
        // fullscreen applied ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        com.facebook.ads.AdSettings.addTestDevice("FBBDFB68E7976C578B6CB5236D8C714F");
        // Both interstitials start loading here so they may be ready by the time a button is
        // clicked; the show methods display only an ad that has finished loading.
        adMobInterstitial = createAdMobInterstitial();
        loadAdMobInterstitial();
        loadFbInterstitial();
        // The loader and registration helper must exist before refreshContent, which sends events
        // and reads the cached JSON through them.
        dataLoader = new DataLoader();
        registrationHelper = RegistrationHelper.getInstance(this);
        bannerLayout = (LinearLayout) findViewById(R.id.banner_layout);
        // bindViews must run before refreshContent, which touches moreLayout and appListView;
        // bannerLayout is looked up above for the offline branch.
        bindViews();
        startRegistration();
        refreshContent();
        appListView.setHasFixedSize(true);
        // App tiles are laid out in three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        appListView.setLayoutManager(layoutManager);
    }





    /**
     * Makes the list visible and replaces its adapter with a new one over the given items on every
     * call.
     */
    private void showAppList(ArrayList folderItems){
        appListView.setVisibility(View.VISIBLE);
        appListAdapter = new AppListAdapter(this,folderItems);
        appListView.setAdapter(appListAdapter);

    }


    private void logExitEvent(){
        dataLoader.sendExitEvent(this,"/app_link/pmb_exit");
    }

    private void logSplashEvent(){
        dataLoader.sendEvent(this,"/app_link/pmb_splash");
    }


    /**
     * Builds a translucent, fullscreen dialog sized to the display and fills its banner from a
     * cached bitmap or, failing that, by loading the banner URL with Glide. The dialog is shown
     * only when AppState.status matches "true" and the current ad has a non-empty banner;
     * otherwise it is built but never displayed.
     */
    private void showAdDialog() {
        final Dialog dialog = new Dialog(SplashActivity.this,android.R.style.Theme_Translucent);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_ad);
        //noinspection ConstantConditions
        dialog.getWindow().setLayout(screenWidth, screenHeight);
        dialog.setCanceledOnTouchOutside(true);
        dialogBanner = (ImageView) dialog.findViewById(R.id.set_banner);
        // adBitmaps and adList are read with the same index. The cached bitmap is used only when
        // that ad's slot is filled.
        if (AppState.adBitmaps != null && AppState.adBitmaps.size() > 0 ){
            // fall back to loading the image url when no bitmap is cached for this ad
            if(AppState.adBitmaps.size()<=currentAdIndex || AppState.adBitmaps.get(currentAdIndex) == null){
                Glide.with(getApplicationContext()).load(((AdItem) AppState.adList.get(currentAdIndex)).getBanner()).into(dialogBanner);
            }else{
                dialogBanner.setImageBitmap((Bitmap) AppState.adBitmaps.get(currentAdIndex));
            }
        }else{
            Glide.with(getApplicationContext()).load(((AdItem) AppState.adList.get(currentAdIndex)).getBanner()).into(dialogBanner);
        }
        // Banner taps are handled by SplashClickListener, which receives this activity.
        dialogBanner.setOnClickListener(new SplashClickListener(this));
        // matches treats "true" as a pattern, so the whole status string must equal true.
        if (AppState.status.matches("true") && !((AdItem) AppState.adList.get(currentAdIndex)).getBanner().matches("")){
            dialog.show(); //finally show dialog
        }
    }


    /**
     * Offline fallback that reads the JSON saved under "splash1_json". Non-empty ac_link and
     * privacy_link values override the more-apps and policy URLs, and a non-empty "data" array is
     * parsed into the app list. A missing "data" key or malformed JSON throws JSONException, which
     * is only logged; URLs set before the failure stay set and the list is left as it was.
     */
    private void loadCachedJson(){
        String response = registrationHelper.getString("splash1_json");
        if(!TextUtils.isEmpty(response)){
            try{
                JSONObject res = new JSONObject(response);
                if(res.optString("ac_link")!= null && !TextUtils.isEmpty(res.optString("ac_link")))
                    AppState.moreAppsUrl = res.optString("ac_link");
                if(res.optString("privacy_link")!= null && !TextUtils.isEmpty(res.optString("privacy_link")))
                    AppState.policyUrl = res.optString("privacy_link");
                JSONArray array_data = res.getJSONArray("data");
                if(array_data.length()!=0){
                    ArrayList arrayList = dataLoader.parseItems(array_data);
                    showAppList(arrayList);
                }
            }catch(JSONException e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Creates the native ad and inflates its layout without attaching it to the container;
     * NativeAdListener receives the load result. Because nativeAdView is assigned here,
     * refreshContent loads the native ad only once per activity instance.
     */
    private void loadNativeAd (){
        nativeAd = new com.facebook.ads.NativeAd(this, getResources().getString(R.string.native_fb));
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        placeholderView = findViewById(R.id.native_ad_placeholder);
        nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ad_unit, nativeAdContainer, false);
        nativeAd.setAdListener(new NativeAdListener(this));
        nativeAd.loadAd();
    }

    /**
     * Creates the token receiver and starts RegistrationIntentService. The receiver is not
     * registered here, so it only hears broadcasts once onResume has registered it.
     */
    private void startRegistration(){
        registrationReceiver = new TokenReceiver(this);
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

    /**
     * Looks up the buttons and routes their clicks to this activity's onClick, which dispatches on
     * view id; the blink animation is loaded here but not started.
     */
    private void bindViews() {
        startLayout = (LinearLayout) findViewById(R.id.llStart);
        myCreationLayout = (LinearLayout) findViewById(R.id.llMyCreation);
        moreLayout = (LinearLayout) findViewById(R.id.llMore);
        moreLayout.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        myCreationLayout.setOnClickListener(this);
        appListView = (RecyclerView) findViewById(R.id.hvApplist);
        adImage=(ImageView)findViewById(R.id.ivAd);
        adImage.setOnClickListener(this);
        menuImage = (ImageView) findViewById(R.id.menu);
        menuImage.setOnClickListener(this);
        blinkAnimation= AnimationUtils.loadAnimation(this, R.anim.blink);
    }


    /**
     * Loaded once from onCreate; SplashAdListener receives the ad callbacks.
     */
    private void loadFbInterstitial(){
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.interstitialFB));
        interstitialAd.setAdListener(new SplashAdListener(this));
        interstitialAd.loadAd();
    }
    /**
     * If the ad has not finished loading, the click goes on without an ad.
     */
    private void showFbInterstitial(){
        if(interstitialAd !=null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
    }

    /**
     * Builds the AdMob interstitial with the unit id from resources; loading is done separately by
     * loadAdMobInterstitial.
     */
    private com.google.android.gms.ads.InterstitialAd createAdMobInterstitial(){
        com.google.android.gms.ads.InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitial.setAdListener(new AdMobAdListener(this));
        return interstitial;
    }

    /**
     * Issues a default ad request; it is final and package-visible, so other classes in this
     * package can trigger a reload.
     */
    final void loadAdMobInterstitial() {
        adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    private void showAdMobInterstitial(){
        if(adMobInterstitial!=null && adMobInterstitial.isLoaded()){
            adMobInterstitial.show();
        }
    }


    /**
     * Opens AppState.moreAppsUrl with any app that handles ACTION_VIEW; when no app can, a toast
     * is shown instead of the exception propagating.
     */
    final void openAppLink() {
        Uri uri = Uri.parse(AppState.moreAppsUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shares the app logo with ImageScanner.storeUrl as text. The logo is decoded from resources
     * and inserted into the media store so the share target receives a content URI.
     */
    final void shareImage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, ImageScanner.storeUrl);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo), null, null)));
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    /**
     * GET request to serviceUrl + "/ads/" + appVersion, e.g. version "5" gives
     * ".../ads/5". Any exception while queuing is only logged.
     */
    public void loadAds(final Context context){
        try{
            // A new request queue is built on each call; the response goes to
            // SplashResponseListener and failures go to SplashErrorListener, both holding this
            // activity.
            RequestQueue queue = Volley.newRequestQueue(context);
            String url = ServiceConfig.serviceUrl +"/ads/"+ AppState.appVersion;
            Log.e("url"," "+url);
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url,
                    new JSONObject(),new SplashResponseListener(this),new SplashErrorListener(this));
            queue.add(jsonRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens any given URL in a viewing app, with the same toast fallback as openAppLink.
     */
    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only a non-empty list marks data as loaded and replaces AppState.appList. Null or empty
     * input leaves the current list on screen.
     */
    @Override
    public void onAppListLoaded(ArrayList folderItems) {
        if(folderItems != null && folderItems.size()>0) {
            dataLoaded = true;
            AppState.appList = folderItems;
            showAppList(folderItems);
        }
    }

    @Override
    public void onExitAppListLoaded(ArrayList folderItems) {
        // Null or empty input keeps the previous AppState.exitAppList.
        if(folderItems!= null && folderItems.size() >0)
            AppState.exitAppList = folderItems;
    }


    /**
     * Chooses between live and cached content from the current network state. Online, it shows the
     * More button, starts the native ad once, logs events, requests ads and shows AppState.appList
     * if held. Offline, it loads the cached list, hides More and shows the banner layout.
     */
    public void refreshContent(){
        if(isNetworkAvailable()){
            moreLayout.setVisibility(View.VISIBLE);
            if(nativeAdView ==null)
                loadNativeAd();
            logSplashEvent();
            // The exit event is sent only while no exit app list is held yet.
            if(AppState.exitAppList.size()<=0)
                logExitEvent();
            loadAds(this);

            // With no app list held, the splash event is sent a second time in the same call.
            if(AppState.appList.size()>0)
                showAppList(AppState.appList);
            else
                logSplashEvent();

        }else{
            loadCachedJson();
            moreLayout.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * No active network gives false; a network that is still connecting already counts as
     * available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    public void openMarketPage(){
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Only request 112 (ExitActivity) returning RESULT_OK is acted on: this screen then finishes
     * and passes RESULT_OK to its own caller. Other codes and results are ignored.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 112:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Back never closes this screen directly; it opens ExitActivity, and onActivityResult finishes
     * only when that returns OK.
     */
    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(this, ExitActivity.class), 112);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The banner dialog opens only when status is "true" and the current ad has a banner.
            // The index then advances with wrap-around before the dialog is built: with three ads,
            // 0 becomes 1 and 2 becomes 0; with one ad it stays 0.
            case R.id.ivAd:
                if (AppState.status != null && AppState.status.matches("true") && AppState.adList!=null && AppState.adList.size() > 0 && !((AdItem) AppState.adList.get(currentAdIndex)).getBanner().matches("")) {
                    if(currentAdIndex == AppState.adList.size()-1)
                        currentAdIndex =0;
                    else if (AppState.adList.size()>1) {
                        currentAdIndex = currentAdIndex + 1;
                    }
                    showAdDialog();
                }
                break;

            case R.id.llStart:
                // Each launch also shows an interstitial if one is loaded: the Facebook ad goes
                // with the name screen and the AdMob ad with the creations screen.
                startActivity(new Intent(this, MainActivity.class));
                showFbInterstitial();
                break;

            case R.id.llMyCreation:
                startActivity(new Intent(this,MyCreation.class));
                showAdMobInterstitial();
                break;

            case R.id.llMore:
                // More needs both a connection and a non-null moreAppsUrl; otherwise only a toast
                // is shown.
                if (isNetworkAvailable() && AppState.moreAppsUrl != null)
                    openAppLink();
                else
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                break;

            case R.id.menu:
                showPopup(v);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * Handles options-menu items; every branch returns true, including unknown ids.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.rate:
                openMarketPage();
                break;
            case R.id.share:
                // From API 23, a runtime grant of WRITE_EXTERNAL_STORAGE is needed before sharing,
                // since the logo is inserted into the media store. Older versions share at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED){
                        shareImage();
                    }else{
                        if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED){
                            // The request uses code 7; sharing does not start in this call when
                            // permission has to be asked for.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},7);
                        }
                    }
                }else{
                    shareImage();
                }
                break;
            case R.id.more:
                if (isNetworkAvailable() && AppState.moreAppsUrl != null) {
                    openAppLink();
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.policy:
                // The policy page is opened only online, since WebActivity loads
                // AppState.policyUrl.
                if (isNetworkAvailable()) {
                    Intent myintent = new Intent(this, WebActivity.class);
                    startActivity(myintent);

                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Removes both receivers registered in onResume, keeping each registration paired with one
     * removal.
     */
    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token receiver listens for local "registrationComplete" broadcasts, and a fresh
        // NetworkChangeReceiver is registered for connectivity changes.
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,new IntentFilter("registrationComplete"));
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    /**
     * Shows main_menu as a popup anchored to the given view; its item clicks go to
     * SplashMenuListener rather than onOptionsItemSelected.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.main_menu, popup.getMenu());
        try {
            Class.forName(popup.getClass().getName()).getDeclaredField("mPopup").setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            SubMenu subMenu = menuItem.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                }
            }
        }

        popup.setOnMenuItemClickListener(new SplashMenuListener(this));
        popup.show();
    }
}
