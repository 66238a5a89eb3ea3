/*
 * Worker that drains the pending queue it hands to BaseProcessor and splits events by their
 * priority flag into an urgent queue and a normal queue.
 */
package com.meituan.qcs.carrier;

import android.support.annotation.Nullable;

public final class EventProcessor extends BaseProcessor {

    private BoundedQueue<Event> urgentQueue;

    private BoundedQueue<Event> normalQueue;

    public EventProcessor(BoundedQueue<Event> pending, BoundedQueue<Event> urgentQueue, BoundedQueue<Event> normalQueue) {
        super("QCS-CarrierEventProcessor", pending);
        this.urgentQueue = urgentQueue;
        this.normalQueue = normalQueue;
    }

    @Override
    public void process(@Nullable Object job) {
        Event event = (Event) job;
        // Null jobs are ignored here, and nothing is forwarded for them.
        if (event != null) {
            if (event.priority) {
                this.urgentQueue.offer(event);
            } else {
                this.normalQueue.offer(event);
            }
        }
    }
}
