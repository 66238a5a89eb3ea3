/*
 * Runs the payment cashier screen. It reads the trade number, pay token, callback URL and merchant
 * number from the launching URI and rejects missing values. It then opens a one-click-pay
 * fragment, hands off to a hybrid cashier activity, or sends a routing request with tag 1370. The
 * RouteInfo answer picks a web fallback page, a flash-pay fragment, an MRN fragment or the native
 * revision fragment. Payment outcomes flow from onActivityResult through PayManager into onResult,
 * and order queries with tags 62, 63 and 87 settle unclear outcomes; finishWithResult and
 * cancelPayAndFinish report the outcome to the caller as an activity result.
 */
package com.meituan.android.cashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.cashier.MrnDowngradeHelper;
import com.meituan.android.cashier.base.PaycenterRnConfig;
import com.meituan.android.cashier.base.utils.InstalledAppsUtils;
import com.meituan.android.cashier.dialog.AutomaticPayGuideDialog;
import com.meituan.android.cashier.dialogfragment.AutomaticPayGuideDialogFragment;
import com.meituan.android.cashier.fragment.MTCFlashPayFragment;
import com.meituan.android.cashier.fragment.MTCMRNCashierFragment;
import com.meituan.android.cashier.fragment.MTCOneClickPayFragment;
import com.meituan.android.cashier.fragment.MTCashierRevisionFragment;
import com.meituan.android.cashier.fragment.Refreshable;
import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.cashier.model.bean.FlashPay;
import com.meituan.android.cashier.model.bean.MTPaymentURL;
import com.meituan.android.cashier.model.bean.OrderResult;
import com.meituan.android.cashier.model.bean.OverLoadInfo;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.bean.RouteInfo;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.cashier.payer.PayChannelHelper;
import com.meituan.android.cashier.payer.PayManager;
import com.meituan.android.cashier.payer.PayResult2;
import com.meituan.android.cashier.qqpay.QQPayApiFactory;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.cashier.retrofit.PayRequestBuilder;
import com.meituan.android.cipstorage.CipStorage;
import com.meituan.android.common.sniffer.annotation.SnifferThrow;
import com.meituan.android.hybridcashier.CashierManager;
import com.meituan.android.hybridcashier.CashierReporter;
import com.meituan.android.hybridcashier.config.HybridCashierPhasedRelease;
import com.meituan.android.mrn.config.InterceptorRegistry;
import com.meituan.android.mrn.engine.MrnPreloader;
import com.meituan.android.neohybrid.report.NeoCatReporter;
import com.meituan.android.neohybrid.report.ReportRecorder;
import com.meituan.android.pay.dialogfragment.CouponGuideDialogFragment;
import com.meituan.android.pay.model.bean.Promotion;
import com.meituan.android.pay.utils.StorageUtils;
import com.meituan.android.paybase.asynctask.PayAsyncTask;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.downgrading.DowngradingManager;
import com.meituan.android.paybase.metrics.PayMetrics;
import com.meituan.android.paybase.moduleinterface.PaymentFinish;
import com.meituan.android.paybase.moduleinterface.picasso.coupondialog.CouponDialogCallback;
import com.meituan.android.paybase.moduleinterface.picasso.coupondialog.DynamicLayout;
import com.meituan.android.paybase.password.verifypassword.PasswordConfirmCallback;
import com.meituan.android.paybase.password.verifypassword.PasswordConfirmPageFragment;
import com.meituan.android.paybase.password.verifypassword.PasswordExceptionHandler;
import com.meituan.android.paybase.password.verifypassword.PasswordPageText;
import com.meituan.android.paybase.retrofit.ApiException2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.Base64Utils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.DeviceUtils;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paycommon.lib.MrnPageState;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.report.ReportHelper;
import com.meituan.android.paycommon.lib.report.ReportLogger;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRequestService;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paybase.utils.AppUtils;
import com.meituan.android.paycommon.lib.utils.PayCommonUtils;
import com.meituan.android.paycommon.lib.webview.jshandler.ReportHandler;
import com.meituan.android.paycommon.lib.wxpay.MTWxNoPwdPayBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as the network RequestCallback for every request it starts, the PayManager
 * result callback, the password page callback, the coupon dialog callback and the automatic-pay
 * guide callback. Request tags passed to PayRetrofit.create decide which branch of
 * onRequestSuccess and onRequestException handles each response, so a new request needs a tag that
 * those switches understand.
 */
