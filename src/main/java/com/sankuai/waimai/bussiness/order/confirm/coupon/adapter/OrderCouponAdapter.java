/*
 * Adapts a list of Coupon items for a list view, where each row's type is the coupon's batchIndex.
 * Types 2, 3, 4 and 6 become header rows built here, and every other type is drawn by the base
 * class. updateCoupons loads the items and the valid and invalid counts that the headers show.
 * setSelectedCode stores the code that check compares against, and this adapter is passed as the
 * callback to CouponViewHolder and CouponPoiViewHolder. mode picks the row layouts and holders:
 * mode 1 uses CouponViewHolder, with CouponExchangeAdapter for types 1 and 5, and any other mode
 * uses CouponPoiViewHolder.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.coupon.CouponView;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.OrderCouponRequestParams;
import com.sankuai.waimai.business.user.api.coupon.model.Coupon;

import java.util.List;

public final class OrderCouponAdapter extends BaseCouponAdapter<Coupon> implements CouponCheckCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Number inserted into the valid header's title; only updateCoupons changes it.
     */
    private int validCouponCount;
    /**
     * Each header is inflated at most once per adapter and the same view is returned for every row
     * of its type, whatever convertView holds.
     */
    private CouponHeaderHolder superMemberHeader;
    private CouponHeaderHolder validHeader;
    private CouponHeaderHolder invalidHeader;
    /**
     * Number inserted into the invalid header's title; only updateCoupons changes it.
     */
    private int invalidCouponCount;
    /**
     * 使用的优惠券id
     */
    private String selectedCode;
    /**
     * 模式
     */
    private int mode;
    /**
     * 选择监听
     */
    private CouponView selectionListener;
    /**
     * Used only when building CouponExchangeAdapter holders in mode 1.
     */
    private String poiId;
    /**
     * In mode 1 its otherPoiSelectedCouponViewIds is read for rows of type 1 or 5, so it must be
     * non-null there.
     */
    private OrderCouponRequestParams requestParams;

    public OrderCouponAdapter(Context context, int mode, OrderCouponRequestParams requestParams,
                              CouponView selectionListener, String poiId) {
        super(context);
        Object[] objArr = {context, Integer.valueOf(mode), requestParams, selectionListener, poiId};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy.isSupport returns true, the call is handed to PatchProxy.accessDispatch
        // and the body below is skipped. Every guarded method in this file starts the same way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3291b3edca27d3644b508639d1b61bf3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3291b3edca27d3644b508639d1b61bf3");
            return;
        }
        // Starting value, so check matches only a code equal to "-1" until setSelectedCode stores
        // another.
        this.selectedCode = "-1";
        this.mode = mode;
        this.selectionListener = selectionListener;
        this.poiId = poiId;
        this.requestParams = requestParams;
    }

    /**
     * Returns true and refreshes the list if either count differs or a different list object is
     * passed. For example, with stored counts (3, 1), a call with (3, 2) and the adapter's own
     * items list updates the counts and returns true. The same call with (3, 1) returns false and
     * does nothing.
     */
    @MainThread
    public final boolean updateCoupons(@Nullable List<Coupon> coupons2, int validCount, int unvalidCount) {
        Object[] objArr = {coupons2, Integer.valueOf(validCount), Integer.valueOf(unvalidCount)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29ce6c6fca28a98775396fd1bd40ff6e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29ce6c6fca28a98775396fd1bd40ff6e")).booleanValue();
        }
        boolean result = false;
        if (!(this.validCouponCount == validCount && this.invalidCouponCount == unvalidCount)) {
            this.validCouponCount = validCount;
            this.invalidCouponCount = unvalidCount;
            result = true;
        }
        // This is an identity test, so a new list with equal contents still clears and reloads the
        // items.
        if (coupons2 != this.items) {
            // Clearing first means a null or empty argument leaves the adapter with no rows.
            this.items.clear();
            if (coupons2 != null && !coupons2.isEmpty()) {
                this.items.addAll(coupons2);
            }
            result = true;
        }
        if (result) {
            notifyDataSetChanged();
        }
        return result;
    }

    public final boolean setCouponList(@Nullable List<Coupon> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ec3295cbbedcc772f15aa649a9f13a1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ec3295cbbedcc772f15aa649a9f13a1")).booleanValue();
        }
        // Unless PatchProxy dispatches it, this method always throws, so data reaches the adapter
        // only through updateCoupons.
        throw new UnsupportedOperationException("should not call this method.");
    }

    @Override
    public final int getItemViewType(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "72d7e3b3768c468b65ba76a847e87722", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "72d7e3b3768c468b65ba76a847e87722")).intValue();
        }
        // Because getViewTypeCount returns 7, every batchIndex must lie in 0..6, as ListView
        // requires.
        return this.items.get(position).batchIndex;
    }

    @Override
    public final int getViewTypeCount() {
        return 7;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Object[] objArr = {Integer.valueOf(position), convertView, parent};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39c4224238623bee22c3aee789147466", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39c4224238623bee22c3aee789147466");
        }
        int itemType = getItemViewType(position);
        // Type 6 skips the switch and type 2 breaks out of it. All other types return from inside
        // the switch.
        if (itemType != 6) {
            switch (itemType) {
                case 2:
                    break;
                case 3:
                    if (this.validHeader == null) {
                        // Created on first use with the current parent only to supply layout
                        // params. Later calls reuse this view.
                        this.validHeader = CouponHeaderHolder.create(this.inflater, parent);
                    }
                    // Formats the title with the current count; for example, validCouponCount 3
                    // fills the resource's placeholder with 3.
                    this.validHeader.setTitle(this.context.getString(R.string.wm_order_confirm_valid_red_coupon, new Object[]{Integer.valueOf(this.validCouponCount)}));
                    return this.validHeader.headerView;
                case 4:
                    if (this.invalidHeader == null) {
                        this.invalidHeader = CouponHeaderHolder.create(this.inflater, parent);
                    }
                    this.invalidHeader.setTitle(this.context.getString(R.string.wm_order_confirm_invalid_red_coupon, new Object[]{Integer.valueOf(this.invalidCouponCount)}));
                    return this.invalidHeader.headerView;
                default:
                    // Rows of type 0, 1, 5, or any type outside 2, 3, 4 and 6, are built by
                    // BaseCouponAdapter.getView.
                    return super.getView(position, convertView, parent);
            }
        }
        // type 2 and type 6 share the super member header
        if (this.superMemberHeader == null) {
            this.superMemberHeader = CouponHeaderHolder.create(this.inflater, parent);
        }
        // Unlike the other two headers, this title takes no count.
        this.superMemberHeader.setTitle(this.context.getString(R.string.wm_order_confirm_wm_super_member_priority));
        return this.superMemberHeader.headerView;
    }

    /**
     * Holds one inflated header view and its title TextView.
     */
    public static final class CouponHeaderHolder {
        public static ChangeQuickRedirect quickRedirect;
        View headerView;
        private TextView titleText;

        static CouponHeaderHolder create(LayoutInflater inflater, ViewGroup parent) {
            Object[] objArr = {inflater, parent};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d1cd65398b5045ce06466f85e77a6056", 4611686018427387904L)) {
                return (CouponHeaderHolder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d1cd65398b5045ce06466f85e77a6056");
            }
            CouponHeaderHolder holder = new CouponHeaderHolder();
            // attachToRoot is false, so the view is not added to parent; getView returns it for
            // the list to place.
            holder.headerView = inflater.inflate(R.layout.wm_order_confirm_view_coupon_header, parent, false);
            holder.titleText = (TextView) holder.headerView.findViewById(R.id.txt_voucher_num);
            return holder;
        }

        /**
         * titleText is set only in create, so the holder must come from create.
         */
        public final void setTitle(String title) {
            Object[] objArr = {title};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cf6ee70a5b7ff4fc3566a4acb5084e9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7cf6ee70a5b7ff4fc3566a4acb5084e9");
            } else {
                this.titleText.setText(title);
            }
        }
    }

    public final void setSelectedCode(String selectedCode2) {
        Object[] objArr = {selectedCode2};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dff35d74801005614ddac516d893ea32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dff35d74801005614ddac516d893ea32");
            return;
        }
        // The list is refreshed only when the code actually changes. A null argument throws
        // NullPointerException from this equals call.
        if (!selectedCode2.equals(this.selectedCode)) {
            this.selectedCode = selectedCode2;
            notifyDataSetChanged();
        }
    }

    @Override
    public final boolean check(String coupon) {
        Object[] objArr = {coupon};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "436b4fc2729067e6810fbb7f5daad40a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "436b4fc2729067e6810fbb7f5daad40a")).booleanValue();
        }
        // The comparison runs on selectedCode, so a null coupon yields false rather than an
        // exception.
        return this.selectedCode.equals(coupon);
    }

    @Override
    public final int getLayoutId(int itemViewType) {
        Object[] objArr = {Integer.valueOf(itemViewType)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a113e23f40d333372b7ca0fe736a5eab", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a113e23f40d333372b7ca0fe736a5eab")).intValue();
        }
        // Mode 1 defaults to CouponViewHolder's layout, and any other mode uses
        // CouponPoiViewHolder's layout for every row.
        int resId = this.mode == 1 ? CouponViewHolder.layoutId : CouponPoiViewHolder.layoutId;
        // The argument is passed to getItemViewType, which reads that item's batchIndex; types 1
        // and 5 get the exchange layout in mode 1 only.
        if (this.mode == 1 && (getItemViewType(itemViewType) == 1 || getItemViewType(itemViewType) == 5)) {
            return CouponExchangeAdapter.layoutRes;
        }
        return resId;
    }

    @Override
    @NonNull
    public final BaseCouponViewHolder<Coupon> createViewHolder(Context context, View view, int itemViewType) {
        Object[] objArr = {context, view, Integer.valueOf(itemViewType)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f51f66366595622e484dcb1102e3d12", 4611686018427387904L)) {
            return (BaseCouponViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f51f66366595622e484dcb1102e3d12");
        }
        if (this.mode == 1) {
            // Uses the same branching as getLayoutId, so the layout and the holder agree. The
            // exchange holder gets the listener, poiId and the other-poi ids; CouponViewHolder
            // gets this adapter as its check callback.
            return (getItemViewType(itemViewType) == 1 || getItemViewType(itemViewType) == 5) ? new CouponExchangeAdapter(context, view, this.selectionListener, this.poiId, this.requestParams.otherPoiSelectedCouponViewIds) : new CouponViewHolder(context, view, 1, this);
        }
        // Any mode other than 1 builds a CouponPoiViewHolder that receives both mode and this
        // adapter.
        return new CouponPoiViewHolder(context, view, 1, this.mode, this, null);
    }
}
