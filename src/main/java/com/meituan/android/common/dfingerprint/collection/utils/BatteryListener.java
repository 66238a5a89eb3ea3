package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hands the battery broadcasts (changed, power connected, power disconnected) to a listener.
 */
public class BatteryListener {

    public interface BatteryStateListener {
        void onStateChanged(Intent intent);

        void onStatePowerConnected(Intent intent);

        void onStatePowerDisconnected(Intent intent);
    }

    private final Context context;

    public BatteryListener(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void register(final BatteryStateListener listener) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    listener.onStateChanged(intent);
                } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                    listener.onStatePowerConnected(intent);
                } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                    listener.onStatePowerDisconnected(intent);
                }
            }
        }, filter);
    }
}
