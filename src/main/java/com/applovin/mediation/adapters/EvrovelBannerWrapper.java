/*
 * Adapts one Evrovel banner's callbacks into MAX ad view listener calls. The constructor creates
 * the banner for the MAX placement id and registers itself as its listener, after which the
 * mediation adapter calls Load on _banner. On a successful load the view comes from GracefulShow
 * and is handed to MAX, and later Evrovel events map one-to-one to display, click and collapse.
 */
package com.applovin.mediation.adapters;

import android.view.View;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.evrovel.sdk.NAd;
import com.evrovel.sdk.NBanner;
import com.evrovel.sdk.NBannerListener;
import com.evrovel.sdk.NError;

/**
 * Bridges one Evrovel banner to one MAX ad view listener; created per load and unusable after
 * Destroy, since its fields are nulled.
 */
public class EvrovelBannerWrapper implements NBannerListener {
    private MaxAdViewAdapterListener _listener;

    /**
     * Package-private so the adapter can pass the banner to its OnLoad step and then call Load on
     * it.
     */
    NBanner _banner;

    EvrovelBannerWrapper (MaxAdapterResponseParameters parameters, MaxAdViewAdapterListener listener) {
        _listener = listener;

        String placement = parameters.getThirdPartyAdPlacementId();
        _banner = new NBanner(placement, NBanner.Position.NONE);
        // Registered before the adapter calls Load, so every load callback reaches this wrapper.
        _banner._listener = this;
    }

    /**
     * Any Evrovel callback arriving after this would dereference the nulled listener.
     */
    void Destroy() {
        _banner.Close();
        _banner = null;
        _listener = null;
    }

    @Override
    public void OnLoadFail(NAd nAd, NError nError) {
        _listener.onAdViewAdLoadFailed(MaxAdapterError.UNSPECIFIED);
    }

    @Override
    public void OnLoad(NAd nAd, int width, int height) {
        // The view is fetched only after loading succeeds, and the reported width and height are
        // ignored.
        View view = _banner.GracefulShow();
        _listener.onAdViewAdLoaded(view);
    }

    @Override
    public void OnShowFail(NAd nAd, NError nError) {
        // A show failure goes through the load-failed callback, tagged AD_DISPLAY_FAILED rather
        // than UNSPECIFIED.
        _listener.onAdViewAdLoadFailed(MaxAdapterError.AD_DISPLAY_FAILED);
    }

    @Override
    public void OnShow(NAd nAd) {
        _listener.onAdViewAdDisplayed();
    }

    @Override
    public void OnClick(NAd nAd) {
        _listener.onAdViewAdClicked();
    }

    @Override
    public void OnClose(NAd nAd) {
        _listener.onAdViewAdCollapsed();
    }
}
