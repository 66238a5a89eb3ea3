package com.sankuai.meituan.mapsdk.maps.model;

import android.os.Bundle;

/**
 * What a ground image is made from: the image, and where it lies (a position with a width in
 * metres and an optional height, or bounds).
 */
public class GroundOverlayOptions {
    private BitmapDescriptor image;
    private LatLng position;
    private float width;
    private float height = -1;
    private LatLngBounds bounds;
    private float anchorX = 0.5f;
    private float anchorY = 0.5f;
    private float transparency;
    private float zIndex;
    private boolean zIndexDefined;
    private boolean visible = true;
    private float bearing;
    private Bundle extraInfo;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions position(LatLng position, float width) {
        this.position = position;
        this.width = width;
        this.height = -1;
        return this;
    }

    public GroundOverlayOptions position(LatLng position, float width, float height) {
        this.position = position;
        this.width = width;
        this.height = height;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions anchor(float x, float y) {
        this.anchorX = x;
        this.anchorY = y;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        this.zIndexDefined = true;
        return this;
    }

    /** Data kept with the overlay. */
    public GroundOverlayOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public GroundOverlayOptions bearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public float getTransparency() {
        return transparency;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean iszIndexDefined() {
        return zIndexDefined;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getBearing() {
        return bearing;
    }
}
