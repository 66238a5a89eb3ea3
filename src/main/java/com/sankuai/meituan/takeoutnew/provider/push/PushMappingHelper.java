/*
 * Singleton that feeds one push reporting client from three sources. registerDevice defers until
 * BlockUtils reports ready, then writes device id, user id and push token and uploads.
 * onAddressChanged writes the city code, and UserStateListener refreshes the user id on login or
 * logout. All three reach the client through getPushClient, which creates it on first use, so
 * whichever path runs first builds it. Most methods first ask PatchProxy whether a patch handles
 * them and, if so, run the patch instead of their own body.
 */
package com.sankuai.meituan.takeoutnew.provider.push;

import android.content.Context;

import com.dianping.base.push.pushservice.MedusaReporter;
import com.dianping.base.push.pushservice.PushTokenHandler;
import com.meituan.android.singleton.ApplicationContextHolder;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.v2.WmAddress;
import com.sankuai.waimai.foundation.core.service.user.AccountListener;
import com.sankuai.waimai.foundation.location.v2.listener.AddressChangeListener;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.utils.BlockUtils;

/**
 * Keeps the push client's device id, user id, token and city code up to date. Address updates
 * arrive through onAddressChanged.
 */
public final class PushMappingHelper implements AddressChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    public static String TAG = "PushMappingHelper";
    /**
     * Assigned on the first getInstance call and returned unchanged after that.
     */
    private static PushMappingHelper instance;
    /**
     * Built from ApplicationContextHolder.context by getPushClient; code should read it through
     * that getter or pushClientOf, never directly, because the field may still be null.
     */
    private MedusaReporter pushClient;

    /**
     * Static bridge used by the inner classes; it calls getPushClient, so it may be the call that
     * creates the client.
     */
    public static MedusaReporter pushClientOf(PushMappingHelper pushMappingHelper) {
        return pushMappingHelper.getPushClient();
    }

    /**
     * Entry point for PushMappingHelper$1.notify, which only calls it with a non-empty id.
     */
    public static void registerDeviceFor(PushMappingHelper pushMappingHelper, Context context, String str) {
        pushMappingHelper.registerDevice(context, str);
    }

    public static PushMappingHelper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch handles this method, its result is returned and the lazy creation below is
        // skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0fbc8ce6ee4092a6a77a41b7cf74152b", 4611686018427387904L)) {
            return (PushMappingHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0fbc8ce6ee4092a6a77a41b7cf74152b");
        }
        if (instance == null) {
            instance = new PushMappingHelper();
        }
        return instance;
    }

    public MedusaReporter getPushClient() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c901c3a82d453b593afc4e508d2bcf6", 4611686018427387904L)) {
            return (MedusaReporter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c901c3a82d453b593afc4e508d2bcf6");
        }
        if (this.pushClient == null) {
            this.pushClient = new MedusaReporter(ApplicationContextHolder.context);
        }
        return this.pushClient;
    }

    /**
     * Sends the device id str, the current user id and the push token to the client. This runs
     * inside a callback passed to BlockUtils.runWhenReady, so context and str are captured as finals.
     */
    public void registerDevice(final Context context, final String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "166afe6f002ae1847a3f5ec495766689", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "166afe6f002ae1847a3f5ec495766689");
        } else {
            // Nothing is written to the client during this call; the work runs when runWhenReady
            // invokes onInitComplete, with null as its second argument.
            BlockUtils.runWhenReady(new BlockUtils.TaskCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onInitComplete() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b9bfe445413a1eecef74311d424bb48e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b9bfe445413a1eecef74311d424bb48e");
                        return;
                    }
                    // The user is read when the callback runs, not when registerDevice was called,
                    // so a login in between is included.
                    User user = UserCenter.getInstance(context).getUser();
                    String userId;
                    if (user == null) {
                        // "-1" matches the value UserStateListener sends on LOGOUT; a LOGIN with
                        // no user sends "" instead.
                        userId = "-1";
                    } else {
                        userId = String.valueOf(user.id);
                    }
                    MedusaReporter client = pushClientOf(PushMappingHelper.this);
                    String deviceId = str;
                    // The token is also read at callback time from the same context.
                    String pushToken = PushTokenHandler.getToken(context);
                    Object[] objArr3 = {deviceId, userId, pushToken};
                    ChangeQuickRedirect changeQuickRedirect3 = MedusaReporter.changeQuickRedirect;
                    // If this step is patched, the callback returns here. The user id, token and
                    // uploadReport(false) calls below are then skipped too.
                    if (PatchProxy.isSupport(objArr3, client, changeQuickRedirect3, false, "81b3b9ad51755545f38311fc71c0b122", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, client, changeQuickRedirect3, false, "81b3b9ad51755545f38311fc71c0b122");
                        return;
                    }
                    Object[] objArr4 = {deviceId};
                    ChangeQuickRedirect changeQuickRedirect4 = MedusaReporter.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, client, changeQuickRedirect4, false, "0931ade644aab299f48e7a8bd02bbf8b", 4611686018427387904L)) {
                        ((Boolean) PatchProxy.accessDispatch(objArr4, client, changeQuickRedirect4, false, "0931ade644aab299f48e7a8bd02bbf8b")).booleanValue();
                    } else {
                        // Store the new device id, keeping the previous one as "olddid"
                        client.deviceId = client.getDeviceId();
                        // Example: stored id "A", new id "B" gives "olddid" = "A" and "deviceID" =
                        // "B"; a new id equal to the stored one writes nothing.
                        if (!client.deviceId.equals(deviceId)) {
                            client.putStoredValue("olddid", client.deviceId);
                            client.deviceId = deviceId;
                            client.putStoredValue("deviceID", deviceId);
                        }
                    }
                    // These run after either branch of the device id step, so the upload comes
                    // after all three values are set.
                    client.updateUserId(userId);
                    client.updatePushToken(pushToken);
                    client.uploadReport(false);
                }
            }, null);
        }
    }

    @Override
    public final void onAddressChanged(WmAddress wmAddress, boolean z) {
        // The boolean is passed into the patch argument array as a Byte, 1 for true and 0 for
        // false.
        Object[] objArr = {wmAddress, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da39f6a76e9ebc9b4220ce04a79dd78c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da39f6a76e9ebc9b4220ce04a79dd78c");
        } else if (wmAddress == null || wmAddress.getMeitaunCity() == null) {
        } else {
            // This can be the first getPushClient call and so can create the client.
            getPushClient().updateCityId(wmAddress.getMeitaunCity().getCityCode());
            LogUtils2.d(TAG, "onPoiChange getCityCode:" + wmAddress.getMeitaunCity().getCityCode());
        }
    }

    /**
     * Inner class, so each listener is bound to the outer helper that created it, and its
     * refreshes go to that helper's client.
     */
    public final class UserStateListener implements AccountListener {
        public static ChangeQuickRedirect patchRedirect;

        public UserStateListener() {
            Object[] objArr = {PushMappingHelper.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a613381a844ad9d53a3a859ce0bd7e2", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a613381a844ad9d53a3a859ce0bd7e2");
            }
        }

        @Override
        public final void onAccountChanged(AccountListener.LoginEvent state) {
            Object[] objArr = {state};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "827446931573af4e98cab2a0a04ff741", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "827446931573af4e98cab2a0a04ff741");
                return;
            }
            Context appContext = ApplicationContextHolder.context;
            // LOGIN sends the current user id, or "" when UserCenter has no user; LOGOUT sends
            // "-1"; any other event changes nothing.
            if (state == AccountListener.LoginEvent.LOGIN) {
                User user = UserCenter.getInstance(appContext).getUser();
                String userId;
                if (user == null) {
                    userId = "";
                } else {
                    userId = String.valueOf(user.id);
                }
                pushClientOf(PushMappingHelper.this).refreshUserId(userId);
                LogUtils2.d(TAG, "LOGIN UserID:" + userId);
                return;
            }
            if (state == AccountListener.LoginEvent.LOGOUT) {
                pushClientOf(PushMappingHelper.this).refreshUserId("-1");
                LogUtils2.d(TAG, "LOGOUT");
            }
        }

        /**
         * Account updates other than login and logout leave the push client untouched.
         */
        @Override
        public final void onAccountUpdated(AccountListener.UpdateType event) {
        }
    }
}
