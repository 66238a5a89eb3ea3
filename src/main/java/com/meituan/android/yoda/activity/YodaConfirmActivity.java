package com.meituan.android.yoda.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaCallbackWrapper;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.action.ActionDispatcher;
import com.meituan.android.yoda.callbacks.DispatchCallback;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;

/**
 * The verification page that YodaConfirm starts (action com.meituan.android.yoda.action.VERIFY,
 * extra "requestCode"): it asks the server which verification the request code needs, shows its
 * step on the page (android.R.id.content) and tells YodaConfirm how the verification ended.
 */
public class YodaConfirmActivity extends AppCompatActivity {

    private String requestCode;
    private boolean ended;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.init(this);
        requestCode = getIntent().getStringExtra("requestCode");
        if (TextUtils.isEmpty(requestCode)) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(PluginManager.getInstance().getBaseUrl())) {
            PluginManager.getInstance().init();
        }
        new DispatchCallback(this, new PageListener()).checkStatus(requestCode);
    }

    /**
     * How the verification goes on: its end is told to YodaConfirm; a further step the server
     * names (onNextVerify) or another group of ways the user chose (onStart) is shown on the page.
     */
    private final class PageListener implements YodaCallbackWrapper, VerifyListener {

        @Override
        public void onStart(String code, int group, Bundle bundle) {
            ActionDispatcher.getHandler(71).dispatch(group, code, YodaConfirmActivity.this, -1, this, bundle);
        }

        @Override
        public void onNextVerify(String code, int methodId, Bundle bundle) {
            // the page's own lists (a country code to choose, ...) are not part of this app
            if (methodId < Integer.MAX_VALUE - 10) {
                ActionDispatcher.getHandler(methodId).dispatch(0, code, YodaConfirmActivity.this, -1, this, bundle);
            }
        }

        @Override
        public void onVerify(String code, String responseCode) {
            end();
            YodaConfirm.onVerified(code, responseCode);
        }

        @Override
        public void onCancel(String code) {
            end();
            YodaConfirm.onCancelled(code);
        }

        @Override
        public void onError(String code, Error error) {
            end();
            YodaConfirm.onFailed(code, error);
        }
    }

    private void end() {
        ended = true;
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!ended) {
            end();
            YodaConfirm.onCancelled(requestCode);
        }
    }
}
