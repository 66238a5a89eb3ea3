/*
 * Shows the WeChat password-free payment switch and its description, and applies the server's
 * replies to it. onCreate either asks the server for the setting under request code 119 or
 * restores it from the saved bundle. Replies arrive in onRequestSuccess: 119 binds the setting, 97
 * stores the sign URL and starts signing, and 117 sets the switch from the result flag. The
 * setting field is the shared state: bindSetting and bindInfoItems rebuild the cell and
 * description rows from it, onNoPasswordDone turns it on, and onSaveInstanceState stores it. Most
 * methods first hand the call to a patch when PatchProxy reports one.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.widgets.CellView;
import com.meituan.android.paybase.widgets.neterrorview.NetworkErrorView;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRequestService;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.wxpay.bean.Agreement;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswResult;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNoPassInfo;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNoPassSign;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNopassSetting;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

/**
 * 微信免密支付设置界面
 */
public class WechatPayNoPasswordActivity extends MTWxNoPwdPayBaseActivity {
    /**
     * Patch hook used by most methods here, including the static dismissDialog.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the on/off switch; bindSetting decides whether it shows a checkbox or only a
     * description.
     */
    CellView cellView;

    /**
     * The last setting loaded from the server, restored from the bundle or changed by a reply; it
     * is null until one of these happens, and several methods dereference it without checking.
     */
    private WxNopassSetting setting;
    /**
     * Filled from a code 97 response and handed out through getUrl.
     */
    private String signUrl;
    /**
     * The retry dialog built by showNoPassDialog, kept so the next call can dismiss it before
     * showing a new one.
     */
    private Dialog dialog;

