/*
 * Base for exposure-logging nodes that form a tree. Each node holds a view, a visible index range
 * and a set of item keys already reported, and subclasses implement checkExposure to report new
 * keys and record them with markExposed. NodeEvents passed to handleEvent clear those sets and
 * rerun checks, on this node alone or down the whole child tree.
 */
package com.sankuai.waimai.log.node;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.TreeSet;

/**
 * ListNode and ViewNode extend the raw type, so keys are boxed Integers; because the sets are
 * TreeSets, keys must be mutually Comparable and non-null.
 */
public abstract class LogNode<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected View view;
    /**
     * Created on the first addChild; it stays null for a leaf, which handleEvent checks before
     * recursing.
     */
    protected LinkedList<LogNode> children;
    /**
     * Inclusive range used by ListNode; firstVisible defaults to 0 and lastVisible starts at -1,
     * so the range begins empty.
     */
    protected int firstVisible;
    protected int lastVisible;
    /**
     * Keys already passed to a callback; checks skip them until an event clears the set.
     */
    public TreeSet<T> exposedItems;
    /**
     * Cleared on RESET_CACHE and REFRESH events.
     */
    public TreeSet<T> pendingItems;
    //滚动后是否已做过首次曝光检查
    public boolean exposed;
    public ItemCallback callback;


    public LogNode() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0b949c18a81b097b21a4bc67d7796e68", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0b949c18a81b097b21a4bc67d7796e68");
            return;
        }
        exposedItems = new TreeSet<>();
        pendingItems = new TreeSet<>();

        lastVisible = -1;
        exposed = false;
        view = null;
    }

    /**
     * Same setup as the no-argument constructor, plus the callback that subclasses report to; with
     * a null callback, subclass checks report nothing.
     */
    public LogNode(ItemCallback callback) {
        Object[] args = {callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8d33e7cdb714c2fa089728f3826a843b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8d33e7cdb714c2fa089728f3826a843b");
            return;
        }
        exposedItems = new TreeSet<>();
        pendingItems = new TreeSet<>();
        lastVisible = -1;
        exposed = false;
        view = null;
        this.callback = callback;
    }

    //设置可见范围
    public final void setFirstVisible(int firstVisible) {
        this.firstVisible = firstVisible;
    }

    public final void setLastVisible(int lastVisible) {
        this.lastVisible = lastVisible;
    }

    //子类检测需要曝光的子节点调用
    public final boolean isExposed(T index) {
        Object[] args = {index};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b440733310e2efbe05c69b2a695431ac", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "b440733310e2efbe05c69b2a695431ac");
        }

        return exposedItems.contains(index);
    }

    //子类检测需要曝光的子节点调用
    public final void markExposed(T index) {
        Object[] args = {index};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4abe403b94eac06e602a3884d6ef32d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4abe403b94eac06e602a3884d6ef32d1");
            return;
        }

        exposedItems.add(index);
    }

    private void clearPending() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1e1b9fbfe76589c1208e8ce75c84308c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1e1b9fbfe76589c1208e8ce75c84308c");
            return;
        }
        pendingItems.clear();
    }

    public void clearExposed() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9b4c04c814371b25c8e43e80d5b5f89a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9b4c04c814371b25c8e43e80d5b5f89a");
            return;
        }
        exposedItems.clear();
    }

    /**
     * Creates the list on first use and ignores a child already present by equals, so a child is
     * never held twice.
     */
    public final void addChild(LogNode child) {
        Object[] args = {child};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "92732bd660110b8a5d73c95e808c7c8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "92732bd660110b8a5d73c95e808c7c8f");
            return;
        }
        if (children == null) {
            children = new LinkedList<>();
        }
        if (!children.contains(child)) {
            children.add(child);
        }
    }

    /**
     * Removes the first matching entry; a node with no children is left as is.
     */
    public final void removeChild(LogNode child) {
        Object[] args = {child};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5673b01beca8445b5634732b02f4c7fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5673b01beca8445b5634732b02f4c7fc");
            return;
        }
        if (children != null && children.size() > 0) {
            children.remove(child);
        }
    }

    /**
     * Applies the event to this node first, then, when event.recursive is set, to each child in
     * insertion order; a null event does nothing.
     */
    public final void handleEvent(NodeEvent event) {
        Object[] args = {event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5dfca2f0aeb20d685dec85f7c3237c0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5dfca2f0aeb20d685dec85f7c3237c0f");
            return;
        }
        if (event == null) {
            return;
        }
        // RESET_CACHE only forgets: it clears both sets and the exposed flag without checking, so
        // items are reported again at the next check, and ListNode's next scroll callback runs a
        // fresh first check.
        if (event.type == NodeEvent.EventType.RESET_CACHE) {
            clearPending();
            clearExposed();
            exposed = false;
        } else if (event.type == NodeEvent.EventType.EXPOSE) {
            checkExposure();
        } else if (event.type == NodeEvent.EventType.REFRESH) {
            clearExposed();
            clearPending();
            checkExposure();

        } else if (event.type == NodeEvent.EventType.SWITCH_TAB) {
            // SWITCH_TAB and ON_RESUME also re-report every visible item at once, but leave
            // pendingItems and the exposed flag as they are.
            clearExposed();
            checkExposure();
        } else if (event.type == NodeEvent.EventType.ON_RESUME) {
            clearExposed();
            checkExposure();
        }
        // Any other event type changes nothing on this node but is still passed to the children.
        if (children != null && event.recursive) {
            for (LogNode child : children) {
                child.handleEvent(event);
            }
        }
    }

    //判断子节点的曝光情况
    public abstract void checkExposure();

    /** Hook: the node's view left the screen. */
    public void onHide() {
    }


    /**
     * ListNode overrides this to attach listeners; the base only stores the view that
     * checkExposure reads.
     */
    public void setView(View view) {

        this.view = view;
    }

    /**
     * 重置缓存标志
     */
    public final void resetCache(boolean recursive) {
        Object[] args = {(byte) 1};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8acea1b6a28816ad5a30a15c9fd50972", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8acea1b6a28816ad5a30a15c9fd50972");
            return;
        }
        NodeEvent.Builder builder = new NodeEvent.Builder(NodeEvent.EventType.RESET_CACHE);
        builder.recursive = recursive;
        handleEvent(builder.build());
    }
}
