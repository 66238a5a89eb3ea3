/*
 * Runs once per init on queue thread 32. It first reads the network name and type stored by the
 * previous test, then asks the processor for a config flush test (trigger 1). It then passes the
 * stored pair, as the previous network, and the current pair to netSwitchSpeedTest, which may
 * report a switch and ask for a trigger-2 test.
 */
package com.sankuai.xm.login.ipspeed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extendwrapper.ConfigFileWrapper;
import com.sankuai.xm.login.Logger;

public final class LoginSpeedTestTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once by the constructor; init passes itself here.
     */
    public final IPSpeedProcessor processor;

    public LoginSpeedTestTask(IPSpeedProcessor iPSpeedProcessor) {
        this.processor = iPSpeedProcessor;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4552c0503e0e15cdfe9f4aee08639196", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4552c0503e0e15cdfe9f4aee08639196");
            return;
        }
        Logger.log("IPSpeedProcessor::loginSuccessSpeedTest");
        IPSpeedProcessor iPSpeedProcessor = this.processor;
        // With nothing stored, the defaults "" and -1 are used. A current type other than -1 then
        // differs, so the first run counts as a network switch.
        String savedIp = ConfigFileWrapper.getInstance().getString("xm_sdk_ip_speed_last_ip", "");
        int savedNet = ConfigFileWrapper.getInstance().getInt("xm_sdk_ip_speed_last_net", -1);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = IPSpeedProcessor.patchRedirect;
        if (PatchProxy.isSupport(objArr2, iPSpeedProcessor, changeQuickRedirect2, false, "d58face36a07143ec32b2f875611195a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr2, iPSpeedProcessor, changeQuickRedirect2, false, "d58face36a07143ec32b2f875611195a");
        } else {
            Logger.log("IPSpeedProcessor::configFlushSpeedTest");
            // The flush test runs first. When it starts, it saves the current host and type
            // through saveLastResult, so the stored last values are read before it starts.
            iPSpeedProcessor.startSpeedTestByConfig(1);
        }
        IPSpeedProcessor iPSpeedProcessor2 = this.processor;
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = IPSpeedProcessor.patchRedirect;
        if (PatchProxy.isSupport(objArr3, iPSpeedProcessor2, changeQuickRedirect3, false, "ff8ecee6e89d8bb79cf1d2f6aac2dcb1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr3, iPSpeedProcessor2, changeQuickRedirect3, false, "ff8ecee6e89d8bb79cf1d2f6aac2dcb1");
            // If this step is patched, the whole net-switch comparison is skipped.
            return;
        }
        Logger.log("IPSpeedProcessor::netSwitchSpeedTest");
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = IPSpeedProcessor.patchRedirect;
        String lastIp;
        if (PatchProxy.isSupport(objArr4, iPSpeedProcessor2, changeQuickRedirect4, false, "e8c23eb58787a40591c6af606023166a", 6917529027641081856L)) {
            lastIp = (String) PatchProxy.accessDispatch(objArr4, iPSpeedProcessor2, changeQuickRedirect4, false, "e8c23eb58787a40591c6af606023166a");
        } else {
            IPSpeedConfig iPSpeedConfig = iPSpeedProcessor2.config;
            Object[] objArr5 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect5 = IPSpeedConfig.patchRedirect;
            // Normally the name read at the top of run, taken before the flush test could store a
            // new one.
            lastIp = PatchProxy.isSupport(objArr5, iPSpeedConfig, changeQuickRedirect5, false, "50c4761719b6d0839c3a51eafeb0364d", 6917529027641081856L)
                    ? (String) PatchProxy.accessDispatch(objArr5, iPSpeedConfig, changeQuickRedirect5, false, "50c4761719b6d0839c3a51eafeb0364d")
                    : savedIp;
        }
        Object[] objArr6 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect6 = IPSpeedProcessor.patchRedirect;
        int lastNet;
        if (PatchProxy.isSupport(objArr6, iPSpeedProcessor2, changeQuickRedirect6, false, "e91a11f758a172a1cd6387a8ec99fb29", 6917529027641081856L)) {
            lastNet = ((Integer) PatchProxy.accessDispatch(objArr6, iPSpeedProcessor2, changeQuickRedirect6, false, "e91a11f758a172a1cd6387a8ec99fb29")).intValue();
        } else {
            IPSpeedConfig iPSpeedConfig2 = iPSpeedProcessor2.config;
            Object[] objArr7 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect7 = IPSpeedConfig.patchRedirect;
            // Normally the type read at the top, under the same rule as lastIp.
            lastNet = PatchProxy.isSupport(objArr7, iPSpeedConfig2, changeQuickRedirect7, false, "d41db778d163bde64bd7a4c9c3d26234", 6917529027641081856L)
                    ? ((Integer) PatchProxy.accessDispatch(objArr7, iPSpeedConfig2, changeQuickRedirect7, false, "d41db778d163bde64bd7a4c9c3d26234")).intValue()
                    : savedNet;
        }
        // Compares the stored network with the current one; a difference starts the switch report
        // and a possible trigger-2 test.
        iPSpeedProcessor2.netSwitchSpeedTest(lastIp, lastNet, iPSpeedProcessor2.getHost(), iPSpeedProcessor2.getNetType());
    }
}
