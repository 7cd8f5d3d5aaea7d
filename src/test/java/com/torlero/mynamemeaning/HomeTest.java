/*
 * Robolectric tests for the home screen SplashActivity and the screens it opens, run against the
 * server that Host starts before each test and stops after it. Online tests build the home screen
 * and wait until its replies have filled the static lists in AppState. Offline tests remove the
 * active network and instead seed the cached splash1_json reply in the preferences of
 * RegistrationHelper. reset clears AppState and the two singletons that would keep an earlier
 * application. Tests then tap views, popup items and menu items and check started intents, toasts
 * and visibility; listener classes are also called directly to test reply parsing.
 */
package com.torlero.mynamemeaning;

import static android.app.Activity.RESULT_OK;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.android.gms.iid.InstanceID;
import com.torlero.mynamemeaning.gcm_notification.RegistrationHelper;
import com.torlero.mynamemeaning.gcm_notification.RegistrationIntentService;
import com.torlero.mynamemeaning.parser.AdItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen against the web-service replacement: its jobs, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Market links the tests expect: the publisher's other apps, this app's store page, and the
     * second app in the list.
     */
    private static final String MORE = "market://search?q=pub:Sample+Developer";
    private static final String RATE = "market://details?id=com.torlero.mynamemeaning";
    private static final String TWO = "market://details?id=com.example.sampletwo";
    private Application app;

    @Before
    public void reset() throws Exception {
        Host.startServer();
        app = RuntimeEnvironment.getApplication();
        AppState.adList.clear();
        // The app and exit lists get new objects; the ads list is emptied in place.
        AppState.appList = new ArrayList();
        AppState.exitAppList = new ArrayList();
        AppState.moreAppsUrl = AppState.policyUrl = null;
        AppState.status = "";
        // Both singletons would keep an earlier test's application.
        field(RegistrationHelper.class, "instance").set(null, null);
        field(LocalBroadcastManager.class, "mInstance").set(null, null);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        // setAccessible lets the private static singletons be read and cleared.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @After
    public void stopServer() {
        Host.server.stop();
    }

    /** Home online, once the splash, exit and ads replies are in. */
    private SplashActivity online() throws Exception {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // waitFor must come back true once the app list has an adapter and three exit apps and
        // three ads are stored.
        assertTrue(Host.waitFor(() -> list(home, R.id.hvApplist) != null && AppState.exitAppList.size() == 3
                && AppState.adList.size() == 3));
        return home;
    }

    private void goOffline() {
        // Having no active network is how these tests make the app see itself offline.
        shadowOf((ConnectivityManager) app.getSystemService("connectivity")).setActiveNetworkInfo(null);
    }

    private SplashActivity offline(String cache) {
        goOffline();
        // Single quotes are swapped for double so the cached JSON can be written inline; an empty
        // string stays empty, as offline("") uses.
        RegistrationHelper.getInstance(app).putString("splash1_json", cache.replace('\'', '"'));
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private Intent next() {
        // Read from the application, which records activities started from any of its contexts.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertView(String link, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Taps the menu icon, then the popup's item at position. */
    private void popup(SplashActivity home, int position) {
        // Positions as used below: 0 rates the app, 1 shares, 2 opens more apps, 3 opens the
        // policy.
        home.findViewById(R.id.menu).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, position, 0);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static RecyclerView.Adapter list(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    @Test
    public void onlineHome() throws Exception {
        SplashActivity home = online();
        assertEquals(VISIBLE, visibility(home, R.id.llMore));
        assertEquals(GONE, home.placeholderView.getVisibility());
        // The native ad view has been moved into its container and the placeholder hidden.
        assertSame(home.findViewById(R.id.native_ad_container), home.nativeAdView.getParent());
        assertEquals(MORE, AppState.moreAppsUrl);
        assertEquals(Host.server.base() + "/diversity/privacy", AppState.policyUrl);
        RecyclerView apps = home.findViewById(R.id.hvApplist);
        // The reply's four apps show in a grid of three columns, and the whole reply is cached
        // under splash1_json for offline starts.
        assertEquals(4, apps.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) apps.getLayoutManager()).getSpanCount());
        String kept = RegistrationHelper.getInstance(app).getString("splash1_json");
        assertEquals(4, new JSONObject(kept).getJSONArray("data").length());
        assertEquals(VISIBLE, visibility(home, R.id.banner_layout));
        assertSame(home.blinkAnimation, home.findViewById(R.id.banner_layout).getAnimation());
    }

    @Test
    public void offlineHomeUsesCache() {
        String row = "{'name':'A','icon':'" + Host.server.base() + "/a.png','link':'market://details?id=a'}";
        SplashActivity home = offline("{'ac_link':'market://more','data':[" + row + "," + row + "]}");
        // Two cached rows give two items. Offline, the more-apps row stays hidden while the banner
        // still shows.
        assertEquals(2, list(home, R.id.hvApplist).getItemCount());
        assertEquals("market://more", AppState.moreAppsUrl);
        assertEquals(GONE, visibility(home, R.id.llMore));
        assertEquals(VISIBLE, visibility(home, R.id.banner_layout));
        // Without "data" the links are still taken, but no list is shown.
        RegistrationHelper.getInstance(app).putString("splash1_json", "{\"privacy_link\":\"http://p\"}");
        // A cache with only privacy_link still sets the policy URL but leaves the app list without
        // an adapter.
        home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("http://p", AppState.policyUrl);
        assertNull(list(home, R.id.hvApplist));
    }

    @Test
    public void appIconOpensItsLink() throws Exception {
        RecyclerView apps = online().findViewById(R.id.hvApplist);
        // The host's default screen (320x470) leaves the list no height below the native ad.
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        // Measuring and laying out the list at 400 x 400 by hand creates its row views, so
        // position 1's logo can be clicked.
        apps.measure(size, size);
        apps.layout(0, 0, 400, 400);
        View logo = apps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgLogo);
        logo.performClick();
        assertView(TWO, next());
        // With activity checking on, the store link no longer resolves and the tap ends in a toast
        // instead.
        shadowOf(app).checkActivities(true);
        logo.performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adIconCyclesBannersAndBannerOpensAd() throws Exception {
        SplashActivity home = online();
        View adIcon = home.findViewById(R.id.ivAd);
        adIcon.performClick();
        // Each tap advances to the next ad before showing it: 0 to 1 here, then 2, then back to 0
        // with three ads.
        assertEquals(1, home.currentAdIndex);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.set_banner).performClick();
        assertView(TWO, next());
        adIcon.performClick();
        adIcon.performClick();
        assertEquals(0, home.currentAdIndex);
    }

    @Test
    public void bannersLoadedOutOfOrderStayWithTheirAds() throws Exception {
        SplashActivity home = offline("");
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            data.append(i == 0 ? "" : ",").append("{'ads_link':'L").append(i).append("','ads_name':'N','banner':'none")
                    .append(i).append(".png','ads_link1':'','banner1':'','ads_link2':'','banner2':'','ads_link3':'',")
                    .append("'banner3':'','ads_link4':'','banner4':'','ads_link5':'','banner5':''}");
        }
        SplashResponseListener listener = new SplashResponseListener(home);
        // Four ads with empty secondary links give one item each, in data order, so item i carries
        // link Li.
        listener.onResponse(new JSONObject("{'status':'true','data':[" + data + "]}"));
        Bitmap[] banners = new Bitmap[4];
        // Ad 2's banner never arrives; the others arrive last to first.
        for (int i : new int[] {3, 1, 0}) {
            banners[i] = Bitmap.createBitmap(10 + i, 2, Bitmap.Config.ARGB_8888);
            // Each BitmapTarget is bound to one ad index, so a banner lands on its own ad whatever
            // order it arrives in.
            new BitmapTarget(listener, i).onResourceReady(banners[i], null);
        }
        // The taps show ads 1, 2, 3 and 0. Ad 2 has no banner, so its view has no drawable, yet
        // tapping it still opens L2.
        for (int i : new int[] {1, 2, 3, 0}) {
            home.findViewById(R.id.ivAd).performClick();
            ImageView shown = ShadowDialog.getLatestDialog().findViewById(R.id.set_banner);
            Drawable drawable = shown.getDrawable();
            assertSame(banners[i], drawable == null ? null : ((BitmapDrawable) drawable).getBitmap());
            shown.performClick();
            assertView("L" + i, next());
        }
    }

    @Test
    public void menuPopupAndOptions() throws Exception {
        SplashActivity home = online();
        popup(home, 0);
        assertView(RATE, next());
        // Without the storage grant, share asks for it: 151 from the popup, 7 from the options menu.
        popup(home, 1);
        assertEquals(151, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(home).clickMenuItem(R.id.share);
        assertEquals(7, shadowOf(home).getLastRequestedPermission().requestCode);
        // Reading alone is not enough: the shared logo is written to the media store first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric records the write request as a started activity with the permission-request
        // action. Once write is granted, share opens a chooser.
        popup(home, 1);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        popup(home, 1);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        popup(home, 2);
        assertView(MORE, next());
        popup(home, 3);
        assertOpens(WebActivity.class, next());
        shadowOf(home).clickMenuItem(R.id.policy);
        assertOpens(WebActivity.class, next());
        shadowOf(app).clearNextStartedActivities();
        // With no more-apps URL, neither the popup item nor the menu item starts anything. After
        // going offline, the policy entries start nothing either.
        AppState.moreAppsUrl = null;
        popup(home, 2);
        shadowOf(home).clickMenuItem(R.id.more);
        goOffline();
        popup(home, 3);
        shadowOf(home).clickMenuItem(R.id.policy);
        // shownToastCount covers the whole test. The last of the four toasts is the offline
        // message, and none of the four taps above started an activity.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void interruptedSplashTimerStillOpensHome() throws Exception {
        // The splash screen is only constructed, not created. Interrupting its timer thread at
        // once must still start the home screen, and join waits at most five seconds.
        SplashTimerThread timer = new SplashTimerThread(Robolectric.buildActivity(SplashScreen.class).get());
        timer.start();
        timer.interrupt();
        timer.join(5000);
        assertOpens(SplashActivity.class, next());
    }

    @Test
    public void webActivityShowsPolicy() {
        AppState.policyUrl = "http://p/policy";
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView view = web.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("http://p/policy", shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // http and https links stay in the WebView, while a mailto link is handed out as an
        // ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://p/a"));
        assertFalse(client.shouldOverrideUrlLoading(view, "https://p/b"));
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:me@p"));
        assertView("mailto:me@p", next());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void backAsksToExit() throws Exception {
        SplashActivity home = online();
        home.onBackPressed();
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        // Back does not finish home; it starts the exit screen for a result with request code 112.
        assertEquals(112, ask.requestCode);
        assertOpens(ExitActivity.class, ask.intent);
        // "No" returns RESULT_CANCELED and home stays; "Yes" returns RESULT_OK and home closes with it.
        for (int button : new int[] {R.id.btn_exit_no, R.id.btn_exit_yes}) {
            ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, ask.intent).setup().get();
            // Each exit screen shows the three exit apps from the reply, and its result code is
            // passed back to home by hand.
            assertEquals(3, list(exit, R.id.rv_exit_apps).getItemCount());
            exit.findViewById(button).performClick();
            assertTrue(exit.isFinishing());
            shadowOf(home).receiveResult(ask.intent, shadowOf(exit).getResultCode(), null);
            assertEquals(button == R.id.btn_exit_yes, home.isFinishing());
        }
        // Home's own result is RESULT_OK once Yes has closed it.
        assertEquals(RESULT_OK, shadowOf(home).getResultCode());
    }

    @Test
    public void registrationGivesDeviceId() throws Exception {
        offline("");
        // The preset value lets the wait below detect when the token replaces it.
        AppState.deviceId = "DEVICE_ID";
        Intent start = shadowOf(app).getNextStartedService();
        assertOpens(RegistrationIntentService.class, start);
        // Starting the recorded intent on a built service runs the registration that stores the
        // token.
        Robolectric.buildService(RegistrationIntentService.class, start).create().startCommand(0, 1);
        String token = InstanceID.getInstance(app).getToken();
        // TokenReceiver takes "device_token" only once "sentTokenToServer" is true.
        assertTrue(Host.waitFor(() -> token.equals(AppState.deviceId)));
    }

    @Test
    public void connectivityChangeRefreshesHome() throws Exception {
        SplashActivity home = online();
        // Starting online produces two pmb_splash events at the server; one connectivity broadcast
        // while online must add a third.
        assertTrue(Host.waitFor(() -> Collections.frequency(Host.server.events(), "pmb_splash") == 2));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(Host.waitFor(() -> Collections.frequency(Host.server.events(), "pmb_splash") == 3));
        goOffline();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Offline, the broadcast is handled on the main looper and hides the more-apps row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GONE, visibility(home, R.id.llMore));
    }

    @Test
    public void startAndMyCreationShowInterstitials() throws Exception {
        SplashActivity home = offline("");
        final int[] shown = new int[2];
        // These overrides replace only the counted callbacks, without calling super; the
        // listeners' other callbacks keep their behaviour.
        home.interstitialAd.setAdListener(new SplashAdListener(home) {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                shown[0]++;
            }
        });
        com.google.android.gms.ads.InterstitialAd adMob = (com.google.android.gms.ads.InterstitialAd) field(SplashActivity.class, "adMobInterstitial").get(home);
        adMob.setAdListener(new AdMobAdListener(home) {
            @Override
            public void onAdOpened() {
                shown[1]++;
            }
        });
        // Each tap shows its interstitial once and opens its screen. Afterwards the interstitial
        // is loaded again for the next time.
        home.findViewById(R.id.llStart).performClick();
        assertOpens(MainActivity.class, next());
        assertEquals(1, shown[0]);
        assertTrue(home.interstitialAd.isAdLoaded());
        home.findViewById(R.id.llMyCreation).performClick();
        assertOpens(MyCreation.class, next());
        assertEquals(1, shown[1]);
        assertTrue(adMob.isLoaded());
    }

    @Test
    public void adRepliesParseRules() throws Exception {
        SplashActivity home = offline("");
        View banner = home.findViewById(R.id.banner_layout);
        banner.setVisibility(GONE);
        // ads_link1/banner1 filled: 2 items; ads_link2 missing: the loop ends after that entry's main item.
        String full = "{'ads_link':'L0','ads_name':'N','banner':'b0.png','ads_link1':'L1','banner1':'b1.png','ads_link2':'',"
                + "'banner2':'','ads_link3':'','banner3':'','ads_link4':'','banner4':'','ads_link5':'','banner5':''}";
        String cut = "{'ads_link':'L2','ads_name':'M','banner':'b2.png','ads_link1':'','banner1':''}";
        JSONObject reply = new JSONObject("{'status':'true','data':[" + full + "," + cut + "," + full + "]}");
        new SplashResponseListener(home).onResponse(reply);
        // full gives L0 and L1. cut gives L2 and then, lacking ads_link2, stops the whole parse,
        // so the third entry is never read. That leaves three items, with L1 at 1 and L2 at 2.
        assertEquals(3, AppState.adList.size());
        assertEquals("L1", ((AdItem) AppState.adList.get(1)).getLink());
        assertEquals("L2", ((AdItem) AppState.adList.get(2)).getLink());
        assertEquals(VISIBLE, banner.getVisibility());
        // A failed request leaves the banner as it was.
        new SplashErrorListener(home).onErrorResponse(new VolleyError("down"));
        assertEquals(VISIBLE, banner.getVisibility());
        // A reply with status True and no data hides the banner and keeps the three stored ads.
        new SplashResponseListener(home).onResponse(new JSONObject("{'status':'True','data':[]}"));
        assertEquals(GONE, banner.getVisibility());
        assertEquals(3, AppState.adList.size());
        AppState.adList.clear();
        // The splash screen's own listener parses the same reply into the same three ads and needs
        // no activity to do it.
        new SplashScreenResponseListener(null).onResponse(reply);
        assertEquals(3, AppState.adList.size());
    }
}
