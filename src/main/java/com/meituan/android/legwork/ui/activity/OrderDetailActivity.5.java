package com.meituan.android.legwork.ui.activity;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.homesend.CategoryWeightBean;
import com.meituan.android.legwork.bean.orderDetail.GoodsInsuranceStatus;
import com.meituan.android.legwork.bean.orderDetail.MerchantCloseConfigBean;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.bean.orderDetail.RiderInfoBean;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.android.legwork.common.user.LoginHelper;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.mvp.presenter.OrderDetailPresenter;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.base.MVPActivity;
import com.meituan.android.legwork.ui.component.CouponShareDialogFragment;
import com.meituan.android.legwork.ui.component.orderDetail.AddressView;
import com.meituan.android.legwork.ui.component.orderDetail.ButtonHolder;
import com.meituan.android.legwork.ui.component.orderDetail.StatusMapView;
import com.meituan.android.legwork.ui.dialog.GoodsPayDialogFragment;
import com.meituan.android.legwork.ui.dialog.ShopCloseDialogFragment;
import com.meituan.android.legwork.ui.view.TipView;
import com.meituan.android.legwork.ui.view.TipViewErrorAction;
import com.meituan.android.legwork.ui.view.TipViewShowAction;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.FormatUtils;
import com.meituan.android.legwork.utils.LogUtils;
import com.meituan.android.legwork.utils.MonitorUtils;
import com.meituan.android.legwork.utils.PreferenceUtils;
import com.meituan.android.legwork.utils.SpanTextUtils;
import com.meituan.android.legwork.utils.UrlConstants;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderDetailActivity extends MVPActivity implements OrderDetailContract.OrderDetailView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG;
    private TextView statusText;
    private TextView extraDescriptionText;
    private TextView statusTipText;
    private RelativeLayout invoiceLayout;
    private TextView invoiceText;
    private ImageView invoiceTipIcon;
    private TipView tipView;
    private TextView goodsPayTipsText;
    private RelativeLayout goodsPayTipsLayout;
    private RelativeLayout goodsPayLayout;
    private ImageView goodsPayCornerImage;
    private ImageView goodsPayTipsIcon;
    private TextView goodsPayAmountText;
    private SoftReference<GoodsPayDialogFragment> goodsPayDialogRef;
    private ImageView pickupImage1;
    private ImageView pickupImage2;
    private ImageView pickupImage3;
    private TextView goodsPayDoneText;
    private View goodsPayDivider;
    private LinearLayout goodsPayTotalLayout;
    private TextView goodsPayPriceText;
    private TextView totalPriceText;
    private TextView priceTitleText;
    private LinearLayout insuranceLayout;
    private TextView insuranceStatusText;
    private TextView insuranceTitleText;
    private CouponShareDialogFragment couponShareDialog;
    private LinearLayout commentLayout;
    private TextView commentText;
    private LinearLayout pickupImageLayout;
    private TextView goodsCodeTitleText;
    private TextView goodsCodeText;
    private LinearLayout goodsCodeLayout;
    private LinearLayout pickupInfoLayout;
    private View pickupImageDivider;
    private TextView pickupImageTitleText;
    private LinearLayout shopCloseLayout;
    private ImageView shopCloseImage;
    private TextView shopCloseReasonText;
    private TextView riderNameText;
    private ImageView riderCallIcon;
    private LinearLayout riderLayout;
    private RelativeLayout riderImLayout;
    private TextView riderScoreText;
    private ImageView businessLabel;
    private AddressView addressView;
    private TextView distanceText;
    private TextView priceText;
    private LinearLayout priceDetailLayout;
    private LinearLayout goodsPayPriceLayout;
    TextView goodsCodeTipText;
    ImageView goodsNameArrow;
    TextView goodsNameText;
    StatusMapView statusMapView;
    private ImageView cscIcon;
    private CompositeSubscription subscriptions;
    private Set<String> exposedModules;
    private boolean commentChecked;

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
            showLoading(false);
        }
        // customer service entry
        Object[] cscArgs = {orderDetail};
        ChangeQuickRedirect cscRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(cscArgs, this, cscRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(cscArgs, this, cscRedirect, false, "");
        } else {
            String url;
            if (orderDetail.cscQuestionRecommendations != null) {
                url = orderDetail.cscQuestionRecommendations.url;
            } else {
                url = "";
            }
            if (TextUtils.isEmpty(url)) {
                cscIcon.setVisibility(0);
                cscIcon.setOnClickListener(CscClickListener.create(this));
            } else {
                cscIcon.setVisibility(0);
                cscIcon.setOnClickListener(CscUrlClickListener.create(this, url));
            }
        }
        // status text, hints and buttons
        Object[] statusArgs = {orderDetail};
        ChangeQuickRedirect statusRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(statusArgs, this, statusRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(statusArgs, this, statusRedirect, false, "");
        } else {
            resetStatusViews();
            statusText.setText(orderDetail.orderStatus.text);
            extraDescriptionText.setVisibility(8);
            statusTipText.setVisibility(8);
            List<ButtonHolder> buttons = new ArrayList<>();
            int value = orderDetail.orderStatus.value;
            statusDone: {
                tipStatus: {
                    if (value != 21) {
                        cancellableStatus: {
                            if (value != 31) {
                                if (value != 64) {
                                    extraDescriptionStatus: switch (value) {
                                        case 1:
                                            {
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
                                                    Observable countdown = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(remainingSeconds + 1);
                                                    Object[] countdownArgs = {remainingSeconds};
                                                    ChangeQuickRedirect countdownRedirect = PayCountdownMapper.changeQuickRedirect;
                                                    subscriptions.add(countdown.map(PatchProxy.isSupport(countdownArgs, null, countdownRedirect, true,
                                                            "", 4611686018427387904L)
                                                            ? (Func1) PatchProxy.accessDispatch(countdownArgs, null, countdownRedirect,
                                                            true, "") : new PayCountdownMapper(remainingSeconds))
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new PayCountdownSubscriber(this, hint, description)));
                                                } else {
                                                    setStatusHint(hint);
                                                }
                                                buttons.add(new ButtonHolder(1));
                                                buttons.add(new ButtonHolder(2,
                                                        getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_button_pay,
                                                        FormatUtils.formatPrice(orderDetail.total))));
                                                break statusDone;
                                            }
                                        case 2:
                                            break tipStatus;
                                        case 3:
                                            break cancellableStatus;
                                        case 4:
                                            setStatusHint(orderDetail.orderStatus.description);
                                            if (orderDetail.businessType == 1) {
                                                buttons.add(new ButtonHolder(1));
                                            }
                                            break statusDone;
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
                                        case 7:
                                            {
                                                statusTipText.setVisibility(0);
                                                setStatusHint(orderDetail.orderStatus.description);
                                                if (orderDetail.canOrderAgain()) {
                                                    buttons.add(new ButtonHolder(3));
                                                }
                                                buttons.add(new ButtonHolder(5));
                                                break statusDone;
                                            }
                                        case 8:
                                            {
                                                statusTipText.setVisibility(0);
                                                setStatusHint(orderDetail.orderStatus.description);
                                                ((OrderDetailPresenter) presenter).requestStatusDetail();
                                                if (orderDetail.canOrderAgain()) {
                                                    buttons.add(new ButtonHolder(3));
                                                }
                                                buttons.add(new ButtonHolder(5));
                                                break statusDone;
                                            }
                                        case 9:
                                            {
                                                statusTipText.setVisibility(0);
                                                setStatusHint(orderDetail.orderStatus.description);
                                                if (orderDetail.canOrderAgain()) {
                                                    buttons.add(new ButtonHolder(3));
                                                }
                                                buttons.add(new ButtonHolder(5));
                                                break statusDone;
                                            }
                                        case 10:
                                            {
                                                statusTipText.setVisibility(0);
                                                setStatusHint(orderDetail.orderStatus.description);
                                                ((OrderDetailPresenter) presenter).requestStatusDetail();
                                                if (orderDetail.canOrderAgain()) {
                                                    buttons.add(new ButtonHolder(3));
                                                }
                                                buttons.add(new ButtonHolder(5));
                                                break statusDone;
                                            }
                                        default:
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
                                setStatusHint(orderDetail.orderStatus.description);
                                if (TextUtils.isEmpty(orderDetail.orderStatus.extraDescription)) {
                                    extraDescriptionText.setVisibility(8);
                                } else {
                                    extraDescriptionText.setText(orderDetail.orderStatus.extraDescription);
                                    extraDescriptionText.setVisibility(0);
                                }
                                buttons.add(new ButtonHolder(5));
                                if (orderDetail.businessType == 2) {
                                    buttons.add(new ButtonHolder(7));
                                }
                                break statusDone;
                            }
                        }
                        setStatusHint(orderDetail.orderStatus.description);
                        buttons.add(new ButtonHolder(1));
                        if (orderDetail.businessType == 2) {
                            buttons.add(new ButtonHolder(7));
                        }
                        break statusDone;
                    }
                }
                setStatusHint(orderDetail.orderStatus.description);
                buttons.add(new ButtonHolder(1));
                if (orderDetail.canAddTipFee) {
                    buttons.add(new ButtonHolder(6));
                }
                if (orderDetail.businessType == 2) {
                    buttons.add(new ButtonHolder(7));
                }
            }
            bindButtons(buttons);
            bindExtraButtons(buttons);
        }
        // pickup images and goods code
        Object[] pickupArgs = {orderDetail};
        ChangeQuickRedirect pickupRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(pickupArgs, this, pickupRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(pickupArgs, this, pickupRedirect, false, "");
        } else {
            pickupInfoLayout.setVisibility(8);
            if (orderDetail != null && orderDetail.orderStatus != null && (orderDetail.orderStatus.value != 5 || orderDetail.businessType != 2)) {
                pickupImage2.setVisibility(8);
                pickupImage3.setVisibility(8);
                ArrayList zoomPickupImages = null;
                ArrayList pickupImages;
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
                if (zoomPickupImages != null && !zoomPickupImages.isEmpty()) {
                    int size = zoomPickupImages.size();
                    if (size > 1 && orderDetail.businessType == 2) {
                        pickupImageTitleText.setVisibility(8);
                    } else {
                        pickupImageTitleText.setVisibility(0);
                    }
                    pickupInfoLayout.setVisibility(0);
                    pickupImageLayout.setVisibility(0);
                    pickupImageDivider.setVisibility(0);
                    Picasso.with(this).load((String) zoomPickupImages.get(0)).b().into(pickupImage1);
                    pickupImage1.setOnClickListener(FirstPickupImageClickListener.create(this, pickupImages));
                    if (orderDetail.businessType == 2) {
                        if (size >= 2) {
                            pickupImage2.setVisibility(0);
                            Picasso.with(this).load((String) zoomPickupImages.get(1)).b().into(pickupImage2);
                            pickupImage2.setOnClickListener(SecondPickupImageClickListener.create(this, pickupImages));
                        }
                        if (size >= 3) {
                            pickupImage3.setVisibility(0);
                            Picasso.with(this).load((String) zoomPickupImages.get(2)).b().into(pickupImage3);
                            pickupImage3.setOnClickListener(ThirdPickupImageClickListener.create(this, pickupImages));
                        }
                    }
                } else {
                    pickupImageLayout.setVisibility(8);
                    pickupImageDivider.setVisibility(8);
                }
                if (orderDetail.goodsCode != null && !orderDetail.needGoodsCode()) {
                    pickupInfoLayout.setVisibility(0);
                    goodsCodeLayout.setVisibility(0);
                    goodsCodeText.setVisibility(8);
                    goodsCodeTitleText.setVisibility(8);
                    goodsCodeTipText.setVisibility(0);
                    goodsCodeLayout.setOnClickListener(GoodsCodeClickListener.create(this, orderDetail));
                } else if (!TextUtils.isEmpty(orderDetail.goodsCode)) {
                    pickupInfoLayout.setVisibility(0);
                    goodsCodeLayout.setVisibility(0);
                    goodsCodeText.setVisibility(0);
                    goodsCodeTitleText.setVisibility(0);
                    goodsCodeTipText.setVisibility(8);
                    goodsCodeText.setText(orderDetail.goodsCode);
                    goodsCodeLayout.setOnClickListener(null);
                } else {
                    goodsCodeLayout.setVisibility(8);
                }
            }
        }
        // shop closed info, dialog shown automatically once per order
        Object[] shopCloseArgs = {orderDetail};
        ChangeQuickRedirect shopCloseRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(shopCloseArgs, this, shopCloseRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(shopCloseArgs, this, shopCloseRedirect, false, "");
        } else {
            shopCloseLayout.setVisibility(8);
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
                        shopCloseLayout.setVisibility(0);
                        shopCloseImage.setVisibility(0);
                        Picasso.with(this).load((String) closeImages.get(0))
                                .resize(DisplayUtils.dp2px(40), DisplayUtils.dp2px(40))
                                .a(com.sankuai.meituan.flashbuy.R.drawable.legwork_pay_default_ic).into(shopCloseImage);
                        shopCloseImage.setOnClickListener(ShopCloseImageClickListener.create(this, closeImages));
                        shopCloseLayout.setOnClickListener(ShopCloseClickListener.create(this, orderDetail));
                        if (!PreferenceUtils.getBoolean(LegworkApp.getContext(),
                                "pre_auto_show_shop_close_dialog_key_" + orderDetail.orderViewId, false)) {
                            FragmentManager supportFragmentManager = getSupportFragmentManager();
                            Object[] listenerArgs = {this};
                            ChangeQuickRedirect listenerRedirect = ShopCloseDialogListener.changeQuickRedirect;
                            ShopCloseDialogFragment.show(supportFragmentManager, orderDetail,
                                    PatchProxy.isSupport(listenerArgs, null, listenerRedirect, true, "",
                                    4611686018427387904L)
                                    ? (ShopCloseDialogFragment.OnCloseListener) PatchProxy.accessDispatch(listenerArgs, null, listenerRedirect, true,
                                    "") : new ShopCloseDialogListener(this));
                            StatisticsReporter.reportView(this, "",
                                    ((OrderDetailPresenter) presenter).getStatisticsParams(), "");
                            PreferenceUtils.putBoolean(LegworkApp.getContext(),
                                    "pre_auto_show_shop_close_dialog_key_" + orderDetail.orderViewId, true);
                        }
                    } else {
                        shopCloseLayout.setVisibility(8);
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
            RiderInfoBean rider = orderDetail.rider;
            if (orderDetail.showRiderInfo) {
                riderLayout.setVisibility(0);
                riderNameText.setText(rider == null ? "" : rider.name);
                riderCallIcon.setOnClickListener(RiderCallClickListener.create(this));
                if (rider != null && rider.satisfactionRatio >= 0.5) {
                    riderScoreText.setVisibility(0);
                    riderScoreText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_rider_score,
                            (int) (rider.satisfactionRatio * 100.0) + "%"));
                } else {
                    riderScoreText.setVisibility(8);
                }
                riderImLayout.setOnClickListener(RiderImClickListener.create(this));
                ((OrderDetailPresenter) presenter).onRiderInfoShown();
                MonitorUtils.report("legwork_im_show");
            } else {
                riderLayout.setVisibility(8);
            }
        }
        // goods and addresses
        Object[] addressArgs = {orderDetail};
        ChangeQuickRedirect addressRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(addressArgs, this, addressRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(addressArgs, this, addressRedirect, false, "");
        } else {
            if (orderDetail.businessType == 1) {
                businessLabel.setImageResource(com.sankuai.meituan.flashbuy.R.drawable.legwork_label_send);
            } else if (orderDetail.businessType == 2) {
                businessLabel.setImageResource(com.sankuai.meituan.flashbuy.R.drawable.legwork_label_buy);
            }
            if (TextUtils.isEmpty(orderDetail.goodsNames)) {
                goodsNameArrow.setVisibility(8);
                goodsNameText.setVisibility(8);
            } else {
                CharSequence goodsNames = orderDetail.goodsNames;
                if (orderDetail.businessType == 2) {
                    if (orderDetail.goodsValue > 0.0) {
                        String goodsValueText = getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_goods_value,
                                FormatUtils.formatPrice(orderDetail.goodsValue));
                        goodsNames = SpanTextUtils.buildSpan(orderDetail.goodsNames, goodsValueText, " | ",
                                getResources().getColor(com.sankuai.meituan.flashbuy.R.color.legwork_divider_line_bg));
                    }
                } else if (orderDetail.businessType == 1) {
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
                    if (parts.size() >= 2) {
                        goodsNames = SpanTextUtils.join(parts, " | ",
                                getResources().getColor(com.sankuai.meituan.flashbuy.R.color.legwork_divider_line_bg));
                    } else if (parts.size() == 1) {
                        goodsNames = parts.get(0);
                    }
                }
                goodsNameText.setText(goodsNames);
                goodsNameText.setVisibility(0);
                goodsNameText.post(EllipsisArrowUpdater.create(this));
            }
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
                CharSequence fetchAddressDisplay = TextUtils.isEmpty(fetchAddressText) && businessType == 2
                        ? SpanTextUtils.buildSpan(addressView.getContext()
                        .getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_fetch_address_nearby), "",
                        addressView.getContext()
                        .getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_fetch_address_nearby_distance),
                        addressView.highlightColor) : fetchAddressText;
                SpanTextUtils.setText(addressView.fetchAddressView, fetchAddressDisplay);
                SpanTextUtils.setText(addressView.fetchContactView, addressView.formatContact(fetchName, fetchPhone));
                String recipientAddressText = "";
                String recipientName = "";
                String recipientPhone = "";
                if (recipientAddress != null) {
                    recipientAddressText = recipientAddress.getAddress();
                    recipientName = recipientAddress.name;
                    recipientPhone = recipientAddress.phone;
                }
                SpanTextUtils.setText(addressView.recipientAddressView, recipientAddressText);
                SpanTextUtils.setText(addressView.recipientContactView, addressView.formatContact(recipientName, recipientPhone));
            }
            if (orderDetail.distance <= 0.0) {
                SpanTextUtils.setText(distanceText, "");
            } else {
                SpanTextUtils.setText(distanceText, SpanTextUtils.formatDistance(orderDetail.distance));
            }
        }
        // price details
        Object[] priceArgs = {orderDetail};
        ChangeQuickRedirect priceRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(priceArgs, this, priceRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(priceArgs, this, priceRedirect, false, "");
        } else {
            priceText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_price,
                    FormatUtils.formatPrice(orderDetail.total)));
            priceDetailLayout.removeAllViews();
            View view = new View(this);
            view.setBackgroundColor(getResources().getColor(com.sankuai.meituan.flashbuy.R.color.legwork_white));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                    DisplayUtils.dp2px(5));
            params.bottomMargin = DisplayUtils.dp2px(8);
            view.setLayoutParams(params);
            priceDetailLayout.addView(view);
            addPriceItem(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_price_delivery), orderDetail.deliveryAmount, true);
            if (orderDetail.policyOfGoodsValue != null) {
                addPriceItem(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_goods_insurance),
                        orderDetail.policyOfGoodsValue.insuranceCost, true);
            } else if (orderDetail.insurancePkg != null) {
                addPriceItem(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_insurance), orderDetail.insurancePkg.cost,
                        true);
            }
            addPriceItem(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_price_tip), orderDetail.tipFee, true);
            addPriceItem(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_price_coupon), orderDetail.discount, false);
            if (orderDetail.goodsPayAmount > 0.0 && orderDetail.goodsPayStatus != null && orderDetail.goodsPayStatus.value == 1) {
                goodsPayDivider.setVisibility(0);
                goodsPayPriceLayout.setVisibility(0);
                goodsPayTotalLayout.setVisibility(0);
                if (orderDetail.businessType == 2 && orderDetail.orderStatus != null && orderDetail.orderStatus.value == 5) {
                    goodsPayDoneText.setVisibility(0);
                } else {
                    goodsPayDoneText.setVisibility(8);
                }
                goodsPayPriceText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_goods_pay_price,
                        FormatUtils.formatPrice(orderDetail.goodsPayAmount)));
                totalPriceText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_goods_pay_price,
                        FormatUtils.formatPrice(orderDetail.goodsPayAmount + orderDetail.total)));
                priceTitleText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_price_legwork));
            } else {
                goodsPayDivider.setVisibility(8);
                goodsPayPriceLayout.setVisibility(8);
                goodsPayTotalLayout.setVisibility(8);
                priceTitleText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_order_price_total));
            }
        }
        // insurance: goods insurance first, otherwise the insurance package
        Object[] insuranceArgs = {orderDetail};
        ChangeQuickRedirect insuranceRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(insuranceArgs, this, insuranceRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(insuranceArgs, this, insuranceRedirect, false, "");
        } else {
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
                insuranceLayout.setVisibility(hasStatusMsg ? 0 : 8);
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
                        insuranceStatusText.setOnClickListener(new GoodsInsuranceDetailClickListener(this, detailUrl));
                    }
                }
                booleanValue = true;
            }
            if (!booleanValue) {
                if (orderDetail.insurancePkg != null && orderDetail.orderStatus != null && (orderDetail.orderStatus.value == 6
                        || orderDetail.orderStatus.value == 7 || orderDetail.orderStatus.value == 8 || orderDetail.orderStatus.value == 10
                        || orderDetail.orderStatus.value == 9 || orderDetail.orderStatus.value == 3 || orderDetail.orderStatus.value == 4
                        || orderDetail.orderStatus.value == 5)) {
                    int status = orderDetail.insurancePkg.status;
                    if (status == 80) {
                        insuranceLayout.setVisibility(0);
                        insuranceStatusText.setClickable(true);
                        insuranceStatusText.setText(com.sankuai.meituan.flashbuy.R.string.legwork_detail_insurance_done);
                        insuranceStatusText.setTextColor(getResources()
                                .getColor(com.sankuai.meituan.flashbuy.R.color.legwork_common_text_color_FF68C473));
                        Drawable drawable = getResources()
                                .getDrawable(com.sankuai.meituan.flashbuy.R.drawable.legwork_arrow_insurance);
                        insuranceStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        String detailUrl = orderDetail.insurancePkg.detailUrl;
                        insuranceStatusText.setOnClickListener(InsuranceDetailClickListener.create(this, detailUrl));
                    } else if (status == 10) {
                        insuranceLayout.setVisibility(0);
                        insuranceStatusText.setClickable(false);
                        insuranceStatusText.setText(com.sankuai.meituan.flashbuy.R.string.legwork_detail_insurance_ing);
                        insuranceStatusText.setTextColor(getResources()
                                .getColor(com.sankuai.meituan.flashbuy.R.color.legwork_common_text_color_FF999999));
                        insuranceStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else if (status == 90) {
                        insuranceStatusText.setClickable(false);
                        insuranceLayout.setVisibility(0);
                        insuranceStatusText.setText(com.sankuai.meituan.flashbuy.R.string.legwork_detail_insurance_cancel);
                        insuranceStatusText.setTextColor(getResources()
                                .getColor(com.sankuai.meituan.flashbuy.R.color.legwork_common_text_color_FF999999));
                        insuranceStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        insuranceLayout.setVisibility(8);
                    }
                } else {
                    insuranceLayout.setVisibility(8);
                }
            }
        }
        bindOrderInfo(orderDetail);
        // status map
        StatusMapView mapView = statusMapView;
        Object[] mapArgs = {orderDetail};
        ChangeQuickRedirect mapRedirect = StatusMapView.changeQuickRedirect;
        if (PatchProxy.isSupport(mapArgs, mapView, mapRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(mapArgs, mapView, mapRedirect, false, "");
        } else {
            try {
                int mapState = mapView.mapState;
                int newState = mapView.orderDetail == null || !TextUtils.equals(mapView.orderDetail.orderViewId, orderDetail.orderViewId)
                        || mapView.orderDetail.orderStatus.value != orderDetail.orderStatus.value || mapState == 1 ? 2 : mapState;
                mapView.orderDetail = orderDetail;
                mapView.setMapState(newState);
                MonitorUtils.report("legwork_map_show_success");
            } catch (Exception e) {
                mapView.setMapState(1);
                LogUtils.error("StatusMapView", "updateMap fail!", e);
                MonitorUtils.report("legwork_map_show_error", null, 15001,
                        "", e.getLocalizedMessage());
            }
        }
        // goods payment
        Object[] goodsPayArgs = {orderDetail};
        ChangeQuickRedirect goodsPayRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(goodsPayArgs, this, goodsPayRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(goodsPayArgs, this, goodsPayRedirect, false, "");
        } else if (orderDetail != null) {
            if (orderDetail.orderStatus != null && orderDetail.orderStatus.value == 4 && orderDetail.goodsPayAmount > 0.0) {
                if (orderDetail.goodsPayStatus.value == 0 && orderDetail.isGoodsNeedPay()) {
                    goodsPayLayout.setVisibility(0);
                    goodsPayTipsLayout.setVisibility(8);
                    String amountText = getString(com.sankuai.meituan.flashbuy.R.string.legwork_goods_pay_amount,
                            FormatUtils.formatPrice(orderDetail.goodsPayAmount));
                    SpannableString amountSpan = new SpannableString(amountText);
                    amountSpan.setSpan(new ForegroundColorSpan(getResources()
                            .getColor(com.sankuai.meituan.flashbuy.R.color.legwork_goods_pay_amount)), 5,
                            amountText.length(), 34);
                    goodsPayAmountText.setText(amountSpan);
                    if (orderDetail.orderDetailConfig != null && !TextUtils.isEmpty(orderDetail.orderDetailConfig.cornerUrl)) {
                        goodsPayCornerImage.setVisibility(0);
                        String cornerUrl = FormatUtils.getImageUrl(orderDetail.orderDetailConfig.cornerUrl);
                        Picasso.with(LegworkApp.getContext()).load(cornerUrl)
                                .resize(DisplayUtils.dp2px(56), DisplayUtils.dp2px(18))
                                .c().into(goodsPayCornerImage, new GoodsPayCornerCallback(this));
                    }
                    if (goodsPayDialogRef == null) {
                        if (couponShareDialog != null) {
                            couponShareDialog.dismiss();
                        }
                        goodsPayDialogRef = new SoftReference<>(GoodsPayDialogFragment.show(getSupportFragmentManager(), orderDetail,
                                new GoodsPayDialogCallback(this)));
                        Map<String, Object> map = ((OrderDetailPresenter) presenter).getStatisticsParams();
                        if (map != null) {
                            map.put("if_spread", 1);
                        }
                        StatisticsReporter.reportView(this, "", map, "");
                    }
                } else if (orderDetail.goodsPayStatus.value == 1) {
                    goodsPayTipsLayout.setVisibility(0);
                    String tipsText = getString(com.sankuai.meituan.flashbuy.R.string.legwork_goods_pay_amount_tips,
                            FormatUtils.formatPrice(orderDetail.goodsPayAmount));
                    goodsPayTipsText.setText(tipsText);
                    goodsPayTipsIcon.setOnClickListener(GoodsPayTipsClickListener.create(this, orderDetail));
                    goodsPayLayout.setVisibility(8);
                    goodsPayCornerImage.setVisibility(8);
                } else {
                    goodsPayTipsLayout.setVisibility(8);
                    goodsPayLayout.setVisibility(8);
                    goodsPayCornerImage.setVisibility(8);
                }
            } else {
                goodsPayTipsLayout.setVisibility(8);
                goodsPayLayout.setVisibility(8);
            }
        }
        // rotating tips
        Object[] tipArgs = {orderDetail};
        ChangeQuickRedirect tipRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(tipArgs, this, tipRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(tipArgs, this, tipRedirect, false, "");
        } else {
            TipView view = tipView;
            Object[] tipViewArgs = {orderDetail};
            ChangeQuickRedirect tipViewRedirect = TipView.changeQuickRedirect;
            if (PatchProxy.isSupport(tipViewArgs, view, tipViewRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(tipViewArgs, view, tipViewRedirect, false, "");
            } else {
                if (view.tipContainer == null) {
                    view.initViews();
                }
                view.tips.clear();
                if (orderDetail != null && orderDetail.tips != null) {
                    view.tips.addAll(orderDetail.tips);
                }
                if (orderDetail != null && orderDetail.tips != null && !orderDetail.tips.isEmpty()) {
                    if (orderDetail.tips.size() == 1) {
                        view.stopLoop();
                        view.setVisibility(0);
                        if (orderDetail.tips.get(view.currentIndex) != null) {
                            view.showTip(orderDetail.tips.get(view.currentIndex));
                        } else {
                            view.setVisibility(8);
                        }
                    } else {
                        if (view.isLooping && view.currentIndex >= orderDetail.tips.size()) {
                            view.currentIndex = 0;
                            if (orderDetail.tips.get(view.currentIndex) != null) {
                                view.showTip(orderDetail.tips.get(view.currentIndex));
                            }
                        }
                        view.setVisibility(0);
                        if (!view.isLooping) {
                            view.isLooping = true;
                            view.currentIndex = 0;
                            if (orderDetail.tips.get(view.currentIndex) != null) {
                                view.showTip(orderDetail.tips.get(view.currentIndex));
                            }
                            Observable loop = Observable.interval(10L, 10L, TimeUnit.SECONDS).subscribeOn(Schedulers.b())
                                    .observeOn(AndroidSchedulers.mainThread());
                            Object[] actionArgs = {view};
                            ChangeQuickRedirect actionRedirect = TipViewShowAction.changeQuickRedirect;
                            view.loopSubscription = loop.subscribe(PatchProxy.isSupport(actionArgs, null, actionRedirect, true, "",
                                    4611686018427387904L)
                                    ? (Action1) PatchProxy.accessDispatch(actionArgs, null, actionRedirect, true,
                                    "")
                                    : new TipViewShowAction(view),
                                    TipViewErrorAction.create());
                        }
                    }
                } else {
                    view.stopLoop();
                    view.setVisibility(8);
                }
            }
            if (orderDetail != null && orderDetail.tips != null && !orderDetail.tips.isEmpty()) {
                StatisticsReporter.reportView(this, "",
                        ((OrderDetailPresenter) presenter).getStatisticsParams(), "");
            }
        }
        // comment check for completed orders not yet commented
        Object[] commentArgs = {orderDetail};
        ChangeQuickRedirect commentRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(commentArgs, this, commentRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(commentArgs, this, commentRedirect, false, "");
        } else if (orderDetail != null && orderDetail.orderStatus != null && orderDetail.orderStatus.value == 5 && orderDetail.commentStatus == 1 && !commentChecked) {
            ((OrderDetailPresenter) presenter).checkComment(false);
        }
        // comment result
        Object[] commentResultArgs = {orderDetail};
        ChangeQuickRedirect commentResultRedirect = OrderDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(commentResultArgs, this, commentResultRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(commentResultArgs, this, commentResultRedirect, false, "");
        } else if (orderDetail != null && orderDetail.orderStatus != null && orderDetail.orderStatus.value == 5 && orderDetail.commentStatus == 0
                && orderDetail.comment != null) {
            commentLayout.setVisibility(0);
            if (orderDetail.comment.satisfaction == 0) {
                commentText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_comment_unsatisfaction));
            } else {
                commentText.setText(getString(com.sankuai.meituan.flashbuy.R.string.legwork_comment_satisfaction));
            }
        } else {
            commentLayout.setVisibility(8);
        }
        // invoice entry
        Object[] invoiceArgs = {orderDetail};
        ChangeQuickRedirect invoiceRedirect = OrderDetailActivity.changeQuickRedirect;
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
                            MonitorUtils.report("legwork_invoice_history_url_error", null, 15036,
                                    "\u5df2\u7ecf\u5f00\u8fc7\u53d1\u7968\u7684\u8ba2\u5355\uff0c\u5e76\u4e14\u53d1\u7968\u529f\u80fd\u672a\u964d\u7ea7\uff0c\u8ba2\u5355\u8be6\u60c5\u63a5\u53e3\u4e2d\u4e0b\u53d1\u7684\u53d1\u7968\u5386\u53f2\u7684url\u4e3a\u7a7a\u3002\u8ba2\u5355id\uff1a"
                                    + orderDetail.orderViewId, null);
                            invoiceLayout.setVisibility(8);
                            break invoiceDone;
                        }
                        invoiceTitle = getString(com.sankuai.meituan.flashbuy.R.string.legwork_detail_invoice_list);
                        invoiceUrl = orderDetail.invoiceDetailConfig.invoiceHistoryUrl;
                        break;
                    default:
                        invoiceLayout.setVisibility(8);
                        break invoiceDone;
                }
                invoiceLayout.setVisibility(0);
                invoiceText.setVisibility(0);
                StatisticsReporter.reportView(this, "",
                        ((OrderDetailPresenter) presenter).getStatisticsParams(), "");
                invoiceText.setText(invoiceTitle);
                invoiceText.setOnClickListener(InvoiceClickListener.create(this, invoiceUrl));
                // the invoice tip is shown once per user
                if (!PreferenceUtils.getBoolean(this,
                        "invoice_tip_show_key_" + LoginHelper.getInstance().getUserId(), false)) {
                    invoiceTipIcon.setVisibility(0);
                    PreferenceUtils.putBoolean(this,
                            "invoice_tip_show_key_" + LoginHelper.getInstance().getUserId(), true);
                }
            } else {
                invoiceLayout.setVisibility(8);
            }
        }
        bindBottomLabel(orderDetail);
        exposedModules.clear();
        getWindow().getDecorView().post(DataReadyRunnable.create(this));
        pageTracker.recordStep("activity_data_ready").report();
    }
}
