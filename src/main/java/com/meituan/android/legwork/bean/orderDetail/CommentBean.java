package com.meituan.android.legwork.bean.orderDetail;

import java.io.Serializable;

/**
 * 订单评价：满意度（0 为未评价）
 */
public class CommentBean implements Serializable {
    public int satisfaction;
}
