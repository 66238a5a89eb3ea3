package com.sankuai.waimai.platform.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sankuai.waimai.platform.domain.core.comment.CommentGood;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment's text in which the goods it names are links: showGoodsSpans marks each good's name
 * in the text, and a tap on one tells the listener which good it was.
 */
public class CommentTextView extends TextView {

    public interface OnSpanTextListener {
        void onSpanClick(View view, CommentGood commentGood);
    }

    private final List<CommentGood> commentGoods = new ArrayList<>();
    private OnSpanTextListener spanTextListener;

    public CommentTextView(Context context) {
        super(context);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSpanTextListener(OnSpanTextListener listener) {
        this.spanTextListener = listener;
    }

    public void setCommentGoodList(List<CommentGood> goods) {
        commentGoods.clear();
        if (goods != null) {
            commentGoods.addAll(goods);
        }
    }

    /** Makes each occurrence of a good's name in the text a link to that good. */
    public void showGoodsSpans() {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text) || commentGoods.isEmpty()) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        String plain = text.toString();
        boolean linked = false;
        for (final CommentGood good : commentGoods) {
            if (good == null || TextUtils.isEmpty(good.name)) {
                continue;
            }
            int start = plain.indexOf(good.name);
            while (start >= 0) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (spanTextListener != null) {
                            spanTextListener.onSpanClick(widget, good);
                        }
                    }
                }, start, start + good.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                linked = true;
                start = plain.indexOf(good.name, start + good.name.length());
            }
        }
        if (linked) {
            setText(spannable);
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
