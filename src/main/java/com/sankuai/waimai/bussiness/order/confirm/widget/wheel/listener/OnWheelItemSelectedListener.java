package com.sankuai.waimai.bussiness.order.confirm.widget.wheel.listener;

/** Hears the item a wheel stops at. */
public interface OnWheelItemSelectedListener {
    void onItemSelected(int index);
}
