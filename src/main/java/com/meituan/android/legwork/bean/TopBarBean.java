package com.meituan.android.legwork.bean;

import java.io.Serializable;

/**
 * 首页顶部 tab 的配置：type 1 帮送，2 帮买
 */
public class TopBarBean implements Serializable {
    public int type;
    public String picUrl;
}
