package com.sankuai.waimai.platform.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Text tags laid out in lines, left to right: each tag an optional prefix with its own background,
 * a text on a background and drawables on either side. An adapter fills the tags; at most maxLine
 * lines are shown (0: all), and the tags shown are told back.
 */
public class FlowTextTagsView extends View {

    /** One tag's content and looks, filled by the adapter. */
    public static class TagItem {
        public CharSequence text;
        public CharSequence preText;
        public int textColor = 0xFF333333;
        public int preTextColor = 0xFF333333;
        public Drawable background;
        public Drawable preBackground;
        public Drawable leftDrawable;
        public Drawable rightDrawable;
        public Drawable icon;
        public int leftDrawableWidth;
        public int rightDrawableWidth;
        public int priority;
        public int drawableStyle;
        public int textStyle;
        public int style;
        public Object data;

        int left;
        int top;
        int width;
        int preWidth;
        CharSequence shownText;
    }

    public static class Tag extends TagItem {
    }

    /** Fills the tags; a subclass overrides one of the fill methods. */
    public abstract static class TagAdapter {
        FlowTextTagsView view;

        public abstract int getCount();

        public void fillTag(int position, @NonNull Tag tag) {
        }

        public void bindTag(int position, @NonNull Tag tag) {
        }

        public void bindTagView(int position, @NonNull Tag tag) {
        }

        public void onBindTag(int position, @NonNull TagItem tag) {
        }

        /** Reorders the tags before they are laid out; true if it changed the order. */
        public boolean rotateTags(LinkedList<Tag> tags) {
            return false;
        }

        /** Told the tags shown, after each layout. */
        public void fillFirstLineTags(LinkedList<Tag> shownTags) {
        }

        public void notifyDataSetChanged() {
            if (view != null) {
                view.refresh();
            }
        }
    }

    public abstract static class Adapter extends TagAdapter {
    }

    public int maxLine;
    private TagAdapter adapter;
    /** Every tag the adapter filled, and those on the lines shown. */
    public final LinkedList<Tag> tagItems = new LinkedList<>();
    public final List<Tag> lineTagItems = new ArrayList<>();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int tagPaddingLeft;
    private int tagPaddingTop;
    private int tagPaddingRight;
    private int tagPaddingBottom;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int tagLeftIconWidth;
    private boolean withEllipsize;
    private boolean showByPriority;

    public FlowTextTagsView(Context context) {
        this(context, null);
    }

