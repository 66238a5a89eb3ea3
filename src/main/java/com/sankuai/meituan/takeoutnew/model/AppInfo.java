package com.sankuai.meituan.takeoutnew.model;

import android.app.Service;

import com.sankuai.waimai.foundation.location.v2.City;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * What the app is doing, for the logs: the selected city, and the last services created or
 * destroyed and broadcasts sent (the newest 20 of each).
 */
public final class AppInfo {

    private static final int KEPT = 20;
    private static final Deque<String> SERVICES = new ArrayDeque<>();
    private static final Deque<String> BROADCASTS = new ArrayDeque<>();

    private AppInfo() {
    }

    /** The selected city's id, -1 while no city is selected or its code is not a number. */
    public static long getCityID() {
        City city = LocationManager2.getInstance().getSelectedCity();
        if (city == null) {
            return -1L;
        }
        try {
            return Long.parseLong(city.getCityCode());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public static void addCreatedService(Service service) {
        keep(SERVICES, "created " + service.getClass().getName());
    }

    public static void addDestroyedService(Service service) {
        keep(SERVICES, "destroyed " + service.getClass().getName());
    }

    public static void onSendBroadcast(String action) {
        keep(BROADCASTS, String.valueOf(action));
    }

    /** The services' and broadcasts' records, oldest first. */
    public static synchronized List<String> getRecords() {
        List<String> records = new ArrayList<>(SERVICES);
        records.addAll(BROADCASTS);
        return records;
    }

    private static synchronized void keep(Deque<String> records, String record) {
        if (records.size() == KEPT) {
            records.removeFirst();
        }
        records.addLast(record);
    }
}
