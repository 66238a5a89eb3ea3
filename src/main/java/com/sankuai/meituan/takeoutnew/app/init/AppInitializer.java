package com.sankuai.meituan.takeoutnew.app.init;

import android.app.Application;

import com.sankuai.meituan.takeoutnew.app.init.core.InitManager;
import com.sankuai.meituan.takeoutnew.app.init.lifecycle.PermissionActivityLifecycle;
import com.sankuai.meituan.takeoutnew.app.init.lifecycle.ServiceLifecycle;
import com.sankuai.meituan.takeoutnew.app.init.mainly.GaHelperInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.HolmesInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.LocationInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.LocationSdkInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.MTGuardInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.NetInitializer;
import com.sankuai.meituan.takeoutnew.app.init.mainly.PassportInitializer;
import com.sankuai.meituan.takeoutnew.app.init.mainly.PayInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.PushServiceInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.QuickPassInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.RnInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.SnifferInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.SntpClockInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.SwissArmyKnifeInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.TrafficLimitInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.UriRouterInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.WelcomeResourceInit;

import com.sankuai.waimai.foundation.core.lifecycle.ServiceLifecycleTracker;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 应用启动初始化：先跑主要任务（mainly），再跑次级任务（SecondaryInit）。
 * 需要定位权限的任务在权限授予后由 PermissionActivityLifecycle 调 init 补跑。
 */
public final class AppInitializer {

    private static final Executor sExecutor = Executors.newSingleThreadExecutor();
    private static InitManager sMainlyInit;
    private static InitManager sSecondaryInit;
    private static boolean sPermissionInitDone;

    private AppInitializer() {
    }

    public static synchronized void start(Application application) {
        if (sMainlyInit != null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new PermissionActivityLifecycle());
        ServiceLifecycleTracker.addListener(new ServiceLifecycle());
        sMainlyInit = new InitManager(sExecutor) {
            @Override
            public void onAddInit(Application app) {
                add(new NetInitializer());
                add(new UriRouterInit());
                add(new PassportInitializer());
                add(new LocationSdkInit());
                add(new LocationInit());
                add(new SntpClockInit());
                add(new TrafficLimitInit());
                add(new GaHelperInit());
                add(new SnifferInit());
                add(new HolmesInit());
                add(new MTGuardInit());
                add(new SwissArmyKnifeInit());
                add(new PushServiceInit());
                add(new QuickPassInit());
                add(new PayInit());
                add(new RnInit());
                add(new WelcomeResourceInit());
            }

            @Override
            public String toString() {
                return "MainlyInit";
            }
        };
        sSecondaryInit = new SecondaryInit(sExecutor);
        sMainlyInit.initOnApplicationCreate(application);
        sSecondaryInit.initOnApplicationCreate(application);
    }

    /**
     * 定位权限已授予：补跑启动时因缺少权限而跳过的任务（只跑一次）
     */
    public static synchronized void init(Application application) {
        if (sMainlyInit == null || sPermissionInitDone) {
            return;
        }
        sPermissionInitDone = true;
        sMainlyInit.initOnPermissionGranted(application);
        sSecondaryInit.initOnPermissionGranted(application);
    }
}
