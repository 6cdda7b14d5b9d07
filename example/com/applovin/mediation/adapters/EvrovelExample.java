/*
 * Runs the Evrovel adapter through one whole session under Robolectric, the way the mediation host
 * would: initialize, then a banner, an interstitial and a rewarded ad, each loaded, shown and
 * tapped, and finally destroy. Host stands in for the host side. One dynamic proxy implements
 * every listener, prints each callback and records it. A second proxy answers the parameter
 * getters. The steps must run in this order: host.view is set only once a loaded view has been
 * reported, and top() finds an ad only after a show has added it to the content.
 */
package com.applovin.mediation.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part, as MAX would, under Robolectric; run with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class EvrovelExample {
    /**
     * The listeners that MAX hands in, as one object that prints and records every call.
     */
    static class Host {
        /**
         * Each callback as one string, in the order received; the tests compare this list against
         * the sequence they expect.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The last View passed to any callback, such as the banner from onAdViewAdLoaded; it stays
         * null until then.
         */
        View view;

        /**
         * A single object implements all four listener interfaces, so the same instance can be
         * passed wherever the adapter expects any of them.
         */
        final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MaxAdapter.OnCompletionListener.class,
                MaxAdViewAdapterListener.class, MaxInterstitialAdapterListener.class, MaxRewardedAdapterListener.class}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            // A proxy receives null args for a method with no parameters, so this swaps in an
            // empty array.
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof View)
                    view = (View) arg;
                // Views are written as "view" so the text is stable. Other arguments use their
                // string form, with null as "null", for example "onCompletion INITIALIZED_SUCCESS
                // null".
                call.append(' ').append(arg instanceof View ? "view" : arg);
            }
            System.out.println(call);
            calls.add(call.toString());
            return null;
        });

        @SuppressWarnings("unchecked")
        <T> T listener() {
            // The unchecked cast lets callers pass the proxy to any of the four listener parameter
            // types without casting at the call site.
            return (T) listener;
        }

        /**
         * The parameters that MAX hands in: server parameter app_id, placement and custom parameters.
         */
        static MaxAdapterResponseParameters parameters(String appId, String placement, Bundle customParameters) {
            Bundle server = new Bundle();
            server.putString("app_id", appId);
            // It implements both parameter interfaces, so run() can cast the same object to
            // initialization parameters.
            return (MaxAdapterResponseParameters) Proxy.newProxyInstance(Host.class.getClassLoader(), new Class<?>[] {MaxAdapterResponseParameters.class,
                    MaxAdapterInitializationParameters.class}, (proxy, method, args) -> switch (method.getName()) {
                case "getServerParameters" -> server;
                case "getThirdPartyAdPlacementId" -> placement;
                case "getCustomParameters" -> customParameters;
                // Every other getter returns null, so a getter with a primitive return type would
                // throw NullPointerException.
                default -> null;
            });
        }

        /**
         * The view on top of the activity's content: a full-screen ad while it is shown.
         */
        static ViewGroup top(Activity activity) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            // This is the last child added to the content frame, which is the interstitial's
            // FrameLayout right after a show; its child 0 is the Close button.
            return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        }
    }

    @Test
    public void run() {
        // Sends android.util.Log output, including the "Evrovel" request lines, to standard
        // output.
        ShadowLog.stream = System.out;
        // runOnUiThread runs at once when called on the main thread, so ShowThreaded's view is
        // already in place when the next line runs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host host = new Host();
        EvrovelMediationAdapter adapter = new EvrovelMediationAdapter(AppLovinSdk.getInstance(activity));
        Bundle customParameters = new Bundle();
        customParameters.putString("user", "player-7");
        customParameters.putInt("level", 12);
        MaxAdapterResponseParameters parameters = Host.parameters("example-app", "example-placement", customParameters);

        adapter.initialize((MaxAdapterInitializationParameters) parameters, activity, host.listener());

        adapter.loadAdViewAd(parameters, MaxAdFormat.BANNER, activity, host.listener());
        // The banner reports OnShow only once it is attached to a window; its layout params are
        // 320x50 dp converted to pixels.
        activity.addContentView(host.view, host.view.getLayoutParams());
        host.view.performClick();

        adapter.loadInterstitialAd(parameters, activity, host.listener());
        adapter.showInterstitialAd(parameters, activity, host.listener());
        // A tap on the ad body counts as a click.
        Host.top(activity).performClick();
        // The Close button removes the ad's view and reports OnClose.
        Host.top(activity).getChildAt(0).performClick();

        adapter.loadRewardedAd(parameters, activity, host.listener());
        adapter.showRewardedAd(parameters, activity, host.listener());
        // For the rewarded ad, Close reports OnReward first and then closes.
        Host.top(activity).getChildAt(0).performClick();

        adapter.onDestroy();
    }
}
