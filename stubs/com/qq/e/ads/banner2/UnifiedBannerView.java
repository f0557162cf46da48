// Stand-in for the ad SDK (com.qq.e, an ad service that is not served): the banner view. It holds the
// placeholder ad; tapping it closes the banner.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    // The placeholder has nothing to download, so the policy changes nothing.
    public void setDownConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    public void loadAD() {
        AdPlaceholder.MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            AdError error = AdPlaceholder.check(getContext(), posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            removeAllViews();
            addView(AdPlaceholder.create(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // A tap here reports the banner closed and never calls onADClicked, which the real
            // banner calls on a tap.
            getChildAt(0).setOnClickListener(v -> listener.onADClosed());
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
