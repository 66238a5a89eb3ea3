package com.dianping.nvnetwork.tunnel.Encrypt;

import android.os.Message;

import java.net.InetAddress;

/**
 * A connection that the secure manager writes its key exchange through.
 */
public interface SocketSecureCell {

    boolean writeSecure(SecureProtocolData protocolData);

    void readSecure(SocketSecureCell socketSecureHandler);

    void notifyMessage(Message message);

    boolean isSocketConnected();

    InetAddress getSecureSocketAddress();
}
