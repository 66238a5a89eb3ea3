/*
 * Cross-fades a store's name between a collapsed TextView and an expanded TextView as the header
 * scrolls. updatePoi writes the name into the collapsed view and isPoiValid writes it into the
 * expanded one, so both must be called for both views to show text. setExpanded compares the two
 * views' heights on every call: if equal it just shows the expanded view, otherwise it fades
 * linearly over the fadeStart..fadeEnd window, which onOffsetChanged replaces and collapse resets
 * to 80..160.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

public final class ShopNameBlock implements HeaderContract {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Recomputed on each setExpanded call rather than cached, so it follows the views' current
     * measured heights.
     */
    boolean sameHeight;
    private TextView shopNameView;
    private TextView expandNameView;
    /**
     * Offset window for the cross-fade; starts as 80..160.
     */
    private int fadeStart;
    private int fadeEnd;

    public ShopNameBlock(View root) {
        Object[] objArr = {root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8af83f75e2dfe40825d03035501f0005", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8af83f75e2dfe40825d03035501f0005");
            return;
        }
        this.fadeStart = 80;
        this.fadeEnd = 160;
        Object[] objArr2 = {root};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "50b4e11a6bb6d3aab7789d80ec139aea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "50b4e11a6bb6d3aab7789d80ec139aea");
            return;
        }
        this.shopNameView = (TextView) root.findViewById(R.id.shop_name);
        this.expandNameView = (TextView) root.findViewById(R.id.shop_expand_name);
        // Starts showing only the collapsed name until setExpanded is first called.
        this.shopNameView.setAlpha(1.0f);
        this.expandNameView.setAlpha(0.0f);
    }

    @Override // com.sankuai.waimai.store.goods.list.viewblocks.header.HeaderContract
    public final void setExpanded(int offset, boolean isExpanded) {
        Object[] objArr = {Integer.valueOf(offset), isExpanded ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d759768aee3c80eb1b6e3647b328ab02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d759768aee3c80eb1b6e3647b328ab02");
            return;
        }
        // Before layout both heights are 0, so they count as equal and the expanded name is shown
        // at full alpha.
        this.sameHeight = this.shopNameView.getHeight() == this.expandNameView.getHeight();
        if (!this.sameHeight) {
            // The fadeEnd and isExpanded test comes first, so an expanded header shows the
            // expanded name at any offset, and when fadeStart equals fadeEnd the division is never
            // reached.
            if (offset >= this.fadeEnd || isExpanded) {
                this.shopNameView.setAlpha(0.0f);
                this.expandNameView.setAlpha(1.0f);
            } else if (offset <= this.fadeStart) {
                this.shopNameView.setAlpha(1.0f);
                this.expandNameView.setAlpha(0.0f);
            } else {
                // e.g. offset 100 with window 80..160 gives 20/80 = 0.25, so the collapsed name is
                // at 0.75 and the expanded name at 0.25.
                float alpha = (float) (offset - this.fadeStart) / (this.fadeEnd - this.fadeStart);
                this.shopNameView.setAlpha(1.0f - alpha);
                this.expandNameView.setAlpha(alpha);
            }
        } else {
            this.shopNameView.setAlpha(0.0f);
            this.expandNameView.setAlpha(1.0f);
        }
    }

    @Override // com.sankuai.waimai.store.goods.list.viewblocks.header.HeaderContract
    public final boolean updatePoi(Poi poi, boolean withAnimation) {
        Object[] objArr = {poi, withAnimation ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe48dd5fb9cec3fba45890740160c8d8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe48dd5fb9cec3fba45890740160c8d8")).booleanValue();
        }
        // Always returns true, so this block never reports missing content to the caller.
        this.shopNameView.setText(poi.getName());
        return true;
    }

    @Override // com.sankuai.waimai.store.goods.list.viewblocks.header.HeaderContract
    public final boolean isPoiValid(Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "afacadc0c805831c2a74aed6b18576ff", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "afacadc0c805831c2a74aed6b18576ff")).booleanValue();
        }
        this.expandNameView.setText(poi.getName());
        return true;
    }

    @Override // com.sankuai.waimai.store.goods.list.viewblocks.header.HeaderContract
    public final void onOffsetChanged(int expandFadeStart, int expandFadeEnd) {
        // Both ends of the window are replaced; no check keeps fadeStart below fadeEnd.
        this.fadeStart = expandFadeStart;
        this.fadeEnd = expandFadeEnd;
    }

    @Override // com.sankuai.waimai.store.goods.list.viewblocks.header.HeaderContract
    public final void setHeaderClickListener(View.OnClickListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a040bff299bce3c4b18a7a63248ed07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a040bff299bce3c4b18a7a63248ed07");
        } else {
            // Only the collapsed name gets the click listener.
            this.shopNameView.setOnClickListener(listener);
        }
    }

    @Override // com.sankuai.waimai.store.goods.list.viewblocks.header.HeaderContract
    public final void collapse() {
        // Restores the constructor window so later setExpanded calls fade over 80..160 again.
        this.fadeStart = 80;
        this.fadeEnd = 160;
    }
}
