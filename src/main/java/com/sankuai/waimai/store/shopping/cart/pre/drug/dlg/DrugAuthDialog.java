package com.sankuai.waimai.store.shopping.cart.pre.drug.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.shopping.cart.pre.PreCallback;

/**
 * The drug store's notice before its cart goes on: the notice and a button to agree; agreeing
 * lets the cart go on, closing the dialog stops it.
 */
public final class DrugAuthDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface DialogCallback {
        void onShown();

        void onProceed();
    }

    public DialogCallback dialogCallback;
    public PreCallback preCallback;
    public final TextView contentText;

    public DrugAuthDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.wm_sc_drug_auth_dialog);
        contentText = (TextView) findViewById(R.id.txt_drug_auth_content);
        findViewById(R.id.btn_drug_auth_proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogCallback != null) {
                    dialogCallback.onProceed();
                }
                if (preCallback != null) {
                    preCallback.onReady();
                }
            }
        });
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (dialogCallback != null) {
                    dialogCallback.onShown();
                }
            }
        });
    }
}
