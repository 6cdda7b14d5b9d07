/*
 * Implements MAX mediation for banner, interstitial and rewarded formats on top of the Evrovel
 * SDK. initialize sets up one static plugin shared by every adapter instance. Each load method
 * builds a fresh wrapper for its format, passes the wrapped ad through OnLoad to attach custom
 * parameters and prepare the renderer, and only then starts the load. The show methods act on the
 * wrapper from the latest load of that format, and onDestroy destroys whichever wrappers exist.
 */
package com.applovin.mediation.adapters;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;
import com.evrovel.sdk.NAd;
import com.evrovel.sdk.EvrovelPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class EvrovelMediationAdapter extends MediationAdapterBase implements MaxAdViewAdapter, MaxInterstitialAdapter, MaxRewardedAdapter {
    /**
     * Static, so the SDK is initialized once per process and reused by all adapter instances.
     * OnLoad dereferences it, so initialize must have succeeded before any load.
     */
    private static EvrovelPlugin _plugin;

    private EvrovelBannerWrapper _bannerWrapper;
    private EvrovelInterstitialWrapper _interstitialWrapper;
    private EvrovelRewardedWrapper _rewardedWrapper;

    public EvrovelMediationAdapter(AppLovinSdk sdk) {
        super(sdk);
    }

    @Override
    public void initialize(MaxAdapterInitializationParameters parameters, Activity activity, MaxAdapter.OnCompletionListener listener) {
        // Once the plugin exists, repeat calls report success without touching the SDK.
        if (_plugin != null)
        {
            listener.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, null);
            return;
        }

        String appId = parameters.getServerParameters().getString("app_id");
        // A null result means init failed. _plugin stays null, so a later initialize call tries
        // again.
        _plugin = EvrovelPlugin.Init(activity, appId);
        if (_plugin == null) {
            listener.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_FAILURE, "Init error");
        } else {
            // Ads are enabled only on the success path, before success is reported.
            _plugin.EnableAds(true);

            listener.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, null);
        }
    }

    @Override
    public String getSdkVersion() {
        return "4.0.0";
    }

    @Override
    public String getAdapterVersion() {
        return "2.0.0";
    }

    @Override
    public void onDestroy() {
        // Each check skips formats that were never loaded, so onDestroy works whatever subset of
        // formats was used.
        if (_bannerWrapper != null) {
            _bannerWrapper.Destroy();
            _bannerWrapper = null;
        }
        if (_interstitialWrapper != null) {
            _interstitialWrapper.Destroy();
            _interstitialWrapper = null;
        }
        if (_rewardedWrapper != null) {
            _rewardedWrapper.Destroy();
            _rewardedWrapper = null;
        }
    }

    @Override
    public void loadAdViewAd(MaxAdapterResponseParameters parameters, MaxAdFormat maxAdFormat, Activity activity, MaxAdViewAdapterListener listener) {
        _bannerWrapper = new EvrovelBannerWrapper(parameters, listener);
        // OnLoad must run before Load so the custom parameters and renderer are in place when the
        // request starts.
        OnLoad(_bannerWrapper._banner, parameters, activity);
        _bannerWrapper._banner.Load();
    }

    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {
        _interstitialWrapper = new EvrovelInterstitialWrapper(parameters, listener);
        OnLoad(_interstitialWrapper._interstitial, parameters, activity);
        _interstitialWrapper._interstitial.Load();
    }

    @Override
    public void showInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {
        // The parameters and listener passed here are ignored, and events go to the listener given
        // at load time.
        _interstitialWrapper.Show();
    }

    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, MaxRewardedAdapterListener listener) {
        _rewardedWrapper = new EvrovelRewardedWrapper(parameters, listener);
        OnLoad(_rewardedWrapper._rewarded, parameters, activity);
        _rewardedWrapper._rewarded.Load();
    }

    @Override
    public void showRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, MaxRewardedAdapterListener listener) {
        _rewardedWrapper.Show();
    }

    /**
     * A pre-load step shared by all three load methods, despite sharing its name with the listener
     * callbacks.
     */
    protected void OnLoad(NAd ad, MaxAdapterResponseParameters parameters, Activity activity) {
        Bundle customParametersBundle = parameters.getCustomParameters();
        // A missing or empty bundle skips the custom parameter entirely. For example, a bundle
        // holding a="1" and b=2 is sent as the string {"a":"1","b":2}.
        if (customParametersBundle != null && customParametersBundle.size() > 0) {
            JSONObject customParameters = new JSONObject();
            try {
                for (String key : customParametersBundle.keySet())
                    customParameters.put(key, customParametersBundle.get(key));
            } catch (JSONException e) { }

            // The MAX custom parameters go to Evrovel as one JSON string under a single key.
            ad.SetCustomParameter("applovin-max", customParameters.toString());
        }

        // Runs on every load with the current activity, whether or not custom parameters were set.
        _plugin.PrepareRenderer(activity);
    }
}
