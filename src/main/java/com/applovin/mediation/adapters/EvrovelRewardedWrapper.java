/*
 * Adapts one Evrovel rewarded ad's callbacks into MAX rewarded listener calls. The constructor
 * creates the ad for the MAX placement id and registers itself as listener. The adapter then calls
 * Load, and Show when MAX asks to display it. Each Evrovel event maps to one MAX callback, and the
 * reward callback is separate from close.
 */
package com.applovin.mediation.adapters;

import com.applovin.impl.mediation.MaxRewardImpl;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.evrovel.sdk.NAd;
import com.evrovel.sdk.NError;
import com.evrovel.sdk.NRewarded;
import com.evrovel.sdk.NRewardedListener;

/**
 * Bridges one Evrovel rewarded ad to one MAX rewarded listener; unusable after Destroy.
 */
public class EvrovelRewardedWrapper implements NRewardedListener {
    private MaxRewardedAdapterListener _listener;

    /**
     * Package-private so the adapter can set custom parameters and call Load on it.
     */
    NRewarded _rewarded;

    EvrovelRewardedWrapper (MaxAdapterResponseParameters parameters, MaxRewardedAdapterListener listener) {
        _listener = listener;

        String placement = parameters.getThirdPartyAdPlacementId();
        _rewarded = new NRewarded(placement);
        // Set before Load is called, so load results reach this wrapper.
        _rewarded._listener = this;
    }

    void Show() {
        // Display, reward and close are reported only through the callbacks below.
        _rewarded.ShowThreaded();
    }

    void Destroy() {
        _rewarded.Close();
        _rewarded = null;
        _listener = null;
    }

    @Override
    public void OnLoadFail(NAd nAd, NError nError) {
        // MAX always receives UNSPECIFIED, whatever the Evrovel error.
        _listener.onRewardedAdLoadFailed(MaxAdapterError.UNSPECIFIED);
    }

    @Override
    public void OnLoad(NAd nAd, int width, int height) {
        _listener.onRewardedAdLoaded();
    }

    @Override
    public void OnShowFail(NAd nAd, NError nError) {
        // Unlike the banner wrapper, a show failure goes to the dedicated display-failed callback.
        _listener.onRewardedAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
    }

    @Override
    public void OnShow(NAd nAd) {
        _listener.onRewardedAdDisplayed();
    }

    @Override
    public void OnClick(NAd nAd) {
        _listener.onRewardedAdClicked();
    }

    /**
     * Evrovel supplies no amount here, so MAX is given its default reward.
     */
    @Override
    public void OnReward(NAd nAd) {
        _listener.onUserRewarded(MaxRewardImpl.createDefault());
    }

    @Override
    public void OnClose(NAd nAd) {
        // Close reports the ad hidden, and MAX receives it separately from any OnReward call.
        _listener.onRewardedAdHidden();
    }
}
