package com.meituan.android.legwork.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.CouponShareBean;
import com.meituan.android.legwork.bean.TipPreviewBean;
import com.meituan.android.legwork.bean.comment.CommentQuestion;
import com.meituan.android.legwork.bean.comment.OrderComment;
import com.meituan.android.legwork.bean.homesend.CategoryWeightBean;
import com.meituan.android.legwork.bean.im.IMInitializeData;
import com.meituan.android.legwork.bean.orderDetail.GoodsInsuranceStatus;
import com.meituan.android.legwork.bean.orderDetail.MerchantCloseConfigBean;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.bean.orderDetail.OrderFlowItem;
import com.meituan.android.legwork.bean.orderDetail.PrivacyPhoneBean;
import com.meituan.android.legwork.bean.orderDetail.RefundStatusBean;
import com.meituan.android.legwork.bean.orderDetail.RiderInfoBean;
import com.meituan.android.legwork.bean.orderDetail.TracePointBean;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.android.legwork.common.hostInfo.HostInfo;
import com.meituan.android.legwork.common.im.ImManager;
import com.meituan.android.legwork.common.pullToRefresh.LegWorkPullToRefreshScrollView;
import com.meituan.android.legwork.common.pullToRefresh.ObservableScrollView;
import com.meituan.android.legwork.common.pullToRefresh.PtObservablePullToRefreshScrollView;
import com.meituan.android.legwork.common.pullToRefresh.PullToRefreshBase;
import com.meituan.android.legwork.common.share.PtShareBean;
import com.meituan.android.legwork.common.share.ShareUtils;
import com.meituan.android.legwork.common.user.LoginHelper;
import com.meituan.android.legwork.common.util.PmUtil;
import com.meituan.android.legwork.common.widget.CommonLoadingView;
import com.meituan.android.legwork.mrn.MrnRouter;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.mvp.presenter.OrderCommentSubscriber;
import com.meituan.android.legwork.mvp.presenter.ImInitCallback;
import com.meituan.android.legwork.mvp.presenter.PrivacyPhoneCallback;
import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.android.legwork.mvp.presenter.PayTypeListener;
import com.meituan.android.legwork.mvp.presenter.StatisticsSubscriber;
import com.meituan.android.legwork.mvp.presenter.TipPreviewSubscriber;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.abactivity.BuyPreviewActivity;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.android.legwork.ui.base.MVPActivity;
import com.meituan.android.legwork.ui.component.CircleImageView;
import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.android.legwork.ui.component.CouponShareDialogFragment;
import com.meituan.android.legwork.ui.component.FloatCouponView;
import com.meituan.android.legwork.ui.component.orderDetail.AddressView;
import com.meituan.android.legwork.ui.dialog.GoodsPayInstructionDialogFragment;
import com.meituan.android.legwork.ui.component.orderDetail.ButtonClickListener;
import com.meituan.android.legwork.ui.component.orderDetail.ButtonHolder$1;
import com.meituan.android.legwork.ui.component.orderDetail.ButtonHolder;
import com.meituan.android.legwork.ui.component.orderDetail.EditCommentDialogFragment;
import com.meituan.android.legwork.ui.component.orderDetail.GradientToolbarView;
import com.meituan.android.legwork.ui.component.orderDetail.OrderFlowDialogFragment;
import com.meituan.android.legwork.ui.component.orderDetail.ShareChannelDialogFragment;
import com.meituan.android.legwork.ui.component.orderDetail.StatusMapView;
import com.meituan.android.legwork.ui.dialog.CallAction;
import com.meituan.android.legwork.ui.dialog.CallDialog;
import com.meituan.android.legwork.ui.dialog.GoodsPayDialogFragment;
import com.meituan.android.legwork.ui.dialog.MyCommentFragment;
import com.meituan.android.legwork.ui.dialog.PrivacyPhoneDegradeDialogFragment;
import com.meituan.android.legwork.ui.dialog.PrivacyPhoneDialogFragment;
import com.meituan.android.legwork.ui.dialog.ShopCloseDialogFragment;
import com.meituan.android.legwork.ui.dialog.TipFeeDialogFragment;
import com.meituan.android.legwork.ui.jump.SendOneMorePresenter;
import com.meituan.android.legwork.ui.util.ColoredReplacementSpan;
import com.meituan.android.legwork.ui.view.TipView;
import com.meituan.android.legwork.ui.view.TipViewErrorAction;
import com.meituan.android.legwork.ui.view.TipViewShowAction;
import com.meituan.android.legwork.utils.AnalyticsUtils;
import com.meituan.android.legwork.utils.ClipboardUtils;
import com.meituan.android.legwork.utils.Constants;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.LogUtils;
import com.meituan.android.legwork.utils.PreferenceUtils;
import com.meituan.android.legwork.utils.SpanTextUtils;
import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.android.legwork.utils.TimeFormatter;
import com.meituan.android.legwork.utils.TipMessageHelper;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.android.legwork.utils.ToastUtils;
import com.meituan.android.legwork.utils.UrlConstants;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.imbase.manager.ImMessageManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends MVPActivity implements
        OrderDetailContract.OrderDetailView {

    /**
     * Static redirect handle that most methods pass to PatchProxy.isSupport; when that check
     * succeeds the method forwards its arguments to PatchProxy.accessDispatch and returns without
     * running the code that follows, so edits to a method body only take effect while the check
     * fails.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag for the LogUtils3 and LogUtils calls; TAG further down is initialised from it, so both
     * names log under the same tag.
     */
    public static final String logTag = "OrderDetailActivity";
    /**
     * Set in onCreate to statusHintRedText, the same view addressText points to, so the text
     * written by setHtmlTextWithReplace lands in the view whose visibility showRefundStatus tests
     * before writing.
     */
    TextView descTextView;
    /**
     * Points at statusHintText after onCreate; setStatusHint is the only writer and hides it
     * whenever the hint is null or empty.
     */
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
    /**
     * Keeps the goods-payment dialog only through a SoftReference, so get() may return null even
     * while the field is set; every reader here checks both the reference and its referent.
     * showOrderDetail opens a new dialog only while the field itself is null, and the dialog's
     * onDismissed callback nulls it again.
     */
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
    /**
     * The clickable price row; onCreate also stores it as flowContainer, whose padding setExpanded
     * switches between the open and closed layouts.
     */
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
    /**
     * Floating coupon card whose visibility depends on two inputs: couponVisible from
     * setPhoneVisible and the sheet state chosen in updateToolbarState, which hides the card in
     * state 3 and shows it again in states 1 and 2 only when couponVisible is set.
     */
    FloatCouponView couponView;
    private LinearLayout commentLayout;
    private LinearLayout commentContainer;
    private TextView commentContentTv;
    // 优惠券区域是否可见
    private boolean couponVisible;
    /**
     * Kept so showOrderFlow can update a dialog that is still visible instead of stacking a second
     * one, and so canComment can report whether it is visible.
     */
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
    TextView goodsNameText;
    private TextView pickupCountText;
    private LinearLayout extraInfoLayout;
    private ImageView countdownIcon;
    private LinearLayout extraButtonLayout;
    private View pickupDivider;
    private LinearLayout bottomButtonLayout;
    /**
     * Read by showOrderToast as the order id of its event; network requests use the presenter's
     * own orderId, set in parseIntentParams, rather than this field.
     */
    public String orderId;
    /**
     * Toolbar height in pixels, read from a dimension resource in onCreate; it is added to the
     * map's top padding there and becomes the sheet's top margin in toolbar state 1.
     */
    int actionBarHeight;
    /**
     * Points at topSpace after onCreate; its height decides how much map shows above the sheet (0
     * in toolbar state 1, 61.8% of the screen in state 2), and getScrollFraction measures
     * scrolling against it.
     */
    View contentView;
    Space bottomSpace;
    TextView addressTextView;
    View callDivider;
    TextView callButtonText;
    ImageView callIconImage;
    TextView countdownText;
    /**
     * The scrolling sheet; updateToolbarState changes its top margin and visibility, and its inner
     * target view's scrollY feeds getScrollFraction.
     */
    PtObservablePullToRefreshScrollView pullToRefreshScrollView;
    FrameLayout mapContainer;
    StatusMapView statusMapView;
    /**
     * Guide bubble that showGuideTip inflates next to the tip button; null until the first time it
     * is shown, after which any showGuideTip call or tip-button click hides it instead of creating
     * another.
     */
    @Nullable
    View optionalView;
    private String extraParam;
    View contentView3;
    GradientToolbarView gradientToolbar;
    private ImageView backIcon2;
    private LinearLayout titleLayout;
    /**
     * Holds the satisfaction value from the last submitted comment; -1 means none yet, and
     * showCommentQuestion copies any other value into the next editor's lastSatisfaction so a
     * reopened editor starts from the earlier choice.
     */
    public int pendingRequestCode;
    /**
     * Handles clicks on the status buttons built by renderButtons, which attaches it to every
     * button; the ids in its switch match the ButtonHolder types that showOrderDetail adds for
     * each order status.
     */
    public ButtonHolder.ButtonCallback buttonClickListener;
    /**
     * Holds subscriptions owned by the activity itself, such as the payment countdown started in
     * showOrderDetail; presenter requests go to the presenter through addSubscription instead.
     * unsubscribe clears this holder from onDestroy.
     */
    private CompositeSubscription subscriptions;
    /**
     * Maps an exposure key to the view whose full visibility triggers a view report; onCreate
     * fills the fixed entries, fillOrderInfo adds the order-id copy button, and renderButtons may
     * add status buttons. put overwrites by key, so a later view replaces an earlier one under the
     * same key.
     */
    private Map<String, View> itemViews;
    /**
     * Keys already reported by reportVisibleItems; a key found here is skipped, and entries are
     * only ever added in this class, so each recorded key is reported once per activity instance.
     */
    private Set<String> reportedKeys;
    /**
     * Created in the constructor, so it is bound to the thread that builds the activity, which for
     * an Android activity is the main thread; showCountdown posts badge updates through it and
     * onDestroy removes everything still queued.
     */
    private Handler handler;
    private boolean dataLoaded;
    private boolean firstResume;

    /**
     * Runs before onCreate, so it prepares only state that needs no views: the status-button
     * callback, the Rx holder, the exposure map and set, and the Handler. pendingRequestCode
     * starts at -1, meaning no earlier comment satisfaction.
     */
    public OrderDetailActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        pendingRequestCode = -1;
        // Anonymous callback with its own static redirect handle; each case reads the presenter's
        // order detail at click time, so it acts on whatever detail the presenter holds when the
        // button is pressed rather than the one the button was built from.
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
                // Case ids match the ButtonHolder types added in showOrderDetail: 1 runs the
                // cancel flow, 2 starts payment, 3 opens a reorder screen, 4 loads the comment
                // question, 5 follows the support link, 6 requests a tip preview and 7 reloads.
                // Cases 1 to 5 also report a click after their work.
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
                            // The order status is cached in statusValue, then picks the
                            // confirmation: statuses 21 and 2 show a confirm dialog with a fixed
                            // message, 1 shows it with empty texts, 31, 3 and 4 call showProgress
                            // with the order view id, status and business type, and other statuses
                            // do nothing visible. A missing detail or status only logs.
                            orderPresenter.statusValue = orderPresenter.orderDetail.orderStatus.value;
                            int status = orderPresenter.statusValue;
                            if (status != 21) {
                                if (status != 31) {
                                    switch (status) {
                                        case 1:
                                            orderPresenter.getView().showPayInfo("", "",
                                                    "");
                                            break;
                                        case 2:
                                            orderPresenter.getView().showPayInfo("\u6b63\u5728\u4e3a\u60a8\u5bfb\u627e\u5468\u8fb9\u9a91\u624b\uff0c\u786e\u5b9a\u4e0d\u518d\u7b49\u4e00\u4e0b?",
                                                    "", "");
                                            break;
                                        case 3:
                                        case 4:
                                            orderPresenter.getView().showProgress(orderPresenter.orderDetail.orderViewId,
                                                    orderPresenter.statusValue, orderPresenter.orderDetail.businessType);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    orderPresenter.getView().showProgress(orderPresenter.orderDetail.orderViewId,
                                            orderPresenter.statusValue, orderPresenter.orderDetail.businessType);
                                }
                            } else {
                                orderPresenter.getView().showPayInfo("\u6b63\u5728\u4e3a\u60a8\u5bfb\u627e\u5468\u8fb9\u9a91\u624b\uff0c\u786e\u5b9a\u4e0d\u518d\u7b49\u4e00\u4e0b?",
                                        "", "");
                            }
                        } else {
                            LogUtils3.error(OrderPayPresenter.TAG,
                                    "cancelOrder fail! mOrderDetailBean is null.");
                        }
                        // Reported after the branch, so the click counts even when the presenter
                        // had no order detail to act on.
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
                            // showStatusText receives the presenter's order id and the business
                            // type; in this activity type 2 opens BuyPreviewActivity and type 1
                            // starts the SendOneMorePresenter intent for a result.
                            orderPresenter.getView().showStatusText(orderPresenter.orderId, orderPresenter.orderDetail.businessType);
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
                            // The comment question is requested only while commentStatus is 1, the
                            // same condition under which showOrderDetail adds this button, so a
                            // stale button on a detail that changed meanwhile does nothing.
                            orderPresenter.loadCommentQuestion(true);
                        }
                        StatisticsReporter.reportClick(OrderDetailActivity.this, "", "",
                                ((OrderPayPresenter) presenter).getBaseStatParams());
                        return;
                    }
                    case 5: {
                        String url;
                        // The support link comes from cscQuestionRecommendations; a missing object
                        // or an empty url falls back to showNotice instead of navigating.
                        if (((OrderPayPresenter) presenter).orderDetail != null
                                && ((OrderPayPresenter) presenter).orderDetail.cscQuestionRecommendations != null) {
                            url = ((OrderPayPresenter) presenter).orderDetail.cscQuestionRecommendations.url;
                        } else {
                            url = "";
                        }
                        if (TextUtils.isEmpty(url)) {
                            showNotice("");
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
                            // Shows the pull-to-refresh spinner, then fetches the tip preview on
                            // the io scheduler; TipPreviewSubscriber receives the result on the
                            // main thread and the subscription joins the presenter's set, so it
                            // ends with the presenter.
                            orderPresenter.getView().showPullRefresh(true);
                            Observable observable = orderPresenter.payModel.fetchTipPreview(orderPresenter.orderId)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            orderPresenter.addSubscription(observable.subscribe(new TipPreviewSubscriber(orderPresenter)));
                        }
                        // Once the tip button is used, the guide bubble pointing at it is hidden;
                        // both exits of this case end the click the same way.
                        if (optionalView != null) {
                            optionalView.setVisibility(View.GONE);
                            return;
                        }
                        break;
                    }
                    case 7:
                        // Type 7 only reloads the order and sends no click report.
                        reloadData();
                        break;
                    default:
                        break;
                }
            }
        };
        // These collections are created here rather than in onCreate because onCreate's view setup
        // already writes into itemViews, and the Handler must exist before any showCountdown post.
        subscriptions = new CompositeSubscription();
        itemViews = new HashMap<>();
        reportedKeys = new HashSet<>();
        handler = new Handler();
        dataLoaded = false;
        firstResume = true;
    }

    /**
     * Switches the page between three layouts: 1 sets the toolbar gradient to 1, collapses the top
     * space and pins the list under the title bar; 2 leaves the top 61.8% of the screen to the map
     * with the gradient following the scroll; 3 hides the list so only the map and a floating back
     * button remain. Other values change nothing.
     */
    public static void updateToolbarState(OrderDetailActivity activity, int state) {
        Object[] args = {state};
        ChangeQuickRedirect redirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, activity, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, activity, redirect, false, "");
            return;
        }
        // The toolbar part: states 1 and 2 show the title bar and hide the floating back button,
        // state 3 does the reverse; state 2 starts at gradient 0 but is recomputed from the scroll
        // offset further down.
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
            // State 1: the top space shrinks to 0 and the list is pushed down by actionBarHeight
            // so it starts below the title bar; the bottom space becomes 10dp and the gradient
            // background gets alpha 1.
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
            // State 2: the top space takes 61.8% of the screen height, e.g. 1,236px on a 2,000px
            // screen, matching the 38.2% bottom padding given to the map in onCreate so the two
            // fractions split the screen between map and sheet.
            layoutParamsScroll.height = (int) (DisplayUtils.screenHeight * 0.618);
            activity.contentView.setLayoutParams(layoutParamsScroll);
            FrameLayout.LayoutParams pullLayoutParams = (FrameLayout.LayoutParams) activity.pullToRefreshScrollView.getLayoutParams();
            pullLayoutParams.topMargin = 0;
            activity.pullToRefreshScrollView.setLayoutParams(pullLayoutParams);
            // Gradient and background alpha are recomputed from the list's current scroll offset
            // so the toolbar matches where the user left the list; a scroll halfway through the
            // top space gives 0.5.
            float fraction = activity.getScrollFraction((double) activity.pullToRefreshScrollView.getTargetView().getScrollY());
            activity.gradientToolbar.setGradient(fraction);
            activity.contentView3.setAlpha(fraction);
            // Posting to the decor view defers the exposure check until the new layout has run,
            // when getLocalVisibleRect reflects the new sizes.
            activity.getWindow().getDecorView().post(activity::reportVisibleItems);
            if (activity.couponVisible) {
                activity.couponView.show();
            }
            activity.pullToRefreshScrollView.setVisibility(View.VISIBLE);
            return;
        }
        if (state == 3) {
            // State 3 hides the list and the coupon card but keeps couponVisible, so switching
            // back to 1 or 2 restores the card.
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
        // The image dialog is built once per activity with its message and buttons hidden and its
        // image shown, and it cannot be cancelled; later calls reuse it, swap the bitmap and show
        // it only when it is not already showing.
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

    /**
     * Builds share content from the coupon bean: a normal coupon becomes a channel dialog with
     * title, text, link and icon, a lucky coupon becomes a mini-program share, and a null bean or
     * any other kind shows nothing.
     */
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
                // Lucky-coupon share uses the mini-program path both as the link and as the path;
                // when moments sharing is not allowed it shares straight through ShareUtils
                // without a dialog, otherwise the dialog gets poster mode and the presenter's
                // order id.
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
                    ShareUtils.share(activity, 1, shareBean, ShareResultListener.getInstance());
                    return;
                }
                fragment = ShareChannelDialogFragment.newInstance(shareBean, source);
                fragment.shareWithPoster = true;
                fragment.orderId = ((OrderPayPresenter) activity.presenter).orderId;
            }
            // Fragment show can throw, for example with an IllegalStateException once the activity
            // state has been saved, so failures are logged and the view report after it is
            // skipped.
            try {
                fragment.shareListener = new ShareChannelDialogFragment.ShareCallback() {
                    @Override
                    public void onShareResult(int type, int result) {
                    }

                    // Confirming a share asks the presenter to refresh the order; the share result
                    // callback does nothing.
                    @Override
                    public void onShareConfirmed() {
                        ((OrderPayPresenter) activity.presenter).refresh();
                    }
                };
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

  /**
   * Second static redirect handle, used by refreshOrderStatus, createPresenter, createIntent,
   * onNewIntent and several later comment, image and status methods; it is separate from
   * changeQuickRedirect.
   */
  public static ChangeQuickRedirect patchRedirect;



    /**
     * Set in onCreate to payGoodsAmountTipIcon, which showRefundAmount hides when no refund amount
     * applies.
     */
    private ImageView backIcon;

    /**
     * Static entry that surfaces the status dialog; it acts only while the presenter's view is
     * attached and the presenter holds an order detail with a status, and then calls
     * showOrderStatus with that status value.
     */
    public static void refreshOrderStatus(OrderDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[0], activity, patchRedirect, false, "3e50d223b2c717d7464a031b2867a1aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], activity, patchRedirect, false, "3e50d223b2c717d7464a031b2867a1aa");
            return;
        }
        if (activity.presenter != null) {
            OrderPayPresenter orderPresenter = (OrderPayPresenter) activity.presenter;
            if (PatchProxy.isSupport(new Object[0], orderPresenter, OrderPayPresenter.changeQuickRedirect, false, "230320d68cee91ca965b77986d978d5f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], orderPresenter, OrderPayPresenter.changeQuickRedirect, false, "230320d68cee91ca965b77986d978d5f");
                return;
            }
            // Pushes the current order status to the attached view
            if (orderPresenter.isViewAttached() && orderPresenter.orderDetail != null && orderPresenter.orderDetail.orderStatus != null) {
                orderPresenter.getView().showOrderStatus(orderPresenter.orderDetail.orderStatus.value);
            }
        }
    }

    /**
     * Supplies the OrderPayPresenter that every later cast of presenter relies on; returning
     * another presenter type would make those casts throw ClassCastException.
     */
    @Override
    public final BasePresenter createPresenter() { if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "888f9b98cabfdec4e4f4f4970695b2db", 4611686018427387904L)) return (OrderPayPresenter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "888f9b98cabfdec4e4f4f4970695b2db"); else return new OrderPayPresenter();}

    /**
     * Builds the launch intent; parseIntentParams reads the ORDER_ID and FROM extras back, and
     * query parameters on a data URI, if present, can override both.
     */
    public static Intent createIntent(Context context, String orderId, int from) {
        if (PatchProxy.isSupport(new Object[]{context, orderId, from}, null, patchRedirect, true, "55fd1b4ab1a919ea0c31bf179bbd8826", 4611686018427387904L)) return (Intent) PatchProxy.accessDispatch(new Object[]{context,
                                        orderId, from}, null, patchRedirect, true,
                                "55fd1b4ab1a919ea0c31bf179bbd8826");
        final Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("FROM", from);
        return intent;
    }



    /**
     * setIntent must come before parsing because parseIntentParams reads getIntent(). Its result
     * is ignored here, so a new intent without an order id leaves the presenter on the previous
     * order, and this method starts no refresh itself.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect, false, "8a1bc8a14219ed59d65c796164477572", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, "8a1bc8a14219ed59d65c796164477572");
        } else {
            super.onNewIntent(intent);
            setIntent(intent);
            parseIntentParams();
        }
    }
    private TextView statusHintText;
    private TextView statusHintRedText;
    private LinearLayout statusButtonContainer;
    private TextView refundText;
    private RelativeLayout invoiceContainer;
    private TextView invoiceStatusText;
    private ImageView invoiceTipIcon;
    private TextView payGoodsAmountHintText;
    private RelativeLayout payGoodsAmountContainer;
    private ImageView payGoodsAmountTipIcon;
    private ImageView goodsHintIcon;
    private TextView payGoodsAmountButton;
    private ImageView certificateFirstImage;
    private ImageView certificateSecondImage;
    private ImageView certificateThirdImage;
    private ImageView actionPicture;
    private ImageView actionPictureSecond;
    private ImageView actionPictureThird;
    private TextView goodsFeePaidRemindText;
    private View payGoodsDivider;
    private LinearLayout payGoodsTotalContainer;
    private TextView goodsPayValueText;
    private TextView orderTotalText;
    private TextView legworkPriceText;
    private LinearLayout insuranceLayout;
    private TextView insuranceStatusText;
    private TextView insuranceTitleText;
    private LinearLayout actionPictureLayout;
    private TextView fetchDescriptionText;
    private TextView fetchCodeText;
    private LinearLayout fetchCodeLayout;
    private LinearLayout actionSectionLayout;
    private View actionSectionDivider;
    private TextView hadPhotoText;
    private LinearLayout shopCloseLayout;
    private ImageView shopClosePicture;
    private TextView shopCloseText;
    private CircleImageView riderPortrait;
    private TextView riderNameText;
    private ImageView riderCallIcon;
    private LinearLayout riderLayout;
    private RelativeLayout imLayout;
    private ImageView imIcon;
    private TextView riderScoreText;
    private ImageView businessLabel;
    private ImageView priceArrow;
    private LinearLayout priceDetailLayout;
    private View priceDetailBottom;
    private LinearLayout goodsPayContainer;
    View topSpace;
    TextView noNeedFetchCodeText;
    TextView imMsgNumText;
    ImageView goodsDetailArrow;
    TextView goodsDetailText;
    FrameLayout scrollViewContainer;
    @Nullable
    View extraView;
    private View gradientBackground;
    private ImageView toolbarRightIcon;
    private LinearLayout statusContainer;
    private boolean skipRefresh;

    /**
     * Builds the page in order: layout, map and toolbar callbacks, view lookups and exposure keys,
     * field aliases, then the order id from the intent. Without an id the activity finishes before
     * the IM listener is registered or any request is made; with one it registers the IM listener
     * and asks the presenter for the first refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4dd497a1bfa42aef3517be938b1a6079", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4dd497a1bfa42aef3517be938b1a6079"); return;}
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legwork_activity_order_detail);
        // Automatic page-view reporting is turned off for this page; view and click events are
        // reported explicitly through StatisticsReporter instead.
        Statistics.disableAutoPV(AppUtil.generatePageInfoKey(this));
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e1a673c93d691993b775484d85b0392e", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e1a673c93d691993b775484d85b0392e"); }
        else {
            /* init status map */

            actionBarHeight = getResources().getDimensionPixelSize(R.dimen.legwork_action_bar_height);

            // The map keeps 100dp clear on every side, plus the toolbar height on top and 38.2% of
            // the screen at the bottom. At 3px per dp on a 2,000px screen the bottom padding is
            // 300 + 764 = 1,064px, keeping map content inside the area the sheet leaves uncovered
            // in toolbar state 2.
            int margin = DisplayUtils.dpToPx(100);
            statusMapView = findViewById(R.id.status_map);
            statusMapView.setPadding(margin, actionBarHeight + margin, margin,
                    (int) (margin + DisplayUtils.screenHeight * 0.382));
            statusMapView.statusListener = new OrderDetailActivity$12(this);
            statusMapView.setListener(new StatusMapView.StatusMapListener() {
                @Override
                public void onPButtonClicked() {
                    statusMapView.updateMapStatus(statusMapView.mapStatus);
                }

                // Button C dims the map with a mask before opening the call list; the mask is
                // removed only when the call dialog is cancelled by touching outside it.
                @Override
                public void onCButtonClicked() {
                    statusMapView.showMask();
                    // Without presenter call actions, the list is built locally: the first POI's
                    // name and phone if it has a phone, then the rider's phone. Either part may be
                    // missing, so the dialog can open with an empty list.
                    if (ListUtils.isEmpty(((OrderPayPresenter) presenter).getCallActions())) {
                        ArrayList<CallAction> callActions = new ArrayList<>();
                        List<OrderAddress> poiList = ((OrderPayPresenter) presenter).getPoiList();
                        if (!ListUtils.isEmpty(poiList)) {
                            OrderAddress poi = poiList.get(0);
                            if (poi != null && !TextUtils.isEmpty(poi.phone)) {
                                CallAction callAction = new CallAction();
                                callAction.createCallActionByMobile(poi.name, poi.phone, CallAction.CallActionType.NORMAL);
                                callActions.add(callAction);
                            }
                        }

                        String riderPhone = ((OrderPayPresenter) presenter).getRiderPhoneNum();
                        if (!TextUtils.isEmpty(riderPhone)) {
                            callActions.add(new CallAction(riderPhone, "给骑手拨打电话"));
                        }

                        // Showing a fragment dialog while the activity is finishing would fail, so
                        // both branches stop first when isActive is false; the mask shown above
                        // stays on in that case.
                        if (!isActive()) {
                            return;
                        }
                        CallDialog.newInstance(callActions)
                                .setCallMode(Constants.CallMode.CALL_CONTACT)
                                .setCancelOutsideListener(new CallDialog.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        statusMapView.hideMask();
                                    }
                                })
                                .show(getSupportFragmentManager(), "CallDialog");
                    } else {
                        if (!isActive()) {
                            return;
                        }
                        CallDialog.newInstance(((OrderPayPresenter) presenter).getCallActions())
                                .setCallMode(Constants.CallMode.CALL_CONTACT)
                                .setCancelOutsideListener(new CallDialog.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        statusMapView.hideMask();
                                    }
                                })
                                .show(getSupportFragmentManager(), "CallDialog");
                    }
                }

                // Button D lists the rider first and then every POI that has a phone, unlike
                // button C, which takes only the first POI and puts the rider last; this dialog
                // has no cancel-outside listener because no mask was shown.
                @Override
                public void onDButtonClicked() {
                    String riderPhone = ((OrderPayPresenter) presenter).getRiderPhoneNum();
                    if (ListUtils.isEmpty(((OrderPayPresenter) presenter).getCallActions())) {
                        ArrayList<CallAction> callActions = new ArrayList<>();
                        if (!TextUtils.isEmpty(riderPhone)) {
                            callActions.add(new CallAction(riderPhone, "骑手联系人 | " + ((OrderPayPresenter) presenter).getRiderName()));
                        }

                        List<OrderAddress> poiList = ((OrderPayPresenter) presenter).getPoiList();
                        if (!ListUtils.isEmpty(poiList)) {
                            for (OrderAddress poi : poiList) {
                                if (poi != null && !TextUtils.isEmpty(poi.phone)) {
                                    CallAction callAction = new CallAction();
                                    callAction.createCallActionByMobile(poi.name, poi.phone, CallAction.CallActionType.NORMAL);
                                    callActions.add(callAction);
                                }
                            }
                        }

                        if (!isActive()) {
                            return;
                        }
                        CallDialog.newInstance(callActions)
                                .setCallMode(Constants.CallMode.CALL_CONTACT)
                                .show(getSupportFragmentManager(), "CallDialog");
                    } else {
                        if (!isActive()) {
                            return;
                        }
                        CallDialog.newInstance(((OrderPayPresenter) presenter).getCallActions())
                                .setCallMode(Constants.CallMode.CALL_CONTACT)
                                .show(getSupportFragmentManager(), "CallDialog");
                    }


                }

                // Button F offers the support calls: when the presenter allows a service call,
                // dialog(true) may handle it itself and end here, otherwise the call dialog opens
                // in the service mode. When no service call is allowed the dialog opens in
                // CALL_OTHER_FOUR mode, without an isActive check.
                @Override
                public void onFButtonClicked() {
                    if (((OrderPayPresenter) presenter).canCallService()) {
                        if (((OrderPayPresenter) presenter).dialog(true)) {
                            return;
                        }
                        if (!isActive()) {
                            return;
                        }
                        CallDialog.newInstance(((OrderPayPresenter) presenter).getCallActions()).setCallMode(Constants.CallMode.CALL_MEITUAN).show(getSupportFragmentManager(), "CallDialog");
                    } else {
                        CallDialog.newInstance(((OrderPayPresenter) presenter).getCallActions()).setCallMode(Constants.CallMode.CALL_OTHER_FOUR).show(getSupportFragmentManager(), "CallDialog");
                    }
                }
            });
            // create the status map
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, statusMapView, StatusMapView.changeQuickRedirect, false, "2f3b749b01b729859f0f7d6f202f4897", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, statusMapView, StatusMapView.changeQuickRedirect, false, "2f3b749b01b729859f0f7d6f202f4897");
            } else {
                // The map view needs each activity lifecycle step forwarded to it; this call hands
                // over the saved bundle, and onResume, onPause, onSaveInstanceState and onDestroy
                // forward the remaining steps.
                statusMapView.mapView.onCreate(savedInstanceState);
            }


            gradientToolbar = findViewById(R.id.gradient_toolbar);
            gradientToolbar.setListener(new GradientToolbarView.GradientToolbarListener() {

                @Override
                public void onNavigationBackClick() {
                    OrderDetailActivity.this.onBackPressed();
                }

                // Same flow as map button F but with dialog(false), an isActive check before
                // anything else, and a cancel-outside listener that restores the toolbar's back
                // and right icons.
                @Override
                public void onCustomerServiceClick() {
                    if (!isActive()) {
                        return;
                    }
                    if (((OrderPayPresenter) presenter).canCallService()) {
                        if (((OrderPayPresenter) presenter).dialog(false)) {
                            return;
                        }
                        if (!isActive()) {
                            return;
                        }
                        CallDialog.newInstance(((OrderPayPresenter) presenter).getCallActions())
                                .setCallMode(Constants.CallMode.CALL_MEITUAN)
                                .setCancelOutsideListener(new CallDialog.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        gradientToolbar.setBackIconVisible(true);
                                        gradientToolbar.setIconRightVisible(true);
                                    }
                                }).show(getSupportFragmentManager(), "CallDialog");
                    } else {
                        CallDialog.newInstance(((OrderPayPresenter) presenter).getCallActions())
                                .setCallMode(Constants.CallMode.CALL_OTHER)
                                .setCancelOutsideListener(new CallDialog.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        gradientToolbar.setBackIconVisible(true);
                                        gradientToolbar.setIconRightVisible(true);
                                    }
                                }).show(getSupportFragmentManager(), "CallDialog");
                    }

                }
            });
            toolbarRightIcon = findViewById(R.id.toolbar_right);

            topSpace = findViewById(R.id.top_space);
            // Tapping the space above the sheet switches to toolbar state 3, hiding the list so
            // the whole map shows.
            topSpace.setOnClickListener(v -> updateToolbarState(this, 3));

            bottomSpace = findViewById(R.id.bottom_space);
            gradientBackground = findViewById(R.id.gradient_bg);

            scrollViewContainer = findViewById(R.id.scrollview_container);
            pullToRefreshScrollView = findViewById(R.id.legwork_pull_to_refresh);
            // Pull-to-refresh and scroll events are handled by listener classes that receive this
            // activity as their target.
            pullToRefreshScrollView.setOnRefreshListener(new OrderDetailActivity$14(this));
            pullToRefreshScrollView.getTargetView().setOnScrollListener(new OrderDetailActivity$15(this));

            /* init bottom bar */
            statusContainer = findViewById(R.id.status_container);
            statusContainer.setOnClickListener(OrderDetailSecondClickListener.create(this));
            statusText = findViewById(R.id.status_title);
            statusHintText = findViewById(R.id.status_hint);
            statusHintRedText = findViewById(R.id.status_hint_red);
            statusButtonContainer = findViewById(R.id.status_button_container);
            refundText = findViewById(R.id.status_refund);
            refundText.setOnClickListener(OrderDetailItemClickListener.create(this));

            actionPicture = findViewById(R.id.section_action_picture);
            actionPictureSecond = findViewById(R.id.section_action_picture_second);
            actionPictureThird = findViewById(R.id.section_action_picture_third);
            actionPictureLayout = findViewById(R.id.section_action_picture_ll);
            fetchDescriptionText = findViewById(R.id.section_action_fetch_description);
            fetchCodeText = findViewById(R.id.section_action_fetch_code);
            noNeedFetchCodeText = findViewById(R.id.section_action_no_need_fetch_code);
            fetchCodeLayout = findViewById(R.id.section_action_fetch_code_ll);
            actionSectionLayout = findViewById(R.id.section_action_ll);
            hadPhotoText = findViewById(R.id.tv_had_photo);
            actionSectionDivider = findViewById(R.id.section_action_divider);

            /* init shop close section */
            shopCloseLayout = findViewById(R.id.section_shop_close_ll);
            shopClosePicture = findViewById(R.id.section_shop_close_picture);
            shopCloseText = findViewById(R.id.section_shop_close_text);
            // Caps the shop-close text at the screen width minus 110dp so long reasons wrap; on a
            // 1,080px screen at 3px per dp the cap is 1,080 − 330 = 750px.
            shopCloseText.setMaxWidth(DisplayUtils.screenWidth - DisplayUtils.dpToPx(110));


            riderPortrait = findViewById(R.id.rider_portrait);
            riderNameText = findViewById(R.id.rider_name);
            riderScoreText = findViewById(R.id.rider_score);
            riderCallIcon = findViewById(R.id.rider_call);
            riderLayout = findViewById(R.id.rider_ll);

            imLayout = findViewById(R.id.im_rl);
            imIcon = findViewById(R.id.im_icon);
            imMsgNumText = findViewById(R.id.im_msg_num);


            businessLabel = findViewById(R.id.business_label);
            goodsDetailText = findViewById(R.id.goods_detail);
            goodsDetailArrow = findViewById(R.id.goods_detail_arrow);

            // One listener instance serves the label, the goods text and its arrow, so tapping any
            // of the three does the same thing.
            View.OnClickListener goodsDetailListener = OrderDetailFirstActionClickListener.create(this);
            businessLabel.setOnClickListener(goodsDetailListener);
            goodsDetailText.setOnClickListener(goodsDetailListener);
            goodsDetailArrow.setOnClickListener(goodsDetailListener);

            addressView = findViewById(R.id.legwork_order_address);

            distance = findViewById(R.id.distance);
            priceText = findViewById(R.id.price_total);
            priceDetailLayout = findViewById(R.id.price_detail_ll);
            priceArrow = findViewById(R.id.price_arrow);
            priceItem = findViewById(R.id.price_item);
            priceItem.setOnClickListener(OrderDetailSecondActionClickListener.create(this));
            priceDetailBottom = findViewById(R.id.price_detail_bottom);

            /* init pay goods info section */
            goodsPayContainer = findViewById(R.id.legwork_goods_pay_container);
            goodsFeePaidRemindText = findViewById(R.id.goods_fee_had_pay_remind);
            payGoodsDivider = findViewById(R.id.legwork_pay_goods_divider);
            payGoodsTotalContainer = findViewById(R.id.legwork_pay_goods_total_container);
            goodsPayValueText = findViewById(R.id.legwork_goods_pay_value);
            orderTotalText = findViewById(R.id.legwork_order_detail_total);
            legworkPriceText = findViewById(R.id.legwork_price_legwork);

            /* init tailed info section */
            orderContainer = findViewById(R.id.order_info_container);
            insuranceLayout = findViewById(R.id.insurance_ll);
            insuranceStatusText = findViewById(R.id.insurance_status);
            insuranceTitleText = findViewById(R.id.insurance_title);

            /* init coupon info card view  */
            couponView = findViewById(R.id.legwork_float_coupon);
            couponView.setCollapseWeight(3);
            couponView.setMarginSideByDp(20);
            couponView.setMarginBottomByDp(105);
            couponView.setOnEntryClickListener(OrderDetailThirdActionClickListener.create(this));

            /* init other info card view  */
            tipView = findViewById(R.id.legwork_order_detail_card_tip_view);
            // Tip links go through onUrlClick, which opens the url and reports a click.
            tipView.setTipOnClickListener(url -> onUrlClick(url, tipView));

            payGoodsAmountHintText = findViewById(R.id.legwork_detail_pay_goods_amount_hint);
            payGoodsAmountContainer = findViewById(R.id.legwork_detail_pay_goods_amount_container);
            goodsHintIcon = findViewById(R.id.goods_hint_msg);
            goodsAmountContainer = findViewById(R.id.legwork_detail_goods_amount_container);
            payGoodsAmountTipIcon = findViewById(R.id.legwork_detail_pay_goods_amount_tip);
            payGoodsAmountButton = findViewById(R.id.legwork_detail_pay_goods_amount_btn);
            payGoodsAmountButton.setOnClickListener(OrderDetailFourthActionClickListener.create(this));

            // init item view
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23c14e555b3a325baf77dc8e4319ed71", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23c14e555b3a325baf77dc8e4319ed71"); }
            else {
                // Exposure keys for views that exist from the start; reportVisibleItems reports a
                // key once its view is fully visible on screen.
                itemViews.put("b_nngas4ng", statusText);
                itemViews.put("b_shvxobtj", refundText);
                itemViews.put("b_5bxo5yx3", riderCallIcon);
                itemViews.put("b_voeubj3u", actionPictureLayout);
                itemViews.put("b_xutg7q5z", insuranceLayout);
                itemViews.put("b_6er5zwrn", toolbarRightIcon);
                itemViews.put("b_fx1geus5", goodsDetailText);
                itemViews.put("b_an7tu24g", priceDetailLayout);
                itemViews.put("b_njhb35tm", payGoodsAmountButton);
                itemViews.put("b_rfrui090", imIcon);
            }

            /* init comment info section */
            commentLayout = findViewById(R.id.comment_ll);
            commentContentTv = findViewById(R.id.comment_content_tv);
            commentContainer = findViewById(R.id.comment_container);
            commentContainer.setOnClickListener(OrderDetailItemClickListener.create(this));

            /* init invoice view */
            invoiceContainer = findViewById(R.id.legwork_detail_invoice_container);
            invoiceStatusText = findViewById(R.id.status_invoice);
            invoiceTipIcon = findViewById(R.id.invoice_tip);

            /* init buy certificate view */
            buyCertificateContainer = findViewById(R.id.buy_certificate_container);
            certificateFirstImage = findViewById(R.id.img_certificate_first);
            certificateSecondImage = findViewById(R.id.img_certificate_second);
            certificateThirdImage = findViewById(R.id.img_certificate_third);

            // the status, goods pay and pickup sections read these views under their own names
            contentView = topSpace;
            contentView3 = gradientBackground;
            mapContainer = scrollViewContainer;
            cscIcon = toolbarRightIcon;
            // hintText is statusHintText, the view setStatusHint writes; descTextView and
            // addressText both point at statusHintRedText, so setHtmlTextWithReplace and
            // showRefundStatus work on one view.
            hintText = statusHintText;
            descTextView = statusHintRedText;
            addressText = statusHintRedText;
            extraDescriptionText = findViewById(R.id.status_extra_desc);
            statusTipText = findViewById(R.id.status_tip);
            actionContainer = statusButtonContainer;
            // couponLayout and riderImLayout are both imLayout, so showRiderStatus toggles the
            // same chat entry that the rider section wires up in showOrderDetail.
            couponLayout = imLayout;
            riderImLayout = imLayout;
            callIconImage = goodsDetailArrow;
            goodsNameText = goodsDetailText;
            goodsNameArrow = goodsDetailArrow;
            distanceText = distance;
            expandLayout = priceDetailLayout;
            expandArrow = priceArrow;
            expandDivider = priceDetailBottom;
            // flowContainer and extraInfoLayout point at the price item and the goods-pay
            // container; setExpanded pads the first and reads the second's visibility when the
            // price details open or close.
            flowContainer = priceItem;
            extraInfoLayout = goodsPayContainer;
            goodsPayPriceLayout = goodsPayContainer;
            goodsPayDivider = payGoodsDivider;
            goodsPayTotalLayout = payGoodsTotalContainer;
            goodsPayPriceText = goodsPayValueText;
            goodsPayDoneText = goodsFeePaidRemindText;
            totalPriceText = orderTotalText;
            priceTitleText = legworkPriceText;
            goodsPayLayout = payGoodsAmountContainer;
            goodsPayAmountText = payGoodsAmountHintText;
            goodsPayCornerImage = findViewById(R.id.legwork_goods_pay_corner);
            goodsPayTipsLayout = goodsAmountContainer;
            goodsPayTipsText = findViewById(R.id.legwork_goods_pay_tips);
            goodsPayTipsIcon = goodsHintIcon;
            // cancelLayout, goodsPayLayout, amountView and goodsPayAmountText share the goods-pay
            // amount views, so showRefundAmount writes and hides the same container the
            // goods-payment section of showOrderDetail shows.
            cancelLayout = payGoodsAmountContainer;
            amountView = payGoodsAmountHintText;
            backIcon = payGoodsAmountTipIcon;
            actionIcon = imIcon;
            pickupInfoLayout = actionSectionLayout;
            pickupImageLayout = actionPictureLayout;
            pickupImageTitleText = hadPhotoText;
            pickupImageDivider = actionSectionDivider;
            pickupImage1 = actionPicture;
            pickupImage2 = actionPictureSecond;
            pickupImage3 = actionPictureThird;
            goodsCodeLayout = fetchCodeLayout;
            goodsCodeTitleText = fetchDescriptionText;
            goodsCodeText = fetchCodeText;
            goodsCodeTipText = noNeedFetchCodeText;
            shopCloseImage = shopClosePicture;
            shopCloseReasonText = shopCloseText;
            commentText = commentContentTv;
            invoiceLayout = invoiceContainer;
            invoiceText = invoiceStatusText;
            // courierIconA to courierIconC are the purchase-certificate thumbnails that
            // updatePickupImages fills for status 5 orders of business type 2.
            courierIconA = certificateFirstImage;
            courierIconB = certificateSecondImage;
            courierIconC = certificateThirdImage;
        }


        // Without an order id the page cannot load anything, so it finishes; finish() only
        // schedules closing, so the return also skips the IM registration and the presenter
        // refresh that follow.
        if (!parseIntentParams()) {
            finish();
            return;
        }

        // init IM: replace any previous listener for this channel and register a new one
        ImManager imManager = ImManager.getInstance();
        if (PatchProxy.isSupport(new Object[]{(short) 1013}, imManager, ImManager.changeQuickRedirect, false, "a7d5bc6c8f8302dd2cc0922ce4b99e63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(short) 1013}, imManager, ImManager.changeQuickRedirect, false, "a7d5bc6c8f8302dd2cc0922ce4b99e63");
        } else {
            if (imManager.imListener != null) {
                imManager.removeListener((short) 1013);
            }
            imManager.imListener = new ImManager.ImMessageListener(imManager);
            ImMessageManager.getInstance().register(imManager.imListener);
        }
        ((OrderPayPresenter) presenter).refresh();
    }

    /**
     * Reloads the order flow with false when its dialog is still visible on returning to the page;
     * canComment reports exactly that visibility.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aad43a726e9b6d3a11738d016375a517", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aad43a726e9b6d3a11738d016375a517"); return;}
        super.onStart();
        if (canComment()) {
            ((OrderPayPresenter) presenter).loadOrderFlow(false);
        }
    }

    /**
     * Each resume forwards to the map and, unless skipRefresh is set, schedules a presenter
     * refresh 200 ms later, so a fresh launch refreshes once from onCreate and again from here.
     * The flag is cleared on every resume, so it suppresses at most one.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9797f3ab8ee6399a55efd706addfdf8", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9797f3ab8ee6399a55efd706addfdf8"); return;}
        super.onResume();
        // resume the status map
        if (PatchProxy.isSupport(new Object[0], statusMapView, StatusMapView.changeQuickRedirect, false, "3ecc331a1fc7aad48f547ed379f4be72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], statusMapView, StatusMapView.changeQuickRedirect, false, "3ecc331a1fc7aad48f547ed379f4be72");
        } else {
            statusMapView.mapView.onResume();
        }
        if (!skipRefresh) {
            ((OrderPayPresenter) presenter).refreshAfterDelay(200);
        }
        skipRefresh = false;
    }

    /**
     * Only the map needs pausing here; polling is cancelled later, in onStop.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81c975390099abce06cc7b3f9ea6c40e", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81c975390099abce06cc7b3f9ea6c40e"); return;}
        super.onPause();
        // pause the status map
        if (PatchProxy.isSupport(new Object[0], statusMapView, StatusMapView.changeQuickRedirect, false, "21c0e73f6ea677b40a9c72305a9245b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], statusMapView, StatusMapView.changeQuickRedirect, false, "21c0e73f6ea677b40a9c72305a9245b0");
            return;
        }
        statusMapView.mapView.onPause();
    }

    /**
     * Polling is cancelled before the superclass stop runs; the refresh that onResume schedules is
     * what brings the data up to date after the page returns.
     */
    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f55fc36b4275114337760c4ec47d3251", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f55fc36b4275114337760c4ec47d3251"); return;}
        // cancel polling
        ((OrderPayPresenter) presenter).cancelPolling();
        super.onStop();
    }

    /**
     * Tear-down order: the map is released, the activity's own subscriptions are cleared, queued
     * Handler posts removed, the IM listener registered in onCreate removed and the tip rotation
     * reset, all before the superclass destroy.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fa4a346fe85e2f72e09e7abfd2babf2", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fa4a346fe85e2f72e09e7abfd2babf2"); return;}
        // destroy the status map
        if (PatchProxy.isSupport(new Object[0], statusMapView, StatusMapView.changeQuickRedirect, false, "94990570775f05c6dbdd01f5ec6e7e12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], statusMapView, StatusMapView.changeQuickRedirect, false, "94990570775f05c6dbdd01f5ec6e7e12");
        } else {
            statusMapView.release();
            statusMapView.mapView.onDestroy();
        }
        // unsubscribe
        unsubscribe();
        // remove all messages and callbacks
        handler.removeCallbacksAndMessages(null);
        // remove im listener
        ImManager.getInstance().removeListener((short) 1013);

        if (tipView != null) {
            tipView.reset();
        }
        super.onDestroy();
    }

    private void unsubscribe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa2d1d2610413490133f8efd5fb0a988", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa2d1d2610413490133f8efd5fb0a988"); return;}
        // clear() is called only on a non-null holder that is not yet unsubscribed. Calling
        // unsubscribe twice therefore does nothing the second time.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            // Only the activity's own holder is cleared; the presenter's request subscriptions are
            // left to the presenter.
            subscriptions.clear();
        }
    }

    /**
     * The map's state goes into the same bundle that onCreate later passes to mapView.onCreate
     * when the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "4579c9a23c8e3844bf0ce4e1200c851f", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "4579c9a23c8e3844bf0ce4e1200c851f"); return;}
        super.onSaveInstanceState(outState);
        // save the status map state
        if (PatchProxy.isSupport(new Object[]{outState}, statusMapView, StatusMapView.changeQuickRedirect, false, "67169f6162f7f59e1dd49a48294020eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, statusMapView, StatusMapView.changeQuickRedirect, false, "67169f6162f7f59e1dd49a48294020eb");
            return;
        }
        statusMapView.mapView.onSaveInstanceState(outState);
    }
    private TextView titleView;

    /**
     * Looks the loading view up on first use and attaches its retry listener once; later calls
     * return the cached view, so toggleLoadingView and showOrderLoading always work on the same
     * instance.
     */
    public final CommonLoadingView getLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c7b9b88ac968165f247c9c664ad4cec", 4611686018427387904L)) {
            return (CommonLoadingView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c7b9b88ac968165f247c9c664ad4cec");
        }
        if (this.loadingView == null) {
            this.loadingView = (CommonLoadingView) findViewById(R.id.detail_loading_view);
            this.loadingView.setOnRefreshListener(OrderDetailViewClickListener.create(this));
        }
        return this.loadingView;
    }

    /**
     * Retry from the loading view; restarts a full presenter refresh.
     */
    public final void onRetryClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "83542c1cae45eb5ae4693703328d3ad8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "83542c1cae45eb5ae4693703328d3ad8");
        } else {
            ((OrderPayPresenter) this.presenter).refresh();
        }
    }

    /**
     * Resolves the order id and entry source, stores both on the presenter and returns false when
     * no id is found. Id sources in rising priority: the ORDER_ID extra, the id query parameter,
     * then the orderid query parameter, each overriding the previous only when non-empty.
     */
    private boolean parseIntentParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c4d7a97d821297695dc0538a0199a026", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c4d7a97d821297695dc0538a0199a026")).booleanValue();
        }
        String string = BundleUtils.getString(getIntent(), "ORDER_ID");
        int i = BundleUtils.getInt(getIntent(), "FROM", 0);
        Uri data = getIntent().getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter("id");
            if (!TextUtils.isEmpty(queryParameter)) {
                string = queryParameter;
            }
            String queryParameter2 = data.getQueryParameter("orderid");
            if (!TextUtils.isEmpty(queryParameter2)) {
                string = queryParameter2;
            }
            if (!TextUtils.isEmpty(data.getQueryParameter("from_comment"))) {
                // The source flag: from_comment sets 2 or 0, then from_pay, checked afterwards,
                // sets 1 or 0 and wins. For a URI with from_comment=true and from_pay=false the
                // value becomes 2 and then 0; "false" and "0" both read as false.
                i = data.getBooleanQueryParameter("from_comment", i == 2) ? 2 : 0;
            }
            if (!TextUtils.isEmpty(data.getQueryParameter("from_pay"))) {
                i = data.getBooleanQueryParameter("from_pay", i == 1) ? 1 : 0;
            }
        }
        // An empty id is logged together with the URI and makes onCreate finish the activity.
        if (TextUtils.isEmpty(string)) {
            LogUtils3.log(logTag, "orderId is empty! uri:" + (data != null ? data.toString() : ""));
            return false;
        }
        ((OrderPayPresenter) this.presenter).setOrderId(string);
        ((OrderPayPresenter) this.presenter).onPayStatusChanged(i);
        return true;
    }

    /**
     * Opens the order flow with true, the same load onStart repeats with false while the dialog is
     * visible.
     */
    public final void onContactClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f79aa0ff0d7de091285413d9147bc4b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f79aa0ff0d7de091285413d9147bc4b6");
            return;
        }
        ((OrderPayPresenter) this.presenter).loadOrderFlow(true);
        StatisticsReporter.reportClick(this, "b_ieohe1t8", "paotui_c_orddtl_sw", ((OrderPayPresenter) this.presenter).getBaseStatParams());
    }

    public final void onShareClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "caec5c66f701ea82360049c9ba8b5cc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "caec5c66f701ea82360049c9ba8b5cc1");
            return;
        }
        OrderPayPresenter orderPresenter = (OrderPayPresenter) this.presenter;
        if (PatchProxy.isSupport(new Object[0], orderPresenter, OrderPayPresenter.changeQuickRedirect, false, "803a5487b0d21aef32dedc779c55a491", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], orderPresenter, OrderPayPresenter.changeQuickRedirect, false, "803a5487b0d21aef32dedc779c55a491");
        } else {
            // The status value is passed as a string, or as an empty string when the detail or its
            // status is missing, together with the presenter's order id.
            String status = orderPresenter.orderDetail != null && orderPresenter.orderDetail.orderStatus != null ? String.valueOf(orderPresenter.orderDetail.orderStatus.value) : "";
            orderPresenter.getView().showOrderMessage(orderPresenter.orderId, status);
        }
        StatisticsReporter.reportClick(this, "b_xkuywlww", "paotui_c_orddtl_sw", ((OrderPayPresenter) this.presenter).getBaseStatParams());
    }

    /**
     * A description showing one line is expanded and its arrow turned 180 degrees; anything else
     * collapses it back to one line. The report carries the new state, 1 expanded and 0 collapsed.
     * The arrow is callIconImage, which onCreate points at the goods detail arrow.
     */
    public final void onDescToggleClick(View view) {
        int i = 1;
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "86ea75a7bf1784c14c2a758142f5c135", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "86ea75a7bf1784c14c2a758142f5c135");
            return;
        }
        if (this.descTextView.getLineCount() == 1) {
            this.callIconImage.setRotation(180.0f);
            this.descTextView.setSingleLine(false);
        } else {
            this.callIconImage.setRotation(0.0f);
            this.descTextView.setSingleLine(true);
            i = 0;
        }
        Map<String, Object> baseStatParams = ((OrderPayPresenter) this.presenter).getBaseStatParams();
        baseStatParams.put("if_spread", Integer.valueOf(i));
        StatisticsReporter.reportClick(this, "b_gzzwwca4", "paotui_c_orddtl_sw", baseStatParams);
    }

    /**
     * Toggles the price detail list from its current visibility, so the method works without a
     * stored flag and always flips what is on screen.
     */
    public final void onExpandToggleClick(View view) {
        int i = 1;
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "fde31c0aa2d71c41e0d210fb8d1f93b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "fde31c0aa2d71c41e0d210fb8d1f93b4");
            return;
        }
        // The report below carries the new state, 1 for expanded and 0 for
        // collapsed.
        if (this.expandLayout.getVisibility() == View.VISIBLE) {
            setExpanded(false);
            i = 0;
        } else {
            setExpanded(true);
        }
        Map<String, Object> baseStatParams = ((OrderPayPresenter) this.presenter).getBaseStatParams();
        baseStatParams.put("if_spread", Integer.valueOf(i));
        StatisticsReporter.reportClick(this, "b_2da8iwev", "paotui_c_orddtl_sw", baseStatParams);
    }

    /**
     * Asks the presenter to open the coupon share flow and reports the click.
     */
    public final void onRefreshClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "510d7a0365b57856e6f35fee5a2f1343", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "510d7a0365b57856e6f35fee5a2f1343");
        } else {
            ((OrderPayPresenter) this.presenter).openCouponShareDialog();
            StatisticsReporter.reportClick(this, "b_kgffw5sh", "paotui_c_orddtl_sw", ((OrderPayPresenter) this.presenter).getBaseStatParams());
        }
    }

    /**
     * Requests goods payment with the host parameter from HostInfo; the goods-pay dialog's confirm
     * button makes the same request with the user token instead.
     */
    public final void onServiceClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "41b3a3711824a39d590552fc9dc82735", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "41b3a3711824a39d590552fc9dc82735");
            return;
        }
        this.orderId = "b_rit6hllm";
        ((OrderPayPresenter) this.presenter).loadGoodsPay(HostInfo.getInstance().getHostParam());
        StatisticsReporter.reportClick(this, "b_b1leg732", "paotui_c_orddtl_sw", ((OrderPayPresenter) this.presenter).getBaseStatParams());
    }

    /**
     * Fetches the order's comment on the io scheduler with the spinner shown;
     * OrderCommentSubscriber receives the result with the view captured here, and nothing is
     * requested when no view is attached.
     */
    public final void onReloadClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9676e3674caea5c412c618d3b7697eed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9676e3674caea5c412c618d3b7697eed");
            return;
        }
        OrderPayPresenter orderPresenter = (OrderPayPresenter) this.presenter;
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) 1)}, orderPresenter, OrderPayPresenter.changeQuickRedirect, false, "f6109501311a2aad54532a583a57d774", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) 1)}, orderPresenter, OrderPayPresenter.changeQuickRedirect, false, "f6109501311a2aad54532a583a57d774");
            return;
        }
        OrderDetailContract.OrderDetailView detailView = orderPresenter.getView();
        if (detailView != null) {
            orderPresenter.getView().showPullRefresh(true);
            // request on the io scheduler, deliver on the main thread
            Observable observable = orderPresenter.payModel.fetchOrderComment(orderPresenter.orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            orderPresenter.addSubscription(observable.subscribe(new OrderCommentSubscriber(orderPresenter, detailView)));
        }
    }

    /**
     * Maps a scroll offset to 0..1 over the top space minus the toolbar height. Example: a 750px
     * top space and 150px toolbar give a 600px range, so scrollY 300 yields 0.5, 0 or less yields
     * 0 and anything above 600 yields 1. With a range of 0 or less, any positive offset yields 1.
     */
    @FloatRange(from = 0.0d, to = 1.0d)
    float getScrollFraction(double d) {
        if (PatchProxy.isSupport(new Object[]{new Double(d)}, this, changeQuickRedirect, false, "291e0c6f592ef31e2ae5a0e658c32fcb", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Double(d)}, this, changeQuickRedirect, false, "291e0c6f592ef31e2ae5a0e658c32fcb")).floatValue();
        }
        int height = this.gradientToolbar.getHeight();
        int height2 = this.contentView.getHeight() - height;
        return d <= 0.0d ? 0.0f : d <= ((double) height2) ? (float) (d / ((double) height2)) : 1.0f;
    }

    private void setExpanded(boolean expanded) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e7c3769e4ed2172dfb0851b93b1437f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e7c3769e4ed2172dfb0851b93b1437f2");
            return;
        }
        // When expanded, the divider follows the extra info block so it is not
        // left over an empty area. When collapsed, it is always shown.
        if (expanded) {
            this.expandLayout.setVisibility(View.VISIBLE);
            this.expandArrow.setRotation(180.0f);
            if (this.extraInfoLayout.getVisibility() == View.GONE) {
                this.expandDivider.setVisibility(View.GONE);
            } else {
                this.expandDivider.setVisibility(View.VISIBLE);
            }
            // Expanded padding is 6dp on the sides, 12dp on top and 4dp at the bottom; the
            // collapsed branch below uses 3dp and 2dp instead.
            this.flowContainer.setPadding(DisplayUtils.dp2px(6), DisplayUtils.dp2px(12), DisplayUtils.dp2px(6), DisplayUtils.dp2px(4));
            return;
        }
        this.expandLayout.setVisibility(View.GONE);
        this.expandArrow.setRotation(0.0f);
        this.expandDivider.setVisibility(View.VISIBLE);
        this.flowContainer.setPadding(DisplayUtils.dp2px(6), DisplayUtils.dp2px(3), DisplayUtils.dp2px(6), DisplayUtils.dp2px(2));
    }

    /**
     * Reports each exposure key whose view is fully visible and not yet reported. It is triggered
     * after layout from showOrderDetail, from toolbar state 2 and through reloadStatus, so a view
     * becomes reportable only when one of those runs while it is on screen.
     */
    void reportVisibleItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0614b653c26d038db51f46d6707a360", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0614b653c26d038db51f46d6707a360");
            return;
        }
        for (Map.Entry<String, View> entry : this.itemViews.entrySet()) {
            String key = entry.getKey();
            if (!this.reportedKeys.contains(key)) {
                View value = entry.getValue();
                boolean z = false;
                // an item counts as exposed only when it is shown in full
                if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, true, "bd4210be0f399ae8e74b6b916ace2bac", 4611686018427387904L)) {
                    z = ((Boolean) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, true, "bd4210be0f399ae8e74b6b916ace2bac")).booleanValue();
                } else if (value != null && value.isShown()) {
                    // Full visibility means the view is shown and its visible rect is as tall as
                    // the view; a 120px row with 40px scrolled off has an 80px rect and is not
                    // reported yet.
                    Rect rect = new Rect();
                    z = value.getLocalVisibleRect(rect) && rect.height() == value.getHeight();
                }
                if (z) {
                    Map<String, Object> baseStatParams = ((OrderPayPresenter) this.presenter).getBaseStatParams();
                    // Extra parameters: the goods text reports if_spread 1 unless the
                    // description's first line is ellipsized, the price details always report 1,
                    // and the insurance row tagged "goods" reports under a different key, which is
                    // also the key recorded as reported.
                    if ("b_fx1geus5".equals(key)) {
                        Layout layout = this.descTextView.getLayout();
                        baseStatParams.put("if_spread", Integer.valueOf((layout == null || layout.getEllipsisCount(0) <= 0) ? 1 : 0));
                    } else if ("b_an7tu24g".equals(key)) {
                        baseStatParams.put("if_spread", 1);
                    } else if ("b_xutg7q5z".equals(key) && "goods".equals(entry.getValue().getTag())) {
                        key = "b_banma_9kxrok8y_mv";
                    }
                    StatisticsReporter.reportView(this, key, baseStatParams, "paotui_c_orddtl_sw");
                    this.reportedKeys.add(key);
                }
            }
        }
    }

    /**
     * Toggles the pull-to-refresh spinner through runOnUiThread, so the presenter may call it from
     * any thread.
     */
    @Override
    public final void showPullRefresh(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "81527e6af65ff81bc16835350c357bdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "81527e6af65ff81bc16835350c357bdf");
        } else {
            runOnUiThread(() -> pullToRefreshScrollView.setRefreshing(z));
        }
    }

    /**
     * Shows the full-page loading view for true and hides it for false; the switch is posted to
     * the UI thread like showPullRefresh.
     */
    @Override
    public final void setSubmitEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b84e86ae3953fc42b1bac811fa43fb18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b84e86ae3953fc42b1bac811fa43fb18");
        } else {
            runOnUiThread(() -> toggleLoadingView(z));
        }
    }

    /**
     * Only changes visibility; the loading view itself is looked up on first call through
     * getLoadingView.
     */
    public final void toggleLoadingView(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8fae3be566efbbe64de13a81aea3b353", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8fae3be566efbbe64de13a81aea3b353");
        } else if (z) {
            getLoadingView().setVisibility(View.VISIBLE);
        } else {
            getLoadingView().setVisibility(View.GONE);
        }
    }

    /**
     * Puts the loading view into its network-error state: error image and text, retry visible,
     * progress hidden. Each CommonLoadingView step has its own redirect check, and two of those
     * checks end the method early when they succeed.
     */
    @Override
    public final void showOrderLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9c8822d536cda78d11d606762d5791e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9c8822d536cda78d11d606762d5791e");
            return;
        }
        CommonLoadingView commonLoadingView = getLoadingView();
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) 1)}, commonLoadingView, CommonLoadingView.changeQuickRedirect, false, "6b83a714a01df69f20a43f0d6bc2df49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) 1)}, commonLoadingView, CommonLoadingView.changeQuickRedirect, false, "6b83a714a01df69f20a43f0d6bc2df49");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(R.drawable.legwork_bg_no_network)}, commonLoadingView, CommonLoadingView.changeQuickRedirect, false, "bf1aa126453f55c066d4ca8efef3cd1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(R.drawable.legwork_bg_no_network)}, commonLoadingView, CommonLoadingView.changeQuickRedirect, false, "bf1aa126453f55c066d4ca8efef3cd1f");
        } else {
            commonLoadingView.errorImage.setImageResource(R.drawable.legwork_bg_no_network);
        }
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(R.string.legwork_network_error), Byte.valueOf((byte) 1)}, commonLoadingView, CommonLoadingView.changeQuickRedirect, false, "03ffe6151f11443b46a94d8470ef24a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(R.string.legwork_network_error), Byte.valueOf((byte) 1)}, commonLoadingView, CommonLoadingView.changeQuickRedirect, false, "03ffe6151f11443b46a94d8470ef24a9");
            return;
        }
        commonLoadingView.errorText.setText(R.string.legwork_network_error);
        commonLoadingView.retryView.setVisibility(View.VISIBLE);
        commonLoadingView.setVisibility(View.VISIBLE);
        commonLoadingView.errorLayout.setVisibility(View.VISIBLE);
        commonLoadingView.progressView.setVisibility(View.GONE);
    }

    /**
     * Stores whether the coupon card should show, then shows it only when allowed and the map is
     * not in status 3, reporting a view each time it is shown. updateToolbarState reads the stored
     * flag to restore the card later.
     */
    @Override
    public final void setPhoneVisible(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c76384e537ae3eb80e91de312445e368", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c76384e537ae3eb80e91de312445e368");
            return;
        }
        this.couponVisible = z;
        if (!this.couponVisible || this.statusMapView.getMapStatus() == 3) {
            this.couponView.hide();
            return;
        }
        this.couponView.show();
        StatisticsReporter.reportView(this, "b_mgek32er", ((OrderPayPresenter) this.presenter).getBaseStatParams(), "paotui_c_orddtl_sw");
    }

    /**
     * Updates the rider marker only when the map has data and the point has positive latitude and
     * longitude, so a 0,0 point is ignored. If redrawing throws, the map falls back to status 1
     * and the error is logged.
     */
    @Override
    public final void showTracePoint(TracePointBean tracePointBean) {
        if (PatchProxy.isSupport(new Object[]{tracePointBean}, this, changeQuickRedirect, false, "250b15fb9a3b3e585a8e37c94ea414d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tracePointBean}, this, changeQuickRedirect, false, "250b15fb9a3b3e585a8e37c94ea414d4");
            return;
        }
        StatusMapView mapView = this.statusMapView;
        if (PatchProxy.isSupport(new Object[]{tracePointBean}, mapView, StatusMapView.changeQuickRedirect, false, "112cede7ef62d99176f0dd1dc2f77d4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tracePointBean}, mapView, StatusMapView.changeQuickRedirect, false, "112cede7ef62d99176f0dd1dc2f77d4c");
            return;
        }
        if (mapView.mapData != null && tracePointBean != null && tracePointBean.lat > 0 && tracePointBean.lng > 0) {
            try {
                mapView.mapData.latestRiderPoint = tracePointBean;
                mapView.updateMapStatus(mapView.mapStatus);
            } catch (Exception e) {
                mapView.updateMapStatus(1);
                LogUtils3.log("StatusMapView", "updateRiderTrace fail!", e);
            }
        }
    }

    /**
     * Writes the refund description only while the red hint line is hidden, so text already
     * present in that line is left in place.
     */
    @Override
    public final void showRefundStatus(RefundStatusBean refundStatusBean) {
        if (PatchProxy.isSupport(new Object[]{refundStatusBean}, this, changeQuickRedirect, false, "1ca6902c71b18abbaa4284d987a414b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{refundStatusBean}, this, changeQuickRedirect, false, "1ca6902c71b18abbaa4284d987a414b7");
        } else if (this.addressText.getVisibility() == View.GONE) {
            setHtmlText(refundStatusBean.refundDescription);
        }
    }
    public static final String TAG = logTag;
    private TextView statusTipText;
    private RelativeLayout invoiceLayout;
    private TextView invoiceText;
    private TextView goodsPayTipsText;
    private RelativeLayout goodsPayTipsLayout;
    private RelativeLayout goodsPayLayout;
    ImageView goodsPayCornerImage;
    private ImageView goodsPayTipsIcon;
    private TextView goodsPayAmountText;
    private ImageView pickupImage1;
    private ImageView pickupImage2;
    private ImageView pickupImage3;
    private TextView goodsPayDoneText;
    private View goodsPayDivider;
    private LinearLayout goodsPayTotalLayout;
    private TextView goodsPayPriceText;
    private TextView totalPriceText;
    private TextView priceTitleText;
    private TextView commentText;
    private LinearLayout pickupImageLayout;
    private TextView goodsCodeTitleText;
    private TextView goodsCodeText;
    private LinearLayout goodsCodeLayout;
    private LinearLayout pickupInfoLayout;
    private View pickupImageDivider;
    private TextView pickupImageTitleText;
    private ImageView shopCloseImage;
    private TextView shopCloseReasonText;
    private RelativeLayout riderImLayout;
    private TextView distanceText;
    private LinearLayout goodsPayPriceLayout;
    TextView goodsCodeTipText;
    View fetchCodeTipsView;
    ImageView goodsNameArrow;
    private ImageView cscIcon;
    private Set<String> exposedModules = new HashSet<>();
    private boolean commentChecked;

    /**
     * Rebuilds the whole page from one order detail, section by section, each behind its own
     * redirect check: support entry, status and buttons, pickup info, shop closure, rider, goods
     * and addresses, prices, insurance, order info, map, goods payment, tips, comment prompt and
     * result, invoice and purchase certificates. orderStatus is dereferenced without a null check
     * in the status section, so callers must supply it.
     */
    @Override
    public final void showOrderDetail(@NonNull OrderDetailBean orderDetail) {
        Object[] args = {orderDetail};
        ChangeQuickRedirect redirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        Object[] loadingArgs = new Object[0];
        ChangeQuickRedirect loadingRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(loadingArgs, this, loadingRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(loadingArgs, this, loadingRedirect, false, "");
        } else {
            hideLoading();
        }
        // customer service entry
        Object[] cscArgs = {orderDetail};
        ChangeQuickRedirect cscRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(cscArgs, this, cscRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(cscArgs, this, cscRedirect, false, "");
        } else {
            // The support icon is shown in both cases; with a support url it opens that url,
            // without one it only shows a notice.
            String url;
            if (orderDetail.cscQuestionRecommendations != null) {
                url = orderDetail.cscQuestionRecommendations.url;
            } else {
                url = "";
            }
            if (TextUtils.isEmpty(url)) {
                cscIcon.setVisibility(View.VISIBLE);
                cscIcon.setOnClickListener(v -> showNotice(""));
            } else {
                cscIcon.setVisibility(View.VISIBLE);
                cscIcon.setOnClickListener(StringActionClickListener.create(this, url));
            }
        }
        // status text, hints and buttons
        Object[] statusArgs = {orderDetail};
        ChangeQuickRedirect statusRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(statusArgs, this, statusRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(statusArgs, this, statusRedirect, false, "");
        } else {
            // Resets the hint and red line and hides the extra-description and tip lines, so a
            // status that sets none of them leaves them hidden instead of keeping text from an
            // earlier refresh.
            resetStatusViews();
            statusText.setText(orderDetail.orderStatus.text);
            extraDescriptionText.setVisibility(View.GONE);
            statusTipText.setVisibility(View.GONE);
            List<ButtonHolder> buttons = new ArrayList<>();
            int value = orderDetail.orderStatus.value;
            // Labelled blocks route statuses into three shared tails: 21 and 2 reach the
            // cancel-plus-tip tail, 31 and 3 the cancel tail, 64 and 62 the extra-description
            // tail, and every other case sets its own hint and buttons and breaks to statusDone.
            statusDone: {
                tipStatus: {
                    if (value != 21) {
                        cancellableStatus: {
                            if (value != 31) {
                                if (value != 64) {
                                    extraDescriptionStatus: switch (value) {
                                        case 1:
                                            {
                                                // Status 1: the hint comes from a resource formatted
                                                // with noPayTimeout. Remaining seconds are
                                                // payLimitTime minus currentTime, or 0 without
                                                // detailTime, and the countdown runs only with time
                                                // left and a non-empty description.
                                                String hint = getResources()
                                                        .getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_status_hint_waiting_for_payment,
                                                        orderDetail.noPayTimeout + "");
                                                int remainingSeconds;
                                                if (orderDetail.detailTime != null) {
                                                    remainingSeconds = orderDetail.detailTime.payLimitTime - orderDetail.detailTime.currentTime;
                                                } else {
                                                    remainingSeconds = 0;
                                                }
                                                if (remainingSeconds > 0 && !TextUtils.isEmpty(orderDetail.orderStatus.description)) {
                                                    String description = orderDetail.orderStatus.description;
                                                    CompositeSubscription subscriptions = this.subscriptions;
                                                    // interval(0, 1s) emits 0, 1, 2 … starting at once,
                                                    // and take(remaining + 1) stops after the tick equal
                                                    // to remaining. With payLimitTime 1,060 and
                                                    // currentTime 1,000 it emits 61 values, 0 to 60,
                                                    // each mapped by a LongMapper built with 60 and
                                                    // delivered on the main thread. The subscription
                                                    // lives in the activity's holder, so onDestroy ends
                                                    // it.
                                                    Observable countdown = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(remainingSeconds + 1);
                                                    final int totalSeconds = remainingSeconds;
                                                    setStatusHint(hint);
                                                    subscriptions.add(countdown.map(new LongMapper(totalSeconds))
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new OrderDetailActivity$18(this, hint, description)));
                                                } else {
                                                    setStatusHint(hint);
                                                }
                                                // Status 1 offers cancel and pay; the pay label is
                                                // formatted with the order total through
                                                // TextFormatUtils.formatDecimal.
                                                buttons.add(new ButtonHolder(1));
                                                buttons.add(new ButtonHolder(2,
                                                        getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_button_pay,
                                                        TextFormatUtils.formatDecimal(orderDetail.total))));
                                                break statusDone;
                                            }
                                        case 2:
                                            break tipStatus;
                                        case 3:
                                            break cancellableStatus;
                                        // Status 4 keeps a cancel button only for business type 1.
                                        case 4:
                                            setStatusHint(orderDetail.orderStatus.description);
                                            if (orderDetail.businessType == 1) {
                                                buttons.add(new ButtonHolder(1));
                                            }
                                            break statusDone;
                                        // Status 5 offers reorder when canOrderAgain allows it and
                                        // comment while commentStatus is 1, the same condition the
                                        // comment case of the button callback checks.
                                        case 5:
                                            setStatusHint(orderDetail.orderStatus.description);
                                            if (orderDetail.canOrderAgain()) {
                                                buttons.add(new ButtonHolder(3));
                                            }
                                            if (orderDetail.commentStatus == 1) {
                                                buttons.add(new ButtonHolder(4));
                                            }
                                            break statusDone;
                                        case 6:
                                            setStatusHint(orderDetail.orderStatus.description);
                                            if (orderDetail.canOrderAgain()) {
                                                buttons.add(new ButtonHolder(3));
                                            }
                                            break statusDone;
                                        // Statuses 7 to 10 show the tip line, reorder when allowed
                                        // and the contact button; 8 and 10 also ask the presenter
                                        // for the refund status.
                                        case 7:
                                            {
                                                statusTipText.setVisibility(View.VISIBLE);
                                                setStatusHint(orderDetail.orderStatus.description);
                                                if (orderDetail.canOrderAgain()) {
                                                    buttons.add(new ButtonHolder(3));
                                                }
                                                buttons.add(new ButtonHolder(5));
                                                break statusDone;
                                            }
                                        case 8:
                                            {
                                                statusTipText.setVisibility(View.VISIBLE);
                                                setStatusHint(orderDetail.orderStatus.description);
                                                ((OrderPayPresenter) presenter).loadRefundStatus();
                                                if (orderDetail.canOrderAgain()) {
                                                    buttons.add(new ButtonHolder(3));
                                                }
                                                buttons.add(new ButtonHolder(5));
                                                break statusDone;
                                            }
                                        case 9:
                                            {
                                                statusTipText.setVisibility(View.VISIBLE);
                                                setStatusHint(orderDetail.orderStatus.description);
                                                if (orderDetail.canOrderAgain()) {
                                                    buttons.add(new ButtonHolder(3));
                                                }
                                                buttons.add(new ButtonHolder(5));
                                                break statusDone;
                                            }
                                        case 10:
                                            {
                                                statusTipText.setVisibility(View.VISIBLE);
                                                setStatusHint(orderDetail.orderStatus.description);
                                                ((OrderPayPresenter) presenter).loadRefundStatus();
                                                if (orderDetail.canOrderAgain()) {
                                                    buttons.add(new ButtonHolder(3));
                                                }
                                                buttons.add(new ButtonHolder(5));
                                                break statusDone;
                                            }
                                        default:
                                            // Status 61 sets only its hint, 62 joins the
                                            // extra-description tail, and any unknown status shows
                                            // just the status text with no hint and no buttons.
                                            switch (value) {
                                                case 61:
                                                    setStatusHint(orderDetail.orderStatus.description);
                                                    break;
                                                case 62:
                                                    break extraDescriptionStatus;
                                                default:
                                                    break;
                                            }
                                            break statusDone;
                                    }
                                }
                                // Tail for 64 and 62: hint, the extra description when non-empty,
                                // the contact button, and reload for business type 2.
                                setStatusHint(orderDetail.orderStatus.description);
                                if (TextUtils.isEmpty(orderDetail.orderStatus.extraDescription)) {
                                    extraDescriptionText.setVisibility(View.GONE);
                                } else {
                                    extraDescriptionText.setText(orderDetail.orderStatus.extraDescription);
                                    extraDescriptionText.setVisibility(View.VISIBLE);
                                }
                                buttons.add(new ButtonHolder(5));
                                if (orderDetail.businessType == 2) {
                                    buttons.add(new ButtonHolder(7));
                                }
                                break statusDone;
                            }
                        }
                        // Tail for 31 and 3: hint, cancel, and reload for business type 2.
                        setStatusHint(orderDetail.orderStatus.description);
                        buttons.add(new ButtonHolder(1));
                        if (orderDetail.businessType == 2) {
                            buttons.add(new ButtonHolder(7));
                        }
                        break statusDone;
                    }
                }
                // Tail for 21 and 2: hint, cancel, tip when canAddTipFee is set, and reload for
                // business type 2.
                setStatusHint(orderDetail.orderStatus.description);
                buttons.add(new ButtonHolder(1));
                if (orderDetail.canAddTipFee) {
                    buttons.add(new ButtonHolder(6));
                }
                if (orderDetail.businessType == 2) {
                    buttons.add(new ButtonHolder(7));
                }
            }
            // renderButtons must run first because it stores each button's TextView in its holder,
            // which showGuideTip needs to anchor the bubble.
            renderButtons(buttons);
            showGuideTip(buttons);
        }
        // pickup images and goods code
        Object[] pickupArgs = {orderDetail};
        ChangeQuickRedirect pickupRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(pickupArgs, this, pickupRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(pickupArgs, this, pickupRedirect, false, "");
        } else {
            // Pickup photos and goods code: the block starts hidden and is skipped for status 5
            // orders of business type 2, whose photos updatePickupImages shows as purchase
            // certificates instead. Without a status the block stays hidden.
            pickupInfoLayout.setVisibility(View.GONE);
            if (orderDetail != null && orderDetail.orderStatus != null && (orderDetail.orderStatus.value != 5 || orderDetail.businessType != 2)) {
                pickupImage2.setVisibility(View.GONE);
                pickupImage3.setVisibility(View.GONE);
                ArrayList zoomPickupImages = null;
                ArrayList pickupImages;
                // Both fields are JSON arrays of image urls; the zoomed list supplies the
                // thumbnails and the full list is handed to the click listeners. A parse failure
                // logs and leaves the full list null, while a zoomed list parsed before the
                // failure is still used.
                try {
                    Gson gson = new Gson();
                    zoomPickupImages = (ArrayList) gson.fromJson(orderDetail.zoomPickupImages, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    pickupImages = (ArrayList) gson.fromJson(orderDetail.pickupImages, new TypeToken<ArrayList<String>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    LogUtils.error(TAG, e);
                    pickupImages = null;
                }
                // More than one photo on a business type 2 order hides the title line; the second
                // and third thumbnails appear only for that business type and only when enough
                // photos exist.
                if (zoomPickupImages != null && !zoomPickupImages.isEmpty()) {
                    int size = zoomPickupImages.size();
                    if (size > 1 && orderDetail.businessType == 2) {
                        pickupImageTitleText.setVisibility(View.GONE);
                    } else {
                        pickupImageTitleText.setVisibility(View.VISIBLE);
                    }
                    pickupInfoLayout.setVisibility(View.VISIBLE);
                    pickupImageLayout.setVisibility(View.VISIBLE);
                    pickupImageDivider.setVisibility(View.VISIBLE);
                    Picasso.with(this).load((String) zoomPickupImages.get(0)).centerCrop().into(pickupImage1);
                    pickupImage1.setOnClickListener(ItemListDClickListener.create(this, pickupImages));
                    if (orderDetail.businessType == 2) {
                        if (size >= 2) {
                            pickupImage2.setVisibility(View.VISIBLE);
                            Picasso.with(this).load((String) zoomPickupImages.get(1)).centerCrop().into(pickupImage2);
                            pickupImage2.setOnClickListener(ItemListEClickListener.create(this, pickupImages));
                        }
                        if (size >= 3) {
                            pickupImage3.setVisibility(View.VISIBLE);
                            Picasso.with(this).load((String) zoomPickupImages.get(2)).centerCrop().into(pickupImage3);
                            pickupImage3.setOnClickListener(ItemListFClickListener.create(this, pickupImages));
                        }
                    }
                } else {
                    pickupImageLayout.setVisibility(View.GONE);
                    pickupImageDivider.setVisibility(View.GONE);
                }
                // A non-null code with needGoodsCode false shows the tappable no-code tip;
                // otherwise a non-empty code is shown as text with no click action; otherwise the
                // code row is hidden. An empty but non-null code with needGoodsCode false still
                // takes the tip branch.
                if (orderDetail.goodsCode != null && !orderDetail.needGoodsCode()) {
                    pickupInfoLayout.setVisibility(View.VISIBLE);
                    goodsCodeLayout.setVisibility(View.VISIBLE);
                    goodsCodeText.setVisibility(View.GONE);
                    goodsCodeTitleText.setVisibility(View.GONE);
                    goodsCodeTipText.setVisibility(View.VISIBLE);
                    goodsCodeLayout.setOnClickListener(FetchCodeTipClickListener.create(this, orderDetail));
                } else if (!TextUtils.isEmpty(orderDetail.goodsCode)) {
                    pickupInfoLayout.setVisibility(View.VISIBLE);
                    goodsCodeLayout.setVisibility(View.VISIBLE);
                    goodsCodeText.setVisibility(View.VISIBLE);
                    goodsCodeTitleText.setVisibility(View.VISIBLE);
                    goodsCodeTipText.setVisibility(View.GONE);
                    goodsCodeText.setText(orderDetail.goodsCode);
                    goodsCodeLayout.setOnClickListener(null);
                } else {
                    goodsCodeLayout.setVisibility(View.GONE);
                }
            }
        }
        // shop closed info, dialog shown automatically once per order
        Object[] shopCloseArgs = {orderDetail};
        ChangeQuickRedirect shopCloseRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(shopCloseArgs, this, shopCloseRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(shopCloseArgs, this, shopCloseRedirect, false, "");
        } else {
            // Shop closure: the reason defaults to a resource string when cancelReason is empty,
            // and the row appears only when at least one close image parses.
            shopCloseLayout.setVisibility(View.GONE);
            if (orderDetail != null) {
                MerchantCloseConfigBean merchantCloseConfig = orderDetail.merchantCloseConfig;
                if (merchantCloseConfig != null) {
                    shopCloseReasonText.setText(TextUtils.isEmpty(orderDetail.merchantCloseConfig.cancelReason)
                            ? getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_shop_close)
                            : orderDetail.merchantCloseConfig.cancelReason);
                    ArrayList closeImages;
                    try {
                        closeImages = (ArrayList) new Gson()
                                .fromJson(merchantCloseConfig.closeImages, new TypeToken<ArrayList<String>>() {
                                }.getType());
                    } catch (JsonParseException e) {
                        LogUtils.error(TAG, e);
                        closeImages = null;
                    }
                    if (closeImages != null && !closeImages.isEmpty()) {
                        shopCloseLayout.setVisibility(View.VISIBLE);
                        shopCloseImage.setVisibility(View.VISIBLE);
                        Picasso.with(this).load((String) closeImages.get(0))
                                .resize(DisplayUtils.dp2px(40), DisplayUtils.dp2px(40))
                                .placeholder(com.sankuai.meituan.flashbuy.R.drawable.legwork_pay_default_ic).into(shopCloseImage);
                        ArrayList images = closeImages;
                        shopCloseImage.setOnClickListener(ItemListClickListener.create(this, images));
                        shopCloseLayout.setOnClickListener(BeanActionClickListener.create(this, orderDetail));
                        // The closure dialog opens by itself once per order: a preference keyed by
                        // orderViewId records that it was shown, so later refreshes show only the
                        // row, whose click opens the dialog again through BeanActionClickListener.
                        if (!PreferenceUtils.getBoolean(LegworkApp.getContext(),
                                "pre_auto_show_shop_close_dialog_key_" + orderDetail.orderViewId, false)) {
                            FragmentManager supportFragmentManager = getSupportFragmentManager();
                            Object[] listenerArgs = {this};
                            ChangeQuickRedirect listenerRedirect = OrderDetailShopCloseCallback.redirect;
                            ShopCloseDialogFragment.show(supportFragmentManager, orderDetail,
                                    PatchProxy.isSupport(listenerArgs, null, listenerRedirect, true, "",
                                    4611686018427387904L)
                                    ? (ShopCloseDialogFragment.OnCloseListener) PatchProxy.accessDispatch(listenerArgs, null, listenerRedirect, true,
                                    "") : new OrderDetailShopCloseCallback(this));
                            StatisticsReporter.reportView(this, "",
                                    ((OrderPayPresenter) presenter).getBaseStatParams(), "");
                            PreferenceUtils.putBoolean(LegworkApp.getContext(),
                                    "pre_auto_show_shop_close_dialog_key_" + orderDetail.orderViewId, true);
                        }
                    } else {
                        shopCloseLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
        // rider info
        Object[] riderArgs = {orderDetail};
        ChangeQuickRedirect riderRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(riderArgs, this, riderRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(riderArgs, this, riderRedirect, false, "");
        } else {
            // Rider section: the name falls back to an empty string when no rider object is sent
            // even though showRiderInfo is true.
            RiderInfoBean rider = orderDetail.rider;
            if (orderDetail.showRiderInfo) {
                riderLayout.setVisibility(View.VISIBLE);
                riderNameText.setText(rider == null ? "" : rider.name);
                riderCallIcon.setOnClickListener(ActionClickListener.create(this));
                // The score shows only from 50% satisfaction: a ratio of 0.87 multiplies to
                // 87.000…01 and truncates to 87, shown as "87%", while 0.49 hides the line.
                if (rider != null && rider.satisfactionRatio >= 0.5) {
                    riderScoreText.setVisibility(View.VISIBLE);
                    riderScoreText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_rider_score,
                            (int) (rider.satisfactionRatio * 100.0) + "%"));
                } else {
                    riderScoreText.setVisibility(View.GONE);
                }
                // The chat entry gets its listener, and showing the rider section also notifies
                // the presenter and sends an analytics event on every showOrderDetail call that
                // reaches this branch.
                riderImLayout.setOnClickListener(ViewActionClickListener.create(this));
                ((OrderPayPresenter) presenter).onRiderInfoShown();
                AnalyticsUtils.report("legwork_im_show");
            } else {
                riderLayout.setVisibility(View.GONE);
            }
        }
        // goods and addresses
        Object[] addressArgs = {orderDetail};
        ChangeQuickRedirect addressRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(addressArgs, this, addressRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(addressArgs, this, addressRedirect, false, "");
        } else {
            // Business types 1 and 2 get their own label image; other types keep whatever image
            // the label already had.
            if (orderDetail.businessType == 1) {
                businessLabel.setImageResource(com.sankuai.meituan.flashbuy.R.drawable.legwork_label_send);
            } else if (orderDetail.businessType == 2) {
                businessLabel.setImageResource(com.sankuai.meituan.flashbuy.R.drawable.legwork_label_buy);
            }
            if (TextUtils.isEmpty(orderDetail.goodsNames)) {
                goodsNameArrow.setVisibility(View.GONE);
                goodsNameText.setVisibility(View.GONE);
            } else {
                CharSequence goodsNames = orderDetail.goodsNames;
                if (orderDetail.businessType == 2) {
                    // Business type 2 orders with a positive goods value append " | " and the
                    // formatted value in the divider colour; a zero value keeps the plain names.
                    if (orderDetail.goodsValue > 0.0) {
                        String goodsValueText = getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_goods_value,
                                TextFormatUtils.formatDecimal(orderDetail.goodsValue));
                        goodsNames = SpanTextUtils.buildColoredText(orderDetail.goodsNames, "", " | " + goodsValueText,
                                getResources().getColor(com.sankuai.meituan.flashbuy.R.color.legwork_divider_line_bg));
                    }
                } else if (orderDetail.businessType == 1) {
                    // Weight is rounded to a whole number and bucketed: 0 or less, 1 to 4, and
                    // above 4, which alone goes through String.format. 4.4 rounds to 4 and stays
                    // in the middle bucket; 4.6 rounds to 5.
                    long weight = Math.round(orderDetail.goodsWeight);
                    String weightText;
                    if (weight <= 0L) {
                        weightText = "";
                    } else if (weight <= 4L) {
                        weightText = "";
                    } else {
                        weightText = String.format("", Long.valueOf(weight));
                    }
                    String priceRange = "";
                    // getPriceDescription receives the min and max values truncated to int; any
                    // exception is logged with both values and leaves the range empty.
                    try {
                        priceRange = CategoryWeightBean.getPriceDescription((int) orderDetail.goodsMinValue, (int) orderDetail.goodsMaxValue,
                                true);
                    } catch (Exception e) {
                        LogUtils.error(TAG,
                                "" + orderDetail.goodsMinValue + " " + orderDetail.goodsMaxValue);
                    }
                    List<String> parts = new ArrayList<>();
                    if (!TextUtils.isEmpty(orderDetail.goodsNames)) {
                        parts.add(orderDetail.goodsNames);
                    }
                    if (!TextUtils.isEmpty(priceRange)) {
                        parts.add(priceRange);
                    }
                    if (!TextUtils.isEmpty(weightText)) {
                        parts.add(weightText);
                    }
                    // Non-empty parts are joined with " | " in the divider colour when there are
                    // at least two; a single part is shown plain. With names, range and weight all
                    // present the text reads names | range | weight.
                    if (parts.size() >= 2) {
                        goodsNames = SpanTextUtils.joinColoredText(parts, " | ",
                                getResources().getColor(com.sankuai.meituan.flashbuy.R.color.legwork_divider_line_bg));
                    } else if (parts.size() == 1) {
                        goodsNames = parts.get(0);
                    }
                }
                goodsNameText.setText(goodsNames);
                goodsNameText.setVisibility(View.VISIBLE);
                // Posted so the arrow update runs after the new text has gone through layout.
                goodsNameText.post(EllipsisArrowUpdater.create(this));
            }
            // Commas are stripped from both phones in place, so the bean itself changes, e.g.
            // "12,34" becomes "1234", and later readers of the same bean see the stripped number.
            if (orderDetail.fetchAddress != null && !TextUtils.isEmpty(orderDetail.fetchAddress.phone)) {
                orderDetail.fetchAddress.phone = orderDetail.fetchAddress.phone.replace(",", "");
            }
            if (orderDetail.recipientAddress != null && !TextUtils.isEmpty(orderDetail.recipientAddress.phone)) {
                orderDetail.recipientAddress.phone = orderDetail.recipientAddress.phone.replace(",", "");
            }
            AddressView addressView = this.addressView;
            int businessType = orderDetail.businessType;
            OrderAddress fetchAddress = orderDetail.fetchAddress;
            OrderAddress recipientAddress = orderDetail.recipientAddress;
            Object[] addressViewArgs = {businessType, fetchAddress, recipientAddress};
            ChangeQuickRedirect addressViewRedirect = AddressView.changeQuickRedirect;
            // Fills the address view; setTextOrHide hides each line whose text is empty, so a
            // missing recipient leaves just the fetch lines.
            if (PatchProxy.isSupport(addressViewArgs, addressView, addressViewRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(addressViewArgs, addressView, addressViewRedirect, false, "");
            } else {
                CharSequence fetchAddressText = "";
                String fetchName = "";
                String fetchPhone = "";
                if (fetchAddress != null) {
                    fetchAddressText = fetchAddress.getAddress();
                    fetchName = fetchAddress.name;
                    fetchPhone = fetchAddress.phone;
                }
                // buying orders without a fetch address buy nearby
                CharSequence fetchAddressDisplay = (TextUtils.isEmpty(fetchAddressText) || "null".equals(fetchAddressText)) && businessType == 2
                        ? SpanTextUtils.buildColoredText(addressView.getContext()
                        .getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_fetch_address_nearby), "",
                        addressView.getContext()
                        .getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_fetch_address_nearby_distance),
                        addressView.highlightColor) : fetchAddressText;
                SpanTextUtils.setTextOrHide(addressView.fetchAddressView, fetchAddressDisplay);
                SpanTextUtils.setTextOrHide(addressView.fetchContactView, addressView.formatContact(fetchName, fetchPhone));
                String recipientAddressText = "";
                String recipientName = "";
                String recipientPhone = "";
                if (recipientAddress != null) {
                    recipientAddressText = recipientAddress.getAddress();
                    recipientName = recipientAddress.name;
                    recipientPhone = recipientAddress.phone;
                }
                SpanTextUtils.setTextOrHide(addressView.recipientAddressView, recipientAddressText);
                SpanTextUtils.setTextOrHide(addressView.recipientContactView, addressView.formatContact(recipientName, recipientPhone));
            }
            // A distance of 0 or less hides the distance text.
            if (orderDetail.distance <= 0.0) {
                SpanTextUtils.setTextOrHide(distanceText, "");
            } else {
                SpanTextUtils.setTextOrHide(distanceText, SpanTextUtils.formatDistance(orderDetail.distance));
            }
        }
        // price details
        Object[] priceArgs = {orderDetail};
        ChangeQuickRedirect priceRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(priceArgs, this, priceRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(priceArgs, this, priceRedirect, false, "");
        } else {
            // Price section: the total is set first, then the detail list is rebuilt from scratch,
            // starting with a 5dp white spacer that has an 8dp bottom margin.
            priceText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_price,
                    TextFormatUtils.formatDecimal(orderDetail.total)));
            priceDetailLayout.removeAllViews();
            View view = new View(this);
            view.setBackgroundColor(getResources().getColor(com.sankuai.meituan.flashbuy.R.color.legwork_white));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(5));
            params.bottomMargin = DisplayUtils.dp2px(8);
            view.setLayoutParams(params);
            priceDetailLayout.addView(view);
            addPriceRow(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_price_delivery), orderDetail.deliveryAmount, true);
            // Goods insurance cost is listed when a policy exists, the insurance package cost only
            // otherwise; the discount row is the only one added as a deduction, and addPriceRow
            // skips any zero amount.
            if (orderDetail.policyOfGoodsValue != null) {
                addPriceRow(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_goods_insurance),
                        orderDetail.policyOfGoodsValue.insuranceCost, true);
            } else if (orderDetail.insurancePkg != null) {
                addPriceRow(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_insurance), orderDetail.insurancePkg.cost,
                        true);
            }
            addPriceRow(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_price_tip), orderDetail.tipFee, true);
            addPriceRow(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_price_coupon), orderDetail.discount, false);
            // Goods-pay rows appear for a positive goods amount with goods-pay status value 1.
            // Total is goods amount plus order total, e.g. 30 + 12.5 = 42.5; the extra reminder
            // also needs business type 2 and status 5.
            if (orderDetail.goodsPayAmount > 0.0 && orderDetail.goodsPayStatus != null && orderDetail.goodsPayStatus.value == 1) {
                goodsPayDivider.setVisibility(View.VISIBLE);
                goodsPayPriceLayout.setVisibility(View.VISIBLE);
                goodsPayTotalLayout.setVisibility(View.VISIBLE);
                if (orderDetail.businessType == 2 && orderDetail.orderStatus != null && orderDetail.orderStatus.value == 5) {
                    goodsPayDoneText.setVisibility(View.VISIBLE);
                } else {
                    goodsPayDoneText.setVisibility(View.GONE);
                }
                goodsPayPriceText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_goods_pay_price,
                        TextFormatUtils.formatDecimal(orderDetail.goodsPayAmount)));
                totalPriceText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_goods_pay_price,
                        TextFormatUtils.formatDecimal(orderDetail.goodsPayAmount + orderDetail.total)));
                priceTitleText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_price_legwork));
            } else {
                goodsPayDivider.setVisibility(View.GONE);
                goodsPayPriceLayout.setVisibility(View.GONE);
                goodsPayTotalLayout.setVisibility(View.GONE);
                priceTitleText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_order_price_total));
            }
        }
        // insurance: goods insurance first, otherwise the insurance package
        Object[] insuranceArgs = {orderDetail};
        ChangeQuickRedirect insuranceRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(insuranceArgs, this, insuranceRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(insuranceArgs, this, insuranceRedirect, false, "");
        } else {
            // A goods insurance policy takes the row and tags it "goods" so reportVisibleItems
            // reports it under its own key; the package status is consulted only when there is no
            // policy, and the null tag clears any earlier one.
            GoodsInsuranceStatus policyOfGoodsValue = orderDetail.policyOfGoodsValue;
            Object[] goodsInsuranceArgs = {policyOfGoodsValue};
            ChangeQuickRedirect goodsInsuranceRedirect = OrderDetailActivity.changeQuickRedirect;
            boolean booleanValue;
            if (PatchProxy.isSupport(goodsInsuranceArgs, this, goodsInsuranceRedirect, false, "", 4611686018427387904L)) {
                booleanValue = (Boolean) PatchProxy.accessDispatch(goodsInsuranceArgs, this, goodsInsuranceRedirect, false,
                        "");
            } else if (policyOfGoodsValue == null) {
                insuranceLayout.setTag(null);
                booleanValue = false;
            } else {
                insuranceLayout.setTag("goods");
                boolean hasStatusMsg = !TextUtils.isEmpty(policyOfGoodsValue.insuranceStatusMsg);
                // With a policy, the row shows only when insuranceStatusMsg is non-empty; a detail
                // url turns the status into a link with an arrow and a highlight colour, otherwise
                // it is plain and not clickable.
                insuranceLayout.setVisibility(hasStatusMsg ? View.VISIBLE : View.GONE);
                if (hasStatusMsg) {
                    insuranceTitleText.setText(LegworkApp.getContext()
                            .getString(com.sankuai.meituan.flashbuy.R.string.legwork_insurance_title));
                    insuranceStatusText.setText(policyOfGoodsValue.insuranceStatusMsg);
                    String detailUrl = policyOfGoodsValue.detailUrl;
                    if (TextUtils.isEmpty(detailUrl)) {
                        insuranceStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        insuranceStatusText.setClickable(false);
                        insuranceStatusText.setTextColor(getResources()
                                .getColor(com.sankuai.meituan.flashbuy.R.color.legwork_common_text_color_FF333333));
                    } else {
                        Drawable drawable = getResources()
                                .getDrawable(com.sankuai.meituan.flashbuy.R.drawable.legwork_arrow_insurance);
                        insuranceStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        insuranceStatusText.setClickable(true);
                        insuranceStatusText.setTextColor(getResources()
                                .getColor(com.sankuai.meituan.flashbuy.R.color.legwork_common_text_color_FFFFB000));
                        insuranceStatusText.setOnClickListener(StringActionClickListener.create(this, detailUrl));
                    }
                }
                booleanValue = true;
            }
            if (!booleanValue) {
                // Package statuses are shown only for order statuses 3 to 10; package status 80
                // becomes a link to its detail url, 10 and 90 show plain grey texts, and any other
                // package status hides the row.
                if (orderDetail.insurancePkg != null && orderDetail.orderStatus != null && (orderDetail.orderStatus.value == 6
                        || orderDetail.orderStatus.value == 7 || orderDetail.orderStatus.value == 8 || orderDetail.orderStatus.value == 10
                        || orderDetail.orderStatus.value == 9 || orderDetail.orderStatus.value == 3 || orderDetail.orderStatus.value == 4
                        || orderDetail.orderStatus.value == 5)) {
                    int status = orderDetail.insurancePkg.status;
                    if (status == 80) {
                        insuranceLayout.setVisibility(View.VISIBLE);
                        insuranceStatusText.setClickable(true);
                        insuranceStatusText.setText(com.sankuai.meituan.flashbuy.R.string.legwork_detail_insurance_done);
                        insuranceStatusText.setTextColor(getResources()
                                .getColor(com.sankuai.meituan.flashbuy.R.color.legwork_common_text_color_FF68C473));
                        Drawable drawable = getResources()
                                .getDrawable(com.sankuai.meituan.flashbuy.R.drawable.legwork_arrow_insurance);
                        insuranceStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        String detailUrl = orderDetail.insurancePkg.detailUrl;
                        insuranceStatusText.setOnClickListener(StringActionClickListener.create(this, detailUrl));
                    } else if (status == 10) {
                        insuranceLayout.setVisibility(View.VISIBLE);
                        insuranceStatusText.setClickable(false);
                        insuranceStatusText.setText(com.sankuai.meituan.flashbuy.R.string.legwork_detail_insurance_ing);
                        insuranceStatusText.setTextColor(getResources()
                                .getColor(com.sankuai.meituan.flashbuy.R.color.legwork_common_text_color_FF999999));
                        insuranceStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else if (status == 90) {
                        insuranceStatusText.setClickable(false);
                        insuranceLayout.setVisibility(View.VISIBLE);
                        insuranceStatusText.setText(com.sankuai.meituan.flashbuy.R.string.legwork_detail_insurance_cancel);
                        insuranceStatusText.setTextColor(getResources()
                                .getColor(com.sankuai.meituan.flashbuy.R.color.legwork_common_text_color_FF999999));
                        insuranceStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        insuranceLayout.setVisibility(View.GONE);
                    }
                } else {
                    insuranceLayout.setVisibility(View.GONE);
                }
            }
        }
        fillOrderInfo(orderDetail);
        // status map
        StatusMapView mapView = statusMapView;
        Object[] mapArgs = {orderDetail};
        ChangeQuickRedirect mapRedirect = StatusMapView.changeQuickRedirect;
        if (PatchProxy.isSupport(mapArgs, mapView, mapRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(mapArgs, mapView, mapRedirect, false, "");
        } else {
            try {
                // The map returns to state 2 when it had no earlier order, when the order view id
                // or status value changed, or when it is in state 1; otherwise its current state
                // is kept. Any exception sets state 1 and reports an analytics error.
                int mapState = mapView.mapState;
                int newState = mapView.orderDetail == null || !TextUtils.equals(mapView.orderDetail.orderViewId, orderDetail.orderViewId)
                        || mapView.orderDetail.orderStatus.value != orderDetail.orderStatus.value || mapState == 1 ? 2 : mapState;
                mapView.orderDetail = orderDetail;
                mapView.setMapState(newState);
                AnalyticsUtils.report("legwork_map_show_success");
            } catch (Exception e) {
                mapView.setMapState(1);
                LogUtils.error("StatusMapView", "updateMap fail!", e);
                AnalyticsUtils.report("legwork_map_show_error", null, 15001,
                        "", e.getLocalizedMessage());
            }
        }
        // goods payment
        Object[] goodsPayArgs = {orderDetail};
        ChangeQuickRedirect goodsPayRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(goodsPayArgs, this, goodsPayRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(goodsPayArgs, this, goodsPayRedirect, false, "");
        } else if (orderDetail != null) {
            // Goods payment applies only to status 4 with a positive goods amount, and
            // goodsPayStatus is read without a null check there. Value 0 with isGoodsNeedPay shows
            // the pay row, value 1 shows the tips row with an instruction icon, anything else
            // hides both.
            if (orderDetail.orderStatus != null && orderDetail.orderStatus.value == 4 && orderDetail.goodsPayAmount > 0.0) {
                if (orderDetail.goodsPayStatus.value == 0 && orderDetail.isGoodsNeedPay()) {
                    goodsPayLayout.setVisibility(View.VISIBLE);
                    goodsPayTipsLayout.setVisibility(View.GONE);
                    String amountText = getString(com.sankuai.meituan.flashbuy.R.string.legwork_goods_pay_amount,
                            TextFormatUtils.formatDecimal(orderDetail.goodsPayAmount));
                    SpannableString amountSpan = new SpannableString(amountText);
                    // Colours from index 5 to the end; flag 34 is
                    // Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
                    amountSpan.setSpan(new ForegroundColorSpan(getResources()
                            .getColor(com.sankuai.meituan.flashbuy.R.color.legwork_goods_pay_amount)), 5,
                            amountText.length(), 34);
                    goodsPayAmountText.setText(amountSpan);
                    // A corner image url from the config gets a scheme ensured and is loaded at
                    // 56×18dp; if loading fails the image is hidden again.
                    if (orderDetail.orderDetailConfig != null && !TextUtils.isEmpty(orderDetail.orderDetailConfig.cornerUrl)) {
                        goodsPayCornerImage.setVisibility(View.VISIBLE);
                        String cornerUrl = TextFormatUtils.ensureHttpScheme(orderDetail.orderDetailConfig.cornerUrl);
                        Picasso.with(LegworkApp.getContext()).load(cornerUrl)
                                .resize(DisplayUtils.dp2px(56), DisplayUtils.dp2px(18))
                                .centerCrop().into(goodsPayCornerImage, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError() {
                                        goodsPayCornerImage.setVisibility(View.GONE);
                                    }
                                });
                    }
                    // The pay dialog opens automatically only while no reference is held, after
                    // closing any coupon share dialog so the two do not stack. Confirming requests
                    // payment with the user token; dismissing clears the reference and refreshes,
                    // which reopens it on the next detail if payment is still due.
                    if (goodsPayDialogRef == null) {
                        if (couponShareDialog != null) {
                            couponShareDialog.dismiss();
                        }
                        goodsPayDialogRef = new SoftReference<>(GoodsPayDialogFragment.newInstance(getSupportFragmentManager(), orderDetail,
                                new GoodsPayDialogFragment.GoodsPayCallback() {
                                    @Override
                                    public void onPayConfirmed() {
                                        StatisticsReporter.reportClick(OrderDetailActivity.this, "b_6l5rbhwu", "paotui_c_orddtl_sw",
                                                ((OrderPayPresenter) presenter).getBaseStatParams());
                                        ((OrderPayPresenter) presenter).loadGoodsPay(HostInfo.getInstance().getUserToken());
                                    }

                                    @Override
                                    public void onDismissed() {
                                        goodsPayDialogRef = null;
                                        ((OrderPayPresenter) presenter).refresh();
                                    }
                                }));
                        Map<String, Object> map = ((OrderPayPresenter) presenter).getBaseStatParams();
                        if (map != null) {
                            map.put("if_spread", 1);
                        }
                        StatisticsReporter.reportView(this, "", map, "");
                    }
                } else if (orderDetail.goodsPayStatus.value == 1) {
                    goodsPayTipsLayout.setVisibility(View.VISIBLE);
                    String tipsText = getString(com.sankuai.meituan.flashbuy.R.string.legwork_goods_pay_amount_tips,
                            TextFormatUtils.formatDecimal(orderDetail.goodsPayAmount));
                    goodsPayTipsText.setText(tipsText);
                    goodsPayTipsIcon.setOnClickListener(GoodsPayInstructionClickListener.create(this, orderDetail));
                    goodsPayLayout.setVisibility(View.GONE);
                    goodsPayCornerImage.setVisibility(View.GONE);
                } else {
                    goodsPayTipsLayout.setVisibility(View.GONE);
                    goodsPayLayout.setVisibility(View.GONE);
                    goodsPayCornerImage.setVisibility(View.GONE);
                }
            } else {
                goodsPayTipsLayout.setVisibility(View.GONE);
                goodsPayLayout.setVisibility(View.GONE);
            }
        }
        // rotating tips
        Object[] tipArgs = {orderDetail};
        ChangeQuickRedirect tipRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(tipArgs, this, tipRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(tipArgs, this, tipRedirect, false, "");
        } else {
            // Tip rotation: the view's list is replaced by the order's tips on every detail; no
            // tips resets and hides the view.
            TipView view = tipView;
            Object[] tipViewArgs = {orderDetail};
            ChangeQuickRedirect tipViewRedirect = TipView.patchRedirect;
            if (PatchProxy.isSupport(tipViewArgs, view, tipViewRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(tipViewArgs, view, tipViewRedirect, false, "");
            } else {
                if (view.rootView == null) {
                    view.initView();
                }
                view.tips.clear();
                if (orderDetail != null && orderDetail.tips != null) {
                    view.tips.addAll(orderDetail.tips);
                }
                if (orderDetail != null && orderDetail.tips != null && !orderDetail.tips.isEmpty()) {
                    // A single tip resets any rotation and shows the tip at currentIndex, or hides
                    // the view when that entry is null.
                    if (orderDetail.tips.size() == 1) {
                        view.reset();
                        view.setVisibility(View.VISIBLE);
                        if (orderDetail.tips.get(view.currentIndex) != null) {
                            view.setTip(orderDetail.tips.get(view.currentIndex));
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    } else {
                        // With several tips, a running rotation keeps going but restarts at 0 when
                        // the list shrank below its index; a new rotation shows the first tip and
                        // then advances every 10 seconds on the main thread through
                        // TipViewShowAction, with TipViewErrorAction receiving errors.
                        if (view.isAnimating && view.currentIndex >= orderDetail.tips.size()) {
                            view.currentIndex = 0;
                            if (orderDetail.tips.get(view.currentIndex) != null) {
                                view.setTip(orderDetail.tips.get(view.currentIndex));
                            }
                        }
                        view.setVisibility(View.VISIBLE);
                        if (!view.isAnimating) {
                            view.isAnimating = true;
                            view.currentIndex = 0;
                            if (orderDetail.tips.get(view.currentIndex) != null) {
                                view.setTip(orderDetail.tips.get(view.currentIndex));
                            }
                            Observable loop = Observable.interval(10L, 10L, TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread());
                            Object[] actionArgs = {view};
                            ChangeQuickRedirect actionRedirect = TipViewShowAction.changeQuickRedirect;
                            view.subscription = loop.subscribe(PatchProxy.isSupport(actionArgs, null, actionRedirect, true, "",
                                    4611686018427387904L)
                                    ? (Action1) PatchProxy.accessDispatch(actionArgs, null, actionRedirect, true,
                                    "")
                                    : new TipViewShowAction(view),
                                    TipViewErrorAction.getInstance());
                        }
                    }
                } else {
                    view.reset();
                    view.setVisibility(View.GONE);
                }
            }
            // The tips view is reported on each detail that carries tips, not only the first time.
            if (orderDetail != null && orderDetail.tips != null && !orderDetail.tips.isEmpty()) {
                StatisticsReporter.reportView(this, "",
                        ((OrderPayPresenter) presenter).getBaseStatParams(), "");
            }
        }
        // comment check for completed orders not yet commented
        Object[] commentArgs = {orderDetail};
        ChangeQuickRedirect commentRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(commentArgs, this, commentRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(commentArgs, this, commentRedirect, false, "");
        } else if (orderDetail != null && orderDetail.orderStatus != null && orderDetail.orderStatus.value == 5 && orderDetail.commentStatus == 1 && !commentChecked) {
            ((OrderPayPresenter) presenter).loadCommentQuestion(false);
        }
        // comment result
        Object[] commentResultArgs = {orderDetail};
        ChangeQuickRedirect commentResultRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(commentResultArgs, this, commentResultRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(commentResultArgs, this, commentResultRedirect, false, "");
        } else if (orderDetail != null && orderDetail.orderStatus != null && orderDetail.orderStatus.value == 5 && orderDetail.commentStatus == 0
                && orderDetail.comment != null) {
            // Comment result: shown for status 5 with commentStatus 0 and a comment object;
            // satisfaction 0 picks the unsatisfied text and any other value the satisfied one.
            commentLayout.setVisibility(View.VISIBLE);
            if (orderDetail.comment.satisfaction == 0) {
                commentText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_comment_unsatisfaction));
            } else {
                commentText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_comment_satisfaction));
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        // invoice entry
        Object[] invoiceArgs = {orderDetail};
        ChangeQuickRedirect invoiceRedirect = OrderDetailActivity.changeQuickRedirect;
        // Invoice entry: only when showInvoice is 1. Status 0 links to the invoice list page under
        // UrlConstants.WEB_HOST; status 1 links to the history url, or reports an analytics error
        // and hides the entry when that url is empty; other statuses hide it. The tip icon shows
        // once per user id.
        invoiceDone: {
            if (PatchProxy.isSupport(invoiceArgs, this, invoiceRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(invoiceArgs, this, invoiceRedirect, false, "");
            } else if (orderDetail != null && orderDetail.invoiceDetailConfig != null && orderDetail.invoiceDetailConfig.showInvoice == 1) {
                String invoiceTitle;
                String invoiceUrl;
                switch (orderDetail.invoiceDetailConfig.invoiceStatus) {
                    case 0:
                        invoiceTitle = getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_open_invoice);
                        invoiceUrl = UrlConstants.WEB_HOST + "static/invoice/orderList";
                        break;
                    case 1:
                        if (TextUtils.isEmpty(orderDetail.invoiceDetailConfig.invoiceHistoryUrl)) {
                            AnalyticsUtils.report("legwork_invoice_history_url_error", null, 15036,
                                    "\u5df2\u7ecf\u5f00\u8fc7\u53d1\u7968\u7684\u8ba2\u5355\uff0c\u5e76\u4e14\u53d1\u7968\u529f\u80fd\u672a\u964d\u7ea7\uff0c\u8ba2\u5355\u8be6\u60c5\u63a5\u53e3\u4e2d\u4e0b\u53d1\u7684\u53d1\u7968\u5386\u53f2\u7684url\u4e3a\u7a7a\u3002\u8ba2\u5355id\uff1a"
                                    + orderDetail.orderViewId, null);
                            invoiceLayout.setVisibility(View.GONE);
                            break invoiceDone;
                        }
                        invoiceTitle = getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_invoice_list);
                        invoiceUrl = orderDetail.invoiceDetailConfig.invoiceHistoryUrl;
                        break;
                    default:
                        invoiceLayout.setVisibility(View.GONE);
                        break invoiceDone;
                }
                invoiceLayout.setVisibility(View.VISIBLE);
                invoiceText.setVisibility(View.VISIBLE);
                StatisticsReporter.reportView(this, "",
                        ((OrderPayPresenter) presenter).getBaseStatParams(), "");
                invoiceText.setText(invoiceTitle);
                invoiceText.setOnClickListener(StringActionClickListener.create(this, invoiceUrl));
                // the invoice tip is shown once per user
                if (!PreferenceUtils.getBoolean(this,
                        "invoice_tip_show_key_" + LoginHelper.getInstance().getUserId(), false)) {
                    invoiceTipIcon.setVisibility(View.VISIBLE);
                    PreferenceUtils.putBoolean(this,
                            "invoice_tip_show_key_" + LoginHelper.getInstance().getUserId(), true);
                }
            } else {
                invoiceLayout.setVisibility(View.GONE);
            }
        }
        // Purchase certificates come last, then the exposure check is posted so it runs after this
        // whole layout change.
        updatePickupImages(orderDetail);
        exposedModules.clear();
        getWindow().getDecorView().post(this::reportVisibleItems);
    }

    /**
     * Copies through copyText and reports a click.
     */
    public final void onCopyClick(View paramView)
    {
        ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{paramView}, this, changeQuickRedirect, false, "", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{paramView}, this, changeQuickRedirect, false, "");
        else {
            copyText("");
            StatisticsReporter.reportClickEvent(this, "", "", ((OrderPayPresenter)this.presenter).getBaseStatParams());
        }
    }
    /**
     * Opens the tapped url through UrlNavigator.open and reports a click.
     */
    public final void onUrlClick(String paramString, View paramView)
    {
        ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{paramString, paramView}, this, changeQuickRedirect, false, "", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{paramString, paramView}, this, changeQuickRedirect, false, "");
        else {
            UrlNavigator.open(this, paramString);
            StatisticsReporter.reportClickEvent(this, "", "", ((OrderPayPresenter)this.presenter).getBaseStatParams());
        }
    }

    /**
     * Unboxes amount before subtracting, so a null amount throws NullPointerException; 60 and 15
     * give 45, computed as a long because the int is widened.
     */
    public static Long subtract(int value, Long amount) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{value, amount}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{value, amount}, null, changeQuickRedirect, true, "");
        }
        return value - amount;
    }

    /**
     * Replaces all status buttons with views for the given list; an empty list hides the
     * container. Each view is built inline unless the holder's redirect check succeeds.
     */
    private void renderButtons(final List<ButtonHolder> actionButtons) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{actionButtons}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{actionButtons}, this, changeQuickRedirect, false, "");
            return;
        }
        actionContainer.removeAllViews();
        if (actionButtons.isEmpty()) {
            actionContainer.setVisibility(View.GONE);
            return;
        }
        for (int size = actionButtons.size(), i = 0; i < size; ++i) {
            final ButtonHolder holder = actionButtons.get(i);
            final ViewGroup group = actionContainer;
            final ButtonHolder.ButtonCallback callback = this.buttonClickListener;
            final Object[] createArgs = {group, size, i, callback};
            final ChangeQuickRedirect holderRedirect = ButtonHolder.changeQuickRedirect;
            final TextView create;
            if (PatchProxy.isSupport(createArgs, holder, holderRedirect, false, "", 4611686018427387904L)) {
                create = (TextView) PatchProxy.accessDispatch(createArgs, holder, holderRedirect, false, "");
            } else {
                // builds the button view for this holder
                final Context context = group.getContext();
                CharSequence label = "";
                boolean highlighted = false;
                // Labels and styles per type: pay uses the holder's own text, type 6 adds a hint
                // styled by ColoredReplacementSpan, and types 2, 3, 4 and 6 get the orange
                // background while 1, 5, 7 and unknown types get grey.
                switch (holder.type) {
                    case 1:
                        label = context.getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_button_cancel);
                        highlighted = false;
                        break;
                    case 2:
                        label = holder.text;
                        highlighted = true;
                        break;
                    case 3:
                        label = context.getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_button_again);
                        highlighted = true;
                        break;
                    case 4:
                        label = context.getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_button_comment);
                        highlighted = true;
                        break;
                    case 5:
                        label = context.getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_button_contact);
                        highlighted = false;
                        break;
                    case 6: {
                        final String tipText = context.getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_button_tip);
                        final String tipHint = context.getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_button_tip_hint);
                        final Spannable spannable = new SpannableString(tipText + tipHint);
                        // The span covers only the hint, from the end of tipText to the end of the
                        // text; flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                        spannable.setSpan(new ColoredReplacementSpan(12,
                                        context.getResources().getColor(com.sankuai.meituan.flashbuy.R.color.legwork_detail_text_FF9B3503)),
                                tipText.length(), spannable.length(), 33);
                        label = spannable;
                        highlighted = true;
                        break;
                    }
                    case 7:
                        label = context.getString(com.sankuai.meituan.flashbuy.R.string.legwork_goods_confirm_pay);
                        break;
                    default:
                        highlighted = false;
                        break;
                }
                // With more than two buttons, even positions get the small layout and odd ones the
                // large, so three buttons come out small, large, small. One or two buttons are
                // both large.
                if (size > 2 && (i & 1) != 1) {
                    create = (TextView) LayoutInflater.from(context)
                            .inflate(com.sankuai.meituan.flashbuy.R.layout.legwork_detail_button_small, group, false);
                } else {
                    create = (TextView) LayoutInflater.from(context)
                            .inflate(com.sankuai.meituan.flashbuy.R.layout.legwork_detail_button_large, group, false);
                }
                create.setBackgroundResource(highlighted
                        ? com.sankuai.meituan.flashbuy.R.drawable.legwork_detail_button_bg_orange
                        : com.sankuai.meituan.flashbuy.R.drawable.legwork_detail_button_bg_gray);
                if (highlighted) {
                    PmUtil.execute(new ButtonHolder$1(holder, create));
                }
                create.setText(label);
                // The tag carries the type, and the holder keeps the view so showGuideTip can find
                // the tip button after rendering.
                create.setTag(Integer.valueOf(holder.type));
                if (callback != null) {
                    create.setOnClickListener(ButtonClickListener.create(callback));
                }
                holder.textView = create;
            }
            actionContainer.addView(create);
            final String text;
            switch (actionButtons.get(i).type) {
                default:
                    text = "";
                    break;
                case 1:
                    text = "";
                    break;
                case 2:
                    text = "";
                    break;
                case 3:
                    text = "";
                    break;
                case 4:
                    text = "";
                    break;
                case 5:
                    text = "";
                    break;
                case 6:
                    text = "";
                    break;
            }
            if (!TextUtils.isEmpty(text)) {
                this.itemViews.put(text, create);
            }
        }
        actionContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a one-time guide bubble beside the tip button. An existing bubble is hidden instead,
     * and nothing happens without a tip button view or once the stored preference flag is off; the
     * flag is turned off before showing, so the bubble appears at most once while that preference
     * is kept.
     */
    private void showGuideTip(final List<ButtonHolder> actionButtons) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{actionButtons}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{actionButtons}, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.optionalView != null) {
            this.optionalView.setVisibility(View.GONE);
            return;
        }
        if (actionButtons.isEmpty()) {
            return;
        }
        ButtonHolder tipHolder = null;
        for (final ButtonHolder buttonHolder : actionButtons) {
            if (buttonHolder.type == 6) {
                tipHolder = buttonHolder;
                break;
            }
        }
        if (tipHolder == null || tipHolder.textView == null) {
            return;
        }
        if (!PreferenceUtils.getBoolean(LegworkApp.getAppContext(), "", true)) {
            return;
        }
        PreferenceUtils.putBoolean(LegworkApp.getAppContext(), "", false);
        final TextView tipView = tipHolder.textView;
        // The bubble is added to mapContainer and positioned after layout by
        // AnchorPositionRunnable, once the tip button has its final position; its close button
        // hides it.
        this.optionalView = LayoutInflater.from((Context)this).inflate(com.sankuai.meituan.flashbuy.R.layout.legwork_guide_tip, (ViewGroup)this.mapContainer, false);
        this.optionalView.findViewById(com.sankuai.meituan.flashbuy.R.id.close).setOnClickListener(HideViewClickListener.create(this));
        this.mapContainer.addView(this.optionalView);
        this.optionalView.post(AnchorPositionRunnable.create(this, tipView));
    }

    /**
     * Opens the image preview page built by MrnRouter with the images and stat params as JSON
     * query parameters. A null or empty list, or a router intent without data, does nothing.
     */
    public final void onImagePreviewClick(ArrayList<String> imageList, View clickView) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "");
            return;
        }
        if (imageList != null && !imageList.isEmpty()) {
            final Map<String, Object> statParams = ((OrderPayPresenter)this.presenter).getBaseStatParams();
            // Stat params that are not a HashMap are replaced by an empty map before serialising,
            // so only a HashMap's contents are passed on.
            final HashMap mapStat = statParams instanceof HashMap ? (HashMap) statParams : new HashMap<>();
            final Intent intent = MrnRouter.getInstance().buildIntent((Context) this, "", (Class) null);
            if (intent == null || intent.getData() == null) {
                return;
            }
            final Uri.Builder buildUpon = intent.getData().buildUpon();
            buildUpon.appendQueryParameter("", new Gson().toJson(imageList));
            buildUpon.appendQueryParameter("", "");
            buildUpon.appendQueryParameter("", new Gson().toJson(mapStat));
            intent.setData(buildUpon.build());
            this.startActivity(intent);
        }
    }

    /**
     * Opens the closure dialog on demand, the same dialog showOrderDetail opens once
     * automatically, and reports a page event.
     */
    public final void onShopCloseClick(final OrderDetailBean orderDetailBean, final View view) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{orderDetailBean, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailBean, view}, this, changeQuickRedirect, false, "");
            return;
        }
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        final Object[] callbackArgs = {this};
        final ChangeQuickRedirect callbackRedirect = OrderDetailShopCloseCallback.redirect;
        ShopCloseDialogFragment.show(supportFragmentManager, orderDetailBean,
                PatchProxy.isSupport(callbackArgs, null, callbackRedirect, true, "", 4611686018427387904L)
                        ? (ShopCloseDialogFragment.OnCloseListener) PatchProxy.accessDispatch(callbackArgs, null, callbackRedirect, true, "")
                        : new OrderDetailShopCloseCallback(this));
        StatisticsReporter.reportPageEvent(this, "", ((OrderPayPresenter)this.presenter).getBaseStatParams(), "");
    }

    /**
     * Pull-to-refresh and retry both run a full presenter refresh.
     */
    public final void onPullRefresh() {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        ((OrderPayPresenter)this.presenter).refresh();
    }

    public final void onRetry() {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        ((OrderPayPresenter)this.presenter).refresh();
    }

    /**
     * Each image handler opens the viewer only when the list holds enough entries: at least 1
     * here, 2 for onMultiImagesClick and 3 for onAllImagesClick; only this handler reports a
     * click.
     */
    public final void onTripleImagesClick(ArrayList<String> imageList, View clickView) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "");
            return;
        }
        if (imageList != null && !imageList.isEmpty()) {
            this.openImageViewer("", imageList);
        }
        StatisticsReporter.reportClickEvent(this, "", "", ((OrderPayPresenter)this.presenter).getBaseStatParams());
    }

    public final void onMultiImagesClick(ArrayList<String> imageList, View clickView) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "");
            return;
        }
        if (imageList != null && imageList.size() >= 2) {
            this.openImageViewer("", imageList);
        }
    }

    public final void onAllImagesClick(ArrayList<String> imageList, View clickView) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageList, clickView}, this, changeQuickRedirect, false, "");
            return;
        }
        if (imageList != null && imageList.size() >= 3) {
            this.openImageViewer("", imageList);
        }
    }

    /**
     * Shared by the image handlers: builds the viewer intent like onImagePreviewClick but also
     * passes the start index, e.g. "1" from onSecondImageClick; nothing starts when the router
     * returns no intent or data.
     */
    private void openImageViewer(String index, ArrayList<String> imgUrls) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{index, imgUrls}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{index, imgUrls}, this, changeQuickRedirect, false, "");
            return;
        }
        final Map<String, Object> statParams = ((OrderPayPresenter)this.presenter).getBaseStatParams();
        final HashMap mapStat = statParams instanceof HashMap ? (HashMap) statParams : new HashMap<>();
        final Intent intent = MrnRouter.getInstance().buildIntent((Context) this, "", (Class) null);
        if (intent != null && intent.getData() != null) {
            final Uri.Builder buildUpon = intent.getData().buildUpon();
            buildUpon.appendQueryParameter("", new Gson().toJson(imgUrls));
            buildUpon.appendQueryParameter("", index);
            buildUpon.appendQueryParameter("", new Gson().toJson(mapStat));
            intent.setData(buildUpon.build());
            this.startActivity(intent);
        }
    }

    /**
     * Fetches a privacy phone number for the order with the spinner shown; PrivacyPhoneCallback
     * handles the response on the main thread and the subscription joins the presenter's set.
     */
    public final void onDetailClick(View paramView)
    {
        ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{paramView}, this, changeQuickRedirect, false, "", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{paramView}, this, changeQuickRedirect, false, "");
        else {
            OrderPayPresenter orderPresenter = (OrderPayPresenter)this.presenter;
            Object[] presenterArgs = new Object[0];
            ChangeQuickRedirect presenterRedirect = OrderPayPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(presenterArgs, orderPresenter, presenterRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(presenterArgs, orderPresenter, presenterRedirect, false, "");
            } else {
                OrderDetailContract.OrderDetailView detailView = orderPresenter.getView();
                if (detailView != null) {
                    detailView.showPullRefresh(true);
                }
                Observable observable = orderPresenter.payModel.fetchPrivacyPhone(orderPresenter.orderId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                orderPresenter.addSubscription(observable.subscribe(new PrivacyPhoneCallback(orderPresenter)));
            }
            StatisticsReporter.reportClickEvent(this, "", "", ((OrderPayPresenter)this.presenter).getBaseStatParams());
        }
    }
    /**
     * Fetches IM init data for the order with the spinner shown; ImInitCallback handles the
     * response, and no request is made when the presenter has no view.
     */
    public final void onCheckImClick(View paramView)
    {
        ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{paramView}, this, changeQuickRedirect, false, "", 4611686018427387904L))
            PatchProxy.accessDispatch(new Object[]{paramView}, this, changeQuickRedirect, false, "");
        else {
            OrderPayPresenter orderPresenter = (OrderPayPresenter)this.presenter;
            Object[] presenterArgs = new Object[0];
            ChangeQuickRedirect presenterRedirect = OrderPayPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(presenterArgs, orderPresenter, presenterRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(presenterArgs, orderPresenter, presenterRedirect, false, "");
            } else if (orderPresenter.getView() != null) {
                orderPresenter.getView().showPullRefresh(true);
                Observable observable = orderPresenter.payModel.fetchImInit(orderPresenter.orderId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                orderPresenter.addSubscription(observable.subscribe(new ImInitCallback(orderPresenter)));
            }
            StatisticsReporter.reportClickEvent(this, "", "", ((OrderPayPresenter)this.presenter).getBaseStatParams());
            AnalyticsUtils.track("");
        }
    }

    /**
     * Adds one row under the price details unless the price is exactly 0.0. add true formats a
     * charge in dark text; false formats with the negative string resource in red, which the
     * discount row uses.
     */
    private void addPriceRow(String text, double price, boolean add) {
        ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{text, price, add ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, price, add ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
            return;
        }
        if (price == 0.0D)
            return;
        View rootView = getLayoutInflater().inflate(com.sankuai.meituan.flashbuy.R.layout.legwork_detail_item_price, expandLayout, false);
        expandLayout.addView(rootView);
        ((TextView)rootView.findViewById(com.sankuai.meituan.flashbuy.R.id.price_text)).setText(text);
        TextView valueTv = (TextView) rootView.findViewById(com.sankuai.meituan.flashbuy.R.id.price_amount);
        if (add) {
            valueTv.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_price, new Object[] { TextFormatUtils.formatDecimal(price) }));
            valueTv.setTextColor(getResources().getColor(com.sankuai.meituan.flashbuy.R.color.legwork_common_text_color_FF333333));
            return;
        }
        valueTv.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_price_negative, new Object[] { TextFormatUtils.formatDecimal(price) }));
        valueTv.setTextColor(getResources().getColor(com.sankuai.meituan.flashbuy.R.color.legwork_common_text_color_FFFB4E44));
    }

    /**
     * Opens non-empty text as a url through UrlNavigator.open; empty text is only logged. Both
     * cases report a click.
     */
    public final void onCopyTextClick(String text, View view) {
        final ChangeQuickRedirect changeQuickRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{text, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, view}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            UrlNavigator.open(this, text);
        } else {
            LogUtils3.log(logTag, "");
        }
        StatisticsReporter.reportClickEvent(this, "", "", ((OrderPayPresenter)this.presenter).getBaseStatParams());
    }
    private TextView summaryText;

    /**
     * Rebuilds the order info rows from scratch; addDetailItem drops any row whose title or value
     * is empty, so missing fields leave no blank rows.
     */
    private void fillOrderInfo(@NonNull OrderDetailBean bean) {
        orderContainer.removeAllViews();

        // Reservation times arrive in seconds and are multiplied by 1000 because TimeFormatter
        // takes milliseconds.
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

        // Groups the order id in blocks of four: "123456789012" becomes "1234 5678 9012" and
        // "12345" becomes "1234 5". The copy listener receives the ungrouped id.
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

            // The copy button is registered for exposure only when the row was created.
            if (itemView != null) {
                View action = itemView.findViewById(R.id.order_item_btn);
                itemViews.put("", action);
            }
        }

        // orderDate is in seconds; 0 or less gives an empty value, which addDetailItem drops.
        String date = bean.orderDate > 0 ? TimeFormatter.format("", (bean.orderDate * 1000L)) : "";
        addDetailItem(getString(R.string.legwork_detail_order_date), date, "", null);

        String payType = bean.orderPayType == null ? "" : bean.orderPayType.text;
        addDetailItem(getString(R.string.legwork_detail_pay_type), payType, "", null);
    }

    /**
     * Trims before copying; a null ClipboardManager skips copying and the toast, but the click is
     * still reported.
     */
    public final void copyToClipboard(String content, View clickView) {
        ClipboardManager cm = (ClipboardManager) getSystemService("");
        if (cm != null) {
            cm.setText(content.trim());
            ToastUtil.show(getString(R.string.legwork_detail_copy_succeed));
        }
        StatisticsReporter.reportClick(this, "", "", ((OrderPayPresenter) presenter).getBaseStatParams());
    }

    /**
     * Inflates and appends one title and value row and returns it, or returns null without adding
     * anything when title or content is empty. The action button shows only for a non-empty
     * btnAction, and a listener is attached only when given.
     */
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

    /**
     * Builds a new coupon share dialog on each call, replacing the field; its share button opens
     * the channel dialog when ShareUtils.isWxInstalled reports true and otherwise shows a toast.
     * Every button and the dismissal report a click, and a failed show is only logged.
     */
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
                        ((OrderPayPresenter) presenter).getBaseStatParams());
            }

            @Override
            public void onCancel(DialogFragment dialog) {
                StatisticsReporter.reportClick(OrderDetailActivity.this, "", "",
                        ((OrderPayPresenter) presenter).getBaseStatParams());
            }

            @Override
            public void onDismiss(DialogFragment dialog) {
                StatisticsReporter.reportClick(OrderDetailActivity.this, "", "",
                        ((OrderPayPresenter) presenter).getBaseStatParams());
            }
        };

        try {
            couponShareDialog.show(getSupportFragmentManager(), "");
            StatisticsReporter.reportView(OrderDetailActivity.this, "", ((OrderPayPresenter) presenter).getBaseStatParams(), "");
        } catch (Exception e) {
            LogUtils3.log(logTag, "", e);
        }
    }

    /**
     * Loads the image at the given url and shows it in the bitmap dialog; a null bitmap or a
     * failed load instead asks the presenter for the pending coupon share.
     */
    @Override
    public final void showErrorToast(String info) {
        Picasso.with(this)
                .load(info)
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        if (bitmap != null) {
                            showBitmapDialog(OrderDetailActivity.this, bitmap);
                        } else if (presenter != null) {
                            ((OrderPayPresenter) presenter).showPendingCouponShare();
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        if (presenter != null) {
                            ((OrderPayPresenter) presenter).showPendingCouponShare();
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

    /**
     * Confirmation dialog built once, non-cancelable, with close and confirm listeners; each call
     * sets title, confirm text and message, and views are reported only when the dialog goes from
     * hidden to shown.
     */
    @Override
    public final void showPayInfo(String title, String message, String nextAction) {
        if (cancelDialog == null) {
            cancelDialog = new CommonDialog(this);
            cancelDialog.setCancelable(false);
            cancelDialog.cancelListener = new OrderDetailCloseDialogListener(this);
            cancelDialog.confirmListener = new OrderDetailDialogListener(this);
        }

        cancelDialog.setTitle(title);
        cancelDialog.setConfirmText(nextAction);
        cancelDialog.setConfirmTextColor(getResources().getColor(R.color.legwork_detail_text_orange));
        cancelDialog.setMessage(message);

        if (!cancelDialog.isShowing()) {
            cancelDialog.show();
            StatisticsReporter.reportView(this, "", ((OrderPayPresenter) presenter).getBaseStatParams(), "");
            StatisticsReporter.reportView(this, "", ((OrderPayPresenter) presenter).getBaseStatParams(), "");
            StatisticsReporter.reportView(OrderDetailActivity.this, "", ((OrderPayPresenter) presenter).getBaseStatParams(), "");
        }
    }

    /**
     * Reloads the order detail with the spinner shown; StatisticsSubscriber handles the result and
     * the subscription joins the presenter's set.
     */
    public final void requestOrderDetail() {
        OrderPayPresenter orderPresenter = (OrderPayPresenter) presenter;
        orderPresenter.getView().showPullRefresh(true);
        Observable request = orderPresenter.payModel.fetchOrderDetail(orderPresenter.orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        orderPresenter.addSubscription(request.subscribe(new StatisticsSubscriber(orderPresenter)));
        StatisticsReporter.reportClick(this, "", "", ((OrderPayPresenter) presenter).getBaseStatParams());
    }

    public final void trackPageClick() {
        StatisticsReporter.reportClick(this, "", "", ((OrderPayPresenter) presenter).getBaseStatParams());
    }

    /**
     * Navigates to messageUrl; progress and duration play no part.
     */
    @Override
    public final void showProgress(String messageUrl, int progress, int duration) {
        UrlNavigator.navigate(this, messageUrl);
    }

    /**
     * Delegates to TipMessageHelper with this activity as context.
     */
    @Override
    public final void showTipMessage(int duration, String title, String subTitle) {
        TipMessageHelper.show(this, duration, title, subTitle);
    }

    /**
     * Reports an order event with this activity's orderId field and params the presenter builds
     * from messageUrl.
     */
    @Override
    public final void showOrderToast(String messageUrl) {
        StatisticsReporter.reportOrderEvent(this, orderId, "", ((OrderPayPresenter) presenter).buildStatParams(messageUrl));
    }

    /**
     * The order id must parse as a long; a non-numeric id is logged and leaves 0, which starts
     * nothing. status is the business type from the reorder button: 2 opens BuyPreviewActivity
     * with 5000 and 1 starts the SendOneMorePresenter intent for result 4000; onActivityResult
     * handles neither code.
     */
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
        UrlNavigator.navigate(this, extraMsg);
    }
    private TextView hintTextView;
    private ImageView hintImageView;
    private TextView amountView;
    TextView noticeTextView;

    /**
     * A visible flow dialog is updated in place, and null or empty data leaves its current list
     * unchanged; otherwise a new dialog is created and shown, and a failed show is only logged.
     */
    @Override
    public final void showOrderFlow(ArrayList<OrderFlowItem> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
            return;
        }

        if (orderFlowDialog != null && orderFlowDialog.isVisible()) {
            OrderFlowDialogFragment dialog = orderFlowDialog;
            if (PatchProxy.isSupport(new Object[]{data}, dialog, OrderFlowDialogFragment.patchRedirect, false,
                    "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{data}, dialog, OrderFlowDialogFragment.patchRedirect,
                        false, "");
                return;
            }
            if (dialog.adapter != null && dialog.recyclerView != null) {
                OrderFlowDialogFragment.OrderFlowAdapter adapter = dialog.adapter;
                if (PatchProxy.isSupport(new Object[]{data}, adapter,
                        OrderFlowDialogFragment.OrderFlowAdapter.patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data}, adapter,
                            OrderFlowDialogFragment.OrderFlowAdapter.patchRedirect, false, "");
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
                PatchProxy.isSupport(new Object[]{this}, null, OrderFlowDialogListener.quickRedirect, true, "",
                        4611686018427387904L)
                        ? (OrderFlowDialogFragment.DismissCallback) PatchProxy.accessDispatch(new Object[]{this}, null,
                        OrderFlowDialogListener.quickRedirect, true, "")
                        : new OrderFlowDialogListener(this));
        try {
            orderFlowDialog.show(getSupportFragmentManager(), "OrderFlowDialogFragment");
        } catch (Exception e) {
            LogUtils.error(TAG, "showOrderFlow fail!", e);
        }
    }

    /**
     * Refresh entry used by button type 7.
     */
    public final void reloadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        ((OrderPayPresenter) presenter).refresh();
    }

    /**
     * Reports a custom event with the base params.
     */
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

        // Remaining tip room is max minus total, truncated: tipFeeMax 20.5 and tipFeeTotal 5 give
        // 15.5, passed as 15, and the total passes as 5. A total above the max gives a negative
        // room.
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
                if (orderPresenter.payTypeHelper.isShowing()) {
                    orderPresenter.payTypeHelper.release();
                }
                orderPresenter.payTypeListener = new PayTypeListener(orderPresenter, orderToken, amount);
                orderPresenter.payTypeHelper.setPayTypeView(orderPresenter.payTypeListener);
                // Pay type 3 is reused when the order was paid with type 3; any other or unknown
                // type uses 1. The helper is set to scene 2 and the address map updated before the
                // dialog opens with the tip amount.
                int payType = orderPresenter.orderDetail != null && orderPresenter.orderDetail.orderPayType != null
                        && orderPresenter.orderDetail.orderPayType.value == 3 ? 3 : 1;
                orderPresenter.payTypeHelper.scene = 2;
                orderPresenter.updateAddressMap();
                orderPresenter.payTypeHelper.showPayTypeDialog(amount, payType, 0);
            }

            // Completing a tip refreshes the order; dismissing the dialog does nothing.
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

    /**
     * Routes results: 1000 reports the order payment and 2000 the tip payment, both treating
     * RESULT_OK as success; 3000 is the goods payment, which on success shows a confirmation,
     * refreshes and logs success, and otherwise logs an error. Other codes stop after the
     * superclass call.
     */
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
            orderPresenter.notifyPayResult(resultCode == Activity.RESULT_OK);
        } else if (requestCode == 2000) {
            orderPresenter.notifyTipResult(resultCode == Activity.RESULT_OK);
        } else if (requestCode == 3000) {
            if (resultCode == Activity.RESULT_OK) {
                if (orderPresenter.isViewAttached()) {
                    orderPresenter.getView().showConfirmDialog("\u5546\u54c1\u8d39\u652f\u4ed8\u6210\u529f", true);
                }
                orderPresenter.refresh();
                AnalyticsUtils.report("legwork_pay_success");
                return;
            }
            AnalyticsUtils.report("legwork_pay_error");
        }
    }

    /**
     * Copies through ClipboardUtils.
     */
    void copyText(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "");
        } else {
            ClipboardUtils.copy(s);
        }
    }

    /**
     * State 1 with a positive amount rewrites the goods-pay amount text, colouring from index 5 to
     * one before the end; any other input hides the pay container, the goods amount container and
     * the tip icon. An attached goods-pay dialog gets the same values, otherwise the order is
     * refreshed.
     */
    @Override
    public final void showRefundAmount(int state, double amount) {
        if (PatchProxy.isSupport(new Object[]{state, amount}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state, amount}, this, changeQuickRedirect, false, "");
            return;
        }
        if (state == 1 && amount > 0) {
            String label = getString(R.string.legwork_goods_pay_amount, TextFormatUtils.formatDecimal(amount));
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

    /**
     * When the goods-pay dialog is visible the toast uses the dialog's context; otherwise the
     * default toast is used.
     */
    @Override
    public final void showNotice(String notice) {
        if (PatchProxy.isSupport(new Object[]{notice}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{notice}, this, changeQuickRedirect, false, "");
            return;
        }
        BaseDialogFragment goodsPayDialog = goodsPayDialogRef == null ? null : goodsPayDialogRef.get();
        if (goodsPayDialog != null && goodsPayDialog.isVisible()) {
            ToastUtils.show(goodsPayDialog.getContext(), notice);
        } else {
            ToastUtils.show(notice);
        }
    }

    /**
     * Closes an attached goods-pay dialog, otherwise refreshes directly. Success shows a success
     * dialog built once with title and buttons hidden; failure shows the message as a toast. The
     * second redirect check sits inside the success branch, after the dialog handling.
     */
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

    /**
     * A null response is ignored; the cid is overwritten before the dialog opens with the base
     * stat params.
     */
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

    /**
     * Shows the fallback dialog with the rider's name, real phone and trace text, attaches a
     * PrivacyPhoneDegradeListener and reports that the real number was used.
     */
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
                PrivacyPhoneDegradeListener.quickRedirect, true, "", 4611686018427387904L)
                ? (PrivacyPhoneDegradeDialogFragment.OnDegradeListener) PatchProxy.accessDispatch(new Object[]{this},
                null, PrivacyPhoneDegradeListener.quickRedirect, true, "")
                : new PrivacyPhoneDegradeListener(this);
        AnalyticsUtils.report("legwork_use_rider_real_phone");
        fragment.show(getSupportFragmentManager(), "PrivacyPhoneDegradeDialogFragment");
    }

    /**
     * Unread-count badge: 0 or less posts the hide runnable; otherwise counts above 99 read "99+"
     * and counts above 9 use the wider background. 7 shows "7" on the one-digit background, 150
     * shows "99+". Both go through the Handler so onDestroy can drop pending updates.
     */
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

    /**
     * Passes riderStatus straight to setVisibility of the chat entry, so it must be View.VISIBLE,
     * INVISIBLE or GONE.
     */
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

    /**
     * A null response shows a toast; openChat returning -1 shows a retry toast; any other code
     * ends the method.
     */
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

    /**
     * Shorthand for setHtmlTextWithReplace with no substitution.
     */
    private void setHtmlText(String htmlText) {
        if (PatchProxy.isSupport(new Object[]{htmlText}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{htmlText}, this, changeQuickRedirect, false, "");
            return;
        }
        setHtmlTextWithReplace(htmlText, null, null);
    }

    /**
     * Hides the line when both the new html and the current text are empty. An empty html with
     * older text present clears the text but leaves the line visible, while a null html in that
     * case throws inside the try and hides the line, like any parse failure. The optional target
     * is replaced before Html.fromHtml.
     */
    void setHtmlTextWithReplace(String htmlText, String replace, String target) {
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
    private TextView titleText;
    private boolean commentDialogShown;
    public String commentContent;

    /**
     * Opens the comment editor pre-filled with the last draft text and satisfaction kept on this
     * page, when there are any. Submitting keeps the new text unless empty and the new value
     * unless -1, then refreshes. commentDialogShown is set after the editor opens.
     */
    @Override // com.meituan.android.legwork.mvp.contract.OrderDetailContract.OrderDetailView
    public final void showCommentQuestion(CommentQuestion commentQuestion) {
        Object[] objArr = {commentQuestion};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5afc855f18159de01409399cf3fa6d5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5afc855f18159de01409399cf3fa6d5c");
            return;
        }
        if (commentQuestion == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.commentContent)) {
            commentQuestion.commentEditData.lastCommentContent = this.commentContent;
        }
        if (this.pendingRequestCode != -1) {
            commentQuestion.commentEditData.lastSatisfaction = this.pendingRequestCode;
        }
        EditCommentDialogFragment.showDialog(getSupportFragmentManager(), commentQuestion, (HashMap) ((OrderPayPresenter) this.presenter).getBaseStatParams(), new EditCommentDialogFragment.EditCommentListener() {
            public static ChangeQuickRedirect redirect;

            @Override // com.meituan.android.legwork.ui.component.orderDetail.EditCommentDialogFragment.EditCommentListener
            public final void onShowMyComment() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = redirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "28c548aa35ec9f42be60d63682259d35", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "28c548aa35ec9f42be60d63682259d35");
                    return;
                }
                MyCommentFragment.newInstance(new OrderComment(), new OrderDetailEditCommentCallback(OrderDetailActivity.this)).show(OrderDetailActivity.this.getSupportFragmentManager(), "MyCommentFragment");
            }

            @Override // com.meituan.android.legwork.ui.component.orderDetail.EditCommentDialogFragment.EditCommentListener
            public final void onCommentSubmitted(String str, int i) {
                Object[] objArr2 = {str, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = redirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "54c2edd37e0761e1178efe6f2ae4df35", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "54c2edd37e0761e1178efe6f2ae4df35");
                    return;
                }
                if (!TextUtils.isEmpty(str)) {
                    OrderDetailActivity.this.commentContent = str;
                }
                if (i != -1) {
                    OrderDetailActivity.this.pendingRequestCode = i;
                }
                ((OrderPayPresenter) presenter).refresh();
            }
        });
        this.commentDialogShown = true;
    }

    /**
     * Shows the existing comment in MyCommentFragment with an OrderDetailCommentCallback as
     * listener.
     */
    @Override // com.meituan.android.legwork.mvp.contract.OrderDetailContract.OrderDetailView
    public final void showOrderComment(OrderComment orderComment) {
        Object[] objArr = {orderComment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d6ac4baca31a1e81597fbbf5cd7905bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d6ac4baca31a1e81597fbbf5cd7905bc");
            return;
        }
        MyCommentFragment.newInstance(orderComment, (MyCommentFragment.CommentListener) (PatchProxy.isSupport(new Object[]{this}, null, OrderDetailCommentCallback.redirect, true, "f73502abf14fad5846c6a6b5e1c1a80f", 4611686018427387904L) ? PatchProxy.accessDispatch(new Object[]{this}, null, OrderDetailCommentCallback.redirect, true, "f73502abf14fad5846c6a6b5e1c1a80f") : new OrderDetailCommentCallback(this))).show(getSupportFragmentManager(), "MyCommentFragment");
    }

    private CommonLoadingView loadingView;

    /** 页面还在（未结束）时才弹窗 */
    @Override
    public final void hideOrderLoading() {
        // Same effect as setSubmitEnabled(false) but runs on the calling thread, so callers must
        // already be on the UI thread.
        toggleLoadingView(false);
    }

    /** 状态区清空，按新状态重新填 */
    private void resetStatusViews() {
        // setStatusHint(null) also hides the hint line, since null counts as empty.
        setStatusHint(null);
        descTextView.setVisibility(View.GONE);
    }

    /**
     * Called after the closure dialog closes; reloads the order.
     */
    public final void onShopClosed() {
        ((OrderPayPresenter) presenter).refresh();
    }

    /**
     * Guards dialog shows in the map and toolbar callbacks by checking isFinishing.
     */
    private boolean isActive() {
        return !isFinishing();
    }

    /** 状态说明文案，空时隐藏 */
    void setStatusHint(String hint) {
        hintText.setText(hint);
        hintText.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
    }

    /**
     * Refresh entry for outside callers; same as reloadData but checked against patchRedirect.
     */
    public final void refreshOrder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6851679e1227faa02ff640b4e90e74da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6851679e1227faa02ff640b4e90e74da");
        } else {
            ((OrderPayPresenter) this.presenter).refresh();
        }
    }

    /**
     * Hides actionIcon, which onCreate points at the chat icon, then opens the url and reports a
     * click.
     */
    public final void onPhoneClick(String str, View view) {
        Object[] objArr = {str, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf876714cac31a804da11b8235d5e1c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf876714cac31a804da11b8235d5e1c7");
            return;
        }
        this.actionIcon.setVisibility(View.GONE);
        UrlNavigator.open(this, str);
        StatisticsReporter.reportClick(this, "b_iyyuy9kw", "paotui_c_orddtl_sw", ((OrderPayPresenter) this.presenter).getBaseStatParams());
    }

    /**
     * Purchase certificates for business type 2 orders in status 5, the case the pickup section of
     * showOrderDetail skips: up to three zoomed thumbnails, each opening the full list. Everything
     * starts hidden so other orders show none.
     */
    private void updatePickupImages(@NonNull OrderDetailBean orderDetailBean) {
        Object[] objArr = {orderDetailBean};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "245ee3441643314369c75ef524122dac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "245ee3441643314369c75ef524122dac");
            return;
        }
        buyCertificateContainer.setVisibility(View.GONE);
        courierIconA.setVisibility(View.GONE);
        courierIconB.setVisibility(View.GONE);
        courierIconC.setVisibility(View.GONE);
        if (orderDetailBean.businessType == 2 && orderDetailBean.orderStatus != null && orderDetailBean.orderStatus.value == 5) {
            ArrayList<String> zoomImages = null;
            ArrayList<String> pickupImages = null;
            // A parse failure is logged and leaves both lists null or partly set; a null full list
            // still reaches the click listeners, whose handlers check for null.
            try {
                Gson gson = new Gson();
                zoomImages = (ArrayList) gson.fromJson(orderDetailBean.zoomPickupImages, new TypeToken<List<String>>() {
                }.getType());
                pickupImages = (ArrayList) gson.fromJson(orderDetailBean.pickupImages, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (JsonParseException e) {
                LogUtils3.logException(logTag, e);
            }
            if (zoomImages != null && !zoomImages.isEmpty()) {
                int size = zoomImages.size();
                this.buyCertificateContainer.setVisibility(View.VISIBLE);
                this.courierIconA.setVisibility(View.VISIBLE);
                Picasso.with(this).load(zoomImages.get(0)).centerCrop().into(this.courierIconA);
                this.courierIconA.setOnClickListener(OrderDetailListActionClickListener.create(this, pickupImages));
                if (size >= 2) {
                    this.courierIconB.setVisibility(View.VISIBLE);
                    Picasso.with(this).load(zoomImages.get(1)).centerCrop().into(this.courierIconB);
                    this.courierIconB.setOnClickListener(OrderDetailListRetryClickListener.create(this, pickupImages));
                }
                if (size >= 3) {
                    this.courierIconC.setVisibility(View.VISIBLE);
                    Picasso.with(this).load(zoomImages.get(2)).centerCrop().into(this.courierIconC);
                    this.courierIconC.setOnClickListener(OrderDetailListSubmitClickListener.create(this, pickupImages));
                }
            }
        }
    }

    /**
     * The three index handlers open the viewer at 0, 1 or 2 and require at least 1, 2 or 3 images
     * so the index exists in the list.
     */
    public final void onFirstImageClick(ArrayList<String> arrayList, View view) {
        Object[] objArr = {arrayList, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7638c151b97224fe8c61a721c967533e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7638c151b97224fe8c61a721c967533e");
        } else if (arrayList == null || arrayList.isEmpty()) {
        } else {
            openImageViewer("0", arrayList);
        }
    }

    public final void onSecondImageClick(ArrayList<String> arrayList, View view) {
        Object[] objArr = {arrayList, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36b6bb94ee08350cf48decc722abff2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "36b6bb94ee08350cf48decc722abff2b");
        } else if (arrayList == null || arrayList.size() < 2) {
        } else {
            openImageViewer("1", arrayList);
        }
    }

    public final void onThirdImageClick(ArrayList<String> arrayList, View view) {
        Object[] objArr = {arrayList, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f69c9605bce3ed6185518dea866ea93c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f69c9605bce3ed6185518dea866ea93c");
        } else if (arrayList == null || arrayList.size() < 3) {
        } else {
            openImageViewer("2", arrayList);
        }
    }

    /**
     * True only while the order flow dialog is visible; onStart uses it to refresh that dialog.
     */
    @Override // com.meituan.android.legwork.mvp.contract.OrderDetailContract.OrderDetailView
    public final boolean canComment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa2c8fc96e3945db9bb186208ec9cf2e", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa2c8fc96e3945db9bb186208ec9cf2e")).booleanValue() : this.orderFlowDialog != null && this.orderFlowDialog.isVisible();
    }

    public final boolean isDialogBlocked() {
        return false;
    }

    /**
     * Picks the message for a status dialog: 31 and 64 use legwork_goods_pay_remind_arrive_store,
     * 3 and 62 legwork_goods_pay_go_to_store, 21 and every other status
     * legwork_goods_pay_search_rider. The dialog is built once with only its message line and a
     * single button, then reused with new text.
     */
    @Override // com.meituan.android.legwork.mvp.contract.OrderDetailContract.OrderDetailView
    public final void showOrderStatus(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "601ad190b25b956218b3604900f82a4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "601ad190b25b956218b3604900f82a4e");
            return;
        }
        // Pick the hint text for the current order status
        String string = i != 21 ? (i == 31 || i == 64) ? getResources().getString(R.string.legwork_goods_pay_remind_arrive_store) : (i == 3) ? getResources().getString(R.string.legwork_goods_pay_go_to_store) : i != 62 ? getResources().getString(R.string.legwork_goods_pay_search_rider) : getResources().getString(R.string.legwork_goods_pay_go_to_store) : getResources().getString(R.string.legwork_goods_pay_search_rider);
        if (this.commonDialog == null) {
            this.commonDialog = new CommonDialog(this);
            CommonDialog dialog = this.commonDialog;
            Object[] dialogArgs = new Object[0];
            ChangeQuickRedirect dialogRedirect = CommonDialog.changeQuickRedirect;
            if (PatchProxy.isSupport(dialogArgs, dialog, dialogRedirect, false, "9226b72dd91d130740a16f7b0e1e8eea", 4611686018427387904L)) {
                PatchProxy.accessDispatch(dialogArgs, dialog, dialogRedirect, false, "9226b72dd91d130740a16f7b0e1e8eea");
            } else {
                // Show only the message line of the dialog
                dialog.initViews();
                dialog.titleView.setVisibility(View.GONE);
                dialog.contentView.setVisibility(View.GONE);
                dialog.messageView.setVisibility(View.VISIBLE);
            }
            this.commonDialog.setConfirmTextColor(getResources().getColor(R.color.legwork_common_text_color_FF333333));
            this.commonDialog.setSingleButton(true);
        }
        CommonDialog dialog = this.commonDialog;
        Object[] dialogArgs = {string};
        ChangeQuickRedirect dialogRedirect = CommonDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(dialogArgs, dialog, dialogRedirect, false, "4d4c7151cb4b93070de07273aa38ea1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(dialogArgs, dialog, dialogRedirect, false, "4d4c7151cb4b93070de07273aa38ea1a");
        } else {
            dialog.messageView.setText(string);
        }
        // The confirm text is reset on every call, and the dialog is shown only when not already
        // showing, so repeated calls just update its message.
        this.commonDialog.setConfirmText("我知道了");
        if (!this.commonDialog.isShowing()) {
            this.commonDialog.show();
        }
    }

    /**
     * Static hook that reruns the exposure check for the given activity.
     */
    public static void reloadStatus(OrderDetailActivity orderDetailActivity) {
        orderDetailActivity.reportVisibleItems();
    }
}
