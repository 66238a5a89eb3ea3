package com.sankuai.waimai.store.shop.comment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.sankuai.waimai.store.platform.domain.core.comment.Picture;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment's pictures in its grid: each shows its thumbnail, and a tap hands all of them, with
 * the one tapped, to the callback. Pictures come as Picture objects or as plain URLs.
 */
public class CommentImageAdapter extends BaseAdapter {

    /**
     * Told of a tap on one of a comment's pictures.
     */
    public interface Callback {
        void onPictureClick(ArrayList<Picture> pictures, int index);
    }

    public Callback callback;
    private final Context context;
    private final int imageWidth;
    private final int imageHeight;
    private final ArrayList<Picture> pictures = new ArrayList<>();

    /**
     * imageWidth and imageHeight size each picture; 0 lets the grid's column decide.
     */
    public CommentImageAdapter(Context context, int imageWidth, int imageHeight) {
        this.context = context;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * Shows these pictures in the grid, which is hidden when there are none.
     */
    public void bind(GridView grid, List<?> items) {
        pictures.clear();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof Picture) {
                    pictures.add((Picture) item);
                } else if (item instanceof String && !((String) item).isEmpty()) {
                    Picture picture = new Picture();
                    picture.setWmUrlWithQuality((String) item);
                    picture.setWmThumbUrlWithQuality((String) item);
                    pictures.add(picture);
                }
            }
        }
        if (grid != null) {
            grid.setVisibility(pictures.isEmpty() ? View.GONE : View.VISIBLE);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Picture getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        if (imageWidth > 0 && imageHeight > 0) {
            imageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageHeight));
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picture picture = pictures.get(position);
        String url = picture.wmThumbUrlWithQuality != null ? picture.wmThumbUrlWithQuality : picture.wmUrlWithQuality;
        ImageLoader.load(url).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onPictureClick(new ArrayList<>(pictures), position);
                }
            }
        });
        return imageView;
    }
}
