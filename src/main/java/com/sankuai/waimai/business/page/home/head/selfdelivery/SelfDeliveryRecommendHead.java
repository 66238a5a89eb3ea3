/*
 * Shows the home-page self-delivery block. onCreateView inflates the layout, sets up a horizontal
 * RecyclerView backed by a SelfDeliveryAdapter, and attaches the title and scroll listeners.
 * bindData must run after onCreateView, because it uses those views and that adapter. bindData
 * shows or hides the block, fills in the titles, loads the shops and scrolls back to the start.
 * Scrolling stores the first and last visible positions, and reportExposure, called when scrolling
 * stops and from onShow, logs each fully visible item in that range through judasLogger.
 */
package com.sankuai.waimai.business.page.home.head.selfdelivery;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.type.PageContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.model.SelfDeliveryRecommend;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.judas.JudasLogger2;
import com.sankuai.waimai.platform.domain.core.selfDelivery.SelfDeliveryPoi;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页自配送推荐区域
 */
@DynamicBinder
public class SelfDeliveryRecommendHead extends PageComponent<SelfDeliveryRecommend> {
    public static ChangeQuickRedirect quickRedirect;
    private View rootView;
    /**
     * Set in the private constructor from the fragment's activity. It is used for inflation,
     * resources and navigation.
     */
    private Context context;

    private View titleLayout;
    private TextView titleView;
    private TextView subTitleView;
    private RecyclerView recyclerView;
    private SelfDeliveryAdapter adapter;
    /**
     * Created in onCreateView and cleared at the start of every bindData, before the new data is
     * shown.
     */
    private JudasLogger2 judasLogger;

    /**
     * Written only by onScrolled from the LinearLayoutManager. Both stay 0 until the list first
     * scrolls, and reportExposure reads them as its range.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;

    @Override
    public final void bindData(SelfDeliveryRecommend value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "");
            return;
        }
        if (judasLogger != null){
            judasLogger.clear();
        }
        // Whether the block is shown comes from the view model, not from value itself. When it is
        // not valid the block is hidden and the adapter keeps its previous items.
        if (getViewModel().isValid()) {
            rootView.setVisibility(View.VISIBLE);

            String title = value.title;
            // A null or empty title falls back to the string resource, while subTitle is set
            // exactly as given.
            if (TextUtils.isEmpty(title)) {
                title = context.getResources().getString(R.string.wm_page_king_kong_self_delivery_title);
            }
            titleView.setText(title);
            subTitleView.setText(value.subTitle);

            // value.poiList may be null, in which case setData empties the list.
            adapter.setData(value.poiList, value.hasMoreRecommend);

            // 保持初始状态
            recyclerView.scrollToPosition(0);

        } else {
            rootView.setVisibility(View.GONE);
        }
    }


    /**
     * Private; the shown code reaches it only through the PageContext constructor, which casts
     * that context's fragment to PageFragment.
     */
    private SelfDeliveryRecommendHead(PageFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, quickRedirect, false, "");
            return;
        }
        this.context = fragment.getActivity();
    }

    public SelfDeliveryRecommendHead(PageContext ac) {
        this((PageFragment) ac.getFragment());
        if (PatchProxy.isSupport(new Object[]{ac}, this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{ac}, this, quickRedirect, false, "");
            return;
        }
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent}, this, quickRedirect, false, "");
        }
        // parent is not passed to the inflater, so the view is returned unattached and its root
        // layout params are not generated from parent.
        rootView = LayoutInflater.from(context).inflate(R.layout.wm_page_home_self_delivery_recommend_layout, null, false);

        titleLayout = rootView.findViewById(R.id.title_layout);
        titleView = (TextView) rootView.findViewById(R.id.txt_title);
        subTitleView = (TextView) rootView.findViewById(R.id.txt_sub_title);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.self_delivery_recycler_view);
        // A horizontal layout that is not reversed. onScrolled reads visible positions only when
        // the manager is a LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new SelfDeliveryAdapter();
        recyclerView.setAdapter(adapter);

        judasLogger = new JudasLogger2();

        //监听滑动事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, newState}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, newState}, this, quickRedirect, false, "");
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state triggers reportExposure, so a fling reports once after it
                // settles rather than on every frame.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        reportExposure();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //是否正在拖拽
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //是否正在滚动
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, dx, dy}, this, quickRedirect, false, "");
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // Positions are refreshed on every scroll callback. With any other kind of manager
                // the previous values would stay.
                final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                }
            }
        });

        // 更多跳转
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "");
                    return;
                }

                // Logs the tap, then opens the self-delivery page with no extra parameters, the
                // same page the More entry opens.
                JudasLogger.build("").bid("").send();
                Router.open(context, PageUris.selfDeliveryPage);
            }
        });
        return rootView;
    }

    @Override
    public final View getRootView() {
        return rootView;
    }

    @Override
    public final void onShow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        // super.onShow runs first; reportExposure and the block's view event follow, each behind
        // its own PatchProxy check.
        super.onShow();
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        reportExposure();

        // 展现上报
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            JudasLogger.view("").bid("").send();
        }
    }

    // 上报位置区域的展现
    public void reportExposure() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        reportVisibleRange(recyclerView, firstVisiblePosition, lastVisiblePosition);
    }

    // 上报某一范围内的展现
    private void reportVisibleRange(RecyclerView recyclerView, int start, int end) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, start, end}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, start, end}, this, quickRedirect, false, "");
            return;
        }
        // Returns without reporting for a negative start, such as the -1 a LinearLayoutManager
        // gives with no items, and for any range whose start is not below its end, a single
        // position included. Example: start 1 and end 3 check positions 1, 2 and 3, both ends
        // included.
        if (start < 0 || start >= end) {
            return;
        }
        for (int i = start; i <= end; i++) {
            // Each position is checked against the live holders, so items at the edge that are
            // only partly visible are skipped.
            if (isItemVisible(recyclerView, i)) {
                reportPoiExposure(i);
            }
        }
    }

    private void reportPoiExposure(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, quickRedirect, false, "");
            return;
        }
        // data must be bound with a poiList, and getPoi returns null for an index outside the
        // adapter's list, so an index that no longer fits is dropped.
        if (data != null && data.poiList != null && adapter.getPoi(index) != null) {
            SelfDeliveryPoi poi = adapter.getPoi(index);
            // A real shop reports its poiId and index. The More entry, whose poiId is not above
            // zero, reports only its index with null params.
            if (poi.poiId > 0){
                Map<String, String> params = new HashMap<String, String>();
                params.put("", "" + poi.poiId);
                params.put("", "" + index);
                judasLogger.report("", ""+index, params, "");
            }
            else{
                judasLogger.report("", "" + index, null, "");
            }
        }
    }

    private boolean isItemVisible(RecyclerView parent, int position) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(position)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{parent, new Integer(position)}, this, quickRedirect, false, "");
        }
        // A position with no laid-out holder gives null here and counts as not visible; otherwise
        // the view must be VISIBLE and pass TextViewUtils.isFullyVisible.
        RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(position);
        View view = viewHolder == null ? null : viewHolder.itemView;
        return view != null && view.getVisibility() == View.VISIBLE && TextViewUtils.isFullyVisible(view);
    }
}
