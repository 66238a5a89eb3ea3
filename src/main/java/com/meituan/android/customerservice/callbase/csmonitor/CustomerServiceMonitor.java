/*
 * Subclass of com.dianping.monitor.impl.a that keeps the Android Context it was built with and
 * overrides getUnionid to fetch an id for that context. The constructor passes context and version
 * to the base class before storing context. getUnionid never returns null.
 */
package com.meituan.android.customerservice.callbase.csmonitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.d;

public final class CustomerServiceMonitor extends com.dianping.monitor.impl.a {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    @SuppressLint("StaticFieldLeak")
    public CustomerServiceMonitor(Context context, int version) {
        super(context, version);
        if (PatchProxy.isSupport(new Object[]{context, version}, this, changeQuickRedirect, false, "b3c83516c4e478b32b4357c6ed1e8d64", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, version}, this, changeQuickRedirect, false, "b3c83516c4e478b32b4357c6ed1e8d64");
            return;
        }
        this.context = context;
    }

    @Override
    public final String getUnionid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78dc7d5b43248d555226f19e7d401e49", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78dc7d5b43248d555226f19e7d401e49");
        }
        // TextUtils.isEmpty is true for both null and "", so either result becomes the empty
        // string.
        final String unionid = d.a().a(context);
        return TextUtils.isEmpty(unionid) ? "" : unionid;
    }

}
