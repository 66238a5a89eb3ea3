/*
 * Abstract two-column card view for a ShareLiveTile: createView inflates the A-card layout and
 * caches its child views, and setCardData then fills the title area, the subtitle and the label
 * from the tile. The title area shows an icon image when titleIcon is set, otherwise text,
 * otherwise it is made invisible. The subtitle background depends on visiblePosition, which
 * setVisiblePosition re-applies when the position changes after binding. Item width comes from the
 * container width, side padding and item gap, with height fixed at 22/35 of that width.
 */
package com.sankuai.waimai.business.page.home.head.livetiles.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.head.livetiles.model.LiveTile;
import com.sankuai.waimai.business.page.home.head.livetiles.model.ShareLiveTile;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

public abstract class AbsCardAView extends BaseCardView {

    private TextView subTitleView;
    private ImageView labelView;
    private TextView mainTitleView;
    private ImageView mainIconView;
    private LinearLayout cardLayout;
    private LinearLayout subTitleBg;
    private FrameLayout mainTitleBg;
    /**
     * Set by setCardData through a cast, so any tile passed in must be a ShareLiveTile.
     */
    private ShareLiveTile cardData;
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Uses the child views cached by createView, so it must run after createView; a tile that is
     * not a ShareLiveTile fails the cast with ClassCastException before any view is touched.
     */
    @Override
    public void setCardData(LiveTile liveTile) {
        Object[] objArr = {liveTile};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6e48e7e27be8e0516d9b604531e723a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6e48e7e27be8e0516d9b604531e723a");
            return;
        }
        this.cardData = (ShareLiveTile) liveTile;
        // A non-empty titleIcon takes priority over title: the text view is hidden and the icon is
        // loaded bounded to 19dp high, even when title is also set.
        if (!TextUtils.isEmpty(this.cardData.titleIcon)) {
            this.mainTitleView.setVisibility(View.GONE);
            this.mainIconView.setVisibility(View.VISIBLE);
            this.mainTitleBg.setVisibility(View.VISIBLE);
            IconConfig.Builder builder = new IconConfig.Builder();
            builder.targetView = this.mainIconView;
            builder.fitToBounds = true;
            builder.boundHeight = DisplayUtils.dp2px(getContext(), 19.0f);
            builder.imageUrl = this.cardData.titleIcon;
            builder.tag = "A.mainTitle";
            loadImage(builder.build());
        } else if (!TextUtils.isEmpty(liveTile.title)) {
            this.mainTitleView.setVisibility(View.VISIBLE);
            this.mainIconView.setVisibility(View.GONE);
            // The width cap is 71% of cardWidth, so a 300px card allows at most (int)(300 * 0.71)
            // = 213px of title text.
            this.mainTitleView.setMaxHeight(DisplayUtils.dp2px(getContext(), 22.0f));
            this.mainTitleView.setMaxWidth((int) (((double) this.cardWidth) * 0.71d));
            this.mainTitleBg.setVisibility(View.VISIBLE);
            bindText(this.mainTitleView, liveTile.title, this.cardData.titleColor);
        } else {
            // With neither icon nor title, INVISIBLE rather than GONE keeps the title area's space
            // in the layout.
            this.mainTitleBg.setVisibility(View.INVISIBLE);
        }
        // the first position uses the left-side sub title background
        if (this.visiblePosition == 0) {
            this.subTitleBg.setBackground(getContext().getResources().getDrawable(R.drawable.wm_page_card_sub_title_bg_left));
        } else {
            this.subTitleBg.setBackground(getContext().getResources().getDrawable(R.drawable.wm_page_card_sub_title_bg_right));
        }
        if (!TextUtils.isEmpty(liveTile.subTitle)) {
            this.subTitleBg.setVisibility(View.VISIBLE);
            bindText(this.subTitleView, liveTile.subTitle, this.cardData.subTitleColor);
        } else {
            this.subTitleBg.setVisibility(View.GONE);
        }
        // The subtitle width cap uses the same 71% of cardWidth and is applied even when the
        // subtitle background is hidden.
        this.subTitleView.setMaxWidth((int) (((double) this.cardWidth) * 0.71d));
        bindLabel(this.cardData, this.labelView, this.cardLayout);
    }

    /**
     * Binds no CardListener: the base constructor receives null for it.
     */
    public AbsCardAView(Context context, LiveTile liveTile) {
        super(context, liveTile, null);
        Object[] objArr = {context, liveTile};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The base constructor has already run when this check happens, so a dispatched call adds
        // to construction rather than replacing it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4179acba1081872f72dcbe188372d45b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4179acba1081872f72dcbe188372d45b");
        }
    }

    public AbsCardAView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e00b6c5a03acd5e4efb0ee34810d4469", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e00b6c5a03acd5e4efb0ee34810d4469");
        }
    }

    /**
     * Inflates without attaching to this view (attachToRoot false), so the returned root is not
     * yet a child here; the cached children are what setCardData and setVisiblePosition later
     * write to.
     */
    @Override
    public final View createView(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a4b8ad902ed77af26438b11895cf39b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a4b8ad902ed77af26438b11895cf39b");
        }
        View inflate = layoutInflater.inflate(R.layout.wm_page_widget_livetiles_section_a_card, this, false);
        this.mainTitleBg = (FrameLayout) inflate.findViewById(R.id.main_title_bg);
        this.subTitleBg = (LinearLayout) inflate.findViewById(R.id.sub_title_bg);
        this.mainTitleView = (TextView) inflate.findViewById(R.id.tv_main_title);
        this.mainIconView = (ImageView) inflate.findViewById(R.id.iv_main_title);
        this.cardLayout = (LinearLayout) inflate.findViewById(R.id.card_a_layout);
        this.subTitleView = (TextView) inflate.findViewById(R.id.tv_sub_title);
        this.labelView = (ImageView) inflate.findViewById(R.id.iv_label);
        return inflate;
    }

    @Override
    public final int getItemWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ee70ed68a035619ba64897aaf4656ef", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ee70ed68a035619ba64897aaf4656ef")).intValue();
        }
        // Two columns share the width left after both side paddings and one gap; for
        // containerWidth 1080, sidePadding 30 and itemGap 20 this is (1080 - 60 - 20) / 2 = 500.
        return ((this.containerWidth - (this.sidePadding * 2)) - this.itemGap) / 2;
    }

    @Override
    public final int getItemHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d353182eb34a50fb7a3f7979a7d6123f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d353182eb34a50fb7a3f7979a7d6123f")).intValue();
        }
        // Keeps a 35:22 width-to-height ratio with integer division, so a 500px width gives 11000
        // / 35 = 314.
        return (getItemWidth() * 22) / 35;
    }

    /**
     * Picks the same left or right subtitle drawable as setCardData, so a card that moves to or
     * from position 0 after binding gets the matching background; subTitleBg must already be
     * cached by createView, and the two copies of this choice must stay in step.
     */
    @Override
    public void setVisiblePosition(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef5c7280cf928c30b8e3b5c3d2c1da3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef5c7280cf928c30b8e3b5c3d2c1da3b");
            return;
        }
        super.setVisiblePosition(position);
        if (this.visiblePosition == 0) {
            this.subTitleBg.setBackground(getContext().getResources().getDrawable(R.drawable.wm_page_card_sub_title_bg_left));
        } else {
            this.subTitleBg.setBackground(getContext().getResources().getDrawable(R.drawable.wm_page_card_sub_title_bg_right));
        }
    }
}
