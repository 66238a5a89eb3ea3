/*
 * Static helpers that either hand store actions to an app-level provider or handle them inside the
 * module, report launch steps, and guide the user through the coarse-location permission. The
 * class-load flag enabled chooses the path. When it is true, openTab, reportStep and
 * markLaunchType pass a map to callAppProvider with code 1 or 2, and requestStoragePermission asks
 * for storage access. When it is false, openTab opens the tab page through Router and the other
 * three return at once. reportStep may run any number of times until markLaunchType succeeds once;
 * that sets the shared launchReported flag and silences both. Most methods first ask
 * PatchProxy.isSupport and, when it reports a redirect, return the result of
 * PatchProxy.accessDispatch instead of running their own body.
 */
package com.sankuai.waimai.store.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.dianping.judas.util.ExceptionLogger;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.platform.capacity.permission.PermissionCallback;
import com.sankuai.waimai.platform.capacity.permission.PermissionHelper;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.router.GoodsRouterPaths;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App 助手类
 */
public final class AppHelper {
    /**
     * Read by each PatchProxy.isSupport check in the outer class; being public and static, it may
     * be assigned from outside the class.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Computed once when the class loads and fixed after that; DeferredResolver.resolve picks
     * among the three variants, and each variant can itself be redirected before resolve sees it.
     * It gates openTab, requestStoragePermission, reportStep, markLaunchType, isEnabled and
     * isLocationLimited, but not the scheme, settings or location methods.
     */
    public final static boolean enabled = DeferredResolver.resolve(new DeferredResolver.Variants<Boolean>() {
        // Separate redirect handle for the three variant methods below, independent of the outer
        // class's field.
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final Boolean primary() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // Without a redirect, primary yields TRUE, while secondary and tertiary below follow
            // the same shape but yield FALSE.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "08da8fdc1857e0a9f1b049a130003eea", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "08da8fdc1857e0a9f1b049a130003eea") : Boolean.TRUE;
        }

        @Override
        public final Boolean secondary() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f293f21b01e7c817366c157ce77998a", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f293f21b01e7c817366c157ce77998a") : Boolean.FALSE;
        }

        @Override
        public final Boolean tertiary() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cdb4955c7fda040e01d7552e1bbb0df6", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cdb4955c7fda040e01d7552e1bbb0df6") : Boolean.FALSE;
        }
    }).booleanValue();
    /**
     * Each new instance starts at zero; getInstance returns a fresh object on every call, so this
     * value is never shared between callers.
     */
    public long timestamp;
    /**
     * Both external-storage permissions, requested together in one call by
     * requestStoragePermission.
     */
    private static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Private and static, and only markLaunchType sets it; nothing in the class clears it, so once
     * true it silences reportStep and markLaunchType for the rest of the process.
     */
    private static boolean launchReported = false;
    /**
     * True until ManagerCenter.init has set the store up.
     */
    public static boolean needInit = true;

    /**
     * onGranted fires only after the permission is granted through requestLocationPermission's
     * dialog; onManualLocation fires when the dialog's negative button is pressed.
     */
    public interface LocationPermissionCallback {
        void onGranted();

        void onManualLocation();
    }

    public AppHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "236114d6b5726c0f80a48859b859ddac", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "236114d6b5726c0f80a48859b859ddac");
            // A redirected constructor returns before the assignment below, which leaves timestamp
            // at Java's default of zero anyway.
            return;
        }
        timestamp = 0L;
    }

    public static AppHelper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Not a shared instance: without a redirect, every call constructs a new AppHelper.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "078befb8e129102b7a8ae80aa68f015b", 4611686018427387904L) ? (AppHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "078befb8e129102b7a8ae80aa68f015b") : new AppHelper();
    }

    public static void noOp() {
    }

    /**
     * Forwards a numeric code and an argument map to the /AppProvider route. In this file, openTab
     * uses code 1 with the keys tab and context, and the launch-reporting methods use code 2 with
     * stop plus either step or activity.
     */
    public static Object callAppProvider(int i, Map<String, Object> map) {
        Object[] objArr = {Integer.valueOf(i), map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "769473554d32266afac77302825babc9", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "769473554d32266afac77302825babc9");
        }
        try {
            return com.sankuai.waimai.router.a.a("/AppProvider", Integer.valueOf(i), map);
        } catch (Exception e) {
            // Any exception from the route is logged and turned into a null result, so no caller
            // in this class sees it fail or checks the return value.
            ExceptionLogger.log(e);
            return null;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * In this app the store locates only once the user allowed it, so the pages ask for the
     * permission themselves.
     */
    public static boolean isLocationLimited() {
        // Returns the same class-load flag as isEnabled.
        return enabled;
    }

    /**
     * 启动外卖 App 并进入相应入口
     *
     * @param context   被启动外卖的 Activity Context
     * @param targetTab 被启动外卖进入的标签
     */
    public static void openTab(Context context, int targetTab) {
        Object[] objArr = {context, Integer.valueOf(targetTab)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ce94baf374576aac16373fafc651d25b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ce94baf374576aac16373fafc651d25b");
            return;
        }
        // Opens nothing when ColorUtils2.shouldIntercept returns true for this context; this check
        // runs before enabled is read.
        if (ColorUtils2.shouldIntercept(context)) {
            return;
        }
        if (enabled) {
            Object[] objArr2 = {context, Integer.valueOf(targetTab)};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            // A second PatchProxy check covers only the provider branch, so a redirect can replace
            // that branch while the intercept check above still runs.
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "d964e9ca00b5b2732144e342aa5ccaeb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "d964e9ca00b5b2732144e342aa5ccaeb");
                return;
            }
            Map<String, Object> arg = new HashMap<>();
            arg.put("tab", targetTab);
            arg.put("context", context);
            callAppProvider(1, arg);
        } else {
            // With enabled false, targetTab is ignored and Router always opens the fixed tab page
            // path.
            Router.open(context, GoodsRouterPaths.TAB_PAGE);
        }
    }

    /**
     * 申请存储读写权限
     *
     * @param activity 需要申请权限的 Activity
     */
    public static void requestStoragePermission(SCBaseActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0a2267990eeb0db77207b1712c26f4dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0a2267990eeb0db77207b1712c26f4dc");
            return;
        }
        // Does nothing when enabled is false; otherwise activity is used without a null check, so
        // it must not be null.
        if (!enabled) return;

        // Request code 272 and both storage permissions go through the activity's own permission
        // flow in a single request.
        activity.checkPermissions(272, storagePermissions, new PermissionCallback() {
        });
    }

    /**
     * 记录代码运行步骤
     *
     * @param step 记录步骤
     */
    public static void reportStep(String step) {
        Object[] objArr = {step};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "09ca779bafda1f8ec03dbfde91048110", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "09ca779bafda1f8ec03dbfde91048110");
            return;
        }
        // Steps are forwarded only before markLaunchType has succeeded; after that, launchReported
        // keeps this method a no-op.
        if (!enabled || launchReported) return;
        // Null or empty steps are dropped rather than sent.
        if (TextUtils.isEmpty(step)) return;

        Map<String, Object> args = new HashMap<>();
        // stop false marks an intermediate step; markLaunchType sends the same code 2 with stop
        // true and the activity in place of a step.
        args.put("stop", false);
        args.put("step", step);
        callAppProvider(2, args);
    }

    /**
     * 写入启动类型并结束步骤记录，只执行一次
     *
     * @param activity   被监听的 Activity
     * @param launchType 启动类型
     */
    public static void markLaunchType(Activity activity, int launchType) {
        Object[] objArr = {activity, Integer.valueOf(launchType)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9e5b87c3a8a9095a1d29aaba7440233a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9e5b87c3a8a9095a1d29aaba7440233a");
            return;
        }
        if (!enabled || launchReported) return;
        // A null activity or intent returns before launchReported is set, so a later call can
        // still finish the report.
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }

        // The launch type is written onto the activity's current intent before the provider call,
        // so anything reading that intent during the call already sees it.
        intent.putExtra("metrics_launch_type", launchType);

        Map<String, Object> args = new HashMap<>();
        args.put("stop", true);
        args.put("activity", activity);
        AppHelper.callAppProvider(2, args);

        // Set after the provider call even when callAppProvider caught an exception and returned
        // null, so a failed report is never retried.
        launchReported = true;
    }

    /**
     * 处理拥有外链的 Activity 的跳转
     *
     * @param activity 被跳转的 Activity
     * @param intent   带有外链 scheme 的启动 Intent
     * @return boolean 是否正确跳转
     */
    public static boolean handleDispatchScheme(Activity activity, Intent intent) {
        Object[] objArr = {activity, intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0928f158ec14aa87051f2db9213469e5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0928f158ec14aa87051f2db9213469e5")).booleanValue();
        }
        // Null input means no jump and a false result.
        if (activity == null || intent == null) {
            return false;
        }
        // A missing extra falls back to the given default rather than null.
        String schemeUrl = Router.getStringExtra(intent, "dispatch_scheme", "");
        // The extra is opened when either URLUtil accepts it as a URL or Router accepts it as a
        // scheme; anything else leaves the activity as it is and returns false.
        if (URLUtil.isValidUrl(schemeUrl) || Router.isValidScheme(schemeUrl)) {
            Router.open(activity, schemeUrl);
            return true;
        }
        return false;
    }

    /**
     * 打开应用详情设置页，不可用时改为打开应用管理列表
     */
    public static void openAppSettings(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4b43924550bba00ca4fb633192f807fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4b43924550bba00ca4fb633192f807fe");
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's own details screen; FLAG_ACTIVITY_NEW_TASK lets the
        // start work when context is not an Activity.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity with MATCH_DEFAULT_ONLY confirms that a handler exists before starting,
        // since startActivity throws when none can handle the intent.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // If starting the details screen throws, the same all-applications list as in the
                // else branch is tried.
                Intent listIntent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
                listIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (context.getPackageManager().resolveActivity(listIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(listIntent);
                }
            }
        } else {
            // With no handler for the details screen, the list of all applications is opened
            // instead; if that has no handler either, nothing opens.
            Intent listIntent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
            listIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context.getPackageManager().resolveActivity(listIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(listIntent);
            }
        }
    }

    /**
     * Asks for coarse location through an explanatory dialog and reports the user's choice through
     * callback, which may be null. It returns silently when activity is null or the permission is
     * already held, so onGranted is not called for a permission that was granted earlier.
     */
    public static void requestLocationPermission(final BaseActivity activity, final LocationPermissionCallback callback) {
        Object[] objArr = {activity, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4eab568eb71bd6d1fd4247c07027a1c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4eab568eb71bd6d1fd4247c07027a1c4");
            return;
        }
        if (activity == null || hasLocationPermission()) {
            return;
        }

        Object[] rationaleArgs = {activity, Manifest.permission.ACCESS_COARSE_LOCATION};
        ChangeQuickRedirect rationaleRedirect = patchRedirect;
        // Read before the request, because the request changes what the system reports. Android
        // returns false both before the first request and after the user chose not to be asked
        // again, so after a denial the system is asked once more to tell the two states apart.
        final boolean showRationale = PatchProxy.isSupport(rationaleArgs, null, rationaleRedirect, true, "9376a5a28cc4fbeff90956f6cc8fb311", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(rationaleArgs, null, rationaleRedirect, true, "9376a5a28cc4fbeff90956f6cc8fb311")).booleanValue() : ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION);

        // The positive button starts the system request; the negative button skips it and calls
        // onManualLocation.
        new CustomDialog.Builder(activity)
                .setTitle(R.string.wm_sc_poiList_locating_permission_request_title)
                .setMessage(R.string.wm_sc_poiList_locating_permission_request_message)
                .setPositiveButton(R.string.wm_sc_poiList_locating_permission_request_button, new DialogInterface.OnClickListener() {
                    // Each anonymous listener declares its own redirect handle, read only by its
                    // own onClick or callback methods.
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Object[] objArr1 = {dialog, Integer.valueOf(which)};
                        ChangeQuickRedirect changeQuickRedirect1 = patchRedirect;
                        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "7a7fbee3fa3423b1eb60252092564c81", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "7a7fbee3fa3423b1eb60252092564c81");
                            return;
                        }
                        // The system request is made only after the user confirms the dialog, and
                        // it asks for coarse location alone.
                        activity.checkPermissions(10001, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionCallback() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onPermissionDenied(@NonNull List<String> list) {
                                Object[] objArr2 = {list};
                                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "23a0c1d8676887c34c49c356d8bf33d4", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "23a0c1d8676887c34c49c356d8bf33d4");
                                    return;
                                }
                                // Settings open only when both the read taken before the request
                                // and this fresh read are false. Example: on a first request the
                                // user simply denies, so before is false and after is true, and
                                // settings stay closed. If the user had earlier chosen not to be
                                // asked again, the system shows no prompt, both reads are false,
                                // and settings open. After one earlier denial, before is true, so
                                // settings stay closed this time.
                                if (!showRationale && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    AppHelper.openAppSettings(activity);
                                }
                            }

                            @Override
                            public void onGranted(boolean result) {
                                Object[] objArr2 = {(byte) (result ? 1 : 0)};
                                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "34ee1060749cfedb288460e5956617fa", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "34ee1060749cfedb288460e5956617fa");
                                    return;
                                }
                                // This grant path is the only place in the class that calls
                                // callback.onGranted.
                                if (callback != null) {
                                    callback.onGranted();
                                }
                            }
                        });
                    }
                })
                .setNegativeButton(activity.getString(R.string.wm_sc_poiList_locating_permission_manual_location), new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Object[] objArr1 = {dialog, Integer.valueOf(which)};
                        ChangeQuickRedirect changeQuickRedirect1 = patchRedirect;
                        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "6e567bdfd2e23772aeeb4bf81153e796", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "6e567bdfd2e23772aeeb4bf81153e796");
                            return;
                        }
                        // Reached only from the negative button; the permission is not requested
                        // on this path.
                        if (callback != null) {
                            callback.onManualLocation();
                        }
                    }
                }).setCancelable(true).show();
    }

    /**
     * 该 App 是否拥有位置权限的使用权
     */
    public static boolean hasLocationPermission() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Below API 23 (Android 6.0), permissions are granted at install time, so the result is
        // true; from API 23 on, the application context is checked for coarse location.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cf8e383b16969a876b1bbd806a9f514b", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cf8e383b16969a876b1bbd806a9f514b")).booleanValue() : Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionHelper.hasAllPermissions(AppContextHolder.appContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
    }
}
