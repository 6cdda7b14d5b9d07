// Stand-in for the Evrovel ads SDK, which no registry serves: it lets the adapter run, see README.
package com.evrovel.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class NInterstitial extends NAd {
    public NInterstitial(String placement) {
        super(placement, 0, 0);
    }

    /**
     * Puts the loaded ad over the activity's content, on its UI thread, with a button that closes
     * it.
     */
    public void ShowThreaded() {
        Activity activity = Activity();
        activity.runOnUiThread(() -> {
            if (!_loaded) {
                _listener.OnShowFail(this, new NError());
                return;
            }
            FrameLayout ad = Placeholder(new FrameLayout(activity), Color.rgb(40, 40, 60));
            Button close = new Button(activity);
            close.setText("Close");
            close.setOnClickListener(v -> Dismiss());
            ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            activity.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            _listener.OnShow(this);
        });
    }

    /**
     * The user closes the ad.
     */
    void Dismiss() {
        Close();
    }
}
