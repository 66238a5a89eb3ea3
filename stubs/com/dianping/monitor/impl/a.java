// Stand-in for the maker's monitoring library (not served): the base monitor service, named as
// its callers name it. It keeps each reported request (command, codes, sizes, time) in memory.
package com.dianping.monitor.impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class a {

    /** One reported request. */
    public static final class Record {
        public final long time;
        public final String command;
        public final int network;
        public final int tunnel;
        public final int code;
        public final int requestBytes;
        public final int responseBytes;
        public final int responseTime;
        public final String ip;

        Record(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int responseTime, String ip) {
            this.time = time;
            this.command = command;
            this.network = network;
            this.tunnel = tunnel;
            this.code = code;
            this.requestBytes = requestBytes;
            this.responseBytes = responseBytes;
            this.responseTime = responseTime;
            this.ip = ip;
        }
    }

    protected final Context context;
    protected final int appId;
    private final List<Record> records = Collections.synchronizedList(new ArrayList<Record>());
    private final List<String[]> events = Collections.synchronizedList(new ArrayList<String[]>());

    public a(Context context, int appId) {
        this.context = context == null ? null : (context.getApplicationContext() == null ? context : context.getApplicationContext());
        this.appId = appId;
    }

    /** The id of the device that the reports go under. */
    public abstract String getUnionid();

    public void pv3(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int responseTime, String ip) {
        records.add(new Record(time, command, network, tunnel, code, requestBytes, responseBytes, responseTime, ip));
    }

    /** As pv3, for the given number of samples. */
    public void pv3(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int responseTime, String ip, int samples) {
        pv3(time, command, network, tunnel, code, requestBytes, responseBytes, responseTime, ip);
    }

    /** As pv3, with the request's url and how many samples it stands for. */
    public void pv4(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int responseTime, String ip, String url, int samples) {
        pv3(time, command, network, tunnel, code, requestBytes, responseBytes, responseTime, ip);
    }

    public void pv(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int responseTime) {
        pv3(time, command, network, tunnel, code, requestBytes, responseBytes, responseTime, null);
    }

    /** Records a named event with its value. */
    public void addEvent(String name, String value) {
        events.add(new String[]{name, value});
    }

    public List<Record> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    public List<String[]> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
