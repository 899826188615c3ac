/*
 * Application class that sets up process-wide state and third-party SDKs. MultiDex is installed in
 * attachBaseContext, and refresh-layout defaults are set in a static block. onCreate then starts
 * the X5 web core, MMKV storage, activity tracking, the WeChat API, JPush, crash reporting and
 * screen adaptation. The static application and context fields are set in onCreate, so they are
 * null before it runs. Lifecycle callbacks push each created activity onto ActivityStack and pass
 * each destroyed one to finishActivity.
 */
package com.torrera.nightmare.FastPublicOpinion.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.torrera.nightmare.FastPublicOpinion.utils.ActivityStack;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import logging.Logger;
import me.jessyan.autosize.AutoSizeConfig;

public class MyApplication extends Application {
    /**
     * Static handles set in onCreate; reading them earlier gives null.
     */
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static String wxAppId = "YOUR_WX_APP_ID"; // 填应用AppId
    public static String wxAppSecret = "YOUR_WX_APP_SECRET";
    public static IWXAPI wxApi;
    public static Context context;
    public static AMapLocation location;


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before classes from secondary dex files are loaded;
        // onCreate would be too late.
        MultiDex.install(base);
    }
    static {
        // A static block runs when the class loads, before any SmartRefreshLayout is built. Every
        // layout without its own header or footer then gets these.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new MaterialHeader(context);
            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);//指定为经典Footer
            }
        });
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the SDK setup code below can already use getContext and getApplication.
        context = this;
        application = this;
        initTbs();
        //初始化 MMKV
        MMKV.initialize(this);
        // Registered in onCreate, so every activity created from then on is tracked.
        registerActivityCallbacks();
        // The true flag makes the WeChat API check the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        // 将该app注册到微信
        wxApi.registerApp(wxAppId);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);        // 初始化 JPush
        // The registration ID is read straight after init and stored under the key "device id".
        // It is empty until JPush has registered (JGPushReceiver.onRegister stores it then), and
        // an empty one is not stored.
        String deviceId = JPushInterface.getRegistrationID(getApplicationContext());
        Logger.log("stcLook", deviceId);
        if (!TextUtils.isEmpty(deviceId)) {
            PrefsHelper.putString("device id",deviceId);
        }
        // The third argument turns on Bugly's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        AutoSizeConfig.getInstance()
                //是否全局按照宽度进行等比例适配
                .setBaseOnWidth(true)
                .getUnitsManager()
                //是否支持像素密度适配
                .setSupportDP(true)
                //是否支持字体大小适配
                .setSupportSP(true)
                //是否全局允许支持可以对屏幕尺寸 (大于等于) dp 值大于 sw (宽度)dp 值与 sh (高度)dp 值的设备进行自适应处理
                .setSupportScreenSizeDP(true);
    }
    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // Every created activity is pushed, so the stack holds the process's activities in
                // creation order.
                ActivityStack.getInstance().push(activity);
            }

            @Override public void onActivityStarted(@NonNull Activity activity) {}

            @Override public void onActivityResumed(@NonNull Activity activity) {}

            @Override public void onActivityPaused(@NonNull Activity activity) {}

            @Override public void onActivityStopped(@NonNull Activity activity) {}

            @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Pairs with the push in onActivityCreated, so every tracked activity is also
                // reported to ActivityStack when destroyed.
                ActivityStack.getInstance().finishActivity(activity);
            }
        });
    }


    private void initTbs() {
        HashMap<String, Object> map = new HashMap<>();
        // Applied before initX5Environment below, so the core starts with these settings.
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);

        //非wifi条件下允许下载X5内核
        QbSdk.setDownloadWithoutWifi(true);
        // Both callbacks only log, and nothing here waits on them, so startup goes on while the X5
        // core loads.
        QbSdk.PreInitCallback startTBS = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Logger.log("开启TBS===X5加速成功");

            }

            @Override
            public void onCoreInitFinished() {
                Logger.log("开启TBS===X5加速失败");
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), startTBS);


    }

    /**
     * Returns the same object as getApplication once onCreate has run.
     */
    public static synchronized Context getContext() {
        return context;
    }
}
