// Stand-in for the maker's chat SDK (not served): an open SQLite database of the SDK.
package com.sankuai.xm.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBConnection implements Database {
    public final SQLiteDatabase db;

    public DBConnection(SQLiteDatabase db) {
        this.db = db;
    }

    public final Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public final Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public final long insert(String table, ContentValues values) {
        return db.insert(table, null, values);
    }

    public final long replace(String table, ContentValues values) {
        return db.replace(table, null, values);
    }

    public final int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public final int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    @Override
    public final void beginTransaction() {
        db.beginTransaction();
    }

    @Override
    public final void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    @Override
    public final void endTransaction() {
        if (db.inTransaction()) {
            db.endTransaction();
        }
    }

    @Override
    public final void execSQL(String sql) {
        db.execSQL(sql);
    }

    @Override
    public final String getPath() {
        return db.getPath();
    }
}
