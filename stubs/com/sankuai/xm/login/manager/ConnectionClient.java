// Stand-in for the maker's chat SDK (not served): the long connection. No chat server can be had, so this is a plain
// stand-in for it: connecting logs the user in at once (the uid given with a token, or one kept
// for the passport), and a packet sent to it is delivered back, as the server would acknowledge a
// message by relaying it, with the message id and server time that the server adds. deliver hands
// in a packet from the server side, such as a message from another user.
package com.sankuai.xm.login.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.BaseContext;
import com.sankuai.xm.base.proto.send.GroupMessageProto;
import com.sankuai.xm.base.proto.send.KfMessageProto;
import com.sankuai.xm.base.proto.send.MessageProto;
import com.sankuai.xm.base.proto.send.PeerMessageProto;
import com.sankuai.xm.base.proto.send.PubExtraMessageProto;
import com.sankuai.xm.base.proto.send.PubMessageProto;
import com.sankuai.xm.login.LoginConfig;
import com.sankuai.xm.login.beans.LoginInfo;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class ConnectionClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * States of the connection: 0 disconnected, 1 connecting, 2 connected and logged in.
     */
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    private static final int QUEUE = 13;

    public interface Listener {
        void onConnectStatusChanged(int status);

        void onLogin(LoginInfo info);
    }

    public interface Plugin extends Listener {
        void onPacket(int uri, byte[] data);
    }

    public volatile boolean allowConnectAtBackground;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
    private final AtomicLong nextMsgId = new AtomicLong(System.currentTimeMillis());
    private volatile int status = DISCONNECTED;

    public final void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void addPlugin(Plugin plugin) {
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    public final int getStatus() {
        return status;
    }

    public final boolean isConnected() {
        return status == CONNECTED;
    }

    private void setStatus(int status) {
        this.status = status;
        for (Listener listener : listeners) {
            listener.onConnectStatusChanged(status);
        }
        for (Plugin plugin : plugins) {
            plugin.onConnectStatusChanged(status);
        }
    }

    /**
     * The uid the server keeps for a passport: the passport itself when it is a number, else one
     * handed out on its first login.
     */
    private static long uidOfPassport(String passport) {
        try {
            return Long.parseLong(passport);
        } catch (NumberFormatException e) {
            String key = "xm_sdk_passport_" + passport;
            long uid = BaseContext.getPreferences().getLong(key, 0L);
            return uid > 0 ? uid : (passport.hashCode() & 0x7fffffffL) + 1L;
        }
    }

    /**
     * Connects and logs in with the login settings, in the background.
     */
    public final void connect() {
        ThreadPoolScheduler.Holder.INSTANCE.post(QUEUE, () -> {
            setStatus(CONNECTING);
            LoginConfig config = LoginConfig.Holder.INSTANCE;
            LoginInfo info = new LoginInfo();
            info.passport = config.passport;
            info.token = config.loginToken;
            info.name = config.passport;
            info.corpInfo = "";
            if (config.loginMode == 1 && config.loginUid > 0) {
                info.uid = config.loginUid;
            } else if (!TextUtils.isEmpty(config.passport)) {
                info.uid = uidOfPassport(config.passport);
            }
            info.code = info.uid > 0 ? 0 : 401;
            if (info.code == 0) {
                setStatus(CONNECTED);
            }
            for (Listener listener : listeners) {
                listener.onLogin(info);
            }
            for (Plugin plugin : plugins) {
                plugin.onLogin(info);
            }
            if (info.code != 0) {
                setStatus(DISCONNECTED);
            }
        });
    }

    public final void disconnect() {
        setStatus(DISCONNECTED);
    }

    /**
     * Sends a packet; false when not connected. Chat messages come back with their message id
     * and server time.
     */
    public final boolean send(byte[] packet) {
        if (!isConnected() || packet == null || packet.length < 10) {
            return false;
        }
        final int uri = ByteBuffer.wrap(packet).getInt(4);
        MessageProto message = null;
        if (uri == PeerMessageProto.URI) {
            message = new PeerMessageProto();
        } else if (uri == GroupMessageProto.URI) {
            message = new GroupMessageProto();
        } else if (uri == PubMessageProto.URI) {
            message = new PubMessageProto();
        } else if (uri == PubExtraMessageProto.URI) {
            message = new PubExtraMessageProto();
        } else if (uri == KfMessageProto.URI) {
            message = new KfMessageProto();
        }
        final byte[] delivered;
        if (message != null) {
            message.unmarshal(packet);
            message.msgId = nextMsgId.incrementAndGet();
            message.sts = System.currentTimeMillis();
            delivered = message.encode();
        } else {
            delivered = packet;
        }
        deliver(uri, delivered);
        return true;
    }

    /**
     * A packet from the server, handed to the plugins in the background.
     */
    public final void deliver(final int uri, final byte[] data) {
        ThreadPoolScheduler.Holder.INSTANCE.post(QUEUE, () -> {
            for (Plugin plugin : plugins) {
                plugin.onPacket(uri, data);
            }
        });
    }
}
