/*
 * Process-wide holder that groups the floor-recognition state: a FloorState, a FloorUpdater, a
 * FloorCurve and a pending floor value. getInstance creates the single instance lazily with
 * double-checked locking on a volatile field. resetInstance drops it, so the next getInstance
 * starts over with a fresh state and updater.
 */
package com.meituan.mars.floorrecognition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 楼层识别
 */
public class FloorRecognizer {

    public static volatile FloorRecognizer instance;
    public boolean ready;
    public FloorState state;
    public FloorCurve curve;
    public FloorUpdater updater;
    public int pendingFloor;

    public
    static ChangeQuickRedirect changeQuickRedirect;

    public FloorRecognizer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8abdbf0564b4908aa0ecd21864a9efc9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8abdbf0564b4908aa0ecd21864a9efc9");
            return;
        }
        // curve is not created here and stays null until it is assigned elsewhere; ready starts
        // false.
        ready = false;
        state = new FloorState();
        updater = new FloorUpdater();
    }


    public static FloorRecognizer getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5a9a5fca5bb6f86fe89a7b0fa27d1b2b", 4611686018427387904L)) {
            return (FloorRecognizer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5a9a5fca5bb6f86fe89a7b0fa27d1b2b");
        }
        if (instance == null) {
            synchronized (FloorRecognizer.class) {
                if (instance == null) {
                    instance = new FloorRecognizer();
                }
            }
        }
        return instance;
    }

    public static void resetInstance() {
        // Not synchronized, so a getInstance running at the same time may still return the old
        // instance.
        instance = null;
    }
}
