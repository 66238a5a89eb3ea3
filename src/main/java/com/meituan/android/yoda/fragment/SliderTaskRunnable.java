/*
 * Runs SliderDialogFragment.SliderTask.execute on the task captured by create, turning that static
 * call into a Runnable. create and run each check PatchProxy first and, when a replacement is
 * reported, let accessDispatch take their place.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SliderTaskRunnable implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Unlike the other wrappers here, this holds a SliderTask rather than a fragment; the task is
     * passed to execute as its only argument.
     */
    private final SliderDialogFragment.SliderTask task;

    private SliderTaskRunnable(final SliderDialogFragment.SliderTask task) {
        this.task = task;
    }

    public static Runnable create(final SliderDialogFragment.SliderTask task) {
        Object[] objArr = {task};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b04ea143927d3798700f1bead47252be", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b04ea143927d3798700f1bead47252be");
        }
        return new SliderTaskRunnable(task);
    }

    @Override
    public final void run() {
        // Empty because run has no arguments to pass to the patch check.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3862f7bae4553edbcf19cb271ad88a1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3862f7bae4553edbcf19cb271ad88a1f");
            return;
        }
        SliderDialogFragment.SliderTask.execute(task);
    }
}
