/*
 * Reports each item of a RecyclerView of recommended stores once as it becomes visible, plus one
 * trailing card at position poiList.size(). Its scroll callbacks only run once it is registered as
 * the view's scroll listener; attachTo separately installs the touch listener, and setPoiList must
 * supply the list before any report. When scrolling stops, atLastItem records whether the list is
 * parked at its end, and the visible range is reported. A rightward scroll delta after a drag then
 * sets needReport. The next ACTION_UP turns that into a recommend click and a card-click report.
 * reportedPositions removes duplicate reports and also backs getReportedPois.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.kingkong.KingkongJudasReporter;
import com.sankuai.waimai.business.page.kingkong.adapter.TodayRecommendAdapter;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.platform.domain.core.poi.TodayRecommendPoi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Called with a store's recmdId on the end-of-list gesture; onTouch calls it without a null
     * check, so it must be set before that gesture can happen.
     */
    public TodayRecommendAdapter.OnRecommendClickListener clickListener;
    /**
     * Keys are adapter positions and values are always TRUE, so only the presence of a key counts;
     * the key poiList.size() stands for the trailing card.
     */
    public HashMap<Integer, Boolean> reportedPositions;
    /**
     * Sent along with every store exposure report.
     */
    public String traceId;
    /**
     * Set only when scrolling goes idle with the last completely visible position equal to
     * itemCount - 2.
     */
    boolean atLastItem;
    protected List<TodayRecommendPoi> poiList;
    /**
     * Armed by onScrolled and consumed, together with atLastItem, by the next ACTION_UP.
     */
    boolean needReport;
    private RecyclerView recyclerView;
    /**
     * Set on the first drag; nothing here resets it, so it stays true after that.
     */
    private boolean scrolled;
    private LinearLayoutManager layoutManager;
    private View.OnTouchListener touchListener;

    public RecommendScrollListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.reportedPositions = new HashMap<>();
        this.touchListener = new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                Object[] objArr = {view, motionEvent};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                }
                // Returning false leaves the event to the RecyclerView, so normal scrolling and
                // child clicks still work.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && RecommendScrollListener.this.atLastItem && RecommendScrollListener.this.needReport) {
                    RecommendScrollListener.this.needReport = false;
                    RecommendScrollListener.this.atLastItem = false;
                    // Uses the second-to-last store: with 5 stores it sends the recmdId at index
                    // 3. The list therefore needs at least two entries here.
                    RecommendScrollListener.this.clickListener.onRecommendClick(RecommendScrollListener.this.poiList.get(RecommendScrollListener.this.poiList.size() - 2).recmdId);
                    RecommendScrollListener.this.reportCardClick();
                }
                return false;
            }
        };
    }

    public final void setPoiList(List<TodayRecommendPoi> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.poiList = list;
        // Clearing stops positions reported for the old list from blocking reports for the new
        // one.
        this.reportedPositions.clear();
    }

    public final List<TodayRecommendPoi> getReportedPois() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        ArrayList arrayList = new ArrayList();
        if (!ListUtils.isEmpty(this.poiList)) {
            for (int i = 0; i < this.poiList.size(); i++) {
                if (this.reportedPositions.get(i) != null) {
                    arrayList.add(this.poiList.get(i));
                }
            }
        }
        return arrayList;
    }

    public final void attachTo(RecyclerView recyclerView2) {
        Object[] objArr = {recyclerView2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.recyclerView = recyclerView2;
        // setOnTouchListener replaces any touch listener already set on that view.
        this.recyclerView.setOnTouchListener(this.touchListener);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView2, int i) {
        Object[] objArr = {recyclerView2, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onScrollStateChanged(recyclerView2, i);
        // The cast assumes the view uses a LinearLayoutManager; any other manager fails here.
        this.layoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
        switch (i) {
            // Cases 0, 1 and 2 match RecyclerView's idle, dragging and settling states.
            case 0:
                // Example: with 7 items, a last completely visible position of 5 sets atLastItem,
                // and 6 clears it.
                if (this.layoutManager.findLastCompletelyVisibleItemPosition() == this.layoutManager.getItemCount() - 2) {
                    this.atLastItem = true;
                } else {
                    this.atLastItem = false;
                }
                reportVisibleItems(recyclerView2);
                return;
            case 1:
                this.scrolled = true;
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    public final void reportVisibleItems(RecyclerView recyclerView2) {
        Object[] objArr = {recyclerView2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.layoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
        if (this.layoutManager != null) {
            int findFirstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
            // Both ends are -1 when nothing is laid out, and then nothing is reported.
            if (findFirstVisibleItemPosition != -1 && findLastVisibleItemPosition != -1) {
                while (findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                    reportPoiShow(findFirstVisibleItemPosition);
                    findFirstVisibleItemPosition++;
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView2, int i, int i2) {
        Object[] objArr = {recyclerView2, i, i2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onScrolled(recyclerView2, i, i2);
        this.layoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
        // While the first item is fully visible, each scroll frame reports the visible range;
        // reportedPositions keeps each report to a single time.
        if (this.layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            reportVisibleItems(recyclerView2);
        }
        // i is the horizontal delta in pixels; as an int it passes only when it is 1 or more.
        if (i > 0.5 && this.atLastItem && this.scrolled) {
            this.needReport = true;
        }
    }

    public void reportCardClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Kept public and non-final, so subclasses can replace the card-click report.
        KingkongJudasReporter.reportRecCardClick(false, "", 0, "");
    }

    public void reportPoiShow(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (i != -1) {
            // Positions below the list size report a store, position equal to the size reports the
            // trailing card, and higher positions report nothing. With 4 stores, position 4 is the
            // card and 5 is ignored.
            if (i < this.poiList.size() && this.reportedPositions.get(i) == null) {
                KingkongJudasReporter.reportPoiShow(this.poiList.get(i), i, this.traceId, false, 0, "");
                this.reportedPositions.put(i, Boolean.TRUE);
            } else if (i == this.poiList.size() && this.reportedPositions.get(i) == null) {
                KingkongJudasReporter.reportRecCardShow(false, "", 0, "");
                this.reportedPositions.put(i, Boolean.TRUE);
            }
        }
    }
}
