/*
 * A LogNode whose exposure check does nothing, so checking exposure on it never marks or reports
 * any position.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.log;

import com.sankuai.waimai.log.node.LogNode;

/**
 * 适用于需要封装，不需要进行曝光相关的处理
 */
public final class DefaultLogNode extends LogNode {

    @Override
    public final void checkExposure() {
        // 空实现
    }
}
