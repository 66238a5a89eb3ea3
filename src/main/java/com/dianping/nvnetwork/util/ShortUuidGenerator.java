/*
 * Creates one shared generator lazily and produces short random identifiers made from the first
 * six hex characters of a random UUID with its dashes removed. Both methods first ask PatchProxy
 * whether a redirect is installed and, if it is, return the redirect's result instead of running
 * their own body.
 */
package com.dianping.nvnetwork.util;

import com.dianping.nvnetwork.client.NetworkClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.UUID;

public class ShortUuidGenerator {

    public static ChangeQuickRedirect changeRedirect;
    private volatile static ShortUuidGenerator instance = null;
    public static NetworkClient networkClient;
    public int index;


    public static ShortUuidGenerator getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "38cccd2ee387eb99978593404f02cb61", 6917529027641081856L)) {
            return (ShortUuidGenerator) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "38cccd2ee387eb99978593404f02cb61");
        }
        // This is double-checked locking: the unlocked test skips synchronization once the
        // instance exists, and the second test inside the lock stops two racing threads from both
        // constructing one. The volatile field lets other threads see the finished object.
        if (instance == null) {
            synchronized (ShortUuidGenerator.class) {
                if (instance == null) {
                    instance = new ShortUuidGenerator();
                }
            }
        }
        return instance;
    }

    public String generateShortId() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "14fbf3e1d00f3e0ec70d696219d9e482", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "14fbf3e1d00f3e0ec70d696219d9e482");
        }
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // A UUID string has 36 characters, or 32 once the dashes are removed, so this always takes
        // the substring. For example, "3f2a9c41..." becomes "3f2a9c". Six hex digits allow
        // 16,777,216 values.
        return uuid.length() > 6 ? uuid.substring(0, 6) : uuid;
    }

}
