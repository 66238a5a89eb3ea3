/*
 * Implements a tunnel connection over a plain socket. Requests are encoded as a JSON header plus
 * body and written as type-102 packets, and a "tunnel_in" reader thread decodes incoming packets,
 * reporting responses, registration results and ping replies to the AbstractTunnelManager
 * listener. A separate ping thread sends an empty type-0 packet every 30 seconds and closes the
 * tunnel when a reply is overdue. setSocket and setListener must run before startReceiving, which
 * otherwise does nothing. close is the shared exit path: it stops the ping thread, releases the
 * socket and streams, and reports the error code to the listener once.
 */
package com.dianping.nvnetwork.tunnel.impl;

import android.os.Message;
import android.util.Log;

import com.dianping.networklog.LogFacadeUtil;
import com.dianping.nvnetwork.FeatureFlags;
import com.dianping.nvnetwork.tunnel.AbstractTunnelManager;
import com.dianping.nvnetwork.tunnel.TunnelConnection;
import com.dianping.nvnetwork.tunnel.TunnelFilter;
import com.dianping.nvnetwork.tunnel.TunnelRequest;
import com.dianping.nvnetwork.tunnel.TunnelResponse;
import com.dianping.nvnetwork.tunnel.protocol.TunnelProtocol;
import com.dianping.nvnetwork.util.NetLog;
import com.dianping.nvnetwork.util.StringUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most methods first offer their call to PatchProxy.isSupport; when that returns true, the call
 * goes to PatchProxy.accessDispatch and the method's own body is skipped. getSocket, setListener
 * and handleMessage have no such check. Three threads touch this object: callers of sendRequest,
 * the reader thread and the ping thread.
 */
public final class SocketTunnel implements TunnelConnection {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplied by setSocket; toString, sendRequest, the reader and close all dereference it
     * without a null check, so it must be set before any of them run.
     */
    Socket socket;
    /**
     * Receives responses, connect info, log lines, the clock and the broken-tunnel notice;
     * setListener never replaces it with null.
     */
    AbstractTunnelManager listener;
    /**
     * Holds the exception that ended the reader loop, kept for inspection after close.
     */
    Exception lastError;
    /**
     * Filled eagerly by setSocket, or lazily by sendRequest and the ping thread if that failed;
     * shared by both writers through the synchronized writePacket.
     */
    OutputStream outputStream;
    InputStream inputStream;
    /**
     * -1 means no cause recorded yet. Failure paths overwrite it before close, and close turns a
     * remaining -1 into -152 so the listener always gets a concrete code.
     */
    int errorCode = -1;
    /**
     * Milliseconds between the last ping sent and its reply, computed by the reader thread.
     */
    long pingLatency;
    private String infoJson;
    private boolean started;
    /**
     * Volatile because close sets it on one thread while the ping loop reads it on another as its
     * exit condition.
     */
    volatile boolean closed;
    /**
     * pingSentTime and pongTime are compared by the ping loop: a sent time later than the pong
     * time means the last ping is still unanswered. Both start at 0, so the first pass always
     * sends a ping.
     */
    long pingSentTime;
    long pongTime;
    private TunnelProtocol protocol;
    private Thread pingThread;

