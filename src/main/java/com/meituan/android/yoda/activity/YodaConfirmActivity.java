package com.meituan.android.yoda.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaCallbackWrapper;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.callbacks.DispatchCallback;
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
        new DispatchCallback(this, new YodaCallbackWrapper() {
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
        }).checkStatus(requestCode);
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
