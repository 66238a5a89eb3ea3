/*
 * Bridges calls from a web page to card-management code, choosing an action by the integer
 * "methodId" in the arguments JSON. Actions that have their answer at once (reading cards,
 * transactions or device info) reply through jsCallback or jsCallbackPayError tagged with the same
 * method id. Actions whose result comes later (apply, activation code, activate, revoke, init)
 * first store a weak reference to this handler in the static methodMapJsHandler under their id, so
 * later results can be routed back to it. Method 8 checks NFC support and runtime permissions,
 * then either initializes the client or runs the user-switch check; onRequestPermissionsResult
 * resumes that same path once the user answers the permission prompt.
 */
package com.meituan.android.quickpass.manage.lib.webview;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.dianping.mainboard.MainboardLocator;
import com.gieseckedevrient.android.data.CPSApplyCardInformation;
import com.gieseckedevrient.android.hceclient.CPSClient;
import com.gieseckedevrient.android.hceclient.CPSPaymentCard;
import com.meituan.android.quickpass.manage.lib.analyse.AnalyseTracker;
import com.meituan.android.quickpass.manage.lib.controler.CpApplicationController;
import com.meituan.android.quickpass.manage.lib.controler.CpApplicationController2;
import com.meituan.android.quickpass.manage.lib.permission.PermissionHelper;
import com.meituan.android.quickpass.manage.lib.utils.DebugLog;
import com.meituan.android.quickpass.manage.lib.utils.DeviceUtils;
import com.meituan.android.quickpass.manage.lib.utils.JsonUtils;
import com.meituan.android.quickpass.manage.lib.utils.UserIdStore;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 管理支付卡功能的JsHandler
 */
public class QuickPassManageJsHandler extends QuickPassBaseJsHandler {

    /**
     * These four fields hold JSON key names, assigned in the constructor and read by exec to pull
     * arguments out of the request.
     */
    private String METHOD_ID;
    private String CARD_ID;
    private String CARD_INFO;
    private String CODE;


    public static final int JS_CALLBACK_METHOD_ID_INCREMENTAL = 60;


    /**
     * 申请权限的请求码
     */
    private int request_init;

    /**
     * Static map from method id to the handler that should get that method's later result; it is
     * filled for ids 3, 4, 5, 6 and 8. A put replaces any earlier entry for the same id, so only
     * the most recent caller per id is kept. The reference is weak, so the map alone does not keep
     * a handler alive.
     */
    public static Map<Integer, WeakReference<QuickPassBaseJsHandler>> methodMapJsHandler = new HashMap<Integer, WeakReference<QuickPassBaseJsHandler>>();

    public QuickPassManageJsHandler() {
        METHOD_ID = "methodId";
        CARD_ID = "cardID";
        CARD_INFO = "cardInfo";
        CODE = "code";
        // 700 is the permission request code that initCPSClient passes to requestPermissions and
        // that onRequestPermissionsResult checks for.
        request_init = 700;
    }

    /**
     * Static and overwritten on every exec call, so it always holds the id of the latest request
     * from any instance.
     */
    public static int currentMethod;

