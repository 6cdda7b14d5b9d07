// Stand-in for the Evrovel ads SDK, which no registry serves: it lets the adapter run, see README.
package com.evrovel.sdk;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class NBanner extends NAd {
    /**
     * NONE leaves the view's place to the caller.
     */
    public enum Position { NONE }

    public NBanner(String placement, Position position) {
        super(placement, 320, 50);
    }

    /**
     * The loaded banner's view, which reports OnShow once it is attached to a window; null when
     * the banner is not loaded.
     */
    public View GracefulShow() {
        if (!_loaded) {
            _listener.OnShowFail(this, new NError());
            return null;
        }
        float density = Activity().getResources().getDisplayMetrics().density;
        View view = Placeholder(new View(Activity()), Color.rgb(0, 120, 215));
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(_width * density), Math.round(_height * density)));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                _listener.OnShow(NBanner.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) { }
        });
        return view;
    }
}
