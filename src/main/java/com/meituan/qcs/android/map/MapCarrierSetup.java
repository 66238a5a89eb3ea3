/*
 * Sets up the carrier reporting used by the map layer. init registers an AppInfoProvider with
 * CarrierUploader that fetches a device UUID when first asked and caches it, then turns map
 * logging on through MapLogBridge. A shared LogSink, obtained through getSink, forwards each
 * three-string log call to CarrierUploader.logEvent.
 */
package com.meituan.qcs.android.map;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.android.map.business.MapLogBridge;
import com.meituan.qcs.carrier.AppInfoProvider;
import com.meituan.qcs.carrier.CarrierUploader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidManager;

public final class MapCarrierSetup {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The single static sink for this class; each log call passes its three strings straight to
     * CarrierUploader.logEvent with the last argument set to true.
     */
    private static LogSink sink = new LogSink() {
        public static ChangeQuickRedirect quickRedirect;

        @Override // com.meituan.qcs.android.map.MapCarrierSetup.LogSink
        public final void log(String str, String str2, String str3) {
            Object[] objArr = {str, str2, str3};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "893ea00ab76c87a36e88de8970ee2b5c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "893ea00ab76c87a36e88de8970ee2b5c");
            } else {
                CarrierUploader.logEvent(str, str2, str3, true);
            }
        }
    };

    /**
     * Receiver for three-string log events; getSink returns the one instance defined above.
     */
    public interface LogSink {
        void log(String str, String str2, String str3);
    }

    public static void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cf2a0231d8608efc753f708f1b168df5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cf2a0231d8608efc753f708f1b168df5");
            return;
        }
        // A new provider is registered on every call, and it captures the context passed to that
        // call of init.
        CarrierUploader.init(context, new AppInfoProvider() {
            public static ChangeQuickRedirect quickRedirect;
            // volatile so that a UUID cached on one thread is visible to callers on other threads.
            private volatile String cachedUuid;

            @Override // com.meituan.qcs.carrier.AppInfoProvider
            @Nullable
            public final String getDeviceId() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5457b2be3439d1f991baaa1962ef4775", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5457b2be3439d1f991baaa1962ef4775");
                }
                // A null or empty cached value triggers another lookup, so an empty result is
                // fetched again on the next call; once the value is non-empty, it is returned
                // without asking UuidManager again.
                if (TextUtils.isEmpty(this.cachedUuid)) {
                    this.cachedUuid = UuidManager.getInstance().getUuid(context);
                }
                return this.cachedUuid;
            }
        });
        Object[] enableArgs = {(byte) 1};
        ChangeQuickRedirect enableRedirect = quickRedirect;
        // A redirect reported here returns before MapLogBridge.setLogEnabled runs, so map logging
        // is left as it was.
        if (PatchProxy.isSupport(enableArgs, null, enableRedirect, true, "00bae7119989b04f216bce559745ae18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(enableArgs, null, enableRedirect, true, "00bae7119989b04f216bce559745ae18");
            return;
        }
        MapLogBridge.setLogEnabled(true);
    }

    /**
     * Returns the same static LogSink on every call.
     */
    public static LogSink getSink() {
        return sink;
    }
}
