/*
 * Keyed file cache: set a key, then write, check or delete.
 */
package com.sankuai.waimai.store.util.filecache;

import java.io.InputStream;

public interface FileCache {
    FileCache setKey(String str);

    void write(InputStream inputStream) throws Exception;

    boolean exists();

    void delete();
}
