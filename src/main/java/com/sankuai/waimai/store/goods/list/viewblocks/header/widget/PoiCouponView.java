/*
 * Renders one shop coupon as a card whose background and content fade in with an animation ratio,
 * and reports clicks and exposure to listeners. init builds a background view and an inflated
 * content layout. setData paints the texts, colors, currency symbol and corner tag from a coupon
 * item. applyAnimationValue then drives alpha, clickability and exposure together from a single
 * ratio. While attached, the view is registered with the CouponManager singleton and rebinds
 * itself when a change for the same coupon id arrives. Exposure can only fire after setData has
 * run, because setData is what creates the exposure helper.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.coupons.CouponLabelBinder;
import com.sankuai.waimai.store.expose.ExposeHelper;
import com.sankuai.waimai.store.manager.coupon.CouponManager;
import com.sankuai.waimai.store.newwidgets.HorizontalFlowLayout;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

public class PoiCouponView extends FrameLayout implements CouponManager.CouponChangeListener {
    /**
     * Hook checked at the start of most methods here: when it is set and PatchProxy reports
     * support, the call is dispatched through PatchProxy and the rest of the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain view that carries the state-dependent card drawable; it is added before contentView,
     * so it draws beneath it.
     */
    private View backgroundView;
    private View contentView;

    @NonNull
    private TextView valueText;
    @NonNull
    private TextView nameText;
    @NonNull
    private TextView statusText;
    @NonNull
    private TextView limitText;
    @NonNull
    private TextView dateText;
    @NonNull
    private ImageView rightTagIcon;
    @NonNull
    private ImageView exchangeLogo;
    @NonNull
    private TextView rmbSymbol;
    @NonNull
    private TextView discountSymbol;

    /**
     * Read from a dimension resource and used only to derive animationRange.
     */
    private int maxWidth;
    /**
     * maxWidth minus padding; for example, if the dimensions resolve to 210 px and 60 px, the
     * range is 150 px.
     */
    private int animationRange;

    private OnCouponExposeListener onCouponExposeListener;

    private HorizontalFlowLayout labelList;

    private CouponLabelBinder couponLabelAdapter;

    /**
     * Rebuilt on every non-null setData; it stays null until the first bind, which applyAlpha
     * checks before exposing.
     */
    private ExposeHelper<String> exposeHelper;

    private int padding;

    private Context context;

    /**
     * Last bound coupon: the click payload, part of the exposure key, and the id that
     * onCouponChanged matches against.
     */
    private Poi.PoiCouponItem couponItem;

    /**
     * 0 when built from XML; the value 4 selects the alternate member and new-user corner icons in
     * setData.
     */
    private int displayType;

    private OnCouponClickListener onCouponClickListener;

    public interface OnCouponExposeListener {
        void onExpose(@NonNull PoiCouponView couponView, String couponId);
    }

    public interface OnCouponClickListener {
        void onCouponClick(@NonNull PoiCouponView couponView, @NonNull Poi.PoiCouponItem couponInfo);
    }

    /**
     * Layout-inflation constructor; it has no way to pass a display type, so it always binds type
     * 0.
     */
    public PoiCouponView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "e0a0ef163fb183f5e9c2df5d276168c0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "e0a0ef163fb183f5e9c2df5d276168c0");
            return;
        }
        init(context, 0);
    }

    public PoiCouponView(@NonNull Context context, int displayType) {
        super(context);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, new Integer(displayType)}, this, changeQuickRedirect, false, "e7ad25559622a3b5e46d2d32be0f2a58", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(displayType)}, this, changeQuickRedirect, false, "e7ad25559622a3b5e46d2d32be0f2a58");
            return;
        }
        init(context, displayType);
    }

    /**
     * Builds the view tree once per instance. It caches every child view the later methods write
     * to, so setData and the alpha methods assume this has already run.
     */
    private void init(Context context, int displayType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, new Integer(displayType)}, this, changeQuickRedirect, false, "e7a8fe4683532446ab66096bc38fca4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(displayType)}, this, changeQuickRedirect, false, "e7a8fe4683532446ab66096bc38fca4a");
            return;
        }
        this.context = context;
        this.displayType = displayType;
        final Resources resources = context.getResources();
        backgroundView = new View(context);
        maxWidth = resources.getDimensionPixelSize(R.dimen.wm_sc_common_dimen_70);
        backgroundView.setBackgroundResource(R.drawable.wm_st_goods_list_bg_coupon_normal);
        // Inflated with attachToRoot false so it can be added explicitly after backgroundView,
        // which keeps the content drawn on top.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.wm_st_goods_list_layout_coupon_expand_content_old, this, false);
        padding = resources.getDimensionPixelSize(R.dimen.wm_sc_common_dimen_20);
        animationRange = maxWidth - padding;
        valueText = contentView.findViewById(R.id.txt_coupon_value);
        nameText = contentView.findViewById(R.id.txt_coupon_name);
        statusText = contentView.findViewById(R.id.txt_coupon_status);
        limitText = contentView.findViewById(R.id.txt_coupon_limit);
        labelList = (HorizontalFlowLayout) contentView.findViewById(R.id.good_list_hf_coupon_label_list);
        dateText = contentView.findViewById(R.id.txt_coupon_date);
        rightTagIcon = contentView.findViewById(R.id.icon_coupon_right_tag);
        exchangeLogo = contentView.findViewById(R.id.exchange_logo);
        rmbSymbol = contentView.findViewById(R.id.tv_rmb_symbol);
        discountSymbol = contentView.findViewById(R.id.tv_discount_symbol);

        // Content starts fully transparent and becomes visible only when an animation ratio is
        // applied through setContentAlpha.
        contentView.setAlpha(0.0f);

        addView(backgroundView);
        addView(contentView);
        couponLabelAdapter = new CouponLabelBinder(PoiCouponView.this.context, labelList);
        // clickListener is a field initializer, so it is already assigned when the constructor
        // body reaches init.
        setOnClickListener(clickListener);
    }

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    public void setOnCouponExposeListner(OnCouponExposeListener onCouponExposeListener) {
        this.onCouponExposeListener = onCouponExposeListener;
    }

    @Override
    public void onAttachedToWindow() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "2e1a0872cea59da7de61723e36d3fe6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "2e1a0872cea59da7de61723e36d3fe6c");
            return;
        }
        super.onAttachedToWindow();
        // Registration lasts only while attached, so coupon changes made elsewhere refresh this
        // card only while it is on screen.
        CouponManager.getInstance().addListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "5a1e916646b8aea2ab2cb3487a7c85a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "5a1e916646b8aea2ab2cb3487a7c85a7");
            return;
        }
        super.onDetachedFromWindow();
        // Unregisters so the singleton stops calling onCouponChanged on a view that has left the
        // window.
        CouponManager.getInstance().removeListener(this);
    }

    /**
     * Binds one coupon: it picks the background and text colors from the coupon's state and type,
     * then fills the texts, and finally installs a fresh exposure helper.
     */
    public void setData(Poi.PoiCouponItem couponInfo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{couponInfo}, this, changeQuickRedirect, false, "b5eb5117bf4268c313a9ea7d9da78645", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponInfo}, this, changeQuickRedirect, false, "b5eb5117bf4268c313a9ea7d9da78645");
            return;
        }
        // Assigned before the null check, so passing null clears the click payload and blocks
        // exposure while leaving the previous texts on screen.
        couponItem = couponInfo;
        if (couponInfo == null) {
            return;
        }

        // A gone coupon greys every text and uses the sold-out background. A received coupon
        // without a scheme URL only recolors the status text and switches to the received
        // background.
        if (couponInfo.isCouponHasGone()) {
            backgroundView.setBackgroundResource(R.drawable.wm_st_goods_list_bg_coupon_sold_out);
            int color = context.getResources().getColor(R.color.wm_sg_color_999999);
            valueText.setTextColor(color);
            nameText.setTextColor(color);
            statusText.setTextColor(color);
            limitText.setTextColor(color);
            dateText.setTextColor(color);
            rmbSymbol.setTextColor(color);
            discountSymbol.setTextColor(color);
        } else if (couponInfo.isCouponReceived() && TextUtils.isEmpty(couponInfo.mSchemeUrl)) {
            backgroundView.setBackgroundResource(R.drawable.wm_st_goods_list_bg_coupon_received);
            int color = context.getResources().getColor(R.color.wm_st_common_text_money);
            statusText.setTextColor(color);
        }
        // Labels are rendered by CouponLabelBinder into the flow layout found in init.
        couponLabelAdapter.showLabels(couponInfo.couponLabelList);

        //兑换券
        if (couponInfo.couponShowType == 4) {
            int color = context.getResources().getColor(R.color.wm_sg_color_603f23);
            valueText.setTextColor(color);
            nameText.setTextColor(color);
            statusText.setTextColor(color);
            limitText.setTextColor(color);
            dateText.setTextColor(color);
            rmbSymbol.setTextColor(color);
            discountSymbol.setTextColor(color);
            if (couponInfo.isCouponReceived()) {
                backgroundView.setBackgroundResource(R.drawable.wm_st_goods_list_bg_coupon_exchange_received);
            } else {
                backgroundView.setBackgroundResource(R.drawable.wm_st_goods_list_bg_coupon_exchange_normal);
            }
            limitText.setVisibility(GONE);
            exchangeLogo.setVisibility(VISIBLE);
        } else {
            limitText.setVisibility(VISIBLE);
            exchangeLogo.setVisibility(GONE);
        }

        //折扣券
        if (couponInfo.couponShowType == 2 && !MathUtils.isEqual(couponInfo.mCouponValue, 0.0d)) {
            ViewVisibilityUtil.setVisible(discountSymbol);
            ViewVisibilityUtil.setGone(rmbSymbol);
        } else {
            ViewVisibilityUtil.setGone(discountSymbol);
            ViewVisibilityUtil.setVisible(rmbSymbol);
        }
        // The value is formatted through MathUtils.formatNumber, while the other texts are shown
        // exactly as supplied by the coupon item.
        String couponValueText = MathUtils.formatNumber(couponInfo.mCouponValue);
        nameText.setText(couponInfo.mCouponName);
        valueText.setText(couponValueText);
        statusText.setText(couponInfo.mCouponButtonText);
        limitText.setText(couponInfo.mCouponConditionText);
        dateText.setText(couponInfo.mCouponValidTimeText);

        //couponShowType 优先级高于 newUser
        if (couponInfo.isCouponHasGone()) {
            rightTagIcon.setVisibility(View.GONE);
        } else if (couponInfo.couponShowType == 3) {
            rightTagIcon.setVisibility(View.VISIBLE);

            rightTagIcon.setImageResource(displayType == 4 ?
                    R.drawable.wm_sc_new_good_list_member_icon : R.drawable.wm_sc_coupons_list_ic_coupon_member);
        } else if (couponInfo.mIsLimitNewUser) {
            rightTagIcon.setVisibility(View.VISIBLE);
            rightTagIcon.setImageResource(displayType == 4 ? R.drawable.wm_st_goods_list_ic_coupon_new_user :
                    R.drawable.wm_sc_coupons_list_ic_coupon_new_user);
        } else {
            rightTagIcon.setVisibility(View.GONE);
        }

        // The helper is recreated per bind. Its onExpose forwards the key to the expose listener
        // only when one is set, and returns true either way.
        exposeHelper = new ExposeHelper<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onExpose(View view, String couponId) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, couponId}, this, changeQuickRedirect, false, "37e2a90835d5923e05fcbcebdfd4ab86", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{view, couponId}, this, changeQuickRedirect, false, "37e2a90835d5923e05fcbcebdfd4ab86");
                }
                if (getExposeListener(PoiCouponView.this) != null) {
                    getExposeListener(PoiCouponView.this).onExpose(PoiCouponView.this, couponId);
                }
                return true;
            }
        };
    }

    public Poi.PoiCouponItem getData() {
        return couponItem;
    }

    /**
     * Changes only the content layer's alpha; the background alpha is set separately in
     * applyAnimationValue.
     */
    public void setContentAlpha(final float alpha) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, "758c9f7beb8fc7d436538d22268d60c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, "758c9f7beb8fc7d436538d22268d60c1");
            return;
        }
        if (null == contentView) {
            return;
        }
        contentView.setAlpha(alpha);
    }

    /**
     * Exposes the precomputed pixel range so a caller can turn a scroll or drag offset into a
     * ratio.
     */
    public int getAnimationRange() {
        return animationRange;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{hasWindowFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5c45324d1ea55a99220d60ad615940ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hasWindowFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5c45324d1ea55a99220d60ad615940ad");
            return;
        }
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus counts as hidden and resets exposure; regaining it restores the
        // current reveal state. applyAlpha only drives exposure tracking and changes no view alpha.
        if (!hasWindowFocus) {
            applyAlpha(0.0f);
            return;
        }

        // contentView's alpha holds the last ratio passed to applyAnimationValue, so regaining
        // focus re-exposes only a card that was fully revealed.
        applyAlpha(contentView.getAlpha());
    }

    /**
     * Applies one animation step. The offset is only logged; the ratio alone sets the background
     * and content alpha, clickability and exposure.
     */
    public final void applyAnimationValue(final int offset, final float ratio) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(offset), new Float(ratio)}, this, changeQuickRedirect, false, "1d2211cde7c862a7e7f8afdacba9fd00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(offset), new Float(ratio)}, this, changeQuickRedirect, false, "1d2211cde7c862a7e7f8afdacba9fd00");
            return;
        }
        LogUtil2.log("PoiCouponView", "set anim value: offset = %d, ratio = %.3f", offset, ratio);

        applyAlpha(ratio);

        // The card accepts clicks only when fully revealed, as judged by MathUtils.isEqual against
        // 1.0, so a half-faded card ignores taps.
        setClickable(MathUtils.isEqual((double) ratio, 1.0d));
        // Background and content fade together with the same ratio.
        backgroundView.setAlpha(ratio);
        setContentAlpha(ratio);
    }

    /**
     * Only the endpoints matter: a ratio of 1 exposes the coupon, a ratio of 0 resets the helper,
     * and any ratio in between leaves exposure untouched.
     */
    public final void applyAlpha(float ratio) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Float(ratio)}, this, changeQuickRedirect, false, "19d1cdb21bc1348e346abc1fd56e2227", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(ratio)}, this, changeQuickRedirect, false, "19d1cdb21bc1348e346abc1fd56e2227");
            return;
        }
        // No coupon data bound yet, so there is nothing to expose
        if (exposeHelper == null || couponItem == null) {
            return;
        }
        if (MathUtils.isEqual((double) ratio, 1.0d)) {
            // The key concatenates the coupon id with this view's hash code; for example, id 123
            // and hash 456 give "123456", which keeps the key distinct between views showing the
            // same coupon.
            exposeHelper.expose(this, String.valueOf(couponItem.mCouponId) + hashCode());
        } else if (MathUtils.isEqual((double) ratio, 0.0d)) {
            exposeHelper.reset();
        }
    }

    /**
     * Receives coupon updates from CouponManager and rebinds only when the update carries the same
     * id as the coupon currently shown; updates for other coupons are ignored.
     */
    @Override
    public final void onCouponChanged(Poi.PoiCouponItem couponInfo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{couponInfo}, this, changeQuickRedirect, false, "b580299ab6b5a22898101809e6c8beae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponInfo}, this, changeQuickRedirect, false, "b580299ab6b5a22898101809e6c8beae");
            return;
        }
        if (couponInfo == null) {
            return;
        }
        //couponItem是旧的优惠券，couponInfo是基于旧的优惠券更新发生变化后的优惠券
        if (couponItem == null || couponItem.mCouponId != couponInfo.mCouponId) {
            return;
        }
        setData(couponInfo);
    }

    /**
     * Forwards taps to the click listener with the bound coupon, doing nothing if either is
     * missing.
     */
    private OnClickListener clickListener = new OnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(View v) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "e88bd07fabc0488238e7cfa1bdc19a06", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "e88bd07fabc0488238e7cfa1bdc19a06");
                return;
            }
            if (getClickListener(PoiCouponView.this) == null || getCouponItem(PoiCouponView.this) == null) {
                return;
            }
            getClickListener(PoiCouponView.this).onCouponClick(PoiCouponView.this,
                    getCouponItem(PoiCouponView.this));
        }
    };

    /**
     * Static accessors that the anonymous click listener and expose helper use to read this view's
     * fields.
     */
    public static PoiCouponView.OnCouponClickListener getClickListener(PoiCouponView poiCouponView) {
        return poiCouponView.onCouponClickListener;
    }

    public static Poi.PoiCouponItem getCouponItem(PoiCouponView poiCouponView) {
        return poiCouponView.couponItem;
    }

    public static PoiCouponView.OnCouponExposeListener getExposeListener(PoiCouponView poiCouponView) {
        return poiCouponView.onCouponExposeListener;
    }

}
