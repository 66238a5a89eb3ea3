/*
 * Builds a cancelable confirmation dialog from an inflated layout and adds plain text buttons for
 * ButtonItems. The constructor builds the dialog and fixes the button size, so the inflated views
 * and button dimensions are ready before any addButton call. A caller can trim a list with
 * filterButtons, add each item with addButton (usually into buttonLayout), and set order and
 * clickListener. A click reads the ButtonItem back from the view tag, logs for the two kept codes,
 * passes the code to clickListener and closes the dialog.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.ButtonItem;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.widget.dialog.SafeTouchDialog;

import java.util.List;

/**
 * 无骑手确认弹窗
 */
public final class NoRiderConfirmDialog implements View.OnClickListener {
    /**
     * Every method checks this first. When PatchProxy reports a patch for the call, the patched
     * code runs and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // UI控件
    public Dialog dialog;

    /**
     * Optional. onClick skips it when it is null but still dismisses the dialog.
     */
    public OnButtonClickListener clickListener;

    // 上下文
    private Context context;

    // 视图容器
    private ViewGroup contentView;

    // 图标
    public ImageView imageView;

    // 标题
    public TextView titleView;

    // 按钮布局
    public FrameLayout buttonLayout;

    // 按钮共用背景图
    private GradientDrawable buttonBackground;

    // 当前订单数据
    public OrderDetailResponse order;

    // 按钮字体大小
    private int buttonTextSize = 0;

    // 按钮宽度
    private int buttonWidth = 0;

    // 按钮高度
    private int buttonHeight = 0;

    /**
     * 按钮点击回调
     */
    public interface OnButtonClickListener {
        void onButtonClick(View view, int action);
    }

    /**
     * 构造
     */
    public NoRiderConfirmDialog(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        this.context = context;
        // getDialog fills contentView, titleView, imageView and buttonLayout as side effects, so
        // those fields are usable once the constructor returns.
        dialog = getDialog();
        // The sizes are converted from dp once here and reused by every addButton call. The text
        // size stays a dp value and is applied with COMPLEX_UNIT_DIP.
        buttonWidth = DisplayUtils.dp2px(context, 123);
        buttonHeight = DisplayUtils.dp2px(context, 36);
        buttonTextSize = 16;
    }

    /**
     * 创建弹窗
     */
    private Dialog getDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // The view is inflated with no parent, so the root takes no layout params from the XML.
        // The next steps give it a fixed 330dp width and a wrapped height.
        contentView = (ViewGroup) View.inflate(context, R.layout.wm_order_detail_dailog_no_rider_confirm, null);
        titleView = (TextView) contentView.findViewById(R.id.no_rider_confirm_title);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dp2px(context, 330), FrameLayout.LayoutParams.WRAP_CONTENT);
        imageView = (ImageView) contentView.findViewById(R.id.no_rider_confirm_img);
        buttonLayout = (FrameLayout) contentView.findViewById(R.id.no_rider_confirm_btn_layout);

        // 设置容器参数
        contentView.setLayoutParams(layoutParams);

        // 设置窗口参数
        SafeTouchDialog dialog = new SafeTouchDialog(context);
        // The window wraps its content, so the dialog width comes from the 330dp params set on
        // contentView.
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(contentView);
        // A back press cancels the dialog, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 添加按钮
     */
    public void addButton(ButtonItem item, int gravity, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{item, gravity, parent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, gravity, parent}, this, changeQuickRedirect, false, "");
            return;
        }
        // 视图
        TextView textView = new TextView(context);
        // These are FrameLayout params, so the caller's gravity places the button only when parent
        // is a FrameLayout such as buttonLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(buttonWidth, buttonHeight);
        layoutParams.gravity = gravity;
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xff33312d);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
        textView.setText(item.title);
        // The tag carries the item to onClick, which ignores any view without a ButtonItem tag.
        textView.setTag(item);

        // 样式
        if (buttonBackground == null) {
            buttonBackground = new GradientDrawable();
            buttonBackground.setShape(GradientDrawable.RECTANGLE);
            buttonBackground.setCornerRadius(DisplayUtils.dp2px(context, 2));
            buttonBackground.setStroke(DisplayUtils.dp2px(context, 0.5f), 0xff999794);
            buttonBackground.setColor(0xffffffff);
        }
        textView.setBackground(buttonBackground);

        // 事件
        textView.setOnClickListener(this);

        // 添加
        parent.addView(textView);
    }

    /**
     * 仅保留 code 为 2045、2046 的按钮
     */
    public List<ButtonItem> filterButtons(List<ButtonItem> buttonItems) {
        if (PatchProxy.isSupport(new Object[]{buttonItems}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List<ButtonItem>) PatchProxy.accessDispatch(new Object[]{buttonItems}, this, changeQuickRedirect, false, "");
        }
        // Edits the given list in place and returns that same list, so the list must be non-null
        // and support remove. After a removal, i-- keeps the index on the element that slid into
        // slot i. For codes [2045, 7, 2046], i=1 removes 7, i drops to 0 and the loop brings it
        // back to 1 to check 2046, leaving [2045, 2046].
        for (int i = 0; i < buttonItems.size(); i++) {
            ButtonItem item = buttonItems.get(i);
            if (item.code != 2045
                    && item.code != 2046) {
                buttonItems.remove(i--);
            }
        }
        return buttonItems;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        Object tag = view.getTag();
        // A view with no ButtonItem tag returns here, so neither the listener nor dismiss runs.
        if (tag == null || !(tag instanceof ButtonItem)) {
            return;
        }
        ButtonItem item = (ButtonItem) tag;
        // Only the two kept codes are logged; any other code still reaches the listener.
        switch (item.code) {
            case 2045:
                reportOrderClick("");
                break;
            case 2046:
                reportOrderClick("");
                break;
            default:
                break;
        }
        // 按钮事件
        if (clickListener != null) {
            clickListener.onButtonClick(view, item.code);
        }
        // Runs after the listener on every tagged click, so the listener sees the dialog still
        // open.
        dismiss();
    }

    private void reportOrderClick(String judasCid) {
        if (PatchProxy.isSupport(new Object[]{judasCid}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{judasCid}, this, changeQuickRedirect, false, "");
            return;
        }
        // order is set by the caller. Without it or its orderCommonInfo, nothing is logged.
        if (order == null || order.orderCommonInfo == null) {
            return;
        }
        JudasLogger.event(judasCid)
                .action("")
                .put("order_id", order.orderIdText)
                .put("order_status", order.orderCommonInfo.orderStatus)
                .put("status_code", order.orderCommonInfo.statusCode)
                .send();
    }

    /**
     * 关闭弹窗
     */
    private void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Only a showing dialog is dismissed, so a repeat call after closing does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
