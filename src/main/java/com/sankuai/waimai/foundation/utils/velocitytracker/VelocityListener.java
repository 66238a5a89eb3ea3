package com.sankuai.waimai.foundation.utils.velocitytracker;

/**
 * ScrollVelocityCalculator implements this and forwards both callbacks to its own listener field.
 */
public interface VelocityListener {
    /**
     * 速度回调，速度变化时回调。
     *
     * @param velocity px/s <br>
     *                 方向：<br>
     *                 0表示停止滚动 <br>
     *                 正数表示从下往上滚动，即显示底部的view <br>
     *                 负数表示从上往下滚动，即显示顶部的view
     */
    void onVelocityChanged(final int velocity);

    /**
     * 惯性状态改变回调。
     *
     * @param flinging true表示开始惯性滚动; false表示终止惯性滚动
     */
    void onFlingStateChanged(boolean flinging);
}
