/*
 * Runs a Runnable on the main thread after the given delay, through one Handler on the main
 * looper, so it can be called from any thread.
 */
package yc.com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

public class UIUitls {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 延时在主线程执行
     */
    public static void postDelayed(long delayMillis, Runnable runnable) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
