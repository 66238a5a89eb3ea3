/*
 * Red packet display and share data with no SerializedName annotations, so under default Gson
 * naming each JSON key must match the Java field name exactly.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 红包拆咯model
 */
@Keep
public class RedPacketInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String iconUrl;
    public String title;
    public String desc;
    public String buttonName;
    public String shareTitle;
    public String shareContent;
    public String shareIcon;
    public String shareUrl;
    public String shareIconUrl;
    public int[] shareChannels;
    public int envelopTotal;
}
