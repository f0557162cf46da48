/*
 * Decides whether ads are on from a remote JSON document. getConfig reads the URL from the
 * ad_config_url string resource, fetches it on a new thread, and posts the isAdConfig field back
 * to the main thread. Every failure yields false instead of an error: a bad URL, a connect or read
 * taking over 5 s, an HTTP error status, unparsable JSON or a missing field. isHuawei carries no
 * logic here; App assigns it at start.
 */
package com.renvonix.sdk.lc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.renvonix.sdk.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 广告开关配置
 */
public class AdConfig {
    /**
     * 华为渠道，由 Application 启动时按 channel_name 设置
     */
    public static boolean isHuawei;

    /**
     * 在子线程拉取 ad_config_url 的 JSON，读取 isAdConfig，在主线程回调；拉取失败回调 false
     */
    public static void getConfig(Activity activity, AdConfigInterface adConfigInterface) {
        String url = activity.getString(R.string.ad_config_url);
        // Bound to the main looper rather than to the caller's thread, so the callback runs on the
        // main thread even when getConfig is called from another thread.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean isAdConfig = fetch(url);
            handler.post(() -> adConfigInterface.isAdConfig(isAdConfig));
        }).start();
    }

    private static boolean fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // For an HTTP error status getInputStream throws, and the outer catch turns that into
            // false; the finally block still disconnects.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the reply declares; getBoolean
                // also accepts the strings "true" and "false".
                return new JSONObject(out.toString("UTF-8")).getBoolean("isAdConfig");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
