/*
 * Feeds the coupon page's list view from a flat CouponInfo row list, such as those
 * CouponPageBuilder produces. setCouponData replaces the rows and the three section counts, then
 * refreshes the list. getView turns rows of view type 1, 2 and 3 into section headers titled with
 * those counts, and hands every other row to the base adapter. createViewHolder gives rows a
 * PoiCouponViewHolder that receives this adapter as its CouponCheckCallback, so it can ask check
 * whether a coupon id matches the one stored by setSelectedCouponId.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.adapter;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.coupon.adapter.BaseCouponAdapter;
import com.sankuai.waimai.bussiness.order.confirm.coupon.adapter.BaseCouponViewHolder;
import com.sankuai.waimai.bussiness.order.confirm.coupon.adapter.CouponCheckCallback;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.CouponInfo;

import java.util.List;

public final class CouponPagerAdapter extends BaseCouponAdapter<CouponInfo> implements CouponCheckCallback {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each header type gets one view, built on first use and reused for every header row of that
     * type; convertView is not used for them.
     */
    private CouponHeaderHolder validHeader;
    private CouponHeaderHolder invalidHeader;
    private CouponHeaderHolder receivableHeader;
    /**
     * Prefix of every header title, picked once in the constructor from couponType.
     */
    private String title;
    private int couponType;
    /**
     * Counts from the last setCouponData call; getView reads them each time a header is drawn.
     */
    private int validCount;
    private int receivableCount;
    private int invalidCount;

    /**
     * Starts as "-1" rather than empty, so before any selection check returns true only for a
     * coupon whose id is "-1".
     */
    private String selectedCouponId;
    public String invalidReceivedCouponId;

    public CouponPagerAdapter(@NonNull Context context, int couponType) {
        super(context);
        Object[] args = {context, couponType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1a2a19824eeacc4764da2d26471bc9e4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1a2a19824eeacc4764da2d26471bc9e4");
            return;
        }
        selectedCouponId = "-1";
        invalidReceivedCouponId = "invalid_received_coupon_id";
        this.couponType = couponType;
        // couponType 3 picks the good-coupon string and any other value the reduce-coupon string;
        // getViewTypeCount applies the same test.
        this.title = context.getString(this.couponType == 3 ?
                R.string.wm_order_confirm_good_coupon :
                R.string.wm_order_confirm_reduce_coupon);
    }

    @MainThread
    public final boolean setCouponData(@Nullable List<CouponInfo> data, int validCount, int invalidCount, int receivableCount) {
        Object[] args = {data, validCount, invalidCount, receivableCount};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a3bf8f871ed75d77748ba027d9171fd6", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "a3bf8f871ed75d77748ba027d9171fd6");
        }
        boolean changed = false;
        if (this.validCount != validCount || this.invalidCount != invalidCount || this.receivableCount != receivableCount) {
            this.validCount = validCount;
            this.invalidCount = invalidCount;
            this.receivableCount = receivableCount;
            changed = true;
        }
        // Compared by identity. Passing the adapter's own items list counts as unchanged, which
        // also keeps clear() from emptying that list before addAll. Any other list counts as a
        // change, even with equal contents. Null or empty data leaves the rows empty.
        if (data != items) {
            items.clear();
            if (data != null && !data.isEmpty()) {
                items.addAll(data);
            }
            changed = true;
        }
        if (changed) {
            notifyDataSetChanged();
        }
        return changed;
    }

    @Override
    public final int getLayoutId(int viewType) {
        // Every row uses the coupon row layout whatever its type; header rows return from getView
        // before the base adapter is reached.
        return PoiCouponViewHolder.layoutId;
    }

    @Override
    public final int getItemViewType(int position) {
        Object[] args = {position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "27b9161dde39094bf77b5bb633b012da", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "27b9161dde39094bf77b5bb633b012da");
        }
        return items.get(position).view_type;
    }

    @Override
    public final int getViewTypeCount() {
        // 3 when couponType is 3, otherwise 4. Android list adapters require every getItemViewType
        // value to be below this count.
        return this.couponType == 3 ? 3 : 4;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Object[] args = {position, convertView, parent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3cc64780ab2c49b71afac0cb8fac7546", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "3cc64780ab2c49b71afac0cb8fac7546");
        }
        // Types 1, 2 and 3 return a header view; all other types fall through to the base adapter.
        switch (getItemViewType(position)) {
            case 1:
                if (validHeader == null) {
                    validHeader = CouponHeaderHolder.create(inflater, parent);
                }
                // The title is rebuilt on each call, so it follows the latest counts passed to
                // setCouponData.
                validHeader.setTitle(context.getString(R.string.wm_order_confirm_valid_count, title, validCount));
                return validHeader.headerView;
            case 2:
                if (invalidHeader == null) {
                    invalidHeader = CouponHeaderHolder.create(inflater, parent);
                }
                invalidHeader.setTitle(context.getString(R.string.wm_order_confirm_invalid_count, title, invalidCount));
                return invalidHeader.headerView;
            case 3:
                if (receivableHeader == null) {
                    receivableHeader = CouponHeaderHolder.create(inflater, parent);
                }
                // Built by concatenation rather than from a string resource: title "T" with count
                // 2 gives "可领T（2）", using full-width parentheses.
                receivableHeader.setTitle("可领" + title + "（" + receivableCount + "）");
                return receivableHeader.headerView;
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    @NonNull
    public final BaseCouponViewHolder<CouponInfo> createViewHolder(Context context, View view, int viewType) {
        Object[] args = {context, view, viewType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f744a8ff7078d80cfe528aa4b0f5f19d", 4611686018427387904L)) {
            return (BaseCouponViewHolder<CouponInfo>) PatchProxy.accessDispatch(args, this, redirect, false, "f744a8ff7078d80cfe528aa4b0f5f19d");
        }
        // Every row type gets a PoiCouponViewHolder, with this adapter as its check callback and
        // couponType passed on.
        return new PoiCouponViewHolder(context, view, this, 1, this.couponType);
    }


    public static final class CouponHeaderHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        View headerView;
        private TextView titleView;

        static CouponHeaderHolder create(LayoutInflater inflater, ViewGroup parent) {
            Object[] args = {inflater, parent};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "8eacbb8351d7320950b8d21e61afbe7c", 4611686018427387904L)) {
                return (CouponHeaderHolder) PatchProxy.accessDispatch(args, null, redirect, true, "8eacbb8351d7320950b8d21e61afbe7c");
            }
            CouponHeaderHolder holder = new CouponHeaderHolder();
            // Inflated with attachToRoot false, so the list view attaches it itself when getView
            // returns it.
            holder.headerView = inflater.inflate(R.layout.wm_order_confirm_view_coupon_header, parent, false);
            holder.titleView = (TextView) holder.headerView.findViewById(R.id.txt_voucher_num);
            return holder;
        }

        public final void setTitle(String title) {
            Object[] args = {title};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "44c0eae6005c8302fd8adb516ddf14f8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "44c0eae6005c8302fd8adb516ddf14f8");
                return;
            }
            this.titleView.setText(title);
        }
    }

    /**
     * 设置选中的优惠券ID
     *
     * @param couponId 优惠券ID
     */
    public final void setSelectedCouponId(String couponId) {
        Object[] args = {couponId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7a5745fba4e22cf448a769b6d224e1e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7a5745fba4e22cf448a769b6d224e1e9");
            return;
        }
        // An empty or null id is always stored and refreshes the list, even if the stored id is
        // already empty; this branch also keeps null away from equals below. A non-empty id
        // refreshes only when it differs from the stored one.
        if (TextUtils.isEmpty(couponId)) {
            selectedCouponId = couponId;
            notifyDataSetChanged();
        } else if (!couponId.equals(selectedCouponId)) {
            selectedCouponId = couponId;
            notifyDataSetChanged();
        }
    }


    @Override
    public final boolean check(String couponId) {
        Object[] args = {couponId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e611aa6090b578df815f72a904b75a3e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "e611aa6090b578df815f72a904b75a3e");
        }
        // No coupon matches while either id is null or empty, so storing an empty id clears the
        // selection.
        if (TextUtils.isEmpty(couponId)) {
            return false;
        }
        if (TextUtils.isEmpty(selectedCouponId)) {
            return false;
        }
        return selectedCouponId.equals(couponId);
    }
}
