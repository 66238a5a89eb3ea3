/*
 * Persists events in one SQLite table through SQLiteOpenHelper and backs EventCache as its
 * EventStore. Saves insert one row per event, encrypting the info text with EventCipher when the
 * event's immediate flag is set and recording that in the encrypt column; fetches read back the
 * oldest rows and decrypt the flagged ones. Deletes match rows by their autoincrement id, which
 * fetch copies into each event's sequenceId. Failures in fetch, save and delete are caught,
 * reported to SqliteMonitor and logged rather than thrown.
 */
package com.meituan.qcs.carrier.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.CarrierUtils;
import com.meituan.qcs.carrier.Event;
import com.meituan.qcs.carrier.monitor.SqliteMonitor;

import java.util.List;
import java.util.Locale;

public final class EventDatabase extends SQLiteOpenHelper implements EventStore {

    private static final String TAG = EventDatabase.class.getSimpleName();

    /**
     * Reads at most 200 rows, oldest timestamp first, so a large backlog is drained across several
     * fetches.
     */
    private static final String selectRecentSql = String.format(Locale.US,
            "SELECT * FROM %s ORDER BY timestamp ASC LIMIT %d", "events_table_sql", 200);

    public EventDatabase(@NonNull Context context) {
        // Schema version 2 is the one with the encrypt column; raising this number routes existing
        // databases through onUpgrade.
        super(context, "carrier_db_sql", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The table is creating.
        String table = "CREATE TABLE IF NOT EXISTS " + "events_table_sql" + " (" +
                // just one primary key restrict.
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`type` TEXT, " +
                "`subType` TEXT, " +
                "`timestamp` INTEGER NOT NULL, " +
                "`uid` TEXT, " +
                "`tag` TEXT, " +
                "`info` TEXT, " +
                "`session` TEXT, " +
                "`encrypt` INTEGER NOT NULL)";
        // fetchEvents reads columns by index 0 through 8, so it depends on this column order.
        db.execSQL(table);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        boolean upgrade = false;
        // Only the 1 to 2 step is migrated in place, giving existing rows encrypt 0 so they are
        // read as plain text; any other version pair goes straight to the rebuild below.
        if (oldVersion == 1 && newVersion == 2) {
            db.beginTransaction();
            try {
                String alterEncrypt = String.format(Locale.US,
                        "ALTER TABLE %s ADD COLUMN encrypt INTEGER NOT NULL DEFAULT %d", "events_table_sql", 0);
                db.execSQL(alterEncrypt);
                db.setTransactionSuccessful();
                // set upgrade success
                upgrade = true;
            } catch (Throwable t) {
                // set upgrade fail and upgrade will be rebuilding.
            } finally {
                db.endTransaction();
            }
        }

        // rebuilding
        if (!upgrade) {
            // The rebuild drops every stored event; if it fails the exception is swallowed and the
            // transaction rolls back.
            db.beginTransaction();
            try {
                // just drop
                db.execSQL("DROP TABLE IF EXISTS " + "events_table_sql");
                // recreate
                onCreate(db);
                db.setTransactionSuccessful();
            } catch (Throwable throwable) {
                // Do nothing.
            } finally {
                db.endTransaction();
            }
        }
    }

    @Nullable
    @Override
    public final Event[] fetchEvents() {
        Event[] events = null;
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(selectRecentSql, null);
            // An empty result leaves events null rather than a zero-length array; EventCache
            // treats both as empty.
            if (cursor != null && cursor.getCount() != 0) {
                events = new Event[cursor.getCount()];
                cursor.moveToFirst();
                int index = 0;
                do {
                    Event event = new Event();
                    event.sequenceId = cursor.getLong(0);
                    event.type = cursor.isNull(1) ? null : cursor.getString(1);
                    event.subType = cursor.isNull(2) ? null : cursor.getString(2);
                    event.timestamp = cursor.getLong(3);
                    event.uid = cursor.isNull(4) ? null : cursor.getString(4);
                    event.tag = cursor.isNull(5) ? null : cursor.getString(5);
                    event.info = cursor.isNull(6) ? null : cursor.getString(6);
                    event.session = cursor.isNull(7) ? null : cursor.getString(7);
                    // A null encrypt value counts as 0; only a stored 1 marks the info text for
                    // decryption, matching what saveEvents writes.
                    event.immediate = (cursor.isNull(8) ? 0 : cursor.getInt(8)) == 1;
                    if (event.immediate) {
                        event.info = EventCipher.decrypt(event.info);
                    }
                    events[index++] = event;
                } while (cursor.moveToNext());
            }
        } catch (Throwable throwable) {
            // A failure mid-read discards the rows already built, so callers get null and never a
            // partial batch.
            events = null;
            SqliteMonitor.getInstance().queryReporter.report(throwable);
            CarrierUtils.log(TAG, throwable.getLocalizedMessage());
        } finally {
            CarrierUtils.release(cursor);
        }
        return events;
    }

