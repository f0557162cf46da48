/*
 * Loads ad-SDK ads into a caller's activity: native express, interstitial, reward video and a
 * unified banner. It also asks for runtime permissions under a per-day and per-count rule kept in
 * SharedPreferences. Each load method goes through init first. init starts the SDK once per
 * process and then runs the given callback synchronously, so the ad object is always built after
 * the SDK init call. The interstitial, reward and banner objects live in static fields, so each
 * new load replaces the one before it. Views are added or ads shown only from the SDK listener
 * callbacks that report a load, cache or render.
 */
package com.renvonix.sdk.gdt;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvonix.sdk.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 广点通广告 管理类
 *
 */
public class GDTAdManagerHolder {

    /**
     * Holds at most one interstitial. loadUnifiedInterstitialAD closes and destroys the old one
     * before it assigns a new one, and onRenderSuccess reads this field back to show it.
     */
    private static UnifiedInterstitialAD iad;//插屏广告

    /**
     * Reassigned on each loadRewardVideoAD call. Its listener reads this static field rather than
     * a captured local, so it acts on whichever reward ad was assigned last.
     */
    private static RewardVideoAD rewardVideoAD;//激励广告
    /**
     * Static, so it stays true for the rest of the process once doInit has called GDTAdSdk.init,
     * across every activity that loads ads.
     */
    private static boolean sInit;
    /**
     * The only value passed to GDTAdSdk.init.
     */
    private static final String APP_ID = "YOUR_GDT_APP_ID";//广告管理后台获取的应用的APPI ID
    /**
     * Expressed in milliseconds: 5000 is five seconds.
     */
    public static final int AD_TIME_OUT = 5000;//开屏广告加载超时时间(ms)


    public static final String UMENG_KEY = "YOUR_UMENG_APP_KEY";//友盟分析KEY

    public static final String SPLASH_mCodeId = "YOUR_SPLASH_POS_ID";//开屏广告
    /**
     * Each private position ID is read by exactly one load method below. The unified banner takes
     * its ID from the Banner_CodeID argument instead of a field.
     */
    private static final String NativeExpressAd_mCodeId = "YOUR_NATIVE_EXPRESS_POS_ID";//横幅广告
    private static final String Interstitial_mCodeId = "YOUR_INTERSTITIAL_POS_ID";//插屏广告

    private static final String RewardVideo_mCodeId = "YOUR_REWARD_VIDEO_POS_ID";//激励视频


    /**
     * Public entry point that every load method calls before it builds an ad object.
     */
    public static void init(Context context, GDTInitCallback callback) {
        doInit(context, callback);
    }

    /**
     * 初始化广点通广告
     */
    private static void doInit(Context context, GDTInitCallback callback) {
        // The guard makes repeated calls cheap. Only the first call reaches GDTAdSdk.init, but
        // every call still reaches the callback.
        if (!sInit) {
            GDTAdSdk.init(context, APP_ID);
            sInit = true;
        }

        // doInit only ever calls success, and does so before init returns, so the fail handlers
        // passed in by the load methods are not reached through this path. A null callback throws
        // here after sInit is already true.
        callback.success();
    }

    /*************************************申请权限****************************************************/


