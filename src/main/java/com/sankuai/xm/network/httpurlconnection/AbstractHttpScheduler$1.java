/*
 * Loads a locally cached channel configuration into the shared ConfigChooseManager instance. It
 * then combines that configuration with the scheduler's context and flags to decide whether the
 * scheduler should hold a shark channel. When every condition holds, it creates the channel
 * through AbstractHttpScheduler.initSharkChannel, unless one already exists. Otherwise it clears
 * the field. The scheduler's state is reached only through its static accessors, and the config
 * load comes first so that the channel decision reads the freshly parsed sharkConfig.
 */
package com.sankuai.xm.network.httpurlconnection;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.SdkPreferences;
import com.sankuai.xm.network.NetLog;
import com.sankuai.xm.network.net.NetChannel;
import com.sankuai.xm.network.net.config.ConfigChooseManager;

public final class AbstractHttpScheduler$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbstractHttpScheduler scheduler;

    public AbstractHttpScheduler$1(AbstractHttpScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        boolean useShark = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = AbstractHttpScheduler$1.changeQuickRedirect;
        // When a runtime patch is registered for this method, the patched body runs instead and
        // nothing below executes; the same check guards each inlined call further down.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "be0f503924f51c3cf2adda2069f58ecc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "be0f503924f51c3cf2adda2069f58ecc");
            return;
        }
        NetLog.info("AbstractHttpScheduler::checkAndInitShark");
        ConfigChooseManager manager = ConfigChooseManager.Holder.INSTANCE;
        Object[] loadArgs = new Object[0];
        ChangeQuickRedirect loadRedirect = ConfigChooseManager.changeQuickRedirect;
        if (PatchProxy.isSupport(loadArgs, manager, loadRedirect, false, "febe6ad325269656dd53489379ad29d2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(loadArgs, manager, loadRedirect, false, "febe6ad325269656dd53489379ad29d2");
        } else if (manager.isLoaded) {
            NetLog.info("ConfigChooseManager loadFromLocal isLoaded");
        } else if (!manager.useShark) {
            NetLog.info("ConfigChooseManager loadFromLocal mUseShark " + manager.useShark);
        } else {
            Object[] cacheArgs = new Object[0];
            ChangeQuickRedirect cacheRedirect = ConfigChooseManager.changeQuickRedirect;
            String cachedConfig;
            if (PatchProxy.isSupport(cacheArgs, manager, cacheRedirect, false, "0e8718c1a28700d45afaa7353f18d5df", 6917529027641081856L)) {
                cachedConfig = (String) PatchProxy.accessDispatch(cacheArgs, manager, cacheRedirect, false, "0e8718c1a28700d45afaa7353f18d5df");
            } else {
                // The cached config expires 30 hours after it was saved
                long savedTime = SdkPreferences.getInstance().getLong("dx_sdk_shark_config_time", System.currentTimeMillis());
                if (System.currentTimeMillis() - savedTime >= 108000000L) {
                    // A stale entry is overwritten with an empty string so later reads find
                    // nothing, and this run goes on as if no cache existed. If no save time was
                    // ever stored, the default is the current time, so the age is about zero and
                    // the cached string is read.
                    manager.saveCache("");
                    cachedConfig = "";
                } else {
                    cachedConfig = SdkPreferences.getInstance().getString("dx_sdk_shark_config", "");
                }
            }
            // An empty or missing cache leaves the manager's current config untouched; only a
            // non-empty string is parsed.
            if (TextUtils.isEmpty(cachedConfig)) {
                NetLog.info("ConfigChooseManager getCacheAndCheck null");
            } else {
                manager.parseConfig(cachedConfig, null);
            }
        }
        // Shark needs a context, sharkEnabled, com.dianping.nvnetwork.NVGlobal.isInitialized() and an enabled shark
        // config; all must hold.
        if (AbstractHttpScheduler.getContext(this.scheduler) != null && AbstractHttpScheduler.isSharkEnabled(this.scheduler) && com.dianping.nvnetwork.NVGlobal.isInitialized()) {
            ConfigChooseManager sharkManager = ConfigChooseManager.Holder.INSTANCE;
            Object[] sharkArgs = new Object[0];
            ChangeQuickRedirect sharkRedirect = ConfigChooseManager.changeQuickRedirect;
            if (PatchProxy.isSupport(sharkArgs, sharkManager, sharkRedirect, false, "c586b4a0a5bcb95b595e3a4ff9371f91", 6917529027641081856L)) {
                useShark = (Boolean) PatchProxy.accessDispatch(sharkArgs, sharkManager, sharkRedirect, false, "c586b4a0a5bcb95b595e3a4ff9371f91");
            } else if (sharkManager.useShark && sharkManager.sharkConfig != null && sharkManager.sharkConfig.enabled) {
                useShark = true;
            }
            // The channel is created only when absent, so repeated runs keep an existing shark
            // channel together with the listeners it already has.
            if (useShark) {
                if (AbstractHttpScheduler.getSharkChannel(this.scheduler) == null) {
                    AbstractHttpScheduler.initSharkChannel(this.scheduler);
                    return;
                }
                return;
            }
        }
        // Reached whenever any condition fails, including a null context before init, so
        // fetchFromChannels then sends every request over the http channel.
        AbstractHttpScheduler.clearSharkChannel(this.scheduler, (NetChannel) null);
    }
}
