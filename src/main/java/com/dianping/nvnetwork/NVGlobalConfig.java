package com.dianping.nvnetwork;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tunnel's settings: whether it may connect, its secure mode, and its wait and ack limits.
 */
public final class NVGlobalConfig {

    /** Told when the tunnel is to be closed softly (true) or may connect again (false). */
    public interface SoftCloseListener {
        void setSoftClose(boolean z);
    }

    private static final NVGlobalConfig INSTANCE = new NVGlobalConfig();

    public volatile boolean disableTunnel;
    /** No tunnel on a mobile network (type 10002) while set. */
    public volatile boolean limitTunnel;
    public volatile boolean pauseTunnel;
    public volatile boolean enableSecureTunnel = true;
    public volatile boolean disableSecure;
    /** How long https requests wait for the secure handshake, in ms; 0 sends them without it. */
    public volatile int encryptWaitTime = 5000;
    /** How long a request waits for a connect round, in ms. */
    public volatile int sendWaitTime = 3000;
    public volatile int ackTimeoutLimit = 3;
    public volatile boolean switchAddressOnAckFailure = true;
    public volatile boolean tunnelBroken;
    private volatile long ackTimeout = 10000;
    private final CopyOnWriteArrayList<SoftCloseListener> listeners = new CopyOnWriteArrayList<>();

    public static NVGlobalConfig getInstance() {
        return INSTANCE;
    }

    public void addListener(SoftCloseListener listener) {
        listeners.addIfAbsent(listener);
    }

    /** How long a sent request waits for the server's ack, in ms. */
    public long getAckTimeout() {
        return ackTimeout;
    }

    public void setTunnelBroken(boolean broken) {
        tunnelBroken = broken;
    }
}
