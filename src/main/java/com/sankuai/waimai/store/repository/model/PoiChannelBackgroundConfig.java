package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class PoiChannelBackgroundConfig implements Serializable {
    public String bgColor;
    public long bgPicId;
    public String bgPicUrl;
    public String channelPageHeadBgImgUrl;
    public String headBgColorFrm;
    public String headBgColorTo;
    public String headTitleFontColor;
    public String iconSelectedColorFrm;
    public String iconSelectedColorTo;
    public String iconSelectedFontColor;
    public String pageTitleUrl;
    public String searchBarBgColor;
    public String verticalLineColor;
}
