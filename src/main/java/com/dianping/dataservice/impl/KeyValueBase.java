/*
 * Generic key/value pair used as a Response2. Only the key has an accessor here, so subclasses
 * read the protected value field directly.
 */
package com.dianping.dataservice.impl;

import com.dianping.dataservice.Response2;

/**
 * @hide
 */
public class KeyValueBase implements Response2 {

    private Object key;
    protected Object value;

    public KeyValueBase(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }
}
