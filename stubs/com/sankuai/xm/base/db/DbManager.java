// Stand-in for the maker's chat SDK (not served): opens the SDK's SQLite databases in the app's database folder.
package com.sankuai.xm.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DbManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final DbManager instance = new DbManager();
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public Context context;
    public volatile boolean opened;

    public static DbManager getInstance() {
        return instance;
    }

    /**
     * Marks the SDK's storage ready; the databases themselves open on first use.
     */
    public final void open(boolean sharedStorage, boolean readOnly) {
        opened = true;
    }

    /**
     * Opens (creating or migrating through the config's callback) the named database, tells the
     * config's listener and returns the connection.
     */
    public final DBConnection open(Context context, String name, final DBConfig config) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, name, null, config.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                config.callback.onCreate(new DBConnection(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                config.callback.onUpgrade(new DBConnection(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                config.callback.onDowngrade(new DBConnection(db), newVersion, oldVersion);
            }
        };
        DBConnection connection = new DBConnection(helper.getWritableDatabase());
        if (config.listener != null) {
            config.listener.onOpened(connection);
        }
        return connection;
    }
}
