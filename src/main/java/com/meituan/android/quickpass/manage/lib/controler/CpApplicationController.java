/*
 * Singleton controller that owns one CPSClient and routes every card operation through it, with
 * the shared fields appContext, cpsClient and packageName held on the single instance.
 * setAppContext must be called first: without a context, getRunningCpClient2 throws and
 * buildCardKey throws IllegalStateException. initializeClient creates the client and registers
 * this object as the initialize listener. onInitializeCompleted then reports the outcome to
 * analytics, shows a snackbar on failure and answers the JS handler stored under key 8. Card
 * queries and revokeCard2 go through getRunningCpClient2, which creates the client lazily and
 * starts it; closeCpClient2 discards it so the next call builds a fresh one.
 */
package com.meituan.android.quickpass.manage.lib.controler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.gieseckedevrient.android.data.CPSError;
import com.gieseckedevrient.android.hceclient.CPSClient;
import com.gieseckedevrient.android.hceclient.CPSClientImpl;
import com.gieseckedevrient.android.hceclient.CPSPaymentCard;
import com.meituan.android.quickpass.manage.lib.analyse.AnalyseTracker;
import com.meituan.android.quickpass.manage.lib.asynctask.BaseAsyncTask;
import com.meituan.android.quickpass.manage.lib.asynctask.ModernAsyncTask;
import com.meituan.android.quickpass.manage.lib.asynctask.RequestAsyncTask;
import com.meituan.android.quickpass.manage.lib.event.CpApplicationEventHandler;
import com.meituan.android.quickpass.manage.lib.http.UpdateDeviceRequest;
import com.meituan.android.quickpass.manage.lib.request.BaseFormRequest;
import com.meituan.android.quickpass.manage.lib.request.interfaces.RequestManager;
import com.meituan.android.quickpass.manage.lib.utils.DebugLog;
import com.meituan.android.quickpass.manage.lib.utils.RequestDispatcher;
import com.meituan.android.quickpass.manage.lib.webview.QuickPassBaseJsHandler;
import com.meituan.android.quickpass.manage.lib.webview.QuickPassManageJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.SnackbarBuilder;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * 贯穿整个快捷支付SDK的单例中间控制器，用于初始化银联以及相关api
 */
public final class CpApplicationController implements CPSClient.OnInitializeListener {

    /**
     * Patch hook checked at the top of every method: when PatchProxy.isSupport reports a patch for
     * that method, the call is forwarded through accessDispatch and the method body is skipped,
     * returning the dispatched result where there is one.
     */
    public static ChangeQuickRedirect changeRedirect;
    public static String sharedString;

    //返回当前CpApplicationController 实例
    private static CpApplicationController instance;

    //由于CPSClient这里的context一般都是使用ApplicationContext，所以总称context
    public Context appContext;
    /**
     * Created lazily by createCpsClient and set back to null by closeCpClient2; every card
     * operation reads it, so it is only replaced under the instance lock in the synchronized
     * methods or through their callers.
     */
    public CPSClient cpsClient;
    /**
     * Filled from appContext on the first buildCardKey call and reused afterwards, so the context
     * is only needed until the first key is built.
     */
    private String packageName;

