/*
 * Feeds a ListView of Poi rows, building one of two row holders per view type and wiring each to
 * callbacks that open a per-row float layer, record favorite toggles and queue dislike choices.
 * Only one row's layer is tracked at a time: the holder and Poi last opened sit in two fields and
 * are closed before another row is opened. Favorite toggles are parked by Poi id until
 * setCollectState reports the result. Dislike choices are parked in a sparse array and sent when
 * setData runs or requestDislike is called. The constructor casts its Context to Activity, so it
 * must be given one.
 */
package com.sankuai.waimai.business.page.common.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sankuai.waimai.business.page.common.list.BannerPoiItem;
import com.sankuai.waimai.business.page.common.list.PoiItemHolder;
import com.sankuai.waimai.business.page.common.list.PoiListItemHolder;
import com.sankuai.waimai.business.page.common.list.PoiListTagFactory;
import com.sankuai.waimai.business.page.common.list.callback.PoiLayerListener;
import com.sankuai.waimai.business.page.common.list.callback.CollectStateCallback;
import com.sankuai.waimai.business.page.common.list.callback.DislikeCallback;
import com.sankuai.waimai.business.page.common.list.callback.PoiActionCallback;
import com.sankuai.waimai.business.page.common.list.callback.PoiItemCallback;
import com.sankuai.waimai.business.page.common.list.manager.DislikeManager;
import com.sankuai.waimai.business.page.common.list.model.DislikeReasonInfo;
import com.sankuai.waimai.business.page.common.mananger.PoiCollectHelper;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.domain.core.poi.DeDuplicate;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.Product;
import com.sankuai.waimai.platform.page.IAdapter;

import java.util.List;

public class PoiListAdapter extends DeDuplicateAdapter<Poi> implements CollectStateCallback, IAdapter<Poi> {
    /**
     * Returned by getViewTypeCount, so it must match the number of view types (NORMAL_TEMPLATE and
     * TOPIC_TEMPLATE), since ListView recycles views per type.
     */
    public static final int ITEM_VIEW_COUNT = 2;
    public static final int NORMAL_TEMPLATE = 0;
    // 专题模板
    public static final int TOPIC_TEMPLATE = 1;

    /**
     * Set together with mCurFloatLayerPoi in setFloatLayerVisible; setFloatLayerGone acts only
     * when both are non-null and then clears both.
     */
    private PoiItemHolder mCurFloatViewBlock;//当前刷新浮层事件触发的Block
    private Poi mCurFloatLayerPoi;
    private String mVolleyTag;
    private IAdapter.OnBindListener<Poi> mOnBindListener;
    /**
     * 处理收藏
     */
    private PoiLayerListener collectController;
    /**
     * 处理不喜欢
     */
    private DislikeManager mDislikeController;
    private boolean mIsFloatShown = true;//是否展示浮层
    private boolean mIsDislikeFloatShown = true;//是否展示不喜欢浮层
    /**
     * Favorite toggles waiting for setCollectState, keyed by Poi id.
     */
    private LongSparseArray<Poi> collectArray = new LongSparseArray<>();
    /**
     * Pending dislikes, added in onPoiButtonClick under its id and dropped by the key the expose
     * and dislike callbacks receive.
     */
    private SparseArray<Poi> dislikeArray = new SparseArray<>();


    /**
     * Both controllers cast the context to Activity, so a non-Activity context throws
     * ClassCastException here; onFloatAction(this) is how setCollectState gets called back.
     */
    public PoiListAdapter(Context context) {
        super(context);
        this.mVolleyTag = "PoiListAdapter";
        this.collectController = new PoiCollectHelper((Activity) context, mVolleyTag);
        this.collectController.onFloatAction(this);
        this.mDislikeController = new DislikeManager((Activity) context, mContext.getClass().getSimpleName());
    }

    @Override
    public void setOnBindListener(IAdapter.OnBindListener<Poi> listener) {
        this.mOnBindListener = listener;
    }

    @Override
    public void setFloatLayerEnable(boolean isEnable) {
        this.mIsFloatShown = isEnable;
    }

    public void setDislikeFloatShown(boolean isEnable) {
        this.mIsDislikeFloatShown = isEnable;
    }