    /**
     * A missing or non-numeric methodId makes optInt return 0, which falls to the default branch
     * and reports error code -1000.
     */
    @Override
    public void exec() {
        super.exec();
        JSONObject json = jsBean().argsJson;
        DebugLog.logMessage("从H5页面传过来的json\t" + json.toString());
        currentMethod = json.optInt(METHOD_ID);
        DebugLog.logMessage(json.toString());
        final CpApplicationController controller = CpApplicationController.getInstance2(); // 获取到实例
        // The application context is set on the shared controller before any branch runs, so every
        // case below sees it.
        controller.setAppContext(jsHost().getContext().getApplicationContext());
        switch (json.optInt(METHOD_ID)) {
            case 1: {
                DebugLog.logMessage("获取所有云卡信息");
                // Card listing runs on a new thread, so its callbacks are sent from that
                // background thread rather than the caller's.
                new Thread() {
                    @Override
                    public final void run() {
                        try {
                            AnalyseTracker.reportEvent("", "", "");
                            List<? extends CPSPaymentCard> paymentCards = controller.getPaymentCards2();
                            if (paymentCards != null && paymentCards.size() > 0) {
                                CPSPaymentCard mCPSPaymentCard = null;
                                // Inactivated cards are revoked while scanning; any other card
                                // overwrites mCPSPaymentCard, so the last one in list order wins.
                                // Example: [A active, B inactivated, C active] revokes B and
                                // returns C. If every card is inactivated, or the list is null or
                                // empty, an empty JSON object is returned.
                                for (CPSPaymentCard card : paymentCards) {
                                    // 未激活的卡直接撤销，其余卡取最后一张
                                    if (card.getState() == CPSPaymentCard.CardState.INACTIVATED) {
                                        AnalyseTracker.reportEvent("", "", "","");
                                        controller.revokeCard2(card.getCardId());
                                    } else {
                                        mCPSPaymentCard = card;
                                    }
                                }
                                if (mCPSPaymentCard == null) {
                                    AnalyseTracker.reportEvent("", "", "","");
                                    jsCallback(JsonUtils.buildCallbackJsonObject(1,new JSONObject()));
                                } else {
                                    AnalyseTracker.reportEvent("", "", "","");
                                    jsCallback(JsonUtils.buildCallbackJsonObject(1,JsonUtils.cardToJson(mCPSPaymentCard)));
                                }
                            } else {
                                AnalyseTracker.reportEvent("", "", "","");
                                jsCallback(JsonUtils.buildCallbackJsonObject(1, new JSONObject()));
                            }
                        } catch (Throwable e) {
                            AnalyseTracker.reportEvent("", "", "", "", e.getMessage());
                            DebugLog.logMessage(Log.getStackTraceString(e));
                            jsCallbackPayError(1,e.getMessage(),-1,"");
                        }
                    }}.start();
                break;
            }
            case 2: {
                DebugLog.logMessage("");
                try {
                    // optString returns an empty string when cardID is absent, so the lookup still
                    // runs with that value.
                    String handle = json.optString(CARD_ID);
                    CPSPaymentCard bal = controller.getPaymentCardWithId2(handle);
                    jsCallback(JsonUtils.buildCallbackJsonObject(2, JsonUtils.cardToJson(bal)));
                } catch (Throwable e) {
                    DebugLog.logMessage(Log.getStackTraceString(e));
                    jsCallbackPayError(2, e.getMessage(), -1, "");
                }
                break;
            }
            case 3: {
                DebugLog.logMessage("");
                AnalyseTracker.reportEvent("", "", "");
                try {
                    // The handler is registered before applyCard so the later, asynchronous result
                    // can find it. On success no reply is sent from here.
                    methodMapJsHandler.put(3, new WeakReference<QuickPassBaseJsHandler>(this));
                    JSONObject str = json.optJSONObject(CARD_INFO);
                    CPSApplyCardInformation info = JsonUtils.fromJson(str,CPSApplyCardInformation.class);
                    // An uninitialized client is turned into an exception so that the catch block
                    // below sends the error callback for method 3.
                    if (!controller.isClientInitialized()) {
                        DebugLog.logMessage("requestCloudCard() error: the CP client is not initialized. ");
                        throw new Exception("CP Client is not initialized.");
                    }
                    controller.getRunningCpClient2().applyCard(info);
                    DebugLog.logTrace("requestCloudCard() end.");
                } catch (Throwable e) {
                    AnalyseTracker.reportEvent("", "", "", "", e.getMessage());
                    DebugLog.logMessage(Log.getStackTraceString(e));
                    jsCallbackPayError(3, e.getMessage(), -1, "");
                }
                break;
            }
            case 4: {
                DebugLog.logMessage("");
                AnalyseTracker.reportEvent("", "", "");
                try {
                    // Same pattern as method 3: register, check the client is initialized, then
                    // start the request, with the reply arriving later through the map.
                    methodMapJsHandler.put(4, new WeakReference<QuickPassBaseJsHandler>(this));
                    String cardId = json.optString(CARD_ID);
                    if (!controller.isClientInitialized()) {
                        DebugLog.logMessage("requestCloudCard() error: the CP client is not initialized. ");
                        throw new Exception("CP Client is not initialized.");
                    }
                    controller.getRunningCpClient2().applyActivationCode(cardId);
                    DebugLog.logTrace("requestCloudCard() end.");
                } catch (Throwable e) {
                    AnalyseTracker.reportEvent("", "", "", e.getMessage());
                    DebugLog.logMessage(Log.getStackTraceString(e));
                    jsCallbackPayError(4, e.getMessage(), -1, "");
                }
                break;
            }
            case 5: {
                DebugLog.logMessage("");
                AnalyseTracker.reportEvent("", "", "");
                try {
                    methodMapJsHandler.put(5, new WeakReference<QuickPassBaseJsHandler>(this));
                    String cardId = json.optString(CARD_ID);
                    // A missing code becomes an empty string, which is passed on to activateCard
                    // unchanged.
                    String code = json.optString(CODE);
                    if (!controller.isClientInitialized()) {
                        DebugLog.logMessage("requestCloudCard() error: the CP client is not initialized. ");
                        throw new Exception("CP Client is not initialized.");
                    }
                    controller.getRunningCpClient2().activateCard(cardId, code);
                    DebugLog.logTrace("requestCloudCard() end.");
                } catch (Throwable e) {
                    AnalyseTracker.reportEvent("", "", "", e.getMessage());
                    DebugLog.logMessage(Log.getStackTraceString(e));
                    jsCallbackPayError(5,e.getMessage(), -1, "");
                }
                break;
            }
            case 6: {
                DebugLog.logMessage("");
                AnalyseTracker.reportEvent("", "", "");
                try {
                    // Unlike methods 3 to 5, revocation does not check isClientInitialized first;
                    // any failure from revokeCard2 is reported as an error for method 6.
                    methodMapJsHandler.put(6, new WeakReference<QuickPassBaseJsHandler>(this));
                    String handle = json.optString(CARD_ID);
                    controller.revokeCard2(handle);
                } catch (Throwable e) {
                    AnalyseTracker.reportEvent("", "", "", e.getMessage());
                    DebugLog.logMessage(Log.getStackTraceString(e));
                    jsCallbackPayError(6, e.getMessage(), -1, "");
                }
                break;
            }
            case 7: {
                DebugLog.logMessage("");
                try {
                    String handle = json.optString(CARD_ID);
                    // If no card is found and null comes back, calling getPaymentTransactions
                    // throws, and the catch reports that as an error for method 7. This reply is
                    // built with buildCallbackJsonString, not buildCallbackJsonObject.
                    CPSPaymentCard bal = controller.getPaymentCardWithId2(handle);
                    jsCallback(JsonUtils.buildCallbackJsonString(7,JsonUtils.transactionsToJson(bal.getPaymentTransactions())));
                } catch (Throwable e) {
                    DebugLog.logMessage(Log.getStackTraceString(e));
                    jsCallbackPayError(7, e.getMessage(), -1, "");
                }
                break;
            }
            case 8: {
                DebugLog.logMessage("判断设备是否支持HCE和权限是否正常并初始化");
                try {
                    // Exceptions thrown out of initCPSClient are only logged; replies for method 8
                    // come only from inside initCPSClient, changeUserId or the permission result.
                    initCPSClient();
                } catch (Throwable e) {
                    DebugLog.logMessage(Log.getStackTraceString(e));
                }
                break;
            }
            case 9:
                DebugLog.logMessage("设置默认支付应用");
                AnalyseTracker.reportEvent("", "", "");
                try {
                    // Uses the second controller singleton and the host activity. No callback is
                    // sent here, either on success or on failure.
                    CpApplicationController2.getInstance2().prepareNfcPayment(jsHost().getActivity());

                } catch (Throwable e) {
                    AnalyseTracker.reportEvent("", "", "", e.getMessage());
                    DebugLog.logMessage(Log.getStackTraceString(e));
                }
                break;
            case 10:
                DebugLog.logMessage("");
                // Device information is returned synchronously and needs no client initialization.
                jsCallback(JsonUtils.buildCallbackJsonObject(10,DeviceUtils.getDeviceInfo())); // 回调返回信息
                break;
            default:
                // The final argument is null here, whereas the other error callbacks pass an empty
                // string.
                jsCallbackPayError(json.optInt(METHOD_ID), "native未实现对应方法", -1000, null);
                break;
        }
    }

