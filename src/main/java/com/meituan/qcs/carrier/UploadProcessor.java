package com.meituan.qcs.carrier;

import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.cache.EventStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stores the events to be sent in batches. An event marked immediate is stored at once with those
 * before it and the uploader is asked to send them now.
 */
public class UploadProcessor extends BaseProcessor {
    private static final int BATCH = 5;
    private final ScheduledExecutorService executor;
    private final EventStore store;
    private final Uploader uploader;
    private final List<Event> pending = new ArrayList<>();

    public UploadProcessor(BoundedQueue<Event> input, ScheduledExecutorService executor, EventStore store, Uploader uploader) {
        super("QCS-CarrierUploadProcessor", input);
        this.executor = executor;
        this.store = store;
        this.uploader = uploader;
    }

    @Override
    public void process(@Nullable Object job) {
        Event event = (Event) job;
        if (event != null) {
            pending.add(event);
        }
        boolean immediate = event != null && event.immediate;
        if (pending.isEmpty() || (!immediate && event != null && pending.size() < BATCH)) {
            return;
        }
        store.saveEvents(new ArrayList<>(pending));
        pending.clear();
        if (immediate) {
            executor.execute(uploader::flush);
        }
    }
}
