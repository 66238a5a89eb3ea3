/*
 * Receives callbacks from the card-emulation payment client and turns them into JavaScript
 * callbacks, analytics reports and client maintenance. Card events and card errors are answered
 * through weakly held handlers in QuickPassManageJsHandler.methodMapJsHandler, keyed by integer
 * method codes. Each reference is cleared after one delivered callback, so a handler registration
 * is answered at most once. An other-user card error may clear the client's storage cache while
 * otherUserRetryCount is positive. The USER_DATA_CLEANED operation event aborts any transaction,
 * then closes and re-initializes the client. getUserId supplies the client with an id from the
 * stored value, a shared string or a key built from the current user.
 */
package com.meituan.android.quickpass.manage.lib.event;

import android.text.TextUtils;
import android.util.Log;

import com.dianping.mainboard.MainboardLocator;
import com.gieseckedevrient.android.data.CPSError;
import com.gieseckedevrient.android.hceclient.CPSApplicationInterface;
import com.gieseckedevrient.android.hceclient.CPSClient;
import com.gieseckedevrient.android.hceclient.CPSPaymentCard;
import com.gieseckedevrient.android.hceclient.CPSPaymentTransaction;
import com.meituan.android.quickpass.manage.lib.HceEventKeys;
import com.meituan.android.quickpass.manage.lib.analyse.AnalyseTracker;
import com.meituan.android.quickpass.manage.lib.controler.CpApplicationController;
import com.meituan.android.quickpass.manage.lib.controler.CpApplicationController2;
import com.meituan.android.quickpass.manage.lib.utils.DebugLog;
import com.meituan.android.quickpass.manage.lib.utils.JsonUtils;
import com.meituan.android.quickpass.manage.lib.utils.RequestDispatcher;
import com.meituan.android.quickpass.manage.lib.utils.UserIdStore;
import com.meituan.android.quickpass.manage.lib.webview.QuickPassBaseJsHandler;
import com.meituan.android.quickpass.manage.lib.webview.QuickPassManageJsHandler;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * CP APP 事件处理
 */
public final class CpApplicationEventHandler implements CPSApplicationInterface {
    /**
     * 遇到其他用户数据错误时剩余的清缓存重试次数
     */
    public static int otherUserRetryCount;

    /**
     * Handles all payment card related events fired by the CP client.
     *
     * @param event       the payment card event.
     * @param paymentCard the payment card which fired the event.
     */
    @Override
    public void onPaymentCardEvent(final PaymentCardEvent event, CPSPaymentCard paymentCard) {
        // Every card event is first logged and reported to analytics under its enum name; only
        // some events then trigger further action.
        DebugLog.logMessage("onPaymentCardEvent\t" + event);
        String eventStr = event.name();
        AnalyseTracker.reportEvent("b_tux875zq", "c_u7198c4t", eventStr);
        switch (event) {
            case CARD_ADDED:
                // A new card sends the open event and passes the card as JSON to the handler
                // registered under code 3.
                RequestDispatcher.sendRequest(HceEventKeys.openEvent);
                JSONObject jsonObject = JsonUtils.cardToJson(paymentCard);
                invokeJsCallback(3, jsonObject);
                break;
            case CARD_ACTIVATED:
                try {
                    // Each newly activated card becomes the default, which is the card
                    // startPaymentTransaction2 later uses; a failure is only logged.
                    CpApplicationController.getInstance2().getRunningCpClient2().setDefaultPaymentCard(paymentCard);
                } catch (Throwable e) {
                    DebugLog.logMessage(Log.getStackTraceString(e));
                }
                break;
            case CARD_DELETED:
                // Codes 6, 4 and 5 receive a plain success string for deletion, activation-code
                // application and receipt of key tokens respectively.
                invokeJsCallback(6, "success");
                break;
            case CARD_ACTIVATION_CODE_APPLIED:
                invokeJsCallback(4, "success");
                break;
            case CARD_SUSPENDED:
                // The remaining events need no action beyond the log and the analytics report
                // above.
                break;
            case CARD_RESUMED:
                break;
            case KEY_TOKENS_RECEIVED:
                invokeJsCallback(5, "success");
                break;
            case ALL_KEY_TOKENS_CONSUMED:
                break;
            case KEY_TOKEN_CONSUMED:
                break;
            case CARD_PROFILE_UPDATED:
                break;
            default:
                break;
        }
    }

