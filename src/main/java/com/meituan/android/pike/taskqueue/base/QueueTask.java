package com.meituan.android.pike.taskqueue.base;

/**
 * A piece of work that the long connection's task queue runs.
 */
public interface QueueTask {

    void execute();
}
