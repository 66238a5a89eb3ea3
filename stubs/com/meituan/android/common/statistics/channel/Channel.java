// Stand-in for the maker's statistics SDK (not served): one channel of tracked events. Events are
// kept in memory, in order, with the channel's environment; nothing is sent.
package com.meituan.android.common.statistics.channel;

import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Channel {

    /** One written event with the page it was written for. */
    public static final class Record {
        public final String pageInfoKey;
        public final EventInfo event;
        public final Map<String, String> environment;

        Record(String pageInfoKey, EventInfo event, Map<String, String> environment) {
            this.pageInfoKey = pageInfoKey;
            this.event = event;
            this.environment = environment;
        }
    }

    private final String name;
    private final Map<String, String> environment = Collections.synchronizedMap(new HashMap<String, String>());
    private final List<Record> records = Collections.synchronizedList(new ArrayList<Record>());
    private final AtomicInteger seq = new AtomicInteger();

    public Channel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void updateEnvironment(String key, String value) {
        environment.put(key, value);
    }

    public String getEnvironment(String key) {
        return environment.get(key);
    }

    /** Numbers the events of this channel, from 1. */
    public int getSeq() {
        return seq.get();
    }

    public boolean writeEvent(EventInfo eventInfo) {
        return writeEvent(null, eventInfo);
    }

    public boolean writeEvent(String pageInfoKey, EventInfo eventInfo) {
        if (eventInfo == null) {
            return false;
        }
        seq.incrementAndGet();
        records.add(new Record(pageInfoKey, eventInfo, new HashMap<>(environment)));
        return true;
    }

    public boolean writeModelView(String pageInfoKey, String bid, Map<String, Object> valLab, String cid) {
        EventInfo info = new EventInfo();
        info.nm = EventName.MGE;
        info.event_type = "view";
        info.val_bid = bid;
        info.val_lab = valLab;
        info.val_cid = cid;
        return writeEvent(pageInfoKey, info);
    }

    public boolean writeModelClick(String pageInfoKey, String bid, Map<String, Object> valLab, String cid) {
        EventInfo info = new EventInfo();
        info.nm = EventName.MGE;
        info.event_type = "click";
        info.val_bid = bid;
        info.val_lab = valLab;
        info.val_cid = cid;
        return writeEvent(pageInfoKey, info);
    }

    public boolean writePageView(String pageInfoKey, String cid, Map<String, Object> valLab) {
        EventInfo info = new EventInfo();
        info.nm = EventName.MPT;
        info.val_cid = cid;
        info.val_lab = valLab;
        return writeEvent(pageInfoKey, info);
    }

    /** The events written so far, oldest first. */
    public List<Record> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