    public FlowTextTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        horizontalSpacing = verticalSpacing = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.view = this;
        }
        refresh();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends TagItem> List<T> getShownTagList() {
        return (List<T>) new ArrayList<>(lineTagItems);
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public void setTextSize(float px) {
        textPaint.setTextSize(px);
        refresh();
    }

    public void setTagPadding(int left, int top, int right, int bottom) {
        tagPaddingLeft = left;
        tagPaddingTop = top;
        tagPaddingRight = right;
        tagPaddingBottom = bottom;
        refresh();
    }

    public void setSpacing(int horizontal, int vertical) {
        horizontalSpacing = horizontal;
        verticalSpacing = vertical;
        refresh();
    }

    public void setTagLeftIconWidth(int width) {
        tagLeftIconWidth = width;
        refresh();
    }

    public void setWithEllipsize(boolean withEllipsize) {
        this.withEllipsize = withEllipsize;
        refresh();
    }

    public void setShowByPriority(boolean showByPriority) {
        this.showByPriority = showByPriority;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public void setMaxLineWithRefresh(int maxLine) {
        this.maxLine = maxLine;
        refresh();
    }

    void refresh() {
        tagItems.clear();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Tag tag = new Tag();
                adapter.fillTag(i, tag);
                adapter.bindTag(i, tag);
                adapter.bindTagView(i, tag);
                adapter.onBindTag(i, tag);
                if (!TextUtils.isEmpty(tag.text) || !TextUtils.isEmpty(tag.preText)) {
                    tagItems.add(tag);
                }
            }
            if (showByPriority) {
                adapter.rotateTags(tagItems);
            }
        }
        requestLayout();
        invalidate();
    }

    private int leftWidth(TagItem tag) {
        Drawable left = tag.leftDrawable != null ? tag.leftDrawable : tag.icon;
        if (left == null) {
            return 0;
        }
        return tag.leftDrawableWidth > 0 ? tag.leftDrawableWidth : tagLeftIconWidth > 0 ? tagLeftIconWidth : left.getIntrinsicWidth();
    }

    private int rightWidth(TagItem tag) {
        if (tag.rightDrawable == null) {
            return 0;
        }
        return tag.rightDrawableWidth > 0 ? tag.rightDrawableWidth : tag.rightDrawable.getIntrinsicWidth();
    }

    private int textWidth(CharSequence text) {
        return TextUtils.isEmpty(text) ? 0 : (int) Math.ceil(textPaint.measureText(text, 0, text.length()));
    }

    private int tagHeight() {
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        return metrics.descent - metrics.ascent + tagPaddingTop + tagPaddingBottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = Integer.MAX_VALUE / 2;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        lineTagItems.clear();
        int x = 0;
        int line = 0;
        int widest = 0;
        for (Tag tag : tagItems) {
            textPaint.setTypeface(tag.textStyle == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tag.preWidth = TextUtils.isEmpty(tag.preText) ? 0 : textWidth(tag.preText) + tagPaddingLeft + tagPaddingRight;
            tag.shownText = tag.text;
            int fixed = tag.preWidth + tagPaddingLeft + tagPaddingRight + leftWidth(tag) + rightWidth(tag);
            tag.width = fixed + textWidth(tag.text);
            if (tag.width > available && (!withEllipsize || TextUtils.isEmpty(tag.text))) {
                continue;
            }
            if (x > 0 && x + horizontalSpacing + tag.width > available) {
                line++;
                x = 0;
            }
            if (maxLine > 0 && line >= maxLine) {
                break;
            }
            if (tag.width > available) {
                tag.shownText = TextUtils.ellipsize(tag.text, textPaint, Math.max(0, available - fixed), TextUtils.TruncateAt.END);
                tag.width = fixed + textWidth(tag.shownText);
            }
            tag.left = x == 0 ? 0 : x + horizontalSpacing;
            tag.top = line * (tagHeight() + verticalSpacing);
            x = tag.left + tag.width;
            widest = Math.max(widest, x);
            lineTagItems.add(tag);
        }
        int lines = lineTagItems.isEmpty() ? 0 : line + 1;
        if (maxLine > 0) {
            lines = Math.min(lines, maxLine);
        }
        int height = lines == 0 ? 0 : lines * tagHeight() + (lines - 1) * verticalSpacing;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = Math.min(width, widest + getPaddingLeft() + getPaddingRight());
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        if (adapter != null) {
            adapter.fillFirstLineTags(new LinkedList<>(lineTagItems));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        int height = tagHeight();
        for (Tag tag : lineTagItems) {
            int left = getPaddingLeft() + tag.left;
            int top = getPaddingTop() + tag.top;
            int baseline = top + tagPaddingTop - metrics.ascent;
            textPaint.setTypeface(tag.textStyle == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (tag.preWidth > 0) {
                if (tag.preBackground != null) {
                    tag.preBackground.setBounds(left, top, left + tag.preWidth, top + height);
                    tag.preBackground.draw(canvas);
                }
                textPaint.setColor(tag.preTextColor);
                canvas.drawText(tag.preText, 0, tag.preText.length(), left + tagPaddingLeft, baseline, textPaint);
            }
            int x = left + tag.preWidth;
            if (tag.background != null) {
                tag.background.setBounds(x, top, left + tag.width, top + height);
                tag.background.draw(canvas);
            }
            x += tagPaddingLeft;
            Drawable leftDrawable = tag.leftDrawable != null ? tag.leftDrawable : tag.icon;
            int leftWidth = leftWidth(tag);
            if (leftDrawable != null) {
                leftDrawable.setBounds(x, top + tagPaddingTop, x + leftWidth, top + height - tagPaddingBottom);
                leftDrawable.draw(canvas);
                x += leftWidth;
            }
            if (!TextUtils.isEmpty(tag.shownText)) {
                textPaint.setColor(tag.textColor);
                canvas.drawText(tag.shownText, 0, tag.shownText.length(), x, baseline, textPaint);
                x += textWidth(tag.shownText);
            }
            if (tag.rightDrawable != null) {
                tag.rightDrawable.setBounds(x, top + tagPaddingTop, x + rightWidth(tag), top + height - tagPaddingBottom);
                tag.rightDrawable.draw(canvas);
            }
        }
    }
}
