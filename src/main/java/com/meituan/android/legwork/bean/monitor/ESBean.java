package com.meituan.android.legwork.bean.monitor;

/**
 * 监控表的一行：行 id 和列里的类型、错误码、时间，以及由 JSON 列还原的数据
 */
public class ESBean {
    public long id;
    public int type;
    public int code;
    public int time;
    public ESData esData;
}
