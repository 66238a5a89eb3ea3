package com.dianping.sharkpush;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs the push tunnel's work on its looper and hands the messages of the active tunnel to its
 * callback: 1 connected, 2 disconnected, 4 pushed data (obj: the bytes). The first tunnel that
 * connects while none is active becomes the active one.
 */
public class PushHandler extends Handler {

    public static ChangeQuickRedirect quickRedirect;

    public final AtomicReference<PushTunnel> activeTunnel = new AtomicReference<>();

    public PushHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    public void sendMessage(PushTunnel tunnel, Message message) {
        if (message.what == 1) {
            activeTunnel.compareAndSet(null, tunnel);
        }
        if (activeTunnel.get() == tunnel) {
            sendMessage(message);
        }
    }
}
