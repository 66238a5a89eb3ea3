/*
 * Abstract two-column promotion card that shows only a label over its layout: createView inflates
 * the promotion A-card layout and caches the label view and card layout, and setCardData clears
 * this view's background and hands the ShareLiveTile to bindLabel. Width and height follow the
 * same rules as AbsCardAView: half the space left after padding and gap, at a 35:22
 * width-to-height ratio.
 */
package com.sankuai.waimai.business.page.home.head.livetiles.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.head.livetiles.model.LiveTile;
import com.sankuai.waimai.business.page.home.head.livetiles.model.ShareLiveTile;

public abstract class AbsPromotionCardAView extends BaseCardView {
    private ImageView labelView;
    private LinearLayout cardLayout;
    /**
     * Assigned in setCardData by a cast, so the bound tile must be a ShareLiveTile.
     */
    private ShareLiveTile cardData;
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Must run after createView, since it passes the cached labelView and cardLayout on to
     * bindLabel.
     */
    @Override
    public void setCardData(LiveTile liveTile) {
        Object[] objArr = {liveTile};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3ba4dcfa571b6ad159f6bb5e0c2386b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3ba4dcfa571b6ad159f6bb5e0c2386b");
            return;
        }
        // A second PatchProxy check, with no arguments, governs only the background step: if it
        // accepts, its dispatch takes the place of the transparent background, and binding still
        // continues with the cast and bindLabel.
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "70d650a3990e804165cf74f5c9e0ed3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "70d650a3990e804165cf74f5c9e0ed3e");
        } else {
            // Resets the background to the transparent color on every bind, replacing whatever
            // background the view had before.
            setBackground(getResources().getDrawable(R.color.transparent));
        }
        // A tile that is not a ShareLiveTile throws ClassCastException here, after the background
        // has already been changed.
        this.cardData = (ShareLiveTile) liveTile;
        bindLabel(this.cardData, this.labelView, this.cardLayout);
    }

    /**
     * Passes no CardListener: the base constructor receives null for it.
     */
    public AbsPromotionCardAView(Context context, LiveTile liveTile) {
        super(context, liveTile, null);
        Object[] objArr = {context, liveTile};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Runs after the base constructor, so a dispatch cannot stop construction.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "732a88cbdb7b548408ef69a743d6998c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "732a88cbdb7b548408ef69a743d6998c");
        }
    }

    public AbsPromotionCardAView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b23f9a660612fad59bfb6a8f047e692", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b23f9a660612fad59bfb6a8f047e692");
        }
    }

    /**
     * Inflated without attaching, so the returned root is not yet a child of this view; only
     * labelView and cardLayout are cached.
     */
    @Override
    public final View createView(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f574d9b3b34ed5a73ca100e64db04b5e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f574d9b3b34ed5a73ca100e64db04b5e");
        }
        View inflate = layoutInflater.inflate(R.layout.wm_page_widget_livetiles_section_promotion_a_card, this, false);
        this.cardLayout = (LinearLayout) inflate.findViewById(R.id.card_a_layout);
        this.labelView = (ImageView) inflate.findViewById(R.id.iv_label);
        return inflate;
    }

    @Override
    public final int getItemWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "200ec383a814f4c2601b2cc9b9805704", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "200ec383a814f4c2601b2cc9b9805704")).intValue();
        }
        // Two columns: (containerWidth - 2 * sidePadding - itemGap) / 2, for example (1080 - 60 -
        // 20) / 2 = 500.
        return ((this.containerWidth - (this.sidePadding * 2)) - this.itemGap) / 2;
    }

    @Override
    public final int getItemHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6423645f05230b57860506d6c8c9513", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6423645f05230b57860506d6c8c9513")).intValue();
        }
        // Height is 22/35 of width with integer division, so a width of 500 gives 314.
        return (getItemWidth() * 22) / 35;
    }
}
