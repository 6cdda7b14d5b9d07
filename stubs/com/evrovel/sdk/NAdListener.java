// Stand-in for the Evrovel ads SDK, which no registry serves: it lets the adapter run, see README.
package com.evrovel.sdk;

/**
 * The events that every ad reports.
 */
public interface NAdListener {
    void OnLoadFail(NAd ad, NError error);

    void OnLoad(NAd ad, int width, int height);

    void OnShowFail(NAd ad, NError error);

    void OnShow(NAd ad);

    void OnClick(NAd ad);

    void OnClose(NAd ad);
}
