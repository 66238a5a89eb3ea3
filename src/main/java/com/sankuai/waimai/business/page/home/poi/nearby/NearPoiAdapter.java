package com.sankuai.waimai.business.page.home.poi.nearby;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.config.PageConfig2;
import com.sankuai.waimai.business.page.common.list.PoiListItemHolder;
import com.sankuai.waimai.business.page.common.list.PoiListTagFactory;
import com.sankuai.waimai.business.page.common.list.callback.PoiItemCallback;
import com.sankuai.waimai.business.page.common.list.PoiItemHolder;
import com.sankuai.waimai.business.page.common.model.AdapterItem;
import com.sankuai.waimai.business.page.common.model.SearchKeywordCardPoi;
import com.sankuai.waimai.business.page.common.model.TodayRecommendModel;
import com.sankuai.waimai.business.page.home.actinfo.model.SearchKeywordCard;
import com.sankuai.waimai.business.page.home.expose.PoiExposeCallback;
import com.sankuai.waimai.business.page.home.poi.nearby.item.CardHolder;
import com.sankuai.waimai.business.page.home.poi.nearby.item.NearbyPoiHolder;
import com.sankuai.waimai.business.page.home.poi.nearby.item.PoiFooterViewHolder;
import com.sankuai.waimai.business.page.home.poi.nearby.item.RecommendViewHolder;
import com.sankuai.waimai.business.page.home.poi.nearby.item.SearchKeywordCardItem;
import com.sankuai.waimai.business.page.home.poi.nearby.item.TodayRecommendCard;
import com.sankuai.waimai.business.search.ui.GlobalSearchActivity;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.node.ItemCallback;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of the home's nearby shop list: the shops with the search keyword cards and the
 * "recommended today" card placed among them, the "no shop matched the filters" row when none is left, and the footer that tells the
 * state of the next page (loading, no more, failed with a retry).
 */
