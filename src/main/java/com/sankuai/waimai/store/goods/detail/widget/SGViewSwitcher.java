/*
 * Cycles a list of strings through the two children of a ViewSwitcher, one every flipInterval
 * milliseconds. Timing runs through FlipHandler. Once scheduleNext posts a message, each handled
 * message calls flipToNext, which binds the next string into the hidden child and animates it in,
 * and then calls scheduleNext to post the next message. texts, currentIndex and flipInterval are
 * public and are read on every flip. With fewer than two texts neither method does anything, so no
 * rotation starts and a running one stops.
 */
package com.sankuai.waimai.store.goods.detail.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SGViewSwitcher extends ViewSwitcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index into texts of the string bound last; flipToNext advances it.
     */
    public int currentIndex;
    /**
     * Delay in milliseconds passed to sendEmptyMessageDelayed; if it is left at 0, the flips are
     * posted with no delay.
     */
    public int flipInterval;
    private SwitchListener listener;
    public List<String> texts;
    public FlipHandler handler;

    public interface SwitchListener {
    }

    // Flips to the next text and schedules the following flip.
    public static final class FlipHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Held weakly so a pending delayed message does not keep the switcher, and through it the
         * view tree, alive. Once the switcher is collected, get() returns null and the loop ends.
         */
        private WeakReference switcherRef;

        public FlipHandler(SGViewSwitcher sGViewSwitcher) {
            Object[] objArr = {sGViewSwitcher};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09d6aa24579b4740950e2f9f1bf4e469", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09d6aa24579b4740950e2f9f1bf4e469");
                return;
            }
            this.switcherRef = new WeakReference(sGViewSwitcher);
        }

        @Override
        public final void handleMessage(Message message) {
            Object[] objArr = {message};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3934d99457ea4b9a2bf6f4ec4dddc29", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3934d99457ea4b9a2bf6f4ec4dddc29");
            } else if (this.switcherRef != null && (this.switcherRef.get() instanceof SGViewSwitcher)) {
                SGViewSwitcher sGViewSwitcher = (SGViewSwitcher) this.switcherRef.get();
                sGViewSwitcher.flipToNext();
                // Flip first, then reschedule, so each message both shows one string and posts the
                // next, keeping the loop going.
                sGViewSwitcher.scheduleNext();
            }
        }
    }

    public SGViewSwitcher(Context context) {
        // Delegates to the two-argument constructor, which does all the setup.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99ac6b03aac2142e311d20d6c3ac7da1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99ac6b03aac2142e311d20d6c3ac7da1");
        }
    }

    public SGViewSwitcher(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3549b438acbfd9d87ca50961d1120bbb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3549b438acbfd9d87ca50961d1120bbb");
            return;
        }
        // Creates the empty text list and the handler that drives the flips; the handler is tied
        // to this switcher through a weak reference.
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "b87566660a142bdeca1c4206c323f056", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "b87566660a142bdeca1c4206c323f056");
        } else {
            this.texts = new ArrayList<>();
            this.handler = new FlipHandler(this);
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "cbe55a22889bb732b1b83da268a7d83d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "cbe55a22889bb732b1b83da268a7d83d");
            return;
        }
        // ViewSwitcher plays these animations on each showNext, one for the child leaving and one
        // for the child entering.
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.wm_sc_base_in_animation));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.wm_sc_base_out_animation));
    }

    /**
     * Static accessor that the click listener created in bindItem uses to read the private
     * listener field.
     */
    public static SwitchListener getListener(SGViewSwitcher sGViewSwitcher) {
        return sGViewSwitcher.listener;
    }

    public final void flipToNext() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "358058429508cbec2b6b7f246d3902d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "358058429508cbec2b6b7f246d3902d9");
        } else if (this.texts != null && this.texts.size() >= 2) {
            // Wraps to 0 after the last entry. With 3 texts, index 2 goes to 0 and index 0 goes to
            // 1.
            this.currentIndex = this.currentIndex != this.texts.size() + (-1) ? this.currentIndex + 1 : 0;
            // getNextView returns the hidden child, so the new string is bound before showNext
            // animates it in, and the visible child is not touched.
            bindItem(this.texts.get(this.currentIndex), getNextView(), this.currentIndex);
            showNext();
        }
    }

    public final void scheduleNext() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fa6ba763aaeb5ccbf7dc8ff3549014b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fa6ba763aaeb5ccbf7dc8ff3549014b");
        } else if (this.texts != null && this.texts.size() >= 2) {
            // Drops any pending flip first, so repeated calls keep a single message with what 0 in
            // the queue instead of stacking timers and flipping faster.
            this.handler.removeMessages(0);
            this.handler.sendEmptyMessageDelayed(0, this.flipInterval);
        }
    }

    /**
     * Only TextView children are filled; any other child is shown unchanged.
     */
    private void bindItem(final String str, View view, int i) {
        Object[] objArr = {str, view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "199912eca344bbd6a6cb7b6d9fc7208c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "199912eca344bbd6a6cb7b6d9fc7208c");
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(str);
            // A fresh listener is set on every bind, replacing the one from the previous pass
            // through this child.
            textView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view2) {
                    Object[] objArr2 = {view2};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "1777c94c166b28760ac5c4d8c9f4881f", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "1777c94c166b28760ac5c4d8c9f4881f");
                    } else if (SGViewSwitcher.getListener(SGViewSwitcher.this) != null) {
                        SGViewSwitcher.getListener(SGViewSwitcher.this);
                    }
                }
            });
        }
    }

    /**
     * Overloads View.setOnClickListener with a SwitchListener parameter, so it only stores the
     * listener read through getListener and does not register a View click handler.
     */
    public void setOnClickListener(SwitchListener switchListener) {
        this.listener = switchListener;
    }
}
