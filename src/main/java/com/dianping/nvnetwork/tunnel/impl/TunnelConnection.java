/*
 * Runs one tunnel connection over a socket, framing every packet with SecureProtocol and leaving
 * encryption and the key handshake to a SocketSecureManager. setListener and setSocket must come
 * first, because logging, the clock and all callbacks go through the listener. startPing registers
 * with the secure manager, posts message 1, starts a 30-second heartbeat thread and sends a
 * registration packet. startReceiving starts a "tunnel_in" reader thread that decodes frames and
 * sends each one, by flag, to the listener or the secure manager. All outgoing frames go through
 * the synchronized writeFrame, and close tears everything down once and reports the errorCode the
 * reader may have set.
 */
package com.dianping.nvnetwork.tunnel.impl;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.networklog.LogFacadeUtil;
import com.dianping.nvnetwork.FeatureFlags;
import com.dianping.nvnetwork.NetworkEnvironment;
import com.dianping.nvnetwork.tunnel.AbstractTunnelManager;
import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.dianping.nvnetwork.tunnel.Encrypt.SocketSecureCell;
import com.dianping.nvnetwork.tunnel.Encrypt.SocketSecureManager;
import com.dianping.nvnetwork.tunnel.TunnelFilter;
import com.dianping.nvnetwork.tunnel.TunnelRequest;
import com.dianping.nvnetwork.tunnel.TunnelResponse;
import com.dianping.nvnetwork.tunnel.protocol.SecureProtocol;
import com.dianping.nvnetwork.tunnel.tool.SecureTools;
import com.dianping.nvnetwork.util.TunnelLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as a SocketSecureCell, so the secure manager can send its handshake packets through
 * writeSecure and get them back through handlerSecureProtocol.
 */
public class TunnelConnection implements com.dianping.nvnetwork.tunnel.TunnelConnection, SocketSecureCell {

    private Socket socket;
    private OutputStream outputStream;
    private InputStream inputStream;
    /**
     * Set by the reader thread to the exception that ended its loop.
     */
    private Exception lastException;
    /**
     * Set by pingTunnel on the heartbeat thread and read by the reader thread to work out the
     * latency of each reply.
     */
    long pingSentTime;
    /**
     * Time of the last heartbeat reply. While pingSentTime is greater than this, a ping is still
     * waiting for its reply.
     */
    private long pongTime;
    private String defaultPayload = "{}";
    private Thread pingThread;
    /**
     * Stops startReceiving from starting a second reader thread.
     */
    private boolean tunnelStarted = false;
    /**
     * Volatile so that the heartbeat loop sees a close made on another thread.
     */
    private volatile boolean closed = false;
    private final Object closeLock = new Object();
    private long pingLatency;
    /**
     * -1 means no cause has been recorded yet. The reader sets a specific code before it exits,
     * and close then passes that code to the listener.
     */
    private int errorCode = -1;
    /**
     * Used only for writing. The reader thread builds its own SecureProtocol instance.
     */
    private SecureProtocol protocol;
    private AbstractTunnelManager tunnelListener;
    private SocketSecureManager secureManager;

    /**
     * The protocol's logging calls back into this object, so it relies on the listener that
     * setListener installs later. Signing of the b2 key follows the feature flag that is current
     * when the connection is built.
     */
    public TunnelConnection() {
        protocol = new SecureProtocol() {
            @Override
            public boolean loggable() {
                return TunnelConnection.this.isLoggable();
            }

            @Override
            public void log(String s) {
                TunnelConnection.this.log(s);
            }
        };
        secureManager = SocketSecureManager.newInstance();
        secureManager.enableSignB2key(FeatureFlags.instance().signB2keyEnabled);
    }

    private void log(String s) {
        // log and isLoggable dereference tunnelListener, so neither may run before
        // setListener.
        tunnelListener.logMessage(this + " " + s);
    }

    private boolean isLoggable() {
        return tunnelListener.isDebug();
    }

