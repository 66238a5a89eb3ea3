/*
 * Turns Mach card events into click or exposure tracking reports. onEvent reads bid and lab from
 * the event params, and handleEvent treats action 1 as a click and action 2 as an exposure.
 * Exposures are deduplicated through the shared RecyclerExposeNode, keyed by biz-id and root
 * index, and are sent only while the view is inside its visible rect. reportEvent builds the
 * payload in buildParams from root values, node attributes and label nodes found in the tree, then
 * copies every lab entry over it. The static discount helpers reuse the same label collection for
 * pre-rendered cards.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.mach;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.page.home.poi.foodreunion.expose.RecyclerExposeNode;
import com.sankuai.waimai.business.page.home.utils.BlockNames;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.mach.EventListener;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.mach.recycler.PreRenderResult;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mach 卡片埋点上报
 */
public final class FoodReunionMachLogReporter implements EventListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by callers. When it is non-empty it is added to each report as filter_detail.
     */
    public String filterDetail;
    /**
     * Shared exposure state: it remembers the keys already reported and supplies the rect used for
     * the visibility test.
     */
    private RecyclerExposeNode exposeHelper;

    public FoodReunionMachLogReporter(RecyclerExposeNode exposeHelper) {
        this.exposeHelper = exposeHelper;
    }

    @Override
    public final void onEvent(String bizType, String key, int action, Map<String, Object> params,
                              Node stateObject) {
        if (params == null) {
            return;
        }
        // Wrapping the map allows opt reads with defaults. A missing bid becomes "" and a lab that
        // is not an object becomes null, and either one stops handleEvent.
        JSONObject args = new JSONObject(params);
        String bid = args.optString("bid");
        JSONObject lab = args.optJSONObject("lab");
        handleEvent(action, bid, lab, stateObject);
    }

    private void handleEvent(int action, String bid, JSONObject lab, Node stateObject) {

        // Bid, lab and node are all required. Actions other than 1 and 2 fall through both
        // branches and send nothing.
        if (TextUtils.isEmpty(bid) || lab == null || stateObject == null) {
            return;
        }

        //点击事件
        if (action == 1) {
            reportEvent(action, bid, lab, stateObject);
            return;
        }
        //曝光事件
        if (action == 2) {
            String itemIndex = "", bizId = "";
            if (stateObject != null && stateObject.getRoot() != null) {
                itemIndex = toSafeString(stateObject.getRoot().getValue("index"));
                bizId = toSafeString(stateObject.getAttributes().get("biz-id"));
            }
            View view = stateObject.getView();

            // For example, biz-id "poi" at index 3 gives "poi_3". Missing values still form a key,
            // such as "_3".
            String key = bizId + "_" + itemIndex;
            // The already-exposed check comes before the visibility test, so a card reports
            // exposure at most once while exposeHelper holds its key.
            if (exposeHelper.isExposed(key)) {
                return;
            }
            // The key is marked only after a visible report, so an event fired off-screen leaves
            // it free for a later exposure.
            if (exposeHelper.isViewVisibleInRect(view, exposeHelper.visibleRect)) {
                reportEvent(action, bid, lab, stateObject);
                //曝光过了的就不再重复上报了
                exposeHelper.markExposed(key);
            }
        }

    }

    private void reportEvent(int action, String bid, JSONObject lab, Node stateObject) {
        // The builder starts as a click and is replaced by a view builder for exposure (action 2).
        JudasLogger.JudasEventBuilder builder = JudasLogger.click(bid);

        if (action == 2) {
            builder = JudasLogger.view(bid);
        }

        Map<String, Object> jMap = buildParams(lab, stateObject);
        builder.setParams(jMap).setCid("c_m84bv26").send();

        LogUtils2.log("FoodReunionMachLogReporter", "bid=" + bid+"     "+"map="+jMap.toString());
    }

    /**
     * Fixed fields are written first, then fields that depend on biz-id, then the lab entries.
     * Because lab comes last, a lab key such as "index" overwrites the value taken from the node.
     */
    private Map<String, Object> buildParams(JSONObject lab, Node stateObject) {
        String index = "", traceId = "", bizId = "";
        String packageId = "";
        String packageGroupPrice = "";
        String packageGroupDetail = "";

        if (stateObject != null && stateObject.getRoot() != null) {
            index = toSafeString(stateObject.getRoot().getValue("index"));
            traceId = toSafeString(stateObject.getRoot().getValue("rank_trace_id"));
            bizId = toSafeString(stateObject.getAttributes().get("biz-id"));
            packageId = toSafeString(stateObject.getAttributes().get("package_group_id"));
            packageGroupPrice = toSafeString(stateObject.getAttributes().get("package_group_price"));
            packageGroupDetail = toSafeString(stateObject.getAttributes().get("package_group_detail"));
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("index", index);
        map.put("rank_trace_id", traceId);

        // The list id is looked up under the page scope for the home Mach feed block.
        map.put("rank_list_id", ListIDHelper.SingletonHolder.INSTANCE.getListId("page", BlockNames.homepageMachFeed));
        map.put("multi_sku_backup", 0);
        map.put("groupid", packageId);
        map.put("group_price", packageGroupPrice);
        map.put("group_detail", packageGroupDetail);
        //筛选埋点
        if (!StringUtils2.isEmpty(filterDetail)) {
            map.put("filter_detail", filterDetail);
        }


        // For these card types, the discount attributes of valid product-label descendants are
        // joined with ";". Two labels give "a;b", and no labels give empty strings.
        if ("product".equals(bizId) || "poi".equals(bizId) || "single-sku".equals(bizId) || "multi-sku".equals(bizId)) {
            List<Node> nodes = collectLabelNodes(stateObject);
            StringBuilder discountInfo = new StringBuilder();
            StringBuilder discountText = new StringBuilder();
            int i = 0;
            for (Node node : nodes) {
                if (i != 0) {
                    discountInfo.append(";");
                    discountText.append(";");
                }
                discountInfo.append(toSafeString(node.getAttributes().get("discount-info")));
                discountText.append(toSafeString(node.getAttributes().get("discount-text")));
                i++;
            }
            map.put("discount_info", discountInfo.toString());
            map.put("discount_text", discountText.toString());
        } else if ("recommend-package-btn".equals(bizId)) {
            // group_detail is replaced by sku_id_count pairs joined with "#". Entries (11,2) and
            // (12,1) give "11_2#12_1". If the attribute is not an ArrayList, the result is an
            // empty string.
            Object spuList = stateObject.getAttributes().get("recommend-sku-list");
            StringBuilder packageSkuDetail = new StringBuilder();
            if (spuList instanceof ArrayList) {
                ArrayList spuListArrayList = ((ArrayList) spuList);
                for (int i = 0; i < spuListArrayList.size(); i++) {
                    Object o=  spuListArrayList.get(i);
                    if (o instanceof Map) {
                        Map spuMap = (Map) o;
                        // These casts require sku_id and count to be stored as boxed Long values.
                        long spuId = (Long) spuMap.get("sku_id");
                        long count = (Long) spuMap.get("count");
                        packageSkuDetail.append(spuId).append("_").append(count);
                        if (i != spuListArrayList.size() - 1) {
                            packageSkuDetail.append("#");
                        }


                    }
                }

            }
            map.put("group_detail", packageSkuDetail.toString());
        }


        //透传 lab 中的埋点参数
        for (Iterator<String> it = lab.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                map.put(key, lab.get(key));
            } catch (JSONException e) {
                //ignore
            }
        }

        return map;
    }

    /**
     * Traversal starts at the root of the given node, so the whole card tree is searched, not only
     * the node's own subtree.
     */
    private static ArrayList<Node> collectLabelNodes(Node node) {

        final ArrayList<Node> labelNodes = new ArrayList<>();
        Node.NodeVisitor visitor = new Node.NodeVisitor() {
            @Override
            public final void visit(Node childNode) {
                if (childNode == null || childNode.getAttributes() == null) {
                    return;
                }
                if ("product-label".equals(childNode.getAttributes().get("biz-id"))) {
                    if (isLabelNodeValidateByMargin(childNode)) {
                        labelNodes.add(childNode);
                    }

                }
            }
        };
        Node.traverse(node.getRoot(), visitor);
        return labelNodes;
    }

    //按 2dp 最小间距校验标签节点与父节点
    private static boolean isLabelNodeValidateByMargin(Node childNode) {
        boolean isValidate = true;
        // The 2dp minimum is converted to pixels for the current display. A label with no parent
        // is always accepted.
        int minMargin = DisplayUtils.dp2px(AppContextHolder.context, 2.0F);
        Node parent = childNode.parent;
        if (parent != null) {
            isValidate = Node.checkMargin(parent, childNode, minMargin);

        }
        return isValidate;
    }


    /**
     * Builds the same ";"-joined discount text that buildParams produces, but for a pre-rendered
     * card. A null holder or render node gives "".
     */
    public static String getDiscountText(PreRenderResult holder) {

        if (holder == null || holder.renderNode == null) {
            return "";
        }

        List<Node> nodes = collectLabelNodes(holder.renderNode);
        StringBuilder discountText = new StringBuilder();
        int i = 0;
        for (Node node : nodes) {
            if (i != 0) {
                discountText.append(";");
            }
            // A missing attribute contributes an empty segment, so positions stay aligned with
            // getDiscountInfo, for example "a;;c".
            discountText.append(node.getAttributes().get("discount-text") == null ? "" : node.getAttributes().get("discount-text"));
            i++;
        }

        return discountText.toString();

    }

    /**
     * Counterpart of getDiscountText that reads discount-info in the same label order.
     */
    public static String getDiscountInfo(PreRenderResult holder) {

        if (holder == null || holder.renderNode == null) {
            return "";
        }

        List<Node> nodes = collectLabelNodes(holder.renderNode);
        StringBuilder discountInfo = new StringBuilder();
        int i = 0;
        for (Node node : nodes) {
            if (i != 0) {
                discountInfo.append(";");
            }
            discountInfo.append(node.getAttributes().get("discount-info") == null ? "" : node.getAttributes().get("discount-info"));
            i++;
        }

        return discountInfo.toString();

    }


    /**
     * Null becomes "", and so does a failure inside the value's toString, so callers always get a
     * non-null string.
     */
    private String toSafeString(@Nullable Object value) {
        if (value == null) {
            return "";
        }
        try {
            return String.valueOf(value);
        } catch (Exception e) {
        }

        return "";
    }


}
