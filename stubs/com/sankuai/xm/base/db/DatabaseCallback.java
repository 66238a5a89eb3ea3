// Stand-in for the maker's chat SDK (not served): creates and migrates a database's schema.
package com.sankuai.xm.base.db;

public interface DatabaseCallback {
    void onCreate(Database db);

    void onUpgrade(Database db, int oldVersion, int newVersion);

    void onDowngrade(Database db, int newVersion, int oldVersion);
}
