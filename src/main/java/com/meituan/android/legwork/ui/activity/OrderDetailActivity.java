package com.meituan.android.legwork.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import com.meituan.android.legwork.bean.CouponShareBean;
import com.meituan.android.legwork.common.pullToRefresh.PtObservablePullToRefreshScrollView;
import com.meituan.android.legwork.common.share.PtShareBean;
import com.meituan.android.legwork.common.share.ShareUtils;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.android.legwork.mvp.presenter.TipPreviewSubscriber;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.base.MVPActivity;
import com.meituan.android.legwork.ui.component.CircleImageView;
import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.android.legwork.ui.component.CouponShareDialogFragment;
import com.meituan.android.legwork.ui.component.FloatCouponView;
import com.meituan.android.legwork.ui.component.orderDetail.AddressView;
import com.meituan.android.legwork.ui.component.orderDetail.ButtonHolder;
import com.meituan.android.legwork.ui.component.orderDetail.GradientToolbarView;
import com.meituan.android.legwork.ui.component.orderDetail.OrderFlowDialogFragment;
import com.meituan.android.legwork.ui.component.orderDetail.ShareChannelDialogFragment;
import com.meituan.android.legwork.ui.component.orderDetail.StatusMapView;
import com.meituan.android.legwork.ui.dialog.GoodsPayDialogFragment;
import com.meituan.android.legwork.ui.view.TipView;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends MVPActivity implements
        OrderDetailContract.OrderDetailView {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String logTag = "OrderDetailActivity";

    private TextView descTextView;
    private TextView hintText;
    private TextView statusText;
    private LinearLayout courierLayout;
    private TextView courierNameText;
    private RelativeLayout bottomBar;
    private TextView courierPhoneText;
    private ImageView avatarBadge;
    private TipView tipView;
    private TextView avatarNameText;
    private RelativeLayout cancelLayout;
    private RelativeLayout couponLayout;
    private ImageView couponIcon;
    private ImageView arrowIcon;
    private TextView couponText;
    private SoftReference<GoodsPayDialogFragment> goodsPayDialogRef;
    private LinearLayout flowContainer;
    private ImageView courierIconA;
    private ImageView courierIconB;
    private ImageView courierIconC;
    private ImageView courierIconD;
    private ImageView courierIconE;
    private ImageView courierIconF;
    private TextView deliveryText;
    private View expandDivider;
    private LinearLayout priceItem;
    private TextView distance;
    private TextView priceText;
    private TextView extraText;
    private LinearLayout expandLayout;
    private TextView extraValueText;
    private TextView extraDescriptionText;
    private LinearLayout buyCertificateContainer;
    private CommonDialog cancelDialog;
    private CommonDialog commonDialog;
    private CommonDialog commonDialog2;
    private CommonDialog imageDialog;
    private CouponShareDialogFragment couponShareDialog;
    private FloatCouponView couponView;
    private LinearLayout commentLayout;
    private LinearLayout commentContainer;
    private TextView commentContentTv;
    // 优惠券区域是否可见
    private boolean couponVisible;
    private OrderFlowDialogFragment orderFlowDialog;
    private LinearLayout contactLayout;
    private TextView extraHintText;
    private TextView goodsAmountText;
    private LinearLayout chatLayout;
    private LinearLayout orderContainer;
    private View extraDivider;
    private TextView addressText;
    private LinearLayout remarkLayout;
    private ImageView expandArrow;
    private TextView remarkIcon;
    private CircleImageView avatarView;
    private TextView flowTitleText;
    private ImageView actionIcon;
    private LinearLayout actionContainer;
    private RelativeLayout goodsAmountContainer;
    private ImageView goodsPhotoIcon;
    private TextView actionText;
    private ImageView shareIcon;
    private AddressView addressView;
    private TextView goodsNameText;
    private TextView pickupCountText;
    private LinearLayout extraInfoLayout;
    private ImageView countdownIcon;
    private LinearLayout extraButtonLayout;
    private View pickupDivider;
    private LinearLayout bottomButtonLayout;
    public String orderId;
    int actionBarHeight;
    View contentView;
    Space bottomSpace;
    TextView addressTextView;
    View callDivider;
    TextView callButtonText;
    ImageView callIconImage;
    TextView countdownText;
    PtObservablePullToRefreshScrollView pullToRefreshScrollView;
    FrameLayout mapContainer;
    StatusMapView statusMapView;
    @Nullable
    View optionalView;
    private String extraParam;
    private View contentView3;
    private GradientToolbarView gradientToolbar;
    private ImageView backIcon2;
    private LinearLayout titleLayout;
    public int pendingRequestCode;
    public ButtonHolder.ButtonCallback buttonClickListener;
    private rx.subscriptions.b subscriptions;
    private Map<String, View> itemViews;
    private Set<String> reportedKeys;
    private Handler handler;
    private boolean dataLoaded;
    private boolean firstResume;

    public OrderDetailActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        pendingRequestCode = -1;
        buttonClickListener = new ButtonHolder.ButtonCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onButtonClick(int buttonId) {
                Object[] args = {buttonId};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                    return;
                }
                switch (buttonId) {
                    case 1: {
                        // 取消订单：根据订单状态给出不同的确认方式
                        OrderPayPresenter orderPresenter = (OrderPayPresenter) presenter;
                        Object[] presenterArgs = new Object[0];
                        ChangeQuickRedirect presenterRedirect = OrderPayPresenter.changeQuickRedirect;
                        if (PatchProxy.isSupport(presenterArgs, orderPresenter, presenterRedirect, false, "",
                                4611686018427387904L)) {
                            PatchProxy.accessDispatch(presenterArgs, orderPresenter, presenterRedirect, false, "");
                        } else if (orderPresenter.orderDetail != null && orderPresenter.orderDetail.orderStatus != null) {
                            orderPresenter.statusValue = orderPresenter.orderDetail.orderStatus.value;
                            int status = orderPresenter.statusValue;
                            if (status != 21) {
                                if (status != 31) {
                                    switch (status) {
                                        case 1:
                                            orderPresenter.getView().showCancelConfirmDialog("", "",
                                                    "");
                                            break;
                                        case 2:
                                            orderPresenter.getView().showCancelConfirmDialog("\u6b63\u5728\u4e3a\u60a8\u5bfb\u627e\u5468\u8fb9\u9a91\u624b\uff0c\u786e\u5b9a\u4e0d\u518d\u7b49\u4e00\u4e0b?",
                                                    "", "");
                                            break;
                                        case 3:
                                        case 4:
                                            orderPresenter.getView().goToCancelPage(orderPresenter.orderDetail.orderViewId,
                                                    orderPresenter.statusValue, orderPresenter.orderDetail.businessType);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    orderPresenter.getView().goToCancelPage(orderPresenter.orderDetail.orderViewId,
                                            orderPresenter.statusValue, orderPresenter.orderDetail.businessType);
                                }
                            } else {
                                orderPresenter.getView().showCancelConfirmDialog("\u6b63\u5728\u4e3a\u60a8\u5bfb\u627e\u5468\u8fb9\u9a91\u624b\uff0c\u786e\u5b9a\u4e0d\u518d\u7b49\u4e00\u4e0b?",
                                        "", "");
                            }
                        } else {
                            LogUtils3.error(OrderPayPresenter.TAG,
                                    "cancelOrder fail! mOrderDetailBean is null.");
                        }
                        StatisticsReporter.reportClick(OrderDetailActivity.this, "", "",
                                ((OrderPayPresenter) presenter).getBaseStatParams());
                        return;
                    }
                    case 2:
                        ((OrderPayPresenter) presenter).startPayment();
                        StatisticsReporter.reportClick(OrderDetailActivity.this, "", "",
                                ((OrderPayPresenter) presenter).getBaseStatParams());
                        return;
                    case 3: {
                        OrderPayPresenter orderPresenter = (OrderPayPresenter) presenter;
                        Object[] presenterArgs = new Object[0];
                        ChangeQuickRedirect presenterRedirect = OrderPayPresenter.changeQuickRedirect;
                        if (PatchProxy.isSupport(presenterArgs, orderPresenter, presenterRedirect, false, "",
                                4611686018427387904L)) {
                            PatchProxy.accessDispatch(presenterArgs, orderPresenter, presenterRedirect, false, "");
                        } else if (orderPresenter.orderDetail != null) {
                            orderPresenter.getView().reOrder(orderPresenter.orderId, orderPresenter.orderDetail.businessType);
                        }
                        StatisticsReporter.reportClick(OrderDetailActivity.this, "", "",
                                ((OrderPayPresenter) presenter).getBaseStatParams());
                        return;
                    }
                    case 4: {
                        OrderPayPresenter orderPresenter = (OrderPayPresenter) presenter;
                        Object[] presenterArgs = new Object[0];
                        ChangeQuickRedirect presenterRedirect = OrderPayPresenter.changeQuickRedirect;
                        if (PatchProxy.isSupport(presenterArgs, orderPresenter, presenterRedirect, false, "",
                                4611686018427387904L)) {
                            PatchProxy.accessDispatch(presenterArgs, orderPresenter, presenterRedirect, false, "");
                        } else if (orderPresenter.orderDetail != null && orderPresenter.orderDetail.commentStatus == 1) {
                            orderPresenter.openCommentPage(true);
                        }
                        StatisticsReporter.reportClick(OrderDetailActivity.this, "", "",
                                ((OrderPayPresenter) presenter).getBaseStatParams());
                        return;
                    }
                    case 5: {
                        String url;
                        if (((OrderPayPresenter) presenter).orderDetail != null
                                && ((OrderPayPresenter) presenter).orderDetail.cscQuestionRecommendations != null) {
                            url = ((OrderPayPresenter) presenter).orderDetail.cscQuestionRecommendations.url;
                        } else {
                            url = "";
                        }
                        if (TextUtils.isEmpty(url)) {
                            showMessage("");
                        } else {
                            UrlNavigator.navigate(OrderDetailActivity.this, url);
                        }
                        StatisticsReporter.reportClick(OrderDetailActivity.this, "", "",
                                ((OrderPayPresenter) presenter).getBaseStatParams());
                        return;
                    }
                    case 6: {
                        OrderPayPresenter orderPresenter = (OrderPayPresenter) presenter;
                        Object[] presenterArgs = new Object[0];
                        ChangeQuickRedirect presenterRedirect = OrderPayPresenter.changeQuickRedirect;
                        if (PatchProxy.isSupport(presenterArgs, orderPresenter, presenterRedirect, false, "",
                                4611686018427387904L)) {
                            PatchProxy.accessDispatch(presenterArgs, orderPresenter, presenterRedirect, false, "");
                        } else {
                            orderPresenter.getView().showLoading(true);
                            rx.d observable = orderPresenter.orderModel.getTipPreview(orderPresenter.orderId)
                                    .b(rx.schedulers.a.c()).a(rx.android.schedulers.a.a());
                            orderPresenter.addSubscription(rx.d.a(new TipPreviewSubscriber(orderPresenter), observable));
                        }
                        if (OrderDetailActivity.getTipGuideView(OrderDetailActivity.this) != null) {
                            OrderDetailActivity.getTipGuideView(OrderDetailActivity.this).setVisibility(View.GONE);
                            return;
                        }
                        break;
                    }
                    case 7:
                        OrderDetailActivity.reloadData(OrderDetailActivity.this);
                        break;
                    default:
                        break;
                }
            }
        };
        subscriptions = new rx.subscriptions.b();
        itemViews = new HashMap<>();
        reportedKeys = new HashSet<>();
        handler = new Handler();
        dataLoaded = false;
        firstResume = true;
    }

    public static void updateToolbarState(OrderDetailActivity activity, int state) {
        Object[] args = {state};
        ChangeQuickRedirect redirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, activity, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, activity, redirect, false, "");
            return;
        }
        GradientToolbarView toolbar = activity.gradientToolbar;
        Object[] toolbarArgs = {state};
        ChangeQuickRedirect toolbarRedirect = GradientToolbarView.changeQuickRedirect;
        if (PatchProxy.isSupport(toolbarArgs, toolbar, toolbarRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(toolbarArgs, toolbar, toolbarRedirect, false, "");
        } else if (state == 1) {
            toolbar.setGradient(1.0F);
            toolbar.titleBar.setVisibility(View.VISIBLE);
            toolbar.floatBackButton.setVisibility(View.GONE);
        } else if (state == 2) {
            toolbar.setGradient(0.0F);
            toolbar.titleBar.setVisibility(View.VISIBLE);
            toolbar.floatBackButton.setVisibility(View.GONE);
        } else if (state == 3) {
            toolbar.setGradient(0.0F);
            toolbar.titleBar.setVisibility(View.GONE);
            toolbar.floatBackButton.setVisibility(View.VISIBLE);
        }
        if (state == 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.contentView.getLayoutParams();
            layoutParams.height = 0;
            activity.contentView.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams pullLayoutParams = (FrameLayout.LayoutParams) activity.pullToRefreshScrollView.getLayoutParams();
            pullLayoutParams.topMargin = activity.actionBarHeight;
            activity.pullToRefreshScrollView.setLayoutParams(pullLayoutParams);
            activity.contentView3.setAlpha(1.0F);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) activity.bottomSpace.getLayoutParams();
            layoutParams1.height = DisplayUtils.dpToPx(10);
            activity.bottomSpace.setLayoutParams(layoutParams1);
            if (activity.couponVisible) {
                activity.couponView.show();
            }
            activity.pullToRefreshScrollView.setVisibility(View.VISIBLE);
            return;
        }
        if (state == 2) {
            LinearLayout.LayoutParams layoutParamsScroll = (LinearLayout.LayoutParams) activity.contentView.getLayoutParams();
            layoutParamsScroll.height = (int) (DisplayUtils.screenHeight * 0.618);
            activity.contentView.setLayoutParams(layoutParamsScroll);
            FrameLayout.LayoutParams pullLayoutParams = (FrameLayout.LayoutParams) activity.pullToRefreshScrollView.getLayoutParams();
            pullLayoutParams.topMargin = 0;
            activity.pullToRefreshScrollView.setLayoutParams(pullLayoutParams);
            float fraction = activity.getScrollFraction((double) activity.pullToRefreshScrollView.getTargetView().getScrollY());
            activity.gradientToolbar.setGradient(fraction);
            activity.contentView3.setAlpha(fraction);
            activity.getWindow().getDecorView().post(GradientStateRunnable.create(activity));
            if (activity.couponVisible) {
                activity.couponView.show();
            }
            activity.pullToRefreshScrollView.setVisibility(View.VISIBLE);
            return;
        }
        if (state == 3) {
            activity.pullToRefreshScrollView.setVisibility(View.GONE);
            activity.contentView3.setAlpha(0.0F);
            activity.couponView.hide();
        }
    }

    /**
     * 只显示标题和图片的弹窗
     *
     * @param bitmap
     */
    public static void showBitmapDialog(OrderDetailActivity activity, Bitmap bitmap) {
        Object[] args = {bitmap};
        ChangeQuickRedirect redirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, activity, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, activity, redirect, false, "");
            return;
        }
        if (activity.imageDialog == null) {
            activity.imageDialog = new CommonDialog(activity);
            CommonDialog initDialog = activity.imageDialog;
            Object[] dialogArgs = new Object[0];
            ChangeQuickRedirect dialogRedirect = CommonDialog.changeQuickRedirect;
            if (PatchProxy.isSupport(dialogArgs, initDialog, dialogRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(dialogArgs, initDialog, dialogRedirect, false, "");
            } else {
                initDialog.initViews();
                initDialog.messageView.setVisibility(View.GONE);
                initDialog.buttonLayout.setVisibility(View.GONE);
                initDialog.imageView.setVisibility(View.VISIBLE);
            }
            activity.imageDialog.setTitle("");
            activity.imageDialog.setTitleColor(activity.getResources()
                    .getColor(com.sankuai.meituan.flashbuy.R.color.legwork_common_text_color_FF333333));
            activity.imageDialog.setCancelable(false);
        }
        CommonDialog bitmapDialog = activity.imageDialog;
        Object[] dialogArgs = {bitmap};
        ChangeQuickRedirect dialogRedirect = CommonDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(dialogArgs, bitmapDialog, dialogRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(dialogArgs, bitmapDialog, dialogRedirect, false, "");
        } else {
            bitmapDialog.imageView.setImageBitmap(bitmap);
        }
        if (!activity.imageDialog.isShowing()) {
            activity.imageDialog.show();
        }
    }

    public static void showShareChannelDialog(OrderDetailActivity activity, String source, CouponShareBean bean) {
        Object[] args = {source, bean};
        ChangeQuickRedirect redirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, activity, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, activity, redirect, false, "");
            return;
        }
        if (bean != null) {
            ShareChannelDialogFragment fragment;
            if (bean.isNormalCoupon()) {
                PtShareBean.Builder builder = new PtShareBean.Builder();
                builder.title = bean.shareTitle;
                builder.content = bean.shareContent;
                builder.url = bean.shareUrl;
                builder.imageUrl = bean.shareIcon;
                builder.cid = "";
                fragment = ShareChannelDialogFragment.newInstance(new PtShareBean(builder));
            } else {
                if (!bean.isLuckyCoupon()) {
                    return;
                }
                String miniProgramPath = bean.getMiniProgramPath();
                PtShareBean.Builder builder = new PtShareBean.Builder();
                builder.title = bean.shareTitle;
                builder.imageUrl = bean.shareIcon;
                builder.url = miniProgramPath;
                builder.miniProgramId = bean.miniProgramId;
                builder.miniProgramPath = miniProgramPath;
                builder.cid = "";
                PtShareBean shareBean = new PtShareBean(builder);
                // 不能分享到朋友圈时直接分享
                if (!bean.canShareMoments()) {
                    ShareUtils.share(activity, 1, shareBean, ShareResultCallback.create());
                    return;
                }
                fragment = ShareChannelDialogFragment.newInstance(shareBean, source);
            }
            try {
                fragment.shareListener = new OrderDetailShareListener(activity);
                fragment.show(activity.getSupportFragmentManager(), "ShareChannelDialogFragment");
                StatisticsReporter.reportView(activity, "",
                        ((OrderPayPresenter) activity.presenter).getBaseStatParams(), "");
                return;
            } catch (Exception e) {
                LogUtils3.error(logTag, "showShareChannelDialog fail!", e);
                return;
            }
        }
    }
}
