/*
 * Builds one row per recently eaten POI for a ListForScrollViewAdapter, or a "more" row where the
 * item at a position is null. Each getView call inflates a fresh row with no reuse and fills a
 * RecentPoiHolder stored as the row's tag. It loads the logo through the base class's
 * loadPoiImage. While the base's measuredWidth is still 0, it also posts a MeasuredWidthRunnable
 * so the row's width is recorded after measuring.
 */
package com.sankuai.waimai.bussiness.order.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.OrderListResponse;

import java.util.List;

public final class RecentEatPoiAdapter extends RecentEatPoiAdapterBase {
    /**
     * Redirector for this subclass, kept apart from the base's static redirector, which still
     * guards the width step at the end of getView.
     */
    public static ChangeQuickRedirect redirector2;

    /**
     * Child views of one row; poiLayout and moreLayout are alternatives, so one is shown and the
     * other is gone.
     */
    public static final class RecentPoiHolder {
        public TextView poiName;
        public TextView poiTime;
        public ImageView poiLogo;
        public View poiLayout;
        public View moreLayout;

        private RecentPoiHolder() {
        }
    }

    public RecentEatPoiAdapter(Context context, List<OrderListResponse.RecentEatPoi> list) {
        super(context, list);
        Object[] objArr = {context, list};
        ChangeQuickRedirect changeQuickRedirect = redirector2;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "80c0ba36e2e41bfa9176919ca84effc6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "80c0ba36e2e41bfa9176919ca84effc6");
        } else {
            // The base constructor already stores the same context; this assignment repeats it on
            // the same field.
            this.context = context;
        }
    }

    @Override // com.sankuai.waimai.platform.widget.listforscrollview.ListForScrollViewAdapter
    public final View getView(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirector2;
        View view;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73a4031bf1d87287cf002a9c2bb6e49e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73a4031bf1d87287cf002a9c2bb6e49e");
        }
        RecentPoiHolder recentPoiHolder = new RecentPoiHolder();
        // Inflated with no parent, so the root's layout_ attributes from XML are not turned into
        // layout params; a new row is made on every call.
        view = getInflater().inflate(R.layout.wm_order_list_head_recently_poi_adapter_a, null);
        recentPoiHolder.poiTime = (TextView) view.findViewById(R.id.poi_time);
        recentPoiHolder.poiName = (TextView) view.findViewById(R.id.poi_name);
        recentPoiHolder.poiLogo = (ImageView) view.findViewById(R.id.poi_img);
        recentPoiHolder.poiLayout = view.findViewById(R.id.layout_poi);
        recentPoiHolder.moreLayout = view.findViewById(R.id.layout_more);
        view.setTag(recentPoiHolder);
        // getItem comes from ListForScrollViewAdapter; a null result selects the "more" row below.
        OrderListResponse.RecentEatPoi recentEatPoi = (OrderListResponse.RecentEatPoi) getItem(i);
        Object[] objArr2 = {recentPoiHolder, recentEatPoi};
        ChangeQuickRedirect changeQuickRedirect2 = redirector2;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "4c06127de195ebe577c228835cf7f9b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "4c06127de195ebe577c228835cf7f9b6");
        } else if (recentEatPoi == null) {
            // A null item shows only the more entry and collapses the POI part.
            recentPoiHolder.moreLayout.setVisibility(View.VISIBLE);
            recentPoiHolder.poiLayout.setVisibility(View.GONE);
        } else {
            recentPoiHolder.moreLayout.setVisibility(View.GONE);
            recentPoiHolder.poiLayout.setVisibility(View.VISIBLE);
            recentPoiHolder.poiName.setText(recentEatPoi.poiName);
            String str = recentEatPoi.recommendTip;
            // A null or empty tip makes the view INVISIBLE, not GONE. The row keeps the space,
            // so names stay aligned across items.
            if (!TextUtils.isEmpty(str)) {
                recentPoiHolder.poiTime.setText(str);
                recentPoiHolder.poiTime.setVisibility(View.VISIBLE);
            } else {
                recentPoiHolder.poiTime.setText("");
                recentPoiHolder.poiTime.setVisibility(View.INVISIBLE);
            }
            loadPoiImage(recentPoiHolder.poiLogo, recentEatPoi.poiLogo);
        }
        // Width capture runs after binding, on every row, until a posted runnable writes a nonzero
        // width. The first rows each post a runnable; once one stores, say, 320, later rows post
        // nothing.
        Object[] objArr3 = {view};
        ChangeQuickRedirect changeQuickRedirect3 = RecentEatPoiAdapterBase.redirector;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "1c699fc7d13ce7346f57f7653705971d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "1c699fc7d13ce7346f57f7653705971d");
        } else if (measuredWidth == 0) {
            // Posting defers the read until the queued work ahead of it has run; read here
            // instead, a row that has not been measured yet gives 0.
            view.post(new MeasuredWidthRunnable(this, view));
        }
        return view;
    }
}
