package com.sankuai.waimai.store.repository.model;

public class PoiChannelBackgroundConfig {
    public String bgColor;
    public long bgPicId;
    public String bgPicUrl;
    public String channelPageHeadBgImgUrl;
    public String headBgColorFrm;
    public String headBgColorTo;
    public String headTitleFontColor;
    public String iconSelectedColorFrm;
    public String iconSelectedColorTo;
    public int iconSelectedFontColor;
    public String pageTitleUrl;
    public String searchBarBgColor;
    public String verticalLineColor;
}