    @Override
    public final long[] saveEvents(List<Event> eventList) {
        // eventList must be non-null; each row is inserted on its own with no enclosing
        // transaction, so one failed event does not undo the others.
        int count = eventList.size();
        long[] resultList = new long[count];
        for (int index = 0; index < count; index++) {
            try {
                Event event = eventList.get(index);
                ContentValues contentValues = new ContentValues();
                contentValues.put("type", event.type);
                contentValues.put("subType", event.subType);
                contentValues.put("timestamp", event.timestamp);
                contentValues.put("uid", event.uid);
                contentValues.put("tag", event.tag);
                contentValues.put("info", event.immediate ? EventCipher.encrypt(event.info) : event.info);
                contentValues.put("session", event.session);
                contentValues.put("encrypt", event.immediate ? 1 : 0);
                // insert returns the new row id, or -1 when SQLite rejects the row; the catch
                // below also stores -1, so the result lines up index for index with eventList.
                resultList[index] = getWritableDatabase().insert("events_table_sql", null, contentValues);
            } catch (Throwable throwable) {
                resultList[index] = -1L;
                SqliteMonitor.getInstance().insertReporter.report(throwable);
                CarrierUtils.log(TAG, throwable.getLocalizedMessage());
            }
        }
        return resultList;
    }

    @Override
    public final int deleteEvents(List<Event> eventList) {
        // Only sequenceId is read, so events must come from fetchEvents for their ids to match
        // rows.
        long[] sequenceIds = new long[eventList.size()];
        for (int index = 0; index < eventList.size(); index++) {
            Event event = eventList.get(index);
            sequenceIds[index] = event.sequenceId;
        }
        return deleteEventsByIds(sequenceIds);
    }

    @Override
    public final int deleteEventsByIds(long... sequenceIds) {
        SQLiteDatabase database = null;
        int accountReturn = 0;
        StringBuilder builder;
        // Expects at least one id; EventCache drops empty input before calling.
        String[] ids = new String[sequenceIds.length];
        for (int index = 0; index < ids.length; index++) {
            ids[index] = String.valueOf(sequenceIds[index]);
        }
        // Build the SQL.
        int tempIndex = ids.length;
        // One placeholder per id: for 3 ids tempIndex goes 2, 1, 0, giving " id in (?,?,? ) ",
        // while a single id uses the equality form.
        if (ids.length != 1) {
            builder = new StringBuilder(" id in (");
            while ((--tempIndex) >= 0) {
                builder.append("?");
                if (tempIndex != 0) {
                    builder.append(",");
                } else {
                    builder.append(" ) ");
                    break;
                }
            }
        } else {
            builder = new StringBuilder(" id = ? ");
        }
        try {
            database = getWritableDatabase();
            // The delete runs in a transaction so a multi-id delete removes all matching rows or
            // none; on failure 0 is returned.
            database.beginTransaction();
            // number of rows deleted
            accountReturn = database.delete("events_table_sql", builder.toString(), ids);
            database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            SqliteMonitor.getInstance().deleteReporter.report(throwable);
            CarrierUtils.log(TAG, throwable.getLocalizedMessage());
        } finally {
            // endTransaction is called only when a transaction is active, since
            // getWritableDatabase or beginTransaction may have thrown first.
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
            CarrierUtils.release(database);
        }
        return accountReturn;
    }
}
