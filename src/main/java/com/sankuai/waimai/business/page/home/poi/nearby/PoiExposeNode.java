/*
 * Tracks exposure of items in a RecyclerView for logging. setView keeps the list. Each
 * checkExposure refreshes firstVisible and lastVisible, then walks that range twice: once to mark
 * positions as exposed, once to add positions to pendingItems. A position counts only if its item
 * view is VISIBLE, lies inside visibleRect, and the PoiExposeCallback passed at construction
 * agrees through shouldExpose or shouldPend. The exposed and pending bookkeeping lives in LogNode.
 */
package com.sankuai.waimai.business.page.home.poi.nearby;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.util.CommonTextUtil;
import com.sankuai.waimai.business.page.home.expose.PoiExposeCallback;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.node.ItemCallback;
import com.sankuai.waimai.log.node.LogNode;

final public class PoiExposeNode extends LogNode {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the owner assigns it; while it is null isItemVisible returns false, so nothing is
     * marked or pended.
     */
    public Rect visibleRect;
    /**
     * The same object as the ItemCallback, cast in the constructor; a callback that is not a
     * PoiExposeCallback makes the constructor throw ClassCastException.
     */
    private PoiExposeCallback exposeController;
    private RecyclerView recyclerView;

    public PoiExposeNode(ItemCallback itemCallback) {
        super(itemCallback);
        Object[] args = {itemCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "041f6129ef8513f92ba3481d41bc1121", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "041f6129ef8513f92ba3481d41bc1121");
            return;
        }
        this.visibleRect = null;
        this.exposeController = (PoiExposeCallback) itemCallback;
    }

    @Override
    public final void setView(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "36996383ebb3dae4b0ea13648808114b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "36996383ebb3dae4b0ea13648808114b");
            return;
        }
        super.setView(view);
        if (view instanceof RecyclerView) {
            // Set only for a RecyclerView; any other view leaves the previous list reference in
            // place.
            this.recyclerView = (RecyclerView) this.view;
        }
    }

    /**
     * Returns false when no list is attached, when the holder found for the position is null, when
     * the item view is not VISIBLE, or when visibleRect is still null.
     */
    private boolean isItemVisible(int i) {
        View view;
        Object[] args = {i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "033db00f8178617af9838e1b546942f4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "033db00f8178617af9838e1b546942f4")).booleanValue();
        } else if (this.recyclerView == null) {
            return false;
        } else {
            // Positions without a laid-out holder, such as those scrolled off screen, yield null
            // and therefore false.
            RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                view = viewHolder.itemView;
            } else {
                view = null;
            }
            if (view != null && view.getVisibility() == View.VISIBLE && this.visibleRect != null) {
                // The geometric test is left to TextViewUtils with the current visibleRect.
                return TextViewUtils.isVisibleInRect(view, this.visibleRect);
            }
            return false;
        }
    }

    @Override
    public final void checkExposure() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1ef3b32a4730685e36c78ff4b49be5eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1ef3b32a4730685e36c78ff4b49be5eb");
            return;
        }
        // The visible range is refreshed only for a RecyclerView; otherwise firstVisible and
        // lastVisible keep their old values.
        if (this.view instanceof RecyclerView) {
            CommonTextUtil.updateVisibleRange(this, this.recyclerView);
        }
        // While the window is hidden, nothing is marked or queued.
        if (this.recyclerView != null && this.recyclerView.getWindowVisibility() == View.VISIBLE) {
            // A negative first index, or first above last, means there is no range and the pass is
            // skipped.
            if (this.firstVisible >= 0 && this.firstVisible <= this.lastVisible) {
                for (int i = this.firstVisible; i <= this.lastVisible; i++) {
                    // Already exposed positions are skipped; for example, with range 3..7 and 4
                    // already exposed, positions 3, 5, 6 and 7 are tested.
                    if (!isExposed(Integer.valueOf(i)) && this.exposeController != null) {
                        if (isItemVisible(i) && this.exposeController.shouldExpose(i)) {
                            markExposed(Integer.valueOf(i));
                        }
                    }
                }
            }
            // The pending pass runs separately from the first, so in one call a position can be
            // marked exposed and also added to pendingItems, depending on what shouldExpose and
            // shouldPend return.
            if (this.firstVisible >= 0 && this.firstVisible <= this.lastVisible) {
                for (int i2 = this.firstVisible; i2 <= this.lastVisible; i2++) {
                    Integer position = Integer.valueOf(i2);
                    Object[] pendingArgs = {position};
                    ChangeQuickRedirect pendingRedirect = LogNode.changeQuickRedirect;
                    // Whether the position is already waiting in the pending set
                    boolean pending = PatchProxy.isSupport(pendingArgs, this, pendingRedirect, false, "fc85fc0fcfc140094671a6feab8ca7f1", 4611686018427387904L)
                            ? ((Boolean) PatchProxy.accessDispatch(pendingArgs, this, pendingRedirect, false, "fc85fc0fcfc140094671a6feab8ca7f1")).booleanValue()
                            : this.pendingItems.contains(position);
                    if (!pending && this.exposeController != null && isItemVisible(i2) && this.exposeController.shouldPend(i2)) {
                        Object[] addArgs = {Integer.valueOf(i2)};
                        ChangeQuickRedirect addRedirect = LogNode.changeQuickRedirect;
                        // LogNode's add step runs inline here, and a patch may take it over.
                        if (PatchProxy.isSupport(addArgs, this, addRedirect, false, "8668005267f9103cb5915af6b519e9a6", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(addArgs, this, addRedirect, false, "8668005267f9103cb5915af6b519e9a6");
                        } else {
                            this.pendingItems.add(Integer.valueOf(i2));
                        }
                    }
                }
            }
        }
    }
}
