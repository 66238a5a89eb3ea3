package com.sankuai.waimai.bussiness.order.detail.childblock.delivery;

/**
 * 子模块，展示配送服务信息
 */
public class DeliveryBlockAlt extends ExpressDeliverBlock {
}
