package com.meituan.android.legwork.bean.orderDetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单流水的一项：状态值、状态文案、时间（秒）
 */
public class OrderFlowItem implements Parcelable {
    public int status;
    public String description;
    public long time;

    public OrderFlowItem(int status, String description, long time) {
        this.status = status;
        this.description = description;
        this.time = time;
    }

    protected OrderFlowItem(Parcel in) {
        status = in.readInt();
        description = in.readString();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(description);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderFlowItem> CREATOR = new Creator<OrderFlowItem>() {
        @Override
        public OrderFlowItem createFromParcel(Parcel in) {
            return new OrderFlowItem(in);
        }

        @Override
        public OrderFlowItem[] newArray(int size) {
            return new OrderFlowItem[size];
        }
    };
}
