// Stand-in for the ad SDK (com.qq.e, an ad service that is not served): reward video callbacks.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onVideoComplete();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> map);

    void onADClick();

    void onError(AdError adError);

    void onADClose();
}
