/*
 * Shows the coupon row of the buy preview in one of three states: a formatted discount amount with
 * an optional description, a count of usable coupons, or a grey no-coupon text. Every constructor
 * zeroes amount and inflates the row layout into this view. The two TextViews are looked up only
 * in onFinishInflate, so all display methods assume it has run. setCouponData chooses a state from
 * a CouponPreviewBean and setSelectedCouponData from a bare amount. getAmount reports the discount
 * last stored, which is 0 in the count and no-coupon states.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.preview.CouponPreviewBean;
import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class BuyCouponView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Discount currently displayed. It is kept in step by setCouponData, setSelectedCouponData and
     * showNoCoupon, and read back by getAmount.
     */
    private double amount;
    private TextView amountView;
    private TextView descriptionView;

    public BuyCouponView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d5f39e22e07bcbb287692fe40ffb0738", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d5f39e22e07bcbb287692fe40ffb0738");
            return;
        }
        this.amount = 0.0d;
        initView(context);
    }

    public BuyCouponView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "a0ee1fad32d42fdea2dcd63a8353e2ba", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "a0ee1fad32d42fdea2dcd63a8353e2ba");
            return;
        }
        this.amount = 0.0d;
        initView(context);
    }

    public BuyCouponView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "33fa408a5975c2fbe22e42179cf0ae3f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "33fa408a5975c2fbe22e42179cf0ae3f");
            return;
        }
        this.amount = 0.0d;
        initView(context);
    }

    public BuyCouponView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "e6ad3f0ad47f0296e8660712d11c0758", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "e6ad3f0ad47f0296e8660712d11c0758");
            return;
        }
        this.amount = 0.0d;
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fe660d153927978ad4dd76f823b2a1be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fe660d153927978ad4dd76f823b2a1be");
        } else {
            // Attaches the layout's views as children of this RelativeLayout rather than of a new
            // parent.
            LayoutInflater.from(context).inflate(R.layout.legwork_preview_buy_coupon, this, true);
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "614cc9ffede3263ec8a6f25b758306c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "614cc9ffede3263ec8a6f25b758306c8");
            return;
        }
        super.onFinishInflate();
        // Until these two lookups run, both fields are null and every display method below would
        // throw a NullPointerException.
        this.amountView = (TextView) findViewById(R.id.legwork_preview_coupon_amount);
        this.descriptionView = (TextView) findViewById(R.id.legwork_preview_coupon_description);
    }

    public void setCouponData(CouponPreviewBean couponPreviewBean) {
        if (PatchProxy.isSupport(new Object[]{couponPreviewBean}, this, changeQuickRedirect, false, "f4bc1a0f6450ece24b72c25d2b52e807", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponPreviewBean}, this, changeQuickRedirect, false, "f4bc1a0f6450ece24b72c25d2b52e807");
            return;
        }
        if (couponPreviewBean == null) {
            showNoCoupon();
        } else if (!couponPreviewBean.disable && !TextUtils.isEmpty(couponPreviewBean.couponViewId) && couponPreviewBean.amount > 0.0d) {
            // Reached only when the coupon is enabled, has a non-empty couponViewId and has a
            // positive amount. An amount of exactly 0 falls through to the count test even when a
            // coupon id is present.
            this.amount = couponPreviewBean.amount;
            setAmount(this.amount);
            setAmountDescription(couponPreviewBean.couponDesc);
        } else if ((!couponPreviewBean.disable && TextUtils.isEmpty(couponPreviewBean.couponViewId) && couponPreviewBean.count > 0) || (couponPreviewBean.disable && !TextUtils.isEmpty(couponPreviewBean.couponViewId) && couponPreviewBean.count > 0)) {
            // Only a coupon count is available: show it instead of a discount amount
            this.amount = 0.0d;
            // The count branch needs count > 0 plus either an enabled coupon with an empty
            // couponViewId or a disabled coupon with a non-empty one. For example, enabled with id
            // "c1", amount 0 and count 2 fails both halves and shows no coupon. Enabled with an
            // empty id and count 2 shows "2" followed by the suffix string.
            this.amountView.setText(couponPreviewBean.count + LegworkApp.getContext().getString(R.string.legwork_preview_buy_coupon_count_suffix));
            this.amountView.setTextColor(getResources().getColor(R.color.legwork_common_text_color_FFFB4E44));
            this.amountView.setTypeface(null, Typeface.NORMAL);
            // Clears any description left over from an earlier amount state.
            setAmountDescription("");
        } else {
            // Covers every remaining bean, such as a disabled coupon with an empty id, or any bean
            // with a zero count.
            showNoCoupon();
        }
    }

    public void setSelectedCouponData(double d) {
        if (PatchProxy.isSupport(new Object[]{new Double(d)}, this, changeQuickRedirect, false, "468ef244c66aaa401c08dba4e8eec631", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Double(d)}, this, changeQuickRedirect, false, "468ef244c66aaa401c08dba4e8eec631");
            return;
        }
        // Stored before the branch; in the zero case showNoCoupon resets it to 0 again.
        this.amount = d;
        if (d == 0.0d) {
            // Only exactly 0.0 counts as no selection; any other value, negative included, is
            // shown as a discount.
            showNoCoupon();
        } else {
            // The description view is not touched here, so it keeps whatever the last
            // setCouponData call left.
            setAmount(d);
        }
    }

    void showNoCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "712c1f85625c0f68d67cba5963773bed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "712c1f85625c0f68d67cba5963773bed");
            return;
        }
        // Resets amount so getAmount reports 0 whichever path led here.
        this.amount = 0.0d;
        this.amountView.setText(R.string.legwork_preview_buy_no_coupon);
        this.amountView.setTextColor(getResources().getColor(R.color.legwork_common_text_color_FFC1C1C1));
        this.amountView.setTypeface(null, Typeface.NORMAL);
        setAmountDescription("");
    }

    /**
     * Changes only the text and style; callers must store amount themselves before calling.
     */
    private void setAmount(double d) {
        if (PatchProxy.isSupport(new Object[]{new Double(d)}, this, changeQuickRedirect, false, "c1924436432247917c5f102d1e3306a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Double(d)}, this, changeQuickRedirect, false, "c1924436432247917c5f102d1e3306a8");
            return;
        }
        // Formats the amount with formatDecimal into the discount string, in bold,
        // unlike the normal style used for the count and no-coupon texts.
        TextFormatUtils.setTextWithYenSize(this.amountView, getResources().getString(R.string.legwork_preview_buy_coupon_discount, TextFormatUtils.formatDecimal(d)), 10);
        this.amountView.setTypeface(null, Typeface.BOLD);
        this.amountView.setTextColor(getResources().getColor(R.color.legwork_common_text_color_FFFB4E44));
    }

    private void setAmountDescription(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "6437b338dcdb32cfeb5eafb444f5f3e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "6437b338dcdb32cfeb5eafb444f5f3e2");
        } else if (TextUtils.isEmpty(str)) {
            // A null or empty description hides the view instead of leaving a blank line.
            this.descriptionView.setVisibility(View.GONE);
        } else {
            this.descriptionView.setVisibility(View.VISIBLE);
            this.descriptionView.setText(str);
        }
    }

    /**
     * Returns the stored field and never reads the TextView, so it is 0 while the count text is
     * shown.
     */
    public double getAmount() {
        return this.amount;
    }
}
