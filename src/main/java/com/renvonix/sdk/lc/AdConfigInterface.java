/*
 * Receives the AdConfig.getConfig answer on the main thread, once per call; the answer is false
 * whenever the fetch failed.
 */
package com.renvonix.sdk.lc;

public interface AdConfigInterface {
    void isAdConfig(boolean isAdConfig);
}
