/*
 * Renders one payment row of the cashier list: a checkable payment entry with, under it, a bank or
 * card selector that carries labels, hanging ads, a points check option and a change-card
 * promotion. bind stores the row's CashierPayment, inflates the layout and calls onPayment, which
 * checks the row only when the passed selection is the same object and then rebuilds it through
 * updateStatus. The status decides whether the row is enabled; enabled rows go on through
 * updateBankView, which fills the selector parts, and then updatePadding sizes the row. When
 * setAnimOpen(true) has been called, a change of selection fades the points area in or out. Each
 * time the window gains focus, the visible hang ads and labels are reported as view events. Most
 * methods first ask PatchProxy.isSupport and, when it answers true, hand the call to
 * PatchProxy.accessDispatch and skip their own body.
 */
package com.meituan.android.cashier.base.view.revision;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cashier.base.view.ViewCallback;
import com.meituan.android.cashier.model.bean.CashierPayment;
import com.meituan.android.pay.model.bean.Agreement;
import com.meituan.android.pay.model.bean.ChangeCardPromotionInfo;
import com.meituan.android.pay.model.bean.HangAd;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.pay.model.bean.PointLabel;
import com.meituan.android.pay.utils.PointLabelUtils;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.common.utils.anim.AnimUtils;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.DisplayUtils;
import com.meituan.android.paybase.widgets.agreement.AgreementBean;
import com.meituan.android.paybase.widgets.label.Label;
import com.meituan.android.paycommon.lib.config.ResourceConfig;
import com.meituan.android.paycommon.lib.utils.ViewUtils;
import com.meituan.android.paycommon.lib.utils.WebpImageLoader;
import com.meituan.android.paycommon.lib.widgets.CheckView;
import com.meituan.android.paycommon.lib.widgets.PayLabelContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PaymentCallback so the list can push the current selection to every row through
 * onPayment. The row compares by reference, so its own CashierPayment instance must be passed for
 * it to show as checked.
 */
public final class MtPaymentRevisionView extends LinearLayout implements PaymentCallback {

    private TextView payDesc;
    private ImageView payIcon;
    private TextView payName;
    private PayLabelContainer rightLabels;
    /**
     * Turned on by updateBankView when the list page has a red-dot tip and showRedDot is true;
     * updateChangeCardPromotion hides it again whenever a promotion label is present.
     */
    View redDot;
    private CheckBox payCheck;
    private LinearLayout paymentLayout;
    private PayLabelContainer bottomLabels;
    private LinearLayout bankAds;
    private PayLabelContainer bankBottomLabels;
    private PayLabelContainer bankRightLabels;
    private TextView bankName;
    private TextView bankNameExt;
    private TextView bankErrorDesc;
    private LinearLayout bankSelectContainer;
    /**
     * The payment this row stands for, set by bind before initView. Every update method reads it,
     * so onPayment must not run before bind.
     */
    private CashierPayment cashierPayment;
    private LinearLayout bankNameLayout;
    private CheckView pointCheckView;
    private LinearLayout pointCheckViewLayout;
    /**
     * Set only through setAnimOpen. While it is false, onPayment forces animState to 0, so
     * updatePointLabel leaves the points layout's visibility as it is and runs no fade.
     */
    private boolean animOpen;
    // 0: no animation, 1: show the point check view, 2: hide it
    private int animState;
    /**
     * Last fade returned by startAnimation. It is kept so a running fade can be ended before the
     * next one starts, which settles the old fade at its end state instead of letting two fades
     * overlap.
     */
    private Animator animator;
    /**
     * Starts true. When false, updateBankView never turns the red dot on, but it does not hide a
     * dot that is already shown.
     */
    boolean showRedDot = true;
    private LinearLayout changeCardPromotionLayout;
    private LinearLayout changeCardPromotion;
    public static ChangeQuickRedirect quickRedirect;

