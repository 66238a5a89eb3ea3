package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Typeface;

/**
 * What a text label is made from: its text, position and look.
 */
public class TextOptions {
    private LatLng position;
    private String text;
    private int fontColor = 0xff000000;
    private int fontSize = 20;
    private int backgroundColor = 0xffffffff;
    private int alignX;
    private int alignY;
    private float rotate;
    private Typeface typeface = Typeface.DEFAULT;
    private float zIndex;
    private boolean visible = true;
    private Object object;

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions fontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public TextOptions fontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public TextOptions backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public TextOptions align(int alignX, int alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public TextOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public TextOptions typeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public TextOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TextOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public TextOptions setObject(Object object) {
        this.object = object;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getAlignX() {
        return alignX;
    }

    public int getAlignY() {
        return alignY;
    }

    public float getRotate() {
        return rotate;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public Object getObject() {
        return object;
    }
}
