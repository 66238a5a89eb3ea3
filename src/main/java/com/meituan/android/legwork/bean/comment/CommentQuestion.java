package com.meituan.android.legwork.bean.comment;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 评价问题，服务器返回：评价编辑数据
 */
@Keep
public class CommentQuestion implements Serializable {
    public String orderId;
    public CommentEditData commentEditData;
}