    /**
     * Builds a new callback on each call; product callbacks do nothing, a row click opens that
     * row's float layer, and no label is supplied.
     */
    public PoiItemCallback getPoiListItemCallback() {
        return new PoiItemCallback() {
            @Override
            public void onPoiViewClicked(int position, @NonNull Poi poi, View v) {
                onCheckBoxClick(position, poi, v);
            }

            @Override
            public void onProductViewClicked(int position, @NonNull Poi poi, View v, Product product, int tag) {

            }

            @Override
            public void onProductSelected(int position, @NonNull Poi poi, Product product, int tag) {

            }

            @Override
            public void onPoiItemClicked(int position, PoiItemHolder itemHolder, Poi poi) {
                setFloatLayerVisible(itemHolder, poi); //点击Item展示浮层
            }

            @Override
            public String getPoiLabel(int position, @NonNull Poi poi) {
                return null;
            }
        };
    }

    /**
     * A fresh holder is stored as the view's tag, which both recycling here and the long-click
     * listener read back. showOrderNum is set only when a holder is created, so a recycled holder
     * keeps the value it was built with.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiItemHolder h;
        View v;
        int itemViewType = getItemViewType(position);
        if (convertView == null) {
            if (itemViewType != TOPIC_TEMPLATE) {
                h = new PoiListItemHolder(mContext, new PoiListTagFactory(mContext));
                ((PoiListItemHolder) h).setItemCallback(getPoiListItemCallback());
                ((PoiListItemHolder) h).showOrderNum = mIsFloatShown;
            } else {
                //专题模板
                h = new BannerPoiItem(mContext);
                ((BannerPoiItem) h).callback = getAlienBlockCallback();
            }

            v = h.createView(parent);
            v.setTag(h);
        } else {
            v = convertView;
            h = (PoiItemHolder) convertView.getTag();
        }

        // Layer flags and listeners are reapplied on every bind, new or recycled, so flag changes
        // take effect on the next getView; with mIsFloatShown false both overloads get false
        // whatever the dislike flag is.
        if (!mIsFloatShown) {
            //不展示浮层，收藏和不喜欢按钮都隐藏
            h.setLayerEnabled(false, false);
            h.setLayerEnabled(false);
        } else {
            //展示收藏
            h.setLayerEnabled(true, mIsDislikeFloatShown);
            //按配置展示不喜欢按钮
            h.setLayerEnabled(mIsDislikeFloatShown);
        }
        h.setLayerListener(getFloatLayerCallBack());
        h.setDislikeListener(getDislikeReasonFloatLayerCallback());

        Poi data = getWithBounds(position);
        h.bindData(position, data);

        // The bind listener is told after the holder has bound the same Poi.
        if (mOnBindListener != null) {
            mOnBindListener.onBind(position, data);
        }

        return v;
    }

    //浮层操作回调
    public PoiActionCallback getFloatLayerCallBack() {
        return new PoiActionCallback() {
            @Override
            public void onPoiShow(int position, @NonNull Poi data, View v) {

            }

            @Override
            public void onPoiClick(int position, Poi data) {

            }

            @Override
            public void onPoiLongClick(int position, Poi data) {

            }

            @Override
            public void onPoiViewClick(int position, @NonNull Poi data, View v) {
                // The Poi is parked by id so setCollectState can later update its favorite flag; a
                // second toggle for the same id before that replaces the entry.
                collectController.onFloatDismissed(data);//收藏/取消收藏
                collectArray.put(data.getId(), data);
            }

            @Override
            public void onPoiViewLongClick(int position, @NonNull Poi data, View v) {
                // A long press on the poi view opens the similar-poi page with the id under
                // "poi_id".
                Bundle bundle = new Bundle();
                bundle.putLong("poi_id", data.getId());
                Router.open(mContext, PageUris.similarPoi, bundle);
            }

            @Override
            public void onPoiButtonClick(int id, Poi data, View v) {
                //选中不喜欢按钮，加入不喜欢数组
                if (UserManager.getInstance().isLogin()) {
                    dislikeArray.append(id, data);
                }
            }

            @Override
            public void onPoiExpose(int position, Poi data, View v) {
                dislikeArray.remove(position);
            }
        };
    }

    public DislikeCallback getDislikeReasonFloatLayerCallback() {
        return new DislikeCallback() {
            @Override
            public void onDislikeClick(int position, Poi data) {
                dislikeArray.remove(position);

            }

            @Override
            public void onReasonClick(int position, DislikeReasonInfo.Reason model, Poi poi) {
                dislikeArray.remove(position);
            }
        };
    }

    //为ListView提供Item长按监听
    //给ListView设置setOnItemLongClickListener
    public AdapterView.OnItemLongClickListener getOnItemLongClickListener(final ListView listView) {
        return new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include header views, so they are subtracted to index the
                // data; with 2 headers a press at list position 5 maps to item 4.
                position -= listView.getHeaderViewsCount();

                Poi poi = getWithBounds(position);
                // Returning true consumes the long press in every case.
                if (poi == null) return true;

                // The instanceof test already rejects a null tag.
                if (view.getTag() != null && view.getTag() instanceof PoiItemHolder) {
                    PoiItemHolder itemHolder = (PoiItemHolder) view.getTag();
                    setFloatLayerVisible(itemHolder, poi);
                }

                return true;
            }
        };
    }

    @Override
    @MainThread
    public boolean setData(@Nullable List<Poi> mPoiList) {
        // When mData itself is passed, clearing is skipped because it would empty the source
        // before copying; deduplication then also does not run. A null or empty list leaves the
        // adapter empty.
        if (mPoiList != mData) {  // 传入的就是mData时不重复添加
            mData.clear();
            if (mPoiList != null && !mPoiList.isEmpty()) {
                mData.addAll(mPoiList);
            }

            if (isEnableDeDup()) DeDuplicate.deleteDuplicate(mData);
        }

        // Each setData refreshes the views and then flushes all pending dislikes.
        notifyDataSetChanged();
        requestDislike();
        return true;
    }

    @Override
    public void setCollectState(long poiId, boolean isCollect) {
        // Only ids parked by onPoiViewClick are updated and others are ignored; removing the entry
        // means a later report for the same id does nothing until another click.
        Poi poi = collectArray.get(poiId);
        if (poi != null) {
            poi.setFavorite(isCollect);
            collectArray.remove(poiId);
        }
    }

    /**
     * 关闭当前浮层，并将浮层切换到指定Item
     */
    private void setFloatLayerVisible(PoiItemHolder holder, Poi poi) {
        // Closing first refreshes the previous row, so opening row B while A is open refreshes A
        // and then B; reopening the same row closes and reopens it. Opening sets
        // setIsShowingLayer(false) and closing sets it to true.
        setFloatLayerGone();

        mCurFloatViewBlock = holder;
        mCurFloatLayerPoi = poi;
        mCurFloatLayerPoi.setIsShowingLayer(false);
        mCurFloatViewBlock.refreshLayer(mCurFloatLayerPoi);
    }

