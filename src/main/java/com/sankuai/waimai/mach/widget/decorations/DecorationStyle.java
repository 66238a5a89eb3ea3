/*
 * Holds an offset, blur radius and color parsed from a string array, and compares styles by those
 * four values. The constructor fills the public fields from fixed array positions, and equals
 * treats two styles as equal only when all four ints match.
 */
package com.sankuai.waimai.mach.widget.decorations;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.utils.DensityUtils2;

public final class DecorationStyle {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int blurRadius;
    public int color;
    public int offsetX;
    public int offsetY;

    // values: offsetX, offsetY, then optionally blur radius and color
    public DecorationStyle(String[] values) {
        Object[] params = {values};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c950373005c3688c3ac2bd2bb87d9a1d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c950373005c3688c3ac2bd2bb87d9a1d");
            return;
        }
        // These defaults hold when the array is short: color is ARGB 0xFF000000, opaque black, and
        // blur is zero.
        this.color = -16777216;
        this.blurRadius = 0;
        // The array needs at least two entries, or this throws ArrayIndexOutOfBoundsException; for
        // example {"2", "3"} sets only the offsets and keeps both defaults.
        this.offsetX = (int) DensityUtils2.parseDimension(values[0]);
        this.offsetY = (int) DensityUtils2.parseDimension(values[1]);
        if (values.length > 2) {
            this.blurRadius = (int) DensityUtils2.parseDimension(values[2]);
            // Color is read only inside the blur branch, so it cannot be given without a third
            // entry.
            if (values.length > 3) {
                this.color = DensityUtils2.parseColor(values[3]);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        Object[] params = {obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "040910cd525c277f3cdffdba8750dc4d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "040910cd525c277f3cdffdba8750dc4d")).booleanValue();
        } else if (obj == null) {
            return false;
        } else {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DecorationStyle)) {
                return false;
            }
            DecorationStyle decorationStyle = (DecorationStyle) obj;
            if (this.blurRadius != decorationStyle.blurRadius || this.color != decorationStyle.color || this.offsetX != decorationStyle.offsetX || this.offsetY != decorationStyle.offsetY) {
                return false;
            }
            return true;
        }
    }
}
