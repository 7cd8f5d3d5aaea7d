/*
 * Runs SplashScreen against the stub web service, waits on the main looper until it starts
 * SplashActivity, then builds that home screen from the recorded intent and prints what it shows.
 * Host.startServer points ServiceConfig at the stub before any activity is built, so the served
 * banner URLs come back under the stub's base address. AppState's static lists carry the fetched
 * ads and apps from the splash to the home screen and to the checks. The @After method stops the
 * server.
 */
package com.torlero.mynamemeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlero.mynamemeaning.parser.AdItem;
import com.torlero.mynamemeaning.parser.AppItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start as its host runs it: SplashScreen against the web-service replacement, then the
 * home screen it opens. It prints what the home screen shows (README's start command runs it alone).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void stopServer() {
        // Host.server is static and is set only by startServer, so each test has to call that
        // before this runs.
        Host.server.stop();
    }

    @Test
    public void splashOpensHomeWithServedAds() throws Exception {
        Host.startServer();
        Robolectric.buildActivity(SplashScreen.class).setup();
        final Intent[] next = new Intent[1];
        // A lambda cannot assign a local, so the one-element array carries the intent out; the
        // application's shadow records starts made by the splash.
        assertTrue("splash timer opened nothing", Host.waitFor(() ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(3, AppState.adList.size());
        // The banner URL is the bannerUrl set in Host joined with the served file name.
        assertEquals(Host.server.base() + "/diversity/images/banner/banner_two.png", ((AdItem) AppState.adList.get(1)).getBanner());

        // The home screen is built from the splash's own intent, so it gets whatever extras the
        // splash added.
        final SplashActivity home = Robolectric.buildActivity(SplashActivity.class, next[0]).setup().get();
        final RecyclerView apps = (RecyclerView) home.findViewById(R.id.hvApplist);
        // The list fills in asynchronously, so the wait needs both the adapter and the exit list
        // in place.
        assertTrue(Host.waitFor(() -> apps.getAdapter() != null && AppState.exitAppList.size() > 0));
        System.out.println("Home screen texts: " + texts(home.getWindow().getDecorView(), new StringBuilder()));
        StringBuilder list = new StringBuilder();
        for (Object item : AppState.appList) {
            list.append(((AppItem) item).getName()).append(" -> ").append(((AppItem) item).getLink()).append("; ");
        }
        System.out.println("App list: " + list);
        // isShown is false when the view or any of its ancestors is not visible.
        System.out.println("Visible: More " + shown(home, R.id.llMore) + ", banner layout " + shown(home, R.id.banner_layout)
                + ", native ad " + shown(home, R.id.native_ad_container) + ", app list " + shown(home, R.id.hvApplist));
        System.out.println("Ads: " + AppState.adList.size() + ", exit list: " + AppState.exitAppList.size()
                + ", events received: " + Host.server.events());
    }

    private static boolean shown(SplashActivity home, int id) {
        return home.findViewById(id).isShown();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // Any TextView subclass counts, buttons included, and only the ones that are shown are
        // printed.
        if (view instanceof TextView && view.isShown()) {
            out.append('"').append(((TextView) view).getText()).append("\" ");
        }
        // The walk is depth-first in child order, so the printed texts follow the layout tree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
