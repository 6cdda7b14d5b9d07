/*
 * Callbacks an implementer receives about a placement, from readiness and loading through bid,
 * show, click, reward and close, plus banner size changes; every method takes the placement string
 * first.
 */
package com.evrovel.sdk;

public interface CallbackInterface
{
    // Placement
    void IOnReady(String pPlacement);
    
    void IOnLoadStart(String pPlacement);

    void IOnBid(String pPlacement, float pBid);

    void IOnLoad(String pPlacement);

    void IOnLoadFail(String pPlacement, String pError);
    
    void IOnShow(String pPlacement, int pWidth, int pHeight);
    
    void IOnClose(String pPlacement);
    
    void IOnClick(String pPlacement);

    void IOnReward(String pPlacement);

    // Banner
    void IOnBannerChange(String pPlacement, int iWidth, int iHeight);
}
