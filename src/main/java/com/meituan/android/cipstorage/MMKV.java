package com.meituan.android.cipstorage;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One key-value map of the storage, kept in one file (the storage's fork of MMKV, whose file-mapping
 * core is native): its typed values are held in memory, read from the file on first use and
 * written back to it on each change. A string set is kept as an array of its strings.
 */
public class MMKV {

    public static ChangeQuickRedirect a;

    private static final AtomicLong HANDLES = new AtomicLong();

    /** The map's handle, which every encode and decode call names. */
    public final long handle;
    private final File file;
    private final int mode;
    private HashMap<String, Object> values;

    /** Hears whether an operation found or did what it was asked. */
    public interface ICallBack {
        void callback(boolean success);
    }

    private MMKV(String path, int mode) {
        this.handle = HANDLES.incrementAndGet();
        this.file = new File(path);
        this.mode = mode;
    }

    /** Opens the map kept at this path; mode tells whether several processes share it. */
    public static MMKV open(String path, int mode) {
        return new MMKV(path, mode);
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, Object> values() {
        if (values == null) {
            values = new HashMap<>();
            if (file.isFile()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    values.putAll((Map<String, Object>) in.readObject());
                } catch (Exception e) {
                    // an unreadable file starts the map empty
                }
            }
        }
        return values;
    }

    private boolean save() {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File next = new File(file.getPath() + ".bak");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(next))) {
            out.writeObject(values);
        } catch (Exception e) {
            next.delete();
            return false;
        }
        return next.renameTo(file);
    }

    private synchronized boolean put(String key, Object value) {
        values().put(key, value);
        return save();
    }

    private synchronized <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values().get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public boolean encodeBool(long handle, String key, boolean value) {
        return put(key, value);
    }

    public boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    public boolean encodeInt(long handle, String key, int value) {
        return put(key, value);
    }

    public int decodeInt(long handle, String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    public boolean encodeLong(long handle, String key, long value) {
        return put(key, value);
    }

    public long decodeLong(long handle, String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    public boolean encodeFloat(long handle, String key, float value) {
        return put(key, value);
    }

    public float decodeFloat(long handle, String key, float defaultValue) {
        return get(key, Float.class, defaultValue);
    }

    public boolean encodeDouble(long handle, String key, double value) {
        return put(key, value);
    }

    public double decodeDouble(long handle, String key, double defaultValue) {
        return get(key, Double.class, defaultValue);
    }

    /** Stores the string; the callback, if any, hears whether it was written. */
    public boolean encodeString(long handle, String key, String value, ICallBack callBack) {
        boolean written = value == null ? remove(key, null) : put(key, value);
        if (callBack != null) {
            callBack.callback(written);
        }
        return written;
    }

    public boolean encodeSet(long handle, String key, String[] value) {
        return put(key, value);
    }

    public String[] decodeStringSet(long handle, String key) {
        return get(key, String[].class, null);
    }

    /** The string under the key, or the default. */
    public String decodeString(String key, String defaultValue) {
        return get(key, String.class, defaultValue);
    }

    /** The string under the key, or the default; the callback hears whether one is there. */
    public synchronized String decodeString(String key, String defaultValue, ICallBack callBack) {
        String value = get(key, String.class, null);
        if (callBack != null) {
            callBack.callback(value != null);
        }
        return value == null ? defaultValue : value;
    }

    /**
     * Removes the key. The callback hears whether the key was there before it goes, so it can
     * still read the value to clean up after it.
     */
    public synchronized boolean remove(String key, ICallBack callBack) {
        boolean present = values().containsKey(key);
        if (callBack != null) {
            callBack.callback(present);
        }
        if (!present) {
            return true;
        }
        values().remove(key);
        return save();
    }

    public synchronized boolean containsKey(String key) {
        return values().containsKey(key);
    }

    /** Puts every value into the map (a string set as a set); the callback hears success. */
    public synchronized void fillAll(long handle, Map<String, Object> into, ICallBack callBack) {
        for (Map.Entry<String, Object> entry : values().entrySet()) {
            Object value = entry.getValue();
            into.put(entry.getKey(), value instanceof String[] ? new HashSet<>(java.util.Arrays.asList((String[]) value)) : value);
        }
        if (callBack != null) {
            callBack.callback(true);
        }
    }

    /** Drops the values held in memory; the next read takes them from the file again. */
    public synchronized void clearMemoryCache(long handle) {
        values = null;
    }

    /** Closes the map: its memory goes, its file stays; then the callback, if any, is told. */
    public synchronized void close(ICallBack callBack) {
        values = null;
        if (callBack != null) {
            callBack.callback(true);
        }
    }
}
