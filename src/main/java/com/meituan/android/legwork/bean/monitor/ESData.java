package com.meituan.android.legwork.bean.monitor;

/**
 * 一条监控数据：类型、错误码和产生的时间（秒），整条以 JSON 存进监控表并上报
 */
public class ESData {
    public int type;
    public int code;
    public int time;
}
