/*
 * Runnable that calls loadConfig on the IPSpeedConfig given to its constructor, so a config reload
 * can be handed to a thread or executor. When PatchProxy reports support, it handles the call and
 * the reload is skipped.
 */
package com.sankuai.xm.login.ipspeed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IPSpeedConfig$1 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final IPSpeedConfig config;

    public IPSpeedConfig$1(IPSpeedConfig config) {
        this.config = config;
    }

    @Override
    public final void run() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6aa978484b2c74ab2741bc54b4a3eb79",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "6aa978484b2c74ab2741bc54b4a3eb79");
            return;
        }
        config.loadConfig();
    }
}
