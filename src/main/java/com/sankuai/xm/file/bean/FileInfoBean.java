package com.sankuai.xm.file.bean;

/**
 * An uploaded file: where it can be fetched and its size.
 */
public class FileInfoBean {
    public String url;
    public long size;
}