    /**
     * Compares the user key stored in UserIdStore with the key built for the current user. If they
     * match, method 8 succeeds at once. If they differ, the client's storage cache is cleared and
     * no reply is sent from here. Only sharedString is updated; the value in UserIdStore is left
     * as it was.
     */
    private  void changeUserId(String userId){
        String spUserId = UserIdStore.getInstance().getUserId();
        DebugLog.logMessage("spUserId\t"+spUserId);
        try {
            CPSClient cpsClient = CpApplicationController.getInstance2().getRunningCpClient2();
            // A null running client is reported as a bare error for method 8 and stops the check.
            if (cpsClient==null){
                DebugLog.logMessage("cpsClient为空");
                jsCallbackPayError(8);
                return;
            }
            CpApplicationController.sharedString = String.valueOf(CpApplicationController.getInstance2().buildCardKey(userId));
            DebugLog.logMessage("currentUserID\t"+CpApplicationController.sharedString);
            if (!spUserId.equals(CpApplicationController.sharedString)){
                DebugLog.logMessage("切换用户开始清理上一个用户数据。。。");
                // The reply for a user switch is not sent here; it has to come through the handler
                // registered under method 8.
                cpsClient.cleanStorageCacheJNI();
            }else{
                jsCallBackPay(8,"success");
            }
        } catch (Throwable e) {
            DebugLog.logMessage(Log.getStackTraceString(e));
        }
    }

