/*
 * Shows a payment-code screen. It fetches barcode page info from the server, builds one pager tab
 * per pay method, and then polls the order status until the reply calls for a payment launch, a
 * verification, an error or finishing. Two Handler messages drive the loop: what 0 queries the
 * order every queryInterval ms, and what 1 fetches the barcode info again every refreshInterval ms
 * until five refreshes have run, after which a timeout dialog offers a restart. Network replies
 * come back through onRequestSuccess and onRequestException, keyed by request code, and started
 * pages come back through onActivityResult. The polling flag is the shared switch: stops, errors
 * and outside flows turn it off, and restartPayFlow turns it back on and re-arms both timers.
 */
package com.meituan.android.barcodecashier.barcode;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.barcodecashier.barcode.adapter.BarCodeTabAdapter;
import com.meituan.android.barcodecashier.barcode.choosepaytype.BigBarcodeDialog;
import com.meituan.android.barcodecashier.barcode.choosepaytype.ChooseSubPayTypeDialog;
import com.meituan.android.barcodecashier.barcode.choosepaytype.LongBarcodeDialog;
import com.meituan.android.barcodecashier.barcode.choosepaytype.LongBarcodeDialog$1;
import com.meituan.android.barcodecashier.barcode.entity.BarcodeError;
import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.barcode.entity.Menu;
import com.meituan.android.barcodecashier.barcode.entity.OpenInfo;
import com.meituan.android.barcodecashier.barcode.entity.OrderState;
import com.meituan.android.barcodecashier.barcode.entity.PayInfo;
import com.meituan.android.barcodecashier.barcode.entity.PaySubType;
import com.meituan.android.barcodecashier.barcode.entity.PreOpenResult;
import com.meituan.android.barcodecashier.barcode.entity.VerifyPayRequestBean;
import com.meituan.android.barcodecashier.base.BarCodeBaseActivity;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.barcodecashier.retrofit.PayParamsBuilder;
import com.meituan.android.barcodecashier.utils.BarCodeUtils;
import com.meituan.android.barcodecashier.widget.indicator.IndicatorViewPager;
import com.meituan.android.barcodecashier.widget.indicator.ScrollIndicatorView;
import com.meituan.android.barcodecashier.widget.indicator.slidebar.SlideBar;
import com.meituan.android.barcodecashier.widget.indicator.slidebar.SlideBarDrawable;
import com.meituan.android.barcodecashier.widget.indicator.transition.ColorSizeTransition;
import com.meituan.android.cashier.payer.PayManager;
import com.meituan.android.cashier.payer.PayResult2;
import com.meituan.android.cashier.payer.PayerFactory;
import com.meituan.android.cashier.payer.WxnpPayer;
import com.meituan.android.pay.model.bean.GenUrlResponse;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.retrofit.ApiException2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BarCodeActivity extends BarCodeBaseActivity implements DialogInterface.OnCancelListener,
        ViewPager.OnPageChangeListener, PayManager.ResultCallback, RequestCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request codes 101 to 106 tag network calls and started pages, so that onRequestSuccess,
     * onRequestException and onActivityResult can route each reply to its branch. The literal
     * codes 13, 14, 16 and 17 handled in those methods are not among these fields.
     */
    private final int queryOrderRequestCode = 101;
    private final int barcodeInfoRequestCode = 102;
    private final int verifyPayRequestCode = 103;
    /**
     * Tags bindCardStart; its reply carries the URL of the card-binding page, which is then opened
     * with payRequestCode.
     */
    private final int bindCardRequestCode = 104;
    /**
     * Tags the card-binding page opened for result; when it returns, onActivityResult always
     * restarts the pay flow.
     */
    private final int payRequestCode = 105;
    /**
     * Tags the verification page started when an order asks for verification; a result code of 10
     * from it leads to a verifyPay call tagged 103.
     */
    private final int verifyRequestCode = 106;

    // =====================================控件=================================================

    private TextView payTypeNameView;
    private ImageView payTypeIcon;
    private ViewPager payCodePager;
    private ScrollIndicatorView tabIndicator;
    private LinearLayout oneTabLayout;
    /**
     * Taken from each order-state reply. postResultAndFinish opens this URL and finishes only when
     * it is non-empty, and the verifyPay request also forwards it.
     */
    private String callbackUrl;
    private int maxPollCount = 10;

    // =====================================弹窗====================================================

    BigBarcodeDialog bigBarcodeDialog;
    private LongBarcodeDialog longBarcodeDialog;
    private ChooseSubPayTypeDialog subPayTypeDialog;
    /**
     * Drives both polling loops. It is created in onCreate before any timer is armed, because
     * startPollTimer and startPolling post to it at once.
     */
    private ActivityHandler handler;

    // =======================================特征状态信息============================================

    private boolean polling = true;
    /**
     * Set when onStop interrupts active polling and never cleared, so every later onStart that
     * finds polling on restarts the pay flow.
     */
    private boolean resumeOnStart = false;
    /**
     * Brightness on a 0 to 255 scale; setWindowBrightness divides by 255, so 204 becomes 0.8.
     */
    private float brightness = 204f;
    /**
     * Delay in ms between barcode-info refreshes (message 1). applyPageInfo replaces it with the
     * server value, floored at minRefreshInterval.
     */
    private int refreshInterval = 60000;
    /**
     * Delay in ms between order-status queries (message 0), floored at minQueryInterval by
     * applyPageInfo.
     */
    private int queryInterval = 1000;
    /**
     * Number of refreshes run since the last startPollTimer; the handler shows the timeout dialog
     * once it reaches 5.
     */
    private int pollCount = 0;
    /**
     * Lower bounds for the two intervals: a server value at or below them is replaced, so polling
     * never runs faster than once a second or refreshes more often than once a minute.
     */
    private int minRefreshInterval = 60000;
    private int minQueryInterval = 1000;

    // ==========================================数据信息 =========================================================

    @MTPayNeedToPersist
    ArrayList<PayInfo> payInfos = new ArrayList<PayInfo>();
    /**
     * Action string from the latest order-state reply; requestBarcodeInfo sends it back, so the
     * next page info reflects the last order state.
     */
    @MTPayNeedToPersist
    private String action = "";
    /**
     * Read from the launch intent, forwarded in every barcode-info request, and passed on to the
     * guide screen.
     */
    @MTPayNeedToPersist
    private String extraInfo;
    /**
     * Read from the launch intent; sent with every barcode-info request and forwarded to the guide
     * screen.
     */
    @MTPayNeedToPersist
    private String sellerId;
    /**
     * Token from the page info that identifies the order polled by queryOrder2. When it is empty,
     * a non-API failure of the barcode-info call shows only a generic message.
     */
    @MTPayNeedToPersist
    private String queryToken;
    /**
     * Last page info applied; getMenus and selectCurrentPayTab read it, so it must be set before
     * tabs are selected.
     */
    @MTPayNeedToPersist
    BarcodePageInfo pageInfo;
    /**
     * Pay type source for the open flows in request codes 13 and 14 and result codes 16 and 17;
     * only the 13 and 14 branches check it for null.
     */
    @MTPayNeedToPersist
    OpenInfo openInfo;
    /**
     * Pay method of the tab in view. applyPageInfo sets it from the server's choice, and
     * onPageSelected updates it as the user swipes.
     */
    @MTPayNeedToPersist
    private PayInfo selectedPayInfo;
    /**
     * Sub-type chosen inside the wallet pay method. It decides which code token is shown and which
     * bank card is sent in requests.
     */
    @MTPayNeedToPersist
    PaySubType selectedSubPayType;
    /**
     * Stored only when an order reply asks for verification; the verifyRequestCode result later
     * reads its trade number and tokens to build verifyPay.
     */
    @MTPayNeedToPersist
    private OrderState orderState;
    /**
     * Last status given to onResult; isPaySuccess reports true only for 1.
     */
    @MTPayNeedToPersist
    private int payState;
    /**
     * These stay null until the first setupTabs; applyPageInfo tests tabIndicatorHelper to choose
     * between building the tabs and refreshing them.
     */
    private BarCodeTabAdapter pagerAdapter;
    private IndicatorViewPager tabIndicatorHelper;

    public BarCodeActivity() {
        // Most methods here begin with this PatchProxy check: when a replacement is registered for
        // the call, the arguments are dispatched to it and the local body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode__activity_bar_code2);
        // The handler must exist before the start paths below, since startPollTimer and
        // restartPayFlow post messages to it right away.
        handler = new ActivityHandler(this);
        // 查找控件
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            // Views are bound before any page info is applied, because applyPageInfo toggles
            // tabIndicator and oneTabLayout and fills the single-tab header.
            payTypeIcon = (ImageView) findViewById(R.id.iv_paytype_icon);
            payTypeNameView = (TextView) findViewById(R.id.tv_paytype_name);
            payCodePager = (ViewPager) findViewById(R.id.vp_paycode);
            oneTabLayout = (LinearLayout) findViewById(R.id.ll_one_tab);
            tabIndicator = (ScrollIndicatorView) findViewById(R.id.tab_indicator);
        }
        // There are three start paths: a fresh launch with page info in the intent, a fresh launch
        // without it, and a recreated activity, which always fetches again.
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                extraInfo = BundleUtils.getString(getIntent(), "");
                sellerId = BundleUtils.getString(getIntent(), "");
                // The refresh timer is armed here with the default 60000 ms, because page info has
                // not been applied yet; a later restartPayFlow arms it again.
                startPollTimer();
                pageInfo = (BarcodePageInfo) BundleUtils.getSerializable(getIntent(), "");
                // When page info arrives with the intent, it is rendered at once and order polling
                // starts with no initial fetch; otherwise restartPayFlow fetches it and polling
                // starts when the reply lands.
                if (pageInfo != null) {
                    applyPageInfo(pageInfo);
                    startPolling();
                } else {
                    restartPayFlow();
                }
            }
        } else {
            // Recreated from saved state: the page is rebuilt by a fresh fetch and restart, not by
            // reusing stored fields.
            restartPayFlow();
        }
        // Raises this window to 0.8 brightness (204/255) and keeps the screen on while the code is
        // visible.
        setWindowBrightness(this, brightness);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Analytics.logEvent("", null);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onSaveInstanceState(outState);
        Analytics.logEvent("", null);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onStart();
        // Resumes only a flow that onStop actually interrupted; a flow stopped on purpose (polling
        // false) stays stopped.
        if (resumeOnStart) {
            if (polling) {
                restartPayFlow();
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onResume();
        // FLAG_SECURE blocks screenshots and insecure displays while the payment code is in front;
        // onPause removes it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Passing -1 gives a negative screenBrightness, which tells the window to use the user's
        // preferred brightness instead of the 0.8 override.
        setWindowBrightness(BarCodeActivity.this, -1);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Pending query and refresh messages are removed so that no network calls run while the
        // screen is hidden; resumeOnStart records that onStart must restart them.
        if (polling) {
            cancelPolling();
            resumeOnStart = true;
        }
        super.onStop();
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        // Open dialogs are dismissed so they do not outlive the activity's window.
        if (bigBarcodeDialog != null) {
            bigBarcodeDialog.dismiss();
        }
        if (longBarcodeDialog != null) {
            longBarcodeDialog.dismiss();
        }
        if (subPayTypeDialog != null) {
            // The cancel listener and the dialog's listener and sub-type list are dropped, so
            // nothing held by the dialog keeps reaching this activity.
            subPayTypeDialog.dismiss();
            subPayTypeDialog.setOnCancelListener(null);
            ChooseSubPayTypeDialog dialog = subPayTypeDialog;
            dialog.listener = null;
            dialog.subPayTypes = null;
            subPayTypeDialog = null;
        }
        if (payCodePager != null) {
            payCodePager = null;
        }
        if (tabIndicatorHelper != null) {
            tabIndicatorHelper = null;
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        // Clears the callback on the shared PayManager instance, so a late pay result is not
        // delivered to this destroyed activity.
        PayManager.getInstance().callback = null;
    }

    @Override
    public final ArrayList<Menu> getMenus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // Uses the menus that came with the page info when there is one; before any page info, the
        // base menus apply.
        if (pageInfo != null) {
            return pageInfo.getMenu();
        }
        return super.getMenus();
    }


    /*设置窗口亮度*/
    private void setWindowBrightness(Activity activity, float brightness) {
        if (PatchProxy.isSupport(new Object[]{activity, brightness}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, brightness}, this, changeQuickRedirect, false, "");
            return;
        }
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Converts the 0 to 255 value to the window's 0 to 1 scale, e.g. 204 * (1/255) = 0.8,
        // while -1 gives a negative value that means no override.
        layoutParams.screenBrightness = brightness * (1f / 255f);
        activity.getWindow().setAttributes(layoutParams);
    }

    private void updatePayTypeView(String name, String icon) {
        if (PatchProxy.isSupport(new Object[]{name, icon}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name, icon}, this, changeQuickRedirect, false, "");
            return;
        }
        PayConfig config = ConfigManager.getConfig();
        // The icon is loaded only when a URL is present; the name is always set, so an empty icon
        // leaves the previous image in place.
        if (!TextUtils.isEmpty(icon)) {
            config.getImageLoader().load(icon).into(payTypeIcon);
        }
        payTypeNameView.setText(name);
    }

    private PayInfo findSelectedPayInfo(String payType, ArrayList<PayInfo> payInfos) {
        if (PatchProxy.isSupport(new Object[]{payType, payInfos}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PayInfo) PatchProxy.accessDispatch(new Object[]{payType, payInfos}, this, changeQuickRedirect, false, "");
        }
        // Null entries are removed before matching, so the loop and the fallback never see a null
        // item.
        if (!CollectionUtils.isEmpty(payInfos)) {
            CollectionUtils.removeNulls(payInfos);
            for (PayInfo payInfo : payInfos) {
                if (TextUtils.equals(payType, payInfo.getPayType())) {
                    return payInfo;
                }
            }
            // With no pay type match, the first remaining entry becomes the default, e.g. a
            // missing or unknown select type picks the first tab.
            return payInfos.get(0);//返回默认支付方式
        }
        return null;
    }

    public final int getThemeId() {
        // Exposes the inherited theme color so the static handler can tint its timeout dialog.
        return themeColor;
    }

    private void openGuideAndFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Sent when the page info lists no pay methods: seller and extra info go to the guide
        // screen, and finish removes this screen from the back stack.
        Intent intent = new Intent(this, BarCodeGuideOpenActivity.class);
        intent.putExtra("", sellerId);
        intent.putExtra("", extraInfo);
        startActivity(intent);
        finish();
    }


    /*初始化TabAdapter*/
    private void setupTabs(ArrayList<PayInfo> payInfos) {
        if (PatchProxy.isSupport(new Object[]{payInfos}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payInfos}, this, changeQuickRedirect, false, "");
            return;
        }
        // The tab slider uses a fixed width from the dimension resource and returns whatever
        // height it is given, so only its width is constrained.
        tabIndicator.setScrollBar(new SlideBarDrawable(this, R.drawable.barcode__round_border_white_selector, SlideBar.SlideBarListener.CENTENT_BACKGROUND) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final int getWidth(int i) {
                if (PatchProxy.isSupport(new Object[]{i}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    return (Integer) PatchProxy.accessDispatch(new Object[]{i}, this, patchRedirect, false, "");
                }
                return getDimensionPixelSize2(BarCodeActivity.this, R.dimen.barcode__tab_indicator_width);//返回指示器的宽度
            }

            @Override
            public final int getHeight(int i) {
                return i;
            }
        });
        // Tab text moves between the theme color and -1, which as an ARGB int is opaque white.
        tabIndicator.setOnTransitionListener(new ColorSizeTransition()
                .setColor(themeColor,
                        -1));
        // Keeping as many offscreen pages as there are pay methods means every tab's fragment
        // stays alive, so swiping never rebuilds a code page.
        payCodePager.setOffscreenPageLimit(payInfos.size());
        payCodePager.addOnPageChangeListener(this);
        // The pager is tied to the indicator first and then handed the adapter; on later page
        // infos applyPageInfo only calls notifyDataSetChanged on this helper.
        tabIndicatorHelper = new IndicatorViewPager(tabIndicator, payCodePager);
        pagerAdapter = new BarCodeTabAdapter(getSupportFragmentManager(), this, payInfos);
        tabIndicatorHelper.setAdapter(pagerAdapter);
    }

    public static int getDimensionPixelSize2(BarCodeActivity activity, int param) {
        if (PatchProxy.isSupport(new Object[]{param}, activity, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{param}, activity, changeQuickRedirect, false, "");
        }
        return activity.getResources().getDimensionPixelSize(param);
    }

    private void selectCurrentPayTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // With one pay method the indicator is hidden and the pager stays on page 0, so only
        // several tabs need an explicit selection.
        if (payInfos.size() > 1) {
            int number = indexOfPayType(pageInfo.getSelectPayType());
            // Jumps without animation to the server's selected pay type, e.g. a select type
            // matching the third entry shows index 2 straight away.
            payCodePager.setCurrentItem(number, false);
        }

    }

    private int indexOfPayType(String payType) {
        if (PatchProxy.isSupport(new Object[]{payType}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{payType}, this, changeQuickRedirect, false, "");
        }
        // Linear search by pay type; an unknown or null type falls back to index 0, matching
        // findSelectedPayInfo's default.
        for (int i = 0; i < payInfos.size(); i++) {
            PayInfo payInfo = payInfos.get(i);
            if (TextUtils.equals(payInfo.getPayType(), payType)) {
                return i;
            }
        }
        return 0;
    }

    public final void requestBarcodeInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // 组装二维码信息请求参数
        BarcodeInfoRequestBean requestBean;
        // Builds the request from current selection state: the pay type of the tab in view, and
        // the sub-type plus bank card only for the wallet pay type with a chosen sub-type.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            requestBean = (BarcodeInfoRequestBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            requestBean = new BarcodeInfoRequestBean();
            if (selectedPayInfo != null) {
                requestBean.setPayType(selectedPayInfo.getPayType());
            }
            if (selectedPayInfo != null && isWalletPayType(selectedPayInfo.getPayType()) && selectedSubPayType != null) {
                requestBean.setSubPayType(selectedSubPayType.getPayType());
                if (selectedSubPayType.getCardInfo() != null) {
                    requestBean.setBankCard(selectedSubPayType.getCardInfo().getBankCard());
                }
            }
            // The last order action, the query token and the launch extras go back to the server
            // so it can reissue codes for the same order.
            requestBean.setAction(action);
            requestBean.setQueryToken(queryToken);
            requestBean.setSellerId(sellerId);
            requestBean.setExtraInfo(extraInfo);
            // The installed pay apps are reported with the request, so the server can choose its
            // pay methods.
            requestBean.setInstalledApps(BarCodeUtils.getAvailablePayApps(this));
        }
        HashMap<String, String> params = PayParamsBuilder.buildParams(requestBean);
        // The reply arrives in onRequestSuccess or onRequestException under
        // barcodeInfoRequestCode, where applyPageInfo and startPolling run on success.
        PayRetrofit
                .getInstance()
                .create(BarcodeRequestService.class, this, barcodeInfoRequestCode)
                .getBarcodeInfo(params);
        Analytics.logEvent("", null);
    }

    public final void cancelPolling() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Removes both the query loop (0) and the refresh loop (1) but leaves the polling flag
        // unchanged; setPolling and disablePolling combine the two.
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    private void startPolling() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Starts the order query loop; from there the handler re-posts message 0 every
        // queryInterval ms for as long as polling stays true.
        scheduleQuery(0);
    }

    private void startPollTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Resets the refresh count and arms the first refresh one refreshInterval away. A second
        // call may leave two message-1 entries, but the handler removes all of them before
        // re-arming, so only one chain survives.
        pollCount = 0;
        handler.sendEmptyMessageDelayed(1, refreshInterval);
    }

    public final void restartPayFlow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        // Polling is switched on first, because the handler drops messages while it is false; the
        // query loop itself starts only when the barcode-info reply arrives.
        setPolling(true);
        startPollTimer();
        requestBarcodeInfo();
    }

    private void scheduleQuery(int i) {
        if (PatchProxy.isSupport(new Object[]{0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{0}, this, changeQuickRedirect, false, "");
            return;
        }
        // Any pending query is removed before the new one is posted, so only one self-repeating
        // query chain exists at a time.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        handler.sendEmptyMessage(0);
    }

    private void disablePolling() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Same effect as setPolling(false): the flag goes off and both pending loops are removed.
        polling = false;
        cancelPolling();
    }

    private void postResultAndFinish(final int status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "");
            return;
        }
        // Only status 1 or 2 with a non-empty callback URL closes the screen; in any other case
        // this method does nothing and the screen stays open.
        if ((status == 1 || status == 2) && !TextUtils.isEmpty(callbackUrl)) {
            // After 200 ms the callback URL is opened, the status is returned as RESULT_OK data,
            // and the activity finishes.
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                        return;
                    }
                    UriUtils.open(BarCodeActivity.this, BarCodeActivity.getCallbackUrl(BarCodeActivity.this));
                    Intent payResult = new Intent();
                    payResult.putExtra("", status);
                    setResult(Activity.RESULT_OK, payResult);
                    finish();
                }
            }, 200L);
        }
    }

    @Override
    public final void setPolling(boolean polling) {
        if (PatchProxy.isSupport(new Object[]{polling ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{polling ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
            return;
        }
        this.polling = polling;
        // Turning polling off also removes pending messages immediately, instead of waiting for
        // the handler to see the flag.
        if (!this.polling) {
            cancelPolling();
        }
    }


    /*显示条形码*/
    public final void showLongBarcode(String code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, false, "");
            return;
        }

        // The dialog is created once and reused; each call shows it and draws the given code.
        if (longBarcodeDialog == null) {
            longBarcodeDialog = new LongBarcodeDialog(this, R.style.Dialog_Fullscreen_TransParent);
        }
        longBarcodeDialog.show();
        longBarcodeDialog.showBarcode(code);
        LongBarcodeDialog dialog = longBarcodeDialog;
        // 调高弹窗亮度
        if (PatchProxy.isSupport(new Object[0], dialog, LongBarcodeDialog.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], dialog, LongBarcodeDialog.quickRedirect, false, "");
        } else if (dialog.getWindow() != null) {
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.screenBrightness = 0.8F;
            dialog.getWindow().setAttributes(attributes);
        }
        // 条形码旋转展示动画
        if (PatchProxy.isSupport(new Object[0], dialog, LongBarcodeDialog.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], dialog, LongBarcodeDialog.quickRedirect, false, "");
            return;
        }
        // The layout gets the two screen dimensions swapped. Each offset is half their difference:
        // with getScreenSize giving 1920 then 1080, height is 1920 and width is 1080, so
        // widthOffset is -420 and heightOffset is 420.
        int height = dialog.getScreenSize()[0];
        int width = dialog.getScreenSize()[1];
        ViewGroup.LayoutParams barcodeParams = dialog.mainLayout.getLayoutParams();
        barcodeParams.width = width;
        barcodeParams.height = height;
        int widthOffset = (width - height) / 2;
        int heightOffset = (height - width) / 2;
        // The four animators run together for 300 ms, animating values 0 to 1, 0 to 90 and 0 to
        // each offset on the dialog's main layout.
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(dialog.mainLayout, "", new float[]{0.0F, 1.0F});
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(dialog.mainLayout, "", new float[]{0.0F, 90.0F});
        ObjectAnimator heightOffsetAnimator = ObjectAnimator.ofFloat(dialog.mainLayout, "", new float[]{0.0F, heightOffset});
        ObjectAnimator widthOffsetAnimator = ObjectAnimator.ofFloat(dialog.mainLayout, "", new float[]{0.0F, widthOffset});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(rotateAnimator).with(fadeAnimator).with(heightOffsetAnimator).with(widthOffsetAnimator);
        animatorSet.setDuration(300L);
        animatorSet.start();
        animatorSet.addListener(new LongBarcodeDialog$1(dialog));
    }

    private void refreshBigBarcode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Redraws only when the big-code dialog is open; otherwise the next opening shows the
        // current token.
        if (bigBarcodeDialog == null || !bigBarcodeDialog.isShowing()) {
            return;
        }
        String currentPaycodeToken = getCurrentPaycodeToken();
        // Renders the current token as a 500 x 500 bitmap for the enlarged view.
        Bitmap barcodeBitmap = ConfigManager
                .getConfig()
                .createCodeBitmap(currentPaycodeToken, 500, 500);
        bigBarcodeDialog.setBarcodeBitmap(barcodeBitmap);
    }

    private void refreshLongBarcode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (longBarcodeDialog == null || !longBarcodeDialog.isShowing()) {
            return;
        }
        String code = getCurrentPaycodeToken();
        longBarcodeDialog.showBarcode(code);
    }

    private void refreshBarcodes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        refreshBigBarcode();
        refreshLongBarcode();
    }

    private String getCurrentPaycodeToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        String payCodeToken = "";

        // For the pay type matched here, the code comes from the chosen sub-type's first token,
        // and stays empty when no sub-type is chosen; every other pay type uses its own first
        // token.
        if (TextUtils.equals("", selectedPayInfo.getPayType())) {
            if (selectedSubPayType != null) {
                payCodeToken = selectedSubPayType.getPaycodeTokens()[0];
            }
        } else {
            payCodeToken = selectedPayInfo.getPaycodeTokens()[0];
        }
        return payCodeToken;
    }

    private PaySubType findSelectedSubType(ArrayList<PaySubType> paySubTypeList) {
        if (PatchProxy.isSupport(new Object[]{paySubTypeList}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PaySubType) PatchProxy.accessDispatch(new Object[]{paySubTypeList}, this, changeQuickRedirect, false, "");
        }
        // Returns the first sub-type flagged as selected, or null when none is flagged.
        for (PaySubType subType : paySubTypeList) {
            if (subType.isSelected()) {
                return subType;
            }
        }
        return null;
    }

    private boolean isWalletPayType(String payType) {
        if (PatchProxy.isSupport(new Object[]{payType}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{payType}, this, changeQuickRedirect, false, "");
        }
        return TextUtils.equals("", payType);
    }

    private void selectDefaultSubType(ArrayList<PayInfo> payInfos) {
        if (PatchProxy.isSupport(new Object[]{payInfos}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payInfos}, this, changeQuickRedirect, false, "");
            return;
        }
        // Only the first wallet entry is used; its flagged sub-type replaces selectedSubPayType,
        // and becomes null if none is flagged.
        if (payInfos != null) {
            for (PayInfo payInfo : payInfos) {
                if (isWalletPayType(payInfo.getPayType())) {
                    selectedSubPayType = findSelectedSubType(payInfo.getPaySubTypeList());
                    break;
                }
            }
        }
    }

    public final void showSubPayTypeDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Created once with this activity as cancel listener; onCancel reads the choice the user
        // left in it.
        if (subPayTypeDialog == null) {
            subPayTypeDialog = new ChooseSubPayTypeDialog(this, R.style.barcode__dialogDimPanel);
            subPayTypeDialog.themeColor = themeColor;
            subPayTypeDialog.setOnCancelListener(this);
        }
        // The list is reloaded on every show, so the dialog reflects the latest page info.
        subPayTypeDialog.setSubPayTypes(selectedPayInfo.getPaySubTypeList());
        subPayTypeDialog.show();
    }

    private void refreshSubPayTypeDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Refreshes the sub-type list only while the dialog is open, so new page info cannot leave
        // stale choices on screen.
        if (subPayTypeDialog != null && subPayTypeDialog.isShowing()) {
            subPayTypeDialog.setSubPayTypes(selectedPayInfo.getPaySubTypeList());
        }
    }

    public final void startBindCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Polling stops before the bind-card request, so no query runs while the user leaves for
        // the binding page; the reply is handled under bindCardRequestCode.
        setPolling(false);
        PayRetrofit
                .getInstance()
                .create(BarcodeRequestService.class, this, bindCardRequestCode)
                .bindCardStart("");
    }

    private void handleException(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "");
            return;
        }
        setPolling(false);
        // Polling is already off. Level 1 restarts at once with a toast; level 2 shows an error
        // with no restart here; level 3 shows a dialog whose button restarts; any other level
        // shows the same dialog with the level prefixed to the code, e.g. level 4 and label X give
        // "4X".
        if (e instanceof ApiException2) {
            ApiException2 apiException = (ApiException2) e;
            switch (apiException.level) {
                case 1:
                    restartPayFlow();
                    PayDialog2.showErrorToast(this, e.getMessage(), apiException.codeLabel());
                    break;
                case 2:
                    ExceptionUtils.showError(this, e.getMessage(), apiException.codeLabel(), null);
                    break;
                case 3:
                    showErrorDialog(e.getMessage(), apiException.codeLabel());
                    break;
                default:
                    showErrorDialog(e.getMessage(), apiException.level + apiException.codeLabel());
                    break;
            }
        } else {
            // Non-API failures show only the generic load-later message, and polling stays off.
            String msg = getString(R.string.paycommon__error_msg_load_later);
            ExceptionUtils.showError(this, msg, "", null);
        }

    }

    private void showErrorDialog(String msg, String errorCode) {
        if (PatchProxy.isSupport(new Object[]{msg, errorCode}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg, errorCode}, this, changeQuickRedirect, false, "");
            return;
        }
        // The dialog's only button restarts the pay flow, which brings back polling that the
        // caller had turned off.
        new PayDialog.Builder(this).setMessage(msg)
                .setErrorCode(errorCode)
                .setRightButton(getString(R.string.barcode__btn_known),
                        new BasePayDialog.OnClickListener() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public final void onClick(Dialog dialog) {
                                if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "");
                                    return;
                                }
                                restartPayFlow();
                            }
                        })
                .setThemeColor(themeColor)
                .build()
                .show();
    }

    private boolean canShowResult() {
        // Results are shown only while the inherited resultBlocked flag is false.
        return !resultBlocked;
    }

    @Override
    public final boolean isPaySuccess() {
        return payState == 1;
    }

    @Override
    public final void onResult(String payType, int status, PayResult2 payResult2) {
        if (PatchProxy.isSupport(new Object[]{payType, status, payResult2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payType, status, payResult2}, this, changeQuickRedirect, false, "");
            return;
        }
        // The raw status is stored first, so isPaySuccess reflects this result even if a branch
        // below returns early.
        payState = status;
        if (status == 1) {
            if (isPrimaryPayType(payType)) {
                Analytics.logEvent("", null);
            } else if (isSecondaryPayType(payType)) {
                Analytics.logEvent("", null);
            }
            if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "");
                return;
            }
            // On success, a pending guide is shown instead of finishing; when the order asked for
            // a guide (wxpayWithGuide) but none is present, the method returns without finishing
            // or reporting.
            if (canShowResult()) {
                if (status == 1) {
                    if (wechatPayGuide != null) {
                        showWechatPayGuide();
                    } else {
                        if (wxpayWithGuide) {
                            return;
                        }
                        postResultAndFinish(status);
                    }
                } else if (status == 2) {
                    showErrorDialog(getResources().getString(R.string.barcode__pay_fail), "");
                }
                CatReporter.report("", 200);
            }
        } else if (status == 0) {
            if (isPrimaryPayType(payType)) {
                Analytics.logEvent("", null);
            } else if (isSecondaryPayType(payType)) {
                Analytics.logEvent("", null);
            }
            String msg = "";
            if (payResult2 != null) {
                msg = payResult2.data;
            }
            if (PatchProxy.isSupport(new Object[]{payType, msg}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{payType, msg}, this, changeQuickRedirect, false, "");
                return;
            }
            if (canShowResult()) {
                if (!TextUtils.isEmpty(msg)) {
                    PayDialog2.showToast(this, msg);
                }
                if (!TextUtils.equals(payType, "")) {
                    postResultAndFinish(2);
                }
                CatReporter.report("", -9753);
            }
        } else if (status == -1) {
            // Status -1 for pay types other than the excluded key: a cancel toast is shown when
            // allowed, and the flow restarts so a fresh code replaces the used one.
            if (!TextUtils.equals("", payType)) {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                } else if (canShowResult()) {
                    PayDialog2.showToastRes(this, Integer.valueOf(R.string.barcode__pay_cancel));
                    CatReporter.report("", -9854);
                }
                restartPayFlow();
                if (isPrimaryPayType(payType)) {
                    Analytics.logEvent("", null);
                } else if (isSecondaryPayType(payType)) {
                    Analytics.logEvent("", null);
                }
            }
        } else {
            // Any other status restarts the flow and logs the raw status value.
            restartPayFlow();
            HashMap map = new HashMap();
            map.put("", status);
            if (isPrimaryPayType(payType)) {
                Analytics.logEvent("", map);
            } else if (isSecondaryPayType(payType)) {
                Analytics.logEvent("", map);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, "");
            return;
        }
        // Swiping changes which pay method later requests and token lookups use.
        selectedPayInfo = payInfos.get(index);
        HashMap map = new HashMap();
        map.put("", selectedPayInfo.getPayType());
        Analytics.logEvent("", map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "");
            return;
        }
        switch (requestCode) {
            // Result of the verify dialog shown for pre-open action code 16: a RESULT_OK with a
            // result value of 1 retries opening the pay type; every other outcome restarts the pay
            // flow.
            case 16:
                if (resultCode == Activity.RESULT_OK && data != null
                        && BundleUtils.getInt(data, "", -1) == 1) {
                    requestOpen(openInfo.getPaytype(), this);
                    Analytics.logEvent("", null);
                    break;
                }
                if (requestCode == Activity.RESULT_CANCELED) {
                    restartPayFlow();
                    Analytics.logEvent("", null);
                } else {
                    restartPayFlow();
                    Analytics.logEvent("", null);
                }
                break;
            case 17:
                // Result code 10 from verification page 17 carries JSON with a verify token, used
                // to open the pay type; unparsable JSON restarts the flow instead.
                if (resultCode == 10 && data != null) {
                    String jsonResult = BundleUtils.getString(data, "");
                    try {
                        JSONObject jsonObject = new JSONObject(jsonResult);
                        String verifyToken = jsonObject.getString("");
                        requestOpenWithToken(openInfo.getPaytype(), verifyToken, this);
                        Analytics.logEvent("", null);
                    } catch (JSONException e) {
                        restartPayFlow();
                        e.printStackTrace();
                        Analytics.logException(e);
                    }
                    break;
                }
                if (requestCode == Activity.RESULT_CANCELED) {
                    Analytics.logEvent("", null);
                } else {
                    Analytics.logEvent("", null);
                }
                break;
            // On return from the bind-card page the flow always restarts first, so the newly bound
            // card can appear; the checks below only choose the event logged.
            case payRequestCode:
                restartPayFlow();
                if (resultCode == Activity.RESULT_OK && data != null
                        && BundleUtils.getInt(data, "", -1) == 1) {
                    Analytics.logEvent("", null);
                    break;
                }
                if (requestCode == Activity.RESULT_CANCELED) {
                    Analytics.logEvent("", null);
                } else {
                    Analytics.logEvent("", null);
                }
                break;
            case verifyRequestCode:
                // Result code 10 from the order's verification page carries JSON with a verify
                // token.
                if (resultCode == 10 && data != null) {
                    String jsonResult = BundleUtils.getString(data, "");
                    try {
                        JSONObject jsonObject = new JSONObject(jsonResult);
                        String verifyToken = jsonObject.getString("");
                        // 验证通过后发起验证支付
                        if (PatchProxy.isSupport(new Object[]{verifyToken}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{verifyToken}, this, changeQuickRedirect, false, "");
                        } else {
                            // The verify-pay request is built from the order state saved when the
                            // order asked for verification, plus the verify token and the current
                            // sub-type's bank card.
                            VerifyPayRequestBean requestBean = new VerifyPayRequestBean();
                            requestBean.setTradeno(orderState.getTradeNo());
                            requestBean.setCallbackUrl(callbackUrl);
                            requestBean.setPaycodeToken(orderState.getPaycodeToken());
                            requestBean.setPayToken(orderState.getPayToken());
                            requestBean.setVerifyToken(verifyToken);
                            requestBean.setPayType(orderState.getPayType());
                            requestBean.setPaycodeQtoken(orderState.getPaycodeQtoken());
                            if (selectedSubPayType != null && selectedSubPayType.getCardInfo() != null) {
                                requestBean.setBankCard(selectedSubPayType.getCardInfo().getBankCard());
                            }
                            HashMap<String, String> requestParams;
                            if (PatchProxy.isSupport(new Object[]{requestBean}, null, PayParamsBuilder.changeQuickRedirect, true, "", 4611686018427387904L)) {
                                requestParams = (HashMap<String, String>) PatchProxy.accessDispatch(new Object[]{requestBean}, null, PayParamsBuilder.changeQuickRedirect, true, "");
                            } else {
                                // Only non-empty fields go into the parameters, so absent tokens
                                // are omitted from the request rather than sent as blank values.
                                requestParams = new HashMap<>();
                                if (!TextUtils.isEmpty(requestBean.getTradeno())) {
                                    requestParams.put("", requestBean.getTradeno());
                                }
                                if (!TextUtils.isEmpty(requestBean.getCallbackUrl())) {
                                    requestParams.put("", requestBean.getCallbackUrl());
                                }
                                if (!TextUtils.isEmpty(requestBean.getPaycodeToken())) {
                                    requestParams.put("", requestBean.getPaycodeToken());
                                }
                                if (!TextUtils.isEmpty(requestBean.getPaycodeQtoken())) {
                                    requestParams.put("", requestBean.getPaycodeQtoken());
                                }
                                if (!TextUtils.isEmpty(requestBean.getVerifyToken())) {
                                    requestParams.put("", requestBean.getVerifyToken());
                                }
                                if (!TextUtils.isEmpty(requestBean.getPayType())) {
                                    requestParams.put("", requestBean.getPayType());
                                }
                                if (!TextUtils.isEmpty(requestBean.getBankCard())) {
                                    requestParams.put("", requestBean.getBankCard());
                                }
                                if (!TextUtils.isEmpty(requestBean.getPayToken())) {
                                    requestParams.put("", requestBean.getPayToken());
                                }
                            }
                            // The reply comes back under verifyPayRequestCode; on success polling
                            // resumes to pick up the final order state.
                            PayRetrofit
                                    .getInstance()
                                    .create(BarcodeRequestService.class, this, verifyPayRequestCode)
                                    .verifyPay(requestParams);
                            Analytics.logEvent("", null);
                        }
                    } catch (JSONException e) {
                        restartPayFlow();
                        e.printStackTrace();
                        Analytics.logException(e);
                    }
                    Analytics.logEvent("", null);
                    break;
                }
                if (requestCode == Activity.RESULT_CANCELED) {
                    Analytics.logEvent("", null);
                } else {
                    restartPayFlow();
                    Analytics.logEvent("", null);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object result) {
        if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, changeQuickRedirect, false, "");
            return;
        }
        switch (requestCode) {
            case 13:
                // After opening succeeds, the selected tab takes the opened pay type before the
                // restart fetches fresh page info.
                if (selectedPayInfo != null && openInfo != null) {
                    selectedPayInfo.setPayType(openInfo.getPaytype());
                }
                restartPayFlow();
                break;
            case 14: {
                PreOpenResult openResult = (PreOpenResult) result;
                if (PatchProxy.isSupport(new Object[]{openResult}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{openResult}, this, changeQuickRedirect, false, "");
                    break;
                }
                if (openInfo != null) {
                    // The pre-open action picks one of three steps: open directly, show a verify
                    // dialog whose result returns as code 16, or start verification whose result
                    // returns as code 17.
                    if (TextUtils.equals("", openResult.getAction())) {
                        requestOpen(openInfo.getPaytype(), this);
                    } else if (TextUtils.equals("", openResult.getAction())) {
                        showVerifyDialog(getString(R.string.barcode__no_bind_card_notice), openResult.getVerifyUrl(), 16);
                        Analytics.logEvent("", null);
                    } else if (TextUtils.equals("", openResult.getAction())) {
                        startVerify(openResult.getVerifyUrl(), 17);
                        Analytics.logEvent("", null);
                    }
                }
                break;
            }
            case queryOrderRequestCode:
                if (result instanceof OrderState) {
                    OrderState orderState = (OrderState) result;
                    if (PatchProxy.isSupport(new Object[]{orderState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{orderState}, this, changeQuickRedirect, false, "");
                        break;
                    }
                    // The action is stored so that the next barcode-info request sends it back,
                    // and the callback URL is refreshed on every reply.
                    String action = orderState.getAction();
                    this.action = action;
                    callbackUrl = orderState.getCallbackUrl();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("", action);

                    // Finish branch: polling stops and postResultAndFinish(1) closes the screen,
                    // provided a callback URL was given.
                    if (TextUtils.equals("", action)) {
                        disablePolling();
                        postResultAndFinish(1);
                        Analytics.logEvent("", map);
                        if (isMonitoredPayType(orderState.getPayType())) {
                            Analytics.logEvent("", null);
                        }
                    } else if (TextUtils.equals("", action)) {
                        // Payment branch: polling stops, and an outside payer is launched when the
                        // pay type's payer is a WxnpPayer or the order gives a URL.
                        disablePolling();
                        // 调起第三方支付
                        if (PatchProxy.isSupport(new Object[]{orderState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{orderState}, this, changeQuickRedirect, false, "");
                        } else if (orderState != null && (PayerFactory.getPayer(orderState
                                .getPayType()) instanceof WxnpPayer || !TextUtils.isEmpty(orderState.getUrl()))) {
                            // A failure message carried by the order is toasted before the launch
                            // is attempted.
                            if (orderState.getWxnpPayFail() != null) {
                                PayDialog2.showTypedToast(this, orderState.getWxnpPayFail().errMsg,
                                        PayDialog2.ToastType.TOAST_TYPE_EXCEPTION);
                            }
                            // The trade number, pay token and guide fields are stored first,
                            // because onResult reads them when the payer reports back to this
                            // activity.
                            polling = false;
                            callbackUrl = orderState.getCallbackUrl();
                            wechatPayGuide = orderState.getWechatPayWithoutPswGuide();
                            wxpayWithGuide = orderState.isWxpayWithGuide();
                            tradeNumber = orderState.getTradeNo();
                            payToken = orderState.getPayToken();

                            if (!TextUtils.isEmpty(orderState.getPayType())) {
                                PayManager.getInstance().startPay(this, orderState.getPayType(), orderState.getUrl(),
                                        tradeNumber, this);
                                if (TextUtils.equals("", orderState.getPayType())) {
                                    Analytics.logEvent("", null);
                                } else if (TextUtils.equals("", orderState.getPayType())) {
                                    Analytics.logEvent("", null);
                                }
                            }
                        }
                        Analytics.logEvent("", map);
                    } else if (TextUtils.equals("", action)) {
                        // Verification branch: the order state is kept for the verify-pay request
                        // built when verification page 106 returns.
                        this.orderState = orderState;
                        disablePolling();
                        startVerify(orderState.getVerifyUrl(), verifyRequestCode);
                        Analytics.logEvent("", map);
                        Analytics.logEvent("", null);
                    } else if (!TextUtils.equals("", action) && !TextUtils.equals("", action)
                            && TextUtils.equals("", action)) {
                        BarcodeError error = orderState.getError();
                        // 处理订单错误
                        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "");
                        } else {
                            // Order errors follow the same level rules as handleException: level 1
                            // restarts with a toast, level 3 and above show a restart dialog, and
                            // a missing error shows the generic message.
                            setPolling(false);
                            if (error != null) {
                                switch (error.getLevel()) {
                                    case 1:
                                        restartPayFlow();
                                        PayDialog2.showErrorToast(this, error.getMessage(), error.getErrorCodeStr());
                                        break;
                                    case 2:
                                        ExceptionUtils.showError(this, error.getMessage(),
                                                error.getErrorCodeStr(), null);
                                        break;
                                    case 3:
                                        showErrorDialog(error.getMessage(), error.getErrorCodeStr());
                                        break;
                                    default:
                                        showErrorDialog(error.getMessage(), error.getLevel() + error.getErrorCodeStr());
                                        break;
                                }
                            } else {
                                String msg = getString(R.string.paycommon__error_msg_load_later);
                                ExceptionUtils.showError(this, msg, "",
                                        null);
                            }
                        }
                        Analytics.logEvent("", buildErrorParams(orderState.getError()));
                        if (isMonitoredPayType(orderState.getPayType())) {
                            Analytics.logEvent("", null);
                        }
                    }
                }
                break;
            case barcodeInfoRequestCode:
                // A new page info replaces the current one, re-renders the tabs and starts the
                // query loop at once.
                if (result instanceof BarcodePageInfo) {
                    pageInfo = (BarcodePageInfo) result;
                    applyPageInfo(pageInfo);
                    startPolling();
                }
                break;
            case verifyPayRequestCode:
                if (result instanceof OrderState) {
                    // Verification passed: the callback URL is updated, and polling resumes so the
                    // next query shows the final order state.
                    callbackUrl = ((OrderState) result).getCallbackUrl();
                    setPolling(true);
                    startPolling();
                    Analytics.logEvent("", null);
                }
                break;
            case bindCardRequestCode:
                if (result instanceof GenUrlResponse) {
                    GenUrlResponse response = (GenUrlResponse) result;
                    // A non-empty URL opens the binding page for result under payRequestCode;
                    // keep-screen-on is cleared while the user is away from the code.
                    if (!TextUtils.isEmpty(response.getUrl())) {
                        String url = response.getUrl();
                        // 打开绑卡页面
                        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "");
                        } else if (!TextUtils.isEmpty(url)) {
                            UriUtils.openUrlForResult(this, url, payRequestCode);
                            if (getWindow() != null) {
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            }
                            Analytics.logEvent("", null);
                        }
                    }
                }
                break;
            default:
                super.onRequestSuccess(requestCode, result);
                break;
        }
    }

    @Override
    public final void onRequestException(int requestCode, Exception error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "");
            return;
        }
        // Failed order queries and verify-pay calls go through handleException, which stops
        // polling and chooses recovery by error level.
        if (queryOrderRequestCode == requestCode) {
            handleException(error);
            Analytics.logEvent("", getExceptionParams(error));
        } else if (barcodeInfoRequestCode == requestCode) {
            // Before any query token exists, a non-API failure of the page fetch shows only the
            // generic message and skips handleException, so the polling flag is left as it was.
            if (TextUtils.isEmpty(queryToken) && !(error instanceof ApiException2)) {
                ExceptionUtils.showError(this,
                        getString(R.string.paycommon__error_msg_load_later), "",
                        null);
            } else {
                handleException(error);
                Analytics.logEvent("", getExceptionParams(error));
            }
        } else if (verifyPayRequestCode == requestCode) {
            handleException(error);
            Analytics.logEvent("", getExceptionParams(error));
        } else {
            // Any other request code gets the shared default error handling.
            ExceptionUtils.handleException(this, error, null);
        }
    }

    @Override
    public final void onRefreshRequested(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, false, "");
            return;
        }
        // Every refresh request shows the loading indicator.
        showLoading();
    }

    @Override
    public final void onRequestFinal(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, false, "");
            return;
        }
        // Loading stays up when an order query or request 31 ends, so the frequent polls do not
        // toggle the loader on every reply.
        if (queryOrderRequestCode == requestCode || 31 == requestCode) {
            return;
        }
        hideLoading();
    }

    private void applyPageInfo(BarcodePageInfo pageInfo) {
        if (PatchProxy.isSupport(new Object[]{pageInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageInfo}, this, changeQuickRedirect, false, "");
            return;
        }
        setPageTitle(pageInfo.getTitle());
        // The selection is resolved before the empty check; with no pay methods it is null, and
        // the guide screen opens instead.
        selectedPayInfo = findSelectedPayInfo(pageInfo.getSelectPayType(), pageInfo.getPayInfos());

        if (pageInfo.getPayInfos() == null || pageInfo.getPayInfos().size() == 0) {
            openGuideAndFinish();
        } else {
            payInfos.clear();
            payInfos.addAll(pageInfo.getPayInfos());
            // A single pay method hides the tab strip and shows its name and icon in the one-tab
            // header instead.
            if (payInfos.size() == 1) {
                tabIndicator.setVisibility(View.GONE);
                oneTabLayout.setVisibility(View.VISIBLE);
                updatePayTypeView(selectedPayInfo.getName(), selectedPayInfo.getIcon());
            } else {
                tabIndicator.setVisibility(View.VISIBLE);
                oneTabLayout.setVisibility(View.GONE);
            }

            // The server intervals are adopted and then floored, e.g. a query interval of 500
            // becomes 1000 and a refresh of 30000 becomes 60000, while 3000 and 90000 are kept.
            queryToken = pageInfo.getQueryToken();
            queryInterval = pageInfo.getQueryInterval();
            refreshInterval = pageInfo.getRefreshInterval();

            if (queryInterval <= minQueryInterval) {
                queryInterval = minQueryInterval;
            }

            if (refreshInterval <= minRefreshInterval) {
                refreshInterval = minRefreshInterval;
            }
            // Order matters: the sub-type dialog and the default sub-type are refreshed before the
            // tabs and codes are redrawn, because getCurrentPaycodeToken reads selectedSubPayType.
            refreshSubPayTypeDialog();
            selectDefaultSubType(payInfos);
            // Tabs are built on the first page info only; later ones refresh the existing adapter.
            if (tabIndicatorHelper == null) {
                setupTabs(payInfos);
            } else {
                tabIndicatorHelper.notifyDataSetChanged();
            }
            // Open code dialogs are redrawn with the new tokens, and then the server's selected
            // tab is shown.
            refreshBarcodes();
            selectCurrentPayTab();
            HashMap map = new HashMap();
            map.put("", pageInfo.getUserClass());
            Analytics.logEvent("", map);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "");
            return;
        }
        // The cast holds because this activity registers itself as cancel listener only on the
        // sub-type dialog.
        ChooseSubPayTypeDialog subPayTypeDialog = (ChooseSubPayTypeDialog) dialog;
        if (subPayTypeDialog.selectedSubType != null) {
            // Nothing happens unless the user picked a sub-type different from the current one.
            if (subPayTypeDialog.selectedSubType != selectedSubPayType) {
                HashMap map = new HashMap();
                map.put("", selectedSubPayType.getPayType());
                Analytics.logEvent("", map);
                // Choosing the add-card entry stops polling, starts card binding and clears the
                // pick, so the next cancel is not read as a choice.
                if (TextUtils.equals("", subPayTypeDialog.selectedSubType.getPayType())) {
                    setPolling(false);
                    startBindCard();
                    subPayTypeDialog.selectedSubType = null;
                } else if (TextUtils.equals("", selectedSubPayType.getStatus())) {
                    // The new sub-type is adopted, and for the wallet pay method the visible
                    // fragment redraws its code with the new sub-type.
                    selectedSubPayType = subPayTypeDialog.selectedSubType;
                    if (isWalletPayType(selectedPayInfo.getPayType())) {
                        BarCodePayCodeFragment fragment = (BarCodePayCodeFragment) pagerAdapter.fragmentAdapter.currentFragment;
                        fragment.refreshPayCode();
                    }
                }
            }
        }
    }

    @Override
    public final String getPageName() {
        return "";
    }

    /**
     * Static handler holding only a weak reference, so delayed poll messages cannot keep a
     * destroyed activity alive; it reads state through the outer static accessors.
     */
    public static final class ActivityHandler extends Handler {
        private WeakReference<BarCodeActivity> activityRef;
        public static ChangeQuickRedirect patchRedirect;

        public ActivityHandler(BarCodeActivity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "");
                return;
            }
            activityRef = new WeakReference<BarCodeActivity>(activity);
        }

        @Override
        @MTPaySuppressFBWarnings
        public final void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "");
                return;
            }
            super.handleMessage(msg);
            // If the activity has been collected, the message is dropped and the loop ends there.
            BarCodeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Query loop: each run removes duplicates, sends one order query and re-posts itself
            // after queryInterval, so exactly one chain continues while polling is true.
            if (msg.what == 0) {
                if (!BarCodeActivity.isPolling(activity)) {
                    return;
                }
                removeMessages(0);
                BarCodeActivity.queryOrder2(activity);
                sendEmptyMessageDelayed(0, BarCodeActivity.getQueryInterval(activity));
            } else if (msg.what == 1) {
                if (!BarCodeActivity.isPolling(activity)) {
                    return;
                }
                // Refresh loop: while fewer than five refreshes have run, it re-arms, counts and
                // fetches. With 60000 ms, refreshes run at 60 s through 300 s and the sixth firing
                // at 360 s shows the timeout dialog.
                int pollCount = BarCodeActivity.getPollCount(activity);
                if (pollCount < 5) {
                    removeMessages(1);
                    sendEmptyMessageDelayed(msg.what, BarCodeActivity.getRefreshInterval(activity));
                    BarCodeActivity.incrementPollCount(activity);
                    activity.requestBarcodeInfo();
                    Analytics.logEvent("", null);
                } else {
                    // At the limit both loops stop, and the dialog's refresh button calls
                    // restartFromDialog, which resets the count through restartPayFlow.
                    activity.setPolling(false);
                    activity.cancelPolling();
                    new PayDialog.Builder(activity).setMessage(activity.getString(R.string.barcode__querypay_timeout))
                            .setRightButton(activity.getString(R.string.barcode__btn_refresh),
                                    dialog -> restartFromDialog(activity, dialog))
                            .setThemeColor(activity.getThemeId())
                            .build()
                            .show();
                    Analytics.logEvent("", null);
                }
            }

        }

        /**
         * Button action of the timeout dialog: restartPayFlow turns polling back on, resets the
         * refresh count and fetches new page info.
         */
        public static void restartFromDialog(BarCodeActivity activity, Dialog dialog) {
            if (PatchProxy.isSupport(new Object[]{activity, dialog}, null, patchRedirect, true, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{activity, dialog}, null, patchRedirect, true, "");
                return;
            }
            activity.restartPayFlow();
        }

    }

    public static String getCallbackUrl(BarCodeActivity activity) {
        return activity.callbackUrl;
    }

    public static boolean isPolling(BarCodeActivity activity) {
        return activity.polling;
    }

    /**
     * Sends the order-status query with the current query token; replies come back under
     * queryOrderRequestCode.
     */
    public static void queryOrder2(BarCodeActivity activity) {
        if (PatchProxy.isSupport(new Object[0], activity, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], activity, changeQuickRedirect, false, "");
            return;
        }
        PayRetrofit
                .getInstance()
                .create(BarcodeRequestService.class, activity, activity.queryOrderRequestCode)
                .queryOrder(activity.queryToken);
    }

    public static int getQueryInterval(BarCodeActivity activity) {
        return activity.queryInterval;
    }

    public static int getPollCount(BarCodeActivity activity) {
        return activity.pollCount;
    }

    public static int getRefreshInterval(BarCodeActivity activity) {
        return activity.refreshInterval;
    }

    /**
     * Returns the count before the increment, e.g. a count of 2 becomes 3 and the call returns 2;
     * the handler ignores the returned value.
     */
    public static int incrementPollCount(BarCodeActivity activity) {
        int pollCount = activity.pollCount;
        activity.pollCount = pollCount + 1;
        return pollCount;
    }

}
