/*
 * Resolves the default address's location into an address, rewrites its status code according to
 * the request mode, then hands the result to every registered callback at once and empties the
 * set. The callbacks set, the requesting flag and both addresses are package-visible state shared
 * with collaborators such as TextAddressCallback, which writes currentAddress and calls
 * notifyCallbacks itself. defaultAddress must be set before requestLocation or
 * notifyCallbacks(null) runs, since both dereference it.
 */
package com.sankuai.waimai.foundation.location.v2;

import com.sankuai.waimai.foundation.location.net.LocationNetUtils;
import com.sankuai.waimai.foundation.location.utils.LocationLogUtils;
import com.sankuai.waimai.foundation.location.v2.callback.AddressCallback;
import com.sankuai.waimai.foundation.location.v2.callback.AddressCallback2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 地址获取的帮助类
 * 负责地址回调的通知
 */
public class LocationHelper {

    private static final String EMPTY = "";

    /**
     * 地理位置回调的集合
     */
    Set<AddressCallback> callbacks;

    /**
     * 是否正在请求地址
     */
    AtomicBoolean requesting;

    /**
     * 定位不成功的时候的默认地址
     */
    WmAddress defaultAddress;

    /**
     * 当前地址
     */
    WmAddress currentAddress;

    public LocationHelper() {
        callbacks = new HashSet<>();
        requesting = new AtomicBoolean(false);
    }

    /**
     * Any exception from the report call is swallowed, so reporting never throws to the caller.
     */
    public final void reportLocation() {
        try {
            LocationNetUtils.report(EMPTY);
        } catch (Exception e) {
        }
    }

    void requestLocation(final int mode) {
        AddressLocator.locateByLocation(defaultAddress.getWMLocation(), new AddressCallback2() {
            @Override
            public void onAddress(WmAddress address) {
                currentAddress = address;
                if (address == null) {
                    notifyCallbacks(null);
                    return;
                }
                // 按请求模式把成功/失败转换为对应的状态码
                if (currentAddress.getStatusCode() == 1200) {
                    if (mode == 1) {
                        currentAddress.setStatusCode(1204);
                    } else if (mode == 2) {
                        currentAddress.setStatusCode(1205);
                    } else {
                        currentAddress.setStatusCode(1207);
                    }
                } else {
                    if (mode == 1) {
                        currentAddress.setStatusCode(1203);
                    } else if (mode == 2) {
                        currentAddress.setStatusCode(1206);
                    } else {
                        currentAddress.setStatusCode(1208);
                    }
                }
                notifyCallbacks(currentAddress);
            }
        });
    }

    /**
     * 通知所有的回调 并清空回调集合
     */
    void notifyCallbacks(WmAddress address) {
        // Holding the set's lock keeps two notifyCallbacks calls from iterating and clearing the
        // set at the same time.
        synchronized (callbacks) {
            if (address == null) {
                defaultAddress.setStatusCode(1201);
                address = defaultAddress;
            }
            address.setCreateTime(System.currentTimeMillis());
            // The flag only goes from true to false; if it was already false nothing changes.
            requesting.compareAndSet(true, false);

            for (AddressCallback callback : callbacks) {
                try {
                    callback.onAddressChecked(address);
                } catch (Exception e) {
                    LocationLogUtils.log(EMPTY, e);
                }
            }
            // Clearing means each registered callback receives at most one address per
            // notification.
            callbacks.clear();
        }
    }
}
