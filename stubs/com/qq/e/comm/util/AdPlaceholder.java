// Stand-in for the ad SDK (com.qq.e, an ad service that is not served): its one plain placeholder ad,
// and the main looper every load answers on. Not part of the SDK's surface.
package com.qq.e.comm.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

public class AdPlaceholder {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long a loaded ad stays valid. */
    public static final long VALID_MILLIS = 30 * 60 * 1000;

    /** A view with the word 广告 on a solid colour. */
    public static TextView create(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFFF8F00);
        view.setMinimumHeight(120);
        return view;
    }

    /** No ad without a network or for an empty position id. */
    public static AdError check(Context context, String posId) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new AdError(3003, "网络不可用");
        }
        return TextUtils.isEmpty(posId) ? new AdError(5004, "没有广告: 广告位 ID 为空") : null;
    }

    /** Shows the placeholder full screen; tapping it closes it and runs onClosed. */
    public static Dialog showDialog(Activity activity, Runnable onClosed) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView view = create(activity);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        return dialog;
    }
}
