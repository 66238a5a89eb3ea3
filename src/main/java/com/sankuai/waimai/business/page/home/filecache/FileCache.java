/*
 * Contract for a byte cache keyed by string: setKey picks the entry the other methods test, read,
 * write or delete.
 */
package com.sankuai.waimai.business.page.home.filecache;

import java.io.InputStream;

public interface FileCache {
    InputStream openStream();

    boolean save(InputStream inputStream) throws Exception;

    boolean exists();

    void remove();

    FileCache setKey(String key);
}
