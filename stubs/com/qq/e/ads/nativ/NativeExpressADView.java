// Stand-in for the ad SDK (com.qq.e, an ad service that is not served): one native express ad, the
// placeholder in the picture pattern. render() lays it out; tapping it closes the ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdPlaceholder;

public class NativeExpressADView extends FrameLayout {
    /** The pattern of the placeholder: a picture, not a video (2). */
    private static final int PATTERN_PICTURE = 1;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final BoundData boundData = new BoundData();
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new LayoutParams(size.width, size.height));
    }

    public static class BoundData {
        public int getAdPatternType() {
            // Always the picture pattern here; the real bound data gives the loaded ad's own
            // pattern.
            return PATTERN_PICTURE;
        }
    }

    public BoundData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void preloadVideo() {
        AdPlaceholder.MAIN.post(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoCached(this);
            }
        });
    }

    public void render() {
        AdPlaceholder.MAIN.post(() -> {
            removeAllViews();
            addView(AdPlaceholder.create(getContext()));
            // A tap reports both clicked and closed here, while the real ad reports closed only
            // from its own close control.
            getChildAt(0).setOnClickListener(v -> {
                listener.onADClicked(this);
                listener.onADClosed(this);
            });
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }
}