    /**
     * Only the first call tears down. The flag is tested and set under closeLock, so close calls
     * from the heartbeat thread, the reader's finally block and failed writes can't notify the
     * listener twice.
     */
    @Override
    public void close() {
        boolean shouldClose;
        synchronized (closeLock) {
            shouldClose = !closed;
            closed = true;
        }
        if (shouldClose) {
            // The interrupt wakes the heartbeat thread from its sleep. That loop pass may still
            // try one send, which fails on the closed socket and only calls close again as a
            // no-op, and the loop then exits because closed is set.
            if (pingThread != null) {
                pingThread.interrupt();
            }
            // Closing the input stream makes the reader thread's blocking read fail, which ends
            // its loop.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                // This undoes the addSocketSecureHandler call in startPing().
                secureManager.removeSocketSecureHandler(this);
                socket.close();
            } catch (Exception ignored) {
            }

            // An error code still at -1 is reported as -152. Codes set earlier by the reader are
            // passed on unchanged.
            if (errorCode == -1) {
                errorCode = -152;
            }

            // For example, a reader that got flag 3 set -160, and -160 is what reaches
            // onTunnelBroken here.
            tunnelListener.onTunnelBroken(this, errorCode);
            Message message = new Message();
            message.what = 2;
            // Message 2 pairs with message 1 sent from startPing().
            tunnelListener.onMessage(this, message);
        }
    }

    /**
     * Only what 150 is handled. message.obj must be a byte array. Any other type throws
     * ClassCastException inside the first try, so nothing is sent.
     */
    @Override
    public void handleMessage(Message message) {
        if (message != null) {
            if (message.what == 150) { //写入
                boolean success = true;
                SecureProtocolData protocolData = new SecureProtocolData();
                try {
                    byte[] b = (byte[]) message.obj;
                    protocolData.flag = 150;
                    // isSecureEnabled always returns true, so these outgoing bytes are always
                    // handed to createProtocolData marked secure.
                    protocolData.isSecure = isSecureEnabled();
                    protocolData.source = b;
                } catch (Exception e) {
                    success = false;
                    e.printStackTrace();
                }
                if (success) {
                    try {
                        sendData(protocolData);
                    } catch (IOException e) {
                        // A failed write ends the whole connection, not just this message.
                        close();
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Used as the prefix of every log line. It falls back to the socket's own string when there is
     * no remote address, for example before it connects.
     */
    @Override
    public String toString() {
        SocketAddress address = socket.getRemoteSocketAddress();
        if (address == null) {
            return socket.toString();
        } else {
            return address.toString();
        }
    }

    /**
     * Only the first call registers with the secure manager, posts message 1 and starts the
     * heartbeat. regTunnel runs on every call, so each call sends another registration packet.
     */
    @Override
    public void startPing() {
        if (pingThread == null) {
            secureManager.addSocketSecureHandler(this);
            Message message = new Message();
            message.what = 1;
            tunnelListener.onMessage(this, message);

            // The handshake is started only when the connection is not yet encrypted, so it isn't
            // restarted on a live key.
            if (!secureManager.isEncrypted() && isSecureEnabled()) {
                secureManager.init();
            }

            pingThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each pass sleeps 30 s and then checks the last ping. Both times start at 0,
                    // so the first pass sends a ping. If the ping sent at t=0 still has no reply
                    // when the thread wakes at t=30000, then 30000 - 0 > 15000 and the connection
                    // closes with a ping_timeout event.
                    while (!closed) {
                        try {
                            Thread.sleep(30000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (pingSentTime > pongTime) {
                            if (currentTime() - pingSentTime > 15000L) {
                                String hostAddress = "";
                                try {
                                    hostAddress = socket.getInetAddress().getHostAddress();
                                } catch (Exception ignored) {
                                }
                                TunnelLogger.log("Tunnel ping timeout~");
                                // The timeout is reported to the monitor with code -158 and the
                                // peer's host address, which is empty if the socket can't give it.
                                NetworkEnvironment.monitor().pv3(0L, "ping_timeout", 0, 1, -158, 0, 0, 0, hostAddress);
                                close();
                            }

                            // No new ping is sent while one is still waiting for its reply. A ping
                            // that is unanswered but not yet 15 s old just waits for the next
                            // pass.
                            continue;
                        }

                        try {
                            TunnelLogger.log("Tunnel start ping~.");
                            pingTunnel();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure to send the heartbeat ends the connection.
                            close();
                        }
                    }
                }
            });
            pingThread.start();
        }

        regTunnel();
    }

    /**
     * The send time is recorded before the write, so a fast reply can't set pongTime earlier than
     * pingSentTime. The heartbeat frame carries only its type flag.
     */
    private void pingTunnel() throws Exception {
        pingSentTime = currentTime();
        SecureProtocolData secureProtocolData = new SecureProtocolData();
        secureProtocolData.flag = SecureProtocol.DataPacketType.HEARTBEAT.getType();
        sendData(secureProtocolData);
    }

    /**
     * Announces app id, app version, the constant 1 under "p", and user id. The server answers on
     * the reader thread with flag 2 (accepted, with filter lists) or flag 3 (refused, code -160).
     */
    private void regTunnel() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("i", NetworkEnvironment.appId());
            payload.put("v", NetworkEnvironment.appVersion());
            payload.put("p", 1);
            payload.put("u", NetworkEnvironment.userId());
            SecureProtocolData protocolData = new SecureProtocolData();
            protocolData.flag = SecureProtocol.DataPacketType.DISTRIBUTION_REQUEST.getType();
            protocolData.securePayload = payload.toString();

            sendData(protocolData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            close();
        }
    }

    /**
     * A secureOnly request fails at once through failRequest while the handshake isn't done.
     * Otherwise a handshake may be started, and sendRequestData later checks whether this packet
     * really ended up encrypted.
     */
    @Override
    public void sendRequest(TunnelRequest request) throws Exception {
        if (request.secureOnly && !secureManager.isEncrypted()) {
            tunnelListener.failRequest(request.id);
            return;
        }

        boolean secureEnabled = isSecureEnabled();
        if (!secureManager.isEncrypted() && secureEnabled) {
            secureManager.init();
        }

        JSONObject payload = new JSONObject();
        payload.put("m", request.method);
        // Null headers are sent as an empty object, so the "h" key is always present.
        payload.put("h", request.headers == null ? new JSONObject() : request.headers);
        payload.put("u", request.url);
        payload.put("i", request.id);
        // A timeout of 0 or less leaves out the "t" key.
        if (request.timeout > 0) {
            payload.put("t", request.timeout);
        }

        SecureProtocolData protocolData = new SecureProtocolData();
        protocolData.flag = SecureProtocol.DataPacketType.HTTP_REQUEST.getType();
        protocolData.securePayload = payload.toString();
        protocolData.isSecure = secureEnabled;
        protocolData.id = request.id;
        protocolData.source = request.body;
        protocolData.zip = request.zip;
        sendRequestData(protocolData, request);
    }

    /**
     * createProtocolData fills in the frame fields (payload, array, lengths) and decides the final
     * isSecure that the check below reads.
     */
    private void sendRequestData(SecureProtocolData protocolData, TunnelRequest request) throws IOException {
        secureManager.createProtocolData(protocolData);
        // a request that must be secure fails when the packet could not be encrypted
        if (request.secureOnly && !protocolData.isSecure) {
            // This failure goes through handleResponse with status -146, not through failRequest
            // as in sendRequest.
            TunnelResponse result = new TunnelResponse();
            result.id = request.id;
            result.statusCode = -146;
            tunnelListener.handleResponse(result);
            return;
        }
        writeFrame(protocolData.flag, protocolData.payload, protocolData.array, protocolData.isSecure, protocolData.totalLength, protocolData.noSecureLength);
    }

    /**
     * Shared path for heartbeat, registration, handleMessage and writeSecure packets. Unlike
     * sendRequestData, it writes whatever createProtocolData produced, encrypted or not.
     */
    void sendData(SecureProtocolData protocolData) throws IOException {
        secureManager.createProtocolData(protocolData);
        writeFrame(protocolData.flag, protocolData.payload, protocolData.array, protocolData.isSecure, protocolData.totalLength, protocolData.noSecureLength);
    }

    /**
     * Synchronized so that frames from the heartbeat thread, request callers and the secure
     * manager don't interleave on the one stream. The stream is fetched here if setSocket failed
     * to get it.
     */
    private synchronized void writeFrame(int encrypt, String payload, byte[] b, boolean enabled, int totalLength, int noSecureLength) throws IOException {
        if (outputStream == null) {
            outputStream = socket.getOutputStream();
        }

        protocol.write(outputStream, encrypt, payload, b, enabled, totalLength, noSecureLength);
    }

    /**
     * Both threads use the listener's clock, so ping times and reply times share one time base.
     */
    long currentTime() {
        return tunnelListener.nowMillis();
    }


    @Override
    public void startReceiving() {
        // With no socket or listener it returns without setting tunnelStarted, so a later call can
        // still start the reader.
        if (!tunnelStarted) {
            if (socket == null || tunnelListener == null) {
                return;
            }

            tunnelStarted = true;
            new Thread("tunnel_in") {
                // This reader has its own SecureProtocol instance, which keeps its read state
                // apart from the writer's.
                private SecureProtocol protocol = new SecureProtocol() {
                    @Override
                    public boolean loggable() {
                        return TunnelConnection.this.isLoggable();
                    }

                    @Override
                    public void log(String s) {
                        TunnelConnection.this.log(s);
                    }
                };

                @Override
                public void run() {
                    try {
                        if (inputStream == null) {
                            inputStream = socket.getInputStream();
                        }

                        // The loop ends on a null packet, flag -1, a decrypt failure or any
                        // exception, and every path reaches close in finally. After a connect,
                        // Socket.isConnected stays true even once the socket is closed, so the
                        // loop really ends when a read fails.
                        while (socket.isConnected()) {
                            SecureProtocolData protocolData = protocol.read(inputStream);
                            if (protocolData == null) {
                                break;
                            }

                            if (protocolData.flag == -1) {
                                break;
                            }

                            //解密 b 字段
                            if (protocolData.isSecure && !SecureTools.isEmpty(protocolData.payload)) {
                                try {
                                    decryptData(protocolData);
                                } catch (Exception e) {
                                    TunnelLogger.log("fail to encrypt data by DES : " + e.getMessage());
                                    break;
                                }
                            }

                            // Handshake packets go to the secure manager with encryptFlag copied
                            // from the flag. They never reach the business branches below.
                            if ((SecureProtocol.DataPacketType.isSecureProtocol(protocolData.flag))) {
                                protocolData.encryptFlag = protocolData.flag;
                                secureManager.handlerSecureProtocol(TunnelConnection.this, protocolData);
                                continue;
                            }

                            if (protocolData.flag == 0) { //ping
                                // For example, a ping sent at 1000 and answered at 1040 gives a
                                // latency of 40 ms. Setting pongTime also clears the
                                // outstanding-ping check on the heartbeat thread.
                                pongTime = currentTime();
                                pingLatency = pongTime - pingSentTime;
                                if (isLoggable()) {
                                    log("ping in " + pingLatency + "ms");
                                }
                            } else if (protocolData.flag == 2) { //reg ok
                                handleRegClientOK(protocolData);
                            } else if (protocolData.flag == 3) { //reg fail
                                // The code is set before the throw because the catch below
                                // replaces it only for an IOException, so close reports -160 here.
                                errorCode = -160;
                                throw new Exception("tunnel server register fail");
                            } else if (protocolData.flag == 6) { //超载
                                errorCode = -167;
                                throw new Exception("tunnel server has been full");
                            } else if (protocolData.flag == 0x53) {//83
                                parseAddressList(protocolData);
                            } else if (protocolData.flag == 0x67) {//103 业务response
                                handleResponseMessage(protocolData);
                            } else if (protocolData.flag == 0x45) {//69 异常response
                                handleResponseErrorMessage(protocolData);
                            } else if (protocolData.flag == 0x97) {//151服务端推送消息
                                // A pushed message with no body is dropped. Otherwise the raw
                                // bytes go to the listener as message 4.
                                if (protocolData.array != null) {
                                    Message message = new Message();
                                    message.what = 4;
                                    message.obj = protocolData.array;
                                    tunnelListener.onMessage(TunnelConnection.this, message);
                                }
                            } else if (protocolData.flag == 0x46) {//70 异常error
                                handlerErrorMessage(protocolData);
                            } else {
                                if (isLoggable()) {
                                    log("unsupported tunnel type " + protocolData);
                                }
                            }
                        }
                    } catch (Exception e) {
                        String error = Log.getStackTraceString(e);
                        if (isLoggable()) {
                            log("recv error :" + error);
                        }
                        LogFacadeUtil.logMessage("recv error :" + error);
                        lastException = e;
                        // An IOException always becomes -156. Any other exception keeps a code set
                        // earlier, such as -160, -167 or -168. If none was set, errorCode is still
                        // -1 and close turns it into -152.
                        if (e instanceof IOException) {
                            errorCode = -156;
                        }
                    } finally {
                        close();
                    }
                }

                // Decrypts only when the header JSON has non-empty "b" and "t". If no key is
                // found, the array stays as received. A JSON or decrypt exception escapes, and the
                // caller then ends the reader loop.
                private void decryptData(SecureProtocolData protocolData) throws Exception {
                    JSONObject jsonObject = new JSONObject(protocolData.payload);
                    if (jsonObject.has("b") && jsonObject.has("t")) {
                        String b = jsonObject.getString("b");
                        String t = jsonObject.getString("t");
                        if (SecureTools.isEmpty(b) || SecureTools.isEmpty(t)) {
                            return;
                        }
                        String b2Key = secureManager.getB2keyByB2(t, b);
                        if (!SecureTools.isEmpty(b2Key)) {
                            protocolData.array = secureManager.decryptData(protocolData.array, b2Key);
                            log("decryptData,b2key value : ");
                        }
                    }
                }

                //解析地址列表
                private void parseAddressList(SecureProtocolData protocolData) {
                    if (SecureTools.isEmpty(protocolData.array))
                        return;
                    SecureTools.ParseData parseData = SecureTools.parseData(protocolData.zip, protocolData.array);
                    if (SecureTools.isEmpty(parseData.secureLoad))
                        return;
                    JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(parseData.secureLoad);
                        final int size = jsonArray.length();
                        SocketAddress addresses[] = new SocketAddress[size];
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            InetSocketAddress address = new InetSocketAddress(jsonObject.getString("s"), jsonObject.getInt("p"));
                            addresses[i] = address;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                private void handleRegClientOK(SecureProtocolData protocolData) throws Exception {
                    handleBindTunnelOk(protocolData);
                }

                // A server answer whose "t" is 0, missing or negative sets -168 and throws a plain
                // Exception, which escapes the JSONException catch and closes the tunnel.
                // Otherwise the "wl" and "bl" lists, either of which may be null, become the
                // listener's TunnelFilter.
                private void handleBindTunnelOk(SecureProtocolData protocolData) throws Exception {
                    // An empty body or empty parsed load leaves the tunnel open with no filter
                    // ever set.
                    if (!SecureTools.isEmpty(protocolData.array)) {
                        SecureTools.ParseData parseData = SecureTools.parseData(protocolData.zip, protocolData.array);
                        if (!SecureTools.isEmpty(parseData.secureLoad)) {
                            try {
                                JSONObject tunePt = new JSONObject(parseData.secureLoad);
                                if (tunePt.optInt("t") <= 0) {
                                    errorCode = -168;
                                    throw new Exception(
                                            "tunnel does not support tunnel");
                                }
                                JSONArray wl = tunePt.optJSONArray("wl");
                                JSONArray bl = tunePt.optJSONArray("bl");

                                TunnelFilter filter = new TunnelFilter(wl, bl);
                                if (isLoggable()) {
                                    log("tunnel reged, wl=" + wl
                                            + ", bl=" + bl);
                                }
                                tunnelListener.setConnectInfo(TunnelConnection.this, filter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Does nothing unless the feature flag is on. The body is read as plain JSON
                // bytes, without parseData, using the platform default charset. A missing "s"
                // gives 0 and a missing "i" gives a null request id.
                private void handlerErrorMessage(SecureProtocolData protocolData) {
                    if (!FeatureFlags.instance().tunnelErrorEnabled) {
                        return;
                    }
                    try {
                        JSONObject errorInfo = new JSONObject(new String(protocolData.array));
                        int s = errorInfo.optInt("s", 0);
                        String requestID = errorInfo.optString("i", null);
                        tunnelListener.onTunnelAck(TunnelConnection.this, s, requestID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The request id comes from the frame header ("i") and the secure error from the
                // parsed body ("s"). Without a header payload or a body load, the frame is
                // dropped.
                private void handleResponseErrorMessage(SecureProtocolData protocolData) {
                    if (SecureTools.isEmpty(protocolData.payload)) {
                        return;
                    }
                    SecureTools.ParseData parseData = SecureTools.parseData(protocolData.zip, protocolData.array);
                    if (SecureTools.isEmpty(parseData.secureLoad)) {
                        return;
                    }
                    TunnelResponse result = new TunnelResponse();
                    try {
                        JSONObject payload = new JSONObject(parseData.secureLoad);
                        JSONObject pl = new JSONObject(protocolData.payload);
                        if (pl.has("i")) {
                            result.id = pl.getString("i");
                        }
                        if (payload.has("s")) {
                            final int secureFlag = payload.getInt("s");
                            protocolData.encryptFlag = secureFlag;
                            // Only the four key-error types are mapped, to -140 through -143. For
                            // any other "s" value the status is left as the TunnelResponse
                            // default.
                            if (secureFlag == SecureProtocol.DataPacketType.KEY_EXPIRED_RESPONSE.getType()) {
                                result.statusCode = -140;
                            } else if (secureFlag == SecureProtocol.DataPacketType.TID_NOEXIST_RESPONSE.getType()) {
                                result.statusCode = -141;
                            } else if (secureFlag == SecureProtocol.DataPacketType.KEY_NOEXIST_RESPONSE.getType()) {
                                result.statusCode = -142;
                            } else if (secureFlag == SecureProtocol.DataPacketType.KEY_TIMEOUT_RESPONSE.getType()) {
                                result.statusCode = -143;
                            }
                            // A response is delivered only when the header named a request. The
                            // secure manager is told of the error either way, with encryptFlag set
                            // to the server's value.
                            if (!TextUtils.isEmpty(result.id)) {
                                tunnelListener.handleResponse(result);
                            }
                            secureManager.handlerSecureProtocol(TunnelConnection.this, protocolData);
                        } else {//data has no s
                            // A body without "s" is delivered as -144 even if the header gave no
                            // id.
                            result.statusCode = -144;
                            tunnelListener.handleResponse(result);
                        }
                    } catch (Exception e) {

                    }
                }

                // The parsed body must hold "i" and "c", or a JSONException drops the response.
                // "h" is optional, and a missing "s" gives -1. The listener gets the response
                // before the secure manager handles any secure exception flag.
                private void handleResponseMessage(SecureProtocolData protocolData) {
                    if (protocolData.array != null) {
                        TunnelResponse result = new TunnelResponse();
                        try {
                            SecureTools.ParseData parseData = SecureTools.parseData(protocolData.zip, protocolData.array);
                            JSONObject payload = new JSONObject(parseData.secureLoad);
                            result.id = payload.getString("i");
                            result.statusCode = payload.getInt("c");
                            result.headers = payload.optJSONObject("h");
                            result.body = parseData.rsp;
                            protocolData.encryptFlag = payload.optInt("s", -1);
                            tunnelListener.handleResponse(result);
                            if (SecureProtocol.DataPacketType.isSecureException(protocolData.encryptFlag)) {
                                secureManager.handlerSecureProtocol(TunnelConnection.this, protocolData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
        }

    }

    /**
     * Both streams are fetched up front. If fetching fails, the stream stays null, and writeFrame
     * or the reader fetch it again later.
     */
    @Override
    public void setSocket(Socket socket) {
        this.socket = socket;
        if (this.socket != null) {
            try {
                outputStream = this.socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                inputStream = this.socket.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Socket getSocket() {
        return socket;
    }

    /**
     * A null listener is ignored, and the previous one stays in place.
     */
    @Override
    public void setListener(AbstractTunnelManager listener) {
        if (listener != null) {
            this.tunnelListener = listener;
        }
    }

    /**
     * The secure manager's write path. An IO failure closes the connection and returns false, so
     * the caller can stop its handshake.
     */
    @Override
    public boolean writeSecure(SecureProtocolData protocolData) {
        boolean success = true;
        try {
            sendData(protocolData);
        } catch (IOException e) {
            success = false;
            e.printStackTrace();
            close();
        }
        return success;
    }

    @Override
    public void readSecure(SocketSecureCell socketSecureHandler) {

    }

    @Override
    public void notifyMessage(Message message) {

    }

    /**
     * Because Socket.isConnected stays true after close, this reports whether the socket was ever
     * connected.
     */
    @Override
    public boolean isSocketConnected() {
        return socket.isConnected();
    }

    /**
     * Gives the local address the socket is bound to, or null before setSocket has supplied a
     * socket.
     */
    @Override
    public InetAddress getSecureSocketAddress() {
        if (socket != null) {
            return socket.getLocalAddress();
        } else {
            return null;
        }
    }

    /**
     * Always true, so every handshake check and every handleMessage packet treats security as on.
     */
    public boolean isSecureEnabled() {
        return true;
    }
}
