package com.meituan.android.cipstorage;

import android.content.Context;

/**
 * The stores of one channel; each area holds objects written as text by a type adapter.
 */
public class StorageCenter {

    private final Context context;
    private final String channel;

    public StorageCenter(Context context, String channel) {
        this.context = context;
        this.channel = channel;
    }

    public Scoped forConfig(StorageConfig config) {
        return new Scoped(StorageHandle.getInstance(context, channel), config == StorageConfig.CACHE ? StorageGroup.CACHE : StorageGroup.STORAGE);
    }

    /** The store of one area. */
    public static final class Scoped {
        private final StorageHandle handle;
        private final StorageGroup group;

        Scoped(StorageHandle handle, StorageGroup group) {
            this.handle = handle;
            this.group = group;
        }

        @SuppressWarnings("unchecked")
        public boolean setObject(String key, Object value, TypeAdapter2 adapter) {
            return handle.setString(key, adapter.serialize(value), group);
        }

        @SuppressWarnings("unchecked")
        public Object getObject(String key, TypeAdapter2 adapter) {
            String text = handle.getString(key, null, group);
            return text == null ? null : adapter.deserialize(text);
        }
    }
}
