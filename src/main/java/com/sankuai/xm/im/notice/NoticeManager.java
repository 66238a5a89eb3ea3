/*
 * Keeps a set of notice listeners and hands each batch of notices to them through a posted task
 * rather than on the caller's thread. addListener and copyListeners share this object's lock, so
 * registering a listener and taking a snapshot cannot interleave. notifyListeners takes a
 * snapshot, then posts one NotifierTask that calls onReceiveNotices on every listener in that
 * snapshot. If the notice list or the snapshot is empty, nothing is posted.
 */
package com.sankuai.xm.im.notice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.notice.bean.IMNotice;
import com.sankuai.xm.im.notifier.Notifier;
import com.sankuai.xm.im.notifier.NotifierTask;

import java.util.HashSet;
import java.util.List;

public final class NoticeManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read and written only inside synchronized methods; being a HashSet, it keeps one entry per
     * equal listener, and its iteration order is not fixed.
     */
    private HashSet<IMClient.NoticeListener> listeners;

    public NoticeManager() {
        // When PatchProxy reports support, the call is dispatched through it and the normal body
        // below does not run.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7be96dc5c3d9e7e41b128299ab21eeb6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7be96dc5c3d9e7e41b128299ab21eeb6");
            return;
        }
        listeners = new HashSet<>();
    }

    public final synchronized void addListener(IMClient.NoticeListener notifyListener) {
        if (PatchProxy.isSupport(new Object[]{notifyListener}, this, changeQuickRedirect, false, "eba5fa417e848fa427d5a7ba934fc5ef", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{notifyListener}, this, changeQuickRedirect, false, "eba5fa417e848fa427d5a7ba934fc5ef");
            return;
        }
        // Adding a listener that is already present leaves the set unchanged, so it is still
        // notified once per batch.
        listeners.add(notifyListener);
    }

    // Snapshot of the listeners so they can be notified outside the lock
    private synchronized HashSet<IMClient.NoticeListener> copyListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9947fe45b1c66c7e76b12aceeff5b139", 6917529027641081856L)) {
            return (HashSet<IMClient.NoticeListener>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9947fe45b1c66c7e76b12aceeff5b139");
        }
        HashSet<IMClient.NoticeListener> result = new HashSet<>();
        result.addAll(this.listeners);
        return result;
    }

    public final void notifyListeners(final List<IMNotice> notices) {
        if (PatchProxy.isSupport(new Object[]{notices}, this, changeQuickRedirect, false, "7a85ff6a896654fb6cdbd7f33fc2e548", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{notices}, this, changeQuickRedirect, false, "7a85ff6a896654fb6cdbd7f33fc2e548");
        } else if (!CollectionUtils2.isEmpty(notices)) {
            // A listener added after this snapshot is taken does not receive this batch, even
            // though delivery happens later.
            final HashSet<IMClient.NoticeListener> listeners = copyListeners();
            if (!CollectionUtils2.isEmpty(listeners)) {
                NotifierTask task = new NotifierTask(IMClient.NoticeListener.class) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void execute() throws Exception {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "009f725a6c0426c422d76c642829198d", 6917529027641081856L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "009f725a6c0426c422d76c642829198d");
                            return;
                        }
                        // The task iterates the captured snapshot, not the live field, so
                        // listeners added later do not change this loop.
                        HashSet<IMClient.NoticeListener> copy = listeners;
                        for (IMClient.NoticeListener listener : copy) {
                            // Every listener receives the same list object, so changes one
                            // listener makes to it are seen by the listeners after it.
                            listener.onReceiveNotices(notices);
                        }
                    }
                };
                task.priority = 1;
                Notifier.post(task);
            }
        }
    }
}