    /**
     * 动态权限管理
     *
     * @param mActivity
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void checkAndRequestPermission(final Activity mActivity) {
        //计算当前时间
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
        //设置存储默认权限信息
        SharedPreferences sp = mActivity.getSharedPreferences(mActivity.getPackageName(),
                Context.MODE_PRIVATE);
        //进行时间判断获取
        SharedPreferences.Editor edit = sp.edit();
        // currentTime is both stored and compared. Dates are compared as yyyy-MM-dd strings in the
        // default time zone, so two times on the same calendar day match whatever their hour.
        long currentTime = System.currentTimeMillis();
        // Both keys default to 0 when absent. A stored time of 0 therefore marks a call that has
        // never been recorded.
        long permissionTime = sp.getLong("permissionTime", 0);
        int permissionNum = sp.getInt("permissionNum", 0);
        // Trace from a fresh install: the first call has time 0, so it prompts and stores count 1.
        // Another call the same day has count 1 and the same date, so it skips everything. A call
        // on a later day prompts and stores count 2. From then on, count >= 2 makes every call
        // prompt and the count keeps growing.
        if (permissionTime == 0 || permissionNum >= 2 || !simpleFormat.format(currentTime).equals(simpleFormat.format(permissionTime))) {
            // Time and count are written before the granted check below. They advance even when
            // every permission is already granted and the method returns without asking.
            edit.putLong("permissionTime", currentTime);
            edit.putInt("permissionNum", ++permissionNum);
            // commit writes synchronously, so the new values are in place before any dialog or
            // request starts.
            edit.commit();

            //获取权限列表
            final List<String> lackedPermission = new ArrayList<>();
            // Each of the six permissions is added only when it is not yet granted. The fixed
            // order of these checks becomes the order of the array passed to requestPermissions.
            if (!(mActivity.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(android.Manifest.permission.RECORD_AUDIO);
            }
            if (!(mActivity.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(android.Manifest.permission.READ_PHONE_STATE);
            }
            if (!(mActivity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (!(mActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (!(mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!(mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }


            // Nothing is lacking, so no dialog or request follows. The preference update above has
            // already happened.
            if (lackedPermission.size() == 0) {
                //0说明已经被授权
                return;
            }
            // permissionTime is the value read before the write, so this branch runs only on the
            // first recorded call. That call gets an explanation dialog; later calls request
            // straight away.
            if (permissionTime == 0) {
                //首次安装打开显示提示
                DialogSettings.init();
                // These are static settings of the dialog library. They stay in force for later
                // dialogs it shows, including the WaitDialog and TipDialog in loadRewardVideoAD.
                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                DialogSettings.theme = DialogSettings.THEME.LIGHT;
                DialogSettings.tipTheme = DialogSettings.THEME.DARK;
                // The cast requires the caller to pass an AppCompatActivity. Any other Activity
                // subclass throws ClassCastException here.
                MessageDialog.build((AppCompatActivity) mActivity)
                        .setTitle("温馨提示")
                        .setMessage("该APP，需要访问如下权限：\n存储权限(网络获取的数据保存在手机);\n定位权限、设备信息权限(数据归因、数据检测、数据统计);\n请务必允许！")
                        .setMessageTextInfo(new TextInfo().setGravity(Gravity.LEFT))
                        .setOkButton("确定", new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // lackedPermission is the final list built above, captured by this
                                // listener. Its contents are copied into an array of exactly its
                                // size for the request, which uses code 1024.
                                String[] mPermissionList = new String[lackedPermission.size()];
                                lackedPermission.toArray(mPermissionList);
                                //请求权限方法
                                mActivity.requestPermissions(mPermissionList, 1024);
                                return false;
                            }
                        })
                        .setCancelButton("取消", new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // Cancel makes no request. The next chance to ask comes only from
                                // a later call that passes the date and count rule.
                                Toast.makeText(mActivity, "还可以去手机设置中打开权限", Toast.LENGTH_LONG).show();
                                return false;
                            }
                        })
                        .show();
            } else {
                //非首次直接请求权限
                String[] mPermissionList = new String[lackedPermission.size()];
                // Request code 1024 matches the dialog path, so the activity's permission result
                // handling sees the same code either way.
                lackedPermission.toArray(mPermissionList);
                //请求权限方法
                mActivity.requestPermissions(mPermissionList, 1024);

            }
        }
    }

/*************************************横幅广告****************************************************/
    public static void loadNativeExpressAD(AppCompatActivity appCompatActivity,FrameLayout express_container,TextView mTvBackMsg) {
        // Any channel whose name contains "HUAWEI", e.g. "HUAWEI" or "HUAWEI_X", gets no ad.
        if(appCompatActivity.getString( R.string.channel_name).contains("HUAWEI")){
            //华为市场去掉广告
            return;
        }

        // The SDK is initialized with the application context, while the ad manager below is built
        // with the activity.
        init(appCompatActivity.getApplicationContext(), new GDTInitCallback() {
            @Override
            public void success() {

                // Full width and automatic height let the express view size itself to the
                // container's width.
                NativeExpressAD mADManager = new NativeExpressAD(appCompatActivity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                        NativeExpressAd_mCodeId, new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e("xxxxxxxAD", "xxxxxxx" + "onNoAD" + ", code = " + adError.getErrorCode() + "+msg = " + adError.getErrorMsg());

                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // The container is made visible and emptied before the new ad goes in, so
                        // a repeated load does not stack views.
                        if (express_container.getVisibility() != View.VISIBLE) {
                            //如果没有显示 设置可见
                            express_container.setVisibility(View.VISIBLE);
                        }
                        if (express_container.getChildCount() > 0) {
                            //已经添加广告视图，移除
                            express_container.removeAllViews();
                        }

                        // loadAD(1) requests one ad, so only the first entry is used. An empty
                        // list would throw IndexOutOfBoundsException here.
                        NativeExpressADView mNativeExpressADView = list.get(0);
                        // Pattern type 2 takes the video path, where the view is added only once
                        // onVideoCached fires after preloadVideo. Any other type is added and
                        // rendered at once.
                        if (mNativeExpressADView.getBoundData().getAdPatternType() == 2) {//视频广告
                            //预缓存成功后再添加至布局中
                            mNativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                                @Override
                                public void onVideoInit(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                                }

                                @Override
                                public void onVideoCached(final NativeExpressADView nativeExpressADView) {

                                    // The container is cleared again before adding, so a cached
                                    // view never sits beside an earlier one.
                                    if (nativeExpressADView != null) {
                                        if (express_container.getChildCount() > 0) {
                                            //已经添加广告视图，移除
                                            express_container.removeAllViews();
                                        }
                                        // mTvBackMsg is optional. It is hidden whenever an ad view
                                        // goes in and shown again in onADClosed.
                                        if (mTvBackMsg != null) {
                                            mTvBackMsg.setVisibility(View.GONE);
                                        }
                                        //添加广告到视图
                                        express_container.addView(nativeExpressADView);
                                        // render is called after addView, so the view is already
                                        // attached when it renders.
                                        nativeExpressADView.render();
                                    }
                                }

                                @Override
                                public void onVideoStart(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoPause(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                                    // A video error is only logged. On this path the container was
                                    // already emptied and made visible, so it stays empty.
                                    Log.e("xxxxxxxAD", "xxxxxxxonNoAD, code = " + adError.getErrorCode() + "+msg = " + adError.getErrorMsg());

                                }

                                @Override
                                public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                                    DialogSettings.init();
                                }

                                @Override
                                public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                                }
                            });
                            // Starts the video download whose completion arrives in onVideoCached
                            // above.
                            mNativeExpressADView.preloadVideo();
                        } else {
                            //非视频广告直接添加
                            if (mTvBackMsg != null) {
                                mTvBackMsg.setVisibility(View.GONE);
                            }
                            //添加广告到视图
                            express_container.addView(mNativeExpressADView);
                            // Non-video ads render as soon as they are added, with no cache step.
                            mNativeExpressADView.render();
                        }

                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        // Closing only brings back the fallback text. The ad view itself stays in
                        // the container until the next load clears it.
                        if (mTvBackMsg != null) {
                            mTvBackMsg.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                    }
                });
                // Videos always autoplay, muted on autoplay, with sound on the detail page.
                VideoOption.Builder builder = new VideoOption.Builder();
                builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
                builder.setAutoPlayMuted(true);
                builder.setDetailPageMuted(false);
                VideoOption videoOption = builder.build();
                // The option is applied only when the builder returned a non-null value.
                if (null != videoOption) {
                    mADManager.setVideoOption(videoOption);
                }

