package com.sankuai.waimai.platform.widget.text;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Folds a long text to its first maxLines lines: once the text is laid out it measures the lines,
 * and while folded and longer than maxLines shows only those; the callback shows the fold button
 * while there is more to see and hears when the text is unfolded or folded.
 */
public class ContentFolder {
    public static ChangeQuickRedirect patchRedirect;

    public interface FoldCallback {
        void showFoldButton(boolean show);

        void onFoldChanged(boolean isFolded);
    }

    public TextView textView;
    public boolean folded;
    public FoldCallback callback;
    private final int maxLines;
    private int lineCount;

    public ContentFolder(TextView textView, int maxLines) {
        this.textView = textView;
        this.maxLines = maxLines;
    }

    /** Starts over for a new text: its line count (0 before it is measured) and fold state. */
    public void updateState(int lineCount, boolean folded) {
        this.lineCount = lineCount;
        this.folded = folded;
        textView.setMaxLines(Integer.MAX_VALUE);
    }

    /** Counts the text's lines; before the text view is laid out it counts once it is. */
    public void measureLines() {
        if (textView.getLayout() == null) {
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (textView.getLayout() != null) {
                        measureLines();
                        applyFold();
                    }
                }
            });
            return;
        }
        lineCount = textView.getLineCount();
    }

    public void applyFold() {
        boolean foldable = lineCount > maxLines;
        textView.setMaxLines(foldable && folded ? maxLines : Integer.MAX_VALUE);
        if (callback != null) {
            callback.showFoldButton(foldable && folded);
        }
    }

    public void setFolded(boolean folded) {
        this.folded = folded;
        applyFold();
        if (callback != null) {
            callback.onFoldChanged(folded);
        }
    }
}
