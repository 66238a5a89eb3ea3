/*
 * Shows a horizontally scrolling item list with a title row and count, and forwards its events to
 * a RecentEatPresenterImpl built in the constructor. refresh asks the presenter to load. The
 * RecentEatView methods then build the adapter (showRecentEatHeader), set title and count
 * (showRecentEatList), measure widths and hook scrolling (notifyDataChanged), and show or hide the
 * header (setHasData, showError). scrollViewWidth and itemWidth are shared by the posted
 * measurement, the scroll listener and setHasData, which each pass them to
 * presenter.reportExposure. createView must run before these methods, since it finds the child
 * views they write to.
 */
package com.sankuai.waimai.bussiness.order.list.block;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.OrderListResponse;
import com.sankuai.waimai.bussiness.order.list.adapter.RecentEatPoiAdapterBase;
import com.sankuai.waimai.bussiness.order.list.recenteat.RecentEatPresenter;
import com.sankuai.waimai.bussiness.order.list.recenteat.RecentEatPresenterImpl;
import com.sankuai.waimai.bussiness.order.list.recenteat.RecentEatView;
import com.sankuai.waimai.bussiness.order.list.view.RecentlyEatScrollView;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.widget.listforscrollview.LinearLayoutForList;

public abstract class RecentEatBlock extends BaseController implements RecentEatView {
    /**
     * Checked by every PatchProxy call in this class; each anonymous class below declares its own
     * static field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect recentEatRedirect;
    /**
     * Looked up in the parent passed to createView, not in the inflated layout; it stays null when
     * the parent has no such child, and setHasData then does nothing.
     */
    private View headerLayout;
    private TextView countText;
    RecentEatPoiAdapterBase adapter;
    /**
     * Copied from adapter.measuredWidth by the posted measurement; 0 until that runs.
     */
    int itemWidth;
    protected RecentEatPresenter presenter;
    private LinearLayoutForList poiList;
    RecentlyEatScrollView scrollView;
    /**
     * Measured width of the scroll view, also 0 until the posted measurement runs; the scroll
     * listener adds its offset to it.
     */
    int scrollViewWidth;
    private LinearLayout titleLayout;
    /**
     * Optional; told of each visibility change setHasData makes, and when null no one is told.
     */
    public VisibilityListener visibilityListener;
    private TextView titleText;

    public abstract int getLayoutId();

    public interface VisibilityListener {
        void onVisibilityChanged(boolean z);
    }

    public abstract RecentEatPoiAdapterBase createAdapter(OrderListResponse.RecentEat recentEat);

