/*
 * Prepares the QuickPass card modules in asyncInit. It gives TSMInit a callback that forwards pv3
 * statistics to ErrorCodeMapper, then builds a RequestBridge that forwards the same reports and
 * supplies version "2.0.1" and the platform user id. With the bridge set on RequestManager, it
 * sets DebugLog from the app's debuggable flag, stores the package name in ManageConfig, registers
 * a JS handler, writes one analytics event about NFC support, and on NFC-capable devices gives
 * UserIdStore a context and sets a retry count of 5. A null application skips that setup and ends
 * in a RuntimeException.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dianping.titans.js.JsHandlerRegistry;
import com.meituan.android.quickpass.manage.lib.analyse.AnalyseTracker;
import com.meituan.android.quickpass.manage.lib.analyse.MgeEventWriter;
import com.meituan.android.quickpass.manage.lib.event.CpApplicationEventHandler;
import com.meituan.android.quickpass.manage.lib.request.interfaces.RequestManager;
import com.meituan.android.quickpass.manage.lib.utils.DebugLog;
import com.meituan.android.quickpass.manage.lib.utils.DeviceUtils;
import com.meituan.android.quickpass.manage.lib.utils.InitUtils;
import com.meituan.android.quickpass.manage.lib.utils.UserIdStore;
import com.meituan.android.quickpass.manage.lib.ManageConfig;
import com.meituan.android.quickpass.manage.lib.webview.QuickPassManageJsHandler;
import com.meituan.android.quickpass.uptsm.TSMInit;
import com.meituan.android.quickpass.uptsm.common.utils.StatisticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;

import java.util.HashMap;
import java.util.Map;

public final class QuickPassInit extends AbsInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String tag() {
        return "QuickpassInit";
    }

    @Override
    public final void asyncInit(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy takes this call, none of the QuickPass setup below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The version "2.0.1" is a literal here and again in getVersion; changing one without the
        // other makes the two report different versions.
        TSMInit.init(application, "2.0.1", new StatisticsUtils.Pv3Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void reportPv3(long cid, String type, int stage, int env, int issuer, int err, int retries, int duration, String remark) {
                Object[] objArr = {Long.valueOf(cid), type, Integer.valueOf(stage), Integer.valueOf(env), Integer.valueOf(issuer), Integer.valueOf(err), Integer.valueOf(retries), Integer.valueOf(duration), remark};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                // All nine values are passed on unchanged, with cid kept as a long.
                ErrorCodeMapper.getInstance().pv3(cid, type, stage, env, issuer, err, retries, duration, remark);
            }
        });
        // This bridge duplicates the TSM callback's pv3 forwarding and adds version and user id;
        // it is installed on the RequestManager singleton further down.
        RequestManager.RequestBridge requestBridge = new RequestManager.RequestBridge() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void reportPv3(long cid, String type, int stage, int env, int issuer, int err, int retries, int duration, String remark) {
                Object[] objArr = {Long.valueOf(cid), type, Integer.valueOf(stage), Integer.valueOf(env), Integer.valueOf(issuer), Integer.valueOf(err), Integer.valueOf(retries), Integer.valueOf(duration), remark};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                ErrorCodeMapper.getInstance().pv3(cid, type, stage, env, issuer, err, retries, duration, remark);
            }

            @Override
            public final String getVersion() {
                return "2.0.1";
            }

            @Override
            public final String getUserId() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                }
                // Whatever PlatformInfo returns as the user id is turned into text by
                // String.valueOf on each call, so the bridge always reflects the current user.
                return String.valueOf(PlatformInfo.getInstance().getUserId());
            }
        };
        Object[] objArr2 = {application, requestBridge};
        ChangeQuickRedirect changeQuickRedirect3 = InitUtils.redirectTarget;
        // When the InitUtils redirect takes this call, the rest of asyncInit is skipped entirely,
        // including the bridge install, JS handler, analytics event and NFC setup.
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "");
            return;
        }
        // Only a non-null application gets through; otherwise the method falls to the exception at
        // the end.
        if (application != null) {
            RequestManager.getInstance().bridge = requestBridge;
            // Any exception while reading ApplicationInfo leaves debug logging switched off.
            try {
                // ApplicationInfo.FLAG_DEBUGGABLE
                if ((application.getApplicationInfo().flags & 2) != 0) {
                    DebugLog.debugEnabled = true;
                } else {
                    DebugLog.debugEnabled = false;
                }
            } catch (Exception e) {
                DebugLog.debugEnabled = false;
                Log.e("", Log.getStackTraceString(e));
            }
            try {
                // A failure here is only logged, so ManageConfig.value keeps whatever it held and
                // setup goes on.
                ManageConfig.value = application.getPackageName();
            } catch (Exception e2) {
                Log.e("", Log.getStackTraceString(e2));
            }
            // The handler class, not an instance, is registered under the name
            // "pay.quickPassHCEManage".
            JsHandlerRegistry.register("pay.quickPassHCEManage", QuickPassManageJsHandler.class);
            Object[] objArr3 = {application};
            ChangeQuickRedirect changeQuickRedirect4 = AnalyseTracker.changeRedirect;
            if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "", 4611686018427387904L)) {
                // When AnalyseTracker's redirect dispatches, the analytics event below is not
                // written, but the NFC setup still runs.
                PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "");
            } else {
                // Without a PackageManager the event is not written at all
                analyse:
                {
                    Map eventParams = new HashMap();
                    try {
                        PackageManager packageManager = application.getPackageManager();
                        if (packageManager == null) {
                            break analyse;
                        }
                        // Flags are stored as 1 or 0; this one comes from the system feature
                        // check, the next from DeviceUtils.
                        eventParams.put("isSupportNFC", Integer.valueOf(packageManager.hasSystemFeature("android.hardware.nfc") ? 1 : 0));
                        eventParams.put("", Integer.valueOf(DeviceUtils.isNfcSupported(application) ? 1 : 0));
                        eventParams.put("deviceInfo", DeviceUtils.getDeviceInfo());
                    } catch (Throwable de) {
                        DebugLog.logMessage(Log.getStackTraceString(de));
                    }
                    MgeEventWriter.writeMgeEvent(eventParams, "", "", true, null);
                }
            }
            // NFC support is checked again here, apart from the value put into the analytics map.
            if (DeviceUtils.isNfcSupported(application)) {
                DebugLog.logMessage("QuickPassInit.init");
                UserIdStore instance = UserIdStore.getInstance();
                Context applicationContext = application.getApplicationContext();
                Object[] objArr4 = {applicationContext};
                ChangeQuickRedirect changeQuickRedirect5 = UserIdStore.__redirect;
                if (PatchProxy.isSupport(objArr4, instance, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, instance, changeQuickRedirect5, false, "");
                } else {
                    // getApplicationContext is called once more on the application context, so the
                    // store keeps the context that one reports.
                    instance.context = applicationContext.getApplicationContext();
                }
                // The retry count is set only on this NFC path.
                CpApplicationEventHandler.otherUserRetryCount = 5;
                return;
            }
            // Devices without NFC just log and return, leaving UserIdStore and the retry count
            // untouched.
            DebugLog.logMessage("");
            return;
        }
        // Reached only for a null application, after TSMInit.init has already been called with it
        // and the bridge has been built.
        throw new RuntimeException("\u8bf7\u68c0\u67e5\u521d\u59cb\u5316\u8c03\u7528");
    }
}
