// Stand-in for the ad SDK (com.qq.e, an ad service that is not served): SDK start-up.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
        // Only logs here; the real call starts the SDK.
        Log.i("GDTAdSdk", "init " + appId);
    }
}
