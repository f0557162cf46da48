// Stand-in for the ad SDK (com.qq.e, an ad service that is not served): the SDK's version.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        // A fixed string here, not the real SDK's version.
        return "stub-gdt-1.0";
    }
}
