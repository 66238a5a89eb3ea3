/*
 * Routes touches in a TextView to clickable text spans and to ClickableImageSpan, which is an
 * ImageSpan and so is not found by a ClickableSpan lookup. On ACTION_DOWN the touched span is
 * selected, and on ACTION_UP it is clicked. A DOWN or UP that hits no span clears the selection.
 * getInstance hands out one lazily created instance, which holds no per-view fields.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.utils.clickablespan;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClickableLinkMovementMethod extends LinkMovementMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ClickableLinkMovementMethod instance;

    public static ClickableLinkMovementMethod getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (ClickableLinkMovementMethod) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "");
        }
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new ClickableLinkMovementMethod();
        }
        return instance;
    }

    @Override // android.text.method.LinkMovementMethod, android.text.method.ScrollingMovementMethod
    public final boolean onTouchEvent(TextView textView, Spannable buffer, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{textView, buffer, event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{textView, buffer, event}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts view coordinates to layout coordinates by subtracting the total padding and
            // then adding the scroll. For example, touch x 120 with padding 20 and scrollX 0 gives
            // 100.
            int x2 = x - textView.getTotalPaddingLeft();
            int x3 = y - textView.getTotalPaddingTop();
            int x4 = textView.getScrollX() + x2;
            int x5 = textView.getScrollY() + x3;
            Layout layout = textView.getLayout();
            // Finds the line from the vertical position, then the character offset nearest the
            // horizontal position on that line. Spans are searched at that single offset only.
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(x5), (float) x4);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            ClickableImageSpan[] imgLinks = buffer.getSpans(offset, offset, ClickableImageSpan.class);
            // Text spans take priority over image spans at the same offset, and only the first
            // span of each kind is used.
            if (links.length != 0) {
                // The click goes to whatever span lies under the release point, which need not be
                // the span selected on ACTION_DOWN.
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(textView);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }
                return true;
            } else if (imgLinks.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    imgLinks[0].onImageClick(textView);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(imgLinks[0]), buffer.getSpanEnd(imgLinks[0]));
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        // MOVE, CANCEL, other actions and touches on no span return false without calling the
        // superclass method.
        return false;
    }
}
