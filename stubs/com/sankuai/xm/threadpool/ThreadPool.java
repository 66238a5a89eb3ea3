// Stand-in for the maker's chat SDK (not served): the SDK's thread pool service.
package com.sankuai.xm.threadpool;

public interface ThreadPool {
    void runOnIOThread(Runnable runnable);

    void runOnIOThreadDelayed(Runnable runnable, long delay);

    /**
     * Tasks of one queue run one after another, in order.
     */
    void runOnQueueThread(int queue, Runnable runnable);

    void runOnPoolThread(int pool, int priority, Runnable runnable);
}
