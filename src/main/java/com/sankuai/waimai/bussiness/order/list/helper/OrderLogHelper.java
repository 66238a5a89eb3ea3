/*
 * Base for order-list analytics. Subclasses build the exposure, click and status events, and this
 * class adds the shared parameters and sends them. Exposure is logged once per order id, tracked
 * in orderIdSet until clearOrderIds empties it, so a reloaded list must clear it before those
 * orders can be logged again. The flavor flag is read once from resources in the constructor.
 * setPageName should run before logClick, because that value becomes the click event's cid.
 */
package com.sankuai.waimai.bussiness.order.list.helper;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.HashSet;

public abstract class OrderLogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ids of orders whose exposure was already sent; recordExposure and isRecorded read it.
     */
    protected HashSet<Long> orderIdSet;

    protected boolean isMtFlavor;

    protected Context context;

    protected String pageName;

    public OrderLogHelper(Context context) {
        this.context = context;
        orderIdSet = new HashSet<>();
        isMtFlavor = this.context.getResources().getBoolean(R.bool.wm_is_mt_flavor);
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void clearOrderIds() {
        orderIdSet.clear();
    }

    /**
     * 曝光
     */
    public abstract JudasLogger.JudasEventBuilder createExposureLog(Order order, int pageType, int listPage, String keyword);

    /**
     * 点击
     */
    public abstract JudasLogger.JudasEventBuilder createClickLog(Order order, int pageType, int listPage, String keyword);

    public abstract JudasLogger.JudasEventBuilder createStatusLog(Order order, int pageType, int listPage, String keyword);

    /**
     * Empty unless a subclass overrides it; logButtonClick uses it as the event category.
     */
    public String getPageType() {
        return "";
    }

    private boolean hasExtensionInfo(Order order) {
        return order.mPoiExtensionInfo != null && !CollectionUtils.isEmpty(order.mPoiExtensionInfo.activityList);
    }

    /**
     * 记录曝光的订单列表，orderId不可以重复曝光
     */
    public final void recordExposure(Order order, int pageType, int listPage) {
        long orderId = order.getOrderId();
        // Example: if order 42 is shown twice, only the first call sends an event. The second
        // finds 42 in the set and sends nothing until clearOrderIds runs.
        if (!orderIdSet.contains(orderId)) {
            orderIdSet.add(orderId);
            JudasLogger.JudasEventBuilder builder = createExposureLog(order, pageType, listPage, "");
            // The list page number is passed here, so orderlist_page holds the page index for
            // exposure events.
            fillCommonParams(order, listPage, builder);
            // 上报曝光行为
            builder.send();
        }
    }

    /**
     * 点击订单
     */
    public final void logClick(Order order, int pageType, int listPage) {
        JudasLogger.JudasEventBuilder builder = createClickLog(order, pageType, listPage, "");
        // Null if setPageName was never called.
        builder.cid = pageName;
        // pageType is passed here rather than listPage, so orderlist_page holds the page type for
        // click events.
        fillCommonParams(order, pageType, builder);
        builder.send();
    }

    public final void logButtonClick(int statusCode, Order order, int pageType, String buttonName) {
        // Button clicks skip the subclass builders and fillCommonParams, and they are not
        // deduplicated.
        JudasLogger.newEvent("").setCategory(getPageType()).addParam("page_type", pageType)
                .addParam("", order.getPoiId())
                .addParam("button_name", buttonName)
                .addParam("status_code", statusCode)
                .send();
    }

    public final boolean isRecorded(Order order) {
        return orderIdSet.contains(order.getOrderId());
    }


    /**
     * 填充公共埋点参数
     */
    public final JudasLogger.JudasEventBuilder fillCommonParams(Order order, int pageType, JudasLogger
            .JudasEventBuilder builder) {
        // is_order_activity is "1" only when the order has extension info with a non-empty
        // activity list; otherwise it is "0".
        boolean hasExtension = hasExtensionInfo(order);
        builder.addParam("", order.getPoiId()).addParam("is_order_activity", hasExtension ? "1" : "0")
                .addParam("order_status_statement", order.getStatusDescription())
                .addParam("sku_category", order.productKinds).addParam("orderlist_page", pageType);
        return builder;
    }
}
