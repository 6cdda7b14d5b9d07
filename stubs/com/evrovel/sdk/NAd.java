// Stand-in for the Evrovel ads SDK, which no registry serves: it lets the adapter run, see README.
package com.evrovel.sdk;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One ad of a placement: Load stands for the request to the ad server, which answers at once.
 */
public abstract class NAd {
    public NAdListener _listener;

    final String _placement;
    final Map<String, String> _customParameters = new LinkedHashMap<>();
    /**
     * In dp; 0 fills the screen.
     */
    final int _width, _height;
    boolean _loaded;
    View _view;

    NAd(String placement, int width, int height) {
        _placement = placement;
        _width = width;
        _height = height;
    }

    public void SetCustomParameter(String key, String value) {
        _customParameters.put(key, value);
    }

    public void Load() {
        EvrovelPlugin plugin = EvrovelPlugin._instance;
        if (plugin == null || !plugin._adsEnabled || _placement == null || _placement.isEmpty()) {
            _listener.OnLoadFail(this, new NError());
            return;
        }
        StringBuilder request = new StringBuilder("request placement=").append(_placement);
        for (Map.Entry<String, String> parameter : _customParameters.entrySet())
            request.append(' ').append(parameter.getKey()).append('=').append(parameter.getValue());
        Log.i("Evrovel", request.toString());

        _loaded = true;
        DisplayMetrics metrics = Activity().getResources().getDisplayMetrics();
        _listener.OnLoad(this, _width > 0 ? _width : Math.round(metrics.widthPixels / metrics.density),
                _height > 0 ? _height : Math.round(metrics.heightPixels / metrics.density));
    }

    /**
     * Takes the ad's view off the screen and reports the close; an ad with no view has nothing to
     * close.
     */
    public void Close() {
        if (_view == null)
            return;
        if (_view.getParent() instanceof ViewGroup)
            ((ViewGroup) _view.getParent()).removeView(_view);
        _view = null;
        _listener.OnClose(this);
    }

    Activity Activity() {
        return EvrovelPlugin._instance._activity;
    }

    /**
     * A plain view of one colour in place of the ad's creative; a tap on it is a click.
     */
    <V extends View> V Placeholder(V view, int color) {
        view.setBackgroundColor(color);
        view.setOnClickListener(v -> _listener.OnClick(this));
        _view = view;
        return view;
    }
}
