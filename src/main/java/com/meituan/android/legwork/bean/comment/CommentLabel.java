package com.meituan.android.legwork.bean.comment;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 评价标签
 */
@Keep
public class CommentLabel implements Serializable {
    public int id;
    public String text;
}
