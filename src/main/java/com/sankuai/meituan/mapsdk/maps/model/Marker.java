package com.sankuai.meituan.mapsdk.maps.model;

import android.content.Context;

import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

/**
 * A marker on the map. Every call goes to the map vendor's marker behind it.
 */
public class Marker {
    private final IMarker delegate;

    public Marker(IMarker delegate) {
        this.delegate = delegate;
    }

    public IMarker getDelegate() {
        return delegate;
    }

    public void remove() {
        delegate.remove();
    }

    public void destroy() {
        delegate.destroy();
    }

    public String getId() {
        return delegate.getId();
    }

    public Object getObject() {
        return delegate.getObject();
    }

    public void setObject(Object object) {
        delegate.setObject(object);
    }

    public LatLng getPosition() {
        return delegate.getPosition();
    }

    public void setPosition(LatLng position) {
        delegate.setPosition(position);
    }

    public void setPositionByPixels(int x, int y) {
        delegate.setPositionByPixels(x, y);
    }

    public String getTitle() {
        return delegate.getTitle();
    }

    public void setTitle(String title) {
        delegate.setTitle(title);
    }

    public String getSnippet() {
        return delegate.getSnippet();
    }

    public void setSnippet(String snippet) {
        delegate.setSnippet(snippet);
    }

    public void setIcon(BitmapDescriptor icon) {
        delegate.setIcon(icon);
    }

    public void setAnchor(float u, float v) {
        delegate.setAnchor(u, v);
    }

    public boolean isDraggable() {
        return delegate.isDraggable();
    }

    public void setDraggable(boolean draggable) {
        delegate.setDraggable(draggable);
    }

    public void showInfoWindow() {
        delegate.showInfoWindow();
    }

    public void hideInfoWindow() {
        delegate.hideInfoWindow();
    }

    /** Shows the info window again, so that its view is made anew. */
    public void refreshInfoWindow() {
        if (delegate.isInfoWindowShown()) {
            delegate.hideInfoWindow();
            delegate.showInfoWindow();
        }
    }

    public boolean isInfoWindowShown() {
        return delegate.isInfoWindowShown();
    }

    public boolean isInfoWindowEnable() {
        return delegate.isInfoWindowEnable();
    }

    public void setInfoWindowEnable(boolean enable) {
        delegate.setInfoWindowEnable(enable);
    }

    public boolean isVisible() {
        return delegate.isVisible();
    }

    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }

    public void setRotateAngle(float rotateAngle) {
        delegate.setRotateAngle(rotateAngle);
    }

    public float getZIndex() {
        return delegate.getZIndex();
    }

    public void setZIndex(float zIndex) {
        delegate.setZIndex(zIndex);
    }

    public void setToTop() {
        delegate.setToTop();
    }

    public void setClickable(boolean clickable) {
        delegate.setClickable(clickable);
    }

    public void startAnimation(Animation animation) {
        delegate.startAnimation(animation);
    }

    public void setMarkerOptions(MarkerOptions options) {
        delegate.setMarkerOptions(options);
    }

    public MarkerOptions getOptions(Context context) {
        return delegate.getOptions(context);
    }

    public Object getPlatformMarker() {
        return delegate.getPlatformMarker();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && delegate.equals(((Marker) o).delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
}
