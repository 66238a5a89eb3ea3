/*
 * Finds snap targets and snap distances for linear and grid RecyclerViews, aligning a page to the
 * start or end edge named by gravity. findStartSnapView and findEndSnapView take the edge visible
 * item and keep it when more than half of it is on screen. Otherwise they step one row (the span
 * count for grids) to its neighbour. When the list cannot move further, preferVisible decides
 * whether that edge item is still chosen. The calculateDistance methods give how far a view must
 * move, and reversed swaps start and end. Orientation helpers are created on first use and cached.
 */
package com.sankuai.waimai.business.page.citydelivery.controller;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageSnapHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private. The scroll listener clears it on SETTLING and after handling IDLE.
     */
    boolean snapPending;
    /**
     * When true, the edge item stays the snap target even when the list cannot move further.
     */
    private boolean preferVisible;
    int gravity;
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;
    RecyclerView.OnScrollListener scrollListener;
    GravityPagerSnapHelper.SnapListener callback;
    /**
     * When true, start and end distances swap, and the find methods measure visibility from the
     * opposite edge.
     */
    boolean reversed;

    public PageSnapHelper(int gravity, boolean preferVisible, @Nullable GravityPagerSnapHelper.SnapListener callback) {
        if (PatchProxy.isSupport(new Object[]{gravity, preferVisible ? (byte)1 : (byte)0, callback}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{gravity, preferVisible ? (byte)1 : (byte)0, callback}, this, changeQuickRedirect, false, "");
        } else {
            this.scrollListener = new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onScrollStateChanged(RecyclerView recyclerView, int newState){
                    if (PatchProxy.isSupport(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, "");
                    } else {
                        super.onScrollStateChanged(recyclerView, newState);
                        // A pending flag is dropped once settling starts, so the idle branch sees
                        // it only if it was set after that.
                        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            PageSnapHelper.this.snapPending = false;
                        }

                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (PageSnapHelper.this.snapPending && PageSnapHelper.this.callback != null) {
                                PageSnapHelper snapHelper = PageSnapHelper.this;
                                // Looks up the snapped position; the result is not used.
                                if (PatchProxy.isSupport(new Object[]{recyclerView}, snapHelper, PageSnapHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    ((Integer) PatchProxy.accessDispatch(new Object[]{recyclerView}, snapHelper, PageSnapHelper.changeQuickRedirect, false, "")).intValue();
                                } else {
                                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                    if (layoutManager instanceof LinearLayoutManager) {
                                        // START and TOP look up the first fully visible position.
                                        // END and BOTTOM look up the last.
                                        if (snapHelper.gravity != Gravity.START && snapHelper.gravity != Gravity.TOP) {
                                            if (snapHelper.gravity == Gravity.END || snapHelper.gravity == Gravity.BOTTOM) {
                                                ((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition();
                                            }
                                        } else {
                                            ((LinearLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition();
                                        }
                                    }
                                }

                                // Clearing here runs the idle handling once for each pending flag.
                                PageSnapHelper.this.snapPending = false;
                            }
                        }

                    }
                }
            };
            // Gravity is checked before the other fields are stored. Any other value,
            // Gravity.CENTER for instance, throws.
            if (gravity != Gravity.START && gravity != Gravity.END && gravity != Gravity.BOTTOM && gravity != Gravity.TOP) {
                throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");
            } else {
                this.preferVisible = preferVisible;
                this.gravity = gravity;
                this.callback = callback;
            }
        }
    }

    int calculateDistance(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper) {
        if (PatchProxy.isSupport(new Object[]{layoutManager, targetView, helper}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{layoutManager, targetView, helper}, this, changeQuickRedirect, false, "")).intValue();
        } else {
            // Distance from the child's centre to the centre of the area: the padded area when
            // clipToPadding is set, otherwise half of getEnd. Example: decorated start 100, size
            // 200, start padding 0 and total space 400 give 100 + 100 - 200 = 0, already centred.
            return helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2 - (layoutManager.getClipToPadding() ? helper.getStartAfterPadding() + helper.getTotalSpace() / 2 : helper.getEnd() / 2);
        }
    }

    int calculateDistanceToStart(View targetView, @NonNull OrientationHelper helper, boolean was) {
        if (PatchProxy.isSupport(new Object[]{targetView, helper, was ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{targetView, helper, was ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "")).intValue();
        } else {
            // When reversed and was is false, this defers to calculateDistanceToEnd with was true,
            // which stops it deferring back, so there is at most one hop. Otherwise it returns
            // decorated start minus start padding, e.g. 50 - 20 = 30.
            return this.reversed && !was ? this.calculateDistanceToEnd(targetView, helper, true) : helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
    }

    int calculateDistanceToEnd(View targetView, @NonNull OrientationHelper helper, boolean was) {
        if (PatchProxy.isSupport(new Object[]{targetView, helper, was ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{targetView, helper, was ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "")).intValue();
        } else {
            // Negative when the view's end lies before the padded end, e.g. decorated end 380 and
            // end 400 give -20.
            return this.reversed && !was ? this.calculateDistanceToStart(targetView, helper, true) : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        }
    }

    @Nullable
    View findStartSnapView(RecyclerView.LayoutManager layoutManager, @NonNull OrientationHelper helper) {
        if (PatchProxy.isSupport(new Object[]{layoutManager, helper}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View)PatchProxy.accessDispatch(new Object[]{layoutManager, helper}, this, changeQuickRedirect, false, "");
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager)layoutManager;
            boolean reverseLayout = manager.getReverseLayout();
            int targetAdapterIndex;
            // In a reversed layout the item at the visual start is the last visible position.
            if (reverseLayout) {
                targetAdapterIndex = manager.findLastVisibleItemPosition();
            } else {
                targetAdapterIndex = manager.findFirstVisibleItemPosition();
            }

            // skipSpace is the number of positions in one row: 1 for a plain list and the span
            // count for a grid, e.g. 3 for three spans.
            int skipSpace = 1;
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
                skipSpace = gridLayoutManager.getSpanCount() - 1 + skipSpace;
            }

            if (targetAdapterIndex == -1) {
                return null;
            } else {
                View targetView = layoutManager.findViewByPosition(targetAdapterIndex);
                float distance = 0.0F;
                if (this.reversed) {
                    // Share of the target on screen past the start edge. Example: decorated end
                    // 300 and size 400 give 0.75, which is more than half.
                    distance = (float)(helper.getTotalSpace() - helper.getDecoratedStart(targetView)) / (float)helper.getDecoratedMeasurement(targetView);
                } else {
                    distance = (float)helper.getDecoratedEnd(targetView) / (float)helper.getDecoratedMeasurement(targetView);
                }

                boolean hasNoNext;
                if (!reverseLayout) {
                    // hasNoNext is true when the last item is fully visible, or item 0 when
                    // reversed, so the list cannot advance further.
                    hasNoNext = manager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
                } else {
                    hasNoNext = manager.findFirstCompletelyVisibleItemPosition() == 0;
                }

                // A mostly visible target wins unless the list is at its end. At the end,
                // preferVisible keeps the target. Otherwise the snap steps one row forward, and
                // findViewByPosition returns null if that row is not laid out.
                if (distance > 0.5F && !hasNoNext) {
                    return targetView;
                } else if (this.preferVisible && hasNoNext) {
                    return targetView;
                } else if (hasNoNext) {
                    // findLastVisibleItemPosition is used here whether or not reverseLayout is
                    // set.
                    return layoutManager.findViewByPosition(manager.findLastVisibleItemPosition());
                } else {
                    return reverseLayout ? layoutManager.findViewByPosition(targetAdapterIndex - skipSpace) : layoutManager.findViewByPosition(targetAdapterIndex + skipSpace);
                }
            }
        } else {
            return null;
        }
    }

    @Nullable
    View findEndSnapView(RecyclerView.LayoutManager layoutManager, @NonNull OrientationHelper helper) {
        if (PatchProxy.isSupport(new Object[]{layoutManager, helper}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutManager, helper}, this, changeQuickRedirect, false, "");
        } else if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager manager = (LinearLayoutManager)layoutManager;
            boolean reverseLayout = manager.getReverseLayout();
            int targetAdapterIndex;
            if (reverseLayout) {
                // The end case mirrors the start case: the visual end item is the last visible
                // position, or the first one when reverseLayout is set.
                targetAdapterIndex = manager.findFirstVisibleItemPosition();
            } else {
                targetAdapterIndex = manager.findLastVisibleItemPosition();
            }

            int skipSpace = 1;
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
                skipSpace = gridLayoutManager.getSpanCount() - 1 + skipSpace;
            }

            if (targetAdapterIndex == -1) {
                return null;
            } else {
                View targetView = layoutManager.findViewByPosition(targetAdapterIndex);
                float distance = 0.0F;
                if (this.reversed) {
                    distance = (float)helper.getDecoratedEnd(targetView) / (float)helper.getDecoratedMeasurement(targetView);
                } else {
                    // Share of the target on screen before the end edge. Example: total 400,
                    // decorated start 250 and size 200 give 0.75.
                    distance = (float)(helper.getTotalSpace() - helper.getDecoratedStart(targetView)) / (float)helper.getDecoratedMeasurement(targetView);
                }

                boolean hasNoNext;
                if (!reverseLayout) {
                    // Here hasNoNext means item 0 is fully visible, or the last item when
                    // reverseLayout is set.
                    hasNoNext = manager.findFirstCompletelyVisibleItemPosition() == 0;
                } else {
                    hasNoNext = manager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
                }

                if (distance > 0.5F && !hasNoNext) {
                    return targetView;
                } else if (this.preferVisible && hasNoNext) {
                    return targetView;
                } else if (hasNoNext) {
                    // Unlike findStartSnapView, this returns no view when the list cannot move and
                    // preferVisible is false.
                    return null;
                } else {
                    // Steps one row back, e.g. position 7 with 3 spans gives position 4.
                    return reverseLayout ? layoutManager.findViewByPosition(targetAdapterIndex + skipSpace) : layoutManager.findViewByPosition(targetAdapterIndex - skipSpace);
                }
            }
        } else {
            return null;
        }
    }

    /**
     * The helper measures the first layoutManager passed in. Later arguments are ignored once it
     * is cached.
     */
    OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (PatchProxy.isSupport(new Object[]{layoutManager}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (OrientationHelper)PatchProxy.accessDispatch(new Object[]{layoutManager}, this, changeQuickRedirect, false, "");
        } else {
            if (this.verticalHelper == null) {
                this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }

            return this.verticalHelper;
        }
    }

    /**
     * Cached like the vertical helper, bound to the first layoutManager passed in.
     */
    OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (PatchProxy.isSupport(new Object[]{layoutManager}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (OrientationHelper)PatchProxy.accessDispatch(new Object[]{layoutManager}, this, changeQuickRedirect, false, "");
        } else {
            if (this.horizontalHelper == null) {
                this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }

            return this.horizontalHelper;
        }
    }
}
