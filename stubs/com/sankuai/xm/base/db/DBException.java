// Stand-in for the maker's chat SDK (not served): a database failure.
package com.sankuai.xm.base.db;

public class DBException extends RuntimeException {
    public DBException(Throwable cause) {
        super(cause);
    }
}
