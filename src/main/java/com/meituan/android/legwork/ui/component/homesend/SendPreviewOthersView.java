/*
 * Builds and drives an order-preview section made of a coupon row, a goods-insurance row with a
 * tip popup, a collapsible area holding the tip fee and remark, and an agreement link. init must
 * run first because it inflates the layout and caches every child view that the other methods
 * dereference. initOthers then stores the OthersCallback and wires the remark and collapse clicks.
 * After that the host pushes data in through updateCoupon, updateInsurance, setInsurance,
 * setTipFee and setRemarkInfo, and reads the remark back with getRemarkInfo. State shared across
 * calls is selectedTipType, isInsuranceReport and mCloseInsuranceTips; clearOthers resets the
 * first two and, once the popup exists, clears the third.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.preview.CouponPreviewBean;
import com.meituan.android.legwork.bean.preview.GoodsInsurance;
import com.meituan.android.legwork.ui.dialog.TipFeeDialogFragment;
import com.meituan.android.legwork.ui.util.LengthLimitFilter;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.KeyboardUtils;
import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;

public class SendPreviewOthersView implements HomeSendView {
    /**
     * Hook used by the Robust patch library. Each method first asks PatchProxy.isSupport whether a
     * patch covers it. If one does, accessDispatch runs the patch and the original body is skipped
     * through the early return.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected TextView insuranceDesTv;
    /**
     * Set once the insurance-row exposure event has been sent from updateInsurance, so repeated
     * updates report it only once. clearOthers sets it back to false, which lets the next cycle
     * report again.
     */
    protected boolean isInsuranceReport;
    /**
     * Placeholder token inside the backend's fillValueText. setInsurance replaces every occurrence
     * of it with the actual goods value.
     */
    private static final String INSURANCE_DESCRIPTION = "{x}";

    protected Context mContext;
    protected EditText remarkEt;
    protected OthersCallback mListener;
    protected TextView tipFeeTv;
    protected LinearLayout tipFeeLl;
    protected TextView sendCouponTv;
    protected LinearLayout sendCouponLl;
    protected LinearLayout moreServiceLl;
    protected LinearLayout moreServiceDetailLl;
    protected TextView moreServiceTv;
    protected RelativeLayout insuranceRl;
    protected TextView insuranceTv;
    protected View insuranceDivider;
    protected RelativeLayout mRoot;
    protected TextView mTvViewAgreement;
    /**
     * Insurance tip popup, inflated lazily on the first showInsurancePopup and then added to
     * mRoot. It stays null until then, which is why closeInsurancePop returns early on null.
     */
    protected View mInsurancePopView;
    /**
     * Becomes true when the popup is closed with finished=true, and from then on
     * showInsurancePopup returns without showing it. A closeInsurancePop(false) call resets it to
     * false.
     */
    protected boolean mCloseInsuranceTips;
    /**
     * Tip type from the last onTipSelected. It is handed back into the next tip dialog, and the
     * constructor and clearOthers both set it to 0.
     */
    private int selectedTipType;

    public SendPreviewOthersView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee444a5039ca345e81370e643d632ef5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee444a5039ca345e81370e643d632ef5");
            return;
        }
        selectedTipType = 0;
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout parent) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, parent}, this, changeQuickRedirect, false, "82a2fe8c67362d6ac8ccba13f234310b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, parent}, this, changeQuickRedirect, false, "82a2fe8c67362d6ac8ccba13f234310b");
            return;
        }
        mContext = context;
        // With attachToRoot true, LayoutInflater returns the parent rather than the inflated
        // layout's root. So mRoot is the passed-in parent, the lookups below search the whole
        // parent, and the popup is later added to the parent as well.
        mRoot = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.legwork_ab_send_preview_others, parent, true);
        sendCouponLl = (LinearLayout) mRoot.findViewById(R.id.legwork_send_coupon_ll);
        sendCouponTv = (TextView) mRoot.findViewById(R.id.legwork_send_coupon);
        moreServiceLl = (LinearLayout) mRoot.findViewById(R.id.legwork_send_more_service_ll);
        moreServiceDetailLl = (LinearLayout) mRoot.findViewById(R.id.legwork_send_more_service_detail_ll);
        moreServiceTv = (TextView) mRoot.findViewById(R.id.legwork_send_more_service_text);
        insuranceRl = (RelativeLayout) mRoot.findViewById(R.id.legwork_send_insurance_rl);
        insuranceTv = (TextView) mRoot.findViewById(R.id.legwork_send_insurance);
        insuranceDesTv = (TextView) mRoot.findViewById(R.id.legwork_send_insurance_tips);
        insuranceDivider = mRoot.findViewById(R.id.insurance_ll_divider);
        tipFeeLl = (LinearLayout) mRoot.findViewById(R.id.legwork_send_tip_fee_ll);
        tipFeeTv = (TextView) mRoot.findViewById(R.id.legwork_send_tip_fee_tv);
        remarkEt = (EditText) mRoot.findViewById(R.id.legwork_send_remark);
        mTvViewAgreement = (TextView) mRoot.findViewById(R.id.tv_view_agreement);
    }

    @Override
    public void initOthers(OthersCallback othersCallback) {
        if (PatchProxy.isSupport(new Object[]{othersCallback}, this, changeQuickRedirect, false, "4d996fd85c1027a9d117b7b34fe9fa46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{othersCallback}, this, changeQuickRedirect, false, "4d996fd85c1027a9d117b7b34fe9fa46");
            return;
        }
        mListener = othersCallback;
        // Remark taps go through onRemarkClicked, which grants focus only when the host is shown.
        remarkEt.setOnClickListener(view -> onRemarkClicked(view));
        moreServiceLl.setOnClickListener(view -> onMoreServiceClicked(view));
    }

    public void onRemarkClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "b94d886788b0a670081f9fe9addbcba8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "b94d886788b0a670081f9fe9addbcba8");
            return;
        }
        // The remark field becomes focusable only here. onRemarkFocusChanged takes focusability
        // away again when focus is lost, so each edit session has to start with a click while
        // mListener.isShown() is true.
        if (mListener != null && mListener.isShown()) {
            remarkEt.setFocusable(true);
            remarkEt.setFocusableInTouchMode(true);
            remarkEt.requestFocus();
        }
    }

    public void onMoreServiceClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6d3e5d9cf781e64c5b7ae7541f76b287", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6d3e5d9cf781e64c5b7ae7541f76b287");
            return;
        }
        // Toggles the detail area. Expanding swaps in the up arrow, clears the summary label and
        // passes the detail height to the listener. Collapsing restores the down arrow and the
        // summary text, and does not notify the listener.
        if (moreServiceDetailLl.getVisibility() == View.GONE) {
            moreServiceDetailLl.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources()
                    .getDrawable(R.drawable.legwork_send_more_service_arrow_up);
            moreServiceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            moreServiceTv.setText("");
            if (mListener != null) {
                mListener.onSelected(moreServiceDetailLl.getHeight());
            }
        } else {
            moreServiceDetailLl.setVisibility(View.GONE);
            Drawable drawable = mContext.getResources()
                    .getDrawable(R.drawable.legwork_send_more_service_arrow_down);
            moreServiceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // Collapsed summary label, reading "Tip, remarks".
            moreServiceTv.setText("小费、备注");
        }
    }

    @Override
    public void setCouponClickListener(View.OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{clickListener}, this, changeQuickRedirect, false, "57088274ea1ff1bd61950c378545dfe9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clickListener}, this, changeQuickRedirect, false, "57088274ea1ff1bd61950c378545dfe9");
            return;
        }
        sendCouponLl.setOnClickListener(clickListener);
    }

    @Override
    public void setInsuranceClickListener(final View.OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{clickListener}, this, changeQuickRedirect, false, "a008a3cc9effa5b44dc65972f81b73dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clickListener}, this, changeQuickRedirect, false, "a008a3cc9effa5b44dc65972f81b73dd");
            return;
        }
        // Wraps the caller's listener so that every tap on the insurance row first runs
        // onInsuranceClicked's popup and reporting steps.
        insuranceRl.setOnClickListener(
                view -> onInsuranceClicked(clickListener, view));
    }

    public void onInsuranceClicked(View.OnClickListener clickListener, View view) {
        if (PatchProxy.isSupport(new Object[]{clickListener, view}, this, changeQuickRedirect, false, "0bb4c60c5d940bdd7781f4625df535d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clickListener, view}, this, changeQuickRedirect, false, "0bb4c60c5d940bdd7781f4625df535d7");
            return;
        }
        // Closing with finished=true marks the popup as dismissed for good, so later
        // updateInsurance calls will not bring it back. If the popup was never created, this does
        // nothing.
        closeInsurancePop(true);
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        if (mListener != null) {
            // Within this class, onResult gets true at click and close sites and false at the
            // sites where something is displayed.
            mListener.onResult(true, "b_banma_g5m5nu0e_mc");
        }
    }

    @Override
    public void setAgreementClickListener(View.OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{clickListener}, this, changeQuickRedirect, false, "bb5facd6be41bc4d00ac0fd74af26c72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clickListener}, this, changeQuickRedirect, false, "bb5facd6be41bc4d00ac0fd74af26c72");
            return;
        }
        mTvViewAgreement.setOnClickListener(clickListener);
    }

    @Override
    public void setRemarkFocusListener(final View.OnFocusChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "80a9bab4323d6e002d2e959ebab3661a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "80a9bab4323d6e002d2e959ebab3661a");
            return;
        }
        // Wraps the caller's focus listener so the focusability reset in onRemarkFocusChanged
        // always runs before it.
        remarkEt.setOnFocusChangeListener(
                (view, hasFocus) -> onRemarkFocusChanged(listener, view, hasFocus));
    }

    public void onRemarkFocusChanged(View.OnFocusChangeListener original, View v, boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{original, v, Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9955aecf927fd2bdb86983755f9fd7df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{original, v, Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9955aecf927fd2bdb86983755f9fd7df");
            return;
        }
        // Dropping focusability on blur means the next tap is handled as a click by
        // onRemarkClicked, which decides again whether the field may take focus.
        if (!hasFocus) {
            remarkEt.setFocusable(false);
        }
        // A null listener is allowed; only the focusability reset happens in that case.
        if (original == null) {
            return;
        }
        original.onFocusChange(v, hasFocus);
    }

    @Override
    public void setTipFeeClickListener(View.OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{clickListener}, this, changeQuickRedirect, false, "0053c0c81be5c27921ad85d671cb6104", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clickListener}, this, changeQuickRedirect, false, "0053c0c81be5c27921ad85d671cb6104");
            return;
        }
        tipFeeLl.setOnClickListener(clickListener);
    }

    /**
     * Interface method that has no effect in this view.
     */
    @Override
    public void setPayTypeClickListener(View.OnClickListener clickListener) {

    }

    /**
     * Interface method that has no effect in this view.
     */
    @Override
    public void setPayTypeDescription(int payType, boolean isSelected) {

    }

    @Override
    public String updateCoupon(CouponPreviewBean couponPreviewBean) {
        if (PatchProxy.isSupport(new Object[]{couponPreviewBean}, this, changeQuickRedirect, false, "684ed8f69bc51a813ed77886b573d347", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{couponPreviewBean}, this, changeQuickRedirect, false, "684ed8f69bc51a813ed77886b573d347");
        }
        if (sendCouponTv == null) {
            return "";
        }
        if (couponPreviewBean == null) {
            sendCouponTv.setText("");
            return "";
        }
        String couponId = "";
        if (!couponPreviewBean.disable) {
            // A non-empty chosen coupon id shows the deduction amount. Without one, a positive
            // count shows how many coupons are available. For example, count 3 gives "3个可用红包" (3
            // available red packets) in the highlight color. Any other case clears the label.
            if (!TextUtils.isEmpty(couponPreviewBean.couponViewId)) {
                sendCouponTv.setText(
                        "- ¥ " + TextFormatUtils.formatDecimal(couponPreviewBean.amount));
                sendCouponTv.setTextColor(mContext.getResources()
                        .getColor(R.color.legwork_common_text_color_FFFB4E44));
            } else if (couponPreviewBean.count > 0) {
                sendCouponTv.setText(couponPreviewBean.count + "个可用红包");
                sendCouponTv.setTextColor(mContext.getResources()
                        .getColor(R.color.legwork_common_text_color_FFFB4E44));
            } else {
                sendCouponTv.setText("");
            }
            couponId = couponPreviewBean.couponViewId;
        } else {
            // A disabled coupon still shows the available count, but in the hint color, and only
            // when both an id and a positive count are present. The returned id then stays empty.
            if (!TextUtils.isEmpty(couponPreviewBean.couponViewId)
                    && couponPreviewBean.count > 0) {
                sendCouponTv.setText(couponPreviewBean.count + "个可用红包");
                sendCouponTv.setTextColor(mContext.getResources()
                        .getColor(R.color.legwork_hint_text_color));
            } else {
                sendCouponTv.setText("");
            }
        }
        return couponId;
    }

    @Override
    public void updateInsurance(boolean insureGoods, String insuranceTipInfo) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(insureGoods ? (byte) 1 : (byte) 0), insuranceTipInfo}, this, changeQuickRedirect, false, "f759bd8f4399c8009e6eb79af01e0352", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(insureGoods ? (byte) 1 : (byte) 0), insuranceTipInfo}, this, changeQuickRedirect, false, "f759bd8f4399c8009e6eb79af01e0352");
            return;
        }
        // Showing the row also shows its divider, and the exposure event is sent the first time
        // only, guarded by isInsuranceReport. It is not sent at all if no listener has been set
        // yet.
        if (insureGoods) {
            insuranceRl.setVisibility(View.VISIBLE);
            insuranceDivider.setVisibility(View.VISIBLE);
            if (mListener != null && !isInsuranceReport) {
                mListener.onResult(false, "b_banma_w48c9mbe_mv");
                isInsuranceReport = true;
            }
        } else {
            insuranceRl.setVisibility(View.GONE);
            insuranceDivider.setVisibility(View.GONE);
        }
        // Receives the same flag, so hiding the row also hides the popup. Showing the row shows
        // the popup only if the tip text is non-empty and the user has not dismissed it.
        showInsurancePopup(insureGoods, insuranceTipInfo);
    }

    @Override
    public void setTipFee(String tipFee) {
        if (PatchProxy.isSupport(new Object[]{tipFee}, this, changeQuickRedirect, false, "ffd58639116589625aaa7bf54764441a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tipFee}, this, changeQuickRedirect, false, "ffd58639116589625aaa7bf54764441a");
            return;
        }
        tipFeeTv.setText(tipFee);
    }

    @Override
    public void hideOrShowInputMethod(boolean needHide) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(needHide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8fdf18a132d57ed2e7cc73c3b786d9d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(needHide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8fdf18a132d57ed2e7cc73c3b786d9d1");
            return;
        }
        if (needHide) {
            KeyboardUtils.hideSoftKeyboard(remarkEt);
        } else {
            KeyboardUtils.showSoftKeyboard(remarkEt);
        }
    }

    @Override
    public void setInsurance(GoodsInsurance insurance) {
        if (PatchProxy.isSupport(new Object[]{insurance}, this, changeQuickRedirect, false, "c341f863b79fecc6109e91596c221c4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{insurance}, this, changeQuickRedirect, false, "c341f863b79fecc6109e91596c221c4f");
            return;
        }
        // A null insurance leaves the row exactly as it was.
        if (insurance == null) {
            return;
        }
        // No declared value, meaning zero or negative. The row shows a prompt hint, taken from the
        // backend's unFillValueText when it is non-empty and from the default string otherwise,
        // and hides the description line.
        if (insurance.actualGoodsValue <= 0) {
            boolean fromBackEnd = insurance.insuranceDesc != null && !TextUtils
                    .isEmpty(insurance.insuranceDesc.unFillValueText);
            String def = LegworkApp.getContext()
                    .getString(R.string.legwork_insurance_default_tip);
            insuranceTv.setHint(fromBackEnd ? insurance.insuranceDesc.unFillValueText : def);
            insuranceTv.setText("");
            insuranceDesTv.setVisibility(View.GONE);
        } else {
            insuranceTv.setHint("");
            // Shows the insured value through the fee-unit format string and clears the hint, so
            // the two never appear together.
            insuranceTv.setText(LegworkApp.getContext()
                    .getString(R.string.legwork_preview_buy_fee_unit,
                            insurance.insuranceValue + ""));
            boolean fromBackEnd = insurance.insuranceDesc != null && !TextUtils.isEmpty(
                    insurance.insuranceDesc.fillValueText);
            String des;
            // Uses the backend template when it is non-empty. For example, with fillValueText
            // "Declared {x}" and actualGoodsValue 200, the text becomes "Declared 200". Otherwise
            // the default resource string gets actualGoodsValue as its format argument.
            if (fromBackEnd) {
                des = insurance.insuranceDesc.fillValueText
                        .replace(INSURANCE_DESCRIPTION,
                                insurance.actualGoodsValue + "");
            } else {
                des = LegworkApp.getContext().getString(R.string.legwork_insurance_default_des,
                        insurance.actualGoodsValue);
            }
            insuranceDesTv.setVisibility(View.VISIBLE);
            insuranceDesTv.setText(des);
        }
    }

    @Override
    public void showTipFeeDialog(FragmentManager fm, double totalAmount, long preTipFee, ArrayList<Integer> preTipFeeAmount, final HomeSendView.TipFeeCallback callback) {
        if (PatchProxy.isSupport(new Object[]{fm, totalAmount, Long.valueOf(preTipFee), preTipFeeAmount, callback}, this, changeQuickRedirect, false, "2cf0684a447862454a9743fe43c114e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fm, totalAmount, Long.valueOf(preTipFee), preTipFeeAmount, callback}, this, changeQuickRedirect, false, "2cf0684a447862454a9743fe43c114e1");
            return;
        }
        // Passes the last chosen tip type back in, so the dialog receives the previous choice
        // along with the preset amounts and the earlier tip.
        TipFeeDialogFragment
                .newInstance(fm, totalAmount, selectedTipType, preTipFeeAmount, preTipFee,
                        new TipFeeDialogFragment.TipFeeListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onTipSelected(long tip, int type) {
                                if (PatchProxy.isSupport(new Object[]{Long.valueOf(tip), Integer.valueOf(type)}, this, changeQuickRedirect, false, "0825fb9302de1083a0ab9dcb0dfc9498", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{Long.valueOf(tip), Integer.valueOf(type)}, this, changeQuickRedirect, false, "0825fb9302de1083a0ab9dcb0dfc9498");
                                    return;
                                }
                                // A zero tip clears the label, and any other tip is shown with a
                                // yuan sign. For example, tip 5 becomes "¥5".
                                if (tip == (long) 0) {
                                    setTipFee("");
                                } else {
                                    setTipFee("¥" + tip);
                                }
                                // The type is stored before the callback runs, so the callback and
                                // the next dialog both see the new type.
                                selectedTipType = type;
                                if (callback != null) {
                                    callback.onFeeSelected(tip, selectedTipType);
                                }
                            }

                            @Override
                            public final void onDismissed() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "954a9a5f9d8bbf2a9b29c7c7016fc7e2", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "954a9a5f9d8bbf2a9b29c7c7016fc7e2");
                                    return;
                                }
                                if (callback == null) {
                                    return;
                                }
                            }

                            @Override
                            public final void onCompleted() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ea162b4aa3ca1039542dfc10bf88be1", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ea162b4aa3ca1039542dfc10bf88be1");
                                    return;
                                }
                                if (callback == null) {
                                    return;
                                }
                                // Dialog completion is forwarded to the host as onDismiss.
                                callback.onDismiss();
                            }
                        });
    }

    @Override
    public void setAgreementContent(String agreementContent) {
        if (PatchProxy.isSupport(new Object[]{agreementContent}, this, changeQuickRedirect, false, "f01ee6bffeee56b06120658902bcc114", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{agreementContent}, this, changeQuickRedirect, false, "f01ee6bffeee56b06120658902bcc114");
            return;
        }
        mTvViewAgreement.setText(agreementContent);
    }

    @Override
    public void setRemarkLimitLengthToast(int limitLength, String ToastText) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(limitLength), ToastText}, this, changeQuickRedirect, false, "2b1299237d9ed5bdc2a81e9edfe135b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(limitLength), ToastText}, this, changeQuickRedirect, false, "2b1299237d9ed5bdc2a81e9edfe135b2");
            return;
        }
        // Replaces the whole filter array with a single LengthLimitFilter, so any filter set
        // earlier on the remark field is dropped.
        remarkEt.setFilters(new InputFilter[]{new LengthLimitFilter(limitLength, ToastText)});
    }

    @Override
    public String getRemarkInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7c8719c4d6da0d354df0fc5a11bd635", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7c8719c4d6da0d354df0fc5a11bd635");
        }
        // Returns the remark exactly as typed, untrimmed, and an empty string when nothing was
        // entered.
        return remarkEt.getText()
                .toString();
    }

    @Override
    public void setRemarkInfo(String remark) {
        if (PatchProxy.isSupport(new Object[]{remark}, this, changeQuickRedirect, false, "e67a9860dbf8443b86e62d92ed89f246", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{remark}, this, changeQuickRedirect, false, "e67a9860dbf8443b86e62d92ed89f246");
            return;
        }
        remarkEt.setText(remark);
    }

    @Override
    public void clearOthers(boolean haveSingleInsurance) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(haveSingleInsurance ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4e6673d40b7a586041c107b3172308f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(haveSingleInsurance ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4e6673d40b7a586041c107b3172308f1");
            return;
        }
        // Resets every field to its empty state. haveSingleInsurance alone decides whether the
        // insurance row and its divider stay visible.
        sendCouponTv.setText("");
        int visibility = haveSingleInsurance ? View.VISIBLE : View.GONE;
        insuranceRl.setVisibility(visibility);
        insuranceDivider.setVisibility(visibility);
        insuranceTv.setText("");
        insuranceDesTv.setVisibility(View.GONE);
        tipFeeTv.setText("");
        remarkEt.setText("");
        // Clearing the flag lets the next updateInsurance send the exposure event again.
        isInsuranceReport = false;
        // Passing false hides the popup without reporting a close, and clears mCloseInsuranceTips
        // so the popup can appear again. This happens only if the popup has been created.
        closeInsurancePop(false);
        selectedTipType = 0;
    }

    private void showInsurancePopup(boolean showPopup, String description) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(showPopup ? (byte) 1 : (byte) 0), description}, this, changeQuickRedirect, false, "b9f04e3484d0e6f9aedc582167eca438", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(showPopup ? (byte) 1 : (byte) 0), description}, this, changeQuickRedirect, false, "b9f04e3484d0e6f9aedc582167eca438");
            return;
        }
        // The popup needs both the show flag and non-empty text. In every other case it is hidden
        // without being marked as dismissed.
        if (showPopup && !TextUtils.isEmpty(description)) {
            if (mCloseInsuranceTips) {
                return;
            }
            // Inflated once with attachToRoot false, so that the triangle's layout params can be
            // set before addView. Later calls only make the existing view visible again.
            if (mInsurancePopView == null) {
                mInsurancePopView = LayoutInflater.from(LegworkApp.getContext())
                        .inflate(R.layout.legwork_popup_send_recommend, mRoot,
                                false);
                mInsurancePopView.findViewById(R.id.close)
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public final void onClick(View view) {
                                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "770a54136651444ee65cfc37e1574adb", 4611686018427387906L)) {
                                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "770a54136651444ee65cfc37e1574adb");
                                            return;
                                        }
                                        closeInsurancePop(true);
                                    }
                                });
                // Pins the pointer triangle to the right edge of the content box, 25dp in from
                // that edge, and zeroes the left margin that would otherwise shift it.
                View triangle = mInsurancePopView.findViewById(R.id.triangle);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) triangle
                        .getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.popup_content_container);
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = DisplayUtils.dp2px(25);
                triangle.setLayoutParams(layoutParams);
                mRoot.addView(mInsurancePopView);
            } else {
                mInsurancePopView.setVisibility(View.VISIBLE);
            }
            // Content is limited to two lines, and the name view is hidden because this popup
            // shows only the description.
            TextView contentTv = (TextView) mInsurancePopView.findViewById(R.id.content);
            contentTv.setMaxLines(2);
            contentTv.setText(description);
            mInsurancePopView.findViewById(R.id.name)
                    .setVisibility(View.GONE);
            // Posted so that positioning runs after the next layout pass. Before that pass, the
            // screen locations and heights used by updatePopupPosition are not yet valid.
            mInsurancePopView.post(() -> updatePopupPosition());
            // Unlike the row exposure in updateInsurance, this event is sent every time the popup
            // is shown.
            if (mListener != null) {
                mListener.onResult(false, "b_kmyubs5b");
            }
        } else {
            closeInsurancePop(false);
        }
    }

    public void updatePopupPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e0795e420d213576ca8cdb45b2fe764", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e0795e420d213576ca8cdb45b2fe764");
            return;
        }
        // Places the popup just below the insurance label, measured in the root's coordinates. For
        // example, with the label top at screen y 900, a label height of 60 and the root top at
        // 200, the top margin is 900 + 60 - 200 = 760. The popup is right-aligned in the parent,
        // 27dp from the right edge.
        int[] rootViewLocations = new int[2];
        mRoot.getLocationOnScreen(rootViewLocations);
        int[] insuranceLabelLocations = new int[2];
        insuranceTv.getLocationOnScreen(insuranceLabelLocations);
        int topMargin =
                insuranceLabelLocations[1] + insuranceTv.getHeight() - rootViewLocations[1];
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mInsurancePopView
                .getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.rightMargin = DisplayUtils.dp2px(27);
        layoutParams.topMargin = topMargin;
        mInsurancePopView.setLayoutParams(layoutParams);
    }

    @Override
    public void closeInsurancePop(boolean finished) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(finished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ec4933569a59505ce9551a3ff040b99d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(finished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ec4933569a59505ce9551a3ff040b99d");
            return;
        }
        // Nothing happens before the popup exists, so mCloseInsuranceTips keeps its previous value
        // in that case.
        if (mInsurancePopView == null) {
            return;
        }
        // finished=true makes the dismissal stick for showInsurancePopup, while false clears it.
        // Only a finished close sends the close event.
        mCloseInsuranceTips = finished;
        mInsurancePopView.setVisibility(View.GONE);
        if (finished && mListener != null) {
            mListener.onResult(true, "b_kvioyn7j");
        }
    }
}
