package com.dianping.widget.view;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

/**
 * The tracking values of a view or page (ids of the shop, deal, order, ...). putParams writes the
 * set ones into a parameter map; a value the page already gives is kept.
 */
public class AvailabilityEvent implements Cloneable {

    public static ChangeQuickRedirect patchRedirect;

    public Integer index;
    public Integer sortId;
    public Integer dealGroupId;
    public Integer dealId;
    public Integer categoryId;
    public Integer receiptId;
    public Integer orderId;
    public Integer regionId;
    public Integer promoId;
    public Integer checkinId;
    public Integer bookId;
    public Integer memberCardId;
    public Integer shopId;
    public Integer reviewId;
    public Integer butag;
    public Integer sectionIndex;
    public Integer contentId;
    public Integer liveId;
    public String queryId;
    public String keyword;
    public String utm;
    public String url;
    public String title;
    public String marketingSource;
    public String adId;
    public String bizId;
    public String prepayInfo;
    public String buId;
    public String abtest;
    public String bid;
    public String ugcFeedId;
    public String experiment;

    /** The number in the text, or null when it is none. */
    public Integer toInteger(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public AvailabilityEvent clone() {
        try {
            return (AvailabilityEvent) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    private static void put(Map<String, String> params, String key, Object value) {
        if (value != null && !params.containsKey(key)) {
            params.put(key, String.valueOf(value));
        }
    }

    /** Adds the set values of user, else of this one, to the parameters. */
    public void putParams(Map<String, String> params, AvailabilityEvent user) {
        for (AvailabilityEvent e : new AvailabilityEvent[]{user, this}) {
            if (e == null) {
                continue;
            }
            put(params, "index", e.index);
            put(params, "sort_id", e.sortId);
            put(params, "dealgroup_id", e.dealGroupId);
            put(params, "deal_id", e.dealId);
            put(params, "category_id", e.categoryId);
            put(params, "receipt_id", e.receiptId);
            put(params, "order_id", e.orderId);
            put(params, "region_id", e.regionId);
            put(params, "shop_id", e.shopId);
            put(params, "query_id", e.queryId);
            put(params, "keyword", e.keyword);
            put(params, "utm", e.utm);
            put(params, "url", e.url);
            put(params, "title", e.title);
            put(params, "abtest", e.abtest);
            put(params, "bid", e.bid);
        }
    }
}
