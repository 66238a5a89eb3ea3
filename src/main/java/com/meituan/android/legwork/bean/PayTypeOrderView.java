package com.meituan.android.legwork.bean;

import java.io.Serializable;

/**
 * 支付方式：值（3 为到付）和文案
 */
public class PayTypeOrderView implements Serializable {
    public int value;
    public String text;
}
