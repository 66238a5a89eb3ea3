/*
 * Stores one floor number with its pressure value and a fixed flag; this is the unit FloorCurve
 * keeps in its sorted set. FloorUpdater treats fixed points as anchors when it merges or shifts
 * points. It edits floor and fixed directly through package access, while value goes through
 * setValue. Equality uses only floor, matching the curve's comparator.
 */
package com.meituan.mars.floorrecognition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 楼层对应的气压值
 */
public final class FloorPoint {
    /*package*/int floor;
    /*package*/double value;
    /*package*/boolean fixed;

    public FloorPoint(int floor, double value, boolean fixed) {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false. When a
        // redirect supports this constructor, it runs instead and the fields are not set here.
        if (PatchProxy.isSupport(new Object[]{floor, value, fixed ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "8f007714d60e4618037c993b2f1860b0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{floor, value, fixed ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "8f007714d60e4618037c993b2f1860b0");
            return;
        }
        this.floor = floor;
        this.value = value;
        this.fixed = fixed;
    }


    public
    static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean equals(final Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "9f7156a711cf78a936d0c9f3d733cda3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "9f7156a711cf78a936d0c9f3d733cda3");
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloorPoint)) {
            return false;
        }
        final FloorPoint other = (FloorPoint) obj;
        // value and fixed are ignored, so two points on the same floor with different pressures
        // are equal.
        return floor == other.floor;
    }

    public final void setValue(double value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "b2abfcb6c6ed834c36be98addd60fb25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "b2abfcb6c6ed834c36be98addd60fb25");
            return;
        }
        this.value = value;
    }
}
