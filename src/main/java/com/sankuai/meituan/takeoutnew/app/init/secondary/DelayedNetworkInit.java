package com.sankuai.meituan.takeoutnew.app.init.secondary;

import android.app.Application;

import com.dianping.networklog.LogFacade;
import com.dianping.starman.StarmanManager;
import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 次级任务：延后的网络初始化
 */
public final class DelayedNetworkInit extends AbsInit {

    @Override
    public final String tag() {
        return "DelayedNetworkInit";
    }

    /** The downloads and the network log (its files and uploads). */
    @Override
    public final void init(Application application) {
        StarmanManager.init(application);
        LogFacade.init(application);
    }
}
