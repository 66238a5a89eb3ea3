/*
 * Contract for a Cell that shows and edits a delivery address. It is fed either a UserAddress or
 * an OrderAddress, and it has a nested listener through which callers learn of changes, edits and
 * clears.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.android.legwork.ui.abbase.Cell;

/**
 * Overview: 获取用户输入地址信息的视图
 */
public interface AddressView2 extends Cell {
    /**
     * 设置用户地址信息
     * @param address 用户地址信息
     */
    void setUserAddress(UserAddress address);

    /**
     * 设置订单地址信息
     * @param address 订单地址信息
     */
    void setOrderAddress(OrderAddress address);

    /**
     * 清除当前设置的地址信息
     */
    void clearAddress();

    /**
     * 开启地址输入功能
     */
    void showAddressInput();

    void setAddress(OrderAddress address);

    /**
     * 地址组件是否可见
     */
    boolean isAddressVisible();

    /**
     * 地址组件是否可编辑
     */
    boolean isAddressEditable();

    /**
     * Returns the address as displayed, as a CharSequence so styled text can pass through.
     */
    CharSequence getRecipientAddress();

    void setOnAddressChangedListener(AddressChangedListener listener);

    /**
     * Interface: 地址信息变化监听器
     */
    interface AddressChangedListener {
        /**
         * 地址信息已发生变化
         */
        void onAddressChanged(OrderAddress address);

        /**
         * Called when the user starts editing, unlike onAddressChanged, which carries the new
         * value.
         */
        void onAddressEdit();

        /**
         * PopupPositionTask also fires this after it places the address popup.
         */
        void onAddressCleared();
    }
}
