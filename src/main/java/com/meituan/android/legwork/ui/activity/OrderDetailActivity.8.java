package com.meituan.android.legwork.ui.activity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meituan.android.legwork.bean.TipPreviewBean;
import com.meituan.android.legwork.bean.im.IMInitializeData;
import com.meituan.android.legwork.bean.orderDetail.OrderFlowItem;
import com.meituan.android.legwork.bean.orderDetail.PrivacyPhoneBean;
import com.meituan.android.legwork.common.im.ImManager;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.android.legwork.mvp.presenter.PayTypeListener;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.android.legwork.ui.base.MVPActivity;
import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.android.legwork.ui.component.orderDetail.OrderFlowDialogFragment;
import com.meituan.android.legwork.ui.dialog.GoodsPayDialogFragment;
import com.meituan.android.legwork.ui.dialog.PrivacyPhoneDegradeDialogFragment;
import com.meituan.android.legwork.ui.dialog.PrivacyPhoneDialogFragment;
import com.meituan.android.legwork.ui.dialog.TipFeeDialogFragment;
import com.meituan.android.legwork.utils.ClipboardUtils;
import com.meituan.android.legwork.utils.LogUtils;
import com.meituan.android.legwork.utils.PriceUtils;
import com.meituan.android.legwork.utils.ReportUtils;
import com.meituan.android.legwork.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class OrderDetailActivity extends MVPActivity implements OrderDetailContract.OrderDetailView {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG;
    private TextView descTextView;
    private TextView hintTextView;
    private ImageView hintImageView;
    private RelativeLayout cancelLayout;
    private RelativeLayout goodsAmountContainer;
    private ImageView backIcon;
    private TextView amountView;
    private SoftReference<GoodsPayDialogFragment> goodsPayDialogRef;
    private CommonDialog commonDialog2;
    private OrderFlowDialogFragment orderFlowDialog;
    private RelativeLayout couponLayout;
    TextView callButtonText;
    TextView addressTextView;
    ImageView callIconImage;
    TextView noticeTextView;
    @Nullable
    View optionalView;
    private Handler handler;

    @Override
    public final void showOrderFlow(ArrayList<OrderFlowItem> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
            return;
        }

        if (orderFlowDialog != null && orderFlowDialog.isVisible()) {
            OrderFlowDialogFragment dialog = orderFlowDialog;
            if (PatchProxy.isSupport(new Object[]{data}, dialog, OrderFlowDialogFragment.changeQuickRedirect, false,
                    "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{data}, dialog, OrderFlowDialogFragment.changeQuickRedirect,
                        false, "");
                return;
            }
            if (dialog.flowAdapter != null && dialog.recyclerView != null) {
                OrderFlowDialogFragment.FlowAdapter adapter = dialog.flowAdapter;
                if (PatchProxy.isSupport(new Object[]{data}, adapter,
                        OrderFlowDialogFragment.FlowAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data}, adapter,
                            OrderFlowDialogFragment.FlowAdapter.changeQuickRedirect, false, "");
                    return;
                }
                if (data == null || data.size() == 0) {
                    return;
                }
                adapter.items = data;
                adapter.notifyDataSetChanged();
            }
            return;
        }

        orderFlowDialog = OrderFlowDialogFragment.newInstance(data,
                PatchProxy.isSupport(new Object[]{this}, null, OrderFlowDialogListener.changeQuickRedirect, true, "",
                        4611686018427387904L)
                        ? (OrderFlowDialogFragment.DismissCallback) PatchProxy.accessDispatch(new Object[]{this}, null,
                        OrderFlowDialogListener.changeQuickRedirect, true, "")
                        : new OrderFlowDialogListener(this));
        try {
            orderFlowDialog.show(getSupportFragmentManager(), "OrderFlowDialogFragment");
        } catch (Exception e) {
            LogUtils.error(TAG, "showOrderFlow fail!", e);
        }
    }

    public final void reloadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        ((OrderPayPresenter) presenter).refresh();
    }

    @Override
    public final void reportPageEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        StatisticsReporter.reportCustomEvent(this, "", ((OrderPayPresenter) presenter).getBaseStatParams());
    }

    /************************* Tip ******************************************************/

    @Override
    public final void showTipPreview(TipPreviewBean tipPreviewBean) {
        if (PatchProxy.isSupport(new Object[]{tipPreviewBean}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tipPreviewBean}, this, changeQuickRedirect, false, "");
            return;
        }

        long tipFeeMax = Double.valueOf(tipPreviewBean.tipFeeMax - tipPreviewBean.tipFeeTotal).longValue();
        int tipFeeTotal = Double.valueOf(tipPreviewBean.tipFeeTotal).intValue();
        TipFeeDialogFragment.newInstance(getSupportFragmentManager(), tipPreviewBean.tipFees, tipFeeTotal, tipFeeMax, new TipFeeDialogFragment.TipFeeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onTipSelected(long tipAmount, int type) {
                if (PatchProxy.isSupport(new Object[]{new Long(tipAmount), type}, this, changeQuickRedirect, false,
                        "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(tipAmount), type}, this, changeQuickRedirect,
                            false, "");
                    return;
                }
                OrderPayPresenter orderPresenter = (OrderPayPresenter) presenter;
                String orderToken = tipPreviewBean.orderToken;
                double amount = Long.valueOf(tipAmount).doubleValue();
                if (PatchProxy.isSupport(new Object[]{orderToken, amount}, orderPresenter,
                        OrderPayPresenter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{orderToken, amount}, orderPresenter,
                            OrderPayPresenter.changeQuickRedirect, false, "");
                    return;
                }
                // a running payment is cancelled before the tip payment starts
                if (orderPresenter.payManager.isPaying()) {
                    orderPresenter.payManager.cancel();
                }
                orderPresenter.payListener = new PayTypeListener(orderPresenter, orderToken, amount);
                orderPresenter.payManager.setListener(orderPresenter.payListener);
                int payType = orderPresenter.orderDetail != null && orderPresenter.orderDetail.orderPayType != null
                        && orderPresenter.orderDetail.orderPayType.value == 3 ? 3 : 1;
                orderPresenter.payManager.payScene = 2;
                orderPresenter.preparePay();
                orderPresenter.payManager.pay(amount, payType, 0);
            }

            @Override
            public final void onCompleted() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                ((OrderPayPresenter) presenter).refresh();
            }

            @Override
            public final void onDismissed() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        OrderPayPresenter orderPresenter = (OrderPayPresenter) presenter;
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, orderPresenter,
                OrderPayPresenter.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, orderPresenter,
                    OrderPayPresenter.changeQuickRedirect, false, "");
            return;
        }
        if (requestCode == 1000) {
            orderPresenter.onPayResult(resultCode == Activity.RESULT_OK);
        } else if (requestCode == 2000) {
            orderPresenter.onTipPayResult(resultCode == Activity.RESULT_OK);
        } else if (requestCode == 3000) {
            if (resultCode == Activity.RESULT_OK) {
                if (orderPresenter.isViewAttached()) {
                    orderPresenter.getView().showConfirmDialog("\u5546\u54c1\u8d39\u652f\u4ed8\u6210\u529f", true);
                }
                orderPresenter.goodsFeePaid = true;
                ReportUtils.report("legwork_pay_success");
                return;
            }
            ReportUtils.report("legwork_pay_error");
        }
    }

    void copyText(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "");
        } else {
            ClipboardUtils.copy(s);
        }
    }

    @Override
    public final void showRefundAmount(int state, double amount) {
        if (PatchProxy.isSupport(new Object[]{state, amount}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state, amount}, this, changeQuickRedirect, false, "");
            return;
        }
        if (state == 1 && amount > 0) {
            String label = getString(R.string.legwork_goods_pay_amount, PriceUtils.format(amount));
            SpannableString labelSpan = new SpannableString(label);
            labelSpan.setSpan(new ForegroundColorSpan(getResources().getColor(
                    R.color.legwork_goods_pay_amount)), 5, label.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            amountView.setText(labelSpan);
        } else {
            cancelLayout.setVisibility(View.GONE);
            goodsAmountContainer.setVisibility(View.GONE);
            backIcon.setVisibility(View.GONE);
        }
        GoodsPayDialogFragment goodsPayDialog = goodsPayDialogRef == null ? null : goodsPayDialogRef.get();
        if (goodsPayDialog != null && goodsPayDialog.isAdded()) {
            goodsPayDialog.updateAmount(state, amount);
            return;
        }
        ((OrderPayPresenter) presenter).refresh();
    }

    @Override
    public final void showNotice(String notice) {
        if (PatchProxy.isSupport(new Object[]{notice}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{notice}, this, changeQuickRedirect, false, "");
            return;
        }
        BaseDialogFragment goodsPayDialog = goodsPayDialogRef == null ? null : goodsPayDialogRef.get();
        if (goodsPayDialog != null && goodsPayDialog.isVisible()) {
            ToastUtils.show(goodsPayDialog.getView(), notice);
        } else {
            ToastUtils.show(notice);
        }
    }

    @Override
    public final void showConfirmDialog(final String message, boolean success) {
        if (PatchProxy.isSupport(new Object[]{message, success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect,
                false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, success ? (byte) 1 : (byte) 0}, this,
                    changeQuickRedirect, false, "");
            return;
        }
        GoodsPayDialogFragment goodsPayDialog = goodsPayDialogRef == null ? null : goodsPayDialogRef.get();
        if (goodsPayDialog != null && goodsPayDialog.isAdded()) {
            goodsPayDialog.dismiss();
        } else {
            ((OrderPayPresenter) presenter).refresh();
        }
        if (success) {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                return;
            }
            if (commonDialog2 == null) {
                commonDialog2 = new CommonDialog(this);
                CommonDialog dialog = commonDialog2;
                if (PatchProxy.isSupport(new Object[0], dialog, CommonDialog.changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], dialog, CommonDialog.changeQuickRedirect, false, "");
                } else {
                    dialog.initViews();
                    dialog.titleView.setVisibility(View.GONE);
                    dialog.buttonLayout.setVisibility(View.GONE);
                    dialog.successView.setVisibility(View.VISIBLE);
                }
                commonDialog2.setTitle("");
                commonDialog2.setTitleColor(getResources().getColor(R.color.legwork_common_text_color_FF333333));
            }
            if (!commonDialog2.isShowing()) {
                commonDialog2.show();
            }
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public final void showPrivacyPhone(PrivacyPhoneBean phoneInfo) {
        if (PatchProxy.isSupport(new Object[]{phoneInfo}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phoneInfo}, this, changeQuickRedirect, false, "");
            return;
        }
        if (phoneInfo == null) {
            return;
        }
        phoneInfo.cid = "";
        PrivacyPhoneDialogFragment fragment = PrivacyPhoneDialogFragment.newInstance(phoneInfo,
                ((OrderPayPresenter) presenter).getBaseStatParams());
        fragment.show(getSupportFragmentManager(), "PrivacyPhoneDialogFragment");
    }

    @Override
    public final void showRiderInfo(String riderName, String riderPhone, String traceText) {
        if (PatchProxy.isSupport(new Object[]{riderName, riderPhone, traceText}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{riderName, riderPhone, traceText}, this, changeQuickRedirect,
                    false, "");
            return;
        }

        PrivacyPhoneDegradeDialogFragment fragment = PrivacyPhoneDegradeDialogFragment.newInstance(riderName,
                riderPhone, traceText);
        fragment.listener = PatchProxy.isSupport(new Object[]{this}, null,
                PrivacyPhoneDegradeListener.changeQuickRedirect, true, "", 4611686018427387904L)
                ? (PrivacyPhoneDegradeDialogFragment.OnDegradeListener) PatchProxy.accessDispatch(new Object[]{this},
                null, PrivacyPhoneDegradeListener.changeQuickRedirect, true, "")
                : new PrivacyPhoneDegradeListener(this);
        ReportUtils.report("legwork_use_rider_real_phone");
        fragment.show(getSupportFragmentManager(), "PrivacyPhoneDegradeDialogFragment");
    }

    @Override
    public final void showCountdown(int count) {
        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, false, "");
            return;
        }

        if (count <= 0) {
            handler.post(HideFetchCodeTipRunnable.create(this));
            return;
        }

        String countCharacter = count > 99 ? "99+" : String.valueOf(count);
        Drawable drawable = count > 9 ? getResources().getDrawable(R.drawable.legwork_bg_im_unread_msg_count)
                : getResources().getDrawable(R.drawable.legwork_bg_im_unread_msg_count_one);

        handler.post(ShowFetchCodeTipRunnable.create(this, drawable, countCharacter));
    }

    @Override
    public final void showRiderStatus(int riderStatus) {
        if (PatchProxy.isSupport(new Object[]{riderStatus}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{riderStatus}, this, changeQuickRedirect, false, "");
            return;
        }

        if (couponLayout != null) {
            couponLayout.setVisibility(riderStatus);
            if (riderStatus == View.VISIBLE) {
                ImManager.getInstance();
            }
        }
    }

    @Override
    public final void showImInit(IMInitializeData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
            return;
        }

        if (null == data) {
            ToastUtils.show("");
            return;
        }
        int code = ImManager.getInstance().openChat(this, data);
        if (code == -1) {
            ToastUtils.show("\u804a\u5929\u9875\u9762\u6253\u5f00\u5931\u8d25,\u8bf7\u91cd\u8bd5");
            return;
        }
    }

    private void setHtmlText(String htmlText) {
        if (PatchProxy.isSupport(new Object[]{htmlText}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{htmlText}, this, changeQuickRedirect, false, "");
            return;
        }
        setHtmlTextWithReplace(htmlText, null, null);
    }

    private void setHtmlTextWithReplace(String htmlText, String replace, String target) {
        if (PatchProxy.isSupport(new Object[]{htmlText, replace, target}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{htmlText, replace, target}, this, changeQuickRedirect, false, "");
            return;
        }

        if (TextUtils.isEmpty(htmlText) && TextUtils.isEmpty(descTextView.getText())) {
            descTextView.setVisibility(View.GONE);
            return;
        }

        descTextView.setVisibility(View.VISIBLE);
        try {
            if (!TextUtils.isEmpty(replace) && !TextUtils.isEmpty(target)) {
                htmlText = htmlText.replace(target, replace);
            }
            htmlText = htmlText.replace("", "");
            descTextView.setText(Html.fromHtml(htmlText));
        } catch (Exception e) {
            LogUtils.warn(TAG, String.format("set span failed:%s ", htmlText) + e);
            descTextView.setVisibility(View.GONE);
        }
    }
}
