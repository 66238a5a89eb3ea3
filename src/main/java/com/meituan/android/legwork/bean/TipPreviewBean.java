package com.meituan.android.legwork.bean;

import android.support.annotation.Keep;

import java.util.ArrayList;

/**
 * 加小费预览，服务器返回：可选的小费档位、已加的小费、小费上限和下单凭证
 */
@Keep
public class TipPreviewBean {
    public ArrayList<Integer> tipFees;
    public double tipFeeTotal;
    public double tipFeeMax;
    public String orderToken;
}