    /**
     * 关闭浮层
     */
    public void setFloatLayerGone() {
        if (mCurFloatViewBlock != null && mCurFloatLayerPoi != null) {
            mCurFloatLayerPoi.setIsShowingLayer(true);
            mCurFloatViewBlock.refreshLayer(mCurFloatLayerPoi);
            mCurFloatViewBlock = null;
            mCurFloatLayerPoi = null;
        }
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_COUNT;
    }

    /**
     * 提交所有待处理的不喜欢结果
     */
    public void requestDislike() {
        // 倒序遍历，dislikePoi会移除当前项
        for (int i = dislikeArray.size() - 1; i >= 0; i--) {
            dislikePoi(dislikeArray.keyAt(i));
        }
    }

    /**
     * Empty hook that row poi-view clicks reach through getPoiListItemCallback.
     */
    public void onCheckBoxClick(int position, @NonNull Poi data, View v) {

    }

    /**
     * 为poi提交不喜欢结果
     */
    private void dislikePoi(int id) {
        // Called with a key taken from the array, so the get finds an entry. The Poi is marked
        // with setDislikeReasonShow(2), the request is sent with an empty string and false, and
        // the entry is removed.
        Poi poi = dislikeArray.get(id);
        poi.setDislikeReasonShow(2);
        mDislikeController.sendDislike(poi.getId(), "", false);
        dislikeArray.remove(id);
    }

    /**
     * Returns null, so BannerPoiItem rows get no callback unless a subclass overrides this.
     */
    public BannerPoiItem.ItemCallback getAlienBlockCallback() {
        return null;
    }
}
