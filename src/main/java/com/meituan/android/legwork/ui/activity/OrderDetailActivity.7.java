package com.meituan.android.legwork.ui.activity;

import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.meituan.android.legwork.bean.CouponShareBean;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.common.share.ShareUtils;
import com.meituan.android.legwork.common.user.LoginHelper;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.android.legwork.mvp.presenter.StatisticsSubscriber;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.abactivity.BuyPreviewActivity;
import com.meituan.android.legwork.ui.base.MVPActivity;
import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.android.legwork.ui.component.CouponShareDialogFragment;
import com.meituan.android.legwork.ui.jump.SendOneMorePresenter;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.TimeFormatter;
import com.meituan.android.legwork.utils.TipMessageHelper;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.sankuai.meituan.flashbuy.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import java.util.Map;

public class OrderDetailActivity extends MVPActivity implements OrderDetailContract.OrderDetailView {
    public static final String logTag;

    private TextView hintText;
    private LinearLayout actionContainer;
    private LinearLayout orderContainer;

    private String orderId;
    private TextView statusText;
    private TextView summaryText;
    private TextView addressText;
    private TextView extraDescriptionText;

    View contentView;

    private Map<String, View> itemViews;

    private CouponShareDialogFragment couponShareDialog;
    private CommonDialog cancelDialog;

    private void fillOrderInfo(@NonNull OrderDetailBean bean) {
        orderContainer.removeAllViews();

        if (bean.isSendReservation()) {
            addDetailItem(getString(R.string.legwork_detail_order_appointment_time),
                    TimeFormatter.formatTime(bean.pickupTime * 1000L),
                    "",
                    null);
        }
        if (bean.isBuyReservation()) {
            addDetailItem(getString(R.string.legwork_detail_buy_reservation_deliver),
                    TimeFormatter.formatTime(bean.estimateDeliveryTime * 1000L),
                    "",
                    null);
        }

        addDetailItem(getString(R.string.legwork_detail_order_remark),
                bean.remark,
                "",
                null);

        if (bean.businessType == 1) {
            if (bean.businessTypeTag == 20) {
                addDetailItem("", "",
                        "",
                        null);
            } else {
                addDetailItem("",
                        "",
                        "",
                        null);
            }
        }

        String orderId = bean.orderViewId;

        if (!TextUtils.isEmpty(orderId)) {
            // show the order id in blocks of four characters
            String displayOrderId = "";
            for (int index = 0; index < orderId.length(); index += 4) {
                if (index + 4 >= orderId.length()) {
                    displayOrderId += orderId.substring(index, orderId.length());
                    break;
                } else {
                    displayOrderId += orderId.substring(index, index + 4) + " ";
                }
            }

            View itemView = addDetailItem(getString(R.string.legwork_detail_order_id),
                    displayOrderId,
                    getString(R.string.legwork_detail_copy),
                    OrderDetailTextClickListener.create(this, orderId));

            if (itemView != null) {
                View action = itemView.findViewById(R.id.order_item_btn);
                itemViews.put("", action);
            }
        }

        String date = bean.orderDate > 0 ? TimeFormatter.format("", (bean.orderDate * 1000L)) : "";
        addDetailItem(getString(R.string.legwork_detail_order_date), date, "", null);

        String payType = bean.orderPayType == null ? "" : bean.orderPayType.text;
        addDetailItem(getString(R.string.legwork_detail_pay_type), payType, "", null);
    }

    public final void copyToClipboard(String content, View clickView) {
        ClipboardManager cm = (ClipboardManager) getSystemService("");
        if (cm != null) {
            cm.setText(content.trim());
            ToastUtil.show(getString(R.string.legwork_detail_copy_succeed));
        }
        StatisticsReporter.reportClick(this, "", "", ((OrderPayPresenter) presenter).getBaseStatParams());
    }

