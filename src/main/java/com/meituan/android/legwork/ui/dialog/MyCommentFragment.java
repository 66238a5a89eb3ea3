package com.meituan.android.legwork.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.android.legwork.bean.comment.OrderComment;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;

/**
 * 我的评价：满意度、标签和评价内容；未审核的评价可以修改（CommentListener）
 */
public class MyCommentFragment extends BaseDialogFragment {
    private static final String KEY_COMMENT = "comment";

    public interface CommentListener {
        /** 修改评价 */
        void onCommentSubmitted();
    }

    public CommentListener listener;

    public static MyCommentFragment newInstance(OrderComment comment, CommentListener listener) {
        MyCommentFragment fragment = new MyCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_COMMENT, comment);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        OrderComment comment = getArguments() == null ? null : (OrderComment) getArguments().getSerializable(KEY_COMMENT);
        if (comment == null) {
            comment = new OrderComment();
        }
        LinearLayout panel = DialogViews.panel(getContext());
        DialogViews.text(panel, "\u6211\u7684\u8bc4\u4ef7", Color.BLACK);
        if (!TextUtils.isEmpty(comment.riderName)) {
            DialogViews.text(panel, comment.riderName, Color.DKGRAY);
        }
        if (comment.satisfaction != -1) {
            DialogViews.text(panel, comment.satisfaction == 1 ? "\u6ee1\u610f" : "\u4e0d\u6ee1\u610f", Color.DKGRAY);
        }
        if (comment.tags != null && !comment.tags.isEmpty()) {
            DialogViews.text(panel, TextUtils.join(" / ", comment.tags), Color.DKGRAY);
        }
        if (!TextUtils.isEmpty(comment.description)) {
            DialogViews.text(panel, comment.description, Color.DKGRAY);
        }
        if (!comment.audited) {
            DialogViews.button(panel, "\u4fee\u6539\u8bc4\u4ef7").setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCommentSubmitted();
                }
                panel.post(MyCommentDismissRunnable.create(this));
            });
        }
        DialogViews.button(panel, "\u5173\u95ed").setOnClickListener(v -> dismiss());
        return panel;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }
}
