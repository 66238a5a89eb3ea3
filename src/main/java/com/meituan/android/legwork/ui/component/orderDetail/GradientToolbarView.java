package com.meituan.android.legwork.ui.component.orderDetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 订单详情页的标题栏：随页面滚动由透明渐变为白色（setGradient 0~1）。地图全屏时只留下浮动的返回按钮。
 * 标题栏左边返回，右边联系客服。
 */
public class GradientToolbarView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;

    /** 页面对标题栏按钮的处理 */
    public interface GradientToolbarListener {
        void onNavigationBackClick();

        void onCustomerServiceClick();
    }

    /** 返回按钮 */
    public interface OnToolbarClickListener {
        void onBackClick();

        void onStatusMapRequested();
    }

    /** 右侧按钮 */
    public interface ClickCallback {
        void onClick();
    }

    public final View titleBar;
    public final View floatBackButton;
    private final TextView backView;
    private final TextView titleView;
    private final TextView rightView;
    public OnToolbarClickListener backListener;
    public ClickCallback clickCallback;

    public GradientToolbarView(Context context) {
        this(context, null);
    }

    public GradientToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = DisplayUtils.dpToPx(48);
        FrameLayout bar = new FrameLayout(context);
        backView = newButton(context, "\u8fd4\u56de", Gravity.START | Gravity.CENTER_VERTICAL);
        titleView = newButton(context, "\u8ba2\u5355\u8be6\u60c5", Gravity.CENTER);
        rightView = newButton(context, "\u5ba2\u670d", Gravity.END | Gravity.CENTER_VERTICAL);
        bar.addView(backView);
        bar.addView(titleView);
        bar.addView(rightView);
        titleBar = bar;
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        TextView floatBack = newButton(context, "\u8fd4\u56de", Gravity.START | Gravity.CENTER_VERTICAL);
        floatBack.setBackgroundColor(Color.WHITE);
        floatBackButton = floatBack;
        floatBackButton.setVisibility(View.GONE);
        addView(floatBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        backView.setOnClickListener(ToolbarBackClickListener.create(this));
        floatBackButton.setOnClickListener(ToolbarBackClickListener.create(this));
        titleView.setOnClickListener(GradientToolbarClickListener.create(this));
        rightView.setOnClickListener(ToolbarCallbackClickListener.create(this));
        setGradient(0f);
    }

    private static TextView newButton(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        int padding = DisplayUtils.dpToPx(12);
        view.setPadding(padding, 0, padding, 0);
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    /**
     * 页面处理返回与客服
     */
    public void setListener(final GradientToolbarListener listener) {
        backListener = listener == null ? null : new OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                listener.onNavigationBackClick();
            }

            @Override
            public void onStatusMapRequested() {
            }
        };
        clickCallback = listener == null ? null : listener::onCustomerServiceClick;
    }

    /**
     * @param fraction 0 透明，1 白底黑字的标题栏
     */
    public void setGradient(float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        titleBar.setBackgroundColor(Color.argb((int) (255 * f), 255, 255, 255));
        titleView.setAlpha(f);
    }

    public void setIconRightVisible(boolean visible) {
        rightView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBackIconVisible(boolean visible) {
        backView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
