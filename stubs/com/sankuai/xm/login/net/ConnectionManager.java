// Stand-in for the maker's chat SDK (not served): raw TCP connections by link id, opened with java.net.Socket in the
// background; used to time connecting to server addresses.
package com.sankuai.xm.login.net;

import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionManager {
    private static final ConnectionManager instance = new ConnectionManager();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, Link> links = new HashMap<>();

    private static final class Link {
        final ConnectionListener listener;
        Socket socket;
        int timeout = 10000;

        Link(ConnectionListener listener) {
            this.listener = listener;
        }
    }

    public static ConnectionManager getInstance() {
        return instance;
    }

    public void init() {
    }

    public synchronized int createConnection(boolean shortLived, ConnectionListener listener) {
        int id = nextId.getAndIncrement();
        links.put(id, new Link(listener));
        return id;
    }

    public synchronized void setTimeout(int linkId, int kind, int timeout) {
        Link link = links.get(linkId);
        if (link != null) {
            link.timeout = timeout;
        }
    }

    public void connect(final int linkId, final String ip, final short port) {
        final Link link;
        synchronized (this) {
            link = links.get(linkId);
        }
        if (link == null) {
            return;
        }
        ThreadPoolScheduler.Holder.INSTANCE.post(() -> {
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(ip, port & 0xffff), link.timeout);
                synchronized (ConnectionManager.this) {
                    link.socket = socket;
                }
                link.listener.onConnected(linkId, 0);
            } catch (IOException e) {
                link.listener.onConnectFailed(linkId, -1, 0);
            }
        });
    }

    public void disconnect(int linkId) {
        Socket socket;
        synchronized (this) {
            Link link = links.get(linkId);
            socket = link == null ? null : link.socket;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    public synchronized void release(int linkId) {
        links.remove(linkId);
    }
}
