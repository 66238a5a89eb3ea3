package com.dianping.nvnetwork.tunnel;

import android.os.Message;

import java.net.Socket;

/**
 * One connection of the tunnel: given its connected socket and its manager, it reads the server's
 * packets, pings, and writes requests.
 */
public interface TunnelConnection {

    void setSocket(Socket socket);

    Socket getSocket();

    void setListener(AbstractTunnelManager manager);

    void startReceiving();

    void startPing();

    void sendRequest(TunnelRequest request) throws Exception;

    void handleMessage(Message message);

    void close();
}
