/*
 * Carries the data needed to share one order as public fields on a shared-data event type: order
 * and store ids, two phone numbers, share and fallback text, arrays of titles, tags, descriptions
 * and image URLs, a URL and an extras bundle.
 */
package com.sankuai.waimai.bussiness.order.detail.platform;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.eventbus.sharedata.SharedData;

public class OrderDetailShareData extends SharedData {
    public static ChangeQuickRedirect quickRedirect;
    public String[] descriptions;
    public Bundle extras;
    public String fallbackText;
    public String[] imageUrls;
    public long orderId;
    public long poiId;
    public String recipientPhone;
    public String bookingPhone;
    public String shareText;
    public String[] tags;
    public String title;
    public String[] titles;
    public String[] titles2;
    public String[] extras2;
    public String url;

    /**
     * Returns shareText unless it is null or empty; in that case it returns fallbackText, which
     * can itself be null. For example, shareText "" with fallbackText "order" yields "order".
     */
    public final String getShareText() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8d9679e99abe2a5de6eb26a939ed9bde", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8d9679e99abe2a5de6eb26a939ed9bde");
        } else if (TextUtils.isEmpty(this.shareText)) {
            return this.fallbackText;
        } else {
            return this.shareText;
        }
    }
}
