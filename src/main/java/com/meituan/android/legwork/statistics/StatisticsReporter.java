package com.meituan.android.legwork.statistics;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 跑腿埋点：点击、曝光和页面展示写入统计渠道，页面为上报者所在的页面。
 */
public final class StatisticsReporter {
    public static final String CHANNEL = "banma";
    /**
     * 爆款页带来的 banner 和品牌，下单时作为公共参数上报
     */
    public static String bannerId;
    public static String legworkBrandId;

    private StatisticsReporter() {
    }

    private static Channel channel() {
        return Statistics.getChannel(CHANNEL);
    }

    private static Map<String, Object> merge(Map<String, Object> val, Map<String, Object> lab) {
        Map<String, Object> result = new HashMap<>();
        if (val != null) {
            result.putAll(val);
        }
        if (lab != null) {
            result.putAll(lab);
        }
        return result;
    }

    private static Map<String, Object> addressLab(int businessType, int addressType) {
        Map<String, Object> lab = new HashMap<>();
        lab.put("business_type", businessType);
        lab.put("address_type", getAddressType(businessType, addressType));
        return lab;
    }

    public static void reportClick(Object page, String bid, String cid, Map val) {
        reportClick(page, bid, cid, val, null);
    }

    public static void reportClick(Object page, String bid, String cid, Map val, Map lab) {
        channel().writeModelClick(AppUtil.generatePageInfoKey(page), bid, merge(val, lab), cid);
    }

    /**
     * 跑腿主页 tab 栏的点击：带上当前 tab 的名字和下标
     */
    public static void report(Object page, String bid, String tabName, int tabIndex, Map lab) {
        Map<String, Object> val = new HashMap<>();
        val.put("tab_name", tabName);
        val.put("tab_index", tabIndex);
        reportClick(page, bid, "", val, lab);
    }

    public static void reportClick(Object page, String bid, String cid, int businessType, int addressType) {
        reportClick(page, bid, cid, addressLab(businessType, addressType));
    }

    public static void reportView(Object page, String bid, Map val, String cid) {
        reportView(page, bid, val, cid, null);
    }

    public static void reportView(Object page, String bid, Map val, String cid, Map lab) {
        channel().writeModelView(AppUtil.generatePageInfoKey(page), bid, merge(val, lab), cid);
    }

    public static void reportPageView(Object page, String cid, Map val) {
        channel().writePageView(AppUtil.generatePageInfoKey(page), cid, merge(val, null));
    }

    public static void pageView(Object page, String cid, Map val, Map lab) {
        channel().writePageView(AppUtil.generatePageInfoKey(page), cid, merge(val, lab));
    }

    public static void moduleClick(Object page, String bid, String cid, Map val, Map lab) {
        reportClick(page, bid, cid, val, lab);
    }

    public static void moduleView(Object page, String bid, String cid, Map val, Map lab) {
        reportView(page, bid, val, cid, lab);
    }

    public static void moduleView(Object page, String bid, Map val, String cid, Map lab) {
        reportView(page, bid, val, cid, lab);
    }

    public static void reportModuleView(Object page, String bid, Map val, String cid, Map lab) {
        reportView(page, bid, val, cid, lab);
    }

    public static void trackClick(Object page, String bid, String cid, Map val) {
        reportClick(page, bid, cid, val);
    }

    public static void trackView(Object page, String bid, Map val, String cid) {
        reportView(page, bid, val, cid);
    }

    /**
     * 地址页的点击，带上业务和地址类型
     */
    public static void report(Object page, String bid, String cid, int businessType, int addressType) {
        reportClick(page, bid, cid, businessType, addressType);
    }

    public static void report(Object page, String bid, String cid, int businessType, int addressType, Map lab) {
        reportClick(page, bid, cid, addressLab(businessType, addressType), lab);
    }

    /**
     * 地址页的模块曝光
     */
    public static void report(Object page, String bid, Map val, String cid) {
        reportView(page, bid, val, cid);
    }

    /**
     * 地址页的页面展示，flag 说明是否由地址簿打开或需要保存
     */
    public static void report(Object page, String cid, boolean flag, int businessType, int addressType) {
        Map<String, Object> val = addressLab(businessType, addressType);
        val.put("flag", flag ? 1 : 0);
        reportPageView(page, cid, val);
    }

    public static void reportWithParams(Object page, String bid, String cid, long cityId, long userId, Map lab) {
        Map<String, Object> val = new HashMap<>();
        val.put("city_id", cityId);
        val.put("user_id", userId);
        reportClick(page, bid, cid, val, lab);
    }

    public static void reportClickEvent(Object page, String bid, String cid, Map val) {
        reportClick(page, bid, cid, val);
    }

