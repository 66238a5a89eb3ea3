/*
 * Presents the goods price area of the buy preview as a cell-backed component. It forwards each
 * GoodsPriceView call (the estimate flag and value, the price, and the goods description) to the
 * inherited cell. getCell creates that cell as a new GoodsPriceWidget, and getComponentId reports
 * the buy goods id. When a PatchProxy redirect is registered, it replaces a method's forwarding
 * body.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComponentBuyGoods extends BaseCellView<GoodsPriceView> implements GoodsPriceView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ComponentBuyGoods(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a580480bae9ff0245298c2dec27bfb32", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a580480bae9ff0245298c2dec27bfb32");
        }
    }

    public ComponentBuyGoods(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "edf9caa65bd3369be6fb40f359cdb6d6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "edf9caa65bd3369be6fb40f359cdb6d6");
        }
    }

    @Override
    public final void setEstimatePrice(boolean z, double d) {
        // The boolean is boxed as a Byte of 1 or 0 for the redirect's argument array. The cell
        // itself receives the original boolean and double.
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Double(d)}, this, changeQuickRedirect, false, "9fb12713fb0b0ad7641cf493942934b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Double(d)}, this, changeQuickRedirect, false, "9fb12713fb0b0ad7641cf493942934b2");
        } else {
            this.cell.setEstimatePrice(z, d);
        }
    }

    @Override
    public final void setPrice(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "09814f74e74b6359a27f19e957d30396", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "09814f74e74b6359a27f19e957d30396");
        } else {
            // The price arrives as a long while the estimate is a double. No conversion happens
            // here, so each reaches the cell in its own type.
            this.cell.setPrice(j);
        }
    }

    @Override
    public void setGoodsDescription(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "1b6dca22f8d7364201d4ddcb5905816c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "1b6dca22f8d7364201d4ddcb5905816c");
        } else {
            // The description reaches the cell unchanged, null included.
            this.cell.setGoodsDescription(str);
        }
    }

    @Override
    public GoodsPriceView getCell() {
        // Each call builds a new GoodsPriceWidget unless a redirect supplies the cell.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "19d83d35b5637a8d3b5a7d242e5ab255", 4611686018427387904L) ? (GoodsPriceView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19d83d35b5637a8d3b5a7d242e5ab255") : new GoodsPriceWidget();
    }

    @Override
    public String getComponentId() {
        // Returns a constant with no redirect check, so unlike the other methods this one is never
        // dispatched elsewhere.
        return ComponentIds.BUY_GOODS;
    }
}
