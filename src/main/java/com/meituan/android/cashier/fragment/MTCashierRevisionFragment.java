package com.meituan.android.cashier.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.base.view.revision.AgreementDialogPanel;
import com.meituan.android.cashier.base.view.revision.CashierOrderPanel;
import com.meituan.android.cashier.base.view.revision.MtPaymentRevisionView;
import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.cashier.model.bean.CashierPayment;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.cashier.retrofit.PayRequestBuilder;
import com.meituan.android.pay.dialogfragment.SelectBankDialogFragment;
import com.meituan.android.pay.hellodialog.SelectBankDialog;
import com.meituan.android.pay.model.bean.BannerItem;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.DeviceUtils;
import com.meituan.android.paybase.utils.MoneyUtils;
import com.meituan.android.paybase.widgets.banner.BannerView;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.WebpImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cashier page: the order and its time left, banners, the ways to pay (the Meituan pay one
 * with its chosen card, the others one row each; the folded ones behind "more"), the agreement of
 * the chosen way, and the pay button. Paying sends the cashier's pay request for the chosen way;
 * the answer goes to the cashier activity.
 */
public class MTCashierRevisionFragment extends PayBaseFragment implements SelectBankDialog.OnPaymentSelectedListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String GROUP_BOTTOM = "bottom";

    private String tradeNo;
    private String payToken;
    private String merchantNo;
    private Cashier cashier;
    public CashierPayment selectedPayment;
    public CashierPayment creditPayInfo;
    private boolean paymentsFolded = true;
    private boolean bottomPaymentsFolded = true;
    private final List<View> paymentViews = new ArrayList<>();
    private CashierOrderPanel orderPanel;
    private BannerView<BannerItem> bannerView;
    private LinearLayout topPayments;
    private LinearLayout bottomPayments;
    private LinearLayout agreementLayout;
    private TextView payButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cashier__revision_fragment, container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orderPanel = (CashierOrderPanel) view.findViewById(R.id.cashier_order_panel);
        bannerView = (BannerView<BannerItem>) view.findViewById(R.id.cashier_banner);
        topPayments = (LinearLayout) view.findViewById(R.id.cashier_top_payments);
        bottomPayments = (LinearLayout) view.findViewById(R.id.cashier_bottom_payments);
        agreementLayout = (LinearLayout) view.findViewById(R.id.cashier_agreement_layout);
        payButton = (TextView) view.findViewById(R.id.cashier_pay_button);
        payButton.setOnClickListener(v -> pay());
        if (cashier != null) {
            render();
        }
    }

    /** The order to pay; all null keeps what the page shows (after the page is recreated). */
    public void setCashierData(String tradeNo, String payToken, Cashier cashier, String merchantNo) {
        if (cashier != null) {
            this.tradeNo = tradeNo;
            this.payToken = payToken;
            this.cashier = cashier;
            this.merchantNo = merchantNo;
            selectedPayment = null;
        }
        if (getView() != null && this.cashier != null) {
            render();
        }
    }

    private void render() {
        orderPanel.bind(cashier, this::onTimeOver);
        List<BannerItem> banners = cashier.getBannerList();
        bannerView.setVisibility(CollectionUtils.isEmpty(banners) ? View.GONE : View.VISIBLE);
        if (!CollectionUtils.isEmpty(banners)) {
            bannerView.setData(banners, 3000, new MTCashierRevisionFragment$1(this));
        }
        List<CashierPayment> top = new ArrayList<>();
        List<CashierPayment> bottom = new ArrayList<>();
        creditPayInfo = null;
        for (CashierPayment payment : cashier.getCashierPaymentList()) {
            (GROUP_BOTTOM.equals(payment.getDisplayGroup()) ? bottom : top).add(payment);
            if (payment.isCreditPay() && creditPayInfo == null) {
                creditPayInfo = payment;
            }
            if (selectedPayment == null && payment.isSelected() && isUsable(payment)) {
                selectedPayment = payment;
            }
        }
        if (selectedPayment == null) {
            for (CashierPayment payment : cashier.getCashierPaymentList()) {
                if (isUsable(payment)) {
                    selectedPayment = payment;
                    break;
                }
            }
        }
        paymentViews.clear();
        renderGroup(topPayments, top, paymentsFolded, false);
        renderGroup(bottomPayments, bottom, bottomPaymentsFolded, true);
        onPaymentChanged();
    }

    private void renderGroup(LinearLayout parent, List<CashierPayment> payments, boolean folded, boolean isBottom) {
        parent.removeAllViews();
        parent.setVisibility(payments.isEmpty() ? View.GONE : View.VISIBLE);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setId(R.id.cashier_payment_list);
        parent.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<CashierPayment> shown = new ArrayList<>();
        List<CashierPayment> hidden = new ArrayList<>();
        for (CashierPayment payment : payments) {
            (folded && payment.isFolded() && payment != selectedPayment ? hidden : shown).add(payment);
        }
        showPayments(this, list, shown);
        if (!hidden.isEmpty()) {
            View more = LayoutInflater.from(getContext()).inflate(R.layout.cashier__show_more_pay, parent, false);
            more.setOnClickListener(isBottom ? new MTCashierRevisionFragment$3(this, more, parent, hidden)
                    : new MTCashierRevisionFragment$2(this, more, parent, hidden));
            parent.addView(more);
        }
    }

    public static void setPaymentsFolded(MTCashierRevisionFragment fragment, boolean folded) {
        fragment.paymentsFolded = folded;
    }

    public static void setBottomPaymentsFolded(MTCashierRevisionFragment fragment, boolean folded) {
        fragment.bottomPaymentsFolded = folded;
    }

    public static LinearLayout getPaymentListLayout(MTCashierRevisionFragment fragment, LinearLayout tradeParentLayout) {
        return (LinearLayout) tradeParentLayout.findViewById(R.id.cashier_payment_list);
    }

    public static void showPayments(MTCashierRevisionFragment fragment, LinearLayout layout, List<CashierPayment> payments) {
        for (CashierPayment payment : payments) {
            View row = fragment.createPaymentView(layout, payment);
            layout.addView(row);
            fragment.paymentViews.add(row);
        }
        fragment.refreshPayments();
    }

    /** Opens a list from the height it has to the height of all its rows. */
    public static void startExpandAnimation(MTCashierRevisionFragment fragment, final LinearLayout layout, LinearLayout.LayoutParams params) {
        int from = layout.getHeight();
        layout.measure(View.MeasureSpec.makeMeasureSpec(Math.max(layout.getWidth(), 1), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int to = layout.getMeasuredHeight();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams current = layout.getLayoutParams();
            current.height = (Integer) animation.getAnimatedValue();
            layout.setLayoutParams(current);
        });
        animator.addListener(new MTCashierRevisionFragment$4(fragment, layout, params));
        animator.start();
    }

    private View createPaymentView(LinearLayout parent, final CashierPayment payment) {
        View row;
        if (payment.getMtPaymentListPage() != null) {
            MtPaymentRevisionView view = new MtPaymentRevisionView(getContext());
            view.bind(payment, selectedPayment);
            view.setOnClickChangeBankListener(PaymentItemClickListener.create(this, payment));
            view.setOnCheckListener((buttonView, isChecked) -> {
                Payment chosen = payment.getSelectedPayment();
                if (chosen != null && chosen.getPointLabel() != null) {
                    chosen.getPointLabel().setPointUseSwitch(isChecked);
                }
            });
            row = view;
        } else {
            row = LayoutInflater.from(getContext()).inflate(R.layout.cashier__payment_item, parent, false);
            ((TextView) row.findViewById(R.id.payment_name)).setText(payment.getName());
            TextView desc = (TextView) row.findViewById(R.id.payment_desc);
            String text = payment.getStatus() == 4 ? payment.getExceedDesc() : payment.getStatusInfo();
            desc.setText(text);
            desc.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            if (payment.getIcon() != null) {
                WebpImageLoader.load(isUsable(payment) ? payment.getIcon().getEnable() : payment.getIcon().getDisable(),
                        (ImageView) row.findViewById(R.id.payment_icon), R.drawable.mpay__payment_default_pic,
                        R.drawable.mpay__payment_default_pic);
            }
        }
        row.setTag(payment);
        row.setOnClickListener(v -> selectPayment(payment));
        return row;
    }

    private static boolean isUsable(CashierPayment payment) {
        return payment.getStatus() != 1 && payment.getStatus() != 4;
    }

    private void selectPayment(CashierPayment payment) {
        if (!isUsable(payment) || payment == selectedPayment) {
            return;
        }
        selectedPayment = payment;
        onPaymentChanged();
    }

    private void refreshPayments() {
        for (View row : paymentViews) {
            CashierPayment payment = (CashierPayment) row.getTag();
            if (row instanceof MtPaymentRevisionView) {
                ((MtPaymentRevisionView) row).onPayment(selectedPayment);
            } else {
                ((CheckBox) row.findViewById(R.id.payment_check)).setChecked(payment == selectedPayment);
                row.setEnabled(isUsable(payment));
                row.findViewById(R.id.payment_name).setEnabled(isUsable(payment));
            }
        }
    }

    public void onPaymentChanged() {
        refreshPayments();
        agreementLayout.removeAllViews();
        if (selectedPayment != null && selectedPayment.getAgreement() != null
                && !TextUtils.isEmpty(selectedPayment.getAgreement().getName())) {
            agreementLayout.addView(new AgreementDialogPanel(getContext(), selectedPayment));
        }
        payButton.setEnabled(selectedPayment != null);
        payButton.setText(getString(R.string.cashier__pay_button, MoneyUtils.format(cashier.getTotalFee())));
        if (selectedPayment != null) {
            Analytics.logEvent("b_pay_cashier_payment_changed_mc",
                    new Analytics.AnalyseErrorBuilder().add("pay_type", selectedPayment.getPayType()).params);
        }
    }

    /** The card of a Meituan pay way: its list, to pick another. */
    public void updatePayment(CashierPayment payment) {
        if (payment.getMtPaymentListPage() == null || !isAdded()) {
            return;
        }
        SelectBankDialogFragment dialog = SelectBankDialogFragment.newInstance(payment.getMtPaymentListPage(),
                payment.getSelectedPayment(), SelectBankDialog.Type.CLOSE);
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager());
    }

    @Override
    public void onPaymentSelected(Payment payment) {
        if (selectedPayment != null) {
            selectedPayment.setSelectedPayment(payment);
            onPaymentChanged();
        }
    }

    private void onTimeOver() {
        if (getActivity() instanceof Refreshable) {
            ((Refreshable) getActivity()).refresh();
        }
    }

    /** Pays with the chosen way: Meituan pay opens its own pages, any other way is paid directly. */
    private void pay() {
        if (selectedPayment == null || !(getActivity() instanceof MTCashierActivity)) {
            return;
        }
        MTCashierActivity activity = (MTCashierActivity) getActivity();
        PayParams params = new PayParams();
        params.tradeNo = tradeNo;
        params.payToken = payToken;
        params.payType = selectedPayment.getPayType();
        Payment chosen = selectedPayment.getSelectedPayment();
        if (chosen != null) {
            params.bankType = chosen.getPayType();
            params.bankCard = chosen.getCardInfo() == null ? null : chosen.getCardInfo().getBankCard();
            params.campaignId = chosen.getCampaignIds();
            params.usePoint = chosen.getPointLabel() != null && chosen.getPointLabel().isPointUseSwitch();
        }
        activity.payParams = params;
        activity.payType = params.payType;
        String fingerprint = ConfigManager.getInstance().getFingerprint();
        if (selectedPayment.getMtPaymentListPage() != null) {
            PayRetrofit.getInstance().create(CashierRequestService.class, activity, 3)
                    .goHelloPay("/cashier/gohellopay", PayRequestBuilder.build(params, DeviceUtils.getDeviceInfo(activity)), fingerprint);
        } else {
            PayRetrofit.getInstance().create(CashierRequestService.class, activity, 1)
                    .startDirectPay(PayRequestBuilder.build(params, DeviceUtils.getDeviceInfo(activity)), null, fingerprint,
                            activity.oneClickPayError);
        }
        Analytics.logEvent("b_pay_cashier_pay_mc", new Analytics.AnalyseErrorBuilder()
                .add("pay_type", params.payType).add("merchant_no", merchantNo).params);
    }
}
