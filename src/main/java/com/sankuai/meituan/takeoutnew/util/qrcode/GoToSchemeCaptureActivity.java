/*
 * Scan screen built on a zxing capture base that hides its title and action bar and takes a url
 * string in a(). Urls whose scheme is http, https or the third listed scheme, in any letter case,
 * are handed to the router, and the screen closes. Urls with a missing or other scheme are
 * reported through QrCodeReporter and answered with a dialog whose only button closes the screen.
 * g() reports a scan exception and shows a camera-permission message through the same dialog. An
 * empty url does nothing and leaves the scanner open.
 */
package com.sankuai.meituan.takeoutnew.util.qrcode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;

import com.google.zxing.client.android.BaseCaptureActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.InputMethodLeakFixer;

import java.util.Arrays;

public class GoToSchemeCaptureActivity extends BaseCaptureActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The last dialog shown, used to skip a new one while it is still on screen.
     */
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] params = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "267f3dd2c6d8385f71fe99c5843166e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "267f3dd2c6d8385f71fe99c5843166e6");
            return;
        }
        // Feature 1 is Window.FEATURE_NO_TITLE; window features must be requested before
        // super.onCreate sets up the content.
        requestWindowFeature(1);
        super.onCreate(bundle);
        ActionBar actionBar = getSupportActionBar();
        // The support action bar may be absent, so it is hidden only when present.
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    public final void a(String url) {
        Object[] params = {url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "0a0747cf27bba7ef196cc96315a23feb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "0a0747cf27bba7ef196cc96315a23feb");
        } else if (TextUtils.isEmpty(url)) {
        } else {
            // An empty or null url falls into the empty branch above, so nothing is reported or
            // shown.
            Uri uri = Uri.parse(url);
            if (uri == null) {
                // Each report first goes through the reporter's hot-patch hook
                Object[] reportParams = new Object[0];
                ChangeQuickRedirect reportRedirect = QrCodeReporter.changeQuickRedirect;
                if (PatchProxy.isSupport(reportParams, null, reportRedirect, true, "b4b780f94be43eb2a4b89939964238e7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(reportParams, null, reportRedirect, true, "b4b780f94be43eb2a4b89939964238e7");
                } else {
                    QrCodeReporter.report("empty_url", "url is empty");
                }
                showMessageDialog("对不起,暂不支持此二维码");
                return;
            }
            String scheme = uri.getScheme();
            // A string such as "abc" parses with no scheme and lands here.
            if (TextUtils.isEmpty(scheme)) {
                Object[] reportParams = {url};
                ChangeQuickRedirect reportRedirect = QrCodeReporter.changeQuickRedirect;
                if (PatchProxy.isSupport(reportParams, null, reportRedirect, true, "048121f010b90bd1cd7c56e77f38b451", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(reportParams, null, reportRedirect, true, "048121f010b90bd1cd7c56e77f38b451");
                } else {
                    QrCodeReporter.report("empty_scheme", url + ":does not carry scheme");
                }
                showMessageDialog("对不起,暂不支持此二维码");
                return;
            } else if (Arrays.asList("http", "https", "meituanshangou").contains(scheme.toLowerCase())) {
                // Only this path finishes the screen right away; the failure paths close it when
                // the user presses the dialog button.
                Router.open(this, url);
                finish();
            } else {
                Object[] reportParams = {url};
                ChangeQuickRedirect reportRedirect = QrCodeReporter.changeQuickRedirect;
                if (PatchProxy.isSupport(reportParams, null, reportRedirect, true, "8b286d22acb066704698ebac9b5ad6b4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(reportParams, null, reportRedirect, true, "8b286d22acb066704698ebac9b5ad6b4");
                } else {
                    QrCodeReporter.report("not_support_scheme", url + ":Not Support");
                }
                showMessageDialog("对不起,暂不支持此二维码");
            }
        }
    }

    private void showMessageDialog(String message) {
        Object[] params = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "52351bf726c482733208ebe963656601", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "52351bf726c482733208ebe963656601");
        } else if (TextUtils.isEmpty(message) || (this.dialog != null && this.dialog.isShowing())) {
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    Object[] clickParams = {dialogInterface, Integer.valueOf(which)};
                    ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(clickParams, this, clickRedirect, false, "29d292c31a2a381360da10c7663298e7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(clickParams, this, clickRedirect, false, "29d292c31a2a381360da10c7663298e7");
                    } else {
                        // Acknowledging any message ends the scan screen instead of resuming
                        // scanning.
                        GoToSchemeCaptureActivity.this.finish();
                    }
                }
            });
            // Not cancelable, so back and outside touches cannot dismiss it; the button is the
            // only way out, and it finishes the activity.
            builder.setCancelable(false);
            // show() returns the displayed dialog, which is kept for the isShowing check above.
            this.dialog = builder.show();
        }
    }

    /**
     * Reports scan_exception with an empty description, then shows the camera-permission message;
     * its button closes the screen like the other failure dialogs.
     */
    @Override
    public final void g() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "012e78e75e0bb55b9eb2a94fa8f049d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "012e78e75e0bb55b9eb2a94fa8f049d8");
            return;
        }
        Object[] reportParams = new Object[0];
        ChangeQuickRedirect reportRedirect = QrCodeReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(reportParams, null, reportRedirect, true, "d1f6dedf6e73d04386e401559bffb17a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(reportParams, null, reportRedirect, true, "d1f6dedf6e73d04386e401559bffb17a");
        } else {
            QrCodeReporter.report("scan_exception", "");
        }
        showMessageDialog("请开启相机权限");
    }

    @Override
    public void onDestroy() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "37c8e44d43839f4a3081e6fdedf8743a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "37c8e44d43839f4a3081e6fdedf8743a");
            return;
        }
        // Passes the application context rather than the activity to the input-method helper,
        // before the base class teardown runs.
        InputMethodLeakFixer.fixInputMethodLeak(getApplicationContext());
        super.onDestroy();
    }
}
