/*
 * Shows whether a WeChat and a QQ account are linked to the current user, and lets the user link
 * or unlink each one. onCreate reads a BindInfo from the launching intent and builds one bind task
 * and one unbind task. Each task reports back through a callback created in the constructor. It
 * then draws each platform's icon and status text from that BindInfo. Tapping an unlinked platform
 * opens the OAuth plugin's sign-in screen, whose result onActivityResult parses and passes to the
 * bind task; tapping a linked one first asks for confirmation in a dialog.
 */
package com.meituan.passport.addifun.security;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.passport.BaseActivity;
import com.meituan.passport.PassportServices;
import com.meituan.passport.clickaction.ClickAction2;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.BindInfo;
import com.meituan.passport.pojo.BindStatus;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

/**
 * 绑定第三方登录帐号
 */
public class BindOauthActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to every PatchProxy check in this class. When PatchProxy reports support for a
     * method, the call is dispatched there and the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set in onCreate, which finishes the activity when it is absent, so the methods after it use
     * it without null checks.
     */
    BindInfo bindInfo;
    private TextView wechatStatusView, qqStatusView;
    private ImageView wechatIconView;
    ImageView qqIconView;
    /**
     * Platform key, "tencent" or "weixin", of the last tapped platform that was already linked.
     */
    String bindPlatform;
    OAuthResult oauthResult;
    private ServiceTaskContract<OAuthRequest<OAuthResult>, BindStatus> bindRequest;
    ServiceTaskContract<OAuthRequest<String>, Result> unbindRequest;
    private ValueConsumer<BindStatus> bindCallback;
    private ValueConsumer<Result> unbindCallback;

    /**
     * The two callbacks are built here so they already exist when onCreate installs them as result
     * converters on the service tasks. Each one comes either from a patch dispatch or from a new
     * instance given this activity.
     */
    public BindOauthActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "622bdfd8f619880d8c08c2eb91393641",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "622bdfd8f619880d8c08c2eb91393641");
            return;
        }
        bindCallback = PatchProxy.isSupport(new Object[]{this}, null, BindStatusCallback.patchRedirect, true,
                "1f2b95247335e6c89f4c924eb3923989", 4611686018427387904L)
                ? (ValueConsumer<BindStatus>) PatchProxy.accessDispatch(new Object[]{this}, null, BindStatusCallback.patchRedirect, true,
                "1f2b95247335e6c89f4c924eb3923989") : new BindStatusCallback(this);
        unbindCallback = PatchProxy.isSupport(new Object[]{this}, null, UnbindResultCallback.patchRedirect, true,
                "7857545ab992da70443ad3b699fd5dbd", 4611686018427387904L)
                ? (ValueConsumer<Result>) PatchProxy.accessDispatch(new Object[]{this}, null, UnbindResultCallback.patchRedirect, true,
                "7857545ab992da70443ad3b699fd5dbd") : new UnbindResultCallback(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "0607afef2c016c24a0af209b2bde56e7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "0607afef2c016c24a0af209b2bde56e7");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_bind_oauth);
        bindInfo = (BindInfo) BundleUtils.getSerializableExtra(getIntent(), "bind_info");
        // Without a BindInfo there is nothing to draw, and updateBindViews and onClick would
        // dereference null, so the screen closes at once.
        if (bindInfo == null) {
            finish();
            return;
        }
        // The unbind task is created once per activity and reused for every confirmed unlink. Its
        // request wraps an OAuthTypeParam built for this activity in ClickActionHelper.
        unbindRequest = PassportServices.getInstance().createService(ServiceType.TYPE_UNBIND_OAUTH);
        unbindRequest.setActivity(this);
        unbindRequest.setRequest(new OAuthRequest<>(ClickActionHelper.wrap(PatchProxy.isSupport(new Object[]{this}, null,
                OAuthTypeParam.patchRedirect, true, "7ac16987cc2d70eb9a75f15a433c6071", 4611686018427387904L)
                ? (ClickAction2) PatchProxy.accessDispatch(new Object[]{this}, null, OAuthTypeParam.patchRedirect, true,
                "7ac16987cc2d70eb9a75f15a433c6071") : new OAuthTypeParam(this))));
        unbindRequest.setResultConverter(unbindCallback);

        // The bind task is likewise created once and run from onActivityResult after each
        // successful sign-in. Its request wraps an OAuthResultParam built for this activity.
        bindRequest = PassportServices.getInstance().createService(ServiceType.TYPE_BIND_OAUTH);
        bindRequest.setActivity(this);
        bindRequest.setResultConverter(bindCallback);
        bindRequest.setRequest(new OAuthRequest<>(ClickActionHelper.wrap(PatchProxy.isSupport(new Object[]{this}, null,
                OAuthResultParam.patchRedirect, true, "6d56b1a87c306aa3a50eb6322adbd187", 4611686018427387904L)
                ? (ClickAction2) PatchProxy.accessDispatch(new Object[]{this}, null, OAuthResultParam.patchRedirect, true,
                "6d56b1a87c306aa3a50eb6322adbd187") : new OAuthResultParam(this))));

        // Runs after bindInfo is loaded, because initViews draws the initial state from it.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, "a8044e016f029ba3c5921807b664aa0c",
                4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false,
                    "a8044e016f029ba3c5921807b664aa0c");
        }
        // The action bar's up arrow behaves exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b1f3ef39c2d1f8ada5abf86d842a5a58",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b1f3ef39c2d1f8ada5abf86d842a5a58");
            return;
        }
        wechatStatusView = (TextView) findViewById(R.id.bind_wechat_status);
        qqStatusView = (TextView) findViewById(R.id.bind_qq_status);
        wechatIconView = (ImageView) findViewById(R.id.bind_wechat_icon);
        qqIconView = (ImageView) findViewById(R.id.bind_qq_icon);
        // Only these two rows get this listener, so in onClick any view other than the QQ row is
        // treated as the WeChat row.
        findViewById(R.id.passport_bind_wechat).setOnClickListener(this);
        findViewById(R.id.bind_qq).setOnClickListener(this);
        // The first draw uses the BindInfo from the intent. updateBindViews is package-visible and
        // takes its BindInfo as an argument, so it can redraw from a different one.
        updateBindViews(bindInfo);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
    }


    void updateBindViews(BindInfo bindInfo) {
        if (PatchProxy.isSupport(new Object[]{bindInfo}, this, quickRedirect, false, "edce780de0292bac95f362c0aa216bc3",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bindInfo}, this, quickRedirect, false, "edce780de0292bac95f362c0aa216bc3");
            return;
        }
        // An icon shows as linked only when the platform's status exists and isBinded is exactly
        // 1. A null weixin status, for example, shows the disabled WeChat icon.
        if (bindInfo.weixin != null && bindInfo.weixin.isBinded == 1) {
            wechatIconView.setImageResource(R.drawable.passport_ic_wechat);
        } else {
            wechatIconView.setImageResource(R.drawable.passport_ic_wechat_disabled);
        }
        // The status text is worked out separately by getBindStatusText, which checks isBinded()
        // on the status object.
        wechatStatusView.setText(getBindStatusText(bindInfo.weixin));

        if (bindInfo.tencent != null && bindInfo.tencent.isBinded == 1) {
            qqIconView.setImageResource(R.drawable.passport_ic_qq);
        } else {
            qqIconView.setImageResource(R.drawable.passport_ic_qq_disabled);
        }
        qqStatusView.setText(getBindStatusText(bindInfo.tencent));
    }

    private String getBindStatusText(BindStatus status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, quickRedirect, false, "629dc99bee8dc141d864a3f4a5e874a2",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{status}, this, quickRedirect, false,
                    "629dc99bee8dc141d864a3f4a5e874a2");
        }
        // For a linked status, the nickname is shown, or the generic linked text when the nickname
        // is null or empty. A null or unlinked status shows the unlinked text.
        if (status != null && status.isBinded()) {
            if (TextUtils.isEmpty(status.nickName)) {
                return getString(R.string.passport_bind_oauth_binded);
            }
            return status.nickName;
        }
        return getString(R.string.passport_bind_oauth_unbind);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "b23a49b9bcfcbec8a9fed1f6739fe506",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "b23a49b9bcfcbec8a9fed1f6739fe506");
            return;
        }
        String platform;
        // Stays false unless the tapped platform's status exists with isBinded equal to 1, and
        // that choice decides between unlinking and signing in.
        boolean binded = false;
        if (v.getId() == R.id.bind_qq) {
            platform = "tencent";
            if (bindInfo.tencent != null && bindInfo.tencent.isBinded == 1) {
                // bindPlatform is written only in the linked case. Tapping an unlinked platform
                // therefore leaves its earlier value in place.
                bindPlatform = "tencent";
                binded = true;
            }
        } else {
            platform = "weixin";
            if (bindInfo.weixin != null && bindInfo.weixin.isBinded == 1) {
                bindPlatform = "weixin";
                binded = true;
            }
        }

        if (binded) {
            // A separate PatchProxy check that guards only the unlink-dialog branch.
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ef15cbccccc39a055c5ea27c596e9f86",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ef15cbccccc39a055c5ea27c596e9f86");
                return;
            }
            // The dialog closes on back or on a touch outside it. Its confirm button gets a
            // RetryClickListener created for this activity, and its cancel button gets the shared
            // DismissClickListener.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            AlertDialog dialog = dialogBuilder.create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // The message names the platform through getPlatformName(bindPlatform), which was set
            // just above for this tap.
            dialog.setMessage(getString(R.string.passport_unbind_account, getPlatformName(bindPlatform)));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.passport_unbind_confirm), RetryClickListener.create(this));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.passport_unbind_cancel), DismissClickListener.getInstance());
            dialog.show();
        } else {
            // The platform key is passed to the OAuth plugin. If the plugin returns no intent, the
            // tap does nothing.
            Intent intent = PluginManager.getInstance().getOAuthPlugin().getOAuthIntent(platform);
            if (intent != null) {
                // Request code 0 is the only code onActivityResult handles.
                startActivityForResult(intent, 0);
            }
        }
    }

    private String getPlatformName(String platform) {
        if (PatchProxy.isSupport(new Object[]{platform}, this, quickRedirect, false, "99c7ff5d7ae0ba2586a47df927363e99",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{platform}, this, quickRedirect, false,
                    "99c7ff5d7ae0ba2586a47df927363e99");
        }
        // Maps "tencent" to the QQ label and "weixin" to the WeChat label. Any other value,
        // including null, yields an empty name.
        if (TextUtils.equals(platform, "tencent")) {
            return getString(R.string.passport_bind_oauth_qq);
        } else if (TextUtils.equals(platform, "weixin")) {
            return getString(R.string.passport_bind_oauth_wechat);
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, quickRedirect, false, "1ed87662867cadd44b5dd0067126385f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, quickRedirect, false, "1ed87662867cadd44b5dd0067126385f");
            return;
        }
        // Results for any request code other than the one used in onClick are ignored.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // The parsed result is stored on the activity before the bind task runs. A null
                // parse result stops here, so no bind request is made.
                oauthResult = PluginManager.getInstance().getOAuthPlugin().parseOAuthResult(data);
                if (oauthResult == null) {
                    return;
                }

                bindRequest.execute();
            } else if (resultCode == RESULT_CANCELED) {
                PluginManager.getInstance().getOAuthPlugin();
                String message = null;
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.makeSnackbarWithText(getWindow().getDecorView().findViewById(android.R.id.content), message).show();
                }
            }
        }
    }

    /**
     * Takes the same arguments as DialogInterface.OnClickListener.onClick. The which argument is
     * not used, so every button simply closes the dialog.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, null, quickRedirect, true, "2d720b9ccab5399fee803dd892d2b916",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, null, quickRedirect, true, "2d720b9ccab5399fee803dd892d2b916");
            return;
        }
        dialog.dismiss();
    }
}
