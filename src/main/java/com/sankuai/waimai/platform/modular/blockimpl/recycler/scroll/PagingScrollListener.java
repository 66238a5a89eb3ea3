/*
 * Watches downward scrolling of a RecyclerView and requests the next page when the last visible
 * item comes within a span-based distance of the end of the adapter's content. It tracks the last
 * requested page and the item count seen at the last load. A request sets waitingForData, and the
 * flag clears only when a later scroll sees more items than before. resetState and setCurrentPage
 * rewind this tracking, so the next growth in items counts as a load finishing.
 */
package com.sankuai.waimai.platform.modular.blockimpl.recycler.scroll;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.foundation.utils.log.LogHelper;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.adapter.RecyclerAdapter;

public abstract class PagingScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect patchRedirect;
    private RecyclerAdapter adapter;
    /**
     * currentPage is the last page requested; firstPage is 0 and is never reassigned in this
     * class.
     */
    private int currentPage;
    private int firstPage;
    private RecyclerView.LayoutManager layoutManager;
    private int previousItemCount;
    /**
     * Prefetch distance in items: loading starts once lastVisiblePosition + spanCount reaches
     * itemCount.
     */
    private int spanCount;
    private String tag;
    /**
     * Starts true, so no request goes out until a scroll has seen items in the adapter.
     */
    public boolean waitingForData;

    public abstract void loadNextPage();

    public abstract void loadPage(int page);

    public PagingScrollListener(RecyclerView.LayoutManager layoutManager, RecyclerAdapter recyclerAdapter) {
        Object[] objArr = {layoutManager, recyclerAdapter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "253eba8a6dea2702184c621af4f98a33", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "253eba8a6dea2702184c621af4f98a33");
            return;
        }
        this.tag = PagingScrollListener.class.getSimpleName();
        // The base distance is 2, and grid layouts multiply it by their span count; for example, a
        // GridLayoutManager with 3 spans gives 6, about two rows before the end. Other layouts
        // keep 2.
        this.spanCount = 2;
        this.currentPage = 0;
        this.previousItemCount = 0;
        this.waitingForData = true;
        this.firstPage = 0;
        this.adapter = recyclerAdapter;
        this.layoutManager = layoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            this.spanCount = ((GridLayoutManager) layoutManager).getSpanCount() * this.spanCount;
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            this.spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount() * this.spanCount;
        }
    }

    /**
     * Returns the largest entry, or 0 for an empty array; for example, {7, 9, 4} gives 9. The
     * first element seeds max, so an array of all -1 returns -1.
     */
    private int findMaxPosition(int[] positions) {
        Object[] objArr = {positions};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "43dee85ac1a869208a61277799428e7e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "43dee85ac1a869208a61277799428e7e")).intValue();
        }
        int max = 0;
        for (int index = 0; index < positions.length; index++) {
            if (index == 0) {
                max = positions[index];
            } else if (positions[index] > max) {
                max = positions[index];
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        Object[] objArr = {recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2cb8de405ce0dd70196ffb55e33bda60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2cb8de405ce0dd70196ffb55e33bda60");
        } else if (dy > 0) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            // Staggered grids report one last position per span, so the maximum is taken. Grid and
            // linear managers give the position directly, and any other manager counts as 0.
            int lastVisiblePosition = PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f4643d994c9c65f646dd292e6ff9f1a9", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f4643d994c9c65f646dd292e6ff9f1a9")).intValue() : this.layoutManager instanceof StaggeredGridLayoutManager ? findMaxPosition(((StaggeredGridLayoutManager) this.layoutManager).findLastVisibleItemPositions(null)) : this.layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) this.layoutManager).findLastVisibleItemPosition() : this.layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) this.layoutManager).findLastVisibleItemPosition() : 0;
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
            // item count without footers
            int itemCount = PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "8707dd620c4d03b9ef9eac2e7e63fee6", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "8707dd620c4d03b9ef9eac2e7e63fee6")).intValue() : this.adapter.getItemCount() - this.adapter.getFooterCount();
            // list shrank: start over from the first page
            if (itemCount < this.previousItemCount) {
                this.currentPage = this.firstPage;
                this.previousItemCount = itemCount;
                // An empty list also re-arms waitingForData, so the next content counts as a load
                // finishing; a list that shrank but is not empty keeps its current flag.
                if (itemCount == 0) {
                    this.waitingForData = true;
                }
            }
            // new items arrived: the pending page has loaded
            if (this.waitingForData && itemCount > this.previousItemCount) {
                this.waitingForData = false;
                this.previousItemCount = itemCount;
            }
            // Example with a linear layout: 20 items and last visible 18 give 18 + 2 >= 20, so
            // page currentPage + 1 is requested. waitingForData then blocks further requests until
            // more than 20 items are seen.
            if (!this.waitingForData && lastVisiblePosition + this.spanCount >= itemCount) {
                if (NetworkUtils.isNetworkAvailable(recyclerView.getContext())) {
                    this.currentPage++;
                    loadPage(this.currentPage);
                    this.waitingForData = true;
                    return;
                }
                // Without a network, currentPage and waitingForData stay unchanged, so
                // loadNextPage runs again on every further downward scroll event near the end.
                loadNextPage();
            }
        }
    }

    public final void resetState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4889d922b0f9aea2e8cf6098093c347d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4889d922b0f9aea2e8cf6098093c347d");
            return;
        }
        // Rewinds to firstPage with a zero count, so the next nonzero item count clears
        // waitingForData and the page after firstPage is the next one requested.
        this.currentPage = this.firstPage;
        this.previousItemCount = 0;
        this.waitingForData = true;
        LogHelper.debug(this.tag, "resetState >> currentPage=" + this.currentPage);
    }

    /**
     * Works like resetState but at the given page, so the next request asks for page + 1.
     */
    public final void setCurrentPage(int page) {
        this.currentPage = page;
        this.previousItemCount = 0;
        this.waitingForData = true;
    }
}
