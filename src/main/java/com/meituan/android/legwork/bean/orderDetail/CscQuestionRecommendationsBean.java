package com.meituan.android.legwork.bean.orderDetail;

import java.io.Serializable;

/**
 * 客服问题推荐页
 */
public class CscQuestionRecommendationsBean implements Serializable {
    public String url;
}
