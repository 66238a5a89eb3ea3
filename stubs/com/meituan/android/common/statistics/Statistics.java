// Stand-in for the maker's statistics SDK (not served). It keeps channels of events in memory,
// the page identifiers (cid) and the pages whose automatic tracking is turned off, a session id,
// and the ids the app sets; nothing is sent anywhere.
package com.meituan.android.common.statistics;

import android.text.TextUtils;

import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.session.SessionManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Statistics {

    private static final Map<String, Channel> CHANNELS = new HashMap<>();
    private static final Map<String, String> PAGE_CIDS = Collections.synchronizedMap(new HashMap<String, String>());
    private static final Map<String, String> PAGE_CHANNELS = Collections.synchronizedMap(new HashMap<String, String>());
    private static final Set<String> NO_AUTO_PV = Collections.synchronizedSet(new HashSet<String>());
    private static final Set<String> NO_AUTO_PD = Collections.synchronizedSet(new HashSet<String>());
    private static final Set<String> NO_PAGE_IDENTIFY = Collections.synchronizedSet(new HashSet<String>());
    private static volatile String defaultChannelName = "default";
    private static volatile String dpid;
    private static volatile String unionId;

    private Statistics() {
    }

    public static Channel getChannel() {
        return getChannel(null);
    }

    /** The channel of this name; an empty or null name gives the default channel. */
    public static Channel getChannel(String name) {
        String key = TextUtils.isEmpty(name) ? defaultChannelName : name;
        synchronized (CHANNELS) {
            Channel channel = CHANNELS.get(key);
            if (channel == null) {
                channel = new Channel(key);
                CHANNELS.put(key, channel);
            }
            return channel;
        }
    }

    public static void setDefaultChannelName(String name) {
        if (!TextUtils.isEmpty(name)) {
            defaultChannelName = name;
        }
    }

    /** The channel that a page's events go to by default. */
    public static void setDefaultChannelName(String pageInfoKey, String name) {
        PAGE_CHANNELS.put(pageInfoKey, name);
    }

    public static String getDefaultChannelName(String pageInfoKey) {
        String name = PAGE_CHANNELS.get(pageInfoKey);
        return name == null ? defaultChannelName : name;
    }

    public static void addPageInfo(String pageInfoKey, String cid) {
        PAGE_CIDS.put(pageInfoKey, cid);
    }

    public static String getPageCid(String pageInfoKey) {
        return PAGE_CIDS.get(pageInfoKey);
    }

    public static void disableAutoPV(String pageInfoKey) {
        NO_AUTO_PV.add(pageInfoKey);
    }

    public static void disableAutoPD(String pageInfoKey) {
        NO_AUTO_PD.add(pageInfoKey);
    }

    public static void disablePageIdentify(String pageInfoKey) {
        NO_PAGE_IDENTIFY.add(pageInfoKey);
    }

    public static boolean isAutoPVDisabled(String pageInfoKey) {
        return NO_AUTO_PV.contains(pageInfoKey);
    }

    public static String getSession() {
        return SessionManager.getSession();
    }

    /** A new id for each request that the app tags. */
    public static String getRequestId() {
        return UUID.randomUUID().toString();
    }

    public static void setDPID(String id) {
        dpid = id;
    }

    public static String getDPID() {
        return dpid;
    }

    public static void setUnionId(String id) {
        unionId = id;
    }

    public static String getUnionId() {
        return unionId == null ? "" : unionId;
    }

    /** Hands the union id that is set to the callback (empty while none is). */
    public static void getUnionId(com.meituan.android.common.unionid.IUnionIdCallback callback) {
        callback.onCall(getUnionId());
    }
}
