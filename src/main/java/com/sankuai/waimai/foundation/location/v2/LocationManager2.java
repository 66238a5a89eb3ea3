package com.sankuai.waimai.foundation.location.v2;

import android.app.Activity;
import android.location.Location;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.foundation.location.v2.callback.AddressCallback;
import com.sankuai.waimai.foundation.location.v2.callback.AddressCallback2;
import com.sankuai.waimai.foundation.location.v2.callback.DeviceLocateCallback;
import com.sankuai.waimai.foundation.location.v2.listener.AddressChangeListener;
import com.sankuai.waimai.foundation.location.v2.listener.LocationListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 定位与地址的统一入口：设备定位，反地址解析，当前地址与其监听
 */
public class LocationManager2 implements LocationListener2 {
    public static ChangeQuickRedirect patchRedirect;

    private static volatile LocationManager2 instance;

    public LocationSession session;
    private WMLocation currentLocation;
    private WmAddress currentAddress;
    private WmAddress locatedAddress;
    /** 按调用方 tag 分组的地址变化监听 */
    private final Map<String, Set<AddressChangeListener>> listeners = new HashMap<>();
    private final List<DeviceLocateCallback> locateCallbacks = new ArrayList<>();
    private final List<AddressCallback> addressCallbacks = new ArrayList<>();
    private boolean updatePending;

    public static LocationManager2 getInstance() {
        if (instance == null) {
            synchronized (LocationManager2.class) {
                if (instance == null) {
                    instance = new LocationManager2();
                }
            }
        }
        return instance;
    }

    public synchronized void ensureInit() {
        if (session == null) {
            session = new LocationSession(this);
            currentAddress = HistoryAddressStore.getAddress();
        }
    }

    public WmAddress getCurrentAddress() {
        ensureInit();
        return currentAddress;
    }

    public WMLocation getCurrentLocation() {
        if (currentLocation != null) {
            return currentLocation;
        }
        return currentAddress != null ? currentAddress.getWMLocation() : null;
    }

    /**
     * 最近的位置，没有本次定位时取本地保存的
     */
    public Location getLocation() {
        Location location = getCurrentLocation();
        return location != null ? location : HistoryAddressStore.getLocation();
    }

    /**
     * 本次定位成功得到的设备位置
     */
    public Location getActualLocation() {
        return currentLocation != null && currentLocation.getLocationResultCode().code == 1200 ? currentLocation : null;
    }

    public City getCity() {
        WmAddress address = getCurrentAddress();
        return address == null ? null : address.getMeitaunCity();
    }

    public City getSelectedCity() {
        return getCity();
    }

    public City getLocateCity() {
        return locatedAddress == null ? null : locatedAddress.getMeitaunCity();
    }

    public void addListener(AddressChangeListener listener, String tag) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            Set<AddressChangeListener> set = listeners.get(tag);
            if (set == null) {
                set = new LinkedHashSet<>();
                listeners.put(tag, set);
            }
            set.add(listener);
        }
    }

    public void removeListener(AddressChangeListener listener, String tag) {
        synchronized (listeners) {
            Set<AddressChangeListener> set = listeners.get(tag);
            if (set != null) {
                set.remove(listener);
            }
        }
    }

    public void locate(DeviceLocateCallback callback, boolean useCache, String tag, boolean needAddress) {
        locate(callback, null, useCache, tag);
    }

    public void locate(DeviceLocateCallback locateCallback, AddressCallback addressCallback, boolean useCache, String tag, boolean needAddress) {
        locate(locateCallback, addressCallback, useCache, tag);
    }

    /**
     * 定位一次：位置交给 locateCallback，解析出的地址交给 addressCallback 并成为当前地址。
     * useCache 为 true 且已有本次定位的地址时，直接用它回调
     */
    public void locate(DeviceLocateCallback locateCallback, AddressCallback addressCallback, boolean useCache, String tag) {
        ensureInit();
        if (useCache && locatedAddress != null) {
            if (locateCallback != null) {
                locateCallback.onLocation(locatedAddress.getWMLocation());
            }
            if (addressCallback != null) {
                addressCallback.onAddressChecked(locatedAddress);
            }
            return;
        }
        synchronized (this) {
            if (locateCallback != null) {
                locateCallbacks.add(locateCallback);
            }
            if (addressCallback != null) {
                addressCallbacks.add(addressCallback);
            }
            updatePending = true;
        }
        session.start(Debug.getInstance().getContext());
    }

    /**
     * 定位并解析地址；updateAddress 为 true 时解析出的地址成为当前地址
     */
    public void startLocateRegeoCheckAddress(Activity activity, AddressCallback callback, boolean updateAddress, String tag) {
        if (updateAddress) {
            locate(null, callback, false, tag);
            return;
        }
        ensureInit();
        synchronized (this) {
            if (callback != null) {
                addressCallbacks.add(callback);
            }
        }
        session.start(Debug.getInstance().getContext());
    }

    /**
     * 重新定位，更新当前地址
     */
    public void refresh() {
        locate(null, null, false, "refresh");
    }

    @Override
    public void onLocationChanged(WMLocation location) {
        List<DeviceLocateCallback> locates;
        final List<AddressCallback> addresses;
        final boolean update;
        synchronized (this) {
            update = updatePending;
            updatePending = false;
            locates = new ArrayList<>(locateCallbacks);
            addresses = new ArrayList<>(addressCallbacks);
            locateCallbacks.clear();
            addressCallbacks.clear();
        }
        HistoryAddressStore.notifyLocation(location);
        if (location.getLocationResultCode().code == 1200) {
            currentLocation = location;
            HistoryAddressStore.saveLocation(location);
        }
        for (DeviceLocateCallback callback : locates) {
            callback.onLocation(location);
        }
        if (location.getLocationResultCode().code != 1200) {
            for (AddressCallback callback : addresses) {
                callback.onAddressChecked(null);
            }
            return;
        }
        AddressLocator.locateByLocation(location, new AddressCallback2() {
            @Override
            public void onAddress(WmAddress address) {
                onAddressLocated(address, addresses, update);
            }
        });
    }

    void onAddressLocated(WmAddress address, List<AddressCallback> callbacks) {
        onAddressLocated(address, callbacks, true);
    }

    private void onAddressLocated(WmAddress address, List<AddressCallback> callbacks, boolean update) {
        if (address != null && address.getStatusCode() == 1200) {
            locatedAddress = address;
        }
        if (update && address != null && address.getStatusCode() == 1200) {
            currentAddress = address;
            HistoryAddressStore.setAddress(address);
            notifyAddressChanged(address, true);
        }
        for (AddressCallback callback : callbacks) {
            callback.onAddressChecked(address);
        }
    }

    /**
     * 把当前位置与地址文字设为给定的（如链接带来的坐标），不经定位
     */
    public void setCurrentLocation(WMLocation location, String addressText) {
        ensureInit();
        currentLocation = location;
        if (currentAddress == null) {
            currentAddress = new WmAddress();
        }
        currentAddress.setWMLocation(location);
        currentAddress.setAddress(addressText);
    }

    /**
     * 告诉各地址监听当前地址变了
     */
    public void notifyAddressChanged(WmAddress address, boolean located) {
        List<AddressChangeListener> all = new ArrayList<>();
        synchronized (listeners) {
            for (Set<AddressChangeListener> set : listeners.values()) {
                all.addAll(set);
            }
        }
        for (AddressChangeListener listener : all) {
            listener.onAddressChanged(address, located);
        }
    }
}