    /**
     * Handles all errors which occurs related to payment cards
     *
     * @param cpsError    type of error occurred.
     * @param paymentCard payment card related to the error.
     * @param description detailed textual description of the error.
     */
    @Override
    public void onPaymentCardError(CPSError cpsError, final CPSPaymentCard paymentCard, String description) {
        DebugLog.logMessage("onPaymentCardError\tcpsError:" + cpsError + "\t详细信息" + description);

        // Only this error type takes part in the retry mechanism; every error, including this one,
        // still reaches the JavaScript error callback below.
        if (cpsError == CPSError.ERROR_CPSLIBRARY_OTHER_USER) {
            //重试机制
            if (otherUserRetryCount > 0) {
                otherUserRetryCount -= 1;
                try {
                    String userId = UserIdStore.getInstance().getUserId();
                    // Without a stored user id the retry is still spent, but no cache is cleared.
                    if (!TextUtils.isEmpty(userId)) {
                        //只在有userId的情况下清除缓存
                        CPSClient client = CpApplicationController.getInstance2().getRunningCpClient2();
                        if (client != null) {
                            client.cleanStorageCacheJNI();
                        }
                    }
                } catch (Throwable e) {
                    DebugLog.logMessage(Log.getStackTraceString(e));
                }
            }
        }

        // The error goes to the method code that QuickPassManageJsHandler last recorded as
        // current, not to a code derived from the error itself.
        int currentMethod = QuickPassManageJsHandler.currentMethod;
        invokeJsPayErrorCallback(currentMethod, description, cpsError.toString());
    }

    /**
     * Handles all payment transaction related events fired by the CP client.
     *
     * @param event       the payment transaction event.
     * @param transaction the payment transaction which fired the event.
     */
    @Override
    public void onPaymentTransactionEvent(PaymentTransactionEvent event, CPSPaymentTransaction transaction) {
        DebugLog.logMessage("CPSApplicationEvent：PaymentTransactionEvent：" + event.name());
        // Transaction events are only logged; the transaction's own state is read just for the
        // log.
        DebugLog.logMessage("CPSApplicationEvent：" + "CPSPaymentTransaction：" + transaction.getState());
    }

    /**
     * Handles all payment transaction related errors.
     *
     * @param cpsError    type of error occurred.
     * @param transaction payment transaction related to the error.
     * @param description detailed textual description of the error.
     */
    @Override
    public void onPaymentTransactionError(CPSError cpsError, CPSPaymentTransaction transaction, String description) {
        String eventStr = cpsError.name();
        // Transaction errors are only reported to analytics with their name and description; no
        // JavaScript callback is made.
        AnalyseTracker.reportEvent("b_7lhg3pmt", "c_u7198c4t", eventStr, description);
    }

