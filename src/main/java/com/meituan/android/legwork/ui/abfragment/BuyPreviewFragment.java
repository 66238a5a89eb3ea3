/*
 * Runs an order confirmation page for buying goods on the user's behalf: it fills one shared
 * PreviewRequest from the intent, the deep link, child views and picker results, and hands that
 * same object to BuyPreviewPresenter. The presenter calls back onPreviewSuccess or onPreviewFail,
 * which refill the components and recompute the totals shown at the bottom. A submit goes through
 * the same request, then moves to payment, either through PayPresenter when the pay type is 3 or
 * through PayUtils with request code 18. The submitting flag stops new previews after a successful
 * submit, until a picker result or a pay-type choice clears it.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.meituan.android.legwork.bean.CheckSupportBean;
import com.meituan.android.legwork.bean.H5OrderInfo;
import com.meituan.android.legwork.bean.OrderGood;
import com.meituan.android.legwork.bean.OrderStandard;
import com.meituan.android.legwork.bean.SubmitBean;
import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.bean.address.MrnAddress;
import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.android.legwork.bean.homebuy.GoodsTag;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.android.legwork.bean.preview.CouponPreviewBean;
import com.meituan.android.legwork.bean.preview.OrderPreviewBean;
import com.meituan.android.legwork.bean.preview.PreviewRequest;
import com.meituan.android.legwork.bean.preview.TipMessage;
import com.meituan.android.legwork.common.hostInfo.HostInfo;
import com.meituan.android.legwork.common.user.LoginHelper;
import com.meituan.android.legwork.common.util.PmUtil;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.OrderPreviewContract;
import com.meituan.android.legwork.mvp.contract.PayTypeContract;
import com.meituan.android.legwork.mvp.presenter.BuyPreviewPresenter;
import com.meituan.android.legwork.mvp.presenter.PayPresenter;
import com.meituan.android.legwork.net.util.GsonFactory;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.abbase.ABMVPFragment;
import com.meituan.android.legwork.ui.activity.OrderDetailActivity;
import com.meituan.android.legwork.ui.component.AgreementDialogFragment;
import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.android.legwork.ui.component.homesend.DeliverFeeDetailPopup;
import com.meituan.android.legwork.ui.component.pickerview.PickerController;
import com.meituan.android.legwork.ui.component.preview.ComponentPreviewHint;
import com.meituan.android.legwork.ui.component.previewbuy.AddressView2;
import com.meituan.android.legwork.ui.component.previewbuy.ComponentBuyEdit;
import com.meituan.android.legwork.ui.component.previewbuy.ComponentBuyGoods;
import com.meituan.android.legwork.ui.component.previewbuy.ComponentBuyOthers;
import com.meituan.android.legwork.ui.component.previewbuy.ComponentBuyRecipient;
import com.meituan.android.legwork.ui.component.previewbuy.ComponentBuySender;
import com.meituan.android.legwork.ui.component.previewbuy.ComponentBuySubmit;
import com.meituan.android.legwork.ui.component.previewbuy.ComponentBuyTime;
import com.meituan.android.legwork.ui.component.previewbuy.PreviewEdit;
import com.meituan.android.legwork.ui.view.DispatchScrollView;
import com.meituan.android.legwork.utils.AnalyticsUtils;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.PayTypeManager;
import com.meituan.android.legwork.utils.PayUtils;
import com.meituan.android.legwork.utils.SpanTextUtils;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.android.legwork.ui.dialog.TipFeeDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class BuyPreviewFragment extends ABMVPFragment implements PayTypeContract.PayTypeView, OrderPreviewContract.OrderPreviewFullView {
    public static ChangeQuickRedirect redirector;

    /**
     * 内容编辑的最大长度
     */
    private final int MAX_INPUT_LENGTH = 100;
    /**
     * 内容编辑的最小长度
     */
    private final int MIN_INPUT_LENGTH = 6;

    /**
     * 标签的最大个数
     */
    private final int MAX_TAGS = 30;

    private final String emptyText = "";

    private ComponentPreviewHint hintView;
    private ComponentBuySubmit submitView;

    /**
     * 预约时间选择器
     */
    PickerController pickerController;

    /**
     * 是否通过链接参数带入了取货地址
     */
    private boolean fromDeepLink;

    /**
     * preview和提单的请求参数
     */
    PreviewRequest request = new PreviewRequest();

    /**
     * 当前收货地址的addressId
     */
    long addressId = 0;
    boolean autoRefresh = true;

    /**
     * 用户选择的收货地址是否为新地址
     */
    private boolean addressIsNew = false;

    /**
     * 支付相关
     */
    PayPresenter presenter;

    /**
     * 提单被阻止时的提示
     */
    private boolean submitBlocked = false;
    /**
     * Filled only from the message of a submit failure with code 10312; onSubmitClick shows it as
     * a toast instead of submitting while submitBlocked is set.
     */
    private String submitBlockedMessage = "";

    /**
     * 保存的预选取货地址
     */
    private String savedFetchAddress;
    /**
     * Together with savedFetchAddress, holds the preselected pickup point captured when
     * setSenderMode switches to manual entry, so that onAssignRadioClick can put it back into the
     * request.
     */
    private int savedFetchLongitude;
    private int savedFetchLatitude;

    /**
     * 提单成功后的订单id
     */
    private String orderId;

    /**
     * 退出提示
     */
    private CommonDialog confirmDialog;

    /**
     * 推荐收货地址实验（命中b时开启）
     */
    private boolean suggestAddressEnabled;

    /**
     * tag相关
     */
    OrderPreviewBean orderPreview;
    /**
     * True until the first onPreviewSuccess, so the three "has default value" exposure reports
     * fire once per page and not on every refresh.
     */
    private boolean firstPreview = true;
    /**
     * Category tags are reapplied on every successful preview, but this flag limits their exposure
     * reports to the first time they appear.
     */
    private boolean tagsApplied = false;
    /**
     * Once a preview has supplied category tags, showHoldTags no longer replaces them with the two
     * hold tags.
     */
    private boolean hasCategoryTags;
    /**
     * Set when a preview supplied a default input hint, so the hold hint is not written over it on
     * later previews.
     */
    private boolean hasEditHint;
    /**
     * Comes from the goods_category extra, or from the repeat order's first tag when still empty;
     * tagName and tagId go into the tag exposure reports and the submit report.
     */
    private String tagName = "";
    private long tagId = 0;
    /**
     * Copied from the chosen recipient in setRecipient and reset to false by clearRecipient.
     */
    private boolean landLinePhone;

    /**
     * Parsed from the orderInfo query parameter; when its isAddressOptionsVisible is false,
     * applyH5Address keeps the sender view in mode 3 and setSenderMode does nothing else.
     */
    H5OrderInfo h5OrderInfo;
    /**
     * 登录状态订阅
     */
    private Subscription subscription;

    /**
     * UI组件
     */
    RelativeLayout rootLayout;
    TextView titleView;
    TextView subtitleView;
    View topBarBackground;
    ImageView backButton;
    DispatchScrollView scrollView;
    ComponentBuyRecipient recipientView;
    ComponentBuyTime timeView;
    ComponentBuyEdit editView;
    ComponentBuySender senderView;
    ComponentBuyGoods goodsView;
    ComponentBuyOthers othersView;

    /**
     * 购买商品金额上限
     */
    double budgetMax;

    /**
     * 定时时间相关
     */
    Calendar calendar;
    /**
     * Start time that updateReserveTime copies into the calendar before it sets the chosen hour
     * and minute.
     */
    long baseTimeMillis;
    /**
     * The three lists are indexed together as day, then [day][hour], then [day][hour][minute],
     * using dayIndex, hourIndex and minuteIndex below.
     */
    ArrayList<String> dayList = new ArrayList<>();
    ArrayList<ArrayList<String>> hourList = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> minuteList = new ArrayList<>();
    /**
     * dayIndex and hourIndex both 0 means immediate delivery, with pickupTime 0; resetDeliveryTime
     * puts all three back to 0.
     */
    int dayIndex = 0, hourIndex = 0, minuteIndex = 0;

    int selectedIndex;

    /**
     * 费用明细弹层
     */
    WeakReference<DeliverFeeDetailPopup> feeDetailRef;

    private String pageName = "buy_preview";

    /**
     * Filled at most once, from a repeat order's second-level tags; reportSubmitOrder sends their
     * names as a JSON list.
     */
    private ArrayList<GoodsTag> secondGoodsTags = new ArrayList<>();

    /**
     * 从其他页面带入的实验结果
     */
    private HashMap<String, String> abTestResult;

    private String trackInfo;

    /**
     * Read from the show_hold extra; it sets request.previewEntrance to 1 and lets showHoldTags
     * add the two hold tags and the hold hint.
     */
    private boolean showHold;

    /**
     * 商品金额
     */
    double goodsPrice = 0.0d;

    /**
     * 订单来源
     */
    private String orderSource = "";

    /**
     * 提单成功后不再刷新preview
     */
    private boolean submitting = false;

    /**
     * 选择支付方式后是否直接提单
     */
    private boolean payPending;

    /**
     * Handles results from four launchers: 18 pay, 19 coupon, 20 recipient address, 21 pickup
     * city. Results that are used clear submitting, so the next onResume runs a preview again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 18 is the request code that onSubmitSuccess passes to PayUtils.startPay, so this
            // branch only reports the payment outcome.
            case 18: {
                onPayResult(resultCode == Activity.RESULT_OK);
                return;
            }
            case 19: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    // The plain extras are read first; when a resultData JSON string is present,
                    // its couponViewId and actualAmount replace them.
                    String couponId = BundleUtils.getString(data, "EXTRA_CHOSEN_COUPON_ID");
                    double amount = data.getDoubleExtra("EXTRA_COUPON_VALUE", 0.0);
                    String couponString = BundleUtils.getString(data, "resultData");
                    if (couponString != null) {
                        try {
                            JSONObject object = new JSONObject(couponString);
                            couponId = object.optString("couponViewId");
                            amount = object.optDouble("actualAmount");

                        } catch (JSONException e) {
                            // A malformed resultData is only logged; the values already read from
                            // the extras are still applied below.
                            LogUtils3.error("coupon_buy", e);
                        }
                    }
                    // The discount must reach othersView first, because updateCouponDiscount and
                    // updateTotalPrice both read it back from there and not from this local value.
                    othersView.setCouponDiscount(amount);
                    request.couponViewId = couponId;
                    updateCouponDiscount();
                    updateTotalPrice();
                    submitting = false;
                }

                break;
            }
            // MRN 选取地址 用数据返回收货人信息
            case 20: {

                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    try {
                        String resultData = BundleUtils.getString(data, "resultData");
                        if (TextUtils.isEmpty(resultData)) {
                            return;
                        }
                        // resultData is an object holding an "address" object and an
                        // "addressIsNew" flag; any parse error falls to the catch below and leaves
                        // the request untouched.
                        JsonObject object = GsonFactory.createGson().fromJson(resultData, JsonObject.class);
                        JsonElement addressJson = object.get("address");

                        UserAddress address = GsonFactory.createGson().fromJson(addressJson, UserAddress.class);

                        if (address != null) {
                            // addressIsNew is kept only for the address_newold value in
                            // reportSubmitOrder.
                            addressIsNew = object.get("addressIsNew").getAsBoolean();
                            addressId = address.id;
                            recipientView.setUserAddress(address);

                            request.recipientName = address.name;
                            request.recipientPhone = address.phone;
                            request.recipientAddress = address.address;
                            request.recipientHouseNumber = safeHouseNumber(address.houseNumber);
                            request.recipientLongitude = address.longitude;
                            request.recipientLatitude = address.latitude;
                            // updateMapLocation uses these recipient coordinates only when
                            // businessTypeTag is 1 (manual pickup); otherwise it recenters on the
                            // pickup point.
                            updateMapLocation();

                            request.recipientAddressId = address.id;
                            request.recipientAddressTagId = address.addressTag == null ? 0 : address.addressTag.tagId;
                        }
                        submitting = false;
                        return;
                    } catch (Exception e) {
                        LogUtils3.error("buy_preview", "解析MRN传递的参数错误 " + e.getLocalizedMessage());
                        return;
                    }
                }
                break;
            }
            // MRN 选择城市
            case 21: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        //没选择城市，判定为处于"手动输入地址态"
                        setSenderMode(false, "");
                        return;
                    }
                    String resultData = BundleUtils.getString(data, "resultData");
                    if (TextUtils.isEmpty(resultData)) {
                        //没选择城市，判定为处于"手动输入地址态"
                        setSenderMode(false, "");
                        return;
                    }
                    MrnAddress mrnAddress;
                    try {
                        mrnAddress = GsonFactory.createGson().fromJson(resultData, MrnAddress.class);
                    } catch (Exception e) {
                        LogUtils3.error("buy_preview", "MRN选择城市错误 ", data.getDataString(), e);
                        mrnAddress = null;
                    }
                    if (mrnAddress == null) {
                        //没选择城市，判定为处于"手动输入地址态"
                        setSenderMode(false, "");
                        return;
                    }

                    // Coordinates are copied even when the returned address text is empty; in that
                    // case the sender falls back to manual mode below.
                    submitting = false;
                    // 拿到城市信息后更新组件以及请求参数
                    String address = mrnAddress.address;
                    request.fetchLongitude = mrnAddress.longitude;
                    request.fetchLatitude = mrnAddress.latitude;
                    if (!TextUtils.isEmpty(address)) {
                        //预选地址，判定为处于"预选地址态"
                        setSenderMode(true, address);
                        request.fetchAddress = address;
                    } else {
                        //没选择城市，判定为处于"手动输入地址态"
                        setSenderMode(false, "");
                    }
                    updateMapLocation();
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * On success it needs an activity and the orderId saved by onSubmitSuccess to open the order
     * detail, then it finishes this page. On failure it only reports.
     */
    private void onPayResult(boolean success) {
        if (success) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            startActivity(OrderDetailActivity.createIntent(activity, orderId, 1));
            AnalyticsUtils.report("legwork_pay_success");
            AnalyticsUtils.report("legwork_buy_complete_pay");
            finishActivity();
        } else {
            AnalyticsUtils.report("legwork_pay_error");
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        // The presenter receives this fragment's request object itself, so every field the
        // fragment writes into request is what preview() and submit() send.
        return new BuyPreviewPresenter(request);
    }

    @Override
    public final String getPageCid() {
        return ComponentIds.CID_BUY_PREVIEW;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.legwork_fragment_ab_buy_preview;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final boolean hasTitleBar() {
        return true;
    }

    /**
     * Views must be bound before parseIntentExtras, because parsing writes straight into editView,
     * senderView and goodsView. abTestResult is only known after parsing, which is why it is
     * copied into the request afterwards. The login subscription is made last, so a login result
     * triggers refreshPreview once the page is set up.
     */
    @Override
    public final void initView(View view, Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.legwork_preview_title);
        subtitleView = view.findViewById(R.id.legwork_preview_subtitle);
        topBarBackground = view.findViewById(R.id.legwork_preview_title_bar);
        backButton = view.findViewById(R.id.legwork_preview_back);

        if (titleView != null) {
            titleView.setText("");
        }
        if (subtitleView != null) {
            subtitleView.setText("");
        }
        // The title bar is given the orange background directly; only the back icon changes later,
        // when PmUtil reports onLoaded.
        topBarBackground.setBackgroundColor(getResources().getColor(R.color.legwork_preview_orange_bg));
        View.OnClickListener backClickListener = this::onBackClick;
        if (backClickListener != null) {
            backButton.setOnClickListener(backClickListener);
        }

        PmUtil.register(new PmUtil.Callback() {
            @Override
            public final void onLoaded() {
                backButton.setImageResource(R.drawable.legwork_toolbar_white);
            }

            @Override
            public final void onError() {
            }

            @Override
            public final void onCancel() {
            }
        });

        scrollView = view.findViewById(R.id.legwork_preview_scrollview);
        rootLayout = view.findViewById(R.id.legwork_preview_root);
        recipientView = view.findViewById(R.id.recipient);
        timeView = view.findViewById(R.id.time);
        editView = view.findViewById(R.id.edit);
        senderView = view.findViewById(R.id.sender);
        goodsView = view.findViewById(R.id.goods);
        othersView = view.findViewById(R.id.others);
        submitView = view.findViewById(R.id.submit);
        hintView = view.findViewById(R.id.hint);
        hintView.setBusinessType(2);

        ComponentIds componentIds = ComponentIds.getInstance();
        // The recipient-suggestion behaviour is on only when the global strategy map holds "b" for
        // this key; a null map or any other value leaves it off.
        suggestAddressEnabled = componentIds.abTestStrategies != null
                && "b".equals(componentIds.abTestStrategies.get("ab_a_201_paotui_orderpage_addsuggest"));

        // Handles pay-type selection and balance payment; attachView makes this fragment the
        // receiver of selectPayType, updateBalance, showPayError and the other PayTypeView
        // callbacks below.
        presenter = new PayPresenter(2);
        presenter.attachView(this);

        if (suggestAddressEnabled) {
            final TextView title = titleView;
            if (title != null) {
                int actionBarHeight = getResources().getDimensionPixelOffset(R.dimen.legwork_action_bar_height);
                title.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.legwork_toolbar_arrow), null);
                title.setCompoundDrawablePadding(DisplayUtils.dp2px(7));
                title.setMaxWidth(DisplayUtils.dp2px(222));
                title.setEllipsize(TextUtils.TruncateAt.START);
                // The title starts hidden and fades in with scrolling; it shows the recipient
                // address and follows address changes and clears through the listener below.
                title.setAlpha(0.0F);
                title.setTypeface(null, Typeface.BOLD);
                if (recipientView != null) {
                    title.setText(recipientView.getRecipientAddress());
                    final Map<String, Object> recipientLab = recipientView.withAbTest(null);
                    Map<String, Object> val = new HashMap<>();
                    val.put("show_hasdefaultvalue", recipientView.isAddressVisible() ? 1 : 0);
                    reportView("b_brdrba3h", val, recipientLab);
                    recipientView.setOnAddressChangedListener(new AddressView2.AddressChangedListener() {
                        @Override
                        public void onAddressChanged(OrderAddress address) {
                            // 标题栏展示当前收货地址
                            title.setText(recipientView.getRecipientAddress());
                        }

                        @Override
                        public void onAddressEdit() {
                        }

                        @Override
                        public void onAddressCleared() {
                            title.setText(recipientView.getRecipientAddress());
                        }
                    });
                }
                // Alpha is scroll offset divided by the action-bar height, clamped to 0..1: with a
                // 144 px bar, t = 72 gives 0.5 and any t of 144 or more gives 1.
                scrollView.setOnScrollChangedListener((l, t, oldl, oldt) -> title.setAlpha(Math.min(1.0F, Math.max(0.0F, (float) t / actionBarHeight))));
            }
        }

        // Returning false lets the touch carry on to other handlers after the keyboard is hidden.
        rootLayout.setOnTouchListener((v, event) -> {
            editView.hideKeyboard();
            return false;
        });

        // The editor enforces MIN_INPUT_LENGTH to MAX_INPUT_LENGTH and shows the max toast at the
        // limit; selecting a tag copies the new editor text into the request and refreshes the
        // discount shown on the submit bar.
        editView.bindEditor(
                MIN_INPUT_LENGTH,
                MAX_INPUT_LENGTH,
                getString(R.string.legwork_preview_buy_edit_max_toast),
                new PreviewEdit.EditCallback() {
                    @Override
                    public void onFocusGained() {
                    }

                    @Override
                    public void onTagSelected(String tag) {
                        request.purchaseGoodDetail = editView.getEditContent();
                        updateCouponDiscount();
                    }
                }
        );

        Map<String, Object> senderLab = senderView.withAbTest(null);
        // Each sender and others listener gets the lab map built once here, so their click reports
        // carry the same experiment data as the exposures.
        senderView.setAssignRadioListener(v -> onAssignRadioClick(senderLab, v));
        senderView.setNearToBuyListener(ClickTrackingListener.create(this, senderLab));
        senderView.setAssignAddressListener(PoiSearchClickListener.create(this, senderLab));
        bindAddressSelector(recipientView);
        goodsView.setOnClickListener(GoodsClickListener.create(this));

        Map<String, Object> othersLab = othersView.withAbTest(null);
        othersView.setDeliveryClickListener(OthersClickListener.create(this, othersLab));

        CharSequence agreementText = SpanTextUtils.buildColoredText(
                getString(R.string.legwork_agreement_view),
                "",
                "《" + getString(R.string.legwork_agreement_title_buy) + "》",
                getResources().getColor(R.color.legwork_common_text_color_FF999999)
        );

        othersView.setAgreeText(agreementText.toString());
        othersView.setAgreeClickListener(AgreeClickListener.create(this));
        othersView.setCouponClickListener(CouponClickListener.create(this, othersLab));
        othersView.setTipFeeClickListener(v -> onTipFeeClick(othersLab));

        // The last used pay type is restored and first shown as balance-sufficient;
        // updateTotalPrice corrects that once a preview supplies the balance.
        request.payType = PayTypeManager.getInstance().getLastPayType();
        othersView.setPayMode(request.payType, true);
        // The dialog is opened with the total at the moment of the click: delivery fee plus tip
        // minus coupon.
        othersView.setPayTypeClickListener(v -> presenter.showPayTypeDialog(getTotalPrice(), request.payType, 0));
        Map<String, Object> payTypeVal = new HashMap<>();
        payTypeVal.put("pay_type", StatisticsReporter.getPayTypeName(request.payType));
        reportView("b_banma_m6w9yv3g_mv", payTypeVal, othersLab);

        timeView.setOnClickListener(TimeClickListener.create(this));

        submitView.setSubmitListener(this::onSubmitClick);

        parseIntentExtras();
        if (abTestResult != null) {
            request.abtestResult = abTestResult;
        }
        // Each login event re-runs the preview unless an order has already been submitted;
        // onDestroy unsubscribes.
        subscription = LoginHelper.getInstance().observeLogin().subscribe(login -> refreshPreview());
        AnalyticsUtils.report("legwork_buy_preview");
    }

    /**
     * 解析页面入参
     */
    private void parseIntentExtras() {
        // Order matters: H5 order info and deep-link keywords fill the editor first, so a
        // goods_detail extra read later replaces that text, and parseOneMoreOrder runs last so its
        // query parameters win over the extras.
        Intent intent = getActivityIntent();
        if (intent != null) {
            parseH5OrderInfo(intent);
            parseSearchParams(intent);
            if (intent.hasExtra("goods_category")) {

                // A category seeds the editor hint, the tag list, the request's category id and
                // type, and the first-level tag that later reports use.
                GoodsCategory category = (GoodsCategory) BundleUtils.getSerializable(intent, "goods_category");
                if (category == null) {
                    return;
                }

                if (!TextUtils.isEmpty(category.defaultInput)) {
                    editView.setEditHint(category.defaultInput);
                }

                if (category.tags != null && category.tags.size() > 0) {
                    setTags(category.tags, category.specialTags);
                }
                request.purchaseGoodCategoryId = category.id;
                request.purchaseGoodType = category.type;

                tagName = category.name;
                tagId = category.id;
                GoodsTag tag = new GoodsTag();
                tag.tagId = tagId;
                tag.tagName = tagName;
                request.firstGoodsTag = tag;
                // The "for all" category gets its own editor title; any other category name is
                // formatted into the tag title string.
                if (TextUtils.equals(tagName, getString(R.string.legwork_preview_buy_tag_for_all))) {
                    editView.setEditTitle(getString(R.string.legwork_preview_buy_edit_title_for_all));
                } else {
                    editView.setEditTitle(getString(R.string.legwork_preview_buy_edit_tag_title, tagName));
                }
            }
            if (intent.hasExtra("goods_detail")) {
                String detail = BundleUtils.getString(intent, "goods_detail");
                if (!TextUtils.isEmpty(detail)) {
                    editView.setEditText(detail);
                }
            }
            if (intent.hasExtra("one_more_order_id")) {
                request.oneMoreOrderId = BundleUtils.getLong(intent, "one_more_order_id", 0L);
            }
            if (intent.hasExtra("order_source")) {
                orderSource = BundleUtils.getString(intent, "order_source");
            }
            if (intent.hasExtra("abtestResult")) {
                abTestResult = (HashMap<String, String>) BundleUtils.getSerializable(intent, "abtestResult");
            }
            if (intent.hasExtra("track_info")) {
                trackInfo = BundleUtils.getString(intent, "track_info");
            }
            // The flag needs both the extra to be present and its value true; previewEntrance then
            // tells the server which way the page was entered.
            showHold = intent.hasExtra("show_hold") && BundleUtils.getBoolean(intent, "show_hold", false);
            request.previewEntrance = showHold ? 1 : 0;
            parseOneMoreOrder(intent);
        }
    }

    public final void onBackClick(View view) {
        handleBack();
    }

    /**
     * Nothing is submitted before a preview has returned an order token; without one, the click
     * only requests a preview. Checks then run in order (goods text, pickup address, recipient,
     * server block), and the first failing one shows its toast.
     */
    public final void onSubmitClick(View view) {
        boolean canSubmit = false;
        if (TextUtils.isEmpty(request.orderToken)) {
            requestPreview();
        } else if (TextUtils.isEmpty(editView.getEditContent().trim())) {
            ToastUtil.show(getString(R.string.legwork_preview_buy_submit_goods));
        } else if (senderView.isAddressEmpty()) {
            ToastUtil.show(getString(R.string.legwork_preview_buy_submit_sender));
        } else if (!recipientView.isAddressVisible()) {
            ToastUtil.show(getString(R.string.legwork_preview_buy_submit_recipient));
        } else if (submitBlocked) {
            ToastUtil.show(submitBlockedMessage);
        } else {
            canSubmit = true;
        }
        if (canSubmit) {
            submitOrder(PreviewRequest.SUBMIT_FROM_ORDER);
            reportClick("b_he8zjhld", null, submitView.withAbTest(null));
        }
    }


    @Override
    public void onDestroy() {
        // Dismisses the back-confirmation dialog so it does not outlive the page, and detaches the
        // pay presenter so it no longer calls back into this fragment.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        // A user who is not logged in is sent to log in; the preview then comes from the login
        // subscription, not from here. A logged-in user gets a preview unless an order was already
        // submitted.
        boolean isLogin = LoginHelper.getInstance().isLogin();
        if (!isLogin) {//用户未登录
            LoginHelper.getInstance().login(getContext());
        }
        if (isLogin && !submitting) {
            requestPreview();
        }
        if (getActivity() != null) {
            Map<String, Object> val = new HashMap<>();
            val.put("businessType", 2);
            StatisticsReporter.addCommonParams(val);
            StatisticsReporter.pageView(getActivity(), "paotui_c_cfmord_sw", val, getPageLab((Map) null));
        }
        super.onResume();
    }

    @Override
    public final void handleBack() {
        // Any typed goods text, pickup text, visible recipient, goods price, tip or coupon counts
        // as input worth confirming before leaving; with none, the page closes at once.
        boolean hasInput = !TextUtils.isEmpty(editView.getEditContent()) || senderView.hasAddressText()
                || recipientView.isAddressVisible() || goodsPrice > 0.0 || getTipFee() > 0.0
                || othersView.getCouponDiscount() != 0.0;
        if (hasInput) {
            if (confirmDialog == null) {
                confirmDialog = new CommonDialog(getContext());
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setContent(R.string.legwork_preview_back_remind_body);
                confirmDialog.setConfirmText(R.string.legwork_preview_back_ok);
                confirmDialog.setCancelText(R.string.legwork_preview_back_cancel);
                confirmDialog.setConfirmTextColor(getResources().getColor(R.color.legwork_common_text_color_FFFFB000));
                // The dialog is built once and reused; confirming finishes the activity and
                // cancelling does nothing.
                confirmDialog.confirmListener = this::finishActivity;
                confirmDialog.cancelListener = () -> { };
            }
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
                reportView("b_anfttj8f", null, null);
            }
        } else {
            finishActivity();
        }
    }

    /**
     * Deep-link query parameters are read after the extras, so a valid one_more_order_id or
     * order_source here replaces the extra of the same name. A non-numeric id is only logged and
     * leaves the earlier value.
     */
    private void parseOneMoreOrder(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }

        Uri uri = intent.getData();
        String oneMoreOrderId = uri.getQueryParameter("one_more_order_id");
        String from = uri.getQueryParameter("order_source");
        if (!TextUtils.isEmpty(oneMoreOrderId)) {
            try {
                request.oneMoreOrderId = Long.parseLong(oneMoreOrderId);
            } catch (Exception e) {
                LogUtils3.error("jumpOneMore", e);
            }
        }
        if (!TextUtils.isEmpty(from)) {
            orderSource = from;
        }
    }

    private void parseSearchParams(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        Uri uri = intent.getData();

        // A keyword longer than MAX_INPUT_LENGTH is cut before it reaches the editor: 130
        // characters become the first 100.
        String editText = uri.getQueryParameter("pt_search_keyword");
        if (!TextUtils.isEmpty(editText)) {
            if (editText.length() > MAX_INPUT_LENGTH) {
                editText = editText.substring(0, MAX_INPUT_LENGTH);
            }
            editView.setEditText(editText);
        }

        String address = uri.getQueryParameter("pt_poi_address");
        if (!TextUtils.isEmpty(address)) {
            String longitude = uri.getQueryParameter("pt_poi_longitude");
            String latitude = uri.getQueryParameter("pt_poi_latitude");
            try {
                // Coordinates arrive as integer strings; only a successful parse marks the page as
                // fromDeepLink, which onPreviewFail code 10106 uses to drop this pickup point.
                request.fetchLongitude = Integer.parseInt(longitude);
                request.fetchLatitude = Integer.parseInt(latitude);
                request.fetchAddress = address;
                fromDeepLink = true;
                setSenderMode(true, address);
                updateMapLocation();

            } catch (NumberFormatException e) {
                LogUtils3.error("buy_preview", "Parse address fail! addr=", address, ", lng=", longitude, ", lat=", latitude);
            }

        }
    }

    private void parseH5OrderInfo(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }

        Uri uri = intent.getData();
        String orderInfo = uri.getQueryParameter("orderInfo");

        if (TextUtils.isEmpty(orderInfo)) {
            return;
        }

        try {
            // The parsed channel, banner id and brand id are written into shared static holders,
            // so they affect reporting outside this page too.
            h5OrderInfo = GsonFactory.createGson().fromJson(orderInfo, H5OrderInfo.class);
            if (!TextUtils.isEmpty(h5OrderInfo.channel)) {
                HostInfo.getInstance().channel = h5OrderInfo.channel;
            }
            if (!TextUtils.isEmpty(h5OrderInfo.bannerId)) {
                StatisticsReporter.bannerId = h5OrderInfo.bannerId;
            }
            if (!TextUtils.isEmpty(h5OrderInfo.legworkbrandId)) {
                StatisticsReporter.legworkBrandId = h5OrderInfo.legworkbrandId;
            }
        } catch (JsonSyntaxException e) {
            LogUtils3.error("buy_preview", "解析爆款页orderInfo失败", e);
        }

        // Called even after a parse error; applyH5OrderInfo then returns at once, because
        // h5OrderInfo stays null.
        applyH5OrderInfo();
    }

    /**
     * 用爆款页带入的商品信息填充页面
     */
    private void applyH5OrderInfo() {
        if (h5OrderInfo == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();

        try {
            String from = h5OrderInfo.order_source;
            if (!TextUtils.isEmpty(from)) {
                orderSource = from;
            }
            // Goods with a count of 0 or less are skipped. A good without standards gives one
            // line; otherwise each standard with a positive count gives its own line, so a good
            // with standards of counts 2 and 0 yields one line.
            if (h5OrderInfo.goodList != null && h5OrderInfo.goodList.size() > 0) {
                for (OrderGood good : h5OrderInfo.goodList) {
                    if (good.count > 0) {
                        if (good.standard == null) {
                            stringBuilder.append(formatGoodsLine(h5OrderInfo.poiName, good.name, "", good.count));
                        } else {
                            for (OrderStandard standard : good.standard) {
                                if (standard.count > 0) {
                                    stringBuilder.append(formatGoodsLine(h5OrderInfo.poiName, good.name, standard.name, standard.count));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ignore) {
            LogUtils3.error("buy_preview", "h5 Order Info format error");
        }
        // The additional description is appended after all goods lines, and the whole text
        // replaces whatever the editor held.
        if (!TextUtils.isEmpty(h5OrderInfo.additionalDescription)) {
            stringBuilder.append(h5OrderInfo.additionalDescription);
        }
        editView.setEditText(stringBuilder.toString());
        request.extension = h5OrderInfo.extension;
        request.businessType = h5OrderInfo.businessType;
        // totalPrice is divided by 100 after widening to double, so 1250 becomes 12.5, which is
        // also the goodsPrice later sent in previews and submits.
        goodsPrice = (double) h5OrderInfo.totalPrice / 100;
        goodsView.setEstimatePrice(h5OrderInfo.isPriceEditable, goodsPrice);

        // Locks the sender into mode 3 when the H5 info hides address options; otherwise nothing
        // changes here.
        applyH5Address("");
    }

    /**
     * An empty standard leaves two spaces: ("A", "Tea", "", 2) gives "A Tea  ＊2" followed by a
     * newline.
     */
    private String formatGoodsLine(String shop, String goods, String standard, int count) {
        return shop + " " + goods + " " + standard + " ＊" + count + "\n";
    }

    /**
     * Copies the latest editor text, goods price and tip into the request before submitting.
     * submitEntrance is stored first, so that a submit postponed by the pay-type dialog can be
     * repeated with the same entrance from onPayTypeSelected.
     */
    private void submitOrder(int submitEntrance) {

        request.purchaseGoodDetail = editView.getEditContent();
        request.purchaseGoodPrice = goodsPrice;
        request.tipFee = getTipFee();
        request.submitEntrance = submitEntrance;
        if (checkPayTypeBeforeSubmit()) {
            return;
        }
        ((BuyPreviewPresenter) BuyPreviewFragment.super.presenter).submit();
    }

    /**
     * 未选择支付方式或余额不足时先弹出支付方式选择
     *
     * @return true代表弹窗
     */
    private boolean checkPayTypeBeforeSubmit() {
        double total = getTotalPrice();
        // Submits directly when a pay type is set and it is not 3, or there is no preview yet, or
        // the balance covers the total. Example: type 3, balance 5 and total 7 opens the dialog;
        // type 0 always opens it.
        if (request.payType != 0 && (request.payType != 3 || orderPreview == null || !(orderPreview.balanceAmount < total))) {
            return false;
        }
        logPayType("提单前-弹窗 未选择支付方式或者余额不足 选择完支付方式直接提单");
        // payFrom 1 and payPending mark the dialog as part of a submit, so the selection callback
        // submits instead of only refreshing the preview.
        presenter.payFrom = 1;
        presenter.showPayTypeDialog(total, request.payType, 0);
        payPending = true;
        return true;
    }

    /**
     * Lists longer than MAX_TAGS are cut with subList before they reach the editor; shorter lists
     * are passed through whole.
     */
    private void setTags(List<String> tags, List<String> specialTags) {
        if (tags.size() > MAX_TAGS) {
            editView.setTagLists(tags.subList(0, MAX_TAGS - 1), specialTags);
        } else {
            editView.setTagLists(tags, specialTags);
        }
    }

    /**
     * Restores the pickup point saved when manual mode was entered, shows it as the preselected
     * address and re-previews with it.
     */
    public final void onAssignRadioClick(Map map, View v) {
        saveOrRestoreFetchAddress(false);
        setSenderMode(true, savedFetchAddress);
        requestPreview();
        reportClick("b_278mbk18", null, map);
    }

    /**
     * Switching to nearby buying saves the current pickup point and clears it from the request
     * before the preview runs.
     */
    public final void onNearToBuyClick(Map map, View v) {
        setSenderMode(false, "");
        requestPreview();
        reportClick("b_mzyu6o3x", null, map);
    }


    /**
     * 加小费：the tip dialog offers the preview's tip options up to its maximum.
     */
    void onTipFeeClick(Map<String, Object> lab) {
        reportClick("", null, lab);
        // With no preview yet, the dialog gets a maximum of 0 and no preset list; otherwise
        // tipfeeMax is truncated to a long.
        long tipFeeMax = 0;
        ArrayList<Integer> tipFees = null;
        if (orderPreview != null) {
            tipFeeMax = (long) orderPreview.tipfeeMax;
            if (orderPreview.commonConfig != null) {
                tipFees = orderPreview.commonConfig.tipfees;
            }
        }
        TipFeeDialogFragment.newInstance(getFragmentManager(), getTipFee(), 0, tipFees, tipFeeMax, new TipFeeDialogFragment.TipFeeListener() {
            @Override
            public void onTipSelected(long tipFee, int tipMode) {
                // The new tip is stored in othersView, which getTipFee reads; the local total
                // updates first, then the preview refreshes the server-side fees.
                othersView.setTipFee(tipFee);
                updateTotalPrice();
                refreshPreview();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onDismissed() {
            }
        });
    }

    /**
     * addressType 1 asks about the place to buy at (recipient coordinates sent), 2 about the
     * recipient (place coordinates sent).
     */
    CheckSupportBean getCheckSupportBean(int addressType) {
        // For addressType 1 only the recipient coordinates are filled, for 2 only the pickup ones;
        // any other value leaves both pairs at the bean's defaults.
        CheckSupportBean bean = new CheckSupportBean();
        bean.addressType = addressType;
        bean.businessType = 2;
        bean.isAddressDegrade = orderPreview != null && orderPreview.isAddressDegrade();
        bean.businessTypeTag = request.businessTypeTag;
        if (addressType == 1) {
            bean.recipientLatitude = request.recipientLatitude;
            bean.recipientLongitude = request.recipientLongitude;
        } else if (addressType == 2) {
            bean.fetchLatitude = request.fetchLatitude;
            bean.fetchLongitude = request.fetchLongitude;
        }
        return bean;
    }

    //选择地址时跳转地址选择
    void bindAddressSelector(View view) {
        // Clicks on the given view open the address selector; initView binds it to the recipient
        // view.
        view.setOnClickListener(AddressSelectorClickListener3.create(this, view));
    }


    //重新拉取preview
    public final void refreshPreview() {
        // Shared by the login subscription and the tip dialog; both stop re-previewing once an
        // order has been submitted.
        if (!submitting) {
            requestPreview();
        }
    }

    void initCalendar() {
        // The calendar always uses a fixed GMT+8 zone, not the device zone, so the hour and minute
        // chosen in the picker are read in that zone.
        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
    }

    /**
     * 根据选中的日期、小时、分钟更新送达时间
     */
    void updateReserveTime() {
        // Index 0 of day and hour stands for deliver now: the view shows the preview's estimated
        // time in milliseconds, or 0 with no preview, and pickupTime 0 tells the server there is
        // no booking.
        if (dayIndex == 0 && hourIndex == 0) {
            //立即送达
            timeView.setInTimeDeliveryTime(orderPreview == null ? 0L : 1000L * orderPreview.estimateDeliveryTime);
            request.pickupTime = 0;
            return;
        }

        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        // Only the second day puts its label into the text; the first day shows just the time, so
        // day 1, hour "14" and minute "30" read "指定" + dayList[1] + "14:30送达".
        String dayFormat = dayIndex == 1 ? dayList.get(dayIndex) : "";
        String hour = hourList.get(dayIndex).get(hourIndex);
        String minute = minuteList.get(dayIndex).get(hourIndex).get(minuteIndex);
        String deliveryTime = formatter.format("指定%1$s%2$s:%3$s送达", dayFormat, hour, minute).toString();
        timeView.setReserveDeliveryTime(deliveryTime);

        //更新提单的时间请求参数
        initCalendar();
        calendar.setTimeInMillis(baseTimeMillis);

        if (dayIndex == 1) {
            // A lenient Calendar carries a day past the month end into the next month, so adding
            // one on the last day still gives tomorrow.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        }
        int hourI = 0;
        try {
            // A non-numeric hour or minute entry becomes 0 here instead of failing.
            hourI = Integer.parseInt(hourList.get(dayIndex).get(hourIndex));
        } catch (Exception ignore) {
        }

        int minuteI = 0;
        try {
            minuteI = Integer.parseInt(minuteList.get(dayIndex).get(hourIndex).get(minuteIndex));
        } catch (Exception ignore) {
        }
        calendar.set(Calendar.HOUR_OF_DAY, hourI);
        calendar.set(Calendar.MINUTE, minuteI);
        calendar.set(Calendar.SECOND, 0);

        // Milliseconds left over from baseTimeMillis are dropped by the division, so pickupTime is
        // whole seconds at the chosen hour and minute with second 0.
        request.pickupTime = (int) (calendar.getTimeInMillis() / 1000);

    }

    /**
     * Returns true only when H5 info is present with address options hidden, which tells
     * setSenderMode to stop; the mode-3 view and tag 0 are applied each time it is called.
     */
    private boolean applyH5Address(String addr) {

        if (request == null) {
            return false;
        }

        if (h5OrderInfo != null && !h5OrderInfo.isAddressOptionsVisible) {
            //爆款请求，只展示地址(businessTypeTag = 0)
            senderView.applyBuyMode(3, addr);
            request.businessTypeTag = 0;
            return true;
        }
        return false;

    }

    /**
     * Keeps the sender view, request.businessTypeTag and the map centre in step: tag 0 with mode 2
     * for a preselected pickup point, tag 1 with mode 1 for manual entry.
     */
    private void setSenderMode(boolean addressSelected, String addr) {
        //爆款请求（不可修改地址）直接返回

        if (applyH5Address(addr)) {
            return;
        }

        if (addressSelected) {
            //预选地址
            senderView.applyBuyMode(2, addr);
            request.businessTypeTag = 0;
        } else {
            //手动输入地址
            saveOrRestoreFetchAddress(true);

            senderView.applyBuyMode(1, "");

            // The pickup fields are cleared only when the sender view still has address text.
            if (senderView.hasAddressText()) {
                clearFetchAddress();
            }

            request.businessTypeTag = 1;
            // In manual mode the map follows the recipient coordinates, the same rule
            // updateMapLocation applies.
            presenter.updateLocation(request.recipientLongitude, request.recipientLatitude);
        }
    }

    /**
     * Refreshes goods text, price, tip and experiment results in the shared request before the
     * presenter sends the preview.
     */
    private void requestPreview() {
        request.purchaseGoodDetail = editView.getEditContent();
        request.purchaseGoodPrice = goodsPrice;
        request.tipFee = getTipFee();
        if (abTestResult != null) {
            request.abtestResult = abTestResult;
        }
        ((BuyPreviewPresenter) BuyPreviewFragment.super.presenter).preview();
    }

    private void updateCouponDiscount() {
        double couponDiscount = othersView == null ? 0.0 : othersView.getCouponDiscount();
        submitView.setDiscount(couponDiscount);
    }

    /**
     * Under pay type 3 a negative balance is taken as "could not query" and shown as sufficient;
     * otherwise sufficient means balance at least the total, so 6.5 against 7 marks it short.
     */
    private void updateTotalPrice() {
        double total = getTotalPrice();
        submitView.setTotalAmount(total);
        if (orderPreview != null && request.payType == 3) {
            double balanceAmount = orderPreview.balanceAmount;
            boolean isEnough = true;
            if (balanceAmount < 0.0) {
                //余额查询失败时不限制支付
                logPayType("更新费用 查不到余额 展示余额充足");
            } else {
                logPayType("更新费用 查看余额是否充足 " + (orderPreview.balanceAmount >= total));
                isEnough = orderPreview.balanceAmount >= total;
            }
            othersView.setPayMode(request.payType, isEnough);
        }
    }

    /**
     * Returns 0 until a preview with a fee view arrives, so totals computed before the first
     * preview contain only the tip minus the coupon.
     */
    double getDeliveryFee() {
        if (orderPreview != null && orderPreview.deliveryFeeView != null) {
            return orderPreview.deliveryFeeView.totalAmount;
        }
        return 0.0;
    }

    /**
     * Delivery fee 8, tip 2 and coupon 3 give 7; the goods price is not part of this total.
     */
    double getTotalPrice() {
        return getDeliveryFee() + getTipFee() - othersView.getCouponDiscount();
    }

    double getTipFee() {
        if (othersView == null) {
            return 0.0;
        }
        return othersView.getTipFee();
    }

    /**
     * Returns to deliver now, both in the view and in the request, and resets every picker index.
     */
    private void resetDeliveryTime() {
        timeView.setInTimeDeliveryTime(0L);
        request.pickupTime = 0;
        dayIndex = hourIndex = minuteIndex = 0;
    }

    /**
     * Clears the recipient in the view and the request and recenters the map. The house number,
     * address id and tag id in the request are not reset here.
     */
    private void clearRecipient() {
        recipientView.showAddressInput();
        request.recipientAddress = "";
        request.recipientName = "";
        request.recipientPhone = "";
        request.recipientLongitude = 0;
        request.recipientLatitude = 0;
        addressId = 0;
        landLinePhone = false;
        updateMapLocation();
    }

    private void clearFetchAddress() {
        request.fetchAddress = "";
        request.fetchLatitude = 0;
        request.fetchLongitude = 0;
        updateMapLocation();
    }

    /**
     * 清除优惠券相关信息
     */
    private void clearCoupon() {
        othersView.clearCoupon();
        request.couponViewId = "";
        updateCouponDiscount();
    }

    /**
     * Turns a null house number into an empty string so the request never holds null there.
     */
    private String safeHouseNumber(String houseNumber) {
        return TextUtils.isEmpty(houseNumber) ? "" : houseNumber;
    }


    /**
     * Copies a recommended or chosen address into every recipient field of the request and into
     * addressId and landLinePhone, then recenters the map for manual mode.
     */
    private void setRecipient(OrderAddress item) {
        if (request == null || item == null) {
            return;
        }
        request.recipientAddress = item.address;
        request.recipientHouseNumber = safeHouseNumber(item.houseNumber);
        request.recipientPhone = item.phone;
        request.recipientName = item.name;
        request.recipientLongitude = item.lng;
        request.recipientLatitude = item.lat;
        request.recipientAddressId = item.id;
        request.recipientAddressTagId = item.addressTag != null ? item.addressTag.tagId : 0;
        addressId = item.id;
        landLinePhone = item.isLandLinePhone;
        updateMapLocation();
    }

    @Override
    public final void onNavigationBack() {
        handleBack();
    }

    /**
     * When the request is null, every coordinate and businessTypeTag are zero; otherwise only the
     * coordinate pair matching addressType is filled.
     */
    CheckSupportBean buildCheckSupportBean(int addressType) {
        // 2：取货地址  1：收货地址
        CheckSupportBean checkSupportBean = new CheckSupportBean();
        checkSupportBean.addressType = addressType;
        checkSupportBean.businessType = 2;
        checkSupportBean.isAddressDegrade = orderPreview != null && orderPreview.isAddressDegrade();
        if (request != null) {
            if (addressType == 1) {
                checkSupportBean.fetchLatitude = 0;
                checkSupportBean.fetchLongitude = 0;
                checkSupportBean.recipientLatitude = request.recipientLatitude;
                checkSupportBean.recipientLongitude = request.recipientLongitude;
            } else if (addressType == 2) {
                checkSupportBean.fetchLatitude = request.fetchLatitude;
                checkSupportBean.fetchLongitude = request.fetchLongitude;
                checkSupportBean.recipientLatitude = 0;
                checkSupportBean.recipientLongitude = 0;
            }

            checkSupportBean.businessTypeTag = request.businessTypeTag;
        } else {
            checkSupportBean.fetchLongitude = 0;
            checkSupportBean.fetchLatitude = 0;
            checkSupportBean.recipientLongitude = 0;
            checkSupportBean.recipientLatitude = 0;
            checkSupportBean.businessTypeTag = 0;
        }

        return checkSupportBean;
    }

    /**
     * Saving copies the request's pickup fields into the saved fields; restoring copies them back
     * and recenters the map.
     */
    private void saveOrRestoreFetchAddress(boolean save) {
        if (save) {
            //记录预选地址值
            savedFetchAddress = request.fetchAddress;
            savedFetchLongitude = request.fetchLongitude;
            savedFetchLatitude = request.fetchLatitude;
        } else {
            //恢复预选地址值
            request.fetchAddress = savedFetchAddress;
            request.fetchLongitude = savedFetchLongitude;
            request.fetchLatitude = savedFetchLatitude;

            updateMapLocation();
        }
    }

    /**
     * Runs only for show_hold pages without category tags; it is called after failed previews and
     * after previews that carry no category tags.
     */
    private void showHoldTags() {
        if (showHold && !hasCategoryTags) {
            List<String> holdTagList = new ArrayList<>();
            holdTagList.add(getString(R.string.legwork_preview_buy_edit_hold_tag_need_ticket));
            holdTagList.add(getString(R.string.legwork_preview_buy_edit_hold_tag_contact_me));
            setTags(holdTagList, null);
            editView.setEditHint(getString(R.string.legwork_preview_buy_edit_content_hold));
        }
    }

    void reportClick(String action, Map<String, Object> val, Map<String, Object> lab) {
        if (getActivity() == null) {
            return;
        }
        StatisticsReporter.moduleClick(getActivity(), action, "paotui_c_cfmord_sw", val, lab);
    }

    private void reportView(String action, Map<String, Object> val, Map<String, Object> lab) {
        if (getActivity() == null) {
            return;
        }
        StatisticsReporter.moduleView(getActivity(), action, "paotui_c_cfmord_sw", val, lab);
    }

    /**
     * Sends one exposure per tag string, each with the current first-level tag and a track_info
     * built from the preview's trackInfo when a preview exists.
     */
    private void reportTagExposure(List<String> tips) {
        FragmentActivity activity = getActivity();
        if (tips == null || activity == null || editView == null) {
            return;
        }
        for (String tip : tips) {
            Map<String, Object> val = new HashMap<>();
            val.put("businessType", 2);
            val.put("tag_name", tagName);
            val.put("tag_id", tagId);
            val.put("tag", tip);
            val.put("track_info", StatisticsReporter.buildTrackInfo(tip, "tag", orderPreview == null ? null : orderPreview.trackInfo));
            StatisticsReporter.addCommonParams(val);
            reportView("b_kaszt6w4", val, editView.withAbTest(null));
        }
    }

    @Override
    public final void selectPayType(int payType) {
        onPayTypeSelected(payType);
    }

    @Override
    public final void updateBalance(double balance) {
        onBalanceQueried(balance);
    }

    @Override
    public final void showPayError(int errorCode, String errorMsg) {
        onPayFail(errorCode, errorMsg);
    }

    /**
     * Only a successful result is acted on, by opening the order detail; failures come through
     * showPayError instead.
     */
    @Override
    public final void onPayResult(boolean result, String payType, Map<String, Object> payTypes) {
        if (result) {
            onPaySuccess();
        }
    }

    @Override
    public final void dismissPayDialog() {
        onPayTypeDismiss();
    }

    @Override
    public final void refreshPayTypes() {
    }

    @Override
    public final void showPayDialog() {
    }

    @Override
    public final void showPayLoading() {
        showLoading();
    }

    public final void onPayTypeStatistics(boolean click, String bid, Map<String, Object> val) {

        if (click) {
            reportClick(bid, val, null);
        } else {
            reportView(bid, val, null);
        }
    }

    /**
     * Store the chosen type and show it as sufficient. A pending submit is repeated with its
     * stored entrance; otherwise a fresh preview is fetched so fees and balance match the new
     * type.
     */
    public final void onPayTypeSelected(int payType) {
        if (request == null) {
            return;
        }

        request.payType = payType;
        if (othersView != null) {
            othersView.setPayMode(payType, true);
        }

        // A choice made after a submit lifts the block on previews, so later refreshes run again.
        if (submitting) {
            submitting = false;
        }

        if (payPending) {
            logPayType("提单前完成支付方式选择 直接提单");
            payPending = false;
            //支付方式选择后重新提单
            submitOrder(request.submitEntrance);
        } else {
            logPayType("点击支付方式弹窗选择支付方式后||余额降级 触发preview");
            ((BuyPreviewPresenter) BuyPreviewFragment.super.presenter).preview();
        }
    }

    /**
     * Closing the dialog without choosing still refreshes the preview unless an order was already
     * submitted, and it always drops a pending submit.
     */
    public final void onPayTypeDismiss() {
        if (!submitting) {
            ((BuyPreviewPresenter) BuyPreviewFragment.super.presenter).preview();
        }
        payPending = false;
    }

    public final void onPaySuccess() {
        onPayResult(true);
    }

    /**
     * Every failure is reported first. State 3 only re-previews; state 4 reopens the pay-type
     * dialog with code 16002 and marks the submit pending, so the next choice submits again.
     */
    public final void onPayFail(int failState, String errorMsg) {
        onPayResult(false);
        switch (failState) {
            case 3:
                ((BuyPreviewPresenter) BuyPreviewFragment.super.presenter).preview();
                return;

            case 4:
                payPending = true;
                presenter.payFrom = 1;
                presenter.showPayTypeDialog(getTotalPrice(), 3, 16002);
                break;

            default:
                break;
        }
    }

    /**
     * An unchanged balance or a missing preview is ignored; a new value is stored in the preview
     * and recomputes the total and the sufficiency flag.
     */
    public final void onBalanceQueried(double balanceAmount) {
        if (orderPreview == null || orderPreview.balanceAmount == balanceAmount) {
            return;
        } else {
            orderPreview.balanceAmount = balanceAmount;
            updateTotalPrice();
        }

    }

    /**
     * Manual pickup (tag 1) centres on the recipient; tag 0 with a preselected or H5 pickup point,
     * or no address, centres on the pickup coordinates.
     */
    private void updateMapLocation() {
        if (request == null) {
            return;
        }
        if (request.businessTypeTag == 1) {
            //手动输入地址，使用收货地址
            presenter.updateLocation(request.recipientLongitude, request.recipientLatitude);
        } else {
            //预选地址 || 无地址 || 爆款
            presenter.updateLocation(request.fetchLongitude, request.fetchLatitude);
        }
    }

    private void logPayType(String log) {
        LogUtils3.info("pay_type_buy", log);
    }


    /**
     * Applies a preview to the page. The exposure reports for the first preview run even when the
     * result is null; after that the request gets the token, sender, fee and coupon, and the views
     * are refilled and totals recomputed.
     */
    @Override
    public final void onPreviewSuccess(OrderPreviewBean result) {
        if (firstPreview) {
            int senderDefault = result != null && result.recommendSender != null
                    && !TextUtils.isEmpty(result.recommendSender.getAddress()) ? 1 : 0;
            Map<String, Object> senderVal = new HashMap<>();
            senderVal.put("show_hasdefaultvalue", senderDefault);
            reportView("b_r3y47rlx", senderVal, senderView.withAbTest(null));

            CouponPreviewBean couponPreview = result == null ? null : result.couponPreview;
            int couponDefault = couponPreview != null && !couponPreview.disable
                    && (couponPreview.count != 0 || couponPreview.amount != 0.0) ? 1 : 0;
            Map<String, Object> couponVal = new HashMap<>();
            couponVal.put("show_hasdefaultvalue", couponDefault);
            reportView("b_b8dy6cw6", couponVal, othersView.withAbTest(null));

            int recipientDefault = result != null && result.recommendRecipient != null
                    && !TextUtils.isEmpty(result.recommendRecipient.getAddress()) ? 1 : 0;
            Map<String, Object> recipientVal = new HashMap<>();
            recipientVal.put("show_hasdefaultvalue", recipientDefault);
            recipientVal.put("add_recommend",
                    result != null && result.recommendRecipient != null ? result.recommendRecipient.rcmdLevel : 0);
            reportView("b_ftlqoyaq", recipientVal, recipientView.withAbTest(null));
            firstPreview = false;
        }
        if (result == null) {
            return;
        }

        // The token stored here is what onSubmitClick checks; an empty one means the next click
        // only requests another preview.
        request.orderToken = result.orderToken;
        // A recommended sender replaces the pickup point in the request on every preview, even one
        // the user chose.
        if (result.recommendSender != null) {
            request.fetchAddress = result.recommendSender.address;
            request.fetchHouseNumber = safeHouseNumber(result.recommendSender.houseNumber);
            request.fetchLongitude = result.recommendSender.lng;
            request.fetchLatitude = result.recommendSender.lat;
            updateMapLocation();
        }
        if (result.deliveryFeeView != null) {
            request.deliveryFee = result.deliveryFeeView.totalAmount;
        }
        // A missing or disabled coupon clears the coupon id, so a submit never carries a coupon
        // the server turned off.
        if (result.couponPreview == null || result.couponPreview.disable) {
            request.couponViewId = "";
        } else {
            request.couponViewId = result.couponPreview.couponViewId;
        }
        // A repeat order's id comes back as a string; a non-numeric value is logged and leaves the
        // earlier id.
        if (result.oneMoreBuyOrder != null) {
            try {
                request.oneMoreOrderId = Long.parseLong(result.oneMoreBuyOrder.orderViewId);
            } catch (NumberFormatException ignore) {
                LogUtils3.error("buy_preview", ignore);
            }
        }

        //赋值整个订单数据
        this.orderPreview = result;

        if (result.oneMoreBuyOrder != null) {
            if (!TextUtils.isEmpty(result.oneMoreBuyOrder.goodsNames)) {
                editView.setEditText(result.oneMoreBuyOrder.goodsNames);
            }
            // 根据再来一单的类型设置取货方式
            if (result.oneMoreBuyOrder.businessTypeTag == 1) {
                setSenderMode(false, "");
            } else {
                setSenderMode(true, result.recommendSender != null ? result.recommendSender.getAddress() : "");
            }

            // Tags already set from the intent are kept; the repeat order's tags fill only empty
            // slots.
            if (request.firstGoodsTag == null) {
                request.firstGoodsTag = result.oneMoreBuyOrder.firstGoodsTag;
            }

            if (request.secondGoodsTags == null) {
                request.secondGoodsTags = result.oneMoreBuyOrder.secondGoodsTags;
            }

            if (secondGoodsTags.isEmpty() && result.oneMoreBuyOrder.secondGoodsTags != null) {
                secondGoodsTags.addAll(result.oneMoreBuyOrder.secondGoodsTags);
            }

            if (TextUtils.isEmpty(tagName) && result.oneMoreBuyOrder.firstGoodsTag != null) {
                tagName = result.oneMoreBuyOrder.firstGoodsTag.tagName;
                tagId = result.oneMoreBuyOrder.firstGoodsTag.tagId;
            }
        } else {
            if (result.recommendSender != null) {
                String addr = result.recommendSender.getAddress();
                if (!TextUtils.isEmpty(addr)) {
                    setSenderMode(true, addr);
                } else {
                    setSenderMode(false, "");
                }
            }
        }

        if (result.recommendRecipient != null) {
            // The suggestion area is used only with the experiment on, no repeat order and
            // rcmdLevel 2. The recipient is then cleared and only shown as a suggestion, so the
            // request holds no recipient until the user accepts one.
            boolean suggestAreaEnable = suggestAddressEnabled
                    && request.oneMoreOrderId == 0L
                    && result.recommendRecipient.rcmdLevel == 2;
            if (suggestAreaEnable) {
                clearRecipient();
                recipientView.setAddress(result.recommendRecipient);
            } else {
                setRecipient(result.recommendRecipient);
                recipientView.setOrderAddress(result.recommendRecipient);
            }
        } else {
            recipientView.showAddressInput();
        }

        // Category tags, when present, replace the editor's tag list; otherwise the hold tags may
        // be shown. A default input from the preview beats the hold hint, and the hold hint is
        // used only if no preview hint has been applied.
        if (result.purchaseCategory != null) {
            if (result.purchaseCategory.tags != null && result.purchaseCategory.tags.size() > 0) {
                setTags(result.purchaseCategory.tags, result.purchaseCategory.specialTags);
                if (!tagsApplied) {
                    reportTagExposure(result.purchaseCategory.tags);
                    reportTagExposure(result.purchaseCategory.specialTags);
                    tagsApplied = true;
                }
                hasCategoryTags = true;
            } else {
                showHoldTags();
            }

            if (!TextUtils.isEmpty(result.purchaseCategory.defaultInput)) {
                editView.setEditHint(result.purchaseCategory.defaultInput);
                hasEditHint = true;
            } else if (showHold && !hasEditHint) {
                editView.setEditHint(getString(R.string.legwork_preview_buy_edit_content_hold));
            }
        } else {
            showHoldTags();
        }
        othersView.setCouponData(result.couponPreview);

        // Only the first tip message is shown, and only when its text is not empty.
        if (result.tipMessages != null && !result.tipMessages.isEmpty()) {
            TipMessage tipMessage = result.tipMessages.get(0);
            if (tipMessage != null && !TextUtils.isEmpty(tipMessage.message)) {
                ToastUtil.show(tipMessage.message);
            }
        }

        // budgetMax is read through orderPreview, which already holds this result, so it matches
        // result.commonConfig.
        if (result.commonConfig != null) {
            setGoodsDescription(result.commonConfig.budgetText);
            budgetMax = orderPreview.commonConfig.budgetMax;
        }
        // The steps below read this.orderPreview, through setBookingBuy and getDeliveryFee, which
        // is why the result is stored before them. The totals are recomputed last so the fee and
        // the coupon are both current.
        setBookingBuy();
        setOthersDistance(result.distance);
        updateBottomMargin();
        othersView.setDeliveryFee(getDeliveryFee());
        updateCouponDiscount();
        updateTotalPrice();
        //页面数据加载完毕
        speedMeterTask.recordStep("activity_data_ready").report();

    }

    /**
     * When booking is supported, a time already chosen is kept and only deliver-now shows the
     * estimate; without booking the picker is disabled and the estimate is always shown. Callers
     * must ensure orderPreview is not null.
     */
    private void setBookingBuy() {
        if (orderPreview.prebookBuySupport == 1) {
            timeView.setTimeEnabled(true);
            if (request.pickupTime == 0) {
                timeView.setInTimeDeliveryTime(orderPreview.estimateDeliveryTime * 1000L);
            }

            reportView("b_kn818wpo", null, timeView.withAbTest(null));
        } else {
            timeView.setTimeEnabled(false);
            timeView.setInTimeDeliveryTime(orderPreview.estimateDeliveryTime * 1000L);
        }
    }

    private void setOthersDistance(int distance) {
        othersView.setDistance(distance);
    }

    private void setGoodsDescription(String text) {
        if (!TextUtils.isEmpty(text)) {
            goodsView.setGoodsDescription(text);
        }
    }

    /**
     * 根据是否展示额外费用提示调整滚动区域的底部间距
     */
    private void updateBottomMargin() {
        // With an extra fee and a reason, the hint shows the reason and the scroll area's bottom
        // margin grows by the hint height, so the hint does not cover the content.
        int bottomHeight = getResources().getDimensionPixelOffset(R.dimen.legwork_preview_buy_bottom_height);
        if (orderPreview != null && orderPreview.deliveryFeeView != null && orderPreview.deliveryFeeView.hasExtraFee
                && !TextUtils.isEmpty(orderPreview.deliveryFeeView.extraFeeReason)) {
            hintView.setExtraFeeReason(orderPreview.deliveryFeeView.extraFeeReason);
            bottomHeight += getResources().getDimensionPixelOffset(R.dimen.legwork_preview_buy_bottom_hint_height);
        } else {
            hintView.setExtraFeeReason("");
        }
        if (scrollView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.bottomMargin = bottomHeight;
            scrollView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Every failure shows its message; VIP card purchases stop there. Other codes repair the
     * request and usually preview again: 10311 drops the token, 10310 the coupon, 12500 and 12501
     * the booked time, 10316 the recipient, and 16003 switches to pay type 1.
     */
    @Override
    public final void onPreviewFail(boolean vipCardPurchase, int code, String message) {
        showHoldTags();
        if (vipCardPurchase) {
            ToastUtil.show(message);
            return;
        }
        ToastUtil.show(message);

        switch (code) {
            case 10106:
                // Only a pickup point taken from the deep link is cleared; otherwise the failure
                // leaves the sender as it is.
                if (fromDeepLink) {
                    clearFetchAddress();
                    setSenderMode(true, "");
                }
                return;
            case 10316:
                clearRecipient();
                return;
            case 16003:
                logPayType("preview 余额降级转在线支付");
                payPending = false;
                onPayTypeSelected(1);
                return;
            case 10309:
                requestPreview();
                return;
            case 10310:
                clearCoupon();
                requestPreview();
                return;
            case 10311:
                request.orderToken = "";
                requestPreview();
                return;
            case 12500:
                resetDeliveryTime();
                timeView.setTimeEnabled(false);
                requestPreview();
                return;
            case 12501:
                resetDeliveryTime();
                requestPreview();
                return;
            default:
                break;
        }
    }

    /**
     * Marks the order as submitted before checking the bean, so previews stay off even if the bean
     * is missing. A repeat order sets RESULT_OK on the activity.
     */
    @Override
    public final void onSubmitSuccess(SubmitBean bean) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        submitting = true;
        if (request.oneMoreOrderId != 0L) {
            activity.setResult(Activity.RESULT_OK);
        }
        if (bean == null) {
            ToastUtil.show(getString(R.string.legwork_preview_buy_submit_info_error));
            return;
        }
        orderId = bean.orderViewId;
        reportSubmitOrder();
        // Pay type 3 pays through PayPresenter by order id; any other type launches external
        // payment with request code 18, whose result returns through onActivityResult.
        if (request.payType == 3) {
            presenter.payByBalance(orderId);
        } else {
            PayUtils.startPay(this, 18, bean.payTradeNo, bean.payToken);
        }
        AnalyticsUtils.report("legwork_buy_submit");
        // Totals of at least 0.1 and below 1.0 are reported as an amount error with the order id;
        // 0.5 is reported, 1.0 and 0.05 are not.
        if (getTotalPrice() < 1.0 && getTotalPrice() >= 0.1) {
            AnalyticsUtils.reportError("legwork_buy_order_amount_error", null, 15043,
                    "帮买支付金额异常，订单id:" + orderId, null);
        }
    }

    /**
     * Builds the submit report from the order source, track info, whether the recipient address is
     * new, the suggestion flag and the tag data, then sends it against the new orderId.
     */
    private void reportSubmitOrder() {
        if (getActivity() == null) {
            return;
        }
        Map<String, Object> val = new HashMap<>();
        if (!TextUtils.isEmpty(orderSource)) {
            val.put("order_source", orderSource);
        }
        val.put("businessType", 2);
        val.put("track_info", trackInfo == null ? "" : trackInfo);
        StatisticsReporter.addCommonParams(val);
        val.put("address_newold", StatisticsReporter.getAddressNewOld(2, true, addressIsNew));
        // is_suggest_address is 3 when the recipient view is editable and this is not a repeat
        // order, 0 otherwise.
        val.put("is_suggest_address",
                recipientView != null && recipientView.isAddressEditable() && request.oneMoreOrderId == 0L ? 3 : 0);
        val.put("tag_id", tagId);
        val.put("tag_name", tagName);
        List<Map<String, Object>> tagList = new ArrayList<>();
        for (GoodsTag tag : secondGoodsTags) {
            if (tag != null) {
                Map<String, Object> item = new HashMap<>();
                item.put("name", tag.tagName);
                item.put("id", "");
                tagList.add(item);
            }
        }
        try {
            val.put("tag", GsonFactory.createGson().toJson(tagList));
        } catch (Exception e) {
            LogUtils3.error("buy_preview", e.getLocalizedMessage());
        }
        StatisticsReporter.orderClick(getActivity(), "paotui_c_cfmord_smtord_ck", "paotui_c_cfmord_sw",
                orderId, val, ComponentIds.getAbLab(null));
    }

    /**
     * Code 10009 opens the agreement dialog without a toast; every other code shows its message
     * first. Codes 12500, 10309, 10310 and 10311 repair the request and preview again, 16003 and
     * 16010 go back to choosing a pay type, and 10312 blocks later submits.
     */
    @Override
    public final void onSubmitFail(boolean vipCardPurchase, int code, String message) {
        if (code != 10009) {
            ToastUtil.show(message);
        }
        if (code == 10009) {

            final FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            AgreementDialogFragment fragment = AgreementDialogFragment.newInstance(2);

            fragment.agreementListener = new AgreementDialogFragment.AgreementListener() {
                @Override
                public final void onAgree(DialogFragment dialog) {
                    submitOrder(PreviewRequest.SUBMIT_FROM_AGREEMENT);
                }

                @Override
                public final void onDisagree(DialogFragment dialog) {
                    LogUtils3.info("buy_preview", "用户不同意协议");
                }
            };
            // If the dialog cannot be shown, the order is submitted anyway with the exception
            // entrance instead of staying stuck.
            try {
                fragment.show(activity.getSupportFragmentManager(), "AgreementDialogFragment");
            } catch (Exception ignore) {
                submitOrder(PreviewRequest.SUBMIT_FROM_EXCEPTION);
                LogUtils3.error("buy_preview", "协议弹窗失败，触发兜底提单操作");
            }
        } else if (code == 12500) {
            resetDeliveryTime();
            timeView.setTimeEnabled(false);
            requestPreview();
        } else if (code == 16003) {
            logPayType("submit 余额降级转在线支付");
            payPending = false;
            onPayTypeSelected(1);
        } else if (code == 16010) {
            logPayType("余额查询失败 重新选择支付方式后直接提单");
            payPending = true;
            presenter.payFrom = 1;
            presenter.showPayTypeDialog(getTotalPrice(), 3, code);
        } else if (code == 10309) {
            requestPreview();
        } else if (code == 10310) {
            clearCoupon();
            requestPreview();
        } else if (code == 10311) {
            request.orderToken = "";
            requestPreview();
        } else if (code == 10312) {
            submitBlocked = true;
            submitBlockedMessage = message;
        }
    }

    @Override
    public final void showLoading() {
        showProgress();
    }

    @Override
    public final void hideLoading() {
        hideProgress();
    }
}
