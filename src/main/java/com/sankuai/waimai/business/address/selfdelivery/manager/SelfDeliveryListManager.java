/*
 * Sets up a vertical list of self-delivery points inside a drag-to-expand layout and logs an
 * exposure event for each row the user can actually see. A scroll listener records the first and
 * last visible positions as the list moves and triggers a report when scrolling stops; expanding
 * the layout triggers one too, through onExpandStatusChanged. reportVisiblePois walks the recorded
 * range, keeps rows whose views are laid out and on screen, and logs each point's id. The pois
 * list is set from outside and read only at report time, indexed by adapter position.
 */
package com.sankuai.waimai.business.address.selfdelivery.manager;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.address.selfdelivery.adapter.PoiListAdapter;
import com.sankuai.waimai.bussiness.order.detail.widget.CustomDragExpandLayout;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger2;
import com.sankuai.waimai.platform.domain.core.selfDelivery.SelfDeliveryPoi;
import com.sankuai.waimai.platform.widget.dragexpandlayout.manager.ExpandStatusChangeListener;
import com.sankuai.waimai.platform.widget.dragexpandlayout.manager.RecyclerScrollViewManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自提点列表上下文管理。
 * 对RecyclerView进行了管理，包括初始化和交互等。
 */
public final class SelfDeliveryListManager implements ExpandStatusChangeListener {
  /**
   * Each method here first asks PatchProxy and, when a patch is supported, hands the call to
   * accessDispatch instead of running its body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

    public RecyclerView recyclerView;
    public CustomDragExpandLayout expandLayout;
    public PoiListAdapter adapter;
    public List<SelfDeliveryPoi> pois;

    /**
     * Set only in onScrolled; until the first scroll both stay 0, so an early report checks row 0
     * alone.
     */
    int firstVisiblePosition;
    int lastVisiblePosition;

