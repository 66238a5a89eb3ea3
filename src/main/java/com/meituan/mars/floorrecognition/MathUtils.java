/*
 * Two statistics over lists of doubles for the floor-recognition classes: mean, which FloorCurve
 * and FloorUpdater call on the pressure samples, and slope, a least-squares line fit of y over x.
 */
package com.meituan.mars.floorrecognition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class MathUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final double slope(final List<Double> x, final List<Double> y) {
        if (PatchProxy.isSupport(new Object[]{x, y}, null, changeQuickRedirect, true, "c39d1b8d80262aebd762a391bdafca2f", 4611686018427387904L)) {
            return (Double) PatchProxy.accessDispatch(new Object[]{x, y}, null, changeQuickRedirect, true, "c39d1b8d80262aebd762a391bdafca2f");
        }
        double xMean = 0;
        double yMean = 0;
        double xsquaremean = 0;
        double multimean = 0;
        int n = x.size();
        // x values are shifted by x[0] before use, which leaves the slope unchanged. For x 10, 11,
        // 12 and y 1, 3, 5, the shifted x are 0, 1, 2, giving (13 - 3·1·3)/(5 - 3·1²) = 2. y needs
        // at least as many entries as x. An empty list, or identical x values, gives 0/0 and so
        // NaN.
        for (int i = 0; i < x.size(); i++) {
            double tmpx = x.get(i) - x.get(0);
            xMean += tmpx / n;
            yMean += y.get(i) / n;
            xsquaremean += Math.pow(tmpx, 2);
            multimean += tmpx * y.get(i);
        }
        return ((multimean - n * xMean * yMean) / (xsquaremean - n
                * Math.pow(xMean, 2)));
    }

    public static final double mean(final List<Double> data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, "12e188b39347d3351a6ce2f684c26e47", 4611686018427387904L)) {
            return (Double) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, "12e188b39347d3351a6ce2f684c26e47");
        }
        double m = 0.0;
        // Each value is divided by the size before it is added, so an empty list returns 0.0
        // instead of dividing by zero.
        for (double val : data) {
            m += val / data.size();
        }
        return m;
    }
}
