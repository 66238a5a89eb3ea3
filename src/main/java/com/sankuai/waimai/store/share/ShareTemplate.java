package com.sankuai.waimai.store.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.waimai.store.share.model.ShareData;
import com.sankuai.waimai.store.util.ImageLoader;

/**
 * The store's share card template (a package with no first-commit file): a card
 * made from a layout, its picture loaded into the view the card names; prepare fills it, render
 * lays it out at the card's size and draws it into the picture that is shared.
 */
public abstract class ShareTemplate {
    protected final Context context;
    protected final String pictureUrl;
    protected final String labelImageUrl;
    protected final View templateView;
    protected Bitmap shareBitmap;

    public ShareTemplate(Context context, int layoutId, String pictureUrl, String labelImageUrl) {
        this.context = context;
        this.pictureUrl = pictureUrl;
        this.labelImageUrl = labelImageUrl;
        this.templateView = LayoutInflater.from(context).inflate(layoutId, null);
        initView(templateView);
    }

    public void initView(@NonNull View view) {
        View picture = view.findViewById(getPictureViewId());
        if (picture instanceof ImageView && pictureUrl != null) {
            ImageLoader.load(pictureUrl).into((ImageView) picture);
        }
    }

    public abstract void prepare(ShareData shareData);

    public abstract int getWidthMeasureSpec();

    public abstract int getHeightMeasureSpec();

    public abstract int getPictureViewId();

    public void render(ShareData shareData) {
        templateView.measure(getWidthMeasureSpec(), getHeightMeasureSpec());
        int width = templateView.getMeasuredWidth();
        int height = templateView.getMeasuredHeight();
        templateView.layout(0, 0, width, height);
        shareBitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        templateView.draw(new Canvas(shareBitmap));
    }
}
