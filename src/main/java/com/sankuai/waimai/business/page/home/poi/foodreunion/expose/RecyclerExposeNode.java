/*
 * Marks list positions as exposed once the whole card or its merchant info area lies in
 * visibleRect and the ExposeFilter agrees. setView keeps the list and hooks its attach event to
 * force a layout when a staggered grid reports no first positions. checkExposure passes itself and
 * the list to CommonTextUtil.updateVisibleRange, then walks firstVisible to lastVisible. Both
 * tests use the same key, and the second runs only if isExposed still reports that key as not
 * exposed. In the unpatched code only FoodReunionViewHolder holders can pass either test.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.expose;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.util.CommonTextUtil;
import com.sankuai.waimai.business.page.home.poi.foodreunion.item.FoodReunionItem3;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionPresenter.FoodReunionViewHolder;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.node.ItemCallback;
import com.sankuai.waimai.log.node.LogNode;

/**
 * RecyclerView条目的曝光节点，条目或其商家信息区域在visibleRect内且ExposeFilter允许时标记曝光
 */
public final class RecyclerExposeNode extends LogNode<String> {
    public static ChangeQuickRedirect patchRedirect;

    RecyclerView recyclerView;

    /**
     * Starts null, and while null isViewVisibleInRect answers false, so nothing is marked until a
     * caller assigns it.
     */
    public Rect visibleRect;
    private ExposeFilter exposeFilter;

    public RecyclerExposeNode(ItemCallback itemCallback) {
        super(itemCallback);
        Object[] objArray = new Object[]{itemCallback};
        if (PatchProxy.isSupport(objArray, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArray, this, patchRedirect, false, "");
            return;
        }
        visibleRect = null;
        // With an empty tag the key is just the position, e.g. "7" for position 7.
        cardTag = "";
        cardId = "";
        // Cast without a check: the callback must be an ExposeFilter or null, else construction
        // throws ClassCastException; a null filter makes checkExposure skip every position.
        exposeFilter = (ExposeFilter) itemCallback;

    }

    private String cardTag;
    private String cardId;


