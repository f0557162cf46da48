// Stand-in for the ad SDK (com.qq.e, an ad service that is not served): the splash ad. It shows the
// placeholder ad in the container, counts down COUNTDOWN_MILLIS, then reports it dismissed.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

public class SplashAD {
    public static final long COUNTDOWN_MILLIS = 5000;
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    /**
     * fetchDelay is ignored here; the real splash takes it as the longest wait for an ad.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdPlaceholder.MAIN.post(() -> {
            AdError error = AdPlaceholder.check(activity, posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + AdPlaceholder.VALID_MILLIS);
            container.addView(AdPlaceholder.create(activity));
            listener.onADPresent();
            listener.onADExposure();
            AdPlaceholder.MAIN.post(new Runnable() {
                long left = COUNTDOWN_MILLIS;

                @Override
                public void run() {
                    if (left <= 0) {
                        listener.onADDismissed();
                        return;
                    }
                    listener.onADTick(left);
                    left -= 1000;
                    AdPlaceholder.MAIN.postDelayed(this, 1000);
                }
            });
        });
    }
}