    /**
     * Handles successful and failed operations which are executed in the CPSClient context.
     *
     * @param operationEvent event according to the finished operation.
     */
    @Override
    public void onOperationEvent(OperationEvent operationEvent) {
        // Only USER_DATA_CLEANED is handled; every other operation event is ignored.
        switch (operationEvent) {
            case USER_DATA_CLEANED:
                DebugLog.logMessage("清除用户数据成功");
                try {
                    DebugLog.logMessage("关闭CPSClient");
                    // The transaction is aborted first, so no transaction object from the old
                    // client session is reused after re-initialization.
                    CpApplicationController2.getInstance2().abortPaymentTransaction2();
                    CpApplicationController controller = CpApplicationController.getInstance2();
                    // Closing is skipped when the client is missing or not initialized, but
                    // re-initialization below still runs.
                    if (controller.cpsClient != null && controller.cpsClient.isInitialized()) {
                        controller.closeCpClient2();
                    } else {
                        DebugLog.logMessage("closeCpClientWhenPossible() CP Client is not running.");
                    }
                    // The stored id is replaced by the shared string, so the first branch of
                    // getUserId returns it afterwards unless it is empty or "0".
                    UserIdStore.getInstance().setUserId(CpApplicationController.sharedString);
                    DebugLog.logMessage("重新初始化CPSClient");
                    // Any failure along this chain is only logged, so the client can be left
                    // closed.
                    CpApplicationController.getInstance2().initializeClient();
                } catch (Throwable e) {
                    DebugLog.logMessage(Log.getStackTraceString(e));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles errors of operations which are executed in the CPSClient context.
     *
     * @param cpsError    type of error occurred.
     * @param description detailed textual description of the error.
     */
    @Override
    public void onOperationError(CPSError cpsError, String description) {
        String eventStr = cpsError.name();
        AnalyseTracker.reportEvent("b_owidvg38", "c_u7198c4t", eventStr, description);
    }

    /**
     * Returns the user ID
     *
     * @return Userid
     */
    @Override
    public String getUserId() {
        // Precedence: a stored id that is neither empty nor "0", then a non-empty shared string,
        // otherwise a card key built from the current user id. For example, a stored "0" with an
        // empty shared string falls through to buildCardKey.
        String spUserId = UserIdStore.getInstance().getUserId();
        DebugLog.logMessage("getUserId\tspUserId\t" + spUserId);
        //SP中的userId为空或为0时使用其他来源
        if (!TextUtils.isEmpty(spUserId) && !"0".equals(spUserId)) {
            return spUserId;
        }
        String currentUserId = CpApplicationController.sharedString;
        DebugLog.logMessage("getUserId\tcurrentUserId\t" + currentUserId);
        if (!TextUtils.isEmpty(currentUserId)) {
            return currentUserId;
        }
        return CpApplicationController.getInstance2().buildCardKey(String.valueOf(MainboardLocator.getInstance().userId));
    }


    /**
     * Both callbacks are no-ops.
     */
    @Override
    public void pushNotificationIdArrived() {

    }

    @Override
    public void onClientEvent(final ClientEvent clientEvent) {
    }

    /**
     * The handler is looked up by method code and answered with a JSON string built from that code
     * and the message.
     */
    private void invokeJsCallback(int method, String callbackMessage) {
        WeakReference<QuickPassBaseJsHandler> reference = QuickPassManageJsHandler.methodMapJsHandler.get(method);
        if (reference != null) {
            QuickPassBaseJsHandler handler = reference.get();
            if (handler != null) {
                handler.jsCallback(JsonUtils.buildCallbackJsonString(method, callbackMessage));
                // Clearing makes later events for this code find an empty reference; if the
                // handler was already collected, the reference stays in the map and nothing is
                // sent.
                reference.clear();
            }
        }
    }

    /**
     * Same lookup and single-use rule as the string variant, but the payload is a JSON object.
     */
    private void invokeJsCallback(int method, JSONObject data) {
        WeakReference<QuickPassBaseJsHandler> reference = QuickPassManageJsHandler.methodMapJsHandler.get(method);
        if (reference != null) {
            QuickPassBaseJsHandler handler = reference.get();
            if (handler != null) {
                handler.jsCallback(JsonUtils.buildCallbackJsonObject(method, data));
                reference.clear();
            }
        }
    }

    /**
     * Error variant: passes the description, -1 as the code and the error name to the handler's
     * pay-error callback, then clears the reference like the others.
     */
    private void invokeJsPayErrorCallback(int method, String description, String errorName) {
        WeakReference<QuickPassBaseJsHandler> reference = QuickPassManageJsHandler.methodMapJsHandler.get(method);
        if (reference != null) {
            QuickPassBaseJsHandler handler = reference.get();
            if (handler != null) {
                handler.jsCallbackPayError(method, description, -1, errorName);
                reference.clear();
            }
        }
    }
}
