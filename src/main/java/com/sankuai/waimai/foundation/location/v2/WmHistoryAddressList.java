package com.sankuai.waimai.foundation.location.v2;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 用户的历史收货地址（本地保存）
 */
@Keep
public class WmHistoryAddressList {
    private long userId;
    private long updateTime;
    private List<SimpleAddressItem> addressItems;

    @Keep
    public static class SimpleAddressItem {
        public String address;
        public double latitude;
        public double longitude;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<SimpleAddressItem> getAddressItems() {
        return addressItems;
    }

    public void setAddressItems(List<SimpleAddressItem> addressItems) {
        this.addressItems = addressItems;
    }
}