                // Video length bounds passed to the SDK: 0 as minimum, 61 as maximum.
                mADManager.setMinVideoDuration(0);
                mADManager.setMaxVideoDuration(61);
                mADManager.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
                // Asks for one ad, which matches the single list.get(0) in onADLoaded.
                mADManager.loadAD(1);
            }

            // Left empty. doInit never calls fail.
            @Override
            public void fail(int code, String msg) {

            }
        });

    }

    /*************************************插屏广告****************************************************/

    public static void loadUnifiedInterstitialAD(AppCompatActivity appCompatActivity) {
        init(appCompatActivity.getApplicationContext(), new GDTInitCallback() {
            @Override
            public void success() {
                // The previous interstitial is closed and destroyed before the field is
                // reassigned, so only one exists at a time.
                if (iad != null) {
                    iad.close();
                    iad.destroy();
                    iad = null;
                }
                // 传入Activity
                iad = new UnifiedInterstitialAD(appCompatActivity, Interstitial_mCodeId, new UnifiedInterstitialADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        // A missing ad is only logged. Nothing is shown and iad keeps the new,
                        // unfilled instance.
                        Log.e("xxxxxxxAD", "xxxxxxx" + "onNoAD" + ", code = " + adError.getErrorCode() + "+msg = " + adError.getErrorMsg());

                    }

                    @Override
                    public void onADReceive() {

                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onRenderSuccess() {
                        // The ad shows itself as soon as it renders. isValid keeps an expired ad
                        // from being shown.
                        if (iad != null && iad.isValid()) {
                            iad.show();
                        }
                    }

                    @Override
                    public void onRenderFail() {

                    }

                    @Override
                    public void onADExposure() {
                    }

                    @Override
                    public void onADClicked() {

                    }

                    @Override
                    public void onADClosed() {
                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADOpened() {

                    }
                });

                VideoOption.Builder builder = new VideoOption.Builder();
//                setVideoOption：播放策略
//                setAutoPlayPolicy：视频在自动播放时的策略
//                setAutoPlayMuted：视频在自动播放时的静音状态
//                setDetailPageMuted：视频进入详情页播放时的静音状态
                VideoOption videoOption = builder.setAutoPlayMuted(true)
                        .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                        .setDetailPageMuted(false)
                        .build();
                // Options are set before loadAD so they apply to the ad being requested.
                iad.setVideoOption(videoOption);

                iad.setMinVideoDuration(0);
                iad.setMaxVideoDuration(61);
                // Nothing is displayed until the listener's onRenderSuccess fires.
                iad.loadAD();
            }

            @Override
            public void fail(int code, String msg) {

            }
        });

    }


    /*************************************激励视频广告****************************************************/

    public static void loadRewardVideoAD(AppCompatActivity appCompatActivity) {
        init(appCompatActivity.getApplicationContext(), new GDTInitCallback() {
            @Override
            public void success() {
                // The wait dialog appears before the load starts. The only later dialog calls are
                // the TipDialog ones in onADLoad and onError.
                WaitDialog.show(appCompatActivity, "请稍候...");
                rewardVideoAD = new RewardVideoAD(appCompatActivity, RewardVideo_mCodeId, new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        // The reward video is shown right after it loads, with no separate show
                        // call needed from the caller.
                        TipDialog.show(appCompatActivity, "加载成功，即将显示", TipDialog.TYPE.SUCCESS);

                        if (rewardVideoAD != null) {
                            // An ad that is no longer valid is not shown. The user gets a toast
                            // asking for a new request instead.
                            if (rewardVideoAD.isValid()) {
                                rewardVideoAD.showAD(appCompatActivity);
                            } else {
                                Toast.makeText(appCompatActivity, "激励视频广告已失效，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onADShow() {

                    }

                    @Override
                    public void onADExpose() {

                    }

                    @Override
                    public void onReward(Map<String, Object> map) {

                    }

                    @Override
                    public void onADClick() {

                    }

                    @Override
                    public void onError(AdError adError) {
                        // A failure shows an error tip and a short toast carrying the SDK's error
                        // code and message.
                        TipDialog.show(appCompatActivity, "请稍后再试...", TipDialog.TYPE.ERROR);
                        // Locale.getDefault only affects how the %d code is formatted. The message
                        // text itself is fixed.
                        String msg = String.format(Locale.getDefault(), "奖励拉取失败, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
                        Toast.makeText(appCompatActivity, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onADClose() {
                    }


                });
                // Loading starts after the listener is attached. Display happens only from
                // onADLoad.
                rewardVideoAD.loadAD();
            }

            @Override
            public void fail(int code, String msg) {

            }
        });


    }


    /*************************************横幅广告****************************************************/
    public static UnifiedBannerView bv;

    /**
     * The banner's position ID comes from the caller, so different screens can pass different IDs.
     */
    public static void loadUnifiedBannerView(final AppCompatActivity appCompatActivity, FrameLayout bannerContainer, String Banner_CodeID) {
        init(appCompatActivity.getApplicationContext(), new GDTInitCallback() {
            @Override
            public void success() {

                // bv is public and static, shared across calls. The old banner is removed from
                // whichever container holds it and destroyed before a new one is created.
                if(bv!=null){
                    if (bv.getParent() != null) {
                        ((ViewGroup) bv.getParent()).removeView(bv);
                    }
                    bv.destroy();
                    bv = null;
                }
                bv = new UnifiedBannerView(appCompatActivity,Banner_CodeID, new UnifiedBannerADListener() {
                    @Override
                    public void onADReceive() {
                        // The container is emptied before adding, so it holds only this banner.
                        bannerContainer.removeAllViews();
                        Point point = new Point();
                        // Height is the screen width divided by 6.4 and rounded. For example, a
                        // 1080 px width gives round(168.75) = 169 px high.
                        appCompatActivity.getWindowManager().getDefaultDisplay().getSize(point);
                        bannerContainer.addView(bv,new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4F)));
                    }

                    @Override
                    public void onNoAD(AdError adError) {

                    }

                    @Override
                    public void onADExposure() {
                    }

                    @Override
                    public void onADClosed() {
                        if( bannerContainer != null){
                            // On close the banner is only removed from its container. It is
                            // destroyed only when the next load replaces bv.
                            bannerContainer.removeView(bv);
                        }
                    }

                    @Override
                    public void onADClicked() {

                    }

                    @Override
                    public void onADLeftApplication() {
                    }


                });

                // The download confirm policy is set before loadAD, the same policy the native
                // express ad uses.
                bv.setDownConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
                bv.loadAD();
            }

            // Left empty. doInit never calls fail.
            @Override
            public void fail(int code, String msg) {

            }
        });

    }



}
