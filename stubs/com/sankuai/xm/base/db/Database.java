// Stand-in for the maker's chat SDK (not served): the schema operations a database callback gets.
package com.sankuai.xm.base.db;

public interface Database {
    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    void execSQL(String sql);

    String getPath();
}
