package com.sankuai.meituan.mapsdk.maps.model.animation;

/**
 * Turns a marker between two angles in degrees, about a pivot.
 */
public class RotateAnimation extends Animation {
    private final float fromdegree;
    private final float todegree;
    private final float pivotx;
    private final float pivoty;
    private final float pivotz;

    public RotateAnimation(float fromdegree, float todegree, float pivotx, float pivoty, float pivotz) {
        super(AnimationType.ROTATE);
        this.fromdegree = fromdegree;
        this.todegree = todegree;
        this.pivotx = pivotx;
        this.pivoty = pivoty;
        this.pivotz = pivotz;
    }

    public RotateAnimation(float fromdegree, float todegree) {
        this(fromdegree, todegree, 0, 0, 0);
    }

    public float getFromdegree() {
        return fromdegree;
    }

    public float getTodegree() {
        return todegree;
    }

    public float getPivotx() {
        return pivotx;
    }

    public float getPivoty() {
        return pivoty;
    }

    public float getPivotz() {
        return pivotz;
    }
}
