/*
 * Wraps a GoodsPreviewView as the cell of a BaseCellView and identifies itself with
 * ComponentIds.SEND_GOOD_ID. The GoodsPreview calls for the goods name and validity are forwarded
 * to that inner cell without any change.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComponentSendGood extends BaseCellView<GoodsPreview> implements GoodsPreview {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each constructor runs the base class constructor first, and the patch check only afterwards,
     * so a patch can replace only the remaining body, which is empty here.
     */
    public ComponentSendGood(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0d16791a75960f88cc17f266d3adcd5f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0d16791a75960f88cc17f266d3adcd5f");
            return;
        }
    }

    public ComponentSendGood(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "59593a4275db93a491cf5183870625d2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "59593a4275db93a491cf5183870625d2");
            return;
        }
    }

    /**
     * Returns a new GoodsPreviewView on every call, so a caller that needs one stable instance
     * must keep the result.
     */
    @Override
    public GoodsPreview getCell() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd512130bbfe4945935f81814b6df6e0", 4611686018427387904L)) {
            return (GoodsPreview) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd512130bbfe4945935f81814b6df6e0");
        }
        return new GoodsPreviewView();
    }

    /**
     * Returns a fixed component id; unlike the other methods, it has no patch guard.
     */
    @Override
    public String getComponentId() {
        return ComponentIds.SEND_GOOD_ID;
    }

    /**
     * Forwards to the inherited cell field, which must already be set; with a null cell this call
     * throws NullPointerException.
     */
    @Override
    public void setGoodText(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "5d7892670208174da6edf045686c06bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "5d7892670208174da6edf045686c06bb");
            return;
        }
        cell.setGoodText(name);
    }

    /**
     * Passes the validity flag through unchanged to the same inherited cell.
     */
    @Override
    public void setGoodsValid(boolean valid) {
        if (PatchProxy.isSupport(new Object[]{new Byte(valid ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9d951ab65b79e4725fd9f29351a2ea41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(valid ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9d951ab65b79e4725fd9f29351a2ea41");
            return;
        }
        cell.setGoodsValid(valid);
    }

}
