/*
 * Sends the user to a settings page where the app can be granted the draw-over-other-apps
 * permission, then reports the result through a static AvailabilityEvent callback. onCreate picks
 * the page by API level and, from API 18 to 22, by a vendor ROM test, trying candidate activities
 * in turn; if none starts it logs, shows a tip dialog and finishes. When onActivityResult arrives
 * it calls onGranted at once if the permission is present. Otherwise it posts message 17 so the
 * main-thread Handler checks again 500 ms later and calls onGranted or onDenied before finishing.
 * onDestroy removes that pending message.
 */
package com.meituan.android.customerservice.kit.floating;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.meituan.android.customerservice.kit.utils.Logger;
import com.meituan.android.customerservice.kit.utils.PermissionUtils;
import com.meituan.android.customerservice.kit.utils.RomUtils;
import com.meituan.android.customerservice.kit.utils.TipDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class DrawOverPermissionActivity extends AppCompatActivity {
    /**
     * Patch hook: when PatchProxy.isSupport is true for a method, accessDispatch runs in place of
     * that method's whole body, including its super call, so none of the logic below runs for that
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so one callback is shared by every instance and read by both onActivityResult and
     * the delayed check; it must be set before either runs, because with null both paths just
     * finish without reporting anything.
     */
    private static AvailabilityEvent permissionCallback;

    /**
     * Bound to the main looper, so the delayed permission check runs on the UI thread; onDestroy
     * clears its queue and then nulls it.
     */
    private Handler handler;

    /**
     * The handler is built here in the constructor, so it already exists before onCreate or
     * onActivityResult can use it.
     */
    public DrawOverPermissionActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "acce92368903ced856d33137f8629ea1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "acce92368903ced856d33137f8629ea1");
            return;
        }
        handler = new Handler(Looper.getMainLooper()) {
            // Must match the literal 17 used in onDestroy and onActivityResult; changing one
            // without the others leaves the delayed check unrecognised or not removed.
            public static final int WHAT_CHECK_PERMISSION = 17;
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void handleMessage(Message msg) {
                if (!PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "bb73533cc3d0af840ca5144461526f70", 4611686018427387904L)) {
                    if (msg.what == WHAT_CHECK_PERMISSION) {
                        if (getPermissionCallback() != null) {
                            // The permission is re-read when the message is handled, so a grant
                            // that only became visible during the 500 ms wait is reported as
                            // granted.
                            if (PermissionUtils.hasOverlayPermission(DrawOverPermissionActivity.this)) {
                                getPermissionCallback().onGranted();
                            } else {
                                getPermissionCallback().onDenied();
                            }
                        }
                    }
                    // Finishes for any message, not only WHAT_CHECK_PERMISSION, and also when no
                    // callback is set.
                    finish();
                } else {
                    PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "bb73533cc3d0af840ca5144461526f70");
                }
            }
        };
    }

    public static AvailabilityEvent getPermissionCallback() {
        return permissionCallback;
    }

    /**
     * Nothing in this class resets the field, so the callback outlives each activity instance
     * until a caller replaces it.
     */
    public static void setPermissionCallback(AvailabilityEvent permissionCallback) {
        DrawOverPermissionActivity.permissionCallback = permissionCallback;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc2ab2be72ef3e3ffd024ee02613a834", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc2ab2be72ef3e3ffd024ee02613a834");
            return;
        }
        // Drops a check still waiting out its 500 ms so it cannot report or call finish after
        // destruction; the handler is nulled only after this because removeMessages needs it.
        handler.removeMessages(17);
        handler = null;
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1b6bbcdee2aae2406a1add5055d4e91c", 4611686018427387904L)) {
            super.onCreate(savedInstanceState);
            // Open the overlay permission page that fits the device's ROM
            boolean permissionOverlayWindow;
            lookup:
            {
                // Each vendor helper and ROM test below first asks its patch hook and uses the
                // built-in logic only when no patch applies; a patched result is taken as the
                // final answer for that branch.
                if (PatchProxy.isSupport(new Object[]{this}, null, PermissionUtils.changeQuickRedirect, true, "c5cd6391e180ba85df2ac40f645c92d8", 4611686018427387904L)) {
                    permissionOverlayWindow = (Boolean) PatchProxy.accessDispatch(new Object[]{this}, null, PermissionUtils.changeQuickRedirect, true, "c5cd6391e180ba85df2ac40f645c92d8");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    permissionOverlayWindow = PermissionUtils.tryStartActivity(this, intent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (PatchProxy.isSupport(new Object[0], null, RomUtils.changeQuickRedirect, true, "748a7c82bd800883abe710a28590c54c", 4611686018427387904L)
                            ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, RomUtils.changeQuickRedirect, true, "748a7c82bd800883abe710a28590c54c")).booleanValue()
                            : RomUtils.checkRom("MIUI")) {
                        if (PatchProxy.isSupport(new Object[]{this}, null, PermissionUtils.changeQuickRedirect, true, "3a9661573990e1a074e9424bb4023196", 4611686018427387904L)) {
                            permissionOverlayWindow = (Boolean) PatchProxy.accessDispatch(new Object[]{this}, null, PermissionUtils.changeQuickRedirect, true, "3a9661573990e1a074e9424bb4023196");
                        } else {
                            // MIUI: two security-center activity names are tried in turn on one
                            // Intent, so the extra_pkgname extra is carried by both attempts.
                            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            intent.putExtra("extra_pkgname", getPackageName());
                            intent.setClassName("com.miui.securitycenter",
                                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                            if (!PermissionUtils.tryStartActivity(this, intent)) {
                                intent.setClassName("com.miui.securitycenter",
                                        "com.miui.permcenter.permissions.PermissionsEditorActivity");
                                if (!PermissionUtils.tryStartActivity(this, intent)) {
                                    // When both MIUI editors fail, only pre-Lollipop devices fall
                                    // back to this app's details page; Lollipop and later report
                                    // false.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                        Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        detailsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                        permissionOverlayWindow = PermissionUtils.tryStartActivity(this, detailsIntent);
                                    } else {
                                        permissionOverlayWindow = false;
                                    }
                                } else {
                                    permissionOverlayWindow = true;
                                }
                            } else {
                                permissionOverlayWindow = true;
                            }
                        }
                    } else if (PatchProxy.isSupport(new Object[0], null, RomUtils.changeQuickRedirect, true, "b974a75f2bb64df1e3cd9f78257a6673", 4611686018427387904L)
                            ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, RomUtils.changeQuickRedirect, true, "b974a75f2bb64df1e3cd9f78257a6673")).booleanValue()
                            : RomUtils.checkRom("EMUI")) {
                        if (PatchProxy.isSupport(new Object[]{this}, null, PermissionUtils.changeQuickRedirect, true, "c6c13999e6248eb070e67d30288daf67", 4611686018427387904L)) {
                            permissionOverlayWindow = (Boolean) PatchProxy.accessDispatch(new Object[]{this}, null, PermissionUtils.changeQuickRedirect, true, "c6c13999e6248eb070e67d30288daf67");
                        } else {
                            Intent intent = new Intent();
                            // EMUI on Lollipop and later first tries the add-view monitor screen;
                            // a successful start breaks out of the labeled block so the older
                            // screens are not opened as well.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                intent.setClassName("com.huawei.systemmanager",
                                        "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
                                if (PermissionUtils.tryStartActivity(this, intent)) {
                                    permissionOverlayWindow = true;
                                    break lookup;
                                }
                            }
                            // Same Intent object; the showTabsNumber extra added here stays on it
                            // for the permission-manager fallback below.
                            intent.setClassName("com.huawei.systemmanager",
                                    "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
                            intent.putExtra("showTabsNumber", 1);
                            if (!PermissionUtils.tryStartActivity(this, intent)) {
                                intent.setClassName("com.huawei.systemmanager",
                                        "com.huawei.permissionmanager.ui.MainActivity");
                                permissionOverlayWindow = PermissionUtils.tryStartActivity(this, intent);
                            } else {
                                permissionOverlayWindow = true;
                            }
                        }
                    } else if (PatchProxy.isSupport(new Object[0], null, RomUtils.changeQuickRedirect, true, "22af2f31fa7fccd899bc624509852d76", 4611686018427387904L)
                            ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, RomUtils.changeQuickRedirect, true, "22af2f31fa7fccd899bc624509852d76")).booleanValue()
                            : RomUtils.checkRom("FLYME")) {
                        // Flyme's page choice lives in PermissionUtils.openFlymeSetting, whose
                        // boolean is used directly as the success flag.
                        permissionOverlayWindow = PermissionUtils.openFlymeSetting(this);
                    } else if (PatchProxy.isSupport(new Object[0], null, RomUtils.changeQuickRedirect, true, "b2888f1b1ed6294b0f51efd071a4aef2", 4611686018427387904L)
                            ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, RomUtils.changeQuickRedirect, true, "b2888f1b1ed6294b0f51efd071a4aef2")).booleanValue()
                            : RomUtils.checkRom("OPPO")) {
                        if (PatchProxy.isSupport(new Object[]{this}, null, PermissionUtils.changeQuickRedirect, true, "b09dda3d30fccf86215834c649b0ca40", 4611686018427387904L)) {
                            permissionOverlayWindow = (Boolean) PatchProxy.accessDispatch(new Object[]{this}, null, PermissionUtils.changeQuickRedirect, true, "b09dda3d30fccf86215834c649b0ca40");
                        } else {
                            // OPPO: three security-center variants are tried in order, changing
                            // both action and class each time while keeping the packageName extra;
                            // the first that starts wins.
                            Intent intent = new Intent();
                            intent.putExtra("packageName", getPackageName());
                            intent.setAction("com.oppo.safe");
                            intent.setClassName("com.oppo.safe",
                                    "com.oppo.safe.permission.floatwindow.FloatWindowListActivity");
                            if (!PermissionUtils.tryStartActivity(this, intent)) {
                                intent.setAction("com.color.safecenter");
                                intent.setClassName("com.color.safecenter",
                                        "com.color.safecenter.permission.floatwindow.FloatWindowListActivity");
                                if (!PermissionUtils.tryStartActivity(this, intent)) {
                                    intent.setAction("com.coloros.safecenter");
                                    intent.setClassName("com.coloros.safecenter",
                                            "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
                                    permissionOverlayWindow = PermissionUtils.tryStartActivity(this, intent);
                                } else {
                                    permissionOverlayWindow = true;
                                }
                            } else {
                                permissionOverlayWindow = true;
                            }
                        }
                    } else if (PatchProxy.isSupport(new Object[0], null, RomUtils.changeQuickRedirect, true, "2e1ce04846756051efa0d8374d43e82a", 4611686018427387904L)
                            ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, RomUtils.changeQuickRedirect, true, "2e1ce04846756051efa0d8374d43e82a")).booleanValue()
                            : RomUtils.checkRom("VIVO")) {
                        if (PatchProxy.isSupport(new Object[]{this}, null, PermissionUtils.changeQuickRedirect, true, "06b1d2fd1364b87848248805c2c205e5", 4611686018427387904L)) {
                            permissionOverlayWindow = (Boolean) PatchProxy.accessDispatch(new Object[]{this}, null, PermissionUtils.changeQuickRedirect, true, "06b1d2fd1364b87848248805c2c205e5");
                        } else {
                            // VIVO gets a single attempt at the com.iqoo.secure main screen; if it
                            // fails, the flag is false and the tip dialog follows.
                            Intent intent = new Intent("com.iqoo.secure");
                            intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
                            permissionOverlayWindow = PermissionUtils.tryStartActivity(this, intent);
                        }
                    } else if (PatchProxy.isSupport(new Object[0], null, RomUtils.changeQuickRedirect, true, "039bd3838c6ae1e034b45d0bc61837ca", 4611686018427387904L)
                            ? !((Boolean) PatchProxy.accessDispatch(new Object[0], null, RomUtils.changeQuickRedirect, true, "039bd3838c6ae1e034b45d0bc61837ca")).booleanValue()
                            : !RomUtils.checkRom("QIKU") && !RomUtils.checkRom("360")) {
                        // Reached only when the ROM is neither QIKU nor 360, because the test
                        // above is negated; here only SMARTISAN has a page, and any other ROM gets
                        // false.
                        if (PatchProxy.isSupport(new Object[0], null, RomUtils.changeQuickRedirect, true, "eb5f42f139bd92bf8c65c81700df914b", 4611686018427387904L)
                                ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, RomUtils.changeQuickRedirect, true, "eb5f42f139bd92bf8c65c81700df914b")).booleanValue()
                                : RomUtils.checkRom("SMARTISAN")) {
                            if (PatchProxy.isSupport(new Object[]{this}, null, PermissionUtils.changeQuickRedirect, true, "cce148b7d2a7c00cc61a297fd85a8c5b", 4611686018427387904L)) {
                                permissionOverlayWindow = (Boolean) PatchProxy.accessDispatch(new Object[]{this}, null, PermissionUtils.changeQuickRedirect, true, "cce148b7d2a7c00cc61a297fd85a8c5b");
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // SMARTISAN on Lollipop and later opens the switched-permissions
                                // screen with an index extra; earlier versions instead name
                                // SYSTEM_ALERT_WINDOW in a permission array extra.
                                Intent intent = new Intent("com.smartisanos.security.action.SWITCHED_PERMISSIONS_NEW");
                                intent.setClassName("com.smartisanos.security",
                                        "com.smartisanos.security.SwitchedPermissions");
                                intent.putExtra("index", 17);
                                permissionOverlayWindow = PermissionUtils.tryStartActivity(this, intent);
                            } else {
                                Intent intent = new Intent("com.smartisanos.security.action.SWITCHED_PERMISSIONS");
                                intent.setClassName("com.smartisanos.security",
                                        "com.smartisanos.security.SwitchedPermissions");
                                intent.putExtra("permission",
                                        new String[]{"android.permission.SYSTEM_ALERT_WINDOW"});
                                permissionOverlayWindow = PermissionUtils.tryStartActivity(this, intent);
                            }
                        } else {
                            permissionOverlayWindow = false;
                        }
                    } else {
                        // Reached for QIKU or 360 ROMs: the stock Settings overlay activity is
                        // tried first, then the com.qihoo360.mobilesafe entry screen.
                        if (PatchProxy.isSupport(new Object[]{this}, null, PermissionUtils.changeQuickRedirect, true, "ec2d4b4fdfa856bb4da13cf997f47792", 4611686018427387904L)) {
                            permissionOverlayWindow = (Boolean) PatchProxy.accessDispatch(new Object[]{this}, null, PermissionUtils.changeQuickRedirect, true, "ec2d4b4fdfa856bb4da13cf997f47792");
                        } else {
                            Intent intent = new Intent();
                            intent.setClassName("com.android.settings",
                                    "com.android.settings.Settings$OverlaySettingsActivity");
                            if (!PermissionUtils.tryStartActivity(this, intent)) {
                                intent.setClassName("com.qihoo360.mobilesafe",
                                        "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
                                permissionOverlayWindow = PermissionUtils.tryStartActivity(this, intent);
                            } else {
                                permissionOverlayWindow = true;
                            }
                        }
                    }
                } else {
                    // Below API 18 no page is tried at all.
                    permissionOverlayWindow = false;
                }
            }
            // Only the failure path finishes here; when a page did open, the activity stays open
            // behind it until onActivityResult or the delayed check finishes it.
            if (!permissionOverlayWindow) {
                Logger.log(getClass(), "Can not find permission setting.");
                // Example: an API 20 device whose ROM matches none of MIUI, EMUI, FLYME, OPPO,
                // VIVO or SMARTISAN and is not QIKU or 360 ends with false and lands here.
                TipDialog.Builder builder = new TipDialog.Builder();
                builder.textRes = R.string.cs_floating_setting_no_found;
                builder.cancelable = true;
                builder.show(this);
                finish();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1b6bbcdee2aae2406a1add5055d4e91c");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "4dc0f40f772fb2db81a830a1a8ef3d59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "4dc0f40f772fb2db81a830a1a8ef3d59");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // With no callback, nothing is checked and the activity simply finishes.
        if (permissionCallback != null) {
            // A missing permission is not reported as denied yet: for example, the user returns
            // without granting, message 17 is sent 500 ms later, the handler checks again, still
            // finds none, calls onDenied and finishes. The return leaves finishing to the handler.
            if (!PermissionUtils.hasOverlayPermission(DrawOverPermissionActivity.this)) {
                handler.sendMessageDelayed(handler.obtainMessage(17), 500);
                return;
            }
            // A permission already present on the first check is reported at once, and the
            // activity finishes with no delay.
            permissionCallback.onGranted();
        }
        finish();
    }
}
