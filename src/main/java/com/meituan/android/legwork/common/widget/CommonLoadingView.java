package com.meituan.android.legwork.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 页面的加载与出错状态：加载中显示进度；出错时显示图片、文案和“重新加载”，点击重新加载交给 OnClickListener。
 */
public class CommonLoadingView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final View progressView;
    public final LinearLayout errorLayout;
    public final ImageView errorImage;
    public final TextView errorText;
    public final TextView retryView;

    public CommonLoadingView(Context context) {
        this(context, null);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorLayout = new LinearLayout(context);
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        errorImage = new ImageView(context);
        errorText = new TextView(context);
        errorText.setTextColor(0xFF666666);
        retryView = new TextView(context);
        retryView.setText("\u91cd\u65b0\u52a0\u8f7d");
        retryView.setTextColor(0xFF333333);
        retryView.setPadding(24, 24, 24, 24);
        errorLayout.addView(errorImage);
        errorLayout.addView(errorText);
        errorLayout.addView(retryView);
        errorLayout.setVisibility(View.GONE);
        addView(errorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** 点击“重新加载” */
    public void setOnRefreshListener(View.OnClickListener listener) {
        retryView.setOnClickListener(listener);
    }
}
