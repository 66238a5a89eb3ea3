/*
 * Shows a description that folds to collapsedLines lines and toggles on a tap of its container.
 * setDescription resets the state and lays the text out with no line limit; a one-shot pre-draw
 * listener then reads the real line count through applyLineCount and clamps the text at once if it
 * is too long. Later clicks flip the state through setExpanded with a 200 ms maxLines animation.
 * currentLines, expanded and the fold icon are the shared state, and clicks before setDescription
 * do nothing because currentLines is still 0.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

public final class ExpandableDescription implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect patchRedirect;
    private View foldIcon;
    private ViewGroup container;
    private TextView descriptionView;

    /**
     * Line limit for the folded state, default 5; it is read on each check, so a new value applies
     * from the next setDescription or click.
     */
    public int collapsedLines;
    /**
     * Full line count of the current text as last measured; 0 until the pre-draw pass runs.
     */
    private int currentLines;
    /**
     * Set true when setExpanded clamps the text to collapsedLines and false when it shows every
     * line; onClick flips it.
     */
    private boolean expanded;

    public ExpandableDescription(ViewGroup container) {
        Object[] objArr = {container};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9dd9ea5ef5ac413bd46cf4b48870e3d9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9dd9ea5ef5ac413bd46cf4b48870e3d9");
            return;
        }
        this.collapsedLines = 5;
        this.currentLines = 0;
        this.expanded = false;
        this.container = container;
        foldIcon = container.findViewById(R.id.img_fold);
        descriptionView = container.findViewById(R.id.txt_description);
        // setOnClickListener also makes the container clickable; applyLineCount later sets
        // clickability to whether the text is long enough to fold.
        container.setOnClickListener(this);
    }

    public final void setDescription(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be4f4b825651737fe5f226913ecda094", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be4f4b825651737fe5f226913ecda094");
            return;
        }
        // Resets before new text: currentLines 0, expanded false, fold icon hidden, container not
        // clickable.
        applyLineCount(0);
        descriptionView.setText(text);
        // Lifting the limit lets the layout hold every line, so the pre-draw count is the full
        // count and not a previously clamped one.
        descriptionView.setMaxLines(Integer.MAX_VALUE);
        // Null or empty text hides the whole block and registers no listener, leaving the state as
        // just reset.
        if (TextUtils.isEmpty(text)) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        try {
            // Waiting for the next draw pass is what gets a laid-out line count; if registering
            // fails the exception goes to LogUtils2 and the text stays unlimited with no fold
            // icon.
            descriptionView.getViewTreeObserver().addOnPreDrawListener(this);
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
    }


    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fde0c5ebd9b825f36d589fc4e79cc249", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fde0c5ebd9b825f36d589fc4e79cc249");
        } else {
            // Example with collapsedLines 5 and currentLines 9, text clamped: a click calls
            // setExpanded(false, true) and animates maxLines 5 to 9; the next click animates 9
            // back to 5.
            setExpanded(!expanded, true);
        }
    }

    @Override
    public final boolean onPreDraw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d3cb11282810c11ec1e5b222a67cf71", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d3cb11282810c11ec1e5b222a67cf71");
        }
        try {
            // Removed first so this runs once per setDescription, not on every frame.
            descriptionView.getViewTreeObserver().removeOnPreDrawListener(this);
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        int lineCount = descriptionView.getLineCount();
        applyLineCount(lineCount);
        if (lineCount > collapsedLines) {
            setExpanded(true, false);
        }
        // Returning false cancels this frame, so the first frame drawn already uses the clamped
        // limit.
        return false;
    }

    private void applyLineCount(int lineCount) {
        Object[] objArr = {Integer.valueOf(lineCount)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef6851a1267c16b2559b93ede366a259", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef6851a1267c16b2559b93ede366a259");
            return;
        }
        this.currentLines = lineCount;
        boolean overCollapsedLimit = isOverCollapsedLimit(lineCount);
        // Text that is not over the limit never stays marked as clamped; the reset count of 0 also
        // lands here.
        if (!overCollapsedLimit) {
            this.expanded = false;
        }
        container.setClickable(overCollapsedLimit);
        foldIcon.setVisibility(overCollapsedLimit ? View.VISIBLE : View.GONE);
    }

    private boolean isOverCollapsedLimit(int lineCount) {
        // Strict comparison: with the default 5, a 5-line text cannot fold and a 6-line one can.
        return lineCount > this.collapsedLines;
    }

    private void setExpanded(boolean expand, boolean animate) {
        Object[] objArr = {Byte.valueOf(expand ? (byte) 1 : (byte) 0), Byte.valueOf(animate ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd04c6ae725237ce1685205160efd502", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd04c6ae725237ce1685205160efd502");
            return;
        }
        // Does nothing for text within the limit, including before measurement when currentLines
        // is 0.
        if (!isOverCollapsedLimit(currentLines)) {
            return;
        }
        expanded = expand;
        // The fold icon is selected while every line is shown and unselected while clamped.
        foldIcon.setSelected(!expand);
        int maxLines = expand ? collapsedLines : currentLines;
        if (animate) {
            try {
                int from = expand ? currentLines : collapsedLines;
                // ObjectAnimator drives TextView.setMaxLines through the "maxLines" property; if
                // it throws, expanded and the icon have already changed while the limit stays as
                // it was.
                ObjectAnimator.ofInt(descriptionView, "maxLines", from, maxLines).setDuration(200).start();
            } catch (Exception e) {
                LogUtils2.logException(e);
            }
        } else {
            descriptionView.setMaxLines(maxLines);
        }
    }

}
