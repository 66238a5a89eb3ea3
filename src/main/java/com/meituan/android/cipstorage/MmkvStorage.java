/*
 * Keeps typed values for one configured map in an MMKV instance that CipStorageManager opens
 * lazily and that every method of the class shares. Most accessors first offer the call to a
 * PatchProxy redirect. They then reject empty keys and keys carrying the reserved "::Object::"
 * prefix, open the MMKV and delegate to one of its encode or decode methods. Objects are stored in
 * two parts: MMKV holds, under the prefixed key, a name built from hashes of the map and the key,
 * and CipherUtil holds the serialized value under that name. Every public instance method is
 * synchronized on the instance, and release drops the MMKV so the next access reopens it.
 */
package com.meituan.android.cipstorage;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Acts both as the storage API and as the MapConfigProvider handed to CipStorageManager.openMMKV,
 * since openMmkv passes this instance as the third argument.
 */
public class MmkvStorage implements CipStorageApi, MapConfigProvider {
    /**
     * Static hook read at the top of most methods; when PatchProxy.isSupport accepts it for a
     * call, PatchProxy.accessDispatch runs in place of the method body and its result is returned.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Identifies the map; assigned once in the constructor and non-null from then on, it is passed
     * to openMMKV, hashed into object names by buildKey and stamped by openMmkv on each call.
     */
    private CacheKey mapConfig;
    /**
     * Null until the first openMmkv call and again after release; volatile so a null written by
     * release is seen by later readers, while openMmkv's lock keeps two threads from opening it
     * twice.
     */
    private volatile MMKV mmkv;
    /**
     * Stored from the constructor and handed unchanged to CipStorageManager.openMMKV; no other
     * method reads it.
     */
    private int processMode;

    /**
     * Static bridge so the anonymous callback in remove can reach the private openMmkv; going
     * through it also refreshes lastAccessTime and reopens the map if release ran meanwhile.
     */
    public static MMKV getMmkv(MmkvStorage storage) {
        return storage.openMmkv();
    }

    /**
     * Static bridge used by the getObject callback, so the read uses the same hashed name that
     * putObject wrote under.
     */
    public static String buildKeyOf(MmkvStorage storage, String key) {
        return storage.buildKey(key);
    }

    /**
     * Throws StorageException if mapConfig is null.
     */
    public MmkvStorage(CacheKey mapConfig, int processMode) {
        Object[] objArr = {mapConfig, Integer.valueOf(processMode)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When the patch dispatch accepts this constructor call, it runs in place of the null
        // check and both assignments below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c900c04666ddbe879c94de90d2254c1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c900c04666ddbe879c94de90d2254c1");
            return;
        }
        // The check runs before any field is set, so a null config fails with StorageException and
        // no instance is produced.
        if (mapConfig == null) {
            throw new StorageException((short) 1, "mapId can't be null");
        }
        this.mapConfig = mapConfig;
        this.processMode = processMode;
    }

