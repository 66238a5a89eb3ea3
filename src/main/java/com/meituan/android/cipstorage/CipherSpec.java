package com.meituan.android.cipstorage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * How stored object content is written (DEFAULT: as its text), and the storage's one background
 * thread, on which queued writes run in the order they were made.
 */
public final class CipherSpec {

    public static final CipherSpec DEFAULT = new CipherSpec("default");

    public static final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "cips-io");
        thread.setDaemon(true);
        return thread;
    });

    private static final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    public final String name;

    private CipherSpec(String name) {
        this.name = name;
    }

    /** Hears that the spec changed: what was read under the old one is dropped from memory. */
    public interface ChangeListener extends CacheObserver {
    }

    public static void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }
}
