package com.sankuai.waimai.foundation.core.lifecycle;

/**
 * A listener to the app's activities or services that start-up registers, in the processes that
 * process() names (1 main, 2 others, 3 all), like AbsInit's tasks.
 */
public abstract class Lifecycle {

    public abstract String tag();

    public int process() {
        return 1;
    }
}
