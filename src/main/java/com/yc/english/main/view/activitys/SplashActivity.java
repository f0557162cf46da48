/*
 * Splash screen that asks for agreement to the user terms on first run, then shows a full-screen
 * splash ad before opening MainActivity. The "isAggrer" preference records agreement: init loads
 * the ad only when it is already set, and onResume shows the terms dialog when it is not. On
 * Huawei builds the remote ad config decides whether to load the ad or skip it. The ad listener,
 * the permission result and onResume all end in gotToMain, which uses mForceGoMain with onPause so
 * the switch only happens while the screen is in the foreground.
 */
package com.yc.english.main.view.activitys;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.renvonix.sdk.SharedPreferencesHelper;
import com.renvonix.sdk.ShowUserDialog;
import com.renvonix.sdk.TTAdManagerHolder;
import com.renvonix.sdk.gdt.GDTAdManagerHolder;
import com.renvonix.sdk.lc.AdConfig;
import com.renvonix.sdk.lc.AdConfigInterface;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.yc.english.R;
import com.yc.english.main.model.domain.SlideInfo;

import yc.com.base.BaseActivity;
import yc.com.base.StatusBarCompat;
import yc.com.blankj.utilcode.util.UIUitls;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.iv_splash_bg)
    ImageView ivSplashBg;
    @BindView(R.id.status_bar)
    View mStatusBar;

    private SplashAD splashAD;
    /**
     * Gate for leaving the splash: onResume sets it, onPause clears it, and the first gotToMain
     * call made while it is false only sets it.
     */
    private boolean mForceGoMain;
    private boolean mIsExpress = false;
    private SpAdListener mSpAdListener = new SpAdListener();

    @Override
    public void init() {
        StatusBarCompat.light(this);
        StatusBarCompat.compat(this, mStatusBar);
        // 加载开屏广告
        if ((boolean)SharedPreferencesHelper.get(this,"isAggrer",false)){
            if (AdConfig.isHuawei){
                // The ad is loaded only if the config callback reports true; otherwise the splash
                // heads straight to the main screen.
                AdConfig.getConfig(SplashActivity.this, new AdConfigInterface() {
                    @Override
                    public void isAdConfig(boolean isAdConfig) {
                        if (isAdConfig) {
                            loadSplashAd();//加载广告
                        } else {
                            gotToMain(1L);
                        }
                    }
                });
            }else
                loadSplashAd();//加载广告
        }
    }

    /**
     * Needs two conditions to switch. If the ad finishes while the activity is paused (e.g. after
     * an ad click), the flag is false, so this call only sets it and the next onResume completes
     * the switch. If the activity is resumed, the flag is already true and it switches at once.
     */
    public void gotToMain(long timer) {
        if (mForceGoMain) {
            switchMain(null, timer);
        } else {
            mForceGoMain = true;
        }
    }

    private void switchMain(SlideInfo dialogInfo, long timer) {
        // Runs after the given delay; every caller in this class passes 1 and no dialog info, so
        // no extra is added.
        UIUitls.postDelayed(timer, () -> {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            if (dialogInfo != null)
                intent.putExtra("dialogInfo", dialogInfo);
            startActivity(intent);
            mSplashContainer.removeAllViews();
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // First run: show the terms dialog instead of resuming the ad flow.
        if (!(boolean)SharedPreferencesHelper.get(this,"isAggrer",false)){
            DialogSettings.init();
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
            DialogSettings.theme = DialogSettings.THEME.LIGHT;
            DialogSettings.tipTheme = DialogSettings.THEME.DARK;
            MessageDialog.show(this, "温馨提示", "", "同意")
                    .setCustomView(R.layout.layout_custom_agrdialog, new MessageDialog.OnBindView() {
                        @Override
                        public void onBind(MessageDialog dialog, View v) {
                            TextView mTvMsg = v.findViewById(R.id.mTvMsg);
                                mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                                mTvMsg.setText(ShowUserDialog.getClickableSpan(SplashActivity.this));
                        }
                    })
                    .setTitle("温馨提示")
                    .setCancelable(false)
                    .setOkButton("同意", new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Agreement is stored before the ad loads, so later launches skip the
                            // dialog and load the ad from init.
                            SharedPreferencesHelper.put(SplashActivity.this,"isAggrer",true);
                            if (AdConfig.isHuawei){
                                AdConfig.getConfig(SplashActivity.this, new AdConfigInterface() {
                                    @Override
                                    public void isAdConfig(boolean isAdConfig) {
                                        if (isAdConfig) {
                                            loadSplashAd();//加载广告
                                        } else {
                                            gotToMain(1L);
                                        }
                                    }
                                });
                            }else
                                loadSplashAd();
                            // Returning false lets the dialog close after the user agrees.
                            return false;
                        }
                    })
                    .setCancelButton("暂不同意")
                    .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            Toast.makeText(SplashActivity.this, "请必须要同意全部条款后才能使用我们的产品", Toast.LENGTH_LONG).show();
                            // Returning true keeps the dialog open, so the user cannot get past it
                            // without agreeing.
                            return true;
                        }
                    });
        }else {
            // Coming back from a pause during which the ad ended: the flag was set by gotToMain,
            // so this call switches to the main screen.
            if (mForceGoMain) {
                gotToMain(1L);
            }
        }
        // Set on every resume, including first run with the dialog showing, so a later ad
        // dismissal switches immediately.
        mForceGoMain = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Blocks the switch while the app is in the background.
        mForceGoMain = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1024 with permissions granted loads the ad; any other result goes to
        // the main screen.
        if (requestCode == 1024 && TTAdManagerHolder.checkPermission(this)) {
            loadSplashAd();
        } else {
            gotToMain(1L);
        }
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // 将container传入，直接显示开屏
        splashAD = new SplashAD(this, GDTAdManagerHolder.SPLASH_mCodeId, mSpAdListener, GDTAdManagerHolder.AD_TIME_OUT);
        // The SDK fetches the ad and shows it directly inside the container, reporting progress to
        // mSpAdListener.
        splashAD.fetchAndShowIn(mSplashContainer);
    }

    /**
     * Only a dismissed ad or a failed load moves the flow on; the other callbacks are left empty.
     */
    private final class SpAdListener implements SplashADListener {

        @Override
        public void onADClicked() {

        }

        @Override
        public void onADDismissed() {
            gotToMain(1L);
        }

        @Override
        public void onNoAD(AdError adError) {
            gotToMain(1L);
        }

        @Override
        public void onADPresent() {

        }

        @Override
        public void onADTick(long l) {

        }

        @Override
        public void onADExposure() {

        }

        @Override
        public void onADLoaded(long l) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_splash;
    }

    @Override
    public boolean isStatusBarMateria() {
        return true;
    }

    /**
     * Left empty so the back key cannot leave the splash while the ad or dialog is showing.
     */
    @Override
    public void onBackPressed() {
    }
}
