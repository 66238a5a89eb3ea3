/*
 * Contract shared by EventCache and EventDatabase for fetching and saving events and deleting them
 * by list or by sequence id.
 */
package com.meituan.qcs.carrier.cache;

import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.Event;

import java.util.List;

public interface EventStore {

    @Nullable
    Event[] fetchEvents();

    @Nullable
    long[] saveEvents(List<Event> eventList);

    int deleteEvents(List<Event> eventList);

    int deleteEventsByIds(long... sequenceIds);
}
