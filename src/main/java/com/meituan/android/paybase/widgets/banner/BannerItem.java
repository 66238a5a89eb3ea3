package com.meituan.android.paybase.widgets.banner;

import java.io.Serializable;

/**
 * A banner of a pay page: its picture and the link a tap opens.
 */
public class BannerItem implements Serializable, BannerView.BannerItem2 {
    private static final long serialVersionUID = 1L;

    private String imgUrl;

    private String link;

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }
}