    public static void reportEvent(Object page, String bid, String cid, Map val) {
        reportClick(page, bid, cid, val);
    }

    public static void reportDetail(Object page, String bid, String cid, Map val) {
        reportClick(page, bid, cid, val);
    }

    public static void reportOrder(Object page, String bid, String cid, Map val) {
        reportClick(page, bid, cid, val);
    }

    /**
     * 下单成功：订单号随点击一并上报
     */
    public static void reportOrder(Object page, String bid, String cid, String orderViewId, Map val, Map lab) {
        Map<String, Object> map = merge(val, lab);
        map.put("order_id", orderViewId);
        reportClick(page, bid, cid, map);
    }

    public static void reportSubmit(Object page, String bid, String cid, String orderViewId, Map val, Map lab) {
        reportOrder(page, bid, cid, orderViewId, val, lab);
    }

    public static void orderClick(Object page, String bid, String cid, String orderViewId, Map val, Map lab) {
        reportOrder(page, bid, cid, orderViewId, val, lab);
    }

    public static void reportOrderEvent(Object page, String orderViewId, String bid, Map val) {
        Map<String, Object> map = merge(val, null);
        map.put("order_id", orderViewId);
        reportClick(page, bid, null, map);
    }

    public static void reportPageEvent(Object page, String bid, Map val, String cid) {
        reportView(page, bid, val, cid);
    }

    public static void reportCustomEvent(Object page, String bid, Map val) {
        reportView(page, bid, val, null);
    }

    public static void reportFeeDetailShowType1(Object page, String bid, String cid) {
        Map<String, Object> val = new HashMap<>();
        val.put("type", 1);
        reportView(page, bid, val, cid);
    }

    public static void reportFeeDetailShowType2(Object page, String bid, String cid) {
        Map<String, Object> val = new HashMap<>();
        val.put("type", 2);
        reportView(page, bid, val, cid);
    }

    public static void reportRuleClickType1(Object page, String bid, String cid) {
        Map<String, Object> val = new HashMap<>();
        val.put("type", 1);
        reportClick(page, bid, cid, val);
    }

    public static void reportRuleClickType2(Object page, String bid, String cid) {
        Map<String, Object> val = new HashMap<>();
        val.put("type", 2);
        reportClick(page, bid, cid, val);
    }

    /**
     * 公共参数：爆款页带来的 banner 和品牌
     */
    public static void addCommonParams(Map map) {
        if (map == null) {
            return;
        }
        if (!TextUtils.isEmpty(bannerId)) {
            map.put("banner_id", bannerId);
        }
        if (!TextUtils.isEmpty(legworkBrandId)) {
            map.put("legworkbrand_id", legworkBrandId);
        }
    }

    /**
     * 订单的埋点参数，合入 map 后返回
     */
    public static Map<String, Object> getOrderParams(OrderDetailBean orderDetail, Map<String, Object> map) {
        Map<String, Object> result = map != null ? map : new HashMap<>();
        if (orderDetail != null) {
            result.put("order_id", orderDetail.orderViewId);
            result.put("business_type", orderDetail.businessType);
            if (orderDetail.orderStatus != null) {
                result.put("order_status", orderDetail.orderStatus.value);
            }
        }
        return result;
    }

    public static Map<String, Object> buildParams(OrderDetailBean orderDetail, Map<String, Object> map) {
        return getOrderParams(orderDetail, map);
    }

    /**
     * 地址类型：帮送 1 取件 2 收件，帮买 3 收件
     */
    public static int getAddressType(int businessType, int addressType) {
        return businessType == 2 ? 3 : addressType;
    }

    /**
     * 地址新旧：0 都是旧地址，1 有新地址
     */
    public static int getAddressNewOld(int type, boolean firstNew, boolean secondNew) {
        return firstNew || secondNew ? 1 : 0;
    }

    public static String getPayTypeName(int payType) {
        switch (payType) {
            case 1:
                return "online";
            case 2:
                return "cash";
            case 3:
                return "balance";
            default:
                return String.valueOf(payType);
        }
    }

    public static String payTypeLabel(int payType) {
        return getPayTypeName(payType);
    }

    /**
     * 把单个值和列表一起编成上报用的 JSON 文本
     */
    public static String buildReportValue(String value, String key, ArrayList<HashMap<String, String>> list) {
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
            if (list != null) {
                object.put("list", new JSONArray(list));
            }
        } catch (Exception ignored) {
        }
        return object.toString();
    }

    public static String buildExtraInfo(String value, String key, ArrayList list) {
        return buildReportValue(value, key, list);
    }

    public static String buildTrackInfo(String value, String key, ArrayList<HashMap<String, String>> trackInfo) {
        return buildReportValue(value, key, trackInfo);
    }
}
