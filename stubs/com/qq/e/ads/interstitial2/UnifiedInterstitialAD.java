// Stand-in for the ad SDK (com.qq.e, an ad service that is not served): the interstitial ad. A load
// receives and renders the placeholder; show() puts it in a dialog over the activity.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private long expireAt;
    private boolean destroyed;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    // The placeholder has no video: these options change nothing.
    public void setVideoOption(VideoOption videoOption) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadAD() {
        AdPlaceholder.MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            AdError error = AdPlaceholder.check(activity, posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            expireAt = SystemClock.elapsedRealtime() + AdPlaceholder.VALID_MILLIS;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public boolean isValid() {
        return !destroyed && SystemClock.elapsedRealtime() < expireAt;
    }

    public void show() {
        // Tapping the dialog only closes it, so onADClicked is never called, unlike the real ad,
        // which reports a tap as a click.
        dialog = AdPlaceholder.showDialog(activity, listener::onADClosed);
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
