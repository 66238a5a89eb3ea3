/*
 * Builds and binds a home-list card that shows a title and a sideways-scrolling list of
 * recommended pois from a TodayRecommendModel. createView must run before bindData, because
 * binding uses the list, the title views and the exposure scroll listener that createView sets up.
 * bindData takes the model, builds a new adapter and restores the scroll position, which a second
 * scroll listener keeps writing back into that same model. Poi, trailing-item and card exposures
 * are each sent once, guarded by flags kept on the model and its pois. Taps go either to the
 * recommend page through openRecommend or to RecommendPoiController.
 */
package com.sankuai.waimai.business.page.home.poi.nearby.item;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.model.TodayRecommendModel;
import com.sankuai.waimai.business.page.kingkong.KingkongJudasReporter;
import com.sankuai.waimai.business.page.kingkong.adapter.TodayRecommendAdapter;
import com.sankuai.waimai.business.page.kingkong.controller.RecommendScrollListener;
import com.sankuai.waimai.business.page.kingkong.controller.RecommendPoiController;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.domain.core.poi.TodayRecommendPoi;

public final class TodayRecommendCard extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    public static int maxDisplayCount = 5;
    public static int visibleCount = 3;
    /**
     * The card's slot in the outer list, set by the owner. It is sent as the adapter's sourceIndex
     * and in every exposure and click report.
     */
    public int position;
    private TextView titleView;
    private TextView totalNumberView;
    private RecyclerView recommendList;
    private LinearLayoutManager layoutManager;
    private TodayRecommendAdapter adapter;
    /**
     * The current model. It stays null until bindData, which is why getTraceId and rankTraceIdOf
     * fall back to empty strings.
     */
    private TodayRecommendModel recommendInfo;
    private RecommendScrollListener scrollListener;
    private TodayRecommendAdapter.OnRecommendClickListener exposeListener;
    private RecommendPoiController recommendController;
    private View contentView;
    private View titleLayout;

    public TodayRecommendCard(@NonNull Activity activity) {
        super(activity);
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Given to both the adapter and the exposure scroll listener, so taps from either reach
        // these same two handlers.
        this.exposeListener = new TodayRecommendAdapter.OnRecommendClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onRecommendClick(long j) {
                Object[] objArr = {new Long(j)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                TodayRecommendCard.this.openRecommend(j);
            }

            @Override
            public final void onPoiClick(TodayRecommendPoi todayRecommendPoi) {
                Object[] objArr = {todayRecommendPoi};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                // recommendController is assigned only after this listener is created, so the
                // check covers a call made while it is still null. selectedPoi is set before
                // execute runs.
                if (TodayRecommendCard.this.recommendController != null) {
                    TodayRecommendCard.this.recommendController.selectedPoi = todayRecommendPoi;
                    TodayRecommendCard.this.recommendController.execute();
                }
            }
        };
        this.recommendController = new RecommendPoiController(activity);
    }

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        this.contentView = layoutInflater.inflate(R.layout.wm_page_list_poi_list_item_today_recommend_card, viewGroup, false);
        this.titleLayout = this.contentView.findViewById(R.id.title_layout);
        this.titleView = (TextView) this.contentView.findViewById(R.id.title);
        this.totalNumberView = (TextView) this.contentView.findViewById(R.id.total_number);
        this.recommendList = (RecyclerView) this.contentView.findViewById(R.id.recommend_container);
        // Orientation 0 is horizontal, so item positions below run from left to right.
        this.layoutManager = new LinearLayoutManager(getContext(), 0, false);
        this.recommendList.setLayoutManager(this.layoutManager);
        this.scrollListener = new RecommendScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
                int i3 = i;
                int i4 = i2;
                Object[] objArr = {recyclerView, Integer.valueOf(i3), Integer.valueOf(i4)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                super.onScrolled(recyclerView, i3, i4);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Both calls return -1 when nothing is laid out. Otherwise every position in the
                // visible range goes to reportPoiShow, which drops items already reported.
                int findFirstVisibleItemPosition2 = linearLayoutManager.findFirstVisibleItemPosition();
                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (findFirstVisibleItemPosition2 != -1 && findLastVisibleItemPosition != -1) {
                    for (int itemPosition = findFirstVisibleItemPosition2; itemPosition <= findLastVisibleItemPosition; itemPosition++) {
                        reportPoiShow(itemPosition);
                    }
                }
            }

            @Override
            public final void reportPoiShow(int i) {
                int i2 = i;
                Object[] objArr = {Integer.valueOf(i2)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else if (i2 != -1 && poiList != null) {
                    if (i2 < poiList.size()) {
                        TodayRecommendPoi todayRecommendPoi = poiList.get(i2);
                        // The flag is set on the poi object itself, so a poi is reported once for
                        // as long as the same object is bound, including across rebinds of the
                        // same model.
                        if (todayRecommendPoi != null && !todayRecommendPoi.isExposed) {
                            todayRecommendPoi.isExposed = true;
                            KingkongJudasReporter.reportPoiShow(todayRecommendPoi, i2, TodayRecommendCard.traceIdOf(TodayRecommendCard.this), true, TodayRecommendCard.positionOf(TodayRecommendCard.this), TodayRecommendCard.rankTraceIdOf(TodayRecommendCard.this));
                            return;
                        }
                        return;
                    } else if (i2 == poiList.size() && TodayRecommendCard.dataOf(TodayRecommendCard.this) != null && !TodayRecommendCard.dataOf(TodayRecommendCard.this).moreExposed) {
                        // the position right after the last poi is the trailing "more" item
                        TodayRecommendCard.dataOf(TodayRecommendCard.this).moreExposed = true;
                        KingkongJudasReporter.reportRecCardShow(true, TodayRecommendCard.traceIdOf(TodayRecommendCard.this), TodayRecommendCard.positionOf(TodayRecommendCard.this), TodayRecommendCard.rankTraceIdOf(TodayRecommendCard.this));
                    }
                }
            }

            @Override
            public final void reportCardClick() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                KingkongJudasReporter.reportRecCardClick(true, TodayRecommendCard.traceIdOf(TodayRecommendCard.this), TodayRecommendCard.positionOf(TodayRecommendCard.this), TodayRecommendCard.rankTraceIdOf(TodayRecommendCard.this));
            }
        };
        this.recommendList.addOnScrollListener(this.scrollListener);
        // Hands the scroll listener the same click listener that the adapter receives in bindData.
        this.scrollListener.clickListener = this.exposeListener;
        // remembers the first visible item and its offset so the scroll position can be restored on rebind
        this.recommendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
                int i2 = i;
                Object[] objArr = {recyclerView, Integer.valueOf(i2)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                super.onScrollStateChanged(recyclerView, i2);
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
                Object[] objArr = {recyclerView, Integer.valueOf(i), Integer.valueOf(i2)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                super.onScrolled(recyclerView, i, i2);
                // Without a bound model there is nowhere to store the position, so scrolling
                // before bindData saves nothing.
                if (TodayRecommendCard.dataOf(TodayRecommendCard.this) == null) {
                    return;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View findViewByPosition = linearLayoutManager.findViewByPosition(findFirstVisibleItemPosition);
                if (findViewByPosition != null) {
                    // The stored offset is the first visible item's left edge minus its left
                    // margin. For example, a view at left -40 with an 8 pixel margin stores -48,
                    // and bindData later passes that value to scrollToPositionWithOffset.
                    int left = findViewByPosition.getLeft();
                    ViewGroup.LayoutParams layoutParams = findViewByPosition.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        left -= ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
                    }
                    TodayRecommendCard.dataOf(TodayRecommendCard.this).scrollPosition = findFirstVisibleItemPosition;
                    TodayRecommendCard.dataOf(TodayRecommendCard.this).scrollOffset = left;
                }
            }
        });
        return this.contentView;
    }

    @Override
    public final void bindData(int i, @NonNull Object obj) {
        Object[] objArr = {Integer.valueOf(i), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // This is assigned first because getTraceId, called just below, reads this field. Any
        // object that is not a TodayRecommendModel throws ClassCastException here.
        this.recommendInfo = (TodayRecommendModel) obj;
        // Points the exposure listener at this list and this model's trace id before the new
        // adapter is attached.
        this.scrollListener.attachTo(this.recommendList);
        this.scrollListener.traceId = getTraceId();
        this.contentView.setVisibility(View.VISIBLE);
        String title = this.recommendInfo.title;
        // isEmpty is true for both null and "", so either one falls back to the default title
        // resource.
        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.wm_page_list_poi_list_item_today_recommend_default_title);
        }
        this.titleView.setText(title);
        this.totalNumberView.setText(R.string.wm_page_list_poi_list_item_today_recommend_item_subtitle);
        // Each bind builds a new adapter that carries this model's pois and trace id, its
        // rankTraceId as pageSource, and the card position as sourceIndex.
        this.adapter = new TodayRecommendAdapter(this.recommendInfo.pois, true);
        this.adapter.clickListener = this.exposeListener;
        TodayRecommendAdapter todayRecommendAdapter = this.adapter;
        todayRecommendAdapter.traceId = getTraceId();
        todayRecommendAdapter.pageSource = this.recommendInfo != null ? this.recommendInfo.rankTraceId : "";
        this.adapter.sourceIndex = this.position;
        this.recommendList.setAdapter(this.adapter);
        this.scrollListener.setPoiList(this.recommendInfo.pois);
        ((LinearLayoutManager) this.recommendList.getLayoutManager()).scrollToPositionWithOffset(this.recommendInfo.scrollPosition, this.recommendInfo.scrollOffset);
        this.titleLayout.setOnClickListener(new ClickListener(this));
        // exposed is kept on the model, so the card exposure is sent on the first bind of a model
        // and skipped on later binds of the same one.
        if (!this.recommendInfo.exposed) {
            JudasLogger.exposure("").setTag("").put("index", this.recommendInfo != null ? this.recommendInfo.index : -1).put("rank_trace_id", this.recommendInfo != null ? this.recommendInfo.rankTraceId : "").put("rec_trace_id", this.recommendInfo != null ? this.recommendInfo.traceId : "").send();
            this.recommendInfo.exposed = true;
        }
    }

    /**
     * Opens the today-recommend page with the current trace id and the given id as recmd_id. The
     * title click passes 0, and adapter taps pass their own id.
     */
    public final void openRecommend(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("traceId", getTraceId());
        bundle.putLong("recmd_id", j);
        Router.open(this.activity, PageUris.todayRecommend, bundle);
    }

    private String getTraceId() {
        return this.recommendInfo == null ? "" : this.recommendInfo.traceId;
    }

    /**
     * These static accessors let ClickListener and the anonymous listeners read the card's state.
     * rankTraceIdOf uses the same empty-string fallback as getTraceId when no model is bound.
     */
    public static String traceIdOf(TodayRecommendCard todayRecommendCard) {
        return todayRecommendCard.getTraceId();
    }

    public static int positionOf(TodayRecommendCard todayRecommendCard) {
        return todayRecommendCard.position;
    }

    public static TodayRecommendModel dataOf(TodayRecommendCard todayRecommendCard) {
        return todayRecommendCard.recommendInfo;
    }

    public static String rankTraceIdOf(TodayRecommendCard todayRecommendCard) {
        if (todayRecommendCard.recommendInfo != null) {
            return todayRecommendCard.recommendInfo.rankTraceId;
        }
        return "";
    }

    public static RecommendPoiController controllerOf(TodayRecommendCard todayRecommendCard) {
        return todayRecommendCard.recommendController;
    }
}
