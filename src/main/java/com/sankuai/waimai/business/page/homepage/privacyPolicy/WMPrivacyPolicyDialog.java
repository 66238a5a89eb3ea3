package com.sankuai.waimai.business.page.homepage.privacyPolicy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;

/**
 * Asks the user to accept the privacy policy; the listener hears acceptance, refusal or a dismiss.
 */
public class WMPrivacyPolicyDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {
    private final PrivacyPolicyListener listener;
    private boolean answered;

    public interface PrivacyPolicyListener {
        void onPolicyAccepted(DialogInterface dialogInterface);

        void onPolicyDismissed(DialogInterface dialogInterface);

        void onPolicyRefused();
    }

    public WMPrivacyPolicyDialog(Context context, PrivacyPolicyListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_page_privacy_policy_dialog);
        ((TextView) findViewById(R.id.privacy_policy_content)).setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.privacy_policy_accept).setOnClickListener(this);
        findViewById(R.id.privacy_policy_refuse).setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
    }

    @Override
    public void onClick(View v) {
        answered = true;
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.privacy_policy_accept) {
            listener.onPolicyAccepted(this);
        } else {
            listener.onPolicyRefused();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (!answered && listener != null) {
            listener.onPolicyDismissed(dialog);
        }
    }
}
