/*
 * Abstract card view for a LiveTile whose text caps, sizes and image depend on columnType,
 * compared against BaseCardView.CardListener.TWO and THREE, with any other value falling to the
 * last branch of each method. createView inflates the B-card layout and caches the two text views
 * and the icon view; setCardData binds both texts, caps their widths in ems and loads picUrl into
 * the icon. Item width splits the container, item height is a fixed ratio of width, and image size
 * and crop ratios come from cardWidth, cardHeight or constants.
 */
package com.sankuai.waimai.business.page.home.head.livetiles.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.head.livetiles.model.LiveTile;

public abstract class AbsCardBView extends BaseCardView {
    public ImageView iconView;
    public TextView mainTitleView;
    public TextView subTitleView;
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Two and three columns allow 6 ems for the main title; any other column type allows 4.
     */
    public int getMainTitleMaxEms() {
        if (this.columnType != BaseCardView.CardListener.TWO) {
            if (this.columnType != BaseCardView.CardListener.THREE) {
                return 4;
            }
        }
        return 6;
    }

    /**
     * Only THREE gets 8 ems; TWO and any other column type both get 6, because the first test
     * already returns 6 for TWO.
     */
    public int getSubTitleMaxEms() {
        return (this.columnType == BaseCardView.CardListener.TWO || this.columnType != BaseCardView.CardListener.THREE) ? 6 : 8;
    }

    /**
     * Requires createView to have cached the views. Texts and em caps are applied on every call,
     * while an image load starts only for a non-empty picUrl; with an empty one iconView is not
     * touched here, so it keeps any image from an earlier bind.
     */
    @Override
    public void setCardData(LiveTile liveTile) {
        Object[] objArr = {liveTile};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd3be038158f1b74cd259a9073b1c039", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd3be038158f1b74cd259a9073b1c039");
            return;
        }
        bindText(this.mainTitleView, liveTile.title, liveTile.titleColor);
        bindText(this.subTitleView, liveTile.subTitle, liveTile.subTitleColor);
        this.mainTitleView.setMaxEms(getMainTitleMaxEms());
        this.subTitleView.setMaxEms(getSubTitleMaxEms());
        if (!TextUtils.isEmpty(liveTile.picUrl)) {
            IconConfig.Builder builder = new IconConfig.Builder();
            builder.targetView = this.iconView;
            builder.imageUrl = liveTile.picUrl;
            builder.imageWidth = getImageW();
            builder.imageHeight = getImageH();
            builder.cropToRatio = true;
            builder.cropWidthRatio = getCropWidthRatio();
            builder.cropHeightRatio = getCropHeightRatio();
            builder.tag = "B.icon";
            loadImage(builder.build());
        }
    }

    /**
     * Unlike the A cards, this constructor forwards a CardListener to the base.
     */
    public AbsCardBView(Context context, LiveTile liveTile, BaseCardView.CardListener cardListener) {
        super(context, liveTile, cardListener);
        Object[] objArr = {context, liveTile, cardListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "72b85a3a7eecab689b78b0b0471aa55b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "72b85a3a7eecab689b78b0b0471aa55b");
        }
    }

    public AbsCardBView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b94cd064f7a0f7333fd5270a63004b0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b94cd064f7a0f7333fd5270a63004b0");
        }
    }

    /**
     * Inflates the B-card layout unattached and caches the views that setCardData writes; it is
     * not final, so subclasses may replace it.
     */
    @Override
    public View createView(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f70bc27744f1e8a507adb4d398d8019", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f70bc27744f1e8a507adb4d398d8019");
        }
        View inflate = layoutInflater.inflate(R.layout.wm_page_widget_livetiles_section_b_card, this, false);
        this.mainTitleView = (TextView) inflate.findViewById(R.id.tv_main_title);
        this.subTitleView = (TextView) inflate.findViewById(R.id.tv_sub_title);
        this.iconView = (ImageView) inflate.findViewById(R.id.iv_icon);
        return inflate;
    }

    @Override
    public final int getItemWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c5012023fddc8330ce3978952b6d664", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c5012023fddc8330ce3978952b6d664")).intValue();
        }
        // Splits what remains after both side paddings among the columns and their gaps; with
        // containerWidth 1080, sidePadding 30 and itemGap 20, TWO gives (1080-60-20)/2 = 500,
        // THREE gives (1080-60-40)/3 = 326 and any other type gives (1080-60-60)/4 = 240.
        if (this.columnType == BaseCardView.CardListener.TWO) {
            return ((this.containerWidth - (this.sidePadding * 2)) - this.itemGap) / 2;
        }
        return this.columnType == BaseCardView.CardListener.THREE ? ((this.containerWidth - (this.sidePadding * 2)) - (this.itemGap * 2)) / 3 : ((this.containerWidth - (this.sidePadding * 2)) - (this.itemGap * 3)) / 4;
    }

    @Override
    public final int getItemHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b7a7649e194680a253955ab655494dfa", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b7a7649e194680a253955ab655494dfa")).intValue();
        }
        // Height is width times 22 over 35, 23 or 17 for TWO, THREE and other types; with the
        // widths above that gives 314, 7172/23 = 311 and 5280/17 = 310, so the rows come out close
        // in height.
        int itemWidth = getItemWidth();
        BaseCardView.CardListener cardListener = this.columnType;
        if (cardListener != BaseCardView.CardListener.TWO) {
            return cardListener == BaseCardView.CardListener.THREE ? (itemWidth * 22) / 23 : (itemWidth * 22) / 17;
        }
        return (itemWidth * 22) / 35;
    }

    /**
     * Image width is a fraction of cardWidth: 50% for TWO, 61% for THREE, 73% otherwise; a 240px
     * card of the last type gives (int)(240 * 0.73) = 175.
     */
    public int getImageW() {
        BaseCardView.CardListener cardListener = this.columnType;
        if (cardListener != BaseCardView.CardListener.TWO) {
            return cardListener == BaseCardView.CardListener.THREE ? (int) (((double) this.cardWidth) * 0.61d) : (int) (((double) this.cardWidth) * 0.73d);
        }
        return (int) (((double) this.cardWidth) * 0.5d);
    }

    /**
     * Image height is a fraction of cardHeight: 73% for TWO, 58% for THREE, 51% otherwise; a 310px
     * card of the last type gives (int)(310 * 0.51) = 158.
     */
    public int getImageH() {
        BaseCardView.CardListener cardListener = this.columnType;
        if (cardListener != BaseCardView.CardListener.TWO) {
            return cardListener == BaseCardView.CardListener.THREE ? (int) (((double) this.cardHeight) * 0.58d) : (int) (((double) this.cardHeight) * 0.51d);
        }
        return (int) (((double) this.cardHeight) * 0.73d);
    }

    /**
     * Fixed crop width ratio per column type, passed to the image load together with cropToRatio
     * set.
     */
    public float getCropWidthRatio() {
        BaseCardView.CardListener cardListener = this.columnType;
        if (cardListener != BaseCardView.CardListener.TWO) {
            return cardListener == BaseCardView.CardListener.THREE ? 0.77272725f : 0.7777778f;
        }
        return 0.84615386f;
    }

    /**
     * Fixed crop height ratio per column type, following the same TWO, THREE, other branching as
     * the width ratio.
     */
    public float getCropHeightRatio() {
        BaseCardView.CardListener cardListener = this.columnType;
        if (cardListener != BaseCardView.CardListener.TWO) {
            return cardListener == BaseCardView.CardListener.THREE ? 0.6818182f : 0.7222222f;
        }
        return 0.7307692f;
    }
}
