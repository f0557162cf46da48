/*
 * Robolectric tests of GDTAdManagerHolder called from a MainActivity. They cover SDK init, the
 * permission prompt and its once-a-day gate, and the native, interstitial, reward-video and banner
 * ad loads. Each test gets a fresh resumed activity from setUp. Ad results arrive through the main
 * looper, so tests advance it with idle before checking views. Dialogs, toasts and permission
 * requests are read back through Robolectric shadows, and views are found by their visible text.
 */
package com.renvonix.sdk.gdt;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.yc.english.main.view.activitys.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static com.yc.english.TestViews.find;
import static com.yc.english.TestViews.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad helper's calls, made from an app AppCompatActivity. */
@RunWith(RobolectricTestRunner.class)
public class GDTAdManagerHolderTest {
    /**
     * Must match, element for element and in order, what the holder requests; assertArrayEquals
     * and the subList check below compare against it.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private static View findIn(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Null while the activity has asked for no permissions, which is how tests show that nothing
     * was requested.
     */
    private ShadowActivity.PermissionsRequest lastRequest() {
        return shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void initStartsSdkOnceAndAlwaysCallsSuccess() throws Exception {
        // sInit is a private static flag that an earlier test in the same run may have set;
        // clearing it by reflection makes the first init below the one that starts the SDK.
        Field sInit = GDTAdManagerHolder.class.getDeclaredField("sInit");
        sInit.setAccessible(true);
        sInit.set(null, false);
        // A one-element array so the anonymous callback can count its calls.
        int[] successes = {0};
        GDTInitCallback callback = new GDTInitCallback() {
            @Override
            public void success() {
                successes[0]++;
            }

            @Override
            public void fail(int code, String msg) {
                throw new AssertionError(msg);
            }
        };
        GDTAdManagerHolder.init(activity, callback);
        GDTAdManagerHolder.init(activity, callback);
        assertEquals(2, successes[0]);
        // Both calls report success, yet only one GDTAdSdk log entry appears, which the test takes
        // as proof that the SDK was started once.
        assertEquals(1, ShadowLog.getLogsForTag("GDTAdSdk").size());
    }

    @Test
    public void firstPermissionCheckExplainsThenOkRequestsMissingPermissions() {
        GDTAdManagerHolder.checkAndRequestPermission(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(findIn(dialog, "温馨提示") != null);
        // The first check only explains in a dialog; no request is made until the user answers it.
        assertNull(lastRequest());
        findIn(dialog, "确定").performClick();
        assertFalse(dialog.isShowing());
        // Confirming closes the dialog and requests all six permissions, in PERMISSIONS order,
        // under request code 1024, the code SplashActivityTest feeds to
        // onRequestPermissionsResult.
        assertEquals(1024, lastRequest().requestCode);
        assertArrayEquals(PERMISSIONS, lastRequest().requestedPermissions);
    }

    @Test
    public void firstPermissionCheckCancelShowsToastAndRequestsNothing() {
        GDTAdManagerHolder.checkAndRequestPermission(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog, shows a toast telling the user the permissions can still
        // be enabled in settings, and requests nothing.
        findIn(dialog, "取消").performClick();
        assertFalse(dialog.isShowing());
        assertEquals("还可以去手机设置中打开权限", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest());
    }

    @Test
    public void permissionCheckDailyGate() {
        GDTAdManagerHolder.checkAndRequestPermission(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        // Closed without pressing either button; the calls below are gated only by the stored date
        // and count.
        first.dismiss();
        // Same day, count 1: nothing happens.
        GDTAdManagerHolder.checkAndRequestPermission(activity);
        assertSame(first, ShadowDialog.getLatestDialog());
        assertNull(lastRequest());
        // Next day: requested directly, with no dialog, and the count reaches 2.
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // Backdates the stored time by 24 × 3600 × 1000 = 86,400,000 ms, one full day, so the next
        // call falls on a new day.
        sp.edit().putLong("permissionTime", System.currentTimeMillis() - 24L * 3600 * 1000).commit();
        GDTAdManagerHolder.checkAndRequestPermission(activity);
        assertSame(first, ShadowDialog.getLatestDialog());
        assertEquals(1024, lastRequest().requestCode);
        // From count 2 on, every call requests, this one among them.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        GDTAdManagerHolder.checkAndRequestPermission(activity);
        // With RECORD_AUDIO granted, only PERMISSIONS[1..5] are requested, the five still missing,
        // so the holder asks only for permissions not yet held.
        assertEquals(Arrays.asList(PERMISSIONS).subList(1, 6), Arrays.asList(lastRequest().requestedPermissions));
    }

    @Test
    public void permissionCheckRequestsNothingWhenAllGranted() {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        GDTAdManagerHolder.checkAndRequestPermission(activity);
        // Null because no dialog has been shown in this test at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(lastRequest());
    }

    @Test
    public void nativeExpressAdReplacesEarlierAdHidesBackMsgAndShowsItOnClose() {
        FrameLayout container = new FrameLayout(activity);
        TextView backMsg = new TextView(activity);
        GDTAdManagerHolder.loadNativeExpressAD(activity, container, backMsg);
        // Loads twice into the same container before any result arrives; after 10 ms the container
        // holds one ad, so the earlier one was replaced, not stacked.
        GDTAdManagerHolder.loadNativeExpressAD(activity, container, backMsg);
        idle(10);
        assertEquals(1, container.getChildCount());
        NativeExpressADView ad = (NativeExpressADView) container.getChildAt(0);
        assertEquals(View.GONE, backMsg.getVisibility());
        // Clicking the ad's labelled view closes it, and the hidden back message becomes visible
        // again.
        find(ad, "广告").performClick();
        assertEquals(View.VISIBLE, backMsg.getVisibility());
    }

    @Test
    public void interstitialShowsOnceRenderedAndClosesTheEarlierOne() {
        GDTAdManagerHolder.loadUnifiedInterstitialAD(activity);
        idle(10);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertTrue(findIn(first, "广告") != null);
        GDTAdManagerHolder.loadUnifiedInterstitialAD(activity);
        // The earlier interstitial is dismissed synchronously by the new load, before the
        // replacement has rendered.
        assertFalse(first.isShowing());
        idle(10);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardVideoWaitsThenTipsThenShowsAd() {
        GDTAdManagerHolder.loadRewardVideoAD(activity);
        Dialog wait = ShadowDialog.getLatestDialog();
        // The wait dialog shows at once, before any looper time passes.
        assertTrue(findIn(wait, "请稍候...") != null);
        idle(10);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The ad dialog is shown after the tip, so the tip is second to last in shown order.
        Dialog tip = shown.get(shown.size() - 2);
        assertFalse(wait.isShowing());
        assertTrue(findIn(tip, "加载成功，即将显示") != null);
        assertTrue(findIn(ShadowDialog.getLatestDialog(), "广告") != null);
        // The tip closes itself within the next 2000 ms without any user action.
        idle(2000);
        assertFalse(tip.isShowing());
    }

    @Test
    public void rewardVideoNotValidWhenCheckedGivesToast() {
        // The first load's answer sees the newer, not yet loaded ad in the static slot.
        GDTAdManagerHolder.loadRewardVideoAD(activity);
        GDTAdManagerHolder.loadRewardVideoAD(activity);
        idle(10);
        // showedToast checks every toast of the test, not only the latest.
        assertTrue(ShadowToast.showedToast("激励视频广告已失效，请再次请求广告后进行广告展示！"));
    }

    @Test
    public void rewardVideoErrorGivesTipAndToast() {
        // No active network, so the load fails and the error path shows its tip and toast.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        GDTAdManagerHolder.loadRewardVideoAD(activity);
        idle(10);
        assertTrue(findIn(ShadowDialog.getLatestDialog(), "请稍后再试...") != null);
        assertEquals("奖励拉取失败, error code: 3003, error msg: 网络不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerFillsDisplayWidthReplacesEarlierAndIsRemovedOnClose() {
        FrameLayout container = new FrameLayout(activity);
        GDTAdManagerHolder.loadUnifiedBannerView(activity, container, "banner");
        idle(10);
        // bv is the holder's static slot for the current banner.
        UnifiedBannerView first = GDTAdManagerHolder.bv;
        assertSame(first, container.getChildAt(0));
        GDTAdManagerHolder.loadUnifiedBannerView(activity, container, "banner");
        assertEquals(0, container.getChildCount());
        // The second load empties both the container and the old banner synchronously.
        assertEquals(0, first.getChildCount());
        idle(10);
        assertEquals(1, container.getChildCount());
        UnifiedBannerView banner = (UnifiedBannerView) container.getChildAt(0);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        assertEquals(size.x, banner.getLayoutParams().width);
        // Height is the width divided by 6.4 and rounded: a 1080-pixel display gives 168.75, so
        // 169; a 320-pixel display gives 50.
        assertEquals(Math.round(size.x / 6.4F), banner.getLayoutParams().height);
        // Clicking the banner's labelled view closes it and takes it out of the container.
        find(banner, "广告").performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerWithEmptyCodeIdAddsNothing() {
        FrameLayout container = new FrameLayout(activity);
        // An empty code id makes the load add nothing, even after the looper runs.
        GDTAdManagerHolder.loadUnifiedBannerView(activity, container, "");
        idle(10);
        assertEquals(0, container.getChildCount());
    }
}
