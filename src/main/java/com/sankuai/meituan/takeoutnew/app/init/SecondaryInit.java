/*
 * Builds the secondary startup task list for InitManager. It adds fixed tasks, then an IM task and
 * Router-discovered AbsInit tasks in the main process, then more fixed tasks. InitManager calls
 * onAddInit during initOnApplicationCreate, after it knows the current process, so every add
 * passes its null and process filter. The order set here is the order both task passes follow.
 */
package com.sankuai.meituan.takeoutnew.app.init;

import android.app.Application;
import android.support.annotation.NonNull;

import com.meituan.android.cube.pga.dynamic.IDynamicInit;
import com.sankuai.meituan.takeoutnew.app.init.core.InitManager;
import com.sankuai.meituan.takeoutnew.app.init.core.InitUtils;
import com.sankuai.meituan.takeoutnew.app.init.mainly.MainlyDeferredInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.BladeInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.BlackBoxInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.BusinessInterceptorInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.CloudConfigInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.DelayedNetworkInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.DynamicLoadInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.KnbConfigInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.LoadInfoInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.LocationHornConfigInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.MachInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.ReportInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.RiskControlInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.StoreAppInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.TimberLogInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.UploadUnionInit;
import com.sankuai.meituan.takeoutnew.app.init.secondary.business.im.ImInitTask;
import com.sankuai.waimai.business.knb.init.KnbDelayedConfigInit;
import com.sankuai.waimai.business.knb.init.KnbInit;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.router.Router;

import java.util.concurrent.Executor;

/**
 * 次级初始化任务
 */

public final class SecondaryInit extends InitManager {

    /**
     * The executor goes to InitManager, which runs the asynchronous pass over the registered tasks
     * on it.
     */
    public SecondaryInit(@NonNull Executor executor) {
        super(executor);
    }

    @Override
    public final void onAddInit(Application application) {
        add(new DynamicLoadInit());
        add(new StoreAppInit());
        add(new BusinessInterceptorInit());
        add(new RiskControlInit());
        add(new LoadInfoInit());
        add(new UploadUnionInit());
        add(new KnbInit());
        add(new KnbConfigInit());
        add(new LocationHornConfigInit());

        add(new BladeInit());
        add(new BlackBoxInit());

        add(new TimberLogInit());
        add(new KnbDelayedConfigInit());

        // Business tasks land after KnbDelayedConfigInit and before CloudConfigInit, so both
        // passes visit them between those groups.
        initBusinessInitAfter(application);
        add(new CloudConfigInit());
        add(new ReportInit());
        add(new MainlyDeferredInit());
        add(new MachInit());
        add(new DelayedNetworkInit());

    }

    /**
     * InitManager's constructor stores this as the manager name, and because it returns a constant
     * it is already valid while the superclass constructor runs.
     */
    @Override
    public final String toString() {
        return "SecondaryInit";
    }

    /**
     * 添加IM初始化及路由注册的业务初始化任务（仅主进程），并执行动态初始化
     *
     * @param application
     */
    private void initBusinessInitAfter(Application application) {
        add(new ImInitTask());
        // Router-registered AbsInit services are added only in the main process.
        if (InitUtils.isMainProcess(application)) {
            for (AbsInit init : Router.getAllServices(AbsInit.class)) {
                add(init);
            }
        }
        // IDynamicInit services run at once, in every process, while the list is still being built
        // and before any task's performInit.
        for (IDynamicInit init : Router.getAllServices(IDynamicInit.class)) {
            init.init();
        }
    }
}
