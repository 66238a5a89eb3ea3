package com.meituan.android.legwork.common.bus.event;

/**
 * 地址变化事件，type 为地址类型（1 取件 2 收件），addressId 为变化的地址
 */
public class BusEvent {
    public long addressId;
    public int type;

    public BusEvent(long addressId, int type) {
        this.addressId = addressId;
        this.type = type;
    }
}
