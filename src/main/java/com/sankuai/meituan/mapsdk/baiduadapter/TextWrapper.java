package com.sankuai.meituan.mapsdk.baiduadapter;

import android.graphics.Typeface;

import com.baidu.mapapi.map.Text;
import com.sankuai.meituan.mapsdk.maps.interfaces.TextDelegate;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * A Baidu text as the SDK's text; the object set on it is kept here.
 */
public final class TextWrapper implements TextDelegate {
    private final Text text;
    private Object object;

    public TextWrapper(Text text) {
        this.text = text;
    }

    @Override
    public void setText(String value) {
        text.setText(value);
    }

    @Override
    public String getText() {
        return text.getText();
    }

    @Override
    public void setBackgroundColor(int color) {
        text.setBgColor(color);
    }

    @Override
    public int getBackgroundColor() {
        return text.getBgColor();
    }

    @Override
    public void setFontColor(int color) {
        text.setFontColor(color);
    }

    @Override
    public int getFontColor() {
        return text.getFontColor();
    }

    @Override
    public void setFontSize(int size) {
        text.setFontSize(size);
    }

    @Override
    public int getFontSize() {
        return text.getFontSize();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        text.setTypeface(typeface);
    }

    @Override
    public Typeface getTypeface() {
        return text.getTypeface();
    }

    @Override
    public void setAlign(int alignX, int alignY) {
        text.setAlign(alignX, alignY);
    }

    @Override
    public int getAlignX() {
        return text.getAlignX();
    }

    @Override
    public int getAlignY() {
        return text.getAlignY();
    }

    @Override
    public void remove() {
        text.remove();
    }

    @Override
    public void destroy() {
        text.remove();
    }

    @Override
    public void setRotate(float rotate) {
        text.setRotate(rotate);
    }

    @Override
    public float getRotate() {
        return text.getRotate();
    }

    @Override
    public void setZIndex(float zIndex) {
        text.setZIndex((int) zIndex);
    }

    @Override
    public float getZIndex() {
        return text.getZIndex();
    }

    @Override
    public String getId() {
        return text.getId();
    }

    @Override
    public LatLng getPosition() {
        return MapObjectConverter.LatLngConverter.toMeituanLatLng(text.getPosition());
    }

    @Override
    public void setPosition(LatLng position) {
        text.setPosition(MapObjectConverter.LatLngConverter.toBaiduLatLng(position));
    }

    @Override
    public void setVisible(boolean visible) {
        text.setVisible(visible);
    }

    @Override
    public boolean isVisible() {
        return text.isVisible();
    }

    @Override
    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public Object getObject() {
        return object;
    }
}
