package com.sankuai.meituan.takeoutnew.provider.push;

import android.content.Context;

import com.dianping.base.push.pushservice.f;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.v2.WmAddress;
import com.sankuai.waimai.platform.utils.h;

/**
 * Keeps the push client's device id, user id, token and city code up to date. Address updates
 * arrive through a(WmAddress, boolean).
 */
public final class PushMappingHelper implements com.sankuai.waimai.foundation.location.v2.listener.c {
    public static ChangeQuickRedirect patchRedirect;
    public static String TAG = "PushMappingHelper";
    private static PushMappingHelper instance;
    private com.dianping.base.push.pushservice.c pushClient;

    /**
     * These static accessors let the anonymous and inner classes below reach the instance methods.
     */
    public static com.dianping.base.push.pushservice.c pushClientOf(PushMappingHelper pushMappingHelper) {
        return pushMappingHelper.getPushClient();
    }

    public static void registerDeviceFor(PushMappingHelper pushMappingHelper, Context context, String str) {
        pushMappingHelper.registerDevice(context, str);
    }

    public static PushMappingHelper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch exists, its result is returned and the body below is skipped. The other
        // methods follow the same pattern.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0fbc8ce6ee4092a6a77a41b7cf74152b", 4611686018427387904L)) {
            return (PushMappingHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0fbc8ce6ee4092a6a77a41b7cf74152b");
        }
        // The instance is created on the first call and reused after that.
        if (instance == null) {
            instance = new PushMappingHelper();
        }
        return instance;
    }

    public com.dianping.base.push.pushservice.c getPushClient() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c901c3a82d453b593afc4e508d2bcf6", 4611686018427387904L)) {
            return (com.dianping.base.push.pushservice.c) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c901c3a82d453b593afc4e508d2bcf6");
        }
        // The client is built once, on first use, and cached.
        if (this.pushClient == null) {
            this.pushClient = new com.dianping.base.push.pushservice.c(com.meituan.android.singleton.a.a);
        }
        return this.pushClient;
    }

    /**
     * Sends the device id str, the current user id and the push token to the client. This runs
     * inside a callback passed to h.a, so context and str are captured as finals.
     */
    public void registerDevice(final Context context, final String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "166afe6f002ae1847a3f5ec495766689", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "166afe6f002ae1847a3f5ec495766689");
        } else {
            h.a(new h.a() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.sankuai.waimai.platform.utils.h.a
                public final void a() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b9bfe445413a1eecef74311d424bb48e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b9bfe445413a1eecef74311d424bb48e");
                        return;
                    }
                    // When no user is logged in, the id sent is "-1".
                    User user = UserCenter.a(context).c();
                    String userId;
                    if (user == null) {
                        userId = "-1";
                    } else {
                        userId = String.valueOf(user.id);
                    }
                    com.dianping.base.push.pushservice.c client = pushClientOf(PushMappingHelper.this);
                    String deviceId = str;
                    // The token is read when the callback runs, not when registerDevice is called.
                    String pushToken = f.d(context);
                    Object[] objArr3 = {deviceId, userId, pushToken};
                    ChangeQuickRedirect changeQuickRedirect3 = com.dianping.base.push.pushservice.c.a;
                    // If this step is patched, the callback returns here. The user id, token and
                    // a(false) calls below are then skipped too.
                    if (PatchProxy.isSupport(objArr3, client, changeQuickRedirect3, false, "81b3b9ad51755545f38311fc71c0b122", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, client, changeQuickRedirect3, false, "81b3b9ad51755545f38311fc71c0b122");
                        return;
                    }
                    Object[] objArr4 = {deviceId};
                    ChangeQuickRedirect changeQuickRedirect4 = com.dianping.base.push.pushservice.c.a;
                    // The patched result is unboxed and then discarded.
                    if (PatchProxy.isSupport(objArr4, client, changeQuickRedirect4, false, "0931ade644aab299f48e7a8bd02bbf8b", 4611686018427387904L)) {
                        ((Boolean) PatchProxy.accessDispatch(objArr4, client, changeQuickRedirect4, false, "0931ade644aab299f48e7a8bd02bbf8b")).booleanValue();
                    } else {
                        // Store the new device id, keeping the previous one as "olddid"
                        client.d = client.a();
                        // Only a changed id is written. An equal id leaves both stored values
                        // untouched.
                        if (!client.d.equals(deviceId)) {
                            client.b("olddid", client.d);
                            client.d = deviceId;
                            client.b("deviceID", deviceId);
                        }
                    }
                    // These calls run whether or not the device id changed.
                    client.b(userId);
                    client.c(pushToken);
                    client.a(false);
                }
            }, null);
        }
    }

    @Override // com.sankuai.waimai.foundation.location.v2.listener.c
    public final void a(WmAddress wmAddress, boolean z) {
        // The boolean goes into the patch argument array as a byte, 1 or 0.
        Object[] objArr = {wmAddress, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da39f6a76e9ebc9b4220ce04a79dd78c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da39f6a76e9ebc9b4220ce04a79dd78c");
        } else if (wmAddress == null || wmAddress.getMeitaunCity() == null) {
        } else {
            // A null address, or an address without a city, is ignored. The client then keeps its
            // last city code.
            getPushClient().d(wmAddress.getMeitaunCity().getCityCode());
            com.sankuai.waimai.foundation.utils.log.a.b(TAG, "onPoiChange getCityCode:" + wmAddress.getMeitaunCity().getCityCode());
        }
    }

    /**
     * Forwards login and logout to the push client's user id. Other states change nothing.
     */
    public final class UserStateListener implements com.sankuai.waimai.foundation.core.service.user.b {
        public static ChangeQuickRedirect patchRedirect;

        public UserStateListener() {
            Object[] objArr = {PushMappingHelper.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a613381a844ad9d53a3a859ce0bd7e2", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a613381a844ad9d53a3a859ce0bd7e2");
            }
        }

        @Override // com.sankuai.waimai.foundation.core.service.user.b
        public final void a(com.sankuai.waimai.foundation.core.service.user.b.a state) {
            Object[] objArr = {state};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "827446931573af4e98cab2a0a04ff741", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "827446931573af4e98cab2a0a04ff741");
                return;
            }
            Context appContext = com.meituan.android.singleton.a.a;
            // A LOGIN with no user object sends an empty string, not "-1".
            if (state == com.sankuai.waimai.foundation.core.service.user.b.a.LOGIN) {
                User user = UserCenter.a(appContext).c();
                String userId;
                if (user == null) {
                    userId = "";
                } else {
                    userId = String.valueOf(user.id);
                }
                pushClientOf(PushMappingHelper.this).a(userId);
                com.sankuai.waimai.foundation.utils.log.a.b(TAG, "LOGIN UserID:" + userId);
                return;
            }
            // LOGOUT resets the id to "-1", the same value registerDevice sends when no user is
            // logged in.
            if (state == com.sankuai.waimai.foundation.core.service.user.b.a.LOGOUT) {
                pushClientOf(PushMappingHelper.this).a("-1");
                com.sankuai.waimai.foundation.utils.log.a.b(TAG, "LOGOUT");
            }
        }

        /**
         * Events of this kind are ignored.
         */
        @Override // com.sankuai.waimai.foundation.core.service.user.b
        public final void a(com.sankuai.waimai.foundation.core.service.user.b.b_2 event) {
        }
    }
}
