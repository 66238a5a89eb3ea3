package com.meituan.android.legwork.monitor.report.channel.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.android.legwork.LegworkApp;

/**
 * 监控上报缓存的数据库，表由 ESDao 建
 */
public final class ChannelDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "legwork_monitor.db";
    private static final int DB_VERSION = 1;
    private static volatile ChannelDBHelper INSTANCE;

    private ChannelDBHelper() {
        super(LegworkApp.get(), DB_NAME, null, DB_VERSION);
    }

    public static ChannelDBHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (ChannelDBHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ChannelDBHelper();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ESDao.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ESDao.createTable(db);
    }
}
