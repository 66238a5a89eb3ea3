/*
 * Shows the shop's impression labels in two flow layouts that cross-fade as the header scrolls: a
 * compact row with white text that fades out, and an expanded row with title-coloured text that
 * fades in. updatePoi fills the compact row and isPoiValid fills the expanded row, and each
 * returns whether the poi has any labels. setExpanded takes the scroll offset and runs both alpha
 * updates, using fade windows that collapse and onOffsetChanged can reset or move. The constructor
 * looks up both layouts, so it must finish before any other call.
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
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;

public final class ShopImpressionBlock implements HeaderContract {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 展开状态切换范围
     */
    private int alphaStart = 0;
    /**
     * Window for the compact row: opaque up to alphaStart, transparent from alphaEnd, linear in
     * between.
     */
    private int alphaEnd = 80;
    /**
     * 位置偏移变化范围
     */
    private int rangeStart = 80;
    /**
     * Window for the expanded row: transparent up to rangeStart, opaque from rangeEnd, linear in
     * between; changed by onOffsetChanged and reset to 80 to 160 by collapse.
     */
    private int rangeEnd = 160;

    /**
     * Last expanded flag from setExpanded; once past rangeStart it forces the expanded row fully
     * opaque.
     */
    private boolean isExpanded;
    /**
     * When true, setExpanded moves the compact fade window to 80 to 160 and leaves it there.
     */
    private boolean isCompact;

    private HorizontalFlowLayout impressionLayout;
    private HorizontalFlowLayout expandLayout;
    public Context context;
    public PoiManager poiManager;

    @Override
    public final void setExpanded(final int top, final boolean isExpanded) {
        if (PatchProxy.isSupport(new Object[]{top, new Byte(isExpanded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f43cb578ece93a4c10f4eb17a7f11810", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{top, new Byte(isExpanded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f43cb578ece93a4c10f4eb17a7f11810");
            return;
        }
        // Stored before the alpha updates because updateLayoutAlpha reads the field, not the
        // parameter.
        this.isExpanded = isExpanded;
        if (isCompact) {
            alphaStart = 80;
            alphaEnd = 160;
        }

        updateViewsAlpha(top);
        updateLayoutAlpha(top);
    }

    private void updateViewsAlpha(int top) {
        if (PatchProxy.isSupport(new Object[]{top}, this, patchRedirect, false, "aac2cd635d1122a3948447058aea1ddf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{top}, this, patchRedirect, false, "aac2cd635d1122a3948447058aea1ddf");
            return;
        }
        // Example with the default 0 to 80 window: top 20 gives 20/80 = 0.25, so the compact row
        // is drawn at alpha 0.75.
        if (top <= alphaStart) {
            impressionLayout.setAlpha(1);
        } else if (top >= alphaEnd) {
            impressionLayout.setAlpha(0);
        } else {
            float alpha = (float) (top - alphaStart) / (float) (alphaEnd - alphaStart);
            impressionLayout.setAlpha(1 - alpha);
        }
    }

    private void updateLayoutAlpha(int top) {
        if (PatchProxy.isSupport(new Object[]{top}, this, patchRedirect, false, "4a4c986c5caa5108200358fa2fa206db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{top}, this, patchRedirect, false, "4a4c986c5caa5108200358fa2fa206db");
            return;
        }
        // Example with 80 to 160: top 120 gives 40/80 = 0.5. The first branch is checked first, so
        // at top 80 or less the row stays hidden even when isExpanded is true.
        if (top <= rangeStart) {
            expandLayout.setAlpha(0);
        } else if (top >= rangeEnd || isExpanded) {
            expandLayout.setAlpha(1);
        } else {
            float alpha = (float) (top - rangeStart) / (float) (rangeEnd - rangeStart);
            expandLayout.setAlpha(alpha);
        }
    }

    @Override
    public final boolean updatePoi(Poi poi, boolean isExpanded) {
        if (PatchProxy.isSupport(new Object[]{poi, new Byte(isExpanded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "855d835e35d60f9e69474cf3886119f7", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{poi, new Byte(isExpanded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "855d835e35d60f9e69474cf3886119f7");
        }
        // A missing label holder and a null label list are both treated as no labels.
        Poi.PoiLabel newPoiLabels = poi.getNewPoiLabels();
        ArrayList<Poi.PoiImpressLabel> impressList = newPoiLabels == null ? null : newPoiLabels.labels;

        // The old views are cleared before refilling, so repeated calls do not pile up duplicate
        // labels.
        if (CollectionUtils2.isNotEmpty((Collection) impressList)) {
            impressionLayout.removeAllViews();
            impressionLayout.setVisibility(View.VISIBLE);

            for (Poi.PoiImpressLabel label : impressList) {
                if (label != null && !TextUtils.isEmpty(label.mLabelText)) {
                    impressionLayout.addView(createLabelView(impressionLayout, label, false));
                }
            }
            // Returns true whenever the list is non-empty, even if every entry has no text and the
            // row ends up empty.
            return true;
        }

        impressionLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public final boolean isPoiValid(Poi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, patchRedirect, false, "b527191722e1ea2f4608fdd150361c44", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{poi}, this, patchRedirect, false, "b527191722e1ea2f4608fdd150361c44");
        }
        // Despite the name, this call also rebuilds the expanded row and changes its visibility;
        // the result reflects only whether the label list is non-empty.
        Poi.PoiLabel newPoiLabels = poi.getNewPoiLabels();
        ArrayList<Poi.PoiImpressLabel> impressList = newPoiLabels == null ? null : newPoiLabels.labels;

        if (CollectionUtils2.isNotEmpty((Collection) impressList)) {
            expandLayout.removeAllViews();
            expandLayout.setVisibility(View.VISIBLE);

            for (Poi.PoiImpressLabel label : impressList) {
                if (label != null && !TextUtils.isEmpty(label.mLabelText)) {
                    expandLayout.addView(createLabelView(expandLayout, label, true));
                }
            }
            return true;
        }

        expandLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public final void onOffsetChanged(int rangeStart, int rangeEnd) {
        // The range bounds are not checked; equal bounds would divide by zero only if a top
        // strictly between them were possible, which it is not.
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public final void setHeaderClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "18971c91bddbc3bd267beff4a1ecf6d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "18971c91bddbc3bd267beff4a1ecf6d0");
            return;
        }
        impressionLayout.setOnClickListener(listener);
    }

    @Override
    public final void collapse() {
        // Restores the default expanded-row window; the compact alpha window is left as it is.
        rangeStart = 80;
        rangeEnd = 160;
    }

    @NonNull
    private View createLabelView(ViewGroup parent, final Poi.PoiImpressLabel label, boolean isExpand) {
        if (PatchProxy.isSupport(new Object[]{parent, label, new Byte(isExpand ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "9a9d9376372212f18f28cd11e7401b1a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, label, new Byte(isExpand ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "9a9d9376372212f18f28cd11e7401b1a");
        }
        // Inflated without attaching so that the caller can add the view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.wm_sc_goods_list_market_shop_header_impress_new, parent, false);
        view.setBackgroundColor(ColorUtils2.getColor(context, R.color.transparent));
        ImageView icon = view.findViewById(R.id.shop_impress_icon);
        TextView desc = view.findViewById(R.id.shop_impress_desc);
        desc.setText(label.mLabelText);

        // The icon shows only when the label has an image url; otherwise it is hidden, and only
        // the text takes up space.
        if (!TextUtils.isEmpty(label.mLabelUrl)) {
            icon.setVisibility(View.VISIBLE);
            ImageConfig.Builder builder = ImageLoader.load(label.mLabelUrl);
            builder.context = context;
            builder.into(icon);
        } else {
            icon.setVisibility(View.GONE);
        }

        // Only expanded labels get the explain icon, and it shows only when the label carries a
        // scheme url to open.
        if (isExpand) {
            ImageView explain = view.findViewById(R.id.shop_impress_explain);
            if (!TextUtils.isEmpty(label.mSchemeUrl)) {
                explain.setVisibility(View.VISIBLE);
                explain.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "d7bfa313e9e4f379afa16fc70490efca", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "d7bfa313e9e4f379afa16fc70490efca");
                            return;
                        }
                        // Opens the label's scheme url through the router, using the block's
                        // stored context.
                        Router.open(context, label.mSchemeUrl);
                    }
                });
            } else {
                explain.setVisibility(View.GONE);
            }
            // Expanded labels use the title text colour; compact labels are white so they stand
            // out over the header background.
            desc.setTextColor(ColorUtils2.getColor(context, R.color.wm_st_common_text_title));
        } else {
            desc.setTextColor(ColorUtils2.getColor(context, R.color.white));
        }
        return view;
    }

    public ShopImpressionBlock(Context context, PoiManager poiManager, View view) {
        if (PatchProxy.isSupport(new Object[]{context, poiManager, view}, this, patchRedirect, false, "15ee80d4963821cd635e7e881bfb9009", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, poiManager, view}, this, patchRedirect, false, "15ee80d4963821cd635e7e881bfb9009");
            return;
        }
        // Context and poi manager are stored before initViews; the context is later used for
        // inflation, image loading and routing.
        this.context = context;
        this.poiManager = poiManager;
        initViews(view);
    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "3fe45df354cb3b9c23240d12e52a806d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "3fe45df354cb3b9c23240d12e52a806d");
            return;
        }
        // Both ids must exist in the root view passed in; otherwise the later setAlpha and addView
        // calls throw NullPointerException.
        impressionLayout = view.findViewById(R.id.shop_impression_layout);
        expandLayout = view.findViewById(R.id.shop_impression_expand_layout);
    }
}
