/*
 * Keeps the map SDK's cached strings (config, uuid, signature, map key, and user and device
 * identities) in one ChannelStore named "map_androidsdk", reached through a single lazily created
 * instance. Each accessor first asks PatchProxy whether the call is supported. If it is, the
 * accessor returns what accessDispatch gives back and never touches storage. Otherwise it reads or
 * writes one fixed key. Getters and setters use the same key in pairs, so a value is only visible
 * once its setter has run. getIdentityDeviceKey builds its default value from getUuid.
 */
package com.sankuai.meituan.mapsdk.mapcore.preference;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MapSdkPreference extends SdkPreferenceStore {

    /**
     * Created on the first getInstance call and then kept for the rest of the process, so contexts
     * passed in on later calls are ignored.
     */
    private static MapSdkPreference instance;
    private static final String NAME = "map_androidsdk";

    /**
     * The base constructor has already opened storage before this PatchProxy check runs, so
     * storage is set even when the constructor body is dispatched.
     */
    private MapSdkPreference(@NonNull Context context) {
        super(context, NAME);
        if (PatchProxy.isSupport(new Object[]{context},
                this, patchRedirect5, false, "4cb874ae6a9ce282cd0aeafadfd8c5c3",
                6917529027641081856L)){
            PatchProxy.accessDispatch(new Object[]{context},
                    this, patchRedirect5, false, "4cb874ae6a9ce282cd0aeafadfd8c5c3");
            return;
        }

    }

    /**
     * Passed as the redirect to every PatchProxy call in this class, in static and instance
     * methods alike.
     */
    public static ChangeQuickRedirect patchRedirect5;

    /**
     * 单例模式
     */
    public static MapSdkPreference getInstance(@NonNull final Context context) {
        if (PatchProxy.isSupport(new Object[]{context},
                null, patchRedirect5, true, "009643f52c7fb2d845115c091e4528b4",
                4611686018427387904L)) {
            return (MapSdkPreference) PatchProxy.accessDispatch(new Object[]{context},
                    null, patchRedirect5, true, "009643f52c7fb2d845115c091e4528b4");
        }

        // Only the first caller's context is used, and the base class hands ChannelStore its
        // application context, so passing an activity here does not keep that activity.
        if (instance == null) {
            instance = new MapSdkPreference(context);
        }
        return instance;
    }

    /**
     * 获取缓存的config信息
     */
    public final String getConfig() {
        if (PatchProxy.isSupport(new Object[]{},
                this, patchRedirect5, false, "c2f2793408fbdc1174e6a954ee24149b",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{},
                    this, patchRedirect5, false, "c2f2793408fbdc1174e6a954ee24149b");
        }

        // Returns null when no config has been cached yet.
        final String key = "map_config";
        return storage.getString(key, null);
    }

    /**
     * 缓存config信息
     */
    public final void setConfig(final String config) {
        if (PatchProxy.isSupport(new Object[]{config},
                this, patchRedirect5, false, "1011d688a54d62e4cc35758609a4d575",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config},
                    this, patchRedirect5, false, "1011d688a54d62e4cc35758609a4d575");
            return;
        }

        // Must match the key used in getConfig, and a null config is handed to the store as is.
        final String key = "map_config";
        storage.setString(key, config);
    }

    /**
     * 获取缓存的唯一标识 uuid
     */
    public final String getUuid() {
        if (PatchProxy.isSupport(new Object[]{},
                this, patchRedirect5, false, "497d5b73bbecf1e904e245eb13abc444",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{},
                    this, patchRedirect5, false, "497d5b73bbecf1e904e245eb13abc444");
        }
        // Returns null until setUuid has stored a value, and getIdentityDeviceKey builds its
        // default from this result.
        return storage.getString("uuid", null);
    }

    /**
     * 缓存唯一标识
     *
     * @param uuid uuid
     */
    public final void setUuid(final String uuid) {
        if (PatchProxy.isSupport(new Object[]{uuid},
                this, patchRedirect5, false, "c628992e9ec1ec11766879296e37b5d1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{uuid},
                    this, patchRedirect5, false, "c628992e9ec1ec11766879296e37b5d1");
            return;
        }

        // Writes the same "uuid" key that getUuid and the device-key default read.
        storage.setString("uuid", uuid);
    }

    /**
     * 获取缓存的签名信息
     */
    public final String getSig() {
        if (PatchProxy.isSupport(new Object[]{},
                this, patchRedirect5, false, "47de4d33cfdec6f3f452744c5a059dae",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{},
                    this, patchRedirect5, false, "47de4d33cfdec6f3f452744c5a059dae");
        }
        // Returns null until setSig has stored a signature under "sig".
        return storage.getString("sig", null);
    }

    /**
     * 缓存签名信息
     *
     * @param sig 签名信息
     */
    public final void setSig(final String sig) {
        if (PatchProxy.isSupport(new Object[]{sig},
                this, patchRedirect5, false, "a24c3a54f6efd887c41f65393fff24eb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sig},
                    this, patchRedirect5, false, "a24c3a54f6efd887c41f65393fff24eb");
            return;
        }

        storage.setString("sig", sig);
    }

    /**
     * 缓存mapKey
     *
     * @param mapKey map的KEY
     */
    public final void setMapKey(final String mapKey) {
        if (PatchProxy.isSupport(new Object[]{mapKey},
                this, patchRedirect5, false, "09083d0165979130e2b8b609863ffc4f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mapKey},
                    this, patchRedirect5, false, "09083d0165979130e2b8b609863ffc4f");
            return;
        }

        // Stored under "map_key", the same key getMapKey reads.
        storage.setString("map_key", mapKey);
    }

    /**
     * 获取缓存的MAP_KEY
     *
     * @return map的KEY
     */
    public final String getMapKey() {
        if (PatchProxy.isSupport(new Object[]{},
                this, patchRedirect5, false, "f0678bf7114bc903a8a14acb60a41ad0",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{},
                    this, patchRedirect5, false, "f0678bf7114bc903a8a14acb60a41ad0");
        }

        // Unlike the getters above, this one falls back to an empty string rather than null, so
        // callers never get null for a missing key.
        return storage.getString("map_key", "");
    }

    /**
     * 用户标识缓存
     */
    public final void setIdentityUserKey(String identity) {
        if (PatchProxy.isSupport(new Object[]{identity},
                this, patchRedirect5, false, "12bcc5207fdfd1ec28327d9decb2fbc5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{identity},
                    this, patchRedirect5, false, "12bcc5207fdfd1ec28327d9decb2fbc5");
            return;
        }

        storage.setString("identity_user_key", identity);
    }

    public final String getIdentityUserKey() {
        if (PatchProxy.isSupport(new Object[]{},
                this, patchRedirect5, false, "0e349f222a40b1348b357b1d87ded5a9",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{},
                    this, patchRedirect5, false, "0e349f222a40b1348b357b1d87ded5a9");
        }

        // With no stored user identity, the fixed default "meituan:-1" is returned.
        return storage.getString("identity_user_key", "meituan:-1");
    }

    /**
     * 设备标识缓存
     */
    public final void setIdentityDeviceKey(String identity) {
        if (PatchProxy.isSupport(new Object[]{identity},
                this, patchRedirect5, false, "6539715455c93ee17300de366b22f1de",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{identity},
                    this, patchRedirect5, false, "6539715455c93ee17300de366b22f1de");
            return;
        }

        storage.setString("identity_device_key", identity);
    }

    public final String getIdentityDeviceKey() {
        if (PatchProxy.isSupport(new Object[]{},
                this, patchRedirect5, false, "ca4d89ae61f1bf30c88b4f925a28d2c8",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{},
                    this, patchRedirect5, false, "ca4d89ae61f1bf30c88b4f925a28d2c8");
        }

        // The default is built on every call, so getUuid is read even when a device key is stored.
        // With no device key and a stored uuid "abc" the result is "uuid:abc", and with neither
        // stored it is "uuid:null".
        return storage.getString("identity_device_key", "uuid:" + getUuid());
    }

}
