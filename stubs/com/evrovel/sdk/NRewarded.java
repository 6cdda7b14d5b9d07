// Stand-in for the Evrovel ads SDK, which no registry serves: it lets the adapter run, see README.
package com.evrovel.sdk;

public class NRewarded extends NInterstitial {
    public NRewarded(String placement) {
        super(placement);
    }

    /**
     * A rewarded ad that the user closes has been watched: the reward comes first.
     */
    @Override
    void Dismiss() {
        ((NRewardedListener) _listener).OnReward(this);
        Close();
    }
}
