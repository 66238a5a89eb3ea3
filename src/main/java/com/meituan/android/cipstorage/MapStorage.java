package com.meituan.android.cipstorage;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A {@link Storage} on one map of the storage ({@link CipStorageApi}); the registered callbacks
 * hear each key that is written or removed.
 */
final class MapStorage implements Storage {

    private final CipStorageApi api;
    private final Set<StorageCallback> callbacks = new CopyOnWriteArraySet<>();

    MapStorage(CipStorageApi api) {
        this.api = api;
    }

    private boolean changed(String key, boolean done) {
        if (done) {
            for (StorageCallback callback : callbacks) {
                callback.onStorageChanged(key);
            }
        }
        return done;
    }

    @Override
    public void registerCallback(StorageCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void unregisterCallback(StorageCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean putBoolean(String key, boolean value) {
        return changed(key, api.putBoolean(key, value));
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return api.getBoolean(key, defaultValue);
    }

    @Override
    public boolean putInt(String key, int value) {
        return changed(key, api.putInt(key, value));
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return api.getInt(key, defaultValue);
    }

    @Override
    public boolean putLong(String key, long value) {
        return changed(key, api.putLong(key, value));
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return api.getLong(key, defaultValue);
    }

    @Override
    public boolean putFloat(String key, float value) {
        return changed(key, api.putFloat(key, value));
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return api.getFloat(key, defaultValue);
    }

    @Override
    public boolean putDouble(String key, double value) {
        return changed(key, api.putDouble(key, value));
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        return api.getDouble(key, defaultValue);
    }

    @Override
    public boolean putString(String key, String value) {
        return changed(key, api.putString(key, value));
    }

    @Override
    public String getString(String key, String defaultValue) {
        return api.getString(key, defaultValue);
    }

    @Override
    public boolean putStringSet(String key, Set<String> value) {
        return changed(key, api.putStringSet(key, value));
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return api.getStringSet(key, defaultValue);
    }

    @Override
    public <T> boolean putValue(String key, T value, TypeAdapter2<T> adapter) {
        return changed(key, api.putObject(key, value, adapter));
    }

    @Override
    public <T> T getValue(String key, TypeAdapter2<T> adapter) {
        return api.getObject(key, adapter);
    }

    @Override
    public boolean remove(String key) {
        return changed(key, api.remove(key));
    }

    @Override
    public boolean clear() {
        return changed(null, api.clearAll());
    }

    @Override
    public boolean contains(String key) {
        return api.contains(key);
    }

    @Override
    public CacheKey getEditor() {
        return api.getMapConfig();
    }

    @Override
    public Map<String, ?> getAll() {
        return api.getAll();
    }
}
