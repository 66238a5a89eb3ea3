package com.sankuai.waimai.business.search.model;

/**
 * The flash-buy recommendation of a search answer; the result page reads none of its keys.
 */
public class FlashPurchaseRecommendInfo {
}
