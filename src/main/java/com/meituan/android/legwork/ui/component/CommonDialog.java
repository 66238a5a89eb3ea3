package com.meituan.android.legwork.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * 跑腿通用弹框：标题、正文、提示行、图片或成功图标，下方取消和确定两个按钮（或只有确定一个）。
 * 点击任一按钮先关闭弹框，再通知对应的 listener。
 */
public class CommonDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView titleView;
    public TextView contentView;
    public TextView messageView;
    public ImageView imageView;
    public View successView;
    public LinearLayout buttonLayout;
    private TextView cancelButton;
    private TextView confirmButton;
    private View buttonDivider;

    public DialogListener cancelListener;
    public OnConfirmListener confirmListener;

    public CommonDialog(Context context) {
        super(context);
    }

    /** Builds the views once; later calls do nothing. */
    public void initViews() {
        if (titleView != null) {
            return;
        }
        setContentView(R.layout.legwork_common_dialog);
        titleView = (TextView) findViewById(R.id.legwork_dialog_title);
        contentView = (TextView) findViewById(R.id.legwork_dialog_content);
        messageView = (TextView) findViewById(R.id.legwork_dialog_message);
        imageView = (ImageView) findViewById(R.id.legwork_dialog_image);
        successView = findViewById(R.id.legwork_dialog_success);
        buttonLayout = (LinearLayout) findViewById(R.id.legwork_dialog_buttons);
        cancelButton = (TextView) findViewById(R.id.legwork_dialog_cancel);
        confirmButton = (TextView) findViewById(R.id.legwork_dialog_confirm);
        buttonDivider = findViewById(R.id.legwork_dialog_button_divider);
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        initViews();
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setTitleColor(int color) {
        initViews();
        titleView.setTextColor(color);
    }

    public void setContent(int resId) {
        setContent(getContext().getString(resId));
    }

    public void setContent(String content) {
        initViews();
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(int resId) {
        setMessage(getContext().getString(resId));
    }

    public void setMessage(String message) {
        initViews();
        messageView.setText(message);
    }

    public void setCancelText(int resId) {
        setCancelText(getContext().getString(resId));
    }

    public void setCancelText(String text) {
        initViews();
        cancelButton.setText(text);
    }

    public void setConfirmText(int resId) {
        setConfirmText(getContext().getString(resId));
    }

    public void setConfirmText(String text) {
        initViews();
        confirmButton.setText(text);
    }

    public void setConfirmTextColor(int color) {
        initViews();
        confirmButton.setTextColor(color);
    }

    /** Only the confirm button is left. */
    public void setSingleButton(boolean single) {
        initViews();
        cancelButton.setVisibility(single ? View.GONE : View.VISIBLE);
        buttonDivider.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        initViews();
        super.show();
    }

    public interface DialogListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
