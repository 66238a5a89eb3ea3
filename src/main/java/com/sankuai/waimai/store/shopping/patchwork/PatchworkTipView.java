/*
 * A block that shows a formatted activity tip and forwards taps to a listener. The constructor
 * stores the listener. onInflate binds the tip, icon and detail text views and attaches a
 * TipClickListener to both the close button and the gap view, and a tap on either calls the
 * listener's onTipClick with the tapped view. showTip hides the tip when it gets no text;
 * otherwise it shows the string after formatting by CartTextUtil. showTip uses tipView, which is
 * found in onInflate, so inflation must happen first.
 */
package com.sankuai.waimai.store.shopping.patchwork;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.shopping.cart.util.CartTextUtil;

public final class PatchworkTipView extends BaseBlock {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null, in which case taps are ignored.
     */
    OnTipClickListener callback;
    /**
     * Bound in onInflate. No other method of this class reads or writes it, and the same holds for
     * activityIcon.
     */
    TextView activityDetail;
    TextView activityIcon;
    private TextView tipView;

    public interface OnTipClickListener {
        void onTipClick(View view);
    }

    public PatchworkTipView(@NonNull Context context, OnTipClickListener onTipClickListener) {
        super(context);
        Object[] objArr = {context, onTipClickListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.callback = onTipClickListener;
    }

    @Override
    public final void onInflate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onInflate();
        this.tipView = (TextView) findView(R.id.tv_patchwork_tip);
        this.activityIcon = (TextView) findView(R.id.iv_activity_icon);
        this.activityDetail = (TextView) findView(R.id.tv_activity_detail);
        // The close button and the gap view get separate instances of the same handler, so the
        // listener can tell them apart only by the view argument.
        findView(R.id.iv_close).setOnClickListener(new TipClickListener());
        findView(R.id.black_gap_view).setOnClickListener(new TipClickListener());
    }

    public final void showTip(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Empty or null text hides the tip but leaves its old text in place.
        if (TextUtils.isEmpty(str)) {
            this.tipView.setVisibility(View.GONE);
            return;
        }
        // The text is built in a SpannableStringBuilder and set as SPANNABLE, so any spans from
        // CartTextUtil.format are kept.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("");
        spannableStringBuilder
                .append(CartTextUtil.format(str, ""));
        spannableStringBuilder.append("");
        this.tipView.setVisibility(View.VISIBLE);
        this.tipView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    public final class TipClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Private, so only this block creates it. The outer listener is read at each tap, so a
         * listener that is null at that moment is skipped.
         */
        private TipClickListener() {
            Object[] objArr = {PatchworkTipView.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
        }

        @Override
        public final void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            } else if (PatchworkTipView.this.callback != null) {
                PatchworkTipView.this.callback.onTipClick(view);
            }
        }
    }
}
