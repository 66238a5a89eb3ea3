package com.sankuai.meituan.takeoutnew;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.ehcore.EHCoreInit;
import com.sankuai.ehcore.EHEnvironment;
import com.sankuai.meituan.takeoutnew.app.config.ConfigBootstrap;
import com.sankuai.meituan.takeoutnew.app.init.AppInitializer;
import com.sankuai.waimai.foundation.core.lifecycle.AppLifecycleManager;
import com.sankuai.waimai.foundation.utils.activity.ActivityStack;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.store.util.ColorUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: runs the start-up tasks and keeps the open activities so that the app
 * can be closed as a whole.
 */
public class AppApplication extends Application {

    private static final List<Activity> sActivities = new ArrayList<>();
    private static volatile boolean sAppExiting;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        registerActivityLifecycleCallbacks(AppLifecycleManager.getInstance());
        LegworkApp.init(this);
        com.dianping.nvnetwork.NVGlobal.init(this, ConfigBootstrap.getConfigProvider().getAppId());
        ColorUtils2.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }
        });
        // 远程配置（Horn）：取应用的 API 地址，启动任务注册配置前设好
        Horn.setHost(NetConstants.hostProvider.getHost(NetConstants.getInstance().hostKey));
        AppInitializer.start(this);
        // 网页增强（EH）：Horn 可用后注入应用的 key 与名称
        Horn.init(this);
        EHCoreInit.init(new EHEnvironment.EnvConfig() {
            @Override
            public String getAppKey() {
                return String.valueOf(ConfigBootstrap.getConfigProvider().getAppId());
            }

            @Override
            public String getAppName() {
                return ConfigBootstrap.getConfigProvider().getAppName();
            }
        });
    }

    /**
     * 标记应用正在退出（引导页返回键）或已回到前台
     */
    public static void setAppExiting(boolean exiting) {
        sAppExiting = exiting;
    }

    /**
     * 退出应用：关闭所有打开的页面
     */
    public static void exitApp() {
        setAppExiting(true);
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }

    /**
     * 需要登录的链接是否先检查登录状态
     */
    public static boolean isLoginCheckEnabled() {
        return true;
    }
}
