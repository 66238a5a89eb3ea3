/*
 * Feeds order types, each with a name and an icon URL, into an android.widget adapter view, one
 * row per list entry. The constructor keeps the caller's list, or an empty one for null, and works
 * out the icon size once. getCount, getItem and getView then read that list by position, the last
 * two through getOrderType, which returns null past the end. getView reuses rows handed back by
 * the adapter view, keeps their child views in an OrderTypeHolder stored as the row's tag, and
 * binds the name and an icon load request on every call.
 */
package com.sankuai.waimai.bussiness.order.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.order.api.model.OrderListResponse;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.List;

public final class OrderTypeAdapter extends BaseAdapter {
    public static ChangeQuickRedirect redirector;
    private Context context;
    private int iconSize;
    /**
     * The caller's list itself is stored, not a copy, so later changes to it show in the next
     * getCount and getView.
     */
    private List<OrderListResponse.OrderType> orderTypes;

    /**
     * Row child views, found once when a row is inflated and then reached through the row's tag.
     */
    public final class OrderTypeHolder {
        public ImageView iconView;
        public TextView title;

        private OrderTypeHolder() {
        }
    }

    public OrderTypeAdapter(Context context2, List<OrderListResponse.OrderType> list) {
        Object[] objArr = {context2, list};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f107ab80aa8a83870e45fd29f76706e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f107ab80aa8a83870e45fd29f76706e");
            return;
        }
        this.context = context2;
        this.orderTypes = list;
        List<OrderListResponse.OrderType> types = this.orderTypes;
        if (types == null) {
            // Null input becomes an empty list, so getCount returns 0 instead of failing on
            // size().
            this.orderTypes = new ArrayList();
        }
        // An icon edge of 30 dp converted to pixels for this context's display, used as both width
        // and height of every icon request.
        this.iconSize = DisplayUtils.dp2px(this.context, 30.0f);
    }

    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f377e022cce73eac5ae8fa76b06407de", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f377e022cce73eac5ae8fa76b06407de")).intValue();
        }
        return this.orderTypes.size();
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final Object getItem(int i) {
        return getOrderType(i);
    }

    public final long getItemId(int i) {
        // The position is the id, so ids are not stable when the list changes.
        return (long) i;
    }

    private OrderListResponse.OrderType getOrderType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a759f1580ec4b02ac83315a6f02cb929", 4611686018427387904L)) {
            return (OrderListResponse.OrderType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a759f1580ec4b02ac83315a6f02cb929");
        }
        List<OrderListResponse.OrderType> types = this.orderTypes;
        // Positions at or past the end give null; with three types, position 3 returns null and
        // getView leaves that row unbound.
        if (types == null || i >= types.size()) {
            return null;
        }
        return this.orderTypes.get(i);
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        Object[] objArr = {Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ecd5397539dbdca3fe8fea1f22b5ac0", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ecd5397539dbdca3fe8fea1f22b5ac0");
        }
        OrderTypeHolder orderTypeHolder = null;
        View itemView = null;
        // Only a fresh row needs inflating and a new holder; a recycled row already carries its
        // holder as its tag, which the next block reads back.
        if (view == null) {
            orderTypeHolder = new OrderTypeHolder();
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            itemView = layoutInflater.inflate(R.layout.wm_order_list_type_adapter_item, viewGroup, false);
            orderTypeHolder.title = (TextView) itemView.findViewById(R.id.txt_text);
            orderTypeHolder.iconView = (ImageView) itemView.findViewById(R.id.img_order_type_icon);
            itemView.setTag(orderTypeHolder);
        } else {
            itemView = view;
        }
        if (view == null) {
            view = itemView;
        } else {
            orderTypeHolder = (OrderTypeHolder) view.getTag();
        }
        OrderListResponse.OrderType orderType = getOrderType(i);
        if (orderType != null) {
            // Selected state and fake bold are reset on each bind, so a reused row looks the same
            // as a newly inflated one.
            orderTypeHolder.title.setText(orderType.name);
            orderTypeHolder.title.setSelected(false);
            orderTypeHolder.title.getPaint().setFakeBoldText(false);
            // The icon request uses this context, icon image quality, a square of iconSize pixels
            // and the type's icon URL, and loads into the row's ImageView.
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.context = this.context;
            request.quality = ImageQualityUtil.getIconQuality();
            ImageConfig.ImageLoadRequest sizedRequest = request.size(this.iconSize, this.iconSize);
            sizedRequest.loadOption = 4;
            sizedRequest.url = orderType.iconUrl;
            sizedRequest.into(orderTypeHolder.iconView);
        }
        // The same row is returned whether it is new or reused, even when nothing was bound to it.
        return view;
    }
}
