/*
 * Shows a list of pictures in a GridView as square, round-cornered thumbnails and reports which
 * one was tapped. bindImages picks the column count and grid width from the picture count.
 * setPictures then copies the non-null pictures, at most nine, into the adapter's own list and
 * refreshes it. getView builds or reuses a SquareImageView per cell, tags it with its position and
 * loads the thumbnail; onClick reads that tag back and hands the whole list and the position to
 * the listener. Every method except getItemId first asks PatchProxy whether a patch redirect
 * handles the call.
 */
package com.sankuai.waimai.business.restaurant.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;
import com.sankuai.waimai.platform.domain.core.comment.Picture;
import com.sankuai.waimai.store.goods.list.viewblocks.comment.widget.SquareImageView;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fallback sizes in dp: defaultWidth replaces a non-positive singleSize, and defaultHeight
     * replaces a non-positive cellSize.
     */
    private static int defaultWidth = 175;
    private static int defaultHeight = 80;
    /**
     * Gap in dp between columns, added once per gap when the grid width is computed.
     */
    private static int gutter = 5;
    /**
     * Owned by the adapter and never reassigned; setPictures clears and refills it, so the
     * caller's list is not kept.
     */
    @NonNull
    private ArrayList<Picture> pictures;
    /**
     * May stay null, in which case taps are ignored.
     */
    public OnPictureClickListener listener;
    /**
     * Width in dp of the grid when it shows a single picture; cellSize is the width in dp of each
     * cell when there are several.
     */
    private int singleSize;
    private int cellSize;
    /**
     * Also used as the view-tag key that stores each cell's position, since View.setTag(int,
     * Object) needs a resource id as key.
     */
    private int placeholderRes;
    private Context context;
    /**
     * Fixed at 8 by the constructor and passed to the rounding transform.
     */
    private int cornerRadius;

    public interface OnPictureClickListener {
        void onPictureClick(ArrayList<Picture> pictures, int current);
    }

    /**
     * Example: singleSize 0 and cellSize -1 end up as 175 and 80; positive values are kept as
     * given.
     */
    public ImageGridAdapter(Context context, int singleSize, int cellSize) {
        Object[] objArr = {context, Integer.valueOf(singleSize), Integer.valueOf(cellSize)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "701364e4e23379529e98635f96854b3c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "701364e4e23379529e98635f96854b3c");
            return;
        }
        this.pictures = new ArrayList();
        this.cornerRadius = 8;
        this.context = context;
        this.placeholderRes = R.drawable.wm_comment_img_load_placeholder_small;
        this.singleSize = singleSize <= 0 ? defaultWidth : singleSize;
        this.cellSize = cellSize <= 0 ? defaultHeight : cellSize;
    }

    /**
     * gridView must not be null, because it is used on both the empty and the non-empty path.
     */
    public final void bindImages(GridView gridView, ArrayList<Picture> pictures) {
        int numColumns;
        Object[] objArr = {gridView, pictures};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7608bc7251384bb76c73ecd8838eff2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7608bc7251384bb76c73ecd8838eff2");
            return;
        }
        int width = 0;
        // A null or empty list hides the grid and empties the adapter, so stale cells are not
        // shown again later.
        if (pictures == null || pictures.isEmpty()) {
            gridView.setVisibility(View.GONE);
            setPictures(null);
            return;
        }
        // The count comes from the list as passed, before nulls are dropped or it is cut to nine.
        // Example with cellSize 80: one picture gives 1 column at singleSize; four give 2 columns,
        // 80*2+5 = 165 dp; three or six give 3 columns, 80*3+10 = 250 dp.
        switch (pictures.size()) {
            case 1:
                numColumns = 1;
                width = this.singleSize;
                break;
            case 4:
                numColumns = 2;
                width = (this.cellSize * 2) + gutter;
                break;
            default:
                numColumns = 3;
                width = (this.cellSize * 3) + (gutter * 2);
                break;
        }
        gridView.setNumColumns(numColumns);
        // The width is converted from dp to pixels before it is applied.
        TextViewUtils.setLayoutSize(gridView, DisplayUtils.dp2px(this.context, width), 0);
        setPictures(pictures);
        // The grid is made visible only after its data is in place.
        gridView.setVisibility(View.VISIBLE);
    }

    private void setPictures(ArrayList<Picture> pictures) {
        Object[] objArr = {pictures};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce03f67db82927f076736a8d0b9e5260", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce03f67db82927f076736a8d0b9e5260");
            return;
        }
        // Clearing first means a null argument leaves the adapter empty.
        this.pictures.clear();
        if (pictures != null) {
            // Only lists longer than nine are trimmed. They skip null entries and stop after nine
            // non-null pictures. Shorter lists are copied without their null entries.
            if (pictures.size() > 9) {
                int i = 0;
                for (Picture pic : pictures) {
                    if (pic != null) {
                        this.pictures.add(pic);
                        i++;
                        if (i >= 9) {
                            break;
                        }
                    }
                }
            } else {
                for (Picture pic : pictures) {
                    if (pic != null) {
                        this.pictures.add(pic);
                    }
                }
            }
        }
        // Tells the GridView to call getCount and getView again for the new contents.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Counts only the copied pictures, so it is never more than nine.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "056cd48d49f7198ca0802350fb5b7ec7", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "056cd48d49f7198ca0802350fb5b7ec7")).intValue() : this.pictures.size();
    }

    @Override
    public final Object getItem(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Position must be within 0..getCount()-1, otherwise ArrayList.get throws
        // IndexOutOfBoundsException.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc5ccfee66d54b9186c056973c09317a", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc5ccfee66d54b9186c056973c09317a") : this.pictures.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Object[] objArr = {Integer.valueOf(position), convertView, parent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "76ac8b9122c1e20170511965d2d37aa4", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "76ac8b9122c1e20170511965d2d37aa4");
        }
        SquareImageView iv;
        View view;
        // The click listener is attached only when a view is created; reused views already carry
        // it.
        if (convertView == null) {
            iv = new SquareImageView(this.context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(this);
            view = iv;
        } else {
            iv = (SquareImageView) convertView;
            view = convertView;
        }
        // Recycled views must carry the current position for click handling
        iv.setTag(this.placeholderRes, Integer.valueOf(position));
        Picture pic = this.pictures.get(position);
        ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
        builder.context = this.context;
        builder.errorRes = this.placeholderRes;
        builder.placeholderRes = this.placeholderRes;
        builder.loadMode = 1;
        builder.crossFade = true;
        builder.url = pic.getThumbUrl(this.context);
        // The corner radius goes both into the transform and, as a string, into the second
        // argument; the load goes into iv with the placeholder also used on error.
        builder.transform(new BitmapTransformation[]{new RoundAndCenterCropTransform(this.context, this.cornerRadius)}, new String[]{this.cornerRadius + ""}).into(iv);
        return view;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ee7a99b69b696c271074befcf9c6713", 4611686018427387906L)) {
            // Runs the listener only when one is set and no patch redirect handles the call.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ee7a99b69b696c271074befcf9c6713");
        } else if (this.listener != null) {
            try {
                // A view without a position tag makes the unboxing throw a NullPointerException;
                // the catch logs it under the tag "ImageShowAdapter-onClick", and the click is
                // dropped.
                this.listener.onPictureClick(this.pictures, ((Integer) v.getTag(this.placeholderRes)).intValue());
            } catch (Exception e) {
                LogUtils2.e("ImageShowAdapter-onClick", e.getMessage());
            }
        }
    }
}
