/*
 * Scroll listener for the search result list that drives the back-to-top button and paging.
 * onScrolled adds each vertical delta to the fragment's scroll distance, slides the button in once
 * that distance passes twice the list height, logs its first exposure and stores the last visible
 * adapter position. onScrollStateChanged subtracts the header count from that stored position.
 * When scrolling stops at the end, it either requests the next page or marks recommendations as
 * loading, and it may separately preload the next page four items early. The position it uses is
 * the one last stored by onScrolled.
 */
package com.sankuai.waimai.business.search.ui.result;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.adapterdelegates.DelegateAdapter;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class ResultFragment$12 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final bottom margin of the back-to-top button: 10dp converted to pixels once at
     * construction. It also widens the band in which the button slides.
     */
    private int backTopMargin;
    public final ResultFragment fragment;

    public ResultFragment$12(ResultFragment resultFragment) {
        this.fragment = resultFragment;
        this.backTopMargin = DisplayUtils.dp2px(resultFragment.getContext(), 10.0f);
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Object[] args = {recyclerView, Integer.valueOf(i), Integer.valueOf(i2)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        super.onScrolled(recyclerView, i, i2);
        // dy can be negative, so the distance falls when scrolling up; the back-to-top click
        // handler resets it to 0.
        ResultFragment.setScrollDistance(this.fragment, ResultFragment.getScrollDistance(this.fragment) + i2);
        // Visibility is set on every scroll. Below the threshold the button is instead pushed down
        // by a negative bottom margin equal to its width.
        ResultFragment.getBackTopView(this.fragment).setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ResultFragment.getBackTopView(this.fragment).getLayoutParams();
        // The back-to-top button stays hidden for two list heights, then slides in with the scroll.
        if (ResultFragment.getScrollDistance(this.fragment) < ResultFragment.getListHeight(this.fragment) * 2) {
            // Layout params are reassigned only when the margin actually changes, which avoids a
            // relayout on every scroll event.
            if (marginLayoutParams.bottomMargin != (-marginLayoutParams.width)) {
                marginLayoutParams.bottomMargin = -marginLayoutParams.width;
                ResultFragment.getBackTopView(this.fragment).setLayoutParams(marginLayoutParams);
            }
            // Clearing the flag means the exposure is logged again the next time the button enters
            // the sliding band.
            ResultFragment.setBackTopExposed(this.fragment, false);
        } else if (ResultFragment.getScrollDistance(this.fragment) > ResultFragment.getListHeight(this.fragment) * 2 + this.backTopMargin + marginLayoutParams.width) {
            if (marginLayoutParams.bottomMargin != this.backTopMargin) {
                marginLayoutParams.bottomMargin = this.backTopMargin;
                ResultFragment.getBackTopView(this.fragment).setLayoutParams(marginLayoutParams);
            }
        } else {
            // In the sliding band the margin follows dy directly, moving the button by the same
            // pixels the list scrolls. Starting from -120, it reaches 30 after 150 px, which
            // matches the band's width.
            marginLayoutParams.bottomMargin += i2;
            ResultFragment.getBackTopView(this.fragment).setLayoutParams(marginLayoutParams);
            // The exposure event is sent once per entry into the band, guarded by the fragment's
            // flag.
            if (!ResultFragment.isBackTopExposed(this.fragment)) {
                ResultFragment.setBackTopExposed(this.fragment, true);
                JudasLogger.view("").bid("").put("template_type", ResultFragment.getTemplateData(this.fragment).templateType).put("search_log_id", ResultFragment.getLogData(this.fragment).searchLogId).send();
            }
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only linear layout managers update the stored position, and GridLayoutManager counts
        // because it extends LinearLayoutManager; for any other manager the previous value stays.
        if (layoutManager instanceof LinearLayoutManager) {
            ResultFragment.setLastVisiblePosition(this.fragment, ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition());
        }
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Object[] args = {recyclerView, Integer.valueOf(i)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        super.onScrollStateChanged(recyclerView, i);
        int lastVisiblePosition = ResultFragment.getLastVisiblePosition(this.fragment);
        DelegateAdapter adapter = ResultFragment.getAdapter(this.fragment);
        Object[] headerArgs = new Object[0];
        // Subtracting the header count removes header rows from the adapter position; a patch on
        // the adapter can supply that count instead.
        final int position = lastVisiblePosition - (PatchProxy.isSupport(headerArgs, adapter, DelegateAdapter.changeQuickRedirect, false, "", 4611686018427387904L)
                ? ((Integer) PatchProxy.accessDispatch(headerArgs, adapter, DelegateAdapter.changeQuickRedirect, false, "")).intValue()
                : adapter.headers.size());
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so end-of-list handling runs only once
        // scrolling stops.
        if (i == 0) {
            final int recommendPosition = ResultFragment.getRecommendData(this.fragment).recommendPosition;
            Object[] reachedArgs = {Integer.valueOf(position), Integer.valueOf(recommendPosition)};
            boolean reachedEnd;
            if (PatchProxy.isSupport(reachedArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                reachedEnd = ((Boolean) PatchProxy.accessDispatch(reachedArgs, this, changeQuickRedirect, false, "")).booleanValue();
            } else {
                int itemCount = ResultFragment.getAdapter(this.fragment).getItemCount() - ResultFragment.getAdapter(this.fragment).getFooterCount();
                // The end threshold is the item count without footers, minus one when no more
                // pages exist, recommendations are present and their position is set (not
                // Integer.MAX_VALUE) and at or before the current one. Example: 20 items with 1
                // footer gives 19, so the end is reached at position 19, or at 18 in that
                // recommendation case.
                reachedEnd = position >= ((!ResultFragment.hasMore(this.fragment) && ResultFragment.hasRecommend(this.fragment) && recommendPosition != Integer.MAX_VALUE && recommendPosition <= position) ? itemCount - 1 : itemCount);
            }
            if (reachedEnd) {
                boolean canLoad = false;
                Object[] loadArgs = new Object[0];
                if (PatchProxy.isSupport(loadArgs, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    canLoad = ((Boolean) PatchProxy.accessDispatch(loadArgs, this, changeQuickRedirect, false, "")).booleanValue();
                } else if (ResultFragment.hasMore(this.fragment) || (ResultFragment.hasRecommend(this.fragment) && ResultFragment.getRecommendState(this.fragment).recommendPosition != Integer.MAX_VALUE)) {
                    canLoad = true;
                }
                // The loading flag is set before any request starts, so a second scroll stop
                // cannot start another while it is true.
                if (canLoad && !ResultFragment.isLoading(this.fragment)) {
                    ResultFragment.setLoading(this.fragment, true);
                    ResultFragment.showLoadingFooter(this.fragment);
                    // More pages take priority over recommendations; for recommendations only the
                    // flag is set, and this method issues no request.
                    if (ResultFragment.hasMore(this.fragment)) {
                        ResultFragment.setLoadingMore(this.fragment, true);
                        // Requests the page state's nextPage with type 6 for the current query
                        // keyword.
                        this.fragment.search(ResultFragment.getQueryKeyword(this.fragment), 6, ResultFragment.getPageState(this.fragment).nextPage, ResultFragment.getSearchExtras(this.fragment));
                    } else if (ResultFragment.hasRecommend(this.fragment)) {
                        ResultFragment.setLoadingRecommend(this.fragment, true);
                    }
                }
            }
        }
        // Preload the next page while a few items are still left below.
        if (ResultFragment.getPreloadConfig(this.fragment).isPreloadEnabled() && ResultFragment.hasMore(this.fragment) && !ResultFragment.isLoading(this.fragment) && position >= (ResultFragment.getAdapter(this.fragment).getItemCount() - ResultFragment.getAdapter(this.fragment).getFooterCount()) - 4) {
            ResultFragment.setLoading(this.fragment, true);
            ResultFragment.showLoadingFooter(this.fragment);
            // The preload reads nextPage from the preload page state, which is separate from the
            // page state used for the idle-end load.
            this.fragment.search(ResultFragment.getQueryKeyword(this.fragment), 6, ResultFragment.getPreloadPageState(this.fragment).nextPage, ResultFragment.getSearchExtras(this.fragment));
        }
    }
}
