package com.sankuai.waimai.bussiness.order.detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

/** The order detail's coupon entry: an icon that the user may drag up and down the page's edge. */
public class DraggableCouponLayout extends FrameLayout {
    private final ImageView contentView;
    private final int touchSlop;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    private View.OnClickListener entryClickListener;

    public DraggableCouponLayout(Context context) {
        this(context, null);
    }

    public DraggableCouponLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.contentView = new ImageView(context);
        int size = DisplayUtils.dp2px(context, 60.0f);
        addView(this.contentView, new LayoutParams(size, size));
        setVisibility(View.GONE);
    }

    public ImageView getContentView() {
        return this.contentView;
    }

    /** Shows the entry with the icon at url, or the placeholder while it loads or when it fails. */
    public void showEntry(String url, int placeholderResId) {
        this.contentView.setImageResource(placeholderResId);
        if (!TextUtils.isEmpty(url)) {
            ImageConfig.ImageLoadRequest builder = ImageLoaderFactory.newBuilder();
            builder.context = getContext();
            builder.url = url;
            builder.placeholderResId = placeholderResId;
            builder.into(this.contentView);
        }
        setVisibility(View.VISIBLE);
    }

    public void hideEntry() {
        setVisibility(View.GONE);
    }

    public void setOnEntryClickListener(View.OnClickListener listener) {
        this.entryClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = event.getRawY();
                this.startTranslation = getTranslationY();
                this.dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - this.downY;
                if (this.dragging || Math.abs(dy) > this.touchSlop) {
                    this.dragging = true;
                    setTranslationY(this.startTranslation + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!this.dragging && this.entryClickListener != null && this.contentView.isEnabled()) {
                    this.entryClickListener.onClick(this.contentView);
                }
                return true;
            default:
                return true;
        }
    }
}
