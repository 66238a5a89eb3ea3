package com.dianping.nvnetwork.tunnel;

import android.content.Context;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps which tunnel server addresses failed and the state of the address list.
 */
public final class TunnelAddressManager {

    /** The addresses of one connect round. */
    public static class ConnectInfo {
        public List<SocketAddress> addresses = new ArrayList<>();
    }

    private static TunnelAddressManager instance;

    /** 0: the list is to be fetched again. */
    public volatile int state;
    public final Set<String> failedAddresses = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static synchronized TunnelAddressManager getInstance(Context context) {
        if (instance == null) {
            instance = new TunnelAddressManager();
        }
        return instance;
    }

    public void markFailedAddress(String host) {
        failedAddresses.add(host);
    }

    public void setState(int state) {
        this.state = state;
    }
}
