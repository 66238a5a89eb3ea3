/*
 * Callback that, given a non-empty id string, registers it through
 * PushMappingHelper.registerDeviceFor on the helper captured at construction and then removes
 * itself from uuidInstance.e. A null or empty string does nothing and leaves the callback where it
 * was. If a patch is registered through PatchProxy, it runs in place of this body.
 */
package com.sankuai.meituan.takeoutnew.provider.push;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.d;
import com.meituan.uuid.k;

public final class PushMappingHelper$1 implements k {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Registration goes to this captured helper, which need not be the instance that getInstance
     * returns.
     */
    public final PushMappingHelper val$helper;

    public PushMappingHelper$1(PushMappingHelper pushMappingHelper) {
        this.val$helper = pushMappingHelper;
    }

    @Override // com.meituan.uuid.k
    public final void notify(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b4f1f68558f2b2e764a88b925a36f53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b4f1f68558f2b2e764a88b925a36f53");
        } else if (TextUtils.isEmpty(str)) {
        } else {
            PushMappingHelper.registerDeviceFor(this.val$helper, context, str);
            d uuidInstance = d.a();
            Object[] objArr2 = {this};
            ChangeQuickRedirect changeQuickRedirect2 = d.a;
            if (PatchProxy.isSupport(objArr2, uuidInstance, changeQuickRedirect2, false, "a5a6b260775b5296573269f5bc1ed082", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr2, uuidInstance, changeQuickRedirect2, false, "a5a6b260775b5296573269f5bc1ed082");
            } else {
                // Removal happens only after a registration, so one non-empty notify is enough to
                // take this callback out.
                uuidInstance.e.remove(this);
            }
        }
    }
}
