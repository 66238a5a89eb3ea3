/*
 * Delivers a collection outcome to the caller's callback on the handler's thread. Message 1
 * carries an error code, and message 0 carries a session id and a result code, both read from the
 * bundle keys that the collector writes.
 */
package com.unionpay.mobile.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.unionpay.mobile.device.util.Logger;

public final class CollectHandlerCallback implements Handler.Callback {

    final DeviceInfoCollector collector;

    CollectHandlerCallback(DeviceInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        Logger.error("updevice", "handle callback");

        switch (msg.what) {
            case 1:
                if (collector.callback != null) {

                    Bundle data = msg.getData();
                    collector.callback.onError(data.getString("result_code"));

                }
                break;

            case 0:
                if (collector.callback != null) {

                    Bundle data = msg.getData();
                    collector.callback.onResult(data.getString("device_session_id"), data.getString("result_code"));

                }

            default:
                break;

        }
        // This flag is cleared for every message, even when no callback is set, so that collect
        // can start a new run. Until it is cleared, collect refuses new calls with code 11.
        collector.collecting.set(false);
        return true;

    }

}
