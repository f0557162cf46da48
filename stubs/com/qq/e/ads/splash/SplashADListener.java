// Stand-in for the ad SDK (com.qq.e, an ad service that is not served): splash ad callbacks.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADClicked();

    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
