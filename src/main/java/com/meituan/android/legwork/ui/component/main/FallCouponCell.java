/*
 * Contract for a fall-coupon cell: it takes a coupon bean to display and an ActionListener that
 * receives a string key for each user action.
 */
package com.meituan.android.legwork.ui.component.main;

import com.meituan.android.legwork.bean.FallCouponBean;
import com.meituan.android.legwork.ui.abbase.Cell;

public interface FallCouponCell extends Cell {

    public interface ActionListener {
        void onAction(String str);
    }

    void setActionListener(ActionListener actionListener);

    void setFallCouponBean(FallCouponBean fallCouponBean);
}
