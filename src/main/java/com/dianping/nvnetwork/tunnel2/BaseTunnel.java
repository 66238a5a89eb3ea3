package com.dianping.nvnetwork.tunnel2;

import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.dianping.nvnetwork.tunnel.protocol.SecureProtocol;
import com.dianping.nvnetwork.util.NVLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * A connection to one tunnel server in the secure tunnel's frames, without encryption. connect()
 * opens it and reads its frames on a thread of its own; each frame, the connect and the close
 * reach the subclass through post(), on the thread the subclass runs its work on.
 */
public abstract class BaseTunnel {

    private final SocketAddress address;
    private Socket socket;
    private OutputStream outputStream;
    private volatile boolean closed;
    private volatile long pingSentTime;
    private volatile long pongTime;
    private final SecureProtocol protocol = new SecureProtocol() {
        @Override
        public boolean loggable() {
            return false;
        }

        @Override
        public void log(String s) {
            NVLog.debug(s);
        }
    };

    public BaseTunnel(SocketAddress address) {
        this.address = address;
    }

    public abstract void postDelayed(Runnable runnable, long delayMillis);

    public abstract void post(Runnable runnable);

    public void connect() throws IOException {
        socket = new Socket();
        socket.connect(address, 15000);
        outputStream = socket.getOutputStream();
        final InputStream inputStream = socket.getInputStream();
        new Thread("tunnel2_in") {
            @Override
            public void run() {
                try {
                    while (!closed) {
                        final SecureProtocolData data = protocol.read(inputStream);
                        if (data.flag == -1) {
                            break;
                        }
                        post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    handleData(data);
                                } catch (Exception e) {
                                    NVLog.log("tunnel2 data error " + e);
                                    close();
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    NVLog.log("tunnel2 recv error " + e);
                }
                close();
            }
        }.start();
        post(new Runnable() {
            @Override
            public void run() {
                onConnect();
            }
        });
    }

    /** A heartbeat frame from the server answers the last one sent. */
    public void handleData(SecureProtocolData data) throws Exception {
        if (data.flag == SecureProtocol.DataPacketType.HEARTBEAT.getType()) {
            pongTime = System.currentTimeMillis();
        }
    }

    public void onConnect() {
    }

    public void onDisconnect() {
    }

    /**
     * True when no heartbeat is unanswered; a heartbeat left unanswered for the interval throws.
     */
    public boolean shouldSendHeartbeat(int interval) throws IOException {
        if (pingSentTime > pongTime) {
            if (System.currentTimeMillis() - pingSentTime >= interval) {
                throw new IOException("heartbeat timeout");
            }
            return false;
        }
        return true;
    }

    public synchronized void sendHeartbeat() throws Exception {
        pingSentTime = System.currentTimeMillis();
        protocol.write(outputStream, SecureProtocol.DataPacketType.HEARTBEAT.getType(), null, null, false, 0, 0);
    }

    /** Closes the socket once; onDisconnect follows through post(). */
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        post(new Runnable() {
            @Override
            public void run() {
                onDisconnect();
            }
        });
    }
}