    private LinearLayout infoLayout;  // 免密支付的说明 通过该布局动态添加

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "112d8432c7aab00bc1bcb3b5a2db22fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "112d8432c7aab00bc1bcb3b5a2db22fe");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paycommon__wechat_no_password);
        // The action bar may be absent, so the title is set only when one exists.
        if (getPayActionBar() != null) {
            getPayActionBar().setTitle(getString(R.string.paycommon__wechat_title));
        }
        cellView = (CellView) findViewById(R.id.cellview);
        cellView.setCheckBoxClickListener(ButtonEvents.createListener(this));
        infoLayout = (LinearLayout) findViewById(R.id.wechat_no_password_info);
        // A fresh start fetches the setting from the server. A recreated activity reuses the saved
        // one, or requests it again when none was saved.
        if (savedInstanceState == null) {
            requestNoPassConfig();
        } else {
            // The key must match the one onSaveInstanceState writes.
            setting = (WxNopassSetting) BundleUtils.getSerializable(savedInstanceState, "wx_no_pass_setting_info");
            if (setting != null) {
                // Same three steps as a successful 119 reply: clear the error view, show the
                // container, bind.
                hideNetErrorView();
                findViewById(R.id.wechat_nopass_container).setVisibility(View.VISIBLE);
                bindSetting(setting);
            } else {
                requestNoPassConfig();
            }
        }
    }

    //请求微信免密支付的设置
    public final void requestNoPassConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "218144c24edb9f855187657b4b250b3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "218144c24edb9f855187657b4b250b3e");
            return;
        }
        // The response comes back to this activity under code 119, which both onRequestSuccess and
        // onRequestException switch on.
        String userId = ConfigManager.getInstance().getUserId();
        // Registers this activity as the callback; a failed fetch lands in onRequestException,
        // which shows a full-page retry view.
        PayRetrofit.getInstance().create(PayCommonRequestService.class, this, 119)
                .enterConfigWechatNoPass(userId, ConfigManager.getInstance().getCommonParam());  // 调用网络请求方法
    }


    @Override
    public final void onRequestSuccess(int code, Object response) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code), response}, this, changeQuickRedirect, false, "801884319a9b9bd97224a15c56772fa0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code), response}, this, changeQuickRedirect, false, "801884319a9b9bd97224a15c56772fa0");
            return;
        }
        // Base handling runs first for every code; only 119, 97 and 117 are handled here.
        super.onRequestSuccess(code, response);
        switch (code) {
            case 119:
                hideProgress();
                // A reply of another type still hides the progress but leaves the page as it was.
                if (response instanceof WxNopassSetting) {
                    setting = (WxNopassSetting) response;
                    hideNetErrorView();
                    findViewById(R.id.wechat_nopass_container).setVisibility(View.VISIBLE);
                    bindSetting(setting);
                }
                break;
            case 97:
                hideProgress();
                if (response instanceof WxNoPassSign) {
                    // Stored before the emptiness check, so an empty or null URL still replaces
                    // the previous one and getUrl then returns it.
                    signUrl = ((WxNoPassSign) response).getSignUrl();
                    if (!TextUtils.isEmpty(signUrl)) {
                        startWechatSign();
                    }
                }
                break;
            case 117:
                hideProgress();
                if (response instanceof WechatPayWithoutPswResult) {
                    WechatPayWithoutPswResult withoutPswResult = (WechatPayWithoutPswResult) response;
                    // A true result sets the switch off with a success toast, and false keeps it
                    // on with an exception toast; setting must already be loaded, since it is used
                    // unchecked.
                    if (withoutPswResult.isResult()) {
                        PayDialog2.showToast(this, withoutPswResult.getTitle(), PayDialog2.ToastType.TOAST_TYPE_SUCCESS);
                        setting.setIsNoPassOn(false);
                    } else {
                        PayDialog2.showToast(this, withoutPswResult.getTitle(), PayDialog2.ToastType.TOAST_TYPE_EXCEPTION);
                        setting.setIsNoPassOn(true);
                    }
                    // Rebinding redraws both the checkbox and the description rows for the new
                    // state.
                    bindSetting(setting);
                }
                break;
            default:
        }
    }

    @Override
    public final void onNoPasswordDone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4509c27426cc49e657d30015008607c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4509c27426cc49e657d30015008607c4");
            return;
        }
        // Marks the switch on locally, without asking the server, and redraws; setting must be
        // non-null when this is called.
        setting.setIsNoPassOn(true);
        bindSetting(setting);
    }

    @Override
    public void finishAndRemoveTask() {
        // Routes to a patch when one exists; otherwise the platform's finishAndRemoveTask runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "936d961d11cecbf562f88e6506e62419", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "936d961d11cecbf562f88e6506e62419");
        } else {
            super.finishAndRemoveTask();
        }
    }

    @Override
    public final void onStateChanged(int state) {
        // do nothing
    }

    // 自定义网络请求错误的监听方法
    @Override
    public final void onRequestException(int code, Exception ex) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code), ex}, this, changeQuickRedirect, false, "576241daec70f5e536a5767a41f896ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code), ex}, this, changeQuickRedirect, false, "576241daec70f5e536a5767a41f896ae");
            return;
        }
        super.onRequestException(code, ex);
        switch (code) {
            case 119:
                // Only the setting fetch gets the full-page error view; a retry listener bound to
                // this activity takes the place of the hidden container.
                hideProgress();
                Object[] retryArgs = {this};
                // Built the same way as the create factories: a patch registered for
                // NetErrorRetryListener can supply the listener, otherwise a new one wraps this
                // activity.
                NetworkErrorView.RefreshListener refreshListner = PatchProxy.isSupport(retryArgs, null, NetErrorRetryListener.quickRedirect, true, "02478d1d789829797888408df7218d7f", 4611686018427387904L)
                        ? (NetworkErrorView.RefreshListener) PatchProxy.accessDispatch(retryArgs, null, NetErrorRetryListener.quickRedirect, true, "02478d1d789829797888408df7218d7f")
                        : new NetErrorRetryListener(this);
                showNetErrorView(refreshListner);
                findViewById(R.id.wechat_nopass_container).setVisibility(View.GONE);
                break;
            default:
                // Any other code, including 97 and 117, only hides the progress and goes to
                // ExceptionUtils; the page layout stays as it is.
                hideProgress();
                ExceptionUtils.handleException(this, ex, null);
                break;
        }
    }

    private void bindSetting(WxNopassSetting setting) {
        if (PatchProxy.isSupport(new Object[]{setting}, this, changeQuickRedirect, false, "a54efa121ad89b8d17ec81e1e5544a89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{setting}, this, changeQuickRedirect, false, "a54efa121ad89b8d17ec81e1e5544a89");
            return;
        }
        // Example: off with canOpen false gives a plain cell with the cannot-open note, since the
        // switch can't be turned on; on with canOpen false still gets a checkbox, so it can be
        // turned off.
        if (!setting.getIsNoPassOn() && !setting.isCanOpen()) {
            cellView.setUseCheckBox(false);
            cellView.setDescription((getString(R.string.paycommon__wxnopasspay_can_not_open)));
        } else {
            cellView.setUseCheckBox(true);
            cellView.setDescription("");
        }
        // Set after the checkbox mode so the shown state follows isNoPassOn.
        cellView.setCheckBoxStatus(setting.getIsNoPassOn());
        bindInfoItems(setting);
    }

    private void bindInfoItems(WxNopassSetting setting) {
        if (PatchProxy.isSupport(new Object[]{setting}, this, changeQuickRedirect, false, "a443f694d27b662a6d5b217bdc009fd5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{setting}, this, changeQuickRedirect, false, "a443f694d27b662a6d5b217bdc009fd5");
            return;
        }
        if (setting == null) {
            return; // 传入参数未空时 直接返回
        }
        WxNoPassInfo setInfo;
        // Cleared first so rebinding replaces the rows instead of appending a second set.
        infoLayout.removeAllViews();
        // The on and off states carry separate text and agreement, so the rows change whenever the
        // switch flips.
        if (setting.getIsNoPassOn()) {
            setInfo = setting.getNoPassOnInfo();
        } else {
            setInfo = setting.getNoPassOffInfo();
        }
        // One inflated row per description string, in list order; an empty list adds no rows, and
        // setInfo must be non-null.
        for (int i = 0, length = setInfo.getDescription().size(); i < length; i++) {
            View info_text = View.inflate(this, R.layout.paycommon__wechat_nopass_info_item, null);
            ((TextView) info_text.findViewById(R.id.wechat_no_password_info_text)).setText(setInfo.getDescription().get(i));
            infoLayout.addView(info_text);
        }
        // The agreement row, when present, is added after all description rows.
        Agreement agreement = setInfo.getAgreement();
        if (agreement == null) {
            return;  // 当协议为空时 不添加
        }
        View agreement_view = View.inflate(this, R.layout.paycommon__wechat_nopass_agreement_item, null);
        TextView agreementTextView = (TextView) agreement_view.findViewById(R.id.wechat_no_password_agreement_text);
        String agreement_prefix = agreement.getAgreementPrefix();
        String agreement_name = agreement.getAgreementName();
        // Only the name is coloured. The strings are not escaped, so any markup in the prefix or
        // name is parsed by Html.fromHtml. Example: prefix "Read " and name "Terms" give "Read "
        // followed by "Terms" in that colour.
        agreement_name = "<font color='#5a8bb0'>" + agreement_name + "</font>";
        agreementTextView.setText(Html.fromHtml(agreement_prefix + agreement_name));
        // A tap on the text goes to a listener built from this activity and the agreement.
        agreementTextView.setOnClickListener(AgreementClickListener.createListener(this, agreement));
        infoLayout.addView(agreement_view);
    }

    @Override
    public final void handleExitCode(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, false, "29f3b50458d4567931a8188d6b7ceea5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, false, "29f3b50458d4567931a8188d6b7ceea5");
            return;
        }
        // Any code except 31 closes the page as a common pay exit with no extra data; 31 leaves it
        // open.
        if (code != 31) {
            exitActivity(true, PayBaseActivity.PayType.COMMON_PAY, null);
        }
    }

    //微信无密支付公共接口需要重写
    @Override
    public final String getUrl() {
        // Null until a 97 reply arrives, and it holds an empty string if that reply's URL was
        // empty.
        return signUrl;
    }

    //微信无密支付公共接口需要重写
    @Override
    public final String getWxNoPwdQueryParam() {
        // Matches the biz type sent by requestWechatNoPass.
        return "wallet";
    }

    //微信无密支付公共接口需要重写
    @Override
    public final void requestWechatNoPass(RequestCallback callbacks, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{callbacks, Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, "95fa32963a5d9f6ed7afec5a3f3128f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callbacks, Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, "95fa32963a5d9f6ed7afec5a3f3128f1");
            return;
        }

        // The reply goes to the passed callbacks under requestCode, not to this activity's
        // onRequestSuccess.
        PayRetrofit.getInstance().create(PayCommonRequestService.class, callbacks, requestCode)
                .queryWechatNoPass("1", ConfigManager.getInstance().getCommonParam(), "wallet");
    }

    // 显示结果提示
    @Override
    public final void showResultToast(WechatPayWithoutPswResult withoutPswResult) {
        if (PatchProxy.isSupport(new Object[]{withoutPswResult}, this, changeQuickRedirect, false, "0cc4d01e3890162212c4395dc8dfb1b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{withoutPswResult}, this, changeQuickRedirect, false, "0cc4d01e3890162212c4395dc8dfb1b6");
            return;
        }
        // The success style is used whatever the result's flag says, with the result's title as
        // the text.
        PayDialog2.showToast(this, withoutPswResult.getTitle(), PayDialog2.ToastType.TOAST_TYPE_SUCCESS);
    }

    //弹框提醒是否选择继续执行微信免密支付
    @Override
    public final void showNoPassDialog(WechatPayWithoutPswResult withoutPswResult) {
        if (PatchProxy.isSupport(new Object[]{withoutPswResult}, this, changeQuickRedirect, false, "f2235793c95eafc8dd093e191add3493", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{withoutPswResult}, this, changeQuickRedirect, false, "f2235793c95eafc8dd093e191add3493");
            return;
        }
        // Both the base class's current dialog and this page's own retry dialog are closed first,
        // so only the new one stays on screen.
        if (getCurrentDialog() != null && getCurrentDialog().isShowing()) {
            getCurrentDialog().dismiss();
        }

        //关闭已显示的dialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Each listener comes from a patch when one is registered for its class; otherwise it is a
        // new instance bound to this activity.
        Object[] cancelArgs = {this};
        BasePayDialog.OnButtonClickListener cancelListener = PatchProxy.isSupport(cancelArgs, null, DialogDismissListener2.changeQuickRedirect, true, "eaf2a834282dd8ee158f9fd9b89078fe", 4611686018427387904L)
                ? (BasePayDialog.OnButtonClickListener) PatchProxy.accessDispatch(cancelArgs, null, DialogDismissListener2.changeQuickRedirect, true, "eaf2a834282dd8ee158f9fd9b89078fe")
                : new DialogDismissListener2(this);
        Object[] retryArgs = {this};
        BasePayDialog.OnButtonClickListener retryListener = PatchProxy.isSupport(retryArgs, null, DialogRetryPayListener.quickRedirect, true, "6fb292242cd668b1619fee4355ac10d1", 4611686018427387904L)
                ? (BasePayDialog.OnButtonClickListener) PatchProxy.accessDispatch(retryArgs, null, DialogRetryPayListener.quickRedirect, true, "6fb292242cd668b1619fee4355ac10d1")
                : new DialogRetryPayListener(this);

        dialog = new PayDialog.Builder(this)
                .setTitle(withoutPswResult.getTitle())
                .setMessage(withoutPswResult.getContent())
                .setLeftButton(getString(R.string.paycommon__wxnopasspay_open_cancel),
                        cancelListener)
                .setRightButton(getString(R.string.paycommon__wxnopasspay_open_retry),
                        retryListener)
                .build();
        dialog.show();
    }

    // 开关可否点击：一次开通失败后，放弃时恢复
    public final void setCheckEnabled(boolean enabled) {
        // No patch check; this enables or disables the whole cell.
        cellView.setEnabled(enabled);
    }

    //消除Dialog
    public static void dismissDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, "5cac74ca14f9394756eb0689a3667f68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true, "5cac74ca14f9394756eb0689a3667f68");
            return;
        }
        // A null dialog is ignored.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // 保存微信免密支付的设置信息
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "b258bba6184eb02f66cb2b19bf62fee6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "b258bba6184eb02f66cb2b19bf62fee6");
            return;
        }
        // The base state is saved first, then the setting under the key that onCreate reads back.
        super.onSaveInstanceState(outState);
        // This may store null when the setting never loaded. onCreate then restores nothing and
        // requests the setting again.
        outState.putSerializable("wx_no_pass_setting_info", setting);
    }
}