    public MtPaymentRevisionView(Context context) {
        super(context);
        // When PatchProxy.isSupport reports a handler, the call goes through
        // PatchProxy.accessDispatch and the rest of the body is skipped; the methods below open
        // with the same guard.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "");
            return;
        }
        animState = 0;
    }

    /**
     * Must run before onPayment, setOnClickChangeBankListener or setOnCheckListener, because the
     * child views they use are only looked up in initView. cashierPayment is assigned first since
     * initView reads it, and onPayment then sets the check state from the initial selection.
     */
    public final void bind(final CashierPayment paymentItem, CashierPayment selectPayment) {
        if (PatchProxy.isSupport(new Object[]{paymentItem, selectPayment}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paymentItem, selectPayment}, this, quickRedirect, false, "");
            return;
        }
        this.cashierPayment = paymentItem;
        initView();
        onPayment(selectPayment);
        this.getViewTreeObserver().addOnGlobalLayoutListener(DialogAnimOpenListener.create(this));
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        // The layout is inflated with this row as its root and attached to it, so its views become
        // children of the row, and lookups through view or through this find the same views.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.cashier__mt_payment, this);
        bankSelectContainer = view.findViewById(R.id.bank_select_container);
        bankErrorDesc = view.findViewById(R.id.bank_error_desc);
        bankName = view.findViewById(R.id.bank_name);
        bankNameExt = view.findViewById(R.id.bank_name_ext);
        redDot = view.findViewById(R.id.red_dot);
        payIcon = view.findViewById(R.id.cashier_pay_icon);
        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without icons line
        // up. enableView and disableView only load an image while the icon is VISIBLE.
        payIcon.setVisibility(cashierPayment.isShowIcon() ? VISIBLE : INVISIBLE);
        payName = view.findViewById(R.id.cashier_pay_name);
        setPayName();
        payDesc = this.findViewById(R.id.txt_cashier_pay_desc);
        paymentLayout = view.findViewById(R.id.cashier_payment_layout);
        payCheck = view.findViewById(R.id.cashier_pay_check);
        rightLabels = view.findViewById(R.id.meituan_right_labels);
        bottomLabels = view.findViewById(R.id.meituan_bottom_labels);
        bankRightLabels = view.findViewById(R.id.bank_right_labels);
        bankBottomLabels = view.findViewById(R.id.bank_bottom_labels);
        pointCheckView = view.findViewById(R.id.cashier_bottom_point_check_view);
        pointCheckViewLayout = view.findViewById(R.id.cashier_bottom_point_check_view_layout);
        bankAds = view.findViewById(R.id.bank_ads);
        bankNameLayout = view.findViewById(R.id.bank_name_Layout);
        changeCardPromotionLayout = (LinearLayout) view.findViewById(R.id.cashier__payment_change_card_promotion_layout);
        changeCardPromotion = (LinearLayout) this.findViewById(R.id.change_card_promotion);
        // A negative config value keeps the check box's inflated button drawable; any value of
        // zero or more replaces it.
        int drawableResId = ViewUtils.getConfigValue(ResourceConfig.ConfigKey.CASHIER__CBOX_PAYTYPE);
        if (drawableResId >= 0) {
            payCheck.setButtonDrawable(drawableResId);
        }
        // Runs last, after bankSelectContainer has been found, because it edits that container's
        // layout params.
        changeDivWidthForanther();
    }

    /**
     * Prefers the mtpaytext value and falls back to the plain name when mtpaytext is null or
     * empty. A non-empty mtpaytext is also one of the two conditions in shouldShowHangCard.
     */
    private void setPayName() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        if (!TextUtils.isEmpty(cashierPayment.getMtpaytext())) {
            payName.setText(cashierPayment.getMtpaytext());
        } else {
            payName.setText(cashierPayment.getName());
        }
    }

    // Payments other than card payments let the bank selector shrink to its content.
    private void changeDivWidthForanther() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        // The width stays as inflated when there is no payment or no selected sub-payment.
        // updateChangeCardPromotion can later force it back to MATCH_PARENT.
        if (cashierPayment != null && cashierPayment.getSelectedPayment() != null
                && !TextUtils.equals(cashierPayment.getSelectedPayment().getPayType(), "newforeigncardpay")
                && !TextUtils.equals(cashierPayment.getSelectedPayment().getPayType(), "cardpay")) {
            wrapBankSelectContainer();
        }
    }

    private void wrapBankSelectContainer() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        if (bankSelectContainer != null) {
            LinearLayout.LayoutParams manualLayoutParams = (LinearLayout.LayoutParams) bankSelectContainer.getLayoutParams();
            manualLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            bankSelectContainer.setLayoutParams(manualLayoutParams);
        }
    }

    @Override
    public final void onPayment(CashierPayment cashierPayment) {
        if (PatchProxy.isSupport(new Object[]{cashierPayment}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cashierPayment}, this, quickRedirect, false, "");
            return;
        }
        if (animOpen) {
            if (payCheck.isChecked() && this.cashierPayment != cashierPayment) {
                animState = 2;
            } else if (!payCheck.isChecked() && this.cashierPayment == cashierPayment) {
                animState = 1;
            } else {
                animState = 0;
            }
        } else {
            animState = 0;
        }
        // This is a reference comparison: an equal but different CashierPayment instance leaves
        // the row unchecked.
        payCheck.setChecked(cashierPayment == this.cashierPayment);
        updateStatus();
    }

    /**
     * Status 0 and 2 keep the row enabled and differ only in the status text colour (black3 or
     * black4). Status 1 and 4 disable the row, hide the bank selector and show statusInfo or
     * exceedDesc respectively. Any other status changes nothing, so the views keep their previous
     * state.
     */
    private void updateStatus() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        switch (cashierPayment.getStatus()) {
            case 0:

                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                    return;
                }
                // setStatusText runs before updateSelected because enableView may hide payDesc
                // again when bottom labels exist, and that later decision must win.
                setStatusText(cashierPayment.getStatusInfo(), R.color.paybase__black3);
                updateSelected();
                break;
            case 2:

                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                    return;
                }
                setStatusText(cashierPayment.getStatusInfo(), R.color.paybase__black4);
                updateSelected();
                break;
            case 1:

                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                    return;
                }
                disableView();
                setStatusText(cashierPayment.getStatusInfo(), R.color.paybase__black4);
                // The selector is hidden before updatePadding runs, so that method takes its fixed
                // 80 dp height branch.
                bankSelectContainer.setVisibility(GONE);
                updatePadding();
                invalidate();
                break;
            case 4:

                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                    return;
                }
                disableView();
                setStatusText(cashierPayment.getExceedDesc(), R.color.paybase__black4);
                bankSelectContainer.setVisibility(GONE);
                updatePadding();
                invalidate();
                break;
            default:
                break;
        }
    }

    /**
     * Enables the row, fills the bank selector from the selected sub-payment, then recomputes the
     * padding. updatePadding reads the container visibility that updateBankView just set, so these
     * steps cannot swap order.
     */
    private void updateSelected() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        enableView();
        Payment selectedPayment = cashierPayment.getSelectedPayment();
        updateBankView(selectedPayment);
        updatePadding();
        invalidate();
    }

    private void updatePadding() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        // The row's own padding is the same for every status; only the selector padding and the
        // row height vary below.
        paymentLayout.setPadding(
                DisplayUtils.dp2px(getContext(), 14.0f)
                , DisplayUtils.dp2px(getContext(), 15.0f)
                , DisplayUtils.dp2px(getContext(), 20.0f)
                , DisplayUtils.dp2px(getContext(), 8.0f));
        Payment selectedPayment = cashierPayment.getSelectedPayment();
        // Without a selected sub-payment, or with the selector hidden, the row is pinned to 80 dp
        // high; otherwise its height is left unchanged.
        if (selectedPayment == null || bankSelectContainer.getVisibility() == GONE) {
            LinearLayout.LayoutParams manualLayoutParams = (LinearLayout.LayoutParams) paymentLayout.getLayoutParams();
            manualLayoutParams.height = DisplayUtils.dp2px(getContext(), 80.0f);
            paymentLayout.setLayoutParams(manualLayoutParams);
        } else {
            // All three padding sets use 46 dp left and 29 dp right. A point label gives 2 dp top
            // and 5 dp bottom because the points check view follows. The hang card case drops the
            // top to 0 because the bank name line is hidden. The default is 2 dp top and 14 dp
            // bottom.
            if (selectedPayment.getPointLabel() != null) {
                bankSelectContainer.setPadding(
                        DisplayUtils.dp2px(getContext(), 46.0f)
                        , DisplayUtils.dp2px(getContext(), 2.0f)
                        , DisplayUtils.dp2px(getContext(), 29.0f)
                        , DisplayUtils.dp2px(getContext(), 5.0f));
            } else if (shouldShowHangCard(selectedPayment)) {
                bankSelectContainer.setPadding(
                        DisplayUtils.dp2px(getContext(), 46.0f)
                        , 0
                        , DisplayUtils.dp2px(getContext(), 29.0f)
                        , DisplayUtils.dp2px(getContext(), 14.0f));
            } else {
                bankSelectContainer.setPadding(
                        DisplayUtils.dp2px(getContext(), 46.0f)
                        , DisplayUtils.dp2px(getContext(), 2.0f)
                        , DisplayUtils.dp2px(getContext(), 29.0f)
                        , DisplayUtils.dp2px(getContext(), 14.0f));
            }
            // The 46 dp left margin lines the points check view up with the selector's 46 dp left
            // padding. The existing params object is changed directly.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pointCheckView.getLayoutParams();
            params.setMargins(DisplayUtils.dp2px(getContext(), 46.0f), 0, 0, DisplayUtils.dp2px(getContext(), 16.0f));
        }
    }

    /**
     * A null or empty text hides payDesc instead of leaving a blank line. The colour argument is a
     * colour resource id, resolved through ContextCompat.
     */
    private void setStatusText(@Nullable String statusInfo, int color) {
        if (PatchProxy.isSupport(new Object[]{statusInfo, color}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{statusInfo, color}, this, quickRedirect, false, "");
            return;
        }
        if (!TextUtils.isEmpty(statusInfo)) {
            payDesc.setVisibility(VISIBLE);
            payDesc.setText(statusInfo);
            payDesc.setTextColor(ContextCompat.getColor(getContext(), color));
        } else {
            payDesc.setVisibility(GONE);
        }
    }

    /**
     * Greys the name, hides the right labels and swaps the icon for its disabled image. Bottom
     * labels and payDesc are left to setStatusText and to their earlier state.
     */
    private void disableView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        setEnabled(false);
        paymentLayout.setEnabled(false);
        payName.setTextColor(ContextCompat.getColor(getContext(), R.color.paybase__black4));

        rightLabels.setVisibility(GONE);
        if (cashierPayment.getIcon() != null && payIcon.getVisibility() == View.VISIBLE) {
            WebpImageLoader.load(cashierPayment.getIcon().getDisable(), payIcon, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
        }
    }

    /**
     * The row's right and bottom labels come from cashierPayment itself, not from the selected
     * sub-payment. Bottom labels take the place of payDesc: when there are any, payDesc is hidden
     * even if a status text was just set; otherwise payDesc shows only when statusInfo is
     * non-empty.
     */
    private void enableView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        setEnabled(true);
        paymentLayout.setEnabled(true);
        if (cashierPayment.getIcon() != null && payIcon.getVisibility() == View.VISIBLE) {
            WebpImageLoader.load(cashierPayment.getIcon().getEnable(), payIcon, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
        }
        if (!CollectionUtils.isEmpty(cashierPayment.getRightLabels())) {
            rightLabels.setLabels(cashierPayment.getRightLabels(), 3);
            rightLabels.setVisibility(VISIBLE);
        }
        if (!CollectionUtils.isEmpty(cashierPayment.getBottomLabels())) {
            bottomLabels.setLabels(cashierPayment.getBottomLabels(), 3);
            bottomLabels.setVisibility(VISIBLE);
            payDesc.setVisibility(GONE);
        } else {
            bottomLabels.setVisibility(GONE);
            if (!TextUtils.isEmpty(cashierPayment.getStatusInfo())) {
                payDesc.setVisibility(VISIBLE);
            } else {
                payDesc.setVisibility(GONE);
            }
        }
    }

    /**
     * A null sub-payment or an empty name hides the whole selector and skips its text and labels.
     * updatePointLabel and updateChangeCardPromotion still run in both cases, though
     * updatePointLabel stops early while the selector is hidden.
     */
    private void updateBankView(Payment paymentItem) {
        if (PatchProxy.isSupport(new Object[]{paymentItem}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paymentItem}, this, quickRedirect, false, "");
            return;
        }
        if (TextUtils.isEmpty(getPaymentName(paymentItem))) {
            bankSelectContainer.setVisibility(GONE);
        } else {
            bankSelectContainer.setVisibility(VISIBLE);
            bankName.setEnabled(true);
            bankNameExt.setEnabled(true);
            updateBankText(paymentItem);
            // The dot needs showRedDot, a list page and a non-empty red-dot tip; when any of them
            // is missing, the dot keeps its current visibility.
            if (showRedDot && cashierPayment.getMtPaymentListPage() != null && !TextUtils.isEmpty(cashierPayment.getMtPaymentListPage().getRedDotTip())) {
                redDot.setVisibility(View.VISIBLE);
            }
            updateLabels(paymentItem);
        }
        updatePointLabel(paymentItem);
        // Runs after the red dot step, so a promotion, when present, hides the dot that was just
        // shown.
        updateChangeCardPromotion();

    }

    /**
     * Only acts when the list page carries a promotion with a non-empty label. Without one nothing
     * here changes, and the promotion layout keeps whatever visibility it already had.
     */
    private void updateChangeCardPromotion() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        if (cashierPayment != null && cashierPayment.getMtPaymentListPage() != null) {
            ChangeCardPromotionInfo promotionInfo = cashierPayment.getMtPaymentListPage().getChangeCardPromotionInfo();
            if (promotionInfo != null && !TextUtils.isEmpty(promotionInfo.getLabel())) {

                // Forces the selector back to full width, overriding the WRAP_CONTENT set by
                // changeDivWidthForanther, so the promotion row spans the line.
                LinearLayout.LayoutParams manualLayoutParams = (LinearLayout.LayoutParams) bankSelectContainer.getLayoutParams();
                manualLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bankSelectContainer.setLayoutParams(manualLayoutParams);

                changeCardPromotionLayout.setVisibility(VISIBLE);
                TextView changeCardPromotionLable = (TextView) this.findViewById(R.id.change_card_label);
                changeCardPromotionLable.setText(promotionInfo.getLabel());
                TextView changeCardPromotionRightContent = (TextView) this.findViewById(R.id.change_card_more);
                changeCardPromotionRightContent.setText(promotionInfo.getRightContent());
                View changeCardPromotionDivider = this.findViewById(R.id.cashier__change_card_divider);
                //红点和图标隐藏
                redDot.setVisibility(GONE);
                this.findViewById(R.id.icon_change_card).setVisibility(GONE);
                //银行卡区域是否显示border灰线
                if (TextUtils.equals("1", promotionInfo.getShowType())) {
                    changeCardPromotionDivider.setVisibility(VISIBLE);
                    changeCardPromotion.setPadding(
                            DisplayUtils.dp2px(getContext(), 0.0f)
                            , DisplayUtils.dp2px(getContext(), 14.0f)
                            , DisplayUtils.dp2px(getContext(), 29.0f)
                            , DisplayUtils.dp2px(getContext(), 14.0f));
                } else {
                    changeCardPromotionDivider.setVisibility(GONE);
                    changeCardPromotionLable.setTextColor(ContextCompat.getColor(getContext(), R.color.cashier__gray));
                    changeCardPromotionRightContent.setTextColor(ContextCompat.getColor(getContext(), R.color.cashier__gray));
                    changeCardPromotion.setPadding(
                            DisplayUtils.dp2px(getContext(), 0.0f)
                            , DisplayUtils.dp2px(getContext(), 0.0f)
                            , DisplayUtils.dp2px(getContext(), 29.0f)
                            , DisplayUtils.dp2px(getContext(), 14.0f));
                }
            }
        }
    }

    /**
     * True only when the row has its own mtpaytext and the sub-payment has at least one hang ad.
     * For example, an empty mtpaytext with two hang ads gives false, so the bank name line stays.
     * Both callers pass a non-null payment.
     */
    private boolean shouldShowHangCard(Payment paymentItem) {
        if (PatchProxy.isSupport(new Object[]{paymentItem}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{paymentItem}, this, quickRedirect, false, "");
        }
        boolean noSelectedAreaDisplay = !TextUtils.isEmpty(cashierPayment.getMtpaytext());
        boolean existHangAd = !CollectionUtils.isEmpty(paymentItem.getHangCardAds());
        return noSelectedAreaDisplay && existHangAd;
    }

    private void updateBankText(Payment paymentItem) {
        if (PatchProxy.isSupport(new Object[]{paymentItem}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paymentItem}, this, quickRedirect, false, "");
            return;
        }
        if (shouldShowHangCard(paymentItem)) {
            // In hang card mode the name line is hidden and the right labels lose their margins,
            // so they sit at the start of the line.
            bankNameLayout.setVisibility(GONE);
            LinearLayout.LayoutParams rightLabelsLayoutParams = (LinearLayout.LayoutParams) bankRightLabels.getLayoutParams();
            rightLabelsLayoutParams.setMargins(0, 0, 0, 0);
        } else {
            bankNameLayout.setVisibility(VISIBLE);
            bankName.setText(getPaymentName(paymentItem));
            bankNameExt.setText(getCardNameExt(paymentItem));
            // Card payments get 16 dip bold names and all other pay types 15 dip normal. Both
            // branches set both the size and the typeface, so switching pay type always resets
            // them.
            if (cashierPayment.getSelectedPayment() != null
                    && TextUtils.equals(cashierPayment.getSelectedPayment().getPayType(), "cardpay")) {
                bankName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                bankName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                bankNameExt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                bankNameExt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                bankName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                bankName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                bankNameExt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                bankNameExt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * Fills the points check view only while this row is checked, then drives the fade of its
     * layout from animState. It returns at once when the sub-payment has no point label or the
     * selector is hidden, so no fade runs in those cases even if animState is set.
     */
    private void updatePointLabel(Payment paymentItem) {
        if (PatchProxy.isSupport(new Object[]{paymentItem}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paymentItem}, this, quickRedirect, false, "");
            return;
        }
        if (!PointLabelUtils.hasPointLabel(paymentItem) || bankSelectContainer.getVisibility() == GONE) {
            return;
        }
        if (payCheck.isChecked()) {
            PointLabel pointLabel = paymentItem.getPointLabel();
            pointCheckView.setVisibility(VISIBLE);
            pointCheckView.setTips(pointLabel.getContent());
            pointCheckView.setChecked(pointLabel.isPointUseSwitch());
            Agreement agreement = pointLabel.getAgreement();
            // The agreement is shown but cannot be checked. Only an agreement with a URL gets a
            // click listener; without a URL, a CatReporter entry with the pay type is logged
            // instead.
            if (agreement != null) {
                AgreementBean data = new AgreementBean();
                data.setAgreementPrefix(agreement.getAgreementPrefix());
                data.setName(agreement.getName());
                data.setUrl(agreement.getUrl());
                data.setCanCheck(false);
                pointCheckView.setPointAgreement(data);
                if (!TextUtils.isEmpty(agreement.getUrl())) {
                    pointCheckView.setOnClickAgreementListener(AgreementCheckListener.create(this, agreement));
                } else {
                    CatReporter.log("", cashierPayment.getPayType() + "");
                }
            }
            // Widens the check view's touch area by these dimension resources on the left, top and
            // bottom, with 0 on the right, so the small box is easier to hit.
            int paddingTop = (int) ViewUtils.getDimen(getContext(),
                    R.dimen.cashier__integration_checkbox_expand_click_area_top);
            int paddingLeft = (int) ViewUtils.getDimen(getContext(),
                    R.dimen.cashier__integration_checkbox_expand_click_area_left);
            int paddingBottom = (int) ViewUtils.getDimen(getContext(),
                    R.dimen.cashier__integration_checkbox_margin_bottom);
            ViewUtils.expandTouchArea(pointCheckView, paddingLeft, paddingTop, 0, paddingBottom);
        }

        // State 1 ends any running fade and makes the layout visible before fading in. Ending a
        // running fade-out fires AnimationHideListener, which sets the layout GONE, so it has to
        // be made visible afterwards. State 2 ends any running fade and then fades out. State 0
        // returns and leaves the layout as it is.
        if (animState == 1) {
            if (animator != null && animator.isRunning()) {
                animator.end();
            }
            pointCheckViewLayout.setVisibility(View.VISIBLE);
        } else if (animState != 2) {
            return;
        } else if (animator != null && animator.isRunning()) {
            animator.end();
        }
        // The returned animator replaces the stored one, so the next call can end it.
        animator = startAnimation(pointCheckViewLayout, animator, animState,
                300);
    }

    /**
     * The error line, the labels and the hang ads are all chosen from the same sub-payment's label
     * and hang ad lists.
     */
    private void updateLabels(Payment paymentItem) {
        if (PatchProxy.isSupport(new Object[]{paymentItem}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paymentItem}, this, quickRedirect, false, "");
            return;
        }
        updateStatusDesc(paymentItem);
        updateBankLabels(paymentItem);
        updateHangAds(paymentItem);
    }

    private void updateStatusDesc(Payment paymentItem) {
        if (PatchProxy.isSupport(new Object[]{paymentItem}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paymentItem}, this, quickRedirect, false, "");
            return;
        }
        // The error line appears only for status 2 and only when there are neither labels nor hang
        // ads, so the three never compete for that space.
        if (CollectionUtils.isEmpty(paymentItem.getLabels()) && CollectionUtils.isEmpty(paymentItem.getHangCardAds())) {
            if (paymentItem.getStatus() == 2) {
                bankErrorDesc.setVisibility(VISIBLE);
                bankErrorDesc.setText(paymentItem.getStatusInfo());
                bankErrorDesc.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.paybase__black4));
            } else {
                bankErrorDesc.setVisibility(GONE);
            }
        } else {
            bankErrorDesc.setVisibility(GONE);
        }
    }

    private void updateBankLabels(final Payment paymentItem) {
        if (PatchProxy.isSupport(new Object[]{paymentItem}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paymentItem}, this, quickRedirect, false, "");
            return;
        }
        // Hang ads decide where the labels go: with ads they go to the right container, without
        // ads to the bottom one. Both containers are filled from the same label list, and at most
        // one of them is visible after this method.
        if (!CollectionUtils.isEmpty(paymentItem.getHangCardAds())) {
            bankBottomLabels.setVisibility(GONE);
            if (!CollectionUtils.isEmpty(paymentItem.getLabels())) {
                bankRightLabels.setVisibility(VISIBLE);
                List<Label> paymentLabels = paymentItem.getLabels();
                bankRightLabels.setLabels(paymentLabels, 3);
            } else {
                bankRightLabels.setVisibility(GONE);
            }
        } else {
            bankRightLabels.setVisibility(GONE);
            if (!CollectionUtils.isEmpty(paymentItem.getLabels())) {
                bankBottomLabels.setVisibility(VISIBLE);
                List<Label> paymentLabels = paymentItem.getLabels();
                bankBottomLabels.setLabels(paymentLabels, 3);
            } else {
                bankBottomLabels.setVisibility(GONE);
            }
        }
    }

    private void updateHangAds(final Payment paymentItem) {
        if (PatchProxy.isSupport(new Object[]{paymentItem}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paymentItem}, this, quickRedirect, false, "");
            return;
        }
        List<HangAd> hangAds = paymentItem.getHangCardAds();
        if (!CollectionUtils.isEmpty(hangAds)) {
            bankAds.setVisibility(VISIBLE);
            bankAds.removeAllViews();
            // Only indexes 0 and 1 are used. Null ads and ads with an empty label are skipped, so
            // for ads [A, null, C] only A is added. The container is cleared first, so repeated
            // updates do not stack rows.
            for (int i = 0; i < hangAds.size(); i++) {
                if (i <= 1) {
                    HangAd ad = hangAds.get(i);
                    if (ad == null || TextUtils.isEmpty(ad.getLabel())) {
                        continue;
                    }
                    final View view = LayoutInflater.from(getContext()).inflate(R.layout.cashier__ad, bankAds, false);
                    TextView textView = view.findViewById(R.id.ad_text);
                    textView.setText(ad.getLabel());
                    ImageView icon = view.findViewById(R.id.ad_icon);
                    WebpImageLoader.load(ad.getIcon(), icon, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
                    bankAds.addView(view);
                }
            }
        } else {
            bankAds.setVisibility(GONE);
        }
    }

    private String getPaymentName(Payment paymentItem) {
        if (PatchProxy.isSupport(new Object[]{paymentItem}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{paymentItem}, this, quickRedirect, false, "");
        }
        return paymentItem == null ? null : paymentItem.getName();
    }

    private String getCardNameExt(Payment paymentItem) {
        if (PatchProxy.isSupport(new Object[]{paymentItem}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{paymentItem}, this, quickRedirect, false, "");
        }
        // Returns null for balance payments or when there is no card info, which TextView.setText
        // shows as empty text.
        return paymentItem != null && !paymentItem.isBalancePay() && paymentItem.getCardInfo() != null ? paymentItem.getCardInfo().getNameExt() : null;
    }

    /**
     * bind must have run first, because both target views come from initView.
     */
    public final void setOnClickChangeBankListener(ViewCallback viewCallback) {
        if (PatchProxy.isSupport(new Object[]{viewCallback}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewCallback}, this, quickRedirect, false, "");
            return;
        }
        bankSelectContainer.setOnClickListener(ActionClickListener.create(this, viewCallback));
        changeCardPromotionLayout.setOnClickListener(ViewClickListener.create(viewCallback));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        if (PatchProxy.isSupport(new Object[]{hasWindowFocus ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hasWindowFocus ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "");
            return;
        }
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            final Map<String, Object> hangAd = createHangAdMap();
            if (!CollectionUtils.isEmpty(hangAd)) {
                Analytics.logEvent("", "", hangAd, Analytics.EventType.VIEW, -1);
            }
            final Map<String, Object> bottomLabels = createLabelMap(bankBottomLabels);
            if (!CollectionUtils.isEmpty(bottomLabels)) {
                Analytics.logEvent("", "", bottomLabels, Analytics.EventType.VIEW, -1);
            }
            final Map<String, Object> rightLabels = createLabelMap(bankRightLabels);
            if (!CollectionUtils.isEmpty(rightLabels)) {
                Analytics.logEvent("", "", rightLabels, Analytics.EventType.VIEW, -1);
            }
        }
    }

    /**
     * Counts the container's visible children and pairs them with that many leading entries of the
     * selected sub-payment's labels. Example: two visible children and three labels give two tags,
     * from labels 0 and 1; three visible children with two labels give null. A hidden container,
     * no visible children or no labels also give null.
     */
    private Map<String, Object> createLabelMap(final PayLabelContainer labelContainer) {
        if (PatchProxy.isSupport(new Object[]{labelContainer}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{labelContainer}, this, quickRedirect, false, "");
        }
        final int container = labelContainer.getVisibility();
        if (container != VISIBLE) {
            return null;
        }
        int realLabelCount = 0;
        for (int i = 0; i < labelContainer.getChildCount(); i++) {
            final int childVisibility = labelContainer.getChildAt(i).getVisibility();
            if (childVisibility == VISIBLE) {
                realLabelCount++;
            }
        }
        if (realLabelCount <= 0) {
            return null;
        }
        final Payment selectedPayment = cashierPayment.getSelectedPayment();
        if (selectedPayment == null || CollectionUtils.isEmpty(selectedPayment.getLabels())) {
            return null;
        }
        final List<Label> paymentLabels = selectedPayment.getLabels();
        if (paymentLabels.size() < realLabelCount) {
            return null;
        }
        final JSONArray tags = new JSONArray();
        for (int i = 0; i < realLabelCount; i++) {
            final JSONObject tag = new JSONObject();
            final Label label = paymentLabels.get(i);
            try {
                tag.put("active_id", label.getLabelId());
                tag.put("title", label.getContent());
                tag.put("type", label.getType());
                tags.put(tag);
            } catch (JSONException e) {
                Analytics.logCustom("", new Analytics.AnalyseErrorBuilder()
                        .add("scene", "MTPaymentViewRevision_createLabelMap")
                        .add("message", e.getMessage()).params);
            }
        }
        // Null when every label failed, so onWindowFocusChanged skips the event.
        if (tags.length() > 0) {
            return new Analytics.AnalyseErrorBuilder()
                    .add("active_tag", tags)
                    .add("tradeNo", Analytics.currentTradeNo).params;
        }
        return null;
    }

    /**
     * Returns null unless the ad container is visible with at least one child and the selected
     * sub-payment has hang ads. Unlike updateHangAds, it does not skip null ads among the first
     * two. A null ad adds an empty map, so [A, null, C] yields two entries: A's and an empty one.
     */
    Map<String, Object> createHangAdMap() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
        if (bankAds.getVisibility() != VISIBLE || bankAds.getChildCount() <= 0) {
            return null;
        }
        Payment selectedPayment = cashierPayment.getSelectedPayment();
        if (selectedPayment == null) {
            return null;
        }
        List<HangAd> hangAds = selectedPayment.getHangCardAds();
        if (CollectionUtils.isEmpty(hangAds)) {
            return null;
        }
        final List<Map<String, Object>> strategyInfoContainer = new ArrayList<>();
        for (int i = 0; i < hangAds.size(); i++) {
            if (i <= 1) {
                Map<String, Object> activeIdContainer = new HashMap<>();
                HangAd ad = hangAds.get(i);
                if (ad != null) {
                    activeIdContainer.put("activeId", ad.getActiveId());
                    // strategyName is added only when non-empty, while activeId is added for every
                    // non-null ad.
                    if (!TextUtils.isEmpty(ad.getStrategyName())) {
                        activeIdContainer.put("strategyName", ad.getStrategyName());

                    }
                }
                strategyInfoContainer.add(activeIdContainer);
            }
        }
        return new Analytics.AnalyseErrorBuilder()
                .add("nb_version", PayBaseConfig.get().getNbVersion())
                .add("tradeNo", Analytics.currentTradeNo)
                .add("strategyInfo", strategyInfoContainer).params;
    }

    public final void setOnCheckListener(CheckView.OnCheckedStatusChangeListener checkListener) {
        if (PatchProxy.isSupport(new Object[]{checkListener}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{checkListener}, this, quickRedirect, false, "");
            return;
        }
        pointCheckView.setOnCheckedStatusChangeListener(checkListener);
    }

    /**
     * Takes effect on the next onPayment; the current animState is left as it is.
     */
    public final void setAnimOpen(boolean open) {
        animOpen = open;
    }

    /**
     * State 1 makes the view visible and fades it from 0 to 1. State 2 fades it from 1 to 0 and
     * lets AnimationHideListener set it GONE at the end. Both first end the passed animator if it
     * is still running. Any other state returns null, which drops the stored animator.
     */
    private Animator startAnimation(final View view, Animator animator, final int state, final int duration) {
        if (PatchProxy.isSupport(new Object[]{view, animator, state, 300}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{view, animator, state, 300}, this, quickRedirect, false, "");
        }
        if (state == 1) {
            if (animator != null && animator.isRunning()) {
                animator.end();
            }
            view.setVisibility(View.VISIBLE);
            return AnimUtils.fade(view, 300, null, 0.0F, 1.0F);
        } else if (state == 2) {
            if (animator != null && animator.isRunning()) {
                animator.end();
            }
            return AnimUtils.fade(view, 300, new AnimationHideListener(view), 1.0F, 0.0F);
        }
        return null;
    }

    /**
     * Holds the view through a WeakReference, so the listener alone does not keep it reachable. If
     * the view has been collected by the time the fade ends, nothing happens.
     */
    public static final class AnimationHideListener implements Animator.AnimatorListener {
        private WeakReference<View> viewRef;
        public static ChangeQuickRedirect quickRedirect;

        public AnimationHideListener(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                return;
            }
            viewRef = new WeakReference<>(view);
        }

        @Override
        public final void onAnimationStart(final Animator animation) {
        }

        @Override
        public final void onAnimationEnd(final Animator animation) {
            if (PatchProxy.isSupport(new Object[]{animation}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{animation}, this, quickRedirect, false, "");
                return;
            }
            final View view = viewRef.get();
            if (view != null) {
                view.setVisibility(GONE);
            }
        }

        @Override
        public final void onAnimationCancel(final Animator animation) {
        }

        @Override
        public final void onAnimationRepeat(final Animator animation) {
        }
    }
}
