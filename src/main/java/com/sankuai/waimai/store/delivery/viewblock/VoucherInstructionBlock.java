/*
 * Makes the voucher instruction row clickable. onViewCreated finds the text and its container, and
 * a tap opens routeUrl through the Router. The fields are public so the owner can fill in the text
 * and the link.
 */
package com.sankuai.waimai.store.delivery.viewblock;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.router.Router;

/**
 * 购物券使用说明块
 */
public final class VoucherInstructionBlock extends BaseBlock {
    // 使用说明跳转的链接
    public String routeUrl;
    public TextView instructionText;
    public LinearLayout instructionContainer;

    public VoucherInstructionBlock(final Context context) {
        super(context);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        // 初始化View
        instructionText = findView(R.id.layout_voucher_instruction);
        instructionContainer = findView(R.id.layout_voucher_instruction_container);
        instructionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // routeUrl is read at tap time, so it may be set after the view is created; a null
                // or empty URL, or a missing context, makes the tap do nothing.
                if (!TextUtils.isEmpty(routeUrl) && getContext() != null) {
                    Router.open(getContext(), routeUrl);
                }
            }
        });
    }
}
