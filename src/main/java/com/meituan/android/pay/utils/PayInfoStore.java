package com.meituan.android.pay.utils;

import java.util.EnumMap;

/** What the pay flow keeps for its later steps, under a key each. */
public class PayInfoStore {

    public enum Key {
        TRANS_ID
    }

    private static final EnumMap<Key, Object> VALUES = new EnumMap<>(Key.class);

    public static void put(Key key, Object value) {
        VALUES.put(key, value);
    }
}
