package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.os.RemoteException;

/**
 * A tile layer on the map, such as a heat map, as a map vendor's adapter gives it to
 * {@link com.sankuai.meituan.mapsdk.maps.model.HeatOverlay}.
 */
public interface ITileOverlay {
    void remove() throws RemoteException;

    String getId() throws RemoteException;
}
