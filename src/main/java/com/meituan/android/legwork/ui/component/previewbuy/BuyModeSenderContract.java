package com.meituan.android.legwork.ui.component.previewbuy;

import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.android.legwork.ui.abbase.Cell;

/**
 * Buy mode 1 is near-to-buy, 2 is assign with address text, 3 hides the radios and shows the POI
 * address. BuyModeSenderView ignores other values.
 */
public interface BuyModeSenderContract extends Cell {

    /**
     * 设置就近购选中的监听器
     * @param onClickListener 就近购选中的监听器
     */
    void setNearToBuyListener(View.OnClickListener onClickListener);

    /**
     * 设置指派购选中的监听器
     * @param onClickListener 指派购选中的监听器
     */
    void setAssignRadioListener(View.OnClickListener onClickListener);

    /**
     * 设置指派购地址点击的监听器
     * @param onClickListener 指派购地址点击的监听器
     */
    void setAssignAddressListener(View.OnClickListener onClickListener);

    /**
     * 选中某一种购买模式，还需要设置购物地址
     * @param buyMode 购买模式
     * @param addressText 购物地址
     */
    void applyBuyMode(int buyMode, @Nullable String addressText);

    /**
     * 指派购地址是否为空
     * @return true 地址是空
     */
    boolean isAddressEmpty();

    /**
     * 是否有购物地址文案
     */
    boolean hasAddressText();

    /**
     * 是否就近购模式
     */
    boolean isNearToBuySelected();
}
