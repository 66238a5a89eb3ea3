package com.sankuai.waimai.business.restaurant.goodsdetail.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.mtplayer.video.MTVideoPlayerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.goodsdetail.GoodDetailActivity;
import com.sankuai.waimai.business.restaurant.goodsdetail.videoview.PlayerControllerView;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager over media items: a subclass makes each page's view; the pages made are kept by position
 * (cachedItems) until they leave the pager. It also drives the video of the current page (the
 * player view tagged "view_tag_video" with its controls tagged "PlayerControllerView").
 */
public abstract class BaseMediaPagerAdapter<T> extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    protected List<T> items;
    protected SparseArray<View> cachedItems = new SparseArray<>();
    public boolean hasVideo;
    private int primaryPosition = -1;

    public BaseMediaPagerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<T>();
    }

    public abstract View createItemView(ViewGroup container, T item, int position);

    /** Fills a page made by createItemView; by default nothing more. */
    public void bindItemView(View view, T item, int position) {
    }

    /** A page left the pager; by default nothing more. */
    public void destroyItem(View view, T item, int position) {
    }

    public void setItems(List<T> list) {
        items = list != null ? new ArrayList<>(list) : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public T getMediaItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(container, getMediaItem(position), position);
        if (view == null) {
            view = new View(context);
        }
        bindItemView(view, getMediaItem(position), position);
        container.addView(view);
        cachedItems.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        if (cachedItems.get(position) == view) {
            cachedItems.remove(position);
        }
        destroyItem(view, getMediaItem(position), position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        primaryPosition = position;
    }

    /** The page view at this position, or an empty view when it is not made. */
    public View getPageView(int position) {
        View view = cachedItems.get(position);
        return view != null ? view : new View(context);
    }

    /** The cart of the detail page that shows these media, if any. */
    public ShopCartPanel getShopCartPanel() {
        return context instanceof GoodDetailActivity ? ((GoodDetailActivity) context).getShopCartPanel() : null;
    }

    /** The player of the current page; null when it shows a picture. */
    public MTVideoPlayerView getPlayerView() {
        View page = cachedItems.get(primaryPosition);
        return page != null ? (MTVideoPlayerView) page.findViewWithTag("view_tag_video") : null;
    }

    private PlayerControllerView getController(int position) {
        View page = cachedItems.get(position);
        return page != null ? (PlayerControllerView) page.findViewWithTag("PlayerControllerView") : null;
    }

    /** Stops the video of this page and shows its cover again. */
    public void resetItem(int position) {
        PlayerControllerView controller = getController(position);
        if (controller != null) {
            controller.reset();
        }
    }

    public void resume(PlayerControllerView.PlayerStateListener listener) {
        PlayerControllerView controller = getController(primaryPosition);
        if (controller != null && controller.pausedByPage) {
            controller.play();
        }
    }

    public void pause(PlayerControllerView.PlayerStateListener listener) {
        PlayerControllerView controller = getController(primaryPosition);
        if (controller != null && controller.isPlaying()) {
            controller.pause();
            controller.pausedByPage = true;
        }
    }

    public void stop(PlayerControllerView.PlayerStateListener listener) {
        resetItem(primaryPosition);
    }

    public void release() {
        for (int i = 0; i < cachedItems.size(); i++) {
            MTVideoPlayerView player = (MTVideoPlayerView) cachedItems.valueAt(i).findViewWithTag("view_tag_video");
            if (player != null) {
                player.release();
            }
        }
    }
}