    /**
     * Prefixes each message with this tunnel's toString (the remote address), so the socket must
     * already be set.
     */
    public static void log(SocketTunnel socketTunnel, String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, socketTunnel, changeQuickRedirect2, false, "095b8002cb30ff59b96cfbd2a28991e1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, socketTunnel, changeQuickRedirect2, false, "095b8002cb30ff59b96cfbd2a28991e1");
            return;
        }
        socketTunnel.listener.logMessage(socketTunnel + " " + str);
    }

    /**
     * Logging is on exactly when the listener reports debug mode; both TunnelProtocol instances
     * use this to decide whether to call log.
     */
    public static boolean isLogEnabled(SocketTunnel socketTunnel) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, socketTunnel, changeQuickRedirect2, false, "48777b426bc370c1a241f857b06662ba", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, socketTunnel, changeQuickRedirect2, false, "48777b426bc370c1a241f857b06662ba")).booleanValue();
        }
        return socketTunnel.listener.isDebug();
    }

    /**
     * Leaves socket and listener unset; they come later through setSocket and setListener.
     */
    public SocketTunnel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b34b9d781980af18ca131a80fe01b4b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b34b9d781980af18ca131a80fe01b4b");
            return;
        }
        this.infoJson = "{}";
        this.started = false;
        this.closed = false;
        // Protocol used for writing. Its logging hooks route back to this tunnel's static log and
        // isLogEnabled, so protocol messages carry the same address prefix.
        this.protocol = new TunnelProtocol() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isLogEnabled() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dbd578b2191a7c5b09752089eae671ce", 6917529027641081856L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dbd578b2191a7c5b09752089eae671ce")).booleanValue();
                }
                return SocketTunnel.isLogEnabled(SocketTunnel.this);
            }

            @Override
            public void log(String str) {
                Object[] objArr = {str};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "080d47173ce746c9af5c659c0b9ffa7b", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "080d47173ce746c9af5c659c0b9ffa7b");
                } else {
                    SocketTunnel.log(SocketTunnel.this, str);
                }
            }
        };
        this.pingThread = null;
    }

    /**
     * Runs at most once per tunnel: the first call sets closed, and later calls, including the one
     * from the reader's finally block after a ping timeout, fall through without effect.
     */
    @Override // com.dianping.nvnetwork.tunnel.TunnelConnection
    public void close() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d936b411047155cbdc0b1d786fde1a02", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d936b411047155cbdc0b1d786fde1a02");
        } else if (!this.closed) {
            // Set before the interrupt so the ping loop sees closed when it wakes and leaves its
            // while loop instead of sleeping again.
            this.closed = true;
            if (this.pingThread != null) {
                // Wakes the ping thread out of its 30-second sleep; its catch only prints the
                // trace, and the loop then ends on the closed check.
                this.pingThread.interrupt();
            }
            // Closing the socket also unblocks the reader thread's readPacket, which then fails or
            // returns and reaches its own call to close.
            try {
                this.socket.close();
            } catch (Exception unused) {
            }
            try {
                if (this.inputStream != null) {
                    this.inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (this.outputStream != null) {
                    this.outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: the server sends type 6, which sets -167, and the listener gets -167. If
            // the reader simply hit a null packet, the code is still -1 and becomes -152.
            if (this.errorCode == -1) {
                this.errorCode = -152;
            }
            // The listener is notified only here, so it hears about each broken tunnel exactly
            // once.
            this.listener.onTunnelBroken(this, this.errorCode);
        }
    }

    /**
     * Falls back to the socket's own text when there is no remote address, for example before it
     * connects.
     */
    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "58a5245a90ed4eaebdd87287134094ba", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "58a5245a90ed4eaebdd87287134094ba");
        }
        SocketAddress remoteSocketAddress = this.socket.getRemoteSocketAddress();
        if (remoteSocketAddress == null) {
            return this.socket.toString();
        }
        return remoteSocketAddress.toString();
    }

    /**
     * Intentionally empty: this connection handles no messages.
     */
    @Override // com.dianping.nvnetwork.tunnel.TunnelConnection
    public void handleMessage(Message message) {
    }

    /**
     * Fire-and-forget. The response arrives later on the reader thread as a type-103 packet
     * carrying the same id, and the listener matches the two.
     */
    @Override // com.dianping.nvnetwork.tunnel.TunnelConnection
    public void sendRequest(TunnelRequest tunnelRequest) throws Exception {
        Object[] objArr = {tunnelRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3863398b4b7500edf89a5cec4e28ef96", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3863398b4b7500edf89a5cec4e28ef96");
        } else if (StringUtils2.isHttpsUrl(tunnelRequest.url)) {
            TunnelResponse tunnelResponse = new TunnelResponse();
            tunnelResponse.id = tunnelRequest.id;
            tunnelResponse.statusCode = -146;
            this.listener.handleResponse(tunnelResponse);
        } else {
            // The header uses one-letter keys: m method, u url, h headers (an empty object when
            // null, so the key is always present), i id, and t timeout.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("m", tunnelRequest.method);
            jSONObject.put("u", tunnelRequest.url);
            jSONObject.put("h", tunnelRequest.headers == null ? new JSONObject() : tunnelRequest.headers);
            jSONObject.put("i", tunnelRequest.id);
            // The timeout is sent only when positive, so 0 or a negative value leaves the key out.
            if (tunnelRequest.timeout > 0) {
                jSONObject.put("t", tunnelRequest.timeout);
            }
            if (this.outputStream == null) {
                this.outputStream = this.socket.getOutputStream();
            }
            // A null body is written with length 0, so header-only requests such as GETs need no
            // empty array.
            writePacket(this.outputStream, 102, jSONObject.toString(), tunnelRequest.body, 0, tunnelRequest.body == null ? 0 : tunnelRequest.body.length);
        }
    }

    /**
     * Synchronized on the tunnel, so request packets from callers and ping packets from the ping
     * thread cannot interleave their bytes on the shared output stream. The protocol is always
     * given offset 0 with length i3.
     */
    synchronized void writePacket(OutputStream outputStream, int i, String str, byte[] bArr, int i2, int i3) throws IOException {
        Object[] objArr = {outputStream, Integer.valueOf(i), str, bArr, Integer.valueOf(0), Integer.valueOf(i3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a722e42752e585033905130dd85362db", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a722e42752e585033905130dd85362db");
        } else {
            this.protocol.writePacket(outputStream, i, str, bArr, 0, i3);
        }
    }

    /**
     * All ping timing uses the listener's clock rather than the system clock, so latency and
     * timeouts follow whatever time source the manager supplies.
     */
    long currentTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75f3329d4ce83bf3701e8ddad19adaca", 6917529027641081856L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75f3329d4ce83bf3701e8ddad19adaca")).longValue();
        }
        return this.listener.nowMillis();
    }

    /**
     * Starts the reader at most once per tunnel. If socket or listener is still null, it returns
     * without setting started, so a later call can still start it.
     */
    @Override // com.dianping.nvnetwork.tunnel.TunnelConnection
    public void startReceiving() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "658b9a3049dc3f3124e69de70d768692", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "658b9a3049dc3f3124e69de70d768692");
        } else if (!this.started && this.socket != null && this.listener != null) {
            this.started = true;
            // The reader thread owns the tunnel's lifetime. Any way out of its loop (end of
            // stream, protocol error or IO failure) ends in close via the finally block.
            new Thread("tunnel_in") {
                public static ChangeQuickRedirect changeQuickRedirect;
                // A second protocol instance used only for reading, with the same logging hooks as
                // the write-side one.
                private TunnelProtocol tunnelProtocol = new TunnelProtocol() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean isLogEnabled() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7b50201e175abc7bd0b78bcf3ee014c", 6917529027641081856L)) {
                            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7b50201e175abc7bd0b78bcf3ee014c")).booleanValue();
                        }
                        return SocketTunnel.isLogEnabled(SocketTunnel.this);
                    }

                    @Override
                    public void log(String str) {
                        Object[] objArr = {str};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e8bf92781cc7af80887de1455aa749d0", 6917529027641081856L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e8bf92781cc7af80887de1455aa749d0");
                        } else {
                            SocketTunnel.log(SocketTunnel.this, str);
                        }
                    }
                };

                @Override // java.lang.Thread, java.lang.Runnable
                public void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35913d5c4e9401ebe898ad4f11d97c07", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35913d5c4e9401ebe898ad4f11d97c07");
                        return;
                    }
                    try {
                        // Covers a failed getInputStream in setSocket; an exception here goes to
                        // the catch below and still closes the tunnel.
                        if (SocketTunnel.this.inputStream == null) {
                            SocketTunnel.this.inputStream = SocketTunnel.this.socket.getInputStream();
                        }
                        // isConnected stays true after the peer disconnects, so in practice the
                        // loop ends through a null or end-of-stream packet or an exception, not
                        // through this condition.
                        while (SocketTunnel.this.socket.isConnected()) {
                            TunnelProtocol.TunnelPacket packet;
                            try {
                                packet = this.tunnelProtocol.readPacket(SocketTunnel.this.inputStream);
                                // A null packet or end-of-stream ends the thread quietly.
                                // errorCode stays -1, so close reports -152.
                                if (packet == null) {
                                    return;
                                }
                                try {
                                    // An exception from isEndOfStream is swallowed, and the packet
                                    // is then handled by type as usual.
                                    if (packet.isEndOfStream()) {
                                        return;
                                    }
                                } catch (Exception unused) {
                                }
                            } catch (Exception e) {
                                throw e;
                            }
                            // Type 0 is the ping reply. Example: ping sent at 100000 and reply
                            // read at 100040 gives pingLatency 40, and pongTime 100040 now exceeds
                            // pingSentTime, so the ping thread sends a new ping next round.
                            if (packet.type == 0) {
                                SocketTunnel.this.pongTime = SocketTunnel.this.currentTime();
                                SocketTunnel.this.pingLatency = SocketTunnel.this.pongTime - SocketTunnel.this.pingSentTime;
                                if (SocketTunnel.isLogEnabled(SocketTunnel.this)) {
                                    SocketTunnel socketTunnel = SocketTunnel.this;
                                    SocketTunnel.log(socketTunnel, "ping in " + SocketTunnel.this.pingLatency + "ms");
                                }
                            } else if (packet.type == 2) {
                                // Type 2 is the server's registration reply. It is accepted only
                                // when its t field is a positive integer; a missing field reads as
                                // 0 through optInt and is refused.
                                JSONObject jSONObject = new JSONObject(packet.header.toString());
                                // Throwing sends control to the catch block. The exception is not
                                // an IOException, so -168 survives and reaches the listener
                                // through close.
                                if (jSONObject.optInt("t") <= 0) {
                                    SocketTunnel.this.errorCode = -168;
                                    throw new Exception("tunnel does not support tunnel");
                                }
                                // Either list may be absent. optJSONArray then yields null, and
                                // TunnelFilter receives that null.
                                JSONArray whiteList = jSONObject.optJSONArray("wl");
                                JSONArray blackList = jSONObject.optJSONArray("bl");
                                TunnelFilter tunnelFilter = new TunnelFilter(whiteList, blackList);
                                if (SocketTunnel.isLogEnabled(SocketTunnel.this)) {
                                    SocketTunnel socketTunnel = SocketTunnel.this;
                                    SocketTunnel.log(socketTunnel, "tunnel reged, wl=" + whiteList + ", bl=" + blackList);
                                }
                                // Hands the filter to the manager, which presumably decides from
                                // it which requests this tunnel may carry.
                                SocketTunnel.this.listener.setConnectInfo(SocketTunnel.this, tunnelFilter);
                            } else if (packet.type == 3) {
                                // Types 3 and 6 are server refusals; each records its own code and
                                // then ends the tunnel through the catch and finally blocks.
                                SocketTunnel.this.errorCode = -160;
                                throw new Exception("tunnel server register fail");
                            } else if (packet.type == 6) {
                                SocketTunnel.this.errorCode = -167;
                                throw new Exception("tunnel server has been full");
                            } else if (packet.type == 83) {
                                JSONArray jSONArray = new JSONArray(packet.header.toString());
                                int length = jSONArray.length();
                                SocketAddress[] socketAddressArr = new SocketAddress[length];
                                for (int i = 0; i < length; i++) {
                                    JSONObject address = jSONArray.getJSONObject(i);
                                    socketAddressArr[i] = new InetSocketAddress(address.getString("s"), address.getInt("p"));
                                }
                            } else if (packet.type == 103) {
                                // Type 103 is a response. Its id i and status c are required, and
                                // getString or getInt throws if either is missing, which closes
                                // the whole tunnel. The headers h are optional and may be null.
                                JSONObject header = new JSONObject(packet.header.toString());
                                TunnelResponse tunnelResponse = new TunnelResponse();
                                tunnelResponse.id = header.getString("i");
                                tunnelResponse.statusCode = header.getInt("c");
                                tunnelResponse.headers = header.optJSONObject("h");
                                tunnelResponse.body = packet.body.toByteArray();
                                SocketTunnel.this.listener.handleResponse(tunnelResponse);
                            } else if (SocketTunnel.isLogEnabled(SocketTunnel.this)) {
                                SocketTunnel socketTunnel = SocketTunnel.this;
                                SocketTunnel.log(socketTunnel, "unsupported tunnel type " + packet);
                            }
                        }
                    } catch (Exception e) {
                        String stackTraceString = Log.getStackTraceString(e);
                        if (SocketTunnel.isLogEnabled(SocketTunnel.this)) {
                            SocketTunnel socketTunnel = SocketTunnel.this;
                            SocketTunnel.log(socketTunnel, "recv error :" + stackTraceString);
                        }
                        LogFacadeUtil.logMessage("recv error :" + stackTraceString);
                        SocketTunnel.this.lastError = e;
                        // Only IOExceptions overwrite the code, with -156. Codes set before a
                        // deliberate throw, such as -160 for a failed register, are left as they
                        // are.
                        if (e instanceof IOException) {
                            SocketTunnel.this.errorCode = -156;
                        }
                    } finally {
                        // Runs after the quiet returns too, so the listener is told the tunnel
                        // broke however the reader ended.
                        SocketTunnel.this.close();
                    }
                }
            }.start();
        }
    }

    /**
     * Fetches both streams up front. If that fails, the trace is printed and the fields stay null;
     * later writers and the reader fetch them again themselves.
     */
    @Override // com.dianping.nvnetwork.tunnel.TunnelConnection
    public void setSocket(Socket socket) {
        Object[] objArr = {socket};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f796cc0b6041e3514be0b88a2646d1a0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f796cc0b6041e3514be0b88a2646d1a0");
            return;
        }
        this.socket = socket;
        try {
            if (this.socket != null) {
                this.inputStream = this.socket.getInputStream();
                this.outputStream = this.socket.getOutputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.dianping.nvnetwork.tunnel.TunnelConnection
    public Socket getSocket() {
        return this.socket;
    }

    /**
     * A null argument is ignored, so a listener already set is never cleared.
     */
    @Override // com.dianping.nvnetwork.tunnel.TunnelConnection
    public void setListener(AbstractTunnelManager abstractTunnelManager) {
        if (abstractTunnelManager != null) {
            this.listener = abstractTunnelManager;
        }
    }

    /**
     * Creates the ping thread only once; repeated calls do nothing while pingThread is set. The
     * thread loops until closed becomes true.
     */
    @Override // com.dianping.nvnetwork.tunnel.TunnelConnection
    public void startPing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ae7b58f8ccd0e3fe0b1af6b332364f6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ae7b58f8ccd0e3fe0b1af6b332364f6");
            return;
        }
        if (this.pingThread == null) {
            this.pingThread = new Thread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "97a4416cf69e46a27301e3bf7f8bd72b", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "97a4416cf69e46a27301e3bf7f8bd72b");
                        return;
                    }
                    // Each round sleeps 30 seconds, then either checks the outstanding ping or
                    // sends a new one; a round never does both.
                    while (!SocketTunnel.this.closed) {
                        try {
                            Thread.sleep(30000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // A ping is still unanswered: close the tunnel once it is overdue
                        if (SocketTunnel.this.pingSentTime > SocketTunnel.this.pongTime) {
                            // Overdue means more than 15 seconds since sending. Example: ping at
                            // 100000, no reply, waking at 130000 gives 30000 > 15000, so the
                            // timeout is reported and the tunnel closed. Because the check comes
                            // after a 30-second sleep, an unanswered ping is normally overdue by
                            // the next round.
                            if (SocketTunnel.this.currentTime() - SocketTunnel.this.pingSentTime > 15000L) {
                                // If looking up the host address throws, the monitor call gets
                                // this initial value instead.
                                String str = "";
                                try {
                                    str = SocketTunnel.this.socket.getInetAddress().getHostAddress();
                                } catch (Exception unused) {
                                }
                                NetLog.log("ping timeout");
                                // Reports the timeout to the monitor service with code -158 and
                                // the remote host. close then sets closed, which ends this loop.
                                FeatureFlags.getMonitorService().pv3(0L, "ping_timeout", 0, 1, -158, 0, 0, 0, str);
                                SocketTunnel.this.close();
                            }
                            // Skips sending: no new ping goes out while one is unanswered.
                            continue;
                        }
                        try {
                            NetLog.log("start ping.");
                            SocketTunnel tunnel = SocketTunnel.this;
                            Object[] objArr3 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect4 = SocketTunnel.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr3, tunnel, changeQuickRedirect4, false, "46e9855ed92b8e87b5e2661f211e9157", 6917529027641081856L)) {
                                PatchProxy.accessDispatch(objArr3, tunnel, changeQuickRedirect4, false, "46e9855ed92b8e87b5e2661f211e9157");
                                continue;
                            }
                            // The send time is recorded before writing, so a reply that arrives
                            // quickly still compares against this ping.
                            tunnel.pingSentTime = tunnel.currentTime();
                            if (tunnel.outputStream == null) {
                                tunnel.outputStream = tunnel.socket.getOutputStream();
                            }
                            OutputStream pingStream = tunnel.outputStream;
                            Object[] objArr4 = {pingStream, Integer.valueOf(0), null};
                            ChangeQuickRedirect changeQuickRedirect5 = SocketTunnel.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr4, tunnel, changeQuickRedirect5, false, "fc77cf492704af943089f9cedb8296ae", 6917529027641081856L)) {
                                PatchProxy.accessDispatch(objArr4, tunnel, changeQuickRedirect5, false, "fc77cf492704af943089f9cedb8296ae");
                                continue;
                            }
                            // An empty type-0 packet with no header and no body; the reader's
                            // type-0 branch treats the server's reply as the pong.
                            tunnel.writePacket(pingStream, 0, null, null, 0, 0);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            SocketTunnel.this.close();
                        }
                    }
                }
            });
            this.pingThread.start();
        }
    }
}
