// Stand-in for the maker's chat SDK (not served): the scheduler of the login and UI modules, the same scheduler
// under their name.
package com.sankuai.xm.threadpool.scheduler;

public final class ThreadScheduler extends ThreadPoolScheduler {
    public static final class Holder {
        public static final ThreadScheduler INSTANCE = new ThreadScheduler();
    }
}
