/*
 * Reports visible rows of a RecyclerView to the ItemCallback given to the constructor.
 * checkExposure reads the first and last visible positions from a LinearLayoutManager into the
 * node's range, then walks it. A position that has a view holder gets the key "package_card" plus
 * its position, and if isExposed says no, onExpose is called and the key is passed to markExposed.
 * setView must have been given the RecyclerView first, or no holders are found.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.expose;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.node.ItemCallback;
import com.sankuai.waimai.log.node.LogNode;

public final class PackageCardExposeNode extends LogNode<String> {
    public static ChangeQuickRedirect patchRedirect;
    public Rect visibleRect;
    private RecyclerView recyclerView;
    private ItemCallback exposeListener;

    public PackageCardExposeNode(ItemCallback itemCallback) {
        super(itemCallback);
        Object[] objArray = new Object[]{itemCallback};
        // When PatchProxy reports a redirect, the call goes through it and the rest of the body is
        // skipped; each method here follows this pattern.
        if (PatchProxy.isSupport(objArray, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArray, this, patchRedirect, false, "");
            return;
        }
        cardTag = "package_card";
        exposeListener = itemCallback;
    }


    private String cardTag;


    @Override
    public void setView(View view) {
        Object[] objArray = new Object[]{view};
        if (PatchProxy.isSupport(objArray, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, patchRedirect, false, "");
            return;
        }
        super.setView(view);
        if (view instanceof RecyclerView) {
            // Set only for a RecyclerView; for any other view recyclerView keeps its earlier
            // value, which checkExposure still uses for holder lookups.
            recyclerView = (RecyclerView) this.view;
        }
    }

    @Override
    public void checkExposure() {
        final int first;
        final int last;

        Object[] objArray1 = new Object[0];
        if (PatchProxy.isSupport(objArray1, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray1, this, patchRedirect, false, "");
            return;
        }

        if (view instanceof RecyclerView) {
            Object[] objArray2 = new Object[0];
            if (!PatchProxy.isSupport(objArray2, this, patchRedirect, false, "", 4611686018427387904L)) {
                //获取可见item的position范围
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // GridLayoutManager also passes, as a subclass; with any other manager, or none,
                // firstVisible and lastVisible are left as they were.
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager staggeredGridLayoutManager = (LinearLayoutManager) lm;
                    last = staggeredGridLayoutManager.findLastVisibleItemPosition();
                    first = staggeredGridLayoutManager.findFirstVisibleItemPosition();

                    setFirstVisible(first);
                    setLastVisible(last);
                }
            } else {
                PatchProxy.accessDispatch(objArray2, this, patchRedirect, false, "");
            }
        }

        // An empty list yields -1 from both find calls and stops here; e.g. first 2 and last 5
        // visit positions 2 to 5.
        if (firstVisible < 0 || firstVisible > lastVisible) {
            return;
        }


        RecyclerView.ViewHolder viewHolder;

        for (int i = firstVisible; i <= lastVisible; i++) {
            Object[] objArray = new Object[]{Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            viewHolder = null;
            if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                viewHolder = (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArray, this, patchRedirect, false, "");
            } else {
                if (recyclerView != null) {
                    viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                }
            }

            // A null holder, as for a position with no bound view, or a missing callback skips the
            // position.
            if (exposeListener == null || viewHolder == null) {
                continue;
            }

            // E.g. position 3 gives the key "package_card3".
            String cardTpl = cardTag + i;
            if (!isExposed(cardTpl)) {
                exposeListener.onExpose(i);
                markExposed(cardTpl);
            }
        }
    }
}
