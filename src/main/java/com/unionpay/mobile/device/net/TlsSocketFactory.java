/*
 * Supplies Apache HttpClient with TLS sockets. A TLS SSLContext is built on first use with the
 * default key managers, trust managers and random source, then cached, and the sockets created
 * here come from its socket factory. connectSocket takes a given socket or makes a fresh one,
 * binds it locally only when asked, connects with the connect timeout from the params, and then
 * applies the read timeout. All instances compare equal, so the scheme registry treats any two of
 * them as the same factory.
 */
package com.unionpay.mobile.device.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 支持TLS协议的SSL Socket基类
 */
public class TlsSocketFactory implements LayeredSocketFactory, SocketFactory {
    /**
     * 在SSLContext对象没有实例化之前，表现为null
     */
    private SSLContext sslContext = null;

    /**
     * 创建TLS协议安全链接上下文
     * 
     * @return 安全链接上下文
     * @throws IOException
     *             IO异常
     */
    private static SSLContext createTlsContext() throws IOException {
        // 创建SSL协议上下文(TLS)
        try {
            // 获得SSL协议上下文
            SSLContext sslContext = SSLContext.getInstance("TLS");

            // 初始化上下文对象
            sslContext.init(null, null, null);
            return sslContext;
        } catch (Exception e) {
            // Any failure, such as an unavailable protocol or a failed init, is rethrown as
            // IOException carrying only the message, so callers deal with a single checked
            // exception type.
            throw new IOException(e.getMessage());
        }
    }

    /**
     * 获取 TLS协议安全上下文
     * 
     * @return 安全链接上下文
     * @throws IOException
     *             IO异常
     */
    private SSLContext getSslContext() throws IOException {
        // The context is created on the first call and reused for every later socket.
        if (sslContext == null) {
            sslContext = createTlsContext();
        }

        return sslContext;
    }

    @Override
    public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress, int localPort,
            HttpParams params) throws IOException {
        // Both values are in milliseconds, and zero means no timeout, for the connect and for
        // reads alike.
        int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);

        InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
        // A socket passed in must already be an SSLSocket, or this cast throws ClassCastException.
        SSLSocket sslSocket = (SSLSocket) ((socket != null) ? socket : createSocket());

        // Binding happens only when a local address or a positive port is given. For example, a
        // null address with port -1 skips it, and the system picks both when the socket connects.
        if ((localAddress != null) || (localPort > 0)) {
            // we need to bind explicitly
            if (localPort < 0) {
                localPort = 0; // indicates "any"
            }

            InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
            sslSocket.bind(isa);
        }

        try {
            sslSocket.connect(remoteAddress, connTimeout);
        } catch (IOException e) {
            // a socket created here is closed, not leaked
            if (socket == null) {
                try {
                    sslSocket.close();
                } catch (IOException ignored) {
                    // keep the original exception
                }
            }
            throw e;
        }
        // The read timeout is set only after the connect succeeds, so it governs reads and the
        // lazy handshake, not the connect itself.
        sslSocket.setSoTimeout(soTimeout);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return getSslContext().getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by exact class, so an instance of a subclass never equals a
        // TlsSocketFactory. This matches the constant hashCode below.
        return ((o != null) && o.getClass().equals(TlsSocketFactory.class));
    }

    @Override
    public int hashCode() {
        return TlsSocketFactory.class.hashCode();
    }

    @Override
    public boolean isSecure(Socket socket) {
        // Every socket is reported as secure, without inspecting it.
        return true;
    }

}
