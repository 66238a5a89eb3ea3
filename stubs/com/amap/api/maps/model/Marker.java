// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

/** A marker kept by its AMap; setters change the kept options. */
public class Marker {
    private final AMap map;
    private final String id;
    private MarkerOptions options;
    private Object object;
    private boolean clickable = true;
    private boolean infoWindowShown;
    private Animation animation;
    private boolean removed;

    public Marker(AMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setMarkerOptions(MarkerOptions options) {
        if (options != null) {
            this.options = options;
        }
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    /** Places the marker at a screen pixel of its map. */
    public void setPositionByPixels(int x, int y) {
        options.position(map.getProjection().fromScreenLocation(new android.graphics.Point(x, y)));
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setTitle(String title) {
        options.title(title);
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void setSnippet(String snippet) {
        options.snippet(snippet);
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public void setAnchor(float u, float v) {
        options.anchor(u, v);
    }

    public boolean isDraggable() {
        return options.isDraggable();
    }

    public void setDraggable(boolean draggable) {
        options.draggable(draggable);
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    public void setZIndex(float zIndex) {
        options.zIndex(zIndex);
    }

    public void setAlpha(float alpha) {
        options.alpha(alpha);
    }

    public float getAlpha() {
        return options.getAlpha();
    }

    public void setRotateAngle(float angle) {
        options.rotateAngle(angle);
    }

    public float getRotateAngle() {
        return options.getRotateAngle();
    }

    public boolean isInfoWindowEnable() {
        return options.isInfoWindowEnable();
    }

    public void setInfoWindowEnable(boolean enable) {
        options.infoWindowEnable(enable);
    }

    public void showInfoWindow() {
        infoWindowShown = options.isInfoWindowEnable();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setToTop() {
        map.bringToTop(this);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the set animation at once: its end state is applied and its listener told. */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        animation.run(this);
        return true;
    }

    public void remove() {
        removed = true;
        map.removeOverlay(this);
    }

    public void destroy() {
        remove();
    }

    public boolean isRemoved() {
        return removed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && ((Marker) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
