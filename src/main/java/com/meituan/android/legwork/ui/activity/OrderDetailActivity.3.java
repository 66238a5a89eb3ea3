package com.meituan.android.legwork.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.legwork.common.im.ImManager;
import com.meituan.android.legwork.common.pullToRefresh.PtObservablePullToRefreshScrollView;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.mvp.presenter.OrderDetailPresenter;
import com.meituan.android.legwork.ui.base.MVPActivity;
import com.meituan.android.legwork.ui.component.CircleImageView;
import com.meituan.android.legwork.ui.component.FloatCouponView;
import com.meituan.android.legwork.ui.component.orderDetail.AddressView;
import com.meituan.android.legwork.ui.component.orderDetail.GradientToolbarView;
import com.meituan.android.legwork.ui.component.orderDetail.StatusMapView;
import com.meituan.android.legwork.ui.view.TipView;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.imbase.manager.IMBaseManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Order detail screen: binds the views, wires their click listeners and
// drives the activity lifecycle, handing work to the presenter.
public class OrderDetailActivity extends MVPActivity implements OrderDetailContract.OrderDetailView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView statusText;
    private TextView statusHintText;
    private TextView statusHintRedText;
    private LinearLayout statusButtonContainer;
    private TextView refundText;
    private RelativeLayout invoiceContainer;
    private TextView invoiceStatusText;
    private ImageView invoiceTipIcon;
    private TipView tipView;
    private TextView payGoodsAmountHintText;
    private RelativeLayout payGoodsAmountContainer;
    private RelativeLayout goodsAmountContainer;
    private ImageView payGoodsAmountTipIcon;
    private ImageView goodsHintIcon;
    private TextView payGoodsAmountButton;
    private LinearLayout buyCertificateContainer;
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
    private LinearLayout orderContainer;
    private FloatCouponView couponView;
    private LinearLayout commentLayout;
    private LinearLayout commentContainer;
    private TextView commentContentTv;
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
    private AddressView addressView;
    private TextView distance;
    private TextView priceText;
    private LinearLayout priceItem;
    private ImageView priceArrow;
    private LinearLayout priceDetailLayout;
    private View priceDetailBottom;
    private LinearLayout goodsPayContainer;
    int actionBarHeight;
    View topSpace;
    Space bottomSpace;
    TextView noNeedFetchCodeText;
    TextView imMsgNumText;
    ImageView goodsDetailArrow;
    TextView goodsDetailText;
    PtObservablePullToRefreshScrollView pullToRefreshScrollView;
    FrameLayout scrollViewContainer;
    StatusMapView statusMapView;
    @Nullable
    View extraView;
    private View gradientBackground;
    private GradientToolbarView gradientToolbar;
    private ImageView toolbarRightIcon;
    private LinearLayout statusContainer;
    private rx.subscriptions.b subscriptions;
    // views keyed by their statistics bid
    private Map<String, View> itemViews;
    private Handler handler;
    private boolean skipRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch is registered for onCreate, it runs instead and nothing below
        // executes, not even super.onCreate.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4dd497a1bfa42aef3517be938b1a6079", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4dd497a1bfa42aef3517be938b1a6079"); return;}
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legwork_activity_order_detail);
        Statistics.disableAutoPV(AppUtil.generatePageInfoKey(this));
        // This patch check has no return. A patch replaces only the view binding in the else
        // block, while intent parsing, IM registration and the first refresh still run.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e1a673c93d691993b775484d85b0392e", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e1a673c93d691993b775484d85b0392e"); }
        else {
            /* init status map */

            actionBarHeight = getResources().getDimensionPixelSize(R.dimen.legwork_action_bar_height);

            // The map padding is 100 dp on every side, plus the action bar height at the top and
            // 38.2% of the screen height at the bottom. For example, at density 3 on a 2000 px
            // tall screen with a 150 px bar, the padding is 300 left and right, 450 top, and 300 +
            // 764 = 1064 bottom. The bottom value is truncated to int.
            int margin = DisplayUtils.dpToPx(100);
            statusMapView = findViewById(R.id.status_map);
            statusMapView.setPadding(margin, actionBarHeight + margin, margin,
                    (int) (margin + DisplayUtils.screenHeight * 0.382));
            statusMapView.setListener(new StatusMapView.StatusMapListener() {
                @Override
                public void onPButtonClicked() {
                    ((OrderDetailPresenter) presenter).resetMapPosition();
                }

                @Override
                public void onCButtonClicked() {
                    // The mask stays up until the dialog is cancelled by a touch outside it, which
                    // calls hideMask.
                    statusMapView.showMask();
                    if (ListUtil.isEmpty(callActions)) {
                        // This list puts the first poi's shop phone first, only when it is
                        // non-empty, and the rider's phone after it. An order with neither phone
                        // opens the dialog with an empty list.
                        ArrayList<CallAction> callActions = new ArrayList<>();
                        List<Poi> poiList = ((OrderDetailPresenter) presenter).getPoiList();
                        if (!ListUtil.isEmpty(poiList)) {
                            Poi poi = poiList.get(0);
                            if (poi != null && !TextUtils.isEmpty(poi.getMobile())) {
                                CallAction callAction = new CallAction();
                                callAction.createCallActionByMobile(poi.getShopName(), poi.getMobile(), CallAction.CallActionType.NORMAL);
                                callActions.add(callAction);
                            }
                        }

                        String riderPhone = ((OrderDetailPresenter) presenter).getRiderPhoneNum();
                        if (!TextUtils.isEmpty(riderPhone)) {
                            callActions.add(new CallAction(riderPhone, "给骑手拨打电话"));
                        }

                        // Showing a dialog fragment once the activity is no longer active could
                        // fail on a saved fragment manager, so the dialog is dropped.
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
                        CallDialog.newInstance(callActions)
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

                @Override
                public void onDButtonClicked() {
                    String riderPhone = ((OrderDetailPresenter) presenter).getRiderPhoneNum();
                    if (ListUtil.isEmpty(callActions)) {
                        ArrayList<CallAction> callActions = new ArrayList<>();
                        if (!TextUtils.isEmpty(riderPhone)) {
                            callActions.add(new CallAction(riderPhone, "骑手联系人 | " + ((OrderDetailPresenter) presenter).getRiderName()));
                        }

                        List<Poi> poiList = ((OrderDetailPresenter) presenter).getPoiList();
                        if (!ListUtil.isEmpty(poiList)) {
                            for (Poi poi : poiList) {
                                if (poi != null && !TextUtils.isEmpty(poi.getMobile())) {
                                    CallAction callAction = new CallAction();
                                    callAction.createCallActionByMobile(poi.getShopName(), poi.getMobile(), CallAction.CallActionType.NORMAL);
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
                        CallDialog.newInstance(callActions)
                                .setCallMode(Constants.CallMode.CALL_CONTACT)
                                .show(getSupportFragmentManager(), "CallDialog");
                    }


                }

                @Override
                public void onFButtonClicked() {
                    // When canCallService is true, a true result from dialog(true) means the
                    // presenter has handled the tap itself and no call dialog is shown. Otherwise
                    // the dialog opens with the CALL_OTHER_FOUR mode and the same presenter call
                    // actions.
                    if (((OrderDetailPresenter) presenter).canCallService()) {
                        if (((OrderDetailPresenter) presenter).dialog(true)) {
                            return;
                        }
                        if (!isActive()) {
                            return;
                        }
                        CallDialog.newInstance(((OrderDetailPresenter) presenter).getCallActions()).setCallMode(Constants.CallMode.CALL_MEITUAN).show(getSupportFragmentManager(), "CallDialog");
                    } else {
                        CallDialog.newInstance(((OrderDetailPresenter) presenter).getCallActions()).setCallMode(Constants.CallMode.CALL_OTHER_FOUR).show(getSupportFragmentManager(), "CallDialog");
                    }
                }
            });
            // create the status map
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, statusMapView, StatusMapView.changeQuickRedirect, false, "2f3b749b01b729859f0f7d6f202f4897", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, statusMapView, StatusMapView.changeQuickRedirect, false, "2f3b749b01b729859f0f7d6f202f4897");
            } else {
                // The map view needs every activity lifecycle call forwarded to it. Here it
                // receives the same bundle that onSaveInstanceState filled, and onResume, onPause,
                // onSaveInstanceState and onDestroy below forward the rest.
                statusMapView.mapView.onCreate(savedInstanceState);
            }


            gradientToolbar = findViewById(R.id.gradient_toolbar);
            gradientToolbar.setListener(new GradientToolbarView.GradientToolbarListener() {

                @Override
                public void onNavigationBackClick() {
                    OrderDetailActivity.this.onBackPressed();
                }

                @Override
                public void onCustomerServiceClick() {
                    // This checks before asking the presenter anything, and checks again after
                    // dialog(false), because that call may change the activity state.
                    if (!isActive()) {
                        return;
                    }
                    if (((OrderDetailPresenter) presenter).canCallService()) {
                        if (((OrderDetailPresenter) presenter).dialog(false)) {
                            return;
                        }
                        if (!isActive()) {
                            return;
                        }
                        CallDialog.newInstance(((OrderDetailPresenter) presenter).getCallActions())
                                .setCallMode(Constants.CallMode.CALL_MEITUAN)
                                .setCancelOutsideListener(new CallDialog.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Cancelling by a touch outside restores the toolbar back
                                        // icon and the right icon.
                                        setToolbarBackIconVisible(true);
                                        gradientToolbar.setIconRightVisible(true);
                                    }
                                }).show(getSupportFragmentManager(), "CallDialog");
                    } else {
                        // When the service cannot be called, the same call actions are shown in
                        // the CALL_OTHER mode.
                        CallDialog.newInstance(((OrderDetailPresenter) presenter).getCallActions())
                                .setCallMode(Constants.CallMode.CALL_OTHER)
                                .setCancelOutsideListener(new CallDialog.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        setToolbarBackIconVisible(true);
                                        gradientToolbar.setIconRightVisible(true);
                                    }
                                }).show(getSupportFragmentManager(), "CallDialog");
                    }

                }
            });
            toolbarRightIcon = findViewById(R.id.toolbar_right);

            topSpace = findViewById(R.id.top_space);
            topSpace.setOnClickListener(TopSpaceClickListener.create(this));

            bottomSpace = findViewById(R.id.bottom_space);
            gradientBackground = findViewById(R.id.gradient_bg);

            scrollViewContainer = findViewById(R.id.scrollview_container);
            pullToRefreshScrollView = findViewById(R.id.legwork_pull_to_refresh);
            // A pull gesture asks the presenter for a full refresh.
            pullToRefreshScrollView.setOnRefreshListener(new LegWorkPullToRefreshScrollView.OnPtrRefreshListener() {
                @Override
                public void onPtrRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                    ((OrderDetailPresenter) presenter).refresh();
                }
            });
            pullToRefreshScrollView.getTargetView().setOnScrollListener(new ScrollViewListener());

            /* init bottom bar */
            statusContainer = findViewById(R.id.status_container);
            statusContainer.setOnClickListener(StatusClickListener.create(this));
            statusText = findViewById(R.id.status_title);
            statusHintText = findViewById(R.id.status_hint);
            statusHintRedText = findViewById(R.id.status_hint_red);
            statusButtonContainer = findViewById(R.id.status_button_container);
            refundText = findViewById(R.id.status_refund);
            refundText.setOnClickListener(RefundClickListener.create(this));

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
            // The shop close text is capped at the screen width minus 110 dp. For example, 1080 px
            // at density 3 gives 1080 - 330 = 750 px.
            shopCloseText.setMaxWidth((int) (DisplayUtils.screenWidth - DisplayUtils.dpToPx(110)));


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

            // One listener instance is shared, so the label, the text and the arrow act as a
            // single tap target.
            View.OnClickListener goodsDetailListener = GoodsDetailClickListener.create(this);
            businessLabel.setOnClickListener(goodsDetailListener);
            goodsDetailText.setOnClickListener(goodsDetailListener);
            goodsDetailArrow.setOnClickListener(goodsDetailListener);

            addressView = findViewById(R.id.legwork_order_address);

            distance = findViewById(R.id.distance);
            priceText = findViewById(R.id.price_total);
            priceDetailLayout = findViewById(R.id.price_detail_ll);
            priceArrow = findViewById(R.id.price_arrow);
            priceItem = findViewById(R.id.price_item);
            priceItem.setOnClickListener(PriceItemClickListener.create(this));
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
            couponView.setOnEntryClickListener(CouponEntryClickListener.create(this));

            /* init other info card view  */
            tipView = findViewById(R.id.legwork_order_detail_card_tip_view);
            // A patch may supply the tip listener; otherwise a TipClickListener bound to this
            // activity is used.
            tipView.setTipOnClickListener(PatchProxy.isSupport(new Object[]{this}, null, TipClickListener.changeQuickRedirect, true, "1506af9f9bf4ca55078b614697bfd421", 4611686018427387904L)
                    ? (TipView.OnTipClickListener) PatchProxy.accessDispatch(new Object[]{this}, null, TipClickListener.changeQuickRedirect, true, "1506af9f9bf4ca55078b614697bfd421")
                    : new TipClickListener(this));

            payGoodsAmountHintText = findViewById(R.id.legwork_detail_pay_goods_amount_hint);
            payGoodsAmountContainer = findViewById(R.id.legwork_detail_pay_goods_amount_container);
            goodsHintIcon = findViewById(R.id.goods_hint_msg);
            goodsAmountContainer = findViewById(R.id.legwork_detail_goods_amount_container);
            payGoodsAmountTipIcon = findViewById(R.id.legwork_detail_pay_goods_amount_tip);
            payGoodsAmountButton = findViewById(R.id.legwork_detail_pay_goods_amount_btn);
            payGoodsAmountButton.setOnClickListener(PayGoodsAmountClickListener.create(this));

            // init item view
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23c14e555b3a325baf77dc8e4319ed71", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23c14e555b3a325baf77dc8e4319ed71"); }
            else {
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
            commentContainer.setOnClickListener(CommentClickListener.create(this));

            /* init invoice view */
            invoiceContainer = findViewById(R.id.legwork_detail_invoice_container);
            invoiceStatusText = findViewById(R.id.status_invoice);
            invoiceTipIcon = findViewById(R.id.invoice_tip);

            /* init buy certificate view */
            buyCertificateContainer = findViewById(R.id.buy_certificate_container);
            certificateFirstImage = findViewById(R.id.img_certificate_first);
            certificateSecondImage = findViewById(R.id.img_certificate_second);
            certificateThirdImage = findViewById(R.id.img_certificate_third);
        }


        // Without valid intent parameters, the activity closes before IM registration and the
        // first refresh. onDestroy will still run its cleanup.
        if (!parseIntentParams()) {
            finish();
            return;
        }

        // init IM: replace any previous listener for this channel and register a new one
        ImManager imManager = ImManager.getInstance();
        // The listener slot lives on the shared ImManager instance. Any listener left there for id
        // 1013 is removed first, so only this screen's listener stays registered. onDestroy
        // removes the same id, and both places must use the same value.
        if (PatchProxy.isSupport(new Object[]{(short) 1013}, imManager, ImManager.changeQuickRedirect, false, "a7d5bc6c8f8302dd2cc0922ce4b99e63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(short) 1013}, imManager, ImManager.changeQuickRedirect, false, "a7d5bc6c8f8302dd2cc0922ce4b99e63");
        } else {
            if (imManager.imListener != null) {
                imManager.removeListener((short) 1013);
            }
            imManager.imListener = new ImManager.ImMessageListener(imManager);
            IMBaseManager.getInstance().registerListener((short) 1013, imManager.imListener);
        }
        ((OrderDetailPresenter) presenter).refresh();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aad43a726e9b6d3a11738d016375a517", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aad43a726e9b6d3a11738d016375a517"); return;}
        super.onStart();
        // This reloads the order flow without forcing, on every start, and only when commenting is
        // allowed.
        if (canComment()) {
            ((OrderDetailPresenter) presenter).loadOrderFlow(false);
        }
    }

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
        // The refresh is delayed by 200 ms. A set skipRefresh suppresses exactly one resume
        // refresh, because the flag is cleared right after.
        if (!skipRefresh) {
            ((OrderDetailPresenter) presenter).refreshAfterDelay(200);
        }
        skipRefresh = false;
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81c975390099abce06cc7b3f9ea6c40e", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81c975390099abce06cc7b3f9ea6c40e"); return;}
        super.onPause();
        // pause the status map
        if (PatchProxy.isSupport(new Object[0], statusMapView, StatusMapView.changeQuickRedirect, false, "21c0e73f6ea677b40a9c72305a9245b0", 4611686018427387904L)) {
            // A patch for the map pause replaces mapView.onPause and returns. The activity's
            // super.onPause has already run.
            PatchProxy.accessDispatch(new Object[0], statusMapView, StatusMapView.changeQuickRedirect, false, "21c0e73f6ea677b40a9c72305a9245b0");
            return;
        }
        statusMapView.mapView.onPause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f55fc36b4275114337760c4ec47d3251", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f55fc36b4275114337760c4ec47d3251"); return;}
        // cancel polling
        ((OrderDetailPresenter) presenter).cancelPolling();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fa4a346fe85e2f72e09e7abfd2babf2", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fa4a346fe85e2f72e09e7abfd2babf2"); return;}
        // destroy the status map
        if (PatchProxy.isSupport(new Object[0], statusMapView, StatusMapView.changeQuickRedirect, false, "94990570775f05c6dbdd01f5ec6e7e12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], statusMapView, StatusMapView.changeQuickRedirect, false, "94990570775f05c6dbdd01f5ec6e7e12");
        } else {
            // The status map is released before its map view is destroyed.
            statusMapView.release();
            statusMapView.mapView.onDestroy();
        }
        // unsubscribe
        unsubscribe();
        // remove all messages and callbacks
        handler.removeCallbacksAndMessages(null);
        // remove im listener
        ImManager.getInstance().removeListener((short) 1013);

        // tipView is checked for null because the view binding in onCreate may have been replaced
        // by a patch.
        if (tipView != null) {
            tipView.reset();
        }
        // super.onDestroy runs last, after all screen-owned resources are gone.
        super.onDestroy();
    }

    private void unsubscribe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa2d1d2610413490133f8efd5fb0a988", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa2d1d2610413490133f8efd5fb0a988"); return;}
        // a() is called only on a non-null holder that is not yet unsubscribed. Calling
        // unsubscribe twice therefore does nothing the second time.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.a();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "4579c9a23c8e3844bf0ce4e1200c851f", 4611686018427387904L)) { PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "4579c9a23c8e3844bf0ce4e1200c851f"); return;}
        // The map state goes into the same bundle that onCreate later hands to mapView.onCreate.
        super.onSaveInstanceState(outState);
        // save the status map state
        if (PatchProxy.isSupport(new Object[]{outState}, statusMapView, StatusMapView.changeQuickRedirect, false, "67169f6162f7f59e1dd49a48294020eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, statusMapView, StatusMapView.changeQuickRedirect, false, "67169f6162f7f59e1dd49a48294020eb");
            return;
        }
        statusMapView.mapView.onSaveInstanceState(outState);
    }

}
