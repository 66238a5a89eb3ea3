/*
 * Makes a RecyclerView with a plain linear (non-grid) layout snap one page at a time to an edge
 * chosen by a gravity value. It does this by overriding PagerSnapHelper's hooks and passing the
 * geometry to the PageSnapHelper held in helper. attachToRecyclerView runs first: it checks the
 * layout manager, clears any fling listener, records on helper whether the default locale is
 * right-to-left, and lets the base class install itself. The base class then calls findSnapView to
 * choose the item to settle on, which also sets helper.snapPending, and
 * calculateDistanceToFinalSnap to get the x and y scroll that brings it into place.
 */
package com.sankuai.waimai.business.page.citydelivery.controller;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public final class GravityPagerSnapHelper extends PagerSnapHelper {
    /**
     * Checked by each constructor and method here; when PatchProxy.isSupport accepts a call,
     * PatchProxy.accessDispatch runs and its result is returned in place of the body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds gravity, the reversed and snapPending flags, the callback and the scroll listener that
     * the overrides read and write; it is assigned only in the private constructor.
     */
    @NonNull
    private PageSnapHelper helper;

    public GravityPagerSnapHelper(int gravity) {
        // Always snaps with Gravity.START (8388611); the argument is not used.
        this(8388611, false, null);
        Object[] objArr = {Integer.valueOf(8388611)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc4549639a6aa68bbb97a0b2e5d13de8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc4549639a6aa68bbb97a0b2e5d13de8");
        }
    }

    /**
     * Creates helper with the given gravity, false and a null listener; when the redirect takes
     * the call, it returns before helper is assigned.
     */
    private GravityPagerSnapHelper(int gravity, boolean expectInitialPosition, @Nullable SnapListener listener) {
        Object[] objArr = {Integer.valueOf(gravity), Byte.valueOf((byte) 0), null};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2866bc764c4aeb0493b419861e23121", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2866bc764c4aeb0493b419861e23121");
            return;
        }
        this.helper = new PageSnapHelper(gravity, false, null);
    }

    public interface SnapListener {
    }

    /**
     * Accepts null, which detaches, or a LinearLayoutManager that is not a GridLayoutManager; the
     * grid check is needed because GridLayoutManager extends LinearLayoutManager. Any other layout
     * manager, including none set yet, throws IllegalStateException.
     */
    @Override
    public final void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        Object[] objArr = {recyclerView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4116c9610c6e417ae8469c662c55653c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4116c9610c6e417ae8469c662c55653c");
            return;
        }
        if (recyclerView == null || ((recyclerView.getLayoutManager() instanceof LinearLayoutManager) && !(recyclerView.getLayoutManager() instanceof GridLayoutManager))) {
            PageSnapHelper pageSnapHelper = this.helper;
            Object[] objArr2 = {recyclerView};
            ChangeQuickRedirect changeQuickRedirect2 = PageSnapHelper.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, pageSnapHelper, changeQuickRedirect2, false, "66253ec8944574eb334f96359645b150", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, pageSnapHelper, changeQuickRedirect2, false, "66253ec8944574eb334f96359645b150");
            } else if (recyclerView != null) {
                // The fling listener is cleared before the base attach call runs, because
                // SnapHelper throws IllegalStateException when a view already has one set.
                recyclerView.setOnFlingListener(null);
                // Reversed is recomputed only for these two gravity values; with any other gravity
                // it keeps whatever value it held before.
                if (pageSnapHelper.gravity == 8388611 || pageSnapHelper.gravity == 8388613) {
                    Object[] objArr3 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = PageSnapHelper.changeQuickRedirect;
                    // True only on API 17 and later when TextUtils reports layout direction 1
                    // (right-to-left) for the default locale; older API levels always give false.
                    pageSnapHelper.reversed = PatchProxy.isSupport(objArr3, pageSnapHelper, changeQuickRedirect3, false, "83d682630b17efe12e2b9dd1df6cac72", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr3, pageSnapHelper, changeQuickRedirect3, false, "83d682630b17efe12e2b9dd1df6cac72")).booleanValue() : Build.VERSION.SDK_INT >= 17 && TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
                }
                // The scroll listener is added only when helper has a callback, so without one,
                // snapping relies on the base class's fling handling alone.
                if (pageSnapHelper.callback != null) {
                    recyclerView.addOnScrollListener(pageSnapHelper.scrollListener);
                }
            }
            // Also runs for null, where the base class removes its listeners from the view it was
            // attached to before.
            super.attachToRecyclerView(recyclerView);
            return;
        }
        throw new IllegalStateException("GravityPagerSnapHelper needs a RecyclerView with a LinearLayoutManager");
    }

    /**
     * Returns the x and y scroll in pixels that settles targetView; an axis the layout manager
     * cannot scroll always gets 0 in every branch below.
     */
    @Override
    @Nullable
    public final int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        Object[] objArr = {layoutManager, targetView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31a077a08885fc4e924e63437b813a04", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31a077a08885fc4e924e63437b813a04");
        }
        PageSnapHelper pageSnapHelper = this.helper;
        Object[] objArr2 = {layoutManager, targetView};
        ChangeQuickRedirect changeQuickRedirect2 = PageSnapHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, pageSnapHelper, changeQuickRedirect2, false, "09fdd5eb811f8d5a4847e2cac9480c69", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(objArr2, pageSnapHelper, changeQuickRedirect2, false, "09fdd5eb811f8d5a4847e2cac9480c69");
        }
        int position = layoutManager.getPosition(targetView);
        int itemCount = layoutManager.getItemCount();
        // The last two items of a longer list are handled separately.
        if (itemCount > 2) {
            // The second-to-last item uses helper.calculateDistance on each axis instead of the
            // gravity-based edge distance. For example, with 5 items, position 3 takes this branch
            // and position 4 takes the next one.
            if (itemCount - 2 == position) {
                int[] out = new int[2];
                if (layoutManager.canScrollHorizontally()) {
                    out[0] = pageSnapHelper.calculateDistance(layoutManager, targetView, pageSnapHelper.getHorizontalHelper(layoutManager));
                } else {
                    out[0] = 0;
                }
                if (layoutManager.canScrollVertically()) {
                    out[1] = pageSnapHelper.calculateDistance(layoutManager, targetView, pageSnapHelper.getVerticalHelper(layoutManager));
                } else {
                    out[1] = 0;
                }
                return out;
            }
            // The last item gets -1 on each scrollable axis instead of a measured distance.
            if (itemCount - 1 == position) {
                int[] out = new int[2];
                if (layoutManager.canScrollHorizontally()) {
                    out[0] = -1;
                } else {
                    out[0] = 0;
                }
                if (layoutManager.canScrollVertically()) {
                    out[1] = -1;
                } else {
                    out[1] = 0;
                }
                return out;
            }
        }
        // Lists of one or two items, and every position before the second-to-last, measure to an
        // edge. For example, with 2 items, position 1 skips the block above and lands here;
        // horizontally, gravity 8388611 measures to the start and any other value to the end.
        int[] out2 = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            if (pageSnapHelper.gravity == 8388611) {
                out2[0] = pageSnapHelper.calculateDistanceToStart(targetView, pageSnapHelper.getHorizontalHelper(layoutManager), false);
            } else {
                out2[0] = pageSnapHelper.calculateDistanceToEnd(targetView, pageSnapHelper.getHorizontalHelper(layoutManager), false);
            }
        } else {
            out2[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            if (pageSnapHelper.gravity == 48) {
                out2[1] = pageSnapHelper.calculateDistanceToStart(targetView, pageSnapHelper.getVerticalHelper(layoutManager), false);
            } else {
                out2[1] = pageSnapHelper.calculateDistanceToEnd(targetView, pageSnapHelper.getVerticalHelper(layoutManager), false);
            }
        } else {
            out2[1] = 0;
        }
        return out2;
    }

    /**
     * Only a LinearLayoutManager can yield a view. Gravity 48 and 80 search with the vertical
     * orientation helper, and 8388611 and 8388613 with the horizontal one. The first value of each
     * pair searches from the start and the second from the end; any other gravity yields null.
     */
    @Override
    @Nullable
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        boolean found = false;
        Object[] objArr = {layoutManager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b22f388cf78e67f5859d1f4550f80582", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b22f388cf78e67f5859d1f4550f80582");
        }
        PageSnapHelper pageSnapHelper = this.helper;
        Object[] objArr2 = {layoutManager};
        ChangeQuickRedirect changeQuickRedirect2 = PageSnapHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, pageSnapHelper, changeQuickRedirect2, false, "52b39c97e7154954fafb812524cc7c29", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr2, pageSnapHelper, changeQuickRedirect2, false, "52b39c97e7154954fafb812524cc7c29");
        }
        View snapView = null;
        if (layoutManager instanceof LinearLayoutManager) {
            int gravity = pageSnapHelper.gravity;
            if (gravity != 48) {
                if (gravity != 80) {
                    if (gravity != 8388611) {
                        if (gravity == 8388613) {
                            snapView = pageSnapHelper.findEndSnapView(layoutManager, pageSnapHelper.getHorizontalHelper(layoutManager));
                        }
                    } else {
                        snapView = pageSnapHelper.findStartSnapView(layoutManager, pageSnapHelper.getHorizontalHelper(layoutManager));
                    }
                } else {
                    snapView = pageSnapHelper.findEndSnapView(layoutManager, pageSnapHelper.getVerticalHelper(layoutManager));
                }
            } else {
                snapView = pageSnapHelper.findStartSnapView(layoutManager, pageSnapHelper.getVerticalHelper(layoutManager));
            }
        }
        if (snapView != null) {
            found = true;
        }
        // On this path, snapPending becomes false whenever null is returned, including for a
        // non-linear layout manager or an unmatched gravity.
        pageSnapHelper.snapPending = found;
        return snapView;
    }
}
