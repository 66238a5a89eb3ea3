// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps.model;

import android.graphics.Typeface;

import com.amap.api.maps.AMap;

/** A text label kept by its AMap. */
public class Text {
    private final AMap map;
    private final String id;
    private final TextOptions options;

    public Text(AMap map, String id, TextOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public String getText() {
        return options.text;
    }

    public void setText(String text) {
        options.text = text;
    }

    public int getBackgroundColor() {
        return options.backgroundColor;
    }

    public void setBackgroundColor(int color) {
        options.backgroundColor = color;
    }

    public int getFontColor() {
        return options.fontColor;
    }

    public void setFontColor(int color) {
        options.fontColor = color;
    }

    public int getFontSize() {
        return options.fontSize;
    }

    public void setFontSize(int size) {
        options.fontSize = size;
    }

    public Typeface getTypeface() {
        return options.typeface;
    }

    public void setTypeface(Typeface typeface) {
        options.typeface = typeface;
    }

    public int getAlignX() {
        return options.alignX;
    }

    public int getAlignY() {
        return options.alignY;
    }

    public void setAlign(int alignX, int alignY) {
        options.alignX = alignX;
        options.alignY = alignY;
    }

    public float getRotate() {
        return options.rotate;
    }

    public void setRotate(float rotate) {
        options.rotate = rotate;
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public void setZIndex(float zIndex) {
        options.zIndex = zIndex;
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
    }

    public Object getObject() {
        return options.object;
    }

    public void setObject(Object object) {
        options.object = object;
    }

    public void remove() {
        map.removeOverlay(this);
    }

    public void destroy() {
        remove();
    }
}