    // 负责日志埋点
    private JudasLogger2 judasLogger;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          if (PatchProxy.isSupport(
              new Object[] { recyclerView, newState },
              this,
              changeQuickRedirect,
              false,
              "03324d78f726e27a213b10a6c9137069",
              4611686018427387904L)) {
            PatchProxy.accessDispatch(
                new Object[] { recyclerView, newState },
                this,
                changeQuickRedirect,
                false,
                "03324d78f726e27a213b10a6c9137069");
            return;
          }
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                // Reporting only once the list comes to rest means rows that merely pass by during
                // a drag or fling are not logged; dragging and settling do nothing.
                case RecyclerView.SCROLL_STATE_IDLE:
                    // 打点
                    reportVisiblePoisOf(SelfDeliveryListManager.this);
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          if (PatchProxy.isSupport(
              new Object[] { recyclerView, dx, dy },
              this,
              changeQuickRedirect,
              false,
              "52d1c744e8a3c266eda934fe9b033d07",
              4611686018427387904L)) {
            PatchProxy.accessDispatch(
                new Object[] { recyclerView, dx, dy },
                this,
                changeQuickRedirect,
                false,
                "52d1c744e8a3c266eda934fe9b033d07");
            return;
          }
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The constructor installs a LinearLayoutManager, so this branch normally runs; with
            // any other layout manager the positions keep their last values.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                lastVisiblePosition = llm.findLastVisibleItemPosition();
                firstVisiblePosition = llm.findFirstVisibleItemPosition();
            }
        }
    };


    /**
     * 构造函数，对RecyclerView进行初始化，并绑定监听事件。
     *
     * @param expandLayout 可拖动伸缩的布局
     * @param listPanel    RecyclerView
     */
    public SelfDeliveryListManager(Activity activity, CustomDragExpandLayout expandLayout, RecyclerView listPanel) {
      if (PatchProxy.isSupport(
          new Object[] { activity, expandLayout, listPanel },
          this,
          changeQuickRedirect,
          false,
          "fbe42cc329b97eb065c8ac91f2a6c7c7",
          6917529027641081856L)) {
        PatchProxy.accessDispatch(
            new Object[] { activity, expandLayout, listPanel },
            this,
            changeQuickRedirect,
            false,
            "fbe42cc329b97eb065c8ac91f2a6c7c7");
        return;
      }
      this.expandLayout = expandLayout;
        this.recyclerView = listPanel;

        // When either view is null the constructor stops here, so the adapter, scroll listener and
        // logger are never created.
        if(expandLayout == null || recyclerView == null) {
          return;
        }

        // Hands the list to the drag layout through a RecyclerScrollViewManager and registers this
        // object, so expand changes arrive in onExpandStatusChanged.
        expandLayout.setScrollViewManager(new RecyclerScrollViewManager(recyclerView));
        expandLayout.setExpandStatusChangeListener(this);

        // 初始化拉伸布局的高度
        initExpandTop(activity);

        // 列表相关初始化
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.VERTICAL, false));


        adapter = new PoiListAdapter(activity);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(scrollListener);

        judasLogger = new JudasLogger2();
    }

    /**
     * 对满足上报条件的poi进行上报
     */
      public static void reportVisiblePoisOf(SelfDeliveryListManager manager) {
        manager.reportVisiblePois();
      }

      void reportVisiblePois() {
        if (PatchProxy.isSupport(
            new Object[0],
            this,
            changeQuickRedirect,
            false,
            "e892469c36403c7f5fc978f30853f532",
            4611686018427387904L)) {
          PatchProxy.accessDispatch(
              new Object[0],
              this,
              changeQuickRedirect,
              false,
              "e892469c36403c7f5fc978f30853f532");
          return;
        }
        // The range is inclusive, so a single visible row, where first equals last, is reported.
        // It reports nothing when pois is null or empty.
        if (firstVisiblePosition >=0
            && firstVisiblePosition <= lastVisiblePosition
            && !ListUtils.isEmpty(pois)) {
            // For first 2 and last 5 the loop checks rows 2, 3, 4 and 5, and each row that passes
            // isItemVisible logs one event; positions index straight into pois, so its order must
            // follow the adapter's.
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if (isItemVisible(recyclerView, i)) {
                    SelfDeliveryPoi poi = pois.get(i);
                    // The id is sent both as the event value and under the poi_id key, turned into
                    // a string by concatenation.
                    Map<String, Object> valuesMap = new HashMap<>();
                    valuesMap.put("poi_id", "" + poi.poiId);
                    judasLogger.logEvent("b_cadct8l5", "" + poi.poiId, valuesMap);
                }
            }
        }
    }

    /**
     * 判断指定位置的item当前是否可见
     */
    private boolean isItemVisible(RecyclerView recyclerView, int position) {
      if (PatchProxy.isSupport(
          new Object[] { recyclerView, position },
          this,
          changeQuickRedirect,
          false,
          "ed5a4c7f8e99ce12dda77163b87acb0e",
          4611686018427387904L)) {
        return (Boolean) PatchProxy.accessDispatch(
            new Object[] { recyclerView, position },
            this,
            changeQuickRedirect,
            false,
            "ed5a4c7f8e99ce12dda77163b87acb0e");
      }
      // findViewHolderForAdapterPosition gives null for a row with no laid-out view, so such a row
      // counts as not visible; a bound view must also be VISIBLE and pass the on-screen test.
      RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
      View view;
      if (holder == null) {
        view = null;
      } else {
        view = holder.itemView;
      }
      return view != null && view.getVisibility() == View.VISIBLE && TextViewUtils.isVisibleOnScreen(view);
    }

    /**
     * 初始化拉伸布局的高度
     */
    private void initExpandTop(Activity context) {
      if (PatchProxy.isSupport(
          new Object[] { context },
          this,
          changeQuickRedirect,
          false,
          "eefcb13b9962ee22e2221d0acf77086a",
          4611686018427387904L)) {
        PatchProxy.accessDispatch(
            new Object[] { context },
            this,
            changeQuickRedirect,
            false,
            "eefcb13b9962ee22e2221d0acf77086a");
        return;
      }
      // Gives the drag layout the status bar height, measured with its own context, and the full
      // screen height taken from the activity.
      int screenHeight = DisplayUtils.getScreenHeight(context);
      expandLayout.initHeights(DisplayUtils.getStatusBarHeight(expandLayout.getContext()), screenHeight);
    }

    @Override
    public void onExpandStatusChanged(boolean expand) {
      if (PatchProxy.isSupport(
          new Object[] { expand ? (byte) 1 : (byte) 0 },
          this,
          changeQuickRedirect,
          false,
          "33b5d1e80545d23afdf1d5828d415669",
          4611686018427387904L)) {
        PatchProxy.accessDispatch(
            new Object[] { expand ? (byte) 1 : (byte) 0 },
            this,
            changeQuickRedirect,
            false,
            "33b5d1e80545d23afdf1d5828d415669");
        return;
      }
      // Expanding changes which rows are on screen without any scroll, so it reports using the
      // positions from the last scroll; collapsing logs nothing.
      if (expand) {
        reportVisiblePois();
      }
    }

}