public class MTCashierActivity extends MTWxNoPwdPayBaseActivity implements AutomaticPayGuideDialog.AutomaticPayGuideCallback, Refreshable, PayManager.ResultCallback,
        CouponDialogCallback, PasswordConfirmCallback, RequestCallback {

    /**
     * Every method below first asks PatchProxy.isSupport whether a redirect is registered for it
     * against this field. When one is, the call goes to PatchProxy.accessDispatch and the rest of
     * the method body is skipped, so none of the state changes written after that check happen.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Taken from the callback_url query parameter. finishWithResult opens it on every finish when
     * it is non-empty; cancelPayAndFinish and the hybrid cancel path open it only when cancelToUrl
     * is "true".
     */
    private String callbackUrl;
    /**
     * Raw extra_data query parameter, returned to the caller under "extra_data" in the result
     * intent. For the oneclickpay cashier type it must parse as JSON holding serialCode and
     * open_oneclickpay, or onCreate closes the screen.
     */
    private String extraData;
    /**
     * Label written just before each order query is sent and logged as the "scene" when the tag
     * 62, 63 or 87 response comes back. It therefore only describes the most recently sent query.
     */
    private String statusText;
    /**
     * Message shown by the suspend-paying dialog. It is refreshed from overLoadInfo when that is
     * set, so with no overLoadInfo the dialog repeats the previous text.
     */
    private String suspendTips;
    /**
     * Guide URL copied from the wechat guide of a pay result, saved and restored across instance
     * state under "url", and returned by getUrl.
     */
    private String url;
    /**
     * Only the exact string "true" counts; any other value, including null, means a cancel does
     * not open callbackUrl.
     */
    private String cancelToUrl;
    /**
     * Drives most branching by merchant: MrnDowngradeHelper.useMrn and useH5 gate reporting and
     * the MRN cashier, and HybridCashierPhasedRelease decides the hybrid hand-off.
     */
    private String merchantNo;
    @Nullable
    private String mobile;
    /**
     * When equal to "oneclickpay", onCreate validates extraData and starts the one-click-pay
     * fragment instead of routing.
     */
    private String cashierType;
    /**
     * JSON text of the form {"oneclickpay_errmsg": message}, built by startWithOneClickError and
     * sent with the routing and direct-pay requests and to the SMS screen. It stays null on a
     * normal launch.
     */
    public String oneClickPayError;
    private String resultPayType;
    /**
     * Promotion from the latest PayResult; onPaySuccess shows a coupon dialog for it unless
     * promotionTimeout is already set.
     */
    public Promotion promotion;
    /**
     * Overload answer from the server. When its status is true, the payment is not started and
     * processSuspendPaying shows its message and timeout instead.
     */
    private OverLoadInfo overLoadInfo;
    /**
     * Order payment parameters, saved under "pay_params" and restored in onCreate, replaced by the
     * SMS verification result and given a password in onPasswordConfirm. Password confirmation
     * sends nothing while it is null.
     */
    public PayParams payParams;
    @MTPayNeedToPersist
    private boolean rootDescEnabled;
    /**
     * Only read here as the pay_type field of log events; it is never assigned in this class.
     */
    public String payType;
    @MTPayNeedToPersist
    public Cashier cashier;
    /**
     * Set by the promotion CountDownTimer when its window runs out. While true, onPaySuccess skips
     * the coupon dialog; success, failure and cancel paths clear it again.
     */
    private boolean promotionTimeout;
    /**
     * Cleared when the suspend dialog appears and set back to true by SuspendPayHandler once the
     * overload timeout has passed.
     */
    public boolean suspendPayingActive;
    /**
     * Marks an order query requested by refresh while the window had no focus;
     * onWindowFocusChanged sends it when focus returns.
     */
    private boolean orderQueryPending;
    /**
     * Set only when the guide-open request (tag 4) succeeds. From then on a quickbank cancel or
     * failure closes the whole cashier instead of leaving the user on it.
     */
    private boolean cancelOnFailure;
    @MTPayNeedToPersist
    public boolean thirdPartyQueryPending;
    /**
     * Time of a fresh launch, used to log how many milliseconds the routing request took on
     * success or failure.
     */
    private long requestStartTime;
    @MTPayNeedToPersist
    private boolean firstLaunch;
    /**
     * Created at the end of onCreate only, so the early-return paths for bad parameters leave it
     * null; onDestroy checks for that.
     */
    private SuspendPayHandler suspendHandler;
    @MTPayNeedToPersist
    private int payResultStatus;
    /**
     * Countdown for the promotion window, restarted for every PayResult and cancelled on destroy.
     */
    private CountDownTimer promotionTimer;
    /**
     * Handler from the password page, given the first chance to consume errors of the tag 43
     * direct-pay request.
     */
    private PasswordExceptionHandler passwordVerifyCallback;
    /**
     * Set in onDestroy so late network responses are dropped in onRequestSuccess.
     */
    private boolean destroyed;
    /**
     * Progress marker reported when back is pressed: -1 before onCreate, 0 fresh launch, 1 bad
     * parameters, 2 native routing started, 3 routing answered, 4 routing failed, 5 MRN cashier
     * dispatched, 6 MRN page loaded.
     */
    private int loadStep;
    /**
     * Mirrors the downgrade flag of the latest startRouting call. It selects the DEFAULT progress
     * style and forces a new revision fragment, and onRequestFinal clears it after a request ends.
     */
    private boolean downgraded;

    /**
     * Sets the starting state: payment allowed (suspendPayingActive true), no query pending, first
     * launch, and loadStep -1 so a back press before onCreate is told apart.
     */
    public MTCashierActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e67b76df9be30947cb068412d1e36e1f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e67b76df9be30947cb068412d1e36e1f");
            return;
        }
        url = null;
        promotionTimeout = false;
        suspendPayingActive = true;
        cancelOnFailure = false;
        thirdPartyQueryPending = false;
        firstLaunch = true;
        loadStep = -1;
    }

    /**
     * Reports a final status to the caller and closes. Callers use 1 for a paid order and 2 for a
     * failed one; the activity result is RESULT_OK in both cases, so the caller must read the
     * "result" extra. callbackUrl is opened first when present.
     */
    public final void finishWithResult(int status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, quickRedirect, false, "ca35facf74652eedc0f8c21efa092314", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, quickRedirect, false, "ca35facf74652eedc0f8c21efa092314");
            return;
        }
        Analytics.log("MTCashierActivity", "handlePayResultAndFinish",
                Analytics.join("extraData:" + extraData, "callbackUrl:" + callbackUrl, "status:" + status), "");
        if (!TextUtils.isEmpty(callbackUrl)) {
            UriUtils.openUrl(this, callbackUrl, false);
            Analytics.logEvent("b_pay_ghp3mxdq_mv", null);
        }
        Intent intent = new Intent();
        intent.putExtra("result", status);
        intent.putExtra("extra_data", extraData);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "af7f7e0ec0c326f53cc83dae1f478024", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "af7f7e0ec0c326f53cc83dae1f478024");
            return;
        }
        // The MRN page state is reset so a back press during loading is not taken as a loaded MRN
        // page.
        MrnPageState.setLoaded(false);
        PayMetrics.start("MTCashier_launch_time", this.getClass().getName() + " onCreate");
        PayMetrics.start("tti_cashier_view", "start");
        PayMetrics.start("tti_mrn_cashier_view", "start");
        PayMetrics.start("tti_selected_id_mrn_cashier_view", "start");
        // merchantNo is not yet filled on a fresh instance, so the merchant is read straight from
        // the launch URI; with no URI, useMrn receives the still-unset field.
        Uri launchData = getIntent().getData();
        if (MrnDowngradeHelper.useMrn(launchData != null ? launchData.getQueryParameter("merchant_no") : merchantNo)) {
            ReportHelper.startEvent2(this, "tti_mrn_cashier");
            ReportHelper.addEvent2("tti_mrn_cashier", 1);
        }
        // The framework onCreate runs after timing starts so the launch metric covers it, and
        // before any view or fragment work below.
        super.onCreate(savedInstanceState);
        if (firstLaunch) {
            Analytics.logEvent("b_pay_8ou0rbhz_mv", null);
            firstLaunch = false;
        }
        getSupportActionBar().hide();
        getWindow().setBackgroundDrawableResource(R.color.cashier__transparent);
        setContentView(R.layout.cashier__layout_content);
        // Query parameters fill the payment identity used by every later request; without a URI
        // they all stay unset and the empty-parameter checks below close the screen.
        Uri data = getIntent().getData();
        if (data != null) {
            tradeNumber = data.getQueryParameter("trade_number");
            payToken = data.getQueryParameter("pay_token");
            callbackUrl = data.getQueryParameter("callback_url");
            extraData = data.getQueryParameter("extra_data");
            cancelToUrl = data.getQueryParameter("is_cancel_to_url");
            merchantNo = data.getQueryParameter("merchant_no");
            cashierType = data.getQueryParameter("cashier_type");
            Analytics.currentTradeNo = tradeNumber;
            ReportHandler.setMerchantId(merchantNo);
        }
        // A null bundle means a fresh launch: validate, report entry and start a flow. A non-null
        // bundle means recreation, which skips validation and routing and only restores state.
        if (savedInstanceState == null) {
            requestStartTime = System.currentTimeMillis();
            CatReporter.report("paybiz_entry_cashier", 200);
            reportMrnEvent("paybiz_entry_mrn_cashier", 200, "b_pay_sm7b25mb_mv", null);
            reportNativeEvent("paybiz_entry_mrn_cashier_native", 200, "b_pay_i9o3fx3m_mv", null);
            loadStep = 0;
            // The literal text "null" is treated as missing, as it is for every required parameter
            // here; the screen shows an error dialog, reports code 119950 and finishes before any
            // request.
            if (TextUtils.isEmpty(tradeNumber) || "null".equalsIgnoreCase(tradeNumber)) {
                PayDialog2.show(this, getString(R.string.cashier__empty_param));
                handleEmptyParams(data, "tradeNo", "tradeNo empty", 119950);
                finish();
                return;
            }
            // Same check for the pay token, reported with code 119951.
            if (TextUtils.isEmpty(payToken) || "null".equalsIgnoreCase(payToken)) {
                PayDialog2.show(this, getString(R.string.cashier__empty_param));
                handleEmptyParams(data, "payToken", "payToken empty", 119951);
                finish();
                return;
            }
            // One-click pay needs extraData with non-empty serialCode and open_oneclickpay values;
            // an empty, "null" or unparsable extraData ends with code 119952 and closes the
            // screen.
            if (!TextUtils.isEmpty(cashierType) && TextUtils.equals("oneclickpay", cashierType)) {
                try {
                    JSONObject jsonObject = new JSONObject(extraData);
                    String serialCode = jsonObject.optString("serialCode");
                    String openOneClickPay = jsonObject.optString("open_oneclickpay");
                    if (TextUtils.isEmpty(serialCode) || "null".equalsIgnoreCase(serialCode) || TextUtils.isEmpty(openOneClickPay) || "null".equalsIgnoreCase(openOneClickPay)) {
                        PayDialog2.show(this, getString(R.string.cashier__empty_param));
                        handleEmptyParams(data, "extraData", "extraData empty", 119952);
                        CatReporter.report("paybiz_dispatch_oneclickpay", 1120021);
                        finish();
                        return;
                    } else {
                        CatReporter.report("paybiz_dispatch_oneclickpay", 200);
                    }
                } catch (Exception e) {
                    Analytics.logException(e, "MTCashierActivity_onCreate", null);
                    PayDialog2.show(this, getString(R.string.cashier__empty_param));
                    handleEmptyParams(data, "extraData", "extraData error", 119952);
                    CatReporter.report("paybiz_dispatch_oneclickpay", 1120021);
                    finish();
                    return;
                }
            }
            reportMrnEvent("paybiz_mrn_check_params", 200, "b_pay_6a8wqvhe_mv", null);
            reportNativeEvent("paybiz_mrn_check_params_native", 200, "b_pay_jcbv7dsl_mv", null);
            // Chooses exactly one start path: one-click pay, hybrid cashier for phased-release
            // merchants, or the routing request for everyone else.
            if (TextUtils.equals(cashierType, "oneclickpay")) {
                this.startFastPayFlow();
                Analytics.logEvent("b_pay_xs1f26hf_mv", new Analytics.AnalyseErrorBuilder()
                        .add("nb_version", PayBaseConfig.get().getNbVersion())
                        .add("uri:", data != null ? data.toString() : "").params);
            } else if (HybridCashierPhasedRelease.isMerchantEnabled(merchantNo)) {
                // The nested PatchProxy checks below follow CashierManager's own methods; when
                // none is redirected, the reporter state is reset, a launch URI carrying tradeno,
                // pay_token and merchant_no is built, and the hybrid activity is started.
                Analytics.logEvent("b_pay_wdtare9z_mv", new Analytics.AnalyseErrorBuilder().add("cashier_type", "hybrid_cashier").params);
                CashierManager cashierManager = CashierManager.getInstance();
                if (PatchProxy.isSupport(new Object[]{this, tradeNumber, payToken, merchantNo, data}, cashierManager, CashierManager.patchRedirect, false, "a935420bddda70279c8f490ee52c965e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{this, tradeNumber, payToken, merchantNo, data}, cashierManager, CashierManager.patchRedirect, false, "a935420bddda70279c8f490ee52c965e");
                } else {
                    CashierReporter.setLaunchUri(data);
                    if (PatchProxy.isSupport(new Object[]{this, tradeNumber, payToken, merchantNo}, cashierManager, CashierManager.patchRedirect, false, "44054c53560a873b05f5aa54d982c251", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{this, tradeNumber, payToken, merchantNo}, cashierManager, CashierManager.patchRedirect, false, "44054c53560a873b05f5aa54d982c251");
                    } else {
                        CashierReporter.setMerchantNo(merchantNo);
                        CashierReporter.setTradeNo(tradeNumber);
                        CashierReporter.init();
                        CashierReporter.clearSteps();
                        ReportRecorder.reset();
                        CashierReporter.startTime = System.currentTimeMillis();
                        CashierReporter.setActivity(this);
                        NeoCatReporter.report("paybiz_entry_hybrid_cashier", 200);
                        Uri launchUri;
                        if (PatchProxy.isSupport(new Object[]{tradeNumber, payToken, merchantNo}, cashierManager, CashierManager.patchRedirect, false, "3af3a28abe2d6ca242205906c9ce6a61", 4611686018427387904L)) {
                            launchUri = (Uri) PatchProxy.accessDispatch(new Object[]{tradeNumber, payToken, merchantNo}, cashierManager, CashierManager.patchRedirect, false, "3af3a28abe2d6ca242205906c9ce6a61");
                        } else {
                            Uri.Builder builder = Uri.parse("meituanpayment://hybrid_cashier/launch").buildUpon();
                            builder.appendQueryParameter("tradeno", tradeNumber);
                            builder.appendQueryParameter("pay_token", payToken);
                            builder.appendQueryParameter("merchant_no", merchantNo);
                            launchUri = builder.build();
                        }
                        Intent intent = new Intent("android.intent.action.VIEW", launchUri);
                        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target
                        // activity forward instead of stacking a second one, and setPackage keeps
                        // the intent inside this app. The outcome returns through onActivityResult
                        // with request code 92.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.setPackage(getPackageName());
                        startActivityForResult(intent, 92);
                    }
                }
            } else {
                // Native routing path; the marker tells back-press reports that routing had
                // started.
                loadStep = 2;
                Analytics.logEvent("b_9zryj3uy", new Analytics.AnalyseErrorBuilder()
                        .add("uri:", data != null ? data.toString() : "").params);
                startCashierFlow();
            }
        } else {
            // Restores only what onSaveInstanceState wrote; no routing request is sent again, and
            // the revision fragment is reused or created.
            payParams = (PayParams) BundleUtils.getSerializable(savedInstanceState, "pay_params");
            url = savedInstanceState.getString("url");
            routeToFragment();
        }
        // Listener and handler are installed for both fresh and restored instances, but not on the
        // early-return paths above.
        findViewById(R.id.content).setOnClickListener(CashierClickListener.create(this));
        suspendHandler = new MTCashierActivity.SuspendPayHandler(this);
        // Makes this activity the receiver of channel results from PayManager until onDestroy
        // clears it.
        PayManager.getInstance().callback = this;
    }

    /**
     * Sends the routing request first, then prepares downgrading and, for MRN merchants, registers
     * the paycenter interceptor and preloads its bundle, so loading overlaps the network call. The
     * revision fragment is shown last as the screen that waits for the answer.
     */
    private void startCashierFlow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cb7c921cc550d247c36ddf030b8337ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cb7c921cc550d247c36ddf030b8337ce");
            return;
        }
        startRouting(null, false);
        DowngradingManager.getInstance().init(this);
        // The interceptor registered here is removed in onDestroy under the same
        // useMrn(merchantNo) check, so both must keep using the same merchant number.
        if (MrnDowngradeHelper.useMrn(merchantNo)) {
            Analytics.logEvent("b_pay_b00wt79n_mv", new Analytics.AnalyseErrorBuilder().params);
            InterceptorRegistry.registerInterceptor("rn_pay_paycenter", new PaycenterRnConfig());
            MrnPreloader.preload(this, "rn_pay_paycenter");
        } else if (HybridCashierPhasedRelease.getMerchantNos().contains(merchantNo)) {
            Analytics.logEvent("b_pay_hybrid_compared_native_entry_mv", new Analytics.AnalyseErrorBuilder()
                    .add("merchant_no", merchantNo).params);
            PayBaseConfig.get().reportMonitor(0L, "paybiz_hybrid_compared_native_entry", 0, 0, 200, 0, 0, 0, "merchant_no" + merchantNo);
        }
        routeToFragment();
    }

    /**
     * Reuses the revision fragment if it already fills the content area, clearing it with null
     * data so it waits for the routing answer; otherwise a new one is added.
     */
    private void routeToFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "332d4bed96944b3d5e77a8f593e271e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "332d4bed96944b3d5e77a8f593e271e3");
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof MTCashierRevisionFragment) {
            ((MTCashierRevisionFragment) fragment).setCashierData(null, null, null, null);
        } else {
            showRevisionFragment();
        }
    }

    /**
     * commitAllowingStateLoss lets this run even after state has been saved, at the price of the
     * transaction being lost if the activity is then restored.
     */
    private void showRevisionFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0c03c519907cbacdbb1a568cfa52af1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0c03c519907cbacdbb1a568cfa52af1c");
            return;
        }
        MTCashierRevisionFragment fragment = new MTCashierRevisionFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    /**
     * Called when the routing answer has no cashier info; it asks the server again, tagging the
     * request as a flash-pay failure without downgrading.
     */
    public final void onPayFailed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "dd9002e72408c8e56dffee6efd50a7c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "dd9002e72408c8e56dffee6efd50a7c7");
            return;
        }
        startRouting("flashpay_fail", false);
    }

    /**
     * Restarts native routing with the one-click error attached. For example, the message
     * "timeout" becomes {"oneclickpay_errmsg":"timeout"} and travels with the routing request; if
     * building the JSON fails, the previous value is kept.
     */
    public final void startWithOneClickError(String oneClickError) {
        if (PatchProxy.isSupport(new Object[]{oneClickError}, this, quickRedirect, false, "5feb27d1f6e19e3db86bb011859dd343", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{oneClickError}, this, quickRedirect, false, "5feb27d1f6e19e3db86bb011859dd343");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("oneclickpay_errmsg", oneClickError);
            oneClickPayError = json.toString();
        } catch (JSONException e) {
            Analytics.logException(e, "MTCashierActivity_startCommonCashierWithInfo", null);
        }
        startCashierFlow();
    }

    /**
     * A new intent for this instance only matters when PayCommonUtils says it asks for
     * cancellation; otherwise it is ignored and getIntent still returns the original launch
     * intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, "cdab79cc179d8c126d13e66f52932d8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, "cdab79cc179d8c126d13e66f52932d8a");
            return;
        }
        super.onNewIntent(intent);
        if (PayCommonUtils.shouldCancelPay(intent)) {
            cancelPayAndFinish();
        }
    }

    /**
     * The keys written here must match those read back in onCreate; payParams has to be
     * Serializable for putSerializable.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, quickRedirect, false, "ef14844fd960e3636018bb803b747be4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, quickRedirect, false, "ef14844fd960e3636018bb803b747be4");
            return;
        }
        outState.putSerializable("pay_params", payParams);
        outState.putString("url", url);
        super.onSaveInstanceState(outState);
    }

    /**
     * Discards the native and selected-id launch timings when the flow leaves the native cashier,
     * so they are not recorded as complete.
     */
    private void endCashierTti() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c09ab07dd74405dbef8d10441884dc12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c09ab07dd74405dbef8d10441884dc12");
            return;
        }
        PayMetrics.getInstance().cancel("tti_cashier_view");
        PayMetrics.getInstance().cancel("tti_selected_id_mrn_cashier_view");
    }

    /**
     * Discards the MRN launch timing on paths that do not reach the MRN cashier.
     */
    private void endMrnCashierTti() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fc2b3c1c0ec16792de8e9222b051820b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fc2b3c1c0ec16792de8e9222b051820b");
            return;
        }
        PayMetrics.getInstance().cancel("tti_mrn_cashier_view");
    }

    /**
     * Ends launch timing, removes the MRN interceptor, marks the instance destroyed so late
     * responses are dropped, drops any pending suspend-timeout message, stops the promotion
     * countdown and unhooks the PayManager callback before the framework teardown.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7e3114df946ce4a22c675cbf885d9054", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7e3114df946ce4a22c675cbf885d9054");
            return;
        }
        PayMetrics.end("MTCashier_launch_time");
        endCashierTti();
        endMrnCashierTti();
        if (MrnDowngradeHelper.useMrn(merchantNo)) {
            InterceptorRegistry.unregisterInterceptor("rn_pay_paycenter");
        }
        destroyed = true;
        if (suspendHandler != null) {
            suspendHandler.removeMessages(2);
        }
        Analytics.currentTradeNo = null;
        if (promotionTimer != null) {
            promotionTimer.cancel();
            promotionTimer = null;
        }
        PayManager.getInstance().callback = null;

        super.onDestroy();
    }

    /**
     * Returns the guide URL from the latest pay result or the value restored from saved state.
     */
    @Override
    public final String getUrl() {
        return url;
    }

    /**
     * Queries the no-password status with the device fingerprint and the base class query
     * parameters; the response goes to the given callback under requestCode, not necessarily to
     * this activity.
     */
    @Override
    public final void requestWechatNoPass(RequestCallback callback, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{callback, requestCode}, this, quickRedirect, false, "0a99b1561b272a9fba981a335f6381d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, requestCode}, this, quickRedirect, false, "0a99b1561b272a9fba981a335f6381d7");
            return;
        }
        PayRetrofit.getInstance().create(PayCommonRequestService.class, callback, requestCode).queryWechatNoPass("1", ConfigManager.getInstance().getFingerprint(), getWxNoPwdQueryParam());

    }

    /**
     * Channel results are tried first: request codes 10, 1313 and 2323 are turned into
     * PayManager.notifyResult calls, using the result codes that onResult handles. Only other
     * request codes fall through to this class's own cases 22, 88 and 92.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, result}, this, quickRedirect, false, "96939a68d927c0a532971c163f5542df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, result}, this, quickRedirect, false, "96939a68d927c0a532971c163f5542df");
            return;
        }
        super.onActivityResult(requestCode, resultCode, result);
        PayManager payManager = PayManager.getInstance();
        boolean activityResultHandled;
        // The nested PatchProxy checks follow PayManager's own result handling; without a redirect
        // the request code picks the branch inline.
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, result}, payManager, PayManager.changeQuickRedirect, false, "c9ee12f2c8e0fe62c88579b0e9804c30", 4611686018427387904L)) {
            activityResultHandled = (Boolean) PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, result}, payManager, PayManager.changeQuickRedirect, false, "c9ee12f2c8e0fe62c88579b0e9804c30");
        } else if (requestCode == 10) {
            // union pay result
            if (PatchProxy.isSupport(new Object[]{resultCode, result}, payManager, PayManager.changeQuickRedirect, false, "cc75c9f8ae87444e3353523117498502", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{resultCode, result}, payManager, PayManager.changeQuickRedirect, false, "cc75c9f8ae87444e3353523117498502");
            } else if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK but no data, the failure is only logged for whichever channel is
                // current; no result is forwarded to PayManager.
                if (result == null) {
                    if (PayChannelHelper.getCurrentChannel() == PayChannelHelper.PayChannel.UPSEPAY) {
                        Analytics.logEvent("b_unh7S", new Analytics.AnalyseErrorBuilder().add("message", "data_null").params);
                        CatReporter.report("paybiz_pay_upmppay", -9753);
                    } else if (PayChannelHelper.getCurrentChannel() == PayChannelHelper.PayChannel.UNIONPAY) {
                        Analytics.logEvent("b_pay_nvlh2tkz_mv", new Analytics.AnalyseErrorBuilder().add("message", "data_null").params);
                        CatReporter.report("paybiz_pay_unionpay", -9753);
                    }
                } else {
                    String payResultText = BundleUtils.getStringExtra(result, "pay_result");
                    if ("success".equalsIgnoreCase(payResultText)) {
                        if (PayChannelHelper.getCurrentChannel() == PayChannelHelper.PayChannel.UPSEPAY) {
                            Analytics.logCustomEvent("b_CdTwp", new Analytics.AnalyseEventBuilder().addCommonParams().params);
                            CatReporter.report("paybiz_pay_upmppay", 200);
                        } else if (PayChannelHelper.getCurrentChannel() == PayChannelHelper.PayChannel.UNIONPAY) {
                            Analytics.logEvent("b_pay_9gr8ty28_mv", null);
                            CatReporter.report("paybiz_pay_unionpay", 200);
                        }
                        payManager.notifyResult("upmppay", 1, null);
                    } else if ("fail".equalsIgnoreCase(payResultText)) {
                        if (PayChannelHelper.getCurrentChannel() == PayChannelHelper.PayChannel.UPSEPAY) {
                            Analytics.logEvent("b_unh7S", new Analytics.AnalyseErrorBuilder().add("message", "pay_result_fail").params);
                            CatReporter.report("paybiz_pay_upmppay", -9753);
                        } else if (PayChannelHelper.getCurrentChannel() == PayChannelHelper.PayChannel.UNIONPAY) {
                            Analytics.logEvent("b_pay_nvlh2tkz_mv", new Analytics.AnalyseErrorBuilder().add("message", "pay_result_fail").params);
                            CatReporter.report("paybiz_pay_unionpay", -9753);
                        }
                        // The error text placed in data is what onResult later shows or passes to
                        // onPayFail for this failure.
                        PayResult2 payError = new PayResult2();
                        payError.data = "支付错误";
                        payManager.notifyResult("upmppay", 0, payError);
                    } else if ("cancel".equalsIgnoreCase(payResultText)) {
                        if (PayChannelHelper.getCurrentChannel() == PayChannelHelper.PayChannel.UPSEPAY) {
                            Analytics.logEvent("b_qQP3f", new Analytics.AnalyseErrorBuilder().add("message", "pay_result_cancel").params);
                            CatReporter.report("paybiz_pay_upmppay", -9854);
                        } else if (PayChannelHelper.getCurrentChannel() == PayChannelHelper.PayChannel.UNIONPAY) {
                            Analytics.logEvent("b_pay_x0bp5i2r_mv", new Analytics.AnalyseErrorBuilder().add("message", "pay_result_cancel").params);
                            CatReporter.report("paybiz_pay_unionpay", -9854);
                        }
                        payManager.notifyResult("upmppay", -1, null);
                    }
                }
            } else {
                // Any non-OK result code from the union-pay screen is treated as a user cancel.
                payManager.notifyResult("upmppay", -1, null);
            }
            activityResultHandled = true;
        } else if (requestCode == 1313) {
            // quick bank pay result
            if (PatchProxy.isSupport(new Object[]{resultCode, result}, payManager, PayManager.changeQuickRedirect, false, "fcb614db71a80c45e047fb61b0942750", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{resultCode, result}, payManager, PayManager.changeQuickRedirect, false, "fcb614db71a80c45e047fb61b0942750");
            } else if (resultCode == Activity.RESULT_OK && result != null) {
                int quickBankResult = BundleUtils.getIntExtra(result, "pay_result", -1);
                if (quickBankResult == 1) {
                    payManager.notifyResult("quickbank", 1, null);
                } else if (quickBankResult == 3) {
                    payManager.notifyResult("quickbank", 0, null);
                } else if (quickBankResult == 4) {
                    payManager.notifyResult("quickbank", 10, null);
                } else if (quickBankResult == 5) {
                    payManager.notifyResult("quickbank", 11, null);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                payManager.notifyResult("quickbank", -1, null);
            }
            activityResultHandled = true;
        } else if (requestCode == 2323) {
            // alipay wap result
            if (PatchProxy.isSupport(new Object[]{resultCode}, payManager, PayManager.changeQuickRedirect, false, "04ab1ced4a495876ad7969aa3c7bf00c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{resultCode}, payManager, PayManager.changeQuickRedirect, false, "04ab1ced4a495876ad7969aa3c7bf00c");
            } else if (resultCode == Activity.RESULT_OK) {
                payManager.notifyResult("alipaywap", 1, null);
            }
            activityResultHandled = true;
        } else {
            activityResultHandled = false;
        }
        if (!activityResultHandled) {
            switch (requestCode) {
                // SMS verification screen started from handlePayException. On success it returns
                // updated payParams and a PayResult that continues through handlePayResult; result
                // code 342 closes the cashier as paid.
                case 22:
                    if (resultCode == Activity.RESULT_OK && result != null) {
                        payParams = (PayParams) BundleUtils.getSerializableExtra(result, "pay_params");
                        handlePayResult((PayResult) BundleUtils.getSerializableExtra(result, "sms_pay_result"));
                    } else if (resultCode == 342) {
                        finishWithResult(1);
                    }
                    break;
                // Web fallback cashier opened from the routing answer; result code 10 counts as
                // paid and anything else, including back, cancels the whole cashier.
                case 88:
                    if (resultCode == 10) {
                        onPaySuccess();
                    } else {
                        cancelPayAndFinish();
                    }
                    break;
                // Hybrid cashier started in onCreate. Result code 0 (RESULT_CANCELED) cancels,
                // opening callbackUrl only when cancelToUrl is "true"; any other code finishes as
                // paid with status 1 and extraData.
                case 92:
                    if (resultCode == 0) {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f4ddbf34e635c36e0acd2259661322d2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f4ddbf34e635c36e0acd2259661322d2");
                            return;
                        }
                        if (TextUtils.equals("true", cancelToUrl) && !TextUtils.isEmpty(callbackUrl)) {
                            UriUtils.openUrl(MTCashierActivity.this, callbackUrl, false);
                        }
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    } else {
                        if (PatchProxy.isSupport(new Object[]{resultCode}, this, quickRedirect, false, "b8dc5a7f7ca27b6c510a0fbb37e45a4e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{resultCode}, this, quickRedirect, false, "b8dc5a7f7ca27b6c510a0fbb37e45a4e");
                            return;
                        }
                        if (!TextUtils.isEmpty(callbackUrl)) {
                            UriUtils.openUrl(MTCashierActivity.this, callbackUrl, false);
                        }

                        Intent intent = new Intent();
                        intent.putExtra("result", 1);
                        intent.putExtra("extra_data", extraData);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                    break;
            }
        } else {
            Analytics.log("MTCashierActivity", "consumeActivityResult", "requestCode:" + requestCode, "");
        }
    }

    /**
     * Turns a failed pay request into user feedback. Code 117003 shows a dialog whose button leads
     * to RetryPayDialogListener; 118021 moves to SMS verification; other API errors go to
     * PayCommonUtils; non-API errors show a generic try-later message.
     */
    private void handlePayException(Exception exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, quickRedirect, false, "40a6a64b4ded436f235058bc4fe93ef3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, quickRedirect, false, "40a6a64b4ded436f235058bc4fe93ef3");
            return;
        }
        if (exception instanceof ApiException2) {
            ApiException2 apiException = (ApiException2) exception;
            if (PatchProxy.isSupport(new Object[]{apiException}, this, quickRedirect, false, "0aa78748d1e58ce4ebc77daaf924d6a0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{apiException}, this, quickRedirect, false, "0aa78748d1e58ce4ebc77daaf924d6a0");
                return;
            }
            int errorCode = apiException.code;
            String errorMsg = apiException.getMessage();
            String[] errorParms = new String[]{"errorCode:" + errorCode, "errorMsg:" + errorMsg};
            Analytics.log("MTCashierActivity", "dealPayException", Analytics.join(errorParms), "");
            switch (errorCode) {
                case 117003:
                    BasePayDialog.Builder builder = new PayDialog.Builder(this).setMessage(errorMsg).setSubMessage(apiException.codeLabel());
                    builder.setRightButton("知道了",
                            PatchProxy.isSupport(new Object[]{this}, null, RetryPayDialogListener.patchRedirect, true, "43784104485fab1487a00ed653c4491b", 4611686018427387904L)
                                    ? (BasePayDialog.OnClickListener) PatchProxy.accessDispatch(new Object[]{this}, null, RetryPayDialogListener.patchRedirect, true, "43784104485fab1487a00ed653c4491b")
                                    : new RetryPayDialogListener(this)).build().show();
                    break;
                case 118021:
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "aec66c8b2ee02b2203428cb8289f5084", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "aec66c8b2ee02b2203428cb8289f5084");
                        return;
                    }
                    // Only possible when payParams exists. The password is cleared before the
                    // parameters are handed on, and the answer returns as request code 22.
                    if (payParams != null) {
                        Intent intent = new Intent(this, MTCVerifySMSActivity.class);
                        if (!TextUtils.isEmpty(mobile)) {
                            intent.putExtra("phone", mobile);
                        }
                        intent.putExtra("one_click_pay_error", oneClickPayError);
                        payParams.payPassword = null;
                        intent.putExtra("pay_params", payParams);
                        startActivityForResult(intent, 22);
                    }
                    break;
                default:
                    PayCommonUtils.handleException(this, apiException, MTCashierActivity.class);
                    break;
            }
        } else {
            PayDialog2.showResource(this, Integer.valueOf(R.string.cashier__error_msg_pay_later));
            Analytics.log("MTCashierActivity", "onGotPayException", getString(R.string.cashier__error_msg_pay_later), "");
        }
    }

    /**
     * Shows the password confirmation page on the back stack, so a later pop restores the previous
     * fragment. The password arrives through onPasswordConfirm.
     */
    private void showPasswordPage(@Nullable String pageTip) {
        if (PatchProxy.isSupport(new Object[]{pageTip}, this, quickRedirect, false, "180ad7ad8900e09cada800af56459dc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageTip}, this, quickRedirect, false, "180ad7ad8900e09cada800af56459dc6");
            return;
        }
        PasswordPageText pageText = new PasswordPageText();
        pageText.setPageTip(pageTip);
        pageText.setPageTitle(getString(R.string.paycommon__password_title2));
        PasswordConfirmPageFragment fragment = PasswordConfirmPageFragment.newInstance(pageText, 7);
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    /**
     * Reports the failure, shows the message when there is one, and returns status 2 to the
     * caller. finish does not stop this method, so the flag reset below still runs.
     */
    public final void onPayFail(String failMsg) {
        if (PatchProxy.isSupport(new Object[]{failMsg}, this, quickRedirect, false, "bbce4b95554ffb1c8e4cca878301f36d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{failMsg}, this, quickRedirect, false, "bbce4b95554ffb1c8e4cca878301f36d");
            return;
        }
        Analytics.logEvent("b_j64z0cpq", null);
        Analytics.log("MTCashierActivity", "onPayFail", "failMsg:" + failMsg, "");
        CatReporter.report("paybiz_pay_cashier", -9753);
        if (!TextUtils.isEmpty(failMsg)) {
            PayDialog2.show(this, failMsg);
        }
        finishWithResult(2);
        promotionTimeout = false;
    }

    /**
     * After a paid order, the next step is chosen in this order: a promotion that can be displayed
     * and whose window has not expired gets a coupon dialog; otherwise a pending wechat guide is
     * shown; otherwise the screen finishes with status 1. In the first two branches the screen
     * stays open until a later callback such as onPaymentDone finishes it.
     */
    public final void onPaySuccess() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "aeb3193a3a57716c5e880d004faf8f88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "aeb3193a3a57716c5e880d004faf8f88");
            return;
        }

        Analytics.logEvent("b_yp14lx7e", null);
        Analytics.log("MTCashierActivity", "onPaySuccess", "", "");
        CatReporter.report("paybiz_pay_cashier", 200);
        // An expired promotion is only logged and then handled like no promotion.
        if (promotion != null && (promotion.shouldDisplay() || promotion.getDynamicLayout() != null) && promotionTimeout) {
            Analytics.logEvent("b_pay_hkk0y7f2_mv", null);
        }
        if (promotion != null && (promotion.shouldDisplay() || promotion.getDynamicLayout() != null) && !promotionTimeout) {
            Analytics.logEvent("b_pay_5l11ev3d_mv", null);
            if (promotion.getDynamicLayout() != null) {
                this.showCouponDialog(this, promotion.getDynamicLayout(), tradeNumber, null, false);
            } else {
                CouponGuideDialogFragment.show(this, promotion);
            }
        } else if (wechatPayGuide != null) {
            Analytics.logEvent("b_pay_w1zlxoz5_mv", null);
            processSuspendPayingGuide();
        } else {
            finishWithResult(1);
        }
        promotionTimeout = false;
    }

    /**
     * Hands the dynamic coupon layout to the first PaymentFinish service registered under
     * "paymentFinish". With none registered, the failure is logged and the screen finishes as
     * paid, so the caller still learns of the success.
     */
    private void showCouponDialog(@NonNull final FragmentActivity activity, final DynamicLayout dynamicLayout, final String outTradeNo,
                                  final String mismatch, final boolean isPayTimeOut) {
        if (PatchProxy.isSupport(new Object[]{activity, dynamicLayout, outTradeNo, mismatch, isPayTimeOut ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "443911e853a1e1ec1c3a6c2e102be176", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, dynamicLayout, outTradeNo, mismatch, isPayTimeOut ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "443911e853a1e1ec1c3a6c2e102be176");
            return;
        }
        List<PaymentFinish> paymentFinishList = ServiceLoader.load(PaymentFinish.class, "paymentFinish");
        if (!CollectionUtils.isEmpty(paymentFinishList)) {
            paymentFinishList.get(0).onPaymentFinish(activity, dynamicLayout, outTradeNo, mismatch, isPayTimeOut);
        } else {
            Analytics.logException(new Exception("ServiceLoader加载异常"), "MTCashierActivity_showCouponDialog", null);
            finishWithResult(1);
        }
    }

    /**
     * Queries the order after the cashier timed out; the tag 63 answer either completes as paid or
     * shows the timeout dialog. The pending flag is cleared first so a later focus change does not
     * send the query again.
     */
    private void queryOrderAfterTimeout() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ae1c10789791b1ea9011fab650495b07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ae1c10789791b1ea9011fab650495b07");
            return;
        }
        statusText = "订单超时";
        orderQueryPending = false;
        PayRetrofit.getInstance().create(CashierRequestService.class, MTCashierActivity.this, 63).queryOrder(tradeNumber, payToken, "1");

        CatReporter.report("paybiz_cashier_overtime", 200);
    }

    /**
     * Marks a timeout query as wanted and sends it at once only if the window has focus; otherwise
     * onWindowFocusChanged sends it when focus returns.
     */
    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9f1f431d89a1d16c914857b95c5e474c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9f1f431d89a1d16c914857b95c5e474c");
            return;
        }
        orderQueryPending = true;
        if (hasWindowFocus()) {
            queryOrderAfterTimeout();
        }
    }

    /**
     * Records the resume step on all four launch timings before the framework call.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cbd151901a4d07a35c72d7022a8f4ac2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cbd151901a4d07a35c72d7022a8f4ac2");
            return;
        }
        PayMetrics.step("MTCashier_launch_time", this.getClass().getName() + " onResume");
        PayMetrics.step("tti_cashier_view", this.getClass().getName() + " onResume");
        PayMetrics.step("tti_mrn_cashier_view", this.getClass().getName() + " onResume");
        PayMetrics.step("tti_selected_id_mrn_cashier_view", this.getClass().getName() + " onResume");
        super.onResume();
    }

    /**
     * Records the start step on the launch timings. A pending third-party query is sent once here,
     * and a true answer to tag 62 completes as paid.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "782398988ca70ce9bea281b556b592ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "782398988ca70ce9bea281b556b592ce");
            return;
        }
        PayMetrics.step("MTCashier_launch_time", this.getClass().getName() + " onStart");
        PayMetrics.step("tti_cashier_view", this.getClass().getName() + " onStart");
        PayMetrics.step("tti_mrn_cashier_view", this.getClass().getName() + " onStart");
        PayMetrics.step("tti_selected_id_mrn_cashier_view", this.getClass().getName() + " onStart");
        super.onStart();
        if (thirdPartyQueryPending) {
            thirdPartyQueryPending = false;
            statusText = "第三方支付结果";
            PayRetrofit.getInstance().create(CashierRequestService.class, MTCashierActivity.this, 62).queryOrder(tradeNumber, payToken, "1");
        }
    }

    /**
     * Sends a query deferred by refresh as soon as the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{hasFocus ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "a371aded4c25707ab9149312b201f72f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hasFocus ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "a371aded4c25707ab9149312b201f72f");
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && orderQueryPending) {
            queryOrderAfterTimeout();
        }
    }

    /**
     * Logs the back press with the current loadStep (6 once the MRN page has loaded), then acts by
     * the fragment in the content area. Revision and one-click fragments cancel the payment; a
     * loaded MRN fragment may consume the press itself; everything else uses default back
     * handling.
     */
    @Override
    public final void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b01031fb6c26c0ee3a3c60b6e0523a7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b01031fb6c26c0ee3a3c60b6e0523a7c");
            return;
        }
        Analytics.logEvent("b_54855hko", null);
        Analytics.logMge(getString(R.string.cashier__mge_cid_homepage),
                getString(R.string.cashier__mge_act_press_back_btn_homepage), null);
        if (MrnPageState.isLoaded()) {
            loadStep = 6;
        }
        reportMrnEvent("paybiz_mrn_back_before_loaded", loadStep, "b_pay_u23w0gv1_mv", new Analytics.AnalyseErrorBuilder().add("loadStep", loadStep + "").params);
        reportNativeEvent("paybiz_mrn_back_before_loaded_native", loadStep, "b_pay_uznvhb2y_mv", new Analytics.AnalyseErrorBuilder().add("loadStep", loadStep + "").params);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof MTCashierRevisionFragment) {
            cancelPayAndFinish();
        } else if (fragment instanceof MTCMRNCashierFragment) {
            // An MRN fragment that has not finished loading is not asked at all; default back
            // handling runs instead.
            if (MrnPageState.isLoaded() && ((MTCMRNCashierFragment) fragment).handleBackPressed()) {
                return;
            } else {
                superBackPressed();
            }
        } else if (fragment instanceof MTCOneClickPayFragment) {
            cancelPayAndFinish();
            Analytics.logEvent("b_pay_wdtare9z_mv", new Analytics.AnalyseErrorBuilder().add("cashier_type", "oneclickpay_cashier").params);
            Analytics.logEvent("b_pay_kf381w4d_mv", null);
        } else {
            superBackPressed();
        }
    }

    /**
     * Default back handling can throw, for example when the fragment manager has already saved its
     * state; the error is logged and the activity finishes anyway.
     */
    private void superBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "159c196817d2dd6892c4bc3c20fd27db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "159c196817d2dd6892c4bc3c20fd27db");
            return;
        }
        try {
            super.onBackPressed();
        } catch (Exception e) {
            Analytics.logEvent("b_an74lgy8", new Analytics.AnalyseErrorBuilder()
                    .add("scene", "MTCashierActivity_onBackPressed")
                    .add("message", e.getMessage()).params);
            finish();
        }
    }

    /**
     * Returns RESULT_CANCELED to the caller, first opening callbackUrl only when cancelToUrl is
     * "true" and the URL is non-empty. The cancel report is sent after finish because finish does
     * not end this method.
     */
    public final void cancelPayAndFinish() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a2ca951d1eca1849bb8aef1df8911b99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a2ca951d1eca1849bb8aef1df8911b99");
            return;
        }
        if ("true".equals(cancelToUrl) && !TextUtils.isEmpty(callbackUrl)) {
            UriUtils.openUrl(MTCashierActivity.this, callbackUrl, false);
            Analytics.logMge("", "取消支付并跳转到callbackurl", null);
            Analytics.logEvent("b_pay_ghp3mxdq_mv", null);
        }
        setResult(RESULT_CANCELED);
        finish();
        CatReporter.report("paybiz_pay_cashier", -9854);
    }

    /**
     * The payment has already succeeded when this is called, so finishing the follow-up dialog
     * reports status 1.
     */
    @Override
    public final void onPaymentDone() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "97c43f4197ebff2fc26bb881e40d41a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "97c43f4197ebff2fc26bb881e40d41a9");
            return;
        }
        finishWithResult(1);
    }

    /**
     * Closing the follow-up dialog also reports status 1, since the payment itself already
     * succeeded.
     */
    @Override
    public final void onPaymentClosed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "282cb217dedacab7a7036943514c3783", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "282cb217dedacab7a7036943514c3783");
            return;
        }
        finishWithResult(1);
    }

    /**
     * Sends action "1" for the no-password choice and finishes as paid without waiting for that
     * request; its tag 10 answer has no case in onRequestSuccess.
     */
    @Override
    public final void onWxNoPasswordConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "457a7062e8105e0cf4aef9173bb76f39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "457a7062e8105e0cf4aef9173bb76f39");
            return;
        }
        super.onWxNoPasswordConfirm();
        PayRetrofit.getInstance().create(CashierRequestService.class, MTCashierActivity.this, 10).sendWxnpAction(tradeNumber, payToken, "1", ConfigManager.getInstance().getFingerprint());
        finishWithResult(1);
    }

    /**
     * Sends action "2" but leaves the screen open.
     */
    @Override
    public final void onWxNoPasswordCancel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5f01c32d5c25de89d3fafd8910c25b8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5f01c32d5c25de89d3fafd8910c25b8f");
            return;
        }
        PayRetrofit.getInstance().create(CashierRequestService.class, MTCashierActivity.this, 10).sendWxnpAction(tradeNumber, payToken, "2", ConfigManager.getInstance().getFingerprint());
    }

    /**
     * Continues after the server accepted a pay request. The wechat guide is saved first so a
     * later onPaySuccess can use it. An overload answer shows the suspend dialog instead of
     * paying, a password configuration opens the password page, and otherwise the channel payment
     * starts.
     */
    private void handlePayResult(PayResult payResult) {
        if (PatchProxy.isSupport(new Object[]{payResult}, this, quickRedirect, false, "48ec0434db92247d26e1b2942541b009", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payResult}, this, quickRedirect, false, "48ec0434db92247d26e1b2942541b009");
            return;
        }
        saveWechatGuide(payResult);
        if (payResult.getOverLoadInfo() != null && payResult.getOverLoadInfo().isStatus()) {
            Analytics.logEvent("b_pay_2bqf1335_mv", null);
            overLoadInfo = payResult.getOverLoadInfo();
            processSuspendPaying(this);
        } else if (payResult.getPasswordConfiguration() != null) {
            Analytics.logEvent("b_pay_4huthh34_mv", null);
            showPasswordPage(payResult.getPasswordConfiguration().getPageTitle());
        } else {
            resultPayType = payResult.getPayType();
            dispatchPay(payResult);
        }
    }

    /**
     * Overwrites the saved guide on every result, possibly with null; url changes only when a
     * guide exists, so an earlier guide URL can remain.
     */
    private void saveWechatGuide(PayResult payResult) {
        if (PatchProxy.isSupport(new Object[]{payResult}, this, quickRedirect, false, "802cba0380d13d52bf1c6a849894a773", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payResult}, this, quickRedirect, false, "802cba0380d13d52bf1c6a849894a773");
            return;
        }
        wechatPayGuide = payResult.getWechatPayWithoutPswGuide();
        if (wechatPayGuide != null) {
            url = wechatPayGuide.getGuideUrl();
        }
    }

    /**
     * Starts the channel named by the result's pay type with its URL; the outcome comes back
     * through onResult. The local payType hides the field, which is not updated.
     */
    private void dispatchPay(PayResult payResult) {
        if (PatchProxy.isSupport(new Object[]{payResult}, this, quickRedirect, false, "262a75f23c5b5aa6bf8584ba3980a73f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payResult}, this, quickRedirect, false, "262a75f23c5b5aa6bf8584ba3980a73f");
            return;
        }
        String payType = payResult.getPayType();
        PayManager.getInstance().startPay(this, payType, payResult.getUrl(), tradeNumber, this);
    }

    /**
     * The flash-pay fragment gets the payment identity plus the FlashPay data under "route_info"
     * and replaces the content under the tag "content".
     */
    private void showFlashPayFragment(FlashPay flashPay) {
        if (PatchProxy.isSupport(new Object[]{flashPay}, this, quickRedirect, false, "dd77a52813f291232d96d2f34b8e1e44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{flashPay}, this, quickRedirect, false, "dd77a52813f291232d96d2f34b8e1e44");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("trade_number", tradeNumber);
        bundle.putString("pay_token", payToken);
        bundle.putString("callback_url", callbackUrl);
        bundle.putString("extra_data", extraData);
        bundle.putSerializable("route_info", flashPay);

        MTCFlashPayFragment fragment = new MTCFlashPayFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment, "content")
                .commitAllowingStateLoss();
        Analytics.log("MTCashierActivity", "initFlashPayFragment", "使用极速支付", "");
    }

    /**
     * Same arguments as the flash-pay fragment minus route_info; the one-click fragment loads its
     * own data from them.
     */
    private void startFastPayFlow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "12d07191b29219f07fbec3e78bfca78d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "12d07191b29219f07fbec3e78bfca78d");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("trade_number", tradeNumber);
        bundle.putString("pay_token", payToken);
        bundle.putString("callback_url", callbackUrl);
        bundle.putString("extra_data", extraData);
        MTCOneClickPayFragment fragment = new MTCOneClickPayFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment, "content")
                .commitAllowingStateLoss();
    }

    /**
     * A null body or a response after onDestroy is dropped entirely, and then the base class is
     * not told either.
     */
    @Override
    public final void onRequestSuccess(int tag, Object data) {
        if (PatchProxy.isSupport(new Object[]{tag, data}, this, quickRedirect, false, "9499a19b4aa68a0e6650a73ca38e112a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, data}, this, quickRedirect, false, "9499a19b4aa68a0e6650a73ca38e112a");
            return;
        }
        if (data == null || destroyed) {
            return;
        }
        switch (tag) {
            // Guide-open answer: after marking that quickbank failures should close the cashier,
            // it falls through to the quick bank handling below.
            case 4:
                Analytics.logEvent("b_pay_sk31olhm_mv", null);
                cancelOnFailure = true;
                // falls through to the quick bank payment
            case 3: {
                Analytics.logEvent("b_271k132t", new Analytics.AnalyseErrorBuilder().add("pay_type", payType).params);
                PayMetrics.step("tti_verify_password_pay_view", this.getClass().getName() + " gohellopay_request_success");
                PayMetrics.step("tti_card_bin_view", this.getClass().getName() + " gohellopay_request_success");
                PayMetrics.step("tti_card_ocr_view", this.getClass().getName() + " gohellopay_request_success");
                MTPaymentURL paymentUrl = (MTPaymentURL) data;
                if (PatchProxy.isSupport(new Object[]{paymentUrl}, this, quickRedirect, false, "57439f24e0aeb640104265dc69f09014", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{paymentUrl}, this, quickRedirect, false, "57439f24e0aeb640104265dc69f09014");
                } else if (paymentUrl != null) {
                    if (paymentUrl.getOverLoadInfo() != null && paymentUrl.getOverLoadInfo().isStatus()) {
                        Analytics.logEvent("b_pay_6f1taqcl_mv", null);
                        overLoadInfo = paymentUrl.getOverLoadInfo();
                        processSuspendPaying(this);
                    } else {
                        PayManager.getInstance().startPay(this, "quickbank", paymentUrl.getUrl(), tradeNumber, this);
                    }
                }
                break;
            }
            // Password direct-pay answer. If the password page is the last fragment it is popped
            // so the result is not shown on top of it, then handling falls through to the normal
            // pay result case.
            case 43: {
                Analytics.logEvent("b_1o3ctpym", null);
                if (getSupportFragmentManager().getFragments()
                        .get(getSupportFragmentManager().getFragments().size() - 1) instanceof PasswordConfirmPageFragment) {
                    try {
                        getSupportFragmentManager().popBackStack();
                    } catch (IllegalStateException e) {
                        Analytics.logEvent("b_an74lgy8", new Analytics.AnalyseErrorBuilder()
                                .add("scene", "MTCashierActivity_onRequestSucc").add("message", e.getMessage()).params);
                    }
                }
                // falls through to the pay result handling
            }
            // Pay answer. The promotion window is timed from now, before the channel payment
            // starts. For example, a window timeout of 3 gives 3000 ms. A timeout of 0, including
            // when there is no promotion, makes the timer call onFinish at once inside start, so
            // promotionTimeout is already true.
            case 1: {
                PayResult payResult = (PayResult) data;
                promotion = payResult.getPromotion();
                if (promotion != null) {
                    Analytics.logEvent("b_pay_dn9s8rnr_mv", null);
                }
                Analytics.logEvent("b_5jx1qb72", null);
                if (promotionTimer != null) {
                    promotionTimer.cancel();
                }
                long timeout = 0L;
                // The window in the indispensable info takes precedence over the promotion's own
                // window.
                if (promotion != null && promotion.getIndispensableInfo() != null) {
                    timeout = promotion.getIndispensableInfo().getWindowTimeout() * 1000L;
                } else if (promotion != null) {
                    timeout = promotion.getWindowTimeout() * 1000L;
                }
                promotionTimer = new CountDownTimer(timeout, 1000L) {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onFinish() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a7f82ac9c2a59d6fe4c44975754549f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a7f82ac9c2a59d6fe4c44975754549f");
                            return;
                        }
                        // After this, a success in onPaySuccess no longer shows the coupon dialog
                        // for this promotion.
                        promotionTimeout = true;
                        CatReporter.report("paybiz_promotionalert_overtime", 200);
                    }

                    @Override
                    public final void onTick(long millisUntilFinished) {
                    }
                }.start();
                handlePayResult(payResult);
                break;
            }
            // Order query after a third-party return or a channel failure: only a paid order acts,
            // by completing as paid; an unpaid order is left as it is.
            case 62:
            case 87:
                Analytics.logEvent("b_ruzoirdm", new Analytics.AnalyseErrorBuilder().add("scene", statusText).params);
                if (((OrderResult) data).isResult()) {
                    onPaySuccess();
                }
                break;
            // Timeout query: a paid order completes as paid, and anything else shows the timeout
            // dialog, whose button is handled by TimeoutExitListener.
            case 63: {
                Analytics.logEvent("b_ruzoirdm", new Analytics.AnalyseErrorBuilder().add("scene", statusText).params);
                if (((OrderResult) data).isResult()) {
                    onPaySuccess();
                    break;
                }
                Analytics.logCustomEvent("b_bbmRU", new Analytics.AnalyseEventBuilder().addCommonParams().params);
                BasePayDialog.Builder timeoutBuilder = new PayDialog.Builder(this)
                        .setMessage(getString(R.string.cashier__pay_timeout_content));
                String buttonText = getString(R.string.cashier__pay_timeout_btn);
                timeoutBuilder.setLeftButton(buttonText,
                        PatchProxy.isSupport(new Object[]{this}, null, TimeoutExitListener.patchRedirect, true, "b303ad01eb796e48e4f1f19330ddd17f", 4611686018427387904L)
                                ? (BasePayDialog.OnClickListener) PatchProxy.accessDispatch(new Object[]{this}, null, TimeoutExitListener.patchRedirect, true, "b303ad01eb796e48e4f1f19330ddd17f")
                                : new TimeoutExitListener(this)).build().show();
                break;
            }
            // Routing answer. A non-empty URL opens the web fallback with request code 88 and
            // returns early, skipping the base callback and the final launch step. Otherwise
            // cashier info picks flash pay, the common cashier or, for any other type, the wallet
            // cashier; with no cashier info, routing is asked again through onPayFailed.
            case 1370: {
                loadStep = 3;
                PayMetrics.step("tti_cashier_view", this.getClass().getName() + " request_success");
                PayMetrics.step("tti_mrn_cashier_view", this.getClass().getName() + " request_success");
                PayMetrics.step("tti_selected_id_mrn_cashier_view", this.getClass().getName() + " request_success");
                Analytics.logCustomEvent("b_BQKWU", new Analytics.AnalyseEventBuilder().addCommonParams().params);
                Analytics.log("MTCashierActivity", "Request cashier/dispatcher success",
                        "接口访问时长:" + (System.currentTimeMillis() - requestStartTime) + "毫秒", "");
                reportMrnEvent("paybiz_mrn_request_succ", 200, "b_pay_35tffurw_mv", null);
                reportNativeEvent("paybiz_mrn_request_succ_native", 200, "b_pay_piy5dasp_mv", null);
                RouteInfo routeInfo = (RouteInfo) data;
                // The root description appears only when the root flag used for this request was
                // "1".
                if (!TextUtils.isEmpty(routeInfo.getRootDesc()) && rootDescEnabled) {
                    PayDialog2.showMessage(this, routeInfo.getRootDesc(), true);
                }
                if (!TextUtils.isEmpty(routeInfo.getUrl())) {
                    endCashierTti();
                    endMrnCashierTti();
                    Analytics.logEvent("b_pay_wdtare9z_mv", new Analytics.AnalyseErrorBuilder().add("cashier_type", "downgrade_i_cashier").params);
                    CatReporter.report("paybiz_dispatch_cashier", 200);
                    reportTiming("paybiz_dispatch_mrn_cashier", 119900);
                    UriUtils.openUrlForResult(this, routeInfo.getUrl(), 88);
                    CatReporter.report("paybiz_degrade_i", 200);
                    Analytics.logEvent("b_pay_hga93ht6_mv", null);
                    return;
                }
                if (routeInfo.getCashierInfo() != null) {
                    // Flash pay needs both the type "flashpay" and FlashPay data; a FlashPay with
                    // a no-password guide submit URL opens the guide dialog first, otherwise the
                    // flash-pay fragment opens directly.
                    if (TextUtils.equals("flashpay", routeInfo.getCashierType()) && routeInfo.getCashierInfo().getFlashPay() != null) {
                        endCashierTti();
                        endMrnCashierTti();
                        FlashPay flashPay = routeInfo.getCashierInfo().getFlashPay();
                        if (PatchProxy.isSupport(new Object[]{flashPay}, this, quickRedirect, false, "87aa474088de32416b720fb2f31d0439", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{flashPay}, this, quickRedirect, false, "87aa474088de32416b720fb2f31d0439");
                        } else if (flashPay == null) {
                            Analytics.logEvent("b_pay_msvigsni_mv", new Analytics.AnalyseErrorBuilder()
                                    .add("code", "1120018").params);
                            CatReporter.report("paybiz_dispatch_cashier", 1120018);
                            reportTiming("paybiz_dispatch_mrn_cashier", 1120018);
                        } else {
                            reportTiming("paybiz_dispatch_mrn_cashier", 119901);
                            if (flashPay.getNoPswGuide() != null && !TextUtils.isEmpty(flashPay.getNoPswGuide().getSubmitUrl())) {
                                AutomaticPayGuideDialogFragment.newFlashPayInstance(flashPay).show(getSupportFragmentManager());
                            } else {
                                showFlashPayFragment(flashPay);
                            }
                        }
                    } else if (TextUtils.equals("common", routeInfo.getCashierType())) {
                        dispatchCashier(routeInfo.getCashierInfo().getCommon());
                    } else {
                        dispatchCashier(routeInfo.getCashierInfo().getWallet());
                    }
                } else {
                    endCashierTti();
                    endMrnCashierTti();
                    onPayFailed();
                }
                PayMetrics.step("MTCashier_launch_time", this.getClass().getName() + " REQ_TAG_ROUTE_end");
                break;
            }
            default:
                break;
        }
        // Reached for every non-null response except the early return for the web fallback.
        super.onRequestSuccess(tag, data);
    }

    /**
     * Sends a dispatch code only for MRN merchants. In this class 119900 marks the web fallback,
     * 119901 flash pay, 119902 the no-password guide and 1120018 missing cashier data; other codes
     * are server error codes or -9753.
     */
    private void reportTiming(String reportName, int code) {
        if (PatchProxy.isSupport(new Object[]{reportName, code}, this, quickRedirect, false, "80e538e19daedadd8b1323ec813dbc1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reportName, code}, this, quickRedirect, false, "80e538e19daedadd8b1323ec813dbc1a");
            return;
        }
        if (MrnDowngradeHelper.useMrn(merchantNo)) {
            CatReporter.report(reportName, code);
        }
    }

    /**
     * Failures are handled by tag; only tag 31 is also passed to the base class.
     */
    @Override
    public final void onRequestException(int tag, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{tag, exception}, this, quickRedirect, false, "7fcf9d1e96ad7c6457b5e7a574e32b7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, exception}, this, quickRedirect, false, "7fcf9d1e96ad7c6457b5e7a574e32b7e");
            return;
        }
        switch (tag) {
            // Failed pay request: code and level are logged (0 when the exception carries none)
            // and handlePayException picks the user feedback.
            case 1: {
                int errorCode = 0;
                int errorLevel;
                if (exception instanceof ApiException2) {
                    ApiException2 apiException = (ApiException2) exception;
                    errorCode = apiException.code;
                    errorLevel = apiException.level;
                    if (errorCode == 118021) {
                        Analytics.logEvent("b_pay_vqzyehjz_mv", null);
                    }
                } else {
                    errorLevel = 0;
                }
                Analytics.logEvent("b_21iwgx7m", new Analytics.AnalyseErrorBuilder().add("code", "" + errorCode)
                        .add("message", exception.getMessage()).add("level", "" + errorLevel).params);
                handlePayException(exception);
                break;
            }
            case 3: {
                int errorCode = exception instanceof ApiException2 ? ((ApiException2) exception).code : 0;
                Analytics.logEvent("b_afd0sd11", new Analytics.AnalyseErrorBuilder().add("pay_type", payType)
                        .add("code", "" + errorCode).add("message", exception.getMessage()).params);
                handlePayException(exception);
                break;
            }
            // Failed guide-open request: the server message is shown only for an API exception
            // with a non-empty message; otherwise a generic try-later text appears.
            case 4:
                Analytics.logEvent("b_pay_lfo8h91o_mv", null);
                PayCommonUtils.showErrorDialog(this,
                        exception instanceof ApiException2 && !TextUtils.isEmpty(exception.getMessage())
                                ? exception.getMessage()
                                : getString(R.string.cashier__pay_error_msg_try_later), null,
                        MTCashierActivity.class);
                break;
            // Queues the base class pending task before the base class handles the failure.
            case 31:
                pendingTasks.add(createPendingTask());
                super.onRequestException(tag, exception);
                break;
            // The password page's handler may consume the error, for example by staying on the
            // page; if it does not, or no handler was stored, the generic handler runs.
            case 43:
                if (passwordVerifyCallback != null && passwordVerifyCallback.handleException(exception)) {
                    break;
                }
                PayCommonUtils.handleException(this, exception, MTCashierActivity.class);
                break;
            // Failed order queries after a third-party return or channel failure are only logged;
            // the screen stays as it is.
            case 62:
            case 87:
                Analytics.logEvent("b_pay_v3zwwi9x_mv", null);
                break;
            // A failed timeout query shows the same timeout dialog as an unpaid answer.
            case 63: {
                Analytics.logEvent("b_pay_v3zwwi9x_mv", null);
                Analytics.logCustomEvent("b_bbmRU", new Analytics.AnalyseEventBuilder().addCommonParams().params);
                BasePayDialog.Builder timeoutBuilder = new PayDialog.Builder(this)
                        .setMessage(getString(R.string.cashier__pay_timeout_content));
                String buttonText = getString(R.string.cashier__pay_timeout_btn);
                timeoutBuilder.setLeftButton(buttonText,
                        PatchProxy.isSupport(new Object[]{this}, null, TimeoutExitListener.patchRedirect, true, "87600180686604b16143f43da53bc5e5", 4611686018427387904L)
                                ? (BasePayDialog.OnClickListener) PatchProxy.accessDispatch(new Object[]{this}, null, TimeoutExitListener.patchRedirect, true, "87600180686604b16143f43da53bc5e5")
                                : new TimeoutExitListener(this)).build().show();
                break;
            }
            // Routing failure. Code and level fall back to 0 for non-API exceptions, and 0 is
            // reported as -9753. For example, a network IOException reports -9753 and shows the
            // generic load-later text with an empty sub-message. Code 117003 gets a dialog whose
            // button leads to CancelPayDialogListener.
            case 1370: {
                loadStep = 4;
                endCashierTti();
                endMrnCashierTti();

                int dispatchCashierErrorCode;
                int dispatchCashierErrorLevel;
                boolean isApiException = exception instanceof ApiException2;
                if (isApiException) {
                    ApiException2 apiException = (ApiException2) exception;
                    dispatchCashierErrorCode = apiException.code;
                    dispatchCashierErrorLevel = apiException.level;
                } else {
                    dispatchCashierErrorLevel = 0;
                    dispatchCashierErrorCode = 0;
                }

                reportMrnEvent("paybiz_mrn_request_succ", -9753, "b_pay_r3jjuhu1_mv", new Analytics.AnalyseErrorBuilder().add("code", String.valueOf(dispatchCashierErrorCode)).add("msg", exception.getMessage()).params);
                reportNativeEvent("paybiz_mrn_request_succ_native", -9753, "b_pay_apoc344z_mv", new Analytics.AnalyseErrorBuilder().add("code", String.valueOf(dispatchCashierErrorCode)).add("msg", exception.getMessage()).params);

                Analytics.logCustomEvent("b_aAh3p", new Analytics.AnalyseEventBuilder().addCommonParams().add("code", String.valueOf(dispatchCashierErrorCode)).add("message", exception.getMessage()).add("level", "" + dispatchCashierErrorLevel).params);
                Analytics.logEvent("b_pay_msvigsni_mv", new Analytics.AnalyseErrorBuilder()
                        .add("code", "" + dispatchCashierErrorCode).params);
                CatReporter.report("paybiz_dispatch_cashier", dispatchCashierErrorCode == 0 ? -9753 : dispatchCashierErrorCode);
                reportTiming("paybiz_dispatch_mrn_cashier", dispatchCashierErrorCode != 0 ? dispatchCashierErrorCode : -9753);
                Analytics.log("MTCashierActivity", "Request cashier/dispatcher fail", Analytics.join("接口访问时长:" + (System.currentTimeMillis() - requestStartTime) + "毫秒",
                        "message:" + exception.getMessage(), "errorCode:" + String.valueOf(dispatchCashierErrorCode)), "");
                String msg = isApiException ? exception.getMessage() : getString(R.string.paycommon__error_msg_load_later);
                if (dispatchCashierErrorCode == 117003) {
                    BasePayDialog.Builder builder = new PayDialog.Builder(this).setMessage(exception.getMessage())
                            .setSubMessage(((ApiException2) exception).codeLabel());
                    builder.setRightButton("知道了",
                            PatchProxy.isSupport(new Object[]{this}, null, CancelPayDialogListener.patchRedirect, true, "a43c923a4ae2eb55b88082affc13bd21", 4611686018427387904L)
                                    ? (BasePayDialog.OnClickListener) PatchProxy.accessDispatch(new Object[]{this}, null, CancelPayDialogListener.patchRedirect, true, "a43c923a4ae2eb55b88082affc13bd21")
                                    : new CancelPayDialogListener(this)).build().show();
                } else if (isApiException) {
                    PayCommonUtils.showErrorDialog(this, msg, ((ApiException2) exception).codeLabel(), MTCashierActivity.class);
                } else {
                    PayCommonUtils.showErrorDialog(this, msg, "", MTCashierActivity.class);
                    Analytics.logEvent("b_pay_mqk1w1xy_mv", new Analytics.AnalyseErrorBuilder().add("scene", getLocalClassName() + "_onRequestException").add("message", exception.getMessage()).params);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs when any request ends: hides the progress indicator and clears the downgrade flag, so
     * it only affects the request that set it.
     */
    @Override
    public final void onRequestFinal(int step) {
        if (PatchProxy.isSupport(new Object[]{step}, this, quickRedirect, false, "e0ff3f9549bf960c4181f707e2de840a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{step}, this, quickRedirect, false, "e0ff3f9549bf960c4181f707e2de840a");
            return;
        }
        hideProgress();
        downgraded = false;
    }

    /**
     * Display types 30, 31, 10 and 4 show no progress; every other type shows the DEFAULT style
     * while downgraded and the CASHIER style otherwise.
     */
    @Override
    public final void onRequestStart(int displayType) {
        if (PatchProxy.isSupport(new Object[]{displayType}, this, quickRedirect, false, "1742ebb98322e894fa1b315b03d46214", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{displayType}, this, quickRedirect, false, "1742ebb98322e894fa1b315b03d46214");
            return;
        }
        if (displayType != 30 && displayType != 31 && displayType != 10 && displayType != 4) {
            if (downgraded) {
                showProgress(true, PayBaseActivity.ProgressType.DEFAULT, null);
            } else {
                showProgress(true, PayBaseActivity.ProgressType.CASHIER, null);
            }
        }
    }

    /**
     * Blocks paying and tells the user why. With overLoadInfo present, its message is shown and,
     * for a positive timeout in milliseconds, message 2 is posted; for example, 5000 lets
     * SuspendPayHandler re-enable paying five seconds later. A timeout of 0 or less leaves paying
     * blocked here.
     */
    public final void processSuspendPaying(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, "5d5b6f2cde54b35a36e746b861ee2a40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, "5d5b6f2cde54b35a36e746b861ee2a40");
            return;
        }
        suspendPayingActive = false;
        if (overLoadInfo != null) {
            suspendTips = overLoadInfo.getMessage();
            if (overLoadInfo.getTimeout() > 0) {
                suspendHandler.sendEmptyMessageDelayed(2, overLoadInfo.getTimeout());
            }
        }
        new PayDialog.Builder(activity)
                .setMessage(suspendTips)
                .setLeftButton(getString(R.string.cashier__I_have_known), null)
                .build().show();
        Analytics.log("MTCashierActivity", "processSuspendPaying", "tipsForSuspendPaying:" + suspendTips, "");
    }

    /**
     * Shows the chosen cashier. Null data is only reported with 1120018, leaving the waiting
     * revision fragment in place. Otherwise the cashier and mobile are stored; a no-password guide
     * submit URL opens the guide dialog, MRN merchants get the MRN fragment, and everyone else
     * gets the native revision fragment.
     */
    private void dispatchCashier(Cashier cashier) {
        if (PatchProxy.isSupport(new Object[]{cashier}, this, quickRedirect, false, "c96403be16ad4da3ad20101187f28d86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cashier}, this, quickRedirect, false, "c96403be16ad4da3ad20101187f28d86");
            return;
        }
        if (cashier == null) {
            Analytics.logEvent("b_pay_msvigsni_mv", new Analytics.AnalyseErrorBuilder()
                    .add("code", "1120018").params);
            CatReporter.report("paybiz_dispatch_cashier", 1120018);
            reportTiming("paybiz_dispatch_mrn_cashier", 1120018);
            CatReporter.reportMessage("cashierStartError", getString(R.string.cashier__start_error));
            return;
        }

        this.cashier = cashier;
        mobile = cashier.getMobile();

        if (cashier.getNoPswGuide() != null && !TextUtils.isEmpty(cashier.getNoPswGuide().getSubmitUrl())) {
            reportTiming("paybiz_dispatch_mrn_cashier", 119902);
            endCashierTti();
            endMrnCashierTti();
            AutomaticPayGuideDialogFragment.newCashierInstance(cashier).show(getSupportFragmentManager());
            CatReporter.reportMessage("cashierStartError", getString(R.string.cashier__start_error));
            Analytics.logEvent("b_pay_t25yp8xz_mv", null);
        } else {
            if (MrnDowngradeHelper.useMrn(merchantNo)) {
                loadStep = 5;
                CatReporter.report("paybiz_dispatch_cashier", 200);
                ReportLogger.reportEvent("paybiz_will_entry_mrn_cashier", 200, "merchant_no_" + merchantNo);
                Analytics.logEvent("b_pay_wdtare9z_mv", new Analytics.AnalyseErrorBuilder().add("cashier_type", "mrn_cashier").params);
                Analytics.logEvent("b_pay_gcnq6csu_mv", new Analytics.AnalyseErrorBuilder().add("merchant_no", merchantNo).params);
                endCashierTti();
                ReportHelper.addEvent2("tti_mrn_cashier", 2);
                startMrnCashier(cashier, merchantNo);
            } else {
                reportNativeEvent("paybiz_will_entry_native_cashier", 200, "b_pay_l4g6vs9o_mv", null);
                endMrnCashierTti();
                refreshRevisionFragment(cashier);
            }
        }
    }

    /**
     * Acts only while the revision fragment fills the content area. After a downgraded routing
     * call it is replaced by a fresh instance holding the new data, giving a clean screen;
     * otherwise the data is pushed into the existing fragment.
     */
    private void refreshRevisionFragment(Cashier cashier) {
        if (PatchProxy.isSupport(new Object[]{cashier}, this, quickRedirect, false, "4e5002d4b28a0d917276b321670c8c5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cashier}, this, quickRedirect, false, "4e5002d4b28a0d917276b321670c8c5e");
            return;
        }

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof MTCashierRevisionFragment) {
            if (downgraded) {
                endCashierTti();

                MTCashierRevisionFragment revisionFragment = new MTCashierRevisionFragment();
                revisionFragment.setCashierData(tradeNumber, payToken, cashier, merchantNo);

                getSupportFragmentManager().beginTransaction().replace(R.id.content, revisionFragment).commitAllowingStateLoss();
            } else {
                ((MTCashierRevisionFragment) fragment).setCashierData(tradeNumber, payToken, cashier, merchantNo);
            }
        }
    }

    /**
     * The merchant number is added to the arguments only when non-empty. The page state is reset
     * before the fragment is committed, so back presses are treated as not-loaded until the MRN
     * page reports it has loaded.
     */
    private void startMrnCashier(Cashier cashier, String merchantNo) {
        if (PatchProxy.isSupport(new Object[]{cashier, merchantNo}, this, quickRedirect, false, "94c880719edf27b1a3f6bd4cae58439a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cashier, merchantNo}, this, quickRedirect, false, "94c880719edf27b1a3f6bd4cae58439a");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_cashier", cashier);
        MTCMRNCashierFragment fragment = new MTCMRNCashierFragment();

        if (!TextUtils.isEmpty(merchantNo)) {
            bundle.putSerializable("merchant_no", merchantNo);
        }

        fragment.setArguments(bundle);
        MrnPageState.setLoaded(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, "content").commitAllowingStateLoss();
    }

    /**
     * Stores the page's error handler before the checks, so tag 43 errors always reach the latest
     * one. An empty password or missing payParams sends nothing; otherwise the SMS code is cleared
     * and a direct pay request with tag 43 is sent.
     */
    @Override
    public final void onPasswordConfirm(String password, PasswordExceptionHandler passwordVerifyCallback) {
        if (PatchProxy.isSupport(new Object[]{password, passwordVerifyCallback}, this, quickRedirect, false, "5c96e0000f63f6f7f6cc18ec3434f481", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{password, passwordVerifyCallback}, this, quickRedirect, false, "5c96e0000f63f6f7f6cc18ec3434f481");
            return;
        }
        this.passwordVerifyCallback = passwordVerifyCallback;
        if (TextUtils.isEmpty(password) || payParams == null) {
            return;
        }
        payParams.payPassword = password;
        payParams.smsCode = null;
        PayRetrofit.getInstance().create(CashierRequestService.class, MTCashierActivity.this, 43).startDirectPay(PayRequestBuilder.build(payParams, DeviceUtils.getDeviceInfo(this)), password, ConfigManager.getInstance().getFingerprint(), oneClickPayError);
    }

    /**
     * The guide's data is Base64-decoded JSON whose fields become request parameters; a missing
     * launch_url falls back to the default path. The tag 4 answer sets cancelOnFailure and starts
     * quick bank payment; a decode IOException is only logged.
     */
    @Override
    public final void onGuideOpen(String straightData) {
        if (PatchProxy.isSupport(new Object[]{straightData}, this, quickRedirect, false, "bbb711aa47e0b3ee2ec6cb1cc0845029", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{straightData}, this, quickRedirect, false, "bbb711aa47e0b3ee2ec6cb1cc0845029");
            return;
        }
        if (TextUtils.isEmpty(straightData)) {
            return;
        }
        try {
            HashMap<String, String> dataMap = parseJsonToMap(new String(Base64Utils.decode(straightData)));
            String launchUrl = dataMap.get("launch_url");
            launchUrl = TextUtils.isEmpty(launchUrl) ? "/cashier/gohellopay" : launchUrl;

            PayRetrofit.getInstance().create(CashierRequestService.class, MTCashierActivity.this, 4).goHelloPay(launchUrl, dataMap, ConfigManager.getInstance().getFingerprint());
        } catch (IOException e) {
            Analytics.logEvent("b_an74lgy8", new Analytics.AnalyseErrorBuilder()
                    .add("scene", "MTCashierActivity_onClickGuideOpen").add("message", e.getMessage()).params);
        }
    }

    /**
     * Flattens one JSON object level into strings: arrays and objects keep their JSON text,
     * primitives give their string value, and null values are dropped. For example,
     * {"a":1,"b":[1,2],"c":null} gives a="1" and b="[1,2]".
     */
    private HashMap<String, String> parseJsonToMap(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, quickRedirect, false, "f0fb48661b61113e5f152d48d31c206e", 4611686018427387904L)) {
            return (HashMap<String, String>) PatchProxy.accessDispatch(new Object[]{json}, this, quickRedirect, false, "f0fb48661b61113e5f152d48d31c206e");
        }
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(json).getAsJsonObject();
        HashMap<String, String> retMap = new HashMap<String, String>();
        if (jsonObj != null) {
            for (Map.Entry<String, JsonElement> set : jsonObj.entrySet()) {
                if (set.getValue().isJsonArray()) {
                    retMap.put(set.getKey(), set.getValue().toString());
                } else if (set.getValue().isJsonObject()) {
                    retMap.put(set.getKey(), set.getValue().toString());
                } else if (set.getValue().isJsonPrimitive()) {
                    retMap.put(set.getKey(), set.getValue().getAsString());
                }
            }
        }
        return retMap;
    }

    /**
     * Fragment callback with cashier data; it updates the revision fragment the same way a routing
     * answer does.
     */
    @Override
    public final void onCashierReady(Cashier data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "941f02214b339d3a22c2e73421eed0c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "941f02214b339d3a22c2e73421eed0c7");
            return;
        }
        refreshRevisionFragment(data);
    }

    /**
     * Fragment callback that switches the content area to flash pay.
     */
    @Override
    public final void onFlashPayReady(FlashPay data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "0c5ff256ad5fe58d70acf0c584427575", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "0c5ff256ad5fe58d70acf0c584427575");
            return;
        }
        showFlashPayFragment(data);
    }

    /**
     * Sends the routing request with tag 1370. Root and installed-app flags are read from the
     * sdk_data_set storage; when both are cached the request goes out at once with them. A
     * background task always re-detects and stores both flags, and sends the request itself only
     * when the cache was missing, so each call sends exactly one request.
     */
    @MTPaySuppressFBWarnings
    private void startRouting(String paymentFailed, boolean downgrade) {
        if (PatchProxy.isSupport(new Object[]{paymentFailed, downgrade ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "5b6a625a51caf232204e6c6427b79f74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paymentFailed, downgrade ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "5b6a625a51caf232204e6c6427b79f74");
            return;
        }
        Analytics.logCustomEvent("b_eJyo9", new Analytics.AnalyseEventBuilder()
                .addCommonParams().params);

        // Recorded before the request starts, so onRequestStart picks the progress style and
        // refreshRevisionFragment knows to rebuild.
        downgraded = downgrade;
        final CipStorage sharedPreferences = StorageUtils.getStorage(this);
        final int installedApps = sharedPreferences.getInt("installed_apps", -1, "sdk_data_set");
        final String isRoot = StorageUtils.getStorage(this).getString("is_root", "-1", "sdk_data_set");
        // Read synchronously and sent with the request; the asynchronous requestSePayInfo below
        // only logs its outcome.
        final String SEPayInfo = PayChannelHelper.getSePayInfo(getApplicationContext());
        PayMetrics.step("MTCashier_launch_time", this.getClass().getName() + " REQ_TAG_ROUTE_start");
        PayMetrics.step("tti_cashier_view", this.getClass().getName() + " request_start");
        PayMetrics.step("tti_mrn_cashier_view", this.getClass().getName() + " request_start");
        PayMetrics.step("tti_selected_id_mrn_cashier_view", this.getClass().getName() + " request_start");
        reportMrnEvent("paybiz_mrn_request", 200, "b_pay_z9y7zdrz_mv", null);
        reportNativeEvent("paybiz_mrn__request_native", 200, "b_pay_l750z8ip_mv", null);
        // with cached device flags the routing request starts right away, otherwise after they are collected
        if (installedApps != -1 && !TextUtils.equals("-1", isRoot)) {
            PayRetrofit.getInstance().create(CashierRequestService.class, MTCashierActivity.this, 1370)
                    .startRouting(tradeNumber, payToken, isRoot, installedApps + "",
                            callbackUrl, paymentFailed, ConfigManager.getInstance().getFingerprint(), SEPayInfo, oneClickPayError);
            // On the cached path the dialog flag follows the cached root value, which the
            // background task may change only for later launches.
            rootDescEnabled = TextUtils.equals("1", isRoot);
        }
        new PayAsyncTask<String, Object, Integer>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Runs off the main thread. It writes "1" or "0" for root, then builds the
            // installed-app bit set and stores it for the next launch.
            @Override
            public final Integer doInBackground(String... param) {
                if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "758975830b60e3fd30c4a8c9e31c87f8", 4611686018427387904L)) {
                    return (Integer) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, "758975830b60e3fd30c4a8c9e31c87f8");
                }
                String rootValue = DeviceUtils.isRooted() ? "1" : "0";
                sharedPreferences.setString("is_root", rootValue, "sdk_data_set");

                Context applicationContext = MTCashierActivity.this.getApplicationContext();
                int installedAppsValue;
                if (PatchProxy.isSupport(new Object[]{applicationContext}, null, InstalledAppsUtils.changeQuickRedirect, true, "eafb9bf4df86f50fb67dfcd914efdbfd", 4611686018427387904L)) {
                    installedAppsValue = (Integer) PatchProxy.accessDispatch(new Object[]{applicationContext}, null, InstalledAppsUtils.changeQuickRedirect, true, "eafb9bf4df86f50fb67dfcd914efdbfd");
                } else {
                    // bit flags of the installed payment apps
                    installedAppsValue = AppUtils.isAppInstalled(applicationContext, "com.eg.android.AlipayGphone") ? 1 : 0;
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(applicationContext, ConfigManager.getInstance().getWxAppId());
                    if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 570425345) {
                        installedAppsValue |= 2;
                    }
                    IOpenApi qqApi = QQPayApiFactory.createApi(applicationContext, "id");
                    if (qqApi != null && qqApi.isMobileQQInstalled() && qqApi.isMobileQQSupportApi("pay")) {
                        installedAppsValue |= 0x10;
                    }
                    if (AppUtils.isAppInstalled(applicationContext, "com.unionpay")) {
                        installedAppsValue |= 0x40;
                    }
                }
                sharedPreferences.setInt("installed_apps", installedAppsValue, "sdk_data_set");

                return installedAppsValue;
            }

            // Sends the request only if the cache was incomplete when startRouting began, using
            // the root value just stored and the freshly computed bits; on the cached path the
            // request has already gone out.
            @Override
            public final void onPostExecute(Integer installedAppsP) {
                if (PatchProxy.isSupport(new Object[]{installedAppsP}, this, changeQuickRedirect, false, "fb4a49f93ca8b5343243accb38cecac1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{installedAppsP}, this, changeQuickRedirect, false, "fb4a49f93ca8b5343243accb38cecac1");
                    return;
                }
                if (installedApps == -1 || TextUtils.equals("-1", isRoot)) {
                    String peekRoot = sharedPreferences.getString("is_root", "-1", "sdk_data_set");
                    PayRetrofit.getInstance().create(CashierRequestService.class, MTCashierActivity.this, 1370)
                            .startRouting(MTCashierActivity.this.tradeNumber, MTCashierActivity.this.payToken,
                                    peekRoot, "" + installedAppsP, MTCashierActivity.this.callbackUrl, paymentFailed,
                                    ConfigManager.getInstance().getFingerprint(), SEPayInfo, MTCashierActivity.this.oneClickPayError);
                    MTCashierActivity.this.rootDescEnabled = TextUtils.equals("1", peekRoot);
                }
            }

        }.execute();
        // Any earlier listener is removed before the asynchronous SE pay lookup starts.
        PayChannelHelper.setListener(null);
        final long startTime = System.currentTimeMillis();
        PayChannelHelper.requestSePayInfo(getApplicationContext(), new PayChannelHelper.SEPayInfoCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Logs the result fields and how long the lookup took since the request began; it does
            // not affect routing.
            @Override
            public final void onResult(String sepayName, String sepayType, int cardCount, Bundle bundle) {
                if (PatchProxy.isSupport(new Object[]{sepayName, sepayType, cardCount, bundle}, this, changeQuickRedirect, false, "d683d2be5acdb4edfdf95bfe41d447c2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{sepayName, sepayType, cardCount, bundle}, this, changeQuickRedirect, false, "d683d2be5acdb4edfdf95bfe41d447c2");
                    return;
                }

                Analytics.logEvent("b_pay_ji0bl81a_mv", null);
                Analytics.logData(new Analytics.AnalyseErrorBuilder().add("getSEPayInfo", "onResult")
                        .add("sepayName", sepayName)
                        .add("sepayType", sepayType)
                        .add("cardCount", cardCount)
                        .add("duration", System.currentTimeMillis() - startTime).params
                );
            }

            // Logs the error fields and elapsed time only; routing goes ahead without this data.
            @Override
            public final void onError(String sepayName, String sepayType, String errorCode, String errorDesc) {
                if (PatchProxy.isSupport(new Object[]{sepayName, sepayType, errorCode, errorDesc}, this, changeQuickRedirect, false, "9d25a3dd01c7a2108665bc8a699d8fdf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{sepayName, sepayType, errorCode, errorDesc}, this, changeQuickRedirect, false, "9d25a3dd01c7a2108665bc8a699d8fdf");
                    return;
                }

                Analytics.logEvent("b_pay_5w9382ld_mv", null);
                Analytics.logData(new Analytics.AnalyseErrorBuilder().add("getSEPayInfo", "onError")
                        .add("sepayName", sepayName)
                        .add("sepayType", sepayType)
                        .add("errorCode", errorCode)
                        .add("errorDesc", errorDesc)
                        .add("duration", System.currentTimeMillis() - startTime).params
                );
            }
        });
    }

    /**
     * The no-password step comes after a paid order, so finishing reports status 1.
     */
    @Override
    public final void onNoPasswordDone() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2dd0f0c34754fa0fb4169eb8288d2628", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2dd0f0c34754fa0fb4169eb8288d2628");
            return;
        }
        finishWithResult(1);
    }

    /**
     * Channel result from PayManager. 1 completes as paid; -1 is a cancel; 0 is a failure handled
     * per pay type; 10 cancels and closes; 11 asks routing again with the downgrade flag. Codes
     * outside these are only recorded in payResultStatus.
     */
    @Override
    public final void onResult(final String payType, int resultCode, PayResult2 payResult) {
        if (PatchProxy.isSupport(new Object[]{payType, resultCode, payResult}, this, quickRedirect, false, "210cd4349a14cf1126c94f4ca4487691", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payType, resultCode, payResult}, this, quickRedirect, false, "210cd4349a14cf1126c94f4ca4487691");
            return;
        }
        thirdPartyQueryPending = false;
        payResultStatus = resultCode;
        if (resultCode == 1) {
            onPaySuccess();
        } else if (resultCode == -1) {
            // A quickbank cancel closes the cashier only after the guide-open path; otherwise the
            // user stays to choose again.
            if (TextUtils.equals("quickbank", payType)) {
                if (cancelOnFailure) {
                    cancelPayAndFinish();
                }
            } else {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "54b6a6079ffa42837e388d19a6f8942c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "54b6a6079ffa42837e388d19a6f8942c");
                    return;
                }
                // Cancels for other channels show a cancel message and keep the cashier open.
                Analytics.logEvent("b_znyd3yi1", null);
                Analytics.log("MTCashierActivity", "onPayCancel", getString(R.string.cashier__pay_cancel), "");
                CatReporter.report("paybiz_pay_cashier", -9854);
                PayDialog2.showResource(this, Integer.valueOf(R.string.cashier__pay_cancel));
                promotionTimeout = false;
            }
        } else if (resultCode == 0) {
            // With no PayResult2 the message is empty, so onPayFail shows no dialog and
            // showMessage gets an empty text.
            String errorMessage = payResult != null ? payResult.data : "";
            switch (payType) {
                // A quickbank failure only closes the cashier after the guide-open path; otherwise
                // it is just logged.
                case "quickbank":
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "68fe9277712b718954d642edf5952cda", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "68fe9277712b718954d642edf5952cda");
                    } else {
                        Analytics.logData(new Analytics.AnalyseErrorBuilder().add("meituan_payment_cashier_fail", "meituan_payment_cashier_meituan_fail").params);
                    }
                    if (cancelOnFailure) {
                        cancelPayAndFinish();
                    }
                    break;
                // The screen stays open; status -11012 selects a different message from the
                // general QQ failure text.
                case "qqapppay":
                    reportOtherPayFail();
                    if (payResult != null && payResult.status == -11012) {
                        PayDialog2.showMessage(this, getString(R.string.cashier__qq__pay_for_other), true);
                    } else {
                        PayDialog2.showMessage(this, getString(R.string.cashier__qq__pay_fail), true);
                    }
                    break;
                // Messages "6004" and "8000" end the cashier as failed; any other failure shows
                // its text and queries the order with tag 87, so an order that was in fact paid
                // still completes as paid.
                case "alipaysimple":
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "59d3787c7ec9e88f6569a65e935a49d8", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "59d3787c7ec9e88f6569a65e935a49d8");
                    } else {
                        Analytics.logData(new Analytics.AnalyseErrorBuilder().add("meituan_payment_cashier_fail", "meituan_payment_cashier_ali_fail").params);
                    }
                    if (payResult != null && (("6004".equals(payResult.message)) || ("8000".equals(payResult.message)))) {
                        onPayFail(errorMessage);
                    } else {
                        statusText = "支付宝支付失败";
                        PayDialog2.showMessage(this, errorMessage, true);
                        PayRetrofit.getInstance().create(CashierRequestService.class, MTCashierActivity.this, 87).queryOrder(tradeNumber, payToken, "1");
                    }
                    break;
                // A wxpay failure always shows its text and queries the order with tag 87, since
                // the order may have been paid anyway.
                case "wxpay":
                    statusText = "微信支付失败";
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "85ce93feaee1b6359d11e7065ffa3e92", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "85ce93feaee1b6359d11e7065ffa3e92");
                    } else {
                        Analytics.logData(new Analytics.AnalyseErrorBuilder().add("meituan_payment_cashier_fail", "meituan_payment_cashier_weixin_fail").params);
                    }
                    PayDialog2.showMessage(this, errorMessage, true);
                    PayRetrofit.getInstance().create(CashierRequestService.class, MTCashierActivity.this, 87).queryOrder(tradeNumber, payToken, "1");
                    break;
                // Any other channel's failure ends the cashier with status 2.
                default:
                    reportOtherPayFail();
                    onPayFail(errorMessage);
                    break;
            }
        } else if (resultCode == 10) {
            cancelPayAndFinish();
        } else if (resultCode == 11) {
            startRouting("meituanpay_fail", true);
        }
    }

    /**
     * Records a failure of a channel without its own branch; the annotation attaches its describe
     * and module values to this method.
     */
    @SnifferThrow(describe = "other pay fail", module = "meituan_payment_cashier_other_fail")
    private void reportOtherPayFail() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9b5eb6d567e06a511446d6ee64a94751", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9b5eb6d567e06a511446d6ee64a94751");
            return;
        }
        Analytics.logData(new Analytics.AnalyseErrorBuilder().add("meituan_payment_cashier_fail", "meituan_payment_cashier_other_fail").params);
    }

    /**
     * True only when the most recent channel result was a success.
     */
    @Override
    public final boolean isFlashPayActive() {
        return payResultStatus == 1;
    }

    @Override
    public final boolean isCashierVisible() {
        return true;
    }

    public final String getPayToken() {
        return payToken;
    }

    public final String getTradeNumber() {
        return tradeNumber;
    }

    /**
     * Reports only for merchants on MRN, tagging both the ReportLogger event and the analytics map
     * with the merchant number. A null map is replaced; a given map has merchant_no added to it.
     */
    private void reportMrnEvent(String eventName, int code, String ana, Map<String, Object> eval) {
        if (PatchProxy.isSupport(new Object[]{eventName, code, ana, eval}, this, quickRedirect, false, "6b5e3946287f7c4536d864dba9f2a5fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventName, code, ana, eval}, this, quickRedirect, false, "6b5e3946287f7c4536d864dba9f2a5fb");
            return;
        }
        if (MrnDowngradeHelper.useMrn(merchantNo)) {
            if (eval == null) {
                eval = new HashMap<>();
            }
            eval.put("merchant_no", merchantNo);
            ReportLogger.reportEvent(eventName, code, "merchant_no_" + merchantNo);
            Analytics.logEvent(ana, eval);
        }
    }

    /**
     * Same reporting as reportMrnEvent but gated by MrnDowngradeHelper.useH5 rather than useMrn.
     */
    private void reportNativeEvent(String eventName, int code, String ana, Map<String, Object> eval) {
        if (PatchProxy.isSupport(new Object[]{eventName, code, ana, eval}, this, quickRedirect, false, "51b1e37a3ef7b65578ade28ccc55ca08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventName, code, ana, eval}, this, quickRedirect, false, "51b1e37a3ef7b65578ade28ccc55ca08");
            return;
        }
        if (MrnDowngradeHelper.useH5(merchantNo)) {
            if (eval == null) {
                eval = new HashMap<>();
            }
            eval.put("merchant_no", merchantNo);
            ReportLogger.reportEvent(eventName, code, "merchant_no_" + merchantNo);
            Analytics.logEvent(ana, eval);
        }
    }

    /**
     * Records a rejected launch: loadStep becomes 1, code 1120019 and the URI are logged, and
     * repCode (119950 trade number, 119951 token, 119952 extra data) goes to both gated reporters.
     */
    private void handleEmptyParams(Uri uri, String type, String paramsErrMsg, int repCode) {
        if (PatchProxy.isSupport(new Object[]{uri, type, paramsErrMsg, repCode}, this, quickRedirect, false, "cbc257c5f963e4cf36909220a38e6bbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{uri, type, paramsErrMsg, repCode}, this, quickRedirect, false, "cbc257c5f963e4cf36909220a38e6bbb");
            return;
        }
        loadStep = 1;
        Analytics.logCustomEvent("b_VHR5n", new Analytics.AnalyseEventBuilder().addCommonParams().add("message", paramsErrMsg).params);
        com.dianping.codelog.CodeLog.report(this.getClass(), "cashier_empty_params", paramsErrMsg);
        Analytics.logEvent("b_pay_msvigsni_mv", new Analytics.AnalyseErrorBuilder()
                .add("code", "1120019").params);
        Analytics.logEvent("b_pay_skhqxqct_mv", new Analytics.AnalyseErrorBuilder().add("uri:", uri != null ? uri.toString() : "")
                .add("message", paramsErrMsg).params);
        reportMrnEvent("paybiz_mrn_check_params", repCode, "b_pay_k6yicj9l_mv", new Analytics.AnalyseErrorBuilder().add("errorType", type).params);
        reportNativeEvent("paybiz_mrn_check_params_native", repCode, "b_pay_a8mumhef_mv", new Analytics.AnalyseErrorBuilder().add("errorType", type).params);
    }

    /**
     * Static class with a weak reference, so a delayed message still queued after the activity
     * ends does not keep the activity alive.
     */
    public static final class SuspendPayHandler extends Handler {

        public static ChangeQuickRedirect quickRedirect;

        public WeakReference<MTCashierActivity> activityRef;

        public SuspendPayHandler(MTCashierActivity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, "d8ca7a93b66d8428034aadeb977e4a05", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, "d8ca7a93b66d8428034aadeb977e4a05");
                return;
            }
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Message 2 re-enables paying on a living, not-finishing activity and drops any further
         * queued copies; for a collected or finishing activity it does nothing.
         */
        @Override
        public final void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, quickRedirect, false, "a53b0fa927e716df0f9719c5221ef143", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, quickRedirect, false, "a53b0fa927e716df0f9719c5221ef143");
                return;
            }
            super.handleMessage(msg);
            if (msg.what == 2) {
                MTCashierActivity activity = activityRef.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.suspendPayingActive = true;
                    removeMessages(2);
                }
            }
        }
    }
}
