/*
 * Stores monitoring records in a SQLite table named "monitor" and reads them back as ESBean
 * objects. On insert, type, code and time go into their own integer columns, and the whole ESData
 * is also stored as Gson JSON text. Reads rebuild an ESBean from those columns and parse the JSON
 * back into esData. Callers share one lazily created instance, and each query or delete gets the
 * writable database from ChannelDBHelper. Errors are logged and returned as empty lists, false or
 * zero instead of being thrown.
 */
package com.meituan.android.legwork.monitor.report.channel.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.meituan.android.legwork.bean.monitor.ESBean;
import com.meituan.android.legwork.bean.monitor.ESData;
import com.meituan.android.legwork.utils.LogUtils3;

import java.util.ArrayList;
import java.util.List;

/**
 * 监控数据表的curd
 */
@Keep
public class ESDao {
    private static final String TAG = ESDao.class.getSimpleName();
    public static final String TABLE_NAME = "monitor";

    private static final String ID = "id";
    private static final String TYPE = "type";
    private static final String CODE = "code";
    private static final String TIME = "time";
    private static final String JSON_DATA = "json";

    /**
     * volatile makes sure a thread that sees a non-null INSTANCE also sees a fully constructed
     * object.
     */
    private static volatile ESDao INSTANCE;

    public static ESDao getInstance() {
        if (INSTANCE == null) {
            synchronized (ESDao.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (INSTANCE == null) {
                    INSTANCE = new ESDao();
                }
            }
        }
        return INSTANCE;
    }

    //创建表
    public static void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run on a database that already has the table without failing;
        // the other methods expect the table to exist.
        try {
            // AUTOINCREMENT makes SQLite hand out ever-increasing ids, so ids of deleted rows are
            // not given to new rows.
            String createSQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    TYPE + " INTEGER, " +
                    CODE + " INTEGER, " +
                    TIME + " INTEGER, " +
                    JSON_DATA + " TEXT" + ")";
            db.execSQL(createSQL);
        } catch (SQLException exception) {
            LogUtils3.logException(TAG, exception);
        }
    }

    /**
     * 获取DB中所有数据
     */
    public List<ESBean> getAll() {
        List<ESBean> data = new ArrayList<>();
        try {
            SQLiteDatabase db = ChannelDBHelper.getInstance().getWritableDatabase();
            // With every argument null, the query selects all columns of all rows in no specified
            // order.
            Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    data.add(getDataFromCursor(cursor));
                }
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils3.logException(TAG, e);
        }
        return data;
    }

    /**
     * 获取DB中限定个数 数据
     */
    public List<ESBean> getLimit(int limitCount) {
        List<ESBean> data = new ArrayList<>();
        // A zero or negative limit returns an empty list without opening the database.
        if (limitCount <= 0) {
            return data;
        }
        try {
            SQLiteDatabase db = ChannelDBHelper.getInstance().getWritableDatabase();
            // The count becomes the LIMIT clause, so 50 returns at most 50 rows; with no ORDER BY,
            // which rows come back is not fixed.
            Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null, limitCount + "");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    data.add(getDataFromCursor(cursor));
                }
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils3.logException(TAG, e);
        }
        return data;
    }

    /**
     * 根据type去获取对应DB数据
     */
    public List<ESBean> getByType(int type) {
        List<ESBean> data = new ArrayList<>();
        try {
            SQLiteDatabase db = ChannelDBHelper.getInstance().getWritableDatabase();
            // The filter is built by string concatenation, so type 3 gives the clause "type=3".
            Cursor cursor = db.query(TABLE_NAME, null, TYPE + "=" + type, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    data.add(getDataFromCursor(cursor));
                }
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils3.logException(TAG, e);
        }
        return data;
    }

    /**
     *解析数据
     */
    private ESBean getDataFromCursor(Cursor cursor) {
        // Column indexes are looked up by name for each row, so the method does not depend on
        // column order.
        String json = cursor.getString(cursor.getColumnIndex(JSON_DATA));
        ESBean t = new ESBean();
        t.id = cursor.getInt(cursor.getColumnIndex(ID));
        t.type = cursor.getInt(cursor.getColumnIndex(TYPE));
        t.code = cursor.getInt(cursor.getColumnIndex(CODE));
        t.time = cursor.getInt(cursor.getColumnIndex(TIME));
        // esData comes from the JSON column, while id, type, code and time come from their own
        // columns.
        t.esData = new Gson().fromJson(json, ESData.class);
        return t;
    }

    /**
     * 插入DB数据
     */
    public void insert(ESData esData) {
        try {
            SQLiteDatabase db = ChannelDBHelper.getInstance().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(TYPE, esData.type);
            values.put(CODE, esData.code);
            values.put(TIME, esData.time);
            // The JSON repeats type, code and time; the separate columns let queries filter and
            // delete without parsing JSON.
            values.put(JSON_DATA, new Gson().toJson(esData));
            db.insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            LogUtils3.logException(TAG, e);
        }
    }

    /**
     * 批量删除
     */
    public void deleteByIds(List<Long> ids) {
        // Each id is deleted in its own statement, and the boolean result is discarded, so ids
        // with no matching row are skipped silently.
        for (Long id : ids) {
            deleteById(id);
        }
    }

    /**
     * 根据id去删除数据
     */
    public boolean deleteById(long id) {
        try {
            SQLiteDatabase db = ChannelDBHelper.getInstance().getWritableDatabase();
            String where = ID + "=" + id;
            int result = db.delete(TABLE_NAME, where, null);
            // Returns true when at least one row matched, and false when none did or an error
            // occurred.
            return result > 0;
        } catch (Exception e) {
            LogUtils3.logException(TAG, e);
        }
        return false;
    }

    /**
     * 删除指定时间之前的数据
     */
    public int deleteBeforeTime(int time) {
        try {
            // The comparison is strict: with time 1000, a row with time 999 is removed and a row
            // with time 1000 is kept.
            String where = TIME + "<" + time;
            // delete returns the number of removed rows, which is passed on to the caller.
            return ChannelDBHelper.getInstance().getWritableDatabase().delete(TABLE_NAME, where, null);
        } catch (Exception e) {
            LogUtils3.logException(TAG, e);
        }
        return 0;
    }

    /**
     * 获取所有的个数
     */
    public int getCount() {
        int count = 0;
        try {
            SQLiteDatabase db = ChannelDBHelper.getInstance().getWritableDatabase();
            Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
            if (cursor != null) {
                // The count comes from a cursor over every row of the table; it stays 0 if the
                // query fails.
                count = cursor.getCount();
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils3.logException(TAG, e);
        }
        return count;
    }
}
