/*
 * Feeds a list of coupons to an Android list view. It inflates one of two row layouts and binds
 * each coupon's amount, shipping, time, price and use-limit texts through a view holder kept as
 * the row's tag. The constructor fixes the layout choice, and the same flag later decides how
 * bindData shows remainSpaceView and titlePlaceHolder. The public pageType, sourcePage and
 * listener fields are read at bind or click time, so setting them after construction still affects
 * later rows and clicks.
 */
package com.sankuai.waimai.business.page.home.actinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.util.CommonTextUtil;
import com.sankuai.waimai.business.page.home.actinfo.model.ActInfoCoupon;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;

import java.util.List;

public class CouponAdapter2 extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor keeps the caller's list itself, so getCount, getCoupon and getView read
     * whatever that list holds at call time.
     */
    private List<ActInfoCoupon> coupons;
    private Context context;
    private LayoutInflater inflater;
    /**
     * When null, clicks on the use-limit area do nothing, because onClick checks for null on every
     * click.
     */
    public UseLimitListener listener;
    public String pageType;
    public String sourcePage;
    /**
     * Set once in the constructor. True picks the common row layout and false picks the other one,
     * and the flag also changes how bindData shows remainSpaceView and titlePlaceHolder.
     */
    private boolean useCommonLayout;

    public interface UseLimitListener {
        void onUseLimitClick(ActInfoCoupon actInfoCoupon);
    }

    /**
     * Static accessor used by the holder's onClick. It returns the field as it is at call time,
     * which can be null.
     */
    public static UseLimitListener getUseLimitListener(CouponAdapter2 couponAdapter2) {
        return couponAdapter2.listener;
    }

    /**
     * Every row reports id 0, so row ids cannot tell coupons apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * The boolean is packed as a byte into the argument array given to PatchProxy. If a patch
     * handles construction, none of the fields below are set.
     */
    public CouponAdapter2(Context context2, List<ActInfoCoupon> list, boolean z) {
        Object[] objArr = {context2, list, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0442cfefa6cf06d07a4d8bdb89f0fbd1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0442cfefa6cf06d07a4d8bdb89f0fbd1");
            return;
        }
        this.coupons = list;
        this.context = context2;
        // The inflater comes from the given context, which bindData also uses later to read the
        // default use-limit string.
        this.inflater = LayoutInflater.from(this.context);
        this.useCommonLayout = z;
    }

    @Override
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e77585735e7ad683ea928e58a75255d9", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e77585735e7ad683ea928e58a75255d9")).intValue();
        }
        // The row count is the list's current size, so an empty list yields zero rows.
        return this.coupons.size();
    }

    @Override
    public Object getItem(int i) {
        // Delegates to getCoupon so both go through the same lookup. An index outside 0 to size-1
        // makes List.get throw IndexOutOfBoundsException.
        return getCoupon(i);
    }

    public final ActInfoCoupon getCoupon(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb84303495dddb1c23ce125fc8229f36", 4611686018427387904L)) {
            return (ActInfoCoupon) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb84303495dddb1c23ce125fc8229f36");
        }
        return this.coupons.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CouponViewHolder couponViewHolder;
        View view2 = view;
        Object[] objArr = {Integer.valueOf(i), view2, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4482b2ce06cdd0c9ea26e8fd2c278d22", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4482b2ce06cdd0c9ea26e8fd2c278d22");
        }
        // A null convertView means there is no row to recycle: a new row is inflated with
        // attachToRoot false, because the list attaches it, and its holder is stored as the tag.
        // Otherwise the holder is read back from the tag, which assumes recycled rows were
        // inflated by this adapter.
        if (view2 == null) {
            view2 = !this.useCommonLayout ? this.inflater.inflate(R.layout.wm_page_main_dialog_coupon_item_new_mvp, viewGroup, false) : this.inflater.inflate(R.layout.wm_page_main_dialog_coupon_item_new_common, viewGroup, false);
            couponViewHolder = new CouponViewHolder(view2);
            view2.setTag(couponViewHolder);
        } else {
            couponViewHolder = (CouponViewHolder) view2.getTag();
        }
        // Binding runs for new and recycled rows alike, so bindData has to set every changing
        // field, or values from a coupon shown earlier in this row would remain.
        couponViewHolder.bindData(this.coupons.get(i));
        return view2;
    }

    /** Decimal part of the amount; empty for amounts of 100 and above. */
    private String formatAmount(double d) {
        // For 12.5, bindData shows NumberUtils.formatInteger(12.5) in the amount view and this
        // method's NumberUtils.formatDecimalPart(12.5) beside it. For 150.0 this method returns
        // empty, so only the integer part shows.
        Object[] objArr = {new Double(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13774718cceb4574926690504d53e0f0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13774718cceb4574926690504d53e0f0");
        } else if (d >= 100.0d) {
            return "";
        } else {
            return NumberUtils.formatDecimalPart(d);
        }
    }

    /**
     * Looks up a row's sub-views once per inflated row and remembers the last bound coupon, so a
     * click reports the coupon this recycled row currently shows.
     */
    public final class CouponViewHolder implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Replaced on every bindData. onClick passes this field, not a list position, to the
         * listener.
         */
        ActInfoCoupon coupon;
        TextView moneySignView;
        TextView amountView;
        TextView amountDecimalView;
        TextView discountSignView;
        TextView mtSendView;
        TextView timeLimitView;
        TextView priceLimitView;
        TextView goUseView;
        View remainSpaceView;
        TextView titleView;
        private View useLimitLayout;
        TextView useLimitView;
        View titlePlaceHolder;

        /**
         * useLimitLayout has to be found in whichever layout was inflated, since a click listener
         * is set on it right away. remainSpaceView is the only view that bindData checks for null.
         */
        public CouponViewHolder(View view) {
            Object[] objArr = {CouponAdapter2.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "122f1be0d0762883b227a6a220170a66", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "122f1be0d0762883b227a6a220170a66");
                return;
            }
            this.titleView = (TextView) view.findViewById(R.id.txt_coupon_title);
            this.titlePlaceHolder = view.findViewById(R.id.title_place_holder);
            this.moneySignView = (TextView) view.findViewById(R.id.txt_coupon_money_sign);
            this.amountView = (TextView) view.findViewById(R.id.txt_coupon_amount);
            this.amountDecimalView = (TextView) view.findViewById(R.id.txt_coupon_amount_decimal);
            this.discountSignView = (TextView) view.findViewById(R.id.txt_coupon_discount_sign);
            this.mtSendView = (TextView) view.findViewById(R.id.coupon_mt_send);
            this.timeLimitView = (TextView) view.findViewById(R.id.txt_coupon_time_limit);
            this.priceLimitView = (TextView) view.findViewById(R.id.txt_coupon_price_limit);
            this.goUseView = (TextView) view.findViewById(R.id.txt_go_use);
            this.remainSpaceView = view.findViewById(R.id.remain_space);
            this.useLimitLayout = view.findViewById(R.id.layout_use_limit);
            this.useLimitView = (TextView) view.findViewById(R.id.txt_use_limit);
            // The holder itself is the click listener, so no extra listener object is created per
            // row.
            this.useLimitLayout.setOnClickListener(this);
        }

        /**
         * Fills the row in order: title, amount display, shipping and limit texts, then the go-use
         * button. The amount step and the shipping step each have their own PatchProxy check, so a
         * patch can replace either step alone while the other steps still run.
         */
        void bindData(ActInfoCoupon actInfoCoupon) {
            ActInfoCoupon actInfoCoupon2 = actInfoCoupon;
            Object[] objArr = {actInfoCoupon2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "83a84ac82633bda88f1f88327388173f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "83a84ac82633bda88f1f88327388173f");
                return;
            }
            this.coupon = actInfoCoupon2;
            TextViewUtils.setText(this.titleView, actInfoCoupon2.title);
            Object[] objArr2 = {actInfoCoupon2};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "e1b7c00b6fed34cb2d03227a0436c78a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "e1b7c00b6fed34cb2d03227a0436c78a");
            } else if (actInfoCoupon2.couponType != 2) {
                this.moneySignView.setVisibility(View.VISIBLE);
                this.amountView.setText(NumberUtils.formatInteger(actInfoCoupon2.amount));
                this.amountDecimalView.setText(CouponAdapter2.this.formatAmount(actInfoCoupon2.amount));
                this.discountSignView.setVisibility(View.GONE);
            } else {
                this.moneySignView.setVisibility(View.GONE);
                this.amountView.setText(NumberUtils.formatInteger(actInfoCoupon2.amount));
                this.amountDecimalView.setText(CouponAdapter2.this.formatAmount(actInfoCoupon2.amount));
                this.discountSignView.setVisibility(View.VISIBLE);
            }
            Object[] objArr3 = {actInfoCoupon2};
            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "9bd2c954cce633a343c9acb1a0a1145c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "9bd2c954cce633a343c9acb1a0a1145c");
            } else {
                // shippingType 1 shows mtSendView, and any other value hides it.
                this.mtSendView.setVisibility(actInfoCoupon2.shippingType == 1 ? View.VISIBLE : View.GONE);
                View view = this.remainSpaceView;
                int titleVisibility = View.GONE;
                // Only the common layout touches remainSpaceView, and only when the view was
                // found. It is shown exactly when mtSendView is hidden.
                if (CouponAdapter2.this.useCommonLayout && view != null) {
                    view.setVisibility(actInfoCoupon2.shippingType == 1 ? View.GONE : View.VISIBLE);
                }
                TextViewUtils.setText(this.timeLimitView, actInfoCoupon2.validTimeDesc);
                TextViewUtils.setText(this.priceLimitView, actInfoCoupon2.priceLimit);
                TextView textView = this.useLimitView;
                String useLimits = actInfoCoupon2.useLimits;
                Context d = CouponAdapter2.this.context;
                // The string resource is handed to TextViewUtils.setTextOrDefault as the fallback
                // it can show in place of useLimits.
                TextViewUtils.setTextOrDefault(textView, useLimits, d.getString(R.string.wm_page_home_coupon_dialog_use_limit_default));
                View placeHolder = this.titlePlaceHolder;
                // titleVisibility starts as GONE and changes only here. Example: useCommonLayout
                // false with shippingType 1 gives VISIBLE, and every other combination leaves the
                // placeholder GONE.
                if (!CouponAdapter2.this.useCommonLayout && actInfoCoupon2.shippingType == 1) {
                    titleVisibility = View.VISIBLE;
                }
                placeHolder.setVisibility(titleVisibility);
            }
            // This call is outside the two inner patch checks, so it runs on every bind unless the
            // whole of bindData is patched. pageType and sourcePage are read at this moment.
            CommonTextUtil.bindUseButton(CouponAdapter2.this.pageType, this.goUseView, CouponAdapter2.this.context, CouponAdapter2.this.sourcePage);
        }

        @Override
        public final void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e31cac3ff6064de502ab43780bfa60d", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e31cac3ff6064de502ab43780bfa60d");
            } else if (view.getId() == R.id.layout_use_limit && CouponAdapter2.getUseLimitListener(CouponAdapter2.this) != null) {
                CouponAdapter2.getUseLimitListener(CouponAdapter2.this).onUseLimitClick(this.coupon);
            }
        }
    }
}
