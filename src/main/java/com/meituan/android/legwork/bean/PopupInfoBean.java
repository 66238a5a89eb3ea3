package com.meituan.android.legwork.bean;

import java.io.Serializable;

/**
 * 首页推广弹窗：图片地址、点击跳转地址和弹窗 id
 */
public class PopupInfoBean implements Serializable {
    public long id;
    public String picUrl;
    public String skipUrl;
}
