package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Typeface;
import android.os.RemoteException;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * A text label on the map, as a map vendor's adapter gives it to {@link com.sankuai.meituan.mapsdk.maps.model.Text}.
 */
public interface TextDelegate {
    void setText(String text) throws RemoteException;

    String getText() throws RemoteException;

    void setBackgroundColor(int color) throws RemoteException;

    int getBackgroundColor() throws RemoteException;

    void setFontColor(int color) throws RemoteException;

    int getFontColor() throws RemoteException;

    void setFontSize(int size) throws RemoteException;

    int getFontSize() throws RemoteException;

    void setTypeface(Typeface typeface) throws RemoteException;

    Typeface getTypeface() throws RemoteException;

    void setAlign(int alignX, int alignY) throws RemoteException;

    int getAlignX() throws RemoteException;

    int getAlignY() throws RemoteException;

    void remove() throws RemoteException;

    void destroy();

    void setRotate(float rotate) throws RemoteException;

    float getRotate();

    void setZIndex(float zIndex);

    float getZIndex();

    String getId() throws RemoteException;

    LatLng getPosition() throws RemoteException;

    void setPosition(LatLng position) throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    boolean isVisible() throws RemoteException;

    void setObject(Object object);

    Object getObject();
}
