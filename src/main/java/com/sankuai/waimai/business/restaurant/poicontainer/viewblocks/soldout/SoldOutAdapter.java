/*
 * A ListView adapter that shows sold-out order items, one row per Order.SoldOutItem. Each row
 * shows the item's description text and a 45dp image loaded from its imageUrl. The constructor
 * keeps the caller's list reference without copying it, and getCount, getItem and getView all read
 * that list. Rows are recycled through a ViewHolder stored in each row's view tag.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.soldout;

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
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.ArrayList;

public final class SoldOutAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeRedirect;
    private LayoutInflater inflater;
    /**
     * Items backing the rows; the adapter does not copy or null-check the list, so a null list
     * fails in getCount.
     */
    private ArrayList<Order.SoldOutItem> orders;
    private Context context;

    public SoldOutAdapter(Context context, ArrayList<Order.SoldOutItem> arrayList) {
        Object[] objArr = {context, arrayList};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86f3ecaba68fde73a32c7f07142a5c45", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86f3ecaba68fde73a32c7f07142a5c45");
            return;
        }
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.orders = arrayList;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ccb38ec8b4a52e8045b8497c2202710", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ccb38ec8b4a52e8045b8497c2202710")).intValue();
        }
        return this.orders.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "63aa8db24d752a3b3e931df72b7a1259", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "63aa8db24d752a3b3e931df72b7a1259") : this.orders.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The row position doubles as the item id, so ids are not stable if the list is reordered.
        return (long) i;
    }

    /**
     * Caches the row's child views so that recycled rows skip the findViewById lookups.
     */
    public final class ViewHolder {
        public ImageView icon;
        public TextView description;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Object[] objArr = {Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c69ce0abf069186241ce600c7bb729d3", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c69ce0abf069186241ce600c7bb729d3");
        }
        ViewHolder viewHolder = null;
        // A null convertView means there is no recycled row to reuse; a new row is inflated and
        // its holder is saved in the tag, and later calls for that view read the holder back from
        // the tag.
        if (view == null) {
            ViewHolder viewHolder2 = new ViewHolder();
            view = this.inflater.inflate(R.layout.wm_restaurant_orderagain_soldout_item, viewGroup, false);
            viewHolder2.icon = (ImageView) view.findViewById(R.id.order_again_icon);
            viewHolder2.description = (TextView) view.findViewById(R.id.order_again_desc);
            view.setTag(viewHolder2);
            viewHolder = viewHolder2;
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The holder is reused across positions, so the text and image are set on every call to
        // overwrite what a recycled row showed before.
        Order.SoldOutItem soldOutItem = this.orders.get(i);
        viewHolder.description.setText(soldOutItem.description);
        // 45 is converted from dp to pixels for the current screen density and passed as the
        // requested image size.
        int size = DisplayUtils.dp2px(this.context, 45.0f);
        ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
        builder.context = this.context;
        builder.url = soldOutItem.imageUrl;
        ImageConfig.Builder sizedBuilder = builder.size(size);
        sizedBuilder.quality = ImageQualityUtil.getQuality(1);
        // The same background drawable is shown while the image loads and when loading fails, for
        // example when imageUrl is empty or unreachable.
        sizedBuilder.placeholderResId = R.drawable.wm_restaurant_orderagain_soldout_bg;
        sizedBuilder.errorResId = R.drawable.wm_restaurant_orderagain_soldout_bg;
        // The load request targets the holder's icon, so a recycled row's old image is replaced by
        // this item's image.
        sizedBuilder.into(viewHolder.icon);
        return view;
    }
}
