// Stand-in for the ad SDK (com.qq.e, an ad service that is not served): download confirm policy.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    /**
     * Only NOConfirm here; the real enum also has Default.
     */
    NOConfirm
}
