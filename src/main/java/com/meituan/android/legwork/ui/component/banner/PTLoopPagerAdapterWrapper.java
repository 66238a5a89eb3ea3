package com.meituan.android.legwork.ui.component.banner;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环轮播的适配器包装：在真实页面两端各加一页（首页前放末页，末页后放首页），
 * 内部位置 0 和 getCount() - 1 是边界页，真实位置 i 对应内部位置 i + 1。
 * boundaryCaching 打开时边界页的视图不销毁，供跳转回真实页时复用。
 */
public class PTLoopPagerAdapterWrapper extends PagerAdapter {

    public final PagerAdapter wrappedAdapter;
    public boolean boundaryCaching;
    private final SparseArray<Object> boundaryItems = new SparseArray<>();

    public PTLoopPagerAdapterWrapper(PagerAdapter adapter) {
        this.wrappedAdapter = adapter;
    }

    public static int toInnerPosition(int realPosition) {
        return realPosition + 1;
    }

    public int getRealCount() {
        return wrappedAdapter == null ? 0 : wrappedAdapter.getCount();
    }

    public int getRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0) {
            return 0;
        }
        int realPosition = (position - 1) % realCount;
        if (realPosition < 0) {
            realPosition += realCount;
        }
        return realPosition;
    }

    private boolean isBoundary(int realPosition) {
        return realPosition == 0 || realPosition == getRealCount() - 1;
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : realCount + 2;
    }

    @Override
    public void notifyDataSetChanged() {
        boundaryItems.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = getRealPosition(position);
        if (boundaryCaching && isBoundary(realPosition)) {
            Object item = boundaryItems.get(position);
            if (item != null) {
                boundaryItems.remove(position);
                return item;
            }
        }
        return wrappedAdapter.instantiateItem(container, realPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int realPosition = getRealPosition(position);
        if (boundaryCaching && isBoundary(realPosition)) {
            boundaryItems.put(position, object);
            return;
        }
        wrappedAdapter.destroyItem(container, realPosition, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        wrappedAdapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        wrappedAdapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return wrappedAdapter.isViewFromObject(view, object);
    }

    @Override
    public Parcelable saveState() {
        return wrappedAdapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        wrappedAdapter.restoreState(state, loader);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        wrappedAdapter.setPrimaryItem(container, getRealPosition(position), object);
    }
}
