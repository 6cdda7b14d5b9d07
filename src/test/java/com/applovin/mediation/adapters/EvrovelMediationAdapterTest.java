/*
 * Each test drives one adapter path and checks it through what Host records: either the exact
 * sequence of callback strings or the request lines logged under the "Evrovel" tag. setUp resets
 * the adapter's static _plugin through reflection and builds a new activity and adapter for every
 * test. Failure cases use an empty placement, which makes NAd.Load report OnLoadFail before
 * anything is logged. Show calls pass null parameters, so these tests expect show to read none.
 */
package com.applovin.mediation.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.impl.mediation.MaxRewardImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapters.EvrovelExample.Host;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvrovelMediationAdapterTest {
    /**
     * This is the text Host records for onCompletion with status INITIALIZED_SUCCESS and a null
     * message.
     */
    private static final String SUCCESS = "onCompletion INITIALIZED_SUCCESS null";

    /**
     * JUnit creates a new test instance for each test method, so each host's calls list starts
     * empty.
     */
    private final Host host = new Host();
    private Activity activity;
    private EvrovelMediationAdapter adapter;
    private Field plugin;

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps statics from test to test: each test starts uninitialized.
        plugin = EvrovelMediationAdapter.class.getDeclaredField("_plugin");
        plugin.setAccessible(true);
        // The field is static, so null is passed as the target object.
        plugin.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new EvrovelMediationAdapter(AppLovinSdk.getInstance(activity));
    }

    private void initialize(String appId) {
        // The placement and custom parameters are null here; only the app id is used by
        // initialize.
        adapter.initialize((MaxAdapterInitializationParameters) Host.parameters(appId, null, null), activity, host.listener());
    }

    @Test
    public void initializeFailsWithoutAppIdAndSucceedsOnce() throws Exception {
        String failure = "onCompletion INITIALIZED_FAILURE Init error";
        initialize(null);
        initialize("");
        initialize("app");
        // The object created by the first successful initialize.
        Object initialized = plugin.get(null);
        initialize("other-app");
        // A later initialize with a different app id is expected to keep that same object, yet
        // still report success.
        assertSame(initialized, plugin.get(null));
        assertEquals(List.of(failure, failure, SUCCESS, SUCCESS), host.calls);
    }

    @Test
    public void bannerReportsEachEventAndFailsWithoutPlacement() {
        initialize("app");
        adapter.loadAdViewAd(Host.parameters(null, "banner", new Bundle()), MaxAdFormat.BANNER, activity, host.listener());
        // Attaching the view to a window is what makes the banner report its display.
        activity.addContentView(host.view, host.view.getLayoutParams());
        host.view.performClick();
        adapter.onDestroy();
        // An empty placement makes NAd.Load fail, and the adapter is expected to report that as
        // UNSPECIFIED.
        adapter.loadAdViewAd(Host.parameters(null, "", new Bundle()), MaxAdFormat.BANNER, activity, host.listener());
        assertEquals(List.of(SUCCESS, "onAdViewAdLoaded view", "onAdViewAdDisplayed", "onAdViewAdClicked", "onAdViewAdCollapsed",
                "onAdViewAdLoadFailed " + MaxAdapterError.UNSPECIFIED), host.calls);
    }

    @Test
    public void interstitialReportsEachEventAndAShowAfterAFailedLoad() {
        initialize("app");
        adapter.loadInterstitialAd(Host.parameters(null, "interstitial", new Bundle()), activity, host.listener());
        adapter.showInterstitialAd(null, activity, host.listener());
        Host.top(activity).performClick();
        Host.top(activity).getChildAt(0).performClick();
        adapter.loadInterstitialAd(Host.parameters(null, "", new Bundle()), activity, host.listener());
        // The load just failed, so ShowThreaded finds _loaded false and reports OnShowFail,
        // expected as AD_DISPLAY_FAILED.
        adapter.showInterstitialAd(null, activity, host.listener());
        assertEquals(List.of(SUCCESS, "onInterstitialAdLoaded", "onInterstitialAdDisplayed", "onInterstitialAdClicked", "onInterstitialAdHidden",
                "onInterstitialAdLoadFailed " + MaxAdapterError.UNSPECIFIED, "onInterstitialAdDisplayFailed " + MaxAdapterError.AD_DISPLAY_FAILED), host.calls);
    }

    @Test
    public void rewardedGivesTheDefaultRewardBeforeHiddenAndReportsAFailedShow() {
        initialize("app");
        adapter.loadRewardedAd(Host.parameters(null, "rewarded", new Bundle()), activity, host.listener());
        adapter.showRewardedAd(null, activity, host.listener());
        // Tapping Close calls NRewarded.Dismiss, which reports OnReward before Close; that is why
        // onUserRewarded comes before onRewardedAdHidden.
        Host.top(activity).getChildAt(0).performClick();
        adapter.loadRewardedAd(Host.parameters(null, "", new Bundle()), activity, host.listener());
        adapter.showRewardedAd(null, activity, host.listener());
        assertEquals(List.of(SUCCESS, "onRewardedAdLoaded", "onRewardedAdDisplayed", "onUserRewarded " + MaxRewardImpl.createDefault(),
                "onRewardedAdHidden", "onRewardedAdLoadFailed " + MaxAdapterError.UNSPECIFIED,
                "onRewardedAdDisplayFailed " + MaxAdapterError.AD_DISPLAY_FAILED), host.calls);
    }

    @Test
    public void customParametersReachTheAdAsOneJsonString() {
        initialize("app");
        Bundle customParameters = new Bundle();
        customParameters.putString("user", "u1");
        customParameters.putInt("level", 3);
        adapter.loadInterstitialAd(Host.parameters(null, "with", customParameters), activity, host.listener());
        adapter.loadInterstitialAd(Host.parameters(null, "without", new Bundle()), activity, host.listener());
        // NAd.Load writes one line per successful request; a failed load writes none.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Evrovel");
        // Both custom parameters arrive as a single key, applovin-max, whose value is JSON text,
        // with level kept as the number 3.
        assertEquals("request placement=with applovin-max={\"user\":\"u1\",\"level\":3}", logs.get(0).msg);
        // With an empty Bundle, no custom parameter is added to the request line.
        assertEquals("request placement=without", logs.get(1).msg);
    }
}
