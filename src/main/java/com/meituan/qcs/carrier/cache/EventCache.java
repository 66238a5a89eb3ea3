/*
 * Wraps an EventDatabase and skips fetch queries once it has seen the store come back empty, until
 * a save marks it non-empty again. Fetch and save are synchronized on the instance so the two
 * flags and the store call change together; the deletes only guard against null or empty input
 * before delegating.
 */
package com.meituan.qcs.carrier.cache;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.Event;

import java.util.List;

public final class EventCache implements EventStore {

    /**
     * True until the first fetch, which must query the store because rows from earlier runs may
     * already be on disk.
     */
    private volatile boolean fresh;
    /**
     * Set only by a fetch that returns null or no rows; deletes never touch it.
     */
    private volatile boolean empty;
    private EventStore store;

    public EventCache(@NonNull Context context) {
        fresh = true;
        empty = false;
        store = new EventDatabase(context);
    }

    @Nullable
    @Override
    public final synchronized Event[] fetchEvents() {
        Event[] events = null;
        // The first fetch always goes to the store; later ones only if the store is not empty.
        if (fresh) {
            fresh = false;
            events = store.fetchEvents();
            empty = (events == null || events.length == 0);
        } else if (!empty) {
            events = store.fetchEvents();
            empty = (events == null || events.length == 0);
        }
        return events;
    }

    @Nullable
    @Override
    public final synchronized long[] saveEvents(List<Event> eventList) {
        long[] sequenceArray = null;
        // Any non-empty save clears the flag before inserting, even if every row then fails, so
        // the next fetch queries again.
        if (eventList != null && eventList.size() != 0) {
            empty = false;
            sequenceArray = store.saveEvents(eventList);
        }
        return sequenceArray;
    }

    @Override
    public final int deleteEvents(List<Event> eventList) {
        int accountReturn = 0;
        if (eventList != null && eventList.size() != 0) {
            accountReturn = store.deleteEvents(eventList);
        }
        return accountReturn;
    }

    @Override
    public final int deleteEventsByIds(long... sequenceIds) {
        int accountReturn = 0;
        if (sequenceIds != null && sequenceIds.length != 0) {
            accountReturn = store.deleteEventsByIds(sequenceIds);
        }
        return accountReturn;
    }
}
