package com.sankuai.xm.extend;

import com.sankuai.xm.network.NetworkManager;
import com.sankuai.xm.threadpool.ThreadPool;

/**
 * The host's services, by kind, that IMCore hands to ExtendManager.
 */
public interface IExtendProvider {
    PlatformHelper getPlatformHelper();

    Logger getLogger();

    ConfigFile getConfigFile();

    CrashReporter getCrashReporter();

    NetworkManager getNetworkManager();

    EventBus getEventBus();

    ThreadPool getThreadPool();

    DataReporter getDataReporter();

    Statistics2 getStatistics();
}
