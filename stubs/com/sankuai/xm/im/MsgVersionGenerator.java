// Stand-in for the maker's chat SDK (not served): hands out increasing message versions.
package com.sankuai.xm.im;

import java.util.concurrent.atomic.AtomicLong;

public final class MsgVersionGenerator {
    private final AtomicLong last = new AtomicLong(System.currentTimeMillis());

    public static final class Holder {
        public static final MsgVersionGenerator INSTANCE = new MsgVersionGenerator();
    }

    public final long generate() {
        return last.incrementAndGet();
    }
}
