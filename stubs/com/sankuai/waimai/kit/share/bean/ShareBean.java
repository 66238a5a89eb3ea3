// Stand-in for the maker's share kit (sharing to WeChat friends and moments, a service that can't
// be had here): what one share carries.
package com.sankuai.waimai.kit.share.bean;

public class ShareBean {
    public String title;
    public String content;
    public String url;
    public String imgUrl;
    public String miniProgramId;
    public String miniProgramPath;

    public ShareBean(String title, String content, String url, String imgUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }
}
