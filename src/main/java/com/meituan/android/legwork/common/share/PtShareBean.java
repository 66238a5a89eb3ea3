package com.meituan.android.legwork.common.share;

import android.graphics.Bitmap;

/**
 * 分享内容：标题、描述、链接、图片（或已有的位图），分享小程序时带小程序 id 和路径
 */
public class PtShareBean {
    public String title;
    public String content;
    public String url;
    public String imgUrl;
    public Bitmap bmp;
    public String miniProgramId;
    public String miniProgramPath;
    public String cid;

    public PtShareBean(Builder builder) {
        title = builder.title;
        content = builder.content;
        url = builder.url;
        imgUrl = builder.imageUrl;
        bmp = builder.bmp;
        miniProgramId = builder.miniProgramId;
        miniProgramPath = builder.miniProgramPath;
        cid = builder.cid;
    }

    public static class Builder {
        public String title;
        public String content;
        public String url;
        public String imageUrl;
        public Bitmap bmp;
        public String miniProgramId;
        public String miniProgramPath;
        public String cid;
    }
}
