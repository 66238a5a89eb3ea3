/*
 * Worker that collects events from its input queue into an in-memory batch and writes the batch to
 * an EventStore.
 */
package com.meituan.qcs.carrier;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.cache.EventStore;

import java.util.ArrayList;
import java.util.List;

public class NormalProcessor extends BaseProcessor {
    private static final String TAG = NormalProcessor.class.getSimpleName();

    private EventStore writer;

    private List<Event> pending;

    public NormalProcessor(@NonNull BoundedQueue<Event> inputQueue, @NonNull EventStore writer) {
        super("QCS-CarrierNormalProcessor", inputQueue);
        this.pending = new ArrayList<>();
        this.writer = writer;
    }

    @Override
    public void process(@Nullable Object object) {
        Event event = (Event) object;
        if (event != null) {
            this.pending.add(event);
        }
        // Writes once five events are held, or on a null job while anything is held; for example,
        // four events followed by a null saves four. If saving throws, the batch is kept and
        // retried on the next call, growing in the meantime.
        if ((object == null && pending.size() > 0) || pending.size() >= 5) {
            try {
                this.writer.saveEvents(this.pending);
                pending.clear();
            } catch (Exception e) {
                CarrierUtils.logError(TAG, e.getLocalizedMessage());
            }
        }
    }
}
