/*
 * Sets up rows in a comment list. It keeps the context, an inflater built from that context, the
 * order manager and the event logger for subclasses to use while binding rows. Subclasses supply
 * the layout, the binding and the row selection through ItemViewDelegate. trackEvent forwards
 * analytics events to the logger, and bindFoldToggle collapses long comment text to six lines
 * behind a tap-to-expand view. Each method first asks PatchProxy whether a redirect applies for
 * patchRedirect; if it does, the arguments go to accessDispatch and the method's own body is
 * skipped.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.comment.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.log.judas.JudasLogger2;
import com.sankuai.waimai.platform.domain.core.comment.Comment;
import com.sankuai.waimai.platform.widget.common.ItemViewDelegate;

import java.util.Map;

/**
 * Abstract, so each concrete holder must still provide getLayoutResId, bind and shouldShow from
 * ItemViewDelegate, as DianpingCommentHolder does.
 */
public abstract class BaseCommentHolder implements ItemViewDelegate<Comment> {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Static, so one redirect value is consulted by the constructor and methods of every instance
     * of this class.
     */
    public static ChangeQuickRedirect patchRedirect;
    protected Context context;
    protected LayoutInflater inflater;
    protected JudasLogger2 logger;
    protected OrderManager orderManager;

    public BaseCommentHolder(Context context, OrderManager orderManager, JudasLogger2 judasLogger2) {
        Object[] objArr = {context, orderManager, judasLogger2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c08b443038c331aa6a42ba1dd699d534", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c08b443038c331aa6a42ba1dd699d534");
            return;
        }
        this.context = context;
        this.orderManager = orderManager;
        // The inflater comes from the same context stored above, so both refer to the context
        // passed to this constructor.
        this.inflater = LayoutInflater.from(context);
        this.logger = judasLogger2;
    }

    public final void trackEvent(String str, String str2, Map map) {
        Object[] objArr = {str, str2, map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "150c0c4d56e882abb9f31f2a7f1f70c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "150c0c4d56e882abb9f31f2a7f1f70c4");
            return;
        }
        // There is no null check on the logger, so a holder built with a null logger throws on its
        // first tracked event.
        JudasLogger2 judasLogger2 = this.logger;
        judasLogger2.track(str, str2, map);
    }

    public void bindFoldToggle(final TextView textView, final TextView textView2) {
        Object[] objArr = {textView, textView2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b118a5c7b1b268f72ee3036131ad1aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b118a5c7b1b268f72ee3036131ad1aa");
        } else {
            // Posting runs the check on a later turn of the view's message queue, after the
            // caller's setText has had a chance to be laid out, so getLineCount reflects the new
            // text and not a stale or zero count.
            textView.post(new Runnable() {
                public ChangeQuickRedirect patchRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "2e7926611342d7cf0c2c62c22c1d9855", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "2e7926611342d7cf0c2c62c22c1d9855");
                    } else if (textView != null && textView2 != null) {
                        // For example, text that wraps to 9 lines is capped at 6 and the toggle is
                        // shown, while text of exactly 6 lines takes the else branch and hides the
                        // toggle.
                        if (textView.getLineCount() > 6) {
                            textView.setMaxLines(6);
                            textView2.setVisibility(View.VISIBLE);
                            textView2.setOnClickListener(new View.OnClickListener() {
                                public ChangeQuickRedirect patchRedirect;

                                @Override
                                public final void onClick(View view) {
                                    Object[] objArr3 = {view};
                                    ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "06acaea7b33106d8eeade97fa6e15689", 4611686018427387906L)) {
                                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "06acaea7b33106d8eeade97fa6e15689");
                                        return;
                                    }
                                    // Expanding hides the toggle and raises the cap to 100 lines
                                    // rather than removing it. Nothing here collapses the text
                                    // again.
                                    textView2.setVisibility(View.GONE);
                                    textView.setMaxLines(100);
                                }
                            });
                        } else {
                            // Hiding the toggle in the short case matters for a recycled row that
                            // showed the toggle for a longer comment earlier.
                            textView2.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }
}
