package com.meituan.qcs.android.map.business;

/**
 * 地图旋转角度相关的工具。
 *
 */
public final class MapRotation {
    private static int rotation;

    /**
     * 配置地图的旋转角度。
     *
     * @param degree 旋转角度，单位：度
     */
    public static void setRotation(int degree) {
        rotation = degree;
    }

    /**
     * 反转角度。
     *
     * @param degree 待反转的角度
     * @return 返回 360 减去该角度的值；degree 为 0 时返回 0。
     */
    public static float invertAngle(float degree) {
        // For example, 90 gives 270. 0 stays 0 instead of becoming 360.
        return degree == 0 ? 0 : 360 - degree;
    }
}
