/*
 * Holds one banner's text, picture URL and scheme, filled by ProductSet.fromJson from one
 * banner_list entry.
 */
package com.sankuai.waimai.business.restaurant.productset.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public final class BannerItem2 implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;

    public String picUrl;

    public String scheme;
}
