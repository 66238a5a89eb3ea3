/*
 * Inflates the pickup-and-delivery bottom pay bar into a caller-supplied RelativeLayout and caches
 * its distance label, total-amount text, icon and container, and submit button. The setters and
 * click hooks only write into those cached views, so init must run before any of them. The
 * total-amount click is wrapped so that taps are dropped while the amount text contains a dash or
 * no listener was given. Weight and discount setters do nothing here.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;

/**
 * 取送件 底部支付栏
 */
public class SendPreviewSubmitBar implements SendSubmitCell {

    protected Context mContext;

    protected View mRoot;

    protected TextView distanceTv;
    protected TextView deliveryTotalAmountTv;
    protected LinearLayout deliveryTotalAmountContainer;
    protected ImageView deliveryTotalAmountIv;
    protected TextView submitTv;

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout relativeLayout) {
        this.mContext = context;
        // With attachToRoot set to true, LayoutInflater returns the passed root, so mRoot is the
        // RelativeLayout itself and the lookups below search the whole container.
        mRoot = LayoutInflater.from(context).inflate(R.layout.legwork_ab_send_preview_submit, relativeLayout, true);
        distanceTv = (TextView) mRoot.findViewById(R.id.legwork_send_distance);
        ((TextView)mRoot.findViewById(R.id.legwork_default_total_description)).setText(Html.fromHtml(mContext.getString(R.string.legwork_send_price_total)));
        deliveryTotalAmountTv = (TextView) mRoot.findViewById(R.id.legwork_send_delivery_total_amount);
        deliveryTotalAmountContainer = (LinearLayout) mRoot.findViewById(R.id.legwork_send_delivery_total_amount_ll);
        deliveryTotalAmountIv = (ImageView) mRoot.findViewById(R.id.legwork_send_delivery_total_amount_iv);
        submitTv = (TextView) mRoot.findViewById(R.id.legwork_send_submit);

    }

    @Override
    public void setTotalAmount(String amount, int sp) {
        deliveryTotalAmountTv.setText(amount);
        // TextView.setTextSize with a single argument treats the value as sp, so passing 14 gives
        // 14sp text.
        deliveryTotalAmountTv.setTextSize(sp);
    }

    @Override
    public void setTotalAmountImage(int resId) {
        deliveryTotalAmountIv.setImageResource(resId);
    }

    @Override
    public void setDistance(String distance) {
        distanceTv.setText(distance);
    }

    @Override
    public void clickSubmit(View.OnClickListener listener) {
        submitTv.setOnClickListener(listener);
    }

    @Override
    public void clickTotalAmount(View.OnClickListener listener) {
        // The checks run at tap time against the current text: an amount of "--" is ignored, while
        // "12.5" with a non-null listener is forwarded.
        deliveryTotalAmountContainer.setOnClickListener(v -> {
            if (deliveryTotalAmountTv.getText().toString().contains("-")) {
                return;
            }
            if (listener == null) {
                return;
            }

            listener.onClick(v);
        });
    }

    @Override
    public void setTotalAmountClickable(boolean clickable) {
        // Android's setOnClickListener makes a view clickable again, so calling clickTotalAmount
        // after setTotalAmountClickable(false) re-enables taps; order matters.
        deliveryTotalAmountContainer.setClickable(clickable);
    }

    @Override
    public void setSubmitCanClick(boolean clickable) {
        // Same ordering rule as the amount container: a later clickSubmit call turns clickability
        // back on.
        submitTv.setClickable(clickable);
    }

    //取送没有以下几个控件
    @Override
    public void setWeight(String weightStr) {

    }

    @Override
    public void setDiscount(String discountStr) {

    }

}
