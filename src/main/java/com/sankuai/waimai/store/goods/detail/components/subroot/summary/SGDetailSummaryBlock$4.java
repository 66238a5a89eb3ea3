/*
 * Builds a tip bubble showing the given text and anchors it to the summary block's share icon. It
 * stores the new TipsView in the block through the static setter, then reads it back through the
 * getter to set gravity, padding and alignment.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.summary;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.newwidgets.tips.TipsView;
import com.sankuai.waimai.store.util.ViewAligner;

public final class SGDetailSummaryBlock$4 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final SGDetailSummaryBlock block;
    public final String text;

    public SGDetailSummaryBlock$4(SGDetailSummaryBlock block, String text) {
        this.block = block;
        this.text = text;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, SGDetailSummaryBlock$4.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, SGDetailSummaryBlock$4.patchRedirect, false, "");
            return;
        }
        // The new tip replaces whatever the block held before; its sizes are converted from dp for
        // the block's context.
        SGDetailSummaryBlock.setTips(this.block, TipsView.create(this.block.getContext(), this.text, DensityUtil.dp2px(this.block.getContext(), 16f), DensityUtil
                .dp2px(this.block.getContext(), 16f), R.color.wm_sg_color_F24E49, DensityUtil.dp2px(this.block.getContext(), 18f), 0));
        SGDetailSummaryBlock.getTips(this.block).gravity = 80;
        TipsView tipsView = SGDetailSummaryBlock.getTips(this.block);
        int left = DensityUtil.dp2px(this.block.getContext(), 8f);
        int right = DensityUtil.dp2px(this.block.getContext(), 8f);
        int bottom = DensityUtil.dp2px(this.block.getContext(), 2f);
        Object[] paddingArgs = {left, 0, right, bottom};
        // A PatchProxy handler registered on TipsView takes over this padding step; otherwise the
        // padding is applied directly to the tip's text view.
        if (PatchProxy.isSupport(paddingArgs, tipsView, TipsView.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(paddingArgs, tipsView, TipsView.patchRedirect, false, "");
        } else {
            TextView contentView = (TextView) tipsView.rootView.findViewById(R.id.tip_content);
            // The padding is skipped quietly if the tip layout has no tip_content view.
            if (contentView != null) {
                ViewVisibilityUtil.setPadding(contentView, left, 0, right, bottom);
            }
        }
        // Anchors the tip to the share icon with offsets of 0 and 2dp; the icon comes from
        // initView, so this must run after it.
        ViewAligner.attach(SGDetailSummaryBlock.getTips(this.block), SGDetailSummaryBlock.getShareIcon(this
                .block), 0, DensityUtil.dp2px(this.block.getContext(), 2f));
    }
}
