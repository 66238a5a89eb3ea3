/*
 * Mutable record of the data the curve updates work from. It holds the pressure samples whose mean
 * the other classes compare with curve values, and the current floor, which FloorUpdater
 * overwrites when it places the device. The constructor starts at floor 1 with base floor 0, a
 * step size of 6 and empty lists. getFloor and getBaseFloor return these ints boxed.
 */
package com.meituan.mars.floorrecognition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层状态信息 主要存储在更新曲线时需要的信息
 * 气压采样 当前楼层
 */
public final class FloorState {
    // 气压采样
    public List<Double> pressures;
    // 当前楼层
    public int floor;
    public int baseFloor;
    public int stepSize;
    public List<Double> baseline;
    public
    static ChangeQuickRedirect changeQuickRedirect;
    public List<Double> sampleTimes;
    public List<Double> history;

    public FloorState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5e253fa5af911a74cffd9691bd68786", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5e253fa5af911a74cffd9691bd68786");
            return;
        }
        // All lists start empty; until pressures holds samples, MathUtils.mean over it returns
        // 0.0.
        floor = 1;
        baseFloor = 0;
        stepSize = 6;
        pressures = new ArrayList<Double>();
        sampleTimes = new ArrayList<Double>();
        baseline = new ArrayList<Double>();
        history = new ArrayList<Double>();
    }

    /**
     * Returned boxed, which is the type FloorCurve.valueAt takes. FloorUpdater may have set floor
     * to -1000 when it could not place the device.
     */
    public final Integer getFloor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0682a089851f8f32447694e8cf96b4b4", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0682a089851f8f32447694e8cf96b4b4");
        }
        return floor;
    }

    public final Integer getBaseFloor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2f2f3f5d9f051626c3537c1452a279c", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2f2f3f5d9f051626c3537c1452a279c");
        }
        return baseFloor;
    }
}
