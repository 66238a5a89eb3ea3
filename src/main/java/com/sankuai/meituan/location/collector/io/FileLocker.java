/*
 * Declares a single-call contract for trying to lock a file, answered by a mutable pair of a
 * locked flag and an integer status.
 */
package com.sankuai.meituan.location.collector.io;

import java.io.File;

public interface FileLocker {
    public LockResult tryLock(File file);

    public static final class LockResult {
        /**
         * 是否被上锁了
         */
        public boolean locked;

        /**
         * 上锁状态
         */
        public int status;

        public LockResult(boolean locked, int status) {
            this.locked = locked;
            this.status = status;
        }
    }
}
