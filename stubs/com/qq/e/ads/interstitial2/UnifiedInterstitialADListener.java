// Stand-in for the ad SDK (com.qq.e, an ad service that is not served): interstitial callbacks.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onNoAD(AdError adError);

    void onADReceive();

    void onVideoCached();

    void onRenderSuccess();

    void onRenderFail();

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onADLeftApplication();

    void onADOpened();
}
