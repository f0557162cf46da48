// Stand-in for the ad SDK (com.qq.e, an ad service that is not served): the reward video. A load
// answers onADLoad; showAD puts the placeholder in a dialog over the activity.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private long expireAt;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.MAIN.post(() -> {
            AdError error = AdPlaceholder.check(context, posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            expireAt = SystemClock.elapsedRealtime() + AdPlaceholder.VALID_MILLIS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** False before the load has answered, and once the ad has expired. */
    public boolean isValid() {
        return SystemClock.elapsedRealtime() < expireAt;
    }

    public void showAD(Activity activity) {
        // Closing the placeholder only reports onADClose, so onVideoComplete and onReward are
        // never called, unlike the real video, which rewards after play.
        AdPlaceholder.showDialog(activity, listener::onADClose);
        listener.onADShow();
        listener.onADExpose();
    }
}
