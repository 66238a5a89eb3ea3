package com.sankuai.waimai.ugc.image.adapter;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pager of zoomable images. Each page is a PhotoView; subclasses load the item into it. A tap on
 * the photo reaches onPhotoTap.
 */
public abstract class ImagePreviewAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {
    public static ChangeQuickRedirect patchRedirect;
    public Context context;
    public ArrayList images = new ArrayList();

    public ImagePreviewAdapter(Context context) {
        this.context = context;
    }

    public abstract void displayImage(Object item, PhotoView view);

    public final void setImages(ArrayList images) {
        this.images = images == null ? new ArrayList() : images;
        notifyDataSetChanged();
    }

    public final Object getItem(int position) {
        return position >= 0 && position < this.images.size() ? this.images.get(position) : null;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = new PhotoView(container.getContext());
        view.setOnPhotoTapListener(this);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        displayImage(this.images.get(position), view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt after a change, so a deleted image leaves the pager at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
    }
}
