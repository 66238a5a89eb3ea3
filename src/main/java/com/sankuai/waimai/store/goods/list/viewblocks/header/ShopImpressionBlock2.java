/*
 * Shows a store's impression labels in a scrolling header as two flow layouts: a collapsed row
 * that fades out as the scroll offset grows, and an expanded row that fades in later. updatePoi
 * fills the collapsed row and isPoiValid fills the expanded row from the same label list, each
 * building one view per label through createImpressView. setExpanded maps an offset to alphas
 * using two offset windows. onOffsetChanged moves the expanded window and collapse restores it to
 * 80..160. Every public method except onOffsetChanged and collapse first asks PatchProxy whether a
 * redirect is registered and, if so, hands the call to it and skips its own body.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.newwidgets.HorizontalFlowLayout;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.ArrayList;

/**
 * 门店印象点
 */
public final class ShopImpressionBlock2 implements HeaderContract {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public PoiManager poiManager;
    /**
     * Starts false and no method of this class assigns it; when true at setExpanded time, the
     * collapsed fade window becomes 80..160 for that call and every later one.
     */
    boolean expandMode;
    /**
     * Offset window over which impressLayout fades from alpha 1 to 0; starts as 0..80.
     */
    private int fadeStart;
    private int fadeEnd;
    /**
     * Offset window over which the expanded row fades in; onOffsetChanged replaces it and collapse
     * resets it to 80..160.
     */
    private int expandFadeStart;
    private int expandFadeEnd;
    /**
     * Latest isExpanded flag from setExpanded; it can pin the expanded row fully visible, but only
     * past expandFadeStart.
     */
    private boolean forceExpand;
    private HorizontalFlowLayout impressLayout;
    private HorizontalFlowLayout expandImpressLayout;
    private View expandDivider;

