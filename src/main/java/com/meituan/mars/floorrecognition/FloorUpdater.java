/*
 * Updates a FloorCurve from the mean pressure in a FloorState and decides which floor the device
 * is on. applyPoint tries to match the mean to an existing point within THRESHOLD; on a match it
 * sets the floor and nudges that point. assignFloor handles the case with no match. It first tries
 * resolveAdjacent, which places the device one floor from a nearby point; otherwise it estimates
 * the floor from a given pressure change and adds a new point. resolveAdjacent can then run
 * repeated passes that merge or shift unfixed points next to fixed ones.
 */
package com.meituan.mars.floorrecognition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

import static com.meituan.mars.floorrecognition.MathUtils.mean;

/**
 * 楼层曲线更新
 */
public final class FloorUpdater {
    /**
     * Pressure tolerance used both for accepting a match in applyPoint and for merging two
     * neighbouring points in resolveAdjacent.
     */
    private static final double THRESHOLD = 2.25;
    public boolean converged;
    public
    static ChangeQuickRedirect changeQuickRedirect;

    public FloorUpdater() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ef2c0f36c1162ddde2f96acab49c969", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ef2c0f36c1162ddde2f96acab49c969");
            return;
        }
        converged = false;
    }

    /**
     * 更新楼层曲线
     */
    public boolean applyPoint(final FloorCurve curve, final FloorState state) {
        if (PatchProxy.isSupport(new Object[]{curve, state}, this, changeQuickRedirect, false, "4f2e4c2015a5f48115bbd4f4e1457629", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{curve, state}, this, changeQuickRedirect, false, "4f2e4c2015a5f48115bbd4f4e1457629");
        }
        // Starts at 1000 so any real difference replaces it. With an empty curve nothing does, and
        // the method returns false without touching state.
        double min_diff = 1000;
        int min_floor = 1000;
        for (final FloorPoint p : curve.points) {
            // 当前气压与各楼层正常气压的差异
            final double diff = Math.abs(mean(state.pressures) - p.value);
            // 差异最小的楼层
            if (Math.abs(diff) < Math.abs(min_diff)) {
                min_diff = diff;
                min_floor = p.floor;
            }
        }
        // 如果气压偏差在阈值内 那么识别结果就是该楼层
        if (Math.abs(min_diff) < THRESHOLD) {
            // 楼层已确定
            state.floor = min_floor;
            // 调整曲线
            final double value = curve.valueAt(min_floor) + 0.1 * (mean(state.pressures) - curve.valueAt(min_floor));
            // When FloorCurve's redirect supports this update, it receives the floor and the new
            // value and the loop below is skipped; state.floor is already set either way.
            if (PatchProxy.isSupport(new Object[]{min_floor, value}, curve, FloorCurve.changeQuickRedirect, false, "5dae5d6f0e2b0db65b69bd776ad8bc87", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{min_floor, value}, curve, FloorCurve.changeQuickRedirect, false, "5dae5d6f0e2b0db65b69bd776ad8bc87");
                return true;
            }
            // Moves the matched point a tenth of the way toward the mean: 1000.0 with a mean of
            // 1001.5 becomes 1000.15, and with a mean of 998.5 becomes 999.85.
            for (final FloorPoint p : curve.points) {
                if (p.floor == min_floor) {
                    p.setValue(value);
                    break;
                }
            }
            return true;
        } else {
            // 气压过渡期 楼层待定
            return false;
        }
    }

    /**
     * 楼层定位
     *
     * @param floor_diff 需定位的楼层与当前楼层的差
     */
    public void assignFloor(final FloorCurve curve, final FloorState state,
                            double floor_diff) {
        if (PatchProxy.isSupport(new Object[]{curve, state, floor_diff}, this, changeQuickRedirect, false, "3fcc2d368cec9e26ac8982c29a27c8af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{curve, state, floor_diff}, this, changeQuickRedirect, false, "3fcc2d368cec9e26ac8982c29a27c8af");
            return;
        }
        // The floor before this move; the estimates below are offsets from it.
        final int base_floor = state.getFloor();
        // min_diff and base_width keep 1000 and -1000 when the curve has no two points on
        // consecutive floors. That selects the fallback branch later and makes resolveAdjacent use
        // its default range.
        double min_diff = 1000;
        // 单位floor的平均气压变化值 基于相邻楼层的气压差
        double base_width = -1000;
        /*
         * 基于相邻楼层的气压波动 计算单位floor的平均气压值
         */
        int _last_floor = -1000;
        // Points arrive in ascending floor order, so each consecutive-floor pair is seen once, and
        // the -1000 start of _last_floor skips the first point. For each pair, the nearer of its
        // two values to the mean is the score. The lowest-scoring pair supplies base_width as the
        // absolute pressure gap between its floors, e.g. 1000.0 and 999.6 give 0.4.
        for (final FloorPoint p : curve.points) {
            if (_last_floor > -1000 && (p.floor - _last_floor == 1)) {
                final double diff = mean(state.pressures);
                double cur_diff = Math.abs(p.value - diff);
                double last_diff = Math.abs(curve.valueAt(_last_floor) - diff);
                double temp = (cur_diff > last_diff) ? last_diff : cur_diff;
                // 判断气压合法
                if (Math.abs(temp) < min_diff) {
                    min_diff = Math.abs(temp);
                    base_width = Math.abs(curve.valueDifference(_last_floor,
                            p.floor));
                }
            }
            _last_floor = p.floor;
        }

        /*
         * 基于相邻楼层的处理
         */
        if (resolveAdjacent(curve, state, base_width)) {
            // A nearby point already placed the device, so neither estimate below runs.
            return;
        }

        // Only reached when a consecutive-floor pair was found. The floor offset is floor_diff
        // divided by base_width, rounded: floor_diff -1.2 with base_width 0.4 from floor 5 gives 5
        // + round(-3.0) = 2.
        if (min_diff < 999) {
            // 目标楼层计算
            int target_floor = (int) Math.round(floor_diff / base_width)
                    + base_floor;
            // 生成校件点的上下边界
            double upper = -1000, lower = 1000;
            // Finds the closest curve value at or above the mean (lower, the smallest non-negative
            // gap) and the closest below it (upper, the negative gap nearest zero). A side with no
            // points keeps its ±1000 start and so counts as far.
            final double current = mean(state.pressures);
            for (final FloorPoint p : curve.points) {
                final double diff = p.value - current;
                if (diff >= 0 && diff < lower) {
                    lower = diff;
                }
                if (diff < 0 && diff > upper) {
                    upper = diff;
                }
            }
            // A new point is added only when no existing point lies within 3 of the mean on either
            // side. Otherwise state.floor becomes -1000 and the curve is left unchanged.
            if (Math.abs(upper) > 3 && Math.abs(lower) > 3) {
                // 未标定楼层 生成校件点
                state.floor = target_floor;
                // If target_floor already has a point, the set keeps the old one and this add
                // changes nothing.
                curve.points.add(new FloorPoint(target_floor, mean(state.pressures), false));
            } else {
                state.floor = -1000;
            }
        } else {
            // 目标楼层计算
            int target_floor = base_floor
                    + (int) Math.round(floor_diff / 4.0);
            // Without a consecutive-floor pair, a fixed step of 4.0 per floor is used: floor_diff
            // 8.6 from floor 1 gives 1 + round(2.15) = 3.
            state.floor = target_floor;
            // The point is added only when valueAt reports the floor as missing.
            if (curve.valueAt(target_floor) < -999.9) {
                // 生成校件点
                curve.points.add(new FloorPoint(target_floor, mean(state.pressures), false));
            }
        }
    }

    /**
     * 处理挨着的楼层的曲线更新
     *
     * @param floor_width 楼层间平均气压值
     */
    private boolean resolveAdjacent(final FloorCurve curve,
                                    final FloorState state, double floor_width) {
        if (PatchProxy.isSupport(new Object[]{curve, state, floor_width}, this, changeQuickRedirect, false, "cba47ec57765e43f55d7f5156f681696", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{curve, state, floor_width}, this, changeQuickRedirect, false, "cba47ec57765e43f55d7f5156f681696");
        }
        boolean success = false;
        // range is 1.5 times the known floor width but never below 6: width 4.4 gives 6.6, and
        // width 3.0 gives 4.5, which is raised to 6. The -1000 width from assignFloor keeps the
        // default of 6.
        double range = 6;
        if (floor_width > -999.9) {
            range = floor_width * 1.5;
        }
        if (range <= 6)
            range = 6;
        boolean recalibrated = false;
        // 遍历楼层曲线
        for (final FloorPoint p : curve.points) {
            final double current = mean(state.pressures);
            // 找到与当前楼层气压挨着的楼层
            final double floor_diff = p.value - current;
            // The first point, in ascending floor order, within range of the mean wins. The
            // assumed floor is one step from that point, against the sign of the gap. A point at
            // floor 3 valued 1001.0 with a mean of 1000.5 has a gap of 0.5 and gives floor 2; a
            // negative gap gives floor 4; an exact zero gap keeps floor 3.
            if (Math.abs(floor_diff) < range) {
                // 确定定位的楼层
                final int assumed_floor = p.floor
                        - (int) Math.signum(floor_diff);
                // A new point at the current mean is added only for a floor not yet on the curve,
                // and it copies the fixed flag of its source point. Only a fixed source starts the
                // reconciliation passes below.
                if (curve.valueAt(assumed_floor) < -999.9) {
                    // 该楼层未校准, 以当前气压生成校准点
                    if (p.fixed) {
                        recalibrated = true;
                        curve.points.add(new FloorPoint(assumed_floor, current, true));
                    } else {
                        curve.points.add(new FloorPoint(assumed_floor, current, false));
                    }
                }
                // The floor is set even when the assumed floor already had a point.
                state.floor = assumed_floor;
                success = true;
                break;
            }
        }

        // Repeats full passes over the sorted points until one pass changes nothing. Each change
        // breaks out and restarts the pass, because floors were edited in place and the set's
        // order and the iterator no longer match them.
        while (recalibrated) {
            FloorPoint last_point = null;
            recalibrated = false;
            for (final Iterator<FloorPoint> i = curve.points.iterator(); i.hasNext(); ) {
                final FloorPoint p = i.next();
                // 两个相邻楼层
                if (last_point != null && p.fixed && !last_point.fixed) {
                    // 矫正楼层气压值
                    final double diff = last_point.value - p.value;
                    if (Math.abs(diff) < THRESHOLD) {
                        i.remove();
                        last_point.floor = p.floor;
                        last_point.setValue(0.5 * p.value + 0.5
                                * last_point.value);
                        last_point.fixed = true;
                    } else if (Math.abs(diff) < range) {
                        // In ascending order floor_diff is negative, so the moved point lands one
                        // floor below the fixed point.
                        final int floor_diff = last_point.floor - p.floor;
                        if (Math.abs(floor_diff) == 1) {
                            last_point = p;
                            continue;
                        }
                        // 修改不相邻楼层 使相邻
                        last_point.floor = p.floor
                                + (int) Math.signum(floor_diff);
                        last_point.fixed = true;
                    } else {
                        last_point = p;
                        continue;
                    }
                    recalibrated = true;
                    break;
                }
                // 如果上一个楼层是定值, 当前楼层不是定值
                else if (last_point != null && !p.fixed && last_point.fixed) {
                    // 矫正气压值
                    final double diff = last_point.value - p.value;
                    // Fixed point followed by an unfixed one. The merge works the same way but
                    // keeps last_point, which is already fixed. The shift instead moves the
                    // unfixed point to the floor just above the fixed one and marks it fixed.
                    if (Math.abs(diff) < THRESHOLD) {
                        i.remove();
                        last_point.floor = p.floor;
                        last_point.setValue(0.5 * p.value + 0.5
                                * last_point.value);
                    } else if (Math.abs(diff) < range) {
                        final int floor_diff = last_point.floor - p.floor;
                        if (Math.abs(floor_diff) == 1) {
                            last_point = p;
                            continue;
                        }
                        // 修改不相邻楼层 使相邻
                        p.floor = last_point.floor
                                - (int) Math.signum(floor_diff);
                        p.fixed = true;
                    } else {
                        last_point = p;
                        continue;
                    }
                    recalibrated = true;
                    break;
                }
                // Pairs that are both fixed or both unfixed are never changed; the walk just moves
                // on.
                last_point = p;
            }
        }
        // True whenever a point within range placed the device, even if no point was added.
        return success;
    }
}
