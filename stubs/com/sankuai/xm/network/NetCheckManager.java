// Stand-in for the maker's chat SDK (not served): watches the device's connectivity and tells listeners when it
// changes.
package com.sankuai.xm.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetCheckManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    private final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    private BroadcastReceiver receiver;

    public static final class Holder {
        public static final NetCheckManager INSTANCE = new NetCheckManager();
    }

    public interface NetworkListener {
        void onNetworkChanged(NetworkInfo info);
    }

    public final void addListener(NetworkListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final synchronized void start() {
        if (receiver != null || context == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                for (NetworkListener listener : listeners) {
                    listener.onNetworkChanged(info);
                }
            }
        };
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);
    }
}
