/*
 * Lazily builds one process-wide SQLite helper for sw.db from the application context of the
 * service worker manager, which must already exist. The schema has two tables, cache and s_config,
 * created together in one transaction. If the database file is missing at first access, the cache
 * root directory is cleared through onUpgrade with old version -1; existing version 1 databases
 * gain the grp column when upgraded to 2.
 */
package com.dianping.titans.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sankuai.meituan.android.knb.KnbDebug;

public class SwDatabaseHelper extends SQLiteOpenHelper {

  private static final String DB_NAME = "sw.db";
  private static final int DB_VERSION = 2;

  /**
   * Volatile so the double-checked locking in getInstance publishes a fully constructed helper to
   * other threads.
   */
  private static volatile SwDatabaseHelper instance;

  public static SwDatabaseHelper getInstance() {
    if (instance == null) {
      synchronized (SwDatabaseHelper.class) {
        if (instance == null) {
          final ServiceWorkerManager manager = ServiceWorkerManager.getInstance();
          // Throwing here leaves instance null, so a later call tries again.
          if (manager == null) throw new IllegalStateException("no manager");
          final Context context = manager.appContext;
          instance = new SwDatabaseHelper(context);
          //noinspection ConstantConditions
          final boolean created = context.getDatabasePath(DB_NAME).exists();
          // The SQLiteOpenHelper constructor does not create the file, so its absence means no
          // database was ever opened and any cache files on disk are stale.
          if (!created) {
            KnbDebug.isDebug();
            // Passing null works because the -1 branch never touches the database.
            instance.onUpgrade(null, -1, DB_VERSION);
          }
        }
      }
    }
    return instance;
  }

  private SwDatabaseHelper(Context context) {
    super(context, DB_NAME, null, DB_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase sqLiteDatabase) {
    KnbDebug.isDebug();
    // If either statement throws, setTransactionSuccessful is skipped, endTransaction rolls both
    // tables back, and the throwable is rethrown.
    sqLiteDatabase.beginTransaction();
    try {
      sqLiteDatabase.execSQL(
          "CREATE TABLE IF NOT EXISTS cache ( "
              + "id  integer PRIMARY KEY autoincrement , "
              + "key text not null , "
              + "scope text not null , "
              + "grp text , "
              + "hc integer not null default 0 , "
              + "stamp int8 not null default 0 , "
              + "hash text , "
              + "header text "
              + "); "
      );
      sqLiteDatabase.execSQL(
          "CREATE TABLE IF NOT EXISTS s_config ( "
              + "id  integer PRIMARY KEY autoincrement , "
              + "scope text not null , "
              + "url text , "
              + "file text , "
              + "mime text , "
              + "headers text , "
              + "maxAge integer not null default 0 , "
              + "exclude integer not null default 0 , "
              + "noQuery integer not null default 0 , "
              + "hash text "
              + "); "
      );
      sqLiteDatabase.setTransactionSuccessful();
    } catch (Throwable tr) {
      if (KnbDebug.isDebug()) Log.e("knb_sw_db", null, tr);
      throw tr;
    } finally {
      sqLiteDatabase.endTransaction();
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    if (KnbDebug.isDebug()) {
      new StringBuilder("onUpgrade: ").append(oldVersion).append(" - ").append(newVersion);
    }
    switch (oldVersion) {
      case -1:
        // database file did not exist yet
        try {
          // Failures are only logged in debug builds so helper creation still completes.
          CacheMaintenance.deleteFile(CacheMaintenance.getCacheRoot());
        } catch (Throwable tr) {
          if (KnbDebug.isDebug()) Log.e("knb_sw_db", null, tr);
        }
        break;
      case 1:
        // Only the step from 1 to 2 adds grp; other version pairs fall through with no change.
        if (newVersion == 2) {
          sqLiteDatabase.execSQL("ALTER TABLE cache ADD COLUMN grp text");
        }
        break;
    }
  }

}