    @Override
    public void setView(View view) {
        Object[] objArray = new Object[]{view};
        if (PatchProxy.isSupport(objArray, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, patchRedirect, false, "");
            return;
        }
        super.setView(view);
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) this.view;
            // Each setView with a RecyclerView adds one more listener; none is removed in this
            // class.
            recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onViewAttachedToWindow(View pView) {
                    Object[] objArray = new Object[]{pView};
                    if (PatchProxy.isSupport(objArray, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArray, this, patchRedirect, false, "");
                        return;
                    }
                    //StaggeredGridLayoutManager返回的位置全部为-1时重新请求一次requestLayout
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager == null) {
                        return;
                    }
                    // Any non-null layout manager is cast here, so it must be a
                    // StaggeredGridLayoutManager; the array holds one first position per span,
                    // e.g. [-1, -1] leads to requestLayout while [-1, 3] returns early.
                    int[] tops = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);

                    for (int top : tops) {
                        //任一位置不为-1则不需要重新请求layout
                        if (top != -1) {
                            return;
                        }
                    }

                    recyclerView.requestLayout();

                }

                @Override
                public void onViewDetachedFromWindow(View pView) {
                }
            });
        }
    }

    @Override
    public void checkExposure() {
        Object[] objArray = new Object[0];
        if (PatchProxy.isSupport(objArray, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, patchRedirect, false, "");
            return;
        }

        if (view instanceof RecyclerView) {
            // The node and list go to CommonTextUtil.updateVisibleRange before firstVisible and
            // lastVisible are read below.
            CommonTextUtil.updateVisibleRange(this, recyclerView);
        }

        // No positions are checked while the list's window is INVISIBLE or GONE.
        if (recyclerView == null || recyclerView.getWindowVisibility() != View.VISIBLE) {
            return;
        }
        // A negative first position, or a first above the last, leaves nothing to walk.
        if (firstVisible < 0 || firstVisible > lastVisible) {
            return;
        }

        RecyclerView.ViewHolder viewHolder;

        for (int i = firstVisible; i <= lastVisible; i++) {
            // The holder may be null for a position without a bound view; both visibility checks
            // then answer false.
            viewHolder = getViewHolderAt(i);

            if (exposeFilter == null) {
                continue;
            }
            String cardTpl = cardTag + i;

            // First test: the whole item view inside visibleRect and isExposable(i) true.
            if (!isExposed(cardTpl)) {
                if (isViewVisible(viewHolder) && exposeFilter.isExposable(i)) {
                    markExposed(cardTpl);
                }
            }

            cardTpl = cardTag + i;
            // E.g. a card cut off at the edge, failing the first test, can still be marked here
            // when its merchant info area is inside visibleRect and isExposed(i) is true.
            if (!isExposed(cardTpl)) {

                if (isPoiInfoViewVisible(viewHolder) && exposeFilter.isExposed(i)) {
                    markExposed(cardTpl);
                }
            }
        }
    }

    private boolean isPoiInfoViewVisible(RecyclerView.ViewHolder viewHolder) {
        Object[] objArray = new Object[]{viewHolder};
        if (PatchProxy.isSupport(objArray, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArray, this, patchRedirect, false, "");
        }
        if (viewHolder instanceof FoodReunionViewHolder) {
            FoodReunionViewHolder holder = (FoodReunionViewHolder) viewHolder;
            View poiInfoLayout;
            Object[] holderArgs = new Object[0];
            ChangeQuickRedirect holderRedirect = FoodReunionViewHolder.patchRedirect;
            // The holder's own patch redirect may supply the view; otherwise it comes from the
            // item only when that is a FoodReunionItem3, else null, which fails the rect check.
            if (PatchProxy.isSupport(holderArgs, holder, holderRedirect, false, "", 4611686018427387904L)) {
                poiInfoLayout = (View) PatchProxy.accessDispatch(holderArgs, holder, holderRedirect, false, "");
            } else {
                poiInfoLayout = holder.item instanceof FoodReunionItem3
                        ? ((FoodReunionItem3) holder.item).poiInfoLayout : null;
            }
            return isViewVisibleInRect(poiInfoLayout, visibleRect);
        }
        return false;
    }

    private RecyclerView.ViewHolder getViewHolderAt(int id) {
        RecyclerView.ViewHolder viewHolder;
        viewHolder = getViewHolderForPosition(id);
        return viewHolder;
    }

    private boolean isViewVisible(RecyclerView.ViewHolder viewHolder) {
        Object[] objArray = new Object[]{viewHolder};
        if (PatchProxy.isSupport(objArray, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArray, this, patchRedirect, false, "");
        }
        if (viewHolder instanceof FoodReunionViewHolder) {
            return isViewVisibleInRect(viewHolder.itemView, visibleRect);
        }

        return false;
    }

    private RecyclerView.ViewHolder getViewHolderForPosition(int id) {
        Object[] objArray = new Object[]{Integer.valueOf(id)};
        if (PatchProxy.isSupport(objArray, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArray, this, patchRedirect, false, "");
        }
        if (recyclerView == null) {
            return null;
        }
        // RecyclerView gives null when no holder is currently bound at that adapter position, as
        // for rows scrolled away.
        return recyclerView.findViewHolderForAdapterPosition(id);
    }

    public boolean isViewVisibleInRect(View itemView, Rect recyclerViewRect) {
        Object[] objArray = new Object[]{itemView, recyclerViewRect};
        if (PatchProxy.isSupport(objArray, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArray, this, patchRedirect, false, "");
        }
        // False for a null view, a view that is INVISIBLE or GONE, or a null rect; only past these
        // does TextViewUtils.isVisibleInRect decide.
        return itemView != null && itemView.getVisibility() == View.VISIBLE
                && recyclerViewRect != null && TextViewUtils.isVisibleInRect(itemView, recyclerViewRect);

    }
}
