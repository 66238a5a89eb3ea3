package com.sankuai.meituan.mapsdk.maps.model;

import android.os.RemoteException;

import com.sankuai.meituan.mapsdk.maps.interfaces.TextDelegate;

/**
 * A text label on the map. Every call goes to the map vendor's label behind it; a vendor's
 * failure is printed and the call has no effect.
 */
public class Text {
    private final TextDelegate delegate;

    public Text(TextDelegate delegate) {
        this.delegate = delegate;
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public String getText() {
        try {
            return delegate.getText();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setText(String text) {
        try {
            delegate.setText(text);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public LatLng getPosition() {
        try {
            return delegate.getPosition();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setPosition(LatLng position) {
        try {
            delegate.setPosition(position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setVisible(boolean visible) {
        try {
            delegate.setVisible(visible);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setZIndex(float zIndex) {
        delegate.setZIndex(zIndex);
    }

    public Object getObject() {
        return delegate.getObject();
    }

    public void setObject(Object object) {
        delegate.setObject(object);
    }
}