public class NearPoiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemCallback, PoiExposeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NET_ERROR = 2;
    public static final int STATUS_NO_MORE = 3;
    public static final int STATUS_DATA_ERROR = 4;

    private static final int TYPE_POI = 0;
    private static final int TYPE_KEYWORD_CARD = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_FOOTER = 3;
    private static final int TYPE_TODAY_RECOMMEND = 4;

    /** The rows loaded so far, in their order. */
    public final List<Object> dataList = new ArrayList<>();
    private final Fragment fragment;
    private final Runnable retryAction;
    private boolean emptyState;
    private boolean showFooter;
    private int loadStatus = STATUS_IDLE;

    public NearPoiAdapter(Fragment fragment, Runnable retryAction) {
        this.fragment = fragment;
        this.retryAction = retryAction;
    }

    /** Takes the rows that are no shops (AdapterItem) out of the list and gives them back. */
    public static List<AdapterItem> extractItems(List list) {
        List<AdapterItem> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object row = it.next();
            if (row instanceof AdapterItem) {
                items.add((AdapterItem) row);
                it.remove();
            }
        }
        return items;
    }

    /**
     * Places each search keyword card after the shop at its index (after the last shop when the
     * page is shorter), as the channel list does.
     */
    public void insertSearchKeywordCards(List list, List<SearchKeywordCard> cards) {
        if (list == null || cards == null || cards.isEmpty()) {
            return;
        }
        List<SearchKeywordCard> sorted = new ArrayList<>(cards);
        Collections.sort(sorted);
        for (int i = sorted.size() - 1; i >= 0; i--) {
            SearchKeywordCard card = sorted.get(i);
            if (card == null) {
                continue;
            }
            SearchKeywordCardPoi row = new SearchKeywordCardPoi();
            row.card = card;
            int at = Math.max(Math.min(card.index, list.size() - 1), 0) + 1;
            list.add(Math.min(at, list.size()), row);
        }
    }

    /** Shows these rows in place of the ones before. */
    @SuppressWarnings("unchecked")
    public void setItems(List list) {
        if (list != dataList) {
            dataList.clear();
            if (list != null) {
                dataList.addAll(list);
            }
        }
        refreshSections();
        refreshPositions();
        refreshFooter();
    }

    public void clearItems() {
        dataList.clear();
        loadStatus = STATUS_IDLE;
        refreshSections();
        refreshFooter();
    }

    /** Whether the list holds no shop: it shows the "no shop matched" row then. */
    public boolean isEmptyState() {
        return emptyState;
    }

    public void refreshSections() {
        emptyState = true;
        for (Object row : dataList) {
            if (row instanceof Poi && !(row instanceof SearchKeywordCardPoi)) {
                emptyState = false;
                return;
            }
        }
    }

    /** Each keyword card keeps its row's position, which its click log reports. */
    public void refreshPositions() {
        for (int i = 0; i < dataList.size(); i++) {
            Object row = dataList.get(i);
            if (row instanceof SearchKeywordCardPoi && ((SearchKeywordCardPoi) row).card != null) {
                ((SearchKeywordCardPoi) row).card.rowIndex = i;
            }
        }
    }

    /** The footer shows once there are shops, or while a load failed. */
    public void refreshFooter() {
        showFooter = !emptyState || loadStatus == STATUS_NET_ERROR || loadStatus == STATUS_DATA_ERROR;
    }

    public void setLoadStatus(int status) {
        loadStatus = status;
        refreshFooter();
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    private int getRowCount() {
        return emptyState ? 1 : dataList.size();
    }

    @Override
    public int getItemCount() {
        return getRowCount() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= getRowCount()) {
            return TYPE_FOOTER;
        }
        if (emptyState) {
            return TYPE_EMPTY;
        }
        if (dataList.get(position) instanceof TodayRecommendModel) {
            return TYPE_TODAY_RECOMMEND;
        }
        return dataList.get(position) instanceof SearchKeywordCardPoi ? TYPE_KEYWORD_CARD : TYPE_POI;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_EMPTY:
                return new NearbyPoiHolder(new PoiEmptyView(fragment), parent);
            case TYPE_KEYWORD_CARD:
                return new CardHolder(new SearchKeywordCardItem(parent.getContext(), new SearchKeywordCardItem.OnKeywordClickListener() {
                    @Override
                    public void onKeywordClick(SearchKeywordCard card, SearchKeywordCard.SearchKeyword keyword) {
                        openSearch(card, keyword);
                    }
                }), parent);
            case TYPE_TODAY_RECOMMEND:
                return new RecommendViewHolder(new TodayRecommendCard(fragment.getActivity()), parent);
            case TYPE_FOOTER:
                return new PoiFooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_page_home_view_poi_list_footer, parent, false));
            default:
                PoiListItemHolder holder = new PoiListItemHolder(parent.getContext(), new PoiListTagFactory(parent.getContext()));
                holder.setItemCallback(new PoiCallback());
                View view = holder.createView(parent);
                view.setTag(holder);
                return new RecyclerView.ViewHolder(view) {
                };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof NearbyPoiHolder) {
            ((NearbyPoiHolder) viewHolder).nearbyPresenter.showEmptyState();
        } else if (viewHolder instanceof CardHolder) {
            ((CardHolder) viewHolder).blockPresenter.bindData(position, dataList.get(position));
        } else if (viewHolder instanceof RecommendViewHolder) {
            TodayRecommendCard card = ((RecommendViewHolder) viewHolder).recommendItem;
            card.position = position;
            card.bindData(position, dataList.get(position));
        } else if (viewHolder instanceof PoiFooterViewHolder) {
            bindFooter((PoiFooterViewHolder) viewHolder);
        } else {
            final Poi poi = (Poi) dataList.get(position);
            PoiListItemHolder holder = (PoiListItemHolder) viewHolder.itemView.getTag();
            holder.bindData(position, poi);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPoi(poi);
                }
            });
        }
    }

    private void bindFooter(PoiFooterViewHolder holder) {
        boolean failed = loadStatus == STATUS_NET_ERROR || loadStatus == STATUS_DATA_ERROR;
        holder.progressView.setVisibility(loadStatus == STATUS_LOADING ? View.VISIBLE : View.GONE);
        if (loadStatus == STATUS_LOADING) {
            holder.infoText.setText(R.string.wm_page_poiList_footer_loading);
        } else if (loadStatus == STATUS_NET_ERROR) {
            holder.infoText.setText(R.string.wm_page_network_error_retry);
        } else if (loadStatus == STATUS_DATA_ERROR) {
            holder.infoText.setText(R.string.wm_page_home_load_data_failed);
        } else if (loadStatus == STATUS_NO_MORE) {
            holder.infoText.setText(R.string.wm_page_home_nearby_no_more);
        } else {
            holder.infoText.setText(null);
        }
        holder.retryText.setVisibility(failed ? View.VISIBLE : View.GONE);
        holder.retryText.setText(R.string.wm_platform_empty_layout_retry);
        holder.itemView.setOnClickListener(failed ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryAction != null) {
                    retryAction.run();
                }
            }
        } : null);
    }

    private void openPoi(Poi poi) {
        Activity activity = fragment.getActivity();
        if (activity != null && poi != null) {
            PageConfig2.getInstance().openPoi(activity, poi, null);
        }
    }

    private void openSearch(SearchKeywordCard card, SearchKeywordCard.SearchKeyword keyword) {
        JudasLogger.click("").put("index", card.rowIndex).put("word_index", keyword.index).put("keyword", keyword.keyword).put("stid", card.stid).send();
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            Bundle extras = new Bundle();
            extras.putString(GlobalSearchActivity.EXTRA_KEYWORD, keyword.keyword);
            Router.open(activity, PageUris.search, extras);
        }
    }

    /** The shop row's taps: its link opens the shop; the row's label is the page setting's. */
    private final class PoiCallback implements PoiItemCallback {
        @Override
        public void onPoiItemClicked(int position, PoiItemHolder holder, Poi data) {
            openPoi(data);
        }

        @Override
        public void onPoiViewClicked(int position, @NonNull Poi data, View view) {
            openPoi(data);
        }

        @Override
        public void onProductSelected(int position, @NonNull Poi poi, Product product, int count) {
        }

        @Override
        public void onProductViewClicked(int position, @NonNull Poi poi, View productView, Product product, int index) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                PageConfig2.getInstance().openPoi(activity, poi, product == null ? null : product.scheme);
            }
        }

        @Override
        public String getPoiLabel(int poiIndex, @NonNull Poi data) {
            return PageConfig2.getInstance().getPoiLabel(fragment.getContext());
        }
    }

    // ---- exposure of the shop rows (PoiExposeNode)

    @Override
    public boolean shouldExpose(int position) {
        return position < getRowCount() && !emptyState && dataList.get(position) instanceof Poi
                && !(dataList.get(position) instanceof SearchKeywordCardPoi);
    }

    @Override
    public boolean shouldPend(int position) {
        return false;
    }

    @Override
    public void onExpose(int index) {
    }

    @Override
    public void onClick2(int index) {
    }
}
