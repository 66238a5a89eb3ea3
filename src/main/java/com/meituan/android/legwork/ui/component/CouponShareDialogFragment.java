package com.meituan.android.legwork.ui.component;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.legwork.utils.DisplayUtils;
import com.squareup.picasso.Picasso;

/**
 * 订单完成后的分享领券弹窗：主副文案、图片和分享按钮；分享、关闭和消失交给 ShareCallback
 */
public class CouponShareDialogFragment extends DialogFragment {

    public interface ShareCallback {
        void onShare(DialogFragment dialog);

        void onCancel(DialogFragment dialog);

        void onDismiss(DialogFragment dialog);
    }

    public ShareCallback callback;

    public static CouponShareDialogFragment newInstance(String mainText, String assistText, String buttonText, String icon) {
        CouponShareDialogFragment fragment = new CouponShareDialogFragment();
        Bundle args = new Bundle();
        args.putString("mainText", mainText);
        args.putString("assistText", assistText);
        args.putString("buttonText", buttonText);
        args.putString("icon", icon);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setBackgroundColor(Color.WHITE);
        int padding = DisplayUtils.dp2px(16);
        panel.setPadding(padding, padding, padding, padding);
        String icon = args.getString("icon");
        if (!TextUtils.isEmpty(icon)) {
            ImageView image = new ImageView(getContext());
            Picasso.with(getContext()).load(icon).into(image);
            panel.addView(image, new LinearLayout.LayoutParams(DisplayUtils.dp2px(80), DisplayUtils.dp2px(80)));
        }
        panel.addView(text(args.getString("mainText"), Color.BLACK));
        panel.addView(text(args.getString("assistText"), Color.DKGRAY));
        TextView share = text(TextUtils.isEmpty(args.getString("buttonText")) ? "\u5206\u4eab" : args.getString("buttonText"), Color.WHITE);
        share.setBackgroundColor(0xFFFF8A00);
        share.setMinHeight(DisplayUtils.dp2px(44));
        share.setOnClickListener(v -> {
            if (callback != null) {
                callback.onShare(this);
            }
            dismiss();
        });
        panel.addView(share);
        TextView close = text("\u5173\u95ed", Color.DKGRAY);
        close.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancel(this);
            }
            dismiss();
        });
        panel.addView(close);
        return panel;
    }

    private TextView text(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, DisplayUtils.dp2px(6), 0, DisplayUtils.dp2px(6));
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss(this);
        }
    }
}