    /**
     * Opens the MMKV through CipStorageManager on first use or after release, stamps the map's
     * last access time on every call, and returns the cached instance; all typed accessors reach
     * storage only through here.
     */
    private synchronized MMKV openMmkv() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb3c71b1034afbbb901d38b13a3a0bd7", 4611686018427387904L)) {
            return (MMKV) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb3c71b1034afbbb901d38b13a3a0bd7");
        }
        // The null test and assignment sit inside this synchronized method, so concurrent first
        // calls open the map once and the later caller reuses the stored instance.
        if (this.mmkv == null) {
            this.mmkv = CipStorageManager.getInstance().openMMKV(this.mapConfig, this.processMode, this);
        }
        // record the time of the latest access to this map
        CacheKey cacheKey = this.mapConfig;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = CacheKey.redirect;
        if (PatchProxy.isSupport(objArr2, cacheKey, changeQuickRedirect2, false, "9c54d354e6ee627787cec1ea7c5b422b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, cacheKey, changeQuickRedirect2, false, "9c54d354e6ee627787cec1ea7c5b422b");
        } else {
            // SystemClock.uptimeMillis counts milliseconds since boot, not including deep sleep,
            // and is unaffected by wall-clock changes; the stamp is written even when the MMKV was
            // already open, so each read or write counts as an access.
            cacheKey.lastAccessTime.set(SystemClock.uptimeMillis());
        }
        return this.mmkv;
    }

    /**
     * Gatekeeper for every keyed method: a null or empty key, or one starting with the prefix that
     * objectKey adds, is refused before the MMKV is opened.
     */
    private boolean isValidKey(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4978a19e4fc11d4d2a8f012b804ebb38", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4978a19e4fc11d4d2a8f012b804ebb38")).booleanValue();
        }
        // Refusing "::Object::" keys keeps callers from reading or overwriting the name entries
        // that putObject writes; for example, putInt("::Object::avatar", 1) returns false.
        return !TextUtils.isEmpty(key) && !key.startsWith("::Object::");
    }

    @Override
    public final synchronized CacheKey getMapConfig() {
        return this.mapConfig;
    }

    /**
     * Returns false for an invalid key without opening the map; otherwise returns what encodeBool
     * reports.
     */
    @Override
    public final synchronized boolean putBoolean(String key, boolean value) {
        // The boolean is boxed as Byte 1 or 0 in the argument array handed to the patch dispatch.
        Object[] objArr = {key, Byte.valueOf(value ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "473f56a42a727cb48d6f1c74865d6d72", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "473f56a42a727cb48d6f1c74865d6d72")).booleanValue();
        }
        // Returning before openMmkv means a rejected key neither opens the map nor changes
        // lastAccessTime.
        if (!isValidKey(key)) {
            return false;
        }
        MMKV mmkv = openMmkv();
        Object[] objArr2 = {key, Byte.valueOf(value ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
        // The MMKV call has its own redirect, MMKV.a; without a patch, encodeBool receives the
        // instance's handle field along with the key and value.
        return PatchProxy.isSupport(objArr2, mmkv, changeQuickRedirect2, false, "b0152fffa2b9666eb5eb8c125167c421", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, mmkv, changeQuickRedirect2, false, "b0152fffa2b9666eb5eb8c125167c421")).booleanValue() : mmkv.encodeBool(mmkv.handle, key, value);
    }

    /**
     * An invalid key yields defaultValue unchanged; a valid key passes defaultValue on to
     * decodeBool, whose result is returned.
     */
    @Override
    public final synchronized boolean getBoolean(String key, boolean defaultValue) {
        Object[] objArr = {key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ecf02f9d7e835449e49e7a2be69de25", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ecf02f9d7e835449e49e7a2be69de25")).booleanValue();
        }
        if (!isValidKey(key)) {
            return defaultValue;
        }
        MMKV mmkv = openMmkv();
        Object[] objArr2 = {key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
        return PatchProxy.isSupport(objArr2, mmkv, changeQuickRedirect2, false, "b2efac9f22a82ac850299bde0773b59c", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, mmkv, changeQuickRedirect2, false, "b2efac9f22a82ac850299bde0773b59c")).booleanValue() : mmkv.decodeBool(mmkv.handle, key, defaultValue);
    }

    /**
     * Same shape as putBoolean: false for an invalid key, otherwise the result of encodeInt on the
     * opened map.
     */
    @Override
    public final synchronized boolean putInt(String key, int value) {
        Object[] objArr = {key, Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c81ab43a20c86287fc70ec00a40402ec", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c81ab43a20c86287fc70ec00a40402ec")).booleanValue();
        }
        if (!isValidKey(key)) {
            return false;
        }
        MMKV mmkv = openMmkv();
        Object[] objArr2 = {key, Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
        return PatchProxy.isSupport(objArr2, mmkv, changeQuickRedirect2, false, "0ae26d0c70d2d083503ca4b49aae9f50", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, mmkv, changeQuickRedirect2, false, "0ae26d0c70d2d083503ca4b49aae9f50")).booleanValue() : mmkv.encodeInt(mmkv.handle, key, value);
    }

    /**
     * An invalid key yields defaultValue; otherwise decodeInt's result is unboxed from Integer
     * when patched or returned directly.
     */
    @Override
    public final synchronized int getInt(String key, int defaultValue) {
        Object[] objArr = {key, Integer.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "60fbba148c23cc01408de1082c7ed23a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "60fbba148c23cc01408de1082c7ed23a")).intValue();
        }
        if (!isValidKey(key)) {
            return defaultValue;
        }
        MMKV mmkv = openMmkv();
        Object[] objArr2 = {key, Integer.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
        return PatchProxy.isSupport(objArr2, mmkv, changeQuickRedirect2, false, "8f5b6f8119926e676b6dfbff959d3334", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr2, mmkv, changeQuickRedirect2, false, "8f5b6f8119926e676b6dfbff959d3334")).intValue() : mmkv.decodeInt(mmkv.handle, key, defaultValue);
    }

    @Override
    public final synchronized boolean putLong(String key, long value) {
        // The long is boxed with new Long for the patch argument array; the unboxed value goes to
        // encodeLong.
        Object[] objArr = {key, new Long(value)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00d9ca60f24e454a90e4b6932e95e17c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00d9ca60f24e454a90e4b6932e95e17c")).booleanValue();
        }
        if (!isValidKey(key)) {
            return false;
        }
        MMKV mmkv = openMmkv();
        Object[] objArr2 = {key, new Long(value)};
        ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
        return PatchProxy.isSupport(objArr2, mmkv, changeQuickRedirect2, false, "86911b44bcf60ea1ce0751bf2cbd2859", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, mmkv, changeQuickRedirect2, false, "86911b44bcf60ea1ce0751bf2cbd2859")).booleanValue() : mmkv.encodeLong(mmkv.handle, key, value);
    }

    /**
     * As with getInt, defaultValue is returned for an invalid key and otherwise handed on to
     * decodeLong.
     */
    @Override
    public final synchronized long getLong(String key, long defaultValue) {
        Object[] objArr = {key, new Long(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "675a10144d3c2a8d90e2f1369894311e", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "675a10144d3c2a8d90e2f1369894311e")).longValue();
        }
        if (!isValidKey(key)) {
            return defaultValue;
        }
        MMKV mmkv = openMmkv();
        Object[] objArr2 = {key, new Long(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
        return PatchProxy.isSupport(objArr2, mmkv, changeQuickRedirect2, false, "2236db0509fcf3c80b3794dd522fa49a", 4611686018427387904L) ? ((Long) PatchProxy.accessDispatch(objArr2, mmkv, changeQuickRedirect2, false, "2236db0509fcf3c80b3794dd522fa49a")).longValue() : mmkv.decodeLong(mmkv.handle, key, defaultValue);
    }

    /**
     * Float values go to encodeFloat unchanged after the key check.
     */
    @Override
    public final synchronized boolean putFloat(String key, float value) {
        Object[] objArr = {key, Float.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46f94680c1f95cd3266c631a90944c8e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46f94680c1f95cd3266c631a90944c8e")).booleanValue();
        }
        if (!isValidKey(key)) {
            return false;
        }
        MMKV mmkv = openMmkv();
        Object[] objArr2 = {key, Float.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
        return PatchProxy.isSupport(objArr2, mmkv, changeQuickRedirect2, false, "77c6a8709de3f693c47854eb4b722722", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, mmkv, changeQuickRedirect2, false, "77c6a8709de3f693c47854eb4b722722")).booleanValue() : mmkv.encodeFloat(mmkv.handle, key, value);
    }

    /**
     * An invalid key returns defaultValue; otherwise decodeFloat gets defaultValue for the lookup.
     */
    @Override
    public final synchronized float getFloat(String key, float defaultValue) {
        Object[] objArr = {key, Float.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ffcc9fd0aa5289f5c8025b123d931063", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ffcc9fd0aa5289f5c8025b123d931063")).floatValue();
        }
        if (!isValidKey(key)) {
            return defaultValue;
        }
        MMKV mmkv = openMmkv();
        Object[] objArr2 = {key, Float.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
        return PatchProxy.isSupport(objArr2, mmkv, changeQuickRedirect2, false, "43966a285019a1fb7ac16299df17f946", 4611686018427387904L) ? ((Float) PatchProxy.accessDispatch(objArr2, mmkv, changeQuickRedirect2, false, "43966a285019a1fb7ac16299df17f946")).floatValue() : mmkv.decodeFloat(mmkv.handle, key, defaultValue);
    }

    /**
     * Double values go to encodeDouble unchanged after the key check.
     */
    @Override
    public final synchronized boolean putDouble(String key, double value) {
        Object[] objArr = {key, Double.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2dc349652d80f3dea632188333b03443", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2dc349652d80f3dea632188333b03443")).booleanValue();
        }
        if (!isValidKey(key)) {
            return false;
        }
        MMKV mmkv = openMmkv();
        Object[] objArr2 = {key, Double.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
        return PatchProxy.isSupport(objArr2, mmkv, changeQuickRedirect2, false, "770a305174b519f461dda9219e9267fe", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, mmkv, changeQuickRedirect2, false, "770a305174b519f461dda9219e9267fe")).booleanValue() : mmkv.encodeDouble(mmkv.handle, key, value);
    }

    /**
     * An invalid key returns defaultValue; otherwise decodeDouble gets defaultValue for the
     * lookup.
     */
    @Override
    public final synchronized double getDouble(String key, double defaultValue) {
        Object[] objArr = {key, Double.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e116133b039a4f879b7047eb4b91db37", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e116133b039a4f879b7047eb4b91db37")).doubleValue();
        }
        if (!isValidKey(key)) {
            return defaultValue;
        }
        MMKV mmkv = openMmkv();
        Object[] objArr2 = {key, Double.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
        return PatchProxy.isSupport(objArr2, mmkv, changeQuickRedirect2, false, "ae4f73c16fcff767058d1aca63e0e143", 4611686018427387904L) ? ((Double) PatchProxy.accessDispatch(objArr2, mmkv, changeQuickRedirect2, false, "ae4f73c16fcff767058d1aca63e0e143")).doubleValue() : mmkv.decodeDouble(mmkv.handle, key, defaultValue);
    }

    /**
     * Plain strings are written with a null callback, unlike putObject, which passes a callback to
     * the same encodeString.
     */
    @Override
    public final synchronized boolean putString(String key, String value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "75354456ec976534c4141fb24a5f873a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "75354456ec976534c4141fb24a5f873a")).booleanValue();
        }
        if (!isValidKey(key)) {
            return false;
        }
        MMKV mmkv = openMmkv();
        Object[] objArr2 = {key, value};
        ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
        // The key is written as given, not prefixed or hashed, so getString with the same key
        // reads it back.
        return PatchProxy.isSupport(objArr2, mmkv, changeQuickRedirect2, false, "245e5f2d451296ea137d2b7dfc4daca0", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, mmkv, changeQuickRedirect2, false, "245e5f2d451296ea137d2b7dfc4daca0")).booleanValue() : mmkv.encodeString(mmkv.handle, key, value, null);
    }

    @Override
    public final synchronized String getString(String key, String defaultValue) {
        Object[] objArr = {key, defaultValue};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00636456da63490f495f181bf12a2cef", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00636456da63490f495f181bf12a2cef");
        } else if (!isValidKey(key)) {
            return defaultValue;
        } else {
            // Unlike the other getters, this one calls decodeString(key, defaultValue) directly,
            // without checking the MMKV.a redirect first.
            return openMmkv().decodeString(key, defaultValue);
        }
    }

    /**
     * The set is converted to a String array for encodeSet; value is read with size and toArray,
     * so it must be non-null, and an empty set becomes a zero-length array.
     */
    @Override
    public final synchronized boolean putStringSet(String key, Set<String> value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7573b2234af172de8680ee0fbc8f90dd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7573b2234af172de8680ee0fbc8f90dd")).booleanValue();
        }
        if (!isValidKey(key)) {
            return false;
        }
        MMKV mmkv = openMmkv();
        Object[] objArr2 = {key, value};
        ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
        return PatchProxy.isSupport(objArr2, mmkv, changeQuickRedirect2, false, "145123404835de5c88a5b1c4933afff7", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, mmkv, changeQuickRedirect2, false, "145123404835de5c88a5b1c4933afff7")).booleanValue() : mmkv.encodeSet(mmkv.handle, key, value.toArray(new String[value.size()]));
    }

    /**
     * An invalid key returns defaultValue; otherwise the stored array is wrapped in a new HashSet.
     */
    @Override
    public final synchronized Set<String> getStringSet(String key, Set<String> defaultValue) {
        Set<String> hashSet;
        Object[] objArr = {key, defaultValue};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e291d41d043326e7c9bc018cf6aa0d66", 4611686018427387904L)) {
            return (Set) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e291d41d043326e7c9bc018cf6aa0d66");
        }
        if (!isValidKey(key)) {
            return defaultValue;
        }
        MMKV mmkv = openMmkv();
        Object[] objArr2 = {key, defaultValue};
        ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
        if (PatchProxy.isSupport(objArr2, mmkv, changeQuickRedirect2, false, "16f22f364d507bea41b92b7123a8ef6a", 4611686018427387904L)) {
            hashSet = (Set) PatchProxy.accessDispatch(objArr2, mmkv, changeQuickRedirect2, false, "16f22f364d507bea41b92b7123a8ef6a");
        } else {
            String[] ss = mmkv.decodeStringSet(mmkv.handle, key);
            // When decodeStringSet gives null, the caller's defaultValue object is returned as is;
            // otherwise, for example, the array ["a", "b"] becomes a fresh two-element HashSet,
            // and changing it does not write back to MMKV.
            hashSet = ss == null ? defaultValue : new HashSet<>(Arrays.asList(ss));
        }
        return hashSet;
    }

    /**
     * The serialized object is stored through CipherUtil under a name derived from the key;
     * MMKV keeps that name under the prefixed object key.
     */
    @Override
    public final synchronized <T> boolean putObject(String key, T value, final TypeAdapter2<T> adapter) {
        Object[] objArr = {key, value, adapter};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "116d83020b447076fa26ee8b37094c73", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "116d83020b447076fa26ee8b37094c73")).booleanValue();
        } else if (!isValidKey(key) || value == null || adapter == null) {
            return false;
        } else {
            // For key "avatar", objectKey is "::Object::avatar", and mapKey is the hash of
            // mapConfig followed by the hash of the key's bytes.
            final String objectKey = objectKey(key);
            final String mapKey = buildKey(key);
            // A final array lets the anonymous callback record its outcome: index 0 holds the MMKV
            // write result and index 1 the CipherUtil write result, both false until set.
            final boolean[] results = new boolean[2];
            MMKV mmkv = openMmkv();
            MMKV.ICallBack callBack = new MMKV.ICallBack() {
                public static ChangeQuickRedirect redirect;

                @Override
                public final void callback(boolean success) {
                    Object[] objArr2 = {Byte.valueOf(success ? (byte) 1 : (byte) 0)};
                    ChangeQuickRedirect changeQuickRedirect2 = redirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f13f6d66121a5146a7660b86025f6b71", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f13f6d66121a5146a7660b86025f6b71");
                    } else if (success) {
                        // The value is serialized and written only when the callback reports
                        // success, under the hashed name just stored in MMKV.
                        results[1] = CipherUtil.write(CipherSpec.DEFAULT, mapKey, adapter.serialize(value));
                    }
                }
            };
            Object[] objArr2 = {objectKey, mapKey, callBack};
            ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
            // MMKV stores mapKey as the string value of objectKey and is given the callback that
            // performs the CipherUtil write.
            results[0] = PatchProxy.isSupport(objArr2, mmkv, changeQuickRedirect2, false, "3dbce663309ee15f2b96c4fe1cd2b632", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, mmkv, changeQuickRedirect2, false, "3dbce663309ee15f2b96c4fe1cd2b632")).booleanValue() : mmkv.encodeString(mmkv.handle, objectKey, mapKey, callBack);
            // Both flags must be true; if encodeString succeeds but the callback has not set index
            // 1, the method returns false.
            return results[0] && results[1];
        }
    }

    /**
     * Returns null for an invalid key or a null adapter, and also when the callback stores
     * nothing.
     */
    @Override
    public final synchronized <T> T getObject(final String key, final TypeAdapter2<T> adapter) {
        T t;
        Object[] objArr = {key, adapter};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "519163534be5066950e5bb099503541b", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "519163534be5066950e5bb099503541b");
        } else if (!isValidKey(key) || adapter == null) {
            return null;
        } else {
            // A one-slot SparseArray serves as a mutable holder that the anonymous callback can
            // fill under index 0.
            final SparseArray result = new SparseArray<>(1);
            // The lookup targets the prefixed entry; its decoded string is not used here, since
            // the content is read by name inside the callback.
            openMmkv().decodeString(objectKey(key), null, new MMKV.ICallBack() {
                public static ChangeQuickRedirect redirect;

                @Override
                public final void callback(boolean success) {
                    Object[] objArr2 = {Byte.valueOf(success ? (byte) 1 : (byte) 0)};
                    ChangeQuickRedirect changeQuickRedirect2 = redirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6d467f2f2699b57af2815372bf499016", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6d467f2f2699b57af2815372bf499016");
                    } else if (success) {
                        // The CipherUtil name is rebuilt with buildKey rather than taken from
                        // MMKV, so it matches the mapKey that putObject computed for the same key
                        // and map.
                        result.put(0, adapter.deserialize(CipherUtil.read(CipherSpec.DEFAULT, MmkvStorage.buildKeyOf(MmkvStorage.this, key))));
                    }
                }
            });
            // get(0, null) gives null when the callback did not report success, so a missing
            // object reads as null.
            t = (T) result.get(0, null);
        }
        return t;
    }

    /**
     * Removes both the plain entry and the object entry for the key; for any valid key it returns
     * true whatever the removals did.
     */
    @Override
    public final synchronized boolean remove(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31523a6d3b2b04a61a3734ce5eb8357e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31523a6d3b2b04a61a3734ce5eb8357e")).booleanValue();
        }
        if (!isValidKey(key)) {
            return false;
        }
        final String objectKey = objectKey(key);
        // The plain entry is removed with no callback; the object entry below takes a callback.
        openMmkv().remove(key, null);
        openMmkv().remove(objectKey, new MMKV.ICallBack() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void callback(boolean success) {
                Object[] objArr2 = {Byte.valueOf(success ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect changeQuickRedirect2 = redirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8d4bf9dd3df26a7dcf27269a3bc9d5dc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8d4bf9dd3df26a7dcf27269a3bc9d5dc");
                } else if (success) {
                    // The callback reaches the map through the static bridge because it is an
                    // anonymous class; that call also refreshes the access time.
                    MMKV mmkv = MmkvStorage.getMmkv(MmkvStorage.this);
                    Object[] objArr3 = {objectKey};
                    ChangeQuickRedirect changeQuickRedirect3 = MMKV.a;
                    // The string that decodeString returns for objectKey is passed to
                    // FileUtils2.delete.
                    FileUtils2.delete(PatchProxy.isSupport(objArr3, mmkv, changeQuickRedirect3, false, "a09b9a169032aca3fe46a4632edfdf30", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr3, mmkv, changeQuickRedirect3, false, "a09b9a169032aca3fe46a4632edfdf30") : mmkv.decodeString(objectKey, null));
                }
            }
        });
        return true;
    }

    /**
     * Always returns true once the patch check passes; the clearing itself is left to
     * CipStorageManager.
     */
    @Override
    public final synchronized boolean clearAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15c44a22faef7867cf43c1d637045cfb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15c44a22faef7867cf43c1d637045cfb")).booleanValue();
        }
        // The return value is ignored; the call is kept for its effects of opening the map and
        // stamping lastAccessTime before the manager clears it.
        openMmkv();
        CipStorageManager.getInstance().clearAll(this.mapConfig);
        return true;
    }

    /**
     * True when either the plain entry or the object entry exists, so after putObject("avatar",
     * ...) contains("avatar") is true even though getString("avatar") reads a different entry.
     */
    @Override
    public final synchronized boolean contains(String key) {
        boolean z = true;
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b041b157cacb64fe995208566fd7bc15", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b041b157cacb64fe995208566fd7bc15")).booleanValue();
        } else if (!isValidKey(key)) {
            return false;
        } else {
            if (!openMmkv().containsKey(key) && !openMmkv().containsKey(objectKey(key))) {
                z = false;
            }
            return z;
        }
    }

    /**
     * Only drops the reference; the next accessor call goes through openMmkv and asks
     * CipStorageManager for the MMKV again.
     */
    @Override
    public final synchronized void release() {
        this.mmkv = null;
    }

    private String buildKey(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // The name is the hash of mapConfig followed by the hash of the key's bytes, so it depends
        // on both the map and the key; getBytes uses the platform default charset, and callers
        // pass keys already checked by isValidKey.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cbcc67538ea77de8bde6c1729777428c", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cbcc67538ea77de8bde6c1729777428c") : HashUtil.hash(this.mapConfig) + HashUtil.hash(key.getBytes());
    }

    private String objectKey(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // The prefix is one that isValidKey refuses on caller keys, so object entries cannot
        // collide with plain entries; it is 10 characters long, which is the offset getAll strips.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab43e7da622a2710f8b96519f470ee7f", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab43e7da622a2710f8b96519f470ee7f") : "::Object::" + key;
    }

    /**
     * Returns every plain entry as fillAll reports it, with each object entry replaced by its
     * content read through CipherUtil.
     */
    @Override
    public final synchronized Map<String, ?> getAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86d925729208d5ad24a17a4943308f91", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86d925729208d5ad24a17a4943308f91");
        }
        // fillAll writes into this map first, and the callback then rewrites the object entries in
        // place before it is returned.
        final HashMap hashMap = new HashMap<>();
        MMKV openMmkv = openMmkv();
        MMKV.ICallBack callBack = new MMKV.ICallBack() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void callback(boolean success) {
                Object[] objArr2 = {Byte.valueOf(success ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect changeQuickRedirect2 = redirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "4ccc6c3c7d605b5354415a749372384a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "4ccc6c3c7d605b5354415a749372384a");
                    return;
                }
                // On failure, the map keeps whatever fillAll put in it, and prefixed entries are
                // left unconverted.
                if (!success) {
                    return;
                }
                Iterator it = hashMap.entrySet().iterator();
                HashMap objectEntries = new HashMap<>();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String entryKey = (String) entry.getKey();
                    // "::Object::avatar" is staged as "avatar", and its value, the hashed name, is
                    // swapped for what CipherUtil.read returns for that name.
                    if (entryKey.startsWith("::Object::")) {
                        // strip the object prefix and replace the stored name with the object's content
                        objectEntries.put(entryKey.substring(10), CipherUtil.read(CipherSpec.DEFAULT, entry.getValue().toString()));
                        // Removal goes through the iterator, and new entries are staged in
                        // objectEntries. Putting into hashMap while iterating it would throw
                        // ConcurrentModificationException.
                        it.remove();
                    }
                }
                // The merge runs after the loop, so if a plain key and an object key share a name,
                // for example both "avatar" and "::Object::avatar", the object's content
                // overwrites the plain value.
                hashMap.putAll(objectEntries);
            }
        };
        Object[] objArr2 = {hashMap, callBack};
        ChangeQuickRedirect changeQuickRedirect2 = MMKV.a;
        if (PatchProxy.isSupport(objArr2, openMmkv, changeQuickRedirect2, false, "c7e9e963ffce1d3c0aecc451dba17203", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, openMmkv, changeQuickRedirect2, false, "c7e9e963ffce1d3c0aecc451dba17203");
        } else {
            // fillAll receives the map together with the callback; without a patch, it is given
            // the instance's handle field as well.
            openMmkv.fillAll(openMmkv.handle, hashMap, callBack);
        }
        // The returned HashMap is a separate snapshot, and later writes to it do not reach MMKV.
        return hashMap;
    }
}
