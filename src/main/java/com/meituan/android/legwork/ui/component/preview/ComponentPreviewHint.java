/*
 * Shows the preview hint row as a cell-backed component whose work is done by the
 * DefaultPreviewHintCell that getCell creates. setExtraFeeReason hands the reason text straight to
 * the inherited cell. getComponentId picks its id from businessType, which setBusinessType can
 * change after construction. Each method with a PatchProxy.isSupport check lets
 * PatchProxy.accessDispatch run instead when a redirect is registered, and then skips its normal
 * body.
 */
package com.meituan.android.legwork.ui.component.preview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComponentPreviewHint extends BaseCellView<PreviewHintCell> implements PreviewHintCell {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to 2 by both constructors, but left at Java's default 0 when a constructor is
     * redirected. Neither value is 1, so the send id is reported in both cases.
     */
    private int businessType;

    public ComponentPreviewHint(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3f50267c8f51c8e261a441712114f0c2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3f50267c8f51c8e261a441712114f0c2");
        } else {
            this.businessType = 2;
        }
    }

    public ComponentPreviewHint(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "5ce2fdc47448293d811e7d43738474ba", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "5ce2fdc47448293d811e7d43738474ba");
        } else {
            this.businessType = 2;
        }
    }

    @Override
    public void setExtraFeeReason(String str) {
        // Forwards to the inherited cell, so that cell must exist before this is called. How null
        // or empty text is shown is left to the cell.
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "89180217824035371a4eb35617122714", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "89180217824035371a4eb35617122714");
        } else {
            this.cell.setExtraFeeReason(str);
        }
    }

    @Override
    public PreviewHintCell getCell() {
        // Builds a new DefaultPreviewHintCell on each call rather than returning a cached one,
        // unless a redirect supplies the result.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87c6ee8bd336ac43ad1f8353717ecc7b", 4611686018427387904L) ? (PreviewHintCell) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87c6ee8bd336ac43ad1f8353717ecc7b") : new DefaultPreviewHintCell();
    }

    // Business type 1 reports a different component id than the default type 2
    @Override
    public String getComponentId() {
        return this.businessType == 1 ? ComponentIds.BUY_PREVIEW_HINT : ComponentIds.SEND_PREVIEW_HINT;
    }

    /**
     * Only 1 switches getComponentId to the buy id; every other value, negatives included, keeps
     * the send id.
     */
    public void setBusinessType(int i) {
        this.businessType = i;
    }
}
