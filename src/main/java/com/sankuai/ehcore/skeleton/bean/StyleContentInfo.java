package com.sankuai.ehcore.skeleton.bean;

/**
 * 骨架屏一块的样式：服务端给的 rgba 颜色串，和解析后的 argb 颜色
 */
public class StyleContentInfo {

    private String color;

    private transient int deColor;

    public String getColor() {
        return color;
    }

    public int getDeColor() {
        return deColor;
    }

    public void setDeColor(int deColor) {
        this.deColor = deColor;
    }
}
