// Stand-in for the Jarvis thread-pool library: named threads.
package com.sankuai.android.jarvis;

public final class ThreadCreator {
    private ThreadCreator() {
    }

    public static Thread newThread(String name, Runnable runnable) {
        return new Thread(runnable, name);
    }
}
