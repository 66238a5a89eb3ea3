/*
 * Holds one row of an operation list: the constructor inflates the row layout and looks up its
 * image and sticky label. A click reads the public category, operationItem, position and index
 * fields, so they must be set before it can do anything. It then hands the category and item to
 * the OperationListener and sends a click log carrying the index. The static helper tells whether
 * a given poi is the first entry of a category's operation list.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.OperationPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiOperationItem;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.poi.PoiItem;
import com.sankuai.waimai.platform.widget.recycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public final class OperationPoiViewHolder extends BaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public OperationPoiCategory category;
    public PoiOperationItem operationItem;
    public int position;
    public int index;
    public Map<String, Object> analyticsParams;
    public OperationListener listener;

    public Context context;

    public ImageView image;
    public TextView stickyTextView;

    public OperationPoiViewHolder(LayoutInflater inflater, ViewGroup parent, OperationListener listener) {
        super(inflater.inflate(R.layout.wm_restaurant_adapter_poi_operation_item, parent, false));

        Object[] args = {inflater, parent, listener};
        // When PatchProxy reports a registered redirect, construction is dispatched to it and the
        // field setup and view lookups below are skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        analyticsParams = new HashMap<>();
        this.listener = listener;
        context = itemView.getContext();

        image = (ImageView) itemView.findViewById(R.id.operatiom_img);
        stickyTextView = (TextView) itemView.findViewById(R.id.tv_stickyfoodList_adapter_black);
    }

    @Override
    public final void onClick(View v) {
        Object[] args = {v};
        // Same redirect check as the constructor; a redirected click does none of the work below.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        super.onClick(v);
        // The listener is called only when both fields are set, which is what lets its parameters
        // be @NonNull; an unbound row gets only the base click handling.
        if (category != null && operationItem != null) {
            listener.onOperationClick(category, operationItem, position);
            // The index is added alongside the shared analyticsParams for this click event.
            JudasLogger.click("").params(analyticsParams).put("index", index).send();
        }
    }

    public static boolean isFirstOperationItem(OperationPoiCategory category, PoiItem poi) {
        Object[] args = {category, poi};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        // A null category, or one reporting isOperationEmpty, yields false before the first list
        // element is read.
        if (category == null || category.isOperationEmpty())
            return false;
        PoiItem firstPoi = (PoiItem) category.getOperationList().get(0);
        // Only element 0 is compared, using equals: for a list [A, B], passing A gives true, while
        // passing B or null gives false.
        return poi != null && poi.equals(firstPoi);
    }

    /**
     * Callback through which the row reports clicks, with the row's category, its item and the
     * position field.
     */
    public interface OperationListener {
        void onOperationClick(
                @NonNull OperationPoiCategory category,
                @NonNull PoiOperationItem operationItem,
                int position
        );

        OrderManager getOrderManager();
    }
}
