/*
 * Lists the services a host supplies to this code; ExtendManager implements it by forwarding each
 * getter to another ExtendProvider held in its target field.
 */
package com.sankuai.xm.extend;

import com.sankuai.xm.network.NetworkManager;
import com.sankuai.xm.threadpool.ThreadPool;

public interface ExtendProvider {
    public PlatformHelper getPlatformHelper();

    public Logger getLogger();

    public ConfigFile getConfigFile();

    public ThreadPool getCrashReporter();

    public CrashReporter getStatistics();

    public DataReporter getDataReporter();

    public Statistics2 getEventBus();

    public NetworkManager getNetworkManager();

    public EventBus getThreadPool();
}
