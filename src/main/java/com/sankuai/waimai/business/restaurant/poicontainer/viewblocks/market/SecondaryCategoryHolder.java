/*
 * Binds one second-level category row under an expanded group. The highlight comes from the item
 * info, not the adapter. The row shows the category name, a count indicator and padding that
 * depends on the row's place in the group. Each bind call also looks up the parent and child
 * category data from the adapter. When both exist, it sends the b_qOqsq event with the shop,
 * container and category identifiers.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.platform.widget.nestedlist.impl.GroupItemInfo;
import com.sankuai.waimai.platform.widget.recycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public final class SecondaryCategoryHolder extends BaseViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    private TextView titleView;
    /**
     * Held as a plain View because only its visibility is changed. No count number is ever written
     * to it.
     */
    private View orderCountView;
    private OrderManager orderManager;

    public SecondaryCategoryHolder(LayoutInflater inflater, ViewGroup container, OrderManager orderManager) {
        super(inflater.inflate(R.layout.wm_restaurant_market_adapter_category_secondary, container, false));
        Object[] objArr = {inflater, container, orderManager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "086b32145255eaa2b84ba725a7233b97", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "086b32145255eaa2b84ba725a7233b97");
            return;
        }
        this.orderManager = orderManager;
        titleView = (TextView) itemView.findViewById(R.id.txt_category_name);
        orderCountView = itemView.findViewById(R.id.order_count);
    }

    public final void bind(MarketCategoryAdapter adapter, GoodsPoiCategory category, GroupItemInfo itemInfo, int count, int position) {
        Object[] objArr = {adapter, category, itemInfo, Integer.valueOf(count), Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f1995717f6869ec6af86dbf36505bb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f1995717f6869ec6af86dbf36505bb6");
            return;
        }

        boolean isSelect = itemInfo.highlighted;
        // Marking the item view selected lets any state-dependent drawable on the row follow the
        // highlight.
        itemView.setSelected(isSelect);
        titleView.setText(category.getTagName());
        // Any positive count shows the indicator. INVISIBLE keeps its space, so the title does not
        // shift.
        if (count > 0) {
            orderCountView.setVisibility(View.VISIBLE);
        } else {
            orderCountView.setVisibility(View.INVISIBLE);
        }

        // 颜色和字体
        int textColorResId = isSelect ? R.color.wm_common_text_main : R.color.wm_common_text_auxiliary;
        titleView.setTextColor(titleView.getContext().getResources().getColor(textColorResId));
        titleView.getPaint().setFakeBoldText(isSelect);

        // Padding depends on where the row sits in the group. The first child gets top 15, others
        // 25, and the last child gets bottom 18, others 0. A group's only child is both, so it
        // gets 15 and 18.
        int bottom = itemInfo.isLastChild() ? 18 : 0;
        int top = itemInfo.isFirstChild() ? 15 : 25;
        TextViewUtils.setPadding(itemView, -1, top, -1, bottom);
        int firstPosition = itemInfo.groupPosition;
        int secondPosition = itemInfo.getChildPosition();

        // Both lookups use the item's group and child positions. If either returns null, no event
        // is sent.
        Object object = adapter.getGroupData(firstPosition);
        Object second = adapter.getChildData(firstPosition, secondPosition);

        if (object != null && second != null) {
            // Both objects are cast to PoiCategory, so adapter data of any other type would throw
            // ClassCastException here.
            PoiCategory f0 = (PoiCategory) object;
            PoiCategory s0 = (PoiCategory) second;
            Map<String, Object> val_cids = new HashMap<>();
            val_cids.put("poi_id", orderManager.getPoiId());
            val_cids.put("container_type", orderManager.getContainerType());
            val_cids.put("fst_cat_name", f0.getTagName());
            val_cids.put("fst_cat_id", f0.getTagCode());
            val_cids.put("fst_cat_index", String.valueOf(firstPosition));
            val_cids.put("sec_cat_id", s0.getTagCode());
            val_cids.put("sec_cat_index", String.valueOf(secondPosition));
            // The event is sent on every bind, so a row bound again, for example after scrolling
            // back, reports again. The adapter position goes under "index", and the group and
            // child indexes go in as strings.
            JudasLogger.event("b_qOqsq").put("index", position).putAll(val_cids).send();
        }
    }
}
