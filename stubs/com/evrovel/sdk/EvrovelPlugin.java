// Stand-in for the Evrovel ads SDK, which no registry serves: it lets the adapter run, see README.
package com.evrovel.sdk;

import android.app.Activity;

public class EvrovelPlugin {
    static EvrovelPlugin _instance;

    boolean _adsEnabled;
    Activity _activity;

    /**
     * Returns null for a missing or empty app id.
     */
    public static EvrovelPlugin Init(Activity activity, String appId) {
        if (appId == null || appId.isEmpty())
            return null;
        _instance = new EvrovelPlugin();
        _instance._activity = activity;
        return _instance;
    }

    public void EnableAds(boolean enable) {
        _adsEnabled = enable;
    }

    /**
     * The activity that shows the ads.
     */
    public void PrepareRenderer(Activity activity) {
        _activity = activity;
    }
}
