// Stand-in for the maker's chat SDK (not served): a stored read count of a sent message, with when it was fetched.
package com.sankuai.xm.im.cache.bean;

import com.sankuai.xm.base.tinyorm.Entity;
import com.sankuai.xm.im.message.bean.Receipt;

@Entity(name = "receipt_info", key = {"msgUuid"})
public class DBReceipt extends Receipt {
    private long stamp;

    public long getStamp() {
        return stamp;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }
}
