// Stand-in for the ad SDK (com.qq.e, an ad service that is not served): video ad options. The
// placeholder ad has no video, so the builder only chains.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class AutoPlayPolicy {
        public static final int ALWAYS = 1;
    }

    public static class Builder {
        /**
         * Settings are dropped here, while the real builder carries them into the built options.
         */
        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean detailPageMuted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