    public RecentEatBlock(Context context, String str, String str2) {
        super(context);
        Object[] objArr = {context, str, str2};
        ChangeQuickRedirect changeQuickRedirect = recentEatRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "206a9dfbe69d42041416301b2bbd9ef9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "206a9dfbe69d42041416301b2bbd9ef9");
            return;
        }
        // The presenter gets this block as its view, so it can answer through the RecentEatView
        // methods below.
        this.presenter = new RecentEatPresenterImpl(this, context, str, str2);
    }

    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = recentEatRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e525cafc3adccc0f1d38c93fc9351d2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e525cafc3adccc0f1d38c93fc9351d2b");
        } else {
            this.presenter.loadRecentEat();
        }
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect = recentEatRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3d57c08b62bf79611ffc1af81a857a6", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3d57c08b62bf79611ffc1af81a857a6");
        }
        View inflate = LayoutInflater.from(this.context).inflate(getLayoutId(), viewGroup, false);
        // Patchable lookup of the child views
        Object[] objArr2 = {inflate};
        ChangeQuickRedirect changeQuickRedirect2 = recentEatRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c0d5b3af5bbfff7da6dec82c525ea933", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c0d5b3af5bbfff7da6dec82c525ea933");
        } else {
            // Each id must be in the subclass layout; a missing id leaves its field null.
            this.countText = (TextView) inflate.findViewById(R.id.head_recently_eat_num);
            this.titleText = (TextView) inflate.findViewById(R.id.head_recently_eat_title);
            this.poiList = (LinearLayoutForList) inflate.findViewById(R.id.recently_poi_layout);
            this.scrollView = (RecentlyEatScrollView) inflate.findViewById(R.id.recently_poi_scrollview);
            this.titleLayout = (LinearLayout) inflate.findViewById(R.id.recently_poi_title_layout);
        }
        this.headerLayout = viewGroup.findViewById(R.id.order_list_head_layout);
        // Starts hidden, so the header only appears after a later setHasData(true).
        setHasData(false);
        return inflate;
    }

    @Override
    public final void setHasData(boolean z) {
        // The boolean goes to the redirect boxed as a Byte, 1 for true and 0 for false.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = recentEatRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a69fe8b1f4b6b2866b18a909862e9f60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a69fe8b1f4b6b2866b18a909862e9f60");
            return;
        }
        View view = this.headerLayout;
        // Before createView, or when the parent lacked the header id, nothing changes and the
        // listener is not told.
        if (view == null) {
            return;
        }
        if (z) {
            view.setVisibility(View.VISIBLE);
            // Reports with the stored widths, which are both 0 if notifyDataChanged has not yet
            // measured.
            this.presenter.reportExposure(this.scrollViewWidth, this.itemWidth);
        } else {
            view.setVisibility(View.GONE);
        }
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityChanged(z);
        }
    }

    @Override
    public final void showRecentEatHeader(OrderListResponse.RecentEat recentEat) {
        Object[] objArr = {recentEat};
        ChangeQuickRedirect changeQuickRedirect = recentEatRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6908166072ef9087eef7c0e31c5a8f27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6908166072ef9087eef7c0e31c5a8f27");
        } else if (recentEat == null) {
        } else {
            // A new adapter on every call; notifyDataChanged later reads its measuredWidth, so
            // this has to run first.
            this.adapter = createAdapter(recentEat);
            this.poiList.setAdapter(this.adapter);
            this.poiList.setOnItemClickListener(new LinearLayoutForList.OnItemClickListener() {
                public static ChangeQuickRedirect recentEatRedirect;

                @Override
                public final void onItemClick(View view, Object obj, int i) {
                    Object[] objArr2 = {view, obj, Integer.valueOf(i)};
                    ChangeQuickRedirect changeQuickRedirect2 = recentEatRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c2ca14ead700e75c882bb444c07a0435", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c2ca14ead700e75c882bb444c07a0435");
                    } else {
                        // Only the clicked index reaches the presenter; the view and item object
                        // are dropped.
                        RecentEatBlock.this.presenter.onItemClick(i);
                    }
                }
            });
        }
    }

    @Override
    public final void showRecentEatList(OrderListResponse.RecentEat recentEat) {
        Object[] objArr = {recentEat};
        ChangeQuickRedirect changeQuickRedirect = recentEatRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35531ed302e19cbf71d2582b72d2f694", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35531ed302e19cbf71d2582b72d2f694");
            return;
        }
        // Unlike showRecentEatHeader, this reads recentEat with no null check, so it needs a
        // non-null argument.
        this.countText.setText(recentEat.poiCountDesc);
        this.titleText.setText(recentEat.title);
        // A click anywhere on the title row goes to presenter.onMoreClick.
        this.titleLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect recentEatRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = recentEatRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "a0d4d214cfac0378d831f3235acdc815", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "a0d4d214cfac0378d831f3235acdc815");
                } else {
                    RecentEatBlock.this.presenter.onMoreClick();
                }
            }
        });
    }

    @Override
    public final void notifyDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = recentEatRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7de04a7fa339edbd117e1abb108be87a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7de04a7fa339edbd117e1abb108be87a");
            return;
        }
        // Posted to the scroll view's queue, so the widths are read after the current UI-thread
        // work, which gives layout a chance to measure the views first.
        this.scrollView.post(new Runnable() {
            public static ChangeQuickRedirect recentEatRedirect;

            @Override
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = recentEatRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5dda50afcd9cad2acd743468600a21b1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5dda50afcd9cad2acd743468600a21b1");
                } else if (RecentEatBlock.this.scrollView != null) {
                    RecentEatBlock.this.scrollViewWidth = RecentEatBlock.this.scrollView.getMeasuredWidth();
                    RecentEatBlock recentEatBlock = RecentEatBlock.this;
                    recentEatBlock.itemWidth = recentEatBlock.adapter.measuredWidth;
                    RecentEatBlock.this.presenter.reportExposure(RecentEatBlock.this.scrollViewWidth, RecentEatBlock.this.itemWidth);
                }
            }
        });
        // Scroll events use whatever widths are stored when they fire, which are 0 until the
        // posted measurement runs.
        this.scrollView.setScrollViewListener(new RecentlyEatScrollView.ScrollListener() {
            public static ChangeQuickRedirect recentEatRedirect;

            @Override
            public final void onScroll(HorizontalScrollView horizontalScrollView, int i, int i2, int i3, int i4) {
                Object[] objArr2 = {horizontalScrollView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
                ChangeQuickRedirect changeQuickRedirect2 = recentEatRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "a4d8b3ac19a5e28e569429b22d332091", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "a4d8b3ac19a5e28e569429b22d332091");
                } else {
                    // The first offset argument is added to the stored width: with a width of 1080
                    // and an offset of 300, 1380 is reported together with the same itemWidth.
                    RecentEatBlock.this.presenter.reportExposure(RecentEatBlock.this.scrollViewWidth + i, RecentEatBlock.this.itemWidth);
                }
            }
        });
    }

    @Override
    public final void showError(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = recentEatRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f5d4c9f5531ff687bd6ce87a0c23155", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f5d4c9f5531ff687bd6ce87a0c23155");
        } else {
            // An error only hides the header; the message str is not shown.
            setHasData(false);
        }
    }
}
