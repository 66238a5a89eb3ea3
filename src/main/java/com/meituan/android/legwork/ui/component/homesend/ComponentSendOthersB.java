/*
 * ComponentSendOthersB is a SendPreviewOthersView variant built on a layout that has a pay-type
 * line and no remark input. init binds the inherited view fields into that layout and creates
 * mPayTypeView. setTipFee, updateCoupon and setInsurance each call the base method, then make
 * their text bold when it is non-empty. The remark-related overrides do nothing or return an empty
 * string, and initOthers only stores the callback. The pay-type methods read mPayTypeView, so they
 * depend on init having run first.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.bean.preview.CouponPreviewBean;
import com.meituan.android.legwork.bean.preview.GoodsInsurance;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

@Keep
public class ComponentSendOthersB extends SendPreviewOthersView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until init runs; only setPayTypeDescription and setPayTypeClickListener use it.
     */
    private TextView mPayTypeView;

    /**
     * The three remark overrides are empty because the layout has no remark field, so listeners,
     * text and length limits are dropped.
     */
    @Override
    public void setRemarkFocusListener(View.OnFocusChangeListener onFocusChangeListener) {
    }

    @Override
    public void setRemarkInfo(String str) {
    }

    @Override
    public void setRemarkLimitLengthToast(int i, String str) {
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attributeSet, RelativeLayout relativeLayout) {
        Object[] objArr = {context, attributeSet, relativeLayout};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff9d174a720d595f0d8ec556a4f3719e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff9d174a720d595f0d8ec556a4f3719e");
            return;
        }
        this.mContext = context;
        // inflate with attachToRoot true returns the parent passed in, not the inflated child, so
        // mRoot is relativeLayout itself. The findViewById calls below then search the newly
        // attached content.
        this.mRoot = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.legwork_ab_send_preview_others_b, relativeLayout, true);
        this.sendCouponLl = (LinearLayout) this.mRoot.findViewById(R.id.legwork_send_coupon_ll);
        this.sendCouponTv = (TextView) this.mRoot.findViewById(R.id.legwork_send_coupon);
        this.insuranceRl = (RelativeLayout) this.mRoot.findViewById(R.id.legwork_send_insurance_rl);
        this.insuranceTv = (TextView) this.mRoot.findViewById(R.id.legwork_send_insurance);
        this.insuranceDesTv = (TextView) this.mRoot.findViewById(R.id.legwork_send_insurance_tips);
        this.insuranceDivider = this.mRoot.findViewById(R.id.insurance_ll_divider);
        this.tipFeeLl = (LinearLayout) this.mRoot.findViewById(R.id.legwork_send_tip_fee_ll);
        this.tipFeeTv = (TextView) this.mRoot.findViewById(R.id.legwork_send_tip_fee_tv);
        this.mTvViewAgreement = (TextView) this.mRoot.findViewById(R.id.tv_view_agreement);
        // This layout has no remark input; a hidden placeholder keeps the base class working
        this.remarkEt = new AutoCompleteTextView(this.mContext);
        this.remarkEt.setVisibility(View.GONE);
        this.mPayTypeView = (TextView) this.mRoot.findViewById(R.id.legwork_pay_mode_description);
    }

    @Override
    public void setTipFee(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1adfc45f85b984fb4c2e28c78e082d36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1adfc45f85b984fb4c2e28c78e082d36");
            return;
        }
        super.setTipFee(str);
        // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL; a null typeface keeps the default
        // family. For example, setTipFee("") gives normal text and setTipFee("5") gives bold.
        this.tipFeeTv.setTypeface(null, !TextUtils.isEmpty(str) ? 1 : 0);
    }

    @Override
    public String updateCoupon(CouponPreviewBean couponPreviewBean) {
        Object[] objArr = {couponPreviewBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "368e26ab9da8b3c943fd023e5005e822", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "368e26ab9da8b3c943fd023e5005e822");
        }
        // The base result is kept so the bold state follows the same text that is returned; null
        // or "" gives normal style.
        String updateCoupon = super.updateCoupon(couponPreviewBean);
        this.sendCouponTv.setTypeface(null, !TextUtils.isEmpty(updateCoupon) ? 1 : 0);
        return updateCoupon;
    }

    @Override
    public void setInsurance(GoodsInsurance goodsInsurance) {
        Object[] objArr = {goodsInsurance};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26a3130d6bedad331db803ce95df432b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26a3130d6bedad331db803ce95df432b");
            return;
        }
        super.setInsurance(goodsInsurance);
        // setInsurance returns nothing, so the text is read back from insuranceTv after super has
        // filled it.
        this.insuranceTv.setTypeface(null, !TextUtils.isEmpty(this.insuranceTv.getText()) ? 1 : 0);
    }

    @Override
    public void hideOrShowInputMethod(boolean z) {
    }

    @Override
    public String getRemarkInfo() {
        // Always empty: the hidden placeholder's text is never read.
        return "";
    }

    @Override
    public void initOthers(HomeSendView.OthersCallback othersCallback) {
        // Stores the callback without calling super.initOthers, so whatever the base does beyond
        // that is skipped here.
        this.mListener = othersCallback;
    }

    @Override
    public void setPayTypeDescription(int i, boolean z) {
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eaafa455d2bdec3d91c332f70d75f64f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eaafa455d2bdec3d91c332f70d75f64f");
            return;
        }
        // The color is reset first so the warning color set by the last branch does not carry over
        // into a later call.
        this.mPayTypeView.setTextColor(this.mContext.getResources().getColor(R.color.legwork_common_text_color_FF333333));
        // i of 0 clears the text and 1 shows the online title. Any other value depends on z: for
        // example, (2, true) shows the balance title, and (2, false) shows the not-enough text in
        // the tips color.
        if (i == 0) {
            this.mPayTypeView.setText("");
        } else if (i == 1) {
            this.mPayTypeView.setText(this.mContext.getString(R.string.legwork_pay_mode_online_title));
        } else if (z) {
            this.mPayTypeView.setText(this.mContext.getString(R.string.legwork_pay_mode_balance_title));
        } else {
            this.mPayTypeView.setTextColor(this.mContext.getResources().getColor(R.color.legwork_send_address_tips));
            this.mPayTypeView.setText(this.mContext.getString(R.string.legwork_preview_balance_not_enough));
        }
    }

    @Override
    public void setPayTypeClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5248d4cef49e916edb916c71ad0dfe18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5248d4cef49e916edb916c71ad0dfe18");
        } else if (onClickListener != null) {
            this.mPayTypeView.setOnClickListener(onClickListener);
        } else {
            // A null listener does not remove an earlier one; it only makes the view
            // non-clickable. A later non-null setOnClickListener makes it clickable again.
            this.mPayTypeView.setClickable(false);
        }
    }
}