    /** Returns the instance of the CpApplicationController */
    public synchronized static CpApplicationController getInstance2() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "6f257163641abacf9d2b46a3091727d0", 4611686018427387904L)) {
            return (CpApplicationController) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "6f257163641abacf9d2b46a3091727d0");
        }

        // The method is static synchronized, so concurrent first calls cannot each create an
        // instance through this path.
        if (instance == null) {
            DebugLog.logTrace("getInstance() CpApplicationController is null -> creating new CpApplicationController.");
            instance = new CpApplicationController();

        }
        return instance;
    }

    /**
     * Does nothing but log; the instance is not usable for client work until setAppContext
     * supplies a context.
     */
    public CpApplicationController() {
        DebugLog.logTrace("CpApplicationController()");
    }

    public final boolean isClientInitialized() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "9a37d7733244a9278f5075108550b1fa", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "9a37d7733244a9278f5075108550b1fa");
        }
        // Calling getRunningCpClient2 here may create and start the client as a side effect; any
        // failure (no context, factory failure, start error) is swallowed, so the answer falls
        // back to whatever cpsClient now holds, false when it is still null.
        try {
            getRunningCpClient2();
        } catch (Throwable e) {
        }
        return cpsClient != null && cpsClient.isInitialized();
    }

    /**
     * Returns the currently running CP client instance. If the CP client is not yet running, then a
     * new instance is returned.
     *
     * @return an instance of {@link CPSClient} - the CP client instance.
     * @throws Throwable
     */
    public final synchronized CPSClient getRunningCpClient2() throws Throwable {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "24667184506956b7f34384034c895b00", 4611686018427387904L)) {
            return (CPSClient) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "24667184506956b7f34384034c895b00");
        }
        DebugLog.logMessage("getRunningCpClient");
        // context can not set null
        if (appContext == null) {
            // Checked before createCpsClient because the client factory is given appContext.
            throw new Exception("Application Context must not null");
        }
        // createCpsClient only logs when the factory fails and leaves cpsClient null, which is why
        // the null check below is needed to turn that into an exception.
        createCpsClient();
        if (cpsClient == null) {
            throw new Exception("Could not create the CP Client.");
        }
        // A READY client is returned as is; any other state triggers start().
        if (cpsClient.getState() == CPSClient.ClientState.READY) {
            DebugLog.logMessage("getRunningCpClient() already running.");
        } else {
            // ERROR_ALREADY_STARTED is treated like ERROR_NONE, so a client that was started by
            // another path is still returned; every other error throws with the error appended to
            // the message.
            CPSError hceError = cpsClient.start();
            if (hceError == CPSError.ERROR_NONE) {
                DebugLog.logTrace("getRunningCpClient() start successful. Starting also the CpClientService.");
            } else {
                if (hceError != CPSError.ERROR_ALREADY_STARTED) {
                    DebugLog.logMessage("getRunningCpClient() could not start the CP Client. error: " + hceError);
                    throw new Exception("Could not start the CP Client." + hceError);
                }
            }
        }
        return cpsClient;
    }

    /**
     * Returns a list of all {@link CPSPaymentCard} objects. You can get CPSPaymentCard objects for
     * tokenized cards with all possible TSM and WSM states.
     *
     * @return List of CPSPaymentCard objects.
     *
     * @throws Throwable
     */
    public final List<? extends CPSPaymentCard> getPaymentCards2() throws Throwable {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "d990da8bd1135d9e22a4f9ece3eb4de7", 4611686018427387904L)) {
            return (List<? extends CPSPaymentCard>) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "d990da8bd1135d9e22a4f9ece3eb4de7");
        }
        DebugLog.logMessage("getPaymentCards");
        // May create and start the client; any exception from getRunningCpClient2 propagates to
        // the caller.
        CPSClient cpsClient = getRunningCpClient2();
        return cpsClient.getPaymentCards();
    }

    /**
     * Returns the CPSPaymentCard matching the parameter {@code cardId}, null if the card id is not
     * known.
     *
     * @param cardId
     *            the card id of the card to look for.
     * @return the corresponding CPSPaymentCard, null if not found.
     *
     * @throws Throwable
     */
    public final CPSPaymentCard getPaymentCardWithId2(final String cardId) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{cardId}, this, changeRedirect, false, "8b136160536ef11999eab79203402d90", 4611686018427387904L)) {
            return (CPSPaymentCard) PatchProxy.accessDispatch(new Object[]{cardId}, this, changeRedirect, false, "8b136160536ef11999eab79203402d90");
        }
        // Linear scan that keeps the first card whose id matches; an empty list or no match leaves
        // card null, which is returned.
        CPSPaymentCard card = null;
        for (CPSPaymentCard cpc : getPaymentCards2()) {
            // equals is called on the card's id, so a null cardId matches no card and yields null.
            if (cpc.getCardId().equals(cardId)) {
                // card already known return all it's information
                DebugLog.logTrace("getPaymentCardWithId() card exists");
                card = cpc;
                break;
            }
        }
        return card;
    }

    public final void setAppContext(Context appContext) {
        if (PatchProxy.isSupport(new Object[]{appContext}, this, changeRedirect, false, "77391c0ab024ca3a7e1b382fbdc10d4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{appContext}, this, changeRedirect, false, "77391c0ab024ca3a7e1b382fbdc10d4e");
            return;
        }
        // Only the application context is kept, so the singleton does not hold on to an Activity
        // passed in; a null argument fails here with NullPointerException.
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * Handle payment part initialization completed and report the result to the JS handler.
     *
     * @param paymentInitStatus
     *            payment part initialization result status
     * @param errorMessage
     *            verbose error description
     */
    @Override
    public final void onInitializeCompleted(final CPSError paymentInitStatus, final String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{paymentInitStatus, errorMessage}, this, changeRedirect, false, "b6313e28688b93120423f72a6c91cbc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paymentInitStatus, errorMessage}, this, changeRedirect, false, "b6313e28688b93120423f72a6c91cbc9");
            return;
        }
        //发送银联初始化结果
        int code = paymentInitStatus.ordinal() + 1000;
        // The status is reported as its enum ordinal plus 1000, for example a status at ordinal 3
        // is sent as 1003, through the request bridge's reportPv3 unless a patch handles it.
        if (PatchProxy.isSupport(new Object[]{"quickpassbiz_hce_init", code}, null, RequestDispatcher.__redirect, true, "b20da25609ffc6d4b1b8016130cb968b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{"quickpassbiz_hce_init", code}, null, RequestDispatcher.__redirect, true, "b20da25609ffc6d4b1b8016130cb968b");
        } else {
            RequestManager.getInstance().bridge
                    .reportPv3(0L, "quickpassbiz_hce_init", 0, 0, code, 0, 0, 0, null);
        }
        String statusName = paymentInitStatus.name();
        // The status name and the raw error message are also sent as an analytics event,
        // independent of the numeric report above.
        if (PatchProxy.isSupport(new Object[]{statusName, errorMessage}, null, AnalyseTracker.changeRedirect, true, "2f041ee6db9d4be31e4bd277cfed7ca6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{statusName, errorMessage}, null, AnalyseTracker.changeRedirect, true, "2f041ee6db9d4be31e4bd277cfed7ca6");
        } else {
            AnalyseTracker.reportEvent("b_jy0cfdzv", "c_u7198c4t", "银联初始化完成", statusName, errorMessage);
        }
        DebugLog.logMessage("onInitializeCompleted() begin. hceError: " + paymentInitStatus + ", errorMessage: " + errorMessage);

        // Any non-success status shows errorMessage on the Activity held by
        // QuickPassBaseJsHandler; showSnackBar itself returns quietly when that Activity is null.
        if (CPSError.ERROR_NONE != paymentInitStatus) {
            showSnackBar(QuickPassBaseJsHandler.getActivity(), errorMessage);
        }

        // 回调给快捷支付支付页 初始化完成
        if (paymentInitStatus == CPSError.ERROR_NONE) {
            // The handler registered under key 8 is held weakly, so it is notified only when both
            // the map entry and its referent still exist; otherwise the success result is dropped
            // without any callback.
            WeakReference<QuickPassBaseJsHandler> jsHandler = QuickPassManageJsHandler.methodMapJsHandler.get(8);
            if (jsHandler != null) {
                QuickPassBaseJsHandler handler = jsHandler.get();
                if (handler != null) {
                    handler.jsCallBackPay(8, "success");
                }
            }

        } else {
            // Failure path uses the same key-8 lookup and reports code -4 with errorMessage as the
            // detail.
            WeakReference<QuickPassBaseJsHandler> jsHandler = QuickPassManageJsHandler.methodMapJsHandler.get(8);
            if (jsHandler != null) {
                QuickPassBaseJsHandler handler = jsHandler.get();
                if (handler != null) {
                    handler.jsCallbackPayError(8, "初始化失败",
                                               -4,
                                               errorMessage);
                }
            }

        }
        DebugLog.logTrace("onInitializeCompleted() end.");

    }

    /**
     * Forces the deletion of a payment card from the wallet.
     *
     * @param cardId
     *            the card ID of the card to be deleted from the wallet.
     */
    public final void revokeCard2(final String cardId) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{cardId}, this, changeRedirect, false, "0a36fec0d699320edb77cef8ea43a6b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cardId}, this, changeRedirect, false, "0a36fec0d699320edb77cef8ea43a6b8");
            return;
        }
        // isClientInitialized also tries to start the client, so this check fails only when the
        // client is missing or not initialized even after that attempt.
        if (!isClientInitialized()) {
            DebugLog.logMessage("revokeCard() error: the CP client is not initialized. ");
            throw new Exception("CP Client is not initialized.");
        }
        CPSClient cpsClient = getRunningCpClient2();
        // Send the device update request for the card on a background task
        UpdateDeviceRequest request = new UpdateDeviceRequest(cardId, 3);
        // The device-update request is sent with no Activity (a weak reference to null) and a
        // count of 1, either through a patch or by executing a RequestAsyncTask inline below.
        if (PatchProxy.isSupport(new Object[]{null, 1}, request, BaseFormRequest.changeQuickRedirect, false, "4a91ed6c48dbe0d0c307d3bf0d81e706", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{null, 1}, request, BaseFormRequest.changeQuickRedirect, false, "4a91ed6c48dbe0d0c307d3bf0d81e706");
        } else {
            RequestAsyncTask task = new RequestAsyncTask<>();
            if (PatchProxy.isSupport(new Object[]{request, null, 1}, task, RequestAsyncTask.changeRedirect4, false, "4c9e2821b419556dfa7b37c10ad48dd9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{request, null, 1}, task, RequestAsyncTask.changeRedirect4, false, "4c9e2821b419556dfa7b37c10ad48dd9");
            } else {
                task.request = request;
                task.activityRef = new WeakReference<>(null);
                task.count = 1;
                Object[] params = new Object[0];
                if (PatchProxy.isSupport(new Object[]{params}, task, BaseAsyncTask.changeRedirect, false, "571e03dcaae53fd89b18993348e08cb5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{params}, task, BaseAsyncTask.changeRedirect, false, "571e03dcaae53fd89b18993348e08cb5");
                } else {
                    Executor executor = task.executor;
                    if (PatchProxy.isSupport(new Object[]{executor, params}, task, ModernAsyncTask.changeRedirect, false, "c5c9ded5fdfbf78efd46e18fa210f64d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{executor, params}, task, ModernAsyncTask.changeRedirect, false, "c5c9ded5fdfbf78efd46e18fa210f64d");
                    } else {
                        // A task may run only once: RUNNING or FINISHED throws
                        // IllegalStateException, which escapes revokeCard2 before the local revoke
                        // at the end is reached.
                        if (task.status != ModernAsyncTask.Status.PENDING) {
                            switch (task.status) {
                                case RUNNING:
                                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                                case FINISHED:
                                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                                default:
                                    break;
                            }
                        }
                        // The status is set to RUNNING before onPreExecute, then the params are
                        // handed to the worker and the future is submitted to the task's executor,
                        // so the request runs in the background and does not delay the local
                        // revoke.
                        task.status = ModernAsyncTask.Status.RUNNING;
                        task.onPreExecute();
                        task.worker.params = params;
                        executor.execute(task.future);
                    }
                }
            }
        }
        // The card is revoked on the local client right after the request is queued, without
        // waiting for the request's result.
        cpsClient.revokeCard(cardId);
        DebugLog.logTrace("revokeCard() end.");
    }

    /**
     * Initializes the CP client library. The CP client needs to be initialized before any other
     * library function. The result of the initialisation is can be seen in onInitializeCompleted()
     * method of the OnInitializeListener interface.
     */
    public final synchronized void initializeClient() {
        // synchronized with getRunningCpClient2 and closeCpClient2, so initialization cannot
        // interleave with client creation or closing on this instance.
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "51159ef3df81c5dd276a40546614526e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "51159ef3df81c5dd276a40546614526e");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], null, AnalyseTracker.changeRedirect, true, "e70fea2714aabce4355e37005fa09d2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, AnalyseTracker.changeRedirect, true, "e70fea2714aabce4355e37005fa09d2c");
        } else {
            AnalyseTracker.reportEvent("b_t5d4nyq8", "c_u7198c4t", "开始初始化银联CPS库");
        }

        // Every throwable is only logged, including the one raised when createCpsClient left
        // cpsClient null; in that case initialize is never called and no completion callback
        // follows.
        try {
            createCpsClient();
            // An already initialized client is not initialized again, so repeated calls are
            // harmless and do not trigger a second onInitializeCompleted.
            if (cpsClient.isInitialized()) {
                DebugLog.logMessage("已经初始化过CPSClient");
            } else {
                DebugLog.logMessage("开始初始化CPSClient");
                // This object is passed as the listener, so the outcome is delivered through
                // onInitializeCompleted; the first argument is passed as null.
                cpsClient.initialize(null, this);
            }
        } catch (Throwable t) {
            DebugLog.logMessage(Log.getStackTraceString(t));
        }
    }

    /**
     * Creates a new CP client instance if none exists yet.
     */
    private void createCpsClient() throws Throwable {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "03c8f7377e397df1009a2a75a24eb81e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "03c8f7377e397df1009a2a75a24eb81e");
            return;
        }
        DebugLog.logMessage("createCPSClient");
        // A new event handler is built on every call but is only used when the factory actually
        // creates a client.
        CpApplicationEventHandler cpsEvent = new CpApplicationEventHandler();
        //创建CPClient 实例
        if (cpsClient == null) {
            try {
                // Factory failures are logged, not rethrown, leaving cpsClient null; callers check
                // for that themselves.
                cpsClient = CPSClientImpl.factory(appContext, cpsEvent);
            } catch (Throwable t) {
                DebugLog.logMessage(Log.getStackTraceString(t));
            }
        }
        if (cpsClient == null) {
            DebugLog.logMessage("创建CPSClient失败");
        }
    }

    /** Closes the running CP client. */
    public final synchronized void closeCpClient2() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "d8b10524c2bb7bb37023c5c8f338ea0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "d8b10524c2bb7bb37023c5c8f338ea0c");
            return;
        }
        // After close the field is cleared, so the next getRunningCpClient2 or initializeClient
        // creates a fresh client; calling this again when nothing is open does nothing.
        if (cpsClient != null) {
            DebugLog.logTrace("closeCpClient() closing the client.");
            cpsClient.close();
            cpsClient = null;
        }
    }

    /**
     * 拼装卡与账户的密钥：packageName + "@" + 卡ID
     *
     * @param cardId
     *         卡ID
     *
     * @return cardKey
     *
     * @throws IllegalStateException 未设置APPContext时
     */
    public final String buildCardKey(final String cardId) {
        if (PatchProxy.isSupport(new Object[]{cardId}, this, changeRedirect, false, "3de357dbfee7f376cb3c73b14f2b4e53", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cardId}, this, changeRedirect, false, "3de357dbfee7f376cb3c73b14f2b4e53");
        }
        StringBuilder builder = new StringBuilder();
        String name;
        // A patch may supply the package name instead of the cached field lookup below.
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "c2ce777d59cf9c57f512ee1a544c93c1", 4611686018427387904L)) {
            name = (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "c2ce777d59cf9c57f512ee1a544c93c1");
        } else {
            // The package name is read from appContext only once and cached; without a context and
            // without a cached name the call throws IllegalStateException.
            if (TextUtils.isEmpty(packageName)) {
                if (appContext != null) {
                    packageName = appContext.getPackageName();
                } else {
                    throw new IllegalStateException("请先设置APPContext");
                }
            }
            name = packageName;
        }
        // For package name "com.example.app" and cardId "42" the key is "com.example.app@42"; a
        // null cardId is appended as the text "null".
        return builder.append(name).append("@").append(cardId).toString();
    }

    /**
     * SnackBar 短暂显示之后消失
     */
    public final void showSnackBar(final Activity activity, final String message) {
        if (PatchProxy.isSupport(new Object[]{activity, message}, this, changeRedirect, false, "5561338433e6b4ab8f220549cf8d1ee4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, message}, this, changeRedirect, false, "5561338433e6b4ab8f220549cf8d1ee4");
            return;
        }
        // A null Activity only logs and returns, so callers such as onInitializeCompleted may pass
        // whatever the JS handler currently holds.
        if (activity == null) {
            DebugLog.logMessage("无法弹出SnackBar，Activity is null");
            return;
        }

        // The snackbar is posted to the main looper, so this method can be called from any thread,
        // including the client's initialize callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "dec4274c9ecc10ea44aa39235762bfe5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "dec4274c9ecc10ea44aa39235762bfe5");
                    return;
                }
                // Runs on the main thread; activity and message are captured from the enclosing
                // call, so the snackbar appears on the Activity passed in even if it changes
                // before the post runs.
                new SnackbarBuilder(activity, message, -1).show();
            }
        });

    }
}
