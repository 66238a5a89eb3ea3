/*
 * Supplies the shared services that IExtendProvider asks for, each getter handing back an object
 * owned by another module: platform helpers, logging, configuration, crash and data reporting,
 * networking, the event bus, the thread pool and statistics. The provider keeps no state, so every
 * call reads the other module's accessor afresh. Each getter first lets an installed patch answer,
 * casting its result to the declared type. Otherwise it falls through to its fixed mapping.
 */
package com.sankuai.xm.login.extendimpl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.BaseContext;
import com.sankuai.xm.base.extendimpl.BaseExtend;
import com.sankuai.xm.extend.ConfigFile;
import com.sankuai.xm.extend.CrashReporter;
import com.sankuai.xm.extend.DataReporter;
import com.sankuai.xm.extend.EventBus;
import com.sankuai.xm.extend.IExtendProvider;
import com.sankuai.xm.extend.Logger;
import com.sankuai.xm.extend.PlatformHelper;
import com.sankuai.xm.extend.Statistics2;
import com.sankuai.xm.log.LogManager;
import com.sankuai.xm.matrix.MatrixClient;
import com.sankuai.xm.monitor.MonitorReporter;
import com.sankuai.xm.monitor.cat.CatMonitor;
import com.sankuai.xm.monitor.statistics.StatisticsManager;
import com.sankuai.xm.network.NetworkManager;
import com.sankuai.xm.network.httpurlconnection.HttpConnectionManager;
import com.sankuai.xm.threadpool.ThreadPool;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

public final class ExtendProvider implements IExtendProvider {
    public static ChangeQuickRedirect changeRedirect;

    @Override // com.sankuai.xm.extend.IExtendProvider
    public final PlatformHelper getPlatformHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90d10abaaed5e4b3809d230673a94f90", 6917529027641081856L)) {
            // A patch result replaces this whole mapping and is cast to PlatformHelper, so a patch
            // returning some other type fails here with ClassCastException.
            return (PlatformHelper) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90d10abaaed5e4b3809d230673a94f90");
        }
        // Platform helper duties fall to BaseExtend's instance, whose type must implement
        // PlatformHelper for this return to compile.
        return BaseExtend.getInstance();
    }

    @Override // com.sankuai.xm.extend.IExtendProvider
    public final Logger getLogger() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "59c9c4a36c12150e7b98bdd732cab823", 6917529027641081856L)) {
            return (Logger) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "59c9c4a36c12150e7b98bdd732cab823");
        }
        // Logging is served by whatever LogManager.getInstance returns at the time of the call;
        // nothing is cached here.
        return LogManager.getInstance();
    }

    @Override // com.sankuai.xm.extend.IExtendProvider
    public final ConfigFile getConfigFile() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "845cdf26feb97b062b25b3fa26abcc21", 6917529027641081856L)) {
            return (ConfigFile) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "845cdf26feb97b062b25b3fa26abcc21");
        }
        // Configuration is read from BaseContext's instance, which doubles as the ConfigFile
        // implementation.
        return BaseContext.getInstance();
    }

    @Override // com.sankuai.xm.extend.IExtendProvider
    public final CrashReporter getCrashReporter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0acdb8a79bbd91607a7d55faab842dda", 6917529027641081856L)) {
            return (CrashReporter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0acdb8a79bbd91607a7d55faab842dda");
        }
        // Crash reporting is served by MonitorReporter, while general data reporting below goes to
        // CatMonitor, so the two roles use different objects.
        return MonitorReporter.getInstance();
    }

    @Override // com.sankuai.xm.extend.IExtendProvider
    public final NetworkManager getNetworkManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5227c78c5985362eed432526975be04", 6917529027641081856L)) {
            return (NetworkManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5227c78c5985362eed432526975be04");
        }
        // Network requests go through HttpConnectionManager's instance, returned as the general
        // NetworkManager type so callers depend only on that type.
        return HttpConnectionManager.getInstance();
    }

    @Override // com.sankuai.xm.extend.IExtendProvider
    public final EventBus getEventBus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d65588b105a3a4d92e3b2f242745992", 6917529027641081856L)) {
            return (EventBus) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d65588b105a3a4d92e3b2f242745992");
        }
        // The event bus role is filled by MatrixClient's instance, which therefore has to be an
        // EventBus.
        return MatrixClient.getInstance();
    }

    @Override // com.sankuai.xm.extend.IExtendProvider
    public final ThreadPool getThreadPool() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c12a8976b6517ebfc0fc043ec207351", 6917529027641081856L)) {
            return (ThreadPool) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c12a8976b6517ebfc0fc043ec207351");
        }
        // Reading the Holder's static field initializes that nested Holder class on first access,
        // whether that access comes from here or from elsewhere.
        return ThreadScheduler.Holder.INSTANCE;
    }

    @Override // com.sankuai.xm.extend.IExtendProvider
    public final DataReporter getDataReporter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "275f507b9972dee6c2263f4752c36f82", 6917529027641081856L)) {
            return (DataReporter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "275f507b9972dee6c2263f4752c36f82");
        }
        // Data reports go to the CatMonitor Holder's instance, read again on each call.
        return CatMonitor.Holder.INSTANCE;
    }

    @Override // com.sankuai.xm.extend.IExtendProvider
    public final Statistics2 getStatistics() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d96e7ccb2460035f58e1411bd3c73508", 6917529027641081856L)) {
            return (Statistics2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d96e7ccb2460035f58e1411bd3c73508");
        }
        // Statistics come from StatisticsManager's Holder instance, handed out under the
        // Statistics2 interface type.
        return StatisticsManager.Holder.INSTANCE;
    }
}
