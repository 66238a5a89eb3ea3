/*
 * Builds the rows of a discount list shown inside a scroll view. For each position it inflates a
 * row layout, collects its four child views in a ViewHolder and fills them from the DiscountItem
 * at that position. The context given at construction is kept for the image loader requests that
 * fetch the discount icon and the coupon badge. Each PatchProxy check hands the call to an
 * installed hot patch and skips the body below it.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.food;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.order.api.submit.model.DiscountItem;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.listforscrollview.ListForScrollViewAdapter;

import java.util.List;

public final class DiscountListAdapter extends ListForScrollViewAdapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept only for building image load requests, and assigned in the constructor after the super
     * call.
     */
    private Context context;

    public DiscountListAdapter(final Context context2, final List<DiscountItem> list) {
        super(context2, list);
        Object[] objArr = {context2, list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is installed for this constructor, it runs instead and the context
        // assignment below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.context = context2;
    }

    @Override
    public final View getView(final int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // A new row is inflated on every call, and the holder below is attached to it as its tag.
        ViewHolder viewHolder = new ViewHolder();
        View inflate = getInflater().inflate(R.layout.wm_order_detail_adapter_discount_list, null);
        viewHolder.discountIcon = (ImageView) inflate.findViewById(R.id.img_discount);
        viewHolder.nameText = (TextView) inflate.findViewById(R.id.txt_discount_name);
        viewHolder.infoText = (TextView) inflate.findViewById(R.id.txt_discount_info);
        viewHolder.couponIcon = (ImageView) inflate.findViewById(R.id.img_wm_order_detail_coupon_package);
        inflate.setTag(viewHolder);
        // getItem returns an Object, so each list element must be a DiscountItem or this cast
        // throws ClassCastException.
        DiscountItem discountItem = (DiscountItem) getItem(i);
        Object[] objArr2 = {viewHolder, discountItem};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // A second patch point covers only the binding step, so a patch can replace how a row is
        // filled while the inflation above still runs.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
        } else {
            viewHolder.nameText.setText(discountItem.name);
            viewHolder.infoText.setText(discountItem.info);
            // An empty or null icon_url hides the icon instead of loading it. For example, an item
            // with an empty icon_url and a set couponSign shows only the coupon badge.
            if (TextUtils.isEmpty(discountItem.icon_url)) {
                viewHolder.discountIcon.setVisibility(View.GONE);
            } else {
                ImageConfig.ImageLoadRequest create = ImageLoaderFactory.create();
                create.context = this.context;
                create.url = discountItem.icon_url;
                create.into(viewHolder.discountIcon);
                viewHolder.discountIcon.setVisibility(View.VISIBLE);
            }
            // The coupon badge follows the same rule, independently of the discount icon.
            if (TextUtils.isEmpty(discountItem.couponSign)) {
                viewHolder.couponIcon.setVisibility(View.GONE);
            } else {
                ImageConfig.ImageLoadRequest create2 = ImageLoaderFactory.create();
                create2.context = this.context;
                create2.url = discountItem.couponSign;
                create2.into(viewHolder.couponIcon);
                viewHolder.couponIcon.setVisibility(View.VISIBLE);
            }
        }
        return inflate;
    }

    /**
     * Holds the child views of one row, and the private constructor means only the adapter creates
     * it.
     */
    public static final class ViewHolder {
        public ImageView couponIcon;
        public ImageView discountIcon;
        public TextView infoText;
        public TextView nameText;

        private ViewHolder() {
        }
    }
}
