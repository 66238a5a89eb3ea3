/*
 * Holds the pressure value recorded for each floor as FloorPoint objects, kept in a set sorted by
 * ascending floor with at most one point per floor. valueAt and valueDifference read it and return
 * sentinel results for missing floors (-1000 and 1000). calibrate shifts the whole curve so that
 * the current floor matches the latest mean pressure from FloorState. FloorUpdater reads and edits
 * points directly through the public set.
 */
package com.meituan.mars.floorrecognition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static com.meituan.mars.floorrecognition.MathUtils.mean;

/**
 * 楼层曲线
 */
public final class FloorCurve {
    public Set<FloorPoint> points;
    public
    static ChangeQuickRedirect changeQuickRedirect;

    public FloorCurve() {
        // As in every method here, when PatchProxy reports a redirect for this call,
        // accessDispatch runs instead and the body is skipped, so in that case points is not
        // created here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05366e26be580f42b98ad874dd048bc5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05366e26be580f42b98ad874dd048bc5");
            return;
        }
        // The comparator looks only at floor, so the set treats two points on the same floor as
        // one. An add() for a floor already present leaves the set unchanged, and iteration runs
        // from the lowest floor to the highest.
        points = new TreeSet<FloorPoint>(new Comparator<FloorPoint>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final int compare(final FloorPoint p1, final FloorPoint p2) {
                if (PatchProxy.isSupport(new Object[]{p1, p2}, this, changeQuickRedirect, false, "53c0dcb52e464e6d13f01371ef929b74", 4611686018427387904L)) {
                    return (Integer) PatchProxy.accessDispatch(new Object[]{p1, p2}, this, changeQuickRedirect, false, "53c0dcb52e464e6d13f01371ef929b74");
                }
                if (p1.floor < p2.floor) {
                    return -1;
                }
                if (p1.floor == p2.floor) {
                    return 0;
                }
                return 1;
            }
        });
    }

    /**
     * 获取楼层压力值
     */
    public final double valueAt(Integer floor) {
        if (PatchProxy.isSupport(new Object[]{floor}, this, changeQuickRedirect, false, "4e251ca5627768d14e3f1f033b8da058", 4611686018427387904L)) {
            return (Double) PatchProxy.accessDispatch(new Object[]{floor}, this, changeQuickRedirect, false, "4e251ca5627768d14e3f1f033b8da058");
        }
        // Linear scan; the Integer argument is unboxed for the comparison, so a null floor throws.
        // Returns -1000 when no point has that floor, which callers detect by comparing against
        // -999.9.
        for (FloorPoint point : points)
            if (point.floor == floor)
                return point.value;
        return -1000;
    }

    /**
     * 两个楼层之间的气压差
     */
    public final double valueDifference(int floor1, int floor2) {
        if (PatchProxy.isSupport(new Object[]{floor1, floor2}, this, changeQuickRedirect, false, "c5aca372897faaf896808b14c9de1fd1", 4611686018427387904L)) {
            return (Double) PatchProxy.accessDispatch(new Object[]{floor1, floor2}, this, changeQuickRedirect, false, "c5aca372897faaf896808b14c9de1fd1");
        }
        // Collects the values of the two requested floors, and the result is floor1 minus floor2,
        // e.g. 1000.0 and 999.6 give 0.4. If either floor is missing, or floor1 equals floor2 so
        // only one key is stored, the map holds fewer than two entries and 1000 is returned.
        final Map<Integer, Double> values = new HashMap<Integer, Double>(0);
        for (final Iterator<FloorPoint> i = points.iterator(); i.hasNext(); ) {
            final FloorPoint p = i.next();
            if (p.floor != floor1 && p.floor != floor2)
                continue;
            values.put(p.floor, p.value);
        }
        if (values.size() == 2) {
            return values.get(floor1) - values.get(floor2);
        }
        return 1000;
    }

    public final void calibrate(final FloorState state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "9d50848a4c0bec437ff23d6ce2f28cd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "9d50848a4c0bec437ff23d6ce2f28cd6");
            return;
        }
        if (points == null)
            return;
        final double current_floor_value = valueAt(state.getFloor());
        // Skips calibration when the current floor has no point, i.e. when valueAt returned -1000.
        if (current_floor_value > -999.9) {
            // Every point moves by the same offset, so the gaps between floors are kept: a current
            // floor at 1000.0 with a mean of 1000.4 adds 0.4 to each point. Changing value does
            // not disturb the set's order, which depends only on floor.
            final double diff = mean(state.pressures) - current_floor_value;
            for (final FloorPoint p : points)
                p.setValue(p.value + diff);
        }
    }
}
