package com.dianping.networklog;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The upload records of log files not yet sent, by file date, kept in preferences
 * ("logan_pending") so that a later start or connection sends them again. A sent file's record
 * is dropped.
 */
public final class PendingLogStore {

    private static volatile PendingLogStore instance;
    private final Gson gson = new Gson();

    private PendingLogStore() {
    }

    public static PendingLogStore getInstance() {
        if (instance == null) {
            synchronized (PendingLogStore.class) {
                if (instance == null) {
                    instance = new PendingLogStore();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return LogFacade.getContext().getSharedPreferences("logan_pending", Context.MODE_PRIVATE);
    }

    public synchronized void save(LogRecord record) {
        if (record == null || record.fileDate == null) {
            return;
        }
        if (record.state == LogRecord.State.UPLOAD_SUCCESS) {
            prefs().edit().remove(record.fileDate).apply();
        } else {
            prefs().edit().putString(record.fileDate, gson.toJson(record)).apply();
        }
    }

    public synchronized List<LogRecord> getPendingLogs() {
        List<LogRecord> records = new ArrayList<>();
        if (LogFacade.getContext() == null) {
            return records;
        }
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            try {
                records.add(gson.fromJson(String.valueOf(entry.getValue()), LogRecord.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return records;
    }
}
