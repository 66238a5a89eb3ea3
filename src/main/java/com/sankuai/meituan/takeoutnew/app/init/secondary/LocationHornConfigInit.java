/*
 * Keeps the location module's Horn-delivered configuration in step with the server. The
 * constructor builds a callback that writes each delivered config string into LocationHornConfig.
 * asyncInit then registers that callback under a key built from LocationHelper's suffix.
 * Registration uses the field set in the constructor, so construction has to finish before
 * asyncInit runs.
 */
package com.sankuai.meituan.takeoutnew.app.init.secondary;

import android.app.Application;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.foundation.location.LocationHelper;
import com.sankuai.waimai.foundation.location.LocationHornConfig;

/**
 * 初始化定位horn配置
 */
public final class LocationHornConfigInit extends AbsInit {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once per instance in the constructor and passed to Horn on each asyncInit call.
     */
    private HornCallback hornCallback;

    public LocationHornConfigInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cf7fbc80b2fd7b1599d6a1801fec4131", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cf7fbc80b2fd7b1599d6a1801fec4131");
            return;
        }
        this.hornCallback = new HornCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged(boolean z, String str) {
                Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), str};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f0ca67f286e0bac75e0f7e8e0ddc1c4e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f0ca67f286e0bac75e0f7e8e0ddc1c4e");
                } else if (z && !TextUtils.isEmpty(str)) {
                    LocationHornConfig.setConfig(str);
                } else {
                    LocationHornConfig.setConfig("");
                }
            }
        };
    }

    @Override
    public final void asyncInit(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb46c2a486b8de94d151f31332c24be6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb46c2a486b8de94d151f31332c24be6");
            return;
        }
        // The key is the fixed prefix plus LocationHelper's suffix, so this callback only sees the
        // config registered under that combined key.
        Horn.register("waimai_location_" + LocationHelper.getHornKeySuffix(), this.hornCallback);
    }

    @Override
    public final boolean needPermission() {
        return true;
    }

    @Override
    public final String tag() {
        return "LocationHornConfigInit";
    }
}
