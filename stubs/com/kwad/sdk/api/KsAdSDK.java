// Stand-in for the Kuaishou ad SDK (com.kwad, an ad service that is not served): its version only.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static String getSDKVersion() {
        // A fixed string here, not the real SDK's version.
        return "stub-ks-1.0";
    }
}
