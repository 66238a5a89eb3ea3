package com.sankuai.waimai.store.goods.detail.components.subroot.pricebar;

/**
 * The price bar asks its page to let the user choose the goods' spec (the SKU dialog).
 */
public final class ChooseSkuEvent {
}
