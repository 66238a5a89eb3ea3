package com.meituan.android.mrn.update;

/**
 * 一次 bundle 下载的结果：状态码（文件为空时 -999）、字节数、耗时（毫秒）和出错信息
 */
public class MRNUrlModel {
    public int code;
    public int responseBytes;
    public int responseTime;
    public String errorMsg;
}
