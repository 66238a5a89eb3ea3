// Stand-in for the maker's chat SDK (not served): how a database is opened: its version, its schema callback, who is
// told once it is open, and the queue its tasks run on.
package com.sankuai.xm.base.db;

public final class DBConfig {
    public final int version;
    public final DatabaseCallback callback;
    public Listener listener;
    public int threadType;

    public interface Listener {
        void onOpened(DBConnection connection);
    }

    public DBConfig(int version, DatabaseCallback callback) {
        this.version = version;
        this.callback = callback;
    }
}