    private View addDetailItem(String title, String content, String btnAction,
                               View.OnClickListener listener) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            return null;
        }

        View orderItem = getLayoutInflater().inflate(R.layout.legwork_detail_item_order, orderContainer, false);
        orderContainer.addView(orderItem);

        TextView titleView = (TextView) orderItem.findViewById(R.id.order_item_title);
        TextView contentView = (TextView) orderItem.findViewById(R.id.order_item_content);
        TextView actionView = (TextView) orderItem.findViewById(R.id.order_item_btn);

        titleView.setText(title);
        contentView.setText(content);

        if (TextUtils.isEmpty(btnAction)) {
            actionView.setVisibility(View.GONE);
        } else {
            actionView.setText(btnAction);
            actionView.setVisibility(View.VISIBLE);

            if (listener != null) {
                actionView.setOnClickListener(listener);
            }
        }
        return orderItem;
    }

    @Override
    public final void showCouponShare(String channelInfo, CouponShareBean bean) {
        couponShareDialog = CouponShareDialogFragment.newInstance(
                bean.sharePopMainText,
                bean.sharePopAssiText,
                bean.sharePopButtonText,
                bean.sharePopIcon);

        couponShareDialog.callback = new CouponShareDialogFragment.ShareCallback() {

            @Override
            public void onShare(DialogFragment dialog) {
                if (ShareUtils.isWxInstalled(getApplicationContext())) {
                    showShareChannelDialog(OrderDetailActivity.this, channelInfo, bean);
                } else {
                    ToastUtil.show(getString(R.string.legwork_share_no_wx));
                }

                StatisticsReporter.reportClick(OrderDetailActivity.this, "", "",
                        ((OrderPayPresenter) presenterOnShareClick(OrderDetailActivity.this)).getBaseStatParams());
            }

            @Override
            public void onCancel(DialogFragment dialog) {
                StatisticsReporter.reportClick(OrderDetailActivity.this, "", "",
                        ((OrderPayPresenter) presenterOnShareCancel(OrderDetailActivity.this)).getBaseStatParams());
            }

            @Override
            public void onDismiss(DialogFragment dialog) {
                StatisticsReporter.reportClick(OrderDetailActivity.this, "", "",
                        ((OrderPayPresenter) presenterOnShareDismiss(OrderDetailActivity.this)).getBaseStatParams());
            }
        };

        try {
            couponShareDialog.show(getSupportFragmentManager(), "");
            StatisticsReporter.reportView(OrderDetailActivity.this, "", ((OrderPayPresenter) presenter).getBaseStatParams(), "");
        } catch (Exception e) {
            LogUtils3.log(logTag, "", e);
        }
    }

    @Override
    public final void showErrorToast(String info) {
        Picasso.with(this)
                .load(info)
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        if (bitmap != null) {
                            showBitmapDialog(OrderDetailActivity.this, bitmap);
                        } else if (getPresenterE(OrderDetailActivity.this) != null) {
                            ((OrderPayPresenter) getPresenterF(OrderDetailActivity.this)).showPendingCouponShare();
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        if (getPresenterG(OrderDetailActivity.this) != null) {
                            ((OrderPayPresenter) getPresenterH(OrderDetailActivity.this)).showPendingCouponShare();
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
    }

    public static void logIntPair(int original, int target) {
        LogUtils3.log(logTag, String.format("", Integer.valueOf(original), Integer.valueOf(target)));
    }

    @Override
    public final void showPayInfo(String title, String message, String nextAction) {
        if (cancelDialog == null) {
            cancelDialog = new CommonDialog(this);
            cancelDialog.setCancelEnabled(false);
            cancelDialog.dialogListener = new OrderDetailCloseDialogListener(this);
            cancelDialog.onConfirmListener = new OrderDetailDialogListener(this);
        }

        cancelDialog.setTitle(title);
        cancelDialog.setConfirmText(nextAction);
        cancelDialog.setTextColor(getResources().getColor(R.color.legwork_detail_text_orange));
        cancelDialog.setMessage(message);

        if (!cancelDialog.isShowing()) {
            cancelDialog.show();
            StatisticsReporter.reportView(this, "", ((OrderPayPresenter) presenter).getBaseStatParams(), "");
            StatisticsReporter.reportView(this, "", ((OrderPayPresenter) presenter).getBaseStatParams(), "");
            StatisticsReporter.reportView(OrderDetailActivity.this, "", ((OrderPayPresenter) presenter).getBaseStatParams(), "");
        }
    }

    public final void requestOrderDetail() {
        OrderPayPresenter orderPresenter = (OrderPayPresenter) presenter;
        orderPresenter.getView().showLoading(true);
        rx.d request = orderPresenter.model.requestOrderDetail(orderPresenter.orderViewId, orderPresenter.orderToken, "", 0.0, "")
                .b(rx.schedulers.a.c())
                .a(rx.android.schedulers.a.a());
        orderPresenter.addSubscription(rx.d.a(new StatisticsSubscriber(orderPresenter), request));
        StatisticsReporter.reportClick(this, "", "", ((OrderPayPresenter) presenter).getBaseStatParams());
    }

    public final void trackPageClick() {
        StatisticsReporter.reportClick(this, "", "", ((OrderPayPresenter) presenter).getBaseStatParams());
    }

    @Override
    public final void showProgress(String messageUrl, int progress, int duration) {
        UrlNavigator.navigate(this, progress, duration, String.valueOf(LoginHelper.getInstance().getUserId()), messageUrl);
    }

    @Override
    public final void showTipMessage(int duration, String title, String subTitle) {
        TipMessageHelper.show(this, duration, title, subTitle);
    }

    @Override
    public final void showOrderToast(String messageUrl) {
        StatisticsReporter.reportOrderEvent(this, orderId, "", ((OrderPayPresenter) presenter).buildStatParams(messageUrl));
    }

    @Override
    public final void showStatusText(String orderId, int status) {
        Long id = 0L;
        try {
            id = Long.valueOf(orderId);
        } catch (NumberFormatException e) {
            LogUtils3.log(logTag, "", e);
        }
        if (id.longValue() != 0L) {
            if (status == 2) {
                BuyPreviewActivity.startForOneMoreOrder(this, id.longValue(), "", 5000);
            } else if (status == 1) {
                startActivityForResult(SendOneMorePresenter.createIntent(this, id.longValue(), ""), 4000);
            }
        }
    }

    @Override
    public final void showOrderMessage(String extraMsg, String hintText) {
        UrlNavigator.navigate(this, extraMsg, hintText);
    }

}
