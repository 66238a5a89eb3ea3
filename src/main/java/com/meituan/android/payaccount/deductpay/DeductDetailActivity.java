/*
 * Shows one automatic deduction, identified by the type and deductCode intent extras, and lets the
 * user close it or change the card it pays from. Every server call goes through PayRetrofit with
 * this activity as the RequestCallback and a numeric request code. onRequestStart and
 * onRequestFinal drive the progress dialog, while onRequestSuccess and onRequestException branch
 * on that code. The detail request fills the views and caches deductDetailInfo, which the close
 * button needs before it shows its confirmation. Changing the card runs the card-list request,
 * then SelectBankDialog, then onPaymentSelected, either straight to a change request or through
 * the add-card page and onActivityResult; a successful change reloads the detail.
 */
package com.meituan.android.payaccount.deductpay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.dialogfragment.SelectBankDialogFragment;
import com.meituan.android.pay.hellodialog.SelectBankDialog;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.payaccount.deductpay.bean.DeductDetailChangeInfo;
import com.meituan.android.payaccount.deductpay.bean.DeductDetailCloseInfo;
import com.meituan.android.payaccount.deductpay.bean.DeductDetailInfo;
import com.meituan.android.payaccount.deductpay.bean.DeductDetailPage;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paybase.widgets.neterrorview.NetworkErrorView;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeductDetailActivity extends PayBaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener, SelectBankDialog.OnPaymentSelectedListener, RequestCallback, NetworkErrorView.RefreshListener {
    /**
     * Patch hook checked at the top of each method here: when PatchProxy.isSupport reports a patch
     * for a method's key, accessDispatch runs the patch and the method returns without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Deduction identifier taken from the intent extra; it is sent with type on every request this
     * page makes.
     */
    String deductCode;
    /**
     * Detail from the last successful 7943 response. It stays null until then, and while it is
     * null the close button shows no dialog.
     */
    private DeductDetailInfo deductDetailInfo;
    /**
     * Container for the normal content, switched against the network error view as the detail
     * request succeeds or fails.
     */
    private LinearLayout networkNormalPage;
    /**
     * Deduction type extra; onCreate calls finish() when either this or deductCode is missing.
     */
    String type;

    @Override
    public final void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "be2a755a8e1bd16e345af047e6c856e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "be2a755a8e1bd16e345af047e6c856e8");
            return;
        }
        // A retry from the network error view just reissues the detail request.
        loadDeductDetail();
    }

    @Override
    public final void onPageInit() {
    }

    @Override
    public final String getPageCid() {
        // Fixed page id handed back to the base activity.
        return "c_ambzqy9t";
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "5d136aecb88755f31bfeb2abefd71c4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "5d136aecb88755f31bfeb2abefd71c4e");
            return;
        }
        super.onCreate(bundle);
        if (getIntent() != null) {
            this.type = BundleUtils.getString(getIntent(), "type");
            this.deductCode = BundleUtils.getString(getIntent(), "deductCode");
            // finish() only schedules the close, so execution still continues through the view
            // setup and the request below in this same call.
            if (this.type == null || this.deductCode == null) {
                finish();
            }
        }
        // The view setup has its own patch key, so a patch can replace just this block while the
        // rest of onCreate still runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "980f5cee5d9fdf3a23a1d63366acf12d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "980f5cee5d9fdf3a23a1d63366acf12d");
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(R.string.payaccount_deduct_detail_title);
            }
            setContentView(R.layout.payaccount_deduct_detail_page);
            this.networkNormalPage = (LinearLayout) findViewById(R.id.deduct_detail_network_normal_page);
            // Invisible hides the content but keeps its layout space until request 7943
            // succeeds. On failure it becomes GONE.
            this.networkNormalPage.setVisibility(View.INVISIBLE);
            findViewById(R.id.deduct_detail_type_change).setOnClickListener(this);
            findViewById(R.id.deduct_detail_button_close).setOnClickListener(this);
            if (getProgressDialog() != null) {
                // Cancelling the progress dialog reaches onCancel, which leaves the page as Back
                // would.
                getProgressDialog().setOnCancelListener(this);
            }
        }
        // Issued after the layout exists, because the success callback writes into these views.
        loadDeductDetail();
    }

    /**
     * Requests the detail page under code 7943; the response lands in onRequestSuccess or
     * onRequestException. It is also called from onRefresh and after a successful change.
     */
    private void loadDeductDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1721159db1d7d44f3b8b5feec2aa753", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1721159db1d7d44f3b8b5feec2aa753");
            return;
        }
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 7943).getDeductPayDetailPage(this.type, this.deductCode);
    }

    /**
     * Asks the server to move the deduction to pay type str and card str2 under code 523.
     * onPaymentSelected calls it for an existing card, and onActivityResult calls it with
     * "cardpay" and the id of a newly added card.
     */
    private void requestChangeDeductPay(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, false, "46e2cfda1fe25d9447b8f27b66fb6bb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, false, "46e2cfda1fe25d9447b8f27b66fb6bb4");
            return;
        }
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 523).changeDeductPay(this.type, this.deductCode, str, str2);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8d8bb8785084933213ab92384f70cc83", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8d8bb8785084933213ab92384f70cc83");
            return;
        }
        // Close: the dialog is offered only once the detail has loaded, because its message is the
        // prefix string, then the deduction name, then the symbol string.
        if (view.getId() == R.id.deduct_detail_button_close) {
            if (this.deductDetailInfo != null) {
                // The left button only dismisses the dialog, through the shared
                // DismissDialogListener.
                BasePayDialog.Builder builder = new PayDialog.PayDialogBuilder(this).setMessage(new StringBuilder(getResources().getString(R.string.payaccount_deduct_detail_close_dialog_prefix)).append(this.deductDetailInfo.getDeductName()).append(getResources().getString(R.string.payaccount_deduct_detail_close_dialog_symbol)).toString()).setLeftButton(getResources().getString(R.string.payaccount_deduct_detail_close_dialog_left_button), DismissDialogListener.getInstance());
                String string = getResources().getString(R.string.payaccount_deduct_detail_close_dialog_right_button);
                Object[] objArr = new Object[]{this};
                ChangeQuickRedirect changeQuickRedirect = DeductCloseListener.changeQuickRedirect;
                // The right button's listener comes from DeductCloseListener's patchable factory;
                // without a patch it is a new DeductCloseListener built around this activity.
                builder.setRightButton(string, PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "49b1217a469f8ee75bcc6751fa1ef337", 4611686018427387904L) ? (BasePayDialog.OnButtonClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "49b1217a469f8ee75bcc6751fa1ef337") : new DeductCloseListener(this)).build().show();
            }
            // Both events are logged even when deductDetailInfo is null and no dialog appeared.
            Analytics.logTypedEvent("b_dauh8o3r", "点击关闭自动扣款", null, Analytics.EventType.CLICK, -1);
            Analytics.logEvent("b_1hiz1q5n", null);
        } else if (view.getId() == R.id.deduct_detail_type_change) {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf4b00307e68ac56317cc3a940fe3d43", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf4b00307e68ac56317cc3a940fe3d43");
            } else {
                // Change: fetches the bank card list under 42381; on success the card selection
                // dialog opens.
                PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 42381).getDeductPayBankCardList(this.type, this.deductCode);
            }
            Analytics.logEvent("b_pf76oap4", null);
        }
    }

    /**
     * Static helper shared with DismissDialogListener; a null dialog is ignored.
     */
    public static void dismissDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, "680c4f2866a7f2b907346869682f25b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true, "680c4f2866a7f2b907346869682f25b3");
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // Request codes: 7943 detail page, 9123 close deduction, 42381 bank card list, 523 change pay mode
    @Override
    public final void onRequestSuccess(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), obj}, this, changeQuickRedirect, false, "67ea4a45d3f92c0684c1afd70e2d7740", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), obj}, this, changeQuickRedirect, false, "67ea4a45d3f92c0684c1afd70e2d7740");
            return;
        }
        if (i == 7943) {
            // Detail loaded: the content is shown and any error view hidden before the fields are
            // filled.
            this.networkNormalPage.setVisibility(View.VISIBLE);
            hideNetworkErrorView();
            DeductDetailPage deductDetailPage = (DeductDetailPage) obj;
            // A page without detail info keeps the previous deductDetailInfo and leaves the views
            // as they were.
            if (deductDetailPage.getDeductDetailInfo() != null) {
                this.deductDetailInfo = deductDetailPage.getDeductDetailInfo();
                DeductDetailInfo deductDetailInfo = this.deductDetailInfo;
                if (PatchProxy.isSupport(new Object[]{deductDetailInfo}, this, changeQuickRedirect, false, "7e585f1f6ad034f03ad037f25b88a7b9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{deductDetailInfo}, this, changeQuickRedirect, false, "7e585f1f6ad034f03ad037f25b88a7b9");
                } else if (deductDetailInfo != null) {
                    // An empty name or open time keeps whatever text the layout already holds.
                    if (!TextUtils.isEmpty(deductDetailInfo.getDeductName())) {
                        ((TextView) findViewById(R.id.deduct_detail_name_content)).setText(deductDetailInfo.getDeductName());
                    }
                    if (!TextUtils.isEmpty(deductDetailInfo.getOpenTime())) {
                        ((TextView) findViewById(R.id.deduct_detail_time_content)).setText(deductDetailInfo.getOpenTime());
                    }
                    // Type 1 hides the pay-mode row and type 2 shows it with its text. Any other
                    // type leaves the row's visibility unchanged.
                    if (deductDetailInfo.getType() == 1) {
                        findViewById(R.id.deduct_detail_cell_type).setVisibility(View.GONE);
                    } else if (deductDetailInfo.getType() == 2) {
                        findViewById(R.id.deduct_detail_cell_type).setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(deductDetailInfo.getPayModeText())) {
                            ((TextView) findViewById(R.id.deduct_detail_type_content)).setText(deductDetailInfo.getPayModeText());
                        }
                    }
                }
            }
            Analytics.logEvent("b_xxueqwi7", null);
            return;
        }
        if (i == 9123) {
            DeductDetailCloseInfo deductDetailCloseInfo = (DeductDetailCloseInfo) obj;
            if (PatchProxy.isSupport(new Object[]{deductDetailCloseInfo}, this, changeQuickRedirect, false, "2f36e29e25a7e0f09156daa989293749", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{deductDetailCloseInfo}, this, changeQuickRedirect, false, "2f36e29e25a7e0f09156daa989293749");
            } else if (deductDetailCloseInfo != null && !TextUtils.isEmpty(deductDetailCloseInfo.getResult()) && TextUtils.equals(deductDetailCloseInfo.getResult(), "true")) {
                PayDialog2.showToast(this, getResources().getString(R.string.payaccount_deduct_detail_close_toast_success), PayDialog2.ToastType.TOAST_TYPE_SUCCESS);
                setResult(1316);
                finish();
            }
            Analytics.logEvent("b_1hiz1q5n", null);
        } else if (i == 42381) {
            MtPaymentListPage mtPaymentListPage = (MtPaymentListPage) obj;
            if (PatchProxy.isSupport(new Object[]{mtPaymentListPage}, this, changeQuickRedirect, false, "4b919491f016ede0bdce0968f3811eb6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{mtPaymentListPage}, this, changeQuickRedirect, false, "4b919491f016ede0bdce0968f3811eb6");
            } else if (mtPaymentListPage != null) {
                SelectBankDialogFragment.newInstance(mtPaymentListPage, mtPaymentListPage.getHungCard(), SelectBankDialog.Type.CLOSE).show(getSupportFragmentManager());
            }
            Analytics.logEvent("b_n7l8ownu", null);
        } else if (i == 523) {
            DeductDetailChangeInfo deductDetailChangeInfo = (DeductDetailChangeInfo) obj;
            if (PatchProxy.isSupport(new Object[]{deductDetailChangeInfo}, this, changeQuickRedirect, false, "0e1bb349049a799f18e41271ed98d8d6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{deductDetailChangeInfo}, this, changeQuickRedirect, false, "0e1bb349049a799f18e41271ed98d8d6");
            } else if (deductDetailChangeInfo != null && !TextUtils.isEmpty(deductDetailChangeInfo.getResult()) && TextUtils.equals(deductDetailChangeInfo.getResult(), "true")) {
                PayDialog2.showToast(this, getResources().getString(R.string.payaccount_deduct_detail_change_toast_success), PayDialog2.ToastType.TOAST_TYPE_SUCCESS);
                loadDeductDetail();
            }
            Analytics.logEvent("b_d0nph2jb", null);
        }
    }

    @Override
    public final void onRequestException(int i, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), exception}, this, changeQuickRedirect, false, "752f53efa2cb35d7ecf59e93b938e41a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), exception}, this, changeQuickRedirect, false, "752f53efa2cb35d7ecf59e93b938e41a");
            return;
        }
        // A detail failure swaps the content for the error view, whose retry calls onRefresh.
        // Close and change failures only show a toast, and a failed card-list request shows
        // nothing here.
        if (i == 7943) {
            this.networkNormalPage.setVisibility(View.GONE);
            showNetworkErrorView((NetworkErrorView.RefreshListener) this);
        } else if (i == 9123) {
            PayDialog2.showToast(this, getResources().getString(R.string.payaccount_deduct_detail_close_toast_failed), PayDialog2.ToastType.TOAST_TYPE_EXCEPTION);
        } else if (i == 523) {
            PayDialog2.showToast(this, getResources().getString(R.string.payaccount_deduct_detail_change_toast_failed), PayDialog2.ToastType.TOAST_TYPE_EXCEPTION);
        }
    }

    @Override
    public final void onRequestStart(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "9cef008fde61d9ebd7500313f00f8939", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "9cef008fde61d9ebd7500313f00f8939");
            return;
        }
        // Each request shows the progress dialog, and onRequestFinal hides it however the request
        // ended.
        showProgress();
    }

    @Override
    public final void onRequestFinal(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "18bcb9eff767c1751c909e8175596da9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "18bcb9eff767c1751c909e8175596da9");
            return;
        }
        hideProgress();
    }

    @Override
    public final void onPaymentSelected(Payment payment) {
        if (PatchProxy.isSupport(new Object[]{payment}, this, changeQuickRedirect, false, "af2a6b369eaaff3581a116681a550c16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payment}, this, changeQuickRedirect, false, "af2a6b369eaaff3581a116681a550c16");
            return;
        }
        if (payment != null) {
            // A usable cardpay entry means adding a new card: its submit URL opens for result 98,
            // and onActivityResult completes the change.
            if (TextUtils.equals("cardpay", payment.getPayType()) && !payment.isPaymentAbnormal()) {
                if (PatchProxy.isSupport(new Object[]{payment}, this, changeQuickRedirect, false, "848854ffe9317c197c509e8b50029785", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{payment}, this, changeQuickRedirect, false, "848854ffe9317c197c509e8b50029785");
                } else {
                    if (payment != null) {
                        // An empty submit URL is reported to CatReporter instead of opening a
                        // page.
                        if (TextUtils.isEmpty(payment.getSubmitUrl())) {
                            CatReporter.report("urlIsNull", "代扣详情页面添加新卡链接为空");
                        } else {
                            UriUtils.openUrlForResult(this, payment.getSubmitUrl(), 98);
                        }
                    }
                    Analytics.logEvent("b_j0nr6lmd", null);
                }
            } else if (payment.getCardInfo() != null) {
                requestChangeDeductPay(payment.getPayType(), payment.getCardInfo().getBankCard());
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "e27a21f36fcb7cf8b6d84c02c54cb56f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "e27a21f36fcb7cf8b6d84c02c54cb56f");
            return;
        }
        // Cancelling the progress dialog leaves the page the same way Back does.
        onBackPressed();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "2c4dc8dbfeeb76176d1160250fcb8f4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "2c4dc8dbfeeb76176d1160250fcb8f4e");
            return;
        }
        super.onActivityResult(i, i2, intent);
        // 98 is the request code used when opening the add-card page
        if (i == 98 && i2 == 10 && intent != null) {
            // On result code 10 the resultData JSON carries the new card: for example
            // {"bankCardID":123} sends a cardpay change with card "123".
            String resultData = BundleUtils.getString(intent, "resultData");
            String str = "bankCardID";
            try {
                requestChangeDeductPay("cardpay", String.valueOf(new JSONObject(resultData).getLong(str)));
            } catch (JSONException e) {
                Analytics.logEvent("b_an74lgy8", new Analytics.AnalyseErrorBuilder().put("scene", "DeductDetailActivity_onActivityResult").put("message", e.getMessage()).map);
            }
        }
    }
}
