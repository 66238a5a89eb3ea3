package com.meituan.android.legwork.ui.component.orderDetail;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 订单详情底部的操作按钮：1 取消订单，2 去支付，3 再来一单，4 评价，5 联系客服，6 加小费，7 支付商品费。
 * 按钮的 tag 是 type，点击交给 ButtonCallback。
 */
public class ButtonHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;

    public interface ButtonCallback {
        void onButtonClick(int buttonId);
    }

    public final int type;
    public final String text;
    public TextView textView;

    public ButtonHolder(int type) {
        this(type, null);
    }

    public ButtonHolder(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