    public ShopImpressionBlock2(Context context, PoiManager poiManager, View root) {
        Object[] objArr = {context, poiManager, root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect is registered the whole constructor is delegated, and the fields keep
        // their Java defaults (all windows 0, context and views null).
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d4701bde8b7e3ad3c9e6b080ba75407f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d4701bde8b7e3ad3c9e6b080ba75407f");
            return;
        }
        this.fadeStart = 0;
        this.fadeEnd = 80;
        this.expandFadeStart = 80;
        this.expandFadeEnd = 160;
        this.context = context;
        this.poiManager = poiManager;
        Object[] objArr2 = {root};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // A second redirect check guards the view lookups; if taken, the constructor returns
        // before any findViewById.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "9ab8ae290e21334216522a7f0357471f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "9ab8ae290e21334216522a7f0357471f");
            return;
        }
        // Each view is looked up under the given root, so root must contain all three ids.
        this.impressLayout = (HorizontalFlowLayout) root.findViewById(R.id.shop_impression_layout);
        this.expandImpressLayout = (HorizontalFlowLayout) root.findViewById(R.id.shop_impression_expand_layout);
        this.expandDivider = root.findViewById(R.id.shop_expand_divider);
    }

    @Override // com.sankuai.waimai.store.goods.list.viewblocks.header.HeaderContract
    public final void setExpanded(int offset, boolean isExpanded) {
        Object[] objArr = {Integer.valueOf(offset), isExpanded ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7a9605b97f5721edceb7a84277a2fa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7a9605b97f5721edceb7a84277a2fa8");
            return;
        }
        this.forceExpand = isExpanded;
        // In expandMode the collapsed row fades over the same span the expanded row uses by
        // default, so it no longer starts fading at offset 0.
        if (this.expandMode) {
            this.fadeStart = 80;
            this.fadeEnd = 160;
        }
        Object[] objArr2 = {Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "f7708c605bd150bdc25904723b16c7e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f7708c605bd150bdc25904723b16c7e4");
        } else if (offset <= this.fadeStart) {
            this.impressLayout.setAlpha(1.0f);
        } else if (offset >= this.fadeEnd) {
            this.impressLayout.setAlpha(0.0f);
        } else {
            // Linear fade-out, e.g. offset 40 with window 0..80 gives 1 - 40/80 = 0.5.
            float alpha = 1.0f - ((float) (offset - this.fadeStart) / (this.fadeEnd - this.fadeStart));
            this.impressLayout.setAlpha(alpha);
        }
        Object[] objArr3 = {Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "62588d2afba06ee844c2416979d97997", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "62588d2afba06ee844c2416979d97997");
        } else if (offset <= this.expandFadeStart) {
            this.expandImpressLayout.setAlpha(0.0f);
            this.expandDivider.setAlpha(0.0f);
        } else if (offset >= this.expandFadeEnd || this.forceExpand) {
            this.expandImpressLayout.setAlpha(1.0f);
            // The divider never goes above alpha 0.3, so it stays faint next to the labels.
            this.expandDivider.setAlpha(0.3f);
        } else {
            // Linear fade-in, e.g. offset 120 with window 80..160 gives 0.5 for the row and 0.15
            // for the divider.
            float expandAlpha = (float) (offset - this.expandFadeStart) / (this.expandFadeEnd - this.expandFadeStart);
            this.expandImpressLayout.setAlpha(expandAlpha);
            this.expandDivider.setAlpha(expandAlpha * 0.3f);
        }
    }

    @Override // com.sankuai.waimai.store.goods.list.viewblocks.header.HeaderContract
    public final boolean updatePoi(Poi poi, boolean withAnimation) {
        Object[] objArr = {poi, withAnimation ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e24bc2118c51b29652d224ad1c3c38f5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e24bc2118c51b29652d224ad1c3c38f5")).booleanValue();
        }
        // A null PoiLabel is treated like an empty list, so the row is hidden.
        Poi.PoiLabel newPoiLabels = poi.getNewPoiLabels();
        ArrayList<Poi.PoiImpressLabel> list = newPoiLabels == null ? null : newPoiLabels.labels;
        // Returns false and hides the row when there is nothing to show, letting the caller know
        // this block has no content.
        if (!CollectionUtils2.isNotEmpty(list)) {
            this.impressLayout.setVisibility(View.GONE);
            return false;
        }
        // Old label views are cleared first, so calling this again replaces the row instead of
        // appending to it.
        this.impressLayout.removeAllViews();
        this.impressLayout.setVisibility(View.VISIBLE);
        for (Poi.PoiImpressLabel label : list) {
            // Null labels and labels with empty text are skipped; the method still returns true
            // even if every label was skipped.
            if (label != null && !TextUtils.isEmpty(label.mLabelText)) {
                this.impressLayout.addView(createImpressView(this.impressLayout, label, false));
            }
        }
        return true;
    }

    @Override // com.sankuai.waimai.store.goods.list.viewblocks.header.HeaderContract
    public final boolean isPoiValid(Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5bf6d88161861f654f58545cb5a0d5bb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5bf6d88161861f654f58545cb5a0d5bb")).booleanValue();
        }
        // Despite its name this fills the expanded row with the same labels, returning true when
        // the list is non-empty and false with the row hidden otherwise.
        Poi.PoiLabel newPoiLabels = poi.getNewPoiLabels();
        ArrayList<Poi.PoiImpressLabel> list = newPoiLabels == null ? null : newPoiLabels.labels;
        if (CollectionUtils2.isNotEmpty(list)) {
            this.expandImpressLayout.removeAllViews();
            this.expandImpressLayout.setVisibility(View.VISIBLE);
            for (Poi.PoiImpressLabel label : list) {
                if (label != null && !TextUtils.isEmpty(label.mLabelText)) {
                    // Passing true gives each expanded label its explain icon when the label has a
                    // scheme URL.
                    this.expandImpressLayout.addView(createImpressView(this.expandImpressLayout, label, true));
                }
            }
            return true;
        }
        this.expandImpressLayout.setVisibility(View.GONE);
        return false;
    }

    @Override // com.sankuai.waimai.store.goods.list.viewblocks.header.HeaderContract
    public final void onOffsetChanged(int expandFadeStart, int expandFadeEnd) {
        // Only the expanded window changes here; the collapsed window set in the constructor or by
        // expandMode stays as it is.
        this.expandFadeStart = expandFadeStart;
        this.expandFadeEnd = expandFadeEnd;
    }

    @Override // com.sankuai.waimai.store.goods.list.viewblocks.header.HeaderContract
    public final void setHeaderClickListener(View.OnClickListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63ce20f3c961d20ced37c5a9a8a48fab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63ce20f3c961d20ced37c5a9a8a48fab");
        } else {
            // Only the collapsed row gets the listener; the expanded row and its explain icons are
            // not wired to it.
            this.impressLayout.setOnClickListener(listener);
        }
    }

    @Override // com.sankuai.waimai.store.goods.list.viewblocks.header.HeaderContract
    public final void collapse() {
        // Restores the constructor defaults for the expanded window so later setExpanded calls use
        // 80..160 again.
        this.expandFadeStart = 80;
        this.expandFadeEnd = 160;
    }

    @NonNull
    private View createImpressView(ViewGroup parent, final Poi.PoiImpressLabel label, boolean expandMode2) {
        Object[] objArr = {parent, label, expandMode2 ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "69b8e02b28e37d845d0d9730096fb7bc", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "69b8e02b28e37d845d0d9730096fb7bc");
        }
        // Inflated with attachToRoot false, so parent only supplies layout params and the caller
        // adds the view itself.
        View v = LayoutInflater.from(this.context).inflate(R.layout.wm_sc_goods_list_market_shop_header_impress_new, parent, false);
        ImageView iconView = (ImageView) v.findViewById(R.id.shop_impress_icon);
        ((TextView) v.findViewById(R.id.shop_impress_desc)).setText(label.mLabelText);
        // Labels without an icon URL hide the icon so only the text takes space.
        if (TextUtils.isEmpty(label.mLabelUrl)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            // The load request is bound to this block's context before being pointed at the icon
            // view.
            ImageConfig.ImageLoadRequest request = ImageLoader.load(label.mLabelUrl);
            request.context = this.context;
            request.into(iconView);
        }
        // The explain icon is only set up for expanded-row views; in collapsed views it keeps
        // whatever visibility the layout gives it.
        if (expandMode2) {
            ImageView explainIcon = (ImageView) v.findViewById(R.id.shop_impress_explain);
            if (TextUtils.isEmpty(label.mSchemeUrl)) {
                explainIcon.setVisibility(View.GONE);
            } else {
                explainIcon.setVisibility(View.VISIBLE);
                explainIcon.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        Object[] objArr = {v};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "65bb9923e04aaaf0a268bd9fada35d7d", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "65bb9923e04aaaf0a268bd9fada35d7d");
                            return;
                        }
                        // Uses the label captured when the view was built, so each icon opens its
                        // own label's scheme URL.
                        Router.open(ShopImpressionBlock2.this.context, label.mSchemeUrl);
                    }
                });
            }
        }
        // Label type 11 views are tagged "show_ellipsis"; every other view gets an empty-string
        // tag, so each view carries a tag.
        if (label.mLabelType == 11) {
            v.setTag("show_ellipsis");
        } else {
            v.setTag("");
        }
        return v;
    }
}
