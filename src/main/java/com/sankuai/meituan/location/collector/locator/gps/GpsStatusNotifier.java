/*
 * Base for GPS status sources: it logs each lost or signal-got event under a subclass-supplied tag
 * and passes it to every listener in a copy-on-write list that the constructor creates.
 */
package com.sankuai.meituan.location.collector.locator.gps;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.collector.utils.LocationLog;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class GpsStatusNotifier {

    //gps状态监听器
    public CopyOnWriteArrayList<GpsStatusListener> listeners;

    public static ChangeQuickRedirect redirectHook;

    public GpsStatusNotifier() {
        // When PatchProxy reports a patch for this method, the call goes to the patch and the
        // original body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, redirectHook, false, "9dd1c06ea0d743f5de7683fc4e6709a5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectHook, false, "9dd1c06ea0d743f5de7683fc4e6709a5");
            return;
        }
        listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * 获取打印log的tag
     * @return tag
     */
    public abstract String getLogTag();

    /**
     * 通知gps监听器gps丢失
     */
    public final void notifyGpsLost() {
        if (PatchProxy.isSupport(new Object[0], this, redirectHook, false, "80a85103b076cab4a3dace2a28af10db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectHook, false, "80a85103b076cab4a3dace2a28af10db");
            return;
        }
        // The tag is prefixed with no separator.
        LocationLog.log(getLogTag()+"notifyGpsLost");
        // Listeners run in list order on the calling thread.
        for (GpsStatusListener listener : listeners) {
            listener.onGpsLost();
        }
    }

    /**
     * 通知gps监听器收到了gps信号
     */
    public final void notifyGpsSignalGot() {
        if (PatchProxy.isSupport(new Object[0], this, redirectHook, false, "3ffd5d9813a3e04993837ecb029c17f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectHook, false, "3ffd5d9813a3e04993837ecb029c17f0");
            return;
        }
        LocationLog.log(getLogTag()+"notifyGpsSignalGot");
        for (GpsStatusListener listener : listeners) {
            listener.onGpsGot();
        }
    }
}
