/*
 * Runs a transparent loading page that asks the server which bar code screen to open. It reads
 * sellerId and extraInfo from the launch URI, shows progress, and sends request 1 through
 * PayRetrofit with this activity as the RequestCallback. On success, userClass "signed" opens
 * BarCodeActivity and "unsigned" opens BarCodeGuideOpenActivity, each carrying the page info and
 * both query values. Any other userClass, or a failed request, shows a PayDialog2 message instead.
 * Each handled outcome finishes this page and reports a code to CatReporter under
 * "paybiz_dispatch_barcoder"; tapping the content area also closes it.
 */
package com.meituan.android.barcodecashier.barcode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.barcodecashier.retrofit.PayParamsBuilder;
import com.meituan.android.barcodecashier.utils.BarCodeUtils;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.retrofit.ApiException2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.IntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;

/**
 * 条码预处理页
 */
public class BarCodePreActivity extends PayBaseActivity implements RequestCallback {
    /**
     * Every method here first asks PatchProxy about this field; when a patch is found, the call
     * goes to the patch instead of the method's own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Both values come from the launch URI query and stay null when the intent or its data is
     * missing; they go into the request bean and are forwarded as extras to the next activity.
     */
    private String sellerId;
    private String extraInfo;

    @Override
    public void onCreate(Bundle bundle) {
        // A patched onCreate replaces the whole setup, including super.onCreate and the request.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "e7c93ef41cb3a53653c36932c83de47f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "e7c93ef41cb3a53653c36932c83de47f");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.barcode__layout_content);
        getTitleBar().hide();
        // Without intent data both query values stay null and the request is still sent with them
        // unset.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri data = getIntent().getData();
            extraInfo = data.getQueryParameter("extraInfo");
            sellerId = data.getQueryParameter("sellerId");
        }
        // The page draws no background of its own, which matches isTransparentPage returning true;
        // only the progress indicator and dialogs show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // This block starts the request; if it is patched, neither the progress nor the request
        // below happen here.
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9c457fce99384fa3286a013ec8c872ae", 4611686018427387904L)) {
            showLoading();
            BarcodeInfoRequestBean requestBean;
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "39a21b06e3b682825116778a7853cb11", 4611686018427387904L)) {
                requestBean = (BarcodeInfoRequestBean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "39a21b06e3b682825116778a7853cb11");
            } else {
                requestBean = new BarcodeInfoRequestBean();
                requestBean.setSellerId(sellerId);
                requestBean.setExtraInfo(extraInfo);
                // The bean also carries the pay apps found on the device by
                // BarCodeUtils.getAvailablePayApps, next to the seller and extra info.
                requestBean.setInstalledApps(BarCodeUtils.getAvailablePayApps(this));
            }
            // The bean is flattened into a string map, which is what getBarcodeInfo takes.
            HashMap<String, String> params = PayParamsBuilder.buildParams(requestBean);
            // Tag 1 marks this request; the result comes back to onRequestSuccess or
            // onRequestException on this activity, and both act only when the tag is 1.
            PayRetrofit.getInstance().create(BarcodeRequestService.class, this, 1).getBarcodeInfo(params);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9c457fce99384fa3286a013ec8c872ae");
        }
        ((FrameLayout) findViewById(R.id.content)).setOnClickListener(ContentClickListener.createClickListener(this));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1efc48e7aff9afcf2ef6ea8acf8d29aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1efc48e7aff9afcf2ef6ea8acf8d29aa");
            return;
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestSuccess(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), obj}, this, patchRedirect, false, "242c17b2a7f7fe1d364e8d997d4aff16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), obj}, this, patchRedirect, false, "242c17b2a7f7fe1d364e8d997d4aff16");
        } else if (1 == i) {
            BarcodePageInfo barcodePageInfo = (BarcodePageInfo) obj;
            if (!PatchProxy.isSupport(new Object[]{barcodePageInfo}, this, patchRedirect, false, "e75532452aa63b39576b5e7f0c69fd00", 4611686018427387904L)) {
                String userClass = barcodePageInfo.getUserClass();
                Intent intent = new Intent();
                // equalsIgnoreCase matches "Signed" or "SIGNED" as well, and a null userClass
                // matches neither branch, so it ends in the data error path.
                if ("signed".equalsIgnoreCase(userClass)) {
                    intent.setClass(this, BarCodeActivity.class);
                } else if ("unsigned".equalsIgnoreCase(userClass)) {
                    intent.setClass(this, BarCodeGuideOpenActivity.class);
                } else {
                    // An unknown user class shows the data error dialog, closes the page and
                    // reports -9753 instead of 200.
                    PayDialog2.show(this, getString(R.string.barcode__data_error), "");
                    finish();
                    com.meituan.android.paybase.common.analyse.cat.CatReporter.report("paybiz_dispatch_barcoder", -9753);
                    return;
                }
                intent.putExtra("barcodePageInfo", barcodePageInfo);
                intent.putExtra("sellerId", sellerId);
                intent.putExtra("extraInfo", extraInfo);
                // The target is started before this page finishes, so the loading page does not
                // stay in the back stack; a successful dispatch reports 200.
                startActivity(intent);
                finish();
                com.meituan.android.paybase.common.analyse.cat.CatReporter.report("paybiz_dispatch_barcoder", 200);
                return;
            }
            PatchProxy.accessDispatch(new Object[]{barcodePageInfo}, this, patchRedirect, false, "e75532452aa63b39576b5e7f0c69fd00");
        }
    }

    @Override
    public final void onRequestException(int i, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), exc}, this, patchRedirect, false, "56f1eb314d98fd39a972785bae1a0895", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), exc}, this, patchRedirect, false, "56f1eb314d98fd39a972785bae1a0895");
            return;
        }
        if (1 == i) {
            // This generic message is used only when the exception is not an ApiException2.
            String string = getString(R.string.paycommon__error_msg_load_later);
            boolean z = exc instanceof ApiException2;
            if (z) {
                ApiException2 apiException = (ApiException2) exc;
                // A server-side error shows the server's message and code label, and its numeric
                // code is what gets reported below.
                PayDialog2.show(this, apiException.getMessage(), apiException.codeLabel());
            } else {
                PayDialog2.show(this, string, "");
            }
            CatReporter.report("paybiz_dispatch_barcoder", z ? ((ApiException2) exc).code : -9753);
        }
        // finish sits outside the tag check, so a failed request under any tag closes this page.
        finish();
    }

    @Override
    public final void onRequestFinal(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "d49ee724ece4d32aa36e1e6e2f4f8ee0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "d49ee724ece4d32aa36e1e6e2f4f8ee0");
        } else if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c79d89467033a977b9f105b6ee1f6f0f", 4611686018427387904L)) {
            // Runs after each request ends, whether it succeeded or failed; the progress dialog
            // may not exist yet, hence the null check before its cancel listener is removed.
            if (getProgressDialog() != null) {
                getProgressDialog().setOnCancelListener(null);
            }
            hideProgress();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c79d89467033a977b9f105b6ee1f6f0f");
        }
    }

    @Override
    public final void onRequestStart(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "71918307fb6f635356e4b8d5bdeadcc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "71918307fb6f635356e4b8d5bdeadcc4");
        } else {
            // onCreate also calls showLoading just before sending, so progress is requested both
            // there and here when the request starts.
            showLoading();
        }
    }

    /**
     * Wraps showProgress so the loading step can be patched on its own.
     */
    private void showLoading() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "711b586d09db3cf6b13e4f57e1b0ca3d", 4611686018427387904L)) {
            showProgress();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "711b586d09db3cf6b13e4f57e1b0ca3d");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect, false, "cf930ac0f33571625e9e31770cc7c2eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, "cf930ac0f33571625e9e31770cc7c2eb");
            return;
        }
        super.onNewIntent(intent);
        // IntentUtils.shouldFinish decides from the new intent whether this page should close.
        if (IntentUtils.shouldFinish(intent)) {
            finish();
        }
    }

    @Override
    public final boolean isTransparentPage() {
        // Marks this page as transparent to the base activity, matching the transparent window
        // background set in onCreate.
        return true;
    }
}
