/*
 * Settings screen for voiceprint verification: it shows the verify switch, lets the user re-record
 * or try a voiceprint, and turns verification off after confirmation. Every onResume sends request
 * 46; its success stores the usage list and bindUsages fills the verify cell from the type-2
 * entry, or reports failure and finishes when the cell stayed hidden. Tapping the checkbox goes
 * through VerifyCheckBoxListener to showCloseDialog, which shows closeTips with two buttons. A
 * result for request code 43 with result code 10 yields a payToken that starts request 44, and
 * success of 44 returns to BiometricSettingsActivity.
 */
package com.meituan.android.payaccount.voiceprint;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meituan.android.payaccount.paymanager.activity.BiometricSettingsActivity;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.payaccount.voiceprint.bean.VoicePrintPageData;
import com.meituan.android.payaccount.voiceprint.bean.VoicePrintSettingsUsage;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.retrofit.ApiException2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.widgets.CellView;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoicePrintSettingsActivity extends PayBaseActivity implements View.OnClickListener, RequestCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The one cell bindUsages fills; its visibility after binding decides whether the page stays
     * open, and showCloseDialog resets its checkbox.
     */
    private CellView verifyCellView;

    /**
     * Null until the first successful request 46 and replaced on each later one; bindUsages runs
     * only right after it is set.
     */
    private List<VoicePrintSettingsUsage> usages;
    /**
     * From the "page" extra, defaulting to 2, and updated by onNewIntent; only getPageProperties
     * reads it.
     */
    private int pageType;

    /**
     * Message for the close confirmation dialog, taken from the type-2 usage.
     */
    private String closeTips;
    /**
     * Taken from the same type-2 usage; package access lets other classes in this package read it.
     */
    String authUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c1165a7a2f6ab10a828e0fc74c62c326", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c1165a7a2f6ab10a828e0fc74c62c326");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount_voiceprint_settings);
        // The title is set only when the base class provides a title bar.
        if (getTitleBar() != null) {
            getTitleBar().setTitle(getString(R.string.payaccount_voicepirnt_title_base));
        }
        pageType = BundleUtils.getIntExtra(getIntent(), "page", 2);
        verifyCellView = (CellView) findViewById(R.id.config_voiceprint_verify);
        // Both rows open VoicePrintRecordActivity through onClick; the verify cell gets its
        // checkbox listener later, in bindUsages.
        findViewById(R.id.config_voiceprint_reset).setOnClickListener(this);
        findViewById(R.id.config_voiceprint_try).setOnClickListener(this);
    }

    private void bindUsages() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77788a095f03e3776d5018a5ee011550", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77788a095f03e3776d5018a5ee011550");
            return;
        }
        // Each type-2 usage is bound in turn, so with duplicates the last one wins for title,
        // status, closeTips and authUrl; other types are ignored, and an empty list binds nothing.
        for (VoicePrintSettingsUsage usage : usages) {
            if (usage.getType() == 2) {
                verifyCellView.setVisibility(View.VISIBLE);
                verifyCellView.setTitle(usage.getTitle());
                verifyCellView.setAssistantTitle(usage.getSubTitle());
                // Only status "1" shows the box checked; any other value, including null, shows it
                // unchecked.
                verifyCellView.setCheckBoxStatus("1".equals(usage.getStatus()));
                // A patch installed on VerifyCheckBoxListener may supply the listener; otherwise a
                // new one bound to this activity is used.
                verifyCellView.setCheckBoxClickListener(VerifyCheckBoxListener.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{this}, null, VerifyCheckBoxListener.changeQuickRedirect, true, "071a741c1149b7bcced096249975c5bc", 4611686018427387904L)
                        ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{this}, null, VerifyCheckBoxListener.changeQuickRedirect, true, "071a741c1149b7bcced096249975c5bc")
                        : new VerifyCheckBoxListener(this));
                closeTips = usage.getCloseTips();
                authUrl = usage.getAuthUrl();
            }
        }
        // 没有可展示的声纹验证设置项时提示失败并关闭页面
        if (!verifyCellView.isDisplayed()) {
            PayDialog2.show(this, "请求失败，请稍后重试");
            finish();
        }
    }

    @Override
    public void onResume() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab6700d4886dd1e5fb0d2bf68ef76db3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab6700d4886dd1e5fb0d2bf68ef76db3");
            return;
        }
        super.onResume();
        // Refetching on every resume rebinds the page after returning from the record screen;
        // onRequestStart and onRequestFinal show and hide progress around it.
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 46).getVoicePrintVerifyDetail();
    }

    /**
     * Static helper that dismisses the given dialog; the dialog must not be null.
     */
    public static void dismissDialog(Dialog dialog) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, "76ac7db20137715cfa8215901b2cb52f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true, "76ac7db20137715cfa8215901b2cb52f");
            return;
        }
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "4bd5343fec98d66c0b008e5562a3c686", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "4bd5343fec98d66c0b008e5562a3c686");
            return;
        }
        // Reset opens the record screen with page 1 and try opens it with page 3; neither waits
        // for a result, and onResume refreshes the data on return.
        if (v.getId() == R.id.config_voiceprint_reset) {
            Intent intent = new Intent(this, VoicePrintRecordActivity.class);
            intent.putExtra("page", 1);
            startActivity(intent);
        } else if (v.getId() == R.id.config_voiceprint_try) {
            Intent intent = new Intent(this, VoicePrintRecordActivity.class);
            intent.putExtra("page", 3);
            startActivity(intent);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "a073afe9cff5d418e39c493867198a5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "a073afe9cff5d418e39c493867198a5c");
            return;
        }
        // Updates pageType for later getPageProperties calls, using the same default of 2 as
        // onCreate.
        final int newPageType = BundleUtils.getIntExtra(intent, "page", 2);
        pageType = newPageType;
        super.onNewIntent(intent);
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, "f3d5224f9734885a352178ee77b8735c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, "f3d5224f9734885a352178ee77b8735c");
            return;
        }
        // Request 46 delivers the page data. Request 44, which closes verification, returns to the
        // biometric settings screen with CLEAR_TOP and SINGLE_TOP, so an existing instance is
        // reused with the screens above it removed, and this screen finishes as well.
        if (requestCode == 46) {
            usages = ((VoicePrintPageData) data).getSettingsUsages();
            bindUsages();
        } else if (requestCode == 44) {
            Intent intent = new Intent(this, BiometricSettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onRequestException(int requestCode, Exception e) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), e}, this, changeQuickRedirect, false, "d6c4676e5628d5dbf8d96b1613b8d206", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), e}, this, changeQuickRedirect, false, "d6c4676e5628d5dbf8d96b1613b8d206");
            return;
        }
        // Both branches report the error the same way; only an ApiException2 also closes the page,
        // while other errors leave it open and the next onResume requests again.
        if (e instanceof ApiException2) {
            ExceptionUtils.handleException(this, e, VoicePrintSettingsActivity.class);
            finish();
        } else {
            ExceptionUtils.handleException(this, e, VoicePrintSettingsActivity.class);
        }
    }

    @Override
    public final void onRequestFinal(int requestCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, "2adacfce24c524b31a1ca22eea6b4d49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, "2adacfce24c524b31a1ca22eea6b4d49");
            return;
        }
        // Unlike the SMS screen, progress is shown and hidden for every request id.
        hideProgress();
    }

    @Override
    public final void onRequestStart(int requestCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, "795df4045d4a8ad3bcab69cba5b17aa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, "795df4045d4a8ad3bcab69cba5b17aa9");
            return;
        }
        showProgress();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "55e6c32e2fa50178cd8d2f44edb97c96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "55e6c32e2fa50178cd8d2f44edb97c96");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 43 returning result code 10 with data: the "resultData" extra is
        // parsed as JSON and its payToken is sent with request 44. Malformed JSON or a missing
        // payToken throws JSONException, which is logged, and no close request is sent.
        if (requestCode == 43 && resultCode == 10 && data != null) {
            final String json = BundleUtils.getStringExtra(data, "resultData");
            try {
                JSONObject jsonObject = new JSONObject(json);
                String payToken = jsonObject.getString("payToken");
                PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this,
                        44).closeVoicePrintVerify(2, payToken, "101");
            } catch (JSONException e) {
                e.printStackTrace();
                Analytics.logException(e);
            }

        }
    }

    @Override
    public final HashMap<String, Object> getPageProperties() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a31da37d1e3bfc659f76bd3234aa9757", 4611686018427387904L)) {
            return (HashMap<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a31da37d1e3bfc659f76bd3234aa9757");
        }
        final HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        // For example pageType 0 gives ENTER_TYPE 2, while the default 2 and any other value give
        // 1.
        stringObjectHashMap.put("ENTER_TYPE", pageType == 0 ? 2 : 1);
        return stringObjectHashMap;
    }

    /**
     * Static so VerifyCheckBoxListener can call it with the activity, which the patch guard uses
     * as the receiver. The checkbox is set back to checked first, so a tap alone never leaves it
     * off; its state changes only when fresh data is bound.
     */
    public static void showCloseDialog(VoicePrintSettingsActivity activity, View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, activity, changeQuickRedirect, false, "f4cf0b5d5d57c963ae7704a0ab2317f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, activity, changeQuickRedirect, false, "f4cf0b5d5d57c963ae7704a0ab2317f7");
            return;
        }
        activity.verifyCellView.setCheckBoxStatus(true);
        BasePayDialog.Builder builder = new PayDialog.Builder(activity).setMessage(activity.closeTips);
        String leftText = activity.getString(R.string.payaccount_voicepirnt_close_btn_left);
        // The left button's listener is built with the activity unless a patch on
        // CloseDialogLeftListener supplies one, and the right button uses a shared instance. The
        // dialog is not cancelable, so the user has to choose a button.
        builder.setLeftButton(leftText,
                CloseDialogLeftListener.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{activity}, null, CloseDialogLeftListener.changeQuickRedirect, true, "e905613b7b8d81459bf40f3f0233c59c", 4611686018427387904L)
                        ? (BasePayDialog.OnButtonClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, CloseDialogLeftListener.changeQuickRedirect, true, "e905613b7b8d81459bf40f3f0233c59c")
                        : new CloseDialogLeftListener(activity))
                .setRightButton(activity.getString(R.string.payaccount_voicepirnt_close_btn_right), CloseDialogRightListener.getInstance())
                .setCancelable(false)
                .setAutoDismiss(true)
                .setButtonStyle(BasePayDialog.ButtonStyle.DIFF)
                .build()
                .show();
    }

    @Override
    public final String getPageCid() {
        return "c_wlbw4skx";
    }
}
