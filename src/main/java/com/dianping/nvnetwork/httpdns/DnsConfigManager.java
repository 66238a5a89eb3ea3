/*
 * Keeps a process-wide table from lowercase host name to a HostEntry of configured IP strings,
 * filled from the "sharkdns" JSON value that NVLinker's Luban store supplies. The singleton
 * constructor reads that value once and registers a listener that passes each later non-null value
 * to applyConfig. applyConfig parses into a local map and then swaps its contents into hostEntries
 * under the write lock. getHostEntry reads under the read lock, so a lookup sees either the whole
 * old table or the whole new one. The enabled flag and the static sniEnabled come from the same
 * config.
 */
package com.dianping.nvnetwork.httpdns;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dianping.com.nvlinker.NVLinker;
import dianping.com.nvlinker.stub.ILubanChangeListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DnsConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so it is shared by all instances; it starts true and changes only when a config
     * carries an "sni" key, and keeps that value when later configs omit the key.
     */
    public static boolean sniEnabled = true;

    private ILubanChangeListener lubanListener;

    /**
     * Keyed by lowercase host; replaced as a whole only inside applyConfig under writeLock, and
     * read through getHostEntry under readLock.
     */
    private HashMap<String, HostEntry> hostEntries;

    private ReentrantReadWriteLock rwLock;
    private ReentrantReadWriteLock.ReadLock readLock;
    private ReentrantReadWriteLock.WriteLock writeLock;

    /**
     * Becomes true only after a config with o2 (or o) true and a non-empty "l" array is applied;
     * volatile so readers see it without the lock. It is set before the new table is swapped in.
     */
    volatile boolean enabled;

    public DnsConfigManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this constructor, the call is dispatched there
        // and none of the fields below are set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c537ce379aee6908e36ec1e1507556e2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c537ce379aee6908e36ec1e1507556e2");
            return;
        }
        this.hostEntries = new HashMap<>();
        this.rwLock = new ReentrantReadWriteLock();
        this.readLock = this.rwLock.readLock();
        this.writeLock = this.rwLock.writeLock();
        this.enabled = false;

        this.lubanListener = new ILubanChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChange(String key, JsonObject value) {
                Object[] objArr = {key, value};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa6f98fec0f2e18b705bcfff1abfb7fe", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa6f98fec0f2e18b705bcfff1abfb7fe");
                    return;
                }
                // Null values are ignored, so the last applied table stays in place.
                if (value != null) {
                    applyConfig(value);
                }
            }
        };
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "e85fe071e34aa0bdb3a17af8282d87ea", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "e85fe071e34aa0bdb3a17af8282d87ea");
            return;
        }
        // Without a Luban store nothing is registered and the table stays empty, so getHostEntry
        // returns null for every host.
        if (NVLinker.getLuban() == null) {
            enabled = false;
            return;
        }
        NVLinker.registerLubanCallback("sharkdns", lubanListener);

        // Reads the current value once so the table is filled now rather than at the first change
        // callback.
        JsonObject value = NVLinker.getLuban().get("sharkdns");
        if (value != null) {
            applyConfig(value);
        }
    }

    private static volatile DnsConfigManager instance = null;

    public static DnsConfigManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c15ad688e82dacc9d25d13fdbdc6c705", 6917529027641081856L)) {
            return (DnsConfigManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c15ad688e82dacc9d25d13fdbdc6c705");
        }
        // Double-checked locking; the volatile field makes the object built inside the lock
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (DnsConfigManager.class) {
                if (instance == null) {
                    instance = new DnsConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Parses into local hosts and entries and publishes entries only at the end, so readers never
     * see a half-parsed table. Example: {"o2":true,"l":[{"h":"Foo","l":["x","y"]},{"h":"bar"}]}
     * gives hosts [foo, bar], one entry foo→[x, y], and enabled true; bar is reported but gets no
     * entry because it has no IP list.
     */
    private void applyConfig(JsonObject conf) {
        Object[] objArr = {conf};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df0e03f0fb0de8658899fd555b02cb53", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df0e03f0fb0de8658899fd555b02cb53");
            return;
        }
        HashMap<String, HostEntry> entries = new HashMap<>();
        List<String> hosts = new LinkedList<>();
        boolean o2 = false;
        new StringBuilder("luban config ").append(conf);
        if (conf != null) {// check if conf is validate
            // "o2" wins over "o" when both exist; with neither, o2 stays false and the feature is
            // turned off.
            if (conf.has("o2")) {
                o2 = conf.get("o2").getAsBoolean();
            } else if (conf.has("o")) {
                o2 = conf.get("o").getAsBoolean();
            }
            if (conf.has("sni")) {
                sniEnabled = conf.get("sni").getAsBoolean();
            }
            if (o2) {
                JsonArray arr = conf.get("l").getAsJsonArray();
                // An empty list returns before enabled, the reporter or the table are touched, so
                // the previously applied state is kept.
                if (arr == null || arr.size() == 0) {
                    return;
                }
                enabled = true;
                for (int i = 0; i < arr.size(); i++) {
                    JsonObject obj = arr.get(i).getAsJsonObject();
                    String host = obj.get("h").getAsString();
                    JsonArray ipsArr = obj.getAsJsonArray("l");
                    if (!TextUtils.isEmpty(host)) {
                        // Lowercased before use as a key, so lookups must pass lowercase names.
                        // Each non-empty host is reported, even one without IPs.
                        hosts.add(host = host.toLowerCase());
                    }
                    if (ipsArr == null || ipsArr.size() <= 0) {
                        continue;
                    }
                    List<String> ips = new LinkedList<>();
                    for (int j = 0; j < ipsArr.size(); j++) {
                        ips.add(ipsArr.get(j).getAsString());
                    }
                    if (!ips.isEmpty() && !TextUtils.isEmpty(host)) {
                        HostEntry entry = new HostEntry();
                        entry.host = host;
                        entry.ips = ips;
                        if (entry.isValid()) {
                            // A later item with the same host replaces an earlier one.
                            entries.put(host, entry);
                        }
                    }
                }
            } else {
                enabled = false;
            }
        } else {
            enabled = false;
        }
        // Also reached when disabled, then with an empty list.
        CouponStatsReporter.setHosts(hosts);

        Object[] objArr2 = {entries};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "31d0f9a87e06e5a537e5b2e0fc48c4f5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "31d0f9a87e06e5a537e5b2e0fc48c4f5");
            return;
        }
        try {
            writeLock.lock();
            // Clear and putAll happen under one write-lock hold; when disabled, entries is empty
            // and the table ends up empty.
            hostEntries.clear();
            hostEntries.putAll(entries);
        } finally {
            writeLock.unlock();
        }
    }
    
    /**
     * Exact-match lookup that returns null for unknown hosts and for names not in lowercase. It
     * does not consult enabled.
     */
    public final HostEntry getHostEntry(String host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85bc3e6d35ba78d9d39099ceef78b055", 6917529027641081856L)) {
            return (HostEntry) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85bc3e6d35ba78d9d39099ceef78b055");
        }
        try {
            readLock.lock();
            return hostEntries.get(host);
        } finally {
            readLock.unlock();
        }
    }
}
