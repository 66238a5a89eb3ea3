package com.sankuai.waimai.business.page.home.poi.nearby;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.expose.ExposeHelper;
import com.sankuai.waimai.business.page.home.net.HomePagePreRequestFacade;
import com.sankuai.waimai.business.page.home.poi.tab.FoodReunionTabController;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.foundation.core.base.fragment.BaseFragment;

import java.util.List;

/**
 * The home feed's first tab: the shops near the user's address. Its rows come from the home page's
 * list answers (HomePoiPresenter hands them over); answers that come before the list exists wait
 * in pendingPoiList. Its shops' exposure is checked through exposeHelper, which the page binds to
 * its own.
 */
public class NearPoiListFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PageFragment pageFragment;
    public FragmentManager fragmentManager;
    public FoodReunionTabController.TemplateChangeListener templateChangeListener;
    /** The keyword the page filters its shops by, if any. */
    public String filterKeyword;
    public NearPoiAdapter nearPoiState;
    public NearPoiStatus statusController;
    public final ExposeHelper exposeHelper = new ExposeHelper();
    /** The list's header and guide: no file of this build makes them, so they stay null. */
    public HeaderBlock headerBlock;
    public GuidePanel guidePanel;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Checks the exposure of the rows on screen, within the part of the screen the page shows. */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (exposeNode != null) {
                exposeNode.visibleRect = exposeHelper.viewRect;
            }
            exposeHelper.checkExposure();
        }
    };
    public boolean logEnabled = AppDebug.isDebug();
    public List pendingPoiList;
    public boolean noMoreData;
    private RecyclerView listView;
    private PoiExposeNode exposeNode;

    /** The list's header block; it is told when its tab is first shown. */
    public static final class HeaderBlock {
        public boolean shown;

        public void setShown(boolean shown) {
            this.shown = shown;
        }
    }

    /** The guide over the list; it is told whether the nearby tab is the page shown. */
    public static final class GuidePanel {
        public boolean firstPage;

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        nearPoiState = new NearPoiAdapter(this, new Runnable() {
            @Override
            public void run() {
                reloadNearbyData();
            }
        });
        statusController = new NearPoiStatus(nearPoiState);
        if (pendingPoiList != null) {
            nearPoiState.setItems(pendingPoiList);
            pendingPoiList = null;
        }
        if (noMoreData) {
            nearPoiState.setLoadStatus(NearPoiAdapter.STATUS_NO_MORE);
        }
        listView.setAdapter(nearPoiState);
        exposeNode = new PoiExposeNode(nearPoiState);
        exposeNode.setView(listView);
        exposeHelper.bindTarget(exposeNode);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshRunnable.run();
                }
            }
        });
        return listView;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(refreshRunnable);
        if (exposeNode != null) {
            exposeHelper.removeChild(exposeNode);
            exposeNode = null;
        }
        super.onDestroyView();
    }

    /** The nearby tab became the one shown: its rows on screen count as seen. */
    public void onTabSelected() {
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    public void notifyAdapterChanged() {
        if (nearPoiState != null) {
            nearPoiState.notifyDataSetChanged();
        }
    }

    /** A new list is coming for the page: back to its first row, its rows unseen again. */
    public void refreshList() {
        noMoreData = false;
        if (listView != null) {
            listView.scrollToPosition(0);
        }
        if (exposeNode != null) {
            exposeNode.resetCache(false);
        }
    }

    /** Asks for the page's shops again; the answer reaches this list through the page. */
    public void reloadNearbyData() {
        refreshList();
        if (nearPoiState != null) {
            nearPoiState.setLoadStatus(NearPoiAdapter.STATUS_LOADING);
        }
        HomePagePreRequestFacade.getInstance().homePageDataPreRequest();
    }
}