    /**
     * Runs in a fixed order: check NFC support, register this handler, then either initialize the
     * client, run the user-switch check, or request permissions.
     */
    private void initCPSClient() {
        // Unsupported NFC returns error code -2 before registering, so no later method 8 result is
        // routed to this handler.
        if (!DeviceUtils.isNfcSupported(jsHost().getContext())) { // 设备不支持时直接回调错误
            DebugLog.logMessage("");
            jsCallbackPayError(8, "",-2, "");
            return;
        }

        // Registration happens before the permission check, so both the asynchronous init result
        // and the permission result reach this handler.
        methodMapJsHandler.put(8, new WeakReference<QuickPassBaseJsHandler>(this)); // 用来做回调的handler

        if (PermissionHelper.hasAllPermissions(jsHost().getContext(), PermissionHelper.getPermissions())) { // 动态权限已经被授予，准备发启程序
            if (!CpApplicationController.getInstance2().isClientInitialized()) {
                DebugLog.logMessage("调用初始化函数");
                // The stored user key and sharedString are both derived from the current user id
                // before initializeClient, so a later changeUserId call has something to compare
                // against.
                UserIdStore.getInstance().setUserId(CpApplicationController.getInstance2().buildCardKey(String.valueOf(MainboardLocator.getInstance().userId)));
                CpApplicationController.sharedString = String.valueOf(CpApplicationController.getInstance2().buildCardKey(String.valueOf(MainboardLocator.getInstance().userId)));
                CpApplicationController.getInstance2().initializeClient();
            }else {
                DebugLog.logMessage("已经初始化，可能为其他用户登录");
                String userId = String.valueOf(MainboardLocator.getInstance().userId);
                changeUserId(userId);
            }
        } else { // 动态未申请，开始请求权限
            DebugLog.logMessage("");
            // The flow continues in onRequestPermissionsResult when the request code matches
            // request_init.
            ActivityCompat.requestPermissions(jsHost().getActivity(), PermissionHelper.getPermissions(), request_init);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == request_init) { // 在此处进行权限的判断
            HashMap<String, String> permissionMap = new HashMap<String, String>();
            for (int index = 0; index < permissions.length; index++) {
                // A grant result of 0 matches PackageManager.PERMISSION_GRANTED; each permission's
                // status is collected into a map for one analytics report.
                boolean isAllowed = (grantResults[index] == 0);
                permissionMap.put(permissions[index], isAllowed ? "" : "");
            }
            AnalyseTracker.reportMap(permissionMap);
            // Grant status is checked again through PermissionHelper rather than from
            // grantResults, so permissions granted before this prompt also count.
            if (PermissionHelper.hasAllPermissions(jsHost().getActivity(), PermissionHelper.getPermissions())) { // 动态权限已经被授予，准备发启程序
                DebugLog.logTrace("");

                if (!CpApplicationController.getInstance2().isClientInitialized()) {
                    DebugLog.logMessage("调用初始化函数");
                    UserIdStore.getInstance().setUserId(CpApplicationController.getInstance2().buildCardKey(String.valueOf(MainboardLocator.getInstance().userId)));
                    CpApplicationController.sharedString = String.valueOf(CpApplicationController.getInstance2().buildCardKey(String.valueOf(MainboardLocator.getInstance().userId)));
                    CpApplicationController.getInstance2().initializeClient();
                }else {
                    DebugLog.logMessage("已经初始化，可能为其他用户登录");
                    String userId = String.valueOf(MainboardLocator.getInstance().userId);
                    changeUserId(userId);
                }
            } else { // 权限被拒绝,提示用户
                DebugLog.logTrace("");
                PermissionHelper.showPermissionDialog(jsHost().getActivity());
                // After the explanation dialog is shown, method 8 fails with code -3.
                jsCallbackPayError(8, "", -3, "");
            }
        }
    }

}
