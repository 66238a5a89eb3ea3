/*
 * Connects one push channel to a PushHandler: frames flagged 0x97 are forwarded to the handler as
 * message 4 carrying the payload bytes, connection changes are announced as messages 1 and 2, and
 * a self-reposting heartbeat checks the link every 30 s. The heartbeat's lifetime is held in
 * pendingTask, which onConnect installs and onDisconnect takes away, and the running Runnable
 * checks that reference on each run. All scheduling runs on the PushHandler, including whatever
 * BaseTunnel posts through post and postDelayed. On disconnect the handler's activeTunnel is
 * cleared only while it still points at this tunnel.
 */
package com.dianping.sharkpush;

import android.os.Message;

import com.dianping.nvnetwork.debug.DebugEventBus;
import com.dianping.nvnetwork.debug.DebugEventCode;
import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.dianping.nvnetwork.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.SocketAddress;
import java.util.concurrent.atomic.AtomicReference;

public final class PushTunnel extends com.dianping.nvnetwork.tunnel2.BaseTunnel {

    /**
     * Redirect checked by the PatchProxy.isSupport guard at the head of each method; when the
     * guard reports support, accessDispatch runs instead and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    private PushHandler handler;

    /**
     * Static accessor that lets the anonymous heartbeat Runnable reach the handler of its
     * enclosing tunnel.
     */
    public static PushHandler getHandler(PushTunnel tunnel) {
        return tunnel.handler;
    }

    // 心跳任务
    private AtomicReference<Runnable> pendingTask;

    /**
     * pendingTask is only set by the compareAndSet from null in onConnect and is cleared in
     * onDisconnect, so each tunnel runs at most one heartbeat loop at a time.
     */
    public PushTunnel(PushHandler handler, SocketAddress address) {
        super(address);
        if (PatchProxy.isSupport(new Object[]{handler, address}, this, quickRedirect, false, "8792a7a9b70976ebd16890ff1f27fed5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{handler, address}, this, quickRedirect, false, "8792a7a9b70976ebd16890ff1f27fed5");
            return;
        }
        pendingTask = new AtomicReference<>();
        this.handler = handler;
    }

    @Override
    public final void handleData(SecureProtocolData data) throws Exception {
        if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "0089517aeb47d733291f21ac446fa7ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "0089517aeb47d733291f21ac446fa7ca");
            return;
        }
        // The base class sees every frame first, and only afterwards is the payload dispatched by
        // its flag.
        super.handleData(data);

        // 分发数据
        if (data.flag == 0x97) {
            Message message = new Message();
            message.what = 4;
            message.obj = data.array;
            // The tunnel itself is passed along with the message, so the handler receives both the
            // payload and the channel it came from.
            handler.sendMessage(this, message);
        } else {
            LogUtils.log("unsupported tunnel type " + data.flag);
        }
    }

    @Override
    public final void onConnect() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "860b4a91fe885fa8691e4260f7fa2977", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "860b4a91fe885fa8691e4260f7fa2977");
            return;
        }
        super.onConnect();
        // The task is only built when none is installed; the get() check avoids creating a Runnable
        // that would be discarded.
        if (pendingTask.get() == null) {
            final Runnable heartBeatTask = new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                // Runs every 30 s on the handler while it is the installed task. It reposts itself
                // before doing any work, so the cycle continues whatever the outcome of this run.
                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "22e0620667afe4892a2d2601fc07d8cd", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "22e0620667afe4892a2d2601fc07d8cd");
                        return;
                    }
                    // Identity is compared, not just null, so a leftover Runnable from an earlier
                    // connect also stops once a newer task has been installed.
                    if (PushTunnel.this.pendingTask.get() != this) {
                        return;
                    }
                    // 定时器循环执行
                    getHandler(PushTunnel.this).postDelayed(this, 30000L);
                    // 需要时发送心跳,失败则关闭
                    try {
                        // shouldSendHeartbeat is asked with the same 30000 ms interval as the
                        // repost delay. An IOException from that check and any Exception from
                        // sending both close the tunnel.
                        if (PushTunnel.this.shouldSendHeartbeat(30000)) {
                            try {
                                PushTunnel.this.sendHeartbeat();
                            } catch (Exception e) {
                                PushTunnel.this.close();
                            }
                        }
                    } catch (IOException e) {
                        PushTunnel.this.close();
                    }
                }
            };

            // Another onConnect may install a task between the get() check and this point. Only
            // the caller whose compareAndSet wins announces message 1 and schedules the first run
            // 30 s out; the loser's Runnable is dropped without being posted.
            if (pendingTask.compareAndSet(null, heartBeatTask)) {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(this, message);
                handler.postDelayed(heartBeatTask, 30000L);
            }
        }
    }

    @Override
    public final void onDisconnect() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "2fb682fea25dbc351784f93cdb3e3713", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "2fb682fea25dbc351784f93cdb3e3713");
            return;
        }
        super.onDisconnect();
        // Clears the heartbeat task and posts it once right away; no longer installed, it ends its
        // cycle instead of reposting.
        Runnable heartbeat = pendingTask.getAndSet(null);
        if (heartbeat != null) {
            handler.post(heartbeat);
        }
        // Message 2 is sent whether or not a heartbeat was installed.
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(this, message);
        PushHandler pushHandler = this.handler;
        // A second guard, on PushHandler's redirect, can hand the rest of the disconnect to
        // accessDispatch and return before activeTunnel is touched.
        if (PatchProxy.isSupport(new Object[]{this}, pushHandler, PushHandler.quickRedirect, false, "fd11a254b7c4f9a76365089c90cc68ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this}, pushHandler, PushHandler.quickRedirect, false, "fd11a254b7c4f9a76365089c90cc68ce");
            return;
        }
        // 仅当当前通道仍是自己时才清除
        if (pushHandler.activeTunnel.compareAndSet(this, null)) {
            DebugEventBus.post(DebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, null);
        }
    }

    /**
     * 交给{@link PushHandler}执行延时任务
     */
    @Override
    public final void postDelayed(Runnable runnable, long delayMillis) {
        if (PatchProxy.isSupport(new Object[]{runnable, new Long(delayMillis)}, this, quickRedirect, false, "b479f756602fc791e4baafaf076f55c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{runnable, new Long(delayMillis)}, this, quickRedirect, false, "b479f756602fc791e4baafaf076f55c7");
            return;
        }
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * 交给{@link PushHandler}处理
     */
    @Override
    public final void post(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, quickRedirect, false, "c14be11359cf132c22eb0504d5316dd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, quickRedirect, false, "c14be11359cf132c22eb0504d5316dd8");
            return;
        }
        handler.post(runnable);
    }

}
