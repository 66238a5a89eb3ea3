package com.sankuai.waimai.store.poi.list.newp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.goods.list.views.cell.view.SpuFlowerCellView;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.logreport.PoiListLogReporter;
import com.sankuai.waimai.store.poilist.viewholders.PoiProductsHolder;
import com.sankuai.waimai.store.poilist.viewholders.PoiVerticalityHolder;
import com.sankuai.waimai.store.poilist.viewholders.SpuFlowerHolder;
import com.sankuai.waimai.store.repository.model.SpuVerticalityHolder;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A channel list: its header views, its rows (a store, or a goods cell) and its footer. Headers
 * and the footer take the whole row of a grid.
 */
public class PoiListAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    public static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;
    private static final int TYPE_POI = 1;
    private static final int TYPE_SPU = 2;

    private final Context context;
    private final PoiListParam param;
    private final List<View> headerViews = new ArrayList<>();
    private final Set<View> hiddenHeaders = new HashSet<>();
    private final List<SpuVerticalityHolder> data = new ArrayList<>();
    private View footerView;
    private PoiListLogReporter logReporter;

    public PoiListAdapter(Context context, PoiListParam param) {
        this.context = context;
        this.param = param;
    }

    public void setLogReporter(PoiListLogReporter logReporter) {
        this.logReporter = logReporter;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public List<View> getHeaderViews() {
        return headerViews;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void showHeaderView(View view) {
        if (hiddenHeaders.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void hideHeaderView(View view) {
        if (hiddenHeaders.add(view)) {
            notifyDataSetChanged();
        }
    }

    private List<View> shownHeaders() {
        List<View> shown = new ArrayList<>(headerViews);
        shown.removeAll(hiddenHeaders);
        return shown;
    }

    public void setData(List<SpuVerticalityHolder> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<SpuVerticalityHolder> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return data.size();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The position of the last row, after which the list's guide shows; -1 when the list has no
     * guide or no rows.
     */
    public int getAnchorPosition() {
        return param.showBottomGuide && !data.isEmpty() ? shownHeaders().size() + data.size() - 1 : -1;
    }

    @Override
    public int getItemCount() {
        return shownHeaders().size() + data.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < shownHeaders().size()) {
            return TYPE_HEADER;
        }
        int index = position - shownHeaders().size();
        if (index >= data.size()) {
            return TYPE_FOOTER;
        }
        return data.get(index).spu != null ? TYPE_SPU : TYPE_POI;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new BaseRecyclerViewHolder(new android.widget.FrameLayout(parent.getContext()));
            case TYPE_FOOTER:
                return new BaseRecyclerViewHolder(detach(footerView));
            case TYPE_SPU:
                return new SpuFlowerHolder(new SpuFlowerCellView(parent.getContext()), param);
            default:
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_st_poi_list_adapter_item, parent, false);
                return new PoiProductsHolder(row, (SCBaseActivity) context, param);
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            android.widget.FrameLayout frame = (android.widget.FrameLayout) holder.itemView;
            frame.removeAllViews();
            frame.addView(detach(shownHeaders().get(position)));
            return;
        }
        if (viewType == TYPE_FOOTER) {
            return;
        }
        int index = position - shownHeaders().size();
        SpuVerticalityHolder item = data.get(index);
        if (holder instanceof SpuFlowerHolder) {
            ((SpuFlowerHolder) holder).cellView.setData(item.spu);
            if (logReporter != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("index", index);
                logReporter.recordExpose(((SpuFlowerHolder) holder).exposeEntity, data.size(), params);
            }
        } else {
            ((PoiVerticalityHolder) holder).bindVerticality(item.verticality, index);
        }
    }
}
