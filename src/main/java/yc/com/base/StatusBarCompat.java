/*
 * Status-bar helpers. light ORs the light-status-bar flag into the decor view's existing flags,
 * keeping the others. compat sizes a placeholder view to the platform status_bar_height dimension,
 * using 0 when that resource is absent.
 */
package yc.com.base;

import android.app.Activity;
import android.view.View;

public class StatusBarCompat {

    /**
     * 状态栏深色图标
     */
    public static void light(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 占位 View 设为状态栏高度
     */
    public static void compat(Activity activity, View statusBar) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A view that was never given layout params returns null here, so the placeholder must
        // already sit in a layout; requestLayout makes the new height take effect.
        statusBar.getLayoutParams().height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        statusBar.requestLayout();
    }
}
