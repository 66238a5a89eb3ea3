package com.sankuai.meituan.mapsdk.maps.model;

import android.os.RemoteException;

import com.sankuai.meituan.mapsdk.maps.interfaces.ITileOverlay;

/**
 * A heat map on the map, kept by the map vendor as a tile layer.
 */
public class HeatOverlay {
    private final ITileOverlay delegate;

    public HeatOverlay(ITileOverlay delegate) {
        this.delegate = delegate;
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        try {
            return delegate.getId();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }
}
