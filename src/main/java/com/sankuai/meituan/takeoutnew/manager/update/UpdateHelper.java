/*
 * Drives the app's self-update flow through a single instance bound to the application context.
 * checkUpdate asks the server for version info through requestUpdate and retries once on a null
 * result; when a newer version with a download URL comes back, it installs an UpdateListener on
 * the shared updater and starts the update. The updater's status callbacks then choose what to
 * show: a blocking progress dialog for forced updates, or a progress notification for background
 * downloads. Those callbacks, the notification broadcast receiver and the listener classes all
 * share downloadState, progress, fileSize, forceUpdate and progressHolder. Each UpdateHelper
 * method begins by offering the call to a PatchProxy replacement on redirectTarget.
 */
package com.sankuai.meituan.takeoutnew.manager.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dianping.titans.utils.StorageUtils;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.android.uptodate.UpdateManager;
import com.meituan.android.uptodate.interfac.UpdateListener;
import com.meituan.android.uptodate.interfac.VersionCheckCallback;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.android.uptodate.util.DownloadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.app.config.ConfigBootstrap;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.foundation.location.LocationUtils;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.activity.ActivityStack;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.foundation.utils.security.SecurityUtils;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.domain.manager.location.LocationManager;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class UpdateHelper {
    public static ChangeQuickRedirect redirectTarget;

    /**
     * This action string is used both for the notification's PendingIntent and for the receiver's
     * IntentFilter, and the two must stay equal for notification taps to arrive.
     */
    private static final String UPDATE_RECEIVER_ACTION_TAG = "UpdateHelper";
    /**
     * There is one notification id, so each updateNotification call replaces the same
     * notification, and receiver state 3 cancels it.
     */
    private static final int NOTIFICATION_ID = 1011;
    /**
     * This channel id goes to both the builder and the NotificationChannel created on Android O
     * and later.
     */
    private static final String CHANNEL_ID = "shangouChannelId";
    private static final String CHANNEL = "shangouChannelUpdate";
    /**
     * The shared updater from UpdateManager.getInstance. Its updateListener, its status and its
     * download calls are all driven from this class.
     */
    UpdateManager updater;
    /**
     * Created lazily by getInstance and kept for the whole life of the process; it holds only the
     * application context.
     */
    @SuppressLint("StaticFieldLeak")
    private static UpdateHelper instance;
    /**
     * Obtained on the first updateNotification call. That same moment is also when the
     * background-download toast is shown.
     */
    NotificationManager notificationManager;
    /**
     * Built once and reused, so each refresh only changes the progress and the text before notify.
     */
    private NotificationCompat.Builder notificationBuilder;
    Context context;
    /**
     * Non-null only while a forced-update progress dialog exists. Status 4 creates it and
     * ProgressDismissListener clears it.
     */
    ProgressHolder progressHolder;
    /**
     * Set from versionInfo.forceupdate at status 3. When true, progress goes to the dialog; when
     * false, it goes to the notification.
     */
    boolean forceUpdate;
    boolean useDiff;
    /**
     * Total byte count from the last onProgress call, which status 5 compares with the length of
     * the apk file.
     */
    long fileSize;
    /**
     * Passed through to checkVersion; the constructor sets it to false.
     */
    boolean isChecking;
    /**
     * Last percent reported for a non-forced download, reused when a state change redraws the
     * notification.
     */
    int progress;
    /**
     * Notification state read by updateNotification and by the receiver. Values: 0 means no
     * notification yet, 1 picks the paused text, 2 the downloading text, 3 the complete text, and
     * 4 to 6 each pick a failed-download text. A notification tap acts according to this value.
     */
    int downloadState;

    /**
     * Holds the views of the forced-update progress dialog so that onProgress can update the bar
     * and the text and status 5 can dismiss the dialog.
     */
    public static final class ProgressHolder {
        public static ChangeQuickRedirect redirectTarget;
        AlertDialog dialog;
        ProgressBar progressBar;
        TextView progressText;

        public ProgressHolder() {
        }
    }

    @MainThread
    public static UpdateHelper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b0f1a3c8e97c91b1b99aaec4307b7579", 4611686018427387904L)) {
            return (UpdateHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b0f1a3c8e97c91b1b99aaec4307b7579");
        }
        if (instance == null) {
            instance = new UpdateHelper(AppContextHolder.appContext);
        }
        return instance;
    }

    /**
     * Gets the shared updater and registers a receiver on the application context for the
     * notification's broadcast. The receiver is never unregistered, which matches a singleton that
     * lives as long as the process.
     */
    private UpdateHelper(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "75dde379297c6419dfdeade5220e163f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "75dde379297c6419dfdeade5220e163f");
            return;
        }
        this.isChecking = false;
        this.forceUpdate = false;
        this.context = context;
        this.updater = UpdateManager.getInstance(context);
        // Taps on the download notification pause, resume, install or retry depending on the download state
        this.context.registerReceiver(new BroadcastReceiver() {
            public static ChangeQuickRedirect redirectTarget;

            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                Object[] objArr2 = {receiverContext, intent};
                ChangeQuickRedirect changeQuickRedirect2 = redirectTarget;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "418c322a7c4546ca7c414634825627d2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "418c322a7c4546ca7c414634825627d2");
                } else if (intent != null && UpdateHelper.UPDATE_RECEIVER_ACTION_TAG.equals(intent.getAction()) && UpdateHelper.this.updater != null) {
                    // Reached only for the UpdateHelper action and only once the updater exists;
                    // other intents do nothing.
                    switch (UpdateHelper.this.downloadState) {
                        // Paused: the tap resumes the download and marks it as downloading, and
                        // the next progress callback redraws the text.
                        case 1:
                            UpdateHelper.checkUpdateSilently(UpdateHelper.this);
                            UpdateHelper.this.downloadState = 2;
                            return;
                        // Downloading: the tap pauses the download and redraws at once with the
                        // last percent, because no progress callback arrives while the download is
                        // paused.
                        case 2:
                            UpdateHelper.this.downloadState = 1;
                            UpdateHelper.this.updater.pauseDownload();
                            UpdateHelper.this.updateNotification(UpdateHelper.this.progress);
                            return;
                        // Ready: the tap removes the notification, then installs the package and
                        // ends the process through exitApp.
                        case 3:
                            if (UpdateHelper.this.notificationManager != null) {
                                UpdateHelper.this.notificationManager.cancel(UpdateHelper.NOTIFICATION_ID);
                            }
                            UpdateHelper.exitApp(UpdateHelper.this);
                            return;
                        // Any failure state: the state is set to downloading before the download
                        // restarts, so the redraw shows the download as running again.
                        case 4:
                        case 5:
                        case 6:
                            UpdateHelper.this.downloadState = 2;
                            UpdateHelper.checkUpdateSilently(UpdateHelper.this);
                            return;
                        default:
                            return;
                    }
                }
            }
        }, new IntentFilter(UPDATE_RECEIVER_ACTION_TAG));
    }

    /**
     * Starts or resumes the updater's download under the app name, with true as the last flag.
     * checkUpdateNow differs only in passing false.
     */
    public static void checkUpdateSilently(UpdateHelper updateHelper) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, updateHelper, changeQuickRedirect, false, "a640adfa596ce699138eb153775e9cb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, updateHelper, changeQuickRedirect, false, "a640adfa596ce699138eb153775e9cb7");
            return;
        }
        updateHelper.updater.startDownload(false, PlatformInfo.getInstance().getAppName(), true);
    }

    /**
     * Asks the updater to install the package from the top activity, or from the application
     * context when the stack is empty, and then ends the process. With an empty stack,
     * getTopActivity has already paused and stopped the updater and reset its status to 0 before
     * install is called.
     */
    public static void exitApp(UpdateHelper updateHelper) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, updateHelper, changeQuickRedirect, false, "00258cee5c09cd6abd22d4fcd2631cc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, updateHelper, changeQuickRedirect, false, "00258cee5c09cd6abd22d4fcd2631cc3");
            return;
        }
        Activity topActivity = updateHelper.getTopActivity();
        updateHelper.updater.install(topActivity == null ? AppContextHolder.appContext.getApplicationContext() : topActivity);
        System.exit(0);
    }

    /**
     * Called by the forced-update dialogs. It makes the same startDownload call as
     * checkUpdateSilently, but with false as the last flag.
     */
    public static void checkUpdateNow(UpdateHelper updateHelper) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, updateHelper, changeQuickRedirect, false, "28a65c715c500c550c92fe8c58f34a65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, updateHelper, changeQuickRedirect, false, "28a65c715c500c550c92fe8c58f34a65");
            return;
        }
        updateHelper.updater.startDownload(false, PlatformInfo.getInstance().getAppName(), false);
    }

    /**
     * Starts a version check. With silent set to true there is no loading dialog and no
     * latest-version or failure toast, so a background check shows nothing unless an update is
     * found.
     */
    void checkUpdate(boolean silent) {
        Object[] objArr = {new Byte(silent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a3bc9a8e3103e1d7cb30c94d74f5073", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a3bc9a8e3103e1d7cb30c94d74f5073");
            return;
        }
        // Only a non-silent check gets a loading dialog. The callback captures it and dismisses it
        // on a result or after the final failure.
        final Dialog loadingDialog = !silent ? DialogUtils2.showProgressDialog(getTopActivity(), this.context.getString(R.string.wm_page_mai_dialog_checkUpdate)) : null;
        // Marks the first attempt; the retry below sets this to false before asking again.
        this.updater.setFirstAttempt(true);
        requestUpdate(new VersionCheckCallback() {
            public static ChangeQuickRedirect redirectTarget;
            // Counts null results for this one check. Each checkUpdate call builds a new callback,
            // so the count starts again from 0.
            private int retryCount = 0;

            @Override
            public final void onResult(VersionInfo versionInfo) {
                Object[] objArr = {versionInfo};
                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8709b1af9f0a0ec950bfdab7af227d3b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8709b1af9f0a0ec950bfdab7af227d3b");
                    return;
                }
                // A null versionInfo counts as a failed request and is handled by the retry code
                // at the bottom.
                if (versionInfo != null) {
                    DialogUtils2.dismiss(loadingDialog);
                    // An update is taken only when the server flags one, the server version is
                    // higher than the installed version code, and at least one of the two URLs is
                    // present. Example: installed 120 and server 121 with only an https URL
                    // proceeds, while server 120 falls through to the latest-version toast.
                    if (versionInfo.isUpdated && PlatformInfo.getInstance().getVersionCode() < versionInfo.currentVersion && (!TextUtils.isEmpty(versionInfo.appurl) || !TextUtils.isEmpty(versionInfo.appHttpsUrl))) {
                        // The listener is set before startUpdate below so that the very first
                        // status callback reaches it. It replaces any listener left from an
                        // earlier check.
                        UpdateHelper.this.updater.updateListener = new UpdateListener() {
                            public static ChangeQuickRedirect redirectTarget;

                            @Override
                            public final void onStateChanged(int status, VersionInfo versionInfo, Exception exc) {
                                Object[] objArr2 = {Integer.valueOf(status), versionInfo, exc};
                                ChangeQuickRedirect changeQuickRedirect2 = redirectTarget;
                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "17db757d0a553f1acc294f89ac3b51c6", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "17db757d0a553f1acc294f89ac3b51c6");
                                    return;
                                }
                                UpdateHelper helper = UpdateHelper.this;
                                // The captured silent flag becomes 1 or 0; status 3 uses it to
                                // decide whether to download without asking.
                                int silentFlag = silent ? 1 : 0;
                                Object[] objArr3 = {Integer.valueOf(status), versionInfo, new Byte((byte) silentFlag)};
                                ChangeQuickRedirect changeQuickRedirect3 = UpdateHelper.redirectTarget;
                                if (PatchProxy.isSupport(objArr3, helper, changeQuickRedirect3, false, "3d10762afbcb3fc7e2eaf1b041f500d3", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr3, helper, changeQuickRedirect3, false, "3d10762afbcb3fc7e2eaf1b041f500d3");
                                    return;
                                }
                                switch (status) {
                                    // Status 2 offers a one-click install: the install button
                                    // exits through ExitForceUpdateListener and cancel only closes
                                    // the dialog. Nothing is shown when no activity is on top.
                                    case 2: {
                                        Object[] objArr4 = {versionInfo};
                                        ChangeQuickRedirect changeQuickRedirect4 = UpdateHelper.redirectTarget;
                                        if (PatchProxy.isSupport(objArr4, helper, changeQuickRedirect4, false, "526b5b5bbc96e48bca55b709d40c84cb", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(objArr4, helper, changeQuickRedirect4, false, "526b5b5bbc96e48bca55b709d40c84cb");
                                            return;
                                        }
                                        Activity activity = helper.getTopActivity();
                                        if (activity != null) {
                                            UpdateForceInstallDialog installDialog = new UpdateForceInstallDialog(activity);
                                            installDialog.setTitle(R.string.wm_page_upgrade_one_click_install_new_version);
                                            installDialog.message = versionInfo.changeLog;
                                            installDialog.setInstallConfig(helper.context.getString(R.string.wm_page_upgrade_one_click_install),
                                                    new ExitForceUpdateListener(helper, installDialog));
                                            installDialog.cancelListener = new DismissForceUpdateListener(helper, installDialog);
                                            helper.showDialog(installDialog);
                                        }
                                        return;
                                    }
                                    // Status 3 records whether the update is forced and then picks
                                    // between a prompt and a silent download.
                                    case 3: {
                                        Object[] objArr4 = {versionInfo, new Byte((byte) silentFlag)};
                                        ChangeQuickRedirect changeQuickRedirect4 = UpdateHelper.redirectTarget;
                                        if (PatchProxy.isSupport(objArr4, helper, changeQuickRedirect4, false, "c4719f0e2d539161a9411d045b0f17da", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(objArr4, helper, changeQuickRedirect4, false, "c4719f0e2d539161a9411d045b0f17da");
                                            return;
                                        }
                                        Activity activity = helper.getTopActivity();
                                        if (activity != null) {
                                            // Location updates are stopped before any prompt, even
                                            // when the branch below ends in an automatic download.
                                            LocationManager.stopLocation(helper.context);
                                            // Only forceupdate == 1 counts as forced; any other
                                            // value takes the optional path.
                                            helper.forceUpdate = versionInfo.forceupdate == 1;
                                            // Forced: a non-cancelable dialog whose only choices
                                            // are updating or exiting the app.
                                            if (helper.forceUpdate) {
                                                UpgradeInfoDialog upgradeDialog = new UpgradeInfoDialog(activity, R.layout.wm_page_dialog_upgrade);
                                                upgradeDialog.setTitle(R.string.wm_page_upgrade_find_new_version);
                                                upgradeDialog.message = versionInfo.changeLog;
                                                upgradeDialog.setInstallConfig(helper.context.getString(R.string.wm_page_upgrade_update),
                                                        new UpgradeInfoUpdateListener(helper, upgradeDialog, activity));
                                                upgradeDialog.setCancelConfig(helper.context.getString(R.string.wm_page_upgrade_exit),
                                                        new ExitUpgradeListener(helper));
                                                upgradeDialog.setCancelable(false);
                                                helper.showDialog(upgradeDialog);
                                                return;
                                            }
                                            // Silent checks on wifi download right away when auto update is on
                                            if (silentFlag != 0 && NetworkUtils.isWifiConnected(helper.context) && UpdateHelper.isAutoUpdateEnabled(helper.context)) {
                                                helper.downloadUpdate();
                                                return;
                                            }
                                            // Optional and not auto-downloaded: the user is asked.
                                            // WifiForceUpdateListener starts the download, and
                                            // RetryForceUpdateListener may still download in the
                                            // background if the user declines.
                                            UpdateForceInstallDialog installDialog = new UpdateForceInstallDialog(activity);
                                            installDialog.setTitle(R.string.wm_page_upgrade_find_new_version);
                                            installDialog.message = versionInfo.changeLog;
                                            installDialog.setInstallConfig(helper.context.getString(R.string.wm_page_upgrade_update),
                                                    new WifiForceUpdateListener(helper, activity, installDialog));
                                            installDialog.cancelListener = new RetryForceUpdateListener(helper, installDialog);
                                            helper.showDialog(installDialog);
                                        }
                                        return;
                                    }
                                    // Status 4 handles a running download. Background downloads
                                    // only change state here, because onProgress drives the
                                    // notification; forced downloads get a blocking progress
                                    // dialog that is built once.
                                    case 4:
                                        // The state is set to downloading for both kinds of
                                        // update, so a later notification tap pauses instead of
                                        // retrying.
                                        helper.downloadState = 2;
                                        if (helper.forceUpdate) {
                                            Object[] objArr4 = new Object[0];
                                            ChangeQuickRedirect changeQuickRedirect4 = UpdateHelper.redirectTarget;
                                            if (PatchProxy.isSupport(objArr4, helper, changeQuickRedirect4, false, "437765d73328c25c00b5cfc3f14a9583", 4611686018427387904L)) {
                                                PatchProxy.accessDispatch(objArr4, helper, changeQuickRedirect4, false, "437765d73328c25c00b5cfc3f14a9583");
                                                return;
                                            }
                                            // The null check stops repeated status-4 callbacks
                                            // from stacking dialogs. ProgressDismissListener
                                            // clears the holder so that a later download builds a
                                            // fresh dialog.
                                            if (helper.progressHolder == null) {
                                                Activity activity = helper.getTopActivity();
                                                if (activity != null) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogTheme);
                                                    TextView titleView = new TextView(activity);
                                                    titleView.setText(R.string.wm_page_upgrade_updating);
                                                    titleView.setPadding(10, 70, 10, 50);
                                                    titleView.setGravity(Gravity.CENTER);
                                                    titleView.setTextColor(activity.getResources().getColor(R.color.wm_common_text_title));
                                                    titleView.setTextSize(16.0f);
                                                    builder.setCustomTitle(titleView);
                                                    View progressView = LayoutInflater.from(activity).inflate(R.layout.wm_page_main_view_progress, null);
                                                    helper.progressHolder = new ProgressHolder();
                                                    helper.progressHolder.progressBar = (ProgressBar) progressView.findViewById(R.id.pb_update);
                                                    helper.progressHolder.progressText = (TextView) progressView.findViewById(R.id.txt_update);
                                                    // The text starts at 0 percent before any progress
                                                    // arrives.
                                                    helper.progressHolder.progressText.setText(helper.context.getString(R.string.wm_page_upgrade_downloading_progress, Integer.valueOf(0)));
                                                    builder.setView(progressView);
                                                    AlertDialog progressDialog = builder.create();
                                                    progressDialog.setOnDismissListener(new ProgressDismissListener(helper));
                                                    helper.progressHolder.dialog = progressDialog;
                                                    // Neither an outside touch nor back closes this
                                                    // dialog, so a forced update cannot be left while it
                                                    // downloads.
                                                    progressDialog.setCanceledOnTouchOutside(false);
                                                    progressDialog.setCancelable(false);
                                                    // Shown through showStyledDialog rather than
                                                    // showDialog, so it keeps the builder's size and
                                                    // gets the restyled divider and buttons.
                                                    UpdateHelper.showStyledDialog(progressDialog);
                                                }
                                            }
                                        }
                                        return;
                                    // Status 5 closes any forced progress dialog, then checks the
                                    // downloaded file before offering the install from the
                                    // notification.
                                    case 5: {
                                        Object[] objArr4 = new Object[0];
                                        ChangeQuickRedirect changeQuickRedirect4 = UpdateHelper.redirectTarget;
                                        if (PatchProxy.isSupport(objArr4, helper, changeQuickRedirect4, false, "a7d101bf54bc88384bcf586ed47e6f0d", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(objArr4, helper, changeQuickRedirect4, false, "a7d101bf54bc88384bcf586ed47e6f0d");
                                            return;
                                        }
                                        Object[] objArr5 = new Object[0];
                                        ChangeQuickRedirect changeQuickRedirect5 = UpdateHelper.redirectTarget;
                                        if (PatchProxy.isSupport(objArr5, helper, changeQuickRedirect5, false, "3ef186f30b135c8a1fe6acd7a1634ce7", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(objArr5, helper, changeQuickRedirect5, false, "3ef186f30b135c8a1fe6acd7a1634ce7");
                                        } else if (helper.progressHolder != null) {
                                            ProgressHolder holder = helper.progressHolder;
                                            Object[] objArr6 = new Object[0];
                                            ChangeQuickRedirect changeQuickRedirect6 = ProgressHolder.redirectTarget;
                                            if (PatchProxy.isSupport(objArr6, holder, changeQuickRedirect6, false, "543cffe626b307f8f95352b9bfb7264b", 4611686018427387904L)) {
                                                PatchProxy.accessDispatch(objArr6, holder, changeQuickRedirect6, false, "543cffe626b307f8f95352b9bfb7264b");
                                            } else {
                                                DialogUtils2.dismiss(holder.dialog);
                                            }
                                        }
                                        // DownloadUtils gives the path where the updater stored
                                        // the apk; an empty path skips the check.
                                        String apkPath = DownloadUtils.getApkPath(helper.context);
                                        if (!TextUtils.isEmpty(apkPath)) {
                                            File file = new File(apkPath);
                                            // The download counts as ready only when progress is
                                            // nonzero and the file length equals the last reported
                                            // total. Example: with fileSize 5000000, a
                                            // 5000000-byte file sets state 3 and a 100 percent
                                            // notification, while a 4999000-byte file leaves the
                                            // state unchanged. Forced updates skip this branch.
                                            if (file.exists() && file.isFile() && helper.progress != 0
                                                    && file.length() == helper.fileSize && !helper.forceUpdate) {
                                                helper.downloadState = 3;
                                                helper.updateNotification(100);
                                            }
                                        }
                                        return;
                                    }
                                    // For background downloads, statuses 8, 9 and 10 set failure
                                    // states 6, 4 and 5 and redraw at the last percent, so a tap
                                    // can retry. Forced updates change nothing here.
                                    case 8:
                                        if (!helper.forceUpdate) {
                                            helper.downloadState = 6;
                                            helper.updateNotification(helper.progress);
                                        }
                                        return;
                                    case 9:
                                        if (!helper.forceUpdate) {
                                            helper.downloadState = 4;
                                            helper.updateNotification(helper.progress);
                                        }
                                        return;
                                    case 10:
                                        if (!helper.forceUpdate) {
                                            helper.downloadState = 5;
                                            helper.updateNotification(helper.progress);
                                        }
                                        return;
                                    default:
                                        return;
                                }
                            }

                            // Debug builds always pass. Otherwise the app's signing digest is
                            // compared with the fixed expected value; on a mismatch, a dialog
                            // offers to reinstall through ReinstallClickListener. The result is
                            // returned to the updater.
                            @Override
                            public final boolean verifySignature() {
                                Object[] objArr = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0351fb9d67e89b7fa03d789f8704ff08", 4611686018427387904L)) {
                                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0351fb9d67e89b7fa03d789f8704ff08")).booleanValue();
                                } else if (AppDebug.isDebug()) {
                                    return true;
                                } else {
                                    boolean checkSignature = UpdateHelper.this.checkSignature(UpdateHelper.this.context, "638c81261479c2104ede3f2518e91725");
                                    if (!checkSignature) {
                                        Activity activity = UpdateHelper.this.getTopActivity();
                                        Object[] objArr2 = {activity};
                                        ChangeQuickRedirect changeQuickRedirect2 = UpdateHelper.redirectTarget;
                                        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "24a993d7648bbb2fc5c5662711b36630", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "24a993d7648bbb2fc5c5662711b36630");
                                        } else {
                                            new CustomDialog.Builder(activity).setMessage(R.string.wm_page_msg_check_sign)
                                                    .setPositiveButton(R.string.wm_page_msg_check_sign_confirm, new ReinstallClickListener(activity))
                                                    .setNegativeButton(R.string.dialog_btn_cancel, null).setCancelable(true)
                                                    .setOnDismissListener((DialogInterface.OnDismissListener) null).show();
                                        }
                                    }
                                    return checkSignature;
                                }
                            }

                            // Receives byte counts while the download runs, updates the forced
                            // progress dialog when it exists, and updates the notification for
                            // background downloads.
                            @Override
                            public final void onProgress(long downloaded, long total) {
                                Object[] objArr = {new Long(downloaded), new Long(total)};
                                ChangeQuickRedirect changeQuickRedirect = redirectTarget;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e59f08830607823aa62039bae1d47d69", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e59f08830607823aa62039bae1d47d69");
                                    return;
                                }
                                // Stored on every call so that status 5 can compare the file
                                // length with the final total.
                                UpdateHelper.this.fileSize = total;
                                // The percent comes from float division. Example: 512 of 2048
                                // bytes gives 0.25 * 100 = 25. A total of 0 gives NaN or infinity,
                                // which the int cast turns into 0 or Integer.MAX_VALUE.
                                int i = (int) (((((float) downloaded) * 1.0f) / ((float) total)) * 100.0f);
                                if (UpdateHelper.this.progressHolder != null) {
                                    ProgressHolder progressHolder = UpdateHelper.this.progressHolder;
                                    Object[] objArr2 = {new Integer(i)};
                                    ChangeQuickRedirect changeQuickRedirect2 = ProgressHolder.redirectTarget;
                                    if (PatchProxy.isSupport(objArr2, progressHolder, changeQuickRedirect2, false, "68496485ee834de6f2688c03e3bbd6a9", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr2, progressHolder, changeQuickRedirect2, false, "68496485ee834de6f2688c03e3bbd6a9");
                                    } else {
                                        // Clamped to the range 0 to 100 for the dialog only; the
                                        // notification gets the unclamped value.
                                        int max = Math.max(0, Math.min(100, i));
                                        progressHolder.progressBar.setProgress(max);
                                        progressHolder.progressText.setText(progressHolder.progressText.getContext().getString(R.string.wm_page_upgrade_downloading_progress, Integer.valueOf(max)));
                                    }
                                }
                                // Background downloads store the percent so that pause and failure
                                // redraws can show it.
                                if (!UpdateHelper.this.forceUpdate) {
                                    UpdateHelper.this.progress = i;
                                    UpdateHelper.this.updateNotification(UpdateHelper.this.progress);
                                }
                            }
                        };
                        // Starts the update with the listener above already in place, passing the
                        // same expected value that verifySignature compares against.
                        UpdateHelper.this.updater.startUpdate(versionInfo, "638c81261479c2104ede3f2518e91725");
                        return;
                    }
                    // No newer version: only a check started by the user says so.
                    if (!silent) {
                        ToastUtils.show(UpdateHelper.this.context, R.string.wm_page_upgrade_was_latest_version);
                        return;
                    }
                    return;
                }
                // Retry once before reporting the failure
                int i = this.retryCount;
                this.retryCount = i + 1;
                // retryCount is read and then incremented. The first null result sees 0 and
                // retries with setFirstAttempt(false); the second sees 1 and falls through to the
                // failure toast and the dialog dismissal.
                if (i <= 0) {
                    UpdateHelper.this.updater.setFirstAttempt(false);
                    // Passes this same callback object again, so retryCount carries over to the
                    // retry.
                    UpdateHelper.this.requestUpdate(this);
                    return;
                }
                if (!silent) {
                    ToastUtils.show(UpdateHelper.this.context, R.string.wm_page_main_toast_checkUpdateFailed);
                }
                DialogUtils2.dismiss(loadingDialog);
            }
        });
    }

    /**
     * Sends the installed version code, the channel, the device uuid, the user id, the city id and
     * the isChecking flag to the updater's version check, plus the device type under the key
     * wmdtype. The result arrives on the callback.
     */
    void requestUpdate(VersionCheckCallback callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec0b0479d20c30629e7e70a374cbf16a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec0b0479d20c30629e7e70a374cbf16a");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("wmdtype", PlatformInfo.getInstance().getDeviceType());
        this.updater.checkVersion(PlatformInfo.getInstance().getVersionCode(), PlatformInfo.getInstance().getChannel(), ConfigBootstrap.getInstance().getUuid(),
                UserManager.getInstance().getUserId(), LocationUtils.getCityId(), this.isChecking, map, callback);
    }

    /**
     * Returns the activity on top of the app's stack. When there is none, it also pauses and stops
     * the updater and resets its status to 0, so any caller that gets null has already halted the
     * update and skips its dialog.
     */
    Activity getTopActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "116bb7389954f075437e9202269ef1bd", 4611686018427387904L)) {
            return (Activity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "116bb7389954f075437e9202269ef1bd");
        }
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            this.updater.pauseDownload();
            this.updater.stop();
            this.updater.status = 0;
        }
        return activity;
    }

    /**
     * Sizes the dialog to 90 percent of the screen in each direction and shows it over a
     * half-dimmed background. Example: a 1080 by 2340 pixel screen gives 972 by 2106. A dialog
     * without a window is not shown at all.
     */
    void showDialog(Dialog dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf1f57c27ac9af3d7c038434f50aabd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf1f57c27ac9af3d7c038434f50aabd4");
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
            attributes.width = (int) (displayMetrics.widthPixels * 0.9);
            attributes.height = (int) (displayMetrics.heightPixels * 0.9);
            // Replaces all window flags with FLAG_DIM_BEHIND (value 2), which dimAmount needs in
            // order to take effect.
            attributes.flags = 2;
            attributes.dimAmount = 0.5f;
            window.setAttributes(attributes);
            dialog.setCanceledOnTouchOutside(false);
            // show can throw, for example a BadTokenException when the activity's window is gone.
            // The exception is ignored and the dialog simply does not appear.
            try {
                dialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Starts a background download through the two-argument startDownload, with true as the first
     * flag. It is used for automatic updates on wifi and by RetryForceUpdateListener.
     */
    void downloadUpdate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cfaeae5bf36170b7ebd273951c6f1eff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cfaeae5bf36170b7ebd273951c6f1eff");
        } else {
            this.updater.startDownload(true, PlatformInfo.getInstance().getAppName());
        }
    }

    /**
     * Auto update is on unless the stored auto_update_switch value is exactly the string false; a
     * missing value or any other text counts as on.
     */
    static boolean isAutoUpdateEnabled(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b2630fc11f712694d3b0e415f5d8a285", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b2630fc11f712694d3b0e415f5d8a285")).booleanValue();
        }
        return !"false".equals(StorageUtils.getString(context, "auto_update_switch"));
    }

    /**
     * Shows or refreshes the single download notification with a bar from 0 to 100 and the text
     * for the current downloadState. Any exception is logged and the notification is skipped.
     */
    void updateNotification(int percent) {
        Object[] objArr = {Integer.valueOf(percent)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "024d764fa43005c02670894ae0ebcdae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "024d764fa43005c02670894ae0ebcdae");
            return;
        }
        try {
            // On the first call, gets the manager, tells the user the download continues in the
            // background, and moves state 0 to downloading.
            if (this.notificationManager == null) {
                this.notificationManager = (NotificationManager) this.context.getSystemService("notification");
                ToastUtils.show(this.context, this.context.getString(R.string.wm_page_upgrade_download_in_background));
                if (this.downloadState == 0) {
                    this.downloadState = 2;
                }
            }
            if (this.notificationBuilder == null) {
                this.notificationBuilder = new NotificationCompat.Builder(this.context, CHANNEL_ID);
                this.notificationBuilder.setContentTitle(this.context.getString(R.string.wm_sg_page_upgrade_notification_title));
                this.notificationBuilder.setSmallIcon(R.drawable.wm_ic_launcher);
                // A tap on the notification broadcasts UPDATE_RECEIVER_ACTION_TAG to the receiver
                // registered in the constructor.
                PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, new Intent(UPDATE_RECEIVER_ACTION_TAG), 0);
                if (broadcast != null) {
                    this.notificationBuilder.setContentIntent(broadcast);
                }
                // Android O and later require a channel. Importance 3 is IMPORTANCE_DEFAULT, and
                // the channel has its sound removed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.notificationBuilder.setChannelId(CHANNEL_ID);
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL, 3);
                    channel.setSound(null, null);
                    this.notificationManager.createNotificationChannel(channel);
                }
            }
            this.notificationBuilder.setProgress(100, percent, false);
            // States 3 to 6 also show a toast. State 0 and unknown values keep the previous text.
            switch (this.downloadState) {
                case 1:
                    this.notificationBuilder.setContentText(this.context.getString(R.string.wm_page_upgrade_notification_paused, Integer.valueOf(percent)));
                    break;
                case 2:
                    this.notificationBuilder.setContentText(this.context.getString(R.string.wm_page_upgrade_notification_downloading, Integer.valueOf(percent)));
                    break;
                case 3:
                    this.notificationBuilder.setContentText(this.context.getString(R.string.wm_page_upgrade_notification_complete));
                    ToastUtils.show(this.context, this.context.getString(R.string.wm_sg_page_upgrade_download_in_background_success));
                    break;
                case 4:
                    this.notificationBuilder.setContentText(this.context.getString(R.string.wm_page_upgrade_notification_failed_timeout));
                    ToastUtils.show(this.context, this.context.getString(R.string.wm_page_upgrade_download_in_background_failed_timeout));
                    break;
                case 5:
                    this.notificationBuilder.setContentText(this.context.getString(R.string.wm_page_upgrade_notification_failed_no_sdcard));
                    ToastUtils.show(this.context, this.context.getString(R.string.wm_page_upgrade_download_in_background_failed_no_sdcard));
                    break;
                case 6:
                    this.notificationBuilder.setContentText(this.context.getString(R.string.wm_page_upgrade_notification_failed_default));
                    ToastUtils.show(this.context, this.context.getString(R.string.wm_page_upgrade_download_in_background_failed_timeout));
                    break;
                default:
                    break;
            }
            this.notificationManager.notify(NOTIFICATION_ID, this.notificationBuilder.build());
        } catch (Exception e) {
            LogUtils2.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * Shows the dialog first and styles it afterwards, because the title divider and the buttons
     * are looked up in views the shown dialog holds. Any exception is logged, and a null dialog is
     * ignored.
     */
    static void showStyledDialog(AlertDialog alertDialog) {
        Object[] objArr = {alertDialog};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "31bf4d55fef682a5a79ac51347d7284e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "31bf4d55fef682a5a79ac51347d7284e");
        } else if (alertDialog != null) {
            try {
                alertDialog.show();
                styleTitleDivider(alertDialog);
                styleButtons(alertDialog);
            } catch (Exception e) {
                LogUtils2.e("error", "exception: " + e.getLocalizedMessage());
            }
        }
    }

    private static void styleTitleDivider(AlertDialog alertDialog) {
        Object[] objArr = {alertDialog};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4a0263dda23f1c4e873713efe4c000dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4a0263dda23f1c4e873713efe4c000dd");
            return;
        }
        // Looks up the framework's titleDivider by resource name and makes it transparent when it
        // is found.
        View divider = alertDialog.findViewById(alertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        if (divider != null) {
            divider.setBackgroundColor(alertDialog.getContext().getResources().getColor(R.color.wm_common_transparent));
        }
    }

    /**
     * Sets both buttons to 17sp and colors the negative one. A button the dialog lacks comes back
     * null and is skipped.
     */
    private static void styleButtons(AlertDialog alertDialog) {
        Object[] objArr = {alertDialog};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4749f9ba9214a9a597a3ca4429ac98b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4749f9ba9214a9a597a3ca4429ac98b4");
            return;
        }
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        }
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
            negativeButton.setTextColor(alertDialog.getContext().getResources().getColor(R.color.wm_common_orange_7));
        }
    }

    /**
     * Returns true when context is null, when the expected value is empty, or when reading the
     * package info throws. Otherwise it compares the expected value with the digest of this app's
     * signatures, ignoring case. The flag 64 is PackageManager.GET_SIGNATURES, which fills the
     * signatures array.
     */
    boolean checkSignature(Context context, String expectedSignature) {
        Object[] objArr = {context, expectedSignature};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c176774b6a915e8d68fc122e16dce42a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c176774b6a915e8d68fc122e16dce42a")).booleanValue();
        } else if (context == null || TextUtils.isEmpty(expectedSignature)) {
            return true;
        } else {
            try {
                return expectedSignature.equalsIgnoreCase(computeSignatureHash(context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures));
            } catch (Exception ignored) {
                return true;
            }
        }
    }

    /**
     * Digests the first signature whose bytes are non-null with SecurityUtils.digest. With no
     * usable signature or an exception, it returns an empty string, which never matches the
     * non-empty expected value in checkSignature.
     */
    private String computeSignatureHash(@NonNull Signature[] signatures) {
        Object[] objArr = {signatures};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb992df1b6d0cb441e6becbd716cfce0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb992df1b6d0cb441e6becbd716cfce0");
        }
        try {
            for (Signature signature : signatures) {
                byte[] byteArray = signature.toByteArray();
                if (byteArray != null) {
                    return SecurityUtils.digest(byteArray);
                }
            }
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        return "";
    }
}
