/*
 * Callback run when bubble information changes, given the changed type.
 */
package com.sankuai.waimai.platform.domain.manager.bubble;

/**
 * 气泡信息变化监听
 */
public interface BubbleListener {
    void onChanged(int type);
}
