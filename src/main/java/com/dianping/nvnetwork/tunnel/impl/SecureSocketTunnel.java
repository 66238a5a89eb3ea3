package com.dianping.nvnetwork.tunnel.impl;

/**
 * The tunnel connection with the secure handshake, as the tunnel manager makes it.
 */
public class SecureSocketTunnel extends TunnelConnection {
}
