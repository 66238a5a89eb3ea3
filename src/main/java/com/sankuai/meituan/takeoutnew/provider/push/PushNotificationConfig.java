/*
 * Push settings that give the push service its identity values and notification resources. The
 * union id comes from UnionIdHandler's local store, and a OneId fetch is started when that store
 * is empty. The uuid comes from PlatformInfo, and the app name comes from resources read through
 * the Context stored by the constructor. The small icon and the color depend on whether the device
 * runs API 21 or newer; the remaining icons and the URL are fixed.
 */
package com.sankuai.meituan.takeoutnew.provider.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushSettings;
import com.meituan.android.common.unionid.UnionIdHandler;
import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.PlatformInfo;

/**
 * Supplies fixed strings, icons and a color for push notifications to the base class PushSettings.
 */
public final class PushNotificationConfig extends PushSettings {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * getUnionId and getAppName both read this Context, so they depend on the constructor having
     * stored it.
     */
    private Context context;

    public PushNotificationConfig(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17bc14e8fc9db5d783bc9086aa0e5172", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17bc14e8fc9db5d783bc9086aa0e5172");
            return;
        }
        this.context = context;
    }

    @Override // com.dianping.base.push.pushservice.PushSettings
    public final String getUnionId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "085c2e2fb58eedeb97e7c672ddd9cb6c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "085c2e2fb58eedeb97e7c672ddd9cb6c");
        }
        // Any Exception from either handler is caught and turned into "-1".
        try {
            String unionIdFromLocal = UnionIdHandler.getSingleInstance(this.context).getUnionIdFromLocal();
            // A non-empty local id is returned at once; otherwise a OneId fetch is started and
            // "-1" is returned without waiting for it.
            if (!TextUtils.isEmpty(unionIdFromLocal)) {
                return unionIdFromLocal;
            }
            OneIdHandler oneIdHandler = OneIdHandler.getInstance(this.context);
            oneIdHandler.init();
            oneIdHandler.getOneId(new IOneIdCallback() {
                @Override // com.meituan.android.common.unionid.oneid.cache.IOneIdCallback
                public final void call(String str) {
                }
            });
            return "-1";
        } catch (Exception unused) {
            return "-1";
        }
    }

    @Override // com.dianping.base.push.pushservice.PushSettings
    public final String getUuid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4af2719997015d4371132530c4d27858", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4af2719997015d4371132530c4d27858");
        }
        // Taken from the platform's shared info object on every call, with nothing cached here.
        return PlatformInfo.getInstance().getUuid();
    }

    @Override // com.dianping.base.push.pushservice.PushSettings
    public final String getAppName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Unless a patch supplies the name, it is read from R.string.app_name through the stored
        // context.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d58895feb33b77386f15db391046bed0", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d58895feb33b77386f15db391046bed0") : this.context.getResources().getString(R.string.app_name);
    }

    @Override // com.dianping.base.push.pushservice.PushSettings
    public final int getSmallIcon() {
        // API 21 and newer get the white notification drawable; older releases get the launcher
        // drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return R.drawable.wm_push_notification_white_icon;
        }
        return R.drawable.wm_ic_launcher;
    }

    @Override // com.dianping.base.push.pushservice.PushSettings
    public final int getNotificationColor() {
        // Returns a color resource id on API 21 and newer, and 0 below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return R.color.wm_sc_restaurant_gray_7;
        }
        return 0;
    }

    @Override // com.dianping.base.push.pushservice.PushSettings
    public final String getDefaultUrl() {
        // The same fixed string is returned on every call.
        return "exampleapp://home";
    }

    /**
     * Unlike getSmallIcon, this and getWhiteIcon return the same drawable on every API level.
     */
    @Override // com.dianping.base.push.pushservice.PushSettings
    public final int getLargeIcon() {
        return R.drawable.wm_ic_launcher;
    }

    @Override // com.dianping.base.push.pushservice.PushSettings
    public final int getWhiteIcon() {
        return R.drawable.wm_push_notification_white_icon;
    }
}
