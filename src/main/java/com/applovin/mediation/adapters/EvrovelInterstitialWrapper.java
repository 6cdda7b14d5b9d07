/*
 * Adapts one Evrovel interstitial's callbacks into MAX interstitial listener calls. The
 * constructor creates the interstitial for the MAX placement id and registers itself as listener.
 * The adapter then calls Load, and Show later once MAX asks to display it. Load and show failures
 * map to different MAX callbacks, and closing the ad reports it hidden.
 */
package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.evrovel.sdk.NAd;
import com.evrovel.sdk.NError;
import com.evrovel.sdk.NInterstitial;
import com.evrovel.sdk.NInterstitialListener;

/**
 * Bridges one Evrovel interstitial to one MAX interstitial listener; a new wrapper replaces the old
 * one on each load.
 */
public class EvrovelInterstitialWrapper implements NInterstitialListener {
    private MaxInterstitialAdapterListener _listener;

    /**
     * Package-private so the adapter can apply custom parameters and call Load directly.
     */
    NInterstitial _interstitial;

    EvrovelInterstitialWrapper (MaxAdapterResponseParameters parameters, MaxInterstitialAdapterListener listener) {
        _listener = listener;

        String placement = parameters.getThirdPartyAdPlacementId();
        _interstitial = new NInterstitial(placement);
        // Registered before Load is called, so no load callback is missed.
        _interstitial._listener = this;
    }

    void Show() {
        // Results arrive only through the OnShow, OnShowFail and OnClose callbacks below.
        _interstitial.ShowThreaded();
    }

    void Destroy() {
        _interstitial.Close();
        _interstitial = null;
        _listener = null;
    }

    @Override
    public void OnLoadFail(NAd nAd, NError nError) {
        // The Evrovel error detail is dropped, and MAX always gets UNSPECIFIED.
        _listener.onInterstitialAdLoadFailed(MaxAdapterError.UNSPECIFIED);
    }

    @Override
    public void OnLoad(NAd nAd, int width, int height) {
        _listener.onInterstitialAdLoaded();
    }

    @Override
    public void OnShowFail(NAd nAd, NError nError) {
        _listener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
    }

    @Override
    public void OnShow(NAd nAd) {
        _listener.onInterstitialAdDisplayed();
    }

    @Override
    public void OnClick(NAd nAd) {
        _listener.onInterstitialAdClicked();
    }

    @Override
    public void OnClose(NAd nAd) {
        // Closing the ad is what MAX treats as the interstitial being hidden.
        _listener.onInterstitialAdHidden();
    }
}
