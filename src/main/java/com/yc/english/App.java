/*
 * At process start, sets the shared AdConfig.isHuawei flag when the channel_name string resource
 * contains "HUAWEI", matched case-sensitively.
 */
package com.yc.english;

import android.app.Application;

import com.renvonix.sdk.lc.AdConfig;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdConfig.isHuawei = getString(R.string.channel_name).contains("HUAWEI");
    }
}
