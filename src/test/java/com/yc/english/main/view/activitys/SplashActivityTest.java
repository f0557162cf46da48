/*
 * Robolectric tests of SplashActivity's start flow: the first-run consent dialog and its two
 * links, agreeing or declining, the splash ad leading on to MainActivity, pausing and resuming,
 * the permission result, and the Huawei-channel path that first fetches ad config from a local
 * HTTP server. Consent lives in SharedPreferencesHelper under isAggrer, so tests that skip the
 * dialog store it before creating the activity. Time moves only through idle.
 */
package com.yc.english.main.view.activitys;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvonix.sdk.ProblemActivity;
import com.renvonix.sdk.SharedPreferencesHelper;
import com.renvonix.sdk.lc.AdConfig;
import com.sun.net.httpserver.HttpServer;
import com.yc.english.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static com.yc.english.TestViews.find;
import static com.yc.english.TestViews.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The application Robolectric created for this test, so preferences written through it are the
     * ones the activity reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static Dialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void assertWentToMain(SplashActivity activity) {
        // Takes the next started intent off the queue and fails with a null pointer if nothing was
        // started; assertNull elsewhere checks that queue is empty.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartShowsConsentDialogThatBackCannotLeave() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = consentDialog();
        View root = dialog.getWindow().getDecorView();
        assertTrue(find(root, "温馨提示") != null);
        assertTrue(find(root, "同意") instanceof Button);
        assertTrue(find(root, "暂不同意") instanceof Button);
        // Not cancelable, so the back key or a touch outside cannot close it.
        assertFalse(shadowOf(dialog).isCancelable());
        Spanned msg = (Spanned) ((TextView) root.findViewById(R.id.mTvMsg)).getText();
        assertEquals(app.getString(R.string.agreement), msg.toString());
        // Two clickable spans, each 6 characters long, start at offsets 48 and 55 and are coloured
        // opaque red (ARGB 0xFFFF0000); the single character at 54 between them carries no link.
        for (int start : new int[]{48, 55}) {
            ClickableSpan[] links = msg.getSpans(start, start + 6, ClickableSpan.class);
            assertEquals(1, links.length);
            assertEquals(start + 6, msg.getSpanEnd(links[0]));
            assertEquals(0xFFFF0000, msg.getSpans(start, start + 6, ForegroundColorSpan.class)[0].getForegroundColor());
        }
        assertEquals(0, msg.getSpans(54, 55, ClickableSpan.class).length);

        // Back leaves the activity alive and the dialog up, so consent cannot be skipped.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreementLinksOpenTheUserAgreementAndPrivacyPages() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        TextView tvMsg = consentDialog().findViewById(R.id.mTvMsg);
        Spanned msg = (Spanned) tvMsg.getText();
        String[] pages = new String[2];
        int[] starts = {48, 55};
        for (int i = 0; i < 2; i++) {
            // getSpans over [start, start + 1) picks the span covering that offset; onClick takes
            // the TextView that shows the text.
            msg.getSpans(starts[i], starts[i] + 1, ClickableSpan.class)[0].onClick(tvMsg);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ProblemActivity.class.getName(), intent.getComponent().getClassName());
            // Builds the page with the very intent the link started, so it reads the show_type
            // extra the link put there.
            ProblemActivity page = Robolectric.buildActivity(ProblemActivity.class, intent).setup().get();
            pages[i] = ((TextView) page.findViewById(R.id.tv_content)).getText().toString();
        }
        String versions = "stub-gdt-1.0  stub-ks-1.0";
        // The two pages open with different text, so the two links reach the two branches of
        // ProblemActivity.
        assertTrue(pages[0].startsWith("公司："));
        assertTrue(pages[0].contains("《英语学习》" + versions + "（示例网络科技有限公司"));
        assertTrue(pages[1].startsWith("《英语学习》隐私保护指引"));
        assertTrue(pages[1].contains("《英语学习》" + versions + "本应用尊重"));
    }

    @Test
    public void disagreeShowsToastAndKeepsDialog() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = consentDialog();
        find(dialog.getWindow().getDecorView(), "暂不同意").performClick();
        // Declining shows a toast that all terms must be accepted to use the product, and keeps
        // the dialog open.
        assertEquals("请必须要同意全部条款后才能使用我们的产品", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The default false comes back when the key is absent, so declining stores nothing true.
        assertFalse((boolean) SharedPreferencesHelper.get(activity, "isAggrer", false));
    }

    @Test
    public void agreeStoresConsentShowsSplashAdThenMain() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = consentDialog();
        find(dialog.getWindow().getDecorView(), "同意").performClick();
        assertFalse(dialog.isShowing());
        // Agreeing closes the dialog and stores isAggrer as true before any ad runs.
        assertTrue((boolean) SharedPreferencesHelper.get(activity, "isAggrer", false));
        idle(10);
        FrameLayout container = activity.findViewById(R.id.splash_container);
        assertTrue(find(container, "广告") != null);
        // Nothing has been started yet 10 ms after agreeing, while the ad is showing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Within 6000 ms of looper time the flow moves on to MainActivity and finishes the splash.
        idle(6000);
        assertWentToMain(activity);
    }

    @Test
    public void laterStartGoesThroughAdToMainWithoutDialog() {
        // Consent stored before creation means the splash goes straight to the ad with no dialog.
        SharedPreferencesHelper.put(app, "isAggrer", true);
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        idle(6000);
        assertWentToMain(activity);
    }

    @Test
    public void adEndingWhilePausedSwitchesOnResume() {
        SharedPreferencesHelper.put(app, "isAggrer", true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause();
        idle(6000);
        // While paused, 6000 ms pass without any start; only after resume and 10 ms more does
        // MainActivity start, so the hand-off waits for the foreground.
        assertNull(shadowOf(app).getNextStartedActivity());
        controller.resume();
        idle(10);
        assertWentToMain(controller.get());
    }

    @Test
    public void permissionResultLoadsAdOnlyWhenGranted() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        FrameLayout container = activity.findViewById(R.id.splash_container);
        // Empty permission and result arrays with code 1024. The outcome differs below only
        // because of which permissions are actually granted, so the activity goes by real grants,
        // not by these arrays.
        activity.onRequestPermissionsResult(1024, new String[0], new int[0]);
        idle(10);
        assertEquals(0, container.getChildCount());
        assertWentToMain(activity);

        activity = Robolectric.setupActivity(SplashActivity.class);
        container = activity.findViewById(R.id.splash_container);
        // The same six permissions that TTAdManagerHolder checks.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1024, new String[0], new int[0]);
        idle(10);
        assertTrue(find(container, "广告") != null);
    }

    private void serveAdConfig(String json) throws Exception {
        // Binds the loopback port 8765 for this test's config; a backlog of 0 lets the system
        // choose its default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/ad-config.json", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // Sends the body's byte length as Content-Length, so the client reads exactly the JSON
            // and the stream ends there.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /** Starts a consented Huawei splash and waits for the fetched config's answer. */
    private SplashActivity huaweiSplashAfterConfig() throws Exception {
        // Set before the activity is created, so the splash sees the Huawei path from its first
        // step.
        AdConfig.isHuawei = true;
        SharedPreferencesHelper.put(app, "isAggrer", true);
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        FrameLayout container = activity.findViewById(R.id.splash_container);
        // The fetch runs on a real background thread, but its answer is posted to the paused main
        // looper. Each round therefore sleeps 10 ms of real time and then idles 10 ms to run any
        // posted callback. The loop stops once an ad view appears or the activity is finishing, or
        // after 500 rounds, about 5 s of sleep.
        for (int i = 0; i < 500 && container.getChildCount() == 0 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        return activity;
    }

    @Test
    public void huaweiChannelShowsSplashAdWhenConfigSaysSo() throws Exception {
        // Confirms the build's channel_name does not contain HUAWEI, so only the helper's
        // assignment turns the Huawei path on.
        assertFalse(AdConfig.isHuawei);
        serveAdConfig("{\"isAdConfig\": true}");
        SplashActivity activity = huaweiSplashAfterConfig();
        assertTrue(find(activity.findViewById(R.id.splash_container), "广告") != null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void huaweiChannelGoesToMainWithoutAdWhenConfigIsFalseOrUnreachable() throws Exception {
        assertFalse(AdConfig.isHuawei);
        serveAdConfig("{\"isAdConfig\": false}");
        SplashActivity activity = huaweiSplashAfterConfig();
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.splash_container)).getChildCount());
        assertWentToMain(activity);

        // Nulled after stopping so tearDown does not stop it again; with nothing listening the
        // fetch fails, AdConfig answers false, and the splash goes to MainActivity.
        server.stop(0);
        server = null;
        activity = huaweiSplashAfterConfig();
        assertWentToMain(activity);
    }
}
